package standin;

/**
 * Exams, teachers, library, clinic, feedback, PTM feedback and help videos (JOBS J36-J40, J46-J49).
 */
final class ServicesRoutes {

    private ServicesRoutes() {
    }

    static void register(SchoolServer s) {
    }
}
