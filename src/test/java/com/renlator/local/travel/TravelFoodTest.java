/*
 * Robolectric tests run the travel and food channels, which share the same layout ids, against the
 * backend test store. openList shows either fragment and calls its intdata, and browse and read
 * hold the checks for a list and for an article so each can run once per channel. tapRow,
 * tapBanner and started turn taps into the Intent they start, which the tests check and then use
 * to build the next screen. Tests that add, clear or remove rows in server.store restore them in a
 * finally block, so other tests see the seeded tables.
 */
package com.renlator.local.travel;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.food.FoodDetails;
import com.renlator.local.food.FoodFragment;
import com.renlator.local.food.StatusDetails_three;
import com.renlator.local.food.bean.detailsbean.FoodDetailDataBean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;
import com.renlator.video.VideoViewPlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static android.os.Looper.getMainLooper;
import static com.renlator.support.Screens.comment;
import static com.renlator.support.Screens.logIn;
import static com.renlator.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TravelFoodTest extends BackendTest {

    @Before
    public void setUp() {
        // Datas.isComment is static, so every test resets it to start from the same value.
        Datas.isComment = 0;
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    /** Shows the fragment and, as the home page does when its tab is shown, loads its banner. */
    private static FragmentHost openList(Class<? extends Fragment> fragment) throws Exception {
        FragmentHost host = FragmentHost.show(fragment);
        Fragment f = host.getFragmentManager().findFragmentById(R.id.rl_body);
        // Only the two fragment types are expected here; any other type would fail the cast in the
        // else branch.
        if (f instanceof TravelFragment) {
            ((TravelFragment) f).intdata();
        } else {
            ((FoodFragment) f).intdata();
        }
        // Returns once the list has at least one child row.
        waitFor(() -> list(host).getChildCount() > 0);
        return host;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.food_ov_listview);
    }

    private static ViewPager banner(Activity a) {
        // The banner's ViewPager is the first child of the first child of the sliding play view,
        // so a change in that nesting breaks the cast.
        return (ViewPager) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0)).getChildAt(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger drags the pull-to-refresh view by dy (positive: down). */
    private static void pull(Activity a, float dy) {
        Screens.pull(a.findViewById(R.id.travelss_abrefreshview), dy);
    }

    private static void scrollToEnd(Activity a) throws InterruptedException {
        Screens.scrollToEnd(list(a));
    }

    private static Intent started(Activity a) throws InterruptedException {
        // The first call only peeks and leaves the intent queued. The second call then takes it
        // off the queue, so it is not returned twice.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps a row of a list and returns the screen it opens. */
    private static Intent tapRow(Activity a, ListView lv, int position) throws InterruptedException {
        // Selects the position first so its row is attached. The child index is the position minus
        // the first visible position; for example, position 11 with first visible 8 is child 3.
        lv.setSelection(position);
        waitFor(() -> lv.getFirstVisiblePosition() <= position && position <= lv.getLastVisiblePosition());
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
        return started(a);
    }

    /** Taps the banner page showing the title and returns the screen it opens. */
    private static Intent tapBanner(Activity host, String title) throws InterruptedException {
        ViewPager pager = banner(host);
        // Both channels seed two banner pages, so the helper waits until both exist.
        waitFor(() -> pager.getAdapter().getCount() == 2);
        // Only attached pages are searched, and every page containing the title is clicked before
        // the started intent is read.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(title)) {
                pager.getChildAt(i).performClick();
            }
        }
        return started(host);
    }

    private static int drawn(ImageView v) {
        // Returns the resource id the drawable was created from, which tells one icon from
        // another.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Browses a list: rows by status with their pictures, the banner, pull-to-refresh and load-more. */
    private static void browse(Class<? extends Fragment> fragment, String kind, int count, String newest, String oldest,
            String bannerTitle) throws Exception {
        FragmentHost host = openList(fragment);
        ListView lv = list(host);
        // The first page holds 10 rows, the newest first.
        assertEquals(10, lv.getAdapter().getCount());
        assertTrue(texts(lv.getChildAt(0)).contains(newest));
        ImageView big = (ImageView) lv.getChildAt(0).findViewById(R.id.iv_food_middle);
        waitFor(() -> big.getDrawable() instanceof BitmapDrawable);
        // The banner loads separately from the list, so it is awaited on its own until it has both
        // pages.
        waitFor(() -> banner(host).getAdapter() != null && banner(host).getAdapter().getCount() == 2);
        assertTrue(texts(banner(host)).contains(bannerTitle));

        // A status-2 row with no pictures, dated now, becomes the newest row.
        Map<String, Object> fresh = server.store.add(kind, Store.row("status", 2, "title", "新鲜出炉的一篇",
                "content", "<p>刚刚发布。</p>", "date", System.currentTimeMillis(), "pictures", List.of()));
        try {
            // Pulling down reloads a 10-row first page with the new row at the top, and the banner
            // keeps its 2 pages.
            pull(host, 300);
            waitFor(() -> texts(lv.getChildAt(0)).contains("新鲜出炉的一篇"));
            assertEquals(10, lv.getAdapter().getCount());
            waitFor(() -> banner(host).getAdapter().getCount() == 2);

            // Load-more appends the rest, so the total is the seeded count plus the added row; for
            // travel that is 12 + 1 = 13.
            scrollToEnd(host);
            pull(host, -300);
            waitFor(() -> lv.getAdapter().getCount() == count + 1);
            // After the next page arrives the list keeps its scroll position instead of jumping
            // back to the top.
            assertTrue("the list stays where the next page came", lv.getFirstVisiblePosition() > 0);
            scrollToEnd(host);
            assertTrue(texts(lv.getChildAt(lv.getChildCount() - 1)).contains(oldest));
            // Once every row is loaded, a further load-more reports the last page and the count
            // stays the same.
            pull(host, -300);
            waitForToast("已经是最后一页");
            assertEquals(count + 1, lv.getAdapter().getCount());
            // Calling onResume directly stands in for coming back to the list, and it cuts the
            // list back to the first 10 rows.
            host.getFragmentManager().findFragmentById(R.id.rl_body).onResume(); // back from another screen
            waitFor(() -> lv.getAdapter().getCount() == 10);
        } finally {
            server.store.table(kind).remove(fresh);
        }
    }

    @Test
    public void browseTravelAndFood() throws Exception {
        // Travel has 12 seeded rows and food 11, each with its newest and oldest title and one
        // banner title.
        browse(TravelFragment.class, "travel", 12, "延安新区自驾攻略", "宝塔山登高望延安", "延安夜景图集");
        browse(FoodFragment.class, "food", 11, "陕北炖羊肉", "洋芋擦擦的做法", "年茶饭图集");
    }

    @Test
    public void readATravelOrFoodArticle() throws Exception {
        read(TravelFragment.class, TravelDetails.class, "travel", "延安新区自驾攻略", "<p>新区道路宽阔，停车方便，可以顺路去图书馆和市民公园。</p>",
                "小游", "延安市旅游局", "http://203.0.113.10/inyanans/upload/video/xinqu.mp4", "黄帝陵祭祖路线");
        // The food article has no maker, so null skips that check in read.
        read(FoodFragment.class, FoodDetails.class, "food", "陕北炖羊肉", "<p>羊肉冷水下锅，只放盐和花椒，炖一个半小时。</p>",
                "小吃", null, "http://203.0.113.10/inyanans/upload/video/yangrou.mp4", "黄馍馍配小米粥");

        // A food post with no related reading still refreshes on resume.
        FragmentHost food = openList(FoodFragment.class);
        Intent open = tapRow(food, list(food), 0);
        ((FoodDetailDataBean) open.getSerializableExtra("foodact")).getLinkread().clear();
        ActivityController<FoodDetails> alone = Robolectric.buildActivity(FoodDetails.class, open).setup();
        settle();
        // The count is read once the page has settled, so the comment below must raise it by
        // exactly one.
        String before = text(alone.get(), R.id.bottom_discuss);
        alone.get().findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(alone.get()).getNextStartedActivity(), "再来一碗");
        settle();
        alone.pause().resume();
        waitFor(() -> String.valueOf(Integer.parseInt(before) + 1).equals(text(alone.get(), R.id.bottom_discuss)));
    }

    private static void read(Class<? extends Fragment> fragment, Class<? extends Activity> screen, String kind, String title,
            String content, String author, String maker, String video, String related) throws Exception {
        // The user name includes the kind, so the travel run and the food run log in as different
        // users.
        int me = logIn("读者" + kind);
        FragmentHost host = openList(fragment);
        Intent open = tapRow(host, list(host), 0);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, open).setup();
        Activity article = controller.get();
        assertEquals(title, text(article, R.id.tv_fooddetails_title));
        assertEquals(author, text(article, R.id.tv_marr_user));
        assertTrue(text(article, R.id.tv_fooddetails_time).startsWith("2024-06-"));
        if (maker != null) {
            assertEquals(maker, text(article, R.id.tv_fooddetails_chupinfang));
        }
        // The article body is passed to the WebView with loadDataWithBaseURL, and its data must
        // equal the stored HTML.
        assertEquals(content, shadowOf((WebView) article.findViewById(R.id.wv_show)).getLastLoadDataWithBaseURL().data);
        // The article's two pictures show a "1/2" counter, which becomes "2/2" on the second page.
        assertEquals("1/2", text(article, R.id.tv_food_imgtext));
        ((ViewPager) article.findViewById(R.id.food_vPager)).setCurrentItem(1);
        assertEquals("2/2", text(article, R.id.tv_food_imgtext));

        // Tapping the video frame opens the player with the video's URL as the intent data.
        article.findViewById(R.id.fl_video).performClick();
        Intent play = shadowOf(article).getNextStartedActivity();
        assertEquals(VideoViewPlayingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getDataString());

        article.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(article).getNextStartedActivity(), "写得真好");
        settle();
        // Pausing and resuming reloads the comments, so the new comment appears and the count goes
        // to 1.
        controller.pause().resume();
        waitFor(() -> texts(article.findViewById(R.id.lv_fooddetails_listview)).contains("写得真好"));
        waitFor(() -> "1".equals(text(article, R.id.bottom_discuss)));

        article.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        // The article's id is looked up by its title, because the collect row refers to it by id.
        int id = (Integer) server.store.first(kind, "title", title).get("id");
        assertTrue(server.store.first("collect", "userid", me, "table", kind, "tableid", id) != null);
        article.findViewById(R.id.talk_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The first related-reading row opens the same screen class, showing the related article.
        Intent next = tapRow(article, (ListView) article.findViewById(R.id.lv_food_listview2), 0);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity other = Robolectric.buildActivity(screen, next).setup().get();
        assertEquals(related, text(other, R.id.tv_fooddetails_title));
    }

    @Test
    public void viewATravelGallery() throws Exception {
        int me = logIn("看图甲");
        FragmentHost host = openList(TravelFragment.class);
        // Row 5 opens the travel gallery screen, whose pictures show a "1/3" counter.
        Intent open = tapRow(host, list(host), 5);
        assertEquals(TravelStatusDetails_three.class.getName(), open.getComponent().getClassName());
        ActivityController<TravelStatusDetails_three> controller = Robolectric.buildActivity(TravelStatusDetails_three.class, open).setup();
        TravelStatusDetails_three gallery = controller.get();
        assertEquals("1/3", text(gallery, R.id.title));
        ((ViewPager) gallery.findViewById(R.id.vPager)).setCurrentItem(2);
        assertEquals("3/3", text(gallery, R.id.title));
        saves(gallery, "src/test/resources/upload/travel/travel4.png");

        // On the travel gallery the support button collects the item, writing a collect row for
        // item 7.
        gallery.findViewById(R.id.ll_picture_details_support).performClick();
        waitForToast("收藏成功");
        assertTrue(server.store.first("collect", "userid", me, "table", "travel", "tableid", 7) != null);
        for (int i = 0; i < 3; i++) { // two answers set the icon, in either order: both must say collected
            // Each pass builds a new gallery from the same intent. The icon must show as
            // collected, and still show so after 300 ms of main-looper idling in 10 ms steps, so
            // an answer that arrives late cannot switch it back.
            ImageView icon = (ImageView) Robolectric.buildActivity(TravelStatusDetails_three.class, open).setup().get().findViewById(R.id.back_2);
            waitFor(() -> drawn(icon) == R.drawable.icon_collect_select);
            for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(R.drawable.icon_collect_select, drawn(icon));
        }

        gallery.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(gallery).getNextStartedActivity(), "夜景真美");
        settle();
        controller.pause().resume();
        assertEquals("1", text(gallery, R.id.mess));
        assertEquals("夜景真美", server.store.first("comment", "type", "travel", "dynamicid", 7).get("content"));
    }

    @Test
    public void viewAFoodGallery() throws Exception {
        int me = logIn("看图乙");
        FragmentHost host = openList(FoodFragment.class);
        // Row 3 opens the food gallery; page index 1 shows as "2/3".
        Intent open = tapRow(host, list(host), 3);
        assertEquals(StatusDetails_three.class.getName(), open.getComponent().getClassName());
        ActivityController<StatusDetails_three> controller = Robolectric.buildActivity(StatusDetails_three.class, open).setup();
        StatusDetails_three gallery = controller.get();
        assertEquals("1/3", text(gallery, R.id.title));
        ((ViewPager) gallery.findViewById(R.id.vPager)).setCurrentItem(1);
        assertEquals("2/3", text(gallery, R.id.title));
        saves(gallery, "src/test/resources/upload/food/food3.png");

        // On the food gallery the same button likes instead: the first tap sets the count to 1 and
        // writes a support row for item 8, and a second tap is refused.
        gallery.findViewById(R.id.ll_picture_details_support).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(gallery, R.id.like));
        assertTrue(server.store.first("support", "kind", "food", "targetid", 8, "userid", me) != null);
        gallery.findViewById(R.id.ll_picture_details_support).performClick();
        waitForToast("已点赞");

        gallery.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(gallery).getNextStartedActivity(), "看饿了");
        settle();
        // Resuming reloads the comment count, and the store holds the comment under type food and
        // dynamic id 8.
        controller.pause().resume();
        assertEquals("1", text(gallery, R.id.mess));
        assertEquals("看饿了", server.store.first("comment", "type", "food", "dynamicid", 8).get("content"));
    }

    /** Save-picture stores the shown picture under InYananS/ImagePic on the card. */
    private static void saves(Activity gallery, String picture) throws InterruptedException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        gallery.findViewById(R.id.ll_picture_savapic).performClick();
        // The toast carries a fixed prefix and then the saved path; the file must sit in
        // InYananS/ImagePic and be as long as the source picture.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已下载到:"));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已下载到:".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "InYananS/ImagePic"), saved.getParentFile());
        assertEquals(new File(picture).length(), saved.length());
    }

    @Test
    public void theStatusDecidesTheScreen() throws Exception {
        FragmentHost travel = openList(TravelFragment.class);
        // Status 2 rows open the article screen. Banner pages choose their screen by status too:
        // the picture set opens the gallery and the article opens the details screen.
        assertEquals(TravelDetails.class.getName(), tapRow(travel, list(travel), 1).getComponent().getClassName()); // status 2
        assertEquals(TravelStatusDetails_three.class.getName(), tapBanner(travel, "延安夜景图集").getComponent().getClassName());
        assertEquals(TravelDetails.class.getName(), tapBanner(travel, "宝塔山登高望延安").getComponent().getClassName());
        FragmentHost food = openList(FoodFragment.class);
        assertEquals(FoodDetails.class.getName(), tapRow(food, list(food), 1).getComponent().getClassName()); // status 2
        assertEquals(StatusDetails_three.class.getName(), tapBanner(food, "年茶饭图集").getComponent().getClassName());
        assertEquals(FoodDetails.class.getName(), tapBanner(food, "洋芋擦擦的做法").getComponent().getClassName());
    }

    @Test
    public void anEmptyListSaysSoAndKeepsNoRows() throws Exception {
        // Copies the travel rows before clearing the table, so the finally block can restore them.
        List<Map<String, Object>> articles = new ArrayList<Map<String, Object>>(server.store.table("travel"));
        server.store.table("travel").clear();
        try {
            // intdata is not called here, yet the fragment still loads its list when shown; an
            // empty result gives a failure toast and no adapter.
            FragmentHost host = FragmentHost.show(TravelFragment.class);
            waitForToast("列表加载失败");
            assertEquals(null, list(host).getAdapter());
        } finally {
            server.store.table("travel").addAll(articles);
        }
    }

    @Test
    public void commentingNeedsALogIn() throws Exception {
        FragmentHost host = openList(TravelFragment.class);
        Activity article = Robolectric.buildActivity(TravelDetails.class, tapRow(host, list(host), 0)).setup().get();
        // With no user logged in, the comment button shows the login prompt and opens
        // LoginActivity.
        article.findViewById(R.id.talk_discuss).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }
}
