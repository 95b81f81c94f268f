/*
 * Robolectric tests drive the home page's house channel against the backend test store, from the
 * list through the detail page and its comments. openList shows HomeFragment in a FragmentHost and
 * starts its loader, and every test begins from it. titles, pick, pull, scrollToEnd,
 * openFirstHouse and row click views and read the list back, so the tests assert on what the
 * screen shows. Tests that add or remove house rows in server.store put them back in a finally
 * block, so the other tests see the same seeded table.
 */
package com.renlator.local.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.home.bean.housedefaultall.SelectHouse;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static com.renlator.support.Screens.logIn;
import static com.renlator.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseTest extends BackendTest {

    @Before
    public void setUp() {
        // Datas.isComment is a static field, so resetting it gives each test the same starting
        // value, whatever an earlier test left.
        Datas.isComment = 0;
        // Rows and detail pages load pictures through the shared image loader, so it is set up
        // here with default display options.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
        // Stores 0 under the key mid in the preferences file mid; commit() writes synchronously,
        // so the value is in place before any screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mid", 0).edit().putInt("mid", 0).commit();
    }

    /** The house channel as the home page shows it: the fragment, then its loader. */
    private static FragmentHost openList() throws InterruptedException {
        FragmentHost host = FragmentHost.show(HomeFragment.class);
        ((HomeFragment) host.getFragmentManager().findFragmentById(R.id.rl_body)).getdatas();
        // Returns only after the house list has at least one child view, so callers can read rows
        // straight away.
        waitFor(() -> list(host, R.id.lv_local_house_one).getChildCount() > 0);
        return host;
    }

    /**
     * Casts whatever view has the id, so an id that is not a ListView fails with
     * ClassCastException.
     */
    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** The titles of the houses listed, all rows of the adapter. */
    private static List<String> titles(Activity host) {
        List<String> out = new ArrayList<String>();
        ListView lv = list(host, R.id.lv_local_house_one);
        // Walks the adapter rather than the child views, so rows scrolled off screen are counted
        // too. With no adapter the result is an empty list.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(((SelectHouse) lv.getAdapter().getItem(i)).getH_title());
        }
        return out;
    }

    /** Opens a filter header and picks the option shown at that row, then waits for the list to answer. */
    private static void pick(Activity host, int header, int dropDown, String option) throws InterruptedException {
        host.findViewById(header).performClick();
        ListView lv = list(host, dropDown);
        assertEquals(View.VISIBLE, lv.getVisibility());
        waitFor(() -> lv.getChildCount() > 0);
        // Only the drop-down rows attached on screen are searched, so an option below the fold is
        // not found.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(option)) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                // Choosing an option hides the drop-down again before the reload.
                assertEquals(View.GONE, lv.getVisibility());
                // The reload shows a dialog, and its closing is the signal that the filtered list
                // has arrived.
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                return;
            }
        }
        // Reached only when no visible row contains the option text.
        throw new AssertionError("no option " + option);
    }

    /** A finger drags the pull-to-refresh view by dy (positive: down). */
    private static void pull(Activity a, float dy) {
        Screens.pull(a.findViewById(R.id.rv_home_refresh), dy);
    }

    private static void scrollToEnd(Activity a) throws InterruptedException {
        Screens.scrollToEnd(list(a, R.id.lv_local_house_one));
    }

    /** Taps the first listed house and opens the detail page it starts. */
    private static ActivityController<HomeDetails> openFirstHouse(Activity host) throws InterruptedException {
        ListView lv = list(host, R.id.lv_local_house_one);
        // Clicks the first attached row, passing 0 as both position and id. The started intent is
        // then taken off the queue, so a later getNextStartedActivity does not see it.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeDetails.class.getName(), open.getComponent().getClassName());
        ActivityController<HomeDetails> details = Robolectric.buildActivity(HomeDetails.class, open).setup();
        // The first listed house is the one with this title, so the page counts as loaded once the
        // title is shown.
        waitFor(() -> texts(details.get().getWindow().getDecorView()).contains("杨家岭两室一厅出租"));
        return details;
    }

    /** The row of the comment list that shows the text. */
    private static View row(ListView comments, String text) {
        // Only attached child rows are searched, and the first row whose texts contain the comment
        // wins.
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (texts(comments.getChildAt(i)).contains(text)) {
                return comments.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + text);
    }

    @Test
    public void browseAndFilterHouses() throws Exception {
        FragmentHost host = openList();
        // The first page holds 10 houses.
        assertEquals(10, titles(host).size());
        assertEquals("杨家岭两室一厅出租", titles(host).get(0));
        // A row's first four texts are title, price, type and area, in that order.
        assertEquals(List.of("杨家岭两室一厅出租", "1600元", "出租", "75m²"), texts(list(host, R.id.lv_local_house_one).getChildAt(0)).subList(0, 4));
        // Clicking the left header twice opens the type drop-down with its three options and then
        // closes it, leaving the house list visible again.
        host.findViewById(R.id.rl_house_left).performClick();
        waitFor(() -> list(host, R.id.lv_local_house_two).getChildCount() == 3);
        assertEquals(List.of("不限", "出租", "出售"), texts(list(host, R.id.lv_local_house_two)));
        host.findViewById(R.id.rl_house_left).performClick();
        assertEquals(View.GONE, list(host, R.id.lv_local_house_two).getVisibility());
        assertEquals(View.VISIBLE, list(host, R.id.lv_local_house_one).getVisibility());

        // Filters combine: the sale filter alone leaves 3 houses, while rent together with the
        // 1000-2000 price band leaves 4.
        pick(host, R.id.rl_house_left, R.id.lv_local_house_two, "出售");
        assertEquals(List.of("延大附近一室出售", "王家坪两室出售", "延安新区三室两厅出售"), titles(host));
        pick(host, R.id.rl_house_left, R.id.lv_local_house_two, "出租");
        pick(host, R.id.rl_house_middle, R.id.lv_local_house_three, "1000-2000元");
        assertEquals(List.of("杨家岭两室一厅出租", "桥沟两室出租", "枣园路两室出租", "宝塔区二道街两室一厅出租"), titles(host));

        // Adding the one-room filter matches nothing, so the empty-state view replaces the list;
        // switching to two rooms swaps them back and shows the same 4 houses.
        pick(host, R.id.rl_house_right, R.id.lv_local_house_four, "一室");
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_nomessage).getVisibility());
        assertEquals(View.GONE, list(host, R.id.lv_local_house_one).getVisibility());
        pick(host, R.id.rl_house_right, R.id.lv_local_house_four, "两室");
        assertEquals(4, titles(host).size());
        assertEquals(View.VISIBLE, list(host, R.id.lv_local_house_one).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_nomessage).getVisibility());
    }

    @Test
    public void loadMoreThenRefresh() throws Exception {
        FragmentHost host = openList();
        // Dragging up (negative dy) at the bottom loads the next page: 10 rows plus the 2
        // remaining makes 12, and earlier rows keep their positions.
        scrollToEnd(host);
        pull(host, -300);
        waitFor(() -> titles(host).size() == 12);
        assertEquals("桥沟两室出租", titles(host).get(3));
        assertEquals("延安新区三室两厅出售", titles(host).get(8));
        // A second load-more at the end finds no further page, so the toast says this is the last
        // page and the count stays 12.
        scrollToEnd(host);
        pull(host, -300);
        waitForToast("已经是最后一页");
        assertEquals(12, titles(host).size());

        // Picking the unrestricted type reloads from the first page, dropping back to 10 rows.
        pick(host, R.id.rl_house_left, R.id.lv_local_house_two, "不限");
        assertEquals(10, titles(host).size());
        scrollToEnd(host);
        pull(host, -300);
        waitFor(() -> titles(host).size() == 12);

        // Adds a house stamped with the current time, which the refresh below expects at the top
        // of the list.
        Map<String, Object> fresh = server.store.add("house", Store.row("h_me_id", 0, "h_title", "新区公寓出租", "h_amout", "1300",
                "rentout", "2", "housestyle", "5", "h_housestyle", "1室1厅1卫", "h_area", "40", "h_time", System.currentTimeMillis()));
        try {
            // Scrolls back to the top and waits for it, so the downward drag starts from the first
            // row.
            list(host, R.id.lv_local_house_one).setSelection(0);
            waitFor(() -> list(host, R.id.lv_local_house_one).getFirstVisiblePosition() == 0);
            pull(host, 300);
            waitForToast("刷新成功");
            // The refresh replaces the list with a new first page rather than adding to it: 13
            // houses exist now, yet it shows 10, with the new one first.
            waitFor(() -> titles(host).size() == 10 && titles(host).get(0).equals("新区公寓出租"));
        } finally {
            // The added row is removed even when an assertion fails, so the other tests see the
            // seeded table.
            server.store.table("house").remove(fresh);
        }
        // The sale filter matches only 3 houses, so load-more at once reports the last page and
        // the count stays 3.
        pick(host, R.id.rl_house_left, R.id.lv_local_house_two, "出售");
        scrollToEnd(host);
        pull(host, -300);
        waitForToast("已经是最后一页");
        assertEquals(3, titles(host).size());
    }

    @Test
    public void viewAHouse() throws Exception {
        // logIn returns the new user's id, which is later matched against the collect row.
        int me = logIn("看房人");
        ActivityController<HomeDetails> controller = openFirstHouse(openList());
        HomeDetails details = controller.get();
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("1600元", "出租", "2室1厅1卫", "75m²", "褚女士", "13909110012", "杨家岭小区",
                "宝塔区杨家岭路15号", "新装修，朝南，小区环境好，近公交站。", "延安房产网")));

        // The expected count is taken before posting: the matching comment rows on house 12 plus
        // the one about to be sent. For example, 2 existing rows give "3".
        String comments = String.valueOf(server.store.find("comment", "type", "house", "dynamicid", 12, "commentid", 0).size() + 1);
        details.findViewById(R.id.talk_discuss).performClick();
        Intent write = shadowOf(details).getNextStartedActivity();
        // The comment button opens FaBiaoCommet with isHere set to "four".
        assertEquals("four", write.getStringExtra("isHere"));
        FaBiaoCommet comment = Robolectric.buildActivity(FaBiaoCommet.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.tv_details_talk)).setText("周末可以看房吗");
        comment.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        settle();
        // Pausing and resuming the detail page makes it reload its comments, which is how the new
        // comment and the count reach the screen.
        controller.pause().resume();
        waitFor(() -> texts(details.findViewById(R.id.home_details_listview)).contains("周末可以看房吗"));
        waitFor(() -> comments.equals(((TextView) details.findViewById(R.id.bottom_discuss)).getText().toString()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.check_more).getVisibility());

        // Collecting writes a collect row for this user against house 12.
        details.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        assertNotNull(server.store.first("collect", "userid", me, "table", "house", "tableid", 12));
        details.findViewById(R.id.talk_share).performClick();
        // Sharing starts a chooser through the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        details.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        // The phone button starts ACTION_CALL with the listed number as a tel: URI.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13909110012", dial.getDataString());
    }

    @Test
    public void aCommentIsLikedOnceOnTheAllCommentsPage() throws Exception {
        // The comment is posted straight to the backend as another user, so it already exists when
        // the liker opens the page.
        call("houseComment", "input_content", "离公交站多远", "input_dynamicid", 12, "input_friends", logIn("问路人"), "input_type", "house");
        logIn("点赞人");
        HomeDetails details = openFirstHouse(openList()).get();
        // The link to all comments is shown only once the page has comments, so the test waits for
        // it before clicking.
        waitFor(() -> details.findViewById(R.id.check_more).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.check_more).performClick();
        MoreCommentActivity all = Robolectric.buildActivity(MoreCommentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) all.findViewById(R.id.comment_listview);
        waitFor(() -> texts(lv).contains("离公交站多远"));
        row(lv, "离公交站多远").findViewById(R.id.linear_praise).performClick();
        waitForToast("点赞成功");
        assertEquals("1", ((TextView) row(lv, "离公交站多远").findViewById(R.id.praise_comment)).getText().toString());
        // A second tap is refused with a toast saying the comment is already liked, and the
        // backend keeps exactly one support row for the comment.
        row(lv, "离公交站多远").findViewById(R.id.linear_praise).performClick();
        waitForToast("已点赞");
        int comment = (Integer) server.store.first("comment", "type", "house", "dynamicid", 12, "content", "离公交站多远").get("id");
        assertEquals(1, server.store.find("support", "kind", "comment", "targetid", comment).size());
    }

    @Test
    public void aHouseGoneFromTheServerKeepsTheListedValues() throws Exception {
        FragmentHost host = openList();
        // House 12 is removed only after the list has loaded it. The detail page then still shows
        // the price, contact and phone that came from the list.
        Map<String, Object> gone = server.store.first("house", "id", 12);
        server.store.table("house").remove(gone);
        try {
            HomeDetails details = openFirstHouse(host).get();
            assertTrue(texts(details.getWindow().getDecorView()).containsAll(List.of("1600元", "褚女士", "13909110012")));
        } finally {
            // Puts the row back at index 11 of the house table, so later tests find house 12
            // again.
            server.store.table("house").add(11, gone);
        }
    }
}
