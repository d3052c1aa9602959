// Part of the stand-in for the app's backend server (stubs/server): Intopic/* - the older question bank.
// It shows the same questions (data/questions.json) in the older QuestionInfoBean shape: subjects come from the
// exam plan (data/plans.json, a major = a library), chapters are the exercises, test papers the papers.
// Answers arrive as right/wrong flags (istrue) only; the server keeps them per student.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class IntopicApi {
    private IntopicApi() {
    }

    static void register(Routes r) {
        r.student("Intopic/indexExt", IntopicApi::index);
        r.student("Intopic/showtk_kmlist", IntopicApi::kmlist);
        r.student("Intopic/showtk_kmlistNew", IntopicApi::kmlistNew);
        r.student("Intopic/adduserkm", IntopicApi::addUserKm);
        r.student("Intopic/deluserkm", IntopicApi::delUserKm);
        r.student("Intopic/get_sub_exams", IntopicApi::subExams);
        r.student("Intopic/showtk_detail", IntopicApi::detail);
        r.student("Intopic/everyorac", IntopicApi::everyorac);
        r.student("Intopic/gettestparer", IntopicApi::testPapers);
        r.student("Intopic/gettest_topic", IntopicApi::testTopic);
        r.student("Intopic/dorecord", IntopicApi::dorecord);
        r.student("Intopic/hand_paper", IntopicApi::handPaper);
        r.student("Intopic/collectionst", IntopicApi::collect);
        r.student("Intopic/cancelcollection", x -> cancel(x, x.me().oldCollected, "已取消收藏"));
        r.student("Intopic/mycollection", x -> byType(x, x.me().oldCollected));
        r.student("Intopic/mywrong", x -> byType(x, x.me().oldWrong));
        r.student("Intopic/cancelwrong", x -> cancel(x, x.me().oldWrong, "已移除错题"));
    }

    static final List<String> TYPES = Arrays.asList("单选题", "多选题", "判断题", "简答题", "阅读理解题", "完型填空题");

    /** 1 single, 2 multiple, 3 true/false, 4 written, 5 reading, 6 cloze (a passage and one choice); 0 = not shown in this bank (questions with children). */
    static int type(JsonObject q) {
        if (!J.strs(q, "children").isEmpty() || !J.s(q, "parent").isEmpty()) return 0;
        return TYPES.indexOf(J.s(q, "questionTypeDesc")) + 1;
    }

    static List<JsonObject> subjectQuestions(State st, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : J.objs(st.seed("questions"), "questions")) {
            if (J.s(q, "subjectId").equals(subjectId) && type(q) > 0) out.add(q);
        }
        return out;
    }

    /** The subjects of the exam plan: {subjectId, subjectName, major}, each once. */
    static List<JsonObject> subjects(State st) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject p : J.objs(st.seed("plans"), "plans")) {
            if (!out.containsKey(J.s(p, "subjectId"))) out.put(J.s(p, "subjectId"), p);
        }
        return new ArrayList<>(out.values());
    }

    static boolean bought(State st, Student s, String subjectId) {
        return !Bank.teachPlanOf(st, s, subjectId).isEmpty();
    }

    /** QuestionInfoBean of a question. */
    static JsonObject info(Req r, JsonObject q, int number) {
        JsonArray texts = new JsonArray();
        JsonArray options = new JsonArray();
        JsonArray rightPositions = new JsonArray();
        TreeSet<String> right = Bank.keys(J.s(q, "answer"));
        int rightPosition = -1;
        int i = 0;
        for (JsonObject it : J.objs(q, "answerItems")) {
            boolean isRight = Bank.isChoice(q) && right.contains(J.s(it, "answerKey"));
            texts.add(J.s(it, "answerText"));
            options.add(J.o("name", J.s(it, "answerKey"), "description", J.s(it, "answerText"), "isTrue", false));
            if (isRight) {
                rightPositions.add(i);
                if (rightPosition < 0) rightPosition = i;
            }
            i++;
        }
        String id = J.s(q, "id");
        boolean written = false;
        for (Student.Attempt a : r.me().oldTests.values()) if (a.answers.containsKey(id)) written = true;
        return J.o("number", number, "question_id", id, "id", id, "question_title", J.s(q, "topic"), "titleDisct", "",
                "right_answer", Bank.isChoice(q) ? String.join("", right) : J.s(q, "answer"), "right_position", rightPosition,
                "right_positions", rightPositions, "question_analysis", J.s(q, "analysis"), "is_write", written ? 1 : 0,
                "question_options", texts, "questionOptions", options, "question_type", type(q), "subject_id", J.s(q, "subjectId"),
                "difficulty", 3, "score", 2, "content", J.s(q, "material"), "translate", J.s(q, "translate"), "material_id", "",
                "is_collect", r.me().oldCollected.containsKey(id) ? 1 : 0, "topic_type", 1);
    }

    /** QuestionListBean.QuestionResourceBean list: the questions grouped by type. */
    static JsonArray grouped(Req r, List<JsonObject> questions) {
        JsonArray out = new JsonArray();
        int number = 1;
        for (int t = 1; t <= TYPES.size(); t++) {
            JsonArray infos = new JsonArray();
            for (JsonObject q : questions) if (type(q) == t) infos.add(info(r, q, number++));
            if (infos.size() > 0) out.add(J.o("question_type", t, "question_info", infos));
        }
        return out;
    }

    // ------------------------------------------------------------------ subjects

    /** -> ItemBankIndexBean {subTitle[{subject_id}]}: the subjects the student picked. */
    static Reply index(Req r) {
        JsonArray out = new JsonArray();
        for (String id : r.me().kmSubjects) out.add(J.o("subject_id", id));
        return Reply.ok(J.o("subTitle", out));
    }

    /** -> List<SubjectListBean> {library_name, kuarr[{subject_id, subject_name, is_buy}]} */
    static Reply kmlist(Req r) {
        Map<String, JsonArray> libs = new LinkedHashMap<>();
        for (JsonObject p : subjects(r.st)) {
            JsonArray k = libs.get(J.s(p, "major"));
            if (k == null) libs.put(J.s(p, "major"), k = new JsonArray());
            k.add(J.o("subject_id", J.s(p, "subjectId"), "subject_name", J.s(p, "subjectName"),
                    "is_buy", bought(r.st, r.me(), J.s(p, "subjectId")) ? 1 : 0));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : libs.entrySet()) out.add(J.o("library_name", e.getKey(), "kuarr", e.getValue()));
        return Reply.ok(out);
    }

    /** {keywords, page} -> QuestionBankBean {ad_info{links, images}, subject_info[{library_name, kuarr[{classFont, classImage}]}]} */
    static Reply kmlistNew(Req r) {
        Map<String, JsonArray> libs = new LinkedHashMap<>();
        for (JsonObject p : subjects(r.st)) {
            if (r.has("keywords") && !J.s(p, "subjectName").contains(r.p("keywords")) && !J.s(p, "major").contains(r.p("keywords"))) continue;
            JsonArray k = libs.get(J.s(p, "major"));
            if (k == null) libs.put(J.s(p, "major"), k = new JsonArray());
            k.add(J.o("classFont", J.s(p, "subjectName"), "classImage", r.url("/static/course-1.png"), "subject_id", J.s(p, "subjectId")));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : libs.entrySet()) groups.add(J.o("library_name", e.getKey(), "kuarr", e.getValue()));
        JsonObject ad = J.obj(r.st.seed("catalog"), "ad_info");
        return Reply.ok(J.o("ad_info", J.o("links", r.url("/page/info/guide"), "images", r.url(J.s(ad, "images"))),
                "subject_info", J.a(IndexApi.page(groups, r.i("page", 1)))));
    }

    static boolean subjectExists(State st, String id) {
        for (JsonObject p : subjects(st)) if (J.s(p, "subjectId").equals(id)) return true;
        return false;
    }

    static Reply addUserKm(Req r) {
        if (!subjectExists(r.st, r.p("subid"))) return Reply.fail("科目不存在");
        r.me().kmSubjects.add(r.p("subid"));
        return Reply.ok("添加成功", null);
    }

    static Reply delUserKm(Req r) {
        if (!r.me().kmSubjects.remove(r.p("subid"))) return Reply.fail("未添加该科目");
        return Reply.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ chapters, papers, daily practice

    static JsonArray chapters(Req r, String subjectId, boolean may) {
        JsonArray out = new JsonArray();
        for (JsonObject e : Bank.exercises(r.st)) {
            if (!J.s(e, "subjectId").equals(subjectId)) continue;
            Student.Attempt a = r.me().oldTests.get(J.s(e, "id"));
            out.add(J.o("exam_id", J.i(e, "id", 0), "exam_name", J.s(e, "name"), "qst_count", J.strs(e, "questionIds").size(),
                    "writed_count", a == null ? 0 : a.answers.size(), "can_write", may || J.s(e, "free").equals("true") ? 1 : 2));
        }
        return out;
    }

    /** {subject_id} -> ItemBankIndexBean.SubInfoBean {sub_can_write 1/2, ad_info, chapter_exam_info[]} */
    static Reply subExams(Req r) {
        String sid = r.p("subject_id");
        if (!subjectExists(r.st, sid)) return Reply.fail("科目不存在");
        boolean may = bought(r.st, r.me(), sid);
        return Reply.ok(J.o("sub_can_write", may ? 1 : 2, "ad_info", J.o("images", r.url(J.s(J.obj(r.st.seed("catalog"), "ad_info"), "images"))),
                "chapter_exam_info", chapters(r, sid, may)));
    }

    /** {library_id, subject_id, classFont} -> QuestionDetailBean */
    static Reply detail(Req r) {
        String sid = r.p("subject_id");
        if (!subjectExists(r.st, sid)) return Reply.fail("科目不存在");
        String goodsId = "";
        String image = "";
        for (JsonObject g : GoodsApi.allGoods(r.st)) {
            if (J.s(J.obj(g, "qstLib"), "subject_id").equals(sid)) {
                goodsId = J.s(g, "goods_id");
                image = J.s(g, "images");
            }
        }
        boolean may = bought(r.st, r.me(), sid);
        String name = "";
        for (JsonObject p : subjects(r.st)) if (J.s(p, "subjectId").equals(sid)) name = J.s(p, "subjectName");
        return Reply.ok(J.o("goods_id", goodsId, "sub_can_write", may ? 1 : 2,
                "course_info", J.o("course_name", name, "course_image", r.url(image), "classFont", r.has("classFont") ? r.p("classFont") : name),
                "chapter_exam_info", chapters(r, sid, may)));
    }

    /** {subid} -> QuestionListBean: today's practice - up to 5 questions of the subject, rotating by date. */
    static Reply everyorac(Req r) {
        List<JsonObject> all = subjectQuestions(r.st, r.p("subid"));
        List<JsonObject> today = new ArrayList<>();
        int start = all.isEmpty() ? 0 : (int) (System.currentTimeMillis() / 86400000L % all.size());
        for (int i = 0; i < Math.min(5, all.size()); i++) today.add(all.get((start + i) % all.size()));
        return Reply.ok(J.o("question_resource", grouped(r, today)));
    }

    /** {subid, type 1 mock / 2 past} -> List<TestPaperBean> {exam_id, exam_name, belong_area, count} */
    static Reply testPapers(Req r) {
        String want = r.p("type").equals("2") ? "58" : "57";
        JsonArray out = new JsonArray();
        for (JsonObject p : Bank.papers(r.st)) {
            if (!J.s(p, "subjectId").equals(r.p("subid")) || !J.s(p, "type").equals(want)) continue;
            out.add(J.o("exam_id", J.i(p, "id", 0), "exam_name", J.s(p, "name"), "belong_area", "全国",
                    "count", Bank.paperQuestionIds(p).size()));
        }
        return Reply.ok(out);
    }

    /** The question ids of an exam id: a chapter (exercise) or a paper. */
    static List<String> examQuestionIds(State st, String examId) {
        JsonObject e = Bank.exercise(st, examId);
        if (e != null) return J.strs(e, "questionIds");
        JsonObject p = Bank.paper(st, examId);
        return p == null ? null : Bank.paperQuestionIds(p);
    }

    /** {exam_id, subject_id} -> TestBean {count, qst_data[QuestionInfoBean]} */
    static Reply testTopic(Req r) {
        List<String> ids = examQuestionIds(r.st, r.p("exam_id"));
        if (ids == null) return Reply.fail("试卷不存在");
        JsonObject item = Bank.exercise(r.st, r.p("exam_id"));
        if (item == null) item = Bank.paper(r.st, r.p("exam_id"));
        if (!Bank.mayUse(r.st, r.me(), item)) return Reply.fail("请购买相关课程");
        JsonArray out = new JsonArray();
        int n = 1;
        for (String id : ids) {
            JsonObject q = Bank.question(r.st, id);
            if (q != null && type(q) > 0) out.add(info(r, q, n++));
        }
        return Reply.ok(J.o("count", out.size(), "qst_data", out));
    }

    /** {question_id, subject_id, istrue 1/2, [exam_id]}: keeps the result; a wrong one goes into the wrong book. */
    static Reply dorecord(Req r) {
        JsonObject q = Bank.question(r.st, r.p("question_id"));
        if (q == null) return Reply.fail("题目不存在");
        String isTrue = r.p("istrue").equals("1") ? "1" : "2";
        String exam = r.has("exam_id") ? r.p("exam_id") : "practice";
        Student.Attempt a = r.me().oldTests.get(exam);
        if (a == null) r.me().oldTests.put(exam, a = new Student.Attempt(exam));
        a.answers.put(J.s(q, "id"), new Student.Answer("", isTrue, System.currentTimeMillis()));
        if (isTrue.equals("2")) {
            r.me().oldWrong.put(J.s(q, "id"), new Student.Kept(J.s(q, "id"), "", J.s(q, "subjectId"), J.s(q, "questionTypeDesc"), System.currentTimeMillis()));
        }
        return Reply.ok("记录成功", null);
    }

    /** {exam_id} -> HandPaperBean {right_percent, write_count, error_count} */
    static Reply handPaper(Req r) {
        Student.Attempt a = r.me().oldTests.get(r.p("exam_id"));
        if (a == null) return Reply.fail("暂无答题记录");
        int wrong = 0;
        for (Student.Answer x : a.answers.values()) if (!x.isTrue.equals("1")) wrong++;
        int written = a.answers.size();
        a.ended = true;
        return Reply.ok(J.o("right_percent", String.valueOf(written == 0 ? 0 : Math.round((written - wrong) * 100.0 / written)),
                "write_count", String.valueOf(written), "error_count", String.valueOf(wrong)));
    }

    // ------------------------------------------------------------------ collections and wrong questions

    /** {question_id, subject_id} */
    static Reply collect(Req r) {
        JsonObject q = Bank.question(r.st, r.p("question_id"));
        if (q == null) return Reply.fail("题目不存在");
        r.me().oldCollected.put(J.s(q, "id"), new Student.Kept(J.s(q, "id"), "", J.s(q, "subjectId"), J.s(q, "questionTypeDesc"), System.currentTimeMillis()));
        return Reply.ok("收藏成功", null);
    }

    /** {question_id} */
    static Reply cancel(Req r, Map<String, Student.Kept> book, String msg) {
        if (book.remove(r.p("question_id")) == null) return Reply.fail("记录不存在");
        return Reply.ok(msg, null);
    }

    /** {subject_id} -> List<QuestionListBean.QuestionResourceBean> of the book, grouped by type. */
    static Reply byType(Req r, Map<String, Student.Kept> book) {
        List<JsonObject> qs = new ArrayList<>();
        for (Student.Kept k : book.values()) {
            if (r.has("subject_id") && !k.subjectId.equals(r.p("subject_id"))) continue;
            JsonObject q = Bank.question(r.st, k.questionId);
            if (q != null && type(q) > 0) qs.add(q);
        }
        return Reply.ok(grouped(r, qs));
    }

    /** UserCenter/my_collection type 3 -> List<QuestionCollBean> {subject_name, qst_info[{question_type, lenth, question_info}]} */
    static Reply collectionBySubject(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : subjects(r.st)) {
            List<JsonObject> qs = new ArrayList<>();
            for (Student.Kept k : r.me().oldCollected.values()) {
                JsonObject q = Bank.question(r.st, k.questionId);
                if (q != null && type(q) > 0 && k.subjectId.equals(J.s(p, "subjectId"))) qs.add(q);
            }
            if (qs.isEmpty()) continue;
            JsonArray groups = grouped(r, qs);
            for (JsonObject g : J.objs(groups)) g.addProperty("lenth", J.arr(g, "question_info").size());
            out.add(J.o("subject_name", J.s(p, "subjectName"), "qst_info", groups));
        }
        return Reply.ok(out);
    }
}
