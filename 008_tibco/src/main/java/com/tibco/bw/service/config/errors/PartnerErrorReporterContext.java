package com.tibco.bw.service.config.errors;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsPortType;

/**
 * Adds partner link details to the base context for errors reported on partner configurations.
 */
public interface PartnerErrorReporterContext extends ErrorReporterContext {
	/**
	 * @return a partner link porttype
	 */
	public WsPortType getPartnerPortType();
	
	/**
	 * @return the partner link name
	 */
	public String getPartnerName();
	
	/**
	 * @return The name of the partner link configuration
	 */
	public ExpandedName getPartnerConfigurationName();
	
	/**
	 * @return the endpoint reference port name
	 */
	public String getEndpointReferencePortName();
}
