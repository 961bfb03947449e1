/*
 * Holds a Hive activity's settings: three strings, two booleans and a containment list of
 * KeyValueProperty entries, plus the inherited hcatalogConnection. A value is not kept in a Java
 * field; each accessor passes its HadoopPackage.Literals feature to eGet or eSet, which store it
 * in the object's settings.
 */
package com.tibco.bw.palette.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

/**
 * An implementation of the model object <b>Hive</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class HiveImpl extends HadoopAbstractObjectImpl implements Hive {

	protected HiveImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.HIVE;
	}

	/**
	 * A count of zero sends every feature ID through the reflective settings path, not through
	 * generated fields.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// All features, the inherited ones too, are delegated.
		return 0;
	}

	@Override
	public String getHiveEditor() {
		return (String) eGet(HadoopPackage.Literals.HIVE__HIVE_EDITOR, true);
	}

	@Override
	public void setHiveEditor(String value) {
		eSet(HadoopPackage.Literals.HIVE__HIVE_EDITOR, value);
	}

	@Override
	public String getHiveFile() {
		return (String) eGet(HadoopPackage.Literals.HIVE__HIVE_FILE, true);
	}

	@Override
	public void setHiveFile(String value) {
		eSet(HadoopPackage.Literals.HIVE__HIVE_FILE, value);
	}

	/**
	 * The unboxing cast is safe because an unset EBoolean returns its default, false, not null.
	 */
	@Override
	public boolean isIsFileBase() {
		return (Boolean) eGet(HadoopPackage.Literals.HIVE__IS_FILE_BASE, true);
	}

	@Override
	public void setIsFileBase(boolean value) {
		eSet(HadoopPackage.Literals.HIVE__IS_FILE_BASE, value);
	}

	@Override
	public String getStatusDir() {
		return (String) eGet(HadoopPackage.Literals.HIVE__STATUS_DIR, true);
	}

	@Override
	public void setStatusDir(String value) {
		eSet(HadoopPackage.Literals.HIVE__STATUS_DIR, value);
	}

	/**
	 * waitForResult, like isFileBase, reads false until it is set.
	 */
	@Override
	public boolean isWaitForResult() {
		return (Boolean) eGet(HadoopPackage.Literals.HIVE__WAIT_FOR_RESULT, true);
	}

	@Override
	public void setWaitForResult(boolean value) {
		eSet(HadoopPackage.Literals.HIVE__WAIT_FOR_RESULT, value);
	}

	/**
	 * eGet creates the list on first access and returns the live list. Changes to it are stored
	 * directly, so there is no setter, and the entries it holds are owned by this object.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EList<KeyValueProperty> getDefine() {
		return (EList<KeyValueProperty>) eGet(HadoopPackage.Literals.HIVE__DEFINE, true);
	}

}
