/*
 * Supplies the EMF model object for the update-entity activity: each call to createInstance
 * returns a new UpdateEntity from the generated factory singleton.
 */
package com.tibco.bw.palette.dynamicscrm.design.updateentity;

import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMModelHelper;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;

import org.eclipse.emf.ecore.EObject;

public class UpdateEntityModelHelper  extends DynamicsCRMModelHelper{
	@Override
	public EObject createInstance() {
		UpdateEntity activity=DynamicscrmFactory.eINSTANCE.createUpdateEntity();
		return activity;
	}
}
