// Stand-in for the older XML data API's failure to read a text as a typed value.
package com.tibco.xml.data.primitive;

public class XmlAtomicValueCastException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlAtomicValueCastException(String message) {
		super(message);
	}
}
