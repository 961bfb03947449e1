/*
 * Numbers seven parse settings with byte codes from 0x0B (11) through 0x11 (17).
 */
package com.tibco.bw.plugin.config.parse;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This class represents the property of ParseData.
 *
 */
public interface ParseDataConfigProps extends CommonProps {

	/**
	 * DATAFORMAT has the same code, 0x0B, as in RenderDataConfigProps.
	 */
	public static final byte DATAFORMAT = (byte) 0x0B;

	public static final byte INPUT_TYPE = (byte) 0x0C;

	public static final byte ENCODING = (byte) 0x0D;

	public static final byte SKIP_BlANK_LINES = (byte) 0x0E;

	public static final byte MANUALLY_SPECIFY_START_RECORD = (byte) 0x0F;

	public static final byte STRICT_VALIDATION = (byte) 0x10;

	public static final byte CONTINUE_ON_ERROR = (byte) 0x11;

}
