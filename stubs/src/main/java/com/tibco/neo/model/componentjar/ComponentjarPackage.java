// Stand-in for the component-jar model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.model.componentjar;

import com.tibco.neo.model.componentjar.impl.ComponentjarPackageImpl;

import org.eclipse.emf.ecore.EPackage;

public interface ComponentjarPackage extends EPackage {

	String eNAME = "componentjar";
	String eNS_URI = "http://xsd.tns.tibco.com/neo/model/componentjar";
	String eNS_PREFIX = "componentjar";

	ComponentjarPackage eINSTANCE = ComponentjarPackageImpl.init();
}
