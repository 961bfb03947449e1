/*
 * Reads the settings of an Amazon S3 shared resource from a property map and builds a cached
 * AmazonS3Client from them. The constructor copies the credential values into fields once and
 * decrypts the secret key and session token if they carry an encryption prefix. The other getters
 * read the map on every call. getAmazonS3Client picks a credentials provider from the auth type
 * and rebuilds the client only when none exists or a credential manager reports expiry. The
 * amazonS3Client and s3builder fields hold that cache between calls, and
 * createAWSClientforhotUpdate clears both before forcing a rebuild.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class Amazons3ClientConfigurationResource {

	/**
	 * Map of configured values. When it is null, every string and Integer getter returns null and
	 * every boolean getter returns false.
	 */
	private Map<String, ?> properties = null;
	private SharedResourceContext sharedResourceContext = null;
	private ResourceReference sslClientResource;
	SAMLCredentialsManager credManager; 

	/**
	 * Client cached between calls to getAmazonS3Client. Setting it to null, together with
	 * s3builder, makes the next call build a new one.
	 */
	AmazonS3Client amazonS3Client = null;
	
	AmazonS3ClientBuilder s3builder = null;

	/**
	 * Credential fields are filled once by the constructor. The setters change them, but a client
	 * that is already cached keeps its old credentials until it is rebuilt.
	 */
	String accessKey;
	String secretKey;
	String sessionToken;
	String roleARN;
	String customEndpoint;
	boolean isCrossAccount;

	/**
	 * Public constructor.
	 * 
	 * @param props
	 *            Properties associated with this shared resource.
	 * @param context
	 *            The shared resource context.
	 */
	public Amazons3ClientConfigurationResource(Map<String, ?> props, SharedResourceContext context) {
		this.properties = props;
		this.sharedResourceContext = context;
		accessKey = getString("accessKey");
		roleARN = getString("roleARN");
		// The map is read under the key "secretkey" with a lower-case k. Lookups are
		// case-sensitive, so a value stored under "secretKey" would not be found.
		secretKey = getString("secretkey");
		sessionToken = getString("sessionToken");
		customEndpoint = getString("customEndpoint");
		// getBoolean returns false when the key is absent or the value is not a Boolean.
		isCrossAccount = getBoolean("useCrossAccountAccess");
		// Only values that carry the engine's encryption prefix are decrypted, and other values
		// are kept as given. If decrypting the secret key throws, the stack trace is printed, both
		// fields keep their raw map values, and the session token step is skipped.
		try {
			if (secretKey != null && ObfuscationEngine.hasEncryptionPrefix(secretKey)) {
				secretKey = new String(ObfuscationEngine.decrypt(secretKey));
			}
			if (sessionToken != null && ObfuscationEngine.hasEncryptionPrefix(sessionToken)) {
				sessionToken = new String(ObfuscationEngine.decrypt(sessionToken));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setRoleARN(String roleARN) {
		this.roleARN = roleARN;
	}

	public String getSecretKey() throws AXSecurityException {
		return secretKey;
	}

	public String getCustomEndpoint() {
		return customEndpoint;
	}

	public void setCustomEndpoint(String customEndpoint) {
		this.customEndpoint = customEndpoint;
	}

	public String getsessionToken() throws AXSecurityException {

		return sessionToken;
	}

	public Integer getClientExecutionTimeout() {

		return getInt("clientExecutionTimeout");
	}

	public Integer getClientConnectionTimeout() {

		return getInt("clientConnectionTimeout");
	}

	public Integer getMaxErrorRetry() {

		return getInt("maxErrorRetry");
	}

	public String getNonProxyHosts() {
		return getString("nonProxyHosts");
	}

	public boolean getPremptiveBasicProxyAuth() {
		return getBoolean("preemptiveBasicProxyAuth");
	}

	public String getProxyDomain() {
		return getString("proxyDomain");
	}

	public String getProxyHost() {
		return getString("proxyHost");
	}

	public String getProxyUserName() {
		return getString("proxyUsername");
	}

	/**
	 * Unlike the secret key, the proxy password is decrypted each time it is requested, because it
	 * is not held in a field.
	 */
	public String getProxyPassword() throws AXSecurityException {
		String psswd = getString("proxyPassword");
		if (psswd != null && ObfuscationEngine.hasEncryptionPrefix(psswd))
			return new String(ObfuscationEngine.decrypt(psswd));
		else
			return psswd;
	}

	public int getProxyPort() {

		return getInt("proxyPort");
	}

	public String getProxyWorkstation() {

		return getString("proxyWorkstation");
	}

	public int getRequestTimeout() {

		return getInt("requestTimeout");
	}

	public String getClientType() {

		return getString("clientType");
	}

	public boolean getUseGzip() {
		return getBoolean("useGzip");
	}

	public boolean getUseProxy() {
		return getBoolean("useProxy");
	}

	/**
	 * The cast means a value of any other type stored under the key raises ClassCastException.
	 */
	private String getString(String key) {
		if (properties == null)
			return null;
		return (String) properties.get(key);
	}

	private Integer getInt(String key) {
		if (properties == null)
			return null;
		return (Integer) properties.get(key);
	}

	/**
	 * Only a Boolean value of true yields true, so a String such as "true" still gives false.
	 */
	private boolean getBoolean(String key) {

		if (properties == null)
			return false;
		Object o = properties.get(key);
		if (o instanceof Boolean) {
			if ((Boolean) o)
				return true;
			else
				return false;
		} else
			return false;
	}

	public String getAuthType() {
		return getString("authType");
	}

	/**
	 * Chooses a credentials provider from authType, which defaults to AWS credentials when null,
	 * and returns the cached client unless it has to be built or replaced. Exceptions from
	 * decrypting the proxy password or from the SAML or cross-account managers propagate to the
	 * caller.
	 */
	public AmazonS3Client getAmazonS3Client() throws AXSecurityException, Amazons3PluginSRException {
		AWSCredentialsProvider o = null;
		// The thread's context class loader is switched to this class's loader while credentials
		// and configuration are resolved. The finally block restores the caller's loader even when
		// an exception is thrown, and the build step after it runs under the caller's loader
		// again.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		// Set to true whenever fresh credentials were fetched, which forces the cached client to
		// be replaced below.
		boolean expired = false;		
		String endpoint = getCustomEndpoint();
		String region = getRegion();
		boolean pathStyle  = getUsepathStyleAccess();
		ClientConfiguration clientConfiguration;
		try {
			String authType = getAuthType();
			clientConfiguration = getClientConfiguration();
			if (clientConfiguration == null) {
				clientConfiguration = new ClientConfiguration();
			}
			if (authType == null || AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
						new String[] {"Auth Type - AWS Credentials"});

				boolean isUseCrossAccountAccess = getUseCrossAccountAccess();
				if (isUseCrossAccountAccess) { 
					// With cross-account access, credentials are fetched again only when there is
					// no client yet or the cross-account manager reports that the previous ones
					// have expired.
					if( amazonS3Client == null || CrossAccountCredentialManager.isExpired(sharedResourceContext) ) {
						sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
								new String[] {"Cross Account Access - AWS Credentials"});
						o = getCredentialsForCrossAccountAccess(clientConfiguration, false);
						expired = true;
					}					 
				} else {
					// Static keys are wrapped only for the first client, with no expiry check. The
					// client then stays cached until a hot update clears it.
					if (amazonS3Client == null) {
						AWSCredentials creds = null;
						// A non-empty session token selects temporary session credentials. A null
						// or empty token falls back to a plain key pair built from accessKey and
						// secretKey.
						if (sessionToken != null && !sessionToken.isEmpty()) {
							// Temporary identity.
							sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
									new String[] {"AWS Credentials : Temporary Session Credentials"});
							creds = new BasicSessionCredentials(accessKey, secretKey, sessionToken);
						} else {
							sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
									new String[] {"AWS Credentials : Static IAM Credentials"});
							// permanent identity
							creds = new BasicAWSCredentials(accessKey, secretKey);
						}
						o = new AWSStaticCredentialsProvider(creds);
					}
				}
			} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {
				if( amazonS3Client == null || SAMLCredentialsManager.isExpired(sharedResourceContext)) {
					o = getAwsCredentialsViaSAML();
					expired = true;
				}
				
			} else if (AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(authType)) {
				// The default provider chain is handed over once. Because expired is set, the
				// client is built on this first call, and later calls reuse it.
				if( amazonS3Client == null ) {
					o = new DefaultAWSCredentialsProviderChain();
					expired = true;
				}							
			} else { // container credentials
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
						new String[] { "Auth Type - Container Credentials" });
				boolean isUseCrossAccountAccess= getUseCrossAccountAccess();
				if(! isUseCrossAccountAccess ){
					// Container credentials without cross-account access are fetched from
					// ContainerCredentialsManager and wrapped as static credentials, again only
					// when there is no client or they have expired.
					if( amazonS3Client == null || ContainerCredentialsManager.isExpired(sharedResourceContext)) {
						o = new AWSStaticCredentialsProvider(ContainerCredentialsManager.getContainerCredentials(sharedResourceContext));
						expired = true;
					}
				}else{				
					if( amazonS3Client == null || ContainerCredentialsManager.isExpired(sharedResourceContext)) {
						//assume cross account access
						sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
								new String[] { "Assume Role / Cross Account Access - Container Credentials" });
						// Passing true makes the cross-account manager take the container
						// credentials as its source, instead of the static keys.
						o = getCredentialsForCrossAccountAccess(clientConfiguration, true);
						expired = true;
					}

				}
			}
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}

		// Because && binds tighter than ||, a client is built when both the builder and the client
		// are null, or when expired is true. For example, a second call with static keys finds
		// both set and expired false, so the cached client is returned unchanged.
		if (s3builder == null && amazonS3Client == null || expired) {
			if (expired) {
				amazonS3Client = null;
				s3builder = null;
			}
			// The builder receives a new ClientConfiguration from getClientConfiguration, not the
			// instance created above. That earlier instance is only passed to the cross-account
			// manager.
			s3builder = AmazonS3ClientBuilder.standard().withCredentials(o)
					.withClientConfiguration(getClientConfiguration());
			// A non-empty custom endpoint takes precedence, and the region is then used only as
			// its signing region. withRegion is called only when no endpoint is set, since the SDK
			// builder does not accept both.
			if (endpoint != null && !endpoint.isEmpty()) {
				sharedResourceContext.getSharedResourceLogger().info(RuntimeMessageBundle.DEBUG,
						new String[] { "Creating Amazon S3 Client builder with endpoint configuration :" + endpoint });
				s3builder.withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(endpoint, region));
			}else if(region != null && ! region.isEmpty() ){

				s3builder.withRegion(region);
			}
			if(pathStyle){
				sharedResourceContext.getSharedResourceLogger().info(RuntimeMessageBundle.DEBUG,
						new String[] { "Enabling Path Style Access" });
				s3builder.enablePathStyleAccess();
			}
			// build() returns the AmazonS3 interface type, so the cast is needed to store the
			// result in the AmazonS3Client field.
			this.amazonS3Client = (AmazonS3Client)s3builder.build();	
		}

		return amazonS3Client;
	}

	/**
	 * Gets temporary credentials from SAMLCredentialsManager and wraps them as session
	 * credentials. Any failure is printed and rethrown as Amazons3PluginSRException carrying the
	 * cause's message.
	 */
	private AWSCredentialsProvider getAwsCredentialsViaSAML() throws Amazons3PluginSRException {
		try {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
					new String[] { "Auth Type - SAML Authentication" });
			
			SSLSocketFactory sslSocketFactory = null;				
			// Without a bound SSL client resource, getIdentityTrust returns null, and a null
			// socket factory is passed to the manager.
			if (getIdentityTrust() != null) {
				sslSocketFactory = getIdentityTrust().getSSLContext().getSocketFactory();
			}	
			
			Credentials cred = SAMLCredentialsManager.getCredentials(sharedResourceContext, sslSocketFactory,getClientConfiguration());

			BasicSessionCredentials awsCred = new BasicSessionCredentials(cred.getAccessKeyId(),
					cred.getSecretAccessKey(), cred.getSessionToken());

			return new AWSStaticCredentialsProvider(awsCred);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR,
					new String[] { e.getLocalizedMessage() }));
		}
	}

	/**
	 * Reads its keys from the context's shared resource configuration rather than from the
	 * properties field. An empty key id yields a ProfileCredentialsProvider. A key id with an
	 * empty secret throws, and that exception is caught below and wrapped again with the
	 * client-create message.
	 */
	private AWSCredentialsProvider getAwsCredentialsProvider() throws Amazons3PluginSRException {

		sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[] { "Auth Type - AWS Credentials" });
		String keyId = (String) this.sharedResourceContext.getSharedResourceConfiguration().get("accessKey");
		String keySecret = (String) this.sharedResourceContext.getSharedResourceConfiguration().get("secretkey");
		AWSCredentials credentials = null;
		try {
			if (ObfuscationEngine.hasEncryptionPrefix(keySecret)) {
				keySecret = new String(ObfuscationEngine.decrypt(keySecret));
			}
			if (keyId != null && !keyId.isEmpty()) {
				if (keySecret != null && !keySecret.isEmpty()) {
					credentials = new BasicAWSCredentials(keyId, keySecret);
					return new AWSStaticCredentialsProvider(credentials);
				} else {
					throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR));
				}
			} else {
				return new ProfileCredentialsProvider();
			}
		} catch (Exception e) {
			throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR,
					new String[] { e.getLocalizedMessage() }));
		}
	}

	/**
	 * Every call builds a new ClientConfiguration. Timeouts, retries and gzip are applied only
	 * when clientType equals the CUSTOM literal, and proxy settings only when useProxy is also
	 * true. Any other client type returns SDK defaults.
	 */
	private ClientConfiguration getClientConfiguration() throws AXSecurityException {

		ClientConfiguration clientConfiguration = new ClientConfiguration();
		if (CLIENT_TYPE.CUSTOM.getLiteral().equals(getClientType())) {
			if (getUseProxy()) {
				clientConfiguration.withClientExecutionTimeout(getClientExecutionTimeout())
						.withConnectionTimeout(getClientConnectionTimeout()).withGzip(getUseGzip())
						.withMaxErrorRetry(getMaxErrorRetry())
						.withPreemptiveBasicProxyAuth(getPremptiveBasicProxyAuth()).withProxyDomain(getProxyDomain())
						.withProxyHost(getProxyHost()).withProxyPassword(getProxyPassword())
						.withProxyPort(getProxyPort()).withProxyUsername(getProxyUserName())
						.withProxyWorkstation(getProxyWorkstation()).withRequestTimeout(getRequestTimeout());

				// The logger is checked for null and debug level before building the argument
				// array, so nothing is logged otherwise.
				if (sharedResourceContext.getSharedResourceLogger() != null
						&& sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
					sharedResourceContext.getSharedResourceLogger().debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_CLIENT_CONFIGURATION,
							new Object[] { clientConfiguration.getClientExecutionTimeout(),
									clientConfiguration.getConnectionTimeout(), clientConfiguration.getMaxErrorRetry(),
									clientConfiguration.getRequestTimeout(), clientConfiguration.getProxyDomain(),
									clientConfiguration.getProxyHost(), clientConfiguration.getProxyPort(),
									clientConfiguration.getProxyUsername(), clientConfiguration.getProxyWorkstation() });
				}
			} else {
				clientConfiguration.withClientExecutionTimeout(getClientExecutionTimeout())
						.withConnectionTimeout(getClientConnectionTimeout()).withGzip(getUseGzip())
						.withMaxErrorRetry(getMaxErrorRetry()).withRequestTimeout(getRequestTimeout());
				if (sharedResourceContext.getSharedResourceLogger() != null
						&& sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
					sharedResourceContext.getSharedResourceLogger().debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_CLIENT_CONFIGURATION,
							new Object[] { clientConfiguration.getClientExecutionTimeout(),
									clientConfiguration.getConnectionTimeout(), clientConfiguration.getMaxErrorRetry(),
									clientConfiguration.getRequestTimeout() });
				}
			}
		}

		return clientConfiguration;
	}

	/**
	 * Returns the identity trust of the bound SSL client resource, or null when none is bound. The
	 * bound resource is expected to be an SSLClientResource, otherwise the cast fails.
	 */
	private IdentityTrust getIdentityTrust() {
		IdentityTrust identityTrust = null;
		if (sslClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) sslClientResource.getResource();
			return sslClient.getIdentityTrust();
		}
		return identityTrust;
	}

	/**
	 * The bound reference is consulted only by the SAML path, when it builds its socket factory.
	 */
	public void bindSSLClientResource(ResourceReference ref) {
		sslClientResource = ref;
	}

	public void unbindSSLClientResource() {
		sslClientResource = null;
	}

	public boolean getUseCrossAccountAccess() {
		return isCrossAccount;
	}

	/**
	 * Changes the branch taken on the next getAmazonS3Client call. A cached client built from
	 * static keys is not replaced by this alone.
	 */
	public void setUseCrossAccountAccess( boolean isCrossAccount) {
		this.isCrossAccount = isCrossAccount;
		

	}

	private boolean getUsepathStyleAccess() {
		return getBoolean("usePathStyleAccess");
	}
	public String getRoleARN() {
		return roleARN;
	}

	public String getRoleSessionName() {
		return getString("roleSessionName");
	}

	public int getExpirationDuration() {
		return getInt("expirationDuration");
	}

	public String getRegion(){
		return getString("region");
	}
	/**
	 * Asks CrossAccountCredentialManager for role credentials, using isContainerCreds to choose
	 * the source of the base credentials. The result is wrapped as static session credentials, and
	 * failures are wrapped like the SAML path's.
	 */
	private AWSCredentialsProvider getCredentialsForCrossAccountAccess(ClientConfiguration clientConfiguration, boolean isContainerCreds)
			throws Amazons3PluginSRException {

		try {
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
					new String[] { "Auth Type - AWS Credentials/Container Credentials with cross account access" });		

			Credentials cred = CrossAccountCredentialManager.getCredentials(sharedResourceContext, clientConfiguration,isContainerCreds);

			BasicSessionCredentials awsCred = new BasicSessionCredentials(cred.getAccessKeyId(),
					cred.getSecretAccessKey(), cred.getSessionToken());

			return new AWSStaticCredentialsProvider(awsCred);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR,
					new String[] { e.getLocalizedMessage() }));
		}

	}

	/**
	 * Clears the cached client and builder so that getAmazonS3Client has to rebuild them. It also
	 * sets the hotUpdate flag, which is static on CrossAccountCredentialManager and therefore
	 * shared by all instances. Errors are logged instead of thrown, so after a failure the client
	 * field may stay null until the next successful call.
	 */
	public void createAWSClientforhotUpdate() {
		sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[] { "Hotupdate is invoked... Destroying existing S3 client and recereating a new S3 client" });
		amazonS3Client = null;		
		s3builder = null;  
		CrossAccountCredentialManager.hotUpdate = true;
		try {
			getAmazonS3Client();
		} catch (AXSecurityException e) {
			this.sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR,
					new String[] { "Error occured while recreating the S3 client. Reason: " + e.getMessage() });

		} catch (Amazons3PluginSRException e) {
			this.sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR,
					new String[] { "Error occured while recreating the S3 client. Reason: " + e.getMessage() });
		}
	}

}
