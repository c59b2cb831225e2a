package backend;

/** Dictionaries: provinces, cities and districts, job and salary types. */
final class DictApi {
    private DictApi() {
    }

    static void register(Backend b) {
    }
}
