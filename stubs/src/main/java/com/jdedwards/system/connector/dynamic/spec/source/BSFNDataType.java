// Stand-in for the JD Edwards connector's business function parameter type: only what the project calls.
package com.jdedwards.system.connector.dynamic.spec.source;

public class BSFNDataType {

	private final String typeName;

	BSFNDataType(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}
}
