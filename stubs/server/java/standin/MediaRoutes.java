package standin;

/**
 * Circulars, communication, news, events, gallery and the attachment pages (JOBS J17, J20-J27).
 */
final class MediaRoutes {

    private MediaRoutes() {
    }

    static void register(SchoolServer s) {
    }
}
