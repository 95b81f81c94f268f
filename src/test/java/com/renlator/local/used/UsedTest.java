/*
 * Drives the second-hand market screen under Robolectric against the test backend's store, using
 * real clicks, scrolls and pulls. A FragmentHost shows UsedFragment, and its list of Secound rows
 * is loaded by hand. Helpers then read row titles from the adapter, open a filter panel and tap an
 * entry, page or refresh the list, and follow the started intent into UsedDetails. Filter choices
 * are held in static fields, so they carry over from one host to the next. Tests that add store
 * rows remove them in finally blocks, so the seeded data stays the same for the next test.
 */
package com.renlator.local.used;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.local.used.bean.Secound;
import com.renlator.local.used.bean.history.SecondHand;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static android.os.Looper.getMainLooper;
import static com.renlator.support.Screens.logIn;
import static com.renlator.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UsedTest extends BackendTest {
    /**
     * Titles expected, in this order, once the "家用电器" category is chosen; the price check uses
     * subList(1, 3), which is the last two entries.
     */
    static final List<String> APPLIANCES = List.of("电饭煲便宜出", "求购二手洗衣机", "海尔双门冰箱出售");

    /** The filter keys and the cached lookup lists are static: each test starts from the defaults. */
    @Before
    public void setUp() throws Exception {
        // Each pair holds a private field name of UsedFragment and the int written into it;
        // setInt(null, ...) works only because these fields are static.
        for (String[] p : new String[][]{{"param1", "1"}, {"param2", "4"}, {"param3", "12"}}) {
            Field f = UsedFragment.class.getDeclaredField(p[0]);
            f.setAccessible(true);
            f.setInt(null, Integer.parseInt(p[1]));
        }
        Datas.localusedsell = Datas.localusedprirray = Datas.localusedgoodsrray = null;
        Datas.isComment = 0;
        // The image loader gets default display options so that list and detail image views can
        // load pictures during the tests.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    /** Shows the market and loads it, as the home page does when its tab is chosen. */
    private static FragmentHost openMarket() throws InterruptedException {
        FragmentHost host = FragmentHost.show(UsedFragment.class);
        ((UsedFragment) host.getFragmentManager().findFragmentById(R.id.rl_body)).getdata();
        // Waits for both the goods rows and the goods filter panel's adapter, so callers can use
        // choose right after openMarket returns.
        waitFor(() -> list(host).getChildCount() > 0 && ((ListView) host.findViewById(R.id.listgood)).getAdapter() != null);
        return host;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list);
    }

    /** The titles of the list's rows. */
    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<String>();
        // The adapter is checked on every pass, so a list with no adapter yet gives an empty
        // result rather than throwing.
        for (int i = 0; list(a).getAdapter() != null && i < list(a).getAdapter().getCount(); i++) {
            out.add(((Secound) list(a).getAdapter().getItem(i)).getS_title());
        }
        return out;
    }

    /** Opens a filter panel by its header and taps the entry with this text. */
    private static void choose(Activity a, int header, int panel, String entry) throws InterruptedException {
        a.findViewById(header).performClick();
        ListView lv = (ListView) a.findViewById(panel);
        // Only children that are laid out are scanned below, so the entry must be visible in the
        // panel before the loop runs.
        waitFor(() -> texts(lv).contains(entry));
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(entry)) {
                // Every matching visible row is clicked, so an entry text found in two rows would
                // be chosen twice.
                lv.performItemClick(lv.getChildAt(i), i, i);
            }
        }
    }

    private static void pull(Activity a, float dy) {
        Screens.pull(a.findViewById(R.id.used_mPullRefreshViewz), dy);
    }

    private static void loadMore(Activity a) throws InterruptedException {
        ListView lv = list(a);
        // Selecting the last row, idling the main looper so layout runs, and waiting for it to be
        // the last visible row puts the list at its bottom; the upward pull then asks for the next
        // page.
        lv.setSelection(lv.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
        pull(a, -300);
    }

    /** Filters down to the phones and opens the older one (item 1, with three pictures). */
    private static ActivityController<UsedDetails> openThePhone() throws InterruptedException {
        FragmentHost host = openMarket();
        choose(host, R.id.ll_goods, R.id.listgood, "手机数码");
        // The phone filter leaves two rows, newest first, so index 1 is the older item that has
        // three pictures.
        waitFor(() -> titles(host).equals(List.of("佳能单反相机", "出售九成新苹果手机")) && list(host).getChildCount() == 2);
        list(host).performItemClick(list(host).getChildAt(1), 1, 1);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(UsedDetails.class.getName(), open.getComponent().getClassName());
        // The details activity is built from the very intent the list started, so its extras reach
        // UsedDetails unchanged.
        return Robolectric.buildActivity(UsedDetails.class, open).setup();
    }

    @Test
    public void browseAndFilterTheMarket() throws Exception {
        FragmentHost host = openMarket();
        // The first page holds 10 rows, and row 0 shows both its title and its price text.
        assertEquals(10, titles(host).size());
        assertTrue(texts(list(host).getChildAt(0)).containsAll(List.of("篮球一个", "60元")));
        // Clicking the sell header once opens its panel with three entries, and a second click
        // closes it, after which the goods list is shown again.
        host.findViewById(R.id.ll_sell).performClick();
        waitFor(() -> texts(host.findViewById(R.id.listsell)).equals(List.of("全部", "出售", "求购")));
        host.findViewById(R.id.ll_sell).performClick();
        assertTrue(list(host).isShown());

        choose(host, R.id.ll_goods, R.id.listgood, "家用电器");
        waitFor(() -> titles(host).equals(APPLIANCES));
        // Filters combine: category gives three rows, the price range cuts them to two, and the
        // sell type cuts them to one.
        choose(host, R.id.ll_pri, R.id.listprivice, "500-1000元");
        waitFor(() -> titles(host).equals(APPLIANCES.subList(1, 3)));
        choose(host, R.id.ll_sell, R.id.listsell, "求购");
        waitFor(() -> titles(host).equals(List.of("求购二手洗衣机")));
        assertTrue(list(host).isShown());

        // A price range with no matches shows ll_nomessage and hides the list; setting price back
        // to "不限" brings back one row, because the category and sell-type choices still apply.
        choose(host, R.id.ll_pri, R.id.listprivice, "50元以下");
        waitFor(() -> host.findViewById(R.id.ll_nomessage).isShown());
        assertFalse(list(host).isShown());
        choose(host, R.id.ll_pri, R.id.listprivice, "不限");
        waitFor(() -> titles(host).equals(List.of("求购二手洗衣机")));
        assertTrue(list(host).isShown());
        assertFalse(host.findViewById(R.id.ll_nomessage).isShown());
    }

    @Test
    public void refreshAndLoadMore() throws Exception {
        FragmentHost host = openMarket();
        loadMore(host);
        // The second page adds two rows, 10 + 2 = 12, and the phone is the last of them.
        waitFor(() -> titles(host).size() == 12);
        assertEquals("出售九成新苹果手机", titles(host).get(11));
        // A further page request only shows the "已经是最后一页" toast and leaves the count at 12.
        loadMore(host);
        waitForToast("已经是最后一页");
        assertEquals(12, titles(host).size());

        // The new row is dated now, so it is expected at the top after a refresh.
        Map<String, Object> fresh = server.store.add("second", Store.row("userid", 801, "title", "九成新电动车", "price", 1200,
                "outbuy", "2", "goods", "21", "newold", "23", "date", System.currentTimeMillis()));
        try {
            // A downward pull at the top refreshes, replacing the 12 loaded rows with a fresh
            // first page of 10 headed by the new row.
            list(host).setSelection(0);
            shadowOf(getMainLooper()).idle();
            pull(host, 300);
            waitForToast("刷新成功");
            waitFor(() -> titles(host).size() == 10 && "九成新电动车".equals(titles(host).get(0)));
        } finally {
            server.store.table("second").remove(fresh);
        }
    }

    @Test
    public void aFilterChosenAfterLoadingMoreStartsFromTheFirstPage() throws Exception {
        FragmentHost host = openMarket();
        loadMore(host);
        waitFor(() -> titles(host).size() == 12);
        // After paging to 12 rows, a new filter must show exactly the three appliances, so
        // filtering restarts from page one rather than appending to the loaded pages.
        choose(host, R.id.ll_goods, R.id.listgood, "家用电器");
        waitFor(() -> titles(host).equals(APPLIANCES));
        assertFalse(host.findViewById(R.id.ll_nomessage).isShown());
    }

    @Test
    public void theMarketOpenedAgainKeepsTheFilterAndListsEachChoiceOnce() throws Exception {
        // The filter is chosen on one host, and a second host is opened fresh; it still shows only
        // "求购" rows because the choice lives in static fields.
        choose(openMarket(), R.id.ll_sell, R.id.listsell, "求购");
        FragmentHost again = openMarket();
        waitFor(() -> titles(again).equals(List.of("求购二手洗衣机", "求购二手自行车")));
        again.findViewById(R.id.ll_goods).performClick();
        // A second load must not append to the cached goods entries, so the panel still lists 10
        // choices.
        assertEquals(10, ((ListView) again.findViewById(R.id.listgood)).getAdapter().getCount());
    }

    @Test
    public void viewAnItem() throws Exception {
        // logIn returns the user id, which is used below to find the collect row.
        int me = logIn("买家甲");
        UsedDetails item = openThePhone().get();
        List<String> shown = texts(item.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("出售九成新苹果手机", "1500 元", "九成新", "iPhone 一部，电池健康九成，无磕碰，带原装充电器。",
                "王先生", "13800000801", "老王", "1/3")));
        ViewPager pager = (ViewPager) item.findViewById(R.id.used_vPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page index 2 is the third picture, so the counter reads "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) item.findViewById(R.id.tv_used_imgtext)).getText().toString());
        ImageView picture = (ImageView) pager.getChildAt(0);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        // The phone button starts ACTION_CALL with a tel: URI built from the seller's number.
        item.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000801", dial.getDataString());

        item.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        // Collecting writes a collect row for this user with table "second" and tableid 1, the
        // item opened above.
        assertTrue(server.store.first("collect", "userid", me, "table", "second", "tableid", 1) != null);
        item.findViewById(R.id.talk_share).performClick();
        // The share chooser is read from the application's shadow, not the activity's, so it is
        // started through the application context.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        SecondHand bare = (SecondHand) item.getIntent().getSerializableExtra("dxs");
        // Clearing the pictures on the item extra and rebuilding the screen checks that the
        // picture pager layout is hidden.
        bare.setPicture(null);
        UsedDetails plain = Robolectric.buildActivity(UsedDetails.class, new Intent(item.getIntent()).putExtra("dxs", bare)).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.used_pager_layout).getVisibility());
    }

    @Test
    public void commentOnAnItemAndLikeTheCommentOnce() throws Exception {
        int me = logIn("买家乙");
        ActivityController<UsedDetails> controller = openThePhone();
        UsedDetails item = controller.get();
        item.findViewById(R.id.talk_discuss).performClick();
        FaBiaoCommet write = Robolectric.buildActivity(FaBiaoCommet.class, shadowOf(item).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.tv_details_talk)).setText("还能便宜点吗");
        write.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        settle();
        // The test expects the details screen to reload its comments on resume, so pausing and
        // resuming shows the new comment and a count of 1.
        controller.pause().resume();
        waitFor(() -> texts(item.findViewById(R.id.lv_used_listview)).contains("还能便宜点吗"));
        waitFor(() -> "1".equals(((TextView) item.findViewById(R.id.bottom_discuss)).getText().toString()));

        item.findViewById(R.id.check_more).performClick();
        MoreCommentActivity all = Robolectric.buildActivity(MoreCommentActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) all.findViewById(R.id.comment_listview);
        waitFor(() -> texts(rows).contains("还能便宜点吗"));
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The loop keeps the last child that has a linear_praise view, which skips rows
            // without one.
            row = rows.getChildAt(i).findViewById(R.id.linear_praise) != null ? rows.getChildAt(i) : row;
        }
        row.findViewById(R.id.linear_praise).performClick();
        waitForToast("点赞成功");
        assertEquals("1", ((TextView) row.findViewById(R.id.praise_comment)).getText().toString());
        // getView with a null convertView builds the row again from adapter data, showing that the
        // count and the selected icon were stored in the data and not only in the clicked view.
        View redrawn = rows.getAdapter().getView(rows.getPositionForView(row), null, rows);
        assertEquals("1", ((TextView) redrawn.findViewById(R.id.praise_comment)).getText().toString());
        assertEquals(R.drawable.like_selected,
                shadowOf(((ImageView) redrawn.findViewById(R.id.like_unselectss)).getDrawable()).getCreatedFromResId());
        // A second like on the same comment only shows "已点赞".
        row.findViewById(R.id.linear_praise).performClick();
        waitForToast("已点赞");
        // Resetting the toasts makes the next wait match a new "已点赞" toast, not the earlier one.
        ShadowToast.reset();
        // The like button in the details list is also refused, and the store holds a single
        // support row for the comment.
        item.findViewById(R.id.lv_used_listview).findViewById(R.id.like_unselectss).performClick();
        waitForToast("已点赞");
        int comment = (Integer) server.store.first("comment", "type", "second", "dynamicid", 1, "userid", me).get("id");
        assertEquals(1, server.store.find("support", "kind", "comment", "targetid", comment).size());
    }
}
