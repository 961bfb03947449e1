/*
 * Lists OData system query options, each holding the literal query-parameter name that getName
 * returns, such as "$top".
 */
package com.tibco.bw.palette.odata.design;

public enum OptionType {
	COUNT("$count"),
	SKIP("$skip"),
	TOP("$top"),
	FITLER("$filter"),
	ORDERBY("$orderby"),
	SELECT("$select"),
	EXPAND("$expand"),
	INLINE_COUNT("$inlinecount");
	
	private String name;
	OptionType(String name){
		this.name =name;
	}
	public String getName() {
		return name;
	}
	
	
}
