/*
 * Creates the DynamicLookup model object for a new activity, pre-filled so its schemas can be
 * built before any edit.
 */
package com.tibco.bw.palette.smartmapper.design.dynamiclookup;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class DynamicLookupModelHelper extends BWAbstractModelHelper {

	public DynamicLookupModelHelper(){
		
	}
	/**
	 *This creates the model object with default input format and criteria
	 *@return EObject
	 */
	@Override
	public EObject createInstance() {
		DynamicLookup dynamiclookup = SmartmapperFactory.eINSTANCE.createDynamicLookup();
		// Values match combo choices in the general section. Show-timestamp is not set here, so it
		// keeps the model's own default.
		dynamiclookup.setInputFormat("Relationship");
		dynamiclookup.setCriteria("Name");
		return dynamiclookup;
	}

}
