/*
 * Tests a MongoDB shared-resource configuration from the designer. It builds a connection URL,
 * credentials and an optional SSL context from the configuration, then pings the server on a
 * worker thread. Every configured value first passes through resolveModuleProperty, which lets a
 * bound module property override the model value and decrypts prefixed values. run resolves the
 * SSL store files in the project, then calls getURL and then setCredentials. setCredentials fills
 * the credential and sslContext fields, which run passes to MongoDBUtils.ping. The outcome reaches
 * the caller only through the ConnectionBean: the success flag after a ping that returns normally,
 * otherwise the caught exception.
 */
package com.tibco.bw.sharedresource.mongodb.design.sections;

import com.mongodb.MongoCredential;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.mongodb.design.utils.MongoDBUtils;
import com.tibco.bw.sharedresource.mongodb.model.helper.URLHandler;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLStoreInfo;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLUtils;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;

/**
 * Meant to run once per ConnectionBean on its own thread; the credential and SSL fields start null
 * and are set at most once by setCredentials during run.
 */
class ConnectingMongoDB implements Runnable {
	private MongoDBConnectionSection mongoDBConnectionSection;
	/**
	 * Holds the username/password credential for the SHA, SHA256, CR and LDAP Plain types; it
	 * stays null for Kerberos, an unknown type or no type.
	 */
	private MongoCredential credential=null;
	/**
	 * Set only when the credential type is Kerberos; it is built from the username alone.
	 */
	private MongoCredential kerberosCredential=null;
    /**
     * Set only when SSL is on and the X509 credential flag resolves to true; it is taken from the
     * key store.
     */
    private MongoCredential x509Credential=null;
	private ConnectionBean bean;
	/**
	 * Built only when SSL is on; otherwise it stays null when handed to ping.
	 */
	private SSLContext sslContext;
	
	public ConnectingMongoDB(MongoDBConnectionSection mongoDBConnectionSection, ConnectionBean bean) {
		this.mongoDBConnectionSection = mongoDBConnectionSection;
		this.bean = bean;
	}
	
	/**
	 * Any failure, including a bad timeout number or a missing URL prefix, is stored in the bean
	 * instead of being thrown, so the polling dialog always sees an end state.
	 */
	public void run() {
		String url = "";
		try {
			MongoDBConnection mongoDBConnection = (MongoDBConnectionImpl) this.mongoDBConnectionSection
					.getNamedResource().getConfiguration();
		    // The SSL flag is read first because it decides whether store paths are looked up and
		    // whether getURL adds an SSL option.
		    boolean isSSL = Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isSSL()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__SSL.getName()));
		    IProject iProject = BWResourceUtil.getIFile(this.mongoDBConnectionSection.getNamedResource().eResource()).getProject();
			IResource keyStoreRelative = null;
			String keyStoreAbsPath = null;
			String keyStorePath = resolveModuleProperty(mongoDBConnection.getKeyStore(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE.getName());
			// A blank or unresolved path leaves the absolute path null. constructSSLStoreInfo then
			// falls back to the raw configured value, which covers stores kept outside the
			// project.
			if (isSSL && keyStorePath != null && !keyStorePath.trim().isEmpty()) {
				// findMember treats the path as relative to the project, so "certs/ks.jks" maps to
				// that file in the project's folder on disk.
				keyStoreRelative = iProject.findMember(keyStorePath);
				keyStoreAbsPath = (keyStoreRelative != null && keyStoreRelative.exists())? keyStoreRelative.getLocation().toOSString(): null;
			}
			
			IResource trustStoreRelative = null;	
			String trustStoreAbsPath = null;
			String trustStorePath = resolveModuleProperty(mongoDBConnection.getTrustStore(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE.getName());
			if (isSSL && trustStorePath != null && !trustStorePath.trim().isEmpty()) {
				trustStoreRelative = iProject.findMember(trustStorePath);
				trustStoreAbsPath = (trustStoreRelative != null && trustStoreRelative.exists())? trustStoreRelative.getLocation().toOSString(): null;
			}
		    
			
			String databaseName = resolveModuleProperty(mongoDBConnection.getDatabaseName(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME.getName());
			// The URL is built before credentials, so a malformed plain URL fails before any store
			// is opened or password decrypted.
			url = getURL(mongoDBConnection, isSSL);
			// Fills the credential and sslContext fields that the next line reads; ping must not
			// run before this call.
			setCredentials(mongoDBConnection, isSSL, keyStoreAbsPath, trustStoreAbsPath);		
			MongoDBUtils.ping(url, databaseName, credential, kerberosCredential, x509Credential,sslContext);
			// Reached only if ping returned without throwing.
			bean.setSuccess(true);
		} catch (UnknownHostException e) {
			bean.setException(e);
		} catch (Exception e) {
			bean.setException(e);
		}
	}
	

	/**
	 * Returns either the user's plain URL with SSL added, or a URL assembled from the host/port,
	 * timeout, pool and flag fields.
	 */
	private String getURL(MongoDBConnection mongoDBConnection, boolean isSSL)
			throws Exception {
		String url = "";
		
		boolean isPlain = Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isPlainURL()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__PLAIN_URL.getName()));
		if (isPlain) {
			url = resolveModuleProperty(mongoDBConnection.getConnectionURL(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECTION_URL.getName());

			// The option is joined with '&' to an existing query string, or starts a new one.
			if (isSSL)
				url = url.concat(url.contains("?") ? "&ssl=true" : (url.indexOf('/', url.indexOf("://") + 3) < 0 ? "/?ssl=true" : "?ssl=true"));
			
			String prefix1 = "mongodb://";
			String prefix2 = "mongodb+srv://";
			// The prefix check runs after SSL is appended, which does not change how the URL
			// starts.
			if (!(url.startsWith(prefix1) || url.startsWith(prefix2))) {
				throw new Exception(
						"ConnectionURL needs to start with mongodb:// or mongodb+srv://");
			}
		} else {
			
			String hostPort = resolveModuleProperty(mongoDBConnection.getHostPort(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__HOST_PORT.getName());
			// Each numeric field is parsed from its resolved string, so a module property holding
			// a non-number throws NumberFormatException, and run reports it.
			int connectTimeout = Integer.parseInt(resolveModuleProperty(String.valueOf(mongoDBConnection.getConnectTimeout()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__CONNECT_TIMEOUT.getName()));
			int socketTimeout = Integer.parseInt(resolveModuleProperty(String.valueOf(mongoDBConnection.getSocketTimeout()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__SOCKET_TIMEOUT.getName()));
			int serverSelectTimeout = Integer.parseInt(resolveModuleProperty(String.valueOf(mongoDBConnection.getServerSelectTimeout()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT.getName()));
			int maxWaitTime = Integer.parseInt(resolveModuleProperty(String.valueOf(mongoDBConnection.getMaxWaitTime()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_WAIT_TIME.getName()));
			int maxPoolSize = Integer.parseInt(resolveModuleProperty(String.valueOf(mongoDBConnection.getMaxPoolSize()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__MAX_POOL_SIZE.getName()));
			// Like the neighbouring fields, this is resolved through module properties.
			boolean isAllowInvalidHostname = Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isInvalidHostName()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__INVALID_HOST_NAME.getName()));
			boolean srvRecord = Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isSRVRecord()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__SRV_RECORD.getName()));
			url = URLHandler.constructConnectionURL(hostPort, connectTimeout,
					socketTimeout, serverSelectTimeout, maxPoolSize,
					maxWaitTime, isSSL, isAllowInvalidHostname, srvRecord);
		}
		return url;
	}

	/**
	 * Chooses the credential by a case-insensitive match on the credential type name. A null or
	 * unmatched type leaves every credential null, so ping runs unauthenticated. SSL setup runs
	 * afterwards no matter which type matched.
	 */
	private void setCredentials(MongoDBConnection mongoDBConnection,
			boolean isSSL, String keyStoreAbsPath, String trustStoreAbsPath) throws Exception {
	
		String databaseName = resolveModuleProperty(mongoDBConnection.getDatabaseName(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__DATABASE_NAME.getName());
		String authenticationDatabase = resolveModuleProperty(mongoDBConnection.getAuthenticationDatabase(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE.getName());
		// A non-empty authentication database replaces the database name as the credential's
		// source. For example, database "orders" with authentication database "admin"
		// authenticates against "admin".
		if(authenticationDatabase != null && !authenticationDatabase.isEmpty()){
			databaseName = authenticationDatabase;
		}		
		String credentialType = resolveModuleProperty(mongoDBConnection.getCredentialType(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__CREDENTIAL_TYPE.getName());
		
		boolean isShaCredential = credentialType!= null && credentialType
				.equalsIgnoreCase("SHA Credential");
		boolean isCrCredential = credentialType != null && credentialType
				.equalsIgnoreCase("CR Credential");
		boolean isKerberos = credentialType != null && credentialType
				.equalsIgnoreCase("Kerberos");
		boolean isSha256Credential = credentialType != null && credentialType
				.equalsIgnoreCase("SHA256 Credential");
		boolean isLDAPPlainCredential = credentialType!= null && credentialType
				.equalsIgnoreCase("LDAP Plain");
		
		
		if (isShaCredential) {
			String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
			String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
			// Values stored with the encryption prefix are decrypted before use; plain values pass
			// through unchanged.
			if(ObfuscationEngine.hasEncryptionPrefix(pwd)){
				pwd =  String.valueOf(ObfuscationEngine.decrypt(pwd));
			}
			credential = MongoCredential.createScramSha1Credential(
					userName, databaseName,
					(pwd != null ? pwd.toCharArray() : null));
		} else if (isCrCredential) {
			String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
			String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
			if(ObfuscationEngine.hasEncryptionPrefix(pwd)){
				pwd =  String.valueOf(ObfuscationEngine.decrypt(pwd));
			}
			credential = MongoCredential.createMongoCRCredential(userName,
					databaseName, (pwd != null ? pwd.toCharArray() : null));
		} else if (isKerberos) {
		    String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
			kerberosCredential = MongoCredential.createGSSAPICredential(userName);
		} else if(isSha256Credential) {
			String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
			String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
			if(ObfuscationEngine.hasEncryptionPrefix(pwd)){
				pwd =  String.valueOf(ObfuscationEngine.decrypt(pwd));
			}
			credential = MongoCredential.createScramSha256Credential(userName, databaseName, (pwd!=null ? pwd.toCharArray():null));
		}else if(isLDAPPlainCredential){
			String userName = resolveModuleProperty(mongoDBConnection.getUsername(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__USERNAME.getName());
			String pwd = resolveModuleProperty(mongoDBConnection.getPassword(), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__PASSWORD.getName());
			if(ObfuscationEngine.hasEncryptionPrefix(pwd)){
				pwd =  String.valueOf(ObfuscationEngine.decrypt(pwd));
			}
			// LDAP Plain always authenticates against "$external", overriding any database or
			// authentication database set above.
			databaseName = "$external";
			credential = MongoCredential.createPlainCredential(userName, databaseName,pwd!=null?pwd.toCharArray():null);
		}
		
		 if (isSSL) {
			 SSLStoreInfo sslInfo = constructSSLStoreInfo(mongoDBConnection, keyStoreAbsPath, trustStoreAbsPath);
			 // constructSSLStoreInfo returns a new object on every call, so this branch is taken
			 // whenever SSL is on.
			 if(sslInfo != null)
			 {
				 sslContext = SSLUtils.buildSSLContext(sslInfo);
				 if (Boolean.parseBoolean(resolveModuleProperty(String.valueOf(mongoDBConnection.isX509Credential()), mongoDBConnection, MongodbPackage.Literals.MONGO_DB_CONNECTION__X509_CREDENTIAL.getName())))
				 {
					 // The X509 credential reuses the key store and its decrypted password from
					 // the SSL store info.
					 x509Credential = SSLUtils.extractX509fromStore(sslInfo.getKeyStore(), sslInfo.getKeyStorePassword());
				 }
			 }
		 }
	}
	
    /**
     * Prefers the project-resolved absolute store paths and otherwise uses the configured paths as
     * resolved. Both store passwords go through the design-time encryptor's decrypt. A null
     * connection yields an empty store info.
     */
    private SSLStoreInfo constructSSLStoreInfo(MongoDBConnection mongoDBConnection, String keyStoreAbsPath, String trustStoreAbsPath) throws AXSecurityException
    {
    	SSLStoreInfo sslInfo = new SSLStoreInfo();
    	if (mongoDBConnection != null) {
    		if (keyStoreAbsPath != null) {
    			sslInfo.setKeyStore(keyStoreAbsPath);
    		}
    		else {
    			sslInfo.setKeyStore(resolveModuleProperty(mongoDBConnection.getKeyStore(),mongoDBConnection,MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE.getName()));
    		}
    		
    		if (trustStoreAbsPath != null) {
    			sslInfo.setTrustStore(trustStoreAbsPath);
    		}
    		else {
    			sslInfo.setTrustStore(resolveModuleProperty(mongoDBConnection.getTrustStore(), mongoDBConnection,MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE.getName()));
    		}
    		sslInfo.setKeyStorePassword(EncryptionService.INSTANCE.getEncryptor().decrypt(resolveModuleProperty(mongoDBConnection.getKeyStorePassword(),mongoDBConnection,MongodbPackage.Literals.MONGO_DB_CONNECTION__KEY_STORE_PASSWORD.getName())));
    		sslInfo.setTrustStorePassword(EncryptionService.INSTANCE.getEncryptor().decrypt(resolveModuleProperty(mongoDBConnection.getTrustStorePassword(),mongoDBConnection,MongodbPackage.Literals.MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD.getName())));
    	}
    	return sslInfo;
    	
    }
    
    /**
     * Returns the configured value unless a substitution binding's template equals the attribute
     * name; then it returns the module property value bound to it. If several bindings match, the
     * last one in the list wins. Any result with the encryption prefix is decrypted, and a null
     * result stays null.
     */
    public static String resolveModuleProperty(String orginalValue,MongoDBConnection mongoDBConnection,String propertyEAttributeName) throws AXSecurityException{	
			EList<SubstitutionBinding> substitutionBindings = mongoDBConnection.getSubstitutionBindings();
			String propertyValue = orginalValue;
			String templateName;
			// A module property bound to this attribute overrides the configured value
			for (SubstitutionBinding substitutionBinding : substitutionBindings) {
				String propName = substitutionBinding.getPropName();
				templateName = substitutionBinding.getTemplate();
				if(templateName.equals(propertyEAttributeName)){

				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(mongoDBConnection, propName);
				}
			}
			try{
				if (propertyValue != null && ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
					char[] property = ObfuscationEngine.decrypt(propertyValue);
					propertyValue = new String(property);
				}
			return propertyValue;
			}catch(AXSecurityException e){
				throw e;
			}
			
		}
}
