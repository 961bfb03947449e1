/*
 * Supplies a new attribute registration activity's model object from the generated factory,
 * setting no fields beyond the factory's defaults.
 */
package com.tibco.bw.palette.pi.design.attributeregistrationrpc;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiFactory;

import org.eclipse.emf.ecore.EObject;

public class AttributeRegistrationRpcModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		AttributeRegistrationRpc activity = PiFactory.eINSTANCE
				.createAttributeRegistrationRpc();
		
		return activity;
	}
}
