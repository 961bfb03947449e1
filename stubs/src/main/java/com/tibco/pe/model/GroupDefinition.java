// Stand-in for the older engine's definition of a process's (or group's) body: its transitions.
// A process's own body is its ProcessModel, which reads them from the process file.
package com.tibco.pe.model;

import java.util.ArrayList;
import java.util.List;

public class GroupDefinition {

	final List<TransitionDefinition> transitions = new ArrayList<TransitionDefinition>();

	/** The body's name: the process's or the group's (overridden where it is known). */
	public String getName() {
		return null;
	}

	/** The name of the body's start activity (overridden where it is known). */
	public String getStartActivityName() {
		return null;
	}

	/** The group's configuration (its pd:config: type, iteration, condition); null where none is known. */
	public com.tibco.xml.datamodel.XiNode getProperties() {
		return null;
	}

	/** The body's place and size in the older designer (pd:x, pd:y, pd:width, pd:height of a group); 0 where none is known. */
	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	/** The body's activities; none where they are not known. */
	public ActivityDefinition[] getActivities() {
		return new ActivityDefinition[0];
	}

	public TransitionDefinition[] getTransitions() {
		return transitions.toArray(new TransitionDefinition[0]);
	}

	/** The transitions that leave that activity ("start" for the group's start); none, an empty array. */
	public TransitionDefinition[] getTransitionsFrom(String activity) {
		List<TransitionDefinition> from = new ArrayList<TransitionDefinition>();
		for (TransitionDefinition t : getTransitions()) {
			if (activity.equals(t.getFromActivity())) {
				from.add(t);
			}
		}
		return from.toArray(new TransitionDefinition[0]);
	}

	/** The transitions that lead to that activity; none, an empty array. */
	public TransitionDefinition[] getTransitionsTo(String activity) {
		List<TransitionDefinition> to = new ArrayList<TransitionDefinition>();
		for (TransitionDefinition t : getTransitions()) {
			if (activity.equals(t.getToActivity())) {
				to.add(t);
			}
		}
		return to.toArray(new TransitionDefinition[0]);
	}
}
