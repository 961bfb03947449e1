// Stand-in for the Eclipse WSDL model (not on Maven Central): a message part, typed by a schema element or type.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface Part extends ExtensibleElement, javax.wsdl.Part {

	String getName();

	QName getElementName();

	QName getTypeName();

	/** The declaration of the part's element in the definition's schemas. */
	XSDElementDeclaration getElementDeclaration();

	/** The definition of the part's type in the definition's schemas (or the built-in one). */
	XSDTypeDefinition getTypeDefinition();

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	default void setElementName(QName value) {
		eSet(eClass().getEStructuralFeature("elementName"), value);
	}

	default void setElementDeclaration(XSDElementDeclaration element) {
		setElementName(element == null ? null : new QName(element.getTargetNamespace(), element.getName()));
	}

	default void setTypeName(QName value) {
		eSet(eClass().getEStructuralFeature("typeName"), value);
	}

	default void setTypeDefinition(XSDTypeDefinition type) {
		setTypeName(type == null ? null : new QName(type.getTargetNamespace(), type.getName()));
	}
}
