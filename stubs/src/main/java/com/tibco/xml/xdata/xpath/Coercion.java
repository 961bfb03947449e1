// Stand-in for the XML data library's type coercion of a mapping: the XPath of the value and the type, element or
// group that it is taken as.
package com.tibco.xml.xdata.xpath;

public class Coercion {

	/** Kinds of coercion: to a type, to an element, to a model group. */
	public static final int TYPE = 0, ELEMENT = 1, GROUP = 2;

	private final String xpath;

	private final String typeOrElementName;

	private final int type;

	public Coercion(String xpath, String typeOrElementName, int type) {
		this.xpath = xpath;
		this.typeOrElementName = typeOrElementName;
		this.type = type;
	}

	public String getXPath() {
		return xpath;
	}

	public String getTypeOrElementName() {
		return typeOrElementName;
	}

	/** TYPE, ELEMENT or GROUP. */
	public int getType() {
		return type;
	}
}
