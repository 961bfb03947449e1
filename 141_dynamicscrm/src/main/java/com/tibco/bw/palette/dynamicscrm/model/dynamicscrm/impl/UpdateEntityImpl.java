/*
 * A concrete update-entity object that adds no fields to AbstractDynamicsCRMObjectImpl and only
 * names UPDATE_ENTITY as its class, so reflective access uses that class's features.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>UpdateEntity</b></em>'. */
public class UpdateEntityImpl extends AbstractDynamicsCRMObjectImpl implements UpdateEntity {
	protected UpdateEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.UPDATE_ENTITY;
	}
}
