// Stand-in for the Eclipse WSDL model's SOAP binding (not on Maven Central): the soap element of that kind.
package org.eclipse.wst.wsdl.binding.soap;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;

public interface SOAPHeaderBase extends ExtensibilityElement {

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
		int colon = message.indexOf(':');
		String namespace = getElement().lookupNamespaceURI(colon < 0 ? null : message.substring(0, colon));
		Message named = definition.getMessage(new QName(namespace == null ? "" : namespace, message.substring(colon + 1)));
		return named == null ? null : named.getPart(partName);
	}
}
