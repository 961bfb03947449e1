/*
 * Defines the string names and matching ExpandedName values used to read and write a
 * partner-configurations shared resource: the resource type, bundle and error-category keys, the
 * wrapper, partner, endpoint-reference and transport element names, and the prefix for partner
 * configurations. Each ExpandedName is made with ExpandedName.makeName from the string declared
 * just above it, so editing a string also changes the name it is matched by.
 */
package com.tibco.bw.service.config.pc.factory;

import com.tibco.xml.data.primitive.ExpandedName;

public interface DefaultPartnerConfigurationsConstants {
    String PARTNER_CONFIGURATIONS_RESOURCE_TYPE = "partnerConfigurations.definition";
    String PARTNER_CONFIGURATIONS_RESOURCE_BUNDLE = "com.tibco.ae.tools.palettes.servicepalette.Resources";
    String PARTNER_CONFIGURATIONS_RESOURCE = "BWSharedResource";
    /**
     * Built from PARTNER_CONFIGURATIONS_RESOURCE, so it names the BWSharedResource element rather
     * than the resource type string.
     */
    ExpandedName PARTNER_CONFIGURATIONS_RESOURCE_QN = ExpandedName.makeName(PARTNER_CONFIGURATIONS_RESOURCE);
    
    String NAMESPACE = "namespace";
    ExpandedName NAMESPACE_QN = ExpandedName.makeName(NAMESPACE);
    
    String CONFOG_WRAPPER_NODE = "config";
    ExpandedName CONFIG_WRAPPER_NODE_QN = ExpandedName.makeName(CONFOG_WRAPPER_NODE);
    
    String PARTNER_CONFIGURATIONS = "partners";
    ExpandedName PARTNER_CONFIGURATIONS_QN = ExpandedName.makeName(PARTNER_CONFIGURATIONS);
    
    //name of the partner
    String PC_NAME = "partnerName";
    ExpandedName PC_NAME_QN = ExpandedName.makeName(PC_NAME);
    
    //the endpoint reference element
    String EPR = "endpointReference";
    ExpandedName EPR_QN = ExpandedName.makeName(EPR);

    //the type of the endpoint reference
    String EPR_TYPE = "eprType";
    ExpandedName EPR_TYPE_QN = ExpandedName.makeName(EPR_TYPE);

    String EPR_SERVICE_NAME = "serviceName";
    ExpandedName EPR_SERVICE_NAME_QN = ExpandedName.makeName(EPR_SERVICE_NAME);
    
    String EPR_SERVICE_NS = "serviceNs";
    ExpandedName EPR_SERVICE_NS_QN = ExpandedName.makeName(EPR_SERVICE_NS);
    
    String EPR_SERVICE_LOCATION = "serviceLocation";
    ExpandedName EPR_SERVICE_LOCATION_QN = ExpandedName.makeName(EPR_SERVICE_LOCATION);

    String EPR_ENDPOINT_NAME = "endpoint";
    /**
     * Made from EPR_ENDPOINT_NAME, so this port-name constant matches the element named endpoint;
     * there is no separate port-name string.
     */
    ExpandedName EPR_PORT_NAME_QN = ExpandedName.makeName(EPR_ENDPOINT_NAME);

    String EPR_ENDPOINT_TYPE = "endpointType";
    ExpandedName EPR_ENDPOINT_TYPE_QN = ExpandedName.makeName(EPR_ENDPOINT_TYPE);
    
    //the binding element
    String TRANSPORT = "transport";
    ExpandedName TRANSPORT_QN =  ExpandedName.makeName(TRANSPORT);

    String TIMEOUT = "timeout";
    ExpandedName TIMEOUT_QN = ExpandedName.makeName(TIMEOUT);
    
    //The prefix used for the partner configuration.
    String PREFIX_PC = "partnerConfig_";
    
    // The row element used in the table representation of the resource.
    String TABLE_ROW = "row";
    ExpandedName TABLE_ROW_QN = ExpandedName.makeName(TABLE_ROW);
    

	/**
	 * Fields of an interface are implicitly public, static and final, so the explicit modifiers
	 * here and on the next line change nothing.
	 */
	final String DEFAULT_TARGET_NAMESPACE = "http://xmlns.example.com";
	public static final String PARTNER_CONFIGURATIONS_ERROR_CATEGORY = "partnerConfigurations.validation.category";
	
	/**
	 * The only ExpandedName here without a string constant of its own; it is made from the literal
	 * name.
	 */
	ExpandedName PARTNER_CONFIGURATIONS_NAME_QN = ExpandedName.makeName("name");

}
