package backend;

/**
 * Paths of face downloads, LAN face devices, activation keys and crash logs.
 */
public class FaceRoutes {
    static void register(BackendServer s) {
    }
}
