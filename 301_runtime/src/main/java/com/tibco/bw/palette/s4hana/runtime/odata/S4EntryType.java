package com.tibco.bw.palette.s4hana.runtime.odata;

import java.util.ArrayList;
import java.util.List;

/**
 * The shape of an entity in the activity's output schema: the names of its simple properties and,
 * for each complex (navigation) element, a node of its own. The handlers write only what it names.
 */
public class S4EntryType {

	private String name;
	private List<String> properties = new ArrayList<String>();
	private List<S4EntryType> navigationProperties = new ArrayList<S4EntryType>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getProperties() {
		return properties;
	}

	public List<S4EntryType> getNavigationProperties() {
		return navigationProperties;
	}
}
