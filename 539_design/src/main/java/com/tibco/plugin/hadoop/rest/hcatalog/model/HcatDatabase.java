/*
 * Holds WebHCat's description of one database, which is filled by DBHelper.getDB from the JSON
 * answer.
 */
package com.tibco.plugin.hadoop.rest.hcatalog.model;

import java.util.Map;

/**
 * A database as WebHCat describes it: its location, comment and parameters.
 */
public class HcatDatabase {

	private String location;

	private String comment;

	/**
	 * DBHelper.getDB always sets this to a LinkedHashMap, which may be empty, so the keys keep the
	 * answer's order.
	 */
	private Map<String, String> params;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
