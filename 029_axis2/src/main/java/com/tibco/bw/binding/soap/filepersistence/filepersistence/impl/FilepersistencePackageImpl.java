/*
 * Builds the file persistence EPackage and registers it globally under its namespace URI. init()
 * returns a package already in the registry; otherwise it makes a package with its factory,
 * creates the one class and its four attributes, adds the inherited attachment persistence
 * configuration as the class's supertype, fills in the attribute types and defaults, freezes it,
 * and registers it. The attribute accessors look the attributes up by position in the class's own
 * feature list, so they depend on the order of creation in init().
 */
package com.tibco.bw.binding.soap.filepersistence.filepersistence.impl;

import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilePersistenceConfiguration;
import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilepersistencePackage;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The file persistence model's package, built when first used, with the factory of its class. */
public class FilepersistencePackageImpl extends EPackageImpl implements FilepersistencePackage {

	private EClass filePersistenceConfigurationEClass;

	private FilepersistencePackageImpl() {
		// The factory builds a FilePersistenceConfigurationImpl for classifier ID 0 and throws
		// IllegalArgumentException for any other class.
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				if (eClass.getClassifierID() == FILE_PERSISTENCE_CONFIGURATION) {
					return new FilePersistenceConfigurationImpl();
				}
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
		});
	}

	public static FilepersistencePackage init() {
		// Any FilepersistencePackage already registered under eNS_URI is returned as it is,
		// without a second package being built.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof FilepersistencePackage) {
			return (FilepersistencePackage) registered;
		}
		FilepersistencePackageImpl thePackage = new FilepersistencePackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		// The class is created first because each createEAttribute appends to its features: IDs 1
		// to 4 land at list positions 0 to 3, the positions attribute(int) reads.
		thePackage.filePersistenceConfigurationEClass = thePackage.createEClass(FILE_PERSISTENCE_CONFIGURATION);
		EClass eClass = thePackage.filePersistenceConfigurationEClass;
		thePackage.createEAttribute(eClass, 1);
		thePackage.createEAttribute(eClass, 2);
		thePackage.createEAttribute(eClass, 3);
		thePackage.createEAttribute(eClass, 4);
		// The supertype comes from the soapaxis2 package; reading its eINSTANCE builds that
		// package if this is its first use.
		eClass.getESuperTypes().add(soapaxis2Package.eINSTANCE.getAttachmentPersistenceConfiguration());
		// Concrete class, not an interface, bound to the FilePersistenceConfiguration Java
		// interface.
		thePackage.initEClass(eClass, FilePersistenceConfiguration.class, "FilePersistenceConfiguration", false, false, true);
		// Each attribute is optional and single-valued (0..1) and changeable, not transient,
		// unsettable or an ID. Its default (null, false, 0, KB) matches the field default in
		// FilePersistenceConfigurationImpl.
		thePackage.initEAttribute(thePackage.getFilePersistenceConfiguration_Directory(), thePackage.ecorePackage.getEString(), "directory", null, 0, 1,
				FilePersistenceConfiguration.class, false, false, true, false, false, true, false, true);
		thePackage.initEAttribute(thePackage.getFilePersistenceConfiguration_CreateNonExistingDirectories(), thePackage.ecorePackage.getEBoolean(),
				"createNonExistingDirectories", "false", 0, 1, FilePersistenceConfiguration.class, false, false, true, false, false, true, false, true);
		thePackage.initEAttribute(thePackage.getFilePersistenceConfiguration_ThresholdSize(), thePackage.ecorePackage.getEInt(), "thresholdSize", "0", 0, 1,
				FilePersistenceConfiguration.class, false, false, true, false, false, true, false, true);
		thePackage.initEAttribute(thePackage.getFilePersistenceConfiguration_ThresholdUnits(), thePackage.ecorePackage.getEString(), "thresholdUnits", "KB", 0,
				1, FilePersistenceConfiguration.class, false, false, true, false, false, true, false, true);
		// The package is placed in a resource of its own, with its namespace URI as the resource
		// URI.
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		// The package is registered only once it is fully built and frozen.
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getFilePersistenceConfiguration() {
		return filePersistenceConfigurationEClass;
	}

	/**
	 * The index is a position in this class's own feature list, not a feature ID: attribute(0) is
	 * the directory, whose feature ID is 1.
	 */
	private EAttribute attribute(int index) {
		return (EAttribute) filePersistenceConfigurationEClass.getEStructuralFeatures().get(index);
	}

	public EAttribute getFilePersistenceConfiguration_Directory() {
		return attribute(0);
	}

	public EAttribute getFilePersistenceConfiguration_CreateNonExistingDirectories() {
		return attribute(1);
	}

	public EAttribute getFilePersistenceConfiguration_ThresholdSize() {
		return attribute(2);
	}

	public EAttribute getFilePersistenceConfiguration_ThresholdUnits() {
		return attribute(3);
	}

}
