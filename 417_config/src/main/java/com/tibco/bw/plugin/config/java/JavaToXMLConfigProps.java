/*
 * Byte keys extending the XML-to-Java keys, which end at 0x10, so these continue at 0x11.
 */
package com.tibco.bw.plugin.config.java;

public abstract interface JavaToXMLConfigProps extends XmlToJavaConfigProps
{
	public final static byte CONSTRUCT_DECLARED_CLASS = 0x11;
	public final static byte CACHE_CONSTRUCTED_CLASS = 0x12;
}
