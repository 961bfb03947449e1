/*
 * Mutable holder for the OPTIONS block of a custom RPC request: row limit, SQL text, cache flag,
 * package and schema, filled by ReadRPCCustomInputData.processOptionsNode. There, maxRows becomes
 * 0 when the element is missing or empty, and stays null when the ITEM child is nil.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import java.util.ArrayList;
import java.util.List;

public class OptionFields {

	private Integer maxRows;
	private String sql;
	/**
	 * Defaults to false and stays false unless the input text parses as "true".
	 */
	private boolean cache;
	private String procPackage;
	private String schema;
	/**
	 * Starts as an empty list, so callers can append without a null check.
	 */
	private List<InBindsField> inBindsField = new ArrayList<InBindsField>();
	
	
	public List<InBindsField> getInBindsField() {
		return inBindsField;
	}

	public void setInBindsField(List<InBindsField> inBindsField) {
		this.inBindsField = inBindsField;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public boolean isCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}

	public String getProcPackage() {
		return procPackage;
	}

	public void setProcPackage(String procPackage) {
		this.procPackage = procPackage;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	

}
