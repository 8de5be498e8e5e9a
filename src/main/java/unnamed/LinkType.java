package unnamed;

/** What a link in a page asks for. */
public enum LinkType {
    /** "action:N": the app configuration's action item at index N. */
    ACTION,
    /** "actiongroup:N": the action group with id N. */
    ACTIONGROUP,
    /** A web address. */
    URL,
    /** Handled already, or nothing to do. */
    NONE
}
