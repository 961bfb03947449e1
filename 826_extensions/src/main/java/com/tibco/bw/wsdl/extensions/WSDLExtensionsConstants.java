package com.tibco.bw.wsdl.extensions;

/**
 * Holds String constants used for this WSDLExtensions package.
 *
 */
public class WSDLExtensionsConstants {

	/**
	 * SOAP 1.2 binding namespace shared across this package.
	 */
	public final static String NS_SOAP_12 = "http://schemas.xmlsoap.org/wsdl/soap12/"; //$NON-NLS-1$


}
