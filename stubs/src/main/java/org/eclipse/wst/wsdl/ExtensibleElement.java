// Stand-in for the Eclipse WSDL model (not on Maven Central): an element that holds extensibility elements of other namespaces.
package org.eclipse.wst.wsdl;

import javax.wsdl.extensions.AttributeExtensible;
import javax.wsdl.extensions.ElementExtensible;

import org.eclipse.emf.common.util.EList;

public interface ExtensibleElement extends WSDLElement, ElementExtensible, AttributeExtensible, javax.wsdl.WSDLElement {

	@Override
	default org.w3c.dom.Element getDocumentationElement() {
		return WSDLElement.super.getDocumentationElement();
	}

	@Override
	default void setDocumentationElement(org.w3c.dom.Element value) {
		WSDLElement.super.setDocumentationElement(value);
	}

	EList<ExtensibilityElement> getEExtensibilityElements();
}
