/*
 * A concrete retrieve-entity object that adds no fields to AbstractDynamicsCRMObjectImpl and only
 * names RETRIEVE_ENTITY as its class, so reflective access uses that class's features.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity;
import org.eclipse.emf.ecore.EClass;

/** An implementation of the model object '<em><b>RetrieveEntity</b></em>'. */
public class RetrieveEntityImpl extends AbstractDynamicsCRMObjectImpl implements RetrieveEntity {
	protected RetrieveEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.RETRIEVE_ENTITY;
	}
}
