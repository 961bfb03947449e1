package com.tibco.bw.palette.saphanadb.odata.runtime.output;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of an OData answer: its properties by name, in the output schema's order; a nested
 * record list (a navigation property) is an EntryFeed.
 */
public class Data {

	private Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}
}
