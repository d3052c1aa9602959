// Part of the stand-in for the app's backend server (stubs/server): MsProduct/* - course products (lists, info,
// teach plans, lessons, materials), their orders (never paid by the server), and the question bank of the
// products: papers (exams), exercises, answers, scoring, wrong-question and collection books.
// exam_id is the paper id and exercise_id the exercise id: each student has one sitting of each at a time;
// MsProduct/startExam restarts a paper, and a handed-in paper or exercise opens as a new sitting.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MsProductApi {
    private MsProductApi() {
    }

    static void register(Routes r) {
        r.student("MsProduct/getProductLists", x -> productLists(x, false));
        r.student("MsProduct/getMyProductLists", x -> productLists(x, true));
        r.student("MsProduct/getProductInfo", MsProductApi::getProductInfo);
        r.student("MsProduct/getProductTeachPlan", MsProductApi::getProductTeachPlan);
        r.student("MsProduct/getProductLesson", MsProductApi::getProductLesson);
        r.student("MsProduct/getProductMaterial", MsProductApi::getProductMaterial);
        r.student("MsProduct/getMsBuysProductLists", MsProductApi::getMsBuysProductLists);
        r.student("MsProduct/confirm_order", MsProductApi::confirmOrder);
        r.student("MsProduct/submit_order", MsProductApi::submitOrder);
        r.student("MsProduct/submit_order_tiku", MsProductApi::submitOrderTiku);

        r.student("MsProduct/getListPapers", x -> listPapers(x, ""));
        r.student("MsProduct/getMsListPapers", x -> listPapers(x, "57"));
        r.student("Index/getZkListPapers", x -> listPapers(x, ""));
        r.student("MsProduct/getProductExercise", MsProductApi::getProductExercise);
        r.student("MsProduct/startExam", MsProductApi::startExam);
        r.student("MsProduct/getPaperQuestions", MsProductApi::getPaperQuestions);
        r.student("MsProduct/doPaper", MsProductApi::doPaper);
        r.student("MsProduct/syncExamTime", MsProductApi::syncExamTime);
        r.student("MsProduct/endExam", MsProductApi::endExam);
        r.student("MsProduct/getExamResult", MsProductApi::getExamResult);
        r.student("MsProduct/getKnowledgeQuestions", MsProductApi::getKnowledgeQuestions);
        r.student("MsProduct/doExercise", MsProductApi::doExercise);
        r.student("MsProduct/syncExerciseTime", MsProductApi::syncExerciseTime);
        r.student("MsProduct/endExercise", MsProductApi::endExercise);
        r.student("MsProduct/getExerciseResult", MsProductApi::getExerciseResult);
        r.student("MsProduct/getCollectQstList", x -> book(x, x.me().collected));
        r.student("MsProduct/getErrorQstList", x -> book(x, x.me().wrong));
        r.student("MsProduct/getCollectPaperQuestions", MsProductApi::collect);
        r.student("MsProduct/unCollectPaperQuestions", x -> unkeep(x, x.me().collected, "已取消收藏"));
        r.student("MsProduct/getErrorPaperQuestions", MsProductApi::addWrong);
        r.student("MsProduct/unErrorPaperQuestions", x -> unkeep(x, x.me().wrong, "已移除错题"));
    }

    // ------------------------------------------------------------------ products

    static List<JsonObject> products(State st) {
        return J.objs(st.seed("products"), "products");
    }

    static JsonObject product(State st, String id) {
        return J.find(J.arr(st.seed("products"), "products"), "ms_id", id);
    }

    /** The product and teach plan of a teach-plan id: {product, plan} or null. */
    static JsonObject[] teachPlan(State st, String teachPlanId) {
        for (JsonObject p : products(st)) {
            JsonObject tp = J.find(J.arr(p, "teachPlan"), "teachPlanId", teachPlanId);
            if (tp != null) return new JsonObject[]{p, tp};
        }
        return null;
    }

    static int buyNum(State st, JsonObject p) {
        return J.i(p, "buy_num", 0) + st.paidCount("product", J.s(p, "ms_id"));
    }

    static String priceOf(JsonObject product, JsonObject plan) {
        String price = plan == null ? "" : J.s(plan, "price");
        return price.isEmpty() ? J.s(product, "price") : price;
    }

    /** PlanCourseNewBean of a product for the student. */
    static JsonObject planCourseNew(Req r, JsonObject p) {
        Order paid = r.st.paidProductOrder(r.me(), J.s(p, "ms_id"));
        String teachPlanId = paid != null ? paid.teachPlanId : J.s(J.objs(p, "teachPlan").isEmpty() ? null : J.objs(p, "teachPlan").get(0), "teachPlanId");
        return J.o("ms_id", J.s(p, "ms_id"), "name", J.s(p, "name"), "price", J.s(p, "price"),
                "productPicture", r.url(J.s(p, "productPicture")), "is_buy", paid != null ? 1 : 0,
                "subjectId", J.s(p, "subjectId"), "subjectName", J.s(p, "subjectName"), "teachPlanId", teachPlanId);
    }

    /** -> List<ProductListsBean> {k: group, v: [VBean]}; mine = only the products the student paid for. */
    static Reply productLists(Req r, boolean mine) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject p : products(r.st)) {
            boolean bought = r.st.paidProductOrder(r.me(), J.s(p, "ms_id")) != null;
            if (mine && !bought) continue;
            JsonArray v = groups.get(J.s(p, "group"));
            if (v == null) groups.put(J.s(p, "group"), v = new JsonArray());
            v.add(J.o("id", J.s(p, "ms_id"), "name", J.s(p, "name"), "price", J.s(p, "price"),
                    "productPicture", r.url(J.s(p, "productPicture")), "msg", J.s(p, "msg"), "is_buy", bought ? 1 : 0));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) out.add(J.o("k", e.getKey(), "v", e.getValue()));
        return Reply.ok(out);
    }

    /** {productId} -> ProductInfo {isShow, is_buy, buy_teachPlanId} */
    static Reply getProductInfo(Req r) {
        JsonObject p = product(r.st, r.p("productId"));
        if (p == null) return Reply.fail("课程不存在");
        Order paid = r.st.paidProductOrder(r.me(), J.s(p, "ms_id"));
        return Reply.ok(J.o("isShow", J.i(p, "isShow", 0), "is_buy", paid != null ? 1 : 0,
                "buy_teachPlanId", paid != null ? J.num(paid.teachPlanId) : 0, "buy_num", buyNum(r.st, p)));
    }

    /** {productId} -> ProductTeachPlanBean {teachPlan[{teachPlanId, teachPlanName, areaName, is_buy}]} */
    static Reply getProductTeachPlan(Req r) {
        JsonObject p = product(r.st, r.p("productId"));
        if (p == null) return Reply.fail("课程不存在");
        JsonArray out = new JsonArray();
        for (JsonObject tp : J.objs(p, "teachPlan")) {
            out.add(J.o("teachPlanId", J.s(tp, "teachPlanId"), "teachPlanName", J.s(tp, "teachPlanName"),
                    "areaName", J.s(tp, "areaName"), "price", priceOf(p, tp),
                    "is_buy", r.st.boughtTeachPlan(r.me(), J.s(tp, "teachPlanId")) ? 1 : 0));
        }
        return Reply.ok(J.o("teachPlan", out));
    }

    /** {teachPlanId} -> ProductLessonBean: lessons; a section plays (mobileUrl) when bought or open for audition. */
    static Reply getProductLesson(Req r) {
        JsonObject[] pt = teachPlan(r.st, r.p("teachPlanId"));
        if (pt == null) return Reply.fail("教学计划不存在");
        boolean bought = r.st.boughtTeachPlan(r.me(), r.p("teachPlanId"));
        JsonArray lessons = new JsonArray();
        for (JsonObject l : J.objs(pt[0], "lesson")) {
            JsonArray courses = new JsonArray();
            for (JsonObject c : J.objs(l, "courseList")) {
                JsonArray charters = new JsonArray();
                for (JsonObject ch : J.objs(c, "charterCatalog")) {
                    JsonArray sections = new JsonArray();
                    for (JsonObject s : J.objs(ch, "sectionCatalog")) {
                        boolean open = bought || J.i(s, "isAudition", 0) == 1;
                        sections.add(J.o("sectionTitle", J.s(s, "sectionTitle"), "isAudition", J.i(s, "isAudition", 0),
                                "type", J.i(s, "type", 2), "liveStatus", J.i(s, "liveStatus", 0),
                                "mobileUrl", open ? r.url("/page/lesson/" + J.s(s, "vid")) : "", "vid", open ? J.s(s, "vid") : ""));
                    }
                    charters.add(J.o("charterTitle", J.s(ch, "charterTitle"), "sectionCatalog", sections));
                }
                courses.add(J.o("courseId", J.s(c, "courseId"), "courseName", J.s(c, "courseName"), "msg", J.s(c, "msg"),
                        "charterCatalog", charters));
            }
            lessons.add(J.o("subjectId", J.s(l, "subjectId"), "subjectName", J.s(l, "subjectName"), "courseList", courses));
        }
        return Reply.ok(J.o("is_buy", bought ? 1 : 0, "lesson", lessons));
    }

    /** {teachPlanId, courseId} -> ProductMaterialBean {info[{name, style, url}]}, for buyers only. */
    static Reply getProductMaterial(Req r) {
        JsonObject[] pt = teachPlan(r.st, r.p("teachPlanId"));
        if (pt == null) return Reply.fail("教学计划不存在");
        if (!r.st.boughtTeachPlan(r.me(), r.p("teachPlanId"))) return Reply.fail("请先购买课程");
        JsonArray info = new JsonArray();
        for (JsonObject l : J.objs(pt[0], "lesson")) {
            for (JsonObject c : J.objs(l, "courseList")) {
                if (!J.s(c, "courseId").equals(r.p("courseId"))) continue;
                for (JsonObject m : J.objs(c, "materials")) {
                    info.add(J.o("name", J.s(m, "name"), "style", J.s(m, "style"), "url", r.url(J.s(m, "url"))));
                }
            }
        }
        return Reply.ok(J.o("info", info));
    }

    /** -> List<PlanCourseNewBean>: the products the student paid for. */
    static Reply getMsBuysProductLists(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products(r.st)) {
            if (r.st.paidProductOrder(r.me(), J.s(p, "ms_id")) != null) out.add(planCourseNew(r, p));
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ buying a product

    /** {productId, teachPlanId, teachPlanName, areaName} -> confirmOrderHjxBean */
    static Reply confirmOrder(Req r) {
        JsonObject p = product(r.st, r.p("productId"));
        JsonObject tp = p == null ? null : J.find(J.arr(p, "teachPlan"), "teachPlanId", r.p("teachPlanId"));
        if (tp == null) return Reply.fail("请选择班型");
        if (r.st.paidProductOrder(r.me(), J.s(p, "ms_id")) != null) return Reply.fail("您已购买该课程");
        long until = System.currentTimeMillis() + J.i(p, "effective_days", 365) * 86400000L;
        return Reply.ok(J.o("goods_name", J.s(p, "name") + "（" + J.s(tp, "teachPlanName") + "）",
                "effective_date", "有效期至" + State.date(until), "buy_num", 1, "total_price", priceOf(p, tp)));
    }

    /** {productId, teachPlanId, pay_type 1 Alipay / 2 WeChat, [address_id]} -> SubmitOrderBean: a new unpaid order and its payment request. */
    static Reply submitOrder(Req r) {
        JsonObject p = product(r.st, r.p("productId"));
        JsonObject tp = p == null ? null : J.find(J.arr(p, "teachPlan"), "teachPlanId", r.p("teachPlanId"));
        if (tp == null) return Reply.fail("请选择班型");
        if (!OrderApi.payTypeOk(r.p("pay_type"))) return Reply.fail("请选择支付方式");
        if (r.st.paidProductOrder(r.me(), J.s(p, "ms_id")) != null) return Reply.fail("您已购买该课程");
        Order o = r.st.newOrder(r.me(), "product");
        o.productId = J.s(p, "ms_id");
        o.teachPlanId = J.s(tp, "teachPlanId");
        o.teachPlanName = J.s(tp, "teachPlanName");
        o.areaName = J.s(tp, "areaName");
        o.name = J.s(p, "name");
        o.image = J.s(p, "productPicture");
        o.price = priceOf(p, tp);
        o.payType = r.p("pay_type");
        o.addressId = r.p("address_id");
        o.courseInfo.add(J.o("courseName", J.s(p, "subjectName"),
                "childInfo", J.a(java.util.Collections.singletonList(J.o("classTypeExt", o.teachPlanName, "classPrice", o.price))))); 
        return Reply.ok("下单成功", OrderApi.payRequest(r, o));
    }

    /** {pay_type, plan_id, order_price, tag_id, productName} -> SubmitOrderBean for a question-bank package. */
    static Reply submitOrderTiku(Req r) {
        JsonObject plan = IndexApi.plan(r.st, r.p("plan_id"));
        JsonObject tag = J.find(J.arr(r.st.seed("plans"), "tiku"), "id", r.p("tag_id"));
        if (plan == null || tag == null) return Reply.fail("题库不存在");
        if (!OrderApi.payTypeOk(r.p("pay_type"))) return Reply.fail("请选择支付方式");
        Order o = r.st.newOrder(r.me(), "tiku");
        o.planId = J.s(plan, "id");
        o.tagId = J.s(tag, "id");
        o.name = r.has("productName") ? r.p("productName") : J.s(plan, "kname") + "-" + J.s(tag, "name");
        o.price = J.s(tag, "price");
        o.payType = r.p("pay_type");
        return Reply.ok("下单成功", OrderApi.payRequest(r, o));
    }

    // ------------------------------------------------------------------ papers (exams)

    /** {subjectId, [teachPlanId], [type]} -> List<ListPapersBean>: the subject's papers and the student's sittings (last_exam_id: handed in). */
    static Reply listPapers(Req r, String onlyType) {
        JsonArray out = new JsonArray();
        String type = r.has("type") ? r.p("type") : onlyType;
        for (JsonObject p : Bank.papers(r.st)) {
            if (r.has("subjectId") && !J.s(p, "subjectId").equals(r.p("subjectId"))) continue;
            if (!type.isEmpty() && !J.s(p, "type").equals(type)) continue;
            Student.Attempt a = r.me().exams.get(J.s(p, "id"));
            JsonObject stat = Bank.stat(r.st, Bank.paperQuestionIds(p), a == null ? new LinkedHashMap<String, Student.Answer>() : a.answers);
            out.add(J.o("exam_id", J.i(p, "id", 0), "id", J.i(p, "id", 0), "name", J.s(p, "name"), "type", J.s(p, "type"),
                    "subjectId", J.s(p, "subjectId"), "count", Bank.paperQuestionIds(p).size(),
                    "duration_format", J.s(p, "duration_format"), "status", a == null ? 0 : a.ended ? 2 : 1,
                    "correctNum", J.obj(stat, "stat").get("correctNum"), "can_write", Bank.mayUse(r.st, r.me(), p) ? 1 : 2,
                    "question_num", Bank.paperQuestionIds(p).size(), "duration", seconds(J.s(p, "duration_format")) / 60,
                    "last_exam_id", a != null && a.ended ? J.s(p, "id") : ""));
        }
        return Reply.ok(out);
    }

    /** {subjectId, [type 64 daily / 63 chapter / 56 special]} -> ProductExerciseBean {lists[]}: the subject's exercises and the student's progress. */
    static Reply getProductExercise(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject e : Bank.exercises(r.st)) {
            if (r.has("subjectId") && !J.s(e, "subjectId").equals(r.p("subjectId"))) continue;
            if (r.has("type") && !J.s(e, "type").equals(r.p("type"))) continue;
            Student.Attempt a = r.me().exercises.get(J.s(e, "id"));
            JsonObject stat = J.obj(Bank.stat(r.st, J.strs(e, "questionIds"), a == null ? new LinkedHashMap<String, Student.Answer>() : a.answers), "stat");
            out.add(J.o("exercise_id", J.i(e, "id", 0), "name", J.s(e, "name"), "subjectId", J.s(e, "subjectId"),
                    "count", J.strs(e, "questionIds").size(), "status", a == null ? 0 : a.ended ? 2 : 1,
                    "correctNum", stat.get("correctNum"), "wrongNum", stat.get("wrongNum"), "can_write", Bank.mayUse(r.st, r.me(), e) ? 1 : 2,
                    "question_num", J.strs(e, "questionIds").size(), "done_num", a == null || a.ended ? 0 : J.i(stat, "correctNum", 0) + J.i(stat, "wrongNum", 0)));
        }
        return Reply.ok(J.o("lists", out));
    }

    private static JsonObject paperOf(Req r) {
        return Bank.paper(r.st, r.has("exam_id") ? r.p("exam_id") : r.p("paper_id"));
    }

    /** {exam_id} -> StartExamBean {exam_id, duration_format, count}: a fresh sitting of the paper. */
    static Reply startExam(Req r) {
        JsonObject p = paperOf(r);
        if (p == null) return Reply.fail("试卷不存在");
        if (!Bank.mayUse(r.st, r.me(), p)) return Reply.fail("请先购买相关课程");
        r.me().exams.put(J.s(p, "id"), new Student.Attempt(J.s(p, "id")));
        return Reply.ok(J.o("exam_id", J.i(p, "id", 0), "duration_format", J.s(p, "duration_format"),
                "count", Bank.paperQuestionIds(p).size()));
    }

    /** {exam_id} -> PaperQuestionsBean {duration_format (time left), groupList[{name, questionList}]}; continues the sitting in progress. */
    static Reply getPaperQuestions(Req r) {
        JsonObject p = paperOf(r);
        if (p == null) return Reply.fail("试卷不存在");
        if (!Bank.mayUse(r.st, r.me(), p)) return Reply.fail("请先购买相关课程");
        Student.Attempt a = r.me().exams.get(J.s(p, "id"));
        // a sitting in progress continues; a handed-in paper opens as a new sitting
        if (a == null || a.ended) r.me().exams.put(J.s(p, "id"), a = new Student.Attempt(J.s(p, "id")));
        JsonArray groups = new JsonArray();
        for (JsonObject g : J.objs(p, "groups")) {
            JsonArray qs = new JsonArray();
            for (String id : J.strs(g, "questionIds")) {
                JsonObject q = Bank.question(r.st, id);
                if (q != null) qs.add(Bank.knowledge(r.st, r.me(), q, a.answers));
            }
            groups.add(J.o("name", J.s(g, "name"), "questionList", qs));
        }
        int left = Math.max(0, seconds(J.s(p, "duration_format")) - a.seconds);
        return Reply.ok(J.o("exam_id", J.i(p, "id", 0), "name", J.s(p, "name"), "duration_format", hms(left),
                "groupList", groups));
    }

    static int seconds(String hms) {
        String[] parts = hms.split(":");
        int s = 0;
        for (String part : parts) {
            try {
                s = s * 60 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return s;
    }

    static String hms(int s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Records one answer of a sitting, scored by the server; a wrong one goes into the wrong-question book. */
    private static Reply answer(Req r, Student.Attempt a, List<String> topIds, String subjectId) {
        if (a == null) return Reply.fail("请先开始答题");
        if (a.ended) return Reply.fail("已交卷，不能再作答");
        String qid = r.p("question_id");
        if (!Bank.answerable(r.st, topIds, qid)) return Reply.fail("题目不存在");
        JsonObject q = Bank.question(r.st, qid);
        String isTrue = Bank.score(q, r.p("answer"));
        Student.Answer ans = new Student.Answer(r.p("answer"), isTrue, System.currentTimeMillis());
        a.answers.put(qid, ans);
        r.me().lastAnswers.put(qid, ans);
        if (isTrue.equals("2")) {
            String top = topOf(r.st, topIds, qid);
            if (!r.me().wrong.containsKey(top)) {
                r.me().wrong.put(top, new Student.Kept(top, Bank.teachPlanOf(r.st, r.me(), subjectId), subjectId,
                        J.s(Bank.question(r.st, top), "questionTypeDesc"), System.currentTimeMillis()));
            }
        }
        return Reply.ok("回答已提交", J.o("question_id", J.num(qid), "is_true", isTrue));
    }

    private static String topOf(State st, List<String> topIds, String qid) {
        if (topIds.contains(qid)) return qid;
        for (String id : topIds) if (J.strs(Bank.question(st, id), "children").contains(qid)) return id;
        return qid;
    }

    /** {exam_id, question_id, answer, is_true} */
    static Reply doPaper(Req r) {
        JsonObject p = paperOf(r);
        if (p == null) return Reply.fail("试卷不存在");
        return answer(r, r.me().exams.get(J.s(p, "id")), Bank.paperQuestionIds(p), J.s(p, "subjectId"));
    }

    /** {exam_id, seconds}: time spent on the sitting. */
    static Reply syncExamTime(Req r) {
        JsonObject p = paperOf(r);
        Student.Attempt a = p == null ? null : r.me().exams.get(J.s(p, "id"));
        if (a == null) return Reply.fail("请先开始答题");
        if (!a.ended) a.seconds += Math.max(0, Math.min(60, r.i("seconds", 0)));
        return Reply.ok(J.o("seconds", a.seconds, "left", Math.max(0, seconds(J.s(p, "duration_format")) - a.seconds)));
    }

    /** {exam_id}: hands the paper in -> its score. */
    static Reply endExam(Req r) {
        JsonObject p = paperOf(r);
        Student.Attempt a = p == null ? null : r.me().exams.get(J.s(p, "id"));
        if (a == null) return Reply.fail("请先开始答题");
        a.ended = true;
        return Reply.ok("交卷成功", Bank.stat(r.st, Bank.paperQuestionIds(p), a.answers));
    }

    /** {exam_id} -> ExamResultBean {stat{total, correctNum, wrongNum}} */
    static Reply getExamResult(Req r) {
        JsonObject p = paperOf(r);
        Student.Attempt a = p == null ? null : r.me().exams.get(J.s(p, "id"));
        if (a == null) return Reply.fail("暂无考试记录");
        return Reply.ok(Bank.stat(r.st, Bank.paperQuestionIds(p), a.answers));
    }

    // ------------------------------------------------------------------ exercises

    private static JsonObject exerciseOf(Req r) {
        return Bank.exercise(r.st, r.p("exercise_id"));
    }

    /** {exercise_id} -> List<KnowledgeQuestionsBean>; continues the run in progress, or starts a new one. */
    static Reply getKnowledgeQuestions(Req r) {
        JsonObject e = exerciseOf(r);
        if (e == null) return Reply.fail("练习不存在");
        if (!Bank.mayUse(r.st, r.me(), e)) return Reply.fail("请先购买相关课程");
        Student.Attempt a = r.me().exercises.get(J.s(e, "id"));
        if (a == null || a.ended) r.me().exercises.put(J.s(e, "id"), a = new Student.Attempt(J.s(e, "id")));
        JsonArray out = new JsonArray();
        for (String id : J.strs(e, "questionIds")) {
            JsonObject q = Bank.question(r.st, id);
            if (q != null) out.add(Bank.knowledge(r.st, r.me(), q, a.answers));
        }
        return Reply.ok(out);
    }

    /** {exercise_id, question_id, answer, is_true} */
    static Reply doExercise(Req r) {
        JsonObject e = exerciseOf(r);
        if (e == null) return Reply.fail("练习不存在");
        return answer(r, r.me().exercises.get(J.s(e, "id")), J.strs(e, "questionIds"), J.s(e, "subjectId"));
    }

    static Reply syncExerciseTime(Req r) {
        JsonObject e = exerciseOf(r);
        Student.Attempt a = e == null ? null : r.me().exercises.get(J.s(e, "id"));
        if (a == null) return Reply.fail("请先开始练习");
        if (!a.ended) a.seconds += Math.max(0, Math.min(60, r.i("seconds", 0)));
        return Reply.ok(J.o("seconds", a.seconds));
    }

    static Reply endExercise(Req r) {
        JsonObject e = exerciseOf(r);
        Student.Attempt a = e == null ? null : r.me().exercises.get(J.s(e, "id"));
        if (a == null) return Reply.fail("请先开始练习");
        a.ended = true;
        return Reply.ok("提交成功", Bank.stat(r.st, J.strs(e, "questionIds"), a.answers));
    }

    /** {exercise_id} -> ExerciseResultBean */
    static Reply getExerciseResult(Req r) {
        JsonObject e = exerciseOf(r);
        Student.Attempt a = e == null ? null : r.me().exercises.get(J.s(e, "id"));
        if (a == null) return Reply.fail("暂无练习记录");
        return Reply.ok(Bank.stat(r.st, J.strs(e, "questionIds"), a.answers));
    }

    // ------------------------------------------------------------------ wrong-question and collection books

    /** {subjectId, [teachPlanId], page (-1 = all)} -> List<KnowledgeQuestionsBean>, newest first. */
    static Reply book(Req r, Map<String, Student.Kept> book) {
        List<Student.Kept> kept = new ArrayList<>(book.values());
        java.util.Collections.reverse(kept);
        List<JsonObject> list = new ArrayList<>();
        for (Student.Kept k : kept) {
            if (r.has("subjectId") && !k.subjectId.equals(r.p("subjectId"))) continue;
            JsonObject q = Bank.question(r.st, k.questionId);
            if (q != null) list.add(Bank.knowledge(r.st, r.me(), q, r.me().lastAnswers));
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : IndexApi.page(list, r.i("page", -1))) out.add(q);
        return Reply.ok(out);
    }

    /** {teachPlanId, subjectId, topic, qst_id, cctype 1 + exam_id | 2 + qstDat}: collects the question. */
    static Reply collect(Req r) {
        JsonObject q = Bank.question(r.st, r.p("qst_id"));
        if (q == null) return Reply.fail("题目不存在");
        String subjectId = J.s(q, "subjectId");
        r.me().collected.put(J.s(q, "id"), new Student.Kept(J.s(q, "id"), r.p("teachPlanId"), subjectId,
                r.has("topic") ? r.p("topic") : J.s(q, "questionTypeDesc"), System.currentTimeMillis()));
        return Reply.ok("已加入收藏", J.o("id", J.i(q, "id", 0), "is_collect", 1));
    }

    /** {teachPlanId, subjectId, topic, exam_id, qst_id}: files the question in the wrong-question book. */
    static Reply addWrong(Req r) {
        JsonObject q = Bank.question(r.st, r.p("qst_id"));
        if (q == null) return Reply.fail("题目不存在");
        if (!r.me().wrong.containsKey(J.s(q, "id"))) {
            r.me().wrong.put(J.s(q, "id"), new Student.Kept(J.s(q, "id"), r.p("teachPlanId"), J.s(q, "subjectId"),
                    r.has("topic") ? r.p("topic") : J.s(q, "questionTypeDesc"), System.currentTimeMillis()));
        }
        return Reply.ok("已加入错题本", null);
    }

    /** {id}: the question leaves the book. */
    static Reply unkeep(Req r, Map<String, Student.Kept> book, String msg) {
        if (book.remove(r.p("id")) == null) return Reply.fail("记录不存在");
        return Reply.ok(msg, null);
    }
}
