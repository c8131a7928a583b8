// Stand-in for the TopOn ad SDK (no ad server): one ad source of a placement and the adapter that loads it.
package com.anythink.core.config.model;

public class AdSourceConfig {
    public final String adSourceId;
    public final String adapterClassName;

    public AdSourceConfig(String adSourceId, String adapterClassName) {
        this.adSourceId = adSourceId;
        this.adapterClassName = adapterClassName;
    }
}
