// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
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
}
