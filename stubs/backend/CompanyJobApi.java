package backend;

/** Company side: home and recruiting (release and manage jobs, applicants, consultations, interns, invitations, notices). */
final class CompanyJobApi {
    private CompanyJobApi() {
    }

    static void register(Backend b) {
    }
}
