package backend;

/**
 * Paths of roles, staff, school settings, support chat, tenants and platform work.
 */
public class AdminRoutes {
    static void register(BackendServer s) {
    }
}
