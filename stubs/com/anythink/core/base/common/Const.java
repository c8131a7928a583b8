// Stand-in for the TopOn ad SDK (no ad server): constants.
package com.anythink.core.base.common;

import java.util.Collections;
import java.util.Map;

public final class Const {
    public static final String LOG_TAG = "anythink";
    public static final String FORMAT_SPLASH = "4";
    public static final String PLACEHOLDER_SOURCE_ID = "placeholder";
    /** The adapter of the one ad source each format has here, by format. */
    public static final Map<String, String> PLACEHOLDER_ADAPTERS = Collections.singletonMap(FORMAT_SPLASH,
            "com.anythink.network.placeholder.PlaceholderSplashAdapter");

    public static final class LogKey {
        public static final String LOAD = "load";
        public static final String SHOW = "show";
        public static final String CLICK = "click";
        public static final String CLOSE = "close";
        public static final String SUCCESS = "success";
        public static final String FAIL = "fail";
    }
}
