// Stand-in for the XML data library's span of an expression in its source text.
package com.tibco.xml.xdata.xpath;

public class TextRange {

	private final int start;

	private final int end;

	public TextRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
