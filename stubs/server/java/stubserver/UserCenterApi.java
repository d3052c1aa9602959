// Part of the stand-in for the app's backend server (stubs/server): UserCenter/* - profile, avatar, password,
// signature, shipping addresses and regions, notices, customer service, phone change, questions to teachers,
// collections, feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class UserCenterApi {
    private UserCenterApi() {
    }

    static void register(Routes r) {
        r.student("UserCenter/index", UserCenterApi::userInfo);
        r.student("UserCenter/personal_info", UserCenterApi::userInfo);
        r.student("UserCenter/set_uname", UserCenterApi::setUname);
        r.student("UserCenter/set_sex", UserCenterApi::setSex);
        r.student("UserCenter/change_headpic", UserCenterApi::changeHeadpic);
        r.student("UserCenter/upd_passwd", UserCenterApi::updPasswd);
        r.student("UserCenter/set_personal_signature", UserCenterApi::setSignature);
        r.student("UserCenter/my_address_list", UserCenterApi::addressList);
        r.student("UserCenter/my_address_add", x -> saveAddress(x, false));
        r.student("UserCenter/my_address_upd", x -> saveAddress(x, true));
        r.student("UserCenter/my_address_del", UserCenterApi::addressDel);
        r.student("UserCenter/set_default_address", UserCenterApi::setDefaultAddress);
        r.student("UserCenter/get_region_infos", UserCenterApi::regionInfos);
        r.student("UserCenter/user_notices", UserCenterApi::userNotices);
        r.student("UserCenter/selfConstract", UserCenterApi::selfConstract);
        r.student("UserCenter/chk_old_mobile", UserCenterApi::chkOldMobile);
        r.student("UserCenter/chk_new_mobile", UserCenterApi::chkNewMobile);
        r.student("UserCenter/my_ask_question", UserCenterApi::myAskQuestion);
        r.student("UserCenter/about_ours", UserCenterApi::aboutOurs);
        r.student("UserCenter/feedback", UserCenterApi::feedback);
        r.student("UserCenter/my_collection", UserCenterApi::myCollection);
    }

    static String sexText(String sex) {
        return sex.equals("1") ? "男" : sex.equals("2") ? "女" : "保密";
    }

    /** -> UserBean {head_pic, name, personal_signature, to_day, sex (text), mobile, subject} */
    static Reply userInfo(Req r) {
        Student s = r.me();
        int days = (int) ((System.currentTimeMillis() - s.created) / 86400000L) + 1;
        List<String> subjects = new ArrayList<>();
        for (JsonObject p : IndexApi.plansOf(r.st, s.major)) if (s.bk.contains(J.s(p, "id"))) subjects.add(J.s(p, "kname"));
        return Reply.ok(J.o("head_pic", r.url(r.st.headPic(s)), "name", s.name, "personal_signature", s.signature, "to_day", days,
                "sex", sexText(s.sex), "mobile", s.mobile, "subject", subjects.isEmpty() ? "未报考" : String.join("、", subjects),
                "student_id", J.num(s.id)));
    }

    /** {name} */
    static Reply setUname(Req r) {
        String name = r.p("name");
        if (name.isEmpty()) return Reply.fail("请输入姓名");
        if (name.length() > 20) return Reply.fail("姓名不能超过20个字");
        r.me().name = name;
        return Reply.ok("修改成功", null);
    }

    /** {sex: 1 男 / 2 女 / 3 保密} */
    static Reply setSex(Req r) {
        String sex = r.p("sex");
        if (!sex.equals("1") && !sex.equals("2") && !sex.equals("3")) return Reply.fail("请选择性别");
        r.me().sex = sex;
        return Reply.ok("修改成功", null);
    }

    /** multipart {student_id, token, head_pic (file)} -> {head_pic: its URL on this server} */
    static Reply changeHeadpic(Req r) {
        Req.Upload f = r.files.get("head_pic");
        if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
        if (f == null || f.bytes.length == 0) return Reply.fail("请选择图片");
        String path = ToolsApi.store(r.st, f);
        r.me().headPic = path;
        return Reply.ok("修改成功", J.o("head_pic", r.url(path)));
    }

    /** {password, and verification_code (SMS to the account's mobile) or old_password} */
    static Reply updPasswd(Req r) {
        Student s = r.me();
        String pw = r.has("password") ? r.p("password") : r.p("new_password");
        if (pw.length() < 6 || pw.length() > 20) return Reply.fail("密码长度为6-20位");
        if (r.has("verification_code")) {
            if (!r.st.useSms(s.mobile, r.p("verification_code"))) return Reply.fail("验证码错误或已失效");
        } else if (!s.password.isEmpty() && !s.password.equals(r.p("old_password"))) {
            return Reply.fail("原密码错误");
        }
        s.password = pw;
        return Reply.ok("密码修改成功", null);
    }

    /** {personal_signature} */
    static Reply setSignature(Req r) {
        String sign = r.form.containsKey("personal_signature") ? r.p("personal_signature") : r.p("sign");
        if (sign.length() > 50) return Reply.fail("个性签名不能超过50个字");
        r.me().signature = sign;
        return Reply.ok("修改成功", null);
    }

    // ------------------------------------------------------------------ addresses and regions

    static JsonObject region(State st, String id) {
        return J.find(J.arr(st.seed("dict"), "regions"), "id", id);
    }

    /** AddressBean of a stored address: address = the detail as posted, simple_address = the area's names (the edit form shows them so). */
    static JsonObject addressBean(Req r, JsonObject a) {
        String area = J.s(region(r.st, J.s(a, "province")), "name") + J.s(region(r.st, J.s(a, "city")), "name")
                + J.s(region(r.st, J.s(a, "district")), "name");
        return J.o("address_id", J.s(a, "address_id"), "consignee", J.s(a, "consignee"), "mobile", J.s(a, "mobile"),
                "province", J.i(a, "province", 0), "city", J.i(a, "city", 0), "district", J.i(a, "district", 0),
                "address", J.s(a, "simple_address"), "simple_address", area, "is_default", J.i(a, "is_default", 2));
    }

    /** -> List<AddressBean>, the default first. */
    static Reply addressList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : r.me().addresses) if (J.i(a, "is_default", 2) == 1) out.add(addressBean(r, a));
        for (JsonObject a : r.me().addresses) if (J.i(a, "is_default", 2) != 1) out.add(addressBean(r, a));
        return Reply.ok(out);
    }

    static JsonObject address(Student s, String id) {
        for (JsonObject a : s.addresses) if (J.s(a, "address_id").equals(id)) return a;
        return null;
    }

    /** {consignee, mobile, province, city, district (region ids), address, is_default 1/2, [address_id]} */
    static Reply saveAddress(Req r, boolean update) {
        Student s = r.me();
        JsonObject a = null;
        if (update) {
            a = address(s, r.p("address_id"));
            if (a == null) return Reply.fail("地址不存在");
        }
        if (!r.has("consignee")) return Reply.fail("请输入收货人姓名");
        if (!r.p("mobile").matches(UserApi.MOBILE)) return Reply.fail("请输入正确的手机号");
        if (!r.has("address")) return Reply.fail("请输入收货人详细地址");
        JsonObject prov = region(r.st, r.p("province"));
        JsonObject city = region(r.st, r.p("city"));
        JsonObject dist = region(r.st, r.p("district"));
        if (prov == null || city == null || dist == null || J.i(prov, "level", 0) != 1
                || !J.s(city, "parent_id").equals(J.s(prov, "id")) || !J.s(dist, "parent_id").equals(J.s(city, "id"))) {
            return Reply.fail("请选择所在地区");
        }
        if (a == null) {
            a = J.o("address_id", r.st.nextId());
            s.addresses.add(a);
        }
        a.addProperty("consignee", r.p("consignee"));
        a.addProperty("mobile", r.p("mobile"));
        a.addProperty("province", r.p("province"));
        a.addProperty("city", r.p("city"));
        a.addProperty("district", r.p("district"));
        a.addProperty("simple_address", r.p("address"));
        boolean def = r.p("is_default").equals("1") || s.addresses.size() == 1;
        if (def) for (JsonObject o : s.addresses) o.addProperty("is_default", 2);
        a.addProperty("is_default", def ? 1 : 2);
        return Reply.ok(update ? "编辑成功" : "添加成功", addressBean(r, a));
    }

    /** {address_id} */
    static Reply addressDel(Req r) {
        JsonObject a = address(r.me(), r.p("address_id"));
        if (a == null) return Reply.fail("地址不存在");
        r.me().addresses.remove(a);
        if (J.i(a, "is_default", 2) == 1 && !r.me().addresses.isEmpty()) r.me().addresses.get(0).addProperty("is_default", 1);
        return Reply.ok("删除成功", null);
    }

    /** {address_id} */
    static Reply setDefaultAddress(Req r) {
        JsonObject a = address(r.me(), r.p("address_id"));
        if (a == null) return Reply.fail("地址不存在");
        for (JsonObject o : r.me().addresses) o.addProperty("is_default", 2);
        a.addProperty("is_default", 1);
        return Reply.ok("设置成功", null);
    }

    /** {[parent_id]} -> List<AreaBean> {id, name, level}: provinces, or the children of a region. */
    static Reply regionInfos(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : J.objs(r.st.seed("dict"), "regions")) {
            boolean match = r.has("parent_id") ? J.s(g, "parent_id").equals(r.p("parent_id")) : J.i(g, "level", 0) == 1;
            if (match) out.add(J.o("id", J.s(g, "id"), "name", J.s(g, "name"), "level", J.i(g, "level", 0)));
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ notices, service, about

    /** {type 1 system / 2 personal, page} -> List<MsgBean> {title, content, created}, newest first, 10 a page. */
    static Reply userNotices(Req r) {
        String type = r.has("type") ? r.p("type") : "1";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : r.st.notices) {
            if (!J.s(n, "type").equals(type)) continue;
            String to = J.s(n, "student_id");
            if (!to.isEmpty() && !to.equals(r.me().id)) continue;
            list.add(n);
        }
        if (type.equals("2")) {
            for (Order o : r.st.orders) {
                if (!o.studentId.equals(r.me().id) || o.deleted) continue;
                list.add(J.o("title", "订单提交成功", "content", "您的订单" + o.sn + "（" + o.name + "）已提交，应付金额￥" + o.price + "。",
                        "created", State.time(o.addTime)));
                if (o.paid()) {
                    list.add(J.o("title", "支付成功", "content", "您的订单" + o.sn + "已支付成功，祝您学习愉快！", "created", State.time(o.paidTime)));
                }
            }
            list.add(J.o("title", "欢迎加入", "content", "欢迎您，" + r.me().name + "！完善报考信息后即可查看考试计划。",
                    "created", State.time(r.me().created)));
        }
        Collections.sort(list, (a, b) -> J.s(b, "created").compareTo(J.s(a, "created")));
        JsonArray out = new JsonArray();
        for (JsonObject n : IndexApi.page(list, r.i("page", 1))) {
            out.add(J.o("title", J.s(n, "title"), "content", J.s(n, "content"), "created", J.s(n, "created")));
        }
        return Reply.ok(out);
    }

    /** -> KefuBean {head_pic, teacher_name, qq, wx, mobile} */
    static Reply selfConstract(Req r) {
        JsonObject k = J.obj(r.st.seed("app"), "kefu");
        return Reply.ok(J.o("head_pic", r.url(J.s(k, "head_pic")), "teacher_name", J.s(k, "teacher_name"), "qq", J.s(k, "qq"),
                "wx", J.s(k, "wx"), "mobile", J.s(k, "mobile")));
    }

    /** -> AboutUsBean */
    static Reply aboutOurs(Req r) {
        JsonObject a = J.obj(r.st.seed("app"), "about");
        return Reply.ok(J.o("title", J.s(a, "title"), "content", J.s(a, "content"), "version", J.s(a, "version"),
                "mobile", J.s(a, "mobile"), "url", r.url("/page/info/about")));
    }

    /** {content, [contact]} */
    static Reply feedback(Req r) {
        String content = r.has("content") ? r.p("content") : r.p("problem");
        if (content.isEmpty()) return Reply.fail("请输入反馈内容");
        r.st.feedbacks.add(J.o("student_id", r.me().id, "content", content, "contact", r.p("contact"),
                "created", State.time(System.currentTimeMillis())));
        return Reply.ok("感谢您的反馈", null);
    }

    // ------------------------------------------------------------------ phone change

    /** {mobile, verification_code}: step one - the current mobile with an SMS code. */
    static Reply chkOldMobile(Req r) {
        if (!r.p("mobile").equals(r.me().mobile)) return Reply.fail("手机号与当前绑定的不一致");
        if (!r.st.useSms(r.p("mobile"), r.p("verification_code"))) return Reply.fail("验证码错误或已失效");
        r.me().extra.put("old-mobile-checked", String.valueOf(System.currentTimeMillis()));
        return Reply.ok("验证成功", null);
    }

    /** {mobile, verification_code}: step two - binds the new mobile (after step one, within 30 minutes). */
    static Reply chkNewMobile(Req r) {
        String checked = r.me().extra.get("old-mobile-checked");
        if (checked == null || System.currentTimeMillis() - Long.parseLong(checked) > 30 * 60 * 1000L) return Reply.fail("请先验证原手机号");
        String mobile = r.p("mobile");
        if (!mobile.matches(UserApi.MOBILE)) return Reply.fail("请输入正确的手机号");
        if (mobile.equals(r.me().mobile)) return Reply.fail("新手机号不能与原手机号相同");
        if (r.st.studentByMobile(mobile) != null) return Reply.fail("该手机号已被其他账号绑定");
        if (!r.st.useSms(mobile, r.p("verification_code"))) return Reply.fail("验证码错误或已失效");
        r.me().mobile = mobile;
        r.me().extra.remove("old-mobile-checked");
        return Reply.ok("手机号修改成功", null);
    }

    // ------------------------------------------------------------------ questions and collections

    /** {page} -> List<QuestBean>: the student's questions to teachers, newest first. */
    static Reply myAskQuestion(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : r.st.asks) if (J.s(a, "student_id").equals(r.me().id)) mine.add(a);
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject a : IndexApi.page(mine, r.i("page", 1))) out.add(GoodsApi.questBean(r, a));
        return Reply.ok(out);
    }

    /** {type 1 courses / 2 videos / 3 questions (old question bank)} */
    static Reply myCollection(Req r) {
        JsonArray out = new JsonArray();
        String type = r.p("type");
        if (type.equals("1")) {
            for (String id : r.me().collectedGoods) {
                JsonObject g = GoodsApi.goods(r.st, id);
                if (g != null) out.add(J.o("goods_id", J.s(g, "goods_id"), "goods_name", J.s(g, "goods_name"),
                        "images", r.url(J.s(g, "images")), "teacher", J.s(g, "teacher_name")));
            }
        } else if (type.equals("2")) {
            for (String key : r.me().collectedVideos) {
                String[] gd = key.split("/", 2);
                JsonObject child = GoodsApi.directory(r.st, gd[0], gd.length > 1 ? gd[1] : "");
                if (child != null) out.add(J.o("goods_id", gd[0], "directory_id", J.i(child, "directory_id", 0),
                        "subject_name", J.s(child, "directory_name"), "qst_info", new JsonArray()));
            }
        } else if (type.equals("3")) {
            return IntopicApi.collectionBySubject(r);
        } else {
            return Reply.fail("参数错误");
        }
        return Reply.ok(out);
    }
}
