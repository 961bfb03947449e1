// Stand-in for the Eclipse WSDL model (not on Maven Central): a port type and its operations, also seen as a WSDL4J port type.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface PortType extends ExtensibleElement, javax.wsdl.PortType {

	QName getQName();

	EList<Operation> getEOperations();

	@Override
	default org.w3c.dom.Element getDocumentationElement() {
		return ExtensibleElement.super.getDocumentationElement();
	}

	@Override
	default void setDocumentationElement(org.w3c.dom.Element value) {
		ExtensibleElement.super.setDocumentationElement(value);
	}

	/** Adds an operation of this model to the port type. */
	default void addOperation(Operation operation) {
		getEOperations().add(operation);
	}
}
