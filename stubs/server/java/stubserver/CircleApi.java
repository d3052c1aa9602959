// Part of the stand-in for the app's backend server (stubs/server): circle/* - the community: posts, topics,
// likes, comments, and the "my posts / related to me / my replies" lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class CircleApi {
    private CircleApi() {
    }

    static void register(Routes r) {
        r.student("circle/lists", CircleApi::lists);
        r.student("circle/getMyCircleLists", CircleApi::myCircleLists);
        r.student("circle/getMyRelatedLists", CircleApi::myRelatedLists);
        r.student("circle/getMyReplyLists", CircleApi::myReplyLists);
        r.student("circle/getCircleDetail", CircleApi::circleDetail);
        r.student("circle/getTopicLists", CircleApi::topicLists);
        r.student("circle/publish", CircleApi::publish);
        r.student("circle/addComment", CircleApi::addComment);
        r.student("circle/circleLaud", CircleApi::circleLaud);
    }

    static JsonObject post(State st, String id) {
        for (JsonObject p : st.posts) if (J.s(p, "id").equals(id)) return p;
        return null;
    }

    static JsonObject comment(State st, String id) {
        for (JsonObject c : st.postComments) if (J.s(c, "id").equals(id)) return c;
        return null;
    }

    /** {name, mobile (masked), head_pic} of the author: a student, or the seeded author of a seeded post. */
    static JsonObject userInfo(Req r, JsonObject item) {
        Student s = r.st.students.get(J.s(item, "student_id"));
        String mobile = s != null ? s.mobile : J.s(item, "mobile");
        String masked = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        return J.o("name", s != null ? s.name : J.s(item, "name"), "mobile", masked,
                "head_pic", r.url(s != null ? r.st.headPic(s) : J.s(item, "head_pic")));
    }

    static int commentCount(State st, String postId) {
        int n = 0;
        for (JsonObject c : st.postComments) if (J.s(c, "cid").equals(postId)) n++;
        return n;
    }

    static int laudCount(State st, JsonObject p) {
        int n = J.i(p, "laud_num", 0);
        for (Student s : st.students.values()) if (s.laudedPosts.contains(J.s(p, "id"))) n++;
        return n;
    }

    /** CircleListBean.ListsBean of a post. */
    static JsonObject postBean(Req r, JsonObject p) {
        JsonArray pics = new JsonArray();
        for (String u : J.strs(p, "picture")) pics.add(r.url(u));
        return J.o("id", J.i(p, "id", 0), "text", J.s(p, "text"), "picture", pics, "add_time", J.s(p, "add_time"),
                "comment_num", commentCount(r.st, J.s(p, "id")), "laud_num", laudCount(r.st, p),
                "isLaud", r.me().laudedPosts.contains(J.s(p, "id")) ? 1 : 0, "topic_id", J.i(p, "topic_id", 0),
                "userInfo", userInfo(r, p));
    }

    /** CircleListBean.ListsBean of a comment, with the post it belongs to (circleInfo). */
    static JsonObject commentBean(Req r, JsonObject c) {
        JsonObject p = post(r.st, J.s(c, "cid"));
        List<String> pics = J.strs(p, "picture");
        return J.o("id", J.i(p, "id", 0), "comment", J.s(c, "content"), "to_comment_id", J.i(c, "to_comment_id", 0),
                "add_time", J.s(c, "add_time"), "userInfo", userInfo(r, c),
                "circleInfo", J.o("text", J.s(p, "text"), "picture", pics.isEmpty() ? "" : r.url(pics.get(0))));
    }

    private static Reply listOf(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) out.add(items.get(i));
        return Reply.ok(J.o("lists", out));
    }

    /** {[topic_id]} -> CircleListBean: all posts (of a topic), newest first. */
    static Reply lists(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.st.posts) {
            if (r.has("topic_id") && !r.p("topic_id").equals("0") && !J.s(p, "topic_id").equals(r.p("topic_id"))) continue;
            out.add(postBean(r, p));
        }
        return listOf(out);
    }

    /** -> CircleListBean: the student's own posts. */
    static Reply myCircleLists(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.st.posts) if (J.s(p, "student_id").equals(r.me().id)) out.add(postBean(r, p));
        return listOf(out);
    }

    /** -> CircleListBean: others' comments on the student's posts and replies to the student's comments. */
    static Reply myRelatedLists(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.st.postComments) {
            if (J.s(c, "student_id").equals(r.me().id)) continue;
            JsonObject p = post(r.st, J.s(c, "cid"));
            JsonObject to = comment(r.st, J.s(c, "to_comment_id"));
            boolean onMine = p != null && J.s(p, "student_id").equals(r.me().id) && to == null;
            boolean toMe = to != null && J.s(to, "student_id").equals(r.me().id);
            if (p != null && (onMine || toMe)) out.add(commentBean(r, c));
        }
        return listOf(out);
    }

    /** -> CircleListBean: the comments the student wrote. */
    static Reply myReplyLists(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.st.postComments) {
            if (J.s(c, "student_id").equals(r.me().id) && post(r.st, J.s(c, "cid")) != null) out.add(commentBean(r, c));
        }
        return listOf(out);
    }

    /** {cid} -> CircleDetailBean: the post and its comments (commentList). */
    static Reply circleDetail(Req r) {
        JsonObject p = post(r.st, r.p("cid"));
        if (p == null) return Reply.fail("动态不存在");
        JsonObject o = postBean(r, p);
        JsonArray comments = new JsonArray();
        for (JsonObject c : r.st.postComments) {
            if (!J.s(c, "cid").equals(J.s(p, "id"))) continue;
            comments.add(J.o("id", J.i(c, "id", 0), "comment", J.s(c, "content"), "to_comment_id", J.i(c, "to_comment_id", 0),
                    "add_time", J.s(c, "add_time"), "userInfo", userInfo(r, c)));
        }
        o.add("commentList", comments);
        return Reply.ok(o);
    }

    /** -> TopicBean {lists[{id, name, join_num, view_num}]} */
    static Reply topicLists(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : J.objs(r.st.seed("circle"), "topics")) {
            int posts = 0;
            for (JsonObject p : r.st.posts) if (J.s(p, "topic_id").equals(J.s(t, "id"))) posts++;
            out.add(J.o("id", J.i(t, "id", 0), "name", J.s(t, "name"), "join_num", J.i(t, "join_num", 0) + posts,
                    "view_num", J.i(t, "view_num", 0)));
        }
        return Reply.ok(J.o("lists", out));
    }

    /** {data: {"text", "picture":[urls]}, topic_id (0 = none)} */
    static Reply publish(Req r) {
        JsonObject data;
        try {
            JsonElement e = JsonParser.parseString(r.p("data"));
            data = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            data = null;
        }
        if (data == null || J.s(data, "text").trim().isEmpty()) return Reply.fail("怎么也得说两个字吧~~");
        String topic = r.has("topic_id") ? r.p("topic_id") : "0";
        if (!topic.equals("0") && J.find(J.arr(r.st.seed("circle"), "topics"), "id", topic) == null) return Reply.fail("话题不存在");
        JsonArray pics = new JsonArray();
        for (String u : J.strs(data, "picture")) pics.add(u.startsWith(r.origin) ? u.substring(r.origin.length()) : u);
        JsonObject p = J.o("id", r.st.nextId(), "student_id", r.me().id, "text", J.s(data, "text").trim(), "picture", pics,
                "topic_id", topic, "laud_num", 0, "add_time", State.time(System.currentTimeMillis()));
        r.st.posts.add(p);
        return Reply.ok("发布成功", postBean(r, p));
    }

    /** {cid, content, [to_comment_id]} */
    static Reply addComment(Req r) {
        JsonObject p = post(r.st, r.p("cid"));
        if (p == null) return Reply.fail("动态不存在");
        String content = r.has("content") ? r.p("content") : r.p("comment");
        if (content.isEmpty()) return Reply.fail("请输入评论内容");
        String to = r.has("to_comment_id") ? r.p("to_comment_id") : "0";
        if (!to.equals("0") && comment(r.st, to) == null) return Reply.fail("评论不存在");
        JsonObject c = J.o("id", r.st.nextId(), "cid", J.s(p, "id"), "student_id", r.me().id, "content", content,
                "to_comment_id", to, "add_time", State.time(System.currentTimeMillis()));
        r.st.postComments.add(c);
        return Reply.ok("评论成功", null);
    }

    /** {cid} -> CircleLaudBean {isLaud}: toggles the student's like. */
    static Reply circleLaud(Req r) {
        JsonObject p = post(r.st, r.p("cid"));
        if (p == null) return Reply.fail("动态不存在");
        String id = J.s(p, "id");
        boolean now = !r.me().laudedPosts.remove(id);
        if (now) r.me().laudedPosts.add(id);
        return Reply.ok(now ? "点赞成功" : "已取消点赞", J.o("isLaud", now ? 1 : 0, "laud_num", laudCount(r.st, p)));
    }
}
