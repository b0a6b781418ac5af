package standin;

/**
 * Student profile, quick contacts, bus tracking and leave (JOBS J41-J45).
 */
final class StudentServicesRoutes {

    private StudentServicesRoutes() {
    }

    static void register(SchoolServer s) {
    }
}
