/*
 * Holds a Pig activity's settings: five strings, one boolean and two KeyProperty containment
 * lists, plus the inherited hcatalogConnection. Each accessor passes its HadoopPackage.Literals
 * feature to eGet or eSet, so values live in the object's reflective settings and not in fields.
 * Strings read null and the boolean reads false until they are set.
 */
package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

/**
 * An implementation of the model object <b>Pig</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class PigImpl extends HadoopAbstractObjectImpl implements Pig {

	/**
	 * Protected, so instances come from HadoopFactoryImpl.createPig.
	 */
	protected PigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.PIG;
	}

	/**
	 * Zero sends every feature ID through the settings storage, including those inherited from
	 * HadoopAbstractObjectImpl.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getPigEditor() {
		return (String) eGet(HadoopPackage.Literals.PIG__PIG_EDITOR, true);
	}

	@Override
	public void setPigEditor(String value) {
		eSet(HadoopPackage.Literals.PIG__PIG_EDITOR, value);
	}

	@Override
	public String getPigFile() {
		return (String) eGet(HadoopPackage.Literals.PIG__PIG_FILE, true);
	}

	@Override
	public void setPigFile(String value) {
		eSet(HadoopPackage.Literals.PIG__PIG_FILE, value);
	}

	/**
	 * The unboxing cast is safe because an unset EBoolean gives false, not null.
	 */
	@Override
	public boolean isIsFileBase() {
		return (Boolean) eGet(HadoopPackage.Literals.PIG__IS_FILE_BASE, true);
	}

	@Override
	public void setIsFileBase(boolean value) {
		eSet(HadoopPackage.Literals.PIG__IS_FILE_BASE, value);
	}

	@Override
	public String getStatusDir() {
		return (String) eGet(HadoopPackage.Literals.PIG__STATUS_DIR, true);
	}

	@Override
	public void setStatusDir(String value) {
		eSet(HadoopPackage.Literals.PIG__STATUS_DIR, value);
	}

	/**
	 * Reads the feature registered under the capitalised name UDFDirectory.
	 */
	@Override
	public String getUDFDirectory() {
		return (String) eGet(HadoopPackage.Literals.PIG__UDF_DIRECTORY, true);
	}

	@Override
	public void setUDFDirectory(String value) {
		eSet(HadoopPackage.Literals.PIG__UDF_DIRECTORY, value);
	}

	@Override
	public String getFiles() {
		return (String) eGet(HadoopPackage.Literals.PIG__FILES, true);
	}

	@Override
	public void setFiles(String value) {
		eSet(HadoopPackage.Literals.PIG__FILES, value);
	}

	/**
	 * arguments is created on first access and stays live, so callers add or remove entries
	 * directly, and this object owns what the list holds.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EList<KeyProperty> getArguments() {
		return (EList<KeyProperty>) eGet(HadoopPackage.Literals.PIG__ARGUMENTS, true);
	}

	/**
	 * UDFLists is a second KeyProperty list, stored separately from arguments. An entry added here
	 * is moved out of arguments if it was already there.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EList<KeyProperty> getUDFLists() {
		return (EList<KeyProperty>) eGet(HadoopPackage.Literals.PIG__UDF_LISTS, true);
	}

}
