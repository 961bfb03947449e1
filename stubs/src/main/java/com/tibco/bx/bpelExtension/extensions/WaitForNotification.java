// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a wait for notification, and the key
// that pairs it.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;

public interface WaitForNotification extends EObject {

	Expression getKey();

	// The members that the wait for notification's migrator sets.

	default void setSharedResourceName(String name) {
		eSet(eClass().getEStructuralFeature("sharedResourceName"), name);
	}

	default void setKey(Expression key) {
		eSet(eClass().getEStructuralFeature("key"), key);
	}

	default void setKeyDesign(DesignExpression keyDesign) {
		eSet(eClass().getEStructuralFeature("keyDesign"), keyDesign);
	}

	default void setActivityTimeout(Expression timeout) {
		eSet(eClass().getEStructuralFeature("activityTimeout"), timeout);
	}

	default void setActivityTimeoutDesign(DesignExpression timeoutDesign) {
		eSet(eClass().getEStructuralFeature("activityTimeoutDesign"), timeoutDesign);
	}
}
