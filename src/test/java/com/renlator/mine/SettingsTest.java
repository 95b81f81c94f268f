/*
 * Drives the settings screens of a logged-in user against the test backend that BackendTest
 * starts: saved accounts, push switches, cache clearing, feedback, the mobile-data picture switch,
 * update checks, the about screen and logout. Each test opens its screen with Robolectric, taps
 * views by id, and checks the outcome in three places: the toast or the started activity, the
 * app's shared preferences or local user table, and the rows the server stored. Tests that log in
 * rely on logInOnScreen registering a new user first. The update test empties the version table
 * and puts its rows back in a finally block, so later tests still find them.
 */
package com.renlator.mine;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.hot.hotfragment.Utils.HotsNBean;
import com.renlator.local.hot.hotfragment.Utils.HotsNewsAdapter;
import com.renlator.mine.dialog.BanbenhasDialog;
import com.renlator.mine.dialog.BanbennoDialog;
import com.renlator.mine.dialog.CacheDialog;
import com.renlator.mine.dialog.ExitDialog;
import com.renlator.mine.dialog.FeedBackDialog;
import com.renlator.mine.log.LoginActivity;
import com.renlator.mine.sql.UserInfoSQL;
import com.renlator.support.BackendTest;
import com.renlator.welcom.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends BackendTest {

    /**
     * Reads the user id the app keeps in the "mid" preferences; the default 0 stands for no stored
     * id, which the logout test expects.
     */
    private static int mid() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mid", Context.MODE_PRIVATE).getInt("mid", 0);
    }

    /**
     * Sends one touch event with the given action at (x, y), stamped with the current uptime; the
     * event is recycled after dispatch because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void switchBetweenSavedAccountsAndRemoveOne() throws Exception {
        // Both logins register new users and the app keeps each logged-in account in its local
        // list, so the account screen later shows two rows, with the second account as the current
        // one.
        int first = logInOnScreen("first", "pass01");
        int second = logInOnScreen("second", "pass02");
        AccountActivity accounts = Robolectric.setupActivity(AccountActivity.class);
        ListView list = (ListView) accounts.findViewById(R.id.example_lv_list);
        // Idling lets the list lay out its rows before they are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        // The test does not fix the row order, so the row named first is found by its text: with
        // first at row 0 the other account is at row 1, and the reverse.
        int firstRow = ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString().equals("first") ? 0 : 1;
        // The account logged in last shows the less view on its row.
        assertEquals(View.VISIBLE, list.getChildAt(1 - firstRow).findViewById(R.id.less).getVisibility());

        list.performItemClick(list.getChildAt(firstRow), firstRow, 0);
        waitForToast("切换成功");
        assertEquals(first, mid());
        // Tapping the now active account again must not switch accounts, only report that it is
        // already logged in.
        list.performItemClick(list.getChildAt(firstRow), firstRow, 0);
        waitForToast("当前账号已登录");

        // A swipe across the second account's row, from near the right edge to near the left edge:
        // first a short move, then the long one.
        View row = list.getChildAt(1 - firstRow);
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, 20, y);
        touch(list, MotionEvent.ACTION_UP, 20, y);
        // One second of looper time lets the row finish sliding before its offset is read; a
        // negative translation of front means the delete button is exposed.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(row.findViewById(R.id.front).getTranslationX() < 0);
        row.findViewById(R.id.delete).performClick();
        shadowOf(getMainLooper()).idle();
        // Deleting removes the row from both the adapter and the local account table, and the row
        // that remains is the first account's.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, new UserInfoSQL(accounts).getdata().size());
        assertEquals(first, new UserInfoSQL(accounts).getdata().get(0).getM_id());
        // Backs up the id check above, which would prove nothing if both registrations had
        // returned the same id.
        assertTrue(second != first);
    }

    @Test
    public void pushSwitchesAreStored() throws Exception {
        int me = logInOnScreen("pusher", "pass03");
        MessageAction action = Robolectric.setupActivity(MessageAction.class);
        // The server's row for this user, read again after each tap.
        Map<String, Object> user = server.store.first("user", "m_id", me);
        action.findViewById(R.id.rl_news).performClick();
        // Turning news off shows the change toast, writes 0 to newmessage and swaps the switch
        // image to close.
        waitForToast("修改成功");
        assertEquals(0, user.get("newmessage"));
        assertEquals(R.drawable.close, shadowOf(action.findViewById(R.id.news).getBackground()).getCreatedFromResId());
        action.findViewById(R.id.rl_message).performClick();
        // The later taps are awaited on the stored value, because the toast text from the first
        // tap is still the latest and would end a toast wait at once.
        waitFor(() -> Integer.valueOf(0).equals(user.get("bbsmessage")));
        action.findViewById(R.id.rl_news).performClick();
        waitFor(() -> Integer.valueOf(1).equals(user.get("newmessage")));

        // A new screen must draw the switches from the saved state: news back on, messages off.
        MessageAction again = Robolectric.setupActivity(MessageAction.class);
        assertEquals(R.drawable.open, shadowOf(again.findViewById(R.id.news).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.close, shadowOf(again.findViewById(R.id.message).getBackground()).getCreatedFromResId());
    }

    @Test
    public void clearTheCache() throws Exception {
        // Sets up the image loader with disc caching before the dialog clears the caches.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(),
                new DisplayImageOptions.Builder().cacheOnDisc().build());
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // createNewFile returns true only if the file did not exist yet, so its absence afterwards
        // shows the dialog removed it.
        assertTrue(cached.createNewFile());
        CacheDialog dialog = Robolectric.setupActivity(CacheDialog.class);
        // qd is the confirm button; after clearing, the dialog shows the toast and closes itself.
        dialog.findViewById(R.id.qd).performClick();
        waitForToast("清理成功");
        assertFalse(cached.exists());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void sendFeedbackButNotAnEmptyOne() throws Exception {
        int me = logInOnScreen("critic", "pass04");
        SettingsFeedBackActivity feedback = Robolectric.setupActivity(SettingsFeedBackActivity.class);
        // Sending with an empty text field must start nothing; the sleep and idle give any request
        // started by the tap time to come back before the check.
        feedback.findViewById(R.id.tv_send).performClick();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.tv_details_talk)).setText("多发些招聘信息");
        feedback.findViewById(R.id.tv_send).performClick();
        // With text, sending closes the screen and opens the feedback dialog, and the server
        // stores the content under this user's id.
        waitFor(() -> feedback.isFinishing());
        assertEquals(FeedBackDialog.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        assertEquals("多发些招聘信息", server.store.first("feedback", "userid", me).get("content"));
    }

    @Test
    public void pictureLoadingOnMobileDataFollowsTheSwitch() throws Exception {
        MineSettingsActivity settings = Robolectric.setupActivity(MineSettingsActivity.class);
        // The first tap turns the switch image to open and stores save as false.
        settings.findViewById(R.id.rl_wifi).performClick();
        assertEquals(R.drawable.open, shadowOf(settings.findViewById(R.id.wifi_chose).getBackground()).getCreatedFromResId());
        // Each getBoolean default is the opposite of the expected value, so the assertion shows
        // the key was actually written.
        assertFalse(settings.getSharedPreferences("wifisave", Context.MODE_PRIVATE).getBoolean("save", true));
        // With save false, a news row of status 2 with an image path keeps the moren placeholder
        // in its middle picture instead of loading the image.
        HotsNewsAdapter<HotsNBean> adapter =
                new HotsNewsAdapter<HotsNBean>(settings);
        HotsNBean news = new HotsNBean();
        news.setStatus(2);
        news.setImagepath("upload/pic/hot2.png");
        adapter.setData(new ArrayList<>(List.of(news)));
        ImageView picture = (ImageView) adapter.getView(0, null, null).findViewById(R.id.iv_middle_pic);
        assertEquals(R.drawable.moren, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // A second tap writes save back as true.
        settings.findViewById(R.id.rl_wifi).performClick();
        assertTrue(settings.getSharedPreferences("wifisave", Context.MODE_PRIVATE).getBoolean("save", false));
    }

    @Test
    public void checkForAnUpdate() throws Exception {
        MineSettingsActivity settings = Robolectric.setupActivity(MineSettingsActivity.class);
        // With the seeded version rows, the check offers an update, and the offer's confirm button
        // starts an activity whose data is the url of the first version row.
        settings.findViewById(R.id.rl_jcbb).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent offer = shadowOf(settings).getNextStartedActivity();
        assertEquals(BanbenhasDialog.class.getName(), offer.getComponent().getClassName());
        BanbenhasDialog dialog = Robolectric.buildActivity(BanbenhasDialog.class, offer).setup().get();
        dialog.findViewById(R.id.qd).performClick();
        assertEquals(server.store.table("version").get(0).get("url"), shadowOf(dialog).getNextStartedActivity().getDataString());

        // The rows are copied before the table is cleared, and the finally block puts them back so
        // the next test still has a version to offer.
        List<Map<String, Object>> versions = new ArrayList<>(server.store.table("version"));
        server.store.table("version").clear();
        try {
            // With no version rows, the check opens the no-update dialog instead.
            settings.findViewById(R.id.rl_jcbb).performClick();
            waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
            assertEquals(BanbennoDialog.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.store.table("version").addAll(versions);
        }
    }

    @Test
    public void aboutShowsTheNameAndVersion() throws Exception {
        MineSettingsActivity settings = Robolectric.setupActivity(MineSettingsActivity.class);
        // The about screen is built from the intent the settings screen started, and its version
        // label must match exactly; tapping its layout starts the welcome screen.
        settings.findViewById(R.id.rl_gy).performClick();
        SettingsAboutActivity about = Robolectric.buildActivity(SettingsAboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("在延安 3.0", ((TextView) about.findViewById(R.id.banben)).getText().toString());
        about.findViewById(R.id.about_layout).performClick();
        assertEquals(WelcomActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutThroughTheExitDialog() throws Exception {
        logInOnScreen("leaver", "pass05");
        ExitDialog exit = Robolectric.setupActivity(ExitDialog.class);
        // Confirming the exit resets the stored id to 0 and opens the login screen.
        exit.findViewById(R.id.qd).performClick();
        assertEquals(0, mid());
        assertEquals(LoginActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }
}
