/*
 * Runs the game activity and connects it to rewarded-video, interstitial and banner ads, plus the
 * AppsFlyer, Flurry and Umeng analytics SDKs. Init must run before anything else: it starts the
 * SDKs and the ad SDK's GDPR check, builds the two full-screen ad objects with their listeners,
 * starts their first loads and inflates the banner containers. Each full-screen format has a ready
 * flag, a loading flag and a delay timer. The Load methods check these before loading, the Real
 * methods set the loading flag and call load, and the listeners update the flags and schedule
 * reloads. The public Show, availability and Track methods work from those flags, and ad events
 * are reported back through SendMessageToUnity callbacks.
 */
package com.jalbenor;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ylhymt.sniper.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AppActivity extends BaseActivity
{
	/**
	 * Log tag for the SDK setup and full-screen ad paths; the banner listener logs under its own
	 * literal tag instead.
	 */
	static final String TAG = "ylhyTopon";

	private ATInterstitial mInterstitialAd;
	private ATRewardVideoAd rewardedVideoAd;
	private ATBannerView mBannerAd;

	/**
	 * Request code passed with the SplashActivity launch on every run after the first.
	 */
	private static final int REQUEST_CODE = 777;
	private FrameLayout mTopBannerContainer;
	private FrameLayout mBottomBannerContainer;
	/**
	 * Holds the display width in pixels once Init runs; it stays 1080 until then.
	 */
	int screenWidth = 1080;

	/**
	 * Holds the Timer for a delayed interstitial load. A non-null value makes a non-overriding
	 * Load call return without scheduling.
	 */
	private Timer mInterstitialLoadTimer;
	private Timer mRewardVideoLoadTimer;

	/**
	 * "Load" flags mean an ad is ready to show, and "Loading" flags mean a load() call is in
	 * flight. Either one blocks a new load request.
	 */
	boolean isInterstitialAdLoad = false;
	boolean isRewardVideoLoad = false;
	boolean isInterstitialAdLoading = false;
	boolean isRewardVideoLoading = false;

	Boolean mIsTopBanner = false;

	/**
	 * Set by onBannerShow and cleared by onBannerClose or HideBanner. While it is true with a
	 * banner view present, LoadBanner does nothing.
	 */
	boolean isBannerShow = false;

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng
		MobclickAgent.onResume(this);
		// Sends a hide callback on every resume, including the first one after the activity is
		// created.
		SendMessageToUnity("callback_didHideAdWithTag", "");
	}
	protected void Init()
	{
		// Reads the display size in pixels into point; only its x value is kept.
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		screenWidth = point.x;

		// AppsFlyer Intialize
		AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
		AppsFlyerLib.getInstance().setCollectIMEI(false);
		AppsFlyerLib.getInstance().setCollectAndroidID(false);
		AppsFlyerLib.getInstance().startTracking(getApplication());

		//Flurry
		new FlurryAgent.Builder()
				.withLogEnabled(true)
				.withCaptureUncaughtExceptions(true)
				.withContinueSessionMillis(10 * 1000)
				.withLogLevel(Log.VERBOSE)
				.build(this, GetMetaString("flurryKey"));

		// Umeng
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		UMGameAgent.init(this);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
		MobclickAgent.onEvent(this, "GameLaunch");

		// On API 28 and later, a process other than the package's main process gets its own
		// WebView data-directory suffix, because WebView does not allow two processes to share one
		// data directory. The suffix must be set before any WebView is created in that process.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			String processName = Application.getProcessName();
			String packageName = getPackageName();
			if (!packageName.equals(processName)){
				WebView.setDataDirectorySuffix(processName);
			}
		}

		ATSDK.setNetworkLogDebug(false);
		ATSDK.integrationChecking(this);
		// Ask for GDPR consent when the traffic is reported as EU traffic
		ATSDK.checkIsEuTraffic(this, new NetTrafficeCallback() {
			@Override
			public void onResultCallback(boolean isEuTraffic) {
				if (isEuTraffic) {
					//EUTraffic
					if (ATSDK.getGDPRDataLevel(AppActivity.this) == ATSDK.UNKNOWN) {
						ATSDK.showGdprAuth(AppActivity.this);
					}
				}
				Log.i(TAG, "onResultCallback:" + isEuTraffic);
			}

			@Override
			public void onErrorCallback(String errorMsg) {
				Log.i(TAG, "onErrorCallback:" + errorMsg);

			}
		});
		// The EU traffic check is started before init. Its callback only shows the consent dialog,
		// and only when the GDPR data level returned is UNKNOWN.
		ATSDK.init(this, GetMetaString("TOPON_APPID"), GetMetaString("TOPON_APPKEY"));

		// Asks for storage and phone-state permissions before the ad objects are created.
		PermissionUtil.RequestPermission(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE });

		// 初始化RewardVideo广告
		rewardedVideoAd = new ATRewardVideoAd(this, GetMetaString("TOPON_REWARD_VIDEO"));
		rewardedVideoAd.setAdListener(new ATRewardVideoListener() {

			@Override
			public void onRewardedVideoAdLoaded() {
				Log.i(TAG, "onRewardedVideoAdLoaded");
				// Marks the rewarded ad ready and ends the loading state. It also cancels and
				// clears any held timer, so later non-overriding Load calls are not blocked by it.
				isRewardVideoLoad = true;
				isRewardVideoLoading = false;
				if(mRewardVideoLoadTimer != null){
					mRewardVideoLoadTimer.cancel();
					mRewardVideoLoadTimer = null;
				}
			}

			@Override
			public void onRewardedVideoAdFailed(AdError errorCode) {
				//请求广告失败
				Log.i(TAG, "onRewardedVideoAdFailed:\n"+errorCode.getCode()+errorCode.getDesc()+errorCode.printStackTrace());
				// On failure both flags are cleared and the timer is dropped before the retry, so
				// the 60 s retry always schedules even though override is false.
				isRewardVideoLoad = false;
				isRewardVideoLoading = false;
				if(mRewardVideoLoadTimer != null){
					mRewardVideoLoadTimer.cancel();
					mRewardVideoLoadTimer = null;
				}
				LoadRewardVideoAd(60000,false);
			}

			@Override
			public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
				Log.i(TAG, "onRewardedVideoAdPlayStart:\n"+entity.toString());
				SendMessageToUnity("callback_didShowAdWithTag", "");
				// Clears the ready flag once playback starts, so availability checks report false
				// during the video and the reload started on close is not blocked.
				isRewardVideoLoad = false;
			}

			@Override
			public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
				Log.i(TAG, "onRewardedVideoAdPlayEnd:\n"+entity.toString());
			}

			@Override
			public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
				Log.i(TAG, "onRewardedVideoAdPlayFailed error:"+errorCode.printStackTrace());
			}

			@Override
			public void onRewardedVideoAdClosed(ATAdInfo entity) {
				Log.i(TAG, "onRewardedVideoAdClosed:\n"+entity.toString());
				SendMessageToUnity("callback_didHideAdWithTag", "");
				// Schedules the next rewarded load 1 s after the ad closes. override=true replaces
				// any timer still held.
				LoadRewardVideoAd(1000,true);
			}

			@Override
			public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
				Log.i(TAG, "onRewardedVideoAdPlayClicked:\n"+entity.toString());
				SendMessageToUnity("callback_didClickAdWithTag", "");
			}

			@Override
			public void onReward(ATAdInfo entity) {
				Log.d(TAG, "onReward:\n"+entity.toString());
				SendMessageToUnity("callback_didCompleteAdWithTag", "");
			}
		});

		// First rewarded load, 100 ms after setup, replacing any held timer.
		LoadRewardVideoAd(100,true);

		mInterstitialAd = new ATInterstitial(this, GetMetaString("TOPON_VIDEO_INTERSTITIAL"));
		mInterstitialAd.setAdListener(new ATInterstitialListener() {
			@Override
			public void onInterstitialAdLoaded() {
				Log.i(TAG,"onInterstitialAdLoaded");
				// Unlike the rewarded path, a successful interstitial load leaves
				// mInterstitialLoadTimer as it is.
				isInterstitialAdLoad = true;
				isInterstitialAdLoading = false;
			}

			@Override
			public void onInterstitialAdLoadFail(AdError errorCode) {
				Log.i(TAG,"onInterstitialAdLoadFail:\n" + errorCode.printStackTrace() + " "+errorCode.getFullErrorInfo());
				isInterstitialAdLoad = false;
				isInterstitialAdLoading = false;

				if(mInterstitialLoadTimer != null){
					mInterstitialLoadTimer.cancel();
					mInterstitialLoadTimer = null;
				}

				// Same retry scheme as the rewarded failure path: the timer is cleared first, so
				// this 60 s reload is always scheduled.
				LoadFullScreenVideoAd(60000,false);
			}

			@Override
			public void onInterstitialAdClicked(ATAdInfo entity) {
				Log.i(TAG,"onInterstitialAdClicked:\n"+entity.toString());
				SendMessageToUnity("callback_didClickAdWithTag", "");
			}

			@Override
			public void onInterstitialAdShow(ATAdInfo entity) {
				Log.i(TAG,"onInterstitialAdShow:\n"+entity.toString());
				SendMessageToUnity("callback_didShowAdWithTag", "");
				// The ready flag drops as soon as the interstitial shows, so the reload on close
				// passes the guard in LoadFullScreenVideoAd.
				isInterstitialAdLoad = false;
			}

			@Override
			public void onInterstitialAdClose(ATAdInfo entity) {
				Log.i(TAG,"onInterstitialAdClose:\n"+entity.toString());
				SendMessageToUnity("callback_didHideAdWithTag", "");
				// A delay of 0 makes LoadFullScreenVideoAd call RealLoadFullScreenVideoAd straight
				// away on this callback's thread, with no timer.
				LoadFullScreenVideoAd(0,true);
			}

			@Override
			public void onInterstitialAdVideoStart(ATAdInfo entity) {
				Log.i(TAG,"onInterstitialAdVideoStart:\n"+entity.toString());
			}
			@Override
			public void onInterstitialAdVideoEnd(ATAdInfo entity) {
				Log.i(TAG,"onInterstitialAdVideoEnd:\n"+entity.toString());
			}
			@Override
			public void onInterstitialAdVideoError(AdError errorCode) {
				Log.i(TAG,"onInterstitialAdVideoError:\n"+errorCode.printStackTrace());
				// Requests a new interstitial load 1 s after a video error; it still goes through
				// the ready and loading guards.
				LoadFullScreenVideoAd(1000,true);
			}
		});

		LoadFullScreenVideoAd(100,true);

		// The banner layout is inflated and added over the content only once. Later Init calls
		// reuse the containers found by id.
		if (mTopBannerContainer == null) {
			RelativeLayout adWrapLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.banner_layout, null);
			RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			super.addContentView(adWrapLayout, bannerParams);
			mTopBannerContainer = findViewById(R.id.banner_top);
			mBottomBannerContainer = findViewById(R.id.banner_bottom);
		}
		// The first run only stores isFirstRun=false. Every later run starts SplashActivity for a
		// result with REQUEST_CODE.
		SharedPreferences sp = this.getSharedPreferences("share", MODE_PRIVATE);
		boolean isFirstRun = sp.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = sp.edit();
		if (isFirstRun) {
			editor.putBoolean("isFirstRun", false);
			editor.apply();
		} else {
			startActivityForResult(new Intent(this, SplashActivity.class), REQUEST_CODE);
		}
	}

	/**
	 * Requests an interstitial load, or does nothing. It returns if an ad is ready or loading. If
	 * a timer is held, it returns unless override is true, in which case the timer is cancelled. A
	 * positive delay schedules a Timer whose task moves the load onto the UI thread; a delay of 0
	 * or less loads on the caller's thread.
	 */
	void LoadFullScreenVideoAd(int delayTime,boolean override)
	{
		if(isInterstitialAdLoading || isInterstitialAdLoad){
			return;
		}

		if(mInterstitialLoadTimer != null)
		{
			if(override)
			{
				mInterstitialLoadTimer.cancel();
				mInterstitialLoadTimer = null;
			}
			else
			{
				return;
			}
		}

		if(delayTime > 0)
		{
			Log.d(TAG, "LoadFullScreenVideoAd delayTime:"+delayTime);
			mInterstitialLoadTimer = new Timer();
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					// TimerTask runs on the Timer's background thread, so the load is posted to
					// the UI thread.
					runOnUiThread(() -> RealLoadFullScreenVideoAd());
				}
			};
			mInterstitialLoadTimer.schedule(timerTask,delayTime);
		}
		else
		{
			Log.d(TAG, "LoadFullScreenVideoAd");
			RealLoadFullScreenVideoAd();
		}
	}

	void RealLoadFullScreenVideoAd()
	{
		// The loading flag is set before load() is called, so any Load request made before the
		// listener fires is ignored.
		isInterstitialAdLoading = true;
		mInterstitialAd.load();
	}

	/**
	 * Same gating as LoadFullScreenVideoAd, applied to the rewarded ad's own flags and timer.
	 */
	void LoadRewardVideoAd(int delayTime,boolean override)
	{
		if(isRewardVideoLoading || isRewardVideoLoad){
			return;
		}
		if(mRewardVideoLoadTimer != null)
		{
			if(override)
			{
				mRewardVideoLoadTimer.cancel();
				mRewardVideoLoadTimer = null;
			}
			else
			{
				return;
			}
		}

		if(delayTime > 0)
		{
			Log.d(TAG, "LoadRewardVideoAd delayTime:"+delayTime);
			mRewardVideoLoadTimer = new Timer();
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(() -> RealLoadRewardVideoAd());
				}
			};
			mRewardVideoLoadTimer.schedule(timerTask,delayTime);
		}
		else
		{
			Log.d(TAG, "LoadRewardVideoAd");
			RealLoadRewardVideoAd();
		}
	}

	void RealLoadRewardVideoAd()
	{
		isRewardVideoLoading = true;
		rewardedVideoAd.load();
	}
	/**
	 * A banner that is currently shown is kept. Otherwise a new ATBannerView replaces the old
	 * reference, is placed in the top or bottom container, and starts loading.
	 */
	void LoadBanner(boolean isTop) {
		if (isBannerShow && mBannerAd != null) {
			Log.d(TAG, "Banner is Showing!NotLoad");
			return;
		}
		Log.d(TAG, "LoadBanner"+GetMetaString("TOPON_BANNER"));
		mBannerAd = new ATBannerView(this);
		// runOnUiThread runs this block inline when called on the UI thread. From another thread
		// it is posted, so the view may be attached after loadAd has already been called.
		this.runOnUiThread(() -> {
			mTopBannerContainer.removeAllViews();
			mBottomBannerContainer.removeAllViews();
			mIsTopBanner = isTop;
			if (mIsTopBanner) {
				// The banner fills the container's width and is 50 dp tall, converted to pixels by
				// dip2px.
				mTopBannerContainer.addView(mBannerAd, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						dip2px(50)));
				mTopBannerContainer.setBackgroundColor(Color.WHITE);
			} else {
				mBottomBannerContainer.addView(mBannerAd, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						dip2px(50)));
				mBottomBannerContainer.setBackgroundColor(Color.WHITE);
			}
		});
		mBannerAd.setBannerAdListener(new ATBannerListener() {
			@Override
			public void onBannerLoaded() {
				Log.i("BannerAdActivity", "onBannerLoaded");
			}

			@Override
			public void onBannerFailed(AdError errorCode) {
				Log.i("BannerAdActivity", "onBannerFailed：" + errorCode.printStackTrace());
			}

			@Override
			public void onBannerClicked(ATAdInfo entity) {
				Log.i("BannerAdActivity", "onBannerClicked:"+entity.toString());
			}
			@Override
			public void onBannerShow(ATAdInfo entity) {
				Log.i("BannerAdActivity", "onBannerShow:"+entity.toString());
				isBannerShow = true;
			}
			@Override
			public void onBannerClose(ATAdInfo entity) {
				Log.i("BannerAdActivity", "onBannerClose:"+entity.toString());
				isBannerShow = false;
			}

			@Override
			public void onBannerAutoRefreshed(ATAdInfo entity) {
				Log.i("BannerAdActivity", "onBannerAutoRefreshed:"+entity.toString());
			}

			@Override
			public void onBannerAutoRefreshFail(AdError errorCode) {
				Log.i("BannerAdActivity", "onBannerAutoRefreshFail");
			}
		});
		// The unit id is set after the listener, just before loadAd.
		mBannerAd.setUnitId(GetMetaString("TOPON_BANNER"));
		mBannerAd.loadAd();
	}
	/**
	 * The tag is not used; the banner position comes from isTop alone.
	 */
	public void ShowBanner(boolean isTop, String tag) {
		Log.d(TAG, "ShowBanner");
		LoadBanner(isTop);
	}
	/**
	 * Clears the flag and empties both containers without releasing mBannerAd. The next ShowBanner
	 * therefore builds a fresh banner view.
	 */
	public void HideBanner() {
		this.runOnUiThread(() -> {
			isBannerShow = false;
			mTopBannerContainer.removeAllViews();
			mBottomBannerContainer.removeAllViews();
			mTopBannerContainer.setBackgroundColor(Color.TRANSPARENT);
			mBottomBannerContainer.setBackgroundColor(Color.TRANSPARENT);
		});
	}
	/**
	 * Shows the interstitial if one is ready. Otherwise it requests a load in 1 s that replaces
	 * any held timer, so this call itself shows nothing.
	 */
	public void ShowInterstitialAdForTag(String tag) {
		this.runOnUiThread(() -> {
			if (isInterstitialAdLoad) {
				mInterstitialAd.show(this);
			}
			else{
				LoadFullScreenVideoAd(1000,true);
			}
		});
	}
	/**
	 * This query also starts a 1 s load when no ad is ready and no load is pending, so polling it
	 * is enough to keep an ad coming. The value returned is the state at the time of the call, not
	 * the result of that load.
	 */
	public boolean IsInterstitialAdAvailableForTag(String tag) {
		if(!isInterstitialAdLoad)
		{
			LoadFullScreenVideoAd(1000,false);
		}
		return isInterstitialAdLoad;
	}
	public void ShowStaticInterstitialAdForTag(String tag) {
		this.runOnUiThread(() -> {
			if (isInterstitialAdLoad) {
				mInterstitialAd.show(this);
			}
			else{
				LoadFullScreenVideoAd(1000,true);
			}
		});
	}
	/**
	 * Checks the same interstitial object and flags as IsInterstitialAdAvailableForTag, so both
	 * always return the same value.
	 */
	public boolean IsStaticInterstitialAdAvailableForTag(String tag) {
		if(!isInterstitialAdLoad)
		{
			LoadFullScreenVideoAd(1000,false);
		}
		return isInterstitialAdLoad;
	}
	/**
	 * Shows the rewarded ad only if it is ready; otherwise it requests a 1 s overriding reload,
	 * and the caller must check availability again.
	 */
	public void ShowIncentivizedAdForTag(String tag) {
		this.runOnUiThread(() -> {
			if (isRewardVideoLoad) {
				rewardedVideoAd.show(this);
			}
			else{
				LoadRewardVideoAd(1000,true);
			}
		});

	}

	/**
	 * Returns the ready flag as it was at call time. When nothing is ready, it also requests a 1 s
	 * load without replacing a held timer.
	 */
	public boolean IsIncentivizedAdAvailableForTag(String tag) {

		if(!isRewardVideoLoad)
		{
			LoadRewardVideoAd(1000,false);
		}

		return isRewardVideoLoad;
	}
	public String GetChannel() {
		return "ylhyTopon";
	}
	public boolean IsLeaderboardSupported() {
		return false;
	}
	public void Login() {
	}
	/**
	 * Sends each event to all three analytics SDKs, with no parameters.
	 */
	public void Track(String event) {
		FlurryAgent.logEvent(event);
		MobclickAgent.onEvent(this, event);
		AppsFlyerLib.getInstance().trackEvent(this, event, null);
	}
	/**
	 * The label reaches Umeng only; Flurry and AppsFlyer get the event id alone.
	 */
	public void Track(String eventID, String label) {
		FlurryAgent.logEvent(eventID);
		MobclickAgent.onEvent(this, eventID, label);
		AppsFlyerLib.getInstance().trackEvent(this, eventID, null);
	}
	/**
	 * parameters must not be null, because its entries are copied into a Map<String, Object>, the
	 * value type that AppsFlyer's trackEvent takes.
	 */
	public void Track(String eventID, HashMap <String ,String> parameters) {
		FlurryAgent.logEvent(eventID, parameters);
		MobclickAgent.onEvent(this, eventID, parameters);
		Map<String, Object> eventValue = new HashMap<>();
		for(Map.Entry<String, String> entry:parameters.entrySet()){
			eventValue.put(entry.getKey(),entry.getValue());
		}
		AppsFlyerLib.getInstance().trackEvent(this, eventID, eventValue);
	}
	/**
	 * Level progress goes to UMGameAgent only, not to Flurry or AppsFlyer.
	 */
	public void UmengLevelStart(String level) {UMGameAgent.startLevel(level);}
	public void UmengLevelFinish(String level) {UMGameAgent.finishLevel(level);}
	public void UmengLevelFail(String level) {UMGameAgent.failLevel(level);}
	public void UmengSetUserLevel(int level) {UMGameAgent.setPlayerLevel(level);}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling both timers stops a scheduled load from posting to the UI thread after the
		// activity is destroyed.
		if(mInterstitialLoadTimer != null){
			mInterstitialLoadTimer.cancel();
		}
		if(mRewardVideoLoadTimer != null){
			mRewardVideoLoadTimer.cancel();
		}
		MobclickAgent.onKillProcess(this);
	}
	/**
	 * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. For
	 * example, 50 dp at density 0.75 gives 37.5 + 0.5 = 38 px.
	 */
	public int dip2px(float dpValue) {
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int)(dpValue * scale + 0.5f);
	}
}
