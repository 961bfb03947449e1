// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation's input, output or fault, read from its element;
// its message is found by name among its definition's messages.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.w3c.dom.Element;

public abstract class MessageReferenceImpl extends ExtensibleElementImpl implements MessageReference {

	@Override
	public String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	@Override
	public Message getEMessage() {
		QName name = (QName) eGet(eClass().getEStructuralFeature("messageName"));
		Definition d = getEnclosingDefinition();
		return d == null || name == null ? null : d.getMessage(name);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		eSet(eClass().getEStructuralFeature("name"), attribute(changedElement, "name"));
		String message = attribute(changedElement, "message");
		eSet(eClass().getEStructuralFeature("messageName"), message == null ? null : PartImpl.qname(changedElement, message));
	}
}
