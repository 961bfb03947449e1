/*
 * Represents one row of one table in the merger input: its table name, column fields, nested child
 * rows, tracking ID and error text. The constructor starts both lists empty, so the getters return
 * live lists that ReadInputData fills by addAll; tracking ID and error text stay null until set.
 * Lookup helpers scan the field list in order.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger.input;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableInputNode {
	private String tableName;
	private List<ColumnInputField> inputFieldList;
	private List<TableInputNode> childTableList;
	private String errorText;
	private String trackingId;

	/**
	 * Both lists are created here and stay non-null unless a setter replaces them with null.
	 */
	public TableInputNode(String tableName) {
		this.tableName = tableName;
		this.inputFieldList = new ArrayList<ColumnInputField>();
		this.childTableList = new ArrayList<TableInputNode>();
	}
	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}
	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	/**
	 * @return the inputFieldList
	 */
	public List<ColumnInputField> getInputFieldList() {
		return inputFieldList;
	}
	/**
	 * @param inputFieldList the inputFieldList to set
	 */
	public void setInputFieldList(List<ColumnInputField> inputFieldList) {
		this.inputFieldList = inputFieldList;
	}
	/**
	 * @return the childTableList
	 */
	public List<TableInputNode> getChildTableList() {
		return childTableList;
	}
	/**
	 * @param childTableList the childTableList to set
	 */
	public void setChildTableList(List<TableInputNode> childTableList) {
		this.childTableList = childTableList;
	}
	
	/**
	 * The name match ignores case and returns the first field found, or null when none matches;
	 * "id" finds a field named "ID".
	 */
	public ColumnInputField getColumn(String columnName){
		Iterator iterator = inputFieldList.iterator();
		
		while(iterator.hasNext()){
			ColumnInputField inputField = (ColumnInputField)iterator.next();
			if(columnName.equalsIgnoreCase(inputField.getColumnName())){
				return inputField;
			}
		}
		
		return null;
	}
	
	/**
	 * True when any field carries the primary-key flag; an empty field list gives false.
	 */
	public boolean hasPrimaryKey(){
		Iterator iterator = inputFieldList.iterator();
		
		while(iterator.hasNext()){
			ColumnInputField inputField = (ColumnInputField)iterator.next();
			if(inputField.isPrimaryKey()){
				return true;
			}
		}
		
		return false;
	}
	
	public List<ColumnInputField> getPrimaryKeyColumns(){
		// A new list in field order; changing it does not change this node's fields, though the
		// field objects are shared.
		List<ColumnInputField> primaryKeyColumns = new ArrayList<ColumnInputField>();
		for(ColumnInputField inputField: inputFieldList){
			if(inputField.isPrimaryKey()){
				primaryKeyColumns.add(inputField);
			}
		}
		
		return primaryKeyColumns;
	}
	/**
	 * @return the errorText
	 */
	public String getErrorText() {
		return errorText;
	}
	/**
	 * @param errorText the errorText to set
	 */
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
	@Override
	public String toString() {
		// Child nodes print recursively through their own toString, so large trees give long text.
		return "TableInputNode [tableName=" + tableName + ", inputFieldList="
				+ inputFieldList + ", childTableList=" + childTableList
				+ ", errorText=" + errorText + ", trackingId=" + trackingId
				+ "]";
	}
	/**
	 * @return the trackingId
	 */
	public String getTrackingId() {
		return trackingId;
	}
	/**
	 * @param trackingId the trackingId to set
	 */
	public void setTrackingId(String trackingId) {
		this.trackingId = trackingId;
	}

}
