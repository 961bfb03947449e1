/*
 * Numbers a field's name, start and end with byte codes from 0x12 (18) through 0x14 (20).
 */
package com.tibco.bw.plugin.config.parse;

import com.tibco.bw.plugin.config.CommonProps;

public interface FieldOffsetConfigProps extends CommonProps {
	public static final byte NAME = (byte) 0x12;

	public static final byte START = (byte) 0x13;

	public static final byte END = (byte) 0x14;
}
