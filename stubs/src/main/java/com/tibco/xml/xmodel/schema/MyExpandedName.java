// Stand-in for the XML data library's mapping model: the expanded name (namespace and local name)
// of a mapping's element.
package com.tibco.xml.xmodel.schema;

import com.tibco.xml.data.primitive.ExpandedName;

public class MyExpandedName extends ExpandedName {

	protected MyExpandedName(String namespaceURI, String localName) {
		super(namespaceURI, localName);
	}

	/** The name in no namespace. */
	public MyExpandedName(String localName) {
		this("", localName);
	}

	public static MyExpandedName makeName(String localName) {
		return new MyExpandedName("", localName);
	}

	public static MyExpandedName makeName(String namespaceURI, String localName) {
		return new MyExpandedName(namespaceURI, localName);
	}
}
