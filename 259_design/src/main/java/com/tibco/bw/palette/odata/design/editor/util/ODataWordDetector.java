package com.tibco.bw.palette.odata.design.editor.util;

import org.eclipse.jface.text.rules.IWordDetector;

/**
 * The words of an OData URI: names of the metadata, query options ("$filter") and qualified names
 * ("geo.distance").
 */
public class ODataWordDetector implements IWordDetector {

	public boolean isWordStart(char c) {
		return Character.isLetter(c) || c == '_' || c == '$';
	}

	public boolean isWordPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '.';
	}
}
