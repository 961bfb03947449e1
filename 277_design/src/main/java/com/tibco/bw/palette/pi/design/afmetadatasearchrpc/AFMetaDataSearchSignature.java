/*
 * Declares the design-time data contract of the AF metadata search activity. It always has input
 * and output, and their XSD element declarations are built by PIOperationHandler from the
 * activity's AFMetaDataSearchRpc configuration. Faults come from the shared PI plugin fault
 * schema. Each call extracts the configuration again, so the schemas follow the current settings.
 */
package com.tibco.bw.palette.pi.design.afmetadatasearchrpc;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PIOperationHandler;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class AFMetaDataSearchSignature extends BWActivitySignature {
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/afmetadatasearchrpc";

	public AFMetaDataSearchSignature() {

	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	/**
	 * Unwraps the activity's EMF configuration and lets PIOperationHandler derive the input
	 * element from it.
	 */
	public XSDElementDeclaration getInputType(Configuration config) {
		
		AFMetaDataSearchRpc afMetaDataSearchRpcModel=(AFMetaDataSearchRpc)this.getDefaultEMFConfigObject(config);
		
		return PIOperationHandler.getAFMetaDataSearchInputClass(afMetaDataSearchRpcModel);
	
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {	
	
		AFMetaDataSearchRpc afMetaDataSearchRpcModel=(AFMetaDataSearchRpc)this.getDefaultEMFConfigObject(config);
		
		return  PIOperationHandler.getAFMetaDataSearchOutputClass(afMetaDataSearchRpcModel);	
		
	}
	
	/**
	 * Returns the same PI plugin fault list for any configuration; the config argument is not
	 * read.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		List<XSDElementDeclaration> faultType = null;

		faultType = PIExceptionsSchema.getPIPluginFaultTypes();

		return faultType;
	}


}
