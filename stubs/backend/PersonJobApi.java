package backend;

/** Person side: job lists and search, job detail, apply, companies, face jobs, videos, topics, messages. */
final class PersonJobApi {
    private PersonJobApi() {
    }

    static void register(Backend b) {
    }
}
