package com.tibco.bw.palette.jde.runtime.xmlquery.model;

/**
 * The input of a list retrieve request: the list handle, the table, and the rows from and to.
 */
public class ListRetriveModel {
	private String handle;
	private String tableName;
	private Integer from;
	private Integer to;

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Integer getFrom() {
		return from;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public Integer getTo() {
		return to;
	}

	public void setTo(Integer to) {
		this.to = to;
	}

}
