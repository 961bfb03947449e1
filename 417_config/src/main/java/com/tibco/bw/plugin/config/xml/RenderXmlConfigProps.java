/*
 * Byte keys for rendering output, each one above the last, running from OUTPUT_STYLE 11 through
 * ENCODING 15.
 */
package com.tibco.bw.plugin.config.xml;

import com.tibco.bw.plugin.config.CommonProps;

public interface RenderXmlConfigProps extends CommonProps {
	public static final byte	OUTPUT_STYLE		     	= 11;
	public static final byte    VALIDATE_INPUT              = (byte) (OUTPUT_STYLE + 1);
	public static final byte	FORMAT_USING_DEFAULT_NAMESPACE_PREFIX		= (byte) ( VALIDATE_INPUT + 1 );
	public static final byte	CDATA_SECTIONS				= (byte) ( FORMAT_USING_DEFAULT_NAMESPACE_PREFIX + 1 );
	/**
	 * ENCODING here is 15 while the write-data ENCODING is 14: they share a name but sit in
	 * separate interfaces with different values.
	 */
	public static final byte	ENCODING				    = (byte) ( CDATA_SECTIONS + 1 );
}
