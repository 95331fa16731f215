// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

/**
 * A refused request: the app receives {code: 200, result: "fail", msg}.
 */
public class Fail extends RuntimeException {
    public Fail(String msg) {
        super(msg);
    }
}
