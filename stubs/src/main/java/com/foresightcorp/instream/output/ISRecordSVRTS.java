// Stand-in for the EDI validation engine's results-file record API: only what the project calls.
package com.foresightcorp.instream.output;

/** A transaction set's counts of errors by severity: fields 2-8 for severities 0-6. */
public class ISRecordSVRTS extends ISRecordVariable {

	public ISRecordSVRTS(String line) {
		super(line);
	}
}
