package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

/**
 * A property of an entity configured on the shared resource, built from the configuration maps by
 * ODataResource.traverseProperties.
 */
public class Property {
	private String propertyName;
	private String dataType;
	private boolean nullable;
	private boolean key;

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean key) {
		this.key = key;
	}
}
