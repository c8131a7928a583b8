/*
 * Static entry points that forward native-service calls to the BaseActivity stored by Start;
 * SendUnityMessage alone goes to a static method instead. Start must run first, which
 * BaseActivity.onCreate does; until then the forwarding methods throw NullPointerException. The
 * only logic of its own is in AnalyticsCustom, which turns a flat comma-separated string into a
 * parameter map before tracking.
 */
package com.jalbenor;

import android.util.Log;

import java.util.HashMap;

public class UBridge {
    /**
     * Holds the last activity passed to Start; a newer activity replaces it, and nothing here
     * clears it.
     */
    static BaseActivity sBaseActivity;
    public static void Start(BaseActivity activity) {
        sBaseActivity = activity;
    }
    public static String GetChannel() { return sBaseActivity.GetChannel(); }
    public static void QuitApp() {
        sBaseActivity.QuitApp();
    }
    public static void RateByUrl() {
        sBaseActivity.RateByUrl();
    }
    public static void Share(String picturePath) {
        sBaseActivity.Share(picturePath);
    }
    public static void FBShareImage(String imgPath, String gameObj) {
        sBaseActivity.FBShareImage(imgPath, gameObj);
    }
    public static void FBShareText(String text, String gameObj) {
        sBaseActivity.FBShareText(text, gameObj);
    }
    public static void SendEmail(String subject, String emails, String content) {
        sBaseActivity.SendEmail(subject, emails, content);
    }
    /**
     * Goes to the two-string Track overload; how param is labelled is up to the subclass.
     */
    public static void AnalyticsCustomSingleParam(String eventName, String param) {
        sBaseActivity.Track(eventName, param);
    }
    // params is a comma-separated list of alternating keys and values
    public static void AnalyticsCustom(String eventName, String params) {
        try {
            if (params == null || params.isEmpty()) {
                sBaseActivity.Track(eventName);
            } else {
                HashMap<String, String> paramMap = new HashMap<String, String>();
                // Items pair up as key,value: "level,3,mode,hard" becomes {level=3, mode=hard}. A
                // repeated key keeps its last value, and neither keys nor values can contain
                // commas. split drops trailing empty strings, so "a," yields the single item "a".
                String[] items = params.split(",");
                for (int i = 0, count = items.length; i < count; i += 2) {
                    paramMap.put(items[i], items[i + 1]);
                }
                sBaseActivity.Track(eventName, paramMap);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.e("UBridge", "AnalyticsCustom Error " + ex.toString());
        }
    }

    public static void UmengLevelStart(String level) {
        sBaseActivity.UmengLevelStart(level);
    }
    public static void UmengLevelFail(String level) {
        sBaseActivity.UmengLevelFail(level);
    }
    public static void UmengLevelFinish(String level) {
        sBaseActivity.UmengLevelFinish(level);
    }
    public static void UmengSetUserLevel(int level){
        sBaseActivity.UmengSetUserLevel(level);
    }

    public static void ReYunTrackEvent(String name) {
        sBaseActivity.ReYunTrackEvent(name);
    }

    public static void ShowBanner(boolean isTop, String tag) {
        sBaseActivity.ShowBanner(isTop, tag);
    }
    public static void HideBanner() {
        sBaseActivity.HideBanner();
    }

    public static void ShowInterstitialAdForTag(String tag) {
        sBaseActivity.ShowInterstitialAdForTag(tag);
    }
    public static boolean IsInterstitialAdAvailableForTag(String tag) {
        return sBaseActivity.IsInterstitialAdAvailableForTag(tag);
    }

    public static void ShowStaticInterstitialAdForTag(String tag) {
        sBaseActivity.ShowStaticInterstitialAdForTag(tag);
    }
    public static boolean IsStaticInterstitialAdAvailableForTag(String tag) {
        return sBaseActivity.IsStaticInterstitialAdAvailableForTag(tag);
    }

    public static void ShowIncentivizedAdForTag(String tag) {
        sBaseActivity.ShowIncentivizedAdForTag(tag);
    }
    public static boolean IsIncentivizedAdAvailableForTag(String tag) {
        return sBaseActivity.IsIncentivizedAdAvailableForTag(tag);
    }

    /**
     * The third argument arrives in BaseActivity.ShowGifAds as its direction parameter.
     */
    public static void ShowGifAds(int x, int y, int width, float offsetX) {
        sBaseActivity.ShowGifAds(x, y, width, offsetX);
    }

    public static void HideGifAds() {
        sBaseActivity.HideGifAds();
    }

    /**
     * Same value on every call for this install, since BaseActivity caches and persists it.
     */
    public static String GetUDID() {
        return sBaseActivity.GetUDID();
    }

    public static void Login() {
        sBaseActivity.Login();
    }

    public static boolean IsLeaderboardSupported() {
        return sBaseActivity.IsLeaderboardSupported();
    }
    public static void ReportScoreToLeaderboard(long actualScore, String leaderboard) {
        sBaseActivity.ReportScoreToLeaderboard(actualScore, leaderboard);
    }
    public static void ShowLeaderboard() {
        sBaseActivity.ShowLeaderboard();
    }

    public static void ShowAchievement() {
        sBaseActivity.ShowAchievement();
    }
    public static void ReportAchievement(long actualProgress, String identifier) {
        sBaseActivity.ReportAchievement(actualProgress, identifier);
    }

    /**
     * Unless a subclass overrides RequestBuy, this echoes messageObj straight back to Unity as a
     * completed transaction.
     */
    public static void RequestBuy(String messageObj) {
        sBaseActivity.RequestBuy(messageObj);
    }
    public static boolean IsIapSupported() { return sBaseActivity.IsIapSupported(); }
    public static void CheckSubscriptionStatus() {
        sBaseActivity.CheckSubscriptionStatus();
    }
    public static void SyncNetIapProducts(String arg) {
        sBaseActivity.SyncNetIapProducts(arg);
    }
    public static void TapticImpact(int style) {
        sBaseActivity.TapticImpact(style);
    }

    /**
     * Does not touch sBaseActivity, so it works even before Start has run.
     */
    public static void SendUnityMessage(final String methodName, final String argument) {
        BaseActivity.SendMessageToUnity(methodName, argument);
    }
    
    public static boolean IsNeedShowMoreGame() {
        return  sBaseActivity.IsNeedShowMoreGame();
    }
    
    public static void MoreGameClick() {
        sBaseActivity.MoreGameClick();
    }
}
