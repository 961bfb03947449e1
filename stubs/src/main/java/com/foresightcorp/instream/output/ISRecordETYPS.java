// Stand-in for the EDI validation engine's results-file record API: only what the project calls.
package com.foresightcorp.instream.output;

/** A count of errors by type (a transaction set's, or the whole file's): fields 2-10 for types 0-8. */
public class ISRecordETYPS extends ISRecordVariable {

	public ISRecordETYPS(String line) {
		super(line);
	}
}
