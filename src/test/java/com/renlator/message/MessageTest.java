/*
 * Exercises the messages screens under Robolectric against the test backend: reminders, the
 * private conversation list and the chat screen. Users are registered through backend calls and
 * logged in through LoginActivity. The tests then check the rows' text, order and alignment.
 * Helpers find a tab's ListView by its fragment class, find a tab label by text with a recursive
 * view search, and open ChatActivity with the conversation id and both user ids as extras. Posts
 * added straight into the store are removed in a finally block.
 */
package com.renlator.message;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renlator.inyanan.InyananApplication;
import com.renlator.inyanan.R;
import com.renlator.message.fragment.PrivateFrament;
import com.renlator.message.fragment.RemindFragment;
import com.renlator.mine.HuiFuActivity;
import com.renlator.mine.MineMyMessActivity;
import com.renlator.mine.log.LoginActivity;
import com.renlator.support.BackendTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import inyanan.server.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends BackendTest {

    @Before
    public void setUp() {
        InyananApplication.initImageLoader(RuntimeEnvironment.getApplication(), new DisplayImageOptions.Builder().build());
    }

    private static int register(String name, String tel) throws Exception {
        // The backend's data.result for userRegist is used by the tests as the new user's id.
        return new JSONObject(call("userRegist", "input_username", name, "input_password", "pw", "input_telephone", tel))
                .getJSONObject("data").getInt("result");
    }

    private static void login(String name) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(name);
        ((EditText) login.findViewById(R.id.et_pasw)).setText("pw");
        // After submitting, the test waits for the "登录成功" toast, which the screens opened next
        // rely on.
        login.findViewById(R.id.rl_submit).performClick();
        waitForToast("登录成功");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the message screen's tab of the given fragment class. */
    private static ListView tabList(Activity a, Class<? extends Fragment> tab) {
        // The first attached fragment of the class is used; an AssertionError is thrown if that
        // tab is not attached.
        for (Fragment f : a.getFragmentManager().getFragments())
            if (tab.isInstance(f))
                return (ListView) f.getView().findViewById(R.id.listview);
        throw new AssertionError(tab + " not shown");
    }

    private static TextView tab(View v, String text) {
        // Depth-first search that returns the first TextView in tree order whose text equals the
        // label, or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = tab(((ViewGroup) v).getChildAt(i), text);
            if (t != null)
                return t;
        }
        return null;
    }

    private static ChatActivity chat(int conversation, int me, int other) {
        // The extras match those the conversation list sends: "id" is the conversation, "uid" the
        // other user and "mid" the local user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("id", conversation).putExtra("uid", other).putExtra("mid", me).putExtra("name", "对方");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void readMyRemindersAndReply() throws Exception {
        int owner = register("msg_owner", "13900002001"), reader = register("msg_reader", "13900002002");
        Map<String, Object> post = server.store.add("newpoint", Store.row("status", 2, "title", "清凉山的夏天",
                "content", "山上很凉快。", "date", 1000L, "pictures", List.of("upload/pic/hot4.png"), "userid", owner));
        try {
            // The reader's comment on the owner's post is what gives the owner one reminder.
            call("newPointComments", "input_dynamicid", post.get("id"), "input_friends", reader, "input_content", "照片拍得真好");
            login("msg_owner");
            MineMyMessActivity messages = Robolectric.setupActivity(MineMyMessActivity.class);
            ListView reminders = tabList(messages, RemindFragment.class);
            waitFor(() -> reminders.getAdapter().getCount() == 1);
            View row = reminders.getAdapter().getView(0, null, reminders);
            assertEquals("msg_reader", text(row, R.id.name));
            assertEquals("照片拍得真好", text(row, R.id.neirong));
            assertEquals("回复帖子：清凉山的夏天", text(row, R.id.tv_huifu));
            // The comment was just made, so the time reads "0分钟前".
            assertEquals("0分钟前", text(row, R.id.tv_time));

            row.findViewById(R.id.huifu).performClick();
            Intent open = shadowOf(messages).getNextStartedActivity();
            HuiFuActivity reply = Robolectric.buildActivity(HuiFuActivity.class, open).setup().get();
            // Sending an empty reply shows "发表失败" and leaves the reply screen open; after text is
            // entered, the send succeeds.
            reply.findViewById(R.id.tv_send).performClick();
            waitForToast("发表失败");
            assertFalse(reply.isFinishing());
            ((EditText) reply.findViewById(R.id.tv_details_talk)).setText("谢谢夸奖");
            reply.findViewById(R.id.tv_send).performClick();
            waitForToast("发表成功");

            // The reply appears in the reader's tips with the owner's nickname.
            JSONArray theirs = new JSONObject(call("myTip", "input_userid", reader)).getJSONObject("data").getJSONArray("list");
            assertEquals("谢谢夸奖", theirs.getJSONObject(0).getString("commentcontend"));
            assertEquals("msg_owner", theirs.getJSONObject(0).getString("commentnickname"));
            // A reply to a tip id that does not exist returns a result of -1.
            assertEquals(-1, new JSONObject(call("replayTip", "input_id", 999999, "input_userid", owner, "input_content", "x"))
                    .getJSONObject("data").getInt("result"));
        } finally {
            server.store.table("newpoint").remove(post);
        }
    }

    @Test
    public void readMyConversationsNewestFirst() throws Exception {
        int me = register("msg_me", "13900002011"), older = register("msg_older", "13900002012");
        int newer = register("msg_newer", "13900002013");
        // Three messages make two conversations; the newer one has the latest message, so it is
        // listed first and shows that message, not the emoji sent earlier.
        call("msend", "input_userid", older, "input_otherid", me, "input_type", 1, "input_content", "早上好");
        call("msend", "input_userid", me, "input_otherid", newer, "input_type", 1, "input_content", "[emj2]");
        call("msend", "input_userid", newer, "input_otherid", me, "input_type", 1, "input_content", "晚上一起吃饭");
        login("msg_me");
        MineMyMessActivity messages = Robolectric.setupActivity(MineMyMessActivity.class);
        TextView privateTab = tab(messages.findViewById(R.id.mAbSlidingTabViewmessage), "我的私信");
        privateTab.performClick();
        shadowOf(getMainLooper()).idle();
        // The chosen tab's text takes this color, while the other tab turns gray.
        assertEquals(Color.rgb(30, 18, 48), privateTab.getCurrentTextColor());
        assertEquals(Color.GRAY, tab(messages.findViewById(R.id.mAbSlidingTabViewmessage), "我的提醒").getCurrentTextColor());

        ListView conversations = tabList(messages, PrivateFrament.class);
        waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 2);
        View first = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("msg_newer", text(first, R.id.person));
        assertEquals("晚上一起吃饭", text(first, R.id.content));
        assertEquals("msg_older", text(conversations.getAdapter().getView(1, null, conversations), R.id.person));

        // A null view is enough here, because the conversation list reads the clicked row from its
        // position.
        conversations.performItemClick(null, 0, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer, open.getIntExtra("uid", 0));
        assertEquals(me, open.getIntExtra("mid", 0));
        assertEquals("msg_newer", open.getStringExtra("name"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView lines = chat.findViewById(R.id.listview1);
        // The chat for the newer conversation shows its two messages.
        waitFor(() -> lines.getAdapter().getCount() == 2);
    }

    @Test
    public void chatWithTextEmojiAndPicture() throws Exception {
        int me = register("msg_talker", "13900002021"), other = register("msg_listener", "13900002022");
        // addMessageList creates a conversation and returns its id, which must be positive.
        int conversation = new JSONObject(call("addMessageList")).getJSONObject("data").getInt("result");
        assertTrue(conversation > 0);
        ChatActivity mine = chat(conversation, me, other);
        ListView lines = mine.findViewById(R.id.listview1);

        // Sending with empty input only shows "请输入内容" and adds no line.
        mine.findViewById(R.id.textUp).performClick();
        waitForToast("请输入内容");
        ((EditText) mine.findViewById(R.id.editText)).setText("你好");
        mine.findViewById(R.id.textUp).performClick();
        waitFor(() -> lines.getAdapter().getCount() == 1);
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("你好", text(line, R.id.content));
        // Masking with HORIZONTAL_GRAVITY_MASK compares only the horizontal part, so the local
        // user's line is right-aligned; the sender's input is cleared after sending.
        assertEquals(Gravity.RIGHT, ((LinearLayout) line).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("", ((EditText) mine.findViewById(R.id.editText)).getText().toString());

        mine.findViewById(R.id.imgUp).performClick();
        GridView emoji = mine.findViewById(R.id.gv_gridview);
        // The emoji at grid position 2 is sent as a second line, whose img view is visible.
        emoji.performItemClick(null, 2, 2);
        waitFor(() -> lines.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, lines.getAdapter().getView(1, null, lines).findViewById(R.id.img).getVisibility());

        // External storage is marked as mounted before the take-photo button is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mine.findViewById(R.id.record).performClick();
        mine.findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The camera writes to EXTRA_OUTPUT, so the test writes a 40x40 PNG to that path before
        // handing back RESULT_OK.
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(mine).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> lines.getAdapter().getCount() == 3);
        mine_Data_message picture = (mine_Data_message) lines.getAdapter().getItem(2);
        // The picture line has type 2, and its image path is under "upload/chat/".
        assertEquals(2, picture.getType());
        assertTrue(picture.getChilds().get(0).getImagepath().startsWith("upload/chat/"));

        // The other user opens the same conversation with the ids swapped; for them the first line
        // is received, so it is left-aligned.
        ChatActivity theirs = chat(conversation, other, me);
        ListView their = theirs.findViewById(R.id.listview1);
        waitFor(() -> their.getAdapter().getCount() == 3);
        View received = their.getAdapter().getView(0, null, their);
        assertEquals("你好", text(received, R.id.content));
        assertEquals(Gravity.LEFT, ((LinearLayout) received).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        ((EditText) mine.findViewById(R.id.editText)).setText("收到了吗");
        mine.findViewById(R.id.textUp).performClick();
        waitFor(() -> lines.getAdapter().getCount() == 4);
        // The other side's list picks up the new line only after the main looper clock is moved on
        // by seven seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(() -> their.getAdapter().getCount() == 4);
        assertEquals("收到了吗", ((mine_Data_message) their.getAdapter().getItem(3)).getContent());
        assertEquals("2", ((mine_Data_message) their.getAdapter().getItem(3)).getCategory());

        settle();
        // A message from the other user, sent straight through the backend, must appear on the
        // local screen before "那就好", at indexes 4 and 5.
        call("msend", "input_userid", other, "input_otherid", me, "input_type", 1, "input_content", "在");
        ((EditText) mine.findViewById(R.id.editText)).setText("那就好");
        mine.findViewById(R.id.textUp).performClick();
        settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(() -> lines.getAdapter().getCount() == 6);
        assertEquals("在", ((mine_Data_message) lines.getAdapter().getItem(4)).getContent());
        assertEquals("那就好", ((mine_Data_message) lines.getAdapter().getItem(5)).getContent());
    }
}
