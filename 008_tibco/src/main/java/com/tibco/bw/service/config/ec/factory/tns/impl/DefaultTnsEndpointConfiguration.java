package com.tibco.bw.service.config.ec.factory.tns.impl;

import com.tibco.bw.service.config.ec.ChannelType;
import com.tibco.bw.service.config.ec.OperationConfiguration;
import com.tibco.bw.service.config.ec.errors.EndpointConfigurationsErrorsTnsStyle;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfiguration;
import com.tibco.bw.service.config.ec.factory.tns.TnsEndpointConfigurations;
import com.tibco.bw.service.config.ec.impl.DefaultEndpointConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.TargetNamespaceProvider;
import com.tibco.xml.tns.parse.TnsErrorSeverity;
import com.tibco.xml.tns.parse.TnsFragment;
import com.tibco.xml.tns.parse.helpers.TnsErrorContainerImpl;
import com.tibco.xml.tns.parse.helpers.TnsErrorReporter;

import java.util.Iterator;

/**
 * Wraps a DefaultEndpointConfiguration as a TNS component. Data getters delegate to the wrapped
 * object, while validation errors are stored on this wrapper.
 */
public class DefaultTnsEndpointConfiguration extends TnsErrorContainerImpl implements TnsEndpointConfiguration {

	// The containing document
	DefaultTnsEndpointConfigurations document;
	DefaultEndpointConfiguration configuration;

	public DefaultTnsEndpointConfiguration(DefaultTnsEndpointConfigurations document, DefaultEndpointConfiguration configuration) {
		super();
		this.configuration = configuration;
		this.document = document;
	}
	
	
	/**
	 * Returns the configuration document
	 */
	@Override
	public TnsEndpointConfigurations getDocument() {
		return this.document;
	}

	/**
	 * @return An iterator over the list of operations exposed by this endpoint.
	 */
	@Override
	public Iterator getOperationConfigurations() {
		return this.configuration.getOperationConfigurations();
	}

	/**
	 * @return An iterator over the list of operation names exposed by this endpoint.
	 */
	@Override
	public Iterator getOperationNames() {
		return this.configuration.getOperationNames();
	}

	/**
	 * Returns the operation configuration given an operation name
	 * @param operationName The operation name
	 * @return The operation configuration
	 */
	@Override
	public OperationConfiguration getOperationConfiguration(String operationName) {
		return this.configuration.getOperationConfiguration(operationName);
	}

	/**
	 * Returns the endpoint configuration address
	 * @return The address
	 */
	@Override
	public String getEndpointAddress() {
		return this.configuration.getEndpointAddress();
	}

	/**
	 * Returns the address within the channel
	 * @return The address in the channel
	 */
	@Override
	public String getAddressInChannel() {
		return this.configuration.getAddressInChannel();
	}

	/**
	 * Returns the endpoint configuration name
	 * @return The endpoint configuration name
	 */
	@Override
	public ExpandedName getName() {
		return this.configuration.getName();
	}

	/**
	 * Returns the endpoint configuration local name
	 * @return The endpoint configuration name
	 */
	@Override
	public String getLocalName() {
		return this.configuration.getLocalName();
	}

	/**
	 * The component name is the endpoint's full ExpandedName, namespace included.
	 */
	public ExpandedName getExpandedName() {
		return this.getName();
	}

	public int getComponentType() {
		return ENDPOINT_CONFIG_COMPONENT_ID;
	}

	/**
	 * The document has a single fragment, so every endpoint belongs to that fragment.
	 */
	public TnsFragment getContainingFragment() {
		return getDocument().getSingleFragment();
	}

	/**
	 * @see com.tibco.xml.tns.parse.TnsErrorContainer#reportErrors(com.tibco.xml.tns.parse.helpers.TnsErrorReporter, com.tibco.xml.tns.parse.TnsErrorSeverity, boolean)
	 */
	public void reportErrors(TnsErrorReporter reporter, TnsErrorSeverity threshholdSeverity,
			boolean reportContainerErrors) {
		// reportContainerErrors is not used. Only this component's own errors are passed on,
		// filtered by threshholdSeverity.
		reportOwnErrors(reporter, threshholdSeverity);
	}

	@Override
	public String getOutputAttachmentStyle() {
		return null;
	}
	

	@Override
	public void resolveAndCheck(TargetNamespaceProvider components) {
		// Nothing is resolved here. Only the endpoint name and the binding type are checked.
		checkAssertions();
	}

	protected void checkAssertions(){
		// A null local name means no name was given, and a blank one is invalid. Either case adds
		// an error, and the binding type is still checked afterwards.
		String localName = getName().getLocalName();
		if(localName==null){
			addError(TnsErrorSeverity.ERROR,EndpointConfigurationsErrorsTnsStyle.ENDPOINT_CONFIGURATION_NAME_NOT_SPECIFIED, null);
		}else if(localName.trim().equals("")){
			addError(TnsErrorSeverity.ERROR, EndpointConfigurationsErrorsTnsStyle.ENDPOINT_CONFIGURATION_NAME_NOT_VALID, new Object[]{getName().getLocalName()});
		}

		// The binding type must be exactly LOCAL, SOAP/HTTP or SOAP/JMS. The comparison is
		// case-sensitive.
		String bt = getType().getName();
		if(!bt.equals("LOCAL") 
				&& !bt.equals("SOAP/HTTP")
				&& !bt.equals("SOAP/JMS")){
			addError(TnsErrorSeverity.ERROR, EndpointConfigurationsErrorsTnsStyle.BINDING_TYPE_NOT_SUPPORTED, new Object[]{bt});
		}
	}

	protected void addError(TnsErrorSeverity severity, String message, Object[] args){
		// Every message code is resolved against the RSC bundle.
		addError(severity,EndpointConfigurationsErrorsTnsStyle.RSC,message,args,1,1);
	}

	@Override
	public String getChannelAddress() {
		return this.configuration.getChannelAddress();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.service.config.ec.ChannelConfiguration#getType()
	 */
	@Override
	public ChannelType getType() {
		return this.configuration.getType();
	}
	
	@Override
	public boolean isEnabled() {
		return this.configuration.isEnabled();
	}
}
