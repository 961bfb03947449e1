package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans;

/**
 * One parameter of a procedure as the database's metadata describes it, with the adapter type it maps to; the parameter kind and the cursor flag are kept as text.
 */
public class ProcedureDbColumn {

	private String colName;
	private String dbType;
	private int dataType;
	private String procParamType;
	private String type;
	private String isCursorColumn;

	public String getColName() {
		return colName;
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getProcParamType() {
		return procParamType;
	}

	public void setProcParamType(String procParamType) {
		this.procParamType = procParamType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsCursorColumn() {
		return isCursorColumn;
	}

	public void setIsCursorColumn(String isCursorColumn) {
		this.isCursorColumn = isCursorColumn;
	}
}
