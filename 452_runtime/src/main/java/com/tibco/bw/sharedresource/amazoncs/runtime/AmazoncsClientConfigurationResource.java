/*
 * Builds AWS SDK clients for KMS and S3 from a map of shared-resource properties. Typed getters
 * read raw values from that map, and the secret key and proxy password are decrypted when they
 * carry the encryption prefix. getClientConfiguration turns those values into an optional SDK
 * ClientConfiguration that both client factories share. Each factory picks a credentials provider
 * from the configured auth type while the thread's context class loader is temporarily replaced:
 * static keys, SAML, the default provider chain or container credentials, with the key and
 * container paths optionally swapped for cross-account session credentials. An SSL client resource
 * may be bound beforehand so that SAML requests use its socket factory.
 */
package com.tibco.bw.sharedresource.amazoncs.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.runtime.ContainerCredentialsManager;
import com.tibco.bw.sharedresource.amazons3.runtime.SAMLCredentialsManager;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class AmazoncsClientConfigurationResource {

	/**
	 * Raw configuration values keyed by property name. When this map is null, getString and getInt
	 * return null and getBoolean returns false instead of failing.
	 */
	private Map<String, ?> properties = null;
	private SharedResourceContext sharedResourceContext = null;
	/**
	 * Set by bindSSLClientResource and cleared by unbindSSLClientResource. Only the SAML path
	 * reads it, through getIdentityTrust, to get an SSL socket factory.
	 */
	private ResourceReference sslClientResource;

	SAMLCredentialsManager credManager;

	/**
	 * Keeps the given map and context as they are. Every later getter reads the map at call time,
	 * so later changes to the map show up in later calls.
	 */
	public AmazoncsClientConfigurationResource(Map<String, ?> props,
			SharedResourceContext context) {
		properties = props;
		sharedResourceContext = context;
	}

	public String getAccessKey() {
		return getString("accessKey");
	}

	/**
	 * The stored value is returned unchanged unless it carries the encryption prefix, in which
	 * case the decrypted characters are returned as a new String.
	 */
	public String getSecretKey() throws AXSecurityException {
		String key = getString("secretkey");

		if (ObfuscationEngine.hasEncryptionPrefix(key)) {
			return new String(ObfuscationEngine.decrypt(key));
		} else {
			return key;
		}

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
	 * Unlike getSecretKey, this checks for null first, so a missing proxy password comes back as
	 * null without a prefix test.
	 */
	public String getProxyPassword() throws AXSecurityException {

		String psswd = getString("proxyPassword");
		if (psswd != null
				&& ObfuscationEngine.hasEncryptionPrefix(psswd)) {
			return new String(ObfuscationEngine.decrypt(psswd));
		} else {
			return psswd;
		}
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
	 * The cast means a non-String value stored under the key throws ClassCastException rather than
	 * being converted.
	 */
	private String getString(String key) {

		if (properties == null) {

			return null;
		}
		return (String) properties.get(key);
	}

	/**
	 * Values must already be Integer objects; a stored String such as "30" fails the cast instead
	 * of being parsed.
	 */
	private Integer getInt(String key) {

		if (properties == null) {

			return null;
		}
		return (Integer) properties.get(key);
	}

	/**
	 * Returns true only for a stored Boolean that is true. For example, Boolean.TRUE gives true,
	 * while the String "true", a missing key or Boolean.FALSE all give false.
	 */
	private boolean getBoolean(String key) {

		if (properties == null) {

			return false;
		}
		Object o = properties.get(key);

		if (o instanceof Boolean && (Boolean) o) {
			return true;
		}
		return false;
	}

	public String getAuthType() {
		return getString("AuthType");
	}

	public String getRegion() {
		return getString("Region");
	}


/**
 * Returns a configured builder rather than a finished client, so the caller must build it. It
 * returns null for external temporary credentials, and the auth-type dispatch mirrors
 * getAmazonS3Client.
 */
public AWSKMSClientBuilder getAmazonKMSClient() throws AXSecurityException, AmazoncsPluginSRException {
    AWSCredentialsProvider credentialsProvider = null;
    
    // The caller's context class loader is saved, and this class's loader is installed while the
    // SDK objects are created. The finally block restores the saved loader on normal return, on
    // the early null return and on exceptions.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    AWSKMSClientBuilder awskmsClientBuilder;

    try {

        String authType = this.getAuthType();
        String region = this.getRegion();
        // getClientConfiguration yields null unless the client type is custom, so a default SDK
        // configuration takes its place here.
        ClientConfiguration clientConfiguration = this.getClientConfiguration();
        if (clientConfiguration == null) {
            clientConfiguration = new ClientConfiguration();
        }

        awskmsClientBuilder = null;
        boolean isUseCrossAccountAccess = this.getUseCrossAccountAccess();
        // A missing auth type is treated the same as explicit AWS credentials.
        if (authType == null || AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
            String accessKey = this.getAccessKey();
            String secretKey = this.getSecretKey();

            // With cross-account access the access and secret keys read above are not put into the
            // builder. The provider instead wraps the session credentials returned by
            // CrossAccountCredentialManager.
            if (isUseCrossAccountAccess) {
                sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
                    new String[]{"Cross Account Access - AWS Credentials"});
                    credentialsProvider = getCredentialsForCrossAccountAccess(clientConfiguration,region);

                    awskmsClientBuilder = AWSKMSClientBuilder.standard()
                            .withCredentials(credentialsProvider)
                            .withClientConfiguration(clientConfiguration)
                            .withRegion(region);
            } else {

                awskmsClientBuilder = AWSKMSClientBuilder.standard()
                        .withCredentials(new AWSStaticCredentialsProvider(new BasicAWSCredentials(accessKey, secretKey))) 
                        .withRegion(region)
                        .withClientConfiguration(clientConfiguration);
                        
            }
        } else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {        
            credentialsProvider = getAwsCredentialsViaSAML(clientConfiguration,region);
            awskmsClientBuilder = AWSKMSClientBuilder.standard()
            .withCredentials(credentialsProvider)
            .withRegion(region)
            .withClientConfiguration(clientConfiguration);
            
        } else if (AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral().equals(authType)) {
            // External temporary credentials are only logged and refused here, and the method
            // returns null. The finally block still restores the class loader.
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
                new String[]{"External temporary credentials option should be used with GetConnection activity of Common Services only. Please change authentication type."});
            return null;
        } else if (AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(authType)) {   
            sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
                new String[]{"Auth Type - Default Credentials Provider chain"});
    
            awskmsClientBuilder = AWSKMSClientBuilder.standard()
                    .withCredentials(new DefaultAWSCredentialsProviderChain())
                    .withRegion(region)
                    .withClientConfiguration(clientConfiguration);

        } else {
            // Any auth type value not matched above falls through to container credentials,
            // optionally replaced by cross-account session credentials.
            if (isUseCrossAccountAccess) {
                sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
                        new String[]{"Cross Account Access - Container Credentials"});
                    credentialsProvider = getCredentialsForCrossAccountAccess(clientConfiguration,region);
            
    
            }else {
    
                sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
                    new String[]{"Auth Type - Container Credentials"});
                // Container credentials are fetched once and wrapped in a static provider, so this
                // builder never refreshes them.
                credentialsProvider = new AWSStaticCredentialsProvider(ContainerCredentialsManager.getContainerCredentials(sharedResourceContext));
    
            }
            awskmsClientBuilder = AWSKMSClientBuilder.standard()
            .withCredentials(credentialsProvider)
            .withRegion(region)
            .withClientConfiguration(clientConfiguration);
        }
    } finally {
        Thread.currentThread().setContextClassLoader(loader);    
    }
   
    return awskmsClientBuilder;
}
	
	/**
	 * Builds the S3 client directly, with the same auth-type dispatch and class-loader swap as
	 * getAmazonKMSClient. It returns null for external temporary credentials.
	 */
	public AmazonS3Client getAmazonS3Client() throws AXSecurityException, AmazoncsPluginSRException {
		AWSCredentialsProvider credentialsProvider = null;
		AmazonS3Client amazonS3Client=null;
		
		//Getting the contextClassLoader
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try	{

			String authType = this.getAuthType();
		    String region = this.getRegion();
		    ClientConfiguration clientConfiguration = getClientConfiguration();
		    if(clientConfiguration == null)
		    {
		    	clientConfiguration = new ClientConfiguration();
		    }
			boolean isUseCrossAccountAccess = getUseCrossAccountAccess();
			if (authType == null || AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
				String accessKey = getAccessKey();
				String secretKey = getSecretKey();

				if (isUseCrossAccountAccess) {
					sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
						new String[]{"Cross Account Access - AWS Credentials"});
						credentialsProvider = getCredentialsForCrossAccountAccess(clientConfiguration,region);
						amazonS3Client=new AmazonS3Client(credentialsProvider, clientConfiguration);

				} else {
					sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
							new String[]{"AWS Credentials"});
					// The static-key path passes BasicAWSCredentials straight to the client
					// constructor instead of going through a provider.
					amazonS3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey),
						 clientConfiguration);				
				}
			} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {			
				credentialsProvider = getAwsCredentialsViaSAML(clientConfiguration,region);
				amazonS3Client=new AmazonS3Client(credentialsProvider, clientConfiguration);
			} else if (AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral().equals(authType)) {
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[]{"External temporary credentials option should be used with GetConnection activity of Common Services only. Please change authentication type."});
				return null;
			} else if (AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(authType)) {	
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
					new String[]{"Auth Type - Default Credentials Provider Chain"});
                
                amazonS3Client=new AmazonS3Client(new DefaultAWSCredentialsProviderChain(), clientConfiguration);

			} else {
				
				// This debug line is logged for every container-credentials call, including the
				// cross-account case that logs its own line next.
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
					new String[]{"Auth Type - Container Credentials"});

				if (isUseCrossAccountAccess) {
					sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
							new String[]{"Cross Account Access - Container Credentials"});
					credentialsProvider = getCredentialsForCrossAccountAccess(clientConfiguration,region);
				}else {

					credentialsProvider = new AWSStaticCredentialsProvider(ContainerCredentialsManager.getContainerCredentials(sharedResourceContext));

				}
				amazonS3Client=new AmazonS3Client(credentialsProvider, clientConfiguration);

			}
			
			// The region is applied only when it is non-null and non-empty; otherwise the client
			// keeps the SDK's default region handling.
			if(region !=null && !"".equals(region)) {
				amazonS3Client.withRegion(RegionUtils.getRegion(region));
			}
		} finally {
			//Setting the classloader back to the original.
            Thread.currentThread().setContextClassLoader(loader);

		}	
		return amazonS3Client;
	}
	
	/**
	 * Obtains temporary credentials from SAMLCredentialsManager, passing an SSL socket factory
	 * when an SSL client resource is bound and null otherwise. The result is wrapped as session
	 * credentials in a static provider.
	 */
	private AWSCredentialsProvider getAwsCredentialsViaSAML(ClientConfiguration clientConfiguration,String region) throws AmazoncsPluginSRException {
		try{
		
		sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[]{"Auth Type - SAML Authentication"});

		SSLSocketFactory sslSocketFactory = null;
		// getIdentityTrust is evaluated twice, once to test and once to use. Each call
		// dereferences the bound resource again.
		if (this.getIdentityTrust() != null) {
			sslSocketFactory = this.getIdentityTrust().getSSLContext().getSocketFactory();

		}
		Credentials cred = SAMLCredentialsManager.getCredentials(sharedResourceContext,sslSocketFactory,clientConfiguration);

		// The access key ID, secret key and session token from the token service response are all
		// required to form session credentials.
		BasicSessionCredentials awsCred	= new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(),
				cred.getSessionToken());
		return new AWSStaticCredentialsProvider(awsCred);
		}catch(Exception e){
			e.printStackTrace();
			throw new AmazoncsPluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR, new String[]{e.getLocalizedMessage()}));
		}
	}

	/**
	 * Returns null unless the client type equals the CUSTOM literal. Callers replace null with a
	 * default ClientConfiguration. Timeouts, gzip, retry count and request timeout are always
	 * applied in the custom case, and proxy settings only when useProxy is true.
	 */
	public ClientConfiguration getClientConfiguration() throws AXSecurityException{
		ClientConfiguration clientConfiguration = null;

		if (CLIENT_TYPE.CUSTOM.getLiteral().equals(getClientType())) {
			if (getUseProxy()) {

				// Each with call reads its property at this moment, so the proxy password is
				// decrypted here. An exception from decryption aborts the whole configuration.
				clientConfiguration = new ClientConfiguration().withClientExecutionTimeout(getClientExecutionTimeout())
						.withConnectionTimeout(getClientConnectionTimeout()).withGzip(getUseGzip())
						.withMaxErrorRetry(getMaxErrorRetry()).withPreemptiveBasicProxyAuth(getPremptiveBasicProxyAuth())
						.withProxyDomain(getProxyDomain()).withProxyHost(getProxyHost())
						.withProxyPassword(getProxyPassword()).withProxyPort(getProxyPort())
						.withProxyUsername(getProxyUserName()).withProxyWorkstation(getProxyWorkstation())
						.withNonProxyHosts(getNonProxyHosts()).withRequestTimeout(getRequestTimeout());

				// The configuration values are logged only when a logger exists and debug is
				// enabled, and the proxy password is left out of the logged arguments.
				if (sharedResourceContext.getSharedResourceLogger() != null
						&& sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
					sharedResourceContext.getSharedResourceLogger().debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_CLIENT_CONFIGURATION,
							new Object[] { clientConfiguration.getClientExecutionTimeout(),
									clientConfiguration.getConnectionTimeout(), clientConfiguration.getMaxErrorRetry(),
									clientConfiguration.getRequestTimeout(), clientConfiguration.getProxyDomain(),
									clientConfiguration.getProxyHost(), clientConfiguration.getProxyPort(),
									clientConfiguration.getProxyUsername(), clientConfiguration.getProxyWorkstation(),
									clientConfiguration.getNonProxyHosts()});
				}

			}

			else {

				// Without a proxy, only the timeout, gzip and retry settings are set, and the
				// debug message receives four arguments instead of ten.
				clientConfiguration = new ClientConfiguration().withClientExecutionTimeout(getClientExecutionTimeout())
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
	 * Casts the bound resource to SSLClientResource and returns its identity trust. It returns
	 * null when no SSL resource is bound.
	 */
	private IdentityTrust getIdentityTrust() {
		if (this.sslClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) this.sslClientResource.getResource();

			IdentityTrust identityTrust = sslClient.getIdentityTrust();

			return identityTrust;
		}
		return null;
	}

	/**
	 * Binding replaces any earlier reference. The SAML path reads it on its next call.
	 */
	public void bindSSLClientResource(ResourceReference sslClientResource) {
		this.sslClientResource = sslClientResource;

	}

	public void unbindSSLClientResource() {
		this.sslClientResource = null;
	}	
	public String getRoleARN() {
		return getString("roleARN");
	}	

	public String getRoleSessionName() {
		return getString("roleSessionName");
	}	
	
	/**
	 * Read through getBoolean, so only a stored Boolean true turns on cross-account access.
	 */
	private boolean getUseCrossAccountAccess() {
		return getBoolean("useCrossAccountAccess");
	}
	
	/**
	 * The Integer from getInt is unboxed into the int return type.
	 */
	public int getExpirationDuration() {
		return getInt("expirationDuration");
	}


	/**
	 * Used by both client factories when cross-account access is on. It asks
	 * CrossAccountCredentialManager for session credentials using the same client configuration
	 * and region as the client being built, and wraps the result in a static provider.
	 */
	private AWSCredentialsProvider getCredentialsForCrossAccountAccess(ClientConfiguration clientConfiguration,String region) throws AmazoncsPluginSRException {
		try{
		
		sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[]{"Auth Type - AWS Credentials with cross account access"});

		Credentials cred = CrossAccountCredentialManager.getCredentials(sharedResourceContext,clientConfiguration,region);

		BasicSessionCredentials awsCred	= new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(),
				cred.getSessionToken());
		return new AWSStaticCredentialsProvider(awsCred);
		}catch(Exception e){
			e.printStackTrace();
			throw new AmazoncsPluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR, new String[]{e.getLocalizedMessage()}));
		}
	}
	
	/**
	 * Like getCredentialsForCrossAccountAccessSR, but it forwards the caller-supplied
	 * CrossAccountCredentialsInput to CrossAccountCredentialManager. It returns the raw token
	 * service Credentials instead of a provider.
	 */
	public Credentials  getCredentialsForCrossAccountAccessInput(CrossAccountCredentialsInput creds) throws AmazoncsPluginSRException {
		try{
		
		sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[]{"Auth Type - AWS Credentials with cross account access"});
		// The null fallback is repeated here because this method may be called without going
		// through a client factory.
		ClientConfiguration clientConfiguration = this.getClientConfiguration();
		if(clientConfiguration == null) {
			clientConfiguration = new ClientConfiguration();
		}

		Credentials cred = CrossAccountCredentialManager.getCredentialsInput(sharedResourceContext,clientConfiguration,this.getRegion(),creds);

		return cred;	
		}catch(Exception e) {
			e.printStackTrace();
			throw new AmazoncsPluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR, new String[]{e.getLocalizedMessage()}));
		}
	}

	/**
	 * Returns the raw Credentials for cross-account access based only on this resource's own
	 * properties and region. Any failure is rethrown as AmazoncsPluginSRException, as in the other
	 * credential helpers.
	 */
	public Credentials getCredentialsForCrossAccountAccessSR() throws AmazoncsPluginSRException {
		try{
		
		sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[]{"Auth Type - AWS Credentials with cross account access"});
		ClientConfiguration clientConfiguration = this.getClientConfiguration();
		if(clientConfiguration == null) {
			clientConfiguration = new ClientConfiguration();
		}

		Credentials cred = CrossAccountCredentialManager.getCredentials(sharedResourceContext,clientConfiguration,this.getRegion());

		return cred;	
		}catch(Exception e) {
			e.printStackTrace();
			throw new AmazoncsPluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR, new String[]{e.getLocalizedMessage()}));
		}
	}
}
