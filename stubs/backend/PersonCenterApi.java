package backend;

/** Person side: the user centre (profile, resume, video CV, authentication, balance, deliveries, attention, evaluation, settings, suggestion, self-check). */
final class PersonCenterApi {
    private PersonCenterApi() {
    }

    static void register(Backend b) {
    }
}
