/*
 * Holds a boolean schema: type BOOLEAN with no format, so isSimple answers true.
 */
package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.PrimitiveType;

/** A boolean schema. */
public class BooleanImpl extends SchemaImpl {

	public BooleanImpl() {
		super(PrimitiveType.BOOLEAN, null);
	}
}
