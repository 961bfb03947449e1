// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.extension;

/** An interface of an extension and the class that implements it. */
public class InterfaceRef {

    private final Class<?> type;
    private final Class<?> implementation;
    private boolean singleton;
    private boolean autoStart;
    private String triggerConditionId;

    public InterfaceRef(Class<?> type, Class<?> implementation) {
        this.type = type;
        this.implementation = implementation;
    }

    public Class<?> getType() {
        return type;
    }

    public Class<?> getImplementation() {
        return implementation;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public void setSingleton(boolean singleton) {
        this.singleton = singleton;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public String getTriggerConditionId() {
        return triggerConditionId;
    }

    public void setTriggerConditionId(String triggerConditionId) {
        this.triggerConditionId = triggerConditionId;
    }
}
