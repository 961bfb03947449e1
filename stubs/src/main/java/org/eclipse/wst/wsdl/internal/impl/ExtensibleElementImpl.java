// Stand-in for the Eclipse WSDL model (not on Maven Central): an element whose children of other namespaces become
// extensibility elements, made by the factory registered for their namespace; its attributes of other namespaces are
// its extension attributes, read from and written to its DOM element.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.util.ExtensibilityElementFactoryRegistry;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public abstract class ExtensibleElementImpl extends WSDLElementImpl implements ExtensibleElement {

	protected ExtensibleElementImpl() {
		super();
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<ExtensibilityElement> getEExtensibilityElements() {
		return (EList<ExtensibilityElement>) value(WSDLPackage.eINSTANCE.getExtensibleElement().getEStructuralFeatures().get(0));
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		String ns = child.getNamespaceURI();
		if (ns != null && !ns.equals(WSDLPackage.WSDL_NS)) {
			ExtensibilityElement e = ExtensibilityElementFactoryRegistry.create(ns, child.getLocalName());
			if (e == null && eClass().getEPackage() != WSDLPackage.eINSTANCE) {
				// the BPEL model, built on this one, keeps only the extensions that its registry reads
				return;
			}
			if (e == null) {
				e = new UnknownExtensibilityElementImpl();
				e.setElementType(new javax.xml.namespace.QName(ns, child.getLocalName()));
			}
			getEExtensibilityElements().add(e);
			e.setElement(child);
		}
	}

	@Override
	public void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		getEExtensibilityElements().add((ExtensibilityElement) element);
	}

	@Override
	public javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		return getEExtensibilityElements().remove(element) ? element : null;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public org.eclipse.emf.common.util.EList getExtensibilityElements() {
		return getEExtensibilityElements();
	}

	@Override
	public void setExtensionAttribute(QName name, Object value) {
		Element e = getElement();
		if (e != null) {
			if (value == null) {
				e.removeAttributeNS(name.getNamespaceURI(), name.getLocalPart());
			} else {
				String prefix = name.getPrefix().isEmpty() ? "" : name.getPrefix() + ":";
				e.setAttributeNS(name.getNamespaceURI(), prefix + name.getLocalPart(), value.toString());
			}
		}
	}

	@Override
	public Object getExtensionAttribute(QName name) {
		return getExtensionAttributes().get(name);
	}

	@Override
	public Map<QName, String> getExtensionAttributes() {
		Map<QName, String> map = new HashMap<>();
		Element e = getElement();
		if (e != null) {
			NamedNodeMap attributes = e.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr a = (Attr) attributes.item(i);
				String ns = a.getNamespaceURI();
				if (ns != null && !ns.equals("http://www.w3.org/2000/xmlns/") && !ns.equals(e.getNamespaceURI())) {
					map.put(new QName(ns, a.getLocalName()), a.getValue());
				}
			}
		}
		return map;
	}

	@Override
	public List<String> getNativeAttributeNames() {
		return new ArrayList<>();
	}
}
