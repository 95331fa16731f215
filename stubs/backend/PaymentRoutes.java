package backend;

/**
 * Paths of fee reminders and payments.
 */
public class PaymentRoutes {
    static void register(BackendServer s) {
    }
}
