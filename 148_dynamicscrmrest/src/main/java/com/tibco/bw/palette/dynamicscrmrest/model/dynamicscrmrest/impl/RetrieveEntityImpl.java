/*
 * Model object for RetrieveEntity that adds no fields or methods to
 * AbstractDynamicsCRMRestObjectImpl.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>RetrieveEntity</b></em>'. */
public class RetrieveEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements RetrieveEntity {
	protected RetrieveEntityImpl() {
		super();
	}

	/**
	 * Ties instances to the RETRIEVE_ENTITY class in the package metadata.
	 */
	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.RETRIEVE_ENTITY;
	}
}
