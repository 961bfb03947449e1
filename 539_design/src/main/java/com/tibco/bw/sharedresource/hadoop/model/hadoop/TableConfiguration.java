package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object <b>TableConfiguration</b> of the Hadoop shared resource. */
public interface TableConfiguration extends EObject {

	String getDescription();

	void setDescription(String value);

	String getComment();

	void setComment(String value);

	String getLocation();

	void setLocation(String value);

	EList<TableColumnRow> getRows();

}
