/*
 * Builds and registers the runtime metadata for the BW implementation package. init creates or
 * reuses the singleton and loads the SCA extensions package. It then creates the class and
 * attribute, sets the names, supertype and attribute type, freezes the package and registers it
 * under its namespace URI. Flags make repeated calls to each phase do nothing.
 */
package com.tibco.bw.it.model.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.SCAExtensionsPackageImpl;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.it.model.BWImplementationModelFactory;
import com.tibco.bw.it.model.BWImplementationModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BWImplementationModelPackageImpl extends EPackageImpl
		implements BWImplementationModelPackage {

	/**
	 * Set by createPackageContents and null until then, so the getters depend on that step.
	 */
	private EClass bwComponentImplementationEClass = null;

	/**
	 * Private, so new instances are created only inside init.
	 */
	private BWImplementationModelPackageImpl() {
		super(eNS_URI, BWImplementationModelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static BWImplementationModelPackage init() {
		// Later calls return whatever the registry holds for the namespace URI rather than
		// building again.
		if (isInited)
			return (BWImplementationModelPackage) EPackage.Registry.INSTANCE
					.getEPackage(BWImplementationModelPackage.eNS_URI);

		// Reuse an instance already in the registry, otherwise create one
		BWImplementationModelPackageImpl theBWImplementationModelPackage = (BWImplementationModelPackageImpl) (EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof BWImplementationModelPackageImpl ? EPackage.Registry.INSTANCE
				.get(eNS_URI)
				: new BWImplementationModelPackageImpl());

		// Set before the contents are built, so nested init calls during setup do not start a
		// second build.
		isInited = true;

		// Calling eClass forces the SCA extensions package to initialize and register, which
		// initializePackageContents then relies on when it looks the package up by URI.
		SCAExtensionsPackageImpl.eINSTANCE.eClass();

		// Creation must come first because initialization reads the class and attribute objects
		// made here.
		theBWImplementationModelPackage.createPackageContents();

		theBWImplementationModelPackage.initializePackageContents();

		theBWImplementationModelPackage.freeze();

		EPackage.Registry.INSTANCE.put(BWImplementationModelPackage.eNS_URI,
				theBWImplementationModelPackage);
		return theBWImplementationModelPackage;
	}

	public EClass getBWComponentImplementation() {
		return bwComponentImplementationEClass;
	}

	public EAttribute getBWComponentImplementation_ProcessName() {
		// Index 0 is the only structural feature created on this class, the process name.
		return (EAttribute) bwComponentImplementationEClass
				.getEStructuralFeatures().get(0);
	}

	public BWImplementationModelFactory getBWImplementationModelFactory() {
		return (BWImplementationModelFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		bwComponentImplementationEClass = createEClass(BW_COMPONENT_IMPLEMENTATION);
		createEAttribute(bwComponentImplementationEClass,
				BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		SCAExtensionsPackageImpl theSCAExtensionsPackage = (SCAExtensionsPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/amf/models/sca/extensions");
		EcorePackage theEcorePackage = (EcorePackage) EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI);

		// Making the SCA Implementation class the supertype lets this class inherit its features.
		bwComponentImplementationEClass.getESuperTypes().add(
				theSCAExtensionsPackage.getImplementation());

		initEClass(bwComponentImplementationEClass,
				BWComponentImplementation.class, "BWComponentImplementation",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Declares processName as an optional single-valued string with a null default, stored and
		// not unsettable.
		initEAttribute(getBWComponentImplementation_ProcessName(),
				theEcorePackage.getEString(), "processName", null, 0, 1,
				BWComponentImplementation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		createResource(eNS_URI);
	}

}
