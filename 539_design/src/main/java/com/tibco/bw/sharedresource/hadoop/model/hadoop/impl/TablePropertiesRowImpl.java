package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TablePropertiesRow;

/**
 * An implementation of the model object <b>TablePropertiesRow</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class TablePropertiesRowImpl extends EObjectImpl implements TablePropertiesRow {

	protected TablePropertiesRowImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.TABLE_PROPERTIES_ROW;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features are delegated.
		return 0;
	}

	@Override
	public String getName() {
		return (String) eGet(HadoopPackage.Literals.TABLE_PROPERTIES_ROW__NAME, true);
	}

	@Override
	public void setName(String value) {
		eSet(HadoopPackage.Literals.TABLE_PROPERTIES_ROW__NAME, value);
	}

	@Override
	public String getValue() {
		return (String) eGet(HadoopPackage.Literals.TABLE_PROPERTIES_ROW__VALUE, true);
	}

	@Override
	public void setValue(String value) {
		eSet(HadoopPackage.Literals.TABLE_PROPERTIES_ROW__VALUE, value);
	}

}
