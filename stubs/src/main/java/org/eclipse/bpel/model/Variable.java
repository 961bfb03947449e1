// Stand-in for the Eclipse BPEL model (not on Maven Central): the <variable> element.
package org.eclipse.bpel.model;

import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface Variable extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	/** The message that messageType names, as the process's resource finds it. */
	default Message getMessageType() {
		return (Message) BPELProxyURI.resolve(this, "messageType", "Message");
	}

	/** The schema type that type names, as the process's resource finds it. */
	default XSDTypeDefinition getType() {
		return (XSDTypeDefinition) BPELProxyURI.resolve(this, "type", "XSDTypeDefinition");
	}

	/** Names the schema type (prefix xsd for the schema namespace's own types). */
	default void setType(XSDTypeDefinition type) {
		String name = type == null ? null
				: ("http://www.w3.org/2001/XMLSchema".equals(type.getTargetNamespace()) ? "xsd:" : "") + type.getName();
		eSet(eClass().getEStructuralFeature("type"), name);
	}

	/** The schema element that element names, as the process's resource finds it. */
	default XSDElementDeclaration getXSDElement() {
		return (XSDElementDeclaration) BPELProxyURI.resolve(this, "element", "XSDElementDeclaration");
	}

	/** The variable's initial value. */
	default From getFrom() {
		return (From) eGet(eClass().getEStructuralFeature("from"));
	}

	/** A variable that an element declares by an attribute (a counter, a fault variable): named by it, held by nothing. */
	static Variable declared(ExtensibleElement owner, String attribute) {
		String name = (String) owner.eGet(owner.eClass().getEStructuralFeature(attribute));
		if (name == null) {
			return null;
		}
		Variable variable = (Variable) BPELPackage.eINSTANCE.getEFactoryInstance().create(BPELPackage.eINSTANCE.getVariable());
		variable.eSet(variable.eClass().getEStructuralFeature("name"), name);
		return variable;
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setMessageType(org.eclipse.wst.wsdl.Message value) {
		eSet(eClass().getEStructuralFeature("messageType"), value == null ? null : value.getQName().toString());
	}

	default void setXSDElement(org.eclipse.xsd.XSDElementDeclaration value) {
		// its own feature element: the WSDL element's element of that name that it inherits is its DOM element
		eSet(eClass().getEStructuralFeatures().stream().filter(f -> f.getName().equals("element")).findFirst().get(),
				value == null ? null : new javax.xml.namespace.QName(value.getTargetNamespace(), value.getName()).toString());
	}
}
