// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

/**
 * One path of the backend stand-in: computes the reply's content from the call and the store.
 * Throwing {@link Fail} answers result "fail" with the message; a {@link Raw} return is sent as it is.
 */
public interface Route {
    Object handle(Call call) throws Exception;
}
