/*
 * Names the XML elements and resource identifiers of endpoint configuration documents.
 * EndpointConfigurationsFactory walks a parsed tree through them in order:
 * endpointConfigurationsResource, then config, whose namespace child sets the document namespace,
 * then endpointConfigurations, whose endpointConfiguration rows each carry name, bindingType,
 * portTypeName, portTypeNs and portTypeLocation.
 */
package com.tibco.bw.service.config.ec.factory;

import com.tibco.xml.data.primitive.ExpandedName;

public interface DefaultEndpointConfigurationsConstants {

	public static final String ENDPOINT_CONFIGURATIONS_RESOURCE_TYPE = "endpointConfigurations.definition"; 
	public static final String ENDPOINT_CONFIGURATIONS_RESOURCE_BUNDLE = "com.tibco.ae.tools.palettes.servicepalette.Resources";
	
	public static final String ENDPOINT_CONFIGURATIONS_RESOURCE = "endpointConfigurationsResource";
	/**
	 * Each _QN constant is made from the bare local name with ExpandedName.makeName, so lookups by
	 * these names match elements written without a namespace; when renaming, change each string
	 * and its _QN pair together.
	 */
	public static final ExpandedName ENDPOINT_CONFIGURATIONS_RESOURCE_QN = ExpandedName.makeName(ENDPOINT_CONFIGURATIONS_RESOURCE);
	public static final String NAMESPACE = "namespace";
	public static final ExpandedName NAMESPACE_QN = ExpandedName.makeName(NAMESPACE);
	public static final String CONFIG_WRAPPER_NODE = "config";
	public static final ExpandedName CONFIG_WRAPPER_NODE_QN = ExpandedName.makeName(CONFIG_WRAPPER_NODE);
	public static final String ENDPOINT_CONFIGURATIONS = "endpointConfigurations";
	public static final ExpandedName ENDPOINT_CONFIGURATIONS_QN = ExpandedName.makeName(ENDPOINT_CONFIGURATIONS);
	public static final String TRANSPORT = "transport";
	public static final ExpandedName TRANSPORT_QN = ExpandedName.makeName(TRANSPORT);
	public static final String EC_NAME = "name";
	public static final ExpandedName EC_NAME_QN = ExpandedName.makeName(EC_NAME);
	public static final String PORT_TYPE_NAME = "portTypeName";
	public static final ExpandedName PORT_TYPE_NAME_QN = ExpandedName.makeName(PORT_TYPE_NAME);
	public static final String PORT_TYPE_NS = "portTypeNs";
	public static final ExpandedName PORT_TYPE_NS_QN = ExpandedName.makeName(PORT_TYPE_NS);
	public static final String PORT_TYPE_LOCATION = "portTypeLocation";
	public static final ExpandedName PORT_TYPE_LOCATION_QN = ExpandedName.makeName(PORT_TYPE_LOCATION);
	public static final String BINDING_TYPE = "bindingType";
	public static final ExpandedName BINDING_TYPE_QN = ExpandedName.makeName(BINDING_TYPE);

	public static final String PREFIX_EC = "endpointConfig_";
	/**
	 * There is one endpointConfiguration element per endpoint, and the factory iterates these
	 * rows, building one configuration and one port type import for each row.
	 */
	public static final String TABLE_ROW = "endpointConfiguration";
	public static final ExpandedName TABLE_ROW_QN = ExpandedName.makeName(TABLE_ROW);
	public static final String DEFAULT_TARGET_NAMESPACE = "http://xmlns.example.com";
	
	/**
	 * The validation category for endpoint configuration errors
	 */
	public static final String ENDPOINT_CONFIGURATIONS_ERROR_CATEGORY = "endpointConfigurations.validation.category";
	
}
