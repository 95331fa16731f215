package backend;

/**
 * Paths of sign-in records and the sign-in reports.
 */
public class SignInRoutes {
    static void register(BackendServer s) {
    }
}
