/*
 * Creates the DynamicDelete model object for a new activity, pre-filled so its schemas can be
 * built before any edit.
 */
package com.tibco.bw.palette.smartmapper.design.dynamicdelete;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class DynamicDeleteModelHelper extends BWAbstractModelHelper {

	public DynamicDeleteModelHelper(){
		
	}

	/**
	 *This creates the model object with default input format and criteria
	 *@return EObject
	 */
	@Override
	public EObject createInstance() {
		DynamicDelete dynamicdelete = SmartmapperFactory.eINSTANCE.createDynamicDelete();
		// These values match combo choices in the general section, and "Relationship" sends the
		// signature down its non-Entity branch.
		dynamicdelete.setInputFormat("Relationship");
		dynamicdelete.setCriteria("Name");
		return dynamicdelete;
	}
}
