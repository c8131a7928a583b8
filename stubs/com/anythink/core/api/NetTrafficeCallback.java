// Stand-in for the TopOn ad SDK (no ad server): the answer to ATSDK.checkIsEuTraffic.
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
