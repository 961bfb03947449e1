// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a notify, and the key
// that pairs it.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;

public interface Notify extends EObject {

	Expression getKey();

	// The members that the notify's migrator sets.

	default void setSharedResourceName(String name) {
		eSet(eClass().getEStructuralFeature("sharedResourceName"), name);
	}

	default void setKey(Expression key) {
		eSet(eClass().getEStructuralFeature("key"), key);
	}

	default void setKeyDesign(DesignExpression keyDesign) {
		eSet(eClass().getEStructuralFeature("keyDesign"), keyDesign);
	}

	default void setNotificationTimeout(Expression timeout) {
		eSet(eClass().getEStructuralFeature("notificationTimeout"), timeout);
	}

	default void setNotificationTimeoutDesign(DesignExpression timeoutDesign) {
		eSet(eClass().getEStructuralFeature("notificationTimeoutDesign"), timeoutDesign);
	}
}
