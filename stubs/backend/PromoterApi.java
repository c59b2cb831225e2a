package backend;

/** Person side: promoter work (enrol, clock in and out, goods and sales reports, wages, bank card, invitations). */
final class PromoterApi {
    private PromoterApi() {
    }

    static void register(Backend b) {
    }
}
