/*
 * Exercises UBridge's static entry points on a freshly launched AppActivity and checks their
 * effects through Robolectric shadows. These effects are log lines, the started intents, shown
 * dialogs, default preferences and the vibrator's recorded segments. The log lines include
 * messages to the game under the Unity tag and the analytics libraries' own output. logged and
 * unityGot are package-visible, so AppActivityTest uses them too. The captured log accumulates, so
 * checks that need a clean baseline clear it first.
 */
package com.jalbenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.preference.PreferenceManager;

import com.appsflyer.AppsFlyerLib;
import com.umeng.commonsdk.UMConfigure;
import com.ylhymt.sniper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.UUID;

/** The calls that the game makes through UBridge, on the launched AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class UBridgeTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * True when any captured line has exactly this tag and contains the text anywhere in its
     * message.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.tag.equals(tag) && log.msg.contains(text));
    }

    static boolean unityGot(String methodAndArgument) {
        // Messages to the game appear as __mtapplication__.method(argument), so this matches a
        // call together with its argument, e.g. callback_completeTransaction(sku_gems).
        return logged("Unity", "__mtapplication__." + methodAndArgument);
    }

    private static boolean appsFlyerTracked(String event) throws InterruptedException {
        // The tracking log line may come after the call returns, so this polls up to 40 times 50
        // ms, two seconds, before giving up.
        for (int i = 0; i < 40; i++) {
            if (ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("sendTrackingWithEvent: " + event))) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void analyticsTrackEventsWithTheirParameterPairs() throws InterruptedException {
        // Without debug logging, appsFlyerTracked would find no sendTrackingWithEvent line.
        AppsFlyerLib.getInstance().setDebugLog(true);
        // Comma-separated items are read as key and value pairs. An empty string tracks with no
        // parameters, and the single-param form takes one value.
        UBridge.AnalyticsCustom("pairs", "k1,v1,k2,v2");
        UBridge.AnalyticsCustom("none", "");
        UBridge.AnalyticsCustomSingleParam("single", "p");
        assertTrue(appsFlyerTracked("pairs"));
        assertTrue(appsFlyerTracked("none"));
        assertTrue(appsFlyerTracked("single"));

        // An odd item count is logged and nothing is tracked.
        UBridge.AnalyticsCustom("odd", "k1,v1,k2");
        assertTrue(logged("UBridge", "AnalyticsCustom Error"));
        // Polls the full two seconds to make sure the odd event is not tracked later either.
        assertFalse(appsFlyerTracked("odd"));
    }

    @Test
    public void levelAnalyticsReachUmengGameAgent() {
        // Umeng's own check is logged only with logging enabled.
        UMConfigure.setLogEnabled(true);
        // Umeng logs its own check of the level name: proof that each call reached UMGameAgent.
        UBridge.UmengLevelStart("");
        UBridge.UmengLevelFinish("");
        UBridge.UmengLevelFail("");
        long checks = ShadowLog.getLogsForTag("MobclickAgent").stream()
                .filter(log -> log.msg.contains("Input string is null or empty")).count();
        assertEquals(3, checks);
        // UmengSetUserLevel is only required not to throw.
        UBridge.UmengSetUserLevel(3);
    }

    @Test
    public void quitDialogFinishesOnConfirmOnly() {
        UBridge.QuitApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        UBridge.QuitApp();
        // Confirm finishes the activity once the looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        UBridge.RateByUrl();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address comes from the app_rate_url string resource.
        assertEquals(Uri.parse(activity.getString(R.string.app_rate_url)), intent.getData());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // A real empty file under the files dir. Share must wrap an image send intent in a chooser
        // whose stream is a content Uri from the fileprovider authority ending in the same file
        // name.
        File picture = new File(activity.getFilesDir(), "shot.png");
        assertTrue(picture.createNewFile());
        UBridge.Share(picture.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ylhymt.sniper.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/shot.png"));
    }

    @Test
    public void emailSendsPlainTextToTheRecipient() {
        UBridge.SendEmail("Hello", "a@example.com", "Body");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The recipient goes in EXTRA_EMAIL as a one-element array.
        assertArrayEquals(new String[]{"a@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        // UUID.fromString throws on any other format, so this checks that the id is a UUID.
        // Repeated calls return the same value, kept in default preferences under _mtudid_.
        String id = UBridge.GetUDID();
        UUID.fromString(id);
        assertEquals(id, UBridge.GetUDID());
        assertEquals(id, PreferenceManager.getDefaultSharedPreferences(activity).getString("_mtudid_", null));
        // A new activity reads the kept id back.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(id, UBridge.GetUDID());
    }

    @Test
    public void hapticsVibrateTwentyMillisAtTheStylesAmplitude() {
        // Styles 0, 1 and 2 map to amplitudes 50, 150 and 255, while another style, such as 7,
        // uses the default amplitude. Each vibration is a 20 ms one-shot.
        int[][] styleToAmplitude = {{0, 50}, {1, 150}, {2, 255}, {7, VibrationEffect.DEFAULT_AMPLITUDE}};
        for (int[] pair : styleToAmplitude) {
            UBridge.TapticImpact(pair[0]);
            VibrationEffect.Composed expected = (VibrationEffect.Composed) VibrationEffect.createOneShot(20, pair[1]);
            // The shadow vibrator keeps the last effect's segments in a static field, read here by
            // reflection and compared with those of the expected one-shot.
            List<?> segments = ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
            assertEquals("style " + pair[0], expected.getSegments(), segments);
        }
    }

    @Test
    public void purchaseEchoesTheMessageAsCompleted() {
        // RequestBuy answers at once with completeTransaction for the same id, and IsIapSupported
        // reports false.
        UBridge.RequestBuy("sku_gems");
        assertTrue(unityGot("callback_completeTransaction(sku_gems)"));
        assertFalse(UBridge.IsIapSupported());
    }

    @Test
    public void channelAndUnsupportedHooks() {
        assertEquals("ylhyTopon", UBridge.GetChannel());
        assertFalse(UBridge.IsLeaderboardSupported());
        assertFalse(UBridge.IsNeedShowMoreGame());
        // Clearing the log and started activities first lets the final asserts show that none of
        // the hooks below sends anything to Unity or starts an activity.
        ShadowLog.clear();
        shadowOf(activity).clearNextStartedActivities();
        UBridge.Login();
        UBridge.ReportScoreToLeaderboard(10, "board");
        UBridge.ShowLeaderboard();
        UBridge.ReportAchievement(1, "first");
        UBridge.ShowAchievement();
        UBridge.ShowGifAds(0, 0, 100, 0f);
        UBridge.HideGifAds();
        UBridge.FBShareImage("img.png", "obj");
        UBridge.FBShareText("text", "obj");
        UBridge.MoreGameClick();
        UBridge.ReYunTrackEvent("event");
        UBridge.CheckSubscriptionStatus();
        UBridge.SyncNetIapProducts("products");
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unityMessagesGoOutEvenBeforeStart() {
        // With no activity set, SendUnityMessage still logs the message.
        UBridge.sBaseActivity = null;
        UBridge.SendUnityMessage("onReady", "yes");
        assertTrue(unityGot("onReady(yes)"));
    }

    @Test
    public void metaStringsComeFromTheManifest() {
        assertEquals("topon-app-id", activity.GetMetaString("TOPON_APPID"));
        // A missing meta-data key yields an empty string rather than null.
        assertEquals("", activity.GetMetaString("NO_SUCH_KEY"));
    }
}
