// Part of the stand-in for the app's backend server (stubs/server): one student account and everything the
// server keeps for it (profile, exam plan, addresses, collections, answers).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Student {
    /** One answer given to a question. */
    static final class Answer {
        final String answer;
        /** "1" right, "2" wrong, "" not scorable (free text). */
        final String isTrue;
        final long time;

        Answer(String answer, String isTrue, long time) {
            this.answer = answer;
            this.isTrue = isTrue;
            this.time = time;
        }
    }

    /** The student's sitting of one paper (exam) or one exercise. */
    static final class Attempt {
        final String id;
        final Map<String, Answer> answers = new LinkedHashMap<>();
        int seconds;
        boolean ended;

        Attempt(String id) {
            this.id = id;
        }
    }

    /** A question kept in the wrong-question or collection book. */
    static final class Kept {
        final String questionId;
        final String teachPlanId;
        final String subjectId;
        final String topic;
        final long time;

        Kept(String questionId, String teachPlanId, String subjectId, String topic, long time) {
            this.questionId = questionId;
            this.teachPlanId = teachPlanId;
            this.subjectId = subjectId;
            this.topic = topic;
            this.time = time;
        }
    }

    final String id;
    String mobile;
    String password = "";
    String name;
    /** "1" male, "2" female, "3" not told */
    String sex = "3";
    String headPic = "";
    String signature = "";
    final long created;

    // exam profile (Index/saveZkUserInfo)
    String city = "";
    String school = "";
    String major = "";
    String education = "";
    String examStatus = "";
    String reason = "";
    String selfTag = "";
    String type = "";
    /** exam-plan ids the student registered for (Index/addBk) */
    final Set<String> bk = new LinkedHashSet<>();

    final List<JsonObject> addresses = new ArrayList<>();
    final Set<String> collectedGoods = new LinkedHashSet<>();
    final Set<String> collectedVideos = new LinkedHashSet<>();
    final Map<String, String> lastClick = new LinkedHashMap<>();
    /** small settings without a field of their own (pop-up closed, target choices...) */
    final Map<String, String> extra = new LinkedHashMap<>();
    final Map<String, Integer> viewHistory = new LinkedHashMap<>();

    final Map<String, Attempt> exams = new LinkedHashMap<>();
    final Map<String, Attempt> exercises = new LinkedHashMap<>();
    /** latest answer per question id, whatever paper or exercise it came from */
    final Map<String, Answer> lastAnswers = new LinkedHashMap<>();
    final Map<String, Kept> wrong = new LinkedHashMap<>();
    final Map<String, Kept> collected = new LinkedHashMap<>();

    // old question bank (Intopic/*)
    final Set<String> kmSubjects = new LinkedHashSet<>();
    final Map<String, Kept> oldCollected = new LinkedHashMap<>();
    final Map<String, Kept> oldWrong = new LinkedHashMap<>();
    final Map<String, Attempt> oldTests = new LinkedHashMap<>();

    final Set<String> laudedPosts = new LinkedHashSet<>();

    Student(String id, String mobile, long created) {
        this.id = id;
        this.mobile = mobile;
        this.created = created;
        this.name = "学员" + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile);
    }

    public String id() {
        return id;
    }

    public String mobile() {
        return mobile;
    }

    public String name() {
        return name;
    }

    public String major() {
        return major;
    }

    public String city() {
        return city;
    }

    public String reason() {
        return reason;
    }

    public String selfTag() {
        return selfTag;
    }
}
