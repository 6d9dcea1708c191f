/*
 * Drives the practice screens against the in-process backend: the practice tab, hot practice and
 * hot answer lists, practice detail, answer submission, answer detail with likes and collects, and
 * comments and replies. Most tests open a ContentActivity by key with user and practice extras.
 * They then poll the main looper until the backend's data shows, tap controls, and check the key
 * of the intent started next. Some tests also read or seed backend state over HTTP with post, to
 * confirm what the screens sent. Tests that keep the ActivityController can pause and resume a
 * screen to make it reload, or destroy it while answers are held back.
 */
package qd.edu.com.jjdx.live.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Catalogue;
import qd.edu.com.jjdx.AppTest;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;

/** The practice tab and its screens: keys 49, 50, 40, 41, 68, 69 and the reply (56) under an answer's comment. */
public class PracticeTest extends AppTest {

    /**
     * Returns the drawable resource the ImageView is showing, via its Robolectric shadow, so a
     * test can tell which icon is on.
     */
    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Lays the screen out first, because a RecyclerView has no row views until layout. The row
     * index is a child index, and it matches the list position only while the list is scrolled to
     * the top.
     */
    private static void tapRow(Activity a, int list, int row) {
        screen(a);
        click(((RecyclerView) a.findViewById(list)).getChildAt(row));
    }

    /** The practice tab lists the user's answers, hot practices and hot answers. */
    @Test
    public void practiceTabListsMineAndHot() {
        Account me = signedIn();
        // Seeds an answer to practice 204 before launch, so the user's own list is not empty when
        // the tab loads.
        post("practice/submitAnswer", "{\"userId\":\"" + me.id + "\",\"practiceId\":\"204\",\"title\":\"菜市场的排队\",\"content\":\"早高峰排队长，需要预约取菜。\"}");
        MainActivity main = launch(MainActivity.class).get();
        click(main, R.id.rbCourse);
        // Waits for both the user's own answer and a hot answer, since they come from separate
        // requests.
        waitUntil("the practice tab", () -> screen(main).contains("菜市场的排队") && screen(main).contains("软件订阅"));
        String screen = screen(main);
        assertTrue(screen, screen.contains("发布于课程《"));
        assertTrue(screen, screen.contains("如何给团队设定季度目标？"));
        assertFalse(screen, screen.contains("暂无练习"));
    }

    /** "More" opens hot practices (49) and hot answers (50). */
    @Test
    public void hotPracticesAndHotAnswers() {
        signedIn();
        MainActivity main = launch(MainActivity.class).get();
        click(main, R.id.rbCourse);
        settle();
        // MainActivity stays open after starting hot practices, so a second click on it opens hot
        // answers below.
        click(main, R.id.tvExerciseMore);
        Intent hot = nextStarted(main);
        assertEquals(Constatue.HOTPRACTICE_FRAGMENT, key(hot));
        ContentActivity practices = follow(ContentActivity.class, hot).get();
        waitUntil("hot practices", () -> screen(practices).contains("找一个身边的用户洞察"));
        assertTrue(screen(practices).contains("热门习题"));

        click(main, R.id.tvAnswerMore);
        Intent answers = nextStarted(main);
        assertEquals(Constatue.HOTANSWER_FRAGMENT, key(answers));
        ContentActivity hotAnswers = follow(ContentActivity.class, answers).get();
        waitUntil("hot answers", () -> screen(hotAnswers).contains("季度目标：交付两个版本"));
        assertTrue(screen(hotAnswers).contains("挑战了"));
    }

    /** Practice detail (40) with its wonderful answers; an answer opens 68, "answer" opens 41. */
    @Test
    public void practiceDetailWithWonderfulAnswers() {
        Account me = signedIn();
        ContentActivity detail = content(Constatue.COURESEXERCISE_FRAGMENT, "userID", me.id, "practiceId", "202").get();
        waitUntil("the practice and its answers", () -> screen(detail).contains("用一句话描述你公司的商业模式")
                && screen(detail).contains("咨询公司的商业模式") && screen(detail).contains("软件订阅"));
        // Tapping the first answer row opens answer detail (68).
        tapRow(detail, R.id.rcAnswer, 0);
        Intent answer = nextStarted(detail);
        assertEquals(Constatue.ANSWERSDETAILS_FRAGMENT, key(answer));
        click(detail, R.id.btAnswer);
        Intent mine = nextStarted(detail);
        assertEquals(Constatue.MYANSWER_FRAGMENT, key(mine));
        assertEquals("202", mine.getStringExtra("practiceId"));
    }

    /** Submitting an answer (41) stores it and closes the screen. */
    @Test
    public void submitAnswer() {
        Account me = signedIn();
        ContentActivity form = content(Constatue.MYANSWER_FRAGMENT, "userID", me.id, "practiceId", "201").get();
        type(form, R.id.etTitle, "按月拆分目标");
        type(form, R.id.etContext, "每月一个里程碑，按完成率衡量。");
        click(form, R.id.ivRight);
        // The form only finishes after the backend has accepted the answer, so waiting on
        // isFinishing waits for the reply.
        waitUntil("the answer to be sent", form::isFinishing);
        assertEquals("提交成功", lastToast());
        // Reads the user's answers back from the backend to confirm the answer was stored.
        String mine = post("practice/myList", "{\"userId\":\"" + me.id + "\",\"page\":\"1\",\"size\":\"10\"}").toString();
        assertTrue(mine, mine.contains("按月拆分目标"));
    }

    /** An answer needs a title and a content. */
    @Test
    public void emptyTitleOrContentRefused() {
        Account me = signedIn();
        ContentActivity form = content(Constatue.MYANSWER_FRAGMENT, "userID", me.id, "practiceId", "201").get();
        type(form, R.id.etContext, "只有内容");
        // Title empty, content filled: the title check fires first. The toast is read at once,
        // with no wait, because it is shown locally.
        click(form, R.id.ivRight);
        assertEquals("标题不能为空", lastToast());
        type(form, R.id.etTitle, "只有标题");
        type(form, R.id.etContext, "");
        click(form, R.id.ivRight);
        assertEquals("内容不能为空", lastToast());
        // Waits long enough for any request to have gone out. Neither text may reach the backend,
        // and the form must stay open.
        settle();
        assertFalse(form.isFinishing());
        assertFalse(post("practice/myList", "{\"userId\":\"" + me.id + "\"}").toString().contains("只有"));
    }

    /** Answer detail (68) and a comment on the answer (69), shown when the detail comes back. */
    @Test
    public void answerDetailAndCommentOnIt() {
        Account me = signedIn();
        // The controller is kept so the detail can be paused and resumed later, which makes it
        // reload.
        ActivityController<ContentActivity> c = content(Constatue.ANSWERSDETAILS_FRAGMENT, "userID", me.id, "practiceId", "302");
        ContentActivity detail = c.get();
        waitUntil("the answer", () -> screen(detail).contains("客户是中小企业，价值是管理诊断，按项目收费。"));
        assertTrue(screen(detail).contains("张伟"));
        // Tapping the comment field opens a separate comment form (69) instead of editing in
        // place.
        click(detail, R.id.etContent);
        Intent write = nextStarted(detail);
        assertEquals(Constatue.ANSWERSCOMMENT_FRAGMENT, key(write));
        ContentActivity form = follow(ContentActivity.class, write).get();
        type(form, R.id.etContext, "按项目收费很清楚");
        click(form, R.id.ivRight);
        waitToast("评论成功");
        assertTrue(form.isFinishing());
        // The new comment only appears once the detail reloads on resume.
        c.pause().resume();
        waitUntil("the comment under the answer", () -> screen(detail).contains("按项目收费很清楚"));

        // a comment that the server refuses (five characters, three of them spaces) shows its message
        ContentActivity again = follow(ContentActivity.class, write).get();
        // Five characters long, so the local minimum-length check lets it through. Compare the
        // four characters refused locally in shortCommentRefused.
        type(again, R.id.etContext, "好的   ");
        click(again, R.id.ivRight);
        waitToast("评论数至少5个字");
        // Opens answer detail again and destroys it while answers are held. After that, settle
        // lets the late replies arrive at a screen that is gone.
        leaveBeforeTheAnswer(contentIntent(Constatue.ANSWERSDETAILS_FRAGMENT, "userID", me.id, "practiceId", "302"));
    }

    /** Like and collect switch on with one tap and off with the next. */
    @Test
    public void likeAndCollectToggle() {
        Account me = signedIn();
        ActivityController<ContentActivity> c = content(Constatue.ANSWERSDETAILS_FRAGMENT, "userID", me.id, "practiceId", "301");
        ContentActivity detail = c.get();
        waitUntil("the answer", () -> screen(detail).contains("季度目标：交付两个版本"));
        String likes = texts(detail.findViewById(R.id.tvLikeSum));
        // An empty count means zero likes.
        int before = likes.isEmpty() ? 0 : Integer.parseInt(likes);

        // One tap turns the like on and adds one to the count: from 3 shown, the count reads 4.
        click(detail, R.id.ivLike);
        waitUntil("the like", () -> image(detail, R.id.ivLike) == R.drawable.thumbson);
        assertEquals(String.valueOf(before + 1), texts(detail.findViewById(R.id.tvLikeSum)));
        click(detail, R.id.ivLike);
        waitUntil("the like to be taken back", () -> image(detail, R.id.ivLike) == R.drawable.thumbsup);
        // The second tap returns to the earlier count, and a count of zero is shown as empty text.
        assertEquals(before == 0 ? "" : String.valueOf(before), texts(detail.findViewById(R.id.tvLikeSum)));

        click(detail, R.id.ivCollection);
        waitUntil("the collect", () -> image(detail, R.id.ivCollection) == R.drawable.collection_select);
        // Settles between the two taps so the second collect request follows the first one's
        // answer.
        settle();
        click(detail, R.id.ivCollection);
        settle();
        assertEquals(R.drawable.collection, image(detail, R.id.ivCollection));
        // After a like and an unlike, and a collect and an uncollect, the backend must record both
        // as off.
        String state = post("practice/answersDetails", "{\"userId\":\"" + me.id + "\",\"answerId\":\"301\"}").toString();
        assertTrue(state, state.contains("\"collected\":false") && state.contains("\"liked\":false"));

        // collected, then left before the answer
        Catalogue.holdingAnswers(server, () -> {
            click(detail, R.id.ivCollection);
            c.pause().stop().destroy();
        });
        settle();
    }

    /** A comment on an answer needs at least 5 characters. */
    @Test
    public void shortCommentRefused() {
        Account me = signedIn();
        ContentActivity form = content(Constatue.ANSWERSCOMMENT_FRAGMENT, "userID", me.id, "Token", me.token, "typeId", "303").get();
        // Four characters is below the minimum of 5, so the toast appears locally with no request
        // sent.
        type(form, R.id.etContext, "不错不错");
        click(form, R.id.ivRight);
        assertEquals("评论数至少5个字", lastToast());
        assertFalse(form.isFinishing());
    }

    /** A reply under a comment on an answer goes out as type 2 and shows under that comment. */
    @Test
    public void replyUnderAnswerComment() {
        Account me = signedIn();
        // Seeds a type-2 comment on answer 303 directly, so the detail has a comment to reply
        // under.
        post("comment/comment", "{\"userId\":\"" + me.id + "\",\"type\":2,\"typeId\":\"303\",\"content\":\"订阅制适合小团队\",\"score\":0}");
        ActivityController<ContentActivity> c = content(Constatue.ANSWERSDETAILS_FRAGMENT, "userID", me.id, "practiceId", "303");
        ContentActivity detail = c.get();
        waitUntil("the comment", () -> screen(detail).contains("订阅制适合小团队"));
        // Lays the screen out so the comment list has a row view to tap.
        screen(detail);
        RecyclerView rv = detail.findViewById(R.id.rcReplay);
        // The first comment's reply icon opens a dialog, and that dialog's reply button starts the
        // publish form.
        click(rv.getChildAt(0).findViewById(R.id.ivReply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_dialog_reply));
        Intent write = nextStarted(detail);
        assertEquals(Constatue.PUBLISHCOMMENT_FRAGMENT, key(write));
        ContentActivity form = follow(ContentActivity.class, write).get();
        type(form, R.id.etContext, "年付还有折扣吗");
        click(form, R.id.ivRight);
        settle();
        // The reply only shows after the detail reloads on resume, and it shows under the comment.
        c.pause().resume();
        waitUntil("the reply under the comment", () -> screen(detail).contains("回复  ") && screen(detail).contains("年付还有折扣吗"));
    }
}
