package com.tibco.bw.palette.salesforce.design.querycontrol;

/** POJO class representing a OrderBy row - field and order by which the SOQL query is ordered
 **/
public class OrderBy {
	
	/**
	 * Enum representing valid Order By types (order)
	 **/
	public enum orderBy{
		ASCENDING,
		DESCENDING
	}
	
	/**
	 * Kept as a plain string, not the orderBy enum. The Order column shows it exactly as stored.
	 */
	String orderByType;
	String fieldName;
	
	public String getOrderByType() {
		return orderByType;
	}
	public void setOrderByType(String orderByType) {
		this.orderByType = orderByType;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
}
