// Stand-in for the process engine's BPEL extension model (not rebuilt): a Receive Notification starter's
// configuration, which waits for the notification of its key.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface ReceiveNotification extends EObject {

	/** The key, or the module property that holds it, of the notification that the starter waits for. */
	void setKey(String key);

	// The members that the receive notification's migrator sets.

	default void setSharedResourceName(String name) {
		eSet(eClass().getEStructuralFeature("sharedResourceName"), name);
	}
}
