/*
 * Holds a reference to an element in another document's generated schema, as the element name and
 * the namespace to find it in. Its type is EXTERNALREF, so isExternalReference answers true and
 * isSimple false.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.ExternalRefSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;

/** A reference to an element of the XML schema made for another document. */
public class ExternalReferenceImpl extends SchemaImpl implements ExternalRefSchema {

	private final String elementName;

	private final String targetNamespace;

	public ExternalReferenceImpl(String elementName, String targetNamespace) {
		super(PrimitiveType.EXTERNALREF, null);
		this.elementName = elementName;
		this.targetNamespace = targetNamespace;
	}

	public String getReference() {
		return elementName;
	}

	public String getXSDTargetnamespace() {
		return targetNamespace;
	}
}
