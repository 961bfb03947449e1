/*
 * Mutable holder for one input column: its name and string value, a database type and an XSD type,
 * two key flags, a mode, and a map of subfield types. ReadInputData fills both type fields with
 * the same column type and builds one instance per used column, plus one for OPCODE.
 * DataUpdatorOutputUtil later reads the OPCODE value through TableInputNode.getColumn.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator.input;

import java.util.HashMap;
import java.util.Map;

public class ColumnInputField 
{
	private String columnName;
	private String columnValue;
	/**
	 * The constructor does not set this flag, so it stays false until setPrimaryKey is called;
	 * hasPrimaryKey and getPrimaryKeyColumns in TableInputNode depend on it.
	 */
	private boolean isPrimaryKey;
	private String dbDataType;
	private String xsdType;
	private String joinTo;
	private boolean userKey;
	private boolean useKey;
	private String mode;
	
	/**
	 * Starts as an empty map. setSubFieldTypeMap stores the given reference, and a null map would
	 * make toString throw NullPointerException.
	 */
	Map<String, String> subFieldTypeMap = new HashMap<>();
	
	/**
	 * The constructor takes useKey before userKey, which is the reverse of the field order, so
	 * callers must pass the two flags in parameter order; joinTo and isPrimaryKey are left unset.
	 */
	public ColumnInputField(String columnName, String columnValue,
			String dbDataType, String xsdType, boolean useKey, boolean userKey, String mode) {
		super();
		this.columnName = columnName;
		this.columnValue = columnValue;
		this.dbDataType = dbDataType;
		this.xsdType = xsdType;
		this.useKey = useKey;
		this.userKey = userKey;
		this.mode = mode;
	}
	public String getXsdType() 
	{
		return xsdType;
	}
	public void setXsdType(String xsdType) 
	{
		this.xsdType = xsdType;
	}
	public String getJoinTo() 
	{
		return joinTo;
	}
	public void setJoinTo(String joinTo) 
	{
		this.joinTo = joinTo;
	}
	public boolean isUserKey() 
	{
		return userKey;
	}
	public void setUserKey(boolean userKey) 
	{
		this.userKey = userKey;
	}
	public boolean isUseKey() 
	{
		return useKey;
	}
	public void setUseKey(boolean useKey) 
	{
		this.useKey = useKey;
	}
	public String getColumnName() 
	{
		return columnName;
	}
	public void setColumnName(String columnName) 
	{
		this.columnName = columnName;
	}
	public String getColumnValue() 
	{
		return columnValue;
	}
	public void setColumnValue(String columnValue) 
	{
		this.columnValue = columnValue;
	}
	public boolean isPrimaryKey() 
	{
		return isPrimaryKey;
	}
	public void setPrimaryKey(boolean isPrimaryKey) 
	{
		this.isPrimaryKey = isPrimaryKey;
	}
	public String getDbDataType() 
	{
		return dbDataType;
	}
	public void setDbDataType(String dbDataType) 
	{
		this.dbDataType = dbDataType;
	}	
	public void setMode(String pMode) 
	{
		this.mode = pMode;
	}
	public String getMode() 
	{
		return mode;
	}
	public void setSubFieldTypeMap(Map<String, String> pTypeMap) 
	{
		this.subFieldTypeMap = pTypeMap;
	}
	public Map<String, String> getSubFieldTypeMap() 
	{
		return this.subFieldTypeMap;
	}
	@Override
	public String toString() {
		return "ColumnInputField [columnName=" + columnName + ", columnValue=" + columnValue + ", isPrimaryKey="
				+ isPrimaryKey + ", dbDataType=" + dbDataType + ", xsdType=" + xsdType + ", joinTo=" + joinTo
				+ ", userKey=" + userKey + ", useKey=" + useKey + ", mode=" + mode + ", subFieldTypeMap=" + subFieldTypeMap.toString() + "]";
	}	

}
