/*
 * Holds one statement read from the input: its SQL text and its bind parameters. sqlString is null
 * when the input element is nil and an empty string when the element is absent, as returned by
 * getInputValueByName. The bind list starts empty.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector.input;

import java.util.ArrayList;
import java.util.List;

public class StatementFields {
	private String sqlString;
	private List<BindFields> bindFields = new ArrayList<BindFields>();

	public String getSqlString() {
		return sqlString;
	}

	public void setSqlString(String sqlString) {
		this.sqlString = sqlString;
	}

	public List<BindFields> getBindFields() {
		return bindFields;
	}

	public void setBindFields(List<BindFields> bindFields) {
		this.bindFields = bindFields;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("StatementFields [sqlString=").append(sqlString).append(", bindFields=")
				.append(bindFields).append("]").toString();
	}

}
