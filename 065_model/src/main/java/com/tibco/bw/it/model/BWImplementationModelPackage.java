/*
 * Package metadata for the model: its name, namespace URI and prefix, the integer feature IDs of
 * its single class, and accessors for that class, its attribute and the factory.
 */
package com.tibco.bw.it.model;

import com.tibco.bw.it.model.impl.BWImplementationModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface BWImplementationModelPackage extends EPackage {

	String eNAME = "model";
	String eNS_URI = "http://xsd.tns.tibco.com/amf/models/sca/implementationtype/BW";
	String eNS_PREFIX = "BW";

	/**
	 * Reading this field runs package initialization and registration.
	 */
	BWImplementationModelPackage eINSTANCE = com.tibco.bw.it.model.impl.BWImplementationModelPackageImpl
			.init();

	int BW_COMPONENT_IMPLEMENTATION = 0;

	/**
	 * IDs 0 to 3 are the features inherited from the SCA Implementation class, so the process name
	 * takes 4 and the feature count is 5.
	 */
	int BW_COMPONENT_IMPLEMENTATION__POLICY_SET_NAMES = 0;

	int BW_COMPONENT_IMPLEMENTATION__INTENTS = 1;

	int BW_COMPONENT_IMPLEMENTATION__POLICY_SET_LOCATIONS = 2;

	int BW_COMPONENT_IMPLEMENTATION__POLICY_SETS = 3;

	// Follows the features inherited from the SCA Implementation class
	int BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME = 4;

	int BW_COMPONENT_IMPLEMENTATION_FEATURE_COUNT = 5;

	EClass getBWComponentImplementation();

	EAttribute getBWComponentImplementation_ProcessName();

	BWImplementationModelFactory getBWImplementationModelFactory();

	interface Literals {
		EClass BW_COMPONENT_IMPLEMENTATION = eINSTANCE
				.getBWComponentImplementation();

		EAttribute BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME = eINSTANCE
				.getBWComponentImplementation_ProcessName();
	}

}
