/*
 * Byte keys for invoking a Java method, numbered without gaps from 0xC to 0x16 after the inherited
 * ALIAS_LIBRARY at 0xB.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface JavaMethodConfigProps extends JavaPaletteCommonConfigProps
{
	/**
	 * JAVA_CLASS is 0xC in each palette interface that defines it.
	 */
	public final static byte JAVA_CLASS = 0xC;
	public final static byte JAVA_GLOBAL_INSTANCE = 0xD;
	public final static byte JAVA_METHOD = 0xE;
	public final static byte CONSTRUCT_DECLARED_CLASS = 0xF;
	public final static byte CACHE_CONSTRUCTED_CLASS = 0x10;
	public final static byte INVOKE_CLEANUP_METHOD = 0x11;
	public final static byte CLEANUP_METHOD = 0x12;
	public final static byte CLASS_LOCATION = 0x13;
	public final static byte METHOD_PARAMETERS = 0x14;
	public final static byte METHOD_RETURN = 0x15;
	public final static byte IS_CONSTRUCTOR = 0x16;
}
