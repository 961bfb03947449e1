/*
 * Creates a new FQLQuery model object with its tables attribute preset to "user", the first entry
 * the panel's table combo offers.
 */
package com.tibco.bw.palette.facebook.design.fqlquery;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;

import org.eclipse.emf.ecore.EObject;

public class FQLQueryModelHelper extends BWAbstractModelHelper{

	@Override
    public EObject createInstance() {
        FQLQuery activity = FacebookFactory.eINSTANCE.createFQLQuery();
        activity.setTables("user");
        return activity;
    }
}
