package backend;

/**
 * Paths of attendance shifts, courses, course orders and the students on each.
 */
public class AttendRoutes {
    static void register(BackendServer s) {
    }
}
