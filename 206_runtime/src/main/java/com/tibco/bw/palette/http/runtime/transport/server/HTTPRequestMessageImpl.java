/*
 * Builds and reads a request document of generic node type N. Each setter creates an element with
 * an empty namespace and appends it under the payload node given to the constructor, and most
 * getters read a named child of that node through HTTPMessageDataHelper. All tree edits go through
 * the mutable model of the shared processing context, so the payload grows in call order. Headers,
 * dynamic headers, parameters and context each live under a container element that must be created
 * first with createHeadersNode, createDynamicHeadersNode, createParameters or createContextNode.
 * addContext fills the context node with the client address and, when configured, security data
 * taken from a Basic authorization header and from the TLS cipher suite and client certificate
 * chain.
 */
package com.tibco.bw.palette.http.runtime.transport.server;

import com.tibco.bw.palette.http.runtime.config.BwHttpReceiverConfiguration;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.util.MimeUtils;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Iterator;

import javax.xml.bind.DatatypeConverter;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Apart from that one payload node, its processing context and a logger, the instance keeps no
 * state, so every read sees whatever has been appended to the node so far.
 */
public class HTTPRequestMessageImpl<N> implements HTTPRequestMessage<N> {
    /**
     * Root element that every setter appends to and that getPayload returns; it is the node passed
     * in as outputNode.
     */
    N data;
    ProcessingContext<N> pcx;
    private ActivityLogger logger;

    /**
     * The logger comes from the event source context for this class, and getBinaryContent and
     * addContext write to it only at debug level.
     */
    public HTTPRequestMessageImpl(final N outputNode,
	    final ProcessingContext<N> processingContext, final EventSourceContext<N> eventSourceContext) {
	this.data = outputNode;
	this.pcx = processingContext;
	this.logger = eventSourceContext.getActivityLogger(getClass());
    }

    /**
     * Appends elementName with the value as its text as the last child of the payload. The text is
     * attached before the element is placed, and a second call with the same name adds another
     * element instead of replacing the first.
     */
    private void setElement(final String elementName, final String elementValue) {
	MutableModel<N> model = pcx.getMutableContext().getModel();
	NodeFactory<N> factory = model.getFactory(this.data);
	final N nowNode = factory.createElement("", elementName, "");
	final N nowValueNode = factory.createText(elementValue);
	model.appendChild(nowNode, nowValueNode);
	model.appendChild(this.data, nowNode);
    }
    
    /**
     * Builds the same shape as setElement, but the bytes become a base64Binary atom through the
     * typed context's atom bridge and are stored as that atom's canonical text, so the element
     * holds Base64 text rather than raw bytes.
     */
    private <A> void setBinaryElement(final String elementName, final byte[] value) {
    	N valueNode = null;
        A atom = null;
        NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        // The type parameter A exists only so this unchecked cast can tie the typed context and
        // its atom bridge to one atom type.
        TypedContext<N, A> tc = (TypedContext<N, A>) pcx.getTypedContext(null);
        AtomBridge<A> atomBridge = tc.getAtomBridge();
        atom = atomBridge.createBase64Binary(value);
        valueNode = factory.createText(atomBridge.getC14NForm(atom));
        N nameNode = factory.createElement("", elementName, "");
        MutableModel<N> model = pcx.getMutableContext().getModel();
        model.appendChild(nameNode, valueNode);
        model.appendChild(this.data, nameNode);
    }

    @Override
    public String getMethod() {
	return HTTPMessageDataHelper.getChildElementStringValue("Method", data, pcx);
    }

    @Override
    public void setMethod(String method) {
	setElement("Method", method);
    }

    @Override
    public String getRequestURI() {
	return HTTPMessageDataHelper.getChildElementStringValue("RequestURI", data, pcx);
    }

    @Override
    public void setRequestURI(String requestURI) {
	setElement("RequestURI", requestURI);
    }

    @Override
    public String getHttpVersion() {
	return HTTPMessageDataHelper.getChildElementStringValue("HTTPVersion", data, pcx);
    }

    @Override
    public void setHttpVersion(String httpVersion) {
	setElement("HTTPVersion", httpVersion);
    }

    @Override
    public String getQueryString() {
	return HTTPMessageDataHelper.getChildElementStringValue("QueryString", data, pcx);
    }

    @Override
    public void setQueryString(String queryString) {
	setElement("QueryString", queryString);
    }

    @Override
    public String getPostData() {
	return HTTPMessageDataHelper.getChildElementStringValue("PostData", data, pcx);
    }

    @Override
    public void setPostData(String postData) {
	setElement("PostData", postData);
    }

    @Override
    public byte[] getBinaryContent() {
	byte[] content = null;
	// The helper returns the decoded bytes. An AtomCastException from it is logged only at debug
	// level, and the method then returns null.
	try {
		return HTTPMessageDataHelper.getChildElementBinaryValue("BinaryContent", data, pcx);
	} catch (AtomCastException e) {
		if (logger.isDebugEnabled()){
			logger.debug("Error occured while geting binary content: " + e);
		}
	}
	return content;
    }

    @Override
    public void setBinaryContent(byte[] binaryContent) {
	setBinaryElement("BinaryContent", binaryContent);
    }

    @Override
    public String getFileName() {
	return HTTPMessageDataHelper.getChildElementStringValue("FileName", data, pcx);
    }

    @Override
    public void setFileName(String name) {
	setElement("FileName", name);
    }

    /**
     * Returns the new Headers container for the caller to pass to setHeaderValue; calling this
     * again adds a second Headers element.
     */
    @Override
    public N createHeadersNode() {
	MutableModel<N> model = pcx.getMutableContext().getModel();
	NodeFactory<N> factory = model.getFactory(this.data);
	final N nowNode = factory.createElement("", "Headers", "");
	model.appendChild(this.data, nowNode);
	return nowNode;
    }

    /**
     * Returns the DynamicHeaders container that setDynamicHeaderValue expects as its headerNode
     * argument.
     */
    @Override
    public N createDynamicHeadersNode() {
	MutableModel<N> model = pcx.getMutableContext().getModel();
	NodeFactory<N> factory = model.getFactory(this.data);
	final N nowNode = factory.createElement("", "DynamicHeaders", "");
	model.appendChild(this.data, nowNode);
	return nowNode;
    }

    @Override
    public void setHeaderValue(N headerNode, String header, String headerValue) {
	setHeader(headerNode, header, headerValue);
    }

    @Override
    public void setDynamicHeaderValue(N headerNode, String header,
	    String headerValue) {
	setDynamicHeader(headerNode, header, headerValue);
    }

    /**
     * Static headers use the header name itself as the element name. For example, header Accept
     * with value text/html becomes an Accept element with text text/html under headerNode.
     */
    private void setHeader(final N headerNode, final String header,
	    final String headerValue) {
	MutableModel<N> model = pcx.getMutableContext().getModel();
	NodeFactory<N> factory = model.getFactory(this.data);
	final N nowNode = factory.createElement("", header, "");
	final N nowValueNode = factory.createText(headerValue);
	model.appendChild(nowNode, nowValueNode);
	model.appendChild(headerNode, nowNode);
    }

    /**
     * Dynamic headers keep the name as text instead: name X-Id and value 7 give a Header element
     * holding Name X-Id and then Value 7. Name is appended before Value, which fixes their order.
     */
    private void setDynamicHeader(final N headerNode, final String header,
	    final String headerValue) {
	MutableModel<N> model = pcx.getMutableContext().getModel();
	NodeFactory<N> factory = model.getFactory(this.data);
	final N hNode = factory.createElement("", "Header", "");

	final N nameNode = factory.createElement("", "Name", "");
	final N nameValueNode = factory.createText(header);
	model.appendChild(nameNode, nameValueNode);

	final N valueNode = factory.createElement("", "Value", "");
	final N valueValueNode = factory.createText(headerValue);
	model.appendChild(valueNode, valueValueNode);

	model.appendChild(hNode, nameNode);
	model.appendChild(hNode, valueNode);
	model.appendChild(headerNode, hNode);
    }

    @Override
    public Iterator getHeaderNames() {
	return null;
    }

    /**
     * Unlike setHeaderValue, which writes under a Headers container, this reads a direct child of
     * the payload named by header.
     */
    @Override
    public String getHeaderValue(String header) {
	return HTTPMessageDataHelper.getChildElementStringValue(header, data, pcx);
    }

    /**
     * Must run before setParameterValue or getParameterValue, because both locate this element by
     * name as the payload's first parameters child.
     */
    @Override
    public void createParameters() {
	final N params = pcx.getMutableContext().getModel().getFactory(this.data).createElement("", "parameters", "");
	pcx.getMutableContext().getModel().appendChild(this.data, params);

    }

    @Override
    public String getParameterValue(String parameter) {
	final N parameters = this.pcx.getModel().getFirstChildElementByName(this.data, (String) null, "parameters");
	return HTTPMessageDataHelper.getChildElementStringValue(parameter, parameters, pcx);
    }

    @Override
    public void setParameterValue(String parameter, String parameterValue) {
	// Each call appends one element named after the parameter under that container, so ('id',
	// '42') gives an id element with text 42. Repeating a name adds a second element.
	final N parameters = this.pcx.getModel().getFirstChildElementByName(this.data, (String) null, "parameters");
	NodeFactory<N> factory = pcx.getMutableContext().getModel().getFactory(parameters);
	final N param = factory.createElement("", parameter, "");
	final N value = factory.createText(parameterValue);
	pcx.getMutableContext().getModel().appendChild(param, value);
	pcx.getMutableContext().getModel().appendChild(parameters, param);
    }

    @Override
    public String getHeader() {
	return HTTPMessageDataHelper.getChildElementStringValue("Header", data, pcx);
    }

    @Override
    public void setHeader(String header) {
	setElement("Header", header);
    }

    @Override
    public void setProtocol(final String protocol) {
	setElement("Protocol", protocol);

    }

    @Override
    public void setPort(final String port) {
	setElement("Port", port);
    }

    @Override
    public String getServerName() {
	throw new IllegalStateException();
    }

    @Override
    public int getServerPort() {
	throw new IllegalStateException();
    }

    /**
     * Returns the same node the setters append to, so later setter calls still change what the
     * caller holds.
     */
    @Override
    public N getPayload() {
	return data;
    }

    @Override
    public void setAttachments(final Iterator att,
    	final IFilePolicyReader filePolicyReader) throws IOException {
    	MimeUtils.setAttachments(data, att, filePolicyReader, pcx);
    }
    
    /**
     * contextNode is meant to be the node from createContextNode. RemoteAddress is appended before
     * the try block, so it is present even when no security data follows, and everything after it
     * depends on exposeSecurityContext.
     */
    @Override
    public void addContext(N contextNode, HTTPServerTransportContext transportContext, BwHttpReceiverConfiguration receiveConf) {
    	HTTPRequest request = transportContext.getRequestMessage();
    	MutableModel<N> model = pcx.getMutableContext().getModel();
 	    NodeFactory<N> factory = model.getFactory(contextNode);
 	    N nowNode = factory.createElement("", "RemoteAddress", "");
 	    final N nowValueNode = factory.createText(request.getRemoteAddr());
 	    model.appendChild(nowNode, nowValueNode);
 	    model.appendChild(contextNode, nowNode);
 	    try {
	 	    if (receiveConf.exposeSecurityContext()){
	 	    	if (transportContext.getFieldMap() != null){
	 	    		// The prefix check ignores case, so 'basic ' also matches; only credentials
	 	    		// with this prefix lead to a SecurityContext in this branch.
	 	    		if (transportContext.getFieldMap().get("authorization") != null
	 	    				&& transportContext.getFieldMap().get("authorization").toString().regionMatches(true, 0, "Basic ", 0, "Basic ".length())){
	 	    			String auth1 = transportContext.getFieldMap().get("authorization").toString();
	 	    			// Preparing BWSecurity Context
	 		    		nowNode = factory.createElement("", "SecurityContext", "");
	 	 	    		N nowNode2 = factory.createElement("", "UsernamePasswordToken", "");
	 	 	    		// Username, CipherSuite and the certificate elements are created in the
	 	 	    		// security tokens namespace, while SecurityContext, UsernamePasswordToken
	 	 	    		// and CertificateToken have an empty namespace.
	 	 	    		N nowNode3 = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "Username", "");
	 	 	    		// After the six-character prefix and surrounding whitespace are stripped,
	 	 	    		// the Base64 text is decoded with the platform default charset and split
	 	 	    		// at the first colon only. A decoded 'user:pa:ss' gives username 'user'
	 	 	    		// and password 'pa:ss'. Only the username is written, and with no colon
	 	 	    		// the whole decoded string becomes the username.
	 	 	    		String encodedUsernamePassword = auth1.substring("Basic ".length()).trim();
	 	 	    		String credentials = new String(DatatypeConverter.parseBase64Binary(encodedUsernamePassword));
	 	 	    	    String[] values = credentials.split(":",2);
	 	 	    	    N username = factory.createText(values[0]);
	 	 	    	    model.appendChild(nowNode3, username);
	 	    			model.appendChild(nowNode2, nowNode3);
	 	    			model.appendChild(nowNode, nowNode2);
	 	 	    		model.appendChild(contextNode, nowNode);
	 	    		}
	 	    		else{
	 	    				logger.debug("Warning: No authentication is configured for Security Context");
	 	    		}
	 	    	}
	 	    	// This branch runs independently of the Basic branch, so an HTTPS request with
	 	    	// Basic credentials gets a second SecurityContext element that holds the
	 	    	// certificate token.
	 	    	if (request.getScheme().equalsIgnoreCase("https")){
				 	    	// These are the standard servlet request attributes for the negotiated
				 	    	// cipher suite and the client certificate chain.
				 	    	Object cipher_suite = request.getAttribute("javax.servlet.request.cipher_suite");
				 	    	N cipherSuiteNode = null;
				 	    	N cipherSuiteVal = null;
				 	    	if (cipher_suite != null){
				 	    		cipherSuiteVal = factory.createText(cipher_suite.toString());
			 	    		}
			 	    		else
			 	    		{
			 	    			logger.debug("Warning: Cipher Suite not found");
			 	    		}
				 	    	cipherSuiteNode = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "CipherSuite", "");
				 	    	N certToken = factory.createElement("", "CertificateToken", "");
				 	    	model.appendChild(cipherSuiteNode, cipherSuiteVal);
	 	    			model.appendChild(certToken, cipherSuiteNode);
			 	    	Object cet1 = request.getAttribute("javax.servlet.request.X509Certificate");
			 	    	X509Certificate[] x509Certificates = null;
			 	    	if (cet1 != null)
			 	    		x509Certificates = (X509Certificate[]) cet1;
				 	    else{
				 	    		logger.debug("Warning: No security certificates found");
				 	    	}
				 	    // Preparing BWSecurity Context
			    		nowNode = factory.createElement("", "SecurityContext", "");
			    		N certChainNode = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "CertificateChain", "");
				 	    // The null check in the loop condition means a missing certificate
				 	    // attribute still yields an empty CertificateChain.
				 	    for (int i=0; x509Certificates != null && i < x509Certificates.length; i++){
				 	    	X509Certificate cert1 = x509Certificates[i];
				 	    	// Each Certificate element gets SubjectDN, IssuerDN, Fingerprint and
				 	    	// then X509Certificate, whose Encoded child holds the certificate's
				 	    	// DER bytes in Base64.
				 	    	String fingerprintVal = getFingerPrint(cert1);
				 	    	Principal p1 = cert1.getIssuerX500Principal();
				 	    	String issuerDNVal = p1.toString();
				 	    	p1 = cert1.getSubjectX500Principal();
				 	    	String subjectDN = p1.toString();
				 	    	byte[] encodedBytes = cert1.getEncoded();
				 	    	String encodedValBytes = DatatypeConverter.printBase64Binary(encodedBytes);
				 	    	N certNode = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "Certificate", "");
				 	    	N subDN = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "SubjectDN", "");
		 	    			N issuerDN = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "IssuerDN", "");
		 	    			N fingerprint = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "Fingerprint", "");
		 	    			N X509Cert = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "X509Certificate", "");
		 	    			N encoded = factory.createElement("http://xmlns.tibco.com/bw/security/tokens", "Encoded", "");
		 	    			N encodedVal = factory.createText(encodedValBytes);
		 	    			N subjectDNVal = factory.createText(subjectDN);
		 	    			N issuerDNval = factory.createText(issuerDNVal);
		 	    			N fingerPrintVal = factory.createText(fingerprintVal);
		 	    			model.appendChild(encoded, encodedVal);
		 	    			model.appendChild(X509Cert, encoded);
		 	    			model.appendChild(subDN, subjectDNVal);
		 	    			model.appendChild(certNode, subDN);
		 	    			model.appendChild(issuerDN, issuerDNval);
		 	    			model.appendChild(certNode, issuerDN);
		 	    			model.appendChild(fingerprint, fingerPrintVal);
		 	    			model.appendChild(certNode, fingerprint);
		 	    			model.appendChild(certNode, X509Cert);
		 	    			model.appendChild(certChainNode, certNode);
				 	    }
				 	    // The chain and token are attached to the context only after the loop. An
				 	    // exception while computing a fingerprint or encoding skips this whole
				 	    // SecurityContext, while RemoteAddress and any Basic SecurityContext
				 	    // already appended remain.
				 	    model.appendChild(certToken, certChainNode);
	 	 	    		model.appendChild(nowNode, certToken);
	 	 	    		model.appendChild(contextNode, nowNode);
				}
	 	    	else{
	 	    		logger.debug("Warning: SSL is not configured in the Security Context.");
	 	    	}
 	    }
 	   } catch (Exception e){
       }
    }

    /**
     * Appends an empty Context element to the payload and returns it for addContext to fill.
     */
    @Override
    public N createContextNode() {
	MutableModel<N> model = pcx.getMutableContext().getModel();
	NodeFactory<N> factory = model.getFactory(this.data);
	final N nowNode = factory.createElement("", "Context", "");
	model.appendChild(this.data, nowNode);
	return nowNode;
    }

    /**
     * Digests the certificate's DER encoding with SHA-1, yielding 20 bytes that toHex renders as
     * 40 lowercase hex characters.
     */
    public static String getFingerPrint(X509Certificate cer) throws NoSuchAlgorithmException,
            CertificateEncodingException {
        //Initializes the digest
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        //Get encoded bytes for this certificate _instance_
        byte[] dig = cer.getEncoded();
        //Update the digest based on the bytes
        md.update(dig);
        //Computes the digest value
        byte[] digest = md.digest();
        //converting the byte[] to string
        return toHex(digest);
    }

    /**
     * Masking with 0xf0 before shifting keeps negative bytes from sign-extending. Byte -1 (0xff)
     * gives index 15 twice, so 'ff', and 0x3c gives '3' and then 'c'.
     */
    public static String toHex(byte[] bytes) {
        //Byte to hex conversion
        char hexDig[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // The capacity is exact: two characters for each byte.
        StringBuffer buff = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            buff.append(hexDig[(bytes[i] & 0xf0) >> 4]);
            buff.append(hexDig[bytes[i] & 0xf]);
        }
        return buff.toString();
    }
}
