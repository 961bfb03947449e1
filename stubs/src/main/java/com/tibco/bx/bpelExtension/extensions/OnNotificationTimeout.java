// Stand-in for the process engine's BPEL extension model (not rebuilt): an On Notification Timeout starter's
// configuration: the notify configuration it watches, or any.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EObject;

public interface OnNotificationTimeout extends EObject {

	default void setSharedResourceName(String name) {
		eSet(eClass().getEStructuralFeature("sharedResourceName"), name);
	}

	default void setAnyNotifyConfig(boolean any) {
		eSet(eClass().getEStructuralFeature("anyNotifyConfig"), any);
	}
}
