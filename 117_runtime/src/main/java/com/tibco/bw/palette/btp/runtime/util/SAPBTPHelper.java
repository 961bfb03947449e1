package com.tibco.bw.palette.btp.runtime.util;

import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.concurrent.ConcurrentHashMap;

import org.genxdm.Model;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;

public class SAPBTPHelper implements SAPBTPConstants {
	
	private String uri = ""; 
	private String userName = "";
	
	private String password = "";
	/**
	 * Base64 text of a PKCS#8 RSA private key, which SecurityUtil.decryptResponse decodes to open
	 * response tokens.
	 */
	private String privateKey = "";
	/**
	 * Base64 text of an X.509 SubjectPublicKeyInfo RSA public key, which
	 * SecurityUtil.encryptRequest decodes to seal request payloads.
	 */
	private String publicKey = "";
	private String clientId = "";
	private String clientSecret = ""; 
	private String accessTokenURL = "";   
	private String authType = "";
	private String apiKey= "";
	private String produces = "";
	private String consumes = "";
	
	private ConcurrentHashMap<String, String> gMap;
	private String operation;
	private boolean outputDecrypt;
	private boolean additionalHeaders;
	private boolean logSensitiveInfo;
	/**
	 * Starts as null, unlike the string settings above, and stays so until setAccessToken is
	 * called.
	 */
	private String accessToken;
	
	private Model model;
	private SequenceBuilder nodeSource;
	private TypedContext tcx;	
	
	public String getUri() {
			return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		
		this.userName = userName;
	}
	public String getAuthType() {
		return authType;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {		
			this.password = password;		
	}
	
	public String getPrivateKey() {
		return privateKey;
	}
	public void setPrivateKey(String privateKey) {		
		this.privateKey = privateKey;
	}
	
	public String getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;		
	}
	
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		
		this.apiKey = apiKey;
		
	}
	
	public String getProduces() {
		return produces;
	}
	/**
	 * Null becomes an empty string so readers can use the value without a null check; any other
	 * value, including blanks, is kept as given.
	 */
	public void setProduces(String produces) {
		if(produces == null) {
			this.produces="";
		}
		else{
			this.produces = produces;
		}
	}
	
	public String getConsumes() {
		return consumes;
	}
	/**
	 * Same null-to-empty rule as setProduces.
	 */
	public void setConsumes(String consumes) {
		if(consumes == null) {
			this.consumes ="";
		}
		else {
			this.consumes = consumes;
		}
		
	}
	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	public String getClientSecret() {
		return clientSecret;
	}
	public void setClientSecret(String clientSecret) {
		try {
			if(ObfuscationEngine.hasEncryptionPrefix(clientSecret)) {
				this.clientSecret = String.valueOf(ObfuscationEngine.decrypt(clientSecret));	
				
			} else {
				this.clientSecret = clientSecret;			
			}
			
			
		} catch ( AXSecurityException e)
		{
			// A prefixed value that cannot be decrypted leaves the earlier secret in place and
			// surfaces as an unchecked exception with the cause attached.
			throw new IllegalArgumentException("Client secret could not be decrypted", e);
		}
	}
	
	
	public String getAcessTokenURL() {
		return accessTokenURL;
	}
	public void setAcessTokenURL(String accessTokenURL) {
		this.accessTokenURL = accessTokenURL;
	}
	
	/**
	 * Returns the map itself, not a copy, so changes made through it are seen by every holder of
	 * this helper.
	 */
	public ConcurrentHashMap<String, String> getgMap() {
		return gMap;
	}
	public void setgMap(ConcurrentHashMap<String, String> gMap) {
		this.gMap = gMap;
	}
	
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public boolean isOutputDecrypt() {
		return outputDecrypt;
	}
	public void setOutputDecrypt(boolean outputDecrypt) {
		this.outputDecrypt = outputDecrypt;
	}
		
	public boolean isAdditionalHeaders() {
		return additionalHeaders;
	}
	public void setAdditionalHeaders(boolean additionalHeader) {
		this.additionalHeaders = additionalHeader;
	}
	public Model getModel() {
		return model;
	}
	public void setModel(Model model) {
		this.model = model;
	}
	public SequenceBuilder getNodeSource() {
		return nodeSource;
	}
	public void setNodeSource(SequenceBuilder nodeSource) {
		this.nodeSource = nodeSource;
	}
	public TypedContext getTcx() {
		return tcx;
	}
	public void setTcx(TypedContext tcx) {
		this.tcx = tcx;
	}
	
	/**
	 * Read by SecurityUtil.decryptResponse, which traces the decrypted payload only when this is
	 * true and trace logging is on.
	 */
	public boolean shouldLogSensitiveInfo() {
		return logSensitiveInfo;
	}
	public void setLogSensitiveInfo(boolean logSensitiveInfo) {
		this.logSensitiveInfo = logSensitiveInfo;
	}
	
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	
	
}
