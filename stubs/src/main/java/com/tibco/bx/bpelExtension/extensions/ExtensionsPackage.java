// Stand-in for the process engine's BPEL extension model (not rebuilt): its package, with the classes of the
// extension activities and elements that the engine's deserializers read here.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.bx.bpelExtension.extensions.impl.ExtensionsPackageImpl;

public interface ExtensionsPackage extends EPackage {

	String eNS_URI = "http://www.tibco.com/bpel/2007/extensions";

	ExtensionsPackage eINSTANCE = ExtensionsPackageImpl.init();

	EClass getActivityExtension();

	EClass getReceiveEvent();

	EClass getProcessInfo();

	EClass getInputBindings();

	EClass getTypes();

	// The internal activities' configurations that the migrators of the notify, wait, checkpoint and shared
	// variable activities create.

	default EClass getNotify() { return (EClass) getEClassifier("Notify"); }

	default EClass getWaitForNotification() { return (EClass) getEClassifier("WaitForNotification"); }

	default EClass getOnNotificationTimeout() { return (EClass) getEClassifier("OnNotificationTimeout"); }

	default EClass getReceiveNotification() { return (EClass) getEClassifier("ReceiveNotification"); }

	default org.eclipse.emf.ecore.EAttribute getReceiveNotification_Key() {
		return (org.eclipse.emf.ecore.EAttribute) getReceiveNotification().getEStructuralFeature("key");
	}

	default EClass getCheckpoint() { return (EClass) getEClassifier("Checkpoint"); }

	default EClass getGetSharedVariable() { return (EClass) getEClassifier("GetSharedVariable"); }

	default EClass getSetSharedVariable() { return (EClass) getEClassifier("SetSharedVariable"); }

	interface Literals {
		EClass SET_SHARED_VARIABLE = eINSTANCE.getSetSharedVariable();
	}
}
