/*
 * Adds a saved-search string, checked by validateSavedSearch, and an int page size to the search
 * model.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface InvokeSavedSearchRecord extends SearchAbstractObject {

	String getSavedSearches();

	void setSavedSearches(String savedSearches);
	
	int getPageSize();

	void setPageSize(int pageSize);

}
