// Stand-in for the process engine's BPEL extension model (not rebuilt): the event source of a process that its caller
// starts, and its kind.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface StartEvent extends EObject {

	default StartEventType getEventType() {
		return (StartEventType) eGet(eClass().getEStructuralFeature("eventType"));
	}

	default void setEventType(StartEventType type) {
		eSet(eClass().getEStructuralFeature("eventType"), type);
	}
}
