package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.ComposedModelExternal;
import com.tibco.bw.schemas.swagger.xsd.s2model.ExternalRefSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.ObjectSchema;

/** A definition that extends an element of another document's schema with its own object schema. */
public class ComposedExternalImpl extends ModelImpl implements ComposedModelExternal {

	private final ExternalRefSchema parent;

	public ComposedExternalImpl(String name, ExternalRefSchema parent, ObjectSchema local) {
		super(name, local);
		this.parent = parent;
	}

	public ExternalRefSchema getParentSchema() {
		return parent;
	}

	@Override
	public boolean isComposedExternal() {
		return true;
	}
}
