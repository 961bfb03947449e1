/*
 * Declares the schema types of the AF attribute values activity. It reports that the activity has
 * both input and output. The input and output element declarations are derived from the activity's
 * configured AFAttributeValues object by PIOperationHandler, so they can change with the
 * configuration. The fault types are the shared PI plugin fault list, the same for every
 * configuration.
 */
package com.tibco.bw.palette.pi.design.afattributevalues;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PIOperationHandler;
import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * 
 * AFAttributeValues activity signature: input, output and fault types.
 *
 */
public class AFAttributeValuesSignature extends BWActivitySignature {

	/**
	 * Namespace for this activity's schema types.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/afattributevalues";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Fault types come from the shared PI exceptions schema and do not depend on config.
		faultType = PIExceptionsSchema.getPIPluginFaultTypes();
		return faultType;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		// Extracts the activity's model object from the process configuration, and
		// PIOperationHandler builds the input element from its settings.
		AFAttributeValues afAttributeValues = (AFAttributeValues) this.getDefaultEMFConfigObject(config);
		return PIOperationHandler.getAttributeValuesInputClass(afAttributeValues);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		AFAttributeValues afAttributeValues = (AFAttributeValues) this.getDefaultEMFConfigObject(config);
		return PIOperationHandler.getAttributeValuesOutputClass(afAttributeValues);
	}
}
