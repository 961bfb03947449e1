// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of an On Notification Timeout starter, its features held as the package's class gives them.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.OnNotificationTimeout;

public class OnNotificationTimeoutImpl extends DynamicEObjectImpl implements OnNotificationTimeout {

	public OnNotificationTimeoutImpl(EClass eClass) {
		super(eClass);
	}
}
