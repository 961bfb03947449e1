/*
 * A concrete delete-entity object that adds no fields to AbstractDynamicsCRMObjectImpl and only
 * names DELETE_ENTITY as its class, so reflective access uses that class's features.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>DeleteEntity</b></em>'. */
public class DeleteEntityImpl extends AbstractDynamicsCRMObjectImpl implements DeleteEntity {
	protected DeleteEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.DELETE_ENTITY;
	}
}
