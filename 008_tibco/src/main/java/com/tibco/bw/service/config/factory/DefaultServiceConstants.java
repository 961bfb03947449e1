/*
 * Holds the string keys and ExpandedName element names used to read and write a service
 * definition's configuration, grouped by section: interfaces, implementations, partner bindings,
 * endpoint bindings, and the tab and endpoint fields. Most string keys are paired with an
 * ExpandedName built from the same text, so a value can be looked up either by key or by element
 * name. Every list section uses the single "row" name for its entries, so a list is told apart by
 * its parent element, such as interfaces or epBindings, and not by its entry name. The remaining
 * strings name binding types, embedding options and validation message categories.
 */
package com.tibco.bw.service.config.factory;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Constant definition used in service configuration.
 */
public interface DefaultServiceConstants {

    /**
     * Element name shared by one entry of every list; INTERFACE_QN, IMPLEMENTATION_QN,
     * PARTNER_BINDING_QN and ENDPOINT_BINDING_QN are all this same object, so changing it renames
     * the entries of all four lists at once.
     */
    ExpandedName ROW_QN = ExpandedName.makeName("row");
    /**
     * Plain string identifiers: the resource type key for service definitions and the fully
     * qualified base name of the resources bundle.
     */
    String SERVICE_DEFINITION_RESOURCE_TYPE = "service.definition";
    String SERVICE_DEFINITION_RESOURCE_BUNDLE = "com.tibco.ae.tools.palettes.servicepalette.Resources";

    String SERVICE_NAMESPACE = "namespace";
    ExpandedName SERVICE_NAMESPACE_QN = ExpandedName.makeName("namespace");

    String SERVICE_WSDL = "wsdl";
    ExpandedName SERVICE_WSDL_QN = ExpandedName.makeName(SERVICE_WSDL);

    /**
     * Names the same "row" element as ROW_QN, but through its own makeName call rather than by
     * aliasing ROW_QN.
     */
    ExpandedName ROW = ExpandedName.makeName("row");
    ExpandedName INTERFACE_IMPL_QN = ExpandedName.makeName("interfaceImpl");

    String INTERFACES = "interfaces";
    ExpandedName INTERFACES_QN = ExpandedName.makeName(INTERFACES);

    /**
     * Aliases ROW_QN, so each interface entry is a "row" element under the interfaces element.
     */
    ExpandedName INTERFACE_QN = ROW_QN;
    String INTERFACE_ALIAS = "interfaceAlias";
    ExpandedName INTERFACE_ALIAS_QN = ExpandedName.makeName(INTERFACE_ALIAS);

    String INTERFACE_NAME = "portType";
    ExpandedName INTERFACE_NAME_QN = ExpandedName.makeName(INTERFACE_NAME);

    String INTERFACE_NS = "ns";
    ExpandedName INTERFACE_NS_QN = ExpandedName.makeName(INTERFACE_NS);

    String INTERFACE_LOCATION = "location";
    ExpandedName INTERFACE_LOCATION_QN = ExpandedName.makeName(INTERFACE_LOCATION);

    String IMPLEMENTATIONS = "implementations";
    ExpandedName IMPLEMENTATIONS_QN = ExpandedName.makeName(IMPLEMENTATIONS);

    /**
     * Aliases ROW_QN, so each implementation entry is a "row" element under the implementations
     * element.
     */
    ExpandedName IMPLEMENTATION_QN = ROW_QN;
    String IMPLEMENTATION_OPERATION_NAME = "opName";
    ExpandedName IMPLEMENTATION_OPERATION_QN = ExpandedName.makeName(IMPLEMENTATION_OPERATION_NAME);

    String IMPLEMENTATION_SOURCE = "opImpl";
    ExpandedName IMPLEMENTATION_SOURCE_QN = ExpandedName.makeName(IMPLEMENTATION_SOURCE);

    String IMPLEMENTATION_TIMEOUT_NAME = "timeout";
    ExpandedName IMPLEMENTATION_TIMEOUT_QN = ExpandedName.makeName(IMPLEMENTATION_TIMEOUT_NAME);

    /**
     * Implementation rows use their own prefixed keys (implementationInterfaceAlias,
     * implementationNs) rather than reusing interfaceAlias and ns from the interface rows.
     */
    String IMPLEMENTATION_INTERFACE_ALIAS = "implementationInterfaceAlias";
    ExpandedName IMPLEMENTATION_INTERFACE_ALIAS_QN = ExpandedName.makeName(IMPLEMENTATION_INTERFACE_ALIAS);

    String IMPLEMENTATION_NS = "implementationNs";
    ExpandedName IMPLEMENTATION_NS_QN = ExpandedName.makeName(IMPLEMENTATION_NS);

    String IMPLEMENTATION_TYPE = "implementationType";
    ExpandedName IMPLEMENTATION_TYPE_QN = ExpandedName.makeName(IMPLEMENTATION_TYPE);

    String PARTNER_BINDINGS = "partners";
    ExpandedName PARTNER_BINDINGS_QN = ExpandedName.makeName(PARTNER_BINDINGS);

    /**
     * Aliases ROW_QN, so each partner binding is a "row" element under the partners element.
     */
    ExpandedName PARTNER_BINDING_QN = ROW_QN;
    String PARTNER_NAME = "partnerName";
    ExpandedName PARTNER_NAME_QN = ExpandedName.makeName(PARTNER_NAME);

    String PARTNER_PROCESS = "process";
    ExpandedName PARTNER_PROCESS_QN = ExpandedName.makeName(PARTNER_PROCESS);

    String PARTNER_BINDING_TYPE = "partnerBindingType";
    ExpandedName PARTNER_BINDING_TYPE_QN = ExpandedName.makeName(PARTNER_BINDING_TYPE);
    
    String PARTNER_CONFIGURATION = "partnerConfiguration";
    ExpandedName PARTNER_CONFIGURATION_QN = ExpandedName.makeName(PARTNER_CONFIGURATION);   
    
    String PARTNER_CONFIGURATION_NAME = "partnerConfigurationName";
    ExpandedName PARTNER_CONFIGURATION_NAME_QN = ExpandedName.makeName(PARTNER_CONFIGURATION_NAME);  
    
    //PC name
    String PARTNER_CONFIG_NAME = "partnerConfig";
    /**
     * Built from the same text as PARTNER_CONFIGURATION_LOCATION, so this name and
     * PARTNER_CONFIGURATION_LOCATION_QN refer to one and the same element.
     */
    ExpandedName PARTNER_CONFIG_NAME_QN = ExpandedName.makeName(PARTNER_CONFIG_NAME);  
    

    String PARTNER_CONFIGURATION_NS = "partnerConfigurationNs";
    ExpandedName PARTNER_CONFIGURATION_NS_QN = ExpandedName.makeName(PARTNER_CONFIGURATION_NS);      

    String PARTNER = "partner";
    ExpandedName PARTNER_QN = ExpandedName.makeName(PARTNER);   

    String OPERATION = "operation";
    ExpandedName OPERATION_QN = ExpandedName.makeName(OPERATION);  
    
    //Constant to access the Dynamic Processes
    String DYNAMICALLY_CALLED_PROCESSES= "DynamicCallProcesses";
    ExpandedName DYNAMICALLY_CALLED_PROCESSES_QN=ExpandedName.makeName(DYNAMICALLY_CALLED_PROCESSES);

    /**
     * Same value as PARTNER_BINDINGS ("partners"), and it has no ExpandedName paired with it.
     */
    String PARTNERS="partners";
    
    String PARTNER_INTERFACE_NAME = "partnerInterfaceName";
    ExpandedName PARTNER_INTERFACE_NAME_QN = ExpandedName.makeName(PARTNER_INTERFACE_NAME);
    
    String PARTNER_INTERFACE_NS = "partnerInterfaceNs";
    ExpandedName PARTNER_INTERFACE_NS_QN = ExpandedName.makeName(PARTNER_INTERFACE_NS);
    
    String PARTNER_INTERFACE_LOCATION = "partnerInterfaceLocation";
    ExpandedName PARTNER_INTERFACE_LOCATION_QN = ExpandedName.makeName(PARTNER_INTERFACE_LOCATION);
    
    String PARTNER_CONFIGURATION_LOCATION = "partnerConfig";
    ExpandedName PARTNER_CONFIGURATION_LOCATION_QN = ExpandedName.makeName(PARTNER_CONFIGURATION_LOCATION);
    
    String PARTNER_IS_MANUAL_SELECTION_FLAG = "partnerManualSelection";
    ExpandedName PARTNER_IS_MANUAL_SELECTION_FLAG_QN = ExpandedName.makeName(PARTNER_IS_MANUAL_SELECTION_FLAG);


    String TAB = "tab";
    ExpandedName TAB_QN = ExpandedName.makeName(TAB);   
    
    String TAB_NAME= "tabName";
    ExpandedName TAB_NAME_QN = ExpandedName.makeName(TAB_NAME);   
    
    String TAB_TYPE="tabType";
    ExpandedName TAB_TYPE_QN = ExpandedName.makeName(TAB_TYPE);  
    
    //------------EndpointBinding Constants for Tab------------//
    String CONFIG = "config";
    ExpandedName CONFIG_QN = ExpandedName.makeName(CONFIG);   
    
    String EP_DETAIL = "epDetail";
    ExpandedName EP_DETAIL_QN = ExpandedName.makeName(EP_DETAIL);   
    
    String TRANSPORT="transport";
    ExpandedName TRANSPORT_QN =ExpandedName.makeName(TRANSPORT);    
    //--------------------------End of this Endpoint tab stuff----------------//

    String ENDPOINT_BINDINGS = "epBindings";
    ExpandedName ENDPOINT_BINDINGS_QN = ExpandedName.makeName(ENDPOINT_BINDINGS);

    /**
     * Aliases ROW_QN, so each endpoint binding is a "row" element under the epBindings element.
     */
    ExpandedName ENDPOINT_BINDING_QN = ROW_QN;

    String ENDPOINT_NAME = "epName";
    ExpandedName ENDPOINT_NAME_QN = ExpandedName.makeName(ENDPOINT_NAME);

    String ENDPOINT_BINDING_TYPE = "epType";
    ExpandedName ENDPOINT_BINDING_TYPE_QN = ExpandedName.makeName(ENDPOINT_BINDING_TYPE);
    
    //----------shared channel------//
    String SHARED_CHANNEL = "sharedChannel";
    ExpandedName SHARED_CHANNEL_QN = ExpandedName.makeName(SHARED_CHANNEL);

    String ENDPOINT_CONFIGURATION = "endpointConfiguration";
    ExpandedName ENDPOINT_CONFIGURATION_QN = ExpandedName.makeName(ENDPOINT_CONFIGURATION);   
    
    String ENDPOINT_CONFIGURATION_NAME = "endpointConfigurationName";
    ExpandedName ENDPOINT_CONFIGURATION_NAME_QN = ExpandedName.makeName(ENDPOINT_CONFIGURATION_NAME);  
    
    String ENDPOINT_CONFIGURATION_NS = "endpointConfigurationNs";
    ExpandedName ENDPOINT_CONFIGURATION_NS_QN = ExpandedName.makeName(ENDPOINT_CONFIGURATION_NS);    
   
    String SERVICE_AGENT_CLASS = "class";
    
    String BINDING_SOAP_HTTP = "SOAP/HTTP";
    String BINDING_SOAP_JMS = "SOAP/JMS";
    String BINDING_LOCAL = "LOCAL";   
    /**
     * The array order is LOCAL, SOAP/HTTP, SOAP/JMS, so index 0 is the local binding.
     */
    String[] BINDING_TYPES = { BINDING_LOCAL, BINDING_SOAP_HTTP,BINDING_SOAP_JMS};
    
    /**
     * Keys for embedding WSDL components, schema components and JNDI properties; they are plain
     * strings with no ExpandedName pair.
     */
    String EMBED_WSDL = "embedWsdlComponents"; 
    String EMBED_XSD = "embedSchemaComponents";
    String EMBED_JNDI = "embedJndiProperties";
    
    /**
     * Category keys that group validation messages: one for the score definition, plus separate
     * error and warning categories for the service definition.
     */
    String SCORE_MODEL_ERROR_CATEGORY = "score.definition.validation.category";
    String SERVICE_MODEL_ERROR_CATEGORY = "service.definition.validation.error.category";
    String SERVICE_MODEL_WARNING_CATEGORY = "service.definition.validation.warning.category";    

}
