// Stand-in for the component-jar model of the configuration library (EMF package): only what the project calls.
package com.tibco.neo.model.componentjar.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.tibco.neo.model.componentjar.ComponentjarPackage;

public class ComponentjarPackageImpl extends EPackageImpl implements ComponentjarPackage {

	private static boolean isInited;

	private EClass stringToStringMapEntryEClass;

	private ComponentjarPackageImpl() {
		// EFactoryImpl makes a map entry object for a class whose instance class is Map.Entry.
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
		thePackage.stringToStringMapEntryEClass = thePackage.createEClass(STRING_TO_STRING_MAP_ENTRY);
		thePackage.createEAttribute(thePackage.stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__KEY);
		thePackage.createEAttribute(thePackage.stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__VALUE);
		thePackage.initEClass(thePackage.stringToStringMapEntryEClass, java.util.Map.Entry.class, "StringToStringMapEntry",
				false, false, false);
		thePackage.initEAttribute((org.eclipse.emf.ecore.EAttribute) thePackage.stringToStringMapEntryEClass
				.getEStructuralFeatures().get(0), thePackage.ecorePackage.getEString(), "key", null, 0, 1,
				java.util.Map.Entry.class, false, false, true, false, false, true, false, true);
		thePackage.initEAttribute((org.eclipse.emf.ecore.EAttribute) thePackage.stringToStringMapEntryEClass
				.getEStructuralFeatures().get(1), thePackage.ecorePackage.getEString(), "value", null, 0, 1,
				java.util.Map.Entry.class, false, false, true, false, false, true, false, true);
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(ComponentjarPackage.eNS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getStringToStringMapEntry() {
		return stringToStringMapEntryEClass;
	}
}
