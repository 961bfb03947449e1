/*
 * Declares the EMF package of the file persistence model: its name, namespace URI and prefix, the
 * classifier ID of its one class, and accessors for that class and its four attributes. eINSTANCE
 * comes from FilepersistencePackageImpl.init() when the interface is first initialized, and every
 * Literals constant is read from it.
 */
package com.tibco.bw.binding.soap.filepersistence.filepersistence;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The package of the file persistence model. */
public interface FilepersistencePackage extends EPackage {
	String eNAME = "filepersistence";

	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/binding/soap/filepersistence";

	String eNS_PREFIX = "filepersistence";

	FilepersistencePackage eINSTANCE = com.tibco.bw.binding.soap.filepersistence.filepersistence.impl.FilepersistencePackageImpl.init();

	/**
	 * The package factory checks this ID before it builds a FilePersistenceConfigurationImpl.
	 */
	int FILE_PERSISTENCE_CONFIGURATION = 0;

	EClass getFilePersistenceConfiguration();

	EAttribute getFilePersistenceConfiguration_Directory();

	EAttribute getFilePersistenceConfiguration_CreateNonExistingDirectories();

	EAttribute getFilePersistenceConfiguration_ThresholdSize();

	EAttribute getFilePersistenceConfiguration_ThresholdUnits();

	/**
	 * Each constant is fetched once, when Literals is first used; reading eINSTANCE first runs
	 * init().
	 */
	interface Literals {
		EClass FILE_PERSISTENCE_CONFIGURATION = eINSTANCE.getFilePersistenceConfiguration();

		EAttribute FILE_PERSISTENCE_CONFIGURATION__DIRECTORY = eINSTANCE.getFilePersistenceConfiguration_Directory();

		EAttribute FILE_PERSISTENCE_CONFIGURATION__CREATE_NON_EXISTING_DIRECTORIES = eINSTANCE.getFilePersistenceConfiguration_CreateNonExistingDirectories();

		EAttribute FILE_PERSISTENCE_CONFIGURATION__THRESHOLD_SIZE = eINSTANCE.getFilePersistenceConfiguration_ThresholdSize();

		EAttribute FILE_PERSISTENCE_CONFIGURATION__THRESHOLD_UNITS = eINSTANCE.getFilePersistenceConfiguration_ThresholdUnits();
	}
}
