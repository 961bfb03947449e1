/*
 * Checks every SOAP service binding in a validation context and reports problems as localized
 * errors or warnings on that binding. The entry method loops over the bindings and runs three
 * checks on each, in a fixed order: operation names against the WSDL port type, per-message part
 * rules, then transport and general settings. Every report is built the same way: a
 * LocalizedMessage is filled with the binding name, service name and process name (plus an
 * operation or message name where relevant), and its bundle message becomes a
 * "componentID:errorCode" string. The endpoint list field is the only state kept across bindings,
 * and it is reset at the start of each entry call, so duplicate endpoints are found only among the
 * bindings of one validation run.
 */
package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.bw.binding.soap.filepersistence.filepersistence.FilePersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.impl.SOAPServiceBindingImpl;
import com.tibco.bw.binding.soap.resource.ResourceMessageBundle;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.module.binding.BindingConfigurationValidator;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

/**
 * Description: Validator implementation for model advanced validations<BR>
 */
public class SOAPServiceBindingValidator implements BindingConfigurationValidator {
	
	/**
	 * Keys built from each HTTP binding's endpoint URI and connector, collected during one
	 * validateBindingConfiguration call so that a repeated key on a later binding is reported as a
	 * duplicate.
	 */
	List<String> endPointURIList;

	/**
	 * Validates the SOAP Service binding configuration through framework API
	 * @param compValidationContext
	 * @throws ValidationException 
	 */
	public void validateBindingConfiguration(BindingValidationContext compValidationContext) throws ValidationException {
		// Reset first so keys from an earlier validation run cannot cause false duplicate reports
		// in this run.
		endPointURIList = new ArrayList<String>();
		for (Object obj : compValidationContext.getAllBindingConfigurations()) {
			// Each configuration is cast directly, so the context must hand over
			// SOAPServiceBindingImpl objects only.
			SOAPServiceBindingImpl binding = (SOAPServiceBindingImpl) obj;
			validateOperationNames(binding, compValidationContext);
			validateMessageConstraints(binding, compValidationContext);
			validateServiceConstraints(binding, compValidationContext);
		}
	}
	
	/**
	 * Method to validate whether the operation name is configured in the wsdl
	 * @param binding
	 * @param compValidationContext
	 */
	private void validateOperationNames(SOAPServiceBindingImpl binding, BindingValidationContext compValidationContext) {
		//compare binding operations with wsdl operations--not configured in wsdl
		PortType pt = (PortType) compValidationContext.getPortType(binding);
		// Without a port type there is nothing to compare against, so the operation check is
		// skipped without any report.
		if (pt == null)
			return;
		
		List<Operation> oprs = pt.getOperations();
		List<String> wsdlOperationNames = new ArrayList<String>();
		EList<SOAPOperationConfiguration> oprConfigs = binding.getOperationConfiguration();
		List<String> bindingOperationNames = new ArrayList<String>();

		for (Operation opr : oprs) {
			wsdlOperationNames.add(opr.getName());
		}

		for (SOAPOperationConfiguration oprConfig : oprConfigs) {
			bindingOperationNames.add(oprConfig.getOperationName());
		}

		Iterator<String> itr = wsdlOperationNames.iterator();
		while (itr.hasNext()) {
			String name = itr.next(); 
			// List.remove drops a single occurrence, so each WSDL name cancels at most one binding
			// entry. For WSDL {a, b} and binding {a, c}, "a" cancels out and "c" is left over; for
			// binding {a, a} against WSDL {a}, one "a" is left over.
			if (bindingOperationNames.remove(name)) {
				itr.remove();
			}
		}
		//if operation configured in binding is not in the list of operations supported by the WSDL. {0} : SOAP Service Binding {1} : Service Name {2} : Process Name {3} : Operation Name
		if (bindingOperationNames.size() > 0) {
			// Only the first leftover name goes into the message, so a binding with several
			// unknown operations still gets a single error.
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_OPERATION_NOT_FOUND ,new String[] { binding.getName(),compValidationContext.getServiceName(binding)
					,compValidationContext.getProcessName(binding),bindingOperationNames.get(0) });
			
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

		}

	}

	/**
	 * Method to validate the message constraints
	 * @param binding
	 * @param compValidationContext
	 */
	private void validateMessageConstraints(SOAPServiceBindingImpl binding, BindingValidationContext compValidationContext) {
		for (SOAPOperationConfiguration oprConfig : binding
				.getOperationConfiguration()) {
			for (SOAPMessageConfiguration msgConfig : oprConfig
					.getMessageConfiguration()) {
				
				//Check for mixed content
				checkForMixedContent(msgConfig, binding, compValidationContext);
				
				//Check for Bound Header Constraints
				checkForBoundSOAPHeaderConstraints(msgConfig,binding,compValidationContext);
			}
		}
	}

	/**
	 * Rejects two header parts of one message that resolve to the same QName; non-header parts are
	 * ignored. Messages with fewer than two parts cannot hold a duplicate, so they return early.
	 */
	private void checkForBoundSOAPHeaderConstraints(SOAPMessageConfiguration msgConfig, SOAPServiceBindingImpl binding, BindingValidationContext compValidationContext) {
		
		if(msgConfig.getMessagePartConfigurations() == null || msgConfig.getMessagePartConfigurations().size() <=1){
			return;
		}
		List<QName> arr = new ArrayList<QName>();
		for (MessagePartConfiguration msgPartConfig : msgConfig
				.getMessagePartConfigurations()) {
			if(HeaderPartConfiguration.class.isAssignableFrom(msgPartConfig.getClass())){
				HeaderPartConfiguration soapMsgPartConfig = (HeaderPartConfiguration)msgPartConfig;
				// The element name takes precedence and the type name is used only when no element
				// is set; a header with neither is skipped.
				QName partTypeORElementQName = soapMsgPartConfig.getPartElementName();
				
				if(partTypeORElementQName == null){
					partTypeORElementQName = soapMsgPartConfig.getPartTypeName();
				}
				
				if(partTypeORElementQName != null){
					// An error is raised for each repeat, not once per QName. Three headers with
					// the same element QName give two errors.
					if(arr.contains(partTypeORElementQName)){
						
						// The operation name comes from the message's EMF container, so this cast
						// expects the message configuration to be held by a
						// SOAPOperationConfiguration.
						LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_MULTIPLE_PARTS_FOR_HEADER_CONFIGURED_IN_SAME_WAY,
								new String[] { binding.getName(),compValidationContext.getServiceName(binding)
								,compValidationContext.getProcessName(binding),((SOAPOperationConfiguration)msgConfig.eContainer()).getOperationName(),msgConfig.getMessageQName().toString()});
						compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

					}else{
						arr.add(partTypeORElementQName);
					}
				}
			}
		}
	}

	/**
	 * Check for mixed content
	 * @param msgConfig
	 * @param binding
	 * @param compValidationContext
	 */
	private void checkForMixedContent(SOAPMessageConfiguration msgConfig, SOAPServiceBindingImpl binding, BindingValidationContext compValidationContext) {
		// Null until the first part is seen; afterwards true means the first part is type-based
		// (no element name) and false means element-based.
		Boolean fstPartIsType = null;
		// A message with zero or one part cannot mix the two styles.
		if(msgConfig.getMessagePartConfigurations() == null || msgConfig.getMessagePartConfigurations().size() <=1){
			return;
		}
		for (MessagePartConfiguration msgPartConfig : msgConfig
				.getMessagePartConfigurations()) {
			// The first part only sets the reference style and is never reported itself.
			if(fstPartIsType == null){
				if(msgPartConfig.getPartElementName() != null){
					fstPartIsType = false;
				}else{
					fstPartIsType = true;
				}
				continue;
			}
			
			// A part without an element name counts as type-based, even if its type name is also
			// unset.
			boolean nxtPartIsType = msgPartConfig.getPartElementName() == null;
			// Every later part whose style differs from the first part gets its own error. Parts
			// styled element, type, type give two errors, because both later parts are compared
			// with the first part and not with each other.
			if((fstPartIsType && !nxtPartIsType) || (!fstPartIsType && nxtPartIsType)){
				LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_MIXED_CONTENT_ERROR,
						new String[] { binding.getName(),compValidationContext.getServiceName(binding)
						,compValidationContext.getProcessName(binding),msgConfig.getMessageQName().toString()});
				compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
			}
		}
	}
	
	/**
	 * Method to validate the service binding configuration
	 * @param binding
	 * @param compValidationContext
	 */
	private void validateServiceConstraints(SOAPServiceBindingImpl binding, BindingValidationContext compValidationContext) {
		TransportConfiguration transportConfig = binding.getInboundConfiguration();
		if (transportConfig != null) {
			// General checks run only when a transport is present; a binding with no transport
			// gets just the transport error below.
			validateGeneralConfigurations(binding, compValidationContext);
			// Any transport that is not HTTP is handled as JMS inbound.
			if(transportConfig instanceof HttpTransportConfiguration){
				//validate HTTP configurations
				validateHTTPTransportConfiguration(binding,(HttpTransportConfiguration)transportConfig, compValidationContext);
			}else{
				//validate JMS configurations
				validateJMSTransportConfiguration(binding,(JMSInboundTransportConfiguration)transportConfig, compValidationContext);
			}
		}else{
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_TRANSPORT_TYPE_NOT_CONFIGURED,
					new String[] {binding.getName(),compValidationContext.getServiceName(binding),compValidationContext.getProcessName(binding) });
			//transport configuration error. {0} : SOAP Service Binding {1} : Service Name {2} : Process Name
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
		}
	}

	/**
	 * Method to validate JMS Transport Configuration
	 * @param binding
	 * @param transportConfig
	 * @param compValidationContext
	 */
	private void validateJMSTransportConfiguration(SOAPServiceBindingImpl binding, JMSInboundTransportConfiguration transportConfig, BindingValidationContext compValidationContext) {
		String serviceName = compValidationContext.getServiceName(binding);
		String processName = compValidationContext.getProcessName(binding);
		if(transportConfig instanceof JMSInboundTransportConfiguration) {
			// A missing or empty connector name and a name that does not resolve to a shared
			// resource give different messages, and only one of the two can be raised per binding.
			if (transportConfig.getJmsResource() == null || transportConfig.getJmsResource().isEmpty()) {
				//JMS Connector is not configured. {0} : Soap Service Binding Name {1} : Service Name {2} : Process Name
				LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_JMS_CONNECTOR_ERROR,
						new String[] {binding.getName(),serviceName,processName });
			
				compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

			}else 
			if (transportConfig.getJmsResource() != null && !transportConfig.getJmsResource().isEmpty()) {
				Object sharedResource=null;
				// The connector name is looked up as a shared resource; a null result means no
				// resource with that name exists.
				sharedResource = compValidationContext.getSharedResourceModel(transportConfig.getJmsResource());
				if(sharedResource==null){
					//JMS Connector is configured incorrectly.
					LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_JMS_CONNECTION_DOES_NOT_EXIST_ERROR,
							new String[] {binding.getName(),serviceName,processName });
				
					compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

				}
			}

			//Destination
			if ((transportConfig.getDestination() == null || transportConfig.getDestination().isEmpty()) && (compValidationContext.getAttributeBindingPropertyName(binding, "destination") == null || compValidationContext.getAttributeBindingPropertyName(binding, "destination").isEmpty())) {
				//JMS Destination name is not configured. {0} : Soap Service Binding Name {1} : Service Name  {2} : Process Name 
				LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_JMS_DESTINATION_ERROR,
						new String[] {binding.getName(),serviceName,processName });
				compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
			}
		}
	}

	/**
	 * Method to validate general configuration : ServiceName, Persistence Configuration, SOAP Action
	 * @param binding
	 * @param compValidationContext
	 */
	private void validateGeneralConfigurations(SOAPServiceBindingImpl binding, BindingValidationContext compValidationContext) {
		String serviceName = compValidationContext.getServiceName(binding);
		String resource = binding.getName();
		String processName = compValidationContext.getProcessName(binding);
		// Holds the SOAP actions already seen in this binding; it is local, so the same action on
		// two different bindings is not reported.
		List<String> soapAction = new ArrayList<>();
		//Service Name
		if(!isValidName(resource)){
			
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_SERVICE_NAME_NOT_CONFIGURED_ERROR,
					new String[] {binding.getName(),serviceName,processName });
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

		}
		
		//TargetNamespace
		String trgNs = binding.getTargetNamespace();
		// Only an empty string is reported; a null target namespace passes this check.
		if(trgNs != null && trgNs.isEmpty()){
			
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_TRAGETNAMESPACE_NOT_CONFIGURED_ERROR,
					new String[] {binding.getName(),serviceName,processName });
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
		}

		//Persistence Configuration
		FilePersistenceConfiguration persistenceConfig = (FilePersistenceConfiguration) binding.getPersistenceConfiguration();
		if(persistenceConfig!= null){
			// As with the JMS destination, a property bound to "directory" is enough to satisfy
			// the check when the literal directory is blank.
			if ((persistenceConfig.getDirectory() == null || persistenceConfig.getDirectory().isEmpty()) && (compValidationContext.getAttributeBindingPropertyName(binding, "directory") == null || compValidationContext.getAttributeBindingPropertyName(binding, "directory").isEmpty())) {
				//Persistence Directory is not configured. {0} : Soap Service Name {1} : Service Name {2} : Process Name 
				LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_PERSISTENCE_DIRECTORY_NAME__ERROR,
						new String[] {binding.getName(),serviceName,processName });
				compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

			}
		}
		//SOAP Action
		for (SOAPOperationConfiguration operationConfig : binding.getOperationConfiguration()) {
			// An empty action gives only a warning and is never added to the seen list, so several
			// operations with empty actions never count as duplicates.
			if(operationConfig != null && operationConfig.getAction().isEmpty()){
				//SOAPAction is not configured. {0} : Soap Service Name {1} : Service Name {2} : Process Name {3} : Operation Name 
				LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_OPERATION_SOAP_ACTION_ERROR,
						new String[] {binding.getName(),serviceName,processName,operationConfig.getOperationName() });
				// Uses createWarning, unlike the other checks in this class, which all use
				// createError.
				compValidationContext.createWarning(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

			}else if(operationConfig != null){
				// Non-empty actions must be unique within the binding. Actions "x", "", "x" give a
				// warning for the second operation and a duplicate error for the third.
				if(soapAction.contains(operationConfig.getAction())){
					//SOAPAction is duplicated. {0} : Soap Service Name {1} : Service Name {2} : Process Name {3} : Operation Name
					LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_DUPLICATE_SOAP_ACTION_ERROR,
							new String[] {binding.getName(),serviceName,processName,operationConfig.getOperationName() });
					compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

				}else{
					soapAction.add(operationConfig.getAction());
				}
			}
		}
	}

	/**
	 * Method to validate http transport configurations
	 * @param binding
	 * @param transportConfig
	 * @param compValidationContext
	 */
	private void validateHTTPTransportConfiguration(SOAPServiceBindingImpl binding, HttpTransportConfiguration transportConfig, BindingValidationContext compValidationContext) {
		String serviceName = compValidationContext.getServiceName(binding);
		String processName = compValidationContext.getProcessName(binding);
		
		//HTTP Connector
		if (transportConfig.getHttpConnector() == null || transportConfig.getHttpConnector().isEmpty())  {
			//HTTP Connector is not configured. {0} : Soap Service Binding Name {1} : Service Name {2} : Process Name
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_HTTP_CONNECTOR_ERROR,
					new String[] {binding.getName(),serviceName,processName });
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

		}else 
		if (transportConfig.getHttpConnector() != null && !transportConfig.getHttpConnector().isEmpty()) {
			Object sharedResource=null;
			sharedResource = compValidationContext.getSharedResourceModel(transportConfig.getHttpConnector());
			if(sharedResource==null){
				//HTTP Connector is configured incorrectly.
				LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_HTTP_CONNECTOR_DOES_NOT_EXIST_ERROR,
						new String[] {binding.getName(),serviceName,processName });
				compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

			}
		}

		//EndPointURI
		if ((transportConfig.getEndpointURI() == null || transportConfig.getEndpointURI().isEmpty()) && (compValidationContext.getAttributeBindingPropertyName(binding, "endpointURI") == null || compValidationContext.getAttributeBindingPropertyName(binding, "endpointURI").isEmpty())) {
			//End point URI is not configured. {0} : Soap Service Binding Name {1} : Service Name {2} : Process Name 
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_HTTP_ENDPOINT_URI_ERROR,
					new String[] {binding.getName(),serviceName,processName });
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);
		}
		
		//EndPointURI Duplication
		String endpointURIString = "";
		
		// The property name bound to "endpointURI" is used in preference to the literal URI, so
		// two bindings that share the property name count as the same endpoint even if their
		// literal URIs differ.
		if(compValidationContext.getAttributeBindingPropertyName(binding, "endpointURI") !=null){
			endpointURIString = compValidationContext.getAttributeBindingPropertyName(binding, "endpointURI");
		} else if(transportConfig.getEndpointURI() != null) {
			endpointURIString = transportConfig.getEndpointURI();
		}
		
		if(transportConfig.getHttpConnector() != null){
			// The connector name is appended with no separator, so the same URI on two different
			// connectors gives two different keys. For example, URI "/svc" with connector "conn"
			// gives the key "/svcconn".
			endpointURIString = endpointURIString + transportConfig.getHttpConnector();
		}
		
		// The first binding with a given key is recorded; every later binding with the same key in
		// this run gets a duplicate error.
		if(endPointURIList.contains(endpointURIString)){
			//End point URI is duplicated. {0} : Soap Service Binding Name {1} : Service Name {2} : Process Name 
			LocalizedMessage lmsg=new LocalizedMessage(ResourceMessageBundle.SOAP_SERVICE_BT_HTTP_DUPLICATE_ENDPOINT_URI_ERROR,
					new String[] {binding.getName(),serviceName,processName });
			compValidationContext.createError(lmsg.getLocalizedMessageWithoutErrorCode(), null, getErrorCode(lmsg.getBundleMessage()), binding);

		}else{
			endPointURIList.add(endpointURIString);
		}
	}


	/**
	 * @param name
	 * @return boolean value
	 */
	private boolean isValidName(String name){
		// Only null and the empty string are rejected; a name of just spaces passes.
		if(name == null || name.isEmpty()){
			return false;
		}
		return true;
	}
	
	private String getErrorCode(BundleMessage message) {
		// The code takes the form "componentID:errorCode", built from the bundle message of the
		// LocalizedMessage; every error and the warning in this class pass it to the context.
		StringBuilder errorCode = new StringBuilder().append(message.getComponentID()).append(":").append(message.getErrorCode());
		return errorCode.toString();
	}
}
