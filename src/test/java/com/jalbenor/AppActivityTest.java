package com.jalbenor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ylhymt.sniper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** AppActivity as Android starts it, and the ads that it runs for the game. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchRegistersAsksPermissionsLoadsAdsAndLaysOutTheBanner() throws InterruptedException {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        assertSame(activity, UBridge.sBaseActivity);
        assertNotNull(activity.findViewById(R.id.banner_top));
        assertNotNull(activity.findViewById(R.id.banner_bottom));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)));
        assertTrue(UBridgeTest.unityGot("callback_didHideAdWithTag()"));

        assertFalse(activity.isInterstitialAdLoad || activity.isRewardVideoLoad);
        Launch.runLooper(300);
        assertTrue(activity.isInterstitialAdLoad && activity.isRewardVideoLoad);

        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(UBridgeTest.unityGot("callback_didHideAdWithTag()"));
    }
}
