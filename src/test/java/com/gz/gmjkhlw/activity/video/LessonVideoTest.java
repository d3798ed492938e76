/*
 * Robolectric tests of lesson video playback. A guest pressing the home lesson button is sent to
 * login. A member without a paid order gets a 30-second preview notice and playback that stops
 * near 30 s. A member with a paid order plays past that point and follows the activity lifecycle.
 * playFirstVideoOfLesson1() walks from MainActivity through the lesson list to VideoListActivity
 * and starts the first video, and player() reads that row's NiceVideoPlayer. tearDown releases the
 * shared NiceVideoPlayerManager player, so none carries into the next test.
 */
package com.gz.gmjkhlw.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.MainActivity;
import com.gz.gmjkhlw.activity.mine.LoginActivity;
import com.gz.gmjkhlw.adapter.VideoViewHolder;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LessonVideoTest {
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";
    private static final String NOTICE = "您还未购买该课程，只能试看前30秒";

    @Before
    public void setUp() throws Exception {
        TestHelper.reset();
        // MediaInfo(120000, 100) gives the first video's source a 120000 ms duration and a 100 ms
        // preparation delay in ShadowMediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.service.example/video/lesson1_1.mp4"),
                new ShadowMediaPlayer.MediaInfo(120000, 100));
    }

    @After
    public void tearDown() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Test
    public void guestIsSentToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bt1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutOrderOnlyThePreviewPlaysThenOnOver() throws Exception {
        // With no order, the notice toast appears and, after 40 s of clock, the player has stopped
        // between 30000 and 31000 ms. The "json === Over" log appears exactly once and is still
        // once 5 s later. Pressing start again leaves it paused below 31000.
        TestHelper.member("13900090001", PWD);
        ActivityController<VideoListActivity> c = playFirstVideoOfLesson1();
        TestHelper.until(() -> NOTICE.equals(toastText()));
        NiceVideoPlayer p = player(c);
        idle(40);
        assertFalse(p.isPlaying());
        assertTrue(p.getCurrentPosition() >= 30000 && p.getCurrentPosition() < 31000);
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("json === Over")).count());
        idle(5);
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("json === Over")).count());
        c.get().findViewById(R.id.video_start).performClick();
        idle(5);
        assertTrue(p.isPaused() && p.getCurrentPosition() < 31000);
    }

    @Test
    public void boughtPlaysPastThePreviewAndPausesOnHome() throws Exception {
        String uid = TestHelper.member("13900090002", PWD);
        // Creates and pays an order for goods 2 through the notify path, so playback passes 35 s
        // with no toast. userLeaving/pause/stop pauses it and restart/start resumes it. Destroy
        // leaves the manager with no current player.
        String num = TestHelper.post("YearsQuestion/addOrder", "{\"id\":\"2\",\"type\":\"2\",\"uid\":\"" + uid
                + "\",\"price\":\"0.01\"}").getJSONObject("data").getString("order_number");
        TestHelper.post("http://www.api-host.example/Mobile/YearsQuestion/aliPay/order_number/" + num, "{}");
        ActivityController<VideoListActivity> c = playFirstVideoOfLesson1();
        NiceVideoPlayer p = player(c);
        idle(40);
        assertTrue(p.isPlaying() && p.getCurrentPosition() > 35000);
        assertNull(toastText());
        c.userLeaving().pause().stop();
        assertTrue(p.isPaused());
        c.restart().start();
        assertTrue(p.isPlaying());
        c.stop().destroy();
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
    }

    /** Home → lesson videos → lesson 1 → its list, with the first video started. */
    private ActivityController<VideoListActivity> playFirstVideoOfLesson1() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bt1).performClick();
        LessonVideoActivity lessons = Robolectric.buildActivity(LessonVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) lessons.findViewById(R.id.lesson_lv);
        // Waits for two lesson rows, clicks row 0, and builds VideoListActivity from the Intent
        // that click started.
        TestHelper.until(() -> lv.getChildCount() == 2);
        assertEquals("精讲课程一：基础知识", ((TextView) lv.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent i = shadowOf(lessons).getNextStartedActivity();
        ActivityController<VideoListActivity> c = Robolectric.buildActivity(VideoListActivity.class, i).setup();
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.recycler_view);
        // Two video rows must be shown. Clicking row 0's start button begins playback, which
        // callers then advance with idle().
        TestHelper.until(() -> rv.getChildCount() == 2);
        assertEquals("第一讲 考试概述", ((TextView) rv.getChildAt(0).findViewById(R.id.video_title)).getText().toString());
        assertEquals("第二讲 基础知识精讲", ((TextView) rv.getChildAt(1).findViewById(R.id.video_title)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.video_start).performClick();
        return c;
    }

    /**
     * Reads mVideoPlayer from the view holder of the first attached row, which is the video
     * started above.
     */
    private static NiceVideoPlayer player(ActivityController<VideoListActivity> c) {
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.recycler_view);
        return ((VideoViewHolder) rv.getChildViewHolder(rv.getChildAt(0))).mVideoPlayer;
    }

    /**
     * Advances the main looper's clock; the playback positions asserted above move with it.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns the latest toast's text from its standard message view. It returns null when no
     * toast was shown or the view lacks that child.
     */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView().findViewById(android.R.id.message);
        return v == null ? null : ((TextView) v).getText().toString();
    }
}
