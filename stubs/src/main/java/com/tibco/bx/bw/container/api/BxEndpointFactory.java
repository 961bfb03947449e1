// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.bw.container.api;

import com.tibco.bw.core.runtime.BWEndpointMessageContext;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;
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
import javax.xml.namespace.QName;
import org.genxdm.wsdl.components.Interface;
import org.osoa.sca.ServiceRuntimeException;
import org.slf4j.Logger;

/**
 * The engine's service layer: the endpoints through which processes are called and call others.
 * The engine here serves a component's service (createServiceEndpoint) and calls a reference's
 * endpoint for a process's invoke (createReference).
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
		return new Reference(reference);
	}

	/**
	 * A reference of a component: an invoke hands the endpoint the request's parts and waits for
	 * its answer, the reply's parts; a fault or an exception of the endpoint faults the invoke.
	 */
	public static final class Reference implements BxEndpointReference {

		private final ReferenceEndpoint endpoint;

		Reference(ReferenceEndpoint endpoint) {
			this.endpoint = endpoint;
		}

		public Object[] invoke(QName operation, Object[] parts, long timeout) throws Exception {
			java.util.concurrent.CompletableFuture<Object[]> answer = new java.util.concurrent.CompletableFuture<Object[]>();
			RequestContext request = new RequestContext() {
				public QName getOperationName() {
					return operation;
				}

				public String getContextID() {
					return null;
				}

				public javax.security.auth.Subject getSecuritySubject() {
					return null;
				}

				public long getTimeout() {
					return timeout;
				}
			};
			ResponseContext response = new ResponseContext() {
				public QName getOperationName() {
					return operation;
				}

				public void confirm() {
				}

				public <N> void reply(MessageContext msgContext, N[] resultObjs) {
					answer.complete(resultObjs);
				}

				public <N> void fault(MessageContext msgContext, N[] fault, QName faultElementName) {
					StringBuilder text = new StringBuilder();
					for (N node : fault) {
						text.append(node instanceof org.w3c.dom.Node ? serialize((org.w3c.dom.Node) node) : String.valueOf(node));
					}
					answer.completeExceptionally(new ServiceRuntimeException("Fault " + faultElementName + " of " + operation.getLocalPart() + ": " + text));
				}

				public void onException(ServiceRuntimeException ex) {
					answer.completeExceptionally(ex);
				}
			};
			endpoint.invoke(new BWEndpointMessageContext(request, response, new java.util.HashMap<String, Object>()), parts);
			try {
				return answer.get(timeout, java.util.concurrent.TimeUnit.MILLISECONDS);
			} catch (java.util.concurrent.ExecutionException e) {
				throw (Exception) e.getCause();
			}
		}

		private static String serialize(org.w3c.dom.Node node) {
			try {
				java.io.StringWriter out = new java.io.StringWriter();
				javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
				transformer.transform(new javax.xml.transform.dom.DOMSource(node), new javax.xml.transform.stream.StreamResult(out));
				return out.toString();
			} catch (javax.xml.transform.TransformerException e) {
				return node.getTextContent();
			}
		}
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
