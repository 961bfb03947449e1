package com.tibco.bw.sharedresource.trinity.ssl.sslclient;

import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>SSL Client Configuration</b></em>': the trust and
 * identity stores, protocol and ciphers of an SSL client.
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage#getSSLClientConfiguration()
 * @model
 * @generated
 */
public interface SSLClientConfiguration extends SubstitutableObject {
	boolean isEnableTrustStoreAccess();

	void setEnableTrustStoreAccess(boolean value);

	boolean isEnableMutualAuthentication();

	void setEnableMutualAuthentication(boolean value);

	boolean isEnableCredentialStoreAccess();

	void setEnableCredentialStoreAccess(boolean value);

	String getKeyAlias();

	void setKeyAlias(String value);

	String getKeyPassword();

	void setKeyPassword(String value);

	String getSslProvider();

	void setSslProvider(String value);

	String getSslProtocol();

	void setSslProtocol(String value);

	SSLCipherStrength getSslCipherStrength();

	void setSslCipherStrength(SSLCipherStrength value);

	String getSslExplicitCiphers();

	void setSslExplicitCiphers(String value);

	boolean isVerifyRemoteHostName();

	void setVerifyRemoteHostName(boolean value);

	String getExpectedRemoteHostName();

	void setExpectedRemoteHostName(String value);

} // SSLClientConfiguration
