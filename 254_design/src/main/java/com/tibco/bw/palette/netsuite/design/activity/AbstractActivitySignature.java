/*
 * Supplies the signature shared by NetSuite record activities: each one reports input, output and
 * fault, and all use the common NetSuite fault types. Subclasses call getService to reach the
 * schema service for the connection saved in an activity's configuration.
 */
package com.tibco.bw.palette.netsuite.design.activity;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteExceptionsSchema;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaServiceFactory;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

@SuppressWarnings("restriction")
public abstract class AbstractActivitySignature extends BWActivitySignature {
	
	protected static final String NS_SUFFIX_INPUT = "input";
	protected static final String NS_SUFFIX_OUTPUT = "output";
	
	protected List<XSDElementDeclaration> faultTypes;
	protected ILogger logger = Logger.getInstance();
	
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		 // The configuration is ignored, so every activity gets the same fault list.
		 return  NetSuiteExceptionsSchema.getCommonFaultTypes();
	}
	
	/**
	 * Reads the connection name stored in the model, resolves its endpoint URL through ResolveGV
	 * and derives the WSDL version with NSVersion. Returns null when no connection matches or no
	 * WSDL version is derived, so callers must handle null. Unlike the general section's lookup,
	 * it never caches an endpoint version.
	 */
	protected INetSuiteSchemaService getService(Configuration config){
		
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String connectionProperty = model.getSharedConnection();
		NetSuiteConnection connection = SharedResModelHelper.getInstance().getConnectionFromSharedResource(model,connectionProperty);
		if(connection!=null){
			ResolveGV helper = new ResolveGV(connection);
			String endpoint =helper.getEndpointURL();
			NSVersion version = new NSVersion(endpoint);
			if (version.getWsdlVersion() != null) {
				INetSuiteSchemaService service = NetSuiteSchemaServiceFactory
						.getNSSchemaService(version.getWsdlVersion(), logger);
				return service;
			}
		}
		
		return null;
	}

}
