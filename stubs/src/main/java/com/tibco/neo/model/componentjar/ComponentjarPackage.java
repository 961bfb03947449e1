// Stand-in for the component-jar EMF package of the host's model library: only what the project calls.
package com.tibco.neo.model.componentjar;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The package that model packages touch (eINSTANCE.eClass()) so that it is set up before them.
 * Nothing in the project uses its classifiers, so the stand-in holds none.
 */
public interface ComponentjarPackage extends EPackage {

	String eNAME = "componentjar";

	ComponentjarPackage eINSTANCE = new Empty();

	/** The empty package behind eINSTANCE. */
	final class Empty extends EPackageImpl implements ComponentjarPackage {
		private Empty() {
			setName(eNAME);
			setNsPrefix(eNAME);
		}
	}
}
