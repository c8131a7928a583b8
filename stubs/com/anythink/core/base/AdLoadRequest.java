// Stand-in for the TopOn ad SDK (no ad server): what one load asks for.
package com.anythink.core.base;

import com.anythink.core.api.ATMediationRequestInfo;

public class AdLoadRequest {
    public ATMediationRequestInfo mediationRequestInfo;
}
