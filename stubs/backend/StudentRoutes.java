package backend;

/**
 * Paths of students, parents, student groups and class groups.
 */
public class StudentRoutes {
    static void register(BackendServer s) {
    }
}
