/*
 * Launches AppActivity through Robolectric and drives it the way the game does, through UBridge's
 * static calls. Outcomes are checked from what UBridgeTest.unityGot finds in the Unity log, from
 * the activity's ad flags and retry timer fields, and from the views and dialogs on screen. Ad
 * loads run from timers, so tests wait with Launch.runLooper or the local poll, both of which
 * sleep in 50 ms steps and idle the main looper between. The first test shows that launching sets
 * UBridge.sBaseActivity, the activity UBridge's static calls work on.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;

import com.ylhymt.sniper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** AppActivity as Android starts it, and the ads that it runs for the game. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchRegistersAsksPermissionsLoadsAdsAndLaysOutTheBanner() throws InterruptedException {
        // setup takes the activity through create, start and resume, so everything those steps
        // schedule has begun.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertSame(activity, UBridge.sBaseActivity);
        assertNotNull(activity.findViewById(R.id.banner_top));
        assertNotNull(activity.findViewById(R.id.banner_bottom));
        // Only containsAll is checked, so the request must include storage read and write and
        // phone state but may ask for more.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)));
        // The launch itself already sends a hide callback to Unity.
        assertTrue(UBridgeTest.unityGot("callback_didHideAdWithTag()"));

        // Neither ad is loaded right after setup. Within 600 ms of timer runs both the
        // interstitial and the rewarded video must be.
        assertFalse(activity.isInterstitialAdLoad || activity.isRewardVideoLoad);
        Launch.runLooper(600);
        assertTrue(activity.isInterstitialAdLoad && activity.isRewardVideoLoad);

        // Clearing the log makes the next check prove that the pause and resume sent their own
        // hide callback.
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(UBridgeTest.unityGot("callback_didHideAdWithTag()"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void laterLaunchesStartTheSplashForAResult() {
        AppActivity first = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The first launch in a process starts no SplashActivity, and a second launch does.
        assertFalse(startedSplash(first));
        AppActivity second = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(startedSplash(second));
    }

    private static boolean startedSplash(AppActivity activity) {
        ShadowActivity.IntentForResult started;
        // Drains the queue of started-for-result intents, skipping other activities, until
        // SplashActivity turns up. The result is true only if that start used request code 777.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(SplashActivity.class.getName())) {
                return started.requestCode == 777;
            }
        }
        return false;
    }

    @Test
    public void euTrafficAsksForConsentUntilAnswered() {
        // Locale.setDefault is JVM-wide, so the saved locale is restored in finally to keep it
        // from leaking into other tests.
        Locale locale = Locale.getDefault();
        try {
            // A US locale gets no consent dialog.
            Locale.setDefault(Locale.US);
            Robolectric.buildActivity(AppActivity.class).setup();
            idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // A German locale gets the consent dialog. Accepting it must leave ATSDK reporting
            // GDPR data level 0.
            Locale.setDefault(Locale.GERMANY);
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            idle();
            AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(consent.isShowing());
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(0, ATSDK.getGDPRDataLevel(activity));

            // After the dialog record is reset, a further launch, still in the German locale,
            // shows no dialog because consent was already answered.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(AppActivity.class).setup();
            idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bannerShowsOnceInTheChosenContainerUntilHidden() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        FrameLayout top = activity.findViewById(R.id.banner_top);
        FrameLayout bottom = activity.findViewById(R.id.banner_bottom);
        // ShowBanner(true) places the banner in banner_top as a wrapper 50 dp high holding one ad
        // view, and leaves bottom empty.
        UBridge.ShowBanner(true, "tag");
        idle();
        assertEquals(0, bottom.getChildCount());
        ViewGroup banner = (ViewGroup) top.getChildAt(0);
        assertEquals(activity.dip2px(50), banner.getLayoutParams().height);
        assertEquals(1, banner.getChildCount());

        // A second ShowBanner, even with the other position, keeps the same banner in top and adds
        // nothing to bottom.
        UBridge.ShowBanner(false, "tag");
        idle();
        assertSame(banner, top.getChildAt(0));
        assertEquals(0, bottom.getChildCount());

        // HideBanner empties both containers, after which ShowBanner(false) places a banner in
        // bottom.
        UBridge.HideBanner();
        idle();
        assertEquals(0, top.getChildCount());
        assertEquals(0, bottom.getChildCount());
        UBridge.ShowBanner(false, "tag");
        idle();
        assertEquals(1, bottom.getChildCount());
    }

    /**
     * Shows the loaded ad as the game does, taps it and closes it, checking what Unity hears up to
     * the close.
     */
    private static void showTapAndClose(Runnable show, BooleanSupplier ready) {
        show.run();
        idle();
        assertTrue(UBridgeTest.unityGot("callback_didShowAdWithTag()"));
        // Once shown, the ad no longer counts as ready.
        assertFalse(ready.getAsBoolean());
        // The ad is expected to be the newest Dialog, and the first child of its content view is
        // the clickable ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(UBridgeTest.unityGot("callback_didClickAdWithTag()"));
        // The log is cleared so the hide check sees only what the dismiss caused.
        ShadowLog.clear();
        ad.dismiss();
        idle();
        assertTrue(UBridgeTest.unityGot("callback_didHideAdWithTag()"));
    }

    /** Asks as the game does, every 50 ms, until the answer is true or the time is up. */
    private static boolean poll(BooleanSupplier query, long millis) throws InterruptedException {
        // The query is checked before each wait, so an already-true answer returns with no
        // waiting. The check after the loop is the result even when time runs out.
        for (long waited = 0; waited < millis && !query.getAsBoolean(); waited += 50) {
            Launch.runLooper(50);
        }
        return query.getAsBoolean();
    }

    @Test
    public void interstitialShowsReportsClicksAndReloadsAfterClose() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // 600 ms of polling covers the load scheduled at launch.
        assertTrue(poll(() -> UBridge.IsInterstitialAdAvailableForTag("tag"), 600));
        showTapAndClose(() -> UBridge.ShowInterstitialAdForTag("tag"), () -> activity.isInterstitialAdLoad);
        // The interstitial is ready again right after the close, with only one looper idle in
        // between.
        assertTrue(activity.isInterstitialAdLoad);
    }

    @Test
    public void rewardedVideoRewardsThenClosesAndReloads() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(poll(() -> UBridge.IsIncentivizedAdAvailableForTag("tag"), 600));
        showTapAndClose(() -> UBridge.ShowIncentivizedAdForTag("tag"), () -> activity.isRewardVideoLoad);
        // The rewarded video also reports completion to Unity. Unlike the interstitial, it is not
        // ready right after the close and may take up to 1800 ms of polling to reload.
        assertTrue(UBridgeTest.unityGot("callback_didCompleteAdWithTag()"));
        assertFalse(activity.isRewardVideoLoad);
        assertTrue(poll(() -> UBridge.IsIncentivizedAdAvailableForTag("tag"), 1800));
    }

    @Test
    public void failedLoadsRetryInAMinuteThatQueriesKeepAndAShowBringsToOneSecond() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An empty app id and key make the launch's loads fail. After 600 ms neither ad is loaded
        // or loading, and both retry timers exist.
        ATSDK.init(activity, "", "");
        Launch.runLooper(600);
        assertFalse(activity.isInterstitialAdLoad || activity.isInterstitialAdLoading);
        assertFalse(activity.isRewardVideoLoad || activity.isRewardVideoLoading);
        Object interstitialRetry = ReflectionHelpers.getField(activity, "mInterstitialLoadTimer");
        Object rewardVideoRetry = ReflectionHelpers.getField(activity, "mRewardVideoLoadTimer");
        assertNotNull(interstitialRetry);
        assertNotNull(rewardVideoRetry);

        // With the manifest's id and key restored, availability queries still answer false and
        // leave the same timer objects in place, so a query does not reschedule the retry.
        ATSDK.init(activity, activity.GetMetaString("TOPON_APPID"), activity.GetMetaString("TOPON_APPKEY"));
        assertFalse(UBridge.IsInterstitialAdAvailableForTag("tag"));
        assertFalse(UBridge.IsIncentivizedAdAvailableForTag("tag"));
        assertSame(interstitialRetry, ReflectionHelpers.getField(activity, "mInterstitialLoadTimer"));
        assertSame(rewardVideoRetry, ReflectionHelpers.getField(activity, "mRewardVideoLoadTimer"));
        // Asking to show while nothing is loaded must get both ads loaded within 1800 ms of timer
        // runs.
        UBridge.ShowInterstitialAdForTag("tag");
        UBridge.ShowIncentivizedAdForTag("tag");
        Launch.runLooper(1800);
        assertTrue(activity.isInterstitialAdLoad && activity.isRewardVideoLoad);
    }
}
