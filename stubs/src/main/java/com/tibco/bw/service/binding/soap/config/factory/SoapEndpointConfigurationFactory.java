// Stand-in for the service bindings' SOAP configuration (com.tibco.bw.service.binding.soap.config): only what the project calls.
package com.tibco.bw.service.binding.soap.config.factory;

import com.tibco.xml.data.primitive.ExpandedName;

/** The names of the elements of a SOAP endpoint's saved configuration that the project reads. */
public final class SoapEndpointConfigurationFactory {

	public static final ExpandedName GENERAL_QN = ExpandedName.makeName("general");

	public static final ExpandedName CONFIG_QN = ExpandedName.makeName("config");

	/** A header's binding: its part and message. */
	public static final ExpandedName BINDING_QN = ExpandedName.makeName("binding");

	public static final ExpandedName HEADER_PART_NAME_QN = ExpandedName.makeName("headerPartName");

	public static final ExpandedName HEADER_MESSAGE_NAME_QN = ExpandedName.makeName("headerMessageName");

	private SoapEndpointConfigurationFactory() {
	}
}
