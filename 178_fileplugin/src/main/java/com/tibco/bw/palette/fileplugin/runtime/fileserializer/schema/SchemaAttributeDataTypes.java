package com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema;

/**
 * This enum contains the list of data types used for serialization
 */
public enum SchemaAttributeDataTypes {
	/**
	 * Null
	 */
	NULL("null"),
	/**
	 * String
	 */
	STRING("string"),
	/**
	 * 8 bit Integer
	 */
	I1("i1"),
	/**
	 * 16 bit Integer
	 */
	I2("i2"),
	/**
	 * 32 bit Integer 
	 */
	I4("i4"),
	/**
	 * 64 bit Integer
	 */
	I8("i8"),
	/**
	 * Unsigned 8 bit Integer
	 */
	UI1("ui1"),
	/**
	 * Unsigned 16 bit Integer
	 */
	UI2("ui2"),
	/**
	 * Unsigned 32 bit Integer
	 */
	UI4("ui4"),
	/**
	 * Unsigned 64 bit Integer
	 */
	UI8("ui8"),
	/**
	 * 32 bit Real
	 */
	R4("r4"),
	/**
	 * 64 bit Double
	 */
    R8("r8"),
    /**
	 * Date Time
	 */
	DATE("dateTime");
	
	private final String description;
	
	private SchemaAttributeDataTypes(String desc) {
		description = desc;
	}
	
	public String description() {
		return description;
	}
	
	/**
	 * Matches on the description text, ignoring case, and returns NULL for any unmatched or null
	 * input, so callers never get null back.
	 */
	public static SchemaAttributeDataTypes getDataType(String dataType) {
		for (SchemaAttributeDataTypes attributeDataType : SchemaAttributeDataTypes.values()) {
			// Matching uses the description, not the constant name: "DATETIME" gives DATE but
			// "date" gives NULL.
			if (attributeDataType.description.equalsIgnoreCase(dataType)) {
				return attributeDataType;
			}
		}
		return NULL;
	}
}
