/*
 * Hosts the Unity player and gives the game native services: analytics, ads, login, leaderboards,
 * purchases, sharing, email, a persistent device id and haptics. On creation it registers itself
 * with UBridge so the bridge's static calls forward to this instance, then runs the subclass's
 * Init. Subclasses must supply the channel, tracking, banner, interstitial, rewarded and login
 * methods; the other hooks default to doing nothing or returning false. Replies to the game go
 * through SendMessageToUnity, which always targets one fixed GameObject name.
 */
package com.jalbenor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.ylhymt.sniper.R;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public abstract class BaseActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with UBridge before Init means a bridge call made while Init runs already
        // reaches this instance.
        UBridge.Start(this);
        Init();
    }


    abstract protected void Init();

    public abstract String GetChannel();

    public abstract void Track(String name);
    public abstract void Track(String name, String param);
    public abstract void Track(String name, HashMap<String, String> params);

    public void UmengLevelStart(String level) {}
    public void UmengLevelFail(String level) {}
    public void UmengLevelFinish(String level) {}
    public void UmengSetUserLevel(int level) {}

    public void ReYunTrackEvent(String name) {}

    public abstract void ShowBanner(boolean isTop, String tag);
    public abstract void HideBanner();
    public void ShowGifAds(int x, int y, int direction,float offsetX) {}
    public void HideGifAds(){}

    public abstract void ShowInterstitialAdForTag(String tag);
    public abstract boolean IsInterstitialAdAvailableForTag(String tag);

    public abstract void ShowStaticInterstitialAdForTag(String tag);
    public abstract boolean IsStaticInterstitialAdAvailableForTag(String tag);

    public abstract void ShowIncentivizedAdForTag(String tag);
    public abstract boolean IsIncentivizedAdAvailableForTag(String tag);

    public abstract void Login();

    /**
     * Defaults report no leaderboard support; callers can check this before using the leaderboard
     * methods, which do nothing unless overridden.
     */
    public boolean IsLeaderboardSupported() {
        return false;
    }
    public void ReportScoreToLeaderboard(long actualScore, String leaderboard) {};
    public void ShowLeaderboard(){};

    public void ReportAchievement(long actualProgress, String identifier) {};
    public void ShowAchievement() {};

    public boolean IsIapSupported() {
        return false;
    }

    public void CheckSubscriptionStatus() {}

    /**
     * Without an override a purchase completes at once: the same message is echoed back to Unity's
     * callback_completeTransaction and no store is contacted.
     */
    public void RequestBuy(String messageObj) {
        SendMessageToUnity("callback_completeTransaction", messageObj);
    }

    /**
     * The cancel button has no listener, so it only dismisses the dialog; confirming finishes this
     * activity.
     */
    public void QuitApp() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.mt_title_message));
        dialog.setMessage(getString(R.string.mt_title_quit));
        dialog.setNegativeButton(getString(R.string.mt_title_cancel), null);
        dialog.setPositiveButton(getString(R.string.mt_title_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                }
            }
        });
        dialog.show();
    }
    public void RateByUrl() {
        Uri uri = Uri.parse(getString(R.string.app_rate_url));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    public void Share (String picturePath) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        Uri uri = null;
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.ylhymt.sniper.fileprovider", new File(picturePath));
        } else {
            uri = Uri.fromFile(new File(picturePath));
        }

        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("image/*");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.mt_title_share)));
    }

    public void FBShareImage(String imgPath, String gameObj) {}
    public void FBShareText(String text, String gameObj) {}
    public boolean IsNeedShowMoreGame(){ return false;}
    public void  MoreGameClick(){};

    public void SendEmail(String subject, String emails, String content) {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The whole emails string goes in as a single array entry, so several addresses in one
        // string reach the mail app as one recipient entry.
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{emails});
        email.putExtra(Intent.EXTRA_TEXT, content);
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.setType("text/plain");
        startActivity(Intent.createChooser(email, getString(R.string.mt_title_mail)));
    }

    /**
     * Returns an empty string for a key with no value. Any failure returns the text "not found!",
     * including the null metaData bundle seen when the manifest declares no meta-data.
     */
    public String GetMetaString(String name) {
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            Object obj = bundle.get(name);
            return (obj != null) ? obj.toString() : "";
        } catch (Exception ex) {
            return "not found!";
        }
    }

    /**
     * Targets the GameObject named __mtapplication__, so an object with that exact name must have
     * a script defining methodName. The method is static, so UBridge can call it without an
     * instance.
     */
    public static void SendMessageToUnity(final String methodName, final String argument) {
        UnityPlayer.UnitySendMessage("__mtapplication__", methodName, argument);
    }

    String identity = null;
    /**
     * Returns a random UUID string of 36 characters that is generated once and stored under
     * _mtudid_ in the default SharedPreferences. Later calls and later launches get the same value
     * until app data is cleared. apply() writes asynchronously, but the field already holds the
     * value for this session.
     */
    public String GetUDID() {
        if (identity == null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            identity = sp.getString("_mtudid_", null);
            if (identity == null) {
                identity = UUID.randomUUID().toString();
                sp.edit().putString("_mtudid_", identity).apply();
            }
        }
        return identity;
    }

    public void SyncNetIapProducts(String arg) {}

    public void TapticImpact(int style) {
        // Styles 0, 1 and 2 map to amplitudes 50, 150 and 255 out of 255. Any other style keeps
        // VibrationEffect.DEFAULT_AMPLITUDE.
        int amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
        switch (style) {
            case 0:
                amplitude = 50;
                break;
            case 1:
                amplitude = 150;
                break;
            case 2:
                amplitude = 255;
                break;
            default:
                amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
                break;
        }

        // Devices without a vibrator get no pulse. Each pulse lasts 20 ms; before Android O,
        // vibrate(long) takes no amplitude, so style has no effect there.
        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (!vibe.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(20, amplitude));
        } else {
            vibe.vibrate(20);
        }
    }
}
