/*
 * Drives the app's "mine" screens (profile editing, following, collections and friends' news)
 * under Robolectric against the backend server that BackendTest starts. Tests register users
 * straight through call(), then log in on the real login screen, which fills the "mid" preferences
 * the screens read. They then click through activities, reopening each one started with next().
 * Results are checked on screen, in those preferences and in server.store. The server and its
 * store are static and shared by every test, so each test uses its own user names and phone
 * numbers and removes the rows it adds in a finally block.
 */
package com.renlator.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.inyanan.EightModelActivity;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.local.hot.HotContentActivity;
import com.renlator.message.ChatActivity;
import com.renlator.discuss.BBScontent;
import com.renlator.fabu.PublishTest;
import com.renlator.local.food.FoodDetails;
import com.renlator.local.home.HomeDetails;
import com.renlator.local.hot.XiangqingContent;
import com.renlator.local.hot.hotfragment.ZhaoPinDetails;
import com.renlator.local.searchgoods.SearchGoodsDetailsDetails;
import com.renlator.local.travel.TravelDetails;
import com.renlator.local.used.UsedDetails;
import com.renlator.mine.eightmodel.AcitvityOne;
import com.renlator.mine.eightmodel.AcitvityTwo;
import com.renlator.mine.eightmodel.ActivityEight;
import com.renlator.mine.eightmodel.ActivityFive;
import com.renlator.mine.eightmodel.ActivityFour;
import com.renlator.mine.eightmodel.ActivityNine;
import com.renlator.mine.eightmodel.ActivitySeven;
import com.renlator.mine.eightmodel.ActivitySix;
import com.renlator.mine.eightmodel.ActivityThree;
import com.renlator.seatch.SeatchContent;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends BackendTest {

    @Before
    public void setUp() {
        // Every screen here is built after this, so the image loader is set up with default
        // display options before any avatar or picture is shown.
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    /**
     * The login session: login() fills it, logout sets mid back to 0, and the tests read nickname,
     * sex, tel, headimage and meatt from it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mid", Context.MODE_PRIVATE);
    }

    /** Registers a user through the backend and answers its id. */
    private static int register(String name, String tel) throws Exception {
        // The password is always "pw", so a later login must use "pw" until the test changes it;
        // the new user's id is read from data.result of the JSON reply.
        return new JSONObject(call("userRegist", "input_username", name, "input_password", "pw", "input_telephone", tel))
                .getJSONObject("data").getInt("result");
    }

    /**
     * Goes through the real login screen so the app fills the "mid" preferences itself; fails with
     * "timed out" if the success toast is not the latest within ten seconds.
     */
    private static void login(String name, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_user, name);
        type(login, R.id.et_pasw, password);
        login.findViewById(R.id.rl_submit).performClick();
        waitForToast("登录成功");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> user(int id) {
        // Reads the user's row straight from the server store, so a check made through it sees
        // what the backend saved, not what the screen shows.
        return server.store.first("user", "m_id", id);
    }

    /** Starts the activity that the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each start can be followed once.
        // Building from that same intent hands its extras to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of a list's rows, as its adapter draws them into the given row view ids. */
    private static String row(ListView list, int position, int textId) {
        // A null convertView makes the adapter inflate a fresh row, so the text reflects the
        // adapter's current data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void editMyProfileThenLogOut() throws Exception {
        int me = register("mine_editor", "13900001001");
        login("mine_editor", "pw");
        MineMyinformationActivity info = Robolectric.setupActivity(MineMyinformationActivity.class);
        assertEquals("mine_editor", text(info, R.id.tv_nickname));

        // The nickname screen saves on submit and the new name is then checked in the store, not
        // on this screen.
        info.findViewById(R.id.name).performClick();
        ChangeUsernameActivity nick = next(info, ChangeUsernameActivity.class);
        type(nick, R.id.username, "小编");
        nick.findViewById(R.id.tv_sub).performClick();
        waitForToast("修改成功");
        assertEquals("小编", user(me).get("m_nickname"));

        // The sex row reveals the fl_sex panel. Choosing a value gives no toast to wait for, so
        // the test polls the store until the value arrives.
        info.findViewById(R.id.sex_rl).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.fl_sex).getVisibility());
        info.findViewById(R.id.woman).performClick();
        waitFor(() -> "女".equals(user(me).get("m_sex")));

        info.findViewById(R.id.changepass).performClick();
        ChangePassActivity pass = next(info, ChangePassActivity.class);
        type(pass, R.id.et_oldpass, "pw");
        type(pass, R.id.et_newpass, "pw");
        // The confirm field is still empty here, yet the same-as-old toast appears, so that check
        // runs before the confirm check.
        pass.findViewById(R.id.tv_sub).performClick();
        waitForToast("新密码不能和原来的密码相同！");
        type(pass, R.id.et_newpass, "pw2");
        type(pass, R.id.et_snewpass, "pw3");
        pass.findViewById(R.id.tv_sub).performClick();
        waitForToast("新密码和确认密码不一致！");
        // Old password wrong but new and confirm now equal: only the server can reject this one.
        type(pass, R.id.et_oldpass, "wrong");
        type(pass, R.id.et_snewpass, "pw2");
        pass.findViewById(R.id.tv_sub).performClick();
        waitForToast("原密码错误");
        type(pass, R.id.et_oldpass, "pw");
        pass.findViewById(R.id.tv_sub).performClick();
        waitForToast("修改成功");
        assertEquals("pw2", user(me).get("password"));

        // Changing the phone takes two rounds on one screen. The current number is verified first,
        // and then the same fields take the new number. Each code is read from the store's "code"
        // table by phone number, as no SMS is sent here.
        info.findViewById(R.id.blind).performClick();
        ChangePhoneCheckActivity phone = next(info, ChangePhoneCheckActivity.class);
        type(phone, R.id.et_phones, "13900001001");
        phone.findViewById(R.id.rl_yanzhen).performClick();
        waitForToast("短信正在发送");
        type(phone, R.id.et_yanzheng, String.valueOf(server.store.first("code", "tel", "13900001001").get("code")));
        phone.findViewById(R.id.tv_yanzheng).performClick();
        assertEquals("新手机号", text(phone, R.id.tv_phone));
        type(phone, R.id.et_phones, "13900001099");
        // The same sending toast would still be the latest one and would satisfy waitForToast at
        // once without this reset.
        ShadowToast.reset();
        phone.findViewById(R.id.rl_yanzhen).performClick();
        waitForToast("短信正在发送");
        type(phone, R.id.et_yanzheng, String.valueOf(server.store.first("code", "tel", "13900001099").get("code")));
        phone.findViewById(R.id.tv_yanzheng).performClick();
        waitForToast("修改成功！");
        // The bound phone is stored as a long, so the expected value needs the L suffix.
        assertEquals(13900001099L, user(me).get("m_bound_tel"));

        // External storage is marked mounted before the camera option is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.touxiang).performClick();
        info.findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera. It writes a 40×40 PNG to the path the screen named in
        // EXTRA_OUTPUT and returns RESULT_OK with no data, as a camera does when given an output
        // file.
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("上传成功");
        // After upload the server keeps a path under upload/avatar/, and the same string is copied
        // into the headimage preference.
        String avatar = (String) user(me).get("m_avatar");
        assertTrue(avatar.startsWith("upload/avatar/"));
        assertEquals(avatar, prefs().getString("headimage", ""));
        // The gallery provider from PublishTest answers for "media" with the file in picked. That
        // file holds text, and with invalid image data disallowed it cannot be decoded. So the
        // screen reports no picture and the stored avatar stays as before.
        Robolectric.setupContentProvider(PublishTest.Gallery.class, "media");
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PublishTest.Gallery.picked = shot.getPath() + ".txt";
        Files.write(Paths.get(PublishTest.Gallery.picked), "不是图片".getBytes("UTF-8"));
        info.findViewById(R.id.touxiang).performClick();
        info.findViewById(R.id.photos).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        waitForToast("没有找到图片");
        assertEquals(avatar, user(me).get("m_avatar"));

        // Earlier starts are dropped so the next recorded start is the one made by logging out.
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(R.id.submit).performClick();
        // Confirms the logout dialog; idling the main looper runs the queued work before the start
        // and the cleared mid are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs().getInt("mid", -1));

        // Logging in again with the changed password reloads every profile field from the server
        // into the preferences. This proves each edit was saved on the backend and not only kept
        // locally.
        login("mine_editor", "pw2");
        assertEquals("小编", prefs().getString("nickname", ""));
        assertEquals("女", prefs().getString("sex", ""));
        assertEquals(13900001099L, prefs().getLong("tel", 0));
        assertEquals(avatar, prefs().getString("headimage", ""));
    }

    @Test
    public void seeWhoIFollowAndWhoFollowsMe() throws Exception {
        int me = register("mine_a", "13900001011"), idol = register("mine_idol", "13900001012");
        int fan = register("mine_fan", "13900001013");
        // The follow links are made through the backend directly: me follows idol and fan follows
        // me, so each list should hold exactly one user.
        call("plusAtten", "input_userid", me, "input_otherid", idol);
        call("plusAtten", "input_userid", fan, "input_otherid", me);
        login("mine_a", "pw");
        MineMyinformationActivity info = Robolectric.setupActivity(MineMyinformationActivity.class);
        assertEquals("1", text(info, R.id.tv_meatt));

        // Both rows open the same activity class, and the fans instance is told apart by its
        // title. Both lists load asynchronously, so the test waits for one row before reading it.
        info.findViewById(R.id.RelativeLayout02).performClick();
        MyinforCareAboutActivity following = next(info, MyinforCareAboutActivity.class);
        ListView care = following.findViewById(R.id.list_care);
        waitFor(() -> care.getAdapter().getCount() == 1);
        assertEquals("mine_idol", row(care, 0, R.id.person));

        info.findViewById(R.id.fans).performClick();
        MyinforCareAboutActivity fans = next(info, MyinforCareAboutActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.tv_title));
        ListView fansList = fans.findViewById(R.id.list_care);
        waitFor(() -> fansList.getAdapter().getCount() == 1);
        assertEquals("mine_fan", row(fansList, 0, R.id.person));
    }

    @Test
    public void viewAUserFollowUnfollowAndMessage() throws Exception {
        int me = register("mine_viewer", "13900001021"), other = register("mine_star", "13900001022");
        // One intent serves all three instances below, each showing the same other user.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MineFriendsLook.class).putExtra("userid", other);

        // Before any login the profile still loads, but following is refused with a prompt to log
        // in first.
        MineFriendsLook anonymous = Robolectric.buildActivity(MineFriendsLook.class, open).setup().get();
        waitFor(() -> "mine_star".equals(text(anonymous, R.id.friend)));
        anonymous.findViewById(R.id.add_about).performClick();
        waitForToast("请先登录");

        login("mine_viewer", "pw");
        MineFriendsLook look = Robolectric.buildActivity(MineFriendsLook.class, open).setup().get();
        waitFor(() -> "mine_star".equals(text(look, R.id.friend)));
        // Before following, the shown fan count is 0. Following switches the button text and adds
        // one to the local meatt preference.
        assertEquals("0", text(look, R.id.fensi_num));
        look.findViewById(R.id.add_about).performClick();
        waitForToast("关注成功");
        assertEquals("已关注", text(look, R.id.tv_att));
        assertEquals(1, prefs().getInt("meatt", 0));

        // A fresh instance reloads from the server, so the fan count of 1 and the followed state
        // must come from saved data. meInfo's a_usercount confirms the same count.
        MineFriendsLook again = Robolectric.buildActivity(MineFriendsLook.class, open).setup().get();
        waitFor(() -> "1".equals(text(again, R.id.fensi_num)) && "已关注".equals(text(again, R.id.tv_att)));
        assertEquals("1", new JSONObject(call("meInfo", "input_userid", me)).getJSONObject("data").get("a_usercount").toString());
        // A second click on a followed user unfollows, and the follow row for this pair is removed
        // from the store.
        again.findViewById(R.id.add_about).performClick();
        waitForToast("取消关注成功");
        assertEquals("加关注", text(again, R.id.tv_att));
        assertNull(server.store.first("follow", "userid", me, "otherid", other));

        again.findViewById(R.id.iv_sixin).performClick();
        // The chat screen is started only after the app's request returns, so the test waits until
        // a start is recorded.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getIntExtra("id", 0) > 0);
        assertEquals(other, chat.getIntExtra("uid", 0));
        assertEquals(me, chat.getIntExtra("mid", 0));
        assertEquals("mine_star", chat.getStringExtra("name"));
    }

    /** Whether the view or one inside it shows the text. */
    private static boolean shows(View v, String text) {
        // Matches substrings, so a title inside a longer text still counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
            return true;
        // Walks the view tree depth first and stops at the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text))
                return true;
        return false;
    }

    /** Waits for the screen's list to show its one row, which carries the title, and answers the list. */
    private static ListView listed(Activity screen, String title) throws InterruptedException {
        ListView list = screen.findViewById(R.id.rl_all);
        // Exactly one row is required, which assumes the seed data gives the list no other entry
        // for this user.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(title, shows(list.getAdapter().getView(0, null, list), title));
        return list;
    }

    @Test
    public void aUsersPostsAndMyCollectionsPerModule() throws Exception {
        int me = register("mine_reader", "13900001031"), writer = register("mine_writer", "13900001032");
        // Per module: its table, owner and title fields, the profile row opening its posts (0: none), its list and detail screens.
        Object[][] modules = {{"bbs", "b_me_id", "b_title", R.id.rl_one, AcitvityOne.class, BBScontent.class},
                {"newpoint", "userid", "title", R.id.rl_one1, AcitvityTwo.class, HotContentActivity.class},
                {"recruit", "r_me_id", "r_title", R.id.rl_one2, ActivityThree.class, ZhaoPinDetails.class},
                {"house", "h_me_id", "h_title", R.id.rl_one3, ActivityFour.class, HomeDetails.class},
                {"second", "userid", "title", R.id.rl_one4, ActivityFive.class, UsedDetails.class},
                {"marriage", "m_me_id", "m_title", R.id.rl_one5, ActivitySix.class, XiangqingContent.class},
                {"travel", "userid", "title", R.id.rl_one6, ActivitySeven.class, TravelDetails.class},
                {"food", "userid", "title", R.id.rl_one7, ActivityEight.class, FoodDetails.class},
                {"business", "b_me_id", "b_bustitle", R.id.rl_one8, ActivityNine.class, SearchGoodsDetailsDetails.class},
                {"activity", "e_me_id", "e_title", 0, ActivityNine.class, SeatchContent.class}};
        // posts[i] pairs with modules[i] because posts are added in module order; if the loop
        // fails partway, cleanup removes only those already added.
        List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        try {
            login("mine_reader", "pw");
            MineFriendsLook look = Robolectric.buildActivity(MineFriendsLook.class,
                    new Intent(RuntimeEnvironment.getApplication(), MineFriendsLook.class).putExtra("userid", writer)).setup().get();
            for (Object[] m : modules) {
                String table = (String) m[0], title = "我的" + table;
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) m[4], detail = (Class<? extends Activity>) m[5];
                // Each new post copies the table's first row so it carries every field the screens
                // read. The copied id is removed before the owner and title are set.
                Map<String, Object> post = new LinkedHashMap<String, Object>(server.store.table(table).get(0));
                post.remove("id");
                post.put((String) m[1], writer);
                post.put((String) m[2], title);
                posts.add(server.store.add(table, post));
                // Marks the new post as one of my collections.
                call("collect", "input_userid", me, "input_table", table, "input_tableid", post.get("id"));

                Activity shown = null;
                ListView list = null;
                // With type 1, a module screen lists my collections. Business gets none opened
                // this way, and activity has no profile row (0), so it is checked only through its
                // collections screen.
                if (!"business".equals(table)) {
                    shown = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", 1)).setup().get();
                    list = listed(shown, title);
                }
                if ((Integer) m[3] != 0) {
                    look.findViewById((Integer) m[3]).performClick();
                    // When a profile row exists, the writer's posts list from that row replaces
                    // the one above and is the one whose first row is clicked.
                    list = listed(shown = next(look, screen), title);
                }
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
                // from is a final copy of shown so the lambda below can capture it.
                Activity from = shown;
                waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
                // Details load asynchronously, so the test waits until the title appears anywhere
                // in the detail window.
                View page = next(from, detail).getWindow().getDecorView();
                waitFor(() -> shows(page, title));
            }

            AcitvityOne bbs = Robolectric.buildActivity(AcitvityOne.class,
                    new Intent(RuntimeEnvironment.getApplication(), AcitvityOne.class).putExtra("type", 1)).setup().get();
            ListView collected = listed(bbs, "我的bbs");
            // Long pressing the first collected row cancels the collection; no row view is passed,
            // only its position.
            collected.getOnItemLongClickListener().onItemLongClick(collected, null, 0, 0);
            waitForToast("取消成功");
            assertNull(server.store.first("collect", "userid", me, "table", "bbs"));
            // Once the last collected item is gone, the list is hidden.
            waitFor(() -> collected.getVisibility() == View.GONE);
        } finally {
            for (int i = 0; i < posts.size(); i++)
                server.store.table((String) modules[i][0]).remove(posts.get(i));
        }
    }

    @Test
    public void myFriendsNewPosts() throws Exception {
        int me = register("mine_follower", "13900001041"), friend = register("mine_friend", "13900001042");
        call("plusAtten", "input_userid", me, "input_otherid", friend);
        // A newpoint post with status 2 by the friend is the new post that the friends screens
        // should report.
        Map<String, Object> post = server.store.add("newpoint", Store.row("status", 2, "title", "朋友的新动态",
                "content", "今天去了枣园。", "date", 1000L, "pictures", List.of("upload/pic/hot3.png"), "userid", friend));
        try {
            login("mine_follower", "pw");
            FriendMoveActivity friends = Robolectric.setupActivity(FriendMoveActivity.class);
            ListView list = friends.findViewById(R.id.listview2);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("mine_friend", ((TextView) row.findViewById(R.id.person)).getText().toString());
            // A post not yet seen shows the new-message marker on the friend's row.
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_newmsg).getVisibility());

            list.performItemClick(null, 0, 0);
            EightModelActivity model = next(friends, EightModelActivity.class);
            ListView modules = model.findViewById(R.id.rl_all);
            // Module row 1 is newpoint. Its text is polled until it shows a count of one new post.
            waitFor(() -> modules.getAdapter().getItem(1).toString().contains("1条新动态"));
            // Opening the friend's newpoint list passes the friend's id as fid. The test then
            // waits for the server to record a seen row for this pair.
            modules.performItemClick(null, 1, 1);
            Intent open = shadowOf(model).getNextStartedActivity();
            assertEquals(AcitvityTwo.class.getName(), open.getComponent().getClassName());
            assertEquals(friend, open.getIntExtra("fid", 0));
            waitFor(() -> server.store.first("seen", "userid", me, "friendid", friend) != null);

            // A fresh friends screen must hide the marker now. friendModel's news count must no
            // longer be above zero.
            FriendMoveActivity again = Robolectric.setupActivity(FriendMoveActivity.class);
            ListView list2 = again.findViewById(R.id.listview2);
            waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 1);
            assertEquals(View.GONE, list2.getAdapter().getView(0, null, list2).findViewById(R.id.iv_newmsg).getVisibility());
            assertFalse(new JSONObject(call("friendModel", "input_userid", me, "input_friendid", friend))
                    .getJSONObject("data").getJSONObject("result").getInt("news") > 0);
        } finally {
            // Removes the post even if a check fails, so later tests see the seed data unchanged.
            server.store.table("newpoint").remove(post);
        }
    }
}
