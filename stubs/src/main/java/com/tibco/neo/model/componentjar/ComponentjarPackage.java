// Stand-in for the component-jar model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.model.componentjar;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.neo.model.componentjar.impl.ComponentjarPackageImpl;

/**
 * The model that the palette models initialise first, as a dependency of their own packages. Its
 * string-to-string map entry types the property maps of the configuration models.
 */
public interface ComponentjarPackage extends EPackage {

	String eNAME = "componentjar";
	String eNS_URI = "http://xsd.tns.tibco.com/neo/model/componentjar";
	String eNS_PREFIX = "componentjar";

	ComponentjarPackage eINSTANCE = ComponentjarPackageImpl.init();

	int STRING_TO_STRING_MAP_ENTRY = 0;
	int STRING_TO_STRING_MAP_ENTRY__KEY = 0;
	int STRING_TO_STRING_MAP_ENTRY__VALUE = 1;

	EClass getStringToStringMapEntry();

	interface Literals {
		EClass STRING_TO_STRING_MAP_ENTRY = eINSTANCE.getStringToStringMapEntry();
	}
}
