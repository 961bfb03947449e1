// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** The engine's handle of a deployed executable module (a component): its processes and starters. */
public interface BxExtExecServiceAgent {

	enum ModuleState {
		DEPLOYED, UNDEPLOYED
	}

	enum StarterState {
		STARTED, STOPPED, CANNOT_START
	}

	ModuleState getState();

	StarterState getStarterState();

	boolean isActivator();

	boolean isScalable();

	void setAutoStart(boolean autoStart);

	void init();

	void start();

	void startStarters();

	void stopStarters();

	void stop();

	void destroy();
}
