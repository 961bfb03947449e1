/*
 * Holds a reference to a definition of the same document, as its path string. The type is REF, so
 * isReference answers true and isSimple false.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;
import com.tibco.bw.schemas.swagger.xsd.s2model.RefSchema;

/** A reference to a definition of the same document. */
public class ReferenceImpl extends SchemaImpl implements RefSchema {

	private final String reference;

	public ReferenceImpl(String reference) {
		super(PrimitiveType.REF, null);
		this.reference = reference;
	}

	public String getReference() {
		return reference;
	}
}
