/*
 * Names the model's namespace and exposes its single shared package and its extension element
 * class.
 */
package com.tibco.bw.core.model.bwbpel;

import com.tibco.bw.core.model.bwbpel.impl.BwbpelPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the process extension attributes model.
 */
public interface BwbpelPackage extends EPackage {

	String eNS_URI = "http://tns.tibco.com/bw/model/core/bwbpel";

	/**
	 * Built once, by BwbpelPackageImpl.init().
	 */
	BwbpelPackage eINSTANCE = BwbpelPackageImpl.init();

	EClass getBWExtensionElement();
}
