// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a Receive Notification starter, its features held as the package's class gives them.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.tibco.bx.bpelExtension.extensions.ReceiveNotification;

public class ReceiveNotificationImpl extends DynamicEObjectImpl implements ReceiveNotification {

	public ReceiveNotificationImpl(EClass eClass) {
		super(eClass);
	}

	@Override
	public void setKey(String key) {
		eSet(eClass().getEStructuralFeature("key"), key);
	}
}
