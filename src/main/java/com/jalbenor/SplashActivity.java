/*
 * Launch screen that first makes sure runtime permissions are granted and then loads one splash ad
 * into a container sized from the display. Permission checks run only on Android 6.0 and later;
 * earlier versions go straight to the ad. Each finish() call here either sets RESULT_OK, after a
 * dismissal, no ad or a setup failure, or, when required permissions are refused, opens the app's
 * settings page and finishes without setting a result. The mCanJump flag, set by onResume and
 * cleared by onPause, makes finishing wait until the activity is in the foreground.
 */
package com.jalbenor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.ylhymt.sniper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch splash that asks for runtime permissions and shows one splash ad. It then finishes with
 * RESULT_OK so the caller moves on.
 */
public class SplashActivity extends Activity implements ATSplashAdListener {
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String TAG = "SplashActivity";
    private ATSplashAd mSplashAd;

    private List<String> mNeedRequestPMSList = new ArrayList<>();

    /**
     * True while the activity is resumed, or after an ad dismissal arrived while it was paused;
     * next() finishes only when it is already true.
     */
    private boolean mCanJump = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android6.0 RequestPermission
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    private void fetchSplashAd() {
        try {
            String unitId = GetMetaString("TOPON_SPLASH");
            FrameLayout container = findViewById(R.id.splash_ad_container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // The container fills the screen width and 85% of its height; for example, a 1080x1920
            // display gives 1080x1632.
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = (int)(getResources().getDisplayMetrics().heightPixels * 0.85);

            mSplashAd = new ATSplashAd(this, container, unitId, null, this);
        } catch (Exception e) {
            // Any setup failure skips the ad and reports RESULT_OK, so the launch flow continues
            // without it.
            Log.w(TAG, "", e);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Two-step finish: in the foreground it finishes now, otherwise it sets mCanJump so the next
     * onResume finishes instead. Example: the user taps the ad and leaves, onPause clears the flag
     * and the dismiss callback sets it. Returning then calls onResume, which sees true and
     * finishes.
     */
    private void next() {
        if (mCanJump) {
            setResult(RESULT_OK);
            finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so nothing happens; setting it afterwards
        // marks the activity as visible.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While in the background, an ad dismissal only sets the flag and waits for onResume
        // rather than finishing at once.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        if (mSplashAd != null) {
            mSplashAd.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        //如果是back键或home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        //其他按键正常处理
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests any of the phone state, storage and fine location permissions still missing, all in
     * one dialog; if none is missing, the ad is fetched immediately.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is ignored and the current grants are checked again, so only phone state
        // and storage decide the outcome; a refused location permission still lets the ad load.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                // Opens this app's details page in system settings, where the permissions can be
                // turned on, then closes without setting a result.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);

                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This class extends plain Activity rather than BaseActivity, so it has its own copy of the
     * lookup: an empty string for a key with no value, "not found!" on any failure.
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
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onNoAdError(AdError adError) {
        // With no ad to show, the splash ends straight away with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
    }

    @Override
    public void onAdDismiss(ATAdInfo entity) {
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
    }
}
