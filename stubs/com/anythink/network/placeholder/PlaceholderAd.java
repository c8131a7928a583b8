// Stand-in for the TopOn ad SDK (no ad server): the one ad that fills every load here, a plain solid view with the word
// "Ad", and the dialog that shows it full screen over an activity.
package com.anythink.network.placeholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAd {
    public static View newView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * A tap on the ad runs onClick; closing the dialog (back, or a touch outside) runs onClose.
     */
    public static void show(Activity activity, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        View view = newView(activity);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
