/*
 * Gives the designer one shared helper whose createInstance returns a new AttributeEventChanges
 * model object made by the PI model's factory singleton.
 */
package com.tibco.bw.palette.pi.design.attributeeventchanges;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.pi.model.pi.PiFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model Helper of the AttributeEventChanges event source
 */
public class AttributeEventChangesModelHelper extends BWAbstractModelHelper {

	/**
	 * Shared instance; the helper holds no state of its own.
	 */
	public static final AttributeEventChangesModelHelper INSTANCE = new AttributeEventChangesModelHelper();

	@Override
	public EObject createInstance() {
		return PiFactory.eINSTANCE.createAttributeEventChanges();
	}
}
