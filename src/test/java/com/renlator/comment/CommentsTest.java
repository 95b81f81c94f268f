/*
 * Drives the comment list (MoreCommentActivity), the reply thread (TwoLevelActivity) and the reply
 * input (LocalTalkActivity) against the test backend, after seeding comments with the
 * CommentPartsTest helpers. Each test logs in and posts data first. It then builds a screen with
 * Robolectric from an Intent that carries the item id and type, and polls with waitFor until the
 * asynchronous load has filled the list. Comment rows are found by a view id that only they
 * contain. Likes and replies are checked through toasts, through reopened screens and through the
 * comments stored on the backend.
 */
package com.renlator.comment;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.LocalTalkActivity;
import com.renlator.support.BackendTest;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.renlator.comment.CommentPartsTest.commentOn;
import static com.renlator.comment.CommentPartsTest.comments;
import static com.renlator.comment.CommentPartsTest.icon;
import static com.renlator.comment.CommentPartsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment list of an item, a comment's replies, and replying. */
public class CommentsTest extends BackendTest {

    /**
     * Returns the nickname that the latest login left in the "mid" preferences, or an empty string
     * if none is stored. Call it right after the login whose name you need.
     */
    static String me() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mid", 0).getString("nickname", "");
    }

    /**
     * The item id goes in as a string extra, so 901 becomes "901". setup() runs create, start and
     * resume, so the list load has already begun when this returns.
     */
    static MoreCommentActivity commentList(int item, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCommentActivity.class)
                .putExtra("input_dynamicid", item + "").putExtra("input_type", type);
        return Robolectric.buildActivity(MoreCommentActivity.class, intent).setup().get();
    }

    /** The shown rows of a list that hold the view id. */
    static List<View> rows(ListView list, int id) {
        // Only children that are attached now are scanned, so rows scrolled off screen are not
        // counted. Order follows the screen.
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readAllCommentsAndLikeOne() throws Exception {
        // The first user's nickname is read before the second login, because me() only sees the
        // latest one.
        int first = login("读者甲");
        String firstName = me();
        commentOn("newpoint", 901, first, "图书馆真好[微笑]");
        commentOn("newpoint", 901, login("读者乙"), "周末带孩子去");
        MoreCommentActivity screen = commentList(901, "newpoint");
        ListView list = (ListView) screen.findViewById(R.id.comment_listview);
        // The text is "图书馆真好[微笑]" and its bracketed tag starts at index 5, so an ImageSpan over
        // the tag overlaps the range 0 to 7. The wait ends once that span has been attached, not
        // just once the rows exist.
        waitFor(() -> rows(list, R.id.tv_user).size() == 2
                && ((Spanned) ((TextView) rows(list, R.id.tv_user).get(0).findViewById(R.id.pin_content)).getText())
                .getSpans(0, 7, ImageSpan.class).length == 1);
        View row = rows(list, R.id.tv_user).get(0);
        assertEquals(firstName, text(row, R.id.tv_user));
        // The time is a date, a space, hours and minutes, then a trailing space that the pattern
        // requires.
        assertTrue(text(row, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d "));
        assertEquals("图书馆真好[微笑]", text(row, R.id.pin_content));
        // The first comment posted is floor "1楼", so rows are expected in posting order.
        assertEquals("1楼", text(row, R.id.floor_comment));
        assertEquals("周末带孩子去", text(rows(list, R.id.tv_user).get(1), R.id.pin_content));

        // After a successful like, a second tap on the same comment must be refused with "已点赞".
        // The row is looked up again because the list may rebind its children after the count
        // changes.
        row.findViewById(R.id.linear_praise).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(rows(list, R.id.tv_user).get(0), R.id.praise_comment));
        rows(list, R.id.tv_user).get(0).findViewById(R.id.linear_praise).performClick();
        waitForToast("已点赞");

        // A fresh list proves that the count and the selected icon come from the backend, not from
        // the first screen's local state.
        ListView again = (ListView) commentList(901, "newpoint").findViewById(R.id.comment_listview);
        waitFor(() -> rows(again, R.id.tv_user).size() == 2);
        assertEquals("1", text(rows(again, R.id.tv_user).get(0), R.id.praise_comment));
        assertEquals(R.drawable.like_selected, icon((ImageView) rows(again, R.id.tv_user).get(0).findViewById(R.id.like_unselectss)));
    }

    @Test
    public void readTheRepliesAndReply() throws Exception {
        // Three users keep the names apart: one writes the comment, the second replies through the
        // backend call, and the third reads and replies on screen.
        int comment = commentOn("newpoint", 902, login("楼主"), "这篇写得好");
        int bob = login("回复者");
        String replier = me();
        call("newPointCommentReplay", "input_content", "同意", "input_commentid", comment,
                "input_friendid", bob, "input_commentreplayid", 0, "input_type", "newpoint");
        login("再回复");
        MoreCommentActivity list = commentList(902, "newpoint");
        ListView rows = (ListView) list.findViewById(R.id.comment_listview);
        waitFor(() -> rows(rows, R.id.tv_user).size() == 1);
        // child_comment shows the reply count, which is 1 after the single backend reply.
        assertEquals("1", text(rows(rows, R.id.tv_user).get(0), R.id.child_comment));
        rows(rows, R.id.tv_user).get(0).findViewById(R.id.linear_comment).performClick();

        // The Intent that linear_comment started is taken from the list screen's shadow. The
        // controller is kept so that pause and resume can reload the thread later.
        ActivityController<TwoLevelActivity> thread = Robolectric.buildActivity(TwoLevelActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        assertEquals("这篇写得好", ((TextView) thread.get().findViewById(R.id.one_pin_content)).getText().toString());
        ListView replies = (ListView) thread.get().findViewById(R.id.two_listview);
        waitFor(() -> replies.getChildCount() == 1);
        assertEquals(replier, text(replies.getChildAt(0), R.id.two_tv_user));
        assertEquals("同意", text(replies.getChildAt(0), R.id.two_pin_content));

        // The header icon replies to the comment itself. The row tap replies to the existing
        // reply, which is why the third row starts with "回复" plus the replier's name.
        thread.get().findViewById(R.id.comment_detail_icon).performClick();
        reply(shadowOf(thread.get()).getNextStartedActivity(), "我也想去");
        replies.getChildAt(0).findViewById(R.id.relative_two_level).performClick();
        reply(shadowOf(thread.get()).getNextStartedActivity(), "说得对");
        settle();
        // The pause and resume make the thread reload, so the two new replies appear and there are
        // 3 rows.
        thread.pause().resume();
        waitFor(() -> replies.getChildCount() == 3);
        assertEquals("我也想去", text(replies.getChildAt(1), R.id.two_pin_content));
        assertEquals("回复" + replier + ":说得对", text(replies.getChildAt(2), R.id.two_pin_content));
        assertEquals(View.VISIBLE, replies.getChildAt(2).findViewById(R.id.tv_content).getVisibility());
    }

    /** Types a reply in LocalTalkActivity; an empty one is refused first. */
    private static void reply(Intent talk, String text) throws Exception {
        // ShadowToast.reset clears earlier toasts, so the "请输入评论内容" wait can only match this
        // screen's refusal of the empty input. A successful send finishes the screen.
        LocalTalkActivity screen = Robolectric.buildActivity(LocalTalkActivity.class, talk).setup().get();
        ShadowToast.reset();
        screen.findViewById(R.id.tv_send).performClick();
        waitForToast("请输入评论内容");
        ((EditText) screen.findViewById(R.id.tv_details_talk)).setText(text);
        screen.findViewById(R.id.tv_send).performClick();
        waitForToast("回复成功");
        assertTrue(screen.isFinishing());
    }

    /** Each comment type the list knows sends its like to a comment like, counted on that comment. */
    @Test
    public void eachTypeLikesTheComment() throws Exception {
        // Every type uses item 907 but keeps its own list, since each list must show exactly one
        // row. The type is the assertion message, so a failure names it.
        int me = login("各类点赞");
        for (String type : new String[]{"newpoint", "zhaopin", "xiangqin", "home", "secound", "travel", "food",
                "activitys", "bbs"}) {
            commentOn(type, 907, me, "赞" + type);
            ListView list = (ListView) commentList(907, type).findViewById(R.id.comment_listview);
            waitFor(() -> rows(list, R.id.linear_praise).size() == 1);
            // Without this reset, the previous type's "点赞成功" toast could satisfy the wait.
            ShadowToast.reset();
            rows(list, R.id.linear_praise).get(0).findViewById(R.id.linear_praise).performClick();
            waitForToast("点赞成功");
            JSONArray stored = comments("input_dynamicid", 907, "input_type", type, "input_userid", me);
            assertEquals(type, 1, stored.getJSONObject(0).getInt("support"));
        }
    }
}
