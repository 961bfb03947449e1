/*
 * Creates the model object for a new Search activity with its object type preset to "User", so a
 * fresh activity gets the input schema without the Place-only fields.
 */
package com.tibco.bw.palette.facebook.design.search;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.Search;

import org.eclipse.emf.ecore.EObject;

public class SearchModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		
		Search activity = FacebookFactory.eINSTANCE.createSearch();	
		activity.setObjectType("User");
		
		return activity;
	}
}
