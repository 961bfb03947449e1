/*
 * Byte keys for parsing: INPUT_STYLE is 11 and VALIDATE_OUTPUT follows at 12.
 */
package com.tibco.bw.plugin.config.xml;

import com.tibco.bw.plugin.config.CommonProps;

public interface ParseXmlConfigProps extends CommonProps {

	public static final byte	INPUT_STYLE		     	= 11;
	public static final byte	VALIDATE_OUTPUT			= (byte) ( INPUT_STYLE + 1 );

}
