/*
 * Holds the settings of one Kafka connection shared resource, including brokers, timeouts, TLS
 * stores, SASL/JAAS login and schema registry, and turns them into values a client can use.
 * Keystore paths and passwords are not read from the plain fields but from the bound keystore
 * resources, by calling their getters through reflection. Paths that do not exist on disk are
 * resolved through the owning OSGi bundle, by reading the real path of a file-backed stream or by
 * copying the resource to a temp file. Stored passwords carrying the library's encryption prefix
 * are decrypted each time they are read. A concurrent map records which partition or thread ids
 * are marked as running.
 */
package com.tibco.bw.sharedresource.kafka.runtime;

import com.sun.security.auth.login.ConfigFile;
import com.tibco.bw.sharedresource.kafka.model.helper.KafkaConstants;
import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.security.auth.login.AppConfigurationEntry;

import org.osgi.framework.Bundle;

public class KafkaConnectionResource {

	private Long reconnectBackoffMs;
	private Long retryBackoffMs;
	private String bootstrapServers;
	private int requestTimeout;
	private Long metadataMaxAge;
	/**
	 * Set through setisUseSSL and read through isUseSSL; the field and accessor names differ.
	 */
	private boolean SSL;
	// For SSL Client Authentication
	private boolean ClientAuthentication;
	/**
	 * Stored by setKeyStore, but getKeyStore does not read this field and takes the path from
	 * identityKeyStore instead; the same holds for keyStorePassword, trustStore and
	 * trustStorePassword.
	 */
	private String keyStore;
	private String keyStorePassword;
	private String keyPassword;
	private String trustStore;
	private String trustStorePassword;
	/**
	 * Bound and unbound by the container through the bind and unbind methods below; while null,
	 * the trust store getters return null.
	 */
	private ResourceReference trustKeyStore;
	private ResourceReference identityKeyStore;
	private boolean authentication;
	private String authenticationType;
	private String authUsername;
	private String authPassword;
	private String keytabFile;
	private String principalName;
	private boolean useTicketCache;
	private String jaasConfigFilePath;
	private String saslLoginCallBackHandlerClass;

	private String schemaRegistryVendor;
	private String schemaRegistryURL;
	private String schemaRegistryUsername;
	private String schemaRegistryPassword;

	public String getJaasConfigFilePath() {
		return jaasConfigFilePath;
	}

	/**
	 * Prefers jaasConfigFilePath as a real file; otherwise it resolves the path inside the bundle
	 * whose id is ".bundle.id" in this resource's configuration, and that lookup returns the path
	 * unchanged when the bundle has no such entry. A file holding a "KafkaClient" section in
	 * braces is parsed, and its first login entry is rewritten as one string. For example, module
	 * a.B with flag REQUIRED and option user=x becomes "a.B required", a newline, then user="x"
	 * and a closing ";". Any other content, or a section with no entries, is returned as the raw
	 * file text.
	 */
	public String getJaasConfigFile() throws IOException {
		String filePath = null;
		if (jaasConfigFilePath != null && new File(jaasConfigFilePath).exists()) {
			filePath = jaasConfigFilePath;
		} else
			filePath = getAbsoluteFilePath(
					(Long) context.getSharedResourceConfiguration().get(".bundle.id"), jaasConfigFilePath);
		if (filePath != null) {
			String jaasConf = new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
			if (jaasConf.contains("KafkaClient") && jaasConf.contains("{") && jaasConf.contains("}")) {
				ConfigFile jaas = new ConfigFile(new File(filePath).toURI());
				if (jaas != null) {
					AppConfigurationEntry[] appConfig = jaas.getAppConfigurationEntry("KafkaClient");
					if (appConfig.length > 0) {
						jaasConf = appConfig[0].getLoginModuleName() + " "
								+ getControlFlag(appConfig[0].getControlFlag());
						for (Map.Entry<String, ?> entry : appConfig[0].getOptions().entrySet()) {
							jaasConf += "\n";
							if (entry.getValue() instanceof String)
								jaasConf += entry.getKey() + "=\"" + ((String) entry.getValue()).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
							else
								jaasConf += entry.getKey() + "=" + entry.getValue();
						}
						jaasConf += ";";
						return jaasConf;
					}
				}
			}
			return jaasConf;
		} else
			return null;
	}

	/**
	 * Maps a JAAS control flag to its lowercase keyword for the rebuilt login string; a flag
	 * matching none of the four constants gives null.
	 */
	public String getControlFlag(AppConfigurationEntry.LoginModuleControlFlag flag) {
		if (flag.equals(AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL)) {
			return "optional";
		} else if (flag.equals(AppConfigurationEntry.LoginModuleControlFlag.REQUIRED)) {
			return "required";
		} else if (flag.equals(AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT)) {
			return "sufficient";
		} else if (flag.equals(AppConfigurationEntry.LoginModuleControlFlag.REQUISITE)) {
			return "requisite";
		}
		return null;
	}

	public void setJaasConfigFilePath(String jaasConfigFilePath) {
		this.jaasConfigFilePath = jaasConfigFilePath;
	}

	public String getSaslLoginCallBackHandlerClass() {
		return saslLoginCallBackHandlerClass;
	}

	public void setSaslLoginCallBackHandlerClass(String saslLoginCallBackHandlerClass) {
		this.saslLoginCallBackHandlerClass = saslLoginCallBackHandlerClass;
	}

	public boolean isSchemaRegistrySSL() {
		return schemaRegistrySSL;
	}

	public void setSchemaRegistrySSL(boolean schemaRegistrySSL) {
		this.schemaRegistrySSL = schemaRegistrySSL;
	}

	private boolean schemaRegistrySSL;

	/**
	 * Entries are only ever put with the value true, so a key being present marks that id as
	 * running; nothing in this class removes entries.
	 */
	private ConcurrentMap<String, Boolean> threadStatusMap = new ConcurrentHashMap<>();

	/**
	 * Method names called by reflection on the bound keystore resources, so they must match the
	 * public no-argument getters of those resources.
	 */
	private static final String GET_KEY_STORE_URL = "getKeyStoreURL";
	private static final String GET_KEY_STORE_PASSWORD = "getKeyStorePassword";

	public ConcurrentMap<String, Boolean> getThreadStatusMap() {
		return threadStatusMap;
	}

	public void setThreadStatusMap(String threadId) {
		threadStatusMap.put(threadId, true);
	}

	/**
	 * The context has to be given here because getJaasConfigFile and getKeytabFile read
	 * ".bundle.id" from its configuration to resolve relative paths.
	 */
	public KafkaConnectionResource(SharedResourceContext context) {	
		this.context=context;
		
	}

	private SharedResourceContext context;

	/**
	 * @return the context
	 */
	public SharedResourceContext getContext() {
		return context;
	}

	public void setBootstrapServers(String bootstrapServers) {
		this.bootstrapServers = bootstrapServers;
	}

	public String getBootstrapServers() {
		return bootstrapServers;
	}

	public Long getReconnectBackoffMs() {
		return reconnectBackoffMs;
	}

	public void setReconnectBackoffMs(Long reconnectBackoffMs) {
		this.reconnectBackoffMs = reconnectBackoffMs;
	}

	public Long getRetryBackoffMs() {
		return retryBackoffMs;
	}

	public void setRetryBackoffMs(Long retryBackoffMs) {
		this.retryBackoffMs = retryBackoffMs;
	}

	public int getRequestTimeout() {
		return requestTimeout;
	}

	public void setRequestTimeout(int requestTimeout) {
		this.requestTimeout = requestTimeout;
	}

	public Long getMetadataMaxAge() {
		return metadataMaxAge;
	}

	public void setMetadataMaxAge(Long metadataMaxAge) {
		this.metadataMaxAge = metadataMaxAge;
	}

	public boolean isUseSSL() {
		return SSL;
	}

	public void setisUseSSL(boolean ssl) {
		this.SSL = ssl;
	}

	public boolean isClientAuth() {
		return ClientAuthentication;
	}

	public void setisUseClientAuthentication(boolean clientAuthentication) {
		this.ClientAuthentication = clientAuthentication;
	}

	/**
	 * Calls the URL getter of the bound identity keystore resource; when that URL is null or no
	 * such file exists, it is resolved inside the bundle named by the referenced resource's own
	 * ".bundle.id". Any failure, reflection included, is rethrown as a RuntimeException carrying
	 * the localized shared-resource creation error. Returns null when no identity keystore is
	 * bound.
	 */
	public String getKeyStore() {
		String keyStoreURL = null;
		if (identityKeyStore != null) {
			try {
				// Reflection: retrieve the keystore URL
				Method method = identityKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_URL);
				keyStoreURL = (String) method.invoke(identityKeyStore.getResource());
				if (keyStoreURL == null || !new File(keyStoreURL).exists())
					keyStoreURL = getAbsoluteFilePath(
							(Long) identityKeyStore.getConfiguration().get(".bundle.id"), keyStoreURL);
			} catch (Exception e) {
				// Throw appropriate exception back to BW
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return keyStoreURL;
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	public String getKeyPassowrd() {
		return keyPassword;
	}

	public void setKeyPassowrd(String keyPassword) {
		this.keyPassword = keyPassword;
	}

	/**
	 * Reads the password from the bound identity keystore by reflection and decrypts it if it
	 * carries the encryption prefix; returns null when nothing is bound.
	 */
	public String getKeyStorePassword() {
		String returnString = null;
		if (identityKeyStore != null) {
			try {
				// Reflection: retrieve the keystore password
				Method method = identityKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_PASSWORD);
				returnString = getDecryptedPasswordValue((String) method.invoke(identityKeyStore.getResource()));
			} catch (Exception e) {
				// Throw appropriate exception back to BW
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return returnString;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getAuthUsername() {
		return authUsername;
	}

	public void setAuthUsername(String authUsername) {
		this.authUsername = authUsername;
	}

	/**
	 * The stored value may be encrypted; decryption happens on every read, so the field itself
	 * keeps the encrypted form.
	 */
	public String getAuthPassword() {
		return getDecryptedPasswordValue(authPassword);
	}

	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	/**
	 * Writes the resolved path back into keytabFile, so after the first call that finds a bundle
	 * entry, later calls return the resolved path straight away, because that file now exists.
	 */
	public String getKeytabFile() {
		if (keytabFile != null && new File(keytabFile).exists())
			return keytabFile;
		keytabFile = getAbsoluteFilePath(
				(Long) context.getSharedResourceConfiguration().get(".bundle.id"), keytabFile);
		return keytabFile;
	}

	public void setKeytabFile(String keytabFile) {
		this.keytabFile = keytabFile;
	}

	public String getPrincipalName() {
		return principalName;
	}

	public void setPrincipalName(String principalName) {
		this.principalName = principalName;
	}

	public boolean isUseTicketCache() {
		return useTicketCache;
	}

	public void setUseTicketCache(boolean useTicketCache) {
		this.useTicketCache = useTicketCache;
	}

	public String getSchemaRegistryVendor() {
		return schemaRegistryVendor;
	}

	public void setSchemaRegistryVendor(String schemaRegistryVendor) {
		this.schemaRegistryVendor = schemaRegistryVendor;
	}

	public String getSchemaRegistryURL() {
		if (schemaRegistryURL.endsWith("/"))
			return schemaRegistryURL;
		else
			return schemaRegistryURL + "/";
	}

	public void setSchemaRegistryURL(String schemaRegistryURL) {
		this.schemaRegistryURL = schemaRegistryURL;
	}

	public String getSchemaRegistryUsername() {
		return schemaRegistryUsername;
	}

	public void setSchemaRegistryUsername(String schemaRegistryUsername) {
		this.schemaRegistryUsername = schemaRegistryUsername;
	}

	public String getSchemaRegistryPassword() {
		return schemaRegistryPassword;
	}

	public void setSchemaRegistryPassword(String schemaRegistryPassword) {
		this.schemaRegistryPassword = schemaRegistryPassword;
	}

	/**
	 * Copies the stream into a new temp file, prefixed "tib-bw-kfk", in 1024-byte chunks and
	 * returns its path. The file is marked to be deleted when the JVM exits. The input stream is
	 * left open for the caller to close. Any failure while creating, writing or closing the file
	 * becomes a RuntimeException with the localized creation error.
	 */
	private synchronized String getTempFilePath(InputStream is) {
		FileOutputStream fos = null;
		File tmpFile = null;
		String tempFilePath = null;
		try {
			tmpFile = File.createTempFile("tib-bw-kfk", null);
			tmpFile.deleteOnExit();
			fos = new FileOutputStream(tmpFile);
			int read = 0;
			byte[] bytes = new byte[1024];
			while ((read = is.read(bytes)) != -1)
				fos.write(bytes, 0, read);
			tempFilePath = tmpFile.getPath();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
		} finally {
			if (fos != null)
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					LocalizedMessage message = new LocalizedMessage(
							RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
							new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
					throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
				}
		}
		return tempFilePath;
	}

	/**
	 * Turns a path that is relative to a bundle into a file path the client can open. When the
	 * bundle has no resource under that name, the input is returned unchanged, so a null or
	 * missing path passes through.
	 */
	private synchronized String getAbsoluteFilePath(long bundleID, String storeURL) {
		String filePath = null;
		Bundle bundle = KafkaSharedResourceBundleActivator.bundleContext.getBundle(bundleID);
		URL url = bundle.getResource(storeURL);
		if (url == null) {
			return storeURL;
		}
		InputStream returnedInputStream = null;
		try {
			returnedInputStream = url.openStream();
			// A FileInputStream means the bundle entry is already a file on disk, so its private
			// "path" field is read by reflection to avoid a copy; any other stream, such as one
			// from inside a jar, is copied to a temp file.
			if (returnedInputStream instanceof FileInputStream) {
				Field pathField = returnedInputStream.getClass().getDeclaredField("path");
				pathField.setAccessible(true);
				filePath = (String) pathField.get(returnedInputStream);
			} else {
				filePath = getTempFilePath(returnedInputStream);
			}
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);

		} finally {
			// Closing happens here and not in getTempFilePath, and close errors are ignored
			// because the path has already been obtained.
			if (returnedInputStream != null)
				try {
					returnedInputStream.close();
				} catch (IOException e1) {
				}
		}
		return filePath;
	}

	/**
	 * Works like getKeyStore, but reads the trust keystore reference and resolves missing files
	 * through that reference's bundle.
	 */
	public String getTrustStore() {
		String trustStoreURL = null;
		if (trustKeyStore != null) {
			try {
				// Reflection: retrieve the keystore URL
				Method method = trustKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_URL);
				trustStoreURL = (String) method.invoke(trustKeyStore.getResource());
				if (trustStoreURL == null || !new File(trustStoreURL).exists())
					trustStoreURL = getAbsoluteFilePath((Long) trustKeyStore.getConfiguration().get(".bundle.id"), trustStoreURL);
			} catch (Exception e) {
				// Throw appropriate exception back to BW
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return trustStoreURL;
	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	/**
	 * Works like getKeyStorePassword, but reads the bound trust keystore; returns null when none
	 * is bound.
	 */
	public String getTrustStorePassword() {
		String trustStorePassword = null;
		if (trustKeyStore != null) {
			try {
				// Reflection: retrieve the keystore password
				Method method = trustKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_PASSWORD);
				trustStorePassword = getDecryptedPasswordValue((String) method.invoke(trustKeyStore.getResource()));
			} catch (Exception e) {
				// Throw appropriate exception back to BW
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
						new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return trustStorePassword;
	}
	
	/**
	 * Only values that carry the library's encryption prefix are decrypted; null and plain values
	 * are returned unchanged, so a clear-text password set in configuration still works. A
	 * decryption error is rethrown as a RuntimeException with the shared decrypting-password
	 * message.
	 */
	public String getDecryptedPasswordValue(String encryptedPassword) {
		try {
			if (encryptedPassword != null && ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
				final char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword);
				return String.valueOf(decryptedText);
			} else {
				return encryptedPassword;
			}
		} catch (AXSecurityException e) {
			throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
		}
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}

	public void bindTrustKeyStoreResource(ResourceReference trustKeyStore) {
		this.trustKeyStore = trustKeyStore;
	}

	public void unbindTrustKeyStoreResource() {
		this.trustKeyStore = null;
	}

	public void bindIdentityKeyStoreResource(ResourceReference identityKeyStore) {
		this.identityKeyStore = identityKeyStore;
	}

	public void unbindIdentityKeyStoreResource() {
		this.identityKeyStore = null;
	}

	/**
	 * True only when the id has an entry whose value is true; an absent id gives false without
	 * throwing, because of the null check that comes first.
	 */
	public boolean isthreadExist(String partitionId) {
		if (threadStatusMap.get(partitionId)!=null && threadStatusMap.get(partitionId)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Used only for schema registry HTTPS; bindSchemaRegistrySslClientResource and
	 * setSslClientResource both write this same field.
	 */
	private ResourceReference schemaRegistrySSLClientResource;

	public void bindSchemaRegistrySslClientResource(ResourceReference schemaRegistrySSLClientResource) {
		this.schemaRegistrySSLClientResource = schemaRegistrySSLClientResource;
	}

	public void unbindSchemaRegistrySslClientResource() {
		this.schemaRegistrySSLClientResource = null;
	}

	/**
	 * Casts the bound resource to SSLClientResource and returns the SSL context of its identity
	 * and trust settings; null when nothing is bound, so callers must handle that case.
	 */
	public SSLContext getSSLContext() {
		if (schemaRegistrySSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getSSLContext();
		} else {
			return null;
		}
	}
	
	/**
	 * Gives the trust store of the bound SSL client resource, or null when none is bound.
	 */
	public KeyStore getTrustStoreObject() {
		if (schemaRegistrySSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getTrustStore();
		} else {
			return null;
		}
	}
	
	/**
	 * Gives the hostname verifier of the bound SSL client resource, or null when none is bound.
	 */
	public HostnameVerifier getHostNameVerifier() {
		if (schemaRegistrySSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getHostnameVerifier();
		} else {
			return null;
		}
	}

	public ResourceReference getSslClientResource() {
		return schemaRegistrySSLClientResource;
	}
	
	public void setSslClientResource(ResourceReference sslClientResource) {
		this.schemaRegistrySSLClientResource = sslClientResource;
	}
}
