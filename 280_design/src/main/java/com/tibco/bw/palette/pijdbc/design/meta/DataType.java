package com.tibco.bw.palette.pijdbc.design.meta;

/**
 * The data type that a property of the metadata's PropertyListDefinition names in its dataType
 * field: a check box for a boolean, a field-name editor for an array, an index for an enum, text
 * for anything else.
 */
public enum DataType {

	STRING, BOOLEAN, ENUM, ARRAY;

	/** The type of that name, in any case; STRING for a name that is none of them. */
	public static DataType getDataTypeByName(String name) {
		for (DataType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return STRING;
	}
}
