/*
 * Numbers eight data-format settings with consecutive byte codes from 0x0B (11) through 0x12 (18).
 */
package com.tibco.bw.plugin.config.parse;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This class represents the property of DataFormat.
 *
 */
public interface DataFormatConfigProps extends CommonProps {
	/**
	 * FORMAT_TYPE takes the first code, 0x0B; the separator, fill and length settings follow, each
	 * one apart.
	 */
	public static final byte FORMAT_TYPE = (byte) 0x0B;

	public static final byte COL_SEPARATOR = (byte) 0x0C;

	public static final byte COL_SEP_PARSE_RULE = (byte) 0x0D;

	public static final byte LINE_SEPARATOR = (byte) 0x0E;

	public static final byte FILL_CHARACTER = (byte) 0x0F;

	public static final byte FIXED_FORMAT_CONFIG = (byte) 0x10;

	public static final byte LINE_LENGTH = (byte) 0x11;

	public static final byte FILL_WITH = (byte) 0x12;
}
