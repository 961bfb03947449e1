/*
 * Builds a DOM SOAP header element from an Axis WSDL symbol-table header element and an array of
 * values matched to child declarations by position. The constructor keeps the header's QName and
 * the element declarations of its referenced type. getHeaderElement walks those declarations in
 * order and sets base-type values as text. It hands Object[] values to createNestedElement, which
 * recurses the same way through complex types. parseHeaderContainedName trims every element name
 * to the part after its last '>'.
 */
package com.tibco.bw.palette.sfbulk.soap;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.dom4j.Namespace;
import org.dom4j.dom.DOMElement;

public class HeaderParse {
	private List<ElementDecl> containedElements;
	private QName headerQName;

	public HeaderParse(Element headerElement) {
		// The header element must have a referenced type; the stored list is the same object that
		// getContainedElements later returns.
		this.containedElements = headerElement.getRefType().getContainedElements();
		this.headerQName = headerElement.getQName();
	}

	/**
	 * Returns null for null input, base or unreferenced types, and types with no sub-elements.
	 * values is indexed in step with the sub-elements; children past its end are left out.
	 */
	private DOMElement createNestedElement(ElementDecl currentElement, Object[] values) {
		DOMElement rt = null;
		if ((currentElement == null) || (values == null)) {
			return rt;
		}
		TypeEntry typeEntry = currentElement.getType();
		if ((typeEntry.isBaseType()) || (!(typeEntry.isReferenced()))) {
			return rt;
		}
		typeEntry.getBaseType();
		typeEntry.isBaseType();
		typeEntry.isReferenced();
		typeEntry.isSimpleType();
		TypeEntry refType = typeEntry.getRefType();
		Vector subElements = null;
		if (refType == null)
			subElements = typeEntry.getContainedElements();
		else {
			subElements = refType.getContainedElements();
		}
		if (subElements == null) {
			return rt;
		}
		Iterator sub = subElements.iterator();
		if (sub.hasNext()) {
			QName containedQName = currentElement.getQName();
			rt = new DOMElement(new org.dom4j.QName(HeaderParse.parseHeaderContainedName(containedQName),
					new Namespace(containedQName.getPrefix(), containedQName.getNamespaceURI())));

			int i = 0;
			while (sub.hasNext()) {
				ElementDecl sunElement = (ElementDecl) sub.next();

				TypeEntry subTypeEntry = sunElement.getType();
				QName subElementQName = sunElement.getQName();

				DOMElement e = new DOMElement(
						new org.dom4j.QName(HeaderParse.parseHeaderContainedName(subElementQName),
								new Namespace(subElementQName.getPrefix(), subElementQName.getNamespaceURI())));

				// The child element is built before this check, so once values run out it is
				// dropped rather than added empty.
				if (i >= values.length) {
					break;
				}
				Object value = values[(i++)];

				// The index has already advanced, so a null skips only this child and later values
				// stay aligned with later sub-elements.
				if (value == null) {
					continue;
				}
				if (subTypeEntry.isBaseType()) {
					String strValue = value.toString();
					e.setText(strValue);
				} else if ((value instanceof Object[])) {
					DOMElement subElement = createNestedElement(sunElement, (Object[]) value);
					if (subElement != null) {
						// If recursion yields null, the empty named element e is still added in
						// its place.
						e = subElement;
					}
				}
				rt.add(e);
			}
		}
		return rt;
	}

	public org.w3c.dom.Element getHeaderElement(Object[] values) {
		DOMElement header = null;
		if ((values == null) || (values.length < 1)) {
			return header;
		}
		header = new DOMElement(
				new org.dom4j.QName(this.headerQName.getLocalPart(), new Namespace(this.headerQName.getPrefix(), this.headerQName.getNamespaceURI())),
				this.containedElements.size());

		int i = 0;
		Iterator iter = this.containedElements.iterator();
		while (iter.hasNext()) {
			ElementDecl containedElement = (ElementDecl) iter.next();
			TypeEntry typeEntry = containedElement.getType();
			// A declaration with no type consumes no value, so values index only the typed
			// declarations.
			if (typeEntry == null) {
				continue;
			}
			if (i >= values.length) {
				break;
			}
			if (typeEntry.isBaseType()) {
				// Top-level children take the header's prefix and namespace, while nested children
				// in createNestedElement keep their own.
				DOMElement e = new DOMElement(
						new org.dom4j.QName(HeaderParse.parseHeaderContainedName(containedElement.getQName()), new Namespace(this.headerQName.getPrefix(), this.headerQName.getNamespaceURI())));
				e.setText(values[(i++)].toString());
				header.add(e);
			} else {
				Object value = values[(i++)];
				if (value == null) {
					continue;
				}

				if ((value instanceof Object[])) {
					Object[] temValues = (Object[]) value;
					// An empty array adds nothing for this declaration, though its value slot is
					// still consumed.
					if (temValues.length < 1)
						continue;
					DOMElement element = createNestedElement(containedElement, temValues);
					if (element != null)
						header.add(element);
				} else {
					DOMElement e = new DOMElement(
							new org.dom4j.QName(HeaderParse.parseHeaderContainedName(containedElement.getQName()), new Namespace(this.headerQName.getPrefix(), this.headerQName.getNamespaceURI())));
					e.setText(value.toString());
					header.add(e);
				}
			}
		}
		return header;
	}

	public static String parseHeaderContainedName(QName containedQName) {
		String oName = containedQName.getLocalPart();
		// For example, "Header>sessionId" gives "sessionId", and "a>b>c" gives "c"; a name without
		// '>' is returned as it is.
		if (oName.indexOf(">") == -1) {
			return oName;
		}
		return oName.substring(oName.lastIndexOf(">") + 1);
	}

	public List<ElementDecl> getContainedElements() {
		return this.containedElements;
	}

	public QName getHeaderQName() {
		return this.headerQName;
	}
}
