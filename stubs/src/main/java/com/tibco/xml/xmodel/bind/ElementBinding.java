// Stand-in for the XML data library's mapping model: a literal result element of a mapping; its
// formula is the expression of the xsl:value-of that gives its content.
package com.tibco.xml.xmodel.bind;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xmodel.XsltVersion;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a literal element under the prefix bound to its namespace, its own declaration winning
 * over the scope's, with its formula as an xsl:value-of; the constructor ignores its version
 * argument.
 */
public class ElementBinding extends Binding {

	public ElementBinding(BindingElementInfo info, ExpandedName name, XsltVersion version) {
		super(info, name, null);
	}

	@Override
	String instruction() {
		return null;
	}

	public String getLocalName() {
		return name.getLocalName();
	}

	public String getNamespace() {
		return name.getNamespaceURI();
	}

	public void setName(ExpandedName name) {
		this.name = MyExpandedName.makeName(name.getNamespaceURI(), name.getLocalName());
	}

	public void setLiteralName(MyExpandedName name) {
		this.name = name;
	}

	@Override
	void write(Document document, Element parentElement, Map<String, String> scope) {
		String ns = name.getNamespaceURI();
		String prefix = null;
		for (Map.Entry<String, String> e : scope.entrySet()) {
			if (e.getValue().equals(ns)) {
				prefix = e.getKey();
			}
		}
		if (!info.declarations.isEmpty()) {
			for (Map.Entry<String, String> e : info.declarations.entrySet()) {
				if (e.getValue().equals(ns)) {
					prefix = e.getKey();
				}
			}
		}
		Element element = ns.isEmpty() ? document.createElementNS(null, name.getLocalName())
				: document.createElementNS(ns, prefix == null || prefix.isEmpty() ? name.getLocalName() : prefix + ":" + name.getLocalName());
		parentElement.appendChild(element);
		Map<String, String> inner = declare(element, scope);
		if (formula != null) {
			Element valueOf = document.createElementNS(XSL, "xsl:value-of");
			valueOf.setAttribute("select", formula);
			element.appendChild(valueOf);
		}
		children.forEach(c -> c.write(document, element, inner));
	}
}
