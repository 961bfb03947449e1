/*
 * A concrete create-entity object that adds no fields to AbstractDynamicsCRMObjectImpl and only
 * names CREATE_ENTITY as its class, so reflective access uses that class's features.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>CreateEntity</b></em>'. */
public class CreateEntityImpl extends AbstractDynamicsCRMObjectImpl implements CreateEntity {
	protected CreateEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.CREATE_ENTITY;
	}
}
