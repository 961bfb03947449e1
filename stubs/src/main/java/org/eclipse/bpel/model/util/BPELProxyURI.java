// Stand-in for the Eclipse BPEL model's proxy URI (not on Maven Central): the fragment of a reference by name,
// "kind:{namespace}local" with an optional "#id" (the operation of a port type, the role of a partner link type).
// A fragment without a "{" is an object path: no kind, name or id.
package org.eclipse.bpel.model.util;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.Element;

public class BPELProxyURI {

	private String typeName;

	private QName qname;

	private String id;

	public BPELProxyURI(String fragment) {
		int brace = fragment == null ? -1 : fragment.indexOf('{');
		if (brace < 0) {
			return;
		}
		if (brace > 0) {
			typeName = fragment.substring(0, fragment.charAt(brace - 1) == ':' ? brace - 1 : brace);
		}
		String name = fragment.substring(brace);
		int hash = name.indexOf('#', name.indexOf('}'));
		if (hash >= 0) {
			id = name.substring(hash + 1);
			name = name.substring(0, hash);
		}
		qname = QName.valueOf(name);
	}

	public String getTypeName() {
		return typeName;
	}

	public QName getQName() {
		return qname;
	}

	public String getID() {
		return id;
	}

	/** The name (prefix:local) that the element's attribute holds, with its prefix's namespace; null when unset. */
	public static QName qname(Element element, String attribute) {
		if (element == null || !element.hasAttribute(attribute)) {
			return null;
		}
		String value = element.getAttribute(attribute);
		int colon = value.indexOf(':');
		String ns = element.lookupNamespaceURI(colon < 0 ? null : value.substring(0, colon));
		return new QName(ns == null ? "" : ns, value.substring(colon + 1));
	}

	/**
	 * The object of that kind that the owner's attribute names, as the owner's resource finds a reference
	 * "kind:{namespace}local"; null when the attribute is unset or names nothing known.
	 */
	public static EObject resolve(WSDLElement owner, String attribute, String typeName) {
		QName name = qname(owner.getElement(), attribute);
		return name == null || owner.eResource() == null ? null : owner.eResource().getEObject(typeName + ":" + name);
	}
}
