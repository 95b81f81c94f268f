/*
 * Runs the app end to end under Robolectric, as a manual launch would. It starts the StandIn
 * server with an optional seed file and publishes its address as the inyanan.server system
 * property. It then builds the manifest's launcher activity and swipes through its ViewPager.
 * Clicking enter leads to the home page, which gets about three seconds to load. The home page's
 * visible texts are then printed and its decor view is drawn to target/start.png.
 */
package com.renlator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlator.inyanan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import inyanan.server.StandIn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (not part of the test run): starts the backend
 * stand-in (with the seed file given as -Dseed=...), launches the manifest's launcher activity, swipes
 * its guide pages, enters the home page, prints the texts on screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String seed = System.getProperty("seed", "");
        // An empty or absent seed property becomes null, so StandIn.start is never given an empty
        // path.
        StandIn server = StandIn.start(0, seed.isEmpty() ? null : seed);
        // Set before any activity is built, so anything that reads inyanan.server during startup
        // already sees this address.
        System.setProperty("inyanan.server", server.address());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent rather than being fixed here, so a change of
        // launcher in the manifest is followed without editing this code.
        Activity welcome = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        // Starts at 1 because page 0 is already showing; with four pages it visits 1, 2 and 3, and
        // idles the main looper after each so that the page gets instantiated.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            shadowOf(getMainLooper()).idle();
        }
        // Needs an enter view attached somewhere in the tree after the swipes; otherwise this
        // throws NullPointerException.
        welcome.findViewById(R.id.enter).performClick();
        // Under Robolectric the click only records the started Intent, so the home activity is
        // built from it by hand.
        Intent home = shadowOf(welcome).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        // Thirty rounds of 100 ms give about three seconds: advancing the looper clock runs posted
        // UI work, and the real sleep gives background threads time to answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View screen = page.getWindow().getDecorView();
        System.out.println("== " + page.getClass().getSimpleName());
        print(screen);
        // Needs a laid-out decor view, since a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/start.png");
        server.stop();
    }

    private static void print(View view) {
        // Skips invisible and gone views together with their whole subtree, so the texts of hidden
        // panels are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
