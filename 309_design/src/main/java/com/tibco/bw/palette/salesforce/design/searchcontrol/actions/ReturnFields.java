/*
 * Mutable pair of an object name and its query for one returned-object row; the no-argument form
 * leaves both null until a cell editor sets them.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

public class ReturnFields {
	
	private String objectName;
	
	private String objectQuery;
	
	public ReturnFields(){}
	
	public ReturnFields(String objectName,String objectQuery){
		this.objectName = objectName;
		this.objectQuery = objectQuery;
	}
	
	public String getObjectName() {
		return objectName;
	}
	public String getObjectQuery() {
		return objectQuery;
	}
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	public void setObjectQuery(String objectQuery) {
		this.objectQuery = objectQuery;
	}
	

}
