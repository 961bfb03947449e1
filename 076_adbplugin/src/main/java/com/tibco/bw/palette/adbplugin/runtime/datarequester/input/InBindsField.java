/*
 * Holds one input bind for a stored-procedure call: the procedure row's name, the value read from
 * the input XML, its database and XSD type names, and its parameter kind. ReadRPCCustomInputData
 * creates one per procedure row and appends it to the RequestInputField it returns. columnValue is
 * null when the input element carried xsi:nil.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

public class InBindsField {
	private String columnName;
	private String columnValue;
	private String dbDataType;
	private String xsdType;
	private String procParamType;
	
	
	/**
	 * All five values are taken as given, so any of them may be null.
	 */
	public InBindsField(String columnName, String columnValue, String dbDataType, String xsdType, String procParamType) {
		this.columnName = columnName;
		this.columnValue = columnValue;
		this.dbDataType = dbDataType;
		this.xsdType = xsdType;
		this.procParamType = procParamType;
	}
	
	public String getProcParamType() {
		return procParamType;
	}

	public void setProcParamType(String procParamType) {
		this.procParamType = procParamType;
	}

	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getColumnValue() {
		return columnValue;
	}
	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}
	public String getDbDataType() {
		return dbDataType;
	}
	public void setDbDataType(String dbDataType) {
		this.dbDataType = dbDataType;
	}
	public String getXsdType() {
		return xsdType;
	}
	public void setXsdType(String xsdType) {
		this.xsdType = xsdType;
	}
	
	

	@Override
	public String toString() {
		return "InBindsField [columnName=" + columnName + ", columnValue="
				+ columnValue + ", dbDataType=" + dbDataType + ", xsdType="
				+ xsdType + ", procParamType=" + procParamType + "]";
	}
	
	
}
