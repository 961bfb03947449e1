// Stand-in for the Eclipse WSDL model (not on Maven Central): the types section; its schemas stay DOM elements.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TypesImpl extends ExtensibleElementImpl implements Types {

	@Override
	protected EClass eStaticClass() {
		return WSDLPackage.eINSTANCE.getTypes();
	}

	@Override
	public List<Element> getSchemaElements() {
		List<Element> schemas = new ArrayList<>();
		if (getElement() != null) {
			for (Node n = getElement().getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "http://www.w3.org/2001/XMLSchema".equals(n.getNamespaceURI())
						&& "schema".equals(n.getLocalName())) {
					schemas.add((Element) n);
				}
			}
		}
		return schemas;
	}

	@Override
	protected void handleUnreconciledElement(Element child) {
		if (!"http://www.w3.org/2001/XMLSchema".equals(child.getNamespaceURI())) {
			super.handleUnreconciledElement(child);
		}
	}
}
