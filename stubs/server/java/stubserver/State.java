// Part of the stand-in for the app's backend server (stubs/server): the server's whole state, in memory,
// seeded from the JSON files in stubs/server/data/. Public methods are hooks for TEST code only.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class State {
    /** A login session. */
    static final class Session {
        final String token;
        final String studentId;
        final long issued;
        /** "live", "replaced" (a newer login of the same student), "expired", "out" (logged out) */
        String state = "live";

        Session(String token, String studentId, long issued) {
            this.token = token;
            this.studentId = studentId;
            this.issued = issued;
        }
    }

    /** An SMS code the gateway stand-in "sent". */
    static final class Sms {
        final String mobile;
        final String code;
        final String scene;
        final long time;
        boolean used;

        Sms(String mobile, String code, String scene, long time) {
            this.mobile = mobile;
            this.code = code;
            this.scene = scene;
            this.time = time;
        }
    }

    static final long SESSION_TTL_MS = 30L * 24 * 3600 * 1000;
    static final long SMS_TTL_MS = 10L * 60 * 1000;

    final File dataDir;
    private final Map<String, JsonObject> seeds = new LinkedHashMap<>();
    final Random random = new SecureRandom();
    private long seq = 1000;

    final Map<String, Student> students = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** slide-captcha codes handed out by User/toSetRandom, per mobile */
    final Map<String, String> randomCodes = new LinkedHashMap<>();
    /** the last SMS code per mobile */
    final Map<String, Sms> sms = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** uploaded files by stored name */
    final Map<String, Req.Upload> uploads = new LinkedHashMap<>();
    /** Goods/get_comments: reviews per goods id (seeded, then posted ones) */
    final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
    /** questions asked to teachers: {question_id, goods_id, student_id, problem, reply, ...} */
    final List<JsonObject> asks = new ArrayList<>();
    /** circle posts and their comments */
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> postComments = new ArrayList<>();
    /** notices: {id, type ("1" system, "2" personal), student_id ("" = everybody), title, content, created} */
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> clickLog = new ArrayList<>();

    State(File dataDir) throws IOException {
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    JsonElement e = JsonParser.parseString(text);
                    seeds.put(f.getName().substring(0, f.getName().length() - 5), e.getAsJsonObject());
                }
            }
        }
        seedRuntime();
    }

    /** The seed file data/NAME.json (an empty object when absent). */
    JsonObject seed(String name) {
        JsonObject o = seeds.get(name);
        return o == null ? new JsonObject() : o;
    }

    private void seedRuntime() {
        for (JsonObject u : J.objs(seed("users"), "students")) {
            Student s = new Student(J.s(u, "student_id"), J.s(u, "mobile"), System.currentTimeMillis() - J.i(u, "days", 0) * 86400000L);
            if (u.has("name")) s.name = J.s(u, "name");
            s.password = J.s(u, "password");
            if (u.has("sex")) s.sex = J.s(u, "sex");
            s.headPic = J.s(u, "head_pic");
            s.signature = J.s(u, "personal_signature");
            s.city = J.s(u, "city");
            s.major = J.s(u, "major");
            s.education = J.s(u, "education");
            s.examStatus = J.s(u, "exam_status");
            s.bk.addAll(J.strs(u, "bk"));
            for (JsonObject a : J.objs(u, "addresses")) s.addresses.add(a.deepCopy());
            students.put(s.id, s);
            seq = Math.max(seq, parseLong(s.id));
        }
        for (JsonObject g : J.objs(seed("goods"), "goods")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : J.objs(g, "comments")) list.add(c.deepCopy());
            comments.put(J.s(g, "goods_id"), list);
            for (JsonObject q : J.objs(g, "asks")) {
                JsonObject a = q.deepCopy();
                a.addProperty("goods_id", J.s(g, "goods_id"));
                a.addProperty("question_id", nextId());
                asks.add(a);
            }
        }
        for (JsonObject p : J.objs(seed("circle"), "posts")) posts.add(p.deepCopy());
        for (JsonObject c : J.objs(seed("circle"), "comments")) postComments.add(c.deepCopy());
        for (JsonObject n : J.objs(seed("notices"), "notices")) notices.add(n.deepCopy());
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((char) ('0' + random.nextInt(10)));
        return b.toString();
    }

    String randomToken() {
        StringBuilder b = new StringBuilder();
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 32; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    // ---------------------------------------------------------------- students and sessions

    Student studentByMobile(String mobile) {
        for (Student s : students.values()) if (s.mobile.equals(mobile)) return s;
        return null;
    }

    Student newStudent(String mobile) {
        Student s = new Student(nextId(), mobile, System.currentTimeMillis());
        students.put(s.id, s);
        return s;
    }

    /** A new login: a fresh token; the student's earlier live sessions become "replaced". */
    Session login(Student s) {
        for (Session old : sessions.values()) {
            if (old.studentId.equals(s.id) && old.state.equals("live")) old.state = "replaced";
        }
        Session n = new Session(randomToken(), s.id, System.currentTimeMillis());
        sessions.put(n.token, n);
        return n;
    }

    /** "live", "replaced", "expired", "out" or "unknown" for the token (and student id when given). */
    String sessionState(String token, String studentId) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return "unknown";
        if (studentId != null && !studentId.isEmpty() && !studentId.equals(s.studentId)) return "unknown";
        if (s.state.equals("live") && System.currentTimeMillis() - s.issued > SESSION_TTL_MS) s.state = "expired";
        return s.state;
    }

    /** The student's avatar path, or the default one of data/app.json. */
    String headPic(Student s) {
        return s.headPic.isEmpty() ? J.s(seed("app"), "default_head_pic") : s.headPic;
    }

    // ---------------------------------------------------------------- SMS gateway stand-in

    /** Stores a new code for the mobile and prints it to stdout; nothing leaves the machine. */
    Sms sendSms(String mobile, String scene) {
        Sms m = new Sms(mobile, randomDigits(6), scene, System.currentTimeMillis());
        sms.put(mobile, m);
        System.out.println("[stub-sms] to " + mobile + " (scene " + scene + "): 您的验证码是 " + m.code + "，10分钟内有效。");
        return m;
    }

    /** Checks (and uses up) the SMS code last sent to the mobile. */
    boolean useSms(String mobile, String code) {
        Sms m = sms.get(mobile);
        if (m == null || m.used || code == null || !m.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - m.time > SMS_TTL_MS) return false;
        m.used = true;
        return true;
    }

    // ---------------------------------------------------------------- orders

    Order newOrder(Student s, String kind) {
        String id = nextId();
        long now = System.currentTimeMillis();
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id;
        Order o = new Order(id, sn, s.id, kind, now);
        orders.add(o);
        return o;
    }

    Order order(String idOrSn) {
        for (Order o : orders) if (o.id.equals(idOrSn) || o.sn.equals(idOrSn)) return o;
        return null;
    }

    /** The paid product order of the student for the product, or null. */
    Order paidProductOrder(Student s, String productId) {
        if (s == null) return null;
        for (Order o : orders) {
            if (o.studentId.equals(s.id) && o.kind.equals("product") && o.productId.equals(productId) && o.paid()) return o;
        }
        return null;
    }

    boolean boughtTeachPlan(Student s, String teachPlanId) {
        if (s == null) return false;
        for (Order o : orders) {
            if (o.studentId.equals(s.id) && o.kind.equals("product") && o.teachPlanId.equals(teachPlanId) && o.paid()) return true;
        }
        return false;
    }

    /** Whether a paid goods order of the student covers the course of the goods. */
    boolean boughtGoodsCourse(Student s, String goodsId, String courseId) {
        if (s == null) return false;
        for (Order o : orders) {
            if (o.studentId.equals(s.id) && o.kind.equals("goods") && o.goodsId.equals(goodsId) && o.paid()
                    && (o.courseIds.isEmpty() || o.courseIds.contains(courseId))) return true;
        }
        return false;
    }

    int paidCount(String kind, String key) {
        int n = 0;
        for (Order o : orders) {
            if (!o.paid() || !o.kind.equals(kind)) continue;
            if (kind.equals("product") && o.productId.equals(key)) n++;
            if (kind.equals("goods") && o.goodsId.equals(key)) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- hooks for test code

    /** TEST ONLY: the last SMS code sent to the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        Sms m = sms.get(mobile);
        return m == null ? null : m.code;
    }

    /** TEST ONLY: the slide-captcha code last handed out for the mobile, or null. */
    public synchronized String lastRandomCode(String mobile) {
        return randomCodes.get(mobile);
    }

    /** TEST ONLY: the student with this id or mobile, or null. */
    public synchronized Student student(String idOrMobile) {
        Student s = students.get(idOrMobile);
        return s != null ? s : studentByMobile(idOrMobile);
    }

    /** TEST ONLY: the live token of the student (id or mobile), or null. */
    public synchronized String liveToken(String idOrMobile) {
        Student s = student(idOrMobile);
        if (s == null) return null;
        for (Session x : sessions.values()) if (x.studentId.equals(s.id) && sessionState(x.token, null).equals("live")) return x.token;
        return null;
    }

    /** TEST ONLY: makes the token expired (Goods/chk_student_login then answers "9"). */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.state = "expired";
    }

    /** TEST ONLY: the orders of the student (id or mobile), oldest first. */
    public synchronized List<Order> orders(String idOrMobile) {
        Student s = student(idOrMobile);
        List<Order> out = new ArrayList<>();
        if (s != null) for (Order o : orders) if (o.studentId.equals(s.id) && !o.deleted) out.add(o);
        return out;
    }

    /** Set by offerVersion: the version code Index/appVersion offers (0 = the seeded one) and its force flag. */
    int offeredVersion;
    int offeredForce;

    /** TEST ONLY: makes Index/appVersion offer this version code, forced (1) or not (0); 0 = back to the seeded version. */
    public synchronized void offerVersion(int version, int isForce) {
        offeredVersion = version;
        offeredForce = isForce;
    }

    /** TEST ONLY: marks the order (id or order_sn) paid, as a payment notice from the gateway would. */
    public synchronized boolean markOrderPaid(String idOrSn) {
        Order o = order(idOrSn);
        if (o == null || o.deleted) return false;
        if (o.status == Order.UNPAID) {
            o.status = Order.TO_REVIEW;
            o.paidTime = System.currentTimeMillis();
        }
        return true;
    }

    // ---------------------------------------------------------------- data folder

    /** stubs/server/data: from -Dstubserver.data, $STUBSERVER_DATA, or found upward from the working folder or the classes. */
    static File locateData() {
        String p = System.getProperty("stubserver.data");
        if (p == null || p.isEmpty()) p = System.getenv("STUBSERVER_DATA");
        if (p != null && !p.isEmpty()) return new File(p);
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsoluteFile());
        } catch (Exception ignored) {
            // no code source: only the working folder is searched
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File c = new File(d, "stubs/server/data");
                if (new File(c, "app.json").isFile()) return c;
                c = new File(d, "data");
                if (new File(c, "app.json").isFile() && new File(d, "java/stubserver").isDirectory()) return c;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data=PATH");
    }
}
