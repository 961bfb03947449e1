/*
 * Mutable holder for one search-term row, pairing a preceding condition with the term text; the
 * no-argument form leaves both null until set.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

public class SearchTerm {
	
	private String preCond;
	
	private String searchTerm;
	
	public SearchTerm(){}
	
	public SearchTerm(String cond,String term){
		this.preCond = cond;
		this.searchTerm = term;
	}

	public String getPreCond() {
		return preCond;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public void setPreCond(String preCond) {
		this.preCond = preCond;
	}

	public void setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
	}
	
	

}
