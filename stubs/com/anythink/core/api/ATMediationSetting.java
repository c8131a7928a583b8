// Stand-in for the TopOn ad SDK (no ad server): extra settings handed to a network adapter.
package com.anythink.core.api;

public interface ATMediationSetting {
}
