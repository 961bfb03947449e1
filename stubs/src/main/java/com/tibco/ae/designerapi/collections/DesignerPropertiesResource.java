// Stand-in for the older designer's property list resource: named string values that a form edits (the designer is not here).
package com.tibco.ae.designerapi.collections;

import com.tibco.ae.designerapi.AEResource;

import java.util.Properties;

public class DesignerPropertiesResource extends AEResource {

	private final Properties properties = new Properties();

	public String getResourceType() {
		return "ae.designerapi.collections.DesignerPropertiesResource";
	}

	public void setValue(String property, String value) {
		if (value == null) {
			properties.remove(property);
		} else {
			properties.setProperty(property, value);
		}
	}

	public String getValue(String property) {
		return properties.getProperty(property);
	}

	public String getProperty(String property) {
		return properties.getProperty(property);
	}

	public Properties getProperties() {
		return properties;
	}

	public void clear() {
		properties.clear();
	}
}
