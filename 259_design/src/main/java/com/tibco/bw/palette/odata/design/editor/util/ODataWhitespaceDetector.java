package com.tibco.bw.palette.odata.design.editor.util;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

/**
 * Whitespace detector used to trim spaces when scanning
 *
 */
public class ODataWhitespaceDetector implements IWhitespaceDetector {

	/**
	 * Tabs and line breaks count as whitespace too, per Character.isWhitespace.
	 */
	public boolean isWhitespace(char c) {
		return Character.isWhitespace(c);
	}
}
