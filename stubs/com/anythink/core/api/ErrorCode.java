// Stand-in for the TopOn ad SDK (no ad server): the error codes that its loads report.
package com.anythink.core.api;

public class ErrorCode {
    public static final String adapterInnerError = "2006";
    public static final String placementIdError = "3002";
    public static final String noADError = "4001";

    public static AdError getErrorCode(String code, String platformCode, String platformMSG) {
        String desc;
        switch (code) {
            case adapterInnerError:
                desc = "Network adapter error";
                break;
            case placementIdError:
                desc = "App id, app key or placement id is empty";
                break;
            case noADError:
                desc = "No fill";
                break;
            default:
                desc = "";
        }
        return new AdError(code, desc, platformCode, platformMSG);
    }
}
