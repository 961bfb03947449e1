package com.tibco.bw.palette.jde.runtime.xmlquery.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One real-time event read from the event XML: its name and its fields.
 */
public class RealTimeEventModel {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The event's fields by element name; empty elements are left out. */
	private Map<String, Object> results = new HashMap<String, Object>();

	public Map<String, Object> getResults() {
		return results;
	}
}
