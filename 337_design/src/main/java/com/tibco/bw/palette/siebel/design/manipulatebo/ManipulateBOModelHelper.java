/*
 * Model helper that creates a fresh ManipulateBO configuration object from the Siebel EMF factory
 * when a new activity instance is needed.
 */
package com.tibco.bw.palette.siebel.design.manipulatebo;

import com.tibco.bw.palette.siebel.design.comm.SiebelModelHelper;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;

import org.eclipse.emf.ecore.EObject;

public class ManipulateBOModelHelper extends SiebelModelHelper {

	public EObject createInstance() {
		ManipulateBO activity = SiebelFactory.eINSTANCE
				.createManipulateBO();
		
		return activity;
	}

}
