/*
 * Byte keys for a Java event source, built directly on CommonProps and numbered 0xB to 0x15.
 */
package com.tibco.bw.plugin.config.java;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JavaEventSourceConfigProps extends CommonProps
{
	public final static byte USE_EXTERNAL_CLASS = 0xB;
	public final static byte JAVA_GLOBAL_INSTANCE = 0xC;
	public final static byte CONVERT_OUTPUT_OBJECT_TO_XML = 0xD;
	public final static byte SEQUENCING_KEY = 0xE;
	public final static byte CUSTOM_ID = 0xF;
	/**
	 * ALIAS_LIBRARY is 0x10 here, not the 0xB it has in the palette base interface, since this
	 * interface does not extend that one.
	 */
	public final static byte ALIAS_LIBRARY = 0x10;
	public final static byte JAVA_CLASS = 0x11;
	public final static byte INIT_METHOD_NAME = 0x12;
	public final static byte INIT_METHOD_PARAMETERS = 0x13;
	public final static byte CLASS_LOCATION = 0x14;
	public final static byte SOURCE_CODE = 0x15;
}
