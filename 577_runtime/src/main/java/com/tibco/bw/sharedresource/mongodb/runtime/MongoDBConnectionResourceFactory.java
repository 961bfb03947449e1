/*
 * Builds the runtime MongoDB connection shared resource from its configuration map and hands it to
 * the platform through the shared-resource factory lifecycle. create reads the keystore and
 * truststore settings, builds a connection URL and an optional credential, wraps them with the
 * context in a MongoDBConnectionResource, and publishes it in a ResourceReferenceDescriptor inside
 * a ResourceDependencyHandler. update simply calls create again, while start, stop and delete only
 * write debug messages. The factory keeps no per-resource state, so each create call works only
 * from the context it receives.
 */
package com.tibco.bw.sharedresource.mongodb.runtime;

import com.mongodb.MongoCredential;
import com.tibco.bw.sharedresource.mongodb.model.helper.MongoDBConstants;
import com.tibco.bw.sharedresource.mongodb.model.helper.URLHandler;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLStoreInfo;
import com.tibco.bw.sharedresource.mongodb.runtime.connection.MongoDBConnectionInfo;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MongoDBConnectionResourceFactory implements SharedResourceFactory {

	 String RESOURCE_QNAME = "{http://ns.tibco.com/bw/sharedresource/mongodb}MongoDBConnection";

	@Override
	public String getName() {
		return "ManagedServiceFactory for MongoDB ResourceManager";
	}

	/**
	 * Publishes the resource under the ".name" configuration entry and the MongoDB connection
	 * type, attaching the whole configuration map. It registers the MongoDBConnectionResource
	 * class name as the business interface, which is the name consumers of the reference see.
	 */
	private ResourceReferenceDescriptor buildResourceReference(Map<String, ?> properties,
			MongoDBConnectionResource resource) throws ResourceException {
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) properties.get(".name"))
				.withType(MongoDBConstants.MONGODBCONNECTION_QNAME.toString()).
				withResource(resource)
				.withConfiguration(properties)
				.withBusinessInterface(MongoDBConnectionResource.class.getName()).build();

	return reference;
		
	}

	/**
	 * The order matters only in that every value is read before the resource is built, so a bad
	 * setting fails before any reference exists. Any exception, including NullPointerException or
	 * ClassCastException from a missing or mistyped map entry, is wrapped in a
	 * MongoDBPluginSRException that carries the resource name.
	 */
	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		try {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
					new Object[] { context.getSharedResourceName() });
			SSLStoreInfo sslInfo = constructSSLStoreInfo(context.getSharedResourceConfiguration(), context);
			MongoDBConnectionResource resource = new MongoDBConnectionResource(
			getMongConnectionInfo(context.getSharedResourceConfiguration(), context),
					context.getSharedResourceName(), context, sslInfo);
			ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration(),
					resource);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (com.tibco.bw.sharedresource.runtime.exception.ResourceException e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new MongoDBPluginSRException(message, e);
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { context.getSharedResourceName() });
			throw new MongoDBPluginSRException(message, e);
		}
	}

	/**
	 * This method, like start and stop, builds its debug message only when debug logging is on and
	 * changes no state.
	 */
	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME.toString() });

		}
	}

	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME.toString() });

		}

	}

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME.toString() });

		}

	} 

	/**
	 * A changed configuration produces a brand-new resource and handler through create. Nothing
	 * from the earlier instance is reused or closed here.
	 */
	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
					new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME.toString() });

		}
		return this.create(context);
	} 


	    /**
	     * Combines the URL from getURL with the credential from getCredential. The credential is
	     * null when CredentialType matches none of the known types, and the connection info is
	     * then built without one.
	     */
	    private MongoDBConnectionInfo getMongConnectionInfo(Map<String, ?> toSet, SharedResourceContext srContext) throws Exception
	    {
	        
	        
	            // The unboxing cast needs "SSL" to be present as a Boolean: a missing entry throws
	            // NullPointerException, which create then wraps.
	            boolean isSSL = (boolean)toSet.get("SSL");
	            String databaseName = (String)toSet.get("DatabaseName");
	            srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_URL,
						new Object[] { "DatabaseName -> " + databaseName });

	            String url = getURL(toSet, isSSL, srContext);
	            MongoCredential credential = getCredential(toSet, srContext, databaseName, null, isSSL);
	            MongoDBConnectionInfo connectionInfo = new MongoDBConnectionInfo(url, databaseName, credential, null);
	            
	            return connectionInfo;
	        
	    }
	    
	    /**
	     * Public and called by create before the connection info is built. Each password is first
	     * passed to the context for decryption. A result that still carries the encryption prefix
	     * is then decrypted again into plain text.
	     */
	    public SSLStoreInfo constructSSLStoreInfo(Map<String, ?> toSet, SharedResourceContext srContext) throws AXSecurityException
		{
			
			// Store paths are passed through unchanged and may be null. No file is opened here.
			String keyStore = (String)toSet.get("KeyStore");
			String keyStorePassword = (String)toSet.get("KeyStorePassword");
			keyStorePassword = srContext.getDecryptedPasswordValue(keyStorePassword);
			if(keyStorePassword != null && ObfuscationEngine.hasEncryptionPrefix(keyStorePassword)) {
				char[] decryptedPassword = ObfuscationEngine.decrypt(keyStorePassword);
				keyStorePassword = new String(decryptedPassword);
			}
			String trustStore = (String)toSet.get("TrustStore");
			String trsutStorePassword = (String)toSet.get("TrustStorePassword");
			trsutStorePassword = srContext.getDecryptedPasswordValue(trsutStorePassword);
			if(trsutStorePassword != null && ObfuscationEngine.hasEncryptionPrefix(trsutStorePassword)) {
				char[] decryptedPassword = ObfuscationEngine.decrypt(trsutStorePassword);
				trsutStorePassword = new String(decryptedPassword);
			}
			// Both flags must be present as Booleans. As in getMongConnectionInfo, a missing entry
			// ends creation with a wrapped NullPointerException.
			boolean isX509Credential = (boolean)toSet.get("X509Credential");
			boolean isSSL = (boolean)toSet.get("SSL");
			
			SSLStoreInfo sslInfo = new SSLStoreInfo(keyStore, keyStorePassword, trustStore, trsutStorePassword,
					isX509Credential, isSSL);
			return sslInfo;
		}

	    /**
	     * Picks one of two sources for the URL. With "PlainURL" true, the user's "ConnectionURL"
	     * is used as written. Otherwise it is assembled from host, timeout and pool settings.
	     * "InvalidHostName" is read in both cases but used only by the assembled form.
	     */
	    private String getURL(Map<String, ?> toSet, boolean isSSL, SharedResourceContext srContext) throws Exception
	    {
	        String url = "";
	        
	            boolean isPlain = (boolean)toSet.get("PlainURL");
	            boolean isAllowInvalidHostname = (boolean)toSet.get("InvalidHostName");
	            if(isPlain){
	            	url = (String)toSet.get("ConnectionURL");
	            	String prefix = "mongodb://";
	            	String prefix2 = "mongodb+srv://";
	                if (!(url.startsWith(prefix) || url.startsWith(prefix2))){
	                	throw new Exception("ConnectionURL needs to start with mongodb:// or mongodb+srv://");
	                }
	            }else{
	            // Each numeric setting is unboxed from an Integer, so every one of these keys must
	            // be present. The SSL flag passed in comes from the "SSL" entry read by the
	            // caller.
	            String hostPort = (String)toSet.get("HostPort");
	            int connectTimeout = (Integer)toSet.get("ConnectTimeout");
	            int socketTimeout = (Integer)toSet.get("SocketTimeout");
	            int serverSelectTimeout = (Integer)toSet.get("ServerSelectTimeout");
	            int maxWaitTime = (Integer)toSet.get("MaxWaitTime");
	            int maxPoolSize = (Integer)toSet.get("MaxPoolSize"); 
	            boolean srvRecord = (boolean)toSet.get("SRVRecord"); 
	            url = URLHandler.constructConnectionURL(hostPort, connectTimeout, socketTimeout,serverSelectTimeout,
	            		maxPoolSize,maxWaitTime,isSSL,isAllowInvalidHostname, srvRecord);
	            }
	            // The URL is written to the debug log with any user name and password (the text
	            // between "://" and the last "@" before the path) masked.
	            srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_URL,
						new Object[] { "URL -> " + url.replaceFirst("^([^/]*://)[^/]*@", "$1****@") });
	            return url;
	        
	    }
	    
	    /**
	     * Returns a list holding at most one credential, because the branches exclude one another.
	     * It covers only the "CR Credential", "SHA Credential" and "Kerberos" types. Any other or
	     * null type gives an empty list.
	     */
	    private List<MongoCredential> getCredentials(Map<String, ?> toSet, SharedResourceContext srContext, String databaseName,
				SSLStoreInfo sslInfo, boolean isSSL) throws MongoDBPluginSRException, AXSecurityException
		{
			List<MongoCredential> credentials = new LinkedList<MongoCredential>();
			String credentialType = (String)toSet.get("CredentialType");
			if (credentialType != null && credentialType.equalsIgnoreCase("CR Credential")) {
				String userName = (String)toSet.get("Username");
				String pwd = srContext.getDecryptedPasswordValue((String)toSet.get("Password"));
				String authenticationDatabase = (String)toSet.get("AuthenticationDatabase");
				if(authenticationDatabase != null && !authenticationDatabase.isEmpty()) {
					databaseName = authenticationDatabase;
				}
				
				pwd = srContext.getDecryptedPasswordValue(pwd);
				if(pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
					char[] decryptedPassword = ObfuscationEngine.decrypt(pwd);
					pwd = new String(decryptedPassword);
				}

				MongoCredential credential = MongoCredential.createMongoCRCredential(userName, databaseName,
						pwd != null ? pwd.toCharArray() : null);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "Mongo-CR Credential UserName -> " + userName });
				credentials.add(credential);
			
			}else if (credentialType != null && credentialType.equalsIgnoreCase("SHA Credential")) {
				String userName = (String)toSet.get("Username");
				String pwd = srContext.getDecryptedPasswordValue((String)toSet.get("Password"));
				String authenticationDatabase = (String)toSet.get("AuthenticationDatabase");
				if(authenticationDatabase != null && !authenticationDatabase.isEmpty()) {
					databaseName = authenticationDatabase;
				}
				
				pwd = srContext.getDecryptedPasswordValue(pwd);
				if(pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
					char[] decryptedPassword = ObfuscationEngine.decrypt(pwd);
					pwd = new String(decryptedPassword);
				}
				
				MongoCredential credential = MongoCredential.createScramSha1Credential(userName, databaseName,
						pwd != null ? pwd.toCharArray() : null);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "SCRAM-SHA1 Credential UserName -> " + userName });
				credentials.add(credential);
			
			}else if (credentialType != null && credentialType.equalsIgnoreCase("Kerberos")) {
				String userName = (String)toSet.get("Username");
				
				MongoCredential kerberosCredential = MongoCredential.createGSSAPICredential(userName);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "Kerberos UserName -> " + userName });
				credentials.add(kerberosCredential);
			
			}
			return credentials;
		}
	    

		/**
		 * Maps "CredentialType" to one MongoCredential, matching type names case-insensitively.
		 * Any unknown or null type returns null. The sslInfo and isSSL parameters do not affect
		 * the result.
		 */
		private MongoCredential getCredential(Map<String, ?> toSet, SharedResourceContext srContext, String databaseName,
				SSLStoreInfo sslInfo, boolean isSSL) throws MongoDBPluginSRException, AXSecurityException
		{
			MongoCredential credential = null;
			String credentialType = (String)toSet.get("CredentialType");
			// For example, "cr credential" also matches, because equalsIgnoreCase is used.
			if (credentialType != null && credentialType.equalsIgnoreCase("CR Credential")) {
				String userName = (String)toSet.get("Username");
				String pwd = srContext.getDecryptedPasswordValue((String)toSet.get("Password"));
				String authenticationDatabase = (String)toSet.get("AuthenticationDatabase");
				// An empty or missing AuthenticationDatabase keeps the caller's DatabaseName. For
				// example, DatabaseName "sales" with AuthenticationDatabase "admin" authenticates
				// against "admin". Only this local copy changes, so the caller's database name is
				// untouched.
				if(authenticationDatabase != null && !authenticationDatabase.isEmpty()) {
					databaseName = authenticationDatabase;
				}
				
				// The password goes through the context's decryption a second time, and is then
				// decrypted once more if it still carries the encryption prefix.
				pwd = srContext.getDecryptedPasswordValue(pwd);
				if(pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
					char[] decryptedPassword = ObfuscationEngine.decrypt(pwd);
					pwd = new String(decryptedPassword);
				}

				// A null password is passed on as a null char array, not an empty one.
				credential = MongoCredential.createMongoCRCredential(userName, databaseName,
						pwd != null ? pwd.toCharArray() : null);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "Mongo-CR Credential UserName -> " + userName });
			
			}else if (credentialType != null && credentialType.equalsIgnoreCase("SHA Credential")) {
				String userName = (String)toSet.get("Username");
				String pwd = srContext.getDecryptedPasswordValue((String)toSet.get("Password"));
				String authenticationDatabase = (String)toSet.get("AuthenticationDatabase");
				if(authenticationDatabase != null && !authenticationDatabase.isEmpty()) {
					databaseName = authenticationDatabase;
				}
				pwd = srContext.getDecryptedPasswordValue(pwd);
				if(pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
					char[] decryptedPassword = ObfuscationEngine.decrypt(pwd);
					pwd = new String(decryptedPassword);
				}
				
				credential = MongoCredential.createScramSha1Credential(userName, databaseName,
						pwd != null ? pwd.toCharArray() : null);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "SCRAM-SHA1 Credential UserName -> " + userName });
			
			}else if (credentialType != null && credentialType.equalsIgnoreCase("Kerberos")) {
				// Kerberos uses only the user name. Password and authentication database are
				// ignored.
				String userName = (String)toSet.get("Username");
				
				credential = MongoCredential.createGSSAPICredential(userName);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "Kerberos UserName -> " + userName });
			
			}else if (credentialType != null && credentialType.equalsIgnoreCase("SHA256 Credential")) {
				String userName = (String)toSet.get("Username");
				String pwd = srContext.getDecryptedPasswordValue((String)toSet.get("Password"));
				String authenticationDatabase = (String)toSet.get("AuthenticationDatabase");
				if(authenticationDatabase != null && !authenticationDatabase.isEmpty()) {
					databaseName = authenticationDatabase;
				}
				pwd = srContext.getDecryptedPasswordValue(pwd);
				if(pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
					char[] decryptedPassword = ObfuscationEngine.decrypt(pwd);
					pwd = new String(decryptedPassword);
				}
				
				// Same handling as the SCRAM-SHA1 branch, differing only in the mechanism created.
				credential = MongoCredential.createScramSha256Credential(userName, databaseName,
						pwd != null ? pwd.toCharArray() : null);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "SCRAM-SHA256 Credential UserName -> " + userName });
				
			}else if (credentialType != null && credentialType.equalsIgnoreCase("LDAP PLAIN")) {
				String userName = (String)toSet.get("Username");
				String pwd = srContext.getDecryptedPasswordValue((String)toSet.get("Password"));
				// LDAP PLAIN always authenticates against "$external", so both DatabaseName and
				// AuthenticationDatabase are ignored here.
				databaseName = "$external";
				
				pwd = srContext.getDecryptedPasswordValue(pwd);
				if(pwd != null && ObfuscationEngine.hasEncryptionPrefix(pwd)) {
					char[] decryptedPassword = ObfuscationEngine.decrypt(pwd);
					pwd = new String(decryptedPassword);
				}

				credential = MongoCredential.createPlainCredential(userName, databaseName,
						pwd != null ? pwd.toCharArray() : null);
				srContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,
						new Object[] { "LDAP PLAIN Credential UserName -> " + userName });
			
			}
			// Null here leads getMongConnectionInfo to build connection info without a credential.
			return credential;
		}


}
