/*
 * Byte keys for a Java global instance, following the inherited ALIAS_LIBRARY at 0xB.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface JavaGlobalInstanceConfigProps extends JavaPaletteCommonConfigProps
{
	public final static byte JAVA_CLASS = 0xC;

	/**
	 * No constant here uses 0xD, so the numbering is not contiguous.
	 */
	public final static byte PARAMETER_INPUT = 0xE;
	public final static byte INVOKE_CLEANUP_METHOD = 0xF;
	public final static byte CLEANUP_METHOD = 0x10;
	public final static byte JAVA_METHOD = 0x11;
}
