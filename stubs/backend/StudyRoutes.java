package backend;

/**
 * Paths of study feedback, points, notices and daily food.
 */
public class StudyRoutes {
    static void register(BackendServer s) {
    }
}
