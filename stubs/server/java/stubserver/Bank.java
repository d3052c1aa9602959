// Part of the stand-in for the app's backend server (stubs/server): the question bank of the course products
// (data/questions.json) - questions, papers, exercises - and the scoring of answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Bank {
    private Bank() {
    }

    static JsonObject question(State st, String id) {
        return J.find(J.arr(st.seed("questions"), "questions"), "id", id);
    }

    static JsonObject paper(State st, String id) {
        return J.find(J.arr(st.seed("questions"), "papers"), "id", id);
    }

    static JsonObject exercise(State st, String id) {
        return J.find(J.arr(st.seed("questions"), "exercises"), "id", id);
    }

    static List<JsonObject> papers(State st) {
        return J.objs(st.seed("questions"), "papers");
    }

    static List<JsonObject> exercises(State st) {
        return J.objs(st.seed("questions"), "exercises");
    }

    /** The top-level question ids of a paper, group by group. */
    static List<String> paperQuestionIds(JsonObject paper) {
        List<String> ids = new ArrayList<>();
        for (JsonObject g : J.objs(paper, "groups")) ids.addAll(J.strs(g, "questionIds"));
        return ids;
    }

    static boolean isChoice(JsonObject q) {
        String t = J.s(q, "questionTypeDesc");
        return t.contains("单选") || t.contains("判断") || t.contains("多选") || t.contains("不定项");
    }

    /** The question ids an answer may be given to within the given top-level questions (their children included). */
    static boolean answerable(State st, List<String> topIds, String qid) {
        if (topIds.contains(qid)) return true;
        for (String id : topIds) {
            JsonObject q = question(st, id);
            if (q != null && J.strs(q, "children").contains(qid)) return true;
        }
        return false;
    }

    /**
     * Scores an answer: "1" right, "2" wrong. Choice questions compare the set of option keys ("A_C" = {A, C});
     * written answers are right when they contain every key point listed in "keywords", or, without key points,
     * when they equal the reference answer (ignoring blanks and punctuation).
     */
    static String score(JsonObject q, String answer) {
        if (isChoice(q)) {
            return keys(answer).equals(keys(J.s(q, "answer"))) && !keys(answer).isEmpty() ? "1" : "2";
        }
        String given = plain(answer);
        if (given.isEmpty()) return "2";
        List<String> kws = J.strs(q, "keywords");
        if (!kws.isEmpty()) {
            for (String k : kws) if (!given.contains(plain(k))) return "2";
            return "1";
        }
        return given.equals(plain(J.s(q, "answer"))) ? "1" : "2";
    }

    static TreeSet<String> keys(String answer) {
        TreeSet<String> set = new TreeSet<>();
        for (char c : answer.toUpperCase().toCharArray()) if (c >= 'A' && c <= 'Z') set.add(String.valueOf(c));
        return set;
    }

    private static String plain(String s) {
        return s == null ? "" : s.replaceAll("[\\s\\p{Punct}，。、；：！？“”‘’（）《》]", "").toLowerCase();
    }

    /** "1" right, "2" wrong, "" not answered, for a top-level question given the answers (a parent: all its children). */
    static String result(State st, JsonObject q, Map<String, Student.Answer> answers) {
        List<String> children = J.strs(q, "children");
        if (children.isEmpty()) {
            Student.Answer a = answers.get(J.s(q, "id"));
            return a == null ? "" : a.isTrue;
        }
        boolean any = false;
        boolean allRight = true;
        for (String c : children) {
            Student.Answer a = answers.get(c);
            if (a != null) any = true;
            if (a == null || !a.isTrue.equals("1")) allRight = false;
        }
        return any ? (allRight ? "1" : "2") : "";
    }

    /** ExamResultBean / ExerciseResultBean {stat:{total, correctNum, wrongNum}} over the top-level questions. */
    static JsonObject stat(State st, List<String> topIds, Map<String, Student.Answer> answers) {
        int right = 0;
        int wrong = 0;
        for (String id : topIds) {
            JsonObject q = question(st, id);
            if (q == null) continue;
            String res = result(st, q, answers);
            if (res.equals("1")) right++;
            else if (res.equals("2")) wrong++;
        }
        int total = topIds.size();
        return J.o("stat", J.o("total", total, "correctNum", right, "wrongNum", wrong),
                "accuracy", total == 0 ? 0 : Math.round(right * 100.0 / total), "unanswered", total - right - wrong);
    }

    /**
     * One question as the app's KnowledgeQuestionsBean, with the student's answers (attempt answers or, for the
     * wrong/collection books, the last answers) and whether it is collected (1) or not (2).
     */
    static JsonObject knowledge(State st, Student s, JsonObject q, Map<String, Student.Answer> answers) {
        String id = J.s(q, "id");
        JsonObject o = J.o("id", J.i(q, "id", 0), "questionTypeDesc", J.s(q, "questionTypeDesc"), "topic", J.s(q, "topic"),
                "analysis", J.s(q, "analysis"), "answer", J.s(q, "answer"));
        JsonArray items = new JsonArray();
        TreeSet<String> right = keys(J.s(q, "answer"));
        for (JsonObject it : J.objs(q, "answerItems")) {
            String key = J.s(it, "answerKey");
            items.add(J.o("answerKey", key, "answerText", J.s(it, "answerText"), "right", isChoice(q) && right.contains(key)));
        }
        o.add("answerItems", items);
        JsonArray children = new JsonArray();
        for (String cid : J.strs(q, "children")) {
            JsonObject c = question(st, cid);
            if (c == null) continue;
            JsonObject co = J.o("id", J.i(c, "id", 0), "topic", J.s(c, "topic"), "analysis", J.s(c, "analysis"),
                    "answer", J.s(c, "answer"));
            addUserAnswer(co, answers.get(cid));
            children.add(co);
        }
        o.add("childList", children);
        o.addProperty("is_collect", s.collected.containsKey(id) ? 1 : 2);
        String res = result(st, q, answers);
        if (J.strs(q, "children").isEmpty()) {
            addUserAnswer(o, answers.get(id));
        } else {
            o.addProperty("isUserAnswer", res.isEmpty() ? 0 : 1);
        }
        o.addProperty("answerCardState", res.equals("1") ? 2 : res.equals("2") ? 3 : 4);
        return o;
    }

    private static void addUserAnswer(JsonObject o, Student.Answer a) {
        o.addProperty("isUserAnswer", a == null ? 0 : 1);
        if (a != null) o.add("userAnswer", J.o("answer", a.answer, "is_true", a.isTrue));
    }

    /** The subject's products the student paid for decide the teach plan a wrong/collected question is filed under. */
    static String teachPlanOf(State st, Student s, String subjectId) {
        for (JsonObject p : MsProductApi.products(st)) {
            if (!J.s(p, "subjectId").equals(subjectId)) continue;
            Order o = st.paidProductOrder(s, J.s(p, "ms_id"));
            if (o != null) return o.teachPlanId;
        }
        return "";
    }

    /** Whether the student may open the subject's papers and exercises: a free item, or a paid course of the subject. */
    static boolean mayUse(State st, Student s, JsonObject item) {
        if (J.s(item, "free").equals("true")) return true;
        return !teachPlanOf(st, s, J.s(item, "subjectId")).isEmpty();
    }
}
