// Stand-in for the Eclipse WSDL model (not on Maven Central): an element of a WSDL document, kept in step with its DOM element.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

public interface WSDLElement extends EObject {

	Element getElement();

	void setElement(Element element);

	Definition getEnclosingDefinition();

	/** The element of the document that holds this one; null for the document itself. */
	default WSDLElement getContainer() {
		return eContainer() instanceof WSDLElement ? (WSDLElement) eContainer() : null;
	}

	default Element getDocumentationElement() {
		return (Element) eGet(eClass().getEStructuralFeature("documentationElement"));
	}

	default void setDocumentationElement(Element value) {
		eSet(eClass().getEStructuralFeature("documentationElement"), value);
	}
}
