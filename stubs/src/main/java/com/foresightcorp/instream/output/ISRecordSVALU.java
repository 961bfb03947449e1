// Stand-in for the EDI validation engine's results-file record API: only what the project calls.
package com.foresightcorp.instream.output;

/**
 * A structure's values: the record type (columns 0-5), the line number (5-15), then the structure's
 * id (e.g. GSSG for a functional group's header) and the segment as the data holds it, apart by a blank.
 */
public class ISRecordSVALU {

	private final String lineNumber;
	private final String structureID;
	private final String segment;

	public ISRecordSVALU(String line) {
		lineNumber = ISRecordVariable.column(line, 5, 15);
		String rest = line.length() > 15 ? line.substring(15).trim() : "";
		int blank = rest.indexOf(' ');
		structureID = blank < 0 ? rest : rest.substring(0, blank);
		segment = blank < 0 ? "" : rest.substring(blank + 1).trim();
	}

	public String getStructureID() {
		return structureID;
	}

	public String getSegment() {
		return segment;
	}

	public String getLineNumberAsString() {
		return lineNumber;
	}

	/** The character after the segment's id, which parts its elements; "" when the segment has none. */
	public String getElementSeparator() {
		for (int i = 0; i < segment.length(); i++) {
			if (!Character.isLetterOrDigit(segment.charAt(i))) {
				return segment.substring(i, i + 1);
			}
		}
		return "";
	}

	/** The segment's element at the position (0 is the segment's id); "" past the last one. */
	public String getElement(int position) {
		String separator = getElementSeparator();
		if (separator.isEmpty()) {
			return position == 0 ? segment : "";
		}
		String[] elements = segment.split(java.util.regex.Pattern.quote(separator), -1);
		return position < elements.length ? elements[position] : "";
	}
}
