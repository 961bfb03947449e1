package com.tibco.bw.core.runtime;

/**<p>
 * Internal interface for BWEngine implementation for internal class.
 * Represents engine state.
 * </p>
 */
interface BWEngineState {
	/**
	 * Represents the different states of the engine.
	 * 
	 *<p> stopped - Engine is in unstarted or stopped state.
	 *<p> stopping - Engine is in bring down state. 
	 *<p> started - Engine has been started.
	 */
	public static enum State {
		/**
		 * A new BWEngineStateImpl starts in stopped; no other starting value is set in these
		 * files.
		 */
		stopped,
		stopping,  
		started;		
	}

	/**
	 * Returns the current state of the engine.
	 * @return currentState
	 */
	State getState();
}
