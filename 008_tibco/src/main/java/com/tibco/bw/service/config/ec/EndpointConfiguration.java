package com.tibco.bw.service.config.ec;

import com.tibco.bw.service.config.IEndpointConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;

/**
 * An endpoint seen as a channel. When the factory builds it, getName() is qualified with the
 * document namespace and getLocalName() holds the bare name.
 */
public interface EndpointConfiguration extends ChannelConfiguration, IEndpointConfiguration {

	/**
	 * Return the endpoint service endpoint address
	 * @return The endpoint service endpoint address
	 */
	public String getEndpointAddress();
	
	/**
	 * Returns the endpoint address address within the context of the entire channel
	 * @return The address
	 */
	public String getAddressInChannel();

	/**
	 * Returns the name of the endpoint
	 * @return The endpoint name
	 */
	public ExpandedName getName();

	/**
	 * Returns the local name of the endpoint (i.e., endpoint name without the namespace)
	 * @return The endpoint name
	 */
	public String getLocalName();
	
	/**
	 * May return null. The TNS wrapper always returns null here.
	 */
	public String getOutputAttachmentStyle();
	
	/**
	 * Returns whether or not the endpoint should be enabled.
	 */
	public boolean isEnabled();
}
