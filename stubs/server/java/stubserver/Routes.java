// Part of the stand-in for the app's backend server (stubs/server): the table of endpoints
// ("Controller/action" -> handler). Each *Api class registers its own controller's actions here.
package stubserver;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Routes {
    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final class Route {
        final String path;
        final Handler handler;
        /** true: the request must carry a live session (student_id + token). */
        final boolean student;

        Route(String path, Handler handler, boolean student) {
            this.path = path;
            this.handler = handler;
            this.student = student;
        }
    }

    private final Map<String, Route> map = new TreeMap<>();

    /** An endpoint that needs no session. */
    void open(String path, Handler h) {
        map.put(path.toLowerCase(Locale.ROOT), new Route(path, h, false));
    }

    /** An endpoint for a logged-in student: answers status "0" for a missing or unknown token. */
    void student(String path, Handler h) {
        map.put(path.toLowerCase(Locale.ROOT), new Route(path, h, true));
    }

    Route find(String path) {
        return map.get(path.toLowerCase(Locale.ROOT));
    }

    Iterable<Route> all() {
        return map.values();
    }
}
