// Stand-in for the designer's field utilities (the designer is not here): a schema element declaration named by its
// qualified name, for a variable of a resource to refer to before the schema is read.
package com.tibco.bw.design.field.utils;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;

public class XSDElementDeclarationProxy extends XSDElementDeclarationImpl {

	private final URI baseURI;

	/** The declaration of that name, referred to from the resource at baseURI. */
	public XSDElementDeclarationProxy(URI baseURI, QName qName) {
		this.baseURI = baseURI;
		setTargetNamespace(qName.getNamespaceURI());
		setName(qName.getLocalPart());
	}

	/** The resource that refers to the declaration. */
	public URI getBaseURI() {
		return baseURI;
	}
}
