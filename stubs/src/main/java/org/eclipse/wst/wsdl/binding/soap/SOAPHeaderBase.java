// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;

public interface SOAPHeaderBase extends ExtensibilityElement {

	/** How the parts are written, literal or encoded (its use attribute). */
	default String getUse() {
		return (String) eGet(eClass().getEStructuralFeature("use"));
	}

	default String getNamespaceURI() {
		return (String) eGet(eClass().getEStructuralFeature("namespaceURI"));
	}

	/** The part that the header names (part) of the message that it names (message, prefix:local), or null. */
	default Part getEPart() {
		Object part = eGet(eClass().getEStructuralFeature("ePart"));
		if (part instanceof Part) {
			return (Part) part;
		}
		String message = (String) eGet(eClass().getEStructuralFeature("message"));
		String partName = (String) eGet(eClass().getEStructuralFeature("part"));
		Definition definition = getEnclosingDefinition();
		if (message == null || partName == null || definition == null || getElement() == null) {
			return null;
		}
		Message named = definition.getMessage(PartImpl.qname(getElement(), message));
		return named == null ? null : named.getPart(partName);
	}
}
