/*
 * Model interface for search activities, holding connection, record category, subcategory, search
 * record and endpoint version as strings under feature IDs 0 to 4.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import org.eclipse.emf.ecore.EObject;

public interface SearchAbstractObject extends EObject {
	
	String getSharedConnection();
	
	void setSharedConnection(String value);
	
	String getRecordCategory();
	
	void setRecordCategory(String value);
	
	String getRecordSubCategory();
	
	void setRecordSubCategory(String value);
	
	String getSearchRecord();
	
	void setSearchRecord(String value);
	
	String getEndpointVersion();
	
	void setEndpointVersion(String value);
	
}
