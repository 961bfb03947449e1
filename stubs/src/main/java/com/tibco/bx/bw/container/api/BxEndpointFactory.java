// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.bw.container.api;

import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxServiceRegistry;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.services.BxEndpointReference;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.api.services.BxProviderEndpointAttr;
import com.tibco.bx.api.services.BxReplyEndpointReference;
import com.tibco.bx.api.services.BxWireEndpointReference;
import com.tibco.bx.core.service.BxReferenceConfig;
import java.net.UnknownServiceException;
import org.genxdm.wsdl.components.Interface;
import org.slf4j.Logger;

/**
 * The engine's service layer: the endpoints through which processes are called and call others.
 * The engine here serves no services, so it makes no endpoints.
 */
public class BxEndpointFactory {

	private final BxServiceRegistry registry;

	private BxEndpointFactory(BxServiceRegistry registry) {
		this.registry = registry;
	}

	public static BxServiceRegistry createServiceRegistry(Logger logger) {
		return new BxServiceRegistry() {
		};
	}

	public static BxEndpointFactory createEndpointFactory(BxServiceRegistry registry) {
		return new BxEndpointFactory(registry);
	}

	public BxReplyEndpointReference createProviderEndpointReference(BxSystem system, BxProviderEndpointAttr attr) {
		throw new UnsupportedOperationException("the engine serves no endpoints");
	}

	public BxProviderEndpointAttr serializeProviderEndpointReference(BxReplyEndpointReference reference, String engineId) {
		throw new UnsupportedOperationException("the engine serves no endpoints");
	}

	public BxWireEndpointReference createReference(BxExtModuleContext moduleContext, BxReferenceConfig config, String templateInstanceId) {
		throw new UnsupportedOperationException("the engine serves no endpoints");
	}

	public BxEndpointReference createReference(ReferenceEndpoint reference, Interface portType) {
		throw new UnsupportedOperationException("the engine serves no endpoints");
	}

	public ServiceEndpoint createServiceEndpoint(BxSystem system, BxExtExecServiceAgent agent, String serviceName, Endpoint.MessageDataModel dataModel)
			throws UnknownServiceException {
		throw new UnknownServiceException(serviceName);
	}
}
