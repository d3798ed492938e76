// Part of the stand-in backend (see StubServer): the lessons and their videos. A lesson's videos play in
// full only for a user with a paid order of goods whose lesson_id is that lesson; others get the preview.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Lessons {
    static void install(final StubServer s) {
        final JSONArray lessons = s.data.getJSONArray("lessons");
        s.on("YearsQuestion/curriculumVideo", req -> {
            if (s.user(req.json.getString("uid")) == null) {
                return StubServer.fail("请先登录");
            }
            JSONArray out = new JSONArray();
            for (Object o : lessons) {
                JSONObject l = (JSONObject) o;
                JSONObject b = new JSONObject(true);
                b.put("id", l.getString("id"));
                b.put("title", l.getString("title"));
                b.put("image", StubServer.pic(l.getString("image")));
                out.add(b);
            }
            return StubServer.ok(out);
        });
        s.on("YearsQuestion/videoList", req -> {
            String uid = req.json.getString("uid");
            if (s.user(uid) == null) {
                return StubServer.fail("请先登录");
            }
            JSONObject lesson = StubServer.find(lessons, "id", req.json.getString("id"));
            if (lesson == null) {
                return StubServer.fail("课程不存在");
            }
            JSONArray out = new JSONArray();
            for (Object o : lesson.getJSONArray("videos")) {
                JSONObject v = (JSONObject) ((JSONObject) o).clone();
                v.put("video_pic", StubServer.pic(v.getString("video_pic")));
                out.add(v);
            }
            return StubServer.ok(bought(s, uid, lesson.getString("id")) ? "" : "您还未购买该课程，只能试看前30秒", out);
        });
    }

    private static boolean bought(StubServer s, String uid, String lessonId) {
        for (Object o : s.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject goods = StubServer.find(s.data.getJSONArray("goods"), "id", order.get("id"));
            if (uid.equals(order.getString("uid")) && "1".equals(order.getString("paid"))
                    && goods != null && lessonId.equals(goods.getString("lesson_id"))) {
                return true;
            }
        }
        return false;
    }
}
