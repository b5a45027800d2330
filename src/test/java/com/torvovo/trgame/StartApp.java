/*
 * Runs as one JUnit test that follows started intents from WelcomeActivity until none is queued.
 * Each screen gets two seconds of main-looper time, so delayed work such as a first init can run.
 * Output goes only to standard output, and nothing is asserted.
 */
package com.torvovo.trgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/**
 * The start: plays the host's part under Robolectric. It starts the launcher activity, starts each
 * activity that one starts, lets posted work run, and prints each screen with its texts and the
 * MyGame and QuickSDK log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        while (next != null) {
            Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // Two seconds lets posted and delayed work run, such as the one-second wait before a
            // first init.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            printTexts(activity.getWindow().getDecorView());
            // Each call removes one queued intent, so intents are followed in the order they were
            // started.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // After the last screen, prints only the MyGame and QuickSDK lines from the whole run, in
        // logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("MyGame") || item.tag.equals("QuickSDK")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its class; a class that cannot be loaded is rethrown unchecked
            // so the run fails.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // Only shown TextViews are printed, so hidden ones are left out. Buttons print too, as
        // they are TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        // Recurses depth-first from the decor view, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
