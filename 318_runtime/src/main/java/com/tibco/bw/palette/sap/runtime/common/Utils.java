/*
 * Maps a DataType to its XSD type name: BASE64BINARY gives base64Binary, and every other value
 * gives string.
 */
package com.tibco.bw.palette.sap.runtime.common;

public class Utils {
	
	public static String getXSDTypeDefinitionASString(DataType type) {
		if (type == DataType.BASE64BINARY) {
			return "base64Binary";
		}
		else if (type == DataType.STRING) {
			return "string";
		}
		else
			return "string";
	}
	

}
