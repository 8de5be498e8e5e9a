// Part of the stand-in for the app's server (which can't be had): one area's paths.
package stub;

/** Registers one area's paths on the stand-in server. */
public interface Routes {
    void register(StubServer server) throws Exception;
}
