package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>Table</b> of the Hadoop shared resource. */
public interface Table extends EObject {

	String getName();

	void setName(String value);

	TableConfiguration getTableConfiguration();

	void setTableConfiguration(TableConfiguration value);

	TableAdvanced getTableAdvanced();

	void setTableAdvanced(TableAdvanced value);

}
