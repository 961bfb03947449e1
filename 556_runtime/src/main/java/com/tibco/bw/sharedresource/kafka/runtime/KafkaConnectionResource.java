/*
 * Holds Kafka connection settings for a shared resource and works out TLS key store locations and
 * passwords on demand. Plain settings are pushed in through setters. The trust and identity stores
 * arrive as ResourceReference objects through the bind methods, and their getters call
 * getKeyStoreURL or getKeyStorePassword on the referenced resource by reflection. A store location
 * that is not an existing file is looked up as a resource of the OSGi bundle whose id is in the
 * reference's configuration, and is copied to a temporary file when it is not file-backed.
 * Passwords carrying an encryption prefix are decrypted before being returned, and failures
 * surface as a RuntimeException with a localized create-failed message.
 */
package com.tibco.bw.sharedresource.kafka.runtime;

import com.tibco.bw.sharedresource.kafka.model.helper.KafkaConstants;
import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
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
import java.util.Locale;

import org.osgi.framework.Bundle;

public class KafkaConnectionResource {

    private Long reconnectBackoffMs;
    private Long retryBackoffMs;
    private String bootstrapServers;
    private int requestTimeout;
    private Long metadataMaxAge;
    private boolean SSL;
    private boolean ClientAuthentication;
    private String keyStore;
    private String keyStorePassword;
    private String keyPassword;
    private String trustStore;
    private String trustStorePassword;
    /**
     * Set and cleared by the dependency framework through bindTrustKeyStoreResource and
     * unbindTrustKeyStoreResource; while it is null, getTrustStore and getTrustStorePassword
     * return null.
     */
    private ResourceReference trustKeyStore;
    /**
     * Set and cleared through bindIdentityKeyStoreResource and unbindIdentityKeyStoreResource;
     * while it is null, getKeyStore and getKeyStorePassword return null.
     */
    private ResourceReference identityKeyStore;

    /**
     * Method names looked up by reflection on the referenced store resource, so that resource's
     * class must expose public no-argument methods with exactly these names, returning String.
     */
    private static final String GET_KEY_STORE_URL = "getKeyStoreURL";
  	private static final String GET_KEY_STORE_PASSWORD = "getKeyStorePassword";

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

    public boolean isUseSSL(){
        return SSL;
    }

    /**
     * The factory calls this only when the configured SSL flag is true, so otherwise the flag
     * keeps its default false.
     */
    public void setisUseSSL(boolean ssl) {
        this.SSL = ssl;
    }
    public boolean isClientAuth(){
        return ClientAuthentication;
    }

    public void setisUseClientAuthentication(boolean clientAuthentication) {
        this.ClientAuthentication = clientAuthentication;
    }

    /**
     * Returns null when no identity store is bound. Otherwise it asks the bound resource for its
     * URL: a path naming an existing file is returned as is, and anything else is treated as a
     * path inside a bundle and turned into a local file path by getAbsoluteFilePath. Reflection,
     * cast and lookup failures all become a RuntimeException.
     */
    public String getKeyStore() {
    	String keyStoreURL = null;
    	if (identityKeyStore != null) {
			try {
				Method method = identityKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_URL);
				keyStoreURL = (String)method.invoke(identityKeyStore.getResource());
				
				// Not a file on disk: resolve it as a resource of the owning bundle
				if ((keyStoreURL==null) || (new File(keyStoreURL).exists() == false)) {
					// The reference configuration's .bundle.id entry is cast to Long and unboxed
					// into the bundle id parameter.
					keyStoreURL = getAbsoluteFilePath((Long)(identityKeyStore.getConfiguration().get(".bundle.id")),keyStoreURL);					
				}
			} catch (Exception e) {
	    		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return keyStoreURL;

    }

    public void setKeyStore(String keyStore){
        this.keyStore = keyStore;
    }

    public String getKeyPassowrd() {
        return keyPassword;
    }

    public void setKeyPassowrd(String keyPassword){
        this.keyPassword = keyPassword;
    }

    /**
     * Returns null without a bound identity store; otherwise it fetches the stored password by
     * reflection and passes it through getDecryptedPasswordValue, so a value without the prefix
     * comes back unchanged.
     */
    public String getKeyStorePassword() {
    	String returnString = null;
    	if (identityKeyStore != null) {
			try {
				Method method = identityKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_PASSWORD);
				returnString = getDecryptedPasswordValue((String)method.invoke(identityKeyStore.getResource()));
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
			    throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);				
			}
		}
        return returnString;
    }

    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }
    
    /**
     * Copies the whole stream into a new temp file with prefix tib-bw-kfk and returns its path;
     * the file is marked for deletion when the JVM exits. The caller keeps ownership of the input
     * stream and closes it. Like getAbsoluteFilePath it synchronizes on this instance, and it is
     * called while that lock is already held.
     */
    private synchronized String getTempFilePath(InputStream inputStream) {
        FileOutputStream fos = null;
        File tmpFile = null;
        String tempFilePath = null;
        try {
            tmpFile = File.createTempFile("tib-bw-kfk", null); //$NON-NLS-1$
            tmpFile.deleteOnExit();
            fos = new FileOutputStream(tmpFile);
            int read = 0;
            byte[] bytes = new byte[1024];
            // Copies in 1024-byte chunks and writes only the count actually read: a 2500-byte
            // store gives writes of 1024, 1024 and 452 bytes before read returns -1.
            while ((read = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, read);
            }
            tempFilePath = tmpFile.getPath();
        } catch (Exception e) {
    		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
	        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
        } finally {
            // Flushes and closes even when copying failed; an IOException here is also rethrown as
            // a RuntimeException.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
            		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
        	        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);                    
                }
            }
        }
        return tempFilePath;
    }
    
    /**
     * Resolves storeURL against the bundle with the given id through the activator's static bundle
     * context. If the opened stream is a FileInputStream, the file's own path is read from its
     * private path field by reflection, so no copy is made; any other stream has its content
     * copied to a temp file. The stream is closed here in every case, and close errors are
     * ignored.
     */
    private synchronized String getAbsoluteFilePath(long bundleID, String storeURL) {
        String filePath = null;
        Bundle bundle = KafkaSharedResourceBundleActivator.bundleContext.getBundle(bundleID);
        URL url = bundle.getResource(storeURL);
        InputStream returnedInputStream = null;
        try {
            returnedInputStream = url.openStream();
            // A file-backed stream exposes its path; otherwise copy the content to a temp file
            if (returnedInputStream instanceof FileInputStream) {
                Field pathField = returnedInputStream.getClass().getDeclaredField("path"); //$NON-NLS-1$
                pathField.setAccessible(true);
                filePath = (String) pathField.get(returnedInputStream);
            } else {
                filePath = getTempFilePath(returnedInputStream);
            }
        } catch (Exception e) {
    		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
	        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);        	
        } finally {
            if (returnedInputStream != null) {
                try {
                    returnedInputStream.close();
                } catch (IOException e) {
                    // noop
                }
            }
        }
        return filePath;
    }



    /**
     * Same resolution as getKeyStore, applied to the bound trust store reference.
     */
    public String getTrustStore() {
    	String trustStoreURL = null;
    	if (trustKeyStore != null) {
			try {
				Method method = trustKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_URL);
				trustStoreURL = (String)method.invoke(trustKeyStore.getResource());
				
				if ((trustStoreURL==null) || (new File(trustStoreURL).exists() == false)) {
					trustStoreURL = getAbsoluteFilePath((Long)(trustKeyStore.getConfiguration().get(".bundle.id")),trustStoreURL);					
				}
			} catch (Exception e) {
	    		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return trustStoreURL;
    }

    public void setTrustStore(String trustStore) {
        this.trustStore = trustStore;
    }

    /**
     * Same as getKeyStorePassword, applied to the bound trust store reference.
     */
    public String getTrustStorePassword() {
    	String trustStorePassword = null;
    	if (trustKeyStore != null) {
			try {
				Method method = trustKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_PASSWORD);
				trustStorePassword = getDecryptedPasswordValue((String)method.invoke(trustKeyStore.getResource()));
			} catch (Exception e) {
	    		LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] { KafkaConstants.KAFKACONNECTION_QNAME.toString() });
		        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
			}
		}
		return trustStorePassword;
    }


   	/**
   	 * Values without the encryption prefix, null included, are returned as they are; prefixed
   	 * values are decrypted and the char array becomes a String. A decryption failure is rethrown
   	 * as a RuntimeException with the shared decrypting-password message.
   	 */
   	public String getDecryptedPasswordValue(String encryptedPassword){
		String destination = null;
		try{
			if(encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)){
				return encryptedPassword;
			}

	        char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword );

	        destination = String.valueOf(decryptedText);
		} catch (AXSecurityException e) {
			throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
		}

		return destination;
	}

    public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    }

    /**
     * The factory registers this name and unbindTrustKeyStoreResource as the bind and unbind
     * methods of the trust store dependency, under a dynamic update policy, so the reference can
     * be replaced or cleared at run time.
     */
    public void bindTrustKeyStoreResource(ResourceReference trustKeyStore) {
        this.trustKeyStore = trustKeyStore;
    }

    public void unbindTrustKeyStoreResource() {
        this.trustKeyStore = null;
    }

    /**
     * Registered by the factory, together with unbindIdentityKeyStoreResource, for the identity
     * store dependency.
     */
    public void bindIdentityKeyStoreResource(ResourceReference identityKeyStore) {
        this.identityKeyStore = identityKeyStore;
    }

    public void unbindIdentityKeyStoreResource() {
        this.identityKeyStore = null;
    }
}
