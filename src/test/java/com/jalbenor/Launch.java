package com.jalbenor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: does the host's part under Robolectric and prints the log, the game's messages
 * included. Launches AppActivity as Android would, lets the scheduled ad loads run, then launches it
 * again and runs the SplashActivity that it asks for, allowing its permissions, to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        System.out.println("== first launch");
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
        runLooper(500);
        first.pause().stop().destroy();

        System.out.println("== second launch");
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        runLooper(500);
        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        System.out.println("== AppActivity started " + splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        runLooper(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("== splash finished: " + splash.isFinishing() + ", result OK: "
                + (shadowOf(splash).getResultCode() == Activity.RESULT_OK));
    }

    /** Lets the app's timers fire and runs what they post to the main looper. */
    public static void runLooper(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
