// Stand-in for the component-jar model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.model.componentjar.impl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.tibco.neo.model.componentjar.ComponentjarPackage;

public class ComponentjarPackageImpl extends EPackageImpl implements ComponentjarPackage {

	private static boolean isInited;

	private ComponentjarPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
		});
	}

	public static ComponentjarPackage init() {
		if (isInited) {
			return (ComponentjarPackage) EPackage.Registry.INSTANCE.getEPackage(ComponentjarPackage.eNS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		ComponentjarPackageImpl thePackage = registered instanceof ComponentjarPackageImpl
				? (ComponentjarPackageImpl) registered : new ComponentjarPackageImpl();
		isInited = true;
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(ComponentjarPackage.eNS_URI, thePackage);
		return thePackage;
	}
}
