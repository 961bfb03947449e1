/*
 * Validates SOAP reference binding configurations and reports localized errors and warnings
 * through the BindingValidationContext. For each configuration, message-part rules from the port
 * type's operations are checked first, then the outbound transport is checked as either HTTP or
 * JMS. Each report builds a LocalizedMessage from the binding name, reference name and process
 * name, plus a code string from getErrorCode. No state is kept between calls, and findings go
 * straight to the context, so one failed check does not stop the rest.
 */
package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl;
import com.tibco.bw.binding.soap.resource.ResourceMessageBundle;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.HttpClientConfiguration;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.binding.BindingConfigurationValidator;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Output;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;

public class SOAPReferenceBindingValidator implements
		BindingConfigurationValidator {

	@Override
	public void validateBindingConfiguration(BindingValidationContext context)
			throws ValidationException {
		
		// Every configuration is cast to SOAPReferenceBindingImpl, so any other object in the
		// collection ends validation with a ClassCastException.
		for(Object obj : context.getAllBindingConfigurations()){
			SOAPReferenceBindingImpl srb = (SOAPReferenceBindingImpl) obj;
			validateMessageConstraints(srb, context);
			validateServiceConstraints(srb, context);
		}
	}
	
	private void validateServiceConstraints(SOAPReferenceBindingImpl srb, BindingValidationContext context){
		
		// A binding with no outbound configuration skips all transport checks and gets no
		// transport error.
		TransportConfiguration transportConfig = srb.getOutboundConfiguration();
		if (transportConfig != null) {
			if (transportConfig instanceof HttpTransportConfiguration)  {
				validateHTTPTransportConfiguration(srb, (HttpTransportConfiguration)transportConfig, context);
			} else {
				// Any transport that is not HTTP is cast to the JMS type, so a third kind of
				// configuration would throw ClassCastException here.
				validateJMSTransportConfiguration(srb, (JMSOutboundTransportConfiguration)transportConfig, context);}
		}
}
	private void validateJMSTransportConfiguration(SOAPReferenceBindingImpl srb,
			JMSOutboundTransportConfiguration transportConfig,
			BindingValidationContext context) {

		// Starting at "" rather than null lets the check below treat a missing JMS resource the
		// same as an empty one.
		String referenceName = "";
		String processName = "";
		String jmssharedRes = "";
		boolean destinationEmptyFlag=true;
		
		referenceName = context.getReferenceName(srb);
		processName = context.getProcessName(srb);
		/*now to check if the jmsConnector is found*/
		
			if (transportConfig.getJmsResource()!= null){
				jmssharedRes = transportConfig.getJmsResource();
			}
			
			if(jmssharedRes!= null && !jmssharedRes.isEmpty()){
			if(jmssharedRes != null && !jmssharedRes.isEmpty()){
			// A resource name that does not resolve to a shared resource model is an error, unlike
			// the HTTP side where a missing client name is only a warning.
			Object sharedResource = context.getSharedResourceModel(jmssharedRes);
			if(sharedResource ==null){
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_JMS_CONNECTION_DOES_NOT_EXIST_ERROR, new String[]{srb.getName(), referenceName, processName});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),null,
						getErrorCode(lmsg.getBundleMessage()),srb);								
			   }
			  }
			}
			else{
				// Reached when no JMS resource name is set at all.
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_BT_JMS_CONNECTOR_ERROR, new String[]{srb.getName(), referenceName, processName});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),null,
						getErrorCode(lmsg.getBundleMessage()),srb);
				
			}
		
			//To check if the JMS Destination is not empty
			if(srb.getDestination()!= null && srb.getDestination().isEmpty()){
				// Up to three sources are checked in order: the binding, the transport
				// configuration, then the "destination" binding property. A later non-null source
				// overrides what an earlier one set. For example, an empty binding destination
				// followed by a transport destination "queue.a" leaves the flag true.
				destinationEmptyFlag =  false;
			}
			if(transportConfig.getDestination() != null && transportConfig.getDestination().isEmpty()){
				destinationEmptyFlag =  false;
			}
			else{	 
				if(transportConfig.getDestination() != null){
				destinationEmptyFlag =  true;
				}
			 }
			
			// When the binding property is present, it alone decides the result: empty means
			// error, and any other text means no error.
			if(context.getAttributeBindingPropertyName(srb, "destination") != null && context.getAttributeBindingPropertyName(srb, "destination").isEmpty()){
				destinationEmptyFlag=false;
				 }
				else{	 
					if(context.getAttributeBindingPropertyName(srb, "destination") != null){
					destinationEmptyFlag =  true;
					}
				 }
			
			if(!destinationEmptyFlag){
				LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_BT_JMS_DESTINATION_ERROR,new String[]{ srb.getName(),referenceName, processName});
				context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
				getErrorCode(lmsg.getBundleMessage()), srb);
			}
		
	}

	/* 
	 * This method validates if the Transport Configuration of the
	 * HTTP Reference Binding is proper and set appropriately.
	 **/
	private void validateHTTPTransportConfiguration(SOAPReferenceBindingImpl srb,
		HttpTransportConfiguration transportConfig, BindingValidationContext context) {
		
		// Reference and process names are only used as message arguments so a report can be traced
		// to its process.
		String referenceName = context.getReferenceName(srb);
		String processName = context.getProcessName(srb);
		String endpointUri = null;
		srb.getName();

		boolean endpoitEmptyFlag=true;
		/*
		 * Now to check if the httpconnector is found
		 */
		String clientSharedRes = transportConfig.getHttpClient();
		// A blank or null client name skips both the lookup and the version check and falls
		// through to the warning branch.
		if (clientSharedRes != null && !clientSharedRes.isEmpty()) {
			 if(clientSharedRes != null && !clientSharedRes.isEmpty()){
				Object sharedResource = context.getSharedResourceModel(clientSharedRes);
				if(sharedResource ==null){
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_HTTP_CLIENT_DOES_NOT_EXIST_ERROR, new String[]{srb.getName(),referenceName, processName});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),null,
							getErrorCode(lmsg.getBundleMessage()),srb);
			     }
			
			if (sharedResource != null) {
			 // The model is fetched again and cast to HttpClientConfiguration, so a shared
			 // resource of another type under this name would throw ClassCastException.
			 String httpClientVersion = ((HttpClientConfiguration) context
						.getSharedResourceModel(clientSharedRes))
						.getHttpClientVersion();
			// The version match ignores case, so "JettyClient" is also reported.
			if (httpClientVersion != null
						&& "jettyclient".equalsIgnoreCase(httpClientVersion)) {
					// This is a error
					LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_JETTY_CLIENT_ERROR, new String[]{srb.getName(), referenceName, processName});
					context.createError(lmsg.getLocalizedMessageWithoutErrorCode(),null,
							getErrorCode(lmsg.getBundleMessage()),srb);
			  }
			}
			}
		} else {
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_BT_HTTP_CONNECTOR_ERROR, new String[]{srb.getName(), referenceName, processName});
			// A missing HTTP client is only a warning; an error still follows if the endpoint
			// checks fail.
			context.createWarning(lmsg.getLocalizedMessageWithoutErrorCode(),null,
					getErrorCode(lmsg.getBundleMessage()),srb);
		}
		
		//To validate that the EndPoint URI is not empty
		if(srb.getLocationURI() != null && srb.getLocationURI().isEmpty()){
			// Only the binding's own location URI is kept in endpointUri for the URL check below.
			// The transport URI and the binding property only affect the empty-value flag.
			endpoitEmptyFlag =  false;
		}
		else{	 
			if(srb.getLocationURI() != null){
				 endpointUri = srb.getLocationURI();
			}
		 }
		
		if(transportConfig.getEndpointURI() != null && transportConfig.getEndpointURI().isEmpty()){
			endpoitEmptyFlag =  false;
		}
		else{	 
			if(transportConfig.getEndpointURI() != null){
			endpoitEmptyFlag =  true;
			}
		 }
		
		// As with the JMS destination, a present "endpointURI" binding property overrides both
		// earlier checks.
		if(context.getAttributeBindingPropertyName(srb, "endpointURI") != null && context.getAttributeBindingPropertyName(srb, "endpointURI").isEmpty()){
		endpoitEmptyFlag =  false;
		 }
		else{	 
			if(context.getAttributeBindingPropertyName(srb, "endpointURI") != null){
			endpoitEmptyFlag =  true;
			}
		 }
		
		if(!endpoitEmptyFlag){
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_BT_HTTP_ENDPOINT_URI_ERROR,new String[]{ srb.getName(),referenceName, processName});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
			getErrorCode(lmsg.getBundleMessage()), srb);
		}
		
		// Reports an error when the binding's location URI is not a well-formed URL
		if(endpointUri != null) {
		try {
			// The URL is built only to see whether it parses. A value with no protocol, such as
			// "/svc", throws MalformedURLException and is reported.
			new URL(endpointUri);
		} catch (MalformedURLException e) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_BT_HTTP_MALFORMED_URI,new String[]{ srb.getName(),referenceName, processName});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
					getErrorCode(lmsg.getBundleMessage()), srb);
			}
		}
			
	}

	/**
	 * @param portType
	 * @param context
	 * 
	 * This method ensures that when
	 * the binding style of WSDL is document, 
	 * the following activities are invoked:
	 * 
	 * 1. All parts of the WSDL message must be of same type  i.e. either be of type element or type
	 * 
	 * 2. There must be only one Part when the parts are of type element
	 */
	private void validateMessageConstraints(SOAPReferenceBindingImpl portType,
			BindingValidationContext context) {

		// The parameter is the binding itself, not a port type; the real PortType is looked up
		// from the context.
		String referenceName = context.getReferenceName(portType);
		String processName = context.getProcessName(portType);
		String bindingName = portType.getName();

		// Default style in WSDL is 'document'.
		boolean isDocument = (portType.getBindingType().getStyle() == null) ? true
				: portType.getBindingType().getStyle()
						.equalsIgnoreCase("document") ? true : false;
		// With no port type resolved, no message checks run and nothing is reported.
		PortType pt = (PortType) context.getPortType(portType);
		if (pt != null) {
			List<Operation> operationList = pt.getOperations();
			// Input, output and every fault message are each checked on their own. Only fault
			// messages pass true, which makes validateParts scan the parts but report nothing.
			for (Operation opr : operationList) {
				Input inp = opr.getInput();
				// Both the input and the output are optional.
				if (inp != null)
				validateParts(isDocument, inp.getMessage().getParts(), false,
						portType, context, bindingName, referenceName,
						processName);
				Output op = opr.getOutput();
				if (op != null)
					validateParts(isDocument, op.getMessage().getParts(), false,
							portType, context, bindingName, referenceName,
							processName);
				Collection<Fault> faults = opr.getFaults().values();
				for (Fault flt : faults) {
					validateParts(isDocument, flt.getMessage().getParts(),
							true, portType, context, bindingName,
							referenceName, processName);
				}
			}
		}
	}

	private void validateParts(boolean isDocument, Map<String, Part> parts,
			boolean isFault, SOAPReferenceBindingImpl portType,
			BindingValidationContext context, String bindingName,
			String referenceName, String processName) {
		// Part counts come from the message's part map. An empty map gives size 0, which can never
		// trigger either rule.
		int size = parts.size();
		// this flag is true when a part has a type
		boolean isType = false;
		// This flag is true when a part is an element
		boolean isElement = false;
		Iterator iterator = parts.values().iterator();
		while (iterator.hasNext()) {
			Part value = (Part) iterator.next();
			// A part with both a type name and an element name counts only as a type.
			if (value.getTypeName() != null) {
				isType = true;
			} else if (value.getElementName() != null) {
				isElement = true;
			}
		}
		if (isFault)
			return;
		// In document style, more than one part with any type-named part is an error. For example,
		// two parts both with type names give size 2 and isType true.
		if (isDocument && size > 1 && isType) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_DOC_MULTIPART_TYPE, new String[]{bindingName,referenceName, processName});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
			getErrorCode(lmsg.getBundleMessage()), portType);
			
		}
		// This rule holds for RPC style too. In document style, two parts where one names a type
		// and the other an element raise both this error and the one above.
		if (size > 1 && isType && isElement) {
			LocalizedMessage lmsg = new LocalizedMessage(ResourceMessageBundle.SOAP_REFERENCE_MIXED_TYPE_ELEMENT, new String[]{bindingName,referenceName, processName});
			context.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null,
			getErrorCode(lmsg.getBundleMessage()), portType);
		}
	}
	
	private String getErrorCode(BundleMessage message){
		// Joins component ID and error code with a colon, so component "C" and code "7" give
		// "C:7".
		return message.getComponentID() +":" + message.getErrorCode();
	}

}
