/*
 * Byte ids 1 to 9, without gaps, each naming one data format setting.
 */
package com.tibco.bw.sharedresource.dataformat.config;

/**
 *    The data format configuration ids.
 */
public interface DataFormatConfigurationIDs {

	//DataFormat
	final public byte FORMAT_TYPE = 1;
	final public byte COL_SEPARATOR = 2;
	final public byte COL_SEPARATOR_PARSE_RULE = 3;
	final public byte LINE_SEPARATOR = 4;
	final public byte FILL_CHARACTER = 5;
	final public byte FILL_WITH = 6;
	final public byte SCHEMA_ELEMENT_QNAME = 7;
	/**
	 * Eight here but nine as a package feature id, since the schema element reference gets no id
	 * in this list.
	 */
	final public byte LINE_LENGTH = 8;
	final public byte FIELD_OFFSETS_STR = 9;
}
