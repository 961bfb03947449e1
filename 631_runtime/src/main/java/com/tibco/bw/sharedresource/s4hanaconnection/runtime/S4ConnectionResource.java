/*
 * Holds the settings of one connection shared resource and manages the runtime state built from
 * them. The settings come from a property map keyed by model attribute names. start first stores
 * the context. When the system type and auth type call for OAuth 2.0, it then derives the token
 * endpoint, signs a SAML 2.0 bearer assertion with a keystore key, and posts it to get access and
 * refresh tokens. After that it creates the fixed thread pool and, when the database option is on,
 * decrypts the database password and creates the business event handler. stop undoes the pool and
 * the handler, and requestAccessToken(false) can later refresh the tokens.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.event.BusinessEventHandler;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.naming.ldap.LdapName;
import javax.net.ssl.HttpsURLConnection;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One instance serves one configured connection, and the token, pool and handler fields are only
 * filled once start has run.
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
	 * Size of the fixed thread pool made in start, so it must be present and positive by then.
	 */
	private Integer threadNum;
	private Boolean basicAuth = false;
	/**
	 * Null until start runs, and it is shut down but not set back to null by stop.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Set and cleared only by the bind and unbind calls, and read back through either of the two
	 * SSL client getters.
	 */
	private ResourceReference sslClient;
	private String keystoreUrl = null;
	private String keystorePassword = null;
	/**
	 * May be rewritten once by generateSaml2BearerAssertion from the "PKCS#12" spelling to the
	 * KeyStore type name "PKCS12", so later calls see the new spelling.
	 */
	private String keystoreType = null;
	private String keyAliasName = null;
	private String keyAliasPassword = null;
	private String businessUserEmail = null;
	/**
	 * Filled from the token response by requestAccessToken, and overwritten on every fetch or
	 * refresh.
	 */
	private String accessToken = null;
	private String refreshToken = null;
	/**
	 * Assigned in start before any token call, because the assertion code uses it for the module
	 * class loader and the debug log needs the resource name.
	 */
	private SharedResourceContext context = null;
	/**
	 * Token endpoint computed in start and used both as the URL that requestAccessToken posts to
	 * and as the Recipient in the assertion; it stays null when OAuth 2.0 is not selected.
	 */
	private String recipient = null;
	private String audience = null;
	private String privateHostName = null;
	private String privatePort = null;
	private String privateRequestUri = null;
	private String privateAuthType = null;
	private String privateUserName = null;
	private String privatePassword = null;
	private String serviceUserName = null;
	private String serviceUserPassword = null;
	private String scope = null;
	private String systemType = null;
	
	// DB Retry
	private Boolean enabled = false;
	private String dbDriver = null;
	private String dbUrl = null;
	/**
	 * These defaults only hold for the no-argument constructor, because the map constructor
	 * assigns every field and a missing key yields null.
	 */
	private Integer timeout = 30000;
	private Integer maxConn = 1;
	private Integer retryCount = 3;
	private Integer retryInterval = 30000;
	private String userName = null;
	private String password = null;
	private BusinessEventHandler businessEventHandler;
	protected Logger logger = LoggerFactory.getLogger(this.getClass());

	public S4ConnectionResource() {
		super();
	}

	/**
	 * Each field is read with props.get under the attribute's name and cast to String, Integer or
	 * Boolean. A value of another type fails with ClassCastException here, and a missing key
	 * leaves the field null, replacing any default.
	 */
	public S4ConnectionResource(Map<String, ?> props) {
		super();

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

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__SYSTEM_TYPE;
		this.systemType = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_HOST_NAME;
		this.privateHostName = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PORT;
		this.privatePort = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_REQUEST_URI;
		this.privateRequestUri = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_AUTH_TYPE;
		this.privateAuthType = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_USER_NAME;
		this.privateUserName = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__PRIVATE_PASSWORD;
		this.privatePassword = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_NAME;
		this.serviceUserName = (String) props.get(attr.getName());
		
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__SERVICE_USER_PASSWORD;
		this.serviceUserPassword = (String) props.get(attr.getName());		

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__SCOPE;
		this.scope = (String) props.get(attr.getName());
		
		// DB related settings
		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__ENABLED;
		this.enabled = (Boolean) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_DRIVER;
		this.dbDriver = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_URL;
		this.dbUrl = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_TIMEOUT;
		this.timeout = (Integer) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_RETRY_COUNT;
		this.retryCount = (Integer) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_RETRY_INTERVAL;
		this.retryInterval = (Integer) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_MAX_CONNECTION;
		this.maxConn = (Integer) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_USER_NAME;
		this.userName = (String) props.get(attr.getName());

		attr = S4hanaconnectionPackage.Literals.S4_CONNECTION__DB_PASSWORD;
		this.password = (String) props.get(attr.getName());
	}

	public String getServiceUserName() {
		return serviceUserName;
	}

	/**
	 * Order matters here: the recipient and audience must be set before requestAccessToken, since
	 * both the POST URL and the assertion read them. The token call also runs before the pool is
	 * created, so a failed token request leaves threadPool null.
	 */
	public void start(SharedResourceContext context) throws Exception {
		this.context = context;
		
		//For OAuth 2.0 the recipient & audience of the SAML bearer assertion are the token endpoint
		//Public system: the tenant URL with its path replaced by /sap/bc/sec/oauth2/token
		//Private system: hostname:port/sap/bc/sec/oauth2/token
		
		boolean isOAuth20 = false;
		// Any systemType other than "Public", null included, takes the private branch, where only
		// privateAuthType decides OAuth.
		if("Public".equals(this.systemType)){
			// For a public system, OAuth 2.0 is used only for a production tenant, so other tenant
			// types skip the token request entirely.
			if("Production".equals(this.tenantType) && "OAuth 2.0".equals(this.authType)){
				URL url = new URL(this.tenantUrl);
				// The path is resolved against the tenant URL, so it is replaced as a whole.
				// For example, a tenant URL with path /ui becomes the same scheme and host
				// followed by /sap/bc/sec/oauth2/token.
				recipient = new URL(url, "/sap/bc/sec/oauth2/token").toString();
				isOAuth20 = true;
			}
		}else{
			if("OAuth 2.0".equals(this.privateAuthType)){
				recipient = this.privateHostName+":"+this.privatePort+"/sap/bc/sec/oauth2/token";
				isOAuth20 = true;
			}
		}
		
		if(isOAuth20){
			// The assertion's Audience is the same endpoint string as its Recipient.
			audience = recipient;
			if(logger.isDebugEnabled()){
				Object[] args = {recipient};
				logger.debug(RuntimeMessageBundle.TOKEN_ENDPOINT_URL.format(args));
			}
			requestAccessToken(true); //generate access_token
		}
		
		S4HCThreadFactory threadFactory  = new S4HCThreadFactory();
		// newFixedThreadPool throws IllegalArgumentException for a size of zero or less, and
		// unboxing a null threadNum throws NullPointerException.
		threadPool = Executors.newFixedThreadPool(threadNum, threadFactory);
		if (this.enabled) {
			// The stored password is replaced by its decrypted form, so getPassword returns plain
			// text after start.
			this.password = context.getDecryptedPasswordValue(this.password);
			// The handler receives this object and can read the settings and the decrypted
			// password through the getters.
			businessEventHandler = new BusinessEventHandler(this);
		}
		
	}

	/**
	 * Requires a prior successful start, since threadPool is used without a null check. Shutdown
	 * waits up to 60 seconds for running tasks, then interrupts them and waits up to another 60
	 * seconds.
	 */
	public void stop() {
		threadPool.shutdown();
		try {
			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
				threadPool.shutdownNow();
				if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
					System.err.println("Pool did not terminate");
			}
		} catch (InterruptedException ie) {
			// On interrupt, the pool is forced down and the thread's interrupt flag is set again
			// so callers can still see it.
			threadPool.shutdownNow();
			Thread.currentThread().interrupt();
		}
		// The handler's hold on the shared pools is given back once; start makes a new handler.
		if (businessEventHandler != null) {
			businessEventHandler.releaseConnection();
			businessEventHandler = null;
		}
	}

	/**
	 * Null before start, and still the old shut-down pool after stop.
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

	public void bindSSLResource(ResourceReference sslClient) {
		this.sslClient = sslClient;
	}

	public void unbindSSLResource() {
		this.sslClient = null;
	}

	/**
	 * Returns the same field as getSslClient.
	 */
	public ResourceReference getSSLClient() {
		return this.sslClient;
	}

	/**
	 * Null until a token request succeeds, and when OAuth 2.0 is not in use.
	 */
	public String getAccessToken() {
		return this.accessToken;
	}

	/**
	 * Taken from the last token response, and set to null if that response had no refresh_token.
	 */
	public String getRefreshToken() {
		return this.refreshToken;
	}
	
	public String getPrivateHostName() {
		return privateHostName;
	}

	public void setPrivateHostName(String privateHostName) {
		this.privateHostName = privateHostName;
	}

	public String getPrivatePort() {
		return privatePort;
	}

	public void setPrivatePort(String privatePort) {
		this.privatePort = privatePort;
	}

	public String getPrivateRequestUri() {
		return privateRequestUri;
	}

	public void setPrivateRequestUri(String privateRequestUri) {
		this.privateRequestUri = privateRequestUri;
	}

	public String getPrivateUserName() {
		return privateUserName;
	}

	public void setPrivateUserName(String privateUserName) {
		this.privateUserName = privateUserName;
	}

	public String getPrivatePassword() {
		return privatePassword;
	}

	public void setPrivatePassword(String privatePassword) {
		this.privatePassword = privatePassword;
	}

	public String getPrivateAuthType() {
		return privateAuthType;
	}

	public void setPrivateAuthType(String privateAuthType) {
		this.privateAuthType = privateAuthType;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	/**
	 * Posts a form to the recipient endpoint and stores the returned tokens. Pass true to get a
	 * new token with a signed SAML assertion, or false to exchange the stored refresh token. start
	 * must have set recipient and context first.
	 */
	public void requestAccessToken(boolean isFetchToken) throws Exception {
		URL url = null;
		HttpsURLConnection connection = null;
		try{
  	    	  url = new URL(recipient);
  	    }catch(MalformedURLException ex){
  	    	  throw ex;
  	    }
  	    
		try{
			  // The cast to HttpsURLConnection means recipient must be an https URL, otherwise a
			  // ClassCastException is thrown.
			  connection = (HttpsURLConnection) url.openConnection();
  	    }catch(IOException ex){
  	    	throw ex;
  	    }
		
		try{
			connection.setRequestMethod("POST");
		}catch(ProtocolException ex){
			throw ex;
		}

		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		String str = "";
		String clientId = "";
		// The client credentials for Basic authentication depend on the system type: public
		// systems use the tenant user and password, and all others use the service user and
		// password.
		if("Public".equals(this.systemType)){
			clientId = this.tenantUserName;
			
			String password = null;
			try {
				// A password carrying the encryption prefix is decrypted first, and any other
				// value is sent as stored.
				if (ObfuscationEngine.hasEncryptionPrefix(this.tenantPassword)) {
					password = String.valueOf(ObfuscationEngine.decrypt(this.tenantPassword));
				} else {
					password = this.tenantPassword;
				}
			} catch (AXSecurityException e1) {
				throw e1;
			}
			
			str = this.tenantUserName + ":" + password;
		}else{
			clientId = this.serviceUserName;

			String password = null;
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(this.serviceUserPassword)) {
					password = String.valueOf(ObfuscationEngine.decrypt(this.serviceUserPassword));
				} else {
					password = this.serviceUserPassword;
				}
			} catch (AXSecurityException e1) {
				throw e1;
			}
			
			str = this.serviceUserName + ":" + password;
		}
		
		Base64.Encoder encoder = Base64.getEncoder();
		// The header value is Base64 of "name:password" in the platform charset. For example,
		// "user:pass" becomes "dXNlcjpwYXNz".
		String authorizationValue = encoder.encodeToString(str.getBytes());
		//Basic Authentication with the client credentials
		connection.setRequestProperty("Authorization", "Basic " + authorizationValue);

		String content = null;
		
		if(isFetchToken){ //generate access_token
			// send a SAML 2.0 bearer assertion for the business user
			String assertion = this.generateSaml2BearerAssertion();
			
			try {
				// The assertion is already Base64, and URL encoding turns its '+', '/' and '='
				// characters into %2B, %2F and %3D so they survive form decoding.
				assertion = URLEncoder.encode(assertion, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw e;
			}
			
			// The grant type value is already percent-encoded. Only the private form adds the
			// scope parameter, and client_id and scope are inserted as stored.
			if("Public".equals(this.systemType)){
				content = "grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Asaml2-bearer&client_id="+clientId+"&assertion="+assertion;
			}else{
				content = "grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Asaml2-bearer&client_id="+clientId+"&scope="+scope+"&assertion="+assertion;
			}
			if(logger.isDebugEnabled()){
				// the assertion is a bearer credential, keep it out of the log
				Object[] args = {content.replace(assertion, "***"), context.getSharedResourceName()};
				logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_ACCESS_TOKEN_REQUEST.format(args));
			}
		}else{ //need to refresh token
			// Depends on a refresh token kept from an earlier fetch in this instance.
			content = "grant_type=refresh_token&refresh_token="+this.refreshToken;
			if(logger.isDebugEnabled()){
				Object[] args = {"grant_type=refresh_token&refresh_token=***", context.getSharedResourceName()};
				logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REFRESH_TOKEN_REQUEST.format(args));
			}
		}

		// setDoOutput must come before getOutputStream so the connection sends a request body.
		connection.setDoOutput(true);
		DataOutputStream out = null;
		try{
			out = new DataOutputStream(connection.getOutputStream());
		}catch(IOException ex){
			throw ex;
		}
		out.writeBytes(content);
		out.flush();
		out.close();
		
		InputStream inputStream;
		try{
			// This call sends the request and reads the status. For an error status with a body,
			// getErrorStream is non-null and that branch throws before the normal stream is read.
			connection.getResponseCode();
			
			//handle errors
			inputStream = connection.getErrorStream();
			if(inputStream != null){
				ObjectMapper mapper = new ObjectMapper();
				// The response body is read as a JSON object. An error response becomes an
				// Exception carrying its error and error_description fields, which read as null if
				// absent.
				Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
				String error = (String) jsonMap.get("error");
				String errorDescription = (String) jsonMap.get("error_description");
				inputStream.close();
				throw new Exception("error: " + error + ", error description: " + errorDescription);
			}
			
			inputStream = connection.getInputStream();
			if(inputStream != null){
				ObjectMapper mapper = new ObjectMapper();
				Map<String, Object> jsonMap = mapper.readValue(inputStream, Map.class);
				// Both tokens are overwritten, so a refresh response without a refresh_token
				// leaves refreshToken null for the next refresh.
				this.accessToken = (String) jsonMap.get("access_token");
				this.refreshToken = (String) jsonMap.get("refresh_token");
				inputStream.close();
			}
		}catch(IOException ex){
			throw ex;
		}
		
	}
	
	/**
	 * Builds and signs a SAML 2.0 assertion for the configured user and returns it Base64-encoded.
	 * It loads the private key entry from the keystore, fills the assertion from the certificate
	 * issuer and the stored recipient and audience, signs it, and serializes it.
	 */
	private String generateSaml2BearerAssertion() throws Exception{
		KeyStore.PrivateKeyEntry keyEntry = null;
		InputStream fis = null;
		try{
			ClassLoader classLoader = null;
			classLoader = context.getModuleClassLoader();
			// keystoreUrl is first looked up as a resource of the module class loader and only
			// then opened as a file path.
			URL url = classLoader.getResource(this.keystoreUrl);
			if(url != null){
				fis = url.openStream();
			}else{
				fis = new FileInputStream(this.keystoreUrl);
			}
			
			if(this.keystoreType.equals("PKCS#12"))
				this.keystoreType = "PKCS12";

			KeyStore ks = KeyStore.getInstance(keystoreType);
			
			String password = null;
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(this.keystorePassword)) {
					password = String.valueOf(ObfuscationEngine.decrypt(this.keystorePassword));
				} else {
					password = this.keystorePassword;
				}
			} catch (AXSecurityException e1) {
				throw e1;
			}
			
			// The same password opens the keystore and the key entry under keyAliasName, and the
			// entry must be a private key entry or the cast fails.
			ks.load(fis, password.toCharArray());
			
			keyEntry = (KeyStore.PrivateKeyEntry) ks.getEntry(this.keyAliasName,
					new KeyStore.PasswordProtection(password.toCharArray()));
		}catch(KeyStoreException ex){
			throw ex;
		}catch(NoSuchAlgorithmException ex){
			throw ex;
		}catch(CertificateException ex){
			throw ex;
		}catch(FileNotFoundException ex){
			throw ex;
		}catch(IOException ex){
			throw ex;
		}catch(UnrecoverableEntryException ex){
			throw ex;
		}finally{
			if(fis != null){
				// The stream is closed whether or not loading succeeded.
				fis.close();
			}
		}
		
		UUID id = UUID.randomUUID();
		Instant now = Instant.now();
		// The assertion is valid for 60 * 15 = 900 seconds, so an IssueInstant of 10:00:00Z gives
		// a NotOnOrAfter of 10:15:00Z. Instant.toString writes both in ISO-8601 UTC form.
		Instant expiration = now.plusSeconds(60 * 15);
		String nameQualifier = null;
		X509Certificate certificate = (X509Certificate) keyEntry.getCertificate();
		String string = certificate.getIssuerX500Principal().getName();
		// This takes the value of the first component of the issuer DN in RFC 2253 form. For
		// example, "CN=Issuer,O=Org" gives "Issuer".
		LdapName issuerName = new LdapName(string);
		nameQualifier = issuerName.getRdn(issuerName.size() - 1).getValue().toString();
		
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = null;
		try{
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		}catch(ParserConfigurationException ex){
			throw ex;
		}
		
		Document document = documentBuilder.newDocument();
		Element rootElement = document.createElement("Assertion");
		document.appendChild(rootElement);
		// Elements are created without a namespace, and the SAML namespace is added as a plain
		// xmlns attribute on the root, so it appears in the serialized text.
		rootElement.setAttribute("xmlns", "urn:oasis:names:tc:SAML:2.0:assertion");
		rootElement.setAttribute("ID", id.toString());
		rootElement.setAttribute("IssueInstant", now.toString());
		rootElement.setAttribute("Version", "2.0");
		
		Element issuer = document.createElement("Issuer");
		issuer.setTextContent(nameQualifier);
		rootElement.appendChild(issuer);

		Element subject = document.createElement("Subject");
		rootElement.appendChild(subject);
		
		Element nameId = document.createElement("NameID");
		subject.appendChild(nameId);
		// Public systems identify the user by businessUserEmail in email format, and all others by
		// privateUserName in unspecified format.
		if("Public".equals(this.systemType)){
			nameId.setAttribute("Format", "urn:oasis:names:tc:SAML:1.1:nameid-format:emailAddress");
			nameId.setTextContent(this.businessUserEmail);
		}else{
			nameId.setAttribute("Format", "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified");
			nameId.setTextContent(this.privateUserName);
		}

		Element SubjectConfirmation = document.createElement("SubjectConfirmation");
		subject.appendChild(SubjectConfirmation);
		SubjectConfirmation.setAttribute("Method", "urn:oasis:names:tc:SAML:2.0:cm:bearer");

		Element SubjectConfirmationData = document.createElement("SubjectConfirmationData");
		SubjectConfirmation.appendChild(SubjectConfirmationData);
		SubjectConfirmationData.setAttribute("NotOnOrAfter", expiration.toString());
		SubjectConfirmationData.setAttribute("Recipient", this.recipient);

		Element conditions = document.createElement("Conditions");
		rootElement.appendChild(conditions);
		conditions.setAttribute("NotOnOrAfter", expiration.toString());

		Element audienceRestriction = document.createElement("AudienceRestriction");
		conditions.appendChild(audienceRestriction);
		Element audience = document.createElement("Audience");
		audienceRestriction.appendChild(audience);
		audience.setTextContent(this.audience);

		Element authnStatement = document.createElement("AuthnStatement");
		rootElement.appendChild(authnStatement);
		authnStatement.setAttribute("AuthnInstant", now.toString());

		Element authnContext = document.createElement("AuthnContext");
		authnStatement.appendChild(authnContext);
		Element AuthnContextClassRef = document.createElement("AuthnContextClassRef");
		authnContext.appendChild(AuthnContextClassRef);
		AuthnContextClassRef.setTextContent("urn:oasis:names:tc:SAML:2.0:ac:classes:X509");

		//need to remove the xml declaration etc before sign the document using XMLSignature
		Document unsignedDocument = null;
		try{
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			DOMResult domResult = new DOMResult();
			transformer.transform(new DOMSource(document), domResult);
			// The copy made by this identity transform is the document that gets signed and
			// serialized afterwards, so any later change to the assertion must be made before this
			// point or on unsignedDocument.
			unsignedDocument = (Document) domResult.getNode();
		}catch(TransformerConfigurationException ex){
			throw ex;
		}catch(TransformerException ex){
			throw ex;
		}
		
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		try{
			// specify the transform for enveloped_signature
			Transform transform_enveloped_sig = fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null);
			List<Transform> transformList = Collections.singletonList(transform_enveloped_sig);

			// specify the reference
			DigestMethod digestMethod = fac.newDigestMethod("http://www.w3.org/2000/09/xmldsig#sha1", null);
			// The empty URI makes the reference cover the whole document.
			Reference ref = fac.newReference("", digestMethod, transformList, null, null);

			// specify the canonicalization method
			CanonicalizationMethod canonicalizationMethod = fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null);
			// The rsa-sha1 method requires the key entry to hold an RSA private key.
			SignatureMethod signatureMethod = fac.newSignatureMethod("http://www.w3.org/2000/09/xmldsig#rsa-sha1", null);
			
			//  represents a XML SignedInfo, a Canonicalization Method and a Signature Method
			SignedInfo signedInfo = fac.newSignedInfo(canonicalizationMethod, signatureMethod, Collections.singletonList(ref)); // use previous ref

			// specify the signature elements
			
			DOMSignContext dsc = new DOMSignContext(keyEntry.getPrivateKey(), unsignedDocument.getDocumentElement());
		    // KeyInfo is null, so no certificate is embedded and the receiver must already have
		    // the matching certificate.
		    XMLSignature xmlSignature = fac.newXMLSignature(signedInfo, null);
		    
			//sign the document, basically it adds Signature element to root element
		    xmlSignature.sign(dsc);
		    
		  //To generate a string representing the assertion
		    TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// This transformer leaves the omit property unset, so the string carries the default
			// XML declaration, and it serializes unsignedDocument, the signed copy.
			Transformer transformer = transformerFactory.newTransformer();
			StringWriter sw = new StringWriter();
			StreamResult streamResult = new StreamResult(sw);
			transformer.transform(new DOMSource(unsignedDocument), streamResult);
			StringBuffer sb = sw.getBuffer();
			String xmlAssertion = sb.toString();
			
		    //encode String assertionString
			String base64AssertionString = Base64.getEncoder().encodeToString(xmlAssertion.getBytes());
			if(logger.isDebugEnabled()){
				// the signed assertion is a bearer credential, keep it out of the log
				Object[] args = {"***", context.getSharedResourceName()};
				logger.debug(RuntimeMessageBundle.DEBUG_GENERATE_SAML_ASSERTION.format(args));
			}
			// Base64-encoded assert
			return base64AssertionString;
		}catch(NoSuchAlgorithmException ex){
			throw ex;
		}catch(InvalidAlgorithmParameterException ex){
			throw ex;
		}catch(TransformerConfigurationException ex){
			throw ex;
		}catch(TransformerException ex){
			throw ex;
		}catch(MarshalException ex){
			throw ex;
		}catch(XMLSignatureException ex){
			throw ex;
		}
	}

	public Boolean getBasicAuth() {
		return basicAuth;
	}

	public ResourceReference getSslClient() {
		return sslClient;
	}

	public SharedResourceContext getSharedResourceContext() {
		return context;
	}

	/**
	 * Set only in start and only for OAuth 2.0, and audience always holds the same value.
	 */
	public String getRecipient() {
		return recipient;
	}

	public String getAudience() {
		return audience;
	}

	public String getServiceUserPassword() {
		return serviceUserPassword;
	}

	public String getScope() {
		return scope;
	}

	public String getDbDriver() {
		return dbDriver;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public Integer getMaxConn() {
		return maxConn;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	public Integer getRetryInterval() {
		return retryInterval;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Returns the decrypted value once start has run with the database option on, and the
	 * configured value otherwise.
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * Non-null only between a start with the database option on and the next stop.
	 */
	public BusinessEventHandler getBusinessEventHandler() {
		return businessEventHandler;
	}
}
