/*
 * Gives the designer new activity model objects: createInstance asks the EMF ODataFactory
 * singleton for a fresh Operations instance.
 */
package com.tibco.bw.palette.odata.design.operations;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.Operations;

import org.eclipse.emf.ecore.EObject;

public class OperationsModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		Operations activity = ODataFactory.eINSTANCE.createOperations();
		return activity;
	}

}
