// Stand-in for the app's backend (not to be had here): a small HTTP server that does the real work on
// backend/data.json, reached through the JVM's proxy setting (http.proxyHost / http.proxyPort), so any
// host name the app names is served here. Run alone: java backend.StubServer [port].
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** One action of the backend; returns the answer: a JSONObject envelope, a String page or byte[] data. */
    public interface Action {
        Object run(Req req) throws Exception;
    }

    /** What a request carries. */
    public static final class Req {
        /** the form field "json" parsed (empty when absent) */
        public JSONObject json = new JSONObject();
        /** key/value pairs of the address after the action, e.g. order_number -> N */
        public final Map<String, String> path = new HashMap<>();
        /** uploaded files of a multipart post, by field name */
        public final Map<String, byte[]> files = new HashMap<>();
        /** the raw body of any other post (WeChat Pay's XML) */
        public String body = "";
    }

    private static StubServer instance;
    /** the in-memory data, loaded from backend/data.json; actions change it */
    public final JSONObject data;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** pictures uploaded to the server, served under /pic/ with the bundled ones */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws Exception {
        data = JSON.parseObject(new String(read(StubServer.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8));
        Accounts.install(this);
        Home.install(this);
        Questions.install(this);
        Shop.install(this);
        Lessons.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server once per JVM and points the JVM's HTTP proxy at it. */
    public static synchronized StubServer start() throws Exception {
        if (instance == null) {
            instance = new StubServer(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(instance.port()));
            System.setProperty("http.nonProxyHosts", "");
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Adds an action: "Controller/action" of index.php?s=/Mobile/..., or a plain path such as "/pay/unifiedorder". */
    public void on(String action, Action a) {
        actions.put(action, a);
    }

    public static JSONObject ok(Object data) {
        return ok("", data);
    }

    public static JSONObject ok(String info, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", "1");
        o.put("info", info);
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(String info) {
        JSONObject o = new JSONObject(true);
        o.put("status", "0");
        o.put("info", info);
        o.put("data", null);
        return o;
    }

    /** The address this server serves a picture of backend/ under. */
    public static String pic(String name) {
        return "http://www.service.example/pic/" + name;
    }

    /** The SMS code last sent to the phone (kept here instead of sent). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The stored record of a user, or null. */
    public synchronized JSONObject user(String uid) {
        for (Object o : data.getJSONArray("users")) {
            if (((JSONObject) o).getString("uid").equals(uid)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The entry of the list whose fields have the given values (key, value, key, value, ...), or null. */
    public static JSONObject find(JSONArray list, Object... keysAndValues) {
        outer:
        for (Object o : list) {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (!String.valueOf(((JSONObject) o).get(keysAndValues[i])).equals(String.valueOf(keysAndValues[i + 1]))) {
                    continue outer;
                }
            }
            return (JSONObject) o;
        }
        return null;
    }

    private void handle(HttpExchange ex) {
        try {
            Object answer = route(ex);
            byte[] out;
            String type;
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = ((String) answer).startsWith("<xml") ? "text/xml; charset=utf-8" : "text/html; charset=utf-8";
            } else {
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        Req req = new Req();
        readBody(ex, req);
        if (path.startsWith("/pic/")) {
            if (uploads.containsKey(path.substring(5))) {
                return uploads.get(path.substring(5));
            }
            InputStream in = StubServer.class.getResourceAsStream(path.substring(5));
            return in == null ? null : read(in);
        }
        Action a;
        // index.php?s=/Mobile/Controller/action/..., or the same as a path (the payment notify addresses)
        String mobile = query != null && query.startsWith("s=/Mobile/") ? URLDecoder.decode(query.substring(10), "UTF-8")
                : path.startsWith("/Mobile/") ? path.substring(8) : null;
        if (mobile != null) {
            String[] parts = mobile.split("/");
            for (int i = 2; i + 1 < parts.length; i += 2) {
                req.path.put(parts[i], parts[i + 1]);
            }
            a = actions.get(parts[0] + "/" + (parts.length > 1 ? parts[1] : ""));
        } else {
            a = actions.get(path);
        }
        if (a == null) {
            return null;
        }
        synchronized (this) {
            return a.run(req);
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws Exception {
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (byte[] part : split(body, boundary.getBytes(StandardCharsets.ISO_8859_1))) {
                int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (headEnd < 0) {
                    continue;
                }
                String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
                int end = part.length - 2; // the part ends with \r\n before the next boundary
                byte[] content = java.util.Arrays.copyOfRange(part, headEnd + 4, Math.max(headEnd + 4, end));
                String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    req.files.put(name, content);
                } else if ("json".equals(name)) {
                    req.json = JSON.parseObject(new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "json".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                    req.json = JSON.parseObject(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
        }
    }

    private static java.util.List<byte[]> split(byte[] data, byte[] sep) {
        java.util.List<byte[]> parts = new java.util.ArrayList<>();
        int start = indexOf(data, sep, 0);
        while (start >= 0) {
            int from = start + sep.length + 2; // skip the boundary and its \r\n
            int next = indexOf(data, sep, from);
            if (next < 0) {
                break;
            }
            parts.add(java.util.Arrays.copyOfRange(data, from, next));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
