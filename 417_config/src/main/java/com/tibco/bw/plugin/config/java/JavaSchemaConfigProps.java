/*
 * Byte keys for a Java schema, after the inherited ALIAS_LIBRARY at 0xB.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface JavaSchemaConfigProps extends JavaPaletteCommonConfigProps
{
	public final static byte JAVA_CLASS = 0xC;
	
	public final static byte SCHEMA_NAMESPACE = 0xD;
}
