/*
 * Supplies new RetrieveEntity objects from the generated EMF factory singleton for this activity's
 * model helper, and inherits everything else from DynamicsCRMRestModelHelper.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity;

import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestModelHelper;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;

import org.eclipse.emf.ecore.EObject;

public class RetrieveEntityModelHelper extends DynamicsCRMRestModelHelper {

	@Override
	public EObject createInstance() {
		// Each call makes a new, separate RetrieveEntity instance.
		RetrieveEntity activity =DynamicscrmrestFactory.eINSTANCE.createRetrieveEntity();
		return activity;
	}
	
}
