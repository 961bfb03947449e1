/*
 * Holds one row of the aggregate table: a field name and the aggregate function applied to it,
 * both mutable strings that GroupByEditorTab shows and edits.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

public class AggrData {
	String fieldName;
	String aggrFunciton;
	
	public AggrData(String fieldName,String aggrFunciton) {
		this.fieldName = fieldName;
		this.aggrFunciton = aggrFunciton;
	}
	public AggrData() {
		
	}

	public String getAggrFunciton() {
		return aggrFunciton;
	}

	public void setAggrFunciton(String aggrFunciton) {
		this.aggrFunciton = aggrFunciton;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}	
	
}
