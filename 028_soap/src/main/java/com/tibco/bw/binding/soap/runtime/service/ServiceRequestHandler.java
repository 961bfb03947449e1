/*
 * Adapts incoming Axis2 SOAP requests into message parts for a wrapped service endpoint and
 * forwards them to it. The constructor takes the binding model, the wrapped endpoint and the
 * binding context from the regulator. init() must run before any lookup: it builds message formats
 * keyed by operation QName and direction, then derives per-operation context data from them.
 * invoke(ServiceMessageContext) extracts and converts the request parts, then hands them to the
 * wrapped endpoint; if extraction or conversion fails, it sends a localized fault through
 * invokeWithException instead. The remaining overrides delegate directly to the wrapped endpoint.
 */
package com.tibco.bw.binding.soap.runtime.service;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingFault;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.context.AxisContext;
import com.tibco.bw.binding.soap.runtime.context.BWPreferredContext;
import com.tibco.bw.binding.soap.runtime.context.ContextHelper;
import com.tibco.bw.binding.soap.runtime.context.OperationContextData;
import com.tibco.bw.binding.soap.runtime.message.MessageConvertor;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormatHelper;
import com.tibco.bw.binding.soap.runtime.message.SoapMsgHelper;
import com.tibco.bw.core.runtime.api.Endpoint;
import com.tibco.bw.core.runtime.api.ServiceBindingFault;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis2.context.MessageContext;
import org.genxdm.xpath.v20.err.ExprException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceRequestHandler implements ServiceEndpoint {

	private ServiceEndpoint endpoint;
	private SOAPServiceEndpointRegulator axisServiceEndpointRegulator;

	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	private SOAPServiceBinding soapServiceBinding;
	
	/**
	 * Keyed by operation QName, then by message direction; stays null until init() runs.
	 */
	private Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>> messageFormats;

	/**
	 * Per-operation context data built from messageFormats in init(); until then it is null, so
	 * the QName lookup below throws NullPointerException.
	 */
	private HashMap<QName, OperationContextData> serviceMessageContext;

	private BindingContext bindingContext;

	/**
	 * The binding model is cast to SOAPServiceBinding, so a regulator carrying any other model
	 * type fails here with ClassCastException.
	 */
	public ServiceRequestHandler(SOAPServiceEndpointRegulator axisServiceEndpointRegulator) {

		this.axisServiceEndpointRegulator = axisServiceEndpointRegulator;
		this.soapServiceBinding = (SOAPServiceBinding) axisServiceEndpointRegulator.getBindingConfiguration()
				.getBindingModel();
		this.endpoint = axisServiceEndpointRegulator.getServiceEndpoint();

		this.bindingContext = axisServiceEndpointRegulator.getBindingContext();
	}

	/**
	 * Formats are built first because populateMessageContext consumes them; reversing the two
	 * calls would pass a null map.
	 */
	public <N, A> void init()
			throws ExprException, IOException, URISyntaxException {

		messageFormats = SoapMessageFormatHelper
				.populateMessageFormat(axisServiceEndpointRegulator.getBindingConfiguration(), bindingContext, axisServiceEndpointRegulator.getGenXdmWSDLModuleCache(), true);
		
		populateMessageContext(messageFormats);
	}

	private void populateMessageContext(Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>> messageFormats2) throws ExprException, IOException, URISyntaxException {
		this.serviceMessageContext = ContextHelper.populateMessageContext(soapServiceBinding, messageFormats2, true);
	}

	/**
	 * The format list comes from the request context, not from the messageFormats field, and only
	 * its first INPUT_LITERAL entry is used to pull the request parts.
	 */
	public <N> void invoke(ServiceMessageContext axisServiceMessageContext) {

		MessageContext inMessageCtx = axisServiceMessageContext.getAxisInMessageContext();
		ServiceRequestContext axisServiceRequestContext = (ServiceRequestContext) axisServiceMessageContext
				.getRequestContext();

		if (logger.isDebugEnabled()) {

			logger.debug("Incoming Soap Message on Service Binding");

			logger.debug(Utils.formatMessage(inMessageCtx.getEnvelope()));
		}
 
		// This lookup sits outside the try, so a missing format map throws to the caller. A null
		// or empty list instead fails inside the try at get(0) and is turned into a fault.
		List<SoapMessageFormat> inputmsglist = axisServiceRequestContext.getMessageFormat()
				.get(MessageDirection.INPUT_LITERAL);// Soap Message Format
		Object[] message = null;
		try {
			Object[] axMessage = SoapMsgHelper.getRequestParts(inMessageCtx, inputmsglist.get(0));
			// Parts read in the Axis node model are converted to the BW preferred model before
			// being forwarded.
			message = MessageConvertor.convertArrayOfNodes(axMessage, AxisContext.INSTANCE, BWPreferredContext.INSTANCE);  
		} catch (Exception e) {

			// Argument order matches the message bundle entry: operation name, endpoint name,
			// application name, application version, exception class, exception message.
			Object[] largs = { inMessageCtx.getAxisOperation().getName(),
					getEndpointName(),
					getBindingContext().getApplicationName(),
					getBindingContext().getApplicationVersion(),
					 e.getClass().getName(), e.getMessage() };
			LocalizedMessage locMsg = null;

			locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_INOUT_MSG_PROCESSING_EXCP2, largs);
					
			BWSOAPServiceBindingFault sbf = new BWSOAPServiceBindingFault(locMsg, e);
			invokeWithException(axisServiceMessageContext, sbf );

			// Returning here keeps the wrapped endpoint from also being invoked with a null
			// message.
			return;
		}
		// Forwards through the generic overload, which passes straight to the wrapped endpoint.
		invoke(axisServiceMessageContext, message);

	}
 
  
	public SOAPServiceBinding getSoapServiceBinding() {
		return soapServiceBinding;
	}

	public void setSoapServiceBinding(SOAPServiceBinding soapServiceBinding) {
		this.soapServiceBinding = soapServiceBinding;
	}

	public Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>> getMessageFormats() {
		return messageFormats;
	}

	public void setMessageFormats(Map<QName, ? extends Map<MessageDirection, List<SoapMessageFormat>>> messageFormats) {
		this.messageFormats = messageFormats;
	}

	@Override
	public Endpoint.MessageDataModel[] getMessageDataModel() {
		return this.endpoint.getMessageDataModel();
	}



	@Override
	public <N> void invoke(com.tibco.bw.core.runtime.api.MessageContext messageContext, N[] message) {
		this.endpoint.invoke( messageContext, message);

	}
	
 	
	public ServiceEndpoint getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(ServiceEndpoint endpoint) {
		this.endpoint = endpoint;
	}

	public HashMap<QName, OperationContextData> getServiceMessageContext() {
		return serviceMessageContext;
	}

	/**
	 * Returns null for an operation QName that has no entry.
	 */
	public OperationContextData getServiceMessageContext(QName operationName) {
		OperationContextData data = serviceMessageContext.get(operationName);
		return data;
	}
 
	public EndpointConfiguration getEndpointConfiguration() {
		return axisServiceEndpointRegulator.getBindingConfiguration().getEndpointConfiguration();
	}

	/**
	 * The name comes from the binding model in the regulator's configuration and is read again on
	 * each call, not from the wrapped endpoint.
	 */
	@Override
	public String getEndpointName() {
		BindingConfiguration bindingConfiguration = axisServiceEndpointRegulator.getBindingConfiguration();
		return bindingConfiguration.getBindingModel().getName();
				 
	}

	public BindingContext getBindingContext() {
		return bindingContext;
	}

	@Override
	public <N> void invokeWithException(com.tibco.bw.core.runtime.api.MessageContext serviceMessageContext, ServiceBindingFault serviceBindingFault) {
		this.endpoint.invokeWithException(serviceMessageContext, serviceBindingFault);
		
	}

}
