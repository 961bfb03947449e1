// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import com.tibco.bx.BxLogger;
import com.tibco.bx.api.debug.TestManager;
import com.tibco.bx.api.management.BxManagementAide;
import com.tibco.bx.api.monitor.BxEventListener;
import com.tibco.bx.api.services.BxApplicationAgent;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.api.services.BxExtServiceAgent;
import com.tibco.bx.core.ExtensionRegistry;
import com.tibco.pvm.api.PmModule;
import com.tibco.pvm.api.session.PmContext;
import java.util.Collection;
import javax.management.MBeanServer;

import org.osgi.framework.Bundle;

/** A running engine: its deployed modules, its extensions and its listeners. */
public interface BxSystem {

	enum ExecMode {
		IN_MEMORY, DATASTORE
	}

	/** The engine's process machine. */
	interface Context extends PmContext {

		Engine getLocalEngine();
	}

	/** One engine of a group. */
	interface Engine {

		int getId();
	}

	Context getContext();

	String getEngineId();

	BxLogger getLog();

	boolean isTestMode();

	void setMBeanServer(MBeanServer server);

	void unregisterDebugger();

	void startSystem();

	void stopSystem();

	void stopSystem(boolean force);

	ExtensionRegistry getExtensionRegistry();

	BxManagementAide getManagementAide();

	BxAuditHelper getAuditHelper();

	void registerEventListener(BxEventListener listener);

	void unregisterEventListener(BxEventListener listener);

	/** Deploys a module's processes (a shared module, or the non-executable part of an application module). */
	BxExtServiceAgent createBWModule(String moduleName, String moduleVersion, Collection<org.eclipse.bpel.model.Process> processes, BxExtModuleContext context);

	/** Deploys a component: an executable module of an application, which runs one process. */
	BxExtExecServiceAgent createBWExecModule(String componentName, String componentVersion, BxExtModuleContext context);

	void undeployModule(Object module, BxExtAppContext application, String moduleName, String moduleVersion);

	/** The agent of a deployed application; null when none of its modules is deployed. */
	BxApplicationAgent getAppAgent(String applicationName, String applicationVersion);

	/** The deployed module of an application, null if there is none. */
	BxModule getModule(String appName, String appVersion, String moduleName, String moduleVersion);

	ClassLoader getClassLoader(PmModule module);

	Bundle getBundle(PmModule module);

	/** The test manager that the engine asks while it runs processes in test mode; null for none. */
	void setTestManager(TestManager testManager);
}
