/*
 * Carries the statements read from the input XML. The list starts empty, so a request with no
 * statements yields an empty list rather than null. The setter stores the given list itself, not a
 * copy.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector.input;

import java.util.ArrayList;
import java.util.List;

public class SqlRequestInputField {
	private List<StatementFields> statementFieldsList = new ArrayList<StatementFields>();

	public List<StatementFields> getStatementfieldsList() {
		return statementFieldsList;
	}

	public void setStatementfieldsList(List<StatementFields> statementfieldsList) {
		this.statementFieldsList = statementfieldsList;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("SqlRequestInputField [statementFieldsList=").append(statementFieldsList)
				.append("]").toString();
	}

}
