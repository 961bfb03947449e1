/*
 * Gathers the string keys, namespace URIs and XML element names for SOAP and HTTP security context
 * data, such as username and certificate tokens, cipher suite, certificate chain details and
 * WS-Security signature key info. Any class that implements this interface or imports it
 * statically reads them as constants.
 */
package com.tibco.bw.binding.soap.runtime.context;

import javax.xml.namespace.QName;

/**
 * Class to hold SOAP Context related constants.
 * 
 */
public interface SecurityContextConstants {
	/**
	 * These five strings are keys for a binding property, a context property and parameter names,
	 * and lookups must use this exact spelling.
	 */
	public static final String BINDING_PROPERTY_SECURITY_CONTEXT = "exposeSecurityContext";
	public static final String SECURITY_CONTEXT_PROPERTY_NAME = "securityContext";
	public static final String SOAP_BINDING_CONTEXT_PARAM_NAME = "bindingCtx";
	public static final String SOAP_BINDING_CONFIG_PARAM_NAME = "bindingConfig";
	public static final String SOAP_BINDING_PARAM_NAME = "soapBinding";
	/**
	 * This namespace URI is a separate string; none of the QNames below carries it.
	 */
	public static final String SOAP_SECURITY_CONTEXT_NAMESPACE =
			"http://xmlns.tibco.com/soap/context";
	/**
	 * Built with the one-argument constructor, like every QName here except WSSE_SEC_SAML_HDR, so
	 * it has no namespace URI, and QName.equals matches it only against an unqualified name with
	 * the same local part.
	 */
	public static final QName SOAP_SECURITY_CONTEXT_QNAME = new QName("SecurityContext");
	public static final QName HTTP_SECURITY_CONTEXT_QNAME = new QName("HTTPSecurityContextWithFQDN");
	public static final QName TRANSPORT_QNAME = new QName("Transport");
	public static final QName USERNAME_TOKEN_QNAME = new QName("UsernameToken");
	public static final QName USERNAME_QNAME = new QName("Username");
	public static final QName PASSWORD_QNAME = new QName("Password");
	public static final QName NONCE_QNAME = new QName("Nonce");
	public static final QName CERTIFICATE_TOKEN_QNAME = new QName("CertificateToken");
	public static final QName CIPHERSUITE_QNAME = new QName("CipherSuite");
	public static final QName CERTIFICATE_CHAIN_QNAME = new QName("CertificateChain");
	public static final QName CERTIFICATE_QNAME = new QName("Certificate");
	public static final QName SUBJECTDN_QNAME = new QName("SubjectDN");
	public static final QName ISSUERDN_QNAME = new QName("IssuerDN");
	public static final QName SERIALNO_QNAME = new QName("SerialNo");
	public static final QName FINGERPRINT_QNAME = new QName("Fingerprint");
	public static final QName X509CERTIFICATE_QNAME = new QName("X509Certificate");
	public static final QName X509CERTIFICATE_ENCODED_QNAME = new QName("Encoded");
	public static final QName AUTHENTICATION_QNAME = new QName("Authentication");
	public static final QName WSSE_QNAME = new QName("WSSE");
	public static final QName WSSE_SIGNATURE_QNAME = new QName("Signature");
	public static final QName WSSE_SIGNATURE_TOKEN_QNAME = new QName("Token");
	public static final QName WSSE_SIGNATURE_KEYINFO_QNAME = new QName("KeyInfo");
	public static final QName WSSE_SIGNATURE_KEYIDENTIFIER_QNAME = new QName("KeyIdentifier");
	public static final QName WSSE_SIGNATURE_QNAME_VALUE = new QName("Value");
    public static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    public static final String WSSE_LN = "Security";
    /**
     * This is the only namespace-qualified QName: the local part Security in the WSSE_NS
     * namespace, so it equals a header name only when both the namespace URI and the local part
     * agree.
     */
    public static final QName WSSE_SEC_SAML_HDR = new QName(WSSE_NS, WSSE_LN);
    /**
     * This is the name of the HTTP request header that carries credentials.
     */
    public static final String AUTHENTICATION_HEADER = "Authorization";
}
