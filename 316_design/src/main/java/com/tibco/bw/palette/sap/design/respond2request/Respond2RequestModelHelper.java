/*
 * Supplies the model object for a new reply activity: createInstance returns a fresh
 * Respond2Request from the SAP factory.
 */
package com.tibco.bw.palette.sap.design.respond2request;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import org.eclipse.emf.ecore.EObject;

public class Respond2RequestModelHelper extends BWAbstractModelHelper {
	public EObject createInstance() { 
		return SapFactory.eINSTANCE.createRespond2Request();
	}
	
	
}
