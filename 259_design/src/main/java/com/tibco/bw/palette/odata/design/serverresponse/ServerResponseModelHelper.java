/*
 * Creates the empty ServerResponse model object through the generated ODataFactory.
 */
package com.tibco.bw.palette.odata.design.serverresponse;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;

import org.eclipse.emf.ecore.EObject;

public class ServerResponseModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		ServerResponse activity = ODataFactory.eINSTANCE.createServerResponse();
		return activity;
	}
}
