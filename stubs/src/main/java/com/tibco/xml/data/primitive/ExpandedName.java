// Stand-in for the older XML data API's expanded name: a namespace and a local name, equal by value.
package com.tibco.xml.data.primitive;

public class ExpandedName {

	public final String namespaceURI;

	public final String localName;

	/** A name in that namespace (none for null or ""). */
	public ExpandedName(String namespaceURI, String localName) {
		this.namespaceURI = namespaceURI == null ? "" : namespaceURI;
		this.localName = localName;
	}

	/** A name in no namespace. */
	public ExpandedName(String localName) {
		this("", localName);
	}

	public static ExpandedName makeName(String localName) {
		return new ExpandedName("", localName);
	}

	public static ExpandedName makeName(String namespaceURI, String localName) {
		return new ExpandedName(namespaceURI, localName);
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String getLocalName() {
		return localName;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ExpandedName && ((ExpandedName) o).namespaceURI.equals(namespaceURI)
				&& ((ExpandedName) o).localName.equals(localName);
	}

	@Override
	public int hashCode() {
		return namespaceURI.hashCode() * 31 + localName.hashCode();
	}

	/** The name as text: the local name, with "{namespace}" before it when it has one. */
	public String castAsString() {
		return toString();
	}

	@Override
	public String toString() {
		return namespaceURI.isEmpty() ? localName : "{" + namespaceURI + "}" + localName;
	}

	/** The name in its expanded form: "{namespace}local", or the local name alone in no namespace. */
	public String getExpandedForm() {
		return toString();
	}
}
