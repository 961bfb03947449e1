/*
 * Model object for one HCatalog database: its descriptive strings plus lists of its property rows
 * and its tables.
 */
package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object <b>Database</b> of the Hadoop shared resource. */
public interface Database extends EObject {

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	String getLocation();

	void setLocation(String value);

	String getComment();

	void setComment(String value);

	/**
	 * The live model list that DatabasePropertiesTable shows and indexes into.
	 */
	EList<DatabasePropertiesRow> getRows();

	EList<Table> getTables();

}
