/*
 * Holds the one key, ALIAS_LIBRARY at 0xB, shared by the Java palette interfaces that extend it,
 * so theirs start at 0xC.
 */
package com.tibco.bw.plugin.config.java;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface JavaPaletteCommonConfigProps extends CommonProps
{
	public final static byte ALIAS_LIBRARY = 0xB;
}
