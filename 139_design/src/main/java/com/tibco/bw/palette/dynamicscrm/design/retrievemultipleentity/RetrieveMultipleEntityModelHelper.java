/*
 * Creates the default model for a new retrieve multiple activity, with the retrieve type set to
 * Simple, one of the two modes the General section offers.
 */
package com.tibco.bw.palette.dynamicscrm.design.retrievemultipleentity;

import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMModelHelper;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;

import org.eclipse.emf.ecore.EObject;

public class RetrieveMultipleEntityModelHelper extends DynamicsCRMModelHelper {

	/**
	 * Returns a new object on every call, and all other features keep their factory defaults.
	 */
	public EObject createInstance() {
        RetrieveMultipleEntity activity = DynamicscrmFactory.eINSTANCE.createRetrieveMultipleEntity();
        activity.setRetrieveType("Simple");
        
        return activity;
    }
}
