// Stand-in for the designer's record of whether a project migration runs: only what the project calls.
package com.tibco.bw.core.design.resource.util;

public class MigrationState {

	/** Where a migration is. */
	public enum State {
		RUNNING, STOPPED
	}

	private State state = State.RUNNING;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}
}
