/*
 * Plain bean that describes one statement in a request: its SQL text, an optional row limit, a
 * closure string and its list of BindFields values.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import java.util.ArrayList;
import java.util.List;

public class StatementFields {
	
	private Integer maxRows;
	private String sqlString;
	private String closure;
	/**
	 * Starts as an empty list; the setter can replace it with any list, including null.
	 */
	private List<BindFields> bindFields = new ArrayList<BindFields>(); //Multi-BindFields

	/**
	 * A row limit that was never set reads as 0 here, while toString still prints the stored null.
	 */
	public int getMaxRows() {
		return maxRows == null ? 0 : maxRows;
	}
	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}
	public String getSqlString() {
		return sqlString;
	}
	public void setSqlString(String sqlString) {
		this.sqlString = sqlString;
	}
	
	public String getClosure() {
		return closure;
	}
	public void setClosure(String closure) {
		this.closure = closure;
	}
	public List<BindFields> getBindFields() {
		return bindFields;
	}
	public void setBindFields(List<BindFields> bindFields) {
		this.bindFields = bindFields;
	}
	
	@Override
	public String toString() {
		return "StatementFields [maxRows=" + maxRows + ", sqlString=" + sqlString + ", closure=" + closure + ", bindFields=" + bindFields + "]";
	}	

}
