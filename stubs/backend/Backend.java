package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (which can't be had): an in-memory HTTP server on 127.0.0.1
 * that answers the ApiService endpoints, computing each answer from what earlier calls stored.
 * start() picks a free port and points the app at it through the "api.base.url" setting.
 */
public final class Backend {

    /** One endpoint: reads the call, returns the JSON body (a Map, List or model object). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static Backend running;

    public final Store store = new Store();
    /** Every request received, in order (what the app asked for). */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    private Backend() {
        AccountApi.register(this);
        DictApi.register(this);
        SectionApi.register(this);
        PersonJobApi.register(this);
        PersonCenterApi.register(this);
        PromoterApi.register(this);
        CompanyJobApi.register(this);
        SuperviseApi.register(this);
        CompanyCenterApi.register(this);
        CommonApi.register(this);
    }

    /** Starts the server once per process (a fresh store each time it is started after stop). */
    public static synchronized Backend start() {
        if (running == null) {
            Backend b = new Backend();
            try {
                b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            b.http.createContext("/", b::serve);
            b.http.setExecutor(Executors.newFixedThreadPool(4));
            b.http.start();
            running = b;
            CommonApi.start(b, b.http);
        }
        System.setProperty("api.base.url", running.url());
        System.setProperty("card.info.url", running.url());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            CommonApi.stop();
            running.http.stop(0);
            running = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The requests received for that path, in order. */
    public List<Call> calls(String path) {
        List<Call> out = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                out.add(call);
            }
        }
        return out;
    }

    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int code = 200;
        try {
            Call call = new Call(ex, store);
            calls.add(call);
            Handler h = routes.get(call.path);
            if (h == null) {
                code = 404;
                answer = Json.fail(404, "no such api: " + call.path);
            } else {
                synchronized (store) {
                    answer = h.handle(call);
                }
            }
        } catch (ApiError e) {
            answer = Json.fail(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = Json.fail(500, String.valueOf(e));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A failed business rule: the app reads status and msg. */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(String msg) {
            this(1, msg);
        }

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** The whole of a request or response body. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its path, query and form fields, and the account its headers name. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;
        private final Store store;
        private final String uidHeader;
        private final String tokenHeader;

        Call(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replace("%20", " ").trim();
            parse(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            uidHeader = ex.getRequestHeaders().getFirst("uid");
            tokenHeader = ex.getRequestHeaders().getFirst("accessToken");
        }

        private void parse(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                params.put(k, v);
            }
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public long num(String name) {
            String v = str(name).trim();
            if (v.isEmpty() || "null".equals(v)) {
                return 0;
            }
            return (long) Double.parseDouble(v);
        }

        public double dbl(String name) {
            String v = str(name).trim();
            return v.isEmpty() || "null".equals(v) ? 0 : Double.parseDouble(v);
        }

        /**
         * The logged-in account that the uid/accessToken headers name (an identity after a switch,
         * the master right after log-in); fails with -500 otherwise.
         */
        public Store.Account account() {
            Store.Account a = optAccount();
            if (a == null) {
                throw new ApiError(-500, "登录已失效，请重新登录");
            }
            return a;
        }

        public Store.Account optAccount() {
            if (uidHeader == null || tokenHeader == null || tokenHeader.isEmpty()) {
                return null;
            }
            Store.Account a = store.accountById(Long.parseLong(uidHeader));
            return a != null && tokenHeader.equals(a.master.token) ? a : null;
        }
    }
}
