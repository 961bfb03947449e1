/*
 * Declares the byte property ids 11 to 17. The parse provider switches on these ids to pick each
 * parse setting.
 */
package com.tibco.bw.palette.parse.config;

import com.tibco.bw.config.CommonProps;

public interface ParseDataConfigProps extends CommonProps {

	byte DATA_FORMAT = 11;
	byte INPUT_TYPE = 12;
	byte ENCODING = 13;
	byte SKIP_BLANK_SPACES = 14;
	byte MANUALLY_SPECIFT_START_RECORD = 15;
	byte STRICT_VALIDATION =16;
	byte CONTINUE_ON_ERROR =17;
}
