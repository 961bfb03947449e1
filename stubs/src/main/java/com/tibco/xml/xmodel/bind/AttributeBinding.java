// Stand-in for the XML data library's mapping model: an attribute of a literal element (an
// xsl:attribute), named by its name, its formula the expression that gives its value.
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AttributeBinding extends Binding {

	public AttributeBinding(BindingElementInfo info, ExpandedName name, String formula) {
		super(info, name, formula);
	}

	@Override
	String instruction() {
		return "attribute";
	}

	@Override
	public boolean isAttributeBinding() {
		return true;
	}

	@Override
	void write(Document document, Element parentElement, Map<String, String> scope) {
		Element element = document.createElementNS(XSL, "xsl:attribute");
		element.setAttribute("name", name.getLocalName());
		if (!name.getNamespaceURI().isEmpty()) {
			element.setAttribute("namespace", name.getNamespaceURI());
		}
		parentElement.appendChild(element);
		if (formula != null) {
			Element valueOf = document.createElementNS(XSL, "xsl:value-of");
			valueOf.setAttribute("select", formula);
			element.appendChild(valueOf);
		}
		children.forEach(c -> c.write(document, element, scope));
	}
}
