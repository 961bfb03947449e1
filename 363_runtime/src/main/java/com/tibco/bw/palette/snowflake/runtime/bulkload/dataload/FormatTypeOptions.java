/*
 * Collects the FILE_FORMAT options for one COPY command. Each setter stores one option, and
 * toString writes only the options that are set, always in the same order, as "NAME = value"
 * pairs. Booleans are written as TRUE or FALSE, numbers are written bare, and text goes through
 * quote. fileFormats is kept for readers through its getter but is never written by toString.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload.dataload;

import java.util.List;
import java.util.StringJoiner;

/**
 * The file format options of a COPY command. Options left unset are not written, so the stage's
 * own defaults apply to them.
 */
public class FormatTypeOptions {

	/**
	 * Readable through the getter but not part of the options text.
	 */
	private FileFormats fileFormats;
	private String recordDelimiter;
	private String fieldDelimiter;
	/**
	 * An Integer rather than an int, so "not set" (null) differs from 0 and writes no SKIP_HEADER.
	 */
	private Integer skipHeader;
	private Boolean skipBlankLines;
	private Boolean errorOnColumnCountMismatch;
	private Boolean enableOctal;
	private Boolean allowDuplicate;
	private Boolean stripOuterArray;
	private Boolean stripNullValues;
	private String dateFormat;
	private String timeFormat;
	private String timestampFormat;
	private String binaryFormat;
	private Boolean trimSpace;
	/**
	 * An empty list is treated like null and writes nothing.
	 */
	private List<String> nullIf;
	private Boolean emptyFieldAsNull;

	public FileFormats getFileFormats() {
		return fileFormats;
	}

	public void setFileFormats(FileFormats fileFormats) {
		this.fileFormats = fileFormats;
	}

	public void setRecordDelimiter(String recordDelimiter) {
		this.recordDelimiter = recordDelimiter;
	}

	public void setFieldDelimiter(String fieldDelimiter) {
		this.fieldDelimiter = fieldDelimiter;
	}

	public void setSkipHeader(Integer skipHeader) {
		this.skipHeader = skipHeader;
	}

	public void setSkipBlankLines(Boolean skipBlankLines) {
		this.skipBlankLines = skipBlankLines;
	}

	public void setErrorOnColumnCountMismatch(Boolean errorOnColumnCountMismatch) {
		this.errorOnColumnCountMismatch = errorOnColumnCountMismatch;
	}

	public void setEnableOctal(Boolean enableOctal) {
		this.enableOctal = enableOctal;
	}

	public void setAllowDuplicate(Boolean allowDuplicate) {
		this.allowDuplicate = allowDuplicate;
	}

	public void setStripOuterArray(Boolean stripOuterArray) {
		this.stripOuterArray = stripOuterArray;
	}

	public void setStripNullValues(Boolean stripNullValues) {
		this.stripNullValues = stripNullValues;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	public void setTimestampFormat(String timestampFormat) {
		this.timestampFormat = timestampFormat;
	}

	public void setBinaryFormat(String binaryFormat) {
		this.binaryFormat = binaryFormat;
	}

	public void setTrimSpace(Boolean trimSpace) {
		this.trimSpace = trimSpace;
	}

	public void setNullIf(List<String> nullIf) {
		this.nullIf = nullIf;
	}

	public void setEmptyFieldAsNull(Boolean emptyFieldAsNull) {
		this.emptyFieldAsNull = emptyFieldAsNull;
	}

	/**
	 * The options as the COPY command's FILE_FORMAT clause takes them, after its TYPE, e.g.
	 * {@code RECORD_DELIMITER = '\n' FIELD_DELIMITER = ',' SKIP_HEADER = 0}; empty when none is set.
	 */
	@Override
	public String toString() {
		// Unlike CopyOptions there is no trailing space, and a joiner with nothing added gives "".
		StringJoiner options = new StringJoiner(" ");
		if (recordDelimiter != null) options.add("RECORD_DELIMITER = " + quote(recordDelimiter));
		if (fieldDelimiter != null) options.add("FIELD_DELIMITER = " + quote(fieldDelimiter));
		// Numbers are written unquoted.
		if (skipHeader != null) options.add("SKIP_HEADER = " + skipHeader);
		if (skipBlankLines != null) options.add("SKIP_BLANK_LINES = " + (skipBlankLines ? "TRUE" : "FALSE"));
		if (errorOnColumnCountMismatch != null) options.add("ERROR_ON_COLUMN_COUNT_MISMATCH = " + (errorOnColumnCountMismatch ? "TRUE" : "FALSE"));
		if (enableOctal != null) options.add("ENABLE_OCTAL = " + (enableOctal ? "TRUE" : "FALSE"));
		if (allowDuplicate != null) options.add("ALLOW_DUPLICATE = " + (allowDuplicate ? "TRUE" : "FALSE"));
		if (stripOuterArray != null) options.add("STRIP_OUTER_ARRAY = " + (stripOuterArray ? "TRUE" : "FALSE"));
		if (stripNullValues != null) options.add("STRIP_NULL_VALUES = " + (stripNullValues ? "TRUE" : "FALSE"));
		if (dateFormat != null) options.add("DATE_FORMAT = " + quote(dateFormat));
		if (timeFormat != null) options.add("TIME_FORMAT = " + quote(timeFormat));
		if (timestampFormat != null) options.add("TIMESTAMP_FORMAT = " + quote(timestampFormat));
		if (binaryFormat != null) options.add("BINARY_FORMAT = " + quote(binaryFormat));
		if (trimSpace != null) options.add("TRIM_SPACE = " + (trimSpace ? "TRUE" : "FALSE"));
		// Skipping an empty list avoids writing an empty NULL_IF = () clause.
		if (nullIf != null && !nullIf.isEmpty()) {
			StringJoiner values = new StringJoiner(", ", "(", ")");
			// Each value is quoted, e.g. "" and "NULL" give NULL_IF = ('', 'NULL').
			nullIf.forEach(value -> values.add(quote(value)));
			options.add("NULL_IF = " + values);
		}
		if (emptyFieldAsNull != null) options.add("EMPTY_FIELD_AS_NULL = " + (emptyFieldAsNull ? "TRUE" : "FALSE"));
		return options.toString();
	}

	/** A string literal: backslashes and quotes escaped, a line feed written as \n. */
	private static String quote(String value) {
		// Backslashes are doubled first, so the backslashes added for quotes and line feeds are
		// not doubled again. For example it's becomes 'it\'s', and a line feed becomes the two
		// characters \n.
		return "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
	}
}
