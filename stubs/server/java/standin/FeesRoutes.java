package standin;

/**
 * Fee information, installments, payment and receipts, and the payment gateway's pages (JOBS J50-J53).
 */
final class FeesRoutes {

    private FeesRoutes() {
    }

    static void register(SchoolServer s) {
    }
}
