/*
 * Groups the string and integer constants used when working with WSDL documents: extensibility
 * element kinds, binding styles and uses, namespace names, binding types, a system property key,
 * and XML Schema element and attribute names. The class has no methods or instance state beyond
 * these static final values.
 */
package com.tibco.bw.palette.salesforce.runtime.wsdl;

@SuppressWarnings("restriction")
public class SalesforceWSDLConstants {
    
    

    /**
     * The three component codes are distinct and run from 1 to 3, so none of them is 0.
     */
    public static final int COMPONENT_PORT_TYPE = 1;

    public static final int COMPONENT_MESSAGE = 2;

    public static final int COMPONENT_BINDING = 3;
    
    public static final String FAULT_NAME="faultName";
    
    // WSDL Extensibility Elements
    public final static String BINDING = "Binding";

    public final static String SERVICE = "Service";

    public final static String PORT = "Port";

    public final static String PORT_TYPE = "PortType";

    /**
     * Nested element kinds are written by joining parent and child with dots, so "PortType",
     * "Operation" and "Input" give PORT_TYPE_OPERATION_INPUT.
     */
    public final static String PORT_TYPE_OPERATION = "PortType.Operation";

    public final static String PORT_TYPE_OPERATION_INPUT = "PortType.Operation.Input";

    public final static String PORT_TYPE_OPERATION_OUTPUT = "PortType.Operation.Output";
    
    public final static String PORT_TYPE_OPERATION_FAULT = "PortType.Operation.Fault";

    public final static String BINDING_OPERATION = "Binding.Operation";

    public final static String BINDING_OPERATION_INPUT = "Binding.Operation.Input";

    public final static String BINDING_OPERATION_OUTPUT = "Binding.Operation.Output";

    // WSDL Style
    public static final String RPC_STYLE = "rpc";

    public static final String DOCUMENT_STYLE = "document";

    public static final String ENCODED_USE = "encoded";

    /**
     * Appending this suffix to an operation name such as "query" gives "queryResponse".
     */
    public static final String WRAPPED_OUTPUTNAME_SUFFIX = "Response";

    // Name space related constants
    public static final String XML_NAMESPACE_URI = "http://www.w3.org/2000/xmlns/";

    /**
     * The prefix lacks a local name, so "xmlns:" + "xs" gives "xmlns:xs", which declares
     * XMLSCHEMA_NAMESPACE_PREFIX.
     */
    public static final String NAMESPACE_DECLARATION_PREFIX = "xmlns:";

    public static final String NAMESPACE_URI = "namespace";

    /**
     * Holds the same value as XSD_TARGETNAMESPACE.
     */
    public static final String TRAGET_NAMESPACE = "targetNamespace";

    // Bindings Related Constants
    public static final String BINDING_TYPE_SOAP = "soap";

    public static final String BINDING_TYPE_HTTP = "http";

    // System Properties
    public static final String JAVAX_WSDL_VERBOSE_MODE_KEY = "javax.wsdl.verbose";

    // XML Schema Related Constants
    public static final String XMLSCHEMA_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema";

    public static final String XMLSCHEMA_NAMESPACE_PREFIX = "xs";

    public static final String XML_SCHEMA_LOCAL_NAME = "schema";

    public static final String XML_SCHEMA_SEQUENCE_LOCAL_NAME = "sequence";
    

    public static final String XML_SCHEMA_COMPLEX_TYPE_LOCAL_NAME = "complexType";

    public static final String XML_SCHEMA_ELEMENT_LOCAL_NAME = "element";

    public static final String XML_SCHEMA_IMPORT_LOCAL_NAME = "import";
    
    public static final String XSD_NAME = "name";
    
    public static final String XSD_TARGETNAMESPACE = "targetNamespace";
    
    /**
     * Equals NAMESPACE_DECLARATION_PREFIX joined with AXIS2WRAPPED.
     */
    public static final String XMLNS_AXIS2WRAPPED = "xmlns:axis2wrapped";
    
    public static final String AXIS2WRAPPED = "axis2wrapped";
    
    public static final String XSD_TYPE = "type";
    
    public static final String XSD_REF = "ref";
    
    public static final String XSD_ELEMENT_FORM_DEFAULT = "elementFormDefault";
    
    /**
     * In XML Schema, this value of elementFormDefault leaves locally declared elements without a
     * namespace.
     */
    public static final String XSD_UNQUALIFIED = "unqualified";
    
}
