// Stand-in for the TopOn ad SDK (no ad server): what one splash load asks for.
package com.anythink.splashad.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.base.AdLoadRequest;
import com.anythink.splashad.api.ATSplashAdListener;

final class SplashLoadRequest extends AdLoadRequest {
    Activity activity;
    ViewGroup container;
    ATSplashAdListener listener;
}
