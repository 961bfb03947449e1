/*
 * Holds the configuration of an S4 connection shared resource and the fixed thread pool that start
 * creates and stop shuts down. The configuration is read from a property map keyed by the model's
 * attribute names. When the tenant type is "Production" and the auth type is "OAuth 2.0", start
 * derives the token endpoint (recipient) and audience from the tenant URL host. It then calls
 * requestAccessToken, which builds a signed SAML 2.0 bearer assertion through
 * generateSaml2BearerAssertion and posts it with basic credentials; the returned access and
 * refresh tokens are kept in fields. A later requestAccessToken(false) posts the stored refresh
 * token instead. start must run first, since it sets recipient, audience and
 * sharedResourceContext, and stop expects the pool that start built.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.ecore.EAttribute;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Filled either through the map constructor or through the no-argument constructor plus setters.
 * The token fields have only getters and are written solely by requestAccessToken.
 */
public class S4ConnectionResource {

	private String hubUserName = null;
	private String hubPassword = null;	
	private String tenantType = null;
	private String tenantUrl = null;
	private String authType = null;
	private String tenantUserName = null;
	private String tenantPassword = null;
	/**
	 * Size of the fixed pool built in start. It is unboxed there, so it must be non-null and
	 * positive before start is called.
	 */
	private Integer threadNum;

	/**
	 * The false default is replaced by whatever the map holds in the map constructor, including
	 * null when the key is absent.
	 */
	private Boolean basicAuth = false;
	private ExecutorService threadPool = null;
	/**
	 * Set and cleared only through bindSSLResource and unbindSSLResource.
	 */
	private ResourceReference sslClient;
	private String keystoreUrl = null;
	private String keystorePassword = null;
	private String keystoreType = null;
	private String keyAliasName = null;
	private String keyAliasPassword = null;
	private String businessUserEmail = null;
	private String clientId = null;
	/**
	 * Null until a successful token response has been read; each response overwrites it, and a
	 * reply without the key leaves it null.
	 */
	private String accessToken = null;
	/**
	 * Sent back by requestAccessToken(false); replaced together with accessToken on every
	 * successful response.
	 */
	private String refreshToken = null;
	/**
	 * Assigned by start only on the Production OAuth path. It supplies the logger and the module
	 * class loader used by the token methods.
	 */
	private SharedResourceContext sharedResourceContext = null;
	/**
	 * Token endpoint derived in start; it is both the POST target and the Recipient of the SAML
	 * assertion.
	 */
	private String recipient = null;
	/**
	 * Tenant base URL derived in start; it becomes the Audience element of the SAML assertion.
	 */
	private String audience = null;	

	public S4ConnectionResource() {
		
	}
	
	/**
	 * Each value is looked up by the EMF attribute's name and cast to its expected type. A value
	 * of another type throws ClassCastException, and a missing key leaves the field null. Tokens,
	 * the SSL reference and the derived URLs are not read from the map.
	 */
	public S4ConnectionResource(Map<String, ?> props) {
		EAttribute attr;
		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_USER_NAME;
    	this.hubUserName = (String) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__HUB_PASSWORD;
    	this.hubPassword = (String) props.get(attr.getName());    	
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_TYPE;
    	this.tenantType = (String) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_URL;
    	this.tenantUrl = (String) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__AUTH_TYPE;
    	this.authType = (String) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_USER_NAME;
    	this.tenantUserName = (String) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__TENANT_PASSWORD;
    	this.tenantPassword = (String) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__THREAD_NUM;
    	this.threadNum = (Integer) props.get(attr.getName());
    	attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__BASIC_AUTH;
    	this.basicAuth = (Boolean) props.get(attr.getName());
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_TYPE;
    	this.keystoreType = (String) props.get(attr.getName());		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_URL;
    	this.keystoreUrl = (String) props.get(attr.getName());		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__KEYSTORE_PASSWORD;
    	this.keystorePassword = (String) props.get(attr.getName());		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_NAME;
    	this.keyAliasName = (String) props.get(attr.getName());		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__KEY_ALIAS_PASSWORD;
    	this.keyAliasPassword = (String) props.get(attr.getName());		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__BUSINESS_USER_EMAIL;
    	this.businessUserEmail = (String) props.get(attr.getName());		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__CLIENT_ID;
    	this.clientId = (String) props.get(attr.getName());		
	}


	public void start(SharedResourceContext sharedResourceContext) throws Exception    {
		// Only this exact pair of values triggers the token fetch. For any other tenant or auth
		// type, start just builds the pool and sharedResourceContext stays null.
		if((this.tenantType !=null) && this.tenantType.equals("Production") && (this.authType != null) && this.authType.equals("OAuth 2.0")) {
    		this.sharedResourceContext = sharedResourceContext;
    		URL url = new URL(this.tenantUrl);
    		String host = url.getHost();

    		// Get tenant id from the first host label, without the "-api" suffix
    		String[] hostLabels = host.split("\\.");
    		String hostPrefix = hostLabels[0];
    		String tenantId = null;
    		// Keeps only the text before the first hyphen. For my123456-api the id is my123456,
    		// while a label such as a-b-api yields just a.
    		if (hostPrefix.endsWith("-api")) {
    			String[] prefixParts = hostPrefix.split("-");
    			tenantId = prefixParts[0];
    			
    		} else {
    			// A host without the -api suffix, such as my123456.s4hana.ondemand.com, gives the
    			// same id, so both URL forms lead to the same recipient and audience.
    			tenantId = hostPrefix;
    		}

    		// Only the tenant id survives from the configured URL; the domain and path are fixed
    		// here, whatever the rest of tenantUrl contains.
    		this.recipient = new StringBuilder("https://").append(tenantId).append("-api.s4hana.ondemand.com/sap/bc/sec/oauth2/token").toString();    		
    		this.audience = new StringBuilder("https://").append(tenantId).append(".s4hana.ondemand.com").toString();
    		// true selects the SAML bearer grant. Any exception propagates out of start before the
    		// thread pool is created.
    		this.requestAccessToken(true);
		}
		
		// The pool is built on every start, after any token fetch. newFixedThreadPool rejects a
		// non-positive threadNum, and a null threadNum fails on unboxing.
		S4HCThreadFactory threadFactory = new S4HCThreadFactory();
		
		// Create thread pool	
		threadPool = Executors.newFixedThreadPool(this.threadNum, threadFactory);
	}	
	
	/**
	 * Two-phase shutdown: it waits up to 60 seconds for queued tasks, then interrupts running ones
	 * and waits up to 60 seconds more, so stop can block for about two minutes. If the waiting
	 * thread is interrupted, running tasks are interrupted at once and the flag is restored for
	 * the caller.
	 */
	public void stop() {
		threadPool.shutdown();
    	try {
    		if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
    			// force shutdown of threads
    			threadPool.shutdownNow();
    			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
    				// Reported only on standard error; stop still returns normally with threads
    				// left running.
    				System.err.println("Pool did not terminate");
    			}
    		}
    	} catch (InterruptedException e) {    		
    		threadPool.shutdownNow();   		
    		Thread.currentThread().interrupt();  // Preserve interrupt status
    	}		
	}
	
	/**
	 * Null until start has run.
	 */
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	public String getTenantType() {
		return tenantType;
	}

	public void setTenantType(String tenantType) {
		this.tenantType = tenantType;
	}

	public String getTenantUrl() {
		return tenantUrl;
	}

	public void setTenantUrl(String tenantUrl) {
		this.tenantUrl = tenantUrl;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getTenantUserName() {
		return tenantUserName;
	}

	public void setTenantUserName(String tenantUserName) {
		this.tenantUserName = tenantUserName;
	}

	public String getTenantPassword() {
		return tenantPassword;
	}

	public void setTenantPassword(String tenantPassword) {
		this.tenantPassword = tenantPassword;
	}

	public String getHubUserName() {
		return hubUserName;
	}

	public void setHubUserName(String hubUserName) {
		this.hubUserName = hubUserName;
	}

	public String getHubPassword() {
		return hubPassword;
	}

	public void setHubPassword(String hubPassword) {
		this.hubPassword = hubPassword;
	}

	public Integer getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(Integer threadNum) {
		this.threadNum = threadNum;
	}

	public String getKeystoreUrl() {
		return keystoreUrl;
	}

	public void setKeystoreUrl(String keystoreUrl) {
		this.keystoreUrl = keystoreUrl;
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setKeystorePassword(String keystorePassword) {
		this.keystorePassword = keystorePassword;
	}

	public String getKeystoreType() {
		return keystoreType;
	}

	public void setKeystoreType(String keystoreType) {
		this.keystoreType = keystoreType;
	}

	public String getKeyAliasName() {
		return keyAliasName;
	}

	public void setKeyAliasName(String keyAliasName) {
		this.keyAliasName = keyAliasName;
	}

	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	public void setKeyAliasPassword(String keyAliasPassword) {
		this.keyAliasPassword = keyAliasPassword;
	}

	public String getBusinessUserEmail() {
		return businessUserEmail;
	}

	public void setBusinessUserEmail(String businessUserEmail) {
		this.businessUserEmail = businessUserEmail;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void bindSSLResource(ResourceReference resRef) {
	    this.sslClient = resRef;
	}

	public void unbindSSLResource() {
	    this.sslClient = null;
	}

	public ResourceReference getSSLClient() {
	    return sslClient;
	}

	/**
	 * Null until requestAccessToken has read a successful response.
	 */
	public String getAccessToken() {
		return accessToken;
	}
	
	public String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * Posts a form-encoded request to recipient with HTTP basic credentials of the tenant user,
	 * then stores access_token and refresh_token from the JSON reply. true sends the SAML 2.0
	 * bearer grant; false sends the refresh_token grant with the stored token. It needs recipient
	 * and sharedResourceContext from start. Each catch block rethrows its exception unchanged.
	 */
	public void requestAccessToken(boolean isFetchToken) throws Exception {
		URL url = null;
		try {     
			url = new URL(this.recipient);
		} catch (MalformedURLException ex) {
			throw(ex);
		}
		
		HttpsURLConnection connection = null;
		try {     
			connection = (HttpsURLConnection) url.openConnection();
		} catch (IOException ex) {
			throw(ex);
		}
		
		try {
		    connection.setRequestMethod("POST");
		} catch (ProtocolException ex) {
		    throw(ex);
		}
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// A password without the encryption prefix is used as is.
		String password = this.tenantPassword;
		try {
			// A password carrying the encryption prefix is decrypted. If decryption fails, the
			// error is thrown to the caller.
			if(ObfuscationEngine.hasEncryptionPrefix(this.tenantPassword)) {
				password = String.valueOf(ObfuscationEngine.decrypt((this.tenantPassword)));						
			}					
		} catch (AXSecurityException ex) {
			throw(ex);
		}
		Base64.Encoder encoder = Base64.getEncoder();
		// String.valueOf turns a null user name into the text null instead of failing. Example:
		// user u and password p give u:p, which encodes to dTpw. getBytes uses the platform
		// default charset.
		String credentials = new StringBuilder(String.valueOf(this.tenantUserName)).append(":").append(password).toString();
		String authorizationValue = encoder.encodeToString(credentials.getBytes());
		connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(authorizationValue).toString());
		String postBody = null;
		if(isFetchToken) {
			String assertion = this.generateSaml2BearerAssertion();
			try {
				// The assertion is already Base64; URL-encoding escapes its +, / and = characters
				// so they survive form decoding.
				assertion = URLEncoder.encode(assertion, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				throw(ex);
			}
			
			// The grant_type value is the saml2-bearer URN, already percent-encoded. client_id is
			// appended without encoding.
			postBody = new StringBuilder("grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Asaml2-bearer&client_id=").append(this.clientId).append("&assertion=").append(assertion).toString();
			
			if(this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				// The assertion is a bearer credential and is masked in the log
				String loggedBody = new StringBuilder("grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Asaml2-bearer&client_id=").append(this.clientId).append("&assertion=********").toString();
				Object args[] = { loggedBody, this.sharedResourceContext.getSharedResourceName() };
				this.sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_GENERATE_ACCESS_TOKEN_REQUEST, args);
			}
		} else {
			// If no refresh token has been stored, StringBuilder appends the text null here.
			postBody = new StringBuilder("grant_type=refresh_token&refresh_token=").append(this.refreshToken).toString();

			if(this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				// The refresh token is masked in the log
				String loggedBody = "grant_type=refresh_token&refresh_token=********";
				Object args[] = { loggedBody, this.sharedResourceContext.getSharedResourceName() };
				this.sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_GENERATE_REFRESH_TOKEN_REQUEST, args);
			}			
		}
		
	    // Must be set before getOutputStream so the body can be written. writeBytes keeps only the
	    // low byte of each char.
	    connection.setDoOutput(true);
	    try {
		    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
		    outputStream.writeBytes(postBody);
		    outputStream.flush();
		    outputStream.close();
	    } catch (IOException ex) {
	    	throw(ex);
	    }
	    
	    try {
	    	// This call sends the request and reads the status. Afterwards the error stream is
	    	// non-null only when the server answered with an error status and sent a body.
	    	connection.getResponseCode();
	    	
	    	InputStream es = connection.getErrorStream();
	    		    	
			if (es != null) {
				// The error body is parsed as JSON, and its error and error_description go into
				// the thrown message, e.g. "error: invalid_grant, error description: ...". A
				// non-JSON body makes readValue throw an IOException subclass, which is rethrown.
				ObjectMapper mapper = new ObjectMapper();
	    		@SuppressWarnings("unchecked")
				Map<String, Object> jsonMap = mapper.readValue(es, Map.class);
	    		String error = (String) jsonMap.get("error");
	    		String errorDescription = (String) jsonMap.get("error_description");
	    		es.close();

	    		String errorMessage = new StringBuilder("error: ").append(error).append(", error description: ").append(errorDescription).toString();
	    		throw new Exception(errorMessage);
	    	}
	    	
		    InputStream is = connection.getInputStream();
		    
		    if (is != null) {
		    	// A key missing from the success reply leaves the matching field null. Both token
		    	// fields are overwritten on every success.
		    	ObjectMapper mapper = new ObjectMapper();
		    	@SuppressWarnings("unchecked")
				Map<String, Object> jsonMap = mapper.readValue(is, Map.class);
		    	this.accessToken = (String)jsonMap.get("access_token");
		    	this.refreshToken = (String)jsonMap.get("refresh_token");		    	
		    	is.close();
		    }
	    } catch (IOException ex) {
	    	throw(ex);
		}		
	}

	/**
	 * Loads the signing key pair from the keystore and builds a SAML 2.0 assertion for
	 * businessUserEmail, addressed to recipient and audience and valid for 900 seconds. It signs
	 * the assertion with an enveloped RSA-SHA1 XML signature and returns the serialized XML as
	 * Base64. It relies on sharedResourceContext, so it runs only after start.
	 */
	private String generateSaml2BearerAssertion() throws Exception {
		KeyStore.PrivateKeyEntry keypair = null;
		InputStream is = null;
		
		try {
						
			ClassLoader cl = this.sharedResourceContext.getModuleClassLoader();
			// keystoreUrl is first resolved as a resource of the module class loader; when no such
			// resource exists, it is opened as a file path.
			URL url = cl.getResource(this.keystoreUrl);
			
			if(url != null) {
				is = url.openStream();
			} else {
				is = new FileInputStream(this.keystoreUrl);
			}
			KeyStore ks = KeyStore.getInstance(this.keystoreType);

			// The same password, after any decryption, unlocks both the keystore and the key
			// entry.
			String password = this.keystorePassword;

		    try {
				if(ObfuscationEngine.hasEncryptionPrefix(this.keystorePassword)) {
					password = String.valueOf(ObfuscationEngine.decrypt((this.keystorePassword)));						
				}					
			} catch (AXSecurityException ex) {
				throw(ex);
			}
			
			ks.load(is, password.toCharArray());
			
			// getEntry returns null for an unknown alias. An entry that is not a private-key entry
			// fails this cast with ClassCastException.
			keypair = (KeyStore.PrivateKeyEntry)ks.getEntry(this.keyAliasName, 
					new KeyStore.PasswordProtection(password.toCharArray()));
		} catch (KeyStoreException ex) {
			throw(ex);
		} catch (NoSuchAlgorithmException ex) {
			throw(ex);
		} catch (CertificateException ex) {
			throw(ex);
		} catch (FileNotFoundException ex) {
			throw(ex);
		} catch (IOException ex) {
			throw(ex);
		} catch (UnrecoverableEntryException ex) {
			throw(ex);
		} finally {
			// Closes the keystore stream on success and on every rethrown exception.
			if (is != null) {
				is.close();
			}
		}

		UUID uuid = UUID.randomUUID();
		Instant now = Instant.now();
		// The assertion lifetime is 15 minutes: an issue instant of 10:00:00Z gives NotOnOrAfter
		// 10:15:00Z for both SubjectConfirmationData and Conditions.
		Instant notOnOrAfter = now.plusSeconds(900);

		X509Certificate cert = (X509Certificate)keypair.getCertificate();
		
		// getName returns the comma-separated RFC 2253 form without spaces, which the split below
		// relies on.
		String issuerDN = cert.getIssuerX500Principal().getName();
		String[] issuerArray = issuerDN.split("=");
		// Takes the value of the first attribute of the issuer DN, up to the next ','. For
		// "CN=MyCA" the issuer is "MyCA".
		String issuer = issuerArray[1].split(",")[0];

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			throw(ex);
		}
		
		Document doc = builder.newDocument();
		// Elements are created without namespace URIs; the SAML namespace is declared only through
		// the xmlns attribute set below, and every child is unprefixed.
		Element rootElement = doc.createElement("Assertion");
		doc.appendChild(rootElement);
		rootElement.setAttribute("xmlns", "urn:oasis:names:tc:SAML:2.0:assertion");
		// A fresh random UUID is drawn per call, so successive assertions carry different IDs.
		rootElement.setAttribute("ID", uuid.toString());
		rootElement.setAttribute("IssueInstant", now.toString());
		rootElement.setAttribute("Version", "2.0");
		
		Element issueEle = doc.createElement("Issuer");
		issueEle.setTextContent(issuer);
		rootElement.appendChild(issueEle);
		
		Element subjectEle = doc.createElement("Subject");
		rootElement.appendChild(subjectEle);
		
		Element nameIDEle = doc.createElement("NameID");
		subjectEle.appendChild(nameIDEle);
		// The subject is identified by email address, so businessUserEmail becomes the NameID
		// text.
		nameIDEle.setAttribute("Format", "urn:oasis:names:tc:SAML:1.1:nameid-format:emailAddress");	
		nameIDEle.setTextContent(this.businessUserEmail);
				
		Element subjectConfirmationEle = doc.createElement("SubjectConfirmation");
		subjectEle.appendChild(subjectConfirmationEle);
		// Bearer confirmation: whoever presents the assertion before NotOnOrAfter, at the given
		// Recipient, is accepted as the subject.
		subjectConfirmationEle.setAttribute("Method", "urn:oasis:names:tc:SAML:2.0:cm:bearer");
		
		Element subjectConfirmationDataEle = doc.createElement("SubjectConfirmationData");
		subjectConfirmationEle.appendChild(subjectConfirmationDataEle);
		subjectConfirmationDataEle.setAttribute("NotOnOrAfter", notOnOrAfter.toString());
		subjectConfirmationDataEle.setAttribute("Recipient", this.recipient);
		
		Element conditionsEle = doc.createElement("Conditions");
		rootElement.appendChild(conditionsEle);
		// The overall validity window repeats the same expiry instant used in
		// SubjectConfirmationData.
		conditionsEle.setAttribute("NotOnOrAfter", notOnOrAfter.toString());
		
		Element audienceRestrictionEle = doc.createElement("AudienceRestriction");
		conditionsEle.appendChild(audienceRestrictionEle);
		
		Element audienceEle = doc.createElement("Audience");
		audienceRestrictionEle.appendChild(audienceEle);
		audienceEle.setTextContent(this.audience);

		Element authnStatementEle = doc.createElement("AuthnStatement");
		rootElement.appendChild(authnStatementEle);
		authnStatementEle.setAttribute("AuthnInstant", now.toString());

		Element authnContextEle = doc.createElement("AuthnContext");
		authnStatementEle.appendChild(authnContextEle);
		
		Element authnContextClassRefEle = doc.createElement("AuthnContextClassRef");
		authnContextEle.appendChild(authnContextClassRefEle);
		// States that the authentication was X.509 certificate based.
		authnContextClassRefEle.setTextContent("urn:oasis:names:tc:SAML:2.0:ac:classes:X509");

		Document clonedDoc = null;
		
		try {
			TransformerFactory factory = TransformerFactory.newInstance();
		    Transformer transformer = factory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

		    DOMResult result = new DOMResult();
		    // The identity transform copies the built DOM into a new document; the signature is
		    // added to that copy, and doc itself stays unsigned.
		    transformer.transform(new DOMSource(doc), result);
		    clonedDoc = (Document) result.getNode();
		} catch (TransformerConfigurationException ex) {
			throw(ex);
		} catch (TransformerException ex) {
			throw(ex);
		}
		
	    // Uses the DOM mechanism of the standard Java XML Digital Signature API.
	    XMLSignatureFactory sigFactory = XMLSignatureFactory.getInstance("DOM");

	    try {
			// The empty URI references the whole document, and the enveloped-signature transform
			// excludes the Signature element itself from the SHA-1 digest.
			Reference ref = sigFactory.newReference(
			        "",
			        sigFactory.newDigestMethod("http://www.w3.org/2000/09/xmldsig#sha1", null),
			        Collections.singletonList(sigFactory.newTransform("http://www.w3.org/2000/09/xmldsig#enveloped-signature", (TransformParameterSpec) null)),
			        null, null);
	
		    // SignedInfo is canonicalized with inclusive C14N without comments and signed with
		    // RSA-SHA1, so the key entry must hold an RSA private key.
		    SignedInfo signInfo = sigFactory.newSignedInfo(
					sigFactory.newCanonicalizationMethod("http://www.w3.org/TR/2001/REC-xml-c14n-20010315",
					(C14NMethodParameterSpec) null),
					sigFactory.newSignatureMethod("http://www.w3.org/2000/09/xmldsig#rsa-sha1", null),
					Collections.singletonList(ref));
		
		    // The Signature element is appended as the last child of the root Assertion element of
		    // the copy.
		    DOMSignContext dsc = new DOMSignContext(keypair.getPrivateKey(), clonedDoc.getDocumentElement());
		   
		    // No KeyInfo is passed, so the certificate is not embedded in the signature.
		    XMLSignature signature = sigFactory.newXMLSignature(signInfo, null);
		    signature.sign(dsc);
		    
			TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer trans = tf.newTransformer();
	        StringWriter sw = new StringWriter();
	        StreamResult strResult = new StreamResult(sw);
	        // Serializes the signed copy to a string with the transformer's default output
	        // settings.
	        trans.transform(new DOMSource(clonedDoc), strResult);
	
		    StringBuffer assertionBuffer = sw.getBuffer();
		    String assertionString = assertionBuffer.toString();
		    		    
		    // Base64 of the default-charset bytes; requestAccessToken URL-encodes this value
		    // before sending it.
		    String assertionEncodedStr = Base64.getEncoder().encodeToString(assertionString.getBytes());
		    
			if(this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				// The signed assertion is a bearer credential and is masked in the log
				Object args[] = { "********", this.sharedResourceContext.getSharedResourceName() };
				this.sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_GENERATE_SAML_ASSERTION, args);
			}

	        return assertionEncodedStr;
		} catch (NoSuchAlgorithmException ex) {
			throw(ex);
		} catch (InvalidAlgorithmParameterException ex) {
			throw(ex);
		} catch (TransformerConfigurationException ex) {
			throw(ex);
		} catch (TransformerException ex) {
			throw(ex);
		} catch (MarshalException ex) {
			throw(ex);
		} catch (XMLSignatureException ex) {
			throw (ex);
		}
	}
}
