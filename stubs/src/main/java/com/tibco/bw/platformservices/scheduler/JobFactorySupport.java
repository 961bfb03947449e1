// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler;

public abstract class JobFactorySupport implements JobFactory {
    private final String key;

    protected JobFactorySupport(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return key;
    }

    public boolean isDurable() {
        return false;
    }
}
