package backend;

/** Company side: the user centre and company info (settings, feedback, balance, company creation and attestation, company search). */
final class CompanyCenterApi {
    private CompanyCenterApi() {
    }

    static void register(Backend b) {
    }
}
