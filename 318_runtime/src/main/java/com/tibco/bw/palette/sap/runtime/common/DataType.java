/*
 * Lists two data type names, each with a getName string and a schema definition built by Utils,
 * plus a lookup by name that ignores case.
 */
package com.tibco.bw.palette.sap.runtime.common;

public enum DataType {

	BASE64BINARY {
		@Override
		public String getName() {
			return "BASE64BINARY";
		}

		@Override
		public String getXSDTypeDefinition() {
			return Utils.getXSDTypeDefinitionASString(BASE64BINARY);
		}
	},

	STRING {
		@Override
		public String getName() {
			return "STRING";
		}

		@Override
		public String getXSDTypeDefinition() {
			return Utils.getXSDTypeDefinitionASString(STRING);
		}
	};

	public abstract String getName();

	@Deprecated
	public abstract String getXSDTypeDefinition();

	/**
	 * Returns the first constant whose getName matches ignoring case, for example "string" gives
	 * STRING. No match or a null name gives null.
	 */
	public static DataType getDataTypeByName(String name) {
		DataType[] types = DataType.values();
		for (DataType type : types) {
			if (type.getName().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
