package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the JSON bodies: status 0 means success, as the app's presenters read it. */
public final class Json {
    private Json() {
    }

    /** obj("k1", v1, "k2", v2, ...) */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    public static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("status", 0, "msg", "success", "runtime", System.currentTimeMillis());
        m.putAll(obj(kv));
        return m;
    }

    public static Map<String, Object> fail(int status, String msg) {
        return obj("status", status, "msg", msg, "runtime", System.currentTimeMillis());
    }
}
