// Stand-in for the SCA system policy model of the platform (com.tibco.amf.sca.model.systempolicy): only what the project calls.
package com.tibco.amf.sca.model.systempolicy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** Where a message goes when its redelivery stops (the error queue), and the faults that stop it. */
public interface MessageRedeliveryConfig extends EObject {

	default void setErrorQueueName(String name) {
		eSet(eClass().getEStructuralFeature("errorQueueName"), name);
	}

	@SuppressWarnings("unchecked")
	default EList<String> getStopRedeliveryExceptions() {
		return (EList<String>) eGet(eClass().getEStructuralFeature("stopRedeliveryExceptions"));
	}
}
