/*
 * Sends the outcome of one inbound SOAP request back through Axis2: a normal reply, a declared
 * fault, an undeclared fault built from a runtime exception, or a JMS confirmation. Each send path
 * builds an out or fault MessageContext from the stored inbound context, then branches on
 * transport: http or https may get a Connection: close header, and other transports are updated by
 * JMSServiceReplyHandler. A failed send falls back to an undeclared fault carrying the localized
 * error, and a failed fallback is only logged. For http and https, reply, fault and onException
 * count down the shared latch once their send attempts are done.
 */
package com.tibco.bw.binding.soap.runtime.service;

import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.context.AttachmentHelper;
import com.tibco.bw.binding.soap.runtime.context.AxisContext;
import com.tibco.bw.binding.soap.runtime.context.BWPreferredContext;
import com.tibco.bw.binding.soap.runtime.context.ContextHelper;
import com.tibco.bw.binding.soap.runtime.context.HttpContextParameters;
import com.tibco.bw.binding.soap.runtime.context.OperationContextData;
import com.tibco.bw.binding.soap.runtime.message.MessageConvertor;
import com.tibco.bw.binding.soap.runtime.message.SoapMessageFormat;
import com.tibco.bw.binding.soap.runtime.message.SoapMsgHelper;
import com.tibco.bw.binding.soap.runtime.service.jms.JMSServiceReplyHandler;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.jms.JMSException;
import javax.xml.namespace.QName;

import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.NamedValue;
import org.apache.axis2.engine.AxisEngine;
import org.apache.axis2.transport.http.TransportHeaders;
import org.apache.axis2.util.MessageContextBuilder;
import org.genxdm.typed.TypedContext;
import org.genxdm.xpath.v20.LanguageToolkit;
import org.osoa.sca.ServiceRuntimeException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceReplyHandler implements ResponseContext, HttpContextParameters {

	private MessageContext inMessageContext;
	private ServiceRequestContext axisServiceRequestContext;
	/**
	 * Counted down only for http or https requests, after the reply or fault has been handed to
	 * AxisEngine or its failure has been logged.
	 */
	private CountDownLatch responseReadySignal;
	private TypedContext typedContext;
	private LanguageToolkit xmlToolKit;

	private final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");
	/**
	 * Per-operation data that the constructor fetches from the request handler, keyed by the
	 * inbound operation's name; it is passed to ContextHelper whenever context parameters are
	 * copied onto an outgoing reply or declared fault.
	 */
	private OperationContextData operationCtxData;
	private ServiceRequestHandler requestHandler;

	/**
	 * The inbound context must already carry its AxisOperation, because that operation's name keys
	 * the lookup of operationCtxData.
	 */
	public ServiceReplyHandler(MessageContext inMessageCtx,
			ServiceRequestContext axisServiceRequestContext,
			CountDownLatch responseReadySignal, ServiceRequestHandler requestHandler) {
		this.inMessageContext = inMessageCtx;
		this.axisServiceRequestContext = axisServiceRequestContext;
		this.responseReadySignal = responseReadySignal;
		this.typedContext = AxisContext.INSTANCE.getTypedContext();
		this.xmlToolKit = AxisContext.INSTANCE.getXToolkit();
		this.requestHandler = requestHandler;
		QName operationName = inMessageCtx.getAxisOperation().getName();
		operationCtxData = requestHandler.getServiceMessageContext(operationName);
	}
	
	
	@Override
	public <N> void reply(com.tibco.bw.core.runtime.api.MessageContext messageContext, N[] message) {

		// Converts the BW nodes into the Axis node model first, so attachment handling and
		// envelope building both read the same converted array.
		Object[] axMessage = MessageConvertor
				.convertArrayOfNodes(message, BWPreferredContext.INSTANCE,
						AxisContext.INSTANCE);
		Map<MessageDirection, List<SoapMessageFormat>> messageFormats = ((ServiceRequestContext) getRequestContext())
				.getMessageFormat();
		
		// Only the first OUTPUT_LITERAL format is used, so the map must hold a non-empty list for
		// that direction; this runs before the try block, so errors here reach the caller directly
		// without a fault reply or latch countdown.
		SoapMessageFormat outputMsgFormat = messageFormats.get(MessageDirection.OUTPUT_LITERAL).get(0);
		
		try {
			MessageContext outMessageContext = MessageContextBuilder.createOutMessageContext(inMessageContext);
			// Registers the new out context on the operation context that it shares with the
			// inbound message.
			outMessageContext.getOperationContext().addMessageContext(outMessageContext);
			
			// attachment handling
			AttachmentHelper.handleOutgoingAttachmentsOnMsg(
					outMessageContext, outputMsgFormat, axMessage,true,axisServiceRequestContext.getSOAPServiceBinding().getPortTypeWSDLLocation(),axisServiceRequestContext.getBindingContext());
			
			// reply soap envelop
			SOAPEnvelope envelope = SoapMsgHelper.getSoapEnvelope(
					outputMsgFormat, axMessage,
					axisServiceRequestContext.getSoapVersion());

			outMessageContext.setEnvelope(envelope);

			// Copies context parameters onto the reply; unlike the declared-fault path, the second
			// flag is false and no fault name is passed.
			ContextHelper.setContextParametersOnMessage4Service(operationCtxData,outputMsgFormat, messageContext,outMessageContext, MessageDirection.OUTPUT_LITERAL, axMessage,true,false, null);
			
			if (logger.isDebugEnabled()) {
                logger.debug("Service Reply Message[Success]:");
                logger.debug(Utils.formatMessage(outMessageContext.getEnvelope()));              
            }
			
			// Transport names are matched without regard to case, so HTTP and https both take the
			// header path; any other transport goes to JMSServiceReplyHandler with its last flag
			// false, while the undeclared-fault paths pass true.
			if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
				addHTTPHeader(outMessageContext);
			}else{
				JMSServiceReplyHandler.updateMessageContext(outMessageContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), false);
				
			}
			AxisEngine.send(outMessageContext);
			
		} catch (Throwable exp) {
			// Positional message arguments: operation, binding name, application name, application
			// version, exception class and exception message; every error log in this class builds
			// them in this order.
			Object[] largs = { inMessageContext.getAxisOperation().getName(),
							   requestHandler.getSoapServiceBinding().getName(),
					           requestHandler.getBindingContext().getApplicationName(),
					           requestHandler.getBindingContext().getApplicationVersion(),
					           exp.getClass().getName(), exp.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_SERVICE_REPLY_MSG_PROCESSING_EXCP, largs);
			if (logger.isErrorEnabled()) {
                logger.error(locMsg.getMessage());
            }
			
			// Undeclared exception
			try {
				Object[] message1 = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
				// Passes a null format, as every undeclared-fault path here does, together with
				// data built from the localized error text.
				AxisFault axisFault = SoapMsgHelper.getAxisFault(null, message1, inMessageContext);
				MessageContext faultContext = MessageContextBuilder.createFaultMessageContext(inMessageContext, axisFault);
				/** 
				 * get transportName 
				 */
				if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
					addHTTPHeader(faultContext);
				}else{
					JMSServiceReplyHandler.updateMessageContext(faultContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), true);
				}
				AxisEngine.sendFault(faultContext);
				
			} catch (Throwable e) {
				Object[] largs2 = { inMessageContext.getAxisOperation().getName(),
				   				requestHandler.getSoapServiceBinding().getName(),
				   				requestHandler.getBindingContext().getApplicationName(),
				   				requestHandler.getBindingContext().getApplicationVersion(),
				   				e.getClass().getName(), e.getMessage() };
				LocalizedMessage locMsg2 = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR,
								   	   largs2);
				if (logger.isErrorEnabled()) {
                    logger.error(locMsg2.getMessage());
                }
			}				

		}

		/** 
		 * get transportName 
		 */
		if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
			responseReadySignal.countDown();
		}
		
	}
	
	
	/**
	 * Adds Connection: close to the outgoing context when the system property below is true
	 * (trimmed, any case, so " TRUE " counts) or when the inbound request's own Connection header
	 * is close in any case; otherwise the context is left unchanged.
	 */
	private void addHTTPHeader(MessageContext messageContext){
		List<NamedValue> list = new ArrayList<NamedValue>();
		// Headers are read from the inbound request, not from the outgoing context being modified.
		TransportHeaders msgHeaders = (TransportHeaders) inMessageContext.getProperty("TRANSPORT_HEADERS");
        String  connHeaderValue = msgHeaders.get("Connection");
        
        // Check the system property
        String value = System.getProperty("bw.binding.soap.service.reply.closeconnection");
        boolean closeConnection = false;
        if (value != null && value.trim().toLowerCase().equals("true")) {
        	closeConnection = true;
        }
        
		if (closeConnection || (connHeaderValue != null && connHeaderValue.equalsIgnoreCase("close"))) {
			 new Options(); 
			 /** 
			  * set the Connection header to the response header
			  */
			 list.add(new NamedValue("Connection", "close"));
			 // An existing HTTP_HEADERS map on the outgoing context is edited in place and keeps
			 // its other headers; the NamedValue list is set as the property only when no map is
			 // present.
			 Object httpHeaders = messageContext.getProperty("HTTP_HEADERS");
             
			 /** 
	    	  * 
	    	  * Handle HTTP transportHeader
	    	  */
			 if(httpHeaders != null){
	        	 @SuppressWarnings("unchecked")
				 Map<String, String> headerMap = (Map<String, String>) httpHeaders;
	        	 headerMap.put("Connection", "close");
	    	  }else{
	    		   messageContext.setProperty("HTTP_HEADERS", list);
	    	  }
		 }
	}

	@Override
	public <N> void fault(com.tibco.bw.core.runtime.api.MessageContext messageContext, N[] message,
			QName faultName) {

		// Picks the FAULT_LITERAL format whose fault local name matches faultName; a null result
		// is passed on to getAxisFault unchanged.
		Map<MessageDirection, List<SoapMessageFormat>> messageFormats = ((ServiceRequestContext) getRequestContext()).getMessageFormat();
		SoapMessageFormat reqMessageFormat = null;
		reqMessageFormat = getMessgaeFormat(messageFormats, faultName);
		
		Object[] axMessage = MessageConvertor.convertArrayOfNodes(message,BWPreferredContext.INSTANCE,AxisContext.INSTANCE);

		try {
			AxisFault axisFault = SoapMsgHelper.getAxisFault(reqMessageFormat,axMessage, inMessageContext);

			MessageContext faultContext = MessageContextBuilder.createFaultMessageContext(inMessageContext, axisFault);
			
			// Headers handling 
			ContextHelper.setContextParametersOnMessage4Service(operationCtxData,reqMessageFormat, messageContext,faultContext, MessageDirection.FAULT_LITERAL, axMessage,true,true,faultName.getLocalPart());
			
			/** 
			 * get transportName 
			 */
			if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
				addHTTPHeader(faultContext);
			}else{
				// Declared faults pass false to the JMS update, as a normal reply does; only the
				// undeclared fallback below passes true.
				JMSServiceReplyHandler.updateMessageContext(faultContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), false);
			}
			if (logger.isDebugEnabled()) {
                logger.debug("Service Fault Reply Message[Fault]:");
                logger.debug(Utils.formatMessage(faultContext.getEnvelope()));
            }
			AxisEngine.sendFault(faultContext);

		} catch (Throwable exp) {
			Object[] largs = { inMessageContext.getAxisOperation().getName(), 
							   requestHandler.getSoapServiceBinding().getName(),
					           requestHandler.getBindingContext().getApplicationName(),
					           requestHandler.getBindingContext().getApplicationVersion(),
					           exp.getClass().getName(), exp.getMessage() };
			LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DECLARED_FAULT_EXCEPTION, largs);
			if (logger.isErrorEnabled()) {
                logger.error(locMsg.getMessage());
            }
			
			// Undeclared exception
			try {
				
				Object[] message2 = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
				AxisFault axisFault = SoapMsgHelper.getAxisFault(null, message2,inMessageContext);
				MessageContext faultContext = MessageContextBuilder.createFaultMessageContext(inMessageContext, axisFault);
				
				/** 
				 * get transportName 
				 */
				if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
					addHTTPHeader(faultContext);
				}else{
					JMSServiceReplyHandler.updateMessageContext(faultContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), true);
				}
				
				AxisEngine.sendFault(faultContext);
				
			} catch (AxisFault e) {
				Object[] largs2 = { inMessageContext.getAxisOperation().getName(),
                							requestHandler.getSoapServiceBinding().getName(),
                							requestHandler.getBindingContext().getApplicationName(),
                							requestHandler.getBindingContext().getApplicationVersion(),
                							e.getClass().getName(), e.getMessage() };
				LocalizedMessage locMsg2 = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR,
   							largs2);
				if (logger.isErrorEnabled()) {
                    logger.error(locMsg2.getMessage());
                }
			} catch (Throwable e) {
				Object[] largs2 = { inMessageContext.getAxisOperation().getName(),
									requestHandler.getSoapServiceBinding().getName(),
									requestHandler.getBindingContext().getApplicationName(),
									requestHandler.getBindingContext().getApplicationVersion(),
									e.getClass().getName(), e.getMessage() };
				LocalizedMessage locMsg2 = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR,
								largs2);
				if (logger.isErrorEnabled()) {
                    logger.error(locMsg2.getMessage());
                }
			}

		}

		/** 
		 * get transportName 
		 */
		if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
			responseReadySignal.countDown();
		}
	}

	/**
	 * Scans the FAULT_LITERAL formats in order, comparing local names only, so namespaces are
	 * ignored and the first match wins: a faultName {urn:a}BadOrder matches a format whose fault
	 * QName is {urn:b}BadOrder. Returns null when nothing matches; the map must hold a
	 * FAULT_LITERAL list, and each entry must have a fault QName.
	 */
	private SoapMessageFormat getMessgaeFormat(
			Map<MessageDirection, List<SoapMessageFormat>> messageFormats,QName faultName) {

		for (int i = 0; i < messageFormats.get(MessageDirection.FAULT_LITERAL)
				.size(); i++) {

			if (messageFormats.get(MessageDirection.FAULT_LITERAL).get(i)
					.getFaultQName().getLocalPart()
					.equals(faultName.getLocalPart())) {
				return messageFormats.get(MessageDirection.FAULT_LITERAL)
						.get(i);
			}

		}
		return null;
	}

	/**
	 * Logs a runtime exception raised while processing the request, then either sends an
	 * undeclared fault or, for WSDL 2.0 in-only operations, confirms through
	 * JMSServiceReplyHandler with its flag set to true.
	 */
	@Override
	public void onException(ServiceRuntimeException sre) {
		
		Object[] largs = { axisServiceRequestContext.getOperationName(), 
						   requestHandler.getSoapServiceBinding().getName(),
						   requestHandler.getBindingContext().getApplicationName(),
						   requestHandler.getBindingContext().getApplicationVersion(),
						   sre.getClass().getName(), sre.getMessage() };
		LocalizedMessage locMsg = new LocalizedMessage(
				ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_EXCEPTION, largs);
		if (logger.isErrorEnabled()) {
            logger.error(locMsg.getMessage());
        }
		
		try {
			
			// in-only operations get no fault reply, only a confirmation
			if (!"http://www.w3.org/ns/wsdl/in-only".equals(inMessageContext.getAxisOperation().getMessageExchangePattern())){
				Object[] message = SoapMsgHelper.createUndeclaredFaultDataElement(locMsg);
				// Stores the raw exception message on the inbound context, while the fault body
				// itself is built from the localized, formatted message.
				inMessageContext.setProperty("SOAP_UNDECLARED_FAULT_MSG", sre.getMessage());
				AxisFault axisFault = SoapMsgHelper.getAxisFault(null, message,inMessageContext);
				MessageContext faultContext = MessageContextBuilder.createFaultMessageContext(inMessageContext, axisFault);            
		        if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
		            addHTTPHeader(faultContext);
		        }else{
		        	JMSServiceReplyHandler.updateMessageContext(faultContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), true);
		        }
				if (logger.isDebugEnabled()) {
                    logger.debug("Service Fault Reply Message[Exception]");
                    logger.debug(Utils.formatMessage(faultContext.getEnvelope()));
                }
				AxisEngine.sendFault(faultContext);
			}else{
				// This confirmation runs whatever the incoming transport is, including http.
				JMSServiceReplyHandler.confirm(inMessageContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), true);
			}

		} catch (Throwable exp) {
			Object[] largs2 = { axisServiceRequestContext.getOperationName(),
								requestHandler.getSoapServiceBinding().getName(),
								requestHandler.getBindingContext().getApplicationName(),
								requestHandler.getBindingContext().getApplicationVersion(),
								exp.getClass().getName(), exp.getMessage() };
			LocalizedMessage locMsg2 = new LocalizedMessage(
					ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR,
					largs2);
		
			if (logger.isErrorEnabled()) {
                logger.error(locMsg2.getMessage());
            }
		}
		/** 
		 * get transportName 
		 */
		if(inMessageContext.getIncomingTransportName().equalsIgnoreCase("http") || inMessageContext.getIncomingTransportName().equalsIgnoreCase("https")){
			responseReadySignal.countDown();
		}

	}

	/**
	 * Taken from the request context rather than from the inbound Axis operation.
	 */
	public QName getOperationName() {
		return axisServiceRequestContext.getOperationName();
	}

	/**
	 * Acknowledges the request through JMSServiceReplyHandler with its flag set to false; only
	 * JMSException is caught and logged, and unlike reply and fault, this never counts down the
	 * latch.
	 */
	@Override
	public void confirm() {
		try {
				JMSServiceReplyHandler.confirm(inMessageContext, requestHandler.getSoapServiceBinding(), requestHandler.getBindingContext(), false);
			
		} catch (JMSException exp) {
			Object[] largs2 = { axisServiceRequestContext.getOperationName(),
								requestHandler.getSoapServiceBinding().getName(),
								requestHandler.getBindingContext().getApplicationName(),
								requestHandler.getBindingContext().getApplicationVersion(),
								exp.getClass().getName(), exp.getMessage() };
			LocalizedMessage locMsg2 = new LocalizedMessage(
							ImplMessageBundle.BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR, largs2);
			if (logger.isErrorEnabled()) {
                logger.error(locMsg2.getMessage());
            }
		}
	}

	public RequestContext getRequestContext() {
		return axisServiceRequestContext;
	}
}
