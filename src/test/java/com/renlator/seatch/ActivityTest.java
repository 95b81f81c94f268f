/*
 * Checks the same-city activities tab and an activity's page against the two seeded activities on
 * the test backend. Tests open the tab in a FragmentHost, read list rows by position (row 0 is
 * activity 1, row 1 is activity 2), and follow each tap through the intent it starts into the next
 * screen. Users come from logInNew, so each run acts as someone with no earlier joins, likes or
 * collects.
 */
package com.renlator.seatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.mainfragment.SearchFragment;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.renlator.support.Screens.logInNew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The same-city activities tab: the list, joining, and an activity's page. */
public class ActivityTest extends BackendTest {
    /**
     * The tables these tests write to, copied by setUp and put back by restore.
     */
    private static final String[] TABLES = {"participant", "comment", "support", "collect", "tip"};
    private Map<String, List<Map<String, Object>>> saved;

    @Before
    public void setUp() {
        // The image loader is set up before any tab is shown, since the rows load their pictures
        // through it.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
        saved = Screens.save(TABLES);
    }

    /** Each test leaves the participants, comments, likes and collects as it found them. */
    @After
    public void restore() {
        Screens.restore(saved);
    }

    static FragmentHost openTab() throws InterruptedException {
        FragmentHost host = FragmentHost.show(SearchFragment.class);
        // The tab is ready once both seeded activities are rows of the list.
        waitFor(() -> list(host).getChildCount() == 2);
        return host;
    }

    static ListView list(Activity host) {
        return (ListView) host.findViewById(R.id.listview);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the ImageView's drawable was created from, which tells apart icons shown in
     * the same view.
     */
    static int icon(View a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the view, waits until it starts an activity and takes that intent off the queue, so
     * the next tap starts from an empty queue.
     */
    static Intent tap(Activity from, View v) throws InterruptedException {
        v.performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Opens the row's activity page from a new tab; the page counts as loaded once its title has
     * text, because the details come from the server after setup.
     */
    static ActivityController<SeatchContent> openActivity(int row) throws InterruptedException {
        FragmentHost host = openTab();
        Intent open = tap(host, list(host).getChildAt(row).findViewById(R.id.ll_samecity_activity));
        assertEquals(SeatchContent.class.getName(), open.getComponent().getClassName());
        ActivityController<SeatchContent> page = Robolectric.buildActivity(SeatchContent.class, open).setup();
        waitFor(() -> text(page.get().getWindow().getDecorView(), R.id.tv_title).length() > 0);
        return page;
    }

    @Test
    public void browseActivities() throws Exception {
        View row = list(openTab()).getChildAt(0);
        assertEquals("延河徒步迎夏日", text(row, R.id.tv_title));
        assertEquals("2024-06-15-2024-06-16", text(row, R.id.tv_time));
        // cishu is the join count, 0 before anyone has joined.
        assertEquals("0", text(row, R.id.cishu));
        ImageView picture = (ImageView) row.findViewById(R.id.iv_images);
        // The picture becomes a bitmap only after the image loader has loaded it.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals("宝塔山摄影大赛", text(list((Activity) row.getContext()).getChildAt(1), R.id.tv_title));
    }

    @Test
    public void joinAnActivity() throws Exception {
        FragmentHost host = openTab();
        // Joining while logged out is refused with a toast, opens the login screen and stores
        // nothing for activity 2.
        list(host).getChildAt(1).findViewById(R.id.tv_join).performClick();
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.store.find("participant", "activityid", 2).size());

        int me = logInNew("参与者");
        // Once logged in, the first join is stored and a second one is refused, leaving one
        // participant row.
        list(host).getChildAt(1).findViewById(R.id.tv_join).performClick();
        waitForToast("参与成功");
        assertNotNull(server.store.first("participant", "activityid", 2, "userid", me));
        list(host).getChildAt(1).findViewById(R.id.tv_join).performClick();
        waitForToast("已参与");
        assertEquals(1, server.store.find("participant", "activityid", 2).size());
        // A newly opened tab shows the count from the server, now 1.
        assertEquals("1", text(list(openTab()).getChildAt(1), R.id.cishu));
    }

    @Test
    public void viewAnActivity() throws Exception {
        int me = logInNew("观众");
        ActivityController<SeatchContent> controller = openActivity(0);
        SeatchContent page = controller.get();
        View screen = page.getWindow().getDecorView();
        assertEquals("延河徒步迎夏日", text(screen, R.id.tv_title));
        assertEquals("活动时间：2024-06-15-2024-06-16", text(screen, R.id.tv_times));
        assertEquals("报名后按时到延河大桥集合。自备饮水。", text(screen, R.id.rule));
        assertEquals("全程约十公里，适合家庭参加。", text(screen, R.id.content));
        assertEquals("完成者获纪念徽章一枚", text(screen, R.id.tv_jp));
        assertEquals("延安户外协会", text(screen, R.id.tv_user));

        // The comment button opens the comment screen, where the text is sent.
        FaBiaoCommet write = Robolectric.buildActivity(FaBiaoCommet.class, tap(page, page.findViewById(R.id.talk_discuss))).setup().get();
        ((EditText) write.findViewById(R.id.tv_details_talk)).setText("带孩子一起去");
        write.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        // settle lets the comment's request finish first, so the reload that pausing and resuming
        // asks for is answered last and can include the new comment.
        settle();
        controller.pause().resume();
        ViewGroup comments = (ViewGroup) page.findViewById(R.id.listview);
        // The count at the bottom and the comment list both show the one comment, and the link to
        // all comments appears.
        waitFor(() -> "1".equals(text(screen, R.id.bottom_discuss)) && comments.getChildCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.check_more).getVisibility());

        // Collecting stores a collect row for table activity with id 1, and a newly opened page of
        // the same activity shows the selected collect icon.
        page.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        assertNotNull(server.store.first("collect", "userid", me, "table", "activity", "tableid", 1));
        SeatchContent again = openActivity(0).get();
        waitFor(() -> R.drawable.icon_collect_select == icon(again.findViewById(R.id.talk_beau), R.id.like_unselectss));
        // Sharing starts a chooser, which is recorded on the application rather than on the page.
        page.findViewById(R.id.talk_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        Intent all = tap(page, page.findViewById(R.id.check_more));
        MoreCommentActivity more = Robolectric.buildActivity(MoreCommentActivity.class, all).setup().get();
        ListView rows = (ListView) more.findViewById(R.id.comment_listview);
        // The rows load after the screen is set up, so the wait ends once a like button exists;
        // findViewById returns the first row's button.
        waitFor(() -> rows.findViewById(R.id.linear_praise) != null);
        rows.findViewById(R.id.linear_praise).performClick();
        waitForToast("点赞成功");
        // A second like is refused, so support holds only one row for the comment.
        rows.findViewById(R.id.linear_praise).performClick();
        waitForToast("已点赞");
        int comment = (Integer) server.store.first("comment", "type", "activity", "dynamicid", 1).get("id");
        assertEquals(1, server.store.find("support", "kind", "comment", "targetid", comment).size());
    }
}
