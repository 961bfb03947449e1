/*
 * Model helper that supplies DeleteEntityInstance configuration objects from the generated
 * smartmapper EMF factory singleton.
 */
package com.tibco.bw.palette.smartmapper.design.deleteentityinstance;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model helper
 * 
 */
public class DeleteEntityInstanceModelHelper extends BWAbstractModelHelper {

	/**
	 * Each call returns a new object from the factory.
	 */
	@Override
	public EObject createInstance() {
		return SmartmapperFactory.eINSTANCE.createDeleteEntityInstance();
	}
}
