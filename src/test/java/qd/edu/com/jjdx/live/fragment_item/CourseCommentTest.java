package qd.edu.com.jjdx.live.fragment_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.CoursePageTest;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/** Course comments (J27): rate from the course page (54), all comments with like (55), reply (56). */
public class CourseCommentTest extends CoursePageTest {

    @Test
    public void ratesLikesAndRepliesOnACourse() {
        Account me = signedIn();
        VideoViewActivity page = openCourse("101");
        page.findViewById(R.id.tvNoWriteDiscuss).performClick();
        ContentActivity rate = follow(ContentActivity.class, nextStarted(page)).get();
        assertTrue(texts(rate).contains("我要评价"));
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) rate.findViewById(R.id.etComment)).setText("讲得很清楚，受益匪浅");
        rate.findViewById(R.id.tvSubmit).performClick();
        assertTrue(rate.isFinishing());
        waitUntil("the rating", () -> "评论成功".equals(lastToast()));

        page = openCourse("101");
        assertTrue(texts(page), texts(page).contains("1热评"));
        assertTrue(texts(page), texts(page).contains("4.0分 | 讲得很清楚，受益匪浅 | 查看全部评价"));
        page.findViewById(R.id.tvAllDiscuss).performClick();
        ActivityController<ContentActivity> allShown = follow(ContentActivity.class, nextStarted(page));
        ContentActivity all = allShown.get();
        waitUntil("the comments", () -> texts(all).contains("讲得很清楚，受益匪浅"));
        all.findViewById(R.id.ivLike).performClick();
        waitUntil("the like", () -> ((TextView) all.findViewById(R.id.tvNum)).getText().toString().equals("1"));

        all.findViewById(R.id.ivReply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_reply).performClick();
        allShown.pause();
        ContentActivity reply = follow(ContentActivity.class, nextStarted(all)).get();
        ((EditText) reply.findViewById(R.id.etContext)).setText("同意");
        reply.findViewById(R.id.ivRight).performClick();
        assertEquals("评论数至少5个字", lastToast());
        advance(100);
        ((EditText) reply.findViewById(R.id.etContext)).setText("同意，第一讲最有用");
        reply.findViewById(R.id.ivRight).performClick();
        assertTrue(reply.isFinishing());
        settle();
        allShown.resume();
        String name = "学员" + me.phone.substring(7);
        waitUntil("the reply", () -> texts(all).contains(name + "  回复  " + name + " : 同意，第一讲最有用"));
    }

    @Test
    public void commentShorterThanFiveCharactersIsRefused() {
        Account me = signedIn();
        ContentActivity rate = content(54, "userID", me.id, "Token", me.token, "typeId", "102").get();
        ((EditText) rate.findViewById(R.id.etComment)).setText("好课程");
        rate.findViewById(R.id.tvSubmit).performClick();
        assertEquals("评论数最少5个字", lastToast());
        assertFalse(rate.isFinishing());
        settle();
        assertTrue(post("comment/list", "{\"typeId\":\"102\",\"type\":\"1\",\"page\":1,\"size\":10}").toString().contains("\"totalElements\":0"));
    }
}
