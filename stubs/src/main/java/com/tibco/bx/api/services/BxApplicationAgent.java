// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** The engine's handle of a deployed application: it starts and stops the application's jobs. */
public interface BxApplicationAgent {

	enum AppState {
		STARTED, STOPPING, STOPPED
	}

	AppState getState();

	void start();

	void pause();

	void resume();

	void startStarters();

	void stopStarters();

	void stopGraceful(long timeout);

	void stopForceful();

	/** Sets the state that a fault-tolerant group member reports without running the application. */
	void setFtState(AppState state);

	/** Sets up the application's shared (non-executable) modules once all of them are deployed. */
	void initializeNonExecutables();

	/** The version of the application's properties that new jobs read. */
	void setLatestAppPropertiesVersion(int version);
}
