// Stand-in for the XML data library's mapping model: an xsl:attribute that the mapping makes, whose
// formula is its select.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttributeBinding extends Binding {

	private final ExpandedName attributeName;

	public AttributeBinding(BindingElementInfo info, ExpandedName attributeName) {
		super(info, null);
		this.attributeName = attributeName;
	}

	@Override
	public ExpandedName getName() {
		return attributeName;
	}

	@Override
	Binding copy() {
		AttributeBinding copy = new AttributeBinding(getElementInfo(), attributeName);
		copy.setFormula(getFormula());
		return copy;
	}

	@Override
	Node write(Document doc, Node parent) {
		Element e = xsl(doc, parent, "attribute");
		e.setAttribute("name", attributeName.getLocalName());
		if (!attributeName.getNamespaceURI().isEmpty()) {
			e.setAttribute("namespace", attributeName.getNamespaceURI());
		}
		if (getFormula() != null) {
			e.setAttribute("select", getFormula());
		}
		return e;
	}
}
