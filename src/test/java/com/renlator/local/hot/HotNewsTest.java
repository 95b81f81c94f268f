/*
 * Tests the hot news list HotsFragment inside a FragmentHost, its banner, and the two detail
 * screens a row can open, HotContentActivity and HotsStatusDetails_three, against the backend's
 * "newpoint" table. Local helpers wrap Screens so that pull, scroll and tap use this screen's list
 * and refresh view ids. setUp resets the static Datas.isComment and sets up the image loader
 * before each test. Tests that add or clear newpoint rows restore the table in finally blocks.
 */
package com.renlator.local.hot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.HotsFragment;
import com.renlator.local.hot.hotfragment.HotsStatusDetails_three;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;
import com.renlator.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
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

public class HotNewsTest extends BackendTest {

    @Before
    public void setUp() {
        // Datas.isComment is static, so it is reset to keep an earlier test's value from carrying
        // over.
        Datas.isComment = 0;
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    private static FragmentHost openList() throws InterruptedException {
        // The fragment loads by itself once shown, so this waits only for the first attached row.
        FragmentHost host = FragmentHost.show(HotsFragment.class);
        waitFor(() -> list(host).getChildCount() > 0);
        return host;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.lv_hotss_listview);
    }

    /** A finger drags the pull-to-refresh view by dy (positive: down). */
    private static void pull(Activity a, float dy) {
        Screens.pull(a.findViewById(R.id.mPullRefreshView), dy);
    }

    private static void scrollToEnd(Activity a) throws InterruptedException {
        Screens.scrollToEnd(list(a));
    }

    /** Taps the row at a list position and returns the screen it opens. */
    private static Intent tapRow(Activity host, int position) throws InterruptedException {
        return Screens.tapRow(host, list(host), position);
    }

    @Test
    public void browseHotNews() throws Exception {
        FragmentHost host = openList();
        ListView lv = list(host);
        // The first page holds 10 rows.
        assertEquals(10, lv.getAdapter().getCount());
        assertTrue(texts(lv.getChildAt(0)).contains("南泥湾稻田插秧开始"));
        assertTrue(texts(lv.getChildAt(1)).contains("市人民医院开通网上预约"));
        ImageView picture = (ImageView) lv.getChildAt(1).findViewById(R.id.iv_middle_pic);
        // The wait ends once the image loader has set a bitmap, not the placeholder.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        // The banner's ViewPager is the first child of the first child of mAbSlidingPlayView,
        // reached by casts that depend on that layout.
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) host.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 2);
        assertTrue(texts(banner).containsAll(List.of("南泥湾稻田插秧开始", "延安新区图书馆正式开馆")));
        assertEquals(0, banner.getCurrentItem());
        // Advancing the main looper by five seconds must move the banner from page 0 to page 1
        // with no touch.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banner.getCurrentItem());

        // The new item is current, so a refresh must put it at the top while the page stays at 10
        // rows.
        Map<String, Object> fresh = server.store.add("newpoint", Store.row("status", 2, "title", "新闻发布会今天召开",
                "content", "发布会介绍了新区建设。", "date", System.currentTimeMillis(), "pictures", List.of("upload/pic/hot1.png")));
        try {
            pull(host, 300);
            waitFor(() -> texts(lv.getChildAt(0)).contains("新闻发布会今天召开"));
            assertEquals(10, lv.getAdapter().getCount());

            scrollToEnd(host);
            pull(host, -300);
            // Loading more adds the remaining 3 rows, 13 in all, ending with the seeded library
            // item. One more pull reports the last page.
            waitFor(() -> lv.getAdapter().getCount() == 13);
            scrollToEnd(host);
            assertTrue(texts(lv.getChildAt(lv.getChildCount() - 1)).contains("延安新区图书馆正式开馆"));
            pull(host, -300);
            waitForToast("已经是最后一页");
            assertEquals(13, lv.getAdapter().getCount());
        } finally {
            // Removing the added row keeps the seeded table intact for other tests.
            server.store.table("newpoint").remove(fresh);
        }
    }

    @Test
    public void readAnArticle() throws Exception {
        int me = logIn("读者甲");
        Intent open = tapRow(openList(), 1);
        assertEquals(HotContentActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<HotContentActivity> controller = Robolectric.buildActivity(HotContentActivity.class, open).setup();
        HotContentActivity article = controller.get();
        List<String> shown = texts(article.getWindow().getDecorView());
        assertTrue(shown.contains("市人民医院开通网上预约"));
        assertTrue(shown.contains("市民可通过手机预约挂号，就诊时凭身份证直接到诊室候诊，减少排队时间。"));
        ImageView picture = (ImageView) article.findViewById(R.id.iv_hot_status);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        // The comment is posted through the input screen. The article is then paused and resumed,
        // so sennhot lists it and bottom_discuss shows 1.
        article.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(article).getNextStartedActivity(), "预约挂号真方便");
        settle();
        controller.pause().resume();
        waitFor(() -> texts(article.findViewById(R.id.sennhot)).contains("预约挂号真方便"));
        assertEquals("1", ((TextView) article.findViewById(R.id.bottom_discuss)).getText().toString());

        article.findViewById(R.id.ll_support).performClick();
        waitForToast("点赞成功");
        waitFor(() -> "1".equals(((TextView) article.findViewById(R.id.tv_support)).getText().toString()));
        article.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        // The collect record is keyed by user, by table "newpoint" and by the item id 11 that row
        // 1 opens.
        assertTrue(server.store.first("collect", "userid", me, "table", "newpoint", "tableid", 11) != null);
        article.findViewById(R.id.talk_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void viewAGallery() throws Exception {
        int me = logIn("读者乙");
        Intent open = tapRow(openList(), 0);
        assertEquals(HotsStatusDetails_three.class.getName(), open.getComponent().getClassName());
        ActivityController<HotsStatusDetails_three> controller = Robolectric.buildActivity(HotsStatusDetails_three.class, open).setup();
        HotsStatusDetails_three gallery = controller.get();
        TextView counter = (TextView) gallery.findViewById(R.id.title);
        // The counter reads "page/total", counting from one, so setting index 2 shows "3/3".
        assertEquals("1/3", counter.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.vPager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        // Storage is marked mounted so the save goes ahead. The toast text after the prefix is the
        // saved path, which must lie in InYananS/ImagePic and match the size of the source
        // picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        gallery.findViewById(R.id.ll_picture_savapic).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已下载到:"));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已下载到:".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "InYananS/ImagePic"), saved.getParentFile());
        assertEquals(new File("src/test/resources/upload/pic/hot1.png").length(), saved.length());

        gallery.findViewById(R.id.ll_picture_details_support).performClick();
        waitForToast("收藏成功");
        assertTrue(server.store.first("collect", "userid", me, "table", "newpoint", "tableid", 12) != null);

        gallery.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(gallery).getNextStartedActivity(), "花开得真好");
        settle();
        controller.pause().resume();
        // mess shows the new count of 1, and the stored comment for item 12 holds the text.
        assertEquals("1", ((TextView) gallery.findViewById(R.id.mess)).getText().toString());
        assertEquals("花开得真好", server.store.first("comment", "type", "newpoint", "dynamicid", 12).get("content"));
    }

    @Test
    public void theStatusDecidesTheScreen() throws Exception {
        FragmentHost host = openList();
        assertEquals(HotContentActivity.class.getName(), tapRow(host, 2).getComponent().getClassName()); // status 1
        assertEquals(HotsStatusDetails_three.class.getName(), tapRow(host, 3).getComponent().getClassName()); // status 3
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) host.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 2);
        // Only attached banner pages are checked. The one showing the status 3 title is clicked,
        // and the test waits because the start may come later.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (texts(banner.getChildAt(i)).contains("南泥湾稻田插秧开始")) { // status 3
                banner.getChildAt(i).performClick();
            }
        }
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(HotsStatusDetails_three.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyListShowsNoRowsAndLoadsNoMore() throws Exception {
        // The rows are copied before clearing, so the finally block can put them back. The empty
        // list must attach no rows, and pulling up must still report the last page.
        List<Map<String, Object>> news = new ArrayList<Map<String, Object>>(server.store.table("newpoint"));
        server.store.table("newpoint").clear();
        try {
            FragmentHost host = FragmentHost.show(HotsFragment.class);
            waitFor(() -> list(host).getAdapter() != null);
            assertEquals(0, list(host).getChildCount());
            pull(host, -300);
            waitForToast("已经是最后一页");
        } finally {
            server.store.table("newpoint").addAll(news);
        }
    }
}
