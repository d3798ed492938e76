/*
 * Robolectric tests drive the question-practice screens against a StubServer: the past-year paper,
 * the wrong-question set and the mock exam. Each goes from its list through answering to its
 * results page and back to a fresh attempt, and a further test checks the toasts shown for a
 * missing login and an unknown paper. The click helpers run the main looper after each click, so
 * queued work finishes before the asserts. answer() picks an option on the current ViewPager page
 * and advances the clock by 400 ms. next() takes the Intent the previous screen started, checks
 * its target and "id" extra, and builds that activity from it.
 */
package com.gz.gmjkhlw.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.StubServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.other.BigPicActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    /**
     * The server returned by reset(), kept so tests can read what the app posted to it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHelper.reset();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted before the caller
     * asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row view is passed as null, and the position doubles as the row id.
     */
    private static void row(Activity a, int id, int pos) {
        ((AdapterView<?>) a.findViewById(id)).performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an option on the page shown; a right answer moves on after 300 ms. */
    private static View answer(Activity a, int vpId, int option) {
        ViewPager vp = a.findViewById(vpId);
        // instantiateItem is used only to reach the fragment of the page currently shown, so the
        // option list clicked is the one on screen.
        View page = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        ((AdapterView<?>) page.findViewById(R.id.fqus_lv)).performItemClick(null, option, option);
        // 400 ms is longer than the 300 ms delay noted above, so a right answer has already moved
        // the pager by the time this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return page;
    }

    /**
     * A null id skips the extra check, for callers that don't assert an id.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls, String id) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (id != null) {
            assertEquals(id, i.getStringExtra("id"));
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Holds the server's lock while scanning qus_wrong. It returns true on the first entry
     * matching both uid and q_id, and false if none matches.
     */
    private boolean wrong(String uid, String qid) {
        synchronized (server) {
            for (Object o : server.data.getJSONArray("qus_wrong")) {
                if (uid.equals(((JSONObject) o).getString("uid")) && qid.equals(((JSONObject) o).getString("q_id"))) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void pastYearsSet() throws Exception {
        // member() returns the uid that wrong() later matches against the recorded wrong answers.
        String uid = TestHelper.member("13700000071", "e14fcd72fc01736928c70c08a0328de5");
        HisQusListActivity list = Robolectric.buildActivity(HisQusListActivity.class).setup().get();
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.hisqus_lv);
        TestHelper.until(() -> lv.getCount() == 3);
        assertEquals("2022年护理学基础真题", ((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());
        row(list, R.id.hisqus_lv, 0);
        // Row 0 opens paper "1". "/4" in the total label means its four questions have loaded.
        HisQusActivity qus = next(list, HisQusActivity.class, "1");
        TestHelper.until(() -> "/4".equals(text(qus, R.id.qus_tv_all)));

        // Trace: option 1 on question 1 is right, so the right count becomes 1 and the position
        // moves to 2. Option 0 on question 2 is wrong: the wrong count becomes 1, the answered
        // count becomes 2, and the same page shows the answer panel with B and its reason. The
        // wrong answer is then recorded on the server as question 102.
        answer(qus, R.id.qus_vp, 1);
        assertEquals("1", text(qus, R.id.qus_tv_yes));
        assertEquals("2", text(qus, R.id.qus_tv_pos));
        View page = answer(qus, R.id.qus_vp, 0);
        assertEquals("1", text(qus, R.id.qus_tv_no));
        assertEquals("2", text(qus, R.id.qus_tv_overnum));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fqus_ll_answer).getVisibility());
        assertEquals("正确答案: B", ((TextView) page.findViewById(R.id.fqus_tv_answer)).getText().toString());
        assertEquals("口温测量3分钟，腋温测量10分钟。", ((TextView) page.findViewById(R.id.fqus_tv_reason)).getText().toString());
        TestHelper.until(() -> wrong(uid, "102"));

        // Grid cell 3 jumps to question 4; last and next then step back to 3 and forward to 4
        // again.
        row(qus, R.id.qus_gv, 3);
        assertEquals("4", text(qus, R.id.qus_tv_pos));
        click(qus, R.id.last);
        assertEquals("3", text(qus, R.id.qus_tv_pos));
        click(qus, R.id.next);
        assertEquals("4", text(qus, R.id.qus_tv_pos));

        // Returns to question 1. Tapping its image starts BigPicActivity with the picture URL
        // built by StubServer.pic, and after a back press and 2 s of clock that activity is
        // finishing.
        row(qus, R.id.qus_gv, 0);
        ViewPager vp = (ViewPager) qus.findViewById(R.id.qus_vp);
        ((Fragment) vp.getAdapter().instantiateItem(vp, 0)).getView().findViewById(R.id.fqus_iv_qus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent big = shadowOf(qus).getNextStartedActivity();
        assertEquals(BigPicActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(StubServer.pic("q1.png"), big.getStringExtra("img"));
        BigPicActivity bigPic = Robolectric.buildActivity(BigPicActivity.class, big).setup().get();
        TestHelper.until(() -> ((ImageView) bigPic.findViewById(R.id.img)).getDrawable() != null);
        bigPic.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bigPic.isFinishing());

        // Submitting shows 1 right and 1 wrong out of 4. The button on the results page reopens
        // paper 1 with the answered count back at 0.
        click(qus, R.id.qus_bt);
        HisOverActivity over = next(qus, HisOverActivity.class, "1");
        assertEquals("1", text(over, R.id.over_tv_yes));
        assertEquals("1", text(over, R.id.over_tv_no));
        assertEquals("/4", text(over, R.id.over_tv_allnum));
        assertEquals("总分4分，不含主观题", text(over, R.id.over_tv_allscore));
        click(over, R.id.over_bt);
        HisQusActivity again = next(over, HisQusActivity.class, "1");
        TestHelper.until(() -> "/4".equals(text(again, R.id.qus_tv_all)));
        assertEquals("0", text(again, R.id.qus_tv_overnum));
    }

    @Test
    public void wrongQuestions() throws Exception {
        String uid = TestHelper.member("13700000072", "e14fcd72fc01736928c70c08a0328de5");
        // Two wrong answers (201 and 203) are recorded for the member, so the wrong-question list
        // shows one paper, id "2", with two questions.
        for (String q : new String[]{"201", "203"}) {
            TestHelper.post("YearsQuestion/addWrongQus", "{\"q_id\":\"" + q + "\",\"uid\":\"" + uid + "\"}");
        }
        WrongQusListActivity list = Robolectric.buildActivity(WrongQusListActivity.class).setup().get();
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.hisqus_lv);
        TestHelper.until(() -> lv.getCount() == 1);
        assertEquals("2023年护理学基础真题", ((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());
        row(list, R.id.hisqus_lv, 0);
        WrongQusActivity qus = next(list, WrongQusActivity.class, "2");
        TestHelper.until(() -> "/2".equals(text(qus, R.id.qus_tv_all)));
        assertEquals("/2", text(qus, R.id.qus_tv_allnum));

        // Option 2 is right and moves to position 2 with one answered. Option 0 brings the
        // answered count to 2, and the results page then reports one right and one wrong.
        answer(qus, R.id.qus_vp, 2);
        assertEquals("2", text(qus, R.id.qus_tv_pos));
        assertEquals("1", text(qus, R.id.qus_tv_overnum));
        answer(qus, R.id.qus_vp, 0);
        assertEquals("2", text(qus, R.id.qus_tv_overnum));

        click(qus, R.id.qus_bt);
        WrongOverActivity over = next(qus, WrongOverActivity.class, "2");
        assertEquals("1", text(over, R.id.over_tv_yes));
        assertEquals("1", text(over, R.id.over_tv_no));
        assertEquals("/2", text(over, R.id.over_tv_allnum));
        click(over, R.id.over_bt);
        WrongQusActivity again = next(over, WrongQusActivity.class, "2");
        TestHelper.until(() -> "/2".equals(text(again, R.id.qus_tv_all)));
        assertEquals("0", text(again, R.id.qus_tv_overnum));
    }

    @Test
    public void mockExam() throws Exception {
        String uid = TestHelper.member("13700000073", "e14fcd72fc01736928c70c08a0328de5");
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.exam_lv);
        // The exam list holds two exams; the first shows 100 points and 60 minutes.
        TestHelper.until(() -> lv.getCount() == 2);
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("总分：100分", ((TextView) first.findViewById(R.id.item_exam_tv_score)).getText().toString());
        assertEquals("考试时间：60分钟", ((TextView) first.findViewById(R.id.item_exam_tv_time)).getText().toString());
        row(list, R.id.exam_lv, 0);
        ExamActivity exam = next(list, ExamActivity.class, "1");
        TestHelper.until(() -> "/4".equals(text(exam, R.id.exam_tv_all)));
        assertEquals("护理学基础模拟考试（一）", text(exam, R.id.exam_tv_title));

        // Right on question 1, then wrong on question 2, which is recorded as question 102.
        answer(exam, R.id.exam_vp, 1);
        answer(exam, R.id.exam_vp, 0);
        TestHelper.until(() -> wrong(uid, "102"));
        click(exam, R.id.exam_bt);
        // The test waits until submitting has started the next activity, then reads the newest
        // qus_results entry. A score of 25 is one right out of four questions on a 100-point exam.
        // is_true holds 1 for right, 0 for wrong and 2 for each of the two unanswered questions.
        TestHelper.until(() -> shadowOf(exam).peekNextStartedActivity() != null);
        JSONObject result;
        synchronized (server) {
            JSONArray results = server.data.getJSONArray("qus_results");
            result = results.getJSONObject(results.size() - 1);
        }
        assertEquals(uid, result.getString("uid"));
        assertEquals("25", result.getString("score"));
        JSONArray sent = result.getJSONArray("question_list");
        assertEquals("[\"1\",\"0\",\"2\",\"2\"]", JSONArray.toJSONString(sent.stream().map(o -> ((JSONObject) o).getString("is_true")).toArray()));

        // The result screen repeats the score of 25 and the answered count of 2; its button
        // restarts exam "1".
        ExamOverActivity over = next(exam, ExamOverActivity.class, null);
        assertEquals("25", text(over, R.id.over_tv_score));
        assertEquals("总分100分，不含主观题", text(over, R.id.over_tv_allscore));
        assertEquals("2", text(over, R.id.over_tv_overnum));
        click(over, R.id.over_bt);
        ExamActivity again = next(over, ExamActivity.class, "1");
        TestHelper.until(() -> "护理学基础模拟考试（一）".equals(text(again, R.id.exam_tv_title)));
    }

    @Test
    public void errorsAreShown() throws Exception {
        // No member is logged in. The paper must reload after the activity is recreated. A wrong
        // answer on question 1 then shows both images and leads to the 请先登录 toast.
        ActivityController<HisQusActivity> first = Robolectric.buildActivity(HisQusActivity.class,
                new Intent().putExtra("id", "1")).setup();
        TestHelper.until(() -> "/4".equals(text(first.get(), R.id.qus_tv_all)));
        HisQusActivity qus = first.recreate().get();
        TestHelper.until(() -> "/4".equals(text(qus, R.id.qus_tv_all)));
        View page = answer(qus, R.id.qus_vp, 0);
        TestHelper.until(() -> ((ImageView) page.findViewById(R.id.fqus_iv_qus)).getDrawable() != null
                && ((ImageView) page.findViewById(R.id.fqus_iv_answer)).getDrawable() != null);
        TestHelper.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // Later checks count toasts. The exam list without a login gives the second. Unknown paper
        // "9" gives 题库不存在 as the third. The exam screen gives the fourth, and submitting it then
        // starts no activity.
        Robolectric.buildActivity(ExamListActivity.class).setup();
        TestHelper.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(HisQusActivity.class, new Intent().putExtra("id", "9")).setup();
        TestHelper.until(() -> "题库不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.shownToastCount() == 3);

        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, new Intent().putExtra("id", "1")).setup().get();
        TestHelper.until(() -> ShadowToast.shownToastCount() == 4);
        click(exam, R.id.exam_bt);
        assertNull(shadowOf(exam).getNextStartedActivity());
    }
}
