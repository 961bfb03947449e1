/*
 * Model helper that supplies DeleteRelationshipInstance configuration objects from the generated
 * smartmapper EMF factory singleton.
 */
package com.tibco.bw.palette.smartmapper.design.deleterelationshipinstance;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model helper
 * 
 */
public class DeleteRelationshipInstanceModelHelper extends BWAbstractModelHelper {

	/**
	 * Each call returns a new, separate object from the factory.
	 */
	@Override
	public EObject createInstance() {
		return SmartmapperFactory.eINSTANCE.createDeleteRelationshipInstance();
	}
}
