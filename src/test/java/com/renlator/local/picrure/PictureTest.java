/*
 * Robolectric tests cover the picture channel against the backend test store: browsing the list,
 * viewing one picture set, and the login needed to like or comment. openList shows PictureFragment
 * in a FragmentHost and starts its loader. Taps, pulls and scrolls go through the shared Screens
 * helpers. The browsing test adds ten pictures and removes them in a finally block, so the other
 * tests see only the two seeded shows.
 */
package com.renlator.local.picrure;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.Url.Datas;
import com.renlator.discuss.BBScontent_Commetns;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.picrure.bean.PictureDeBean;
import com.renlator.local.picrure.bean.PictureDetaBean;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static com.renlator.support.Screens.comment;
import static com.renlator.support.Screens.logIn;
import static com.renlator.support.Screens.pull;
import static com.renlator.support.Screens.scrollToEnd;
import static com.renlator.support.Screens.tapRow;
import static com.renlator.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PictureTest extends BackendTest {

    @Before
    public void setUp() {
        // Datas.isComment is static, so it is reset to start every test from the same value.
        Datas.isComment = 0;
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    /** The picture shows as the home page shows them: the fragment, then its loader when the tab is chosen. */
    private static FragmentHost openList() throws InterruptedException {
        FragmentHost host = FragmentHost.show(PictureFragment.class);
        ((PictureFragment) host.getFragmentManager().findFragmentById(R.id.rl_body)).getdatas();
        // Returns only once the picture list has at least one child row.
        waitFor(() -> list(host).getChildCount() > 0);
        return host;
    }

    private static ListView list(FragmentHost host) {
        return (ListView) host.findViewById(R.id.picslistView);
    }

    @Test
    public void browsePictureShows() throws Exception {
        FragmentHost host = openList();
        ListView lv = list(host);
        // Two picture shows are seeded, the newer one first.
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(texts(lv.getChildAt(0)).contains("南泥湾的稻田"));
        assertTrue(texts(lv.getChildAt(1)).contains("秋日宝塔山"));
        ImageView cover = (ImageView) lv.getChildAt(1).findViewById(R.id.iv_top_middle);
        // The second row's cover must finish loading into a BitmapDrawable, which shows the image
        // loader fetched it.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);

        List<Map<String, Object>> added = new ArrayList<Map<String, Object>>();
        // Ten new pictures with one image each give 12 in all, more than one page of 10.
        for (int i = 1; i <= 10; i++) {
            added.add(server.store.add("picture", Store.row("p_title", "新图" + i, "p_content", "", "pictures", List.of("upload/picture/s2a.png"))));
        }
        try {
            View refresh = host.findViewById(R.id.travelss_abrefreshview);
            // Pulling down reloads the first page, which holds the 10 new pictures, the last added
            // first.
            pull(refresh, 300);
            waitFor(() -> texts(lv.getChildAt(0)).contains("新图10"));
            assertEquals(10, lv.getAdapter().getCount());
            // Dragging up at the bottom appends the remaining 2 seeded shows, for a total of 12.
            scrollToEnd(lv);
            pull(refresh, -300);
            waitFor(() -> lv.getAdapter().getCount() == 12);
            scrollToEnd(lv);
            assertTrue(texts(lv.getChildAt(lv.getChildCount() - 1)).contains("秋日宝塔山"));
            // Row 11, the last one, is the oldest seeded show; its intent carries a PictureDeBean
            // with p_id 1.
            assertEquals(1, ((PictureDeBean) tapRow(host, lv, 11).getSerializableExtra("list")).getP_id());
            // With all 12 loaded, a further load-more reports the last page and leaves the count
            // unchanged.
            pull(refresh, -300);
            waitForToast("已经是最后一页");
            assertEquals(12, lv.getAdapter().getCount());
        } finally {
            // The added rows are removed even if an assertion fails.
            server.store.table("picture").removeAll(added);
        }
    }

    @Test
    public void viewAPictureSet() throws Exception {
        int me = logIn("看图人");
        FragmentHost host = openList();
        // Opens the second row, the seeded show with three pictures.
        Intent open = tapRow(host, list(host), 1);
        assertEquals(PictureDetail.class.getName(), open.getComponent().getClassName());
        ActivityController<PictureDetail> controller = Robolectric.buildActivity(PictureDetail.class, open).setup();
        PictureDetail show = controller.get();
        TextView counter = (TextView) show.findViewById(R.id.title);
        // The counter reads current/total: page index 2, zero-based, shows as "3/3".
        assertEquals("1/3", counter.getText().toString());
        assertTrue(((TextView) show.findViewById(R.id.tv_pictitle)).getText().toString().endsWith("秋天的宝塔山层林尽染，山顶俯瞰延河两岸。"));
        ((ViewPager) show.findViewById(R.id.vPager)).setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        // Saving needs mounted external storage, which the shadow environment reports from here
        // on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        show.findViewById(R.id.ll_picture_savapic).performClick();
        // The toast text is a fixed prefix followed by the saved file's path, so stripping the
        // prefix gives the file.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已下载到:"));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已下载到:".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "InYananS/ImagePic"), saved.getParentFile());
        // The saved file must be as long as the source picture the test server serves.
        assertEquals(new File("src/test/resources/upload/picture/s1c.png").length(), saved.length());

        TextView likes = (TextView) show.findViewById(R.id.like);
        // The first tap likes the set and the count becomes 1. A second tap is refused with a
        // toast saying it is already liked, and the count stays 1.
        show.findViewById(R.id.ll_picture_details_support).performClick();
        waitForToast("点赞成功");
        waitFor(() -> "1".equals(likes.getText().toString()));
        show.findViewById(R.id.ll_picture_details_support).performClick();
        waitForToast("已点赞");
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertTrue(server.store.first("support", "kind", "picture", "targetid", 1, "userid", me) != null);

        show.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(show).getNextStartedActivity(), "拍得真美");
        settle();
        // Pausing and resuming makes the page reload, which brings the comment count up to 1.
        controller.pause().resume();
        assertEquals("1", ((TextView) show.findViewById(R.id.mess)).getText().toString());
        show.findViewById(R.id.talk_picture_ll).performClick();
        // The comment screen's layout, activity_bbs_content, comes with the forum's screens.
        Intent comments = shadowOf(show).getNextStartedActivity();
        assertEquals(BBScontent_Commetns.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives a PictureDetaBean whose first category entry has p_id 1,
        // the set being viewed.
        assertEquals(1, ((PictureDetaBean) comments.getSerializableExtra("pictruecomment")).getCategory().get(0).getP_id());
        BBScontent_Commetns all = Robolectric.buildActivity(BBScontent_Commetns.class, comments).setup().get();
        waitFor(() -> texts(all.findViewById(R.id.cc_list)).contains("拍得真美"));
        all.findViewById(R.id.talk_share).performClick();
        // Sharing and then sending a reply on the comments screen must leave no dialog showing
        // once the work has settled.
        all.findViewById(R.id.talk_discuss).performClick();
        ((EditText) all.findViewById(R.id.tv_details_talk)).setText("真好看");
        all.findViewById(R.id.tv_send).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void likingAndCommentingNeedALogin() throws Exception {
        FragmentHost host = openList();
        // No user is logged in here, so liking and commenting are turned away.
        PictureDetail show = Robolectric.buildActivity(PictureDetail.class, tapRow(host, list(host), 0)).setup().get();
        show.findViewById(R.id.ll_picture_details_support).performClick();
        // Each refused action sends the user to LoginActivity, and the like count stays at 0.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        show.findViewById(R.id.talk_discuss).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", ((TextView) show.findViewById(R.id.like)).getText().toString());
    }
}
