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

    /** A recommendation section (splash picture, banners...) and its contents, as operators set them. */
    public static class Section {
        public int sectionid;
        public String sectionName = "";
        public final List<Map<String, Object>> contents = new ArrayList<>();
    }

    public final List<Section> sections = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** device ids that reported a launch, in order */
    public final List<String> launches = new ArrayList<>();
    private long nextId = 1000;

    public long nextId() {
        return ++nextId;
    }

    public Section section(int id) {
        for (Section x : sections) {
            if (x.sectionid == id) {
                return x;
            }
        }
        Section x = new Section();
        x.sectionid = id;
        sections.add(x);
        return x;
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
