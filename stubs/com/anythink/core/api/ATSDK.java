// Stand-in for the TopOn ad SDK (no ad server): init keeps the app id and key that loads need;
// the EU check goes by the default locale's country; GDPR consent is a plain two-button dialog.
package com.anythink.core.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.anythink.core.base.common.Const;
import com.anythink.core.base.common.UiHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ATSDK {
    public static final int PERSONALIZED = 0;
    public static final int NONPERSONALIZED = 1;
    public static final int UNKNOWN = 2;

    private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE");
    private static final String PREFS = "anythink_sdk";
    private static final String GDPR_LEVEL = "gdpr_level";

    private static String appId = "";
    private static String appKey = "";
    private static boolean networkLogDebug;

    /**
     * This stub only stores the ids and logs the app id, while the real SDK also starts its own
     * setup from them.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i(Const.LOG_TAG, "init appId:" + appId);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Null when a load may go on; else the error it fails with.
     */
    public static AdError checkLoad(String placementId) {
        if (isEmpty(appId) || isEmpty(appKey) || isEmpty(placementId)) {
            return ErrorCode.getErrorCode(ErrorCode.placementIdError, "", "");
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * This stub only stores the flag for integrationChecking to print, while the real SDK turns on
     * its debug logging.
     */
    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /**
     * This stub only logs the stored settings, while the real SDK also checks and logs how each ad
     * network is integrated.
     */
    public static void integrationChecking(Context context) {
        Log.i(Const.LOG_TAG, "integrationChecking appId:" + appId + " appKey set:" + !isEmpty(appKey)
                + " networkLogDebug:" + networkLogDebug + " package:" + context.getPackageName());
    }

    public static void checkIsEuTraffic(Context context, final NetTrafficeCallback callback) {
        final boolean isEu = EU_COUNTRIES.contains(Locale.getDefault().getCountry());
        UiHandler.getInstance().post(() -> callback.onResultCallback(isEu));
    }

    public static int getGDPRDataLevel(Context context) {
        return prefs(context).getInt(GDPR_LEVEL, UNKNOWN);
    }

    public static void showGdprAuth(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Personalized ads")
                .setMessage("May your data be used to show ads that fit you?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> setGDPRDataLevel(context, PERSONALIZED))
                .setNegativeButton("Disagree", (dialog, which) -> setGDPRDataLevel(context, NONPERSONALIZED))
                .show();
    }

    private static void setGDPRDataLevel(Context context, int level) {
        prefs(context).edit().putInt(GDPR_LEVEL, level).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
