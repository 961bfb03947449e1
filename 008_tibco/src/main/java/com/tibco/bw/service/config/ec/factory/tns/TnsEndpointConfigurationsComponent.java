package com.tibco.bw.service.config.ec.factory.tns;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.tns.TnsComponent;

public interface TnsEndpointConfigurationsComponent extends TnsComponent {

	/**
	 * The component ids
	 */
	public static final int UNKNOWN_COMPONENT_ID = 0;
	/**
	 * Endpoints use id 1 and the document uses id 100, so the two never share an id. Fragment
	 * lookups filter by these ids.
	 */
	public static final int ENDPOINT_CONFIG_COMPONENT_ID = UNKNOWN_COMPONENT_ID + 1;
	public static final int ENDPOINT_CONFIG_DOC_COMPONENT_ID = 100;
	
	
	/**
	 * Returns the endpoint configuration document
	 */
	public TnsEndpointConfigurations getDocument();  
	
	/**
	 * Returns the name of the endpoint configuration
	 */
	public ExpandedName getName();

	/**
	 * Returns the endpoint configuration name
	 * @return The name
	 */
	public String getLocalName();

}
