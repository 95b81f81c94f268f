/*
 * Exercises the profile list XiangqingFragment inside a FragmentHost, and the profile screen
 * XiangqingContent, against the backend's "marriage" table. openList looks up the fragment by its
 * container rl_body and calls getdata directly, then waits for rows. browseProfiles adds ten
 * profiles, pulls down to refresh and up to load more, and removes them in a finally block so that
 * other tests see only the two seeded profiles. The profile tests check likes, comments,
 * collecting, sharing and the login rule, both on screen and in backend records.
 */
package com.renlator.local.hot;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.comment.MoreCommentActivity;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.XiangqingFragment;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;
import com.renlator.support.FragmentHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BlindDateTest extends BackendTest {

    @Before
    public void setUp() {
        // Set up before each test with default display options, so list and profile pictures can
        // load.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    /** The profile list as the home page shows it: the fragment, then its loader when the tab is chosen. */
    private static FragmentHost openList() throws InterruptedException {
        FragmentHost host = FragmentHost.show(XiangqingFragment.class);
        ((XiangqingFragment) host.getFragmentManager().findFragmentById(R.id.rl_body)).getdata();
        // Returns once at least one row is attached. A caller may still check the full count.
        waitFor(() -> list(host).getChildCount() > 0);
        return host;
    }

    private static ListView list(FragmentHost host) {
        return (ListView) host.findViewById(R.id.listview);
    }

    @Test
    public void browseProfiles() throws Exception {
        FragmentHost host = openList();
        ListView lv = list(host);
        // The seeded table holds two profiles.
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(texts(lv.getChildAt(0)).containsAll(List.of("IT工程师，想认识一位爱笑的你", "31岁")));
        assertTrue(texts(lv.getChildAt(1)).containsAll(List.of("90后女教师，真诚找一位踏实的伴侣", "28岁")));
        ImageView picture = (ImageView) lv.getChildAt(0).findViewById(R.id.iv_top_middle);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        List<Map<String, Object>> added = new ArrayList<Map<String, Object>>();
        for (int i = 1; i <= 10; i++) {
            // Ages run from 21 to 30 and the times are current. The test expects "新朋友10", the one
            // added last, at the top after refreshing.
            added.add(server.store.add("marriage", Store.row("m_title", "新朋友" + i, "m_age", 20 + i, "m_time", System.currentTimeMillis())));
        }
        try {
            View refresh = host.findViewById(R.id.mPullRefreshViewx);
            pull(refresh, 300);
            waitFor(() -> texts(lv.getChildAt(0)).contains("新朋友10"));
            // A refresh holds 10 of the 12 rows. Pulling up at the end loads the other 2, with the
            // seeded "90后..." profile last. Its position, 11, opens profile 1 through the "ddds"
            // extra.
            assertEquals(10, lv.getAdapter().getCount());
            scrollToEnd(lv);
            pull(refresh, -300);
            waitFor(() -> lv.getAdapter().getCount() == 12);
            scrollToEnd(lv);
            assertTrue(texts(lv.getChildAt(lv.getChildCount() - 1)).contains("90后女教师，真诚找一位踏实的伴侣"));
            assertEquals(1, tapRow(host, lv, 11).getIntExtra("ddds", 0));
            pull(refresh, -300);
            // A further pull up reports the last page and leaves the count at 12.
            waitForToast("已经是最后一页");
            assertEquals(12, lv.getAdapter().getCount());
        } finally {
            // The finally block restores the table even if an assertion fails.
            server.store.table("marriage").removeAll(added);
        }
    }

    @Test
    public void viewAProfileAndSignUp() throws Exception {
        int me = logIn("相亲者甲");
        FragmentHost host = openList();
        // Row 1 is the seeded profile with id 1, which is passed as the "ddds" int extra.
        Intent open = tapRow(host, list(host), 1);
        assertEquals(XiangqingContent.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("ddds", 0));
        ActivityController<XiangqingContent> controller = Robolectric.buildActivity(XiangqingContent.class, open).setup();
        XiangqingContent profile = controller.get();
        assertTrue(texts(profile.getWindow().getDecorView()).containsAll(List.of("90后女教师，真诚找一位踏实的伴侣", "28岁", "163cm",
                "处女座", "yanan_xiaoli", "20481024", "在宝塔区一所小学教语文，喜欢读书和爬山，希望对方孝顺顾家、有稳定的工作。")));
        assertEquals(2, ((ViewPager) profile.findViewById(R.id.vPagers)).getAdapter().getCount());

        TextView signedUp = (TextView) profile.findViewById(R.id.tv_support);
        // settle lets the screen's own load finish before the count is read as "0".
        settle();
        assertEquals("0", signedUp.getText().toString());
        profile.findViewById(R.id.ll_support).performClick();
        waitForToast("点赞成功");
        waitFor(() -> "1".equals(signedUp.getText().toString()));
        // The second tap is refused and the count stays at 1. The store must hold exactly one like
        // for marriage profile 1.
        profile.findViewById(R.id.ll_support).performClick();
        waitForToast("已点赞");
        waitFor(() -> "1".equals(signedUp.getText().toString()));
        assertEquals(1, server.store.find("support", "kind", "marriage", "targetid", 1).size());

        profile.findViewById(R.id.talk_discuss).performClick();
        comment(shadowOf(profile).getNextStartedActivity(), "想认识一下");
        settle();
        // The resume reloads the profile, so xqdown lists the new comment and bottom_discuss shows
        // 1. check_more then opens the full list, which holds it too.
        controller.pause().resume();
        waitFor(() -> texts(profile.findViewById(R.id.xqdown)).contains("想认识一下"));
        assertEquals("1", ((TextView) profile.findViewById(R.id.bottom_discuss)).getText().toString());
        profile.findViewById(R.id.check_more).performClick();
        MoreCommentActivity all = Robolectric.buildActivity(MoreCommentActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(all.findViewById(R.id.comment_listview)).contains("想认识一下"));

        profile.findViewById(R.id.talk_beau).performClick();
        waitForToast("收藏成功");
        assertTrue(server.store.first("collect", "userid", me, "table", "marriage", "tableid", 1) != null);
        ImageView star = (ImageView) profile.findViewById(R.id.talk_beau).findViewById(R.id.like_unselectss);
        assertEquals(R.drawable.icon_collect_select, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The star is reset by hand, so the check after resume proves the collected state is read
        // again rather than left over.
        star.setImageResource(R.drawable.icon_collect);
        controller.pause().resume();
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_select);
        profile.findViewById(R.id.talk_share).performClick();
        // The share tap starts a chooser, seen on the application's shadow.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void signingUpNeedsALogin() throws Exception {
        FragmentHost host = openList();
        // No one is logged in. Row 0 is profile 2, which is checked at the end for having no like
        // record.
        XiangqingContent profile = Robolectric.buildActivity(XiangqingContent.class, tapRow(host, list(host), 0)).setup().get();
        profile.findViewById(R.id.ll_support).performClick();
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.store.find("support", "kind", "marriage", "targetid", 2).size());
    }
}
