// Stand-in for the older XML data API: the kinds of node of the XPath data model, each named as XPath names it.
package com.tibco.xml.data.primitive;

public enum XmlNodeKind {

	DOCUMENT("document"), ELEMENT("element"), ATTRIBUTE("attribute"), TEXT("text"), COMMENT("comment"),
	PROCESSING_INSTRUCTION("processing-instruction");

	private final String name;

	XmlNodeKind(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
