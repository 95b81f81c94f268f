/*
 * Robolectric tests for the recruitment tab and the job screens it opens, run against the backend
 * test server and the jobs in its store. openList shows the tab's fragment, starts its loading and
 * waits until the job list and the option lists are filled. The other helpers read rows by
 * building each adapter view, tap rows by their text, drag the pull-to-refresh view and open a
 * job's details screen from a list position. A test that adds rows to the store removes them
 * again.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlator.Url.Datas;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.ZhaoPinDetails;
import com.renlator.local.hot.hotfragment.ZhaoPingFragment;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static com.renlator.support.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecruitTest extends BackendTest {

    @Before
    public void setUp() {
        // Datas.isComment is static, so a value set by one test would still be there in the next;
        // each test starts from 0, with the mid preferences emptied as well.
        Datas.isComment = 0;
        RuntimeEnvironment.getApplication().getSharedPreferences("mid", 0).edit().clear().commit();
    }

    /** Shows the recruitment tab and loads it, as the home page does when the tab is chosen. */
    private static FragmentHost openList() throws InterruptedException {
        FragmentHost host = FragmentHost.show(ZhaoPingFragment.class);
        ((ZhaoPingFragment) host.getFragmentManager().findFragmentById(R.id.rl_body)).getdatas();
        // Ready means a full first page of ten jobs in lv1 and at least one row in both lv3
        // (salary options) and lv2 (categories); the filter tests pick from these lists right
        // away.
        waitFor(() -> list(host, R.id.lv1).getCount() == 10 && list(host, R.id.lv3).getCount() > 0
                && list(host, R.id.lv2).getCount() > 0);
        return host;
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** The first text of each row the list's adapter shows (a job's title, an option's name). */
    private static List<String> rows(ListView lv) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < lv.getCount(); i++) {
            // getView with a null convertView builds a fresh row, so rows below the visible part
            // count too; such a row is not in a window, which is why hidden text is included here,
            // and get(0) needs each row to hold at least one TextView.
            out.add(texts(lv.getAdapter().getView(i, null, lv), false).get(0));
        }
        return out;
    }

    private static List<String> jobs(Activity host) {
        return rows(list(host, R.id.lv1));
    }

    /** Taps the row that shows the text. */
    private static void pick(ListView lv, String text) {
        int i = rows(lv).indexOf(text);
        // indexOf gives -1 for a missing option, and the assertion carries the text as its message
        // so the failing choice is named.
        assertTrue(text, i >= 0);
        // The position is passed as the row id as well.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The texts in a view; only those shown when onlyShown. */
    private static List<String> texts(View v, boolean onlyShown) {
        List<String> out = new ArrayList<String>();
        // isShown also checks every ancestor and is false for a view not in a window, so with
        // onlyShown only texts visible on an attached screen are kept; a parent's text comes
        // before its children's, in child order.
        if (v instanceof TextView && (v.isShown() || !onlyShown)) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), onlyShown));
        }
        return out;
    }

    /** A finger drags the pull-to-refresh view by dy (positive: down). */
    private static void pull(Activity a, float dy) {
        Screens.pull(a.findViewById(R.id.mPullRefreshViewz), dy);
    }

    private static void loadMore(Activity host) throws InterruptedException {
        ListView lv = list(host, R.id.lv1);
        // Selecting the last row and waiting until it is the last visible one puts the list at its
        // end, so the upward drag (negative dy) starts from the bottom.
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
        pull(host, -300);
    }

    /** Taps the job at a list position and returns the screen it opens, started. */
    private static ActivityController<ZhaoPinDetails> openJob(Activity host, int position) throws InterruptedException {
        ListView lv = list(host, R.id.lv1);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // Robolectric records started activities instead of launching them, so the intent the
        // click sent is taken from the host's shadow and built into ZhaoPinDetails by hand.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ZhaoPinDetails.class.getName(), open.getComponent().getClassName());
        ActivityController<ZhaoPinDetails> controller = Robolectric.buildActivity(ZhaoPinDetails.class, open).setup();
        // The details arrive in the background; a non-empty tv_zhaopin_kf is taken as the sign
        // they are filled. The controller is returned so callers can pause and resume the screen.
        waitFor(() -> !((TextView) controller.get().findViewById(R.id.tv_zhaopin_kf)).getText().toString().isEmpty());
        return controller;
    }

    @Test
    public void browseAndFilterJobs() throws Exception {
        FragmentHost host = openList();
        // The order of the first page is checked, not only its content.
        assertEquals(List.of("面点师", "网站维护员", "周末服务员", "兼职快递员", "货车司机", "物业电工", "软件开发工程师",
                "电话客服专员", "汽车销售顾问", "超市收银员"), jobs(host));
        ListView lv1 = list(host, R.id.lv1);
        assertTrue(texts(lv1.getAdapter().getView(0, null, lv1), false).containsAll(List.of("4200元/月", "延安宝塔山大酒店")));

        host.findViewById(R.id.ll_zhiwei).performClick();
        assertTrue(shown(host, R.id.ll_duoji) && !shown(host, R.id.lv1));
        assertEquals(List.of("餐饮服务", "销售客服", "技术维修", "司机物流"), rows(list(host, R.id.lv2)));
        pick(list(host, R.id.lv2), "餐饮服务");
        assertEquals(List.of("服务员", "厨师", "收银员"), rows(list(host, R.id.lvchild)));
        pick(list(host, R.id.lvchild), "厨师");
        // 中餐厨师 was not on the first page, so the category filter must ask the server again rather
        // than narrow the rows already shown; the panel then closes and the list returns.
        waitFor(() -> jobs(host).equals(List.of("面点师", "中餐厨师")));
        assertTrue(!shown(host, R.id.ll_duoji) && shown(host, R.id.lv1));

        host.findViewById(R.id.ll_xinzi).performClick();
        assertEquals(List.of("不限", "2000元以下", "2000-3000元", "3000-5000元", "5000-8000元", "8000元以上"),
                rows(list(host, R.id.lv3)));
        pick(list(host, R.id.lv3), "5000-8000元");
        // The salary choice keeps the category filter: of the two cooks only 中餐厨师 is in
        // 5000-8000元.
        waitFor(() -> jobs(host).equals(List.of("中餐厨师")));

        host.findViewById(R.id.ll_quanzhi).performClick();
        assertEquals(List.of("不限", "全职", "兼职"), rows(list(host, R.id.lv4)));
        pick(list(host, R.id.lv4), "兼职");
        // Adding 兼职 on top of both filters matches no job, so the empty-state view shows while the
        // list and the lv4 panel are hidden.
        waitFor(() -> shown(host, R.id.ll_nomessage));
        assertTrue(!shown(host, R.id.lv1) && !shown(host, R.id.lv4));
    }

    @Test
    public void refreshAndLoadMore() throws Exception {
        FragmentHost host = openList();
        // r_time is the current time, so this row is newer than every stored job; after refresh it
        // comes first while the page stays at ten rows, pushing 超市收银员 from index 9 of page one to
        // the start of page two.
        Map<String, Object> fresh = server.store.add("recruit", Store.row("r_me_id", 0, "r_title", "导游", "position", 9,
                "permanent", 47, "r_salary", "3500", "r_time", System.currentTimeMillis()));
        try {
            pull(host, 300);
            waitForToast("刷新成功");
            waitFor(() -> jobs(host).get(0).equals("导游"));
            assertEquals(10, jobs(host).size());
            loadMore(host);
            // The twelve stored jobs plus the added one make 13: page one now ends with 汽车销售顾问 at
            // index 9, and page two brings 超市收银员, 中餐厨师 and 餐厅服务员.
            waitFor(() -> jobs(host).size() == 13);
            assertEquals(List.of("汽车销售顾问", "超市收银员", "中餐厨师", "餐厅服务员"), jobs(host).subList(9, 13));
            loadMore(host);
            waitForToast("已经是最后一页");
            // With no rows left, the second load adds nothing.
            assertEquals(13, jobs(host).size());
        } finally {
            // Removing the row in finally leaves the shared store as the other tests expect, even
            // when an assertion fails.
            server.store.table("recruit").remove(fresh);
        }
    }

    @Test
    public void viewAJob() throws Exception {
        int me = logIn("求职者甲");
        ActivityController<ZhaoPinDetails> controller = openJob(openList(), 9); // 超市收银员
        ZhaoPinDetails job = controller.get();
        // Only texts on screen count, so hidden parts of the details layout cannot satisfy the
        // check.
        assertTrue(texts(job.getWindow().getDecorView(), true).containsAll(List.of("超市收银员", "1800元/月", "3 人", "新区惠民超市",
                "新区北区", "周末及节假日收银，时间可商量。", "社区连锁超市，共六家门店。", "高中", "刘女士", "13909110002",
                "hm@example.cn", "0")));

        job.findViewById(R.id.talk_discuss).performClick();
        // The comment screen is built from the intent talk_discuss started, then text is typed and
        // sent.
        FaBiaoCommet write = Robolectric.buildActivity(FaBiaoCommet.class, shadowOf(job).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.tv_details_talk)).setText("周末能做全天吗");
        write.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        settle();
        // The new comment and the count of 1 are expected once the details screen has gone through
        // pause and resume.
        controller.pause().resume();
        waitFor(() -> texts(job.findViewById(R.id.sennzhaopin), true).contains("周末能做全天吗"));
        waitFor(() -> "1".equals(((TextView) job.findViewById(R.id.bottom_discuss)).getText().toString()));

        job.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        // The favourite is stored for this user against recruit row 3, the id of the job at
        // position 9.
        assertNotNull(server.store.first("collect", "userid", me, "table", "recruit", "tableid", 3));
        job.findViewById(R.id.talk_share).performClick();
        // The share chooser is read from the application's shadow rather than the activity's, as
        // it is started through the application.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        job.findViewById(R.id.zhaopin_phone).performClick();
        Intent dial = shadowOf(job).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals(Uri.parse("tel:13909110002"), dial.getData());
    }

    @Test
    public void aCommentIsLikedOnceOnTheAllCommentsPage() throws Exception {
        int other = logIn("求职者乙");
        // The comment is posted straight to the server as another user on recruit row 8, the job
        // opened below at position 4; logging in as a third user makes the like come from someone
        // other than its author.
        call("recruitComment", "input_dynamicid", 8, "input_content", "要求有货车驾驶经验吗", "input_friends", other);
        logIn("求职者丙");
        ZhaoPinDetails job = openJob(openList(), 4).get(); // 货车司机
        job.findViewById(R.id.check_more).performClick();
        Intent all = shadowOf(job).getNextStartedActivity();
        assertEquals(MoreCommentActivity.class.getName(), all.getComponent().getClassName());
        MoreCommentActivity comments = Robolectric.buildActivity(MoreCommentActivity.class, all).setup().get();
        ListView lv = (ListView) comments.findViewById(R.id.comment_listview);
        waitFor(() -> texts(lv, true).contains("要求有货车驾驶经验吗"));
        View row = null;
        // Rows are searched among the list's attached children, not built with getView, because
        // the click must reach the row the screen shows; the last matching child wins.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i), true).contains("要求有货车驾驶经验吗")) {
                row = lv.getChildAt(i);
            }
        }
        row.findViewById(R.id.linear_praise).performClick();
        waitForToast("点赞成功");
        row.findViewById(R.id.linear_praise).performClick();
        waitForToast("已点赞");
        Object commentId = server.store.first("comment", "type", "recruit", "dynamicid", 8).get("id");
        // The second tap is answered with 已点赞 and adds nothing: exactly one support row exists for
        // the comment.
        assertEquals(1, server.store.find("support", "kind", "comment", "targetid", commentId).size());
    }

    @Test
    public void aFilterChosenAfterLoadingMoreStartsAtTheFirstPage() throws Exception {
        FragmentHost host = openList();
        loadMore(host);
        waitFor(() -> jobs(host).size() == 12);
        host.findViewById(R.id.ll_xinzi).performClick();
        pick(list(host, R.id.lv3), "3000-5000元");
        // After load more the list holds all twelve jobs; choosing a salary range must replace
        // them with the five matches from page one, not append to them or continue from page two.
        waitFor(() -> jobs(host).equals(List.of("面点师", "兼职快递员", "物业电工", "电话客服专员", "汽车销售顾问")));
        assertTrue(shown(host, R.id.lv1) && !shown(host, R.id.ll_nomessage));
    }

    @Test
    public void filtersCombineAndTheEmptyStateGoesWhenJobsMatchAgain() throws Exception {
        FragmentHost host = openList();
        host.findViewById(R.id.ll_quanzhi).performClick();
        pick(list(host, R.id.lv4), "兼职");
        waitFor(() -> jobs(host).equals(List.of("网站维护员", "周末服务员", "兼职快递员", "超市收银员")));
        host.findViewById(R.id.ll_xinzi).performClick();
        pick(list(host, R.id.lv3), "8000元以上");
        // 兼职 and 8000元以上 together match nothing.
        waitFor(() -> shown(host, R.id.ll_nomessage) && !shown(host, R.id.lv1));
        host.findViewById(R.id.ll_xinzi).performClick();
        pick(list(host, R.id.lv3), "2000-3000元");
        // Only the salary changes here; 兼职 stays chosen, so one job matches and the empty-state
        // view must go again.
        waitFor(() -> jobs(host).equals(List.of("网站维护员")));
        assertTrue(shown(host, R.id.lv1) && !shown(host, R.id.ll_nomessage));

        // a category alone asks for nothing; its panel closes again on a second tap
        host.findViewById(R.id.ll_zhiwei).performClick();
        pick(list(host, R.id.lv2), "技术维修");
        host.findViewById(R.id.ll_zhiwei).performClick();
        assertTrue(!shown(host, R.id.ll_duoji) && shown(host, R.id.lv1));
        // The list still holds the single match of the part-time and salary choices.
        assertEquals(List.of("网站维护员"), jobs(host));
    }
}
