package com.tibco.bw.tools.migrator.v6.palette.restjson;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * Property ids shared by the JSON parser and renderer; the subinterfaces use other values, so no
 * id collides.
 */
public interface JsonBaseConfigProps extends CommonProps {

	// Refer Parser/Renderer for the actual attributes based on this. 
	public static final byte SCHEMA_TYPE	= 0x01;
	
	public static final byte POJO_JAR_PATH  = 0x02;
	
	public static final byte ROOT_CLASS  	= 0x03;
	
	public static final byte BADGERFISH_CHECK  = 0x04;

	/**
	 * 0x05 belongs to the parser's validate flag, so this id skips to 0x06.
	 */
	public static final byte POJO_BYTES	= 0x06;
}
