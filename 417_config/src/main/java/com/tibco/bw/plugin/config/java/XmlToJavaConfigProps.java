/*
 * Byte keys for converting XML to Java, numbered 0xC to 0x10 after the inherited 0xB.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface XmlToJavaConfigProps extends JavaPaletteCommonConfigProps
{
	public final static byte JAVA_CLASS = 0xC;
	public final static byte USE_JAVA_SCHEMA = 0xD;
	public final static byte JAVA_SCHEMA_REFERENCE = 0xE;
	public final static byte SCHEMA_CLASS_NAME = 0xF;
	/**
	 * JavaToXMLConfigProps inherits up to here and starts its own keys at 0x11.
	 */
	public final static byte CLASS_LOCATION = 0x10;
}
