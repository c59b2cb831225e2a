package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's data, kept in memory for the life of the process. */
public final class Store {

    /** An account: a phone with its password and the identity it logs in as. */
    public static class Account {
        public long id;
        public String phone;
        public String password;
        public String token;
        public int uType;
        public String name = "";
        public String icon = "";
    }

    public final List<Account> accounts = new ArrayList<>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** device ids that reported a launch, in order */
    public final List<String> launches = new ArrayList<>();
    private long nextId = 1000;

    public long nextId() {
        return ++nextId;
    }

    public Account accountById(long id) {
        for (Account a : accounts) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    public Account accountByPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }
}
