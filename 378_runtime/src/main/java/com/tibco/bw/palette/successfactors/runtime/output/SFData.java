package com.tibco.bw.palette.successfactors.runtime.output;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of a SuccessFactors answer: its properties by name, in the output schema's order; a nested
 * record list is an SFEntryFeed.
 */
public class SFData {

	private Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}
}
