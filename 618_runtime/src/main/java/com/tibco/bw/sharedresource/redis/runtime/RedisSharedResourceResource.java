/*
 * Builds and caches a pooled Redis client from connection settings held in this object. Host,
 * port, timeout, database index and credentials come from plain setters, while trust store, key
 * store, their passwords and the mutual-TLS flag are read from a bound SSL client resource.
 * getConnectionPool picks one of several client configurations from the SSL, mutual-TLS and
 * authentication-type settings, creates the pool once and returns that same pool on later calls.
 * Store locations inside a bundle are resolved to file paths, copying the content to a temporary
 * file when no path is available. getConnectionPoolForHotUpdate closes the cached pool and builds
 * a new one from the current settings.
 */
package com.tibco.bw.sharedresource.redis.runtime;

import com.tibco.bw.sharedresource.redis.model.helper.Messages;
import com.tibco.bw.sharedresource.redis.model.helper.RedisConstants;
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
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.DefaultJedisClientConfig;
import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisClientConfig;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisPooled;

public class RedisSharedResourceResource {
	
	private final Logger logger = LoggerFactory.getLogger(RedisSharedResourceResource.class);
	private String port;
	private String hostName;
	private String parameter3;
	private String ratToken; 
	private boolean SSL;
	private String trustStore;
	private String trustStorePassword; 
	private boolean ClientAuthentication; 
	private String keyStore; 
	private String keyStorePassword; 
	private String keyAliasName; 
	private String keyAliasPassword; 
	/**
	 * Connection timeout in milliseconds, unboxed when passed to the Jedis config builder, so a
	 * null value makes pool creation fail.
	 */
	private Integer connectionTimeout; 
	private boolean inTransitEncryption; 
	/**
	 * Bound SSL client resource; when set, store paths, store passwords, store type and the
	 * mutual-authentication flag are read from it instead of from this class's own fields.
	 */
	private ResourceReference SSLClientResource; 
	private boolean authentication;
	private String authenticationType;
	private String basicAuthUsername; 
	/**
	 * Held in plain form, because the setter decrypts an encrypted value before storing it.
	 */
	private String basicAuthPassword; 
	private Integer databaseIndex; 
    private SharedResourceContext context;
    private Jedis jedisClient;
    /**
     * Pool built lazily by getConnectionPool and reused until getConnectionPoolForHotUpdate closes
     * and replaces it, so setter changes made after creation do not reach it before a hot update.
     */
    private JedisPooled jedisPooledClient;
    
    /**
     * Synchronized so that concurrent first callers build a single pool; any failure is logged and
     * null, or the pool already cached, is returned instead of throwing.
     */
    public synchronized JedisPooled getConnectionPool() {
    	
        try {
        	
        	// Once a pool exists none of the checks below run again and the cached pool is
        	// returned as is.
        	if(jedisPooledClient == null) {
        		
        		JedisClientConfig config = null;        		
				String hostName = this.getHostName();
				String serverPort = this.getPort();
				
				// These exceptions are caught by the catch block at the end, so a missing host or
				// port shows up only as a log entry and a null result.
				if (hostName == null) {
					throw new Exception("Please provide the valid hostName. Host Name cannot be null.");
				}

				if (serverPort == null) {
					throw new Exception("Please provide the valid port. Port cannot be null.");
				}
				// The port string is parsed here; for example "6379" gives 6379, while "abc"
				// throws NumberFormatException, which ends in the same logged null result.
				HostAndPort address = new HostAndPort(hostName, Integer.valueOf(serverPort));
				// The TLS path needs a bound SSL client resource for its store paths, passwords
				// and type; the plain path uses only the setters' values.
				if (this.isSSL()) {
					// Mutual TLS: the socket factory presents a client certificate from the key
					// store as well as trusting the server's certificate.
					if (this.isClientAuthentication()) {
						SSLSocketFactory sslFactory = createSslSocketFactory(this.getTrustStore(), this.getTrustStorePassword(),
								this.getKeyStore(), this.getKeyStorePassword());
						// When the user name and password are both empty strings, no Redis credentials
						// are sent.
						if ((this.isAuthentication() && this.getAuthenticationType().equals(Messages.Basic_Auth) && this.getBasicAuthUsername() != null
								&& this.getBasicAuthPassword() != null) && !(this.getBasicAuthUsername().isEmpty() && this.getBasicAuthPassword().isEmpty())) {
							// This branch allows one of the two fields to be empty; for example
							// user "" with password "secret" passes the check, since only both
							// empty is excluded.
							config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).sslSocketFactory(sslFactory)
									.user(this.getBasicAuthUsername()).password(this.getBasicAuthPassword()).connectionTimeoutMillis(this.getConnectionTimeout()).database(this.getDatabaseIndex())
									.build();
							jedisPooledClient = new JedisPooled(address, config);
						} else if ((this.isAuthentication() && this.getAuthenticationType().equals("Redis Access Token"))) {
							if(this.getRatToken() != null && !this.getRatToken().isEmpty()) {
								config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).sslSocketFactory(sslFactory)
										.password(this.getRatToken()).connectionTimeoutMillis(this.getConnectionTimeout())
										.database(this.getDatabaseIndex()).build();
								jedisPooledClient = new JedisPooled(address, config);
							}
								
							else {
								throw new Exception("Please provide the token. Token field cannot be null.");
							}	
						} else {
							// No Redis credentials are sent here, but the client certificate from
							// the two-way socket factory still authenticates the connection.
							config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).sslSocketFactory(sslFactory)
									.connectionTimeoutMillis(this.getConnectionTimeout()).database(this.getDatabaseIndex()).build();							
							jedisPooledClient = new JedisPooled(address, config);
							new JedisPoolConfig(); 
						}
					} else {
						// One-way TLS: only the server's certificate is checked against the trust
						// store and no client certificate is presented.
						SSLSocketFactory sslFactory = createSslSocketFactoryForOneWay(this.getTrustStore(), this.getTrustStorePassword());
						if(this.isAuthentication() && this.getAuthenticationType().equals(Messages.Basic_Auth)) {
							// Unlike the mutual-TLS branch, both user name and password must be
							// non-empty here, otherwise pool creation fails.
							if (this.getBasicAuthPassword()==null || this.getBasicAuthPassword().isEmpty() || this.getBasicAuthUsername()==null ||   this.getBasicAuthUsername().isEmpty()) {
								throw new Exception("Please provide the UserName or Password. UserName or Password field cannot be null.");
							}
							config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).sslSocketFactory(sslFactory)
									.user(this.getBasicAuthUsername()).password(this.getBasicAuthPassword()).connectionTimeoutMillis(this.getConnectionTimeout()).database(this.getDatabaseIndex())
									.build();
							jedisPooledClient = new JedisPooled(address, config);
						}else if (this.isAuthentication() && this.getAuthenticationType().equals("Redis Access Token")) {
							// Same token rule as in the mutual-TLS branch, with the one-way socket
							// factory.
							if(this.getRatToken() != null && !this.getRatToken().isEmpty()) {
								config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).sslSocketFactory(sslFactory)
										.password(this.getRatToken()).connectionTimeoutMillis(this.getConnectionTimeout())
										.database(this.getDatabaseIndex()).build();
								jedisPooledClient = new JedisPooled(address, config);
							}
							else {			
								throw new Exception("Please provide the token. Token field cannot be null.");
							}
						} else {
							// One-way TLS with no Redis credentials.
							config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).sslSocketFactory(sslFactory)
									.connectionTimeoutMillis(this.getConnectionTimeout()).database(this.getDatabaseIndex()).build();
							jedisPooledClient = new JedisPooled(address, config);
							}
					}
				} else {
					// A null authentication type sends no credentials.
					if (Messages.Basic_Auth.equals(this.getAuthenticationType())) {
						// Without TLS the authentication flag is not consulted; the authentication
						// type alone chooses the credentials, and both fields must be non-empty.
						if (this.getBasicAuthPassword()==null || this.getBasicAuthPassword().isEmpty() || this.getBasicAuthUsername()==null ||   this.getBasicAuthUsername().isEmpty()) {
							throw new Exception("Please provide the UserName or Password. UserName or Password field cannot be null.");
						}
						config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).user(this.getBasicAuthUsername())
								.password(this.getBasicAuthPassword()).connectionTimeoutMillis(this.getConnectionTimeout()).database(this.getDatabaseIndex())
								.build();						
						jedisPooledClient = new JedisPooled(address, config);
					}else if("Redis Access Token".equals(this.getAuthenticationType())) {
						if(this.getRatToken() != null && !this.getRatToken().isEmpty()) {
							config = DefaultJedisClientConfig.builder().ssl(this.isInTransitEncryption()).password(this.getRatToken())								
									.connectionTimeoutMillis(this.getConnectionTimeout()).database(this.getDatabaseIndex()).build();
							jedisPooledClient = new JedisPooled(address, config);
						}
						else {			
							throw new Exception("Please provide the token. Token field cannot be null.");
						}
							
					}
					else {
						// No credentials and no custom socket factory; the ssl flag still follows
						// the in-transit encryption setting.
						config = DefaultJedisClientConfig.builder().connectionTimeoutMillis(this.getConnectionTimeout())
								.ssl(this.isInTransitEncryption()).database(this.getDatabaseIndex()).build();
						jedisPooledClient = new JedisPooled(address, config);
					}
				}
        	}
			
		} catch (Exception e) {
			// Only the message is logged and the stack trace is dropped; jedisPooledClient keeps
			// its earlier value, which is null on a first failed attempt.
			logger.error(new StringBuilder("jedisClient Exception=======================================[")
					.append(e.getMessage()).append("]").toString());
		}
		return jedisPooledClient;
		}
    
    public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getParameter3() {
		return parameter3;
	}

	public void setParameter3(String parameter3) {
		this.parameter3 = parameter3;
	}

	public RedisSharedResourceResource(SharedResourceContext context) {
        this.context = context;
    }

	public String getBasicAuthUsername() {
		return basicAuthUsername;
	}

	public void setBasicAuthUsername(String basicAuthUsername) {
		this.basicAuthUsername = basicAuthUsername;
	}

	public String getBasicAuthPassword() {
		return basicAuthPassword;
	}

	public void setBasicAuthPassword(String basicAuthPassword) {
		// Decrypts at set time, so the getter and the pool builder always see the plain value.
		this.basicAuthPassword = getDecryptedPasswordValue(basicAuthPassword);
	}

	public boolean isSSL() {
		return SSL;
	}

	public void setSSL(boolean sSL) {
		SSL = sSL;
	}


	/**
	 * After binding, the SSL getters below read from this reference; unbinding makes them return
	 * null, or false for the mutual-authentication flag.
	 */
	public void bindSslClientResource(ResourceReference SSLClientResource) {
        this.SSLClientResource = SSLClientResource;
    }

    public void unbindSslClientResource() {
        this.SSLClientResource = null;
    }
	
	/**
	 * Resolves the SSL resource's trust store URL against the bundle whose ID is stored under
	 * ".bundle.id" in the reference's configuration, yielding a file path that FileInputStream can
	 * open.
	 */
	public String getTrustStore() {
		if (SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			String trustStoreURL = getAbsoluteFilePath((Long)this.SSLClientResource.getConfiguration().get(".bundle.id"),sslClient.getTrustKeyStoreURL());
			logger.debug(new StringBuilder("trustStore path [").append(trustStoreURL).append("]").toString());
			return trustStoreURL;
		} else {
			return null;
		}
	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	/**
	 * Decrypts on each call rather than caching, so a changed value on the SSL resource takes
	 * effect the next time a pool is built.
	 */
	public String getTrustStorePassword() {
		if (SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			return getDecryptedPasswordValue(sslClient.getTrustPassword());
		} else {
			return null;
		}
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}

	/**
	 * Reads the mutual-authentication flag from the SSL resource, which decides between the
	 * two-way and one-way socket factories in getConnectionPool.
	 */
	public boolean isClientAuthentication() {
		if (SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			return sslClient.getEnableMutualAuthentication();
		} else {
			return false;
		}
		
	}

	public void setClientAuthentication(boolean clientAuthentication) {
		ClientAuthentication = clientAuthentication;
	}

	/**
	 * Resolved the same way as the trust store, using the identity key store URL of the SSL
	 * resource.
	 */
	public String getKeyStore() {
		if (SSLClientResource != null) {
			String keyStoreURL = null;
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			keyStoreURL = getAbsoluteFilePath((Long)this.SSLClientResource.getConfiguration().get(".bundle.id"),sslClient.getIdentityKeyStoreURL());
			logger.debug(new StringBuilder("keyStore path [").append(keyStoreURL).append("]").toString());
			return keyStoreURL;
		} else {
			return null;
		}
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	/**
	 * Used both to open the key store and to unlock the private keys inside it.
	 */
	public String getKeyStorePassword() {
		if (SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			return getDecryptedPasswordValue(sslClient.getKeyPassword());
		} else {
			return null;
		}
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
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


	public ResourceReference getSSLClientResource() {
		return SSLClientResource;
	}

	public void setSSLClientResource(ResourceReference sSLClientResource) {
		SSLClientResource = sSLClientResource;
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

	public String getRatToken() {
		return ratToken;
	}

	public void setRatToken(String ratToken) {
		// Decrypts at set time like the basic-auth password, so the token is sent in plain form.
		this.ratToken = getDecryptedPasswordValue(ratToken);
	}

	public Jedis getJedisClient() {
		return jedisClient;
	}

	public void setJedisClient(Jedis jedisClient) {
		this.jedisClient = jedisClient;
	}

	public Integer getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(Integer connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public boolean isInTransitEncryption() {
		return inTransitEncryption;
	}

	public void setInTransitEncryption(boolean inTransitEncryption) {
		this.inTransitEncryption = inTransitEncryption;
	}

	/**
	 * Redis logical database number, unboxed when passed to the Jedis config builder, so a null
	 * value makes pool creation fail.
	 */
	public Integer getDatabaseIndex() {
		return databaseIndex;
	}

	public void setDatabaseIndex(Integer databaseIndex) {
		this.databaseIndex = databaseIndex;
	}

	/**
	 * Loads the trust store from caCertPath and, when mutual authentication is on, the key store
	 * from userCertPath, then builds a TLS context from their managers.
	 */
	private SSLSocketFactory createSslSocketFactory(String caCertPath, String caCertPassword, String userCertPath, String userCertPassword)
			throws IOException, GeneralSecurityException {
		String trustStoreType = null;
		TrustManagerFactory trustManagerFactory = null;
		KeyManagerFactory keyManagerFactory = null;
		String keyStoreType = null;

		if(this.SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			trustStoreType = sslClient.getTrustStoreType();
		}
		
		// The store type comes from the SSL resource and is null when none is bound.
		KeyStore trustStore = KeyStore.getInstance(trustStoreType);
		try (FileInputStream trustIn = new FileInputStream(caCertPath)) {
			trustStore.load(trustIn, caCertPassword.toCharArray());
		}
		// SunX509 trust managers validate the server certificate chain against the certificates in
		// the loaded trust store.
		trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
		trustManagerFactory.init(trustStore);

		// Read from the SSL resource again, so this matches the caller's choice of this method
		// only while the same resource stays bound.
		if(this.isClientAuthentication()) {
			if(this.SSLClientResource != null) {
				SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
				keyStoreType = sslClient.getTrustStoreType();
			}
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			try (FileInputStream keyIn = new FileInputStream(userCertPath)) {
				keyStore.load(keyIn, userCertPassword.toCharArray());
			}
			keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
			// The key store password also unlocks the private key entries, so both must be the
			// same.
			keyManagerFactory.init(keyStore, userCertPassword.toCharArray());
		}
		
		// A null SecureRandom lets the TLS context use its default source of randomness.
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
		return sslContext.getSocketFactory();
	}

	/**
	 * Trust-only variant of createSslSocketFactory for server-authenticated TLS without a client
	 * certificate.
	 */
	private SSLSocketFactory createSslSocketFactoryForOneWay(String certPath, String certPassword)
			throws IOException, GeneralSecurityException {
		
		String trustStoreType = null;
		if(this.SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) (this.SSLClientResource.getResource());
			trustStoreType = sslClient.getTrustStoreType();
		}
		KeyStore trustStore = KeyStore.getInstance(trustStoreType);
		try (FileInputStream trustIn = new FileInputStream(certPath)) {
			trustStore.load(trustIn, certPassword.toCharArray());
		}
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
		trustManagerFactory.init(trustStore);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// No key managers are passed, so the context holds no client identity to present.
		sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
		return sslContext.getSocketFactory();
	}
	
	/**
	 * Turns a store URL into a readable file path by looking it up as a resource inside the given
	 * bundle; a URL that the bundle cannot resolve is returned unchanged and treated as a path.
	 */
	private synchronized String getAbsoluteFilePath(long bundleID, String storeURL) {
		 String filePath = null;
		 
		 Bundle bundle =  null;
		 // Relies on the activator's static bundle context, which is set only between bundle start
		 // and stop.
		 bundle = RedisSharedResourceBundleActivator.bundleContext.getBundle(bundleID);
	       
        URL url = bundle.getResource(storeURL);
		 
		 if (url == null) {
		     return storeURL;
		 }
		 InputStream returnedInputStream = null;
		 try {
			 returnedInputStream = url.openStream();
		     // A file-backed stream gives the real file path through its private path field; other
		     // streams, such as those from a packed bundle, are copied out instead.
		     if (returnedInputStream instanceof FileInputStream) {
		         // read the underlying file path of the stream; otherwise copy the content to a temp file
		         Field pathField = returnedInputStream.getClass().getDeclaredField("path");
		         pathField.setAccessible(true);
		         filePath = (String) pathField.get(returnedInputStream);
		     } else {
		         // The copy reads from the open stream, which the finally block below closes
		         // afterwards.
		         filePath = getTempFilePath(returnedInputStream);
		     }
		 } catch (Exception e) {
		     LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
		                                                     new String[]{RedisConstants.REDISSHAREDRESOURCE_QNAME.toString()});
		     // Any lookup or copy failure becomes an unchecked exception carrying the localized
		     // shared-resource creation message, with the original exception as its cause.
		     throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
		 } finally {
		     // Close errors are ignored because the path has already been obtained.
		     if (returnedInputStream != null) {
		         try {
		        	 returnedInputStream.close();
		         } catch (IOException e) {
		         }
		     }
		 }
		 return filePath;
	}
	
	/**
	 * Copies the stream into a new temporary file and returns that file's path; the input stream
	 * is left open for the caller to close.
	 */
	private synchronized String getTempFilePath(InputStream is) {
	    FileOutputStream fos = null;
	    File tmpFile = null;
	    String tempFilePath = null;
	    try {
	        // With a null suffix the JVM uses ".tmp", giving a name that starts with "tib-bw-rds"
	        // and ends in ".tmp".
	        tmpFile = File.createTempFile("tib-bw-rds", null);  
	        // The copy is removed only when the JVM exits, so each call leaves another file on
	        // disk until then.
	        tmpFile.deleteOnExit();
	        fos = new FileOutputStream(tmpFile);
	        int read = 0;
	        byte[] bytes = new byte[1024];
	     
	        // Copies in 1024-byte chunks; a 2500-byte stream is written as 1024, 1024 and 452
	        // bytes before read returns -1.
	        while ((read = is.read(bytes)) != -1) {
	            fos.write(bytes, 0, read);
	        }     
	        tempFilePath = tmpFile.getPath();
	    } catch (Exception e) {
	        LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
	                                                        new String[]{RedisConstants.REDISSHAREDRESOURCE_QNAME.toString()});
	        throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
	    } finally {
	        if (fos != null) {
	            try {
	                fos.flush();
	                fos.close();
	            } catch (IOException e) {
	                LocalizedMessage message =
	                    new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
	                                         new String[]{RedisConstants.REDISSHAREDRESOURCE_QNAME.toString()});
	                throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);

	            }
	        }
	    }
	    return tempFilePath;
	}
	
	
	/**
	 * Values without the encryption prefix, and null, pass through unchanged, so both plain and
	 * encrypted settings are accepted.
	 */
	public String getDecryptedPasswordValue(String encryptedPassword) {
        try {
        	if(encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
				return encryptedPassword;
			}
        	
        	char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword);
        	return String.valueOf(decryptedText);
        } catch (AXSecurityException e) {
            // A decryption failure is rethrown unchecked, so a setter that calls this method fails
            // instead of storing a bad value.
            throw new RuntimeException(com.tibco.bw.sharedresource.runtime.Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
        }
    }
	
	/**
	 * Synchronized on the same monitor as getConnectionPool, so no caller can see the pool closed
	 * but not yet rebuilt; the new pool is reached through getConnectionPool.
	 */
	synchronized public void getConnectionPoolForHotUpdate() {
        logger.debug("Destroying the existing Jedis Client");
        if (jedisPooledClient != null) {
            jedisPooledClient.close();
        }
        // Clearing the field is what makes getConnectionPool build a new pool instead of returning
        // the closed one.
        jedisPooledClient = null;
        
        logger.debug("Creating a new Jedis Client with updated values");        
        // Failures while rebuilding are logged by getConnectionPool and leave the field null.
        getConnectionPool();
    }

	

}
