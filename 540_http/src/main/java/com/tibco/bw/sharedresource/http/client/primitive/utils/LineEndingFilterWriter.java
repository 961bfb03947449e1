package com.tibco.bw.sharedresource.http.client.primitive.utils;

import java.io.IOException;
import java.io.Writer;

// Writer that converts line endings before passing the data on
class LineEndingFilterWriter extends Writer {
	//Keeping track of the previous character 
	//across successive writes
	protected char previousChar = 0;

	protected Writer w;
	// line ending used in the converted output
	protected String newLineEnding = null;

	LineEndingFilterWriter(Writer w, String newLineEnding) {
		this.w = w;
		this.newLineEnding = newLineEnding;
	}


	// Converts the line endings of the given segment and writes the result to the wrapped writer.
	@Override
	public void write(char[] cbuf, int offset, int length) throws IOException {
		StringBuffer currentSegment = new StringBuffer();
		// The returned character is kept so the next call knows how the previous segment ended.
		previousChar = StringUtilities.convertLineEndings(cbuf, offset, length, newLineEnding, currentSegment, previousChar);

		w.write(currentSegment.toString());
	}

	@Override
	public void flush() throws IOException {
		w.flush();
	}

	@Override
	public void close() throws IOException {
		// Closing this writer also closes the wrapped writer.
		w.close();

	}
}
