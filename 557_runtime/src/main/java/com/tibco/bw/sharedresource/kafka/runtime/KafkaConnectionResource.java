/*
 * Holds the settings for a Kafka connection shared resource and works out, at read time, the file
 * paths and secrets that need extra steps. Key store and trust store paths and passwords come from
 * the bound key store resources, which are called by reflection. A path that is not an existing
 * file is looked up inside the OSGi bundle whose id sits under ".bundle.id", and a temp copy is
 * made when that entry is not file-backed. The JAAS file is read once and flattened into a single
 * login-module string. Encrypted passwords are decrypted on every read, and schema registry SSL
 * material comes from a bound SSL client resource.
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

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.security.auth.login.AppConfigurationEntry;

import org.osgi.framework.Bundle;

/**
 * This class stores all the configuration information required for
 * establishing kafka connection
 */

public class KafkaConnectionResource {

	/*
	 * Instance Variables are defined in the below list.
	 */

    private Long reconnectBackoffMs;
	private Long retryBackoffMs;
	private String bootstrapServers; /* To store the comma separated list of broker urls with port number */
	private int requestTimeout;
	private Long metadataMaxAge;

	/**
	 * These two flags are only stored and returned by this class; nothing here derives SSL
	 * settings from them.
	 */
	private boolean SSL;
	private boolean ClientAuthentication;
	
	private String keyStore; /* To store the keyStoreURL value  */
	private String keyStorePassword;
	private String keyPassword;
	private String trustStore; /* To store the trustKeyStoreURL value  */
	private String trustStorePassword;
	
	/**
	 * These references are set through the bind and unbind methods. getKeyStore, getTrustStore and
	 * the two password getters read them at call time.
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
	
	/**
	 * These cache resolved store paths. A cached value that exists on disk is returned at once,
	 * which skips the reflective call and the bundle lookup.
	 */
	private String trustStoreURL=null;
	private String keyStoreURL=null;
	
	private String jaasConfigFilePath;
	private String saslLoginCallBackHandlerClass;
	/**
	 * Caches the computed JAAS string. While it is null or empty, the next getJaasConfigFile call
	 * rereads and reparses the file.
	 */
	private String jaasConf=null;
	
	private String schemaRegistryVendor;
	private String schemaRegistryURL;
	private String schemaRegistryUsername;
	private String schemaRegistryPassword;
	
	private boolean schemaRegistrySSL;
	/**
	 * The three SSL getters cast this reference's resource to SSLClientResource.
	 * setSslClientResource and bindSchemaRegistrySslClientResource both write to it.
	 */
	private ResourceReference schemaRegistrySSLClientResource;
	
	/* context */
	private SharedResourceContext context;

	/**
	 * These are the names of public no-argument methods looked up on the key store resource
	 * object. Calling them by reflection keeps this class free of a compile-time type for that
	 * resource.
	 */
	private static final String GET_KEY_STORE_URL = "getKeyStoreURL";
	private static final String GET_KEY_STORE_PASSWORD = "getKeyStorePassword";

	public String getJaasConfigFilePath() {
		return jaasConfigFilePath;
	}
	
	/**
	 * Returns the JAAS setting as one string. A configured path that exists on disk is read
	 * directly; any other path is resolved inside this resource's own bundle. A file with a
	 * KafkaClient block is parsed, and only that block's first login module is kept. For example,
	 * module M with flag REQUIRED and option keyTab=C:\k becomes "M required", then a newline,
	 * then keyTab="C:\\k" and a closing ";". A file without such a block is returned unchanged.
	 * Read failures surface as IOException.
	 */
	public String getJaasConfigFile() throws IOException {
		if(jaasConf != null && !"".equals(jaasConf)) {
			return jaasConf;
		}
		
		String filePath = null;
		if(jaasConfigFilePath !=null && new File(jaasConfigFilePath).exists()) {
			filePath= jaasConfigFilePath;
		}
		else {
			// The bundle id comes from this shared resource's configuration, not from a key
			// store's.
			filePath = getAbsoluteFilePath((Long)context.getSharedResourceConfiguration().get(".bundle.id"),jaasConfigFilePath);
		}
			
		
		if(filePath != null) {
			jaasConf = new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
			// This cheap text check decides whether to parse. Content without a braced KafkaClient
			// section is taken as already being the final configuration string.
			if(jaasConf.contains("KafkaClient") && jaasConf.contains("{") && jaasConf.contains("}")) {
				ConfigFile jaas = new ConfigFile(new File(filePath).toURI());
				if (jaas != null) {
					// Only the first entry is turned into the string; any further login modules in
					// the block are left out.
					AppConfigurationEntry[] appConfig = jaas.getAppConfigurationEntry("KafkaClient");
					if (appConfig.length > 0) {
						jaasConf = appConfig[0].getLoginModuleName()+" "+getControlFlag(appConfig[0].getControlFlag());
						for (Map.Entry<String, ?> entry : appConfig[0].getOptions().entrySet()) {
							jaasConf += "\n";
							if(entry.getValue() instanceof String) {
								// Backslashes are escaped before quotes. In the other order, the
								// backslash added in front of each quote would be doubled again,
								// so a"b would come out as a\\"b instead of a\"b.
								jaasConf+=entry.getKey()+"=\""+((String) entry.getValue()).replace("\\", "\\\\").replace("\"", "\\\"")+"\"";
							}
							else {
								// Values that are not strings are written with their toString form
								// and no quotes.
								jaasConf+=entry.getKey()+"="+entry.getValue();
							}
							
						}
						jaasConf += ";";
					}
				}
			}

			return jaasConf;
		}
		else {
			return null;
		}
		
	}
	
	/**
	 * Turns the four standard control flags into the lower-case words used in JAAS text. Any other
	 * flag yields null.
	 */
	public String getControlFlag(AppConfigurationEntry.LoginModuleControlFlag flag) {
		
		
		if(flag.equals(AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL)) {
			return "optional";
		}else if(flag.equals(AppConfigurationEntry.LoginModuleControlFlag.REQUIRED)) {
			return "required";
		}else if(flag.equals(AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT)) {
			return "sufficient";
		}else if(flag.equals(AppConfigurationEntry.LoginModuleControlFlag.REQUISITE)) {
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

	/**
	 * The context must be non-null, because getJaasConfigFile and getKeytabFile read the bundle id
	 * from its configuration.
	 */
	public KafkaConnectionResource(SharedResourceContext context) {
        this.context = context;
    }
	 
	 public SharedResourceContext getContext() {
					return context;
				}


	public void setBootstrapServers(String bootstrapServers) {
		this.bootstrapServers= bootstrapServers;
	}
	public String getBootstrapServers() {
		return this.bootstrapServers;
	}
	
    public Long getReconnectBackoffMs(){
    	return reconnectBackoffMs;
    }
    public void  setReconnectBackoffMs(Long reconnectBackoffMs) {
    	this.reconnectBackoffMs=reconnectBackoffMs;
    }
    public Long getRetryBackoffMs(){
    	return retryBackoffMs;
    }
    public void  setRetryBackoffMs(Long retryBackoffMs) {
    	this.retryBackoffMs=retryBackoffMs;
    }
    public int getRequestTimeout() {
    	return requestTimeout;
    }
    public void  setRequestTimeout(int requestTimeout) {
    	this.requestTimeout=requestTimeout;
    }
    public Long getMetadataMaxAge(){
    	return metadataMaxAge;
    }
    public void  setMetadataMaxAge(Long metadataMaxAge) {
    	this.metadataMaxAge=metadataMaxAge;
    }
	
	
    public boolean isUseSSL() {
    	return SSL;
    }
    public void  setisUseSSL(boolean SSL) {
    	this.SSL=SSL;
    }
    
   
    public boolean isClientAuth() {
    	return ClientAuthentication;
    }
    public void  setisUseClientAuthentication(boolean ClientAuthentication) {
    	this.ClientAuthentication=ClientAuthentication;
    }
    /**
     * Resolution order: first a cached path that exists on disk. Next, the identity store's
     * getKeyStoreURL, used if that file exists. Otherwise the path is resolved inside the identity
     * store resource's own bundle. Whatever comes out is cached in keyStoreURL. With no identity
     * store bound, the cached value is returned, which may be null.
     */
    public String getKeyStore() {
    	 if(keyStoreURL !=null && new File(keyStoreURL).exists()) {
    		 return keyStoreURL;
    	 }
    	
    	if (this.identityKeyStore != null) {
			try {
				Method method = identityKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_URL);
				keyStoreURL = (String) method.invoke(identityKeyStore.getResource());
				if(keyStoreURL !=null && new File(keyStoreURL).exists()) {
					return keyStoreURL;
				}
				
				// The bundle id comes from the identity store reference's configuration, so
				// relative paths resolve against that resource's bundle.
				keyStoreURL = getAbsoluteFilePath((Long)identityKeyStore.getConfiguration().get(".bundle.id"),keyStoreURL);
				
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
								KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
			}
		}
    	return keyStoreURL; 
    }
    public void  setKeyStore(String keyStore) {
    	this.keyStore=keyStore;
    }
    public String getKeyPassowrd() {
    	return keyPassword;
    }
    public void  setKeyPassowrd(String keyPassword) {
    	this.keyPassword=keyPassword;
    }
    /**
     * Nothing is cached here. Each call asks the identity store again and decrypts the result, and
     * it returns null when no identity store is bound.
     */
    public String getKeyStorePassword() {
    	String returnString = null;
    	if (this.identityKeyStore != null) {
			try {
				Method method = identityKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_PASSWORD);
				returnString = getDecryptedPasswordValue((String )method.invoke(identityKeyStore.getResource()));
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
								KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
			}
		}
    	  return returnString; 
    }
    public void  setKeyStorePassword(String keyStorePassword) {
    	this.keyStorePassword=keyStorePassword;
    }
    public boolean isAuthentication() {
    	return authentication;
    }
    public void  setAuthentication(boolean authentication) {
    	this.authentication=authentication;
    } 
    public String getAuthenticationType() {
    	return authenticationType;
    }
    public void  setAuthenticationType(String authenticationType) {
    	this.authenticationType=authenticationType;
    } 
    public String getAuthUsername() {
    	 return authUsername;
    }
    public void  setAuthUsername(String authUsername) {
    	this.authUsername=authUsername;
    } 
    public String getAuthPassword() {
         // The stored value may still be encrypted; it is decrypted on each read.
         return getDecryptedPasswordValue(authPassword);
    }
    public void  setAuthPassword(String authPassword) {
    	this.authPassword=authPassword;
    } 
    
    /**
     * An existing path is returned as it is. Otherwise the path is resolved in this resource's
     * bundle and the result overwrites keytabFile. When that result is an existing file, such as a
     * temp copy, later calls return it directly.
     */
    public String getKeytabFile() {
         
    	if(keytabFile !=null && new File(keytabFile).exists()) {
   		 	return keytabFile;
    	 }
    	 
    	keytabFile = getAbsoluteFilePath((Long)context.getSharedResourceConfiguration().get(".bundle.id"),keytabFile);
    	return keytabFile;
   }
    public void  setKeytabFile(String keytabFile) {
    	this.keytabFile=keytabFile;
    } 
    public String getPrincipalName() {
    	 return principalName;
    }
    public void  setPrincipalName(String principalName) {
    	this.principalName=principalName;
    } 
    public boolean isUseTicketCache() {
    	return useTicketCache;
    }
    public void  setUseTicketCache(boolean useTicketCache) {
    	this.useTicketCache=useTicketCache;
    } 
    
    public String getSchemaRegistryVendor() {
 		return schemaRegistryVendor;
 	}

 	public void setSchemaRegistryVendor(String schemaRegistryVendor) {
 		this.schemaRegistryVendor = schemaRegistryVendor;
 	}

 	public String getSchemaRegistryURL() {
 		
 		if(schemaRegistryURL.endsWith("/"))
 			return schemaRegistryURL;
 		return schemaRegistryURL+"/";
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
     * Copies the stream to a new temp file named with the prefix "tib-bw-kfk" and the default
     * ".tmp" suffix, set to be deleted when the JVM exits, and returns its path. Every call makes
     * a new file. The caller still owns the input stream and must close it.
     */
    private synchronized String getTempFilePath(InputStream is) {
    	
    	
    	FileOutputStream fos=null;
    	File tmpFile = null;
    	String tempFilePath=null;
    	try {
    		
    		 tmpFile = File.createTempFile("tib-bw-kfk", null);
    		 tmpFile.deleteOnExit();
             fos = new FileOutputStream(tmpFile);
             int read = 0;
             byte[] bytes = new byte[1024];

             // Copies in 1 KB chunks until read returns -1 at end of stream.
             while ((read = is.read(bytes)) != -1) {
                 fos.write(bytes, 0, read);
             }
             tempFilePath = tmpFile.getPath();
             return tempFilePath;
         } catch (Exception e) {
        	 LocalizedMessage message = new LocalizedMessage(
 					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
 							KafkaConstants.KAFKACONNECTION_QNAME.toString() });
 			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
         } finally {
             // The output is flushed and closed even when the copy fails. An error while closing
             // is also rethrown as a RuntimeException.
             if (fos != null) {
                 try {
                     fos.flush();
                     fos.close();
                 } catch (IOException e) {
                 	LocalizedMessage message = new LocalizedMessage(
         					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
         							KafkaConstants.KAFKACONNECTION_QNAME.toString() });
         			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
                 }
             }
         }
    	
    	
    }
    
    /**
     * Finds the bundle with the given id through the activator's static bundleContext and looks up
     * storeURL as an entry inside that bundle. When the bundle has no such entry, storeURL is
     * returned unchanged. A file-backed entry yields its on-disk path, read from the stream's
     * private "path" field. Any other entry is copied to a temp file. Lookup errors are rethrown
     * as a localized RuntimeException.
     */
    private synchronized String getAbsoluteFilePath(long bundleID, String storeURL) {
    	 String filePath=null;
    	 Bundle bundle = KafkaSharedResourceBundleActivator.bundleContext.getBundle(bundleID);
         URL url = bundle.getResource(storeURL);
         if(url == null) return storeURL;
         InputStream returnedInputStream = null; 
         try {
		returnedInputStream = url.openStream();
		if (returnedInputStream instanceof FileInputStream) {
			// a file-backed stream exposes its path directly; otherwise the content is copied to a temp file
			Field pathField = returnedInputStream.getClass().getDeclaredField("path");
			pathField.setAccessible(true);
			filePath = (String) pathField.get(returnedInputStream);
		} else {
			filePath =getTempFilePath(returnedInputStream);
		}
         } catch(Exception e) {
         	LocalizedMessage message = new LocalizedMessage(
 					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
 							KafkaConstants.KAFKACONNECTION_QNAME.toString() });
 			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
         } finally {
			if (returnedInputStream != null) {
				try {
					// Errors on close are ignored, since the path has already been obtained or the
					// failure already reported.
					returnedInputStream.close();
				} catch (IOException e) {
				}
			}
         
         }
         return filePath;
    }

      
    /**
     * Works the same way as getKeyStore but uses the trust store reference: a cached existing file
     * first, then the reflective URL, then a lookup in the trust store resource's bundle.
     */
    public String getTrustStore() {
    if(trustStoreURL !=null && new File(trustStoreURL).exists()) {
      		 return trustStoreURL;
      	 }
       	if (this.trustKeyStore != null) {
			try {
				Method method = trustKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_URL);
				trustStoreURL = (String) method.invoke(trustKeyStore.getResource());
				if(trustStoreURL !=null && new File(trustStoreURL).exists()) {
					return trustStoreURL;
				}
				
				trustStoreURL = getAbsoluteFilePath((Long)trustKeyStore.getConfiguration().get(".bundle.id"),trustStoreURL);
					
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
								KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
			}
		}
     	return trustStoreURL; 
    }
    public void  setTrustStore(String trustStore) {
    	this.trustStore=trustStore;
    }
    /**
     * Asks the bound trust store on every call and decrypts the answer. It returns null when no
     * trust store is bound.
     */
    public String getTrustStorePassword() {
    	String trustStorePassword = null;
    	if (this.trustKeyStore != null) {
			try {
				Method method = trustKeyStore.getResource().getClass().getMethod(GET_KEY_STORE_PASSWORD);
				trustStorePassword = getDecryptedPasswordValue((String )method.invoke(trustKeyStore.getResource()));
			} catch (Exception e) {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {
								KafkaConstants.KAFKACONNECTION_QNAME.toString() });
				throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()),e);
			}
		}
    	return trustStorePassword;
    }
    
    /**
     * Null values and values without the engine's encryption prefix pass through unchanged, so
     * plain-text passwords work as they are. Prefixed values are decrypted, and a security failure
     * is rethrown as a RuntimeException with the decryption error message.
     */
    public String getDecryptedPasswordValue(String encryptedPassword) {
		try {
            if(encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword))
                return encryptedPassword;
			char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword);
			return String.valueOf(decryptedText);
		} 
        catch (AXSecurityException e) {
        	throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(),e);
		}
	}
    
    
    public void  setTrustStorePassword(String trustStorePassword) {
    	this.trustStorePassword=trustStorePassword;
    }
	
	/**
	 * Binding or unbinding does not clear trustStoreURL. After an unbind, getTrustStore can still
	 * return an earlier cached path, while getTrustStorePassword returns null.
	 */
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
	
	public void bindSchemaRegistrySslClientResource(ResourceReference schemaRegistrySSLClientResource) {
		this.schemaRegistrySSLClientResource = schemaRegistrySSLClientResource;
	}
	
	
	public void unbindSchemaRegistrySslClientResource() {
		this.schemaRegistrySSLClientResource = null;
	}
	
	
	/**
	 * Does not check the schemaRegistrySSL flag. It returns the SSL context of the bound SSL
	 * client resource's identity and trust settings, or null when nothing is bound.
	 */
	public SSLContext getSSLContext() {
		
		if(schemaRegistrySSLClientResource !=null) {
			SSLClientResource sslClient = (SSLClientResource)schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getSSLContext();
		}
		else {
			return null;		
		}	
		
	}
	
	/**
	 * Returns the trust store from the bound SSL client resource, or null when none is bound.
	 */
	public KeyStore getTrustStoreObject() {
		if(schemaRegistrySSLClientResource !=null) {
			SSLClientResource sslClient = (SSLClientResource)schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getTrustStore();
		}
		else {
			return null;		
		}	
		
	}
	
	/**
	 * Returns the hostname verifier from the bound SSL client resource, or null when none is
	 * bound.
	 */
	public HostnameVerifier getHostNameVerifier() {
		
		if(schemaRegistrySSLClientResource !=null) {
			SSLClientResource sslClient = (SSLClientResource)schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getHostnameVerifier();
		}
		else {
			return null;		
		}
	}
	
	public ResourceReference getSslClientResource() {
		return this.schemaRegistrySSLClientResource;
	}
	
	/**
	 * Writes the same field as bindSchemaRegistrySslClientResource, so whichever of the two runs
	 * last decides what the SSL getters use.
	 */
	public void setSslClientResource(ResourceReference sslClientResource) {
		this.schemaRegistrySSLClientResource = sslClientResource;
	}
	
}
