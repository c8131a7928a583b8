// Stand-in for the TopOn ad SDK (no ad server): a network to ask directly for a splash ad.
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
