// Stand-in for the EDI validation engine's results-file record API: only what the project calls.
package com.foresightcorp.instream.output;

/**
 * One error found in the data: a 130-column record of 25 fixed fields (record type, line number,
 * loop, segment, element, composite, segment position, element and sub-element position, loop and
 * element repeat counts, IK304, IK403, L1, error number, severity, segment ordinal, type, AK304,
 * AK403, TED01, TED02, STC, P, application data). Each value comes without its padding.
 */
public class ISRecordDTL {

	private static final int[] WIDTHS = { 5, 10, 6, 4, 4, 4, 10, 2, 2, 10, 10, 3, 3, 4, 5, 2, 5, 1, 2, 2, 3, 3, 5, 5, 20 };

	private final String[] fields = new String[WIDTHS.length];

	public ISRecordDTL(String line) {
		int from = 0;
		for (int i = 0; i < WIDTHS.length; i++) {
			fields[i] = ISRecordVariable.column(line, from, from + WIDTHS[i]);
			from += WIDTHS[i];
		}
	}

	/** The field's value as a number (15 is the severity, 17 the type); a blank field counts 0. */
	public long getFieldAsLong(int index) {
		return fields[index].isEmpty() ? 0 : Long.parseLong(fields[index]);
	}

	public String getLoopID() {
		return fields[2];
	}

	public String getSegmentID() {
		return fields[3];
	}

	public String getElementID() {
		return fields[4];
	}

	public String getCompositeID() {
		return fields[5];
	}

	public String getSegmentPosition() {
		return fields[6];
	}

	public String getElementPosition() {
		return fields[7];
	}

	public String getSubElementPosition() {
		return fields[8];
	}

	public String getLoopRepeatCount() {
		return fields[9];
	}

	public String getElementRepeatCount() {
		return fields[10];
	}

	public String getIK304() {
		return fields[11];
	}

	public String getIK403() {
		return fields[12];
	}

	public String getErrorNumber() {
		return fields[14];
	}

	public String getSeverity() {
		return fields[15];
	}

	public String getSegOrdinal() {
		return fields[16];
	}

	public String getHIPAAType() {
		return fields[17];
	}

	public String getAK304() {
		return fields[18];
	}

	public String getAK403() {
		return fields[19];
	}

	public String getTED01() {
		return fields[20];
	}

	public String getTED02() {
		return fields[21];
	}

	public String getSTC() {
		return fields[22];
	}

	public String getApplicationData() {
		return fields[24];
	}
}
