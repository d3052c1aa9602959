// Part of the stand-in for the app's backend server (stubs/server): Goods/* - the older "goods" courses (detail,
// catalogue, trial viewing, courseware, collections, reviews, questions to teachers, lists and search).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(Routes r) {
        r.student("Goods/goodsinfoNew", GoodsApi::goodsinfoNew);
        r.student("Goods/goodsinfo", GoodsApi::goodsinfo);
        r.student("Goods/getDirectByCourse", GoodsApi::getDirectByCourse);
        r.student("Goods/put_click_log", GoodsApi::putClickLog);
        r.student("Goods/put_view_history", GoodsApi::putViewHistory);
        r.student("Goods/checkVideoIsSee", GoodsApi::checkVideoIsSee);
        r.student("Goods/collection_course", GoodsApi::collectionCourse);
        r.student("Goods/collection_course_cancle", GoodsApi::collectionCourseCancle);
        r.student("Goods/collection_video", GoodsApi::collectionVideo);
        r.student("Goods/toQstLib", GoodsApi::toQstLib);
        r.open("Goods/get_comments", GoodsApi::getComments);
        r.student("Goods/get_ask_qst", GoodsApi::getAskQst);
        r.student("Goods/ask_question", GoodsApi::askQuestion);
        r.student("Goods/getCourseWareList", GoodsApi::getCourseWareList);
        r.student("Goods/goodslistNew", GoodsApi::goodslist);
        r.student("Goods/free_goodslist", GoodsApi::freeList);
        r.student("Goods/search_page", GoodsApi::searchPage);
        r.student("Goods/goodslistNewSe", GoodsApi::goodslistNewSe);
        r.student("Goods/my_course", GoodsApi::myCourse);
        r.student("Goods/getMajorGoods", GoodsApi::getMajorGoods);
    }

    static List<JsonObject> allGoods(State st) {
        return J.objs(st.seed("goods"), "goods");
    }

    static JsonObject goods(State st, String id) {
        return J.find(J.arr(st.seed("goods"), "goods"), "goods_id", id);
    }

    static JsonObject course(JsonObject goods, String courseId) {
        return goods == null ? null : J.find(J.arr(goods, "courses"), "courseId", courseId);
    }

    /** A catalogue entry (any depth) of the goods by directory id. */
    static JsonObject directory(State st, String goodsId, String directoryId) {
        JsonObject g = goods(st, goodsId);
        if (g == null) return null;
        for (JsonObject c : J.objs(g, "courses")) {
            for (JsonObject d : J.objs(c, "directories")) {
                JsonObject found = findChild(J.objs(d, "children"), directoryId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject findChild(List<JsonObject> children, String id) {
        for (JsonObject c : children) {
            if (J.s(c, "directory_id").equals(id)) return c;
            JsonObject deeper = findChild(J.objs(c, "childrenBean"), id);
            if (deeper != null) return deeper;
        }
        return null;
    }

    /** The course of the goods that holds the directory entry. */
    static JsonObject courseOfDirectory(JsonObject g, String directoryId) {
        for (JsonObject c : J.objs(g, "courses")) {
            for (JsonObject d : J.objs(c, "directories")) if (findChild(J.objs(d, "children"), directoryId) != null) return c;
        }
        return null;
    }

    static boolean freeCourse(JsonObject c) {
        return J.d(c, "classPrice") == 0;
    }

    static boolean mayWatch(Req r, JsonObject g, JsonObject c, JsonObject child) {
        return freeCourse(c) || J.s(child, "free").equals("true") || r.st.boughtGoodsCourse(r.me(), J.s(g, "goods_id"), J.s(c, "courseId"));
    }

    // ------------------------------------------------------------------ detail and catalogue

    /** {goods_id} -> GoodInfoNewBean */
    static Reply goodsinfoNew(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        if (g == null) return Reply.fail("课程不存在");
        String gid = J.s(g, "goods_id");
        JsonArray chg = new JsonArray();
        JsonArray unBuyChg = new JsonArray();
        JsonArray unBuy = new JsonArray();
        int lastCourse = 0;
        int lastClassType = 0;
        int index = 0;
        String clicked = r.me().lastClick.get(gid);
        for (JsonObject c : J.objs(g, "courses")) {
            boolean bought = r.st.boughtGoodsCourse(r.me(), gid, J.s(c, "courseId"));
            chg.add(J.o("courseId", J.i(c, "courseId", 0), "courseName", J.s(c, "courseName"), "course_image", r.url(J.s(c, "course_image")),
                    "classType", J.i(c, "classType", 1), "classPrice", J.s(c, "classPrice"), "is_buy", bought ? 1 : 0));
            if (!bought && !freeCourse(c)) {
                unBuyChg.add(J.o("courseId", J.i(c, "courseId", 0), "courseName", J.s(c, "courseName"),
                        "course_image", r.url(J.s(c, "course_image")), "classPrice", J.s(c, "classPrice"), "classType", J.i(c, "classType", 1)));
                unBuy.add(J.o("courseId", J.i(c, "courseId", 0), "courseName", J.s(c, "courseName"), "childInfo",
                        J.a(Collections.singletonList(J.o("classType", J.i(c, "classType", 1), "classTypeExt", J.s(c, "classTypeExt"),
                                "classPrice", J.s(c, "classPrice"), "is_buy", 0)))));
            }
            if (clicked != null && clicked.equals(J.s(c, "courseId"))) {
                lastCourse = index;
                lastClassType = J.i(c, "classType", 1);
            }
            index++;
        }
        JsonArray packages = new JsonArray();
        for (JsonObject p : J.objs(g, "packageInfo")) {
            packages.add(J.o("packageName", J.s(p, "packageName"), "packageNum", J.i(p, "packageNum", 0), "totalFee", J.s(p, "totalFee")));
        }
        int lessons = 0;
        for (JsonObject c : J.objs(g, "courses")) for (JsonObject d : J.objs(c, "directories")) lessons += J.objs(d, "children").size();
        return Reply.ok(J.o("goods_id", gid, "goods_name", J.s(g, "goods_name"), "images", r.url(J.s(g, "images")),
                "wap_introduce", J.s(g, "wap_introduce"), "course_num", lessons, "teacher_name", J.s(g, "teacher_name"),
                "study_days", J.s(g, "study_days"), "is_collect", r.me().collectedGoods.contains(gid) ? 1 : 0,
                "flag", J.arr(g, "flag"), "lastClickCourse", lastCourse, "lastClickClassType", lastClassType,
                "courseChgInfo", chg, "unBuyChgCourseInfo", unBuyChg, "unBuyCourseInfo", unBuy, "packageInfo", packages,
                "sale_num", J.i(g, "sale_num", 0) + r.st.paidCount("goods", gid)));
    }

    /** {goods_id} -> GoodInfoBean */
    static Reply goodsinfo(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        if (g == null) return Reply.fail("课程不存在");
        return Reply.ok(J.o("goods_id", J.s(g, "goods_id"), "goods_name", J.s(g, "goods_name"), "images", r.url(J.s(g, "images")),
                "teacher", J.s(g, "teacher_name")));
    }

    private static JsonObject childBean(Req r, JsonObject g, JsonObject c, JsonObject child) {
        JsonArray deeper = new JsonArray();
        for (JsonObject d : J.objs(child, "childrenBean")) deeper.add(childBean(r, g, c, d));
        return J.o("directory_id", J.i(child, "directory_id", 0), "directory_name", J.s(child, "directory_name"),
                "video_url", J.s(child, "video_url"), "is_view", mayWatch(r, g, c, child) ? 1 : 0, "childrenBean", deeper);
    }

    /** {goods_id, course_id, class_type} -> List<DirectTreeBean> {directory_name, children[ChildrenBean]} */
    static Reply getDirectByCourse(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        JsonObject c = course(g, r.p("course_id"));
        if (c == null) return Reply.fail("课程不存在");
        JsonArray out = new JsonArray();
        for (JsonObject d : J.objs(c, "directories")) {
            JsonArray children = new JsonArray();
            for (JsonObject child : J.objs(d, "children")) children.add(childBean(r, g, c, child));
            out.add(J.o("directory_name", J.s(d, "directory_name"), "children", children));
        }
        return Reply.ok(out);
    }

    /** {goods_id, course_id, class_type}: the subject last opened, offered first next time. */
    static Reply putClickLog(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        if (course(g, r.p("course_id")) == null) return Reply.fail("课程不存在");
        r.me().lastClick.put(J.s(g, "goods_id"), r.p("course_id"));
        r.st.clickLog.add(J.o("student_id", r.me().id, "goods_id", r.p("goods_id"), "course_id", r.p("course_id"),
                "class_type", r.p("class_type"), "time", State.time(System.currentTimeMillis())));
        return Reply.ok(null);
    }

    /** {goods_id, directory_id}: a viewing of a catalogue video; refused when the student may not watch it. */
    static Reply putViewHistory(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        JsonObject child = directory(r.st, r.p("goods_id"), r.p("directory_id"));
        if (child == null) return Reply.fail("视频不存在");
        if (!mayWatch(r, g, courseOfDirectory(g, r.p("directory_id")), child)) return Reply.fail("请先报名");
        String key = r.p("goods_id") + "/" + r.p("directory_id");
        Integer n = r.me().viewHistory.get(key);
        r.me().viewHistory.put(key, n == null ? 1 : n + 1);
        return Reply.ok(J.o("video_url", J.s(child, "video_url"), "views", r.me().viewHistory.get(key)));
    }

    /** {vid} -> VideoStateBean {isView}: 1 when the video is in a course the student may watch. */
    static Reply checkVideoIsSee(Req r) {
        String vid = r.p("vid");
        for (JsonObject g : allGoods(r.st)) {
            for (JsonObject c : J.objs(g, "courses")) {
                for (JsonObject d : J.objs(c, "directories")) {
                    for (JsonObject child : J.objs(d, "children")) {
                        if (J.s(child, "video_url").equals(vid) && mayWatch(r, g, c, child)) return Reply.ok(J.o("isView", 1));
                    }
                }
            }
        }
        for (JsonObject p : MsProductApi.products(r.st)) {
            boolean bought = r.st.paidProductOrder(r.me(), J.s(p, "ms_id")) != null;
            for (JsonObject l : J.objs(p, "lesson")) for (JsonObject c : J.objs(l, "courseList")) for (JsonObject ch : J.objs(c, "charterCatalog")) {
                for (JsonObject s : J.objs(ch, "sectionCatalog")) {
                    if (J.s(s, "vid").equals(vid) && (bought || J.i(s, "isAudition", 0) == 1)) return Reply.ok(J.o("isView", 1));
                }
            }
        }
        return Reply.ok(J.o("isView", 0));
    }

    static Reply collectionCourse(Req r) {
        if (goods(r.st, r.p("goods_id")) == null) return Reply.fail("课程不存在");
        r.me().collectedGoods.add(r.p("goods_id"));
        return Reply.ok("收藏成功", null);
    }

    static Reply collectionCourseCancle(Req r) {
        if (!r.me().collectedGoods.remove(r.p("goods_id"))) return Reply.fail("未收藏该课程");
        return Reply.ok("已取消收藏", null);
    }

    /** {goods_id, directory_id} */
    static Reply collectionVideo(Req r) {
        if (directory(r.st, r.p("goods_id"), r.p("directory_id")) == null) return Reply.fail("视频不存在");
        r.me().collectedVideos.add(r.p("goods_id") + "/" + r.p("directory_id"));
        return Reply.ok("收藏成功", null);
    }

    /** {goods_id} -> ToQstLibBean {library_id, subject_id, classFont}: the old question bank of the goods. */
    static Reply toQstLib(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        if (g == null) return Reply.fail("课程不存在");
        JsonObject q = J.obj(g, "qstLib");
        if (q.size() == 0) return Reply.fail("该课程暂无题库");
        return Reply.ok(J.o("library_id", J.i(q, "library_id", 0), "subject_id", J.i(q, "subject_id", 0), "classFont", J.s(q, "classFont")));
    }

    // ------------------------------------------------------------------ reviews and questions

    /** {goods_id, page} -> GetCommentBean {comment_info{avg_score, star_point1..5 (shares 0-1), resour[10 a page]}} */
    static Reply getComments(Req r) {
        if (goods(r.st, r.p("goods_id")) == null) return Reply.fail("课程不存在");
        List<JsonObject> list = r.st.comments.get(r.p("goods_id"));
        if (list == null) list = new ArrayList<>();
        int[] count = new int[6];
        double sum = 0;
        for (JsonObject c : list) {
            int star = Math.max(1, Math.min(5, J.i(c, "star_point", 5)));
            count[star]++;
            sum += star;
        }
        JsonObject info = J.o("avg_score", list.isEmpty() ? "0.0" : String.format("%.1f", sum / list.size()));
        for (int i = 1; i <= 5; i++) info.addProperty("star_point" + i, String.format("%.2f", list.isEmpty() ? 0 : count[i] / (double) list.size()));
        JsonArray resour = new JsonArray();
        for (JsonObject c : IndexApi.page(list, r.i("page", 1))) {
            resour.add(J.o("name", J.s(c, "name"), "head_pic", r.url(J.s(c, "head_pic")), "content", J.s(c, "content"),
                    "star_point", J.i(c, "star_point", 5), "add_time", J.s(c, "add_time")));
        }
        info.add("resour", resour);
        info.addProperty("total", list.size());
        return Reply.ok(J.o("comment_info", info));
    }

    static JsonObject questBean(Req r, JsonObject a) {
        return J.o("question_id", J.i(a, "question_id", 0), "name", J.s(a, "name"), "problem", J.s(a, "problem"),
                "add_time", J.s(a, "add_time"), "reply", J.s(a, "reply"), "ask_time", J.s(a, "add_time"),
                "reply_time", J.s(a, "reply_time"), "teacher_name", J.s(a, "teacher_name"), "head_pic", r.url(J.s(a, "head_pic")),
                "teacher_pic", r.url(J.s(a, "teacher_pic")));
    }

    /** {goods_id, page, [keywords]} -> List<QuestBean>, newest first. */
    static Reply getAskQst(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : r.st.asks) {
            if (!J.s(a, "goods_id").equals(r.p("goods_id"))) continue;
            if (r.has("keywords") && !J.s(a, "problem").contains(r.p("keywords"))) continue;
            list.add(a);
        }
        Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (JsonObject a : IndexApi.page(list, r.i("page", 1))) out.add(questBean(r, a));
        return Reply.ok(out);
    }

    /** {goods_id, problem} */
    static Reply askQuestion(Req r) {
        if (goods(r.st, r.p("goods_id")) == null) return Reply.fail("课程不存在");
        if (!r.has("problem")) return Reply.fail("请输入您的问题");
        JsonObject a = J.o("question_id", r.st.nextId(), "goods_id", r.p("goods_id"), "student_id", r.me().id,
                "name", r.me().name, "head_pic", r.st.headPic(r.me()), "problem", r.p("problem"), "add_time", State.time(System.currentTimeMillis()),
                "reply", "", "reply_time", "", "teacher_name", J.s(goods(r.st, r.p("goods_id")), "teacher_name"), "teacher_pic", "");
        r.st.asks.add(a);
        return Reply.ok("提问成功", questBean(r, a));
    }

    // ------------------------------------------------------------------ courseware

    /**
     * {goods_id, course_id, class_type} -> AnnexBean {courseWareArr[]}: flag 1 downloadable, 2 buy first; state 8 = not yet
     * downloaded (the app's own state next to Aria's); ext = the name the app saves the file under in Downloads.
     */
    static Reply getCourseWareList(Req r) {
        JsonObject g = goods(r.st, r.p("goods_id"));
        JsonObject c = course(g, r.p("course_id"));
        if (c == null) return Reply.fail("课程不存在");
        boolean may = freeCourse(c) || r.st.boughtGoodsCourse(r.me(), J.s(g, "goods_id"), J.s(c, "courseId"));
        JsonArray out = new JsonArray();
        for (JsonObject w : J.objs(c, "courseware")) {
            long size = FilesApi.size(r.st, J.s(w, "wareUrl"));
            out.add(J.o("wareName", J.s(w, "wareName"), "wareUrl", r.url(J.s(w, "wareUrl")), "ext", J.s(w, "wareName") + "." + J.s(w, "ext"),
                    "fileType", J.s(w, "fileType"), "file_size_long", size, "flag", may ? 1 : 2, "state", 8, "currentProgress", 0, "task_id", 0));
        }
        return Reply.ok(J.o("courseWareArr", out));
    }

    // ------------------------------------------------------------------ lists

    static JsonObject goodBean(Req r, JsonObject g) {
        return J.o("goods_id", J.s(g, "goods_id"), "goods_name", J.s(g, "goods_name"), "images", r.url(J.s(g, "images")),
                "count", J.i(g, "sale_num", 0) + r.st.paidCount("goods", J.s(g, "goods_id")),
                "speak_precise_discount_price", J.s(g, "speak_precise_discount_price"),
                "sale_num", J.i(g, "sale_num", 0) + r.st.paidCount("goods", J.s(g, "goods_id")));
    }

    /** {page, [keywords]} -> ClassGoodBean {goods_info[GoodBean]} */
    static Reply goodslist(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : allGoods(r.st)) {
            if (r.has("keywords") && !J.s(g, "goods_name").contains(r.p("keywords")) && !J.s(g, "major_names").contains(r.p("keywords"))) continue;
            list.add(g);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : IndexApi.page(list, r.i("page", 1))) out.add(goodBean(r, g));
        return Reply.ok(J.o("goods_info", out));
    }

    /** {page} -> ClassGoodBean of the free goods. */
    static Reply freeList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : allGoods(r.st)) if (J.d(g, "speak_precise_discount_price") == 0) list.add(g);
        JsonArray out = new JsonArray();
        for (JsonObject g : IndexApi.page(list, r.i("page", 1))) out.add(goodBean(r, g));
        return Reply.ok(J.o("goods_info", out));
    }

    /** -> SearchKeyBean {search_keywords} */
    static Reply searchPage(Req r) {
        return Reply.ok(J.o("search_keywords", J.arr(r.st.seed("goods"), "search_keywords")));
    }

    /** {page} -> ClassNewBean {tipGoods, hotGoods, goodsList[{major_names, goodsInfo}]} */
    static Reply goodslistNewSe(Req r) {
        JsonArray hot = new JsonArray();
        java.util.Map<String, JsonArray> byMajor = new java.util.LinkedHashMap<>();
        JsonObject tip = null;
        for (JsonObject g : allGoods(r.st)) {
            if (J.s(g, "hot").equals("true")) {
                hot.add(J.o("goods_id", J.s(g, "goods_id"), "goods_name", J.s(g, "goods_name"), "hotPic", r.url(J.s(g, "images"))));
                if (tip == null) tip = J.o("tips", "热门：" + J.s(g, "goods_name"), "goods_id", J.s(g, "goods_id"));
            }
            JsonArray list = byMajor.get(J.s(g, "major_names"));
            if (list == null) byMajor.put(J.s(g, "major_names"), list = new JsonArray());
            list.add(goodBean(r, g));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (java.util.Map.Entry<String, JsonArray> e : byMajor.entrySet()) groups.add(J.o("major_names", e.getKey(), "goodsInfo", e.getValue()));
        return Reply.ok(J.o("tipGoods", tip == null ? J.o("tips", "", "goods_id", "") : tip, "hotGoods", hot,
                "goodsList", J.a(IndexApi.page(groups, r.i("page", 1)))));
    }

    /** {page} -> List<MyCourseBean>: goods with a paid order, and the video last watched. */
    static Reply myCourse(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : allGoods(r.st)) {
            List<String> names = new ArrayList<>();
            for (JsonObject c : J.objs(g, "courses")) {
                if (r.st.boughtGoodsCourse(r.me(), J.s(g, "goods_id"), J.s(c, "courseId"))) names.add(J.s(c, "courseName"));
            }
            if (names.isEmpty()) continue;
            String last = "";
            for (String key : r.me().viewHistory.keySet()) {
                String[] gd = key.split("/", 2);
                if (gd[0].equals(J.s(g, "goods_id"))) last = J.s(directory(r.st, gd[0], gd[1]), "directory_name");
            }
            list.add(J.o("goods_id", J.s(g, "goods_id"), "goods_name", J.s(g, "goods_name"), "images", r.url(J.s(g, "images")),
                    "bxstt", names, "directory_name", last));
        }
        return Reply.ok(J.a(IndexApi.page(list, r.i("page", 1))));
    }

    /** {page, major_names} -> MajorMoreBean {goodsInfo[]} */
    static Reply getMajorGoods(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : allGoods(r.st)) if (J.s(g, "major_names").equals(r.p("major_names"))) list.add(goodBean(r, g));
        return Reply.ok(J.o("goodsInfo", J.a(IndexApi.page(list, r.i("page", 1)))));
    }
}
