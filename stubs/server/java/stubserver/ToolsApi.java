// Part of the stand-in for the app's backend server (stubs/server): tools/upload - stores an uploaded file
// (multipart part "file") and answers its URL on this server, where GET /files/<name> serves it back.
package stubserver;

import java.util.Locale;

final class ToolsApi {
    private ToolsApi() {
    }

    static void register(Routes r) {
        r.open("tools/upload", ToolsApi::upload);
    }

    /** multipart {file} -> UploadBean {url} */
    static Reply upload(Req r) {
        Req.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) return Reply.fail("请选择要上传的文件");
        return Reply.ok("上传成功", J.o("url", r.url(store(r.st, f)), "name", f.filename, "size", f.bytes.length));
    }

    /** Keeps the file in memory under a new name; returns its path "/files/<name>". */
    static String store(State st, Req.Upload f) {
        String ext = "";
        String fn = f.filename == null ? "" : f.filename;
        int dot = fn.lastIndexOf('.');
        if (dot >= 0 && fn.length() - dot <= 6) ext = fn.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
        String name = "u" + st.nextId() + ext;
        st.uploads.put(name, f);
        return "/files/" + name;
    }
}
