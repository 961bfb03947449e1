/*
 * Tells a rule-based scanner that space, tab, newline and carriage return are XML whitespace.
 */
package com.tibco.bw.sharedresource.odata.design.metadatapage;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class XMLWhitespaceDetector implements IWhitespaceDetector {

	public boolean isWhitespace(char c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}
}
