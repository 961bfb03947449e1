/*
 * Supplies new Call Business Function model objects, made by the generated JDE EMF factory, when
 * the design tooling asks for an instance.
 */
package com.tibco.bw.palette.jde.design.callbusinessfunction;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;

import org.eclipse.emf.ecore.EObject;

public class CallBusinessFunctionModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
        CallBusinessFunction activity = JdeFactory.eINSTANCE.createCallBusinessFunction();
        return activity;
	}

}
