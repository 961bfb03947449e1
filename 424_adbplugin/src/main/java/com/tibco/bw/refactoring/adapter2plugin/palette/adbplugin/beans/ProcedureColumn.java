/*
 * Pairs a procedure column name with a flag that is true for input columns and false, its default,
 * otherwise.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

public class ProcedureColumn {

	private String colName;
	private boolean isInput;
	
	
	public String getColName() {
		return colName;
	}
	public void setColName(String colName) {
		this.colName = colName;
	}
	public boolean isInput() {
		return isInput;
	}
	public void setInput(boolean isInput) {
		this.isInput = isInput;
	}
}
