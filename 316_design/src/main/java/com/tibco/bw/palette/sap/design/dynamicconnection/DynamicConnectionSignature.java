/*
 * Defines the dynamic connection activity's signature, which always reports both an input and an
 * output. Input and output types come from DynamicConnectionSchema, and fault types come from
 * SAPExceptionsSchema. Each type method reads the configuration's model object, but only
 * getFaultTypes passes it on.
 */
package com.tibco.bw.palette.sap.design.dynamicconnection;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.SAPExceptionsSchema;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DynamicConnectionSignature extends BWActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/dynamicconnection";
	
	public boolean hasInput() {
		return true;
	}
	
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		SAPActivity sapActivity = null;
		EObject model = getDefaultEMFConfigObject(configuration);
		if (model instanceof SAPActivity) {
			sapActivity = (SAPActivity)model;
		}
		return DynamicConnectionSchema.getInputMessageElement();
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		SAPActivity sapActivity = null;
		EObject model = getDefaultEMFConfigObject(configuration);
		if (model instanceof SAPActivity) {
			sapActivity = (SAPActivity)model;
		}
		return DynamicConnectionSchema.getOutputMessageElement();
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		SAPActivity sapActivity = null;
		// A model object that is not an SAPActivity leaves sapActivity null.
		EObject model = getDefaultEMFConfigObject(configuration);
		if (model instanceof SAPActivity) {
			sapActivity = (SAPActivity)model;
		}
		// With a null sar, getSAPPluginFaultTypes never reads the activity, so the list holds at
		// most the bundled SAPPluginException element.
		return SAPExceptionsSchema.getSAPPluginFaultTypes(sapActivity, null);
	}
	
	@Override
	public XSDSchema compileSchema(XSDSchema activitySchema) {
		// Defers entirely to the base implementation.
		return super.compileSchema(activitySchema);
	}
}
