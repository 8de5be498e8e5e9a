// Part of the stand-in for the app's server (which can't be had): the paths of one part of the app.
package stub;

/** Registers the paths of one part of the app on the stand-in server. */
public interface Routes {
    void register(StubServer server) throws Exception;
}
