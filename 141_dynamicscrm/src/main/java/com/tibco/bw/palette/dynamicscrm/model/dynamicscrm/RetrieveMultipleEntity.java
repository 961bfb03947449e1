/*
 * Adds a retrieve-type string and a pagination flag to the shared CRM object, each with a getter
 * and setter.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

/** The model object '<em><b>RetrieveMultipleEntity</b></em>'. */
public interface RetrieveMultipleEntity extends AbstractDynamicsCRMObject {
	String getRetrieveType();

	void setRetrieveType(String value);

	boolean isUsePagination();

	void setUsePagination(boolean value);
}
