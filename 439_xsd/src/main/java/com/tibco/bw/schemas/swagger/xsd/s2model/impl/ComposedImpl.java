package com.tibco.bw.schemas.swagger.xsd.s2model.impl;

import com.tibco.bw.schemas.swagger.xsd.s2model.ComposedModel;
import com.tibco.bw.schemas.swagger.xsd.s2model.ObjectSchema;
import com.tibco.bw.schemas.swagger.xsd.s2model.RefSchema;

/** A definition that extends another definition of the document with its own object schema. */
public class ComposedImpl extends ModelImpl implements ComposedModel {

	private final RefSchema parent;

	public ComposedImpl(String name, RefSchema parent, ObjectSchema local) {
		super(name, local);
		this.parent = parent;
	}

	public RefSchema getParentSchema() {
		return parent;
	}

	@Override
	public boolean isComposed() {
		return true;
	}
}
