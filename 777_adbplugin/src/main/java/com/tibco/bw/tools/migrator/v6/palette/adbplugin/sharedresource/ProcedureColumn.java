/*
 * Holds one stored-procedure column as a mutable pair: its name and whether it is an input. These
 * stay null and false until the setters run.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource;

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
