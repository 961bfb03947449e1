package com.tibco.bw.palette.ariba.runtime.output;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of an Ariba answer: its properties by name, in the output schema's order; a nested
 * record list is an AribaEntryFeed.
 */
public class AribaData {

	private Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}
}
