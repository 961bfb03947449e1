/*
 * Model object for a table's advanced settings: the partitioned flag, several strings, and lists
 * of property and partition-column rows.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object <b>TableAdvanced</b> of the Hadoop shared resource. */
public interface TableAdvanced extends EObject {

	/**
	 * Primitive, so an unset flag reads as false.
	 */
	boolean isPartitioned();

	void setPartitioned(boolean value);

	String getOuputFormat();

	void setOuputFormat(String value);

	String getOwner();

	void setOwner(String value);

	String getInputFormat();

	void setInputFormat(String value);

	String getPermission();

	void setPermission(String value);

	String getGroup();

	void setGroup(String value);

	/**
	 * The table's property rows.
	 */
	EList<TablePropertiesRow> getTableRows();

	/**
	 * Live list of partition columns that PartitionColumnsTable shows and indexes into.
	 */
	EList<PartitionColumnRow> getPartitionRows();

}
