package com.tibco.bw.sharedresource.adbplugin.runtime;

/**
 * One parameter entry of a Procedure. Fields are unchecked and start null or false.
 */
public class ProcedureRow {
	
	private String name;
	private String type;
	private String dbType;
	/**
	 * False until set.
	 */
	private boolean use;
	private String procParamType;
	/**
	 * Held as a String, not a boolean, so any text passes through unchanged.
	 */
	private String isCursorColumn;

	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the dbType
	 */
	public String getDbType() {
		return dbType;
	}
	/**
	 * @param dbType the dbType to set
	 */
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}
	/**
	 * @return the use
	 */
	public boolean isUse() {
		return use;
	}
	/**
	 * @param use the use to set
	 */
	public void setUse(boolean use) {
		this.use = use;
	}
	/**
	 * @return the procParamType
	 */
	public String getProcParamType() {
		return procParamType;
	}
	/**
	 * @param procParamType the procParamType to set
	 */
	public void setProcParamType(String procParamType) {
		this.procParamType = procParamType;
	}
	/**
	 * @return the isCursorColumn
	 */
	public String getIsCursorColumn() {
		return isCursorColumn;
	}
	/**
	 * @param isCursorColumn the isCursorColumn to set
	 */
	public void setIsCursorColumn(String isCursorColumn) {
		this.isCursorColumn = isCursorColumn;
	}
}
