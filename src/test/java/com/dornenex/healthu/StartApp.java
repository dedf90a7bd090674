/*
 * Drives the app screen by screen. A local BackendServer is started, and its URL is put in the
 * system properties healthu.baseUrl and healthu.fitbitUrl. Optional login state is written through
 * PrefsManager. Each activity is then built from the intent the previous one started, up to eight
 * screens. The last screen's shown texts are printed, its decor view is drawn into a bitmap saved
 * as PNG, and the server is stopped in finally whatever happens.
 */
package com.dornenex.healthu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornenex.healthu.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.PrefsManager;

/**
 * The app's start under Robolectric, its host here (run by scripts/start.sh, not by the test
 * suite): the backend stand-in runs on this machine and the app is pointed at it (and at its Fitbit
 * stand-in); the launcher
 * activity starts, and each screen the app opens is started in turn. It prints the screens passed
 * and the texts the last one shows, and saves a PNG of it.
 * Options (system properties): start.loggedIn=true starts as a logged-in user of the stand-in
 * server; start.stopAt=SimpleName stops at that screen; start.png=path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().start(0);
        // Both properties are set before the first screen is built.
        System.setProperty("healthu.baseUrl", server.getHttpUrl());
        // Fitbit's web API: the stand-in beside the backend
        System.setProperty("healthu.fitbitUrl", server.getHttpUrl());
        try {
            // Boolean.getBoolean reads a system property, so the login setup runs only when
            // start.loggedIn is "true", ignoring case.
            if (Boolean.getBoolean("start.loggedIn")) {
                PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
                prefs.setUid("start-user");
                prefs.setMainUserId("start-user");
                prefs.setUsername("Ann");
                prefs.setLoggedIn(true);
            }
            // The empty default matches no activity's simple name, so without the option the loop
            // runs until no screen follows or eight have passed.
            String stopAt = System.getProperty("start.stopAt", "");
            Intent next = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity shown = null;
            // The cap of eight stops an app that keeps opening screens; next becomes null when a
            // screen starts nothing within 10 s.
            for (int screen = 0; next != null && screen < 8; screen++) {
                // The class is loaded by name from the intent's explicit component;
                // waitForNextScreen only returns intents that have one.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() creates, starts, resumes and shows the activity, so it is fully
                // displayed before its texts or its next intent are read.
                shown = Robolectric.buildActivity(cls, next).setup().get();
                System.out.println("screen: " + cls.getSimpleName());
                if (cls.getSimpleName().equals(stopAt)) {
                    break;
                }
                next = waitForNextScreen(shown);
            }
            // shown is never null here, because the loop always builds at least the splash screen.
            for (String text : visibleTexts(shown.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("  text: " + text);
            }
            View root = shown.getWindow().getDecorView();
            // A view that was never laid out has zero size, which createBitmap rejects, so each
            // side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "target/start.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for up to 10 s of real time, waiting for the screen to start another. */
    private static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Each round advances the looper by 100 ms of virtual time and sleeps 20 ms of real time,
        // so both posted delays and replies from other threads can arrive. A null return ends the
        // caller's loop.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is skipped and the wait goes on, since it can't be
            // built as an activity here.
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Collects non-empty TextView texts depth-first into the given list and returns it. A view
     * that isn't shown is skipped with its whole subtree.
     */
    private static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
