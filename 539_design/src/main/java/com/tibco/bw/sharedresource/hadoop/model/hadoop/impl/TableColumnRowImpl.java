/*
 * Represents one column row, as contained in a TableConfiguration's rows list, with four string
 * values: name, type, advandedType and comment. Each accessor passes the matching TABLE_COLUMN_ROW
 * feature literal to eGet or eSet, so no field in this class holds data.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableColumnRow;

/**
 * An implementation of the model object <b>TableColumnRow</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class TableColumnRowImpl extends EObjectImpl implements TableColumnRow {

	protected TableColumnRowImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reports TABLE_COLUMN_ROW, the class that owns the four feature literals used below.
		return HadoopPackage.Literals.TABLE_COLUMN_ROW;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features are delegated.
		return 0;
	}

	@Override
	public String getName() {
		// The cast to String matches the string type the package declares for this attribute, and
		// since no default literal is declared, an unset value comes back as null.
		return (String) eGet(HadoopPackage.Literals.TABLE_COLUMN_ROW__NAME, true);
	}

	@Override
	public void setName(String value) {
		eSet(HadoopPackage.Literals.TABLE_COLUMN_ROW__NAME, value);
	}

	@Override
	public String getType() {
		return (String) eGet(HadoopPackage.Literals.TABLE_COLUMN_ROW__TYPE, true);
	}

	@Override
	public void setType(String value) {
		eSet(HadoopPackage.Literals.TABLE_COLUMN_ROW__TYPE, value);
	}

	@Override
	public String getAdvandedType() {
		return (String) eGet(HadoopPackage.Literals.TABLE_COLUMN_ROW__ADVANDED_TYPE, true);
	}

	@Override
	public void setAdvandedType(String value) {
		eSet(HadoopPackage.Literals.TABLE_COLUMN_ROW__ADVANDED_TYPE, value);
	}

	@Override
	public String getComment() {
		return (String) eGet(HadoopPackage.Literals.TABLE_COLUMN_ROW__COMMENT, true);
	}

	@Override
	public void setComment(String value) {
		eSet(HadoopPackage.Literals.TABLE_COLUMN_ROW__COMMENT, value);
	}

}
