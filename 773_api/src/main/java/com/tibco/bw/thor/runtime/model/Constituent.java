package com.tibco.bw.thor.runtime.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A part of the node's runtime model (an application, a library or one of their modules) with its
 * resolution state; listeners hear each change of that state.
 */
public class Constituent {

	/** The resolution state of a constituent. */
	public enum ConstituentState {
		UNRESOLVED, RESOLVED
	}

	/** Hears the state changes of a constituent. */
	public interface ConstituentStateListener {
		void onStateChange(ConstituentState previous, ConstituentState current);
	}

	private String name;

	private volatile ConstituentState constituentState = ConstituentState.UNRESOLVED;

	private final List<ConstituentStateListener> listeners = new CopyOnWriteArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ConstituentState getConstituentState() {
		return constituentState;
	}

	public void setConstituentState(ConstituentState state) {
		ConstituentState previous = constituentState;
		constituentState = state;
		if (previous != state) {
			for (ConstituentStateListener listener : listeners) {
				listener.onStateChange(previous, state);
			}
		}
	}

	public void addConstituentStateListener(ConstituentStateListener listener) {
		listeners.add(listener);
	}
}
