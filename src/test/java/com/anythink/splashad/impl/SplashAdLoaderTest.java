/*
 * Runs ATSplashAd end to end under Robolectric with a real activity and container, recording each
 * listener callback as a string in events so whole sequences can be compared. A load reports
 * loaded and then show, and the ad view sits in the container until, within three seconds of
 * looper time, it is removed and dismiss is reported. The tests reach into the loader's adLoaders
 * map and the wrapper's adapterListener and adapter by reflection. This lets them replay adapter
 * callbacks after a dismiss or destroy, or alter the adapter before the show, and confirm what the
 * listener still receives.
 */
package com.anythink.splashad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.base.BaseAdLoader;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * A copy-on-write list, because callbacks can be appended from a thread other than the test
     * thread while the test reads or compares the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final ATSplashAdListener listener = new ATSplashAdListener() {
        public void onAdLoaded() {
            events.add("loaded");
        }

        public void onNoAdError(AdError adError) {
            events.add("noAd " + adError.getCode());
        }

        public void onAdShow(ATAdInfo entity) {
            events.add("show");
        }

        public void onAdClick(ATAdInfo entity) {
            events.add("click");
        }

        public void onAdDismiss(ATAdInfo entity) {
            events.add("dismiss");
        }

        // Ticks are not recorded, so countdown updates never appear in the compared sequences.
        public void onAdTick(long millisUntilFinished) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // A non-empty key is the normal case. loadsWithoutKeysOrThroughAMediationRequestFindNoAd
        // re-inits with an empty key to force a failed load.
        ATSDK.init(activity, "app", "key");
    }

    /** Runs the main looper until the show, which is reported from a background task, is in. */
    private void idleUntilShown() throws InterruptedException {
        // At most 40 passes of 25 ms, about one second, idling the main looper each time so that
        // posted work runs.
        for (int i = 0; i < 40 && !events.contains("show"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A final idle runs whatever was posted just after show was seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private BaseAdLoader wrapperOf(String placementId) {
        // Reads the placement's SplashAdLoader, the same one ATSplashAd used, as
        // oneLoaderPerPlacement shows. Its adLoaders map is keyed by class name, and the
        // SplashAdWrapper entry is the one taken.
        Map<String, BaseAdLoader> loaders = ReflectionHelpers.getField(SplashAdLoader.getOrCreate(activity, placementId), "adLoaders");
        return loaders.get(SplashAdWrapper.class.getName());
    }

    private CustomSplashListener adapterListenerOf(String placementId) {
        // Calling this listener directly simulates late callbacks from the adapter.
        return ReflectionHelpers.getField(wrapperOf(placementId), "adapterListener");
    }

    @Test
    public void oneLoaderPerPlacement() {
        SplashAdLoader first = SplashAdLoader.getOrCreate(activity, "one");
        assertSame(first, SplashAdLoader.getOrCreate(activity, "one"));
        assertNotSame(first, SplashAdLoader.getOrCreate(activity, "two"));
    }

    @Test
    public void aLoadShowsTheAdAndReportsItsDismissOnce() throws InterruptedException {
        new ATSplashAd(activity, container, "once", null, listener);
        idleUntilShown();
        assertEquals(Arrays.asList("loaded", "show"), events);
        assertEquals(1, container.getChildCount());
        idleFor(3);
        assertEquals(Arrays.asList("loaded", "show", "dismiss"), events);
        assertEquals(0, container.getChildCount());
        // A second dismiss from the adapter after the first must not add a fourth event.
        adapterListenerOf("once").onSplashAdDismiss(null);
        assertEquals(3, events.size());
    }

    @Test
    public void aShowWithoutTrackingInfoIsStillReported() throws InterruptedException {
        new ATSplashAd(activity, container, "untracked", null, listener);
        CustomSplashAdapter adapter = ReflectionHelpers.getField(wrapperOf("untracked"), "adapter");
        // Tracking info is cleared before the show is delivered, and the show must still reach the
        // listener.
        adapter.setTrackingInfo(null);
        idleUntilShown();
        assertEquals(Arrays.asList("loaded", "show"), events);
    }

    @Test
    public void aTapClicksAndDismisses() throws InterruptedException {
        new ATSplashAd(activity, container, "tap", null, listener);
        idleUntilShown();
        // The ad view is the container's only child. Clicking it reports click, and dismiss
        // follows within three seconds.
        container.getChildAt(0).performClick();
        idleFor(3);
        assertEquals(Arrays.asList("loaded", "show", "click", "dismiss"), events);
    }

    @Test
    public void nothingIsReportedAfterDestroy() throws InterruptedException {
        ATSplashAd splash = new ATSplashAd(activity, container, "destroy", null, listener);
        idleUntilShown();
        // After onDestory the view is removed at once. Replayed show and click callbacks and the
        // timed dismiss are then all ignored, and the placement reports not ready.
        splash.onDestory();
        assertEquals(0, container.getChildCount());
        CustomSplashListener adapterListener = adapterListenerOf("destroy");
        adapterListener.onSplashAdShow(null);
        adapterListener.onSplashAdClicked(null);
        idleFor(3);
        assertEquals(Arrays.asList("loaded", "show"), events);
        assertFalse(SplashAdLoader.getOrCreate(activity, "destroy").isReady());
    }

    @Test
    public void loadsWithoutKeysOrThroughAMediationRequestFindNoAd() {
        // An empty key must give code 3002. The key is restored before the second load, which
        // passes a non-null ATMediationRequestInfo and must give 4001.
        ATSDK.init(activity, "app", "");
        new ATSplashAd(activity, container, "nokey", null, listener);
        ATSDK.init(activity, "app", "key");
        new ATSplashAd(activity, container, "mediation", new ATMediationRequestInfo() {}, listener);
        // One idle of the main looper delivers both failures, in load order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("noAd 3002", "noAd 4001"), events);
        assertFalse(SplashAdLoader.getOrCreate(activity, "mediation").isReady());
    }
}
