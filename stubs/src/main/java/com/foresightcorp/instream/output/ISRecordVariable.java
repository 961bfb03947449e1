// Stand-in for the EDI validation engine's results-file record API: a record with a variable tail, only what the project calls.
package com.foresightcorp.instream.output;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One line of a validation results file whose tail is a list of values: the record type (columns
 * 0-5), the line number of the data it tells of (columns 5-15) and then its values, apart by
 * blanks. Field 0 is the record type, field 1 the line number, field 2 the first value.
 */
public class ISRecordVariable {

	private final List<String> fields = new ArrayList<String>();

	public ISRecordVariable(String line) {
		this(line, true);
	}

	protected ISRecordVariable(String line, boolean hasLineNumber) {
		int tail = hasLineNumber ? 15 : 5;
		fields.add(column(line, 0, 5));
		if (hasLineNumber) {
			fields.add(column(line, 5, 15));
		}
		String rest = line.length() > tail ? line.substring(tail).trim() : "";
		if (!rest.isEmpty()) {
			fields.addAll(Arrays.asList(rest.split("\\s+")));
		}
	}

	static String column(String line, int from, int to) {
		return line.length() <= from ? "" : line.substring(from, Math.min(to, line.length())).trim();
	}

	/** The field's value; "" past the last field. */
	public String getField(int index) {
		return index < fields.size() ? fields.get(index) : "";
	}

	/** The field's value as a number; a blank field counts 0. */
	public long getFieldAsLong(int index) {
		String value = getField(index);
		return value.isEmpty() ? 0 : Long.parseLong(value);
	}

	public String getLineNumberAsString() {
		return getField(1);
	}
}
