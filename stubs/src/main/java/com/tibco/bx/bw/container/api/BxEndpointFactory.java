// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.bw.container.api;

import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceBindingFault;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxServiceRegistry;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.services.BxEndpointReference;
import com.tibco.bx.api.services.BxExtExecServiceAgent;
import com.tibco.bx.api.services.BxProviderEndpointAttr;
import com.tibco.bx.api.services.BxReplyEndpointReference;
import com.tibco.bx.api.services.BxWireEndpointReference;
import com.tibco.bx.core.BxSystemImpl;
import com.tibco.bx.core.service.BxReferenceConfig;
import java.net.UnknownServiceException;
import org.genxdm.wsdl.components.Interface;
import org.osoa.sca.ServiceRuntimeException;
import org.slf4j.Logger;

/**
 * The engine's service layer: the endpoints through which processes are called and call others.
 * The engine here serves a component's service (createServiceEndpoint); it calls no others.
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

	/**
	 * The endpoint through which a binding hands a component's service its requests: each runs a
	 * job of the component's process from its receive of the request's operation, and the message
	 * that the job's reply binds goes back to the binding's response context; a job that faults, or
	 * a request that the binding found faulty, is answered as an exception.
	 */
	public ServiceEndpoint createServiceEndpoint(BxSystem system, BxExtExecServiceAgent agent, String serviceName, Endpoint.MessageDataModel dataModel)
			throws UnknownServiceException {
		if (!(system instanceof BxSystemImpl) || agent == null) {
			throw new UnknownServiceException(serviceName);
		}
		return new ServiceEndpoint() {

			public String getEndpointName() {
				return serviceName;
			}

			public Endpoint.MessageDataModel[] getMessageDataModel() {
				return new Endpoint.MessageDataModel[] { dataModel };
			}

			@SuppressWarnings("unchecked")
			public <N> void invoke(MessageContext msgContext, N[] parts) {
				Object reply;
				try {
					reply = ((BxSystemImpl) system).serve(agent, msgContext.getRequestContext().getOperationName().getLocalPart(), parts);
				} catch (RuntimeException e) {
					msgContext.getResponseContext().onException(new ServiceRuntimeException(e.getMessage(), e));
					return;
				}
				msgContext.getResponseContext().reply(msgContext, reply == null ? new Object[0] : new Object[] { reply });
			}

			public <N> void invokeWithException(MessageContext msgContext, ServiceBindingFault fault) {
				msgContext.getResponseContext().onException(new ServiceRuntimeException(fault.getMessage(), fault));
			}
		};
	}
}
