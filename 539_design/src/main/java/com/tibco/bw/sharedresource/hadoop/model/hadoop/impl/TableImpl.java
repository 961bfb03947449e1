package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableAdvanced;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableConfiguration;

/**
 * An implementation of the model object <b>Table</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class TableImpl extends EObjectImpl implements Table {

	protected TableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.TABLE;
	}

	@Override
	protected int eStaticFeatureCount() {
		// All features are delegated.
		return 0;
	}

	@Override
	public String getName() {
		return (String) eGet(HadoopPackage.Literals.TABLE__NAME, true);
	}

	@Override
	public void setName(String value) {
		eSet(HadoopPackage.Literals.TABLE__NAME, value);
	}

	@Override
	public TableConfiguration getTableConfiguration() {
		return (TableConfiguration) eGet(HadoopPackage.Literals.TABLE__TABLE_CONFIGURATION, true);
	}

	@Override
	public void setTableConfiguration(TableConfiguration value) {
		eSet(HadoopPackage.Literals.TABLE__TABLE_CONFIGURATION, value);
	}

	@Override
	public TableAdvanced getTableAdvanced() {
		return (TableAdvanced) eGet(HadoopPackage.Literals.TABLE__TABLE_ADVANCED, true);
	}

	@Override
	public void setTableAdvanced(TableAdvanced value) {
		eSet(HadoopPackage.Literals.TABLE__TABLE_ADVANCED, value);
	}

}
