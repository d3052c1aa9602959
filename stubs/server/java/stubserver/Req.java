// Part of the stand-in for the app's backend server (stubs/server): one request as the handlers see it
// (form fields, uploaded files, the caller's session).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    /** One uploaded file part of a multipart request. */
    static final class Upload {
        final String field;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final State st;
    /** "Controller/action" */
    final String path;
    final Map<String, String> form;
    final Map<String, Upload> files;
    /** "http://127.0.0.1:PORT", used to answer URLs on this server. */
    final String origin;
    /** The logged-in student, set for student endpoints. */
    Student student;

    Req(State st, String path, Map<String, String> form, Map<String, Upload> files, String origin) {
        this.st = st;
        this.path = path;
        this.form = form == null ? new LinkedHashMap<String, String>() : form;
        this.files = files == null ? new LinkedHashMap<String, Upload>() : files;
        this.origin = origin;
    }

    /** The field's value, trimmed; "" when absent. */
    String p(String k) {
        String v = form.get(k);
        return v == null ? "" : v.trim();
    }

    boolean has(String k) {
        return !p(k).isEmpty();
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(p(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A path on this server ("/static/x.png") made absolute; other strings unchanged. */
    String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) return "";
        return pathOrUrl.startsWith("/") ? origin + pathOrUrl : pathOrUrl;
    }

    Student me() {
        return student;
    }
}
