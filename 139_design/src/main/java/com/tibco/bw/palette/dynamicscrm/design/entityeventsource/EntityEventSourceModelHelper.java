/*
 * Creates the default model for a new entity event source activity, with the creation, deletion
 * and updating flags all set to true.
 */
package com.tibco.bw.palette.dynamicscrm.design.entityeventsource;

import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMModelHelper;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource;

import org.eclipse.emf.ecore.EObject;

public class EntityEventSourceModelHelper extends DynamicsCRMModelHelper {

	/**
	 * Each call builds a new object from the shared factory singleton, and nothing is cached or
	 * reused.
	 */
	public EObject createInstance() {
        EntityEventSource activity = DynamicscrmFactory.eINSTANCE.createEntityEventSource();
        activity.setCreation(true);
        activity.setDeletion(true);
        activity.setUpdating(true);
        return activity;
    }

}
