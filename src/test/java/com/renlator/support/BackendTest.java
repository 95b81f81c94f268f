package com.renlator.support;

import android.os.Looper;

import com.ab.util.HttpNetRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import inyanan.server.StandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once on a free loopback port and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandIn.start(0, "src/test/resources/seed.json");
        }
        System.setProperty("inyanan.server", server.address());
    }

    /** A test's requests still on the way are answered and shown before the next test's looper. */
    @After
    public void finishLoads() throws Exception {
        settle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean held;
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", held);
    }

    /** Waits until the app's background requests have been answered and shown, so that a reload asked after it is answered last. */
    protected static void settle() throws Exception {
        java.lang.reflect.Field field = com.ab.util.ThreadPoolFactory.class.getDeclaredField("pool");
        field.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) field.get(com.ab.util.ThreadPoolFactory.getInstance());
        // A worker that has just taken a task from the queue counts as neither queued nor active for a moment, so idle is checked twice.
        BooleanSupplier idle = () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        waitFor(idle);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(idle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers the user at the stand-in, logs in on the app's login screen and answers the user's id. */
    protected static int logInOnScreen(String username, String password) throws InterruptedException {
        call("userRegist", "input_username", username, "input_password", password, "input_telephone", "139" + Math.abs(username.hashCode() % 100000000));
        com.renlator.mine.log.LoginActivity login = org.robolectric.Robolectric.setupActivity(com.renlator.mine.log.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(com.renlator.inyanan.R.id.et_user)).setText(username);
        ((android.widget.EditText) login.findViewById(com.renlator.inyanan.R.id.et_pasw)).setText(password);
        login.findViewById(com.renlator.inyanan.R.id.rl_submit).performClick();
        android.content.SharedPreferences mid = login.getSharedPreferences("mid", 0);
        waitFor(() -> username.equals(mid.getString("username", "")));
        return mid.getInt("mid", 0);
    }

    /** Calls one backend operation as the app does. */
    protected static String call(String operation, Object... keyValues) {
        Map<String, Object> values = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new HttpNetRequest().connect("http://203.0.113.10/inyanans/opt.do?ctrl_business=" + operation, values);
    }
}
