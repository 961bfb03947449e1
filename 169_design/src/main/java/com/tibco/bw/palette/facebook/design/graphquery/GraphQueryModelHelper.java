/*
 * Creates a new GraphQuery model object with its object attribute preset to "User". No other
 * attribute is set here.
 */
package com.tibco.bw.palette.facebook.design.graphquery;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;

import org.eclipse.emf.ecore.EObject;

public class GraphQueryModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
	    GraphQuery activity = FacebookFactory.eINSTANCE
				.createGraphQuery();
		activity.setObject("User");
		return activity;

	}
}
