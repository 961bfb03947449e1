// Stand-in for the EDI validation engine's results-file record API: only what the project calls.
package com.foresightcorp.instream.output;

/** The whole file's counts of errors by severity: it has no line number, so fields 1-7 hold severities 0-6. */
public class ISRecordSVRTY extends ISRecordVariable {

	public ISRecordSVRTY(String line) {
		super(line, false);
	}
}
