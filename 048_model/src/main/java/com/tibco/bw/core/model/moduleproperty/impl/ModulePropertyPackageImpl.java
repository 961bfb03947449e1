/*
 * Builds the Ecore metadata for the module property model on the first init call and puts it in
 * the global package registry under the namespace URI. Later init calls return the registered
 * package. The single EClass gets its features by subtyping the composite property.
 */
package com.tibco.bw.core.model.moduleproperty.impl;

import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyFactory;
import com.tibco.bw.core.model.moduleproperty.ModulePropertyPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata of the module property model, registered under its namespace URI once built.
 */
public class ModulePropertyPackageImpl extends EPackageImpl implements ModulePropertyPackage {

	private EClass modulePropertyEClass = null;

	/**
	 * Set right after construction, before the package is filled and registered, so a later init
	 * reads the registry instead of building again.
	 */
	private static boolean isInited = false;

	private ModulePropertyPackageImpl() {
		// Constructing the package reads the factory's shared instance, which runs the factory's
		// init.
		super(eNS_URI, ModulePropertyFactory.eINSTANCE);
	}

	public static ModulePropertyPackage init() {
		if (isInited) return (ModulePropertyPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		ModulePropertyPackageImpl thePackage = new ModulePropertyPackageImpl();
		isInited = true;
		// Reading the composite package's instance makes sure the supertype's package exists
		// before its class is added as a supertype below.
		CompositePackage theCompositePackage = CompositePackage.eINSTANCE;
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		// Classifier ID 0, the value the factory and the switch compare against.
		thePackage.modulePropertyEClass = thePackage.createEClass(MODULE_PROPERTY);
		// The features (the policy features, name, type, value, the composite that holds it) come from the supertype.
		thePackage.modulePropertyEClass.getESuperTypes().add(theCompositePackage.getCompositeProperty());
		thePackage.initEClass(thePackage.modulePropertyEClass, ModuleProperty.class, "ModuleProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		thePackage.createResource(eNS_URI);
		// Freezing comes last, after the class and resource are set up, so only a complete package
		// is put in the registry.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getModuleProperty() {
		return modulePropertyEClass;
	}

	@Override
	public ModulePropertyFactory getModulePropertyFactory() {
		return (ModulePropertyFactory) getEFactoryInstance();
	}
}
