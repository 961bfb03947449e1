/*
 * Plain holder of a name and an exception table name, with no logic beyond its getters and
 * setters.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

public class DBBulkDataLoader {

	private String name;

	private String exceptionTableName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExceptionTableName() {
		return exceptionTableName;
	}

	public void setExceptionTableName(String exceptionTableName) {
		this.exceptionTableName = exceptionTableName;
	}

}
