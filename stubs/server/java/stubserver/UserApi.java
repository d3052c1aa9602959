// Part of the stand-in for the app's backend server (stubs/server): User/* - slide-captcha code, SMS codes
// (the SMS gateway stand-in prints them to stdout), logins, logout, and the session check Goods/chk_student_login.
package stubserver;

final class UserApi {
    private UserApi() {
    }

    static final String MOBILE = "^1[3-9]\\d{9}$";

    static void register(Routes r) {
        r.open("User/toSetRandom", UserApi::toSetRandom);
        r.open("User/send_smsExt", UserApi::sendSms);
        r.open("User/send_sms", UserApi::sendSms);
        r.open("User/mobile_login", UserApi::mobileLogin);
        r.open("User/account_login", UserApi::accountLogin);
        r.student("User/login_out", UserApi::loginOut);
        r.open("Goods/chk_student_login", UserApi::chkStudentLogin);
    }

    /** {mobile} -> RandomBean {randomCode}: the code the slide captcha hands back with the SMS request. */
    static Reply toSetRandom(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches(MOBILE)) return Reply.fail("请输入正确的手机号");
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) b.append(chars.charAt(r.st.random.nextInt(chars.length())));
        r.st.randomCodes.put(mobile, b.toString());
        return Reply.ok(J.o("randomCode", b.toString()));
    }

    /** {mobile, scene, randomCode} -> sends (prints) a 6-digit code; the randomCode must be the one handed out. */
    static Reply sendSms(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches(MOBILE)) return Reply.fail("请输入正确的手机号");
        String expected = r.st.randomCodes.get(mobile);
        if (expected == null || !expected.equals(r.p("randomCode"))) return Reply.fail("请先完成滑块验证");
        r.st.randomCodes.remove(mobile);
        State.Sms m = r.st.sendSms(mobile, r.has("scene") ? r.p("scene") : "1");
        return Reply.ok("验证码已发送", J.o("mobile", mobile, "scene", m.scene));
    }

    /** {mobile, verification_code, pmod} -> UserModel; creates the student on first login. */
    static Reply mobileLogin(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches(MOBILE)) return Reply.fail("请输入正确的手机号");
        if (!r.st.useSms(mobile, r.p("verification_code"))) return Reply.fail("验证码错误或已失效");
        Student s = r.st.studentByMobile(mobile);
        boolean created = s == null;
        if (created) s = r.st.newStudent(mobile);
        return Reply.ok("登录成功", userModel(r, s, r.st.login(s), created));
    }

    /** {mobile, password} -> UserModel */
    static Reply accountLogin(Req r) {
        String mobile = r.has("mobile") ? r.p("mobile") : r.p("account");
        Student s = r.st.studentByMobile(mobile);
        if (s == null || s.password.isEmpty() || !s.password.equals(r.p("password"))) return Reply.fail("账号或密码错误");
        return Reply.ok("登录成功", userModel(r, s, r.st.login(s), false));
    }

    static Object userModel(Req r, Student s, State.Session session, boolean created) {
        return J.o("student_id", J.num(s.id), "token", session.token, "mobile", s.mobile, "name", s.name,
                "head_pic", r.url(r.st.headPic(s)), "is_new", created ? 1 : 0);
    }

    static Reply loginOut(Req r) {
        r.st.sessions.get(r.p("token")).state = "out";
        return Reply.ok("退出成功", null);
    }

    /** {student_id, token}: "1" live, "8" replaced by a newer login, "9" expired, "0" unknown. */
    static Reply chkStudentLogin(Req r) {
        String s = r.st.sessionState(r.p("token"), r.p("student_id"));
        switch (s) {
            case "live":
                return Reply.ok("登录有效", null);
            case "replaced":
                return Reply.status("8", "您的账号已在别处登录");
            case "expired":
                return Reply.status("9", "登录已过期,请重新登录");
            default:
                return Reply.status("0", "请先登录");
        }
    }
}
