/*
 * Mutable holder for SSL client settings passed to the HTTP layer. In the code shown, Utils fills
 * only the name, the trust-store flag and the IdentityTrust. ODataHttpUtils reads the name, the
 * IdentityTrust and the host name verification flag to decide how https sockets are made. Every
 * other field keeps its default unless a caller sets it.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.bw.odata.client.ODataSSLKeyStore;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

public class ODataSSLClient {
	/**
	 * Must be non-null, together with identityTrust, for ODataHttpUtils to install the SSL socket
	 * factory.
	 */
	private String name;
	private Boolean enableTrustStoreAccess;
	private Boolean enableCredentialStoreAccess;
	private String keyAlias;
	private String keyPassword;
	private Boolean enableMutualAuthentication;

	private String sslProvider;
	private String sslProtocol;
	private String sslCipherStrength;
	/**
	 * Starts false.
	 */
	private Boolean sslExplicitCiphers = new Boolean(false);
	/**
	 * Starts true, so host names are verified unless a caller sets this to false. ODataHttpUtils
	 * unboxes it, so it should not be set to null.
	 */
	private Boolean verifyRemoteHostName = new Boolean(true);
	private String expectedRemoteHostName;
	private String clientAuthenticationMode;

	/**
	 * Source of the SSLContext used for https connections.
	 */
	private IdentityTrust identityTrust;

	private ODataSSLKeyStore trustKeyStore;
	private ODataSSLKeyStore identityKeyStore;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	public void setEnableTrustStoreAccess(Boolean enableTrustStoreAccess) {
		this.enableTrustStoreAccess = enableTrustStoreAccess;
	}

	public Boolean getEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(Boolean enableCredentialStoreAccess) {
		this.enableCredentialStoreAccess = enableCredentialStoreAccess;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String keyPassword) {
		this.keyPassword = keyPassword;
	}

	public Boolean getEnableMutualAuthentication() {
		return enableMutualAuthentication;
	}

	public void setEnableMutualAuthentication(Boolean enableMutualAuthentication) {
		this.enableMutualAuthentication = enableMutualAuthentication;
	}

	public String getSslProvider() {
		return sslProvider;
	}

	public void setSslProvider(String sslProvider) {
		this.sslProvider = sslProvider;
	}

	public String getSslProtocol() {
		return sslProtocol;
	}

	public void setSslProtocol(String sslProtocol) {
		this.sslProtocol = sslProtocol;
	}

	public String getSslCipherStrength() {
		return sslCipherStrength;
	}

	public void setSslCipherStrength(String sslCipherStrength) {
		this.sslCipherStrength = sslCipherStrength;
	}

	public Boolean getSslExplicitCiphers() {
		return sslExplicitCiphers;
	}

	public void setSslExplicitCiphers(Boolean sslExplicitCiphers) {
		this.sslExplicitCiphers = sslExplicitCiphers;
	}

	public Boolean getVerifyRemoteHostName() {
		return verifyRemoteHostName;
	}

	public void setVerifyRemoteHostName(Boolean verifyRemoteHostName) {
		this.verifyRemoteHostName = verifyRemoteHostName;
	}

	public String getExpectedRemoteHostName() {
		return expectedRemoteHostName;
	}

	public void setExpectedRemoteHostName(String expectedRemoteHostName) {
		this.expectedRemoteHostName = expectedRemoteHostName;
	}

	public String getClientAuthenticationMode() {
		return clientAuthenticationMode;
	}

	public void setClientAuthenticationMode(String clientAuthenticationMode) {
		this.clientAuthenticationMode = clientAuthenticationMode;
	}

	public IdentityTrust getIdentityTrust() {
		return identityTrust;
	}

	public void setIdentityTrust(IdentityTrust identityTrust) {
		this.identityTrust = identityTrust;
	}

	public ODataSSLKeyStore getTrustKeyStore() {
		return trustKeyStore;
	}

	public void setTrustKeyStore(ODataSSLKeyStore trustKeyStore) {
		this.trustKeyStore = trustKeyStore;
	}

	public ODataSSLKeyStore getIdentityKeyStore() {
		return identityKeyStore;
	}

	public void setIdentityKeyStore(ODataSSLKeyStore identityKeyStore) {
		this.identityKeyStore = identityKeyStore;
	}
}
