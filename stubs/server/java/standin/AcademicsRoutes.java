package standin;

/**
 * Assignments, class notes, shared documents, student corner and timetable (JOBS J28-J35).
 */
final class AcademicsRoutes {

    private AcademicsRoutes() {
    }

    static void register(SchoolServer s) {
    }
}
