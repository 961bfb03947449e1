package com.tibco.bw.odata.client;

/**
 * POJO holding the settings of an SSL key store
 */
public class ODataSSLKeyStore {

	/**
	 * Plain holder: no setter checks its input and every field stays null until set.
	 */
	private String name;
	/**
	 * keyStoreURL and keyStoreName are stored independently, and nothing here keeps them
	 * consistent with each other.
	 */
	private String keyStoreURL;
	private String keyStoreName;
	private String keyStoreType;
	/**
	 * The password is kept as given and returned unchanged by its getter.
	 */
	private String keyStorePassword;
	private String keyStoreProvider;
	private String keyStoreCacheLocation;
	/**
	 * An Integer rather than an int, so null marks an unset refresh value as distinct from zero.
	 * The unit is not fixed by this class.
	 */
	private Integer keyStoreRefreshInternal;


	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the keyStoreURL
	 */
	public String getKeyStoreURL() {
		return keyStoreURL;
	}

	/**
	 * @param keyStoreURL the keyStoreURL to set
	 */
	public void setKeyStoreURL(String keyStoreURL) {
		this.keyStoreURL = keyStoreURL;
	}

	/**
	 * @return the keyStoreName
	 */
	public String getKeyStoreName() {
		return keyStoreName;
	}

	/**
	 * @param keyStoreName the keyStoreName to set
	 */
	public void setKeyStoreName(String keyStoreName) {
		this.keyStoreName = keyStoreName;
	}

	/**
	 * @return the keyStoreType
	 */
	public String getKeyStoreType() {
		return keyStoreType;
	}

	/**
	 * @param keyStoreType the keyStoreType to set
	 */
	public void setKeyStoreType(String keyStoreType) {
		this.keyStoreType = keyStoreType;
	}

	/**
	 * @return the keyStorePassword
	 */
	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	/**
	 * @param keyStorePassword the keyStorePassword to set
	 */
	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	/**
	 * @return the keyStoreProvider
	 */
	public String getKeyStoreProvider() {
		return keyStoreProvider;
	}

	/**
	 * @param keyStoreProvider the keyStoreProvider to set
	 */
	public void setKeyStoreProvider(String keyStoreProvider) {
		this.keyStoreProvider = keyStoreProvider;
	}

	/**
	 * @return the keyStoreCacheLocation
	 */
	public String getKeyStoreCacheLocation() {
		return keyStoreCacheLocation;
	}

	/**
	 * @param keyStoreCacheLocation the keyStoreCacheLocation to set
	 */
	public void setKeyStoreCacheLocation(String keyStoreCacheLocation) {
		this.keyStoreCacheLocation = keyStoreCacheLocation;
	}

	/**
	 * @return the keyStoreRefreshInternal
	 */
	public Integer getKeyStoreRefreshInternal() {
		return keyStoreRefreshInternal;
	}

	/**
	 * @param keyStoreRefreshInternal the keyStoreRefreshInternal to set
	 */
	public void setKeyStoreRefreshInternal(Integer keyStoreRefreshInternal) {
		this.keyStoreRefreshInternal = keyStoreRefreshInternal;
	}


}
