package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWModuleHandle;

import java.util.Set;

/**
 * The handle of a module that the engine has installed: its names come from the module's context,
 * the engine's data is the module's agent; destroy makes it invalid.
 */
public class BWModuleHandleImpl implements BWModuleHandle {

    private BWEngineModuleData mModuleData;

    private Object mFrameworkData;

    public BWModuleHandleImpl(BWEngineModuleData moduleData) {
        mModuleData = moduleData;
    }

    private BWEngineModuleData data() {
        if (!isValid()) {
            throw new IllegalStateException("The module handle has been destroyed");
        }
        return mModuleData;
    }

    public String getDeploymentUnitName() {
        return data().getBWModuleContext().getDeploymentUnitName();
    }

    public String getDeploymentUnitVersion() {
        return data().getBWModuleContext().getDeploymentUnitVersion();
    }

    public BWEngine.BWDeploymentUnitType getDeploymentUnitType() {
        return data().getBWModuleContext().getDeploymentUnitType();
    }

    public String getModuleName() {
        return data().getBWModuleContext().getModuleName();
    }

    public String getModuleVersion() {
        return data().getBWModuleContext().getModuleVersion();
    }

    public Set<String> getContainedProcessNames() throws BWEngineException {
        return data().getBxServiceAgent().getContainedProcessNames();
    }

    public Set<String> getReferencedProcessNames() throws BWEngineException {
        return data().getBxServiceAgent().getReferencedProcessNames();
    }

    public Object getBWEngineData() {
        return data();
    }

    public void setFrameworkData(Object data) {
        mFrameworkData = data;
    }

    public Object getFrameworkData() {
        return mFrameworkData;
    }

    public boolean isValid() {
        return mModuleData != null && mModuleData.getBWModuleContext() != null;
    }

    public void destroy() {
        if (mModuleData != null) {
            mModuleData.destroy();
            mModuleData = null;
        }
        mFrameworkData = null;
    }

    @Override
    public String toString() {
        return isValid() ? "BWModuleHandle(" + getModuleName() + ":" + getModuleVersion() + ")" : "BWModuleHandle(destroyed)";
    }
}
