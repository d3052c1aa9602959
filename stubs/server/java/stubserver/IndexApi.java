// Part of the stand-in for the app's backend server (stubs/server): Index/* - start page, dictionaries, regions,
// the student's exam profile and exam plan, home page, majors, course lists, app version and small settings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class IndexApi {
    private IndexApi() {
    }

    static void register(Routes r) {
        r.open("Index/startPageDoo", IndexApi::startPageDoo);
        r.open("Index/appVersion", IndexApi::appVersion);
        r.open("Index/getAppletsId", IndexApi::getAppletsId);
        r.open("Index/online_consultation", IndexApi::onlineConsultation);
        r.open("Index/agreementList", IndexApi::agreementList);
        r.open("Index/days_to_examination", IndexApi::daysToExamination);
        r.open("Index/cat_list", IndexApi::catList);
        r.student("Index/areaList", IndexApi::areaList);
        r.student("Index/getIndexDict", IndexApi::getIndexDict);
        r.student("Index/saveZkUserInfo", IndexApi::saveZkUserInfo);
        r.student("Index/getZkUserInfo", IndexApi::getZkUserInfo);
        r.student("Index/homepage", IndexApi::homepage);
        r.student("Index/getExamPlanNew", IndexApi::getExamPlanNew);
        r.student("Index/getExamPlan", IndexApi::getExamPlan);
        r.student("Index/addBk", IndexApi::addBk);
        r.student("Index/getFirstChoseInfo", IndexApi::getFirstChoseInfo);
        r.student("Index/searchMajor", IndexApi::searchMajor);
        r.student("Index/getPlanCourseNew", IndexApi::getPlanCourseNew);
        r.student("Index/getPlanCourse", IndexApi::getPlanCourse);
        r.student("Index/getMsZkJCourse", IndexApi::getMsZkJCourse);
        r.student("Index/getTikuBuyList", IndexApi::getTikuBuyList);
        r.student("Index/getAddressInfo", IndexApi::getAddressInfo);
        r.student("Index/popupDo", IndexApi::popupDo);
        r.student("Index/unpopDoo", IndexApi::unpopDoo);
        r.student("Index/chooseData", IndexApi::chooseData);
        r.student("Index/changeCity", IndexApi::changeCity);
        r.student("Index/chooseCity", IndexApi::chooseCity);
        r.student("Index/chooseDetInfo", IndexApi::chooseDetInfo);
        r.student("Index/checkIsChoose", IndexApi::checkIsChoose);
        r.student("Index/changeProvince", IndexApi::changeProvince);
        r.student("Index/proList", IndexApi::proList);
    }

    static final int PAGE_SIZE = 10;

    /** Items of page (1-based) of the list; page -1 or absent = all. */
    static <T> List<T> page(List<T> all, int page) {
        if (page <= 0) return all;
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    // ------------------------------------------------------------------ open settings

    /** -> StartPageDooBean */
    static Reply startPageDoo(Req r) {
        JsonObject p = J.obj(r.st.seed("app"), "startPage");
        return Reply.ok(J.o("link", r.url(J.s(p, "link")), "images", r.url(J.s(p, "images")),
                "az_link", r.url(J.s(p, "link")), "az_images", r.url(J.s(p, "images")),
                "ios_link", r.url(J.s(p, "link")), "ios_images", r.url(J.s(p, "images"))));
    }

    /** -> VersionBean: the newest version the server offers. */
    static Reply appVersion(Req r) {
        JsonObject v = J.obj(r.st.seed("app"), "version");
        boolean offered = r.st.offeredVersion > 0;
        return Reply.ok(J.o("version", offered ? r.st.offeredVersion : J.i(v, "version", 1),
                "is_force", offered ? r.st.offeredForce : J.i(v, "is_force", 0),
                "downUri", r.url(J.s(v, "downUri")), "desc", J.s(v, "desc")));
    }

    /** -> WxProgramBean */
    static Reply getAppletsId(Req r) {
        JsonObject a = J.obj(r.st.seed("app"), "applets");
        return Reply.ok(J.o("appletsId", J.s(a, "appletsId"), "path", J.s(a, "path")));
    }

    /** -> OnlineBean {link}: the consultation page on this server. */
    static Reply onlineConsultation(Req r) {
        return Reply.ok(J.o("link", r.url("/page/online")));
    }

    /** -> DaysBean: the agreements (title, page URL) the app may show. */
    static Reply agreementList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : J.objs(r.st.seed("app"), "agreements")) out.add(J.o("title", J.s(a, "title"), "url", r.url(J.s(a, "url"))));
        return Reply.ok(J.o("lists", out));
    }

    /** -> DaysBean: days until the next exam date of the seeded plan. */
    static Reply daysToExamination(Req r) {
        String date = J.s(r.st.seed("plans"), "exam_date");
        long days = 0;
        try {
            long t = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            days = Math.max(0, (t - System.currentTimeMillis() + 86399999L) / 86400000L);
        } catch (java.text.ParseException ignored) {
            // no date seeded: 0 days
        }
        return Reply.ok(J.o("days", days, "exam_date", date, "ksjh", J.s(r.st.seed("plans"), "ksjh")));
    }

    /** -> CartListBean: categories with their majors. */
    static Reply catList(Req r) {
        JsonObject c = r.st.seed("catalog");
        JsonArray cats = new JsonArray();
        for (JsonObject cat : J.objs(c, "cat_info")) {
            JsonArray majors = new JsonArray();
            for (JsonObject m : J.objs(cat, "major_info")) {
                majors.add(J.o("major_name", J.s(m, "major_name"), "train_obj", J.s(m, "train_obj"),
                        "images", r.url(J.s(m, "images")), "url", r.url(J.s(m, "url"))));
            }
            cats.add(J.o("cat_id", J.i(cat, "cat_id", 0), "cat_name", J.s(cat, "cat_name"),
                    "images", r.url(J.s(cat, "images")), "major_info", majors));
        }
        return Reply.ok(J.o("cat_info", cats, "ad_info", J.o("images", r.url(J.s(J.obj(c, "ad_info"), "images")))));
    }

    // ------------------------------------------------------------------ dictionaries and regions

    /** -> AreaListBean {hot, cityList[{first, name[]}]} */
    static Reply areaList(Req r) {
        JsonObject a = J.obj(r.st.seed("dict"), "areas");
        return Reply.ok(J.o("hot", J.arr(a, "hot"), "cityList", J.arr(a, "cityList")));
    }

    /** -> IndexDictBean */
    static Reply getIndexDict(Req r) {
        JsonObject d = r.st.seed("dict");
        return Reply.ok(J.o("education", J.arr(d, "education"), "exam_status", J.arr(d, "exam_status"),
                "reason", J.arr(d, "reason"), "self_tag", J.arr(d, "self_tag")));
    }

    /** -> List<ProvinceBean> {column_id, title} */
    static Reply getAddressInfo(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : J.objs(r.st.seed("dict"), "provinces")) {
            out.add(J.o("column_id", J.s(p, "column_id"), "title", J.s(p, "title")));
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ exam profile

    /** {city, school, major, education, exam_status, reason, self_tag, type}: an empty field leaves the stored value. */
    static Reply saveZkUserInfo(Req r) {
        Student s = r.me();
        JsonObject d = r.st.seed("dict");
        if (r.has("education") && !dictText(d, "education", r.p("education"))) return Reply.fail("学历选项不存在");
        if (r.has("exam_status") && !dictText(d, "exam_status", r.p("exam_status"))) return Reply.fail("目标学历选项不存在");
        if (r.has("major") && !J.strs(d, "majors").contains(r.p("major"))) return Reply.fail("专业不存在");
        if (r.has("city")) s.city = r.p("city");
        if (r.has("school")) s.school = r.p("school");
        if (r.has("major") && !r.p("major").equals(s.major)) {
            s.major = r.p("major");
            // registrations belong to the plans of the major
            s.bk.retainAll(planIds(r.st, s.major));
        }
        if (r.has("education")) s.education = r.p("education");
        if (r.has("exam_status")) s.examStatus = r.p("exam_status");
        if (r.has("reason")) s.reason = r.p("reason");
        if (r.has("self_tag")) s.selfTag = r.p("self_tag");
        if (r.has("type")) s.type = r.p("type");
        return Reply.ok("保存成功", null);
    }

    private static boolean dictText(JsonObject dict, String key, String text) {
        for (JsonObject o : J.objs(dict, key)) if (J.s(o, "text").equals(text)) return true;
        return false;
    }

    /** -> ZkUserInfoBean {city, major, ybnum, ...} */
    static Reply getZkUserInfo(Req r) {
        Student s = r.me();
        return Reply.ok(J.o("city", s.city, "major", s.major, "ybnum", s.bk.size(), "school", s.school,
                "education", s.education, "exam_status", s.examStatus, "reason", s.reason, "self_tag", s.selfTag, "type", s.type));
    }

    // ------------------------------------------------------------------ exam plan

    static List<JsonObject> plansOf(State st, String major) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : J.objs(st.seed("plans"), "plans")) if (J.s(p, "major").equals(major)) out.add(p);
        return out;
    }

    static List<String> planIds(State st, String major) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : plansOf(st, major)) ids.add(J.s(p, "id"));
        return ids;
    }

    static JsonObject plan(State st, String id) {
        return J.find(J.arr(st.seed("plans"), "plans"), "id", id);
    }

    static JsonObject planItem(Student s, JsonObject p) {
        return J.o("id", J.i(p, "id", 0), "coursecode", J.s(p, "coursecode"), "kname", J.s(p, "kname"),
                "time", J.s(p, "time"), "subjectName", J.s(p, "subjectName"), "is_bk", s.bk.contains(J.s(p, "id")) ? 1 : 0);
    }

    /** -> ExamPlanNewBean {ksjh, lists[]}: the plan of the student's major, with the student's registrations. */
    static Reply getExamPlanNew(Req r) {
        JsonArray lists = new JsonArray();
        for (JsonObject p : plansOf(r.st, r.me().major)) lists.add(planItem(r.me(), p));
        String ksjh = lists.size() == 0 ? "" : J.s(r.st.seed("plans"), "ksjh");
        return Reply.ok(J.o("ksjh", ksjh, "lists", lists));
    }

    /** -> List<ExamPlanBean>: the same plan as a plain list. */
    static Reply getExamPlan(Req r) {
        JsonArray lists = new JsonArray();
        for (JsonObject p : plansOf(r.st, r.me().major)) lists.add(planItem(r.me(), p));
        return Reply.ok(lists);
    }

    /** {plan_id, type: 1 register, 0 cancel} -> AddBkBean */
    static Reply addBk(Req r) {
        Student s = r.me();
        JsonObject p = plan(r.st, r.p("plan_id"));
        if (p == null || !J.s(p, "major").equals(s.major)) return Reply.fail("考试计划不存在");
        boolean add = r.p("type").equals("1");
        if (!add && !r.p("type").equals("0")) return Reply.fail("参数错误");
        if (add) s.bk.add(J.s(p, "id"));
        else s.bk.remove(J.s(p, "id"));
        return Reply.ok(add ? "报考成功" : "已取消报考", J.o("plan_id", J.i(p, "id", 0), "is_bk", add ? 1 : 0, "ybnum", s.bk.size()));
    }

    // ------------------------------------------------------------------ majors

    /** -> FirstChoseInfoBean {ms_majorNList} */
    static Reply getFirstChoseInfo(Req r) {
        return Reply.ok(J.o("ms_majorNList", J.strs(r.st.seed("dict"), "majors"), "major", r.me().major));
    }

    /** {majorName} -> FirstChoseInfoBean: the majors whose name contains the text (all for an empty text). */
    static Reply searchMajor(Req r) {
        List<String> out = new ArrayList<>();
        for (String m : J.strs(r.st.seed("dict"), "majors")) if (m.contains(r.p("majorName"))) out.add(m);
        return Reply.ok(J.o("ms_majorNList", out));
    }

    // ------------------------------------------------------------------ courses of a plan

    /** {plan_id} -> List<PlanCourseNewBean>: the course products of the plan's subject. */
    static Reply getPlanCourseNew(Req r) {
        JsonObject p = plan(r.st, r.p("plan_id"));
        if (p == null) return Reply.fail("考试计划不存在");
        JsonArray out = new JsonArray();
        for (JsonObject prod : MsProductApi.products(r.st)) {
            if (J.s(prod, "subjectId").equals(J.s(p, "subjectId"))) out.add(MsProductApi.planCourseNew(r, prod));
        }
        return Reply.ok(out);
    }

    /** {plan_id} -> List<PlanCourseBean> */
    static Reply getPlanCourse(Req r) {
        JsonObject p = plan(r.st, r.p("plan_id"));
        if (p == null) return Reply.fail("考试计划不存在");
        JsonArray out = new JsonArray();
        for (JsonObject prod : MsProductApi.products(r.st)) {
            if (J.s(prod, "subjectId").equals(J.s(p, "subjectId"))) {
                out.add(J.o("id", J.s(prod, "ms_id"), "name", J.s(prod, "name"), "price", J.s(prod, "price"),
                        "productPicture", r.url(J.s(prod, "productPicture")), "majorName", J.s(p, "major")));
            }
        }
        return Reply.ok(out);
    }

    /** {page} -> List<msZkJCourseBean>: the featured ("精讲") course products, 10 a page. */
    static Reply getMsZkJCourse(Req r) {
        List<JsonObject> featured = new ArrayList<>();
        for (JsonObject prod : MsProductApi.products(r.st)) if (J.s(prod, "featured").equals("true")) featured.add(prod);
        JsonArray out = new JsonArray();
        for (JsonObject prod : page(featured, r.i("page", 1))) {
            out.add(J.o("ms_id", J.s(prod, "ms_id"), "name", J.s(prod, "name"), "price", J.s(prod, "price"),
                    "productPicture", r.url(J.s(prod, "productPicture"))));
        }
        return Reply.ok(out);
    }

    /** {plan_id} -> List<TikuBuyListBean> {id, is_buy}: the question-bank packages of the plan. */
    static Reply getTikuBuyList(Req r) {
        JsonObject p = plan(r.st, r.p("plan_id"));
        if (p == null) return Reply.fail("考试计划不存在");
        JsonArray out = new JsonArray();
        for (JsonObject t : J.objs(r.st.seed("plans"), "tiku")) {
            boolean bought = J.d(t, "price") == 0;
            for (Order o : r.st.orders) {
                if (o.kind.equals("tiku") && o.studentId.equals(r.me().id) && o.paid() && o.planId.equals(J.s(p, "id"))
                        && o.tagId.equals(J.s(t, "id"))) bought = true;
            }
            out.add(J.o("id", J.i(t, "id", 0), "is_buy", bought ? 1 : 0, "name", J.s(t, "name"), "price", J.s(t, "price")));
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ home page

    /** -> HomeBean */
    static Reply homepage(Req r) {
        JsonObject app = r.st.seed("app");
        JsonObject home = J.obj(app, "home");
        JsonArray banners = new JsonArray();
        for (JsonObject b : J.objs(home, "banners")) {
            banners.add(J.o("image_url", r.url(J.s(b, "image_url")), "flag", J.s(b, "flag"), "goods_id", J.s(b, "goods_id"),
                    "links", r.url(J.s(b, "links"))));
        }
        JsonArray hot = new JsonArray();
        for (JsonObject prod : MsProductApi.products(r.st)) {
            if (!J.s(prod, "hot").equals("true")) continue;
            hot.add(J.o("ms_id", J.s(prod, "ms_id"), "name", J.s(prod, "name"), "price", J.s(prod, "price"),
                    "productPicture", r.url(J.s(prod, "productPicture")), "buy_num", MsProductApi.buyNum(r.st, prod)));
        }
        JsonArray news = new JsonArray();
        for (JsonObject n : J.objs(app, "news")) {
            news.add(J.o("cover_image", r.url(J.s(n, "cover_image")), "short_content", J.s(n, "short_content"),
                    "add_time", J.s(n, "add_time"), "url", r.url("/page/news/" + J.s(n, "id"))));
        }
        return Reply.ok(J.o("rotation_chart_info", banners, "hotMsProductNew", hot, "final_exam_info", news,
                "exam_entrance_url", r.url(J.s(home, "exam_entrance_url")), "guide_final_exam_url", r.url(J.s(home, "guide_final_exam_url")),
                "achievement_url", r.url(J.s(home, "achievement_url"))));
    }

    /** -> WxAppletBean {images, ispop}: the pop-up is shown until the student closes it (Index/unpopDoo). */
    static Reply popupDo(Req r) {
        JsonObject p = J.obj(r.st.seed("app"), "popup");
        boolean closed = r.me().extra.containsKey("popup-closed");
        return Reply.ok(J.o("images", r.url(J.s(p, "images")), "ispop", closed ? 0 : J.i(p, "ispop", 0)));
    }

    static Reply unpopDoo(Req r) {
        r.me().extra.put("popup-closed", State.time(System.currentTimeMillis()));
        return Reply.ok("已关闭", null);
    }

    // ------------------------------------------------------------------ target flow (direction / school / city)

    /** -> TargetBean */
    static Reply chooseData(Req r) {
        JsonObject t = J.obj(r.st.seed("dict"), "target");
        return Reply.ok(J.o("apply_direct", J.arr(t, "apply_direct"), "apply_school", J.arr(t, "apply_school"),
                "apply_subject", J.arr(t, "apply_subject")));
    }

    /** -> TargetAddressBean {AG, HQ, SZ}: teaching provinces by group. */
    static Reply changeCity(Req r) {
        JsonObject t = J.obj(r.st.seed("dict"), "target");
        JsonObject g = J.obj(t, "provinces");
        return Reply.ok(J.o("AG", J.arr(g, "AG"), "HQ", J.arr(g, "HQ"), "SZ", J.arr(g, "SZ")));
    }

    /** {id} -> List<ExamCityBean> {name}: the cities of a teaching province. */
    static Reply chooseCity(Req r) {
        JsonObject t = J.obj(r.st.seed("dict"), "target");
        JsonArray out = new JsonArray();
        for (JsonObject c : J.objs(t, "cities")) {
            if (J.s(c, "province_id").equals(r.p("id"))) out.add(J.o("name", J.s(c, "name")));
        }
        return Reply.ok(out);
    }

    /** {apply_direct, apply_school, apply_subject, teach_province, teach_city}: stored on the student. */
    static Reply chooseDetInfo(Req r) {
        Student s = r.me();
        if (r.has("apply_school")) s.school = r.p("apply_school");
        for (String k : new String[]{"apply_direct", "apply_subject", "teach_province", "teach_city"}) {
            if (r.has(k)) s.extra.put(k, r.p(k));
        }
        return Reply.ok("保存成功", null);
    }

    // ------------------------------------------------------------------ endpoints no screen calls yet

    /** -> ChecklsChooseBean {is_choose 1/0, city, major}: whether the student's exam profile is complete. */
    static Reply checkIsChoose(Req r) {
        Student s = r.me();
        boolean done = !s.city.isEmpty() && !s.major.isEmpty();
        return Reply.ok(J.o("is_choose", done ? 1 : 0, "city", s.city, "major", s.major));
    }

    /** {province}: the exam region (a name of Index/areaList). */
    static Reply changeProvince(Req r) {
        JsonObject a = J.obj(r.st.seed("dict"), "areas");
        boolean known = J.strs(a, "hot").contains(r.p("province"));
        for (JsonObject c : J.objs(a, "cityList")) if (J.strs(c, "name").contains(r.p("province"))) known = true;
        if (!known) return Reply.fail("请选择报考地区");
        r.me().city = r.p("province");
        return Reply.ok("切换成功", J.o("city", r.me().city));
    }

    /** -> List<ProListBean> {id, name, url}: the four home entries. */
    static Reply proList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : J.objs(r.st.seed("app"), "proList")) {
            out.add(J.o("id", J.i(p, "id", 0), "name", J.s(p, "name"), "url", r.url(J.s(p, "url"))));
        }
        return Reply.ok(out);
    }
}
