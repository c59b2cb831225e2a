package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data, kept in memory for the life of the process. Besides the typed
 * records below, the areas share generic tables of rows whose keys are the JSON field names the
 * app's models read (e.g. table "jobs" for released jobs, read by both sides).
 */
public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds the row, giving it a new "id" when it has none. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            row.put("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    /** The rows whose field equals the value (numbers compare by value). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) {
                out.add(row);
            }
        }
        return out;
    }

    public Map<String, Object> byId(String table, long id) {
        List<Map<String, Object>> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b) || String.valueOf(a).equals(String.valueOf(b));
    }

    /**
     * An account. A phone's master account (uType 0) keeps the password and the token of the last
     * log-in; its identities (uType 1 person, 2 company: EIdentityType) each have their own uid and
     * are used with the master's token (the app sends the identity's uid after a switch).
     */
    public static class Account {
        public long id;
        public String phone;
        public String password;
        public String token;
        public int uType;
        public String name = "";
        public String icon = "";
        /** the phone's master account (itself for a master) */
        public Account master = this;
        public int certification;
        public String concatUser;
        public final List<Integer> role = new ArrayList<>();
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

    /** The phone's master account. */
    public Account accountByPhone(String phone) {
        for (Account a : accounts) {
            if (a.master == a && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }
}
