/*
 * Stores the settings of a TableAdvanced model object: six scalar values and two lists of row
 * objects. Every getter and setter routes through EMF's reflective eGet and eSet with the feature
 * literals from HadoopPackage, so the feature metadata built by the package decides each value's
 * type, multiplicity and containment.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.PartitionColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableAdvanced;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TablePropertiesRow;

/**
 * An implementation of the model object <b>TableAdvanced</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class TableAdvancedImpl extends EObjectImpl implements TableAdvanced {

	/**
	 * Protected, so code outside this package and its subclasses gets instances from the factory's
	 * createTableAdvanced.
	 */
	protected TableAdvancedImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reports TABLE_ADVANCED as the object's class, which owns every feature literal used in
		// the accessors below.
		return HadoopPackage.Literals.TABLE_ADVANCED;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features are delegated.
		return 0;
	}

	@Override
	public boolean isPartitioned() {
		// The result is unboxed from Boolean, so this relies on eGet returning a non-null value
		// for partitioned; a null would throw NullPointerException here.
		return (Boolean) eGet(HadoopPackage.Literals.TABLE_ADVANCED__PARTITIONED, true);
	}

	@Override
	public void setPartitioned(boolean value) {
		// The primitive is autoboxed to Boolean before eSet stores it.
		eSet(HadoopPackage.Literals.TABLE_ADVANCED__PARTITIONED, value);
	}

	@Override
	public String getOuputFormat() {
		return (String) eGet(HadoopPackage.Literals.TABLE_ADVANCED__OUPUT_FORMAT, true);
	}

	@Override
	public void setOuputFormat(String value) {
		eSet(HadoopPackage.Literals.TABLE_ADVANCED__OUPUT_FORMAT, value);
	}

	@Override
	public String getOwner() {
		return (String) eGet(HadoopPackage.Literals.TABLE_ADVANCED__OWNER, true);
	}

	@Override
	public void setOwner(String value) {
		eSet(HadoopPackage.Literals.TABLE_ADVANCED__OWNER, value);
	}

	@Override
	public String getInputFormat() {
		return (String) eGet(HadoopPackage.Literals.TABLE_ADVANCED__INPUT_FORMAT, true);
	}

	@Override
	public void setInputFormat(String value) {
		eSet(HadoopPackage.Literals.TABLE_ADVANCED__INPUT_FORMAT, value);
	}

	@Override
	public String getPermission() {
		return (String) eGet(HadoopPackage.Literals.TABLE_ADVANCED__PERMISSION, true);
	}

	@Override
	public void setPermission(String value) {
		eSet(HadoopPackage.Literals.TABLE_ADVANCED__PERMISSION, value);
	}

	@Override
	public String getGroup() {
		return (String) eGet(HadoopPackage.Literals.TABLE_ADVANCED__GROUP, true);
	}

	@Override
	public void setGroup(String value) {
		eSet(HadoopPackage.Literals.TABLE_ADVANCED__GROUP, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<TablePropertiesRow> getTableRows() {
		// Returns the list held for the containment feature itself, not a copy, so rows added to
		// or removed from it change this object's contents directly; getPartitionRows behaves the
		// same way.
		return (EList<TablePropertiesRow>) eGet(HadoopPackage.Literals.TABLE_ADVANCED__TABLE_ROWS, true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<PartitionColumnRow> getPartitionRows() {
		return (EList<PartitionColumnRow>) eGet(HadoopPackage.Literals.TABLE_ADVANCED__PARTITION_ROWS, true);
	}

}
