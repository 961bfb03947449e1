// Stand-in for the process engine's API (com.tibco.bx.api), which is not here: only what the project calls.
package com.tibco.bx.api;

import com.tibco.bx.api.debug.TestManager;
import com.tibco.bx.api.management.BxManagementAide;
import com.tibco.pvm.api.PmModule;
import com.tibco.pvm.api.session.PmContext;

import org.osgi.framework.Bundle;

/** A running process engine: its deployed modules, its session context and its management. */
public interface BxSystem {
    PmContext getContext();

    BxManagementAide getManagementAide();

    /** The deployed module of an application, null if there is none. */
    BxModule getModule(String appName, String appVersion, String moduleName, String moduleVersion);

    ClassLoader getClassLoader(PmModule module);

    Bundle getBundle(PmModule module);

    /** The test manager that the engine asks while it runs processes in test mode; null for none. */
    void setTestManager(TestManager testManager);
}
