/*
 * Declares the schema types of the AF event frame search activity. The activity has both input and
 * output. Both are built by PIOperationHandler from the configured AFEventFrameSearch object, so
 * they follow its settings. Faults are the shared PI plugin fault list, the same for every
 * configuration.
 */
package com.tibco.bw.palette.pi.design.afeventframesearch;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PIOperationHandler;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class AFEventFrameSearchSignature extends BWActivitySignature {

	/**
	 * Namespace for this activity's schema types.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/afeventframesearch";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// Reads the activity's model object from the process configuration so that
		// PIOperationHandler can choose the input element for its settings.
		AFEventFrameSearch afEventFrameSearch = (AFEventFrameSearch) this.getDefaultEMFConfigObject(config);
		return PIOperationHandler.getAFEventFrameSearchInputClass(afEventFrameSearch);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		AFEventFrameSearch afEventFrameSearch = (AFEventFrameSearch) this.getDefaultEMFConfigObject(config);
		return PIOperationHandler.getAFEventFrameSearchOutputClass(afEventFrameSearch);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// The same PI plugin fault list is returned whatever the configuration.
		faultType = PIExceptionsSchema.getPIPluginFaultTypes();
		return faultType;
	}

}
