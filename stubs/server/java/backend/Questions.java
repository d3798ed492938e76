// Part of the stand-in backend (see StubServer): the past-years question sets, wrong questions and mock exams.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Questions {
    static void install(final StubServer s) {
        final JSONArray sets = s.data.getJSONArray("qus_sets");
        final JSONArray exams = s.data.getJSONArray("qus_exams");
        final JSONArray wrong = s.data.getJSONArray("qus_wrong");
        final JSONArray results = s.data.getJSONArray("qus_results");
        s.on("YearsQuestion/index", req -> {
            JSONArray list = new JSONArray();
            for (Object o : sets) {
                list.add(head((JSONObject) o));
            }
            return StubServer.ok(list);
        });
        s.on("YearsQuestion/questionList", req -> {
            JSONObject set = StubServer.find(sets, "id", req.json.getString("id"));
            if (set == null) {
                return StubServer.fail("题库不存在");
            }
            JSONArray list = new JSONArray();
            for (Object q : set.getJSONArray("questions")) {
                list.add(served((JSONObject) q));
            }
            return StubServer.ok(list);
        });
        s.on("YearsQuestion/addWrongQus", req -> {
            String uid = req.json.getString("uid");
            String qid = req.json.getString("q_id");
            if (s.user(uid) == null) {
                return StubServer.fail("请先登录");
            }
            if (question(sets, qid) == null) {
                return StubServer.fail("题目不存在");
            }
            if (StubServer.find(wrong, "uid", uid, "q_id", qid) == null) {
                JSONObject w = new JSONObject(true);
                w.put("uid", uid);
                w.put("q_id", qid);
                wrong.add(w);
            }
            return StubServer.ok("已加入错题本", null);
        });
        s.on("YearsQuestion/wrongIndex", req -> {
            String uid = req.json.getString("uid");
            if (s.user(uid) == null) {
                return StubServer.fail("请先登录");
            }
            JSONArray list = new JSONArray();
            for (Object o : sets) {
                if (!wrongOf((JSONObject) o, wrong, uid).isEmpty()) {
                    list.add(head((JSONObject) o));
                }
            }
            return StubServer.ok(list);
        });
        s.on("YearsQuestion/wrongList", req -> {
            String uid = req.json.getString("uid");
            JSONObject set = StubServer.find(sets, "id", req.json.getString("id"));
            if (s.user(uid) == null) {
                return StubServer.fail("请先登录");
            }
            if (set == null) {
                return StubServer.fail("题库不存在");
            }
            return StubServer.ok(wrongOf(set, wrong, uid));
        });
        s.on("YearsQuestion/exam", req -> {
            if (s.user(req.json.getString("uid")) == null) {
                return StubServer.fail("请先登录");
            }
            JSONArray list = new JSONArray();
            for (Object o : exams) {
                list.add(examHead((JSONObject) o));
            }
            JSONObject data = new JSONObject(true);
            data.put("msg", "");
            data.put("exam", list);
            return StubServer.ok(data);
        });
        s.on("YearsQuestion/examList", req -> {
            JSONObject exam = StubServer.find(exams, "id", req.json.getString("id"));
            if (s.user(req.json.getString("uid")) == null) {
                return StubServer.fail("请先登录");
            }
            if (exam == null) {
                return StubServer.fail("试卷不存在");
            }
            JSONArray list = new JSONArray();
            for (Object o : exam.getJSONArray("questions")) {
                JSONObject q = served(question(sets, ((JSONObject) o).getString("q_id")));
                q.put("score", ((JSONObject) o).getString("score"));
                list.add(q);
            }
            JSONObject data = new JSONObject(true);
            data.put("exam_name", exam.getString("exam_name"));
            data.put("exam", examHead(exam));
            data.put("question", list);
            return StubServer.ok(data);
        });
        s.on("YearsQuestion/submitExam", req -> {
            String uid = req.json.getString("uid");
            JSONObject exam = StubServer.find(exams, "id", req.json.getString("exam_id"));
            Object answers = req.json.get("question_list");
            if (s.user(uid) == null) {
                return StubServer.fail("请先登录");
            }
            if (exam == null) {
                return StubServer.fail("试卷不存在");
            }
            if (!(answers instanceof JSONArray)) {
                return StubServer.fail("答题数据格式错误");
            }
            int score = 0;
            for (Object o : (JSONArray) answers) {
                JSONObject q = StubServer.find(exam.getJSONArray("questions"), "q_id", ((JSONObject) o).getString("question_id"));
                if (q == null) {
                    return StubServer.fail("题目不在本试卷中");
                }
                if ("1".equals(((JSONObject) o).getString("is_true"))) {
                    score += q.getIntValue("score");
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("uid", uid);
            result.put("exam_id", exam.getString("id"));
            result.put("question_list", answers);
            result.put("score", String.valueOf(score));
            result.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            results.add(result);
            JSONObject data = examHead(exam);
            data.put("score", String.valueOf(score));
            return StubServer.ok("交卷成功", data);
        });
    }

    private static JSONObject head(JSONObject set) {
        JSONObject h = new JSONObject(true);
        h.put("id", set.getString("id"));
        h.put("q_title", set.getString("q_title"));
        return h;
    }

    private static JSONObject examHead(JSONObject exam) {
        JSONObject h = new JSONObject(true);
        for (String key : new String[]{"id", "exam_name", "total_score", "total_time"}) {
            h.put(key, exam.getString(key));
        }
        return h;
    }

    private static JSONObject question(JSONArray sets, String id) {
        for (Object set : sets) {
            JSONObject q = StubServer.find(((JSONObject) set).getJSONArray("questions"), "id", id);
            if (q != null) {
                return q;
            }
        }
        return null;
    }

    private static JSONArray wrongOf(JSONObject set, JSONArray wrong, String uid) {
        JSONArray list = new JSONArray();
        for (Object q : set.getJSONArray("questions")) {
            if (StubServer.find(wrong, "uid", uid, "q_id", ((JSONObject) q).getString("id")) != null) {
                list.add(served((JSONObject) q));
            }
        }
        return list;
    }

    /** A question as the app gets it: q_id beside id, picture names as addresses. */
    private static JSONObject served(JSONObject q) {
        JSONObject c = (JSONObject) q.clone();
        c.put("q_id", q.getString("id"));
        for (String key : new String[]{"q_pic", "a_pic"}) {
            c.put(key, q.containsKey(key) ? StubServer.pic(q.getString(key)) : "");
        }
        return c;
    }
}
