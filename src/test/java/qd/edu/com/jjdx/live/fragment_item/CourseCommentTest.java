/*
 * Builds on CoursePageTest for openCourse. The first test rates course 101 from its page and
 * reopens the page to see the new comment and score. It then likes the comment in the full list
 * and replies through the reply dialog, meeting the five-character minimum on the way. The second
 * test submits a three-character comment on the rate screen and confirms the server holds no
 * comment for course 102.
 */
package qd.edu.com.jjdx.live.fragment_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.CoursePageTest;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/** Course comments: rate from the course page (54), all comments with like (55), reply (56). */
public class CourseCommentTest extends CoursePageTest {

    @Test
    public void ratesLikesAndRepliesOnACourse() {
        Account me = signedIn();
        VideoViewActivity page = openCourse("101");
        click(page, R.id.tvNoWriteDiscuss);
        ContentActivity rate = follow(ContentActivity.class, nextStarted(page)).get();
        assertTrue(texts(rate).contains("我要评价"));
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
        type(rate, R.id.etComment, "讲得很清楚，受益匪浅");
        click(rate, R.id.tvSubmit);
        // The rate screen finishes on submit, before the success toast is awaited.
        assertTrue(rate.isFinishing());
        waitToast("评论成功");

        // The page is opened afresh rather than reused, so the hot-comment count and score come
        // from a new load.
        page = openCourse("101");
        assertTrue(texts(page), texts(page).contains("1热评"));
        assertTrue(texts(page), texts(page).contains("4.0分 | 讲得很清楚，受益匪浅 | 查看全部评价"));
        click(page, R.id.tvAllDiscuss);
        ActivityController<ContentActivity> allShown = follow(ContentActivity.class, nextStarted(page));
        ContentActivity all = allShown.get();
        waitUntil("the comments", () -> texts(all).contains("讲得很清楚，受益匪浅"));
        click(all, R.id.ivLike);
        waitUntil("the like", () -> ((TextView) all.findViewById(R.id.tvNum)).getText().toString().equals("1"));

        click(all, R.id.ivReply);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_reply).performClick();
        // The list is paused while the reply screen is in front and resumed afterwards, so the
        // reply must show up on resume.
        allShown.pause();
        ContentActivity reply = follow(ContentActivity.class, nextStarted(all)).get();
        type(reply, R.id.etContext, "同意");
        click(reply, R.id.ivRight);
        // "同意" is two characters, under the five-character minimum, so the reply is refused and
        // the screen stays open.
        assertEquals("评论数至少5个字", lastToast());
        advance(100);
        type(reply, R.id.etContext, "同意，第一讲最有用");
        click(reply, R.id.ivRight);
        assertTrue(reply.isFinishing());
        settle();
        allShown.resume();
        // The display name is 学员 plus the phone from index 7 on; for example, 13800001234 gives
        // 学员1234. The same user appears as both author and target of the reply.
        String name = "学员" + me.phone.substring(7);
        waitUntil("the reply", () -> texts(all).contains(name + "  回复  " + name + " : 同意，第一讲最有用"));
    }

    @Test
    public void commentShorterThanFiveCharactersIsRefused() {
        Account me = signedIn();
        // Opened directly with the user id, token and course id as extras, skipping the course
        // page.
        ContentActivity rate = content(Constatue.SUBMITCOMMENT_FRAGMENT, "userID", me.id, "Token", me.token, "typeId", "102").get();
        type(rate, R.id.etComment, "好课程");
        click(rate, R.id.tvSubmit);
        assertEquals("评论数最少5个字", lastToast());
        assertFalse(rate.isFinishing());
        settle();
        // Asks comment/list for course 102, type 1, page 1 of size 10, and expects totalElements
        // 0, so the refused comment never reached the server.
        assertTrue(post("comment/list", "{\"typeId\":\"102\",\"type\":\"1\",\"page\":1,\"size\":10}").toString().contains("\"totalElements\":0"));
    }
}
