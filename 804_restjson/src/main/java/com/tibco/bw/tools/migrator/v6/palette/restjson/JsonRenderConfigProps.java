/*
 * Byte keys that the JSON render config adds to the shared JSON base keys, numbered from 0x08 to
 * 0x0A.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson;

public interface JsonRenderConfigProps extends JsonBaseConfigProps {

	
	public static final byte REMOVE_ROOT = 0x08;

	public static final byte	ACTIVITY_INPUT_EDITOR 	= 0x09;

	public static final byte	VALIDATE_INPUT_ENABLE	= 0x0A;

}
