// Stand-in for the XML data library's mapping model: a literal result element of a mapping (the
// element that the mapping makes), with its literal attributes.
package com.tibco.xml.xdata.bind;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementBinding extends Binding {

	private ExpandedName literalName;

	/** Literal attributes, as written (attribute value templates included): qualified name to value. */
	final Map<String, String[]> literalAttributes = new LinkedHashMap<String, String[]>();

	public ElementBinding(BindingElementInfo info, ExpandedName literalName) {
		super(info, null);
		this.literalName = literalName;
	}

	@Override
	public ExpandedName getName() {
		return literalName;
	}

	public void setLiteralName(ExpandedName literalName) {
		this.literalName = literalName;
	}

	/** The name of the element that the mapping makes; a prefix that no declaration bound fails. */
	public ExpandedName computeComponentExpandedName() throws PrefixToNamespaceResolver.PrefixNotFoundException {
		if (literalName.getNamespaceURI().isEmpty() && literalName.getLocalName().indexOf(':') > 0) {
			throw new PrefixToNamespaceResolver.PrefixNotFoundException(
					literalName.getLocalName().substring(0, literalName.getLocalName().indexOf(':')));
		}
		return literalName;
	}

	@Override
	Binding copy() {
		ElementBinding copy = new ElementBinding(getElementInfo(), literalName);
		copy.literalAttributes.putAll(literalAttributes);
		return copy;
	}

	@Override
	Node write(Document doc, Node parent) {
		String ns = literalName.getNamespaceURI();
		Element e;
		if (ns == null || ns.isEmpty()) {
			e = doc.createElementNS(null, literalName.getLocalName());
		} else {
			String prefix = prefixFor(ns, parent);
			e = doc.createElementNS(ns, prefix.isEmpty() ? literalName.getLocalName() : prefix + ":" + literalName.getLocalName());
		}
		parent.appendChild(e);
		writeDeclarations(e);
		for (Map.Entry<String, String[]> a : literalAttributes.entrySet()) {
			e.setAttributeNS(a.getValue()[0], a.getKey(), a.getValue()[1]);
		}
		return e;
	}

	/** The prefix in scope for the namespace in the mapping, else "xsl" for XSLT's own, else a new one. */
	private String prefixFor(String ns, Node parent) {
		for (BindingElementInfo.NamespaceDeclaration d : new BindingNamespaceManipulationUtils.Importer(this).declarations()) {
			if (ns.equals(d.getNamespace())) {
				return d.getPrefix();
			}
		}
		if (XSL_NS.equals(ns)) {
			return "xsl";
		}
		String inScope = parent.lookupPrefix(ns);
		if (inScope != null) {
			return inScope;
		}
		int n = 0;
		while (parent.lookupNamespaceURI("ns" + n) != null) {
			n++;
		}
		return "ns" + n;
	}
}
