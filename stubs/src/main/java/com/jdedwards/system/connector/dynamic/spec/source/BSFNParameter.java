// Stand-in for the JD Edwards connector's business function parameter: only what the project calls.
package com.jdedwards.system.connector.dynamic.spec.source;

public class BSFNParameter {

	private final String name;
	private final BSFNDataType dataType;

	BSFNParameter(String name, String typeName) {
		this.name = name;
		this.dataType = new BSFNDataType(typeName);
	}

	public String getName() {
		return name;
	}

	public BSFNDataType getDataType() {
		return dataType;
	}
}
