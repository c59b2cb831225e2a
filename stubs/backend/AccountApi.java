package backend;

import static backend.Json.ok;

/** Launch, accounts, SMS codes, log in and identities. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("v1/appAccount/launchlog", c -> {
            s.launches.add(c.str("uuid"));
            return ok();
        });
    }
}
