package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bx.api.services.BxExtServiceAgent;

/**
 * Represents Module data, each module deployed in to this application has an instance of this data structure.
 *
 */
public class BWEngineModuleData {
    private BxExtServiceAgent mBxExtServiceAgent;
    private BWModuleContext mBWModuleContext;

    /**
     * Package-private, so only classes in this package create module data.
     */
    BWEngineModuleData(BxExtServiceAgent bxExtServiceAgent,
            BWModuleContext bwModuleContex) {
        super();
        mBxExtServiceAgent = bxExtServiceAgent;
        mBWModuleContext = bwModuleContex;
    }

    BxExtServiceAgent getBxServiceAgent() {
        return mBxExtServiceAgent;
    }

    BWModuleContext getBWModuleContext() {
        return mBWModuleContext;
    }

    /**
     * Clears both references; afterwards both getters return null, so this data must not be used
     * after destroy.
     */
    void destroy() {
        mBxExtServiceAgent = null;
        mBWModuleContext = null;
    }
}
