/*
 * One input row for a table: the table name, its column fields and a list of child rows. Columns
 * are looked up by name, and primary key columns are found through the flag on each field.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator.input;

import java.util.ArrayList;
import java.util.List;

public class TableInputNode 
{
	private String tableName;
	private List<ColumnInputField> inputFieldList;
	private List<TableInputNode> childTableList;

	/**
	 * Both lists start empty rather than null, so callers such as processRootNode can add to them
	 * directly.
	 */
	public TableInputNode(String tableName)
	{
		this.tableName = tableName;
		this.inputFieldList = new ArrayList<>();
		this.childTableList = new ArrayList<>();
	}
	public String getTableName() 
	{
		return tableName;
	}
	public void setTableName(String tableName) 
	{
		this.tableName = tableName;
	}
	public List<ColumnInputField> getInputFieldList() 
	{
		return inputFieldList;
	}
	public void setInputFieldList(List<ColumnInputField> inputFieldList) 
	{
		this.inputFieldList = inputFieldList;
	}
	public List<TableInputNode> getChildTableList() 
	{
		return childTableList;
	}
	public void setChildTableList(List<TableInputNode> childTableList) 
	{
		this.childTableList = childTableList;
	}
	
	/**
	 * The name match ignores case and the first match wins, so getColumn("opcode") finds OPCODE.
	 * Null is returned when no column matches, and a null argument throws NullPointerException.
	 */
	public ColumnInputField getColumn(String columnName) 
	{
		for(ColumnInputField inputField : this.inputFieldList) 
		{
			if(columnName.equalsIgnoreCase(inputField.getColumnName())) 
			{
				return inputField;
			}
		}
		return null;
	}
	
	/**
	 * This is true only if some field was marked with setPrimaryKey(true); rows built by
	 * ReadInputData never set that flag.
	 */
	public boolean hasPrimaryKey() 
	{
		for(ColumnInputField inputField : this.inputFieldList) 
		{
			if(inputField.isPrimaryKey())
			{
				return true;
			}
		}
		return false;
	}
	
	public List<ColumnInputField> getPrimaryKeyColumns() 
	{
		List<ColumnInputField> primaryKeyColumns = new ArrayList<>();
		for(ColumnInputField inputField : inputFieldList) 
		{
			if(inputField.isPrimaryKey()) 
			{
				primaryKeyColumns.add(inputField);
			}
		}
		return primaryKeyColumns;
	}

	@Override
	public String toString() {
		return "TableInputNode [tableName=" + tableName + ", inputFieldList=" + inputFieldList + ", childTableList="
				+ childTableList + "]";
	}
	
}
