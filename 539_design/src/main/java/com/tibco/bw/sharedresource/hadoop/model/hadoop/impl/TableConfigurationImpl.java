/*
 * Implements the model's table configuration, which is a description, a comment, a location and a
 * list of column rows. No feature lives in a Java field: every getter and setter passes the
 * feature's literal from HadoopPackage to EObjectImpl's reflective eGet or eSet, which keep the
 * values in the object's settings.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableConfiguration;

/**
 * An implementation of the model object <b>TableConfiguration</b>, with reflective feature delegation: its own
 * features are kept in the object's settings and read and written through eGet and eSet.
 */
public class TableConfigurationImpl extends EObjectImpl implements TableConfiguration {

	protected TableConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HadoopPackage.Literals.TABLE_CONFIGURATION;
	}

	/**
	 * With a count of zero, every feature of TABLE_CONFIGURATION is handled reflectively by
	 * EObjectImpl, none through generated switch cases on a field index.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// All features are delegated.
		return 0;
	}

	@Override
	public String getDescription() {
		// The true argument asks eGet to resolve proxies; the result is cast because eGet returns
		// Object.
		return (String) eGet(HadoopPackage.Literals.TABLE_CONFIGURATION__DESCRIPTION, true);
	}

	@Override
	public void setDescription(String value) {
		eSet(HadoopPackage.Literals.TABLE_CONFIGURATION__DESCRIPTION, value);
	}

	@Override
	public String getComment() {
		return (String) eGet(HadoopPackage.Literals.TABLE_CONFIGURATION__COMMENT, true);
	}

	@Override
	public void setComment(String value) {
		eSet(HadoopPackage.Literals.TABLE_CONFIGURATION__COMMENT, value);
	}

	@Override
	public String getLocation() {
		return (String) eGet(HadoopPackage.Literals.TABLE_CONFIGURATION__LOCATION, true);
	}

	@Override
	public void setLocation(String value) {
		eSet(HadoopPackage.Literals.TABLE_CONFIGURATION__LOCATION, value);
	}

	/**
	 * There is no setter for rows: eGet returns the many-valued feature's own EList, so callers
	 * add, remove and reorder column rows on that list and change the model directly.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public EList<TableColumnRow> getRows() {
		return (EList<TableColumnRow>) eGet(HadoopPackage.Literals.TABLE_CONFIGURATION__ROWS, true);
	}

}
