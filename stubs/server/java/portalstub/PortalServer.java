// Stand-in for the operator's server (not the real one): a small in-memory replacement the app and its
// tests talk to. This file holds the HTTP server, routing, JSON/page/PNG helpers and the token -> session
// lookup; the endpoints are in the *Api files, the state in State.java.
package portalstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class PortalServer {
    /** A logical failure: HTTP 200 with success 0 (or false) and this text as error. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException { Fail(String m) { super(m, null, false, false); } }
    static Fail fail(String m) { return new Fail(m); }

    interface Api { Object answer(Call c) throws Exception; }
    interface Page { Reply answer(Call c) throws Exception; }
    record Reply(int code, String type, byte[] body) {}
    /** Route flags: INT answers success as 1/0, BOOL as true/false; OPEN needs no valid token. */
    static final int INT = 0, BOOL = 1, OPEN = 2;
    private record Route(int flags, Api api) {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final State st = State.seed();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "portalstub"); t.setDaemon(true); return t; });
    private final Map<String, Route> posts = new HashMap<>();
    private final Map<String, Page> gets = new HashMap<>();

    private PortalServer(HttpServer http) {
        this.http = http;
        SessionApi.register(this); NewsApi.register(this); BillingApi.register(this); ChatApi.register(this); CatalogueApi.register(this);
        AccessApi.register(this); PackagesApi.register(this); EventsApi.register(this); InfoApi.register(this);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static PortalServer start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        PortalServer s = new PortalServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        s.http.start();
        return s;
    }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port() + "/");
    }

    void post(String name, int flags, Api api) { posts.put(name, new Route(flags, api)); }
    void get(String name, Page page) { gets.put(name, page); }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try { r = dispatch(ex); } catch (Exception e) { r = json(500, o("success", 0, "error", "stub error: " + e)); }
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body()); }
    }

    @SuppressWarnings("unchecked")
    private Reply dispatch(HttpExchange ex) throws Exception {
        boolean isPost = ex.getRequestMethod().equalsIgnoreCase("POST");
        List<String> segs = new ArrayList<>();
        for (String p : ex.getRequestURI().getRawPath().split("/")) if (!p.isEmpty()) segs.add(URLDecoder.decode(p, UTF_8));
        // Leading segments that name no route are the host's own prefix (e.g. "v2/").
        int at = 0;
        while (at < segs.size() && !(isPost ? posts : gets).containsKey(segs.get(at))) at++;
        if (at == segs.size()) return json(404, o("success", 0, "error", "unknown path " + ex.getRequestMethod() + " " + ex.getRequestURI()));
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/" + (at > 0 ? String.join("/", segs.subList(0, at)) + "/" : "");
        JsonObject body = new JsonObject();
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        try { if (!text.isEmpty() && JsonParser.parseString(text) instanceof JsonObject j) body = j; }
        catch (JsonParseException e) { return json(400, o("success", 0, "error", "body is not JSON")); }
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        Call c = new Call(this, segs.get(at), segs.subList(at + 1, segs.size()), query, body, base);
        synchronized (st) {
            c.session = st.sessions.get(c.str("token"));
            if (!isPost) return gets.get(c.name).answer(c);
            Route r = posts.get(c.name);
            boolean bool = (r.flags & BOOL) != 0;
            try {
                if (c.session == null && (r.flags & OPEN) == 0) throw fail("Сессия не найдена, войдите заново");
                Object out = r.api.answer(c);
                if (out instanceof Map) {
                    ((Map<String, Object>) out).putIfAbsent("success", bool ? (Object) true : (Object) 1);
                    ((Map<String, Object>) out).putIfAbsent("error", "");
                }
                return json(200, out);
            } catch (Fail f) {
                return json(200, o("success", bool ? (Object) false : (Object) 0, "error", f.getMessage()));
            }
        }
    }

    /** An ordered, mutable JSON object from key/value pairs. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Reply json(int code, Object o) { return new Reply(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8)); }
    static Reply html(int code, String title, String body) {
        return new Reply(code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>").getBytes(UTF_8));
    }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
    /** The number in a GET path, or -1. */
    static int pageId(Call c) { try { return c.id(); } catch (Fail f) { return -1; } }

    /** A small generated picture, the same for the same name. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode();
        BufferedImage im = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(0x303030 | (h & 0x9F9F9F)));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        for (int i = 0; i < 16; i++) if (((h >>> i) & 1) == 1) g.fillRect(8 + (i % 4) * 20, 8 + (i / 4) * 20, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    /** One request: route name, the path after it, query, JSON body, the caller's session, and readers. */
    static final class Call {
        final State st; final String name, base; final List<String> path; final Map<String, String> query; final JsonObject body;
        State.Session session;
        Call(PortalServer srv, String name, List<String> path, Map<String, String> query, JsonObject body, String base) {
            st = srv.st; this.name = name; this.path = path; this.query = query; this.body = body; this.base = base;
        }
        /** The number after the route name, as in getNew/12/. */
        int id() {
            try { return Integer.parseInt(path.get(0)); } catch (RuntimeException e) { throw fail("Неверный номер в пути"); }
        }
        boolean has(String k) { return body.has(k) && !body.get(k).isJsonNull() || query.containsKey(k); }
        String str(String k) { return body.get(k) instanceof JsonPrimitive p ? p.getAsString() : query.getOrDefault(k, ""); }
        int num(String k, int def) {
            String s = str(k).trim();
            if (s.equals("true") || s.equals("false")) return s.equals("true") ? 1 : 0;
            try { return s.isEmpty() ? def : (int) Double.parseDouble(s); } catch (NumberFormatException e) { throw fail("Неверное значение поля " + k); }
        }
        boolean flag(String k) { return num(k, 0) == 1; }
        String abs(String rel) { return base + rel; }
        List<State.User> users() {
            List<State.User> l = new ArrayList<>();
            if (session != null) for (int id : session.users) l.add(st.user(id));
            return l;
        }
        State.User user() { return st.user(session.users.get(0)); }
        List<State.Account> accounts() {
            List<State.Account> l = new ArrayList<>();
            if (session != null) for (int u : session.users) for (State.Account a : st.accounts) if (a.user == u) l.add(a);
            return l;
        }
        boolean mine(int accountId) { return accounts().stream().anyMatch(a -> a.id == accountId); }
        /** The account named by "account" (it must be the caller's), else the caller's first one. */
        State.Account account() {
            List<State.Account> l = accounts();
            if (!has("account")) { if (l.isEmpty()) throw fail("Нет лицевых счетов"); return l.get(0); }
            int id = num("account", 0);
            State.Account a = State.find(l, x -> x.id == id);
            if (a == null) throw fail("Лицевой счёт " + id + " не найден");
            return a;
        }
    }
}
