package standin;

/**
 * Dynamic, survey and progress-report pages, and new admission (JOBS J54-J60).
 */
final class AdmissionRoutes {

    private AdmissionRoutes() {
    }

    static void register(SchoolServer s) {
    }
}
