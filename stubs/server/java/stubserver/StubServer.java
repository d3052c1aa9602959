// Part of the stand-in for the app's backend server (stubs/server): the HTTP server itself.
// Listens on 127.0.0.1, answers POST /index.php/api/<Controller>/<action> (form or multipart body) with the
// app's BasicModel JSON, and serves the files it knows (/static/, /files/, /page/, /polyv/) with GET.
// Use: StubServer s = StubServer.start(0); s.baseUrl(); ... s.stop();   Command line: java stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the real backend, all state lives in memory, seeded from the JSON data folder, and is
 * lost when the server stops; it listens only on the loopback address, and no SMS or payment
 * gateway is contacted.
 */
public final class StubServer {
    static final String API = "/index.php/api/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Routes routes = new Routes();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final boolean log = Boolean.getBoolean("stubserver.log");

    private StubServer(int port, File dataDir) throws IOException {
        state = new State(dataDir);
        UserApi.register(routes);
        IndexApi.register(routes);
        UserCenterApi.register(routes);
        MsProductApi.register(routes);
        OrderApi.register(routes);
        GoodsApi.register(routes);
        CircleApi.register(routes);
        IntopicApi.register(routes);
        ToolsApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), state seeded from stubs/server/data. */
    public static StubServer start(int port) throws IOException {
        return start(port, State.locateData());
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer s = new StubServer(port, dataDir);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** http://127.0.0.1:PORT/index.php/api/ - the app's base URL. */
    public String baseUrl() {
        return origin() + API;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** TEST ONLY: the server state, to inspect or change it (SMS codes, students, orders...). */
    public State state() {
        return state;
    }

    /** TEST ONLY: marks the order (id or order_sn) paid; the server itself never does. */
    public boolean markOrderPaid(String orderIdOrSn) {
        // No payment gateway ever reaches this server, so an order stays unpaid until test code
        // calls this; it then moves from UNPAID to TO_REVIEW as a gateway's payment notice would
        // move it.
        return state.markOrderPaid(orderIdOrSn);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        System.out.println("stub server listening: " + s.baseUrl());
        System.out.println("data: " + s.state.dataDir.getAbsolutePath());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                Files0 f;
                synchronized (state) {
                    f = FilesApi.get(state, origin(), path, ex.getRequestURI().getRawQuery());
                }
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                else sendFile(ex, f);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String action) throws Exception {
        while (action.endsWith("/")) action = action.substring(0, action.length() - 1);
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, Req.Upload> files = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), form);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(body, ct, form, files);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
        }
        Routes.Route route = routes.find(action);
        Reply reply;
        int code = 200;
        if (route == null) {
            code = 404;
            reply = Reply.status("0", "接口不存在: " + action);
        } else {
            synchronized (state) {
                Req req = new Req(state, route.path, form, files, origin());
                reply = null;
                if (route.student) {
                    String s = state.sessionState(req.p("token"), req.p("student_id"));
                    if (!s.equals("live")) reply = Reply.fail("还没登录");
                    else req.student = state.students.get(state.sessions.get(req.p("token")).studentId);
                }
                if (reply == null) reply = route.handler.handle(req);
            }
        }
        if (log) System.out.println("[stub-server] " + action + " " + form.keySet() + " -> " + reply.status + " " + reply.msg);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8));
    }

    /** A file, or the part a "Range: bytes=<start>-[<end>]" header asks for (206, as downloaders resume with it). */
    private static void sendFile(HttpExchange ex, Files0 f) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || Long.parseLong(m.group(1)) >= f.bytes.length) {
            send(ex, 200, f.contentType, f.bytes);
            return;
        }
        int start = Integer.parseInt(m.group(1));
        int end = m.group(2).isEmpty() ? f.bytes.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), f.bytes.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + f.bytes.length);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, 206, f.contentType, java.util.Arrays.copyOfRange(f.bytes, start, end + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts into the form, file parts into files. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> form, Map<String, Req.Upload> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = null;
            String filename = null;
            String type = "application/octet-stream";
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(h, "name");
                    filename = attr(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) files.put(name, new Req.Upload(name, filename, type, content));
                else form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A file answer for a GET. */
    static final class Files0 {
        final String contentType;
        final byte[] bytes;

        Files0(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
