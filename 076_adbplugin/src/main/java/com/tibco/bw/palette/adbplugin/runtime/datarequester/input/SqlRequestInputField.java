/*
 * Plain bean that holds a SQL request's input: a list of StatementFields entries and a closure
 * string, with no validation.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import java.util.ArrayList;
import java.util.List;

public class SqlRequestInputField {
	
	/**
	 * Starts as an empty list rather than null, but the setter can replace it with any list,
	 * including null.
	 */
	private List<StatementFields> statementFieldsList = new ArrayList<StatementFields>(); //Multi-StatementFields
	private String closure;
	
	public List<StatementFields> getStatementfieldsList() {
		return statementFieldsList;
	}
	public void setStatementfieldsList(List<StatementFields> statementfieldsList) {
		this.statementFieldsList = statementfieldsList;
	}
	public String getClosure() {
		return closure;
	}
	public void setClosure(String closure) {
		this.closure = closure;
	}
	
	@Override
	public String toString() {
		return "SqlRequestInputField [statementFieldsList=" + statementFieldsList + ", closure=" + closure + "]";
	}	

}
