/*
 * Runs the app from its launcher entry. start() resolves the manifest's launch Intent, steps
 * through the welcome pager, taps enter, and builds HomePageActivity from the Intent the welcome
 * screen started. Tests then tap the bottom buttons and the channel tabs. fragment() finds the
 * single attached fragment of a class, and shows() waits until its view lists a text served by the
 * test backend. Text colour marks the selected label: rgb(0,99,200) for the active one and
 * rgb(124,124,124) for the others. The login tests pass through the login screen, then pause and
 * resume the home controller so the page picks up the new user.
 */
package com.renlator.inyanan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renlator.Url.Datas;
import com.renlator.local.food.FoodFragment;
import com.renlator.local.home.HomeFragment;
import com.renlator.local.hot.hotfragment.HotsFragment;
import com.renlator.local.hot.hotfragment.XiangqingFragment;
import com.renlator.local.hot.hotfragment.ZhaoPingFragment;
import com.renlator.local.picrure.PictureFragment;
import com.renlator.local.travel.TravelFragment;
import com.renlator.local.used.UsedFragment;
import com.renlator.mainfragment.DiscussFragment;
import com.renlator.mainfragment.FabuFragment;
import com.renlator.mainfragment.HotFragment;
import com.renlator.mainfragment.MineFragment;
import com.renlator.mainfragment.SearchFragment;
import com.renlator.mine.FriendMoveActivity;
import com.renlator.mine.MineMyMessActivity;
import com.renlator.mine.MineMyinformationActivity;
import com.renlator.mine.MineSettingsActivity;
import com.renlator.mine.eightmodel.AcitvityOne;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;
import com.renlator.welcom.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.renlator.support.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends BackendTest {

    /** Starts the manifest's launcher, swipes its guide pages and enters the home page. */
    private static ActivityController<HomePageActivity> start() throws Exception {
        // The package's launch Intent must point at WelcomActivity, so the test starts where a
        // real launch would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.renlator.inyanan");
        assertEquals(WelcomActivity.class.getName(), launch.getComponent().getClassName());
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, launch).setup().get();
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.viewpager);
        // There are four guide pages. Setting pages 1, 2 and 3 in turn reaches the last page
        // before enter is tapped.
        assertEquals(4, pages.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            pages.setCurrentItem(page);
        }
        welcome.findViewById(R.id.enter).performClick();
        assertTrue(welcome.isFinishing());
        // Building the home page from the Intent the welcome screen started keeps any extras it
        // passed along.
        return Robolectric.buildActivity(HomePageActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
    }

    /**
     * Scans the activity's framework fragment manager and fails if more than one fragment is an
     * instance of the class, which catches a section added twice instead of shown again. Returns
     * null when none is attached.
     */
    private static <T extends Fragment> T fragment(Activity home, Class<T> type) {
        T found = null;
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                assertTrue("one " + type.getSimpleName(), found == null);
                found = type.cast(f);
            }
        }
        return found;
    }

    private static boolean shows(Fragment f, String text) {
        // Stays false until the fragment exists and has a view, so it can be polled while loading
        // is still under way.
        return f != null && f.getView() != null && texts(f.getView()).contains(text);
    }

    @Test
    public void startTheAppAndSeeTheHotNews() throws Exception {
        HomePageActivity home = start().get();
        // No tab was tapped, so the hot channel and the blue tv1 label are what the home page
        // opens with.
        waitFor(() -> shows(fragment(home, HotsFragment.class), "延安新区图书馆正式开馆"));
        assertEquals(Color.rgb(0, 99, 200), ((TextView) home.findViewById(R.id.tv1)).getCurrentTextColor());
    }

    @Test
    public void eachBottomButtonShowsItsSectionOnce() throws Exception {
        HomePageActivity home = start().get();
        int[] buttons = {R.id.ll2, R.id.llcenter, R.id.ll4, R.id.ll5, R.id.ll1};
        // The centre button has no label and is marked 0, so while it is chosen all four labels
        // must be grey.
        int[] labels = {R.id.tv2, 0, R.id.tv4, R.id.tv5, R.id.tv1};
        List<Class<? extends Fragment>> sections = List.of(DiscussFragment.class, FabuFragment.class, SearchFragment.class,
                MineFragment.class, HotFragment.class);
        String[] texts = {"周末去黄帝陵自驾路线", "发布", "延河徒步迎夏日", "点击登录", "延安新区图书馆正式开馆"};
        // The second round visits every section again. fragment() then catches duplicates, and the
        // hidden flags must switch back.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < buttons.length; i++) {
                home.findViewById(buttons[i]).performClick();
                Class<? extends Fragment> section = sections.get(i);
                String text = texts[i];
                waitFor(() -> shows(fragment(home, section), text));
                Fragment shown = fragment(home, section);
                for (Class<? extends Fragment> other : sections) {
                    Fragment f = fragment(home, other);
                    // Each section already added must be hidden exactly when it is not the one
                    // just chosen. Sections not yet created are null and pass.
                    assertTrue(f == null || f.isHidden() == (f != shown));
                }
                for (int label : new int[]{R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv5}) {
                    assertEquals(label == labels[i] ? Color.rgb(0, 99, 200) : Color.rgb(124, 124, 124),
                            ((TextView) home.findViewById(label)).getCurrentTextColor());
                }
            }
        }
    }

    @Test
    public void eachLocalSubChannelLoadsWhenItsTabIsShown() throws Exception {
        HomePageActivity home = start().get();
        // The house channel's text is absent until its tab is chosen, so the loop below proves
        // that showing a tab triggers its load.
        assertFalse(shows(fragment(home, HomeFragment.class), "杨家岭两室一厅出租"));
        // The last two tabs go back to pages that the pager let go of.
        String[] tabs = {"房产", "招聘", "相亲", "二手", "旅游", "美食", "图片", "热点", "房产"};
        List<Class<? extends Fragment>> channels = List.of(HomeFragment.class, ZhaoPingFragment.class, XiangqingFragment.class,
                UsedFragment.class, TravelFragment.class, FoodFragment.class, PictureFragment.class, HotsFragment.class, HomeFragment.class);
        String[] titles = {"杨家岭两室一厅出租", "面点师", "90后女教师，真诚找一位踏实的伴侣", "篮球一个", "延安新区自驾攻略", "陕北炖羊肉", "南泥湾的稻田",
                "延安新区图书馆正式开馆", "杨家岭两室一厅出租"};
        View strip = home.findViewById(R.id.mAbSlidingTabView);
        // Each tab is found by its label inside the strip. The first match is tapped, then the
        // test waits for that channel's fragment to show the given title.
        for (int i = 0; i < tabs.length; i++) {
            ArrayList<View> tab = new ArrayList<View>();
            strip.findViewsWithText(tab, tabs[i], View.FIND_VIEWS_WITH_TEXT);
            tab.get(0).performClick();
            Class<? extends Fragment> channel = channels.get(i);
            String title = titles[i];
            waitFor(() -> shows(fragment(home, channel), title));
        }
    }

    @Test
    public void theMineTabLeadsToLogInThenToEachOfItsScreens() throws Exception {
        ActivityController<HomePageActivity> controller = start();
        HomePageActivity home = controller.get();
        // ll5 opens the mine section, which offers "点击登录" while logged out. rl_head then starts
        // LoginActivity.
        home.findViewById(R.id.ll5).performClick();
        waitFor(() -> shows(fragment(home, MineFragment.class), "点击登录"));
        home.findViewById(R.id.rl_head).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        logInOnScreen("homeuser", "pass06");
        settle();
        // After the login, settle and pause/resume refresh the home page, so tv_nickname shows the
        // new user.
        controller.pause().resume();
        assertEquals("homeuser", ((TextView) home.findViewById(R.id.tv_nickname)).getText().toString());
        // Each entry is tapped in turn. Its started Intent is popped from the shadow, so the next
        // check sees only its own. rl_one must also carry type 1.
        int[] entries = {R.id.rl_head, R.id.mess, R.id.friend, R.id.rl_one, R.id.subtitle_setting};
        List<Class<?>> screens = List.of(MineMyinformationActivity.class, MineMyMessActivity.class, FriendMoveActivity.class,
                AcitvityOne.class, MineSettingsActivity.class);
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            if (entries[i] == R.id.rl_one) {
                assertEquals(1, opened.getIntExtra("type", 0));
            }
        }
    }

    @Test
    public void thePushBindingIsSentOnceTheUserHasLoggedIn() throws Exception {
        ActivityController<HomePageActivity> controller = start();
        // Datas.userid must be set while Datas.push is still 0 before login, so the binding
        // checked below can only come from the login.
        waitFor(() -> Datas.userid != null && Datas.push == 0);
        int me = logInOnScreen("pushuser", "pass07");
        settle();
        controller.pause().resume();
        waitFor(() -> server.store.first("push", "userid", me) != null);
        // The stored binding must carry the current Datas.userid and Datas.chanelid. After that,
        // Datas.push becomes 1.
        Map<String, Object> binding = server.store.first("push", "userid", me);
        assertEquals(Datas.userid, binding.get("pushuserid"));
        assertEquals(Datas.chanelid, binding.get("channelid"));
        waitFor(() -> Datas.push == 1);
    }
}
