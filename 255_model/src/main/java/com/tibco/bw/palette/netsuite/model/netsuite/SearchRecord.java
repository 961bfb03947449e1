/*
 * Adds a string record type and an int page size, as feature IDs 5 and 6.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface SearchRecord extends SearchAbstractObject {
	
	String getRecordType();
	
	void setRecordType(String value);
	
	int getPagesize();
	
	void setPagesize(int value);
	
}
