// Stand-in for the Eclipse WSDL model (not on Maven Central): a message part; its element or type name is read as a
// QName in the prefixes in scope.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;

public class PartImpl extends ExtensibleElementImpl implements Part {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getPart();
	}

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public QName getElementName() {
		return (QName) eGet(eClass().getEStructuralFeature("elementName"));
	}

	@Override
	public QName getTypeName() {
		return (QName) eGet(eClass().getEStructuralFeature("typeName"));
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
		eSet(eClass().getEStructuralFeature("elementName"), qname(changedElement, attribute(changedElement, "element")));
		eSet(eClass().getEStructuralFeature("typeName"), qname(changedElement, attribute(changedElement, "type")));
	}

	/** prefix:local in the namespaces declared on the element or above it. */
	static QName qname(Element context, String value) {
		if (value == null) {
			return null;
		}
		int colon = value.indexOf(':');
		String prefix = colon < 0 ? null : value.substring(0, colon);
		String ns = context.lookupNamespaceURI(prefix);
		return new QName(ns == null ? "" : ns, value.substring(colon + 1), prefix == null ? "" : prefix);
	}
}
