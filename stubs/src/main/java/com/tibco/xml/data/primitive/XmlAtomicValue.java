// Stand-in for the older XML data API's typed value of a node: its text, read as a type.
package com.tibco.xml.data.primitive;

public class XmlAtomicValue {

	private final String text;

	public XmlAtomicValue(String text) {
		this.text = text;
	}

	public String castAsString() {
		return text;
	}

	/** The value's text. */
	@Override
	public String toString() {
		return text;
	}

	/** "true"/"1" and "false"/"0" (spaces aside); any other text cannot be a boolean. */
	public boolean castAsBoolean() throws XmlAtomicValueCastException {
		String s = text == null ? "" : text.trim();
		if ("true".equals(s) || "1".equals(s)) {
			return true;
		}
		if ("false".equals(s) || "0".equals(s)) {
			return false;
		}
		throw new XmlAtomicValueCastException("'" + text + "' is not a boolean");
	}
}
