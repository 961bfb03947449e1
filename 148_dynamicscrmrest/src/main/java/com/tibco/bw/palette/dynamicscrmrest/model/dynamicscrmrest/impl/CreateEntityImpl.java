/*
 * Adds no fields or accessors of its own to AbstractDynamicsCRMRestObjectImpl; it only reports
 * CREATE_ENTITY as its EClass, so reflective access resolves inherited features against that
 * class.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>CreateEntity</b></em>'. */
public class CreateEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements CreateEntity {
	protected CreateEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.CREATE_ENTITY;
	}
}
