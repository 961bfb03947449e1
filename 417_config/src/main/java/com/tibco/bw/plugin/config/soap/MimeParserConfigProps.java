/*
 * Byte codes 11 to 13 for input style, output style and the strict parsing error flag.
 */
package com.tibco.bw.plugin.config.soap;

import com.tibco.bw.plugin.config.CommonProps;

public interface MimeParserConfigProps extends CommonProps {

	public final static byte INPUT_STYLE = 11;
	public final static byte OUTPUT_STYLE = 12;
	public final static byte GENERATE_STRICT_PARSING_ERRORS = 13;
	
}
