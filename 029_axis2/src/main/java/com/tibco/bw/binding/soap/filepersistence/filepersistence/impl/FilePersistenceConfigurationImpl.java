/*
 * Stores the four file persistence settings in plain fields and exposes them to EMF's reflective
 * eGet, eSet and eIsSet by feature ID. Any ID it does not own goes to the inherited
 * implementation.
 */
package com.tibco.bw.binding.soap.filepersistence.filepersistence.impl;

import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilePersistenceConfiguration;
import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilepersistencePackage;
import com.tibco.bw.binding.soap.model.axis2.impl.AttachmentPersistenceConfigurationImpl;

import org.eclipse.emf.ecore.EClass;

/** A file persistence configuration; its attributes after the inherited id. */
public class FilePersistenceConfigurationImpl extends AttachmentPersistenceConfigurationImpl implements FilePersistenceConfiguration {

	/**
	 * These must equal the IDs that FilepersistencePackageImpl.init() gives the attributes, in the
	 * same order; the package's accessors find the same attributes at list positions 0 to 3.
	 */
	private static final int DIRECTORY = 1, CREATE_NON_EXISTING_DIRECTORIES = 2, THRESHOLD_SIZE = 3, THRESHOLD_UNITS = 4;

	protected String directory;

	protected boolean createNonExistingDirectories;

	protected int thresholdSize;

	/**
	 * KB is also the model default set in the package, and eIsSet tests against it.
	 */
	protected String thresholdUnits = "KB";

	@Override
	protected EClass eStaticClass() {
		return FilepersistencePackage.Literals.FILE_PERSISTENCE_CONFIGURATION;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String value) {
		directory = value;
	}

	public boolean isCreateNonExistingDirectories() {
		return createNonExistingDirectories;
	}

	public void setCreateNonExistingDirectories(boolean value) {
		createNonExistingDirectories = value;
	}

	public int getThresholdSize() {
		return thresholdSize;
	}

	public void setThresholdSize(int value) {
		thresholdSize = value;
	}

	public String getThresholdUnits() {
		return thresholdUnits;
	}

	public void setThresholdUnits(String value) {
		thresholdUnits = value;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DIRECTORY:
			return getDirectory();
		case CREATE_NON_EXISTING_DIRECTORIES:
			return isCreateNonExistingDirectories();
		case THRESHOLD_SIZE:
			return getThresholdSize();
		case THRESHOLD_UNITS:
			return getThresholdUnits();
		default:
			// IDs outside 1 to 4 go to the inherited attribute handling.
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DIRECTORY:
			setDirectory((String) newValue);
			return;
		case CREATE_NON_EXISTING_DIRECTORIES:
			// Unboxing casts: a null or wrongly typed newValue throws ClassCastException or
			// NullPointerException here and nothing is stored.
			setCreateNonExistingDirectories((Boolean) newValue);
			return;
		case THRESHOLD_SIZE:
			setThresholdSize((Integer) newValue);
			return;
		case THRESHOLD_UNITS:
			setThresholdUnits((String) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when it differs from its default (null, false, 0, KB). So a
		// threshold size set to 0 reads as unset, and units set to null read as set.
		switch (featureID) {
		case DIRECTORY:
			return directory != null;
		case CREATE_NON_EXISTING_DIRECTORIES:
			return createNonExistingDirectories;
		case THRESHOLD_SIZE:
			return thresholdSize != 0;
		case THRESHOLD_UNITS:
			return !"KB".equals(thresholdUnits);
		default:
			return super.eIsSet(featureID);
		}
	}
}
