// Part of the stand-in for the app's backend server (stubs/server): one answer in the app's BasicModel shape
// {"status":"1","msg":"...","data":...}.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {
    final String status;
    final String msg;
    final JsonElement data;

    Reply(String status, String msg, JsonElement data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(Object data) {
        return new Reply("1", "成功", data == null ? null : J.v(data));
    }

    static Reply ok(String msg, Object data) {
        return new Reply("1", msg, data == null ? null : J.v(data));
    }

    /** A refusal: status "0" with a message the app shows. */
    static Reply fail(String msg) {
        return new Reply("0", msg, null);
    }

    static Reply status(String status, String msg) {
        return new Reply(status, msg, null);
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null && !data.isJsonNull()) o.add("data", data);
        return o;
    }
}
