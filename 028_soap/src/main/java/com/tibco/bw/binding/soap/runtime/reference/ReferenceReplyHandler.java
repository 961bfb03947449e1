/*
 * Receives the asynchronous outcome of an outbound SOAP call through the Axis2 AxisCallback
 * interface and turns it into a reply, a fault or an exception on the response context of the
 * engine-side messageContext. onMessage pulls the output parts using the first output message
 * format, converts them from Axiom nodes to the preferred node form and calls reply. onFault
 * matches the SOAP fault detail against the declared fault formats and raises a declared fault, a
 * generic default fault element or a DefaultFault exception. onError maps transport-level
 * exceptions to typed faults or runtime exceptions, and for HTTP communication errors, and 404
 * client errors unless switched off, it may rethrow a circuit-breaker exception after delivering
 * the fault. Each callback releases the ServiceClient transport in a finally block and only logs
 * cleanup failures.
 */
package com.tibco.bw.binding.soap.runtime.reference;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.ReferenceEndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPReferenceBindingException;
import com.tibco.bw.binding.soap.DefaultFault;
import com.tibco.bw.binding.soap.SOAPHTTPClientException;
import com.tibco.bw.binding.soap.SOAPHTTPCommunicationException;
import com.tibco.bw.binding.soap.SOAPHTTPServerException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.context.AttachmentHelper;
import com.tibco.bw.binding.soap.runtime.context.AxisContext;
import com.tibco.bw.binding.soap.runtime.context.BWPreferredContext;
import com.tibco.bw.binding.soap.runtime.context.ContextHelper;
import com.tibco.bw.binding.soap.runtime.context.OperationContextData;
import com.tibco.bw.binding.soap.runtime.message.MessageConvertor;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageConverter;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.binding.soap.runtime.message.SoapMsgHelper;
import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.exception.BWServiceRuntimeException;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixRuntimeException;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.impl.exception.ReplyException;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.misc.HTTPClientSCAConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.soap.SOAPFault;
import org.apache.axiom.soap.SOAPFaultDetail;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.http.cookie.MalformedCookieException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One handler is built per invocation: the constructor captures the call's engine context, message
 * formats, binding configuration and Axis2 client, and the callbacks only read these fields.
 */
public class ReferenceReplyHandler implements AxisCallback {

	/**
	 * Logs under the shared SOAP binding category rather than this class name, so one logger
	 * setting controls the whole binding.
	 */
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	private MessageContext messageContext;

	/**
	 * Keyed by direction: onMessage uses the first OUTPUT_LITERAL format for replies, and onFault
	 * searches the FAULT_LITERAL list to recognise declared faults.
	 */
	private Map<MessageDirection, List<SoapMessageFormat>> messageFormat;
	private OperationContextData operationCtxData;

	private BindingConfiguration bindingConfiguration;

	/**
	 * Cleaned up in the finally block of every callback; onError and onFault tolerate it being
	 * null.
	 */
	private ServiceClient serviceClient;

	private BindingContext bindingCtx;
	private final String ENABLE_SOAP_DEFAULT_FAULT_ELEMENT = "enableSoapDefault";
	private final String INVOKE_ACTIVITY_FAULT_SCHEMA = "http://schemas.tibco.com/bw/plugins/basic/6.0/invokefaults";
	private final String INVOKE_ACTIVITY_DEFAULTFAULT = "DefaultFaultElement";
	/**
	 * Decides whether a 404 client error in onError is reported to the circuit breaker; defaults
	 * to TRUE and only the constructor can switch it off.
	 */
	private Boolean breakCircuitOn404 = Boolean.TRUE;

	public ReferenceReplyHandler(MessageContext messageContext, Map<MessageDirection, List<SoapMessageFormat>> messageFormat,
			OperationContextData operationContextData, BindingConfiguration bindingConfiguration, BindingContext bindingCtx,
			ServiceClient sc) {
		this.messageContext = messageContext;
		this.messageFormat = messageFormat;
		this.operationCtxData = operationContextData;
		this.bindingConfiguration = bindingConfiguration;
		this.serviceClient = sc;
		this.bindingCtx = bindingCtx;
		// The environment variable wins: the system property is consulted only when the variable
		// is unset. Example: variable "FALSE" turns reporting off (case-insensitive), while
		// variable "no" keeps it on even if the property is "false", because the property is never
		// read.
		String breakCircuit = System.getenv("BREAK_CIRCUIT_ON_404_ERROR");
		if (breakCircuit == null) {
			breakCircuit = System.getProperty("BREAK_CIRCUIT_ON_404_ERROR");
		}

		if (breakCircuit != null && "false".equalsIgnoreCase(breakCircuit)) {
			breakCircuitOn404 = Boolean.FALSE;
		}
	}

	/**
	 * Nothing to do here; delivering the result and cleaning up the transport already happen
	 * inside onMessage, onFault and onError.
	 */
	@Override
	public void onComplete() {
	}

	@Override
	public void onError(Exception error) {
		
		try {
			QName faultName = null;

			String messageCode = null;
			String message = null;

			// An AxisFault with a cause is classified by the cause's type; the branches are tested
			// in order, so the first matching type wins.
			if (error instanceof AxisFault && error.getCause() != null) {

				// Takes the simple class name from Class.toString, which looks like "class
				// a.b.ReplyException"; cutting after the last dot gives "ReplyException".
				faultName = new QName(error.getCause().getClass().toString()
						.substring(error.getCause().getClass().toString().lastIndexOf(".") + 1));

				message = error.getCause().getMessage();

				// Shared argument order for every localized message in this branch: operation,
				// binding name, application name, application version, cause class, cause message.
				Object[] msgArgs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(),
						error.getCause().getClass().getName(), message };

				LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_DEFAULT_FAULT_EXCP,
						msgArgs);

				// A ReplyException is reported as a plain runtime exception named
				// SOAPHTTPCommunicationException, with no fault node and no circuit-breaker
				// report; because it is tested first, it takes this branch even if it is also an
				// HTTPException.
				if (error.getCause() instanceof ReplyException) {

					messageContext.getResponseContext().onException(
							new BWServiceRuntimeException(locMsg, new QName("SOAPHTTPCommunicationException"), null, error.getCause()));
				}

				else if (error.getCause() instanceof HTTPException) {
					locMsg = new LocalizedMessage(
							ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_COMMUNICATION_EXCP, msgArgs);

					// Builds the fault node from the singleton exception type and the Axiom
					// processing context, then wraps it in a one-element list because the
					// converter and fault() take arrays of parts.
					OMElement faultNode = (OMElement) SOAPHTTPCommunicationException.INSTANCE
							.buildFaultNode(AxisContext.INSTANCE.getProcessingContext(), locMsg);

					List<OMElement> faultNodes = new ArrayList<OMElement>();
					faultNodes.add(faultNode);

					Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(faultNodes.toArray(), AxisContext.INSTANCE,
							BWPreferredContext.INSTANCE);

					ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
					messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage,
							SOAPHTTPCommunicationException.INSTANCE.getFaultElementQName());

					// Runs after the fault has been delivered, so the caller already has the
					// fault; if a Hystrix command factory is configured, the thrown exception
					// leaves onError after the finally block has cleaned up.
					reportErrorToHystrix();
				}

				else if (error.getCause() instanceof SOAPHTTPClientException) {
					locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_CLIENT_EXCP, msgArgs);

					// Unlike the HTTPException branch, the fault node is built from the actual
					// cause instance, so its own details go into the fault.
					SOAPHTTPClientException obj = (SOAPHTTPClientException) error.getCause();

					OMElement faultNode = (OMElement) obj.buildFaultNode(AxisContext.INSTANCE.getProcessingContext(), locMsg, obj);

					List<OMElement> faultNodes = new ArrayList<OMElement>();
					faultNodes.add(faultNode);

					Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(faultNodes.toArray(), AxisContext.INSTANCE,
							BWPreferredContext.INSTANCE);

					ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
					messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage, obj.getFaultElementQName());
					// The code is read from the outer AxisFault's message, not the cause's.
					// Example: a message containing "404 Not Found" yields "404" and is reported;
					// a message containing both 401 and 404 yields "401" and is not.
					if ("404".equals(getMessageCode(error.getMessage())) && breakCircuitOn404.booleanValue()) {
						reportErrorToHystrix();
					}
				}

				else if (error.getCause() instanceof SOAPHTTPServerException) {
					// Server-side HTTP errors become typed faults in the same way, but they are
					// never reported to the circuit breaker.
					locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_SERVER_EXCP, msgArgs);

					SOAPHTTPServerException obj = (SOAPHTTPServerException) error.getCause();

					OMElement faultNode = (OMElement) obj.buildFaultNode(AxisContext.INSTANCE.getProcessingContext(), locMsg, obj);

					List<OMElement> faultNodes = new ArrayList<OMElement>();
					faultNodes.add(faultNode);

					Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(faultNodes.toArray(), AxisContext.INSTANCE,
							BWPreferredContext.INSTANCE);

					ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
					messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage, obj.getFaultElementQName());
				}

				else if (error.getCause() instanceof MalformedCookieException) {
					// A malformed cookie in the response is reported as a runtime exception rather
					// than a modelled fault.
					locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_MALFORMED_COOKIE_EXCP, msgArgs);
					messageContext.getResponseContext().onException(
							new BWServiceRuntimeException(locMsg, new QName("MalformedCookieException"), null, error.getCause()));
				}

				else {
					// Any other cause falls back to a communication exception with no fault node
					// and no circuit-breaker report.
					locMsg = new LocalizedMessage(
							ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_COMMUNICATION_EXCP, msgArgs);
					messageContext.getResponseContext().onException(new BWServiceRuntimeException(locMsg,
							new QName("SOAPHTTPCommunicationException"), null, error.getCause()));
				}

			}

			else if (error instanceof AxisFault && error.getCause() == null && getMessageCode(error.getMessage()) == "404") {

				// For an AxisFault with no cause whose message code is taken as 404, this builds
				// the same communication fault as the HTTPException branch, but with the
				// unexpected-fault message text and without a circuit-breaker report.
				message = error.getMessage();
				messageCode = getMessageCode(error.getMessage());

				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(),
						"HTTPCommunicationException, " + message };

				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_UNEXPECTED_FAULT_EXCP, largs);

				OMElement faultNode = (OMElement) SOAPHTTPCommunicationException.INSTANCE
						.buildFaultNode(AxisContext.INSTANCE.getProcessingContext(), locMsg);

				List<OMElement> faultNodes = new ArrayList<OMElement>();
				faultNodes.add(faultNode);

				Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(faultNodes.toArray(), AxisContext.INSTANCE,
						BWPreferredContext.INSTANCE);

				ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
				messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage,
						SOAPHTTPCommunicationException.INSTANCE.getFaultElementQName());

			}

			else {// any other exception is wrapped and reported as
					// BWSOAPReferenceBindingException
				faultName = new QName("BWSOAPReferenceBindingException");
				// The derived code ("401", "404" or "0") travels with the wrapped exception, so
				// callers can tell those HTTP statuses apart without parsing the message.
				message = error.getMessage();
				messageCode = getMessageCode(error.getMessage());

				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(),
						"BWSOAPReferenceBindingException, " + message };

				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_UNEXPECTED_FAULT_EXCP, largs);

				messageContext.getResponseContext()
						.onException(new BWSOAPReferenceBindingException(locMsg, error, faultName, messageCode));

			}
		} finally {
			// Runs whichever branch was taken, even when reportErrorToHystrix throws; cleanup
			// errors are only logged, so they never replace the result already delivered.
			try {
				if (serviceClient != null) {
					serviceClient.cleanupTransport();
					serviceClient.cleanup();
				}
			} catch (Throwable exp) {
				
				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(), exp.getClass().getName() };
				
				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_DEFAULT_FAULT_TRANSPORT_CLEANUP_EXCP,
						largs);
				if (this.logger.isErrorEnabled()) {				
					this.logger.error(locMsg.getMessage());
				}
			}
		}

	}

	/**
	 * Throws BWHystrixRuntimeException only when the outbound transport is HTTP, names a non-blank
	 * HTTP client resource, and that client's configuration has a Hystrix command factory; in
	 * every other case it returns without effect.
	 */
	private void reportErrorToHystrix() {

		TransportConfiguration transportConfig = ((SOAPReferenceBinding) bindingConfiguration
				.getBindingModel()).getOutboundConfiguration();

		if (transportConfig instanceof HttpTransportConfiguration) {
			HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration) transportConfig;
			String clientName = httpTransportConfig.getHttpClient();
			// A null or blank client name means there is no shared HTTP client resource to look
			// up, so nothing is reported.
			if (clientName != null && !clientName.trim().isEmpty()) {
				ResourceReference resourceRef = bindingCtx.getResourceDependency(
						httpTransportConfig.getHttpClient(),
						HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME.toString());

				// The resource resolved for the HTTP client configuration type is cast to the
				// driver factory, whose client configuration holds the optional command factory.
				HTTPClientDriverFactory httpClientDriverFactory = (HTTPClientDriverFactory) resourceRef.getResource();
				if (httpClientDriverFactory.getClientConfiguration().getHystrixCommandFactory() != null) {
					throw new BWHystrixRuntimeException();
				}
			}
		}
	}

	/**
	 * Classifies a message by substring search, testing 401 before 404. Example: "HTTP 401
	 * Unauthorized" gives "401", "Transport error: 404 Error: Not Found" gives "404", and null or
	 * a message with neither gives "0".
	 */
	private String getMessageCode(String message) {
		if (message == null)
			return "0";
		if (message.contains("401"))
			return "401";
		if (message.contains("404"))
			return "404";
		else
			return "0";
	}

	/**
	 * Delivers a SOAP fault reply as a declared fault when its detail matches a configured fault
	 * format; otherwise it raises a default fault element or a DefaultFault exception, depending
	 * on the endpoint's enableSoapDefault parameter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onFault(org.apache.axis2.context.MessageContext inMessageCtx) {
		try {

			// Formatting the whole envelope is skipped unless debug logging is on.
			if (logger.isDebugEnabled()) {
			logger.debug("Received SOAP FAULT Message. ");
			logger.debug(Utils.formatMessage(inMessageCtx.getEnvelope()));
			}

			String operationName = inMessageCtx.getOperationContext().getOperationName();

			SOAPFault soapFault = inMessageCtx.getEnvelope().getBody().getFault();
			// Fills in the transport name from the binding model when Axis2 left it unset, before
			// ContextHelper builds the context parameters from this message context.
			if (inMessageCtx.getIncomingTransportName() == null) {
				SOAPReferenceBinding srb = (SOAPReferenceBinding) bindingConfiguration.getBindingModel();
				inMessageCtx.setIncomingTransportName(srb.getTransportBindingType());
			}

			// Only the first child element of the fault detail identifies the fault; a missing or
			// empty detail goes straight to undeclared handling.
			SOAPFaultDetail faultDetail = soapFault.getDetail();
			QName faultQName;
			boolean isdeclared = false;
			if (faultDetail != null && faultDetail.getFirstElement() != null) {
				OMElement detailchild = faultDetail.getFirstElement();
				QName elementName = detailchild.getQName();

				faultQName = null;

				// Typed formats match on local part alone, while the others must match namespace
				// and local part; the first matching format wins and supplies both the fault QName
				// and the format used for context parameters.
				List<SoapMessageFormat> faultList = messageFormat.get(MessageDirection.FAULT_LITERAL);
				SoapMessageFormat faultMessageFormat = null;
				Iterator itr;
				if (faultList != null) {
					for (SoapMessageFormat fault : faultList) {
						if (fault.isTyped()) {
							if (fault.getFaultElementName().getLocalPart().equals(elementName.getLocalPart())) {
								faultQName = fault.getFaultQName();
								faultMessageFormat = fault;
								break;
							}
						} else {
							if (fault.getFaultElementName().equals(elementName)) {
								faultQName = fault.getFaultQName();
								faultMessageFormat = fault;
								break;
							}
						}

					}
				}
				// No matching declared format means the fault is treated as undeclared below.
				if (faultQName == null) {
					isdeclared = false;
				} else {
					// With enableSoapCustom set to "true", the fault is repackaged into a
					// synthesized element. Example: reference "Ref1", operation "getQuote", fault
					// local part "QuoteFault" give the custom-faults namespace with "Ref1getQuote"
					// appended directly, and local name "getQuote_QuoteFault".
					if (bindingConfiguration.getEndpointConfiguration().getParameters().containsKey("enableSoapCustom")
							&& bindingConfiguration.getEndpointConfiguration().getParameters().get("enableSoapCustom")
									.equals("true")) {
						isdeclared = true;
						String localPart = faultQName.getLocalPart().toString();
						ReferenceEndpointConfiguration referenceEndpointConfig = (ReferenceEndpointConfiguration) bindingConfiguration
								.getEndpointConfiguration();
						String referenceName = referenceEndpointConfig.getReferenceName();
						faultQName = new QName("http://tns.tibco.com/bw/soapcustomfaults" + referenceName + operationName,
								operationName + "_" + localPart, "tns");

						OMFactory fac = soapFault.getOMFactory();

						OMElement FaultElement = fac.createOMElement(faultQName);

						OMElement faultCode = fac.createOMElement(new QName("faultCode"));
						// In this custom form the fault code text is lower-cased; the
						// default-fault branch below keeps its original case.
						faultCode.setText(soapFault.getCode().getText().toLowerCase());
						FaultElement.addChild(faultCode);

						OMElement faultString = fac.createOMElement(new QName("faultString"));
						// When the fault has no reason, the literal "SOAP-ENV:server" is used as
						// the fault string.
						faultString.setText(soapFault.getReason() == null ? "SOAP-ENV:server"
								: soapFault.getReason().getText());
						FaultElement.addChild(faultString);

						OMElement faultActor = fac.createOMElement(new QName("faultActor"));
						// faultActor carries the operation name, not any actor value from the
						// received fault.
						faultActor.setText(inMessageCtx.getOperationContext().getOperationName());
						FaultElement.addChild(faultActor);

						// Only the first detail element is copied into the custom fault's detail,
						// matching the element used to identify the fault.
						OMElement detail = soapFault.getDetail().getFirstElement();
						OMElement detailelement = fac.createOMElement(new QName("detail"));
						detailelement.addChild(detail);

						FaultElement.addChild(detailelement);

						List<OMElement> childArray = new ArrayList<OMElement>();
						childArray.add(FaultElement);

						Object[] outMessage = childArray.toArray();
						HashMap<String, Object> contextPrams = null;
						// The chosen fault QName is stored on the incoming Axis2 context under
						// "FaultName" before the context parameters are computed.
						inMessageCtx.setProperty("FaultName", faultQName);

						contextPrams = ContextHelper.setContextParametersForProcess(inMessageCtx, operationCtxData,
								faultMessageFormat, bindingCtx, false);

						ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
						referenceMessageContext.setContextPrams(contextPrams);

						Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(outMessage, AxisContext.INSTANCE,
								BWPreferredContext.INSTANCE);

						messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage, faultQName);

					} else {

						// Without custom packaging, every child of the detail becomes a fault
						// part, and the fault is raised under the QName from the matched format.
						isdeclared = true;
						List<OMElement> childArray = new ArrayList<OMElement>();
						itr = faultDetail.getChildElements();

						while (itr.hasNext()) {
							childArray.add((OMElement) itr.next());
						}

						Object[] outMessage = childArray.toArray();

						HashMap<String, Object> contextPrams = null;
						// set Fault element name as property
						inMessageCtx.setProperty("FaultName", faultQName);

						contextPrams = ContextHelper.setContextParametersForProcess(inMessageCtx, operationCtxData,
								faultMessageFormat, bindingCtx, false);

						ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
						referenceMessageContext.setContextPrams(contextPrams);

						Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(outMessage, AxisContext.INSTANCE,
								BWPreferredContext.INSTANCE);

						messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage, faultQName);

					}
				}
			} else {
				isdeclared = false;
			}

			// Undeclared faults produce a DefaultFaultElement fault when enableSoapDefault is
			// "true"; otherwise a DefaultFault exception carrying the formatted envelope is
			// raised.
			if (!isdeclared) {
				if (bindingConfiguration.getEndpointConfiguration().getParameters().containsKey("enableSoapDefault")
						&& bindingConfiguration.getEndpointConfiguration().getParameters().get("enableSoapDefault")
						.equals("true")) {

					// Unlike the custom branch, the element is created with the converter's
					// factory, not the received fault's factory.
					OMFactory fac = SoapMessageConverter.getOMFactory();

					OMElement defaultFaultElement = fac.createOMElement(new QName("http://schemas.tibco.com/bw/plugins/basic/6.0/invokefaults",
							"DefaultFaultElement", "tns"));

					OMElement faultCode = fac.createOMElement(new QName("faultCode"));
					// The code text is kept as received here, and no detail is copied into the
					// default element.
					faultCode.setText(soapFault.getCode().getText());
					defaultFaultElement.addChild(faultCode);

					OMElement faultString = fac.createOMElement(new QName("faultString"));
					faultString.setText(soapFault.getReason() == null ? "SOAP-ENV:server"
							: soapFault.getReason().getText());
					defaultFaultElement.addChild(faultString);

					OMElement faultActor = fac.createOMElement(new QName("faultActor"));
					faultActor.setText(inMessageCtx.getOperationContext().getOperationName());
					defaultFaultElement.addChild(faultActor);

					List<OMElement> undeclaredfault = new ArrayList<OMElement>();
					undeclaredfault.add(defaultFaultElement);
					Object[] outMessage = undeclaredfault.toArray();

					// The fault is raised under the same QName as the element just built, and that
					// QName is also stored as "FaultName".
					QName faultQName1 = new QName("http://schemas.tibco.com/bw/plugins/basic/6.0/invokefaults",
							"DefaultFaultElement", "tns");

					ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);

					Object[] actualOutMessage = MessageConvertor.convertArrayOfNodes(outMessage, AxisContext.INSTANCE,
							BWPreferredContext.INSTANCE);

					inMessageCtx.setProperty("FaultName", faultQName1);
					messageContext.getResponseContext().fault(referenceMessageContext, actualOutMessage, faultQName1);

				} else {
					// The whole formatted envelope becomes the last message argument, so the
					// received fault appears in the exception text.
					Object[] msgArgs = new Object[] { messageContext.getRequestContext().getOperationName(),
							bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
							bindingCtx.getApplicationVersion(), Utils.formatMessage(inMessageCtx.getEnvelope()) };
					LocalizedMessage locMsg = new LocalizedMessage(
							ImplMessageBundle.BW_REFERENCE_BINDING_RECEIVED_UNDESCRIBED_DECLARED_FAULT_EXCP, msgArgs);

					messageContext.getResponseContext().onException(new DefaultFault(locMsg));

				}
			}

		} catch (Throwable exp) {

			// Any Throwable while handling the fault is turned into a
			// BWSOAPReferenceBindingException built only from the localized message; the original
			// error survives only as its logged message.
			Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
					bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
					bindingCtx.getApplicationVersion(), exp.getClass().getName() };
			
			LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_REFERENCE_BINDING_DECLARED_FAULT_MESSAGEPROCESSING_EXCP,
					largs);
			
			if (this.logger.isErrorEnabled()) {
				this.logger.error(locMsg.getMessage());
				this.logger.error(exp.getMessage());
			}
			messageContext.getResponseContext().onException(new BWSOAPReferenceBindingException(locMsg));

		}

		finally {
			
			// Transport cleanup always follows fault handling; its failures are logged and
			// swallowed.
			try {
				if (serviceClient != null) {
					serviceClient.cleanupTransport();
					serviceClient.cleanup();
				}

			} catch (Throwable exp) {

				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(), exp.getClass().getName() };
				
				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_DEFAULT_FAULT_TRANSPORT_CLEANUP_EXCP,
						largs);
				
				if (logger.isErrorEnabled()) {
					logger.error(locMsg.getMessage());
				}
			}
		}
	}

	/**
	 * Turns a normal SOAP response into the reply of the engine-side invocation, converting each
	 * output part to the preferred node form.
	 */
	@Override
	public void onMessage(org.apache.axis2.context.MessageContext inMessageCtx) {
		try {
			if (logger.isDebugEnabled()) {
			logger.debug("Received Service Reply Message. ");
			logger.debug(Utils.formatMessage(inMessageCtx.getEnvelope()));
			}

			// Get the output message and read its OM and set that OM to the output
			// variable
			SoapMessageFormat outputMsgFormat = messageFormat.get(MessageDirection.OUTPUT_LITERAL).get(0);
			// Only the first OUTPUT_LITERAL format, fetched above, drives attachment handling,
			// context parameters and part extraction.
			HashMap<String, Object> contextPrams = null;
			// Attachments are processed before the parts are read; an IOException raised here is
			// reported below with the attachment-processing message.
			AttachmentHelper.processInComingAttachmentsOnMsg(inMessageCtx, outputMsgFormat, false,
					bindingConfiguration.getEndpointConfiguration().getParameters(), messageContext.getRequestContext().getOperationName(),
					bindingConfiguration.getBindingModel().getName(), this.bindingCtx);
			// Same transport-name fallback as in onFault, needed before the context parameters are
			// computed.
			if (inMessageCtx.getIncomingTransportName() == null) {
				SOAPReferenceBinding srb = (SOAPReferenceBinding) bindingConfiguration.getBindingModel();
				inMessageCtx.setIncomingTransportName(srb.getTransportBindingType());
			}

			contextPrams = ContextHelper.setContextParametersForProcess(inMessageCtx, operationCtxData, outputMsgFormat,
					bindingCtx, false);

			ReferenceMessageContext referenceMessageContext = new ReferenceMessageContext(messageContext);
			referenceMessageContext.setContextPrams(contextPrams);

			Object[] replyMessage = null;

			// The response parts are extracted with the same helper used for requests, driven by
			// the output format.
			replyMessage = SoapMsgHelper.getRequestParts(inMessageCtx, outputMsgFormat);

			// For MTOM the parts are fully built with their attachments before conversion, so they
			// no longer depend on the incoming stream, which the finally block releases.
			if (outputMsgFormat.isMTOM()) {
				for (Object part : replyMessage) {
					OMElement partRef = (OMElement) part;
					partRef.buildWithAttachments();
				}
			}

			Object[] actualReplyMessage = MessageConvertor.convertArrayOfNodes(replyMessage, AxisContext.INSTANCE,
					BWPreferredContext.INSTANCE);

			messageContext.getResponseContext().reply(referenceMessageContext, actualReplyMessage);

		} catch (Throwable exp) {
			// IOExceptions get the attachment-processing message and every other Throwable gets
			// the general processing message; both keep the original as cause.
			if (exp instanceof IOException) {
				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(), exp.getClass().getName() };
				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_MSG_ATTACHMENTS_PROCESSING_EXCP, largs);
				if (this.logger.isErrorEnabled()) {
					this.logger.error(locMsg.getMessage());
					this.logger.error(exp.getMessage());
				}

				messageContext.getResponseContext().onException(new BWSOAPReferenceBindingException(locMsg, exp));
			} else {
				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(), exp.getClass().getName() };
				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_MSG_PROCESSING_EXCP, largs);
				
				if (this.logger.isErrorEnabled()) {
					this.logger.error(locMsg.getMessage());
					this.logger.error(exp.getMessage());
				}
				messageContext.getResponseContext().onException(new BWSOAPReferenceBindingException(locMsg, exp));
			}
		}

		finally {
			// Cleanup runs after the reply or exception has been handed over; failures are logged
			// and not rethrown.
			try {
				serviceClient.cleanupTransport();
				serviceClient.cleanup();

			} catch (Throwable exp) {
				Object[] largs = new Object[] { messageContext.getRequestContext().getOperationName(),
						bindingConfiguration.getBindingModel().getName(), bindingCtx.getApplicationName(), 
						bindingCtx.getApplicationVersion(), exp.getClass().getName() };
				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_DEFAULT_FAULT_TRANSPORT_CLEANUP_EXCP,
						largs);
				if (this.logger.isErrorEnabled()) {
					logger.error(locMsg.getMessage());
				}
			}
		}

	}

}
