// Stand-in for the older engine's definition of a process's (or group's) body: its transitions.
package com.tibco.pe.model;

import java.util.ArrayList;
import java.util.List;

public class GroupDefinition {

	final List<TransitionDefinition> transitions = new ArrayList<TransitionDefinition>();

	/** The transitions that lead to that activity; none, an empty array. */
	public TransitionDefinition[] getTransitionsTo(String activity) {
		List<TransitionDefinition> to = new ArrayList<TransitionDefinition>();
		for (TransitionDefinition t : transitions) {
			if (activity.equals(t.getToActivity())) {
				to.add(t);
			}
		}
		return to.toArray(new TransitionDefinition[0]);
	}
}
