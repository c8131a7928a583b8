// Stand-in for the TopOn ad SDK (no ad server): posts to the main looper.
package com.anythink.core.base.common;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler extends Handler {
    private static UiHandler instance;

    private UiHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized UiHandler getInstance() {
        if (instance == null) {
            instance = new UiHandler();
        }
        return instance;
    }
}
