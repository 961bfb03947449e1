/*
 * Gives the designer one shared helper whose createInstance returns a new TagEventChanges model
 * object from the PI factory singleton.
 */
package com.tibco.bw.palette.pi.design.tageventchanges;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.pi.model.pi.PiFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model Helper of the TagEventChanges event source
 */
public class TagEventChangesModelHelper extends BWAbstractModelHelper {

	public static final TagEventChangesModelHelper INSTANCE = new TagEventChangesModelHelper();

	@Override
	public EObject createInstance() {
		// Each call builds a fresh object; nothing is cached.
		return PiFactory.eINSTANCE.createTagEventChanges();
	}
}
