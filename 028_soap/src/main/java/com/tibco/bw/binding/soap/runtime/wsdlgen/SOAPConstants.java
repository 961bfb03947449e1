package com.tibco.bw.binding.soap.runtime.wsdlgen;

import javax.xml.namespace.QName;

/**
 * Contains Constants for SOAP Binding.
 * 
 */
public abstract class SOAPConstants {


    /**
     * Type of supported SOAP Versions, either SOAP 1.1 or SOAP 1.2.
     * 
     */
    public static final String SOAP_VERSION_11 = "1.1";
    public static final String SOAP_VERSION_12 = "1.2";
    /**
     * Lists the SOAP 1.1 value first, then the SOAP 1.2 value.
     */
    public static final String[] SOAP_VERSIONS = new String[] { SOAP_VERSION_11, SOAP_VERSION_12 };

    /**
     * Type of supported styles, either document style or RPC style.
     * 
     */
    public static final String STYLE_DOCUMENT = "document";
    public static final String STYLE_RPC = "rpc";
    public static final String[] STYLES = new String[] { STYLE_DOCUMENT, STYLE_RPC };

    /**
     * Type of supported encodings, either literal or soap_encoded.
     * 
     */
    public static final String ENCODING_LITERAL = "literal";
    public static final String ENCODING_ENCODED = "soap_encoded";

    /**
     * Namespaces and prefixes to be used for binding components
     * 
     */
    /**
     * Namespace constants related to XML schemas, XMLSchema-instance
     */
    public static final String NS_XML = "http://www.w3.org/2001/XMLSchema";
    /**
     * Older XMLSchema namespaces, kept as separate strings; they never compare equal to NS_XML.
     */
    public static final String NS_XML_2000 = "http://www.w3.org/2000/10/XMLSchema"; 
    public static final String NS_XML_1999 = "http://www.w3.org/1999/XMLSchema";
    public static final String NS_XML_PREFIX = "xsd";

    /**
     * Namespace to be used for xml schema instance
     */
    public static final String NS_XMLI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String NS_XMLI_PREFIX = "xmi";

    /**
     * Namespace constants related to wsdl soap binding
     */
    public static final String NS_SOAP_11 = "http://schemas.xmlsoap.org/wsdl/soap/";
    public static final String NS_SOAP_11_PREFIX = "soap11";
    public static final String NS_SOAP_12 = "http://schemas.xmlsoap.org/wsdl/soap12/";
    public static final String NS_SOAP_12_PREFIX = "soap12";

    /**
     * Namespace constants related to wsdl HTTP binding
     */
    public static final String NS_WSDL_11 = "http://schemas.xmlsoap.org/wsdl/";
    public static final String NS_WSDL_11_PREFIX = "wsdl";
    public static final String NS_WSDL_20 = "http://www.w3.org/2005/05/wsdl";
    public static final String NS_WSDL_20_PREFIX = "wsdl2";
    public static final String NS_WSDL_HTTP = "http://schemas.xmlsoap.org/wsdl/http/";
    /**
     * Has the same value as NS_SOAP11_HTTP_PREFIX.
     */
    public static final String NS_WSDL_HTTP_PREFIX = "soaphttp";

    /**
     * Namespace constants related to wsdl JMS binding
     */
    public static final String NS_WSDL_JMS = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
    /**
     * Same namespace string as NS_JMS_BINDING and SOAP_JMS_TRANSPORT_URI.
     */
    public static final String NS_WSDL_JMS_PREFIX = "soapjms";

    /**
     * Namespace constants related to SOAP-ENC 
     */
    public static final String NS_SOAP_ENC_11 = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String NS_SOAP_ENC_11_PREFIX = "soapenc11";
    /**
     * Differs from NS_SOAP12_ENCODING, so code comparing SOAP 1.2 encoding namespaces must pick
     * one of them or check both.
     */
    public static final String NS_SOAP_ENC_12 = "http://www.w3.org/2001/12/soap-encoding";
    public static final String NS_SOAP_ENC_12_PREFIX = "soapenc12";

    /**
     * Namespace constants related to SOAP 1.2 related schemas
     */
    public static final String NS_SOAP12_ENVELOPE = "http://www.w3.org/2003/05/soap-envelope";
    public static final String NS_SOAP12_ENVELOPE_PREFIX = "soapenv";
    public static final String NS_SOAP12_ENCODING = "http://www.w3.org/2003/05/soap-encoding";

    /**
     * Namespace constants related to SOAP 1.1 and 1.2 HTTP bindings.
     */
    public static final String NS_SOAP11_HTTP = "http://schemas.xmlsoap.org/soap/http";
    public static final String NS_SOAP11_HTTP_PREFIX = "soaphttp";

    /**
     * Namespaces to be used for JMS binding and JMS naming.
     * For BW SOAP JMS Support.
     */
    public static final String NS_JMS_BINDING = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
    public static final String NS_JNDI_BINDING = "http://www.tibco.com/namespaces/ws/2004/soap/apis/jndi";

    /**
     * Namespaces constants related to MIME bindings
     */
    public static final String NS_MIME_11 = "http://schemas.xmlsoap.org/wsdl/mime/";
    public static final String NS_MIME_11_PREFIX = "mime";

    /**
     * Suffixes to be used for mime namespaces.
     * Other expanded namespaces - 
     *         {@link #NS_MIME_CONTENT_SUFFIX}.
     *         {@link #NS_MIME_PART_SUFFIX}.
     *         {@link #NS_MIME_MULTIPART_RELATED_SUFFIX}.
     *
     */
    public static final String NS_MIME_CONTENT_SUFFIX = "content";
    public static final String NS_MIME_PART_SUFFIX = "part";
    /**
     * Local names only; paired with NS_MIME_11 they give the MIME binding elements, e.g.
     * mime:content or mime:multipartRelated.
     */
    public static final String NS_MIME_MULTIPART_RELATED_SUFFIX = "multipartRelated";


    /*
     * Constants related to base 64 encoding binary QName content.
     */
    public static final QName BASE64_BINARY_QNAME = new QName(NS_XML, "base64Binary");

    /*
     * Label to indicate SwA or MTOM
     */
    public static final String SWA_LABEL = "SwA";
    public static final String MTOM_LABEL = "MTOM";

    /**
     * SOAP binding elements constants
     */
    public static final String SOAP_BINDING_SUFFIX = "binding";
    /**
     * Local names of the SOAP binding extension elements; pair them with NS_SOAP_11 or NS_SOAP_12
     * for the version in use, e.g. soap12:operation.
     */
    public static final String SOAP_OPERATION_SUFFIX = "operation";
    public static final String SOAP_ADDRESS_SUFFIX = "address";
    public static final String SOAP_BODY_SUFFIX = "body";
    public static final String SOAP_HEADER_SUFFIX = "header";
    public static final String SOAP_INPUT_MESSAGE_SUFFIX = "input";
    public static final String SOAP_OUTPUT_MESSAGE_SUFFIX = "output";
    public static final String SOAP_FAULT_SUFFIX = "fault";

    /*
     * The URI for SOAP HTTP transport.
     */
    public static final String SOAP_HTTP_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http";

    /*
     * The URI for SOAP JMS transport.
     */
    public static final String SOAP_JMS_TRANSPORT_URI = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";

    /**
     * SOAP style constants values
     */
    public static final String RPC_STYLE = "rpc";
    /**
     * Same values as STYLE_RPC and STYLE_DOCUMENT.
     */
    public static final String DOCUMENT_STYLE = "document";

    /**
     * SOAP use constants values
     */
    public static final String USE_LITERAL = "literal";

    /**
     * Attributes
     */
    public static final String ATTRIBUTE_SCHEMA_LOCATION = "schemaLocation";

}
