// Stand-in for the Eclipse WSDL model (not on Maven Central): a binding and its operations, which hold the binding's extensibility elements;
// also seen as a WSDL4J binding.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Binding extends ExtensibleElement, javax.wsdl.Binding {

	QName getQName();

	EList<BindingOperation> getEBindingOperations();

	default java.util.List<BindingOperation> getBindingOperations() {
		return getEBindingOperations();
	}

	/** The port type of the definition that the binding names, or null. */
	PortType getEPortType();

	default PortType getPortType() {
		return getEPortType();
	}

	@Override
	default org.w3c.dom.Element getDocumentationElement() {
		return ExtensibleElement.super.getDocumentationElement();
	}

	@Override
	default void setDocumentationElement(org.w3c.dom.Element value) {
		ExtensibleElement.super.setDocumentationElement(value);
	}
}
