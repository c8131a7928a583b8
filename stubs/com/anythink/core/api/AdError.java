// Stand-in for the TopOn ad SDK (no ad server): why a load or a show failed.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "] desc[" + desc + "] platformCode[" + platformCode + "] platformMSG[" + platformMSG + "]";
    }

    public String printStackTrace() {
        return getFullErrorInfo();
    }
}
