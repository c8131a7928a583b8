/*
 * Starts AppActivity and then SplashActivity under Robolectric and answers the splash's permission
 * request by calling onRequestPermissionsResult by hand. It then checks how the splash ends. It
 * finishes with RESULT_OK after its ad is dismissed or when no ad is found. When the dismiss falls
 * while it is paused, it finishes only on resume. When permissions are refused, it opens this
 * app's settings page and finishes.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.ylhymt.sniper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AppActivity app;
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void launch() {
        // The launched AppActivity also serves as the context for ATSDK.init and for granting
        // permissions on its application.
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        controller = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        splash = controller.get();
    }

    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (allow) {
            // Granting in the shadow application makes later permission checks agree with an allow
            // answer. A denial only reports PERMISSION_DENIED in the results.
            shadowOf(app.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertFinishedOk() {
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void showsOneSplashAdAndFinishesOkWhenItIsDismissed() {
        // The splash asks for three permissions in a single request.
        assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        answerPermissions(true);
        FrameLayout container = splash.findViewById(R.id.splash_ad_container);
        // Once permissions are granted, the ad view is already in splash_ad_container before any
        // looper time passes.
        assertEquals(1, container.getChildCount());
        idleFor(1);
        // Back is consumed while the ad is up, so the splash does not finish early.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        idleFor(3);
        assertFinishedOk();
    }

    @Test
    public void anAdDismissedWhilePausedFinishesOnResume() {
        answerPermissions(true);
        controller.pause();
        // The dismiss due within these four seconds happens while paused, yet the finish waits for
        // resume.
        idleFor(4);
        assertFalse(splash.isFinishing());
        controller.resume();
        assertFinishedOk();
    }

    @Test
    public void noAdFinishesOk() {
        // Empty keys make the load fail, and a single idle must then be enough to finish with
        // RESULT_OK.
        ATSDK.init(app, "", "");
        answerPermissions(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFinishedOk();
    }

    @Test
    public void refusedPermissionsOpenTheAppSettingsAndFinish() {
        // A refusal shows a toast, opens the application-details settings for this package and
        // finishes the splash.
        answerPermissions(false);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ylhymt.sniper", settings.getDataString());
        assertTrue(splash.isFinishing());
    }
}
