package com.renlator.support;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlator.inyanan.R;
import com.renlator.local.sharedprefrences.FaBiaoCommet;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.renlator.support.BackendTest.call;
import static com.renlator.support.BackendTest.waitFor;
import static com.renlator.support.BackendTest.waitForToast;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on the app's list and detail screens, for the channel tests.
 */
public class Screens {
    /** The texts shown in a view and its children. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** A finger drags a pull-to-refresh view by dy (positive: down, to refresh; negative: up, to load more). */
    public static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) { // a list keeps the first move past its touch slop for itself
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * step, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    public static void scrollToEnd(ListView lv) throws InterruptedException {
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
    }

    /** Taps the row at a list position and returns the screen it opens. */
    public static Intent tapRow(Activity host, ListView lv, int position) throws InterruptedException {
        lv.setSelection(position);
        waitFor(() -> lv.getFirstVisiblePosition() <= position && position <= lv.getLastVisiblePosition());
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Registers a user (or takes the one of that name) and keeps it as the logged-in user, as the login screen does; returns its id. */
    public static int logIn(String name) throws Exception {
        int id = new JSONObject(call("userRegist", "input_username", name, "input_password", "pw",
                "input_telephone", "139" + Math.abs(name.hashCode()) % 100000000)).getJSONObject("data").getInt("result");
        if (id == 0) {
            id = (Integer) BackendTest.server.store.first("user", "m_username", name).get("m_id");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("mid", 0).edit().putInt("mid", id).putString("nickname", name).commit();
        return id;
    }

    private static int users = (int) (System.nanoTime() % 1000000);

    /** Registers a new user, the name with a fresh number, and keeps it as the logged-in user; returns its id. */
    public static int logInNew(String name) throws Exception {
        int id = new JSONObject(call("userRegist", "input_username", name + ++users, "input_password", "pw",
                "input_telephone", "136" + String.format("%08d", users))).getJSONObject("data").getInt("result");
        RuntimeEnvironment.getApplication().getSharedPreferences("mid", 0).edit().putInt("mid", id).commit();
        return id;
    }

    /** A copy of the stand-in's tables, for restore to put back after a test. */
    public static Map<String, List<Map<String, Object>>> save(String... tables) {
        Map<String, List<Map<String, Object>>> saved = new HashMap<String, List<Map<String, Object>>>();
        for (String t : tables) {
            saved.put(t, new ArrayList<Map<String, Object>>(BackendTest.server.store.table(t)));
        }
        return saved;
    }

    public static void restore(Map<String, List<Map<String, Object>>> saved) {
        for (Map.Entry<String, List<Map<String, Object>>> t : saved.entrySet()) {
            BackendTest.server.store.table(t.getKey()).clear();
            BackendTest.server.store.table(t.getKey()).addAll(t.getValue());
        }
    }

    /** Writes a comment on the comment screen a detail screen opened. */
    public static void comment(Intent commentScreen, String text) throws InterruptedException {
        FaBiaoCommet write = Robolectric.buildActivity(FaBiaoCommet.class, commentScreen).setup().get();
        ((EditText) write.findViewById(R.id.tv_details_talk)).setText(text);
        write.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
    }
}
