/*
 * Byte keys for a Java code setting, starting at 0xC because the parent interface holds
 * ALIAS_LIBRARY at 0xB.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface JavaCodeConfigProps extends JavaPaletteCommonConfigProps
{
	public final static byte INPUT_PARAMETERS = 0xC;
	public final static byte OUTPUT_PARAMETERS = 0xD;
	public final static byte CLASS_LOCATION = 0xE;
	public final static byte SOURCE_CODE = 0xF;
	
}
