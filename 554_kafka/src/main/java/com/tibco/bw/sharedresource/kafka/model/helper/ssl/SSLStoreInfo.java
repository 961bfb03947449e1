/*
 * Mutable holder for the key store and trust store paths and their passwords, which
 * SSLUtils.buildFactory reads to build an SSL socket factory.
 */
package com.tibco.bw.sharedresource.kafka.model.helper.ssl;

/**
 * This class contain ssl related attributes
 *
 */
public class SSLStoreInfo {

    private String keyStore;
    
    private String keyStorePassword;

    private String keyPassword;
    
    private String trustStore;
    
    private String trustStorePassword;
    
    /**
     * Leaves every field null; set at least the two store paths and the two store passwords before
     * passing this to SSLUtils.buildFactory.
     */
    public SSLStoreInfo () {
    	
    }

    /**
     * Parameter order is key store, key store password, key password, then trust store and its
     * password; all are Strings, so swapping two of them compiles without notice.
     */
    public SSLStoreInfo(String keyStore, String keyStorePassword, String keyPassword, String trustStore, String trustStorePassword) {
        this.keyStore = keyStore;
        this.keyPassword = keyPassword;
        this.keyStorePassword = keyStorePassword;
        this.trustStore = trustStore;
        this.trustStorePassword = trustStorePassword;
    }

    public String getKeyStore() {
        return keyStore;
    }

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	/**
	 * Accessor pair for keyPassword, under the method names as spelled here.
	 */
	public String getKeyPassowrd() {
		return keyPassword;
	}

	public void setKeyPassowrd(String keyPassword) {
		this.keyPassword = keyPassword;
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public String getTrustStore() {
		return trustStore;
	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}
}
