/*
 * Shared string and QName constants for generating WSDL 1.1 documents: SOAP version labels,
 * binding style and use values, namespace URIs for XML Schema, WSDL and the WSDL HTTP binding, and
 * attachment mode labels.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import javax.xml.namespace.QName;

public final class WSDL11Constants {

	public static final String SOAP_VERSION_11 = "1.1";

	public static final String SOAP_VERSION_12 = "1.2";

	public static final String STYLE_DOCUMENT = "document";

	public static final String STYLE_RPC = "rpc";

	/**
	 * Holds the two style values, document first; built from the constants above so the two stay
	 * in step.
	 */
	public static final String[] STYLES = {
			STYLE_DOCUMENT, STYLE_RPC
	};

	public static final String ENCODING_LITERAL = "literal";

	public static final String ENCODING_ENCODED = "encoded";

	public static final String NS_XML = "http://www.w3.org/2001/XMLSchema";

	public static final String NS_XMLI = "http://www.w3.org/2001/XMLSchema-instance";

	public static final String NS_WSDL_11 = "http://schemas.xmlsoap.org/wsdl/";

	public static final String NS_WSDL_20 = "http://www.w3.org/2005/05/wsdl";

	public static final String NS_WSDL_HTTP = "http://schemas.xmlsoap.org/wsdl/http/";

	/**
	 * Built from NS_XML, so it names the base64Binary type in that namespace.
	 */
	public static final QName BASE64_BINARY_QNAME = new QName(NS_XML, "base64Binary");

	public static final String SWA_LABEL = "SwA";

	public static final String MTOM_LABEL = "MTOM";

	public WSDL11Constants() {
	}
}
