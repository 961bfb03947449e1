package com.tibco.bw.core.runtime;

/**
 * 
 * Implements the state for the Engine.
 * Simplifies the Engine API and state management so that the API can operate independent of Engine state.
 *
 */
class BWEngineStateImpl implements BWEngineState {

	/**
	 * Stores the current state of the engine.
	 */
	State mState = State.stopped;

	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.core.runtime.BWEngineState#getState()
	 */
	@Override
	public synchronized State getState() {
		// Both accessors lock on this object, so getState sees the latest value written by
		// setState on any thread.
		return mState;
	}

	/*
	 * Updates the current state of the engine.
	 */
	synchronized void setState(State state) {
		mState = state;
	}

}
