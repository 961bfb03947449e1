// Stand-in for the component-jar model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.model.componentjar;

import org.eclipse.emf.ecore.EPackage;

import com.tibco.neo.model.componentjar.impl.ComponentjarPackageImpl;

/**
 * The model that the palette models initialise first, as a dependency of their own packages.
 */
public interface ComponentjarPackage extends EPackage {

	String eNAME = "componentjar";
	String eNS_URI = "http://xsd.tns.tibco.com/neo/model/componentjar";
	String eNS_PREFIX = "componentjar";

	ComponentjarPackage eINSTANCE = ComponentjarPackageImpl.init();
}
