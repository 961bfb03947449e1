/*
 * EMF model type carrying the connection, record category, sub-category, record and endpoint
 * version strings; NetSuiteValidator checks all but the endpoint version.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import org.eclipse.emf.ecore.EObject;

public interface AbstractObject extends EObject {

	String getSharedConnection();

	void setSharedConnection(String sharedConnection);

	String getRecordCategory();

	void setRecordCategory(String recordCategory);

	String getRecordSubCategory();

	void setRecordSubCategory(String recordSubCategory);
	
	String getRecord();

	void setRecord(String record);

	String getNsEndpointVersion();

	void setNsEndpointVersion(String nsEndpointVersion);
}
