package backend;

/** Company side: supervision and pay (stores, promoters, schedules, sign-in records, self-checks, awards, payroll and payment). */
final class SuperviseApi {
    private SuperviseApi() {
    }

    static void register(Backend b) {
    }
}
