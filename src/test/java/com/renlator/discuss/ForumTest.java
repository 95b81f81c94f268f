/*
 * Robolectric tests that drive the forum tab and topic screens against the backend BackendTest
 * supplies through server and call. They check both what the views show and what is stored in
 * server.store. Before each test the image loader is initialised and the comment, support, collect
 * and tip tables are saved; afterwards they are put back, so tests can add rows freely. Static
 * helpers open the tab, read topic ids from a list's wrapped BBSAdapter, scroll to a row by its
 * title and capture the activity a tap starts. The tests chain these helpers from a list into a
 * topic and on into its comments.
 */
package com.renlator.discuss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.discuss.newsend.NewSendData_bbs;
import com.renlator.horizontallistview.HorizontalListView;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.home.PublicPageComments;
import com.renlator.local.sharedprefrences.FaBiaoCommet;
import com.renlator.mainfragment.BBSAdapter;
import com.renlator.mainfragment.DiscussFragment;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.renlator.support.Screens.logInNew;
import static com.renlator.support.Screens.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum tab: the three topic lists, a topic's page, its comments, likes and replies. */
public class ForumTest extends BackendTest {
    /**
     * The bbs table is not listed here, so a test that adds a topic has to remove it itself, as
     * the finally block in browseTheThreeTopicLists does.
     */
    private static final String[] TABLES = {"comment", "support", "collect", "tip"};
    private Map<String, List<Map<String, Object>>> saved;

    @Before
    public void setUp() {
        // The list adapters show images through the shared ImageLoader, so it is initialised
        // before any screen is built.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
        saved = Screens.save(TABLES);
    }

    /** Each test leaves the comments, likes and collects as it found them. */
    @After
    public void restore() {
        Screens.restore(saved);
    }

    static int topic(String title) {
        // A title that is not stored makes first return nothing, and the lookup then throws.
        return (Integer) server.store.first("bbs", "b_title", title).get("id");
    }

    static int comment(int topic, int user, String text) throws Exception {
        // Posts through bbsComments and returns data.result from the reply, which the tests use as
        // the new comment's id, as in likes("comment", cid).
        return new JSONObject(call("bbsComments", "input_content", text, "input_dynamicid", topic, "input_friends", user))
                .getJSONObject("data").getInt("result");
    }

    static FragmentHost openTab() throws InterruptedException {
        FragmentHost host = FragmentHost.show(DiscussFragment.class);
        // Only the newest and last-reply lists are awaited; browseTheThreeTopicLists waits for the
        // hot list separately after switching to its page.
        waitFor(() -> topics(host.findViewById(R.id.listview_new)).size() == 10
                && topics(host.findViewById(R.id.listview_last)).size() == 10);
        return host;
    }

    static List<Integer> topics(View list) {
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the BBSAdapter is
        // unwrapped to read the items in adapter order.
        BBSAdapter adapter = (BBSAdapter) ((HeaderViewListAdapter) ((ListView) list).getAdapter()).getWrappedAdapter();
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((NewSendData_bbs) adapter.getItem(i)).getB_id());
        }
        return ids;
    }

    /** Scrolls the newest list to the topic's row and returns it. */
    static View row(Activity host, String title) {
        ListView lv = (ListView) host.findViewById(R.id.listview_new);
        // A ListView only holds views for visible rows, so each position is selected and the
        // looper idled to lay it out before the visible children are searched by their
        // R.id.comment text.
        for (int p = 0; p < lv.getCount(); p++) {
            lv.setSelection(p);
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < lv.getChildCount(); i++) {
                View title_ = lv.getChildAt(i).findViewById(R.id.comment);
                if (title_ != null && title.equals(((TextView) title_).getText().toString())) {
                    return lv.getChildAt(i);
                }
            }
        }
        // Reached only when no position shows the title.
        throw new AssertionError("no row " + title);
    }

    static Intent tap(Activity from, View v) throws InterruptedException {
        v.performClick();
        // A click may start its activity only after background work, so this polls the shadow
        // until one is recorded, then takes it with getNextStartedActivity.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static ActivityController<BBScontent> openTopic(String title) throws InterruptedException {
        FragmentHost host = openTab();
        // A row opens from its relativeLayout1, and the started intent must name BBScontent before
        // the screen is built from it.
        Intent open = tap(host, row(host, title).findViewById(R.id.relativeLayout1));
        assertEquals(BBScontent.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BBScontent.class, open).setup();
    }

    static int likes(String kind, int id) {
        // Counts support rows for a kind, such as "bbs" or "comment", and a target id, across all
        // users.
        return server.store.find("support", "kind", kind, "targetid", id).size();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int icon(View parent, int id) {
        // Gives the resource the shown drawable was made from, so icons can be compared with
        // R.drawable constants.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browseTheThreeTopicLists() throws Exception {
        // The reader comments on three topics a few milliseconds apart, so their last-reply times
        // differ; the parking topic also gets one like.
        int reader = logInNew("读者");
        comment(topic("杨家岭周边停车方便吗"), reader, "方便");
        call("bbsSupport", "input_userid", reader, "input_bbsid", topic("杨家岭周边停车方便吗"));
        Thread.sleep(5);
        comment(topic("新区到老城的公交几点收班"), reader, "十点");
        Thread.sleep(5);
        comment(topic("孩子学游泳推荐哪家"), reader, "体育馆");
        FragmentHost host = openTab();

        ListView newest = (ListView) host.findViewById(R.id.listview_new);
        // The newest first page lists ids 12 down to 3, ten to a page, so ids 2 and 1 appear only
        // after loading more.
        assertEquals(List.of(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), topics(newest));
        // Calling onResume again, as on returning to the tab, must leave the list in the same
        // order with no duplicates.
        host.getFragmentManager().findFragmentById(R.id.rl_body).onResume(); // back from another screen
        settle();
        assertEquals(List.of(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), topics(newest));
        View first = row(host, "周末去黄帝陵自驾路线");
        assertEquals("宝塔山下", text(first, R.id.name_hot));
        assertTrue(text(first, R.id.time_lun).length() > 0);
        // message holds the comment count and tv_support the like count: the untouched topic shows
        // 0 comments and one picture, while parking shows 1 and 1.
        assertEquals("0", text(first, R.id.message));
        assertEquals(1, ((HorizontalListView) first.findViewById(R.id.HorizontalListView)).getAdapter().getCount());
        View parking = row(host, "杨家岭周边停车方便吗");
        assertEquals("1", text(parking, R.id.message));
        assertEquals("1", text(parking, R.id.tv_support));

        ViewPager pager = (ViewPager) host.findViewById(R.id.vPager);
        host.findViewById(R.id.text3).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The chosen tab's label turns blue and the other labels go back to white.
        assertEquals(Color.BLUE, ((TextView) host.findViewById(R.id.text3)).getCurrentTextColor());
        assertEquals(host.getResources().getColor(R.color.white), ((TextView) host.findViewById(R.id.text1)).getCurrentTextColor());
        waitFor(() -> host.findViewById(R.id.listview_hot) != null && topics(host.findViewById(R.id.listview_hot)).size() == 10);
        // Ids 4, 7 and 2 are the three topics commented on above; 4, which also has the like,
        // leads the hot list, and the remaining topics follow newest-first, which leaves 3 for the
        // next page.
        assertEquals(List.of(4, 7, 2, 12, 11, 10, 9, 8, 6, 5), topics(host.findViewById(R.id.listview_hot)));
        host.findViewById(R.id.text2).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The last-reply list puts the latest comment first: 7, commented last, then 2, then 4.
        assertEquals(List.of(7, 2, 4, 12, 11, 10, 9, 8, 6, 5), topics(host.findViewById(R.id.listview_last)));

        // Each pair is a tab label and its list. After switching tabs, scrolling to the end shows
        // the load-more footer; tapping it fetches page two, so each list grows from 10 to 12
        // topics and the footer hides.
        int[][] pages = {{R.id.text1, R.id.listview_new}, {R.id.text2, R.id.listview_last}, {R.id.text3, R.id.listview_hot}};
        for (int[] page : pages) {
            host.findViewById(page[0]).performClick();
            ListView lv = (ListView) host.findViewById(page[1]);
            lv.setSelection(lv.getCount() - 1);
            waitFor(() -> lv.findViewById(R.id.xlistview_footer_content) != null
                    && lv.findViewById(R.id.xlistview_footer_content).isShown());
            lv.findViewById(R.id.xlistview_footer_content).performClick();
            waitFor(() -> topics(lv).size() == 12);
            assertEquals(View.GONE, lv.findViewById(R.id.xlistview_footer_content).getVisibility());
        }

        // Copies topic 12 as a new row stamped with the current time; the store gives the map a
        // new id, which the wait below reads back.
        Map<String, Object> fresh = new LinkedHashMap<String, Object>(server.store.first("bbs", "id", 12));
        fresh.remove("id");
        fresh.put("b_time", System.currentTimeMillis());
        server.store.add("bbs", fresh);
        try {
            for (int[] page : pages) { // pull to refresh: the first page again, with the new topic
                host.findViewById(page[0]).performClick();
                ListView lv = (ListView) host.findViewById(page[1]);
                lv.setSelection(0);
                shadowOf(getMainLooper()).idle();
                // Dragging down from the top refreshes the list, which reloads a first page of ten
                // that now includes the copy.
                pull(lv, 400);
                waitFor(() -> topics(lv).size() == 10 && topics(lv).contains(fresh.get("id")));
            }
        } finally {
            // The copy is removed here even if a wait fails, because bbs is not among the restored
            // tables.
            server.store.table("bbs").remove(fresh);
        }
    }

    @Test
    public void likeATopicFromTheList() throws Exception {
        int me = logInNew("点赞者");
        FragmentHost host = openTab();
        View row = row(host, "周末去黄帝陵自驾路线");
        row.findViewById(R.id.ll_support).performClick();
        waitForToast("点赞成功");
        // The row is looked up again because laying out the list again can replace the view that
        // was tapped.
        waitFor(() -> icon(row(host, "周末去黄帝陵自驾路线"), R.id.like_unselectss_bbs) == R.drawable.like_selected);
        assertEquals("1", text(row(host, "周末去黄帝陵自驾路线"), R.id.tv_support));
        // A second tap on a topic already liked must not add a support row or raise the count; the
        // looper runs for half a second instead of waiting for a toast.
        row(host, "周末去黄帝陵自驾路线").findViewById(R.id.ll_support).performClick();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(1, likes("bbs", 12));
        assertEquals("1", text(row(host, "周末去黄帝陵自驾路线"), R.id.tv_support));

        // A newly opened tab must get the liked state from the server, not from the first tab's
        // views.
        FragmentHost again = openTab();
        waitFor(() -> icon(row(again, "周末去黄帝陵自驾路线"), R.id.like_unselectss_bbs) == R.drawable.like_selected);
        assertEquals("1", text(row(again, "周末去黄帝陵自驾路线"), R.id.tv_support));
        // A topic this user has not liked keeps the unselected icon.
        assertEquals(R.drawable.like_unselected, icon(row(again, "延河边晨跑的朋友约起来"), R.id.like_unselectss_bbs));
        BBScontent page = openTopic("周末去黄帝陵自驾路线").get();
        waitFor(() -> icon(page.getWindow().getDecorView(), R.id.like_unselectss) == R.drawable.like_selected);
        assertTrue(server.store.first("support", "kind", "bbs", "targetid", 12, "userid", me) != null);
    }

    @Test
    public void readATopic() throws Exception {
        int me = logInNew("楼下");
        BBScontent page = openTopic("清凉山夜景拍摄攻略").get();
        int id = topic("清凉山夜景拍摄攻略");
        View screen = page.getWindow().getDecorView();
        assertEquals("清凉山夜景拍摄攻略", text(screen, R.id.title));
        assertEquals("分享几个机位，三脚架必备。", text(screen, R.id.content));
        assertEquals("宝塔山下", text(screen, R.id.tv_user));
        // The counter starts at 1/2, so the topic's pager holds two pictures.
        assertEquals(View.VISIBLE, page.findViewById(R.id.pager_layout).getVisibility());
        assertEquals("1/2", text(screen, R.id.tv_food_imgtext));

        // select opens the top menu; from it, ll_size opens the size picker, and size20 sets the
        // title text size and closes the picker.
        page.findViewById(R.id.select).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.topmenu).getVisibility());
        page.findViewById(R.id.ll_size).performClick();
        page.findViewById(R.id.size20).performClick();
        float density = page.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize is in pixels, so the expected 22sp is multiplied by scaledDensity.
        assertEquals(22 * density, ((TextView) page.findViewById(R.id.title)).getTextSize(), 0.01);
        assertEquals(View.GONE, page.findViewById(R.id.sizestyle).getVisibility());
        page.findViewById(R.id.ll_night).performClick();
        assertEquals(page.getResources().getColor(R.color.backhotcenter),
                ((ColorDrawable) page.findViewById(R.id.bbs_content_bg).getBackground()).getColor());
        assertEquals("夜间模式", text(screen, R.id.tv_night));
        // ll_thread toggles the comment list: the first tap hides cc_list and the second shows it
        // again.
        page.findViewById(R.id.ll_thread).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.cc_list).getVisibility());
        assertEquals("只看楼主", text(screen, R.id.tv_only));
        page.findViewById(R.id.ll_thread).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cc_list).getVisibility());

        // Writing a comment from the bottom bar raises the count to 1 and adds the text as the
        // list's only row.
        page.findViewById(R.id.talk_discuss).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_details_talkabout_replay).getVisibility());
        ((EditText) page.findViewById(R.id.tv_details_talk)).setText("机位很实用");
        page.findViewById(R.id.tv_send).performClick();
        waitForToast("发表成功");
        assertEquals("1", text(screen, R.id.bottom_discuss));
        ViewGroup comments = (ViewGroup) page.findViewById(R.id.cc_list);
        waitFor(() -> comments.getChildCount() == 1 && "机位很实用".equals(text(comments.getChildAt(0), R.id.neirong)));

        // On the topic page the like button toggles, so a second tap removes the like, the count
        // goes back to 0 and no support row is left. The list row and comment buttons instead
        // answer a second tap with "已点赞".
        page.findViewById(R.id.talk_beau).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(screen, R.id.tv_support));
        assertEquals(R.drawable.like_selected, icon(screen, R.id.like_unselectss));
        page.findViewById(R.id.talk_beau).performClick();
        waitForToast("取消点赞成功");
        assertEquals("0", text(screen, R.id.tv_support));
        assertEquals(0, likes("bbs", id));

        // Collecting is checked both on screen and as a collect row keyed by user, table and row
        // id.
        page.findViewById(R.id.select).performClick();
        page.findViewById(R.id.ll_collect).performClick();
        waitForToast("收藏成功");
        assertEquals("已收藏", text(screen, R.id.tv_collect));
        assertNotNull(server.store.first("collect", "userid", me, "table", "bbs", "tableid", id));
        page.findViewById(R.id.talk_share).performClick();
        // The share chooser is read from the application's shadow, not from the activity's.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void replyToACommentAndLikeIt() throws Exception {
        int other = logInNew("跑友");
        // The nickname is read from the store because the comment rows show it.
        String otherName = server.store.first("user", "m_id", other).get("m_nickname").toString();
        int cid = comment(topic("延河边晨跑的朋友约起来"), other, "算我一个");
        // Logging in a second user makes the rest of the test act as someone other than the
        // commenter.
        logInNew("晨跑者");
        BBScontent page = openTopic("延河边晨跑的朋友约起来").get();
        // talk_num opens the full comment list as its own activity, which is built here from the
        // started intent.
        Intent all = tap(page, page.findViewById(R.id.talk_num));
        assertEquals(BBScontent_Commetns.class.getName(), all.getComponent().getClassName());
        ActivityController<BBScontent_Commetns> controller = Robolectric.buildActivity(BBScontent_Commetns.class, all).setup();
        BBScontent_Commetns list = controller.get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.cc_list);
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals(otherName, text(row, R.id.name));
        assertEquals("算我一个", text(row, R.id.neirong));

        // imageView1 reveals the row's menu, and ll_message_discuss in that menu starts
        // FaBiaoCommet to write a reply.
        row.findViewById(R.id.imageView1).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_menu_talk).getVisibility());
        Intent reply = tap(list, row.findViewById(R.id.ll_message_discuss));
        FaBiaoCommet write = Robolectric.buildActivity(FaBiaoCommet.class, reply).setup().get();
        ((EditText) write.findViewById(R.id.tv_details_talk)).setText("明早六点半见");
        write.findViewById(R.id.tv_send).performClick();
        waitForToast("评论成功");
        settle();
        // Pausing and resuming the list screen is what brings the reply in as a second row.
        controller.pause().resume();
        waitFor(() -> rows.getChildCount() == 2);
        View answer = null;
        // Only the reply row shows ll_comment, the quoted block with the replied-to user and their
        // text.
        for (int i = 0; i < 2; i++) {
            if (rows.getChildAt(i).findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE) {
                answer = rows.getChildAt(i);
            }
        }
        assertEquals("@" + otherName, text(answer, R.id.tv_pinglun_name));
        assertEquals("算我一个", text(answer, R.id.tv_pinglun_content));
        assertEquals("明早六点半见", text(answer, R.id.neirong));

        // The first comment is liked once, and a second tap is refused with "已点赞", which leaves
        // exactly one support row.
        for (int i = 0; i < 2; i++) {
            if (rows.getChildAt(i) != answer) {
                rows.getChildAt(i).findViewById(R.id.ll_message_support).performClick();
                waitForToast("点赞成功");
                rows.getChildAt(i).findViewById(R.id.ll_message_support).performClick();
                waitForToast("已点赞");
            }
        }
        assertEquals(1, likes("comment", cid));
        // The list screen's own like button likes the topic itself.
        list.findViewById(R.id.talk_beau).performClick();
        waitForToast("点赞成功");
        assertEquals(1, likes("bbs", topic("延河边晨跑的朋友约起来")));

        // Refused replies keep their screen.
        NewSendData_bbs post = new NewSendData_bbs();
        // A reply sent with nothing typed is refused, and the screen stays open.
        post.setB_id(topic("延河边晨跑的朋友约起来"));
        TalkActivity empty = Robolectric.buildActivity(TalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra("dx", post)).setup().get();
        empty.findViewById(R.id.tv_send).performClick();
        waitForToast("发表失败");
        assertFalse(empty.isFinishing());
        // A comment target carrying no data makes the send fail even with text typed, and this
        // screen also stays open.
        TieZiTalkActivity gone = Robolectric.buildActivity(TieZiTalkActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TieZiTalkActivity.class).putExtra("dx", new PublicPageComments()).putExtra("type", "bbs")).setup().get();
        ((EditText) gone.findViewById(R.id.tv_details_talk)).setText("我也去");
        gone.findViewById(R.id.tv_send).performClick();
        waitForToast("评论失败");
        assertFalse(gone.isFinishing());
    }

    @Test
    public void theListsOrderByTimeByLastCommentAndByHeat() throws Exception {
        // User a comments and user b replies, so both a comment and a reply can be seen moving a
        // topic up the last-reply list.
        int a = logInNew("甲"), b = logInNew("乙");
        int oldest = topic("宝塔区哪里的羊肉饸饹最地道？"), second = topic("新区到老城的公交几点收班");
        int cid = comment(oldest, a, "西北川那家");
        // The sleeps keep the timestamps distinct, so time ordering is never decided by ties.
        Thread.sleep(5);
        comment(second, a, "十点半");
        // After its comment, second leads the last-reply list, ahead of oldest, with 12 next.
        assertEquals(List.of(second, oldest, 12), ids("zhuihoureplayBBs", 1).subList(0, 3));
        Thread.sleep(5);
        // A reply to the comment on oldest counts as new activity on that topic and moves it back
        // in front.
        call("replayComments", "input_commentid", cid, "input_friendid", b, "input_commentreplayid", 0, "input_content", "同意");
        assertEquals(List.of(oldest, second, 12), ids("zhuihoureplayBBs", 1).subList(0, 3));

        // Topic 9 gets the same user's like twice; the expected hot order puts it after second and
        // ahead of oldest, which has a comment and a reply but no like.
        call("bbsSupport", "input_userid", a, "input_bbsid", second);
        call("bbsSupport", "input_userid", a, "input_bbsid", 9);
        call("bbsSupport", "input_userid", a, "input_bbsid", 9);
        assertEquals(List.of(second, 9, oldest, 12), ids("hotBbs", 1).subList(0, 4));
        // Page two of the newest list holds only ids 2 and 1, and twelve topics at ten to a page
        // give a pageCount of 2.
        assertEquals(List.of(2, 1), ids("newPubBbs", 2));
        assertEquals(2, new JSONObject(call("newPubBbs", "limit_startPage", 1, "limit_maxCount", 10))
                .getJSONObject("data").getJSONObject("pagination").getInt("pageCount"));
    }

    /**
     * Calls a list operation directly and returns the b_id of each topic on the requested page of
     * ten, in the order the server gives.
     */
    static List<Integer> ids(String list, int page) throws Exception {
        JSONArray bbs = new JSONObject(call(list, "limit_startPage", page, "limit_maxCount", 10)).getJSONObject("data").getJSONArray("bbs");
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < bbs.length(); i++) {
            ids.add(bbs.getJSONObject(i).getInt("b_id"));
        }
        return ids;
    }
}
