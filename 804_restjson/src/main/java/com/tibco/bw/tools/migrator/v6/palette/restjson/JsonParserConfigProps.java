/*
 * Byte keys that the JSON parser config adds to the shared JSON base keys.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson;

public interface JsonParserConfigProps extends JsonBaseConfigProps {

	
	public static final byte VALIDATE_OUTPUT_ENABLE = 0x05;
	
	public static final byte	ACTIVITY_OUTPUT_EDITOR 	= 0x07;
}
