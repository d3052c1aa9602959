// Part of the stand-in for the app's backend server (stubs/server): what the server answers to GET -
// /static/<name> (files of data/static), /files/<name> (uploads), /page/... (small HTML pages made from the
// seed data: news, info pages, online consultation, lesson player), and the video cloud /polyv/video/<vid>.json
// and .mp4 (contract: notes/polyv-server.txt; metadata in data/polyv.json, media in data/polyv/).
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

final class FilesApi {
    private FilesApi() {
    }

    static StubServer.Files0 get(State st, String origin, String path, String query) throws IOException {
        if (path.startsWith("/static/")) {
            File f = safeFile(new File(st.dataDir, "static"), path.substring(8));
            return f == null ? null : new StubServer.Files0(type(f.getName()), Files.readAllBytes(f.toPath()));
        }
        if (path.startsWith("/files/")) {
            Req.Upload u = st.uploads.get(path.substring(7));
            return u == null ? null : new StubServer.Files0(u.contentType == null ? type(u.filename) : u.contentType, u.bytes);
        }
        if (path.startsWith("/polyv/video/")) return video(st, URLDecoder.decode(path.substring(13), "UTF-8"));
        if (path.startsWith("/page/")) {
            String html = page(st, origin, path.substring(6));
            return html == null ? null : new StubServer.Files0("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** The byte size of a file this server serves ("/static/x" or "/files/x"), 0 when unknown. */
    static long size(State st, String path) {
        if (path.startsWith("/static/")) {
            File f = safeFile(new File(st.dataDir, "static"), path.substring(8));
            return f == null ? 0 : f.length();
        }
        if (path.startsWith("/files/")) {
            Req.Upload u = st.uploads.get(path.substring(7));
            return u == null ? 0 : u.bytes.length;
        }
        return 0;
    }

    private static File safeFile(File dir, String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        File f = new File(dir, name);
        return f.isFile() ? f : null;
    }

    static String type(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".doc") || n.endsWith(".docx")) return "application/msword";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ video cloud

    static JsonObject videoRow(State st, String vid) {
        return J.find(J.arr(st.seed("polyv"), "videos"), "vid", vid);
    }

    static byte[] videoBytes(State st, JsonObject row) throws IOException {
        File f = safeFile(new File(st.dataDir, "polyv"), J.s(row, "file").isEmpty() ? "sample.mp4" : J.s(row, "file"));
        return f == null ? null : Files.readAllBytes(f.toPath());
    }

    private static StubServer.Files0 video(State st, String name) throws IOException {
        int dot = name.lastIndexOf('.');
        if (dot < 0) return null;
        String vid = name.substring(0, dot);
        String ext = name.substring(dot + 1);
        JsonObject row = videoRow(st, vid);
        if (row == null) return null;
        byte[] bytes = videoBytes(st, row);
        if (bytes == null) return null;
        if (ext.equals("json")) {
            JsonObject meta = J.o("vid", vid, "title", J.s(row, "title"), "duration", J.s(row, "duration"),
                    "filesize", J.a(java.util.Arrays.asList(bytes.length, 0, 0)));
            return new StubServer.Files0("application/json; charset=utf-8", meta.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (ext.equals("mp4")) return new StubServer.Files0("video/mp4", bytes);
        return null;
    }

    // ------------------------------------------------------------------ pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** news/<id>, info/<key>, online, lesson/<vid> */
    private static String page(State st, String origin, String rest) {
        JsonObject app = st.seed("app");
        if (rest.startsWith("news/")) {
            JsonObject n = J.find(J.arr(app, "news"), "id", rest.substring(5));
            return n == null ? null : html(J.s(n, "short_content"), "<p>" + esc(J.s(n, "add_time")) + "</p>" + J.s(n, "content"));
        }
        if (rest.startsWith("info/")) {
            JsonObject p = J.obj(J.obj(app, "pages"), rest.substring(5));
            return p.size() == 0 ? null : html(J.s(p, "title"), J.s(p, "content"));
        }
        if (rest.equals("online")) {
            JsonObject k = J.obj(app, "kefu");
            return html("在线咨询", "<p>" + esc(J.s(J.obj(app, "online"), "welcome")) + "</p><p>咨询老师：" + esc(J.s(k, "teacher_name"))
                    + "</p><p>QQ：" + esc(J.s(k, "qq")) + "　微信：" + esc(J.s(k, "wx")) + "</p><p>电话：" + esc(J.s(k, "mobile")) + "</p>"
                    + "<p><a href=\"javascript:app.showAdress()\">选择报考省份</a></p>");
        }
        if (rest.startsWith("lesson/")) {
            String vid = rest.substring(7);
            JsonObject row = videoRow(st, vid);
            if (row == null) return null;
            return html(J.s(row, "title"), "<video controls width=\"100%\" src=\"" + origin + "/polyv/video/" + esc(vid) + ".mp4\"></video>"
                    + "<p>时长 " + esc(J.s(row, "duration")) + "</p>");
        }
        return null;
    }
}
