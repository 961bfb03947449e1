// Stand-in for the component-jar model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.model.componentjar.impl;

import com.tibco.neo.model.componentjar.ComponentjarPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ComponentjarPackageImpl extends EPackageImpl implements ComponentjarPackage {

	private static boolean isInited;

	private ComponentjarPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
		});
	}

	/** Registers the package under its namespace on the first call; later calls return the registered one. */
	public static ComponentjarPackage init() {
		if (isInited) {
			return (ComponentjarPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		ComponentjarPackageImpl thePackage = new ComponentjarPackageImpl();
		isInited = true;
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}
}
