package com.tibco.bw.palette.generalactivities.design.callprocess;

import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;

/**
 * The model helper of the call process activity: its model object is the engine's call of a process.
 */
public class BWCallProcessModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		return ExtensionsFactory.eINSTANCE.createCallProcess();
	}
}
