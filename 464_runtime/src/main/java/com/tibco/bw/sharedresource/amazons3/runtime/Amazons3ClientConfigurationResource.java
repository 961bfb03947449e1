/*
 * Turns a shared resource's property map into a configured AWS S3 client and keeps that client for
 * reuse. Typed getters read the map, and the secret key and proxy password are decrypted when they
 * carry the encryption prefix. getClientConfiguration turns these values into timeout, retry and
 * proxy settings. getAmazonS3Client picks a credential source by auth type: static keys, a
 * cross-account role, SAML, the default provider chain, or container credentials. It builds a
 * client only when none is cached or the matching credential manager reports expiry, then applies
 * the configured region. An SSL client resource, bound and unbound from outside, supplies the
 * socket factory for the SAML path.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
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
     * Raw configuration values keyed by property name; with a null map getString and getInt return
     * null and getBoolean returns false.
     */
    private Map<String, ?> properties = null;
    private SharedResourceContext sharedResourceContext = null;
    /**
     * Set by bindSSLClientResource and cleared by unbindSSLClientResource; while it is null, SAML
     * requests are made with no custom socket factory.
     */
    private ResourceReference sslClientResource;
    SAMLCredentialsManager credManager;
    /**
     * Client cached across calls to getAmazonS3Client; it is replaced only when null or, on the
     * cross-account, SAML and container paths, when the matching manager reports the credentials
     * expired.
     */
    AmazonS3Client amazonS3Client = null;

    public Amazons3ClientConfigurationResource(Map<String, ?> props, SharedResourceContext context) {
        this.properties = props;
        this.sharedResourceContext = context;
    }

    public String getAccessKey() {
        return getString("accessKey");
    }

    /**
     * Returns the stored secret, or its decrypted form when it carries the encryption prefix; a
     * failed decryption surfaces as AXSecurityException.
     */
    public String getSecretKey() throws AXSecurityException {
        String key = getString("secretkey");
        if(ObfuscationEngine.hasEncryptionPrefix(key)) {
            return new String(ObfuscationEngine.decrypt(key));
        }
        return key;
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

    public String getProxyPassword() throws AXSecurityException {
        String psswd = getString("proxyPassword");
        // The null check keeps an absent password away from the prefix test; a plain value is
        // returned unchanged.
        if(psswd != null && ObfuscationEngine.hasEncryptionPrefix(psswd)) {
            return new String(ObfuscationEngine.decrypt(psswd));
        }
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
     * Casts without conversion, so a value of another type under the key raises ClassCastException
     * rather than yielding null.
     */
    private String getString(String key) {
        if (properties == null) {
            return null;
        }
        return (String) properties.get(key);
    }

    private Integer getInt(String key) {
        if (properties == null) {
            return null;
        }
        return (Integer) properties.get(key);
    }

    /**
     * Only a Boolean true counts: a missing key, a null map or a non-Boolean value such as the
     * string "true" all give false.
     */
    private boolean getBoolean(String key) {
        if (properties == null) {
            return false;
        }
        Object o = properties.get(key);
        if (o instanceof Boolean && ((Boolean) o).booleanValue()) {
            return true;
        }
        return false;
    }

    public String getAuthType() {
        return getString("AuthType");
    }

    /**
     * Returns the cached client, building or rebuilding it as the auth type requires, then applies
     * the region on every call. Worked case: with auth type null and no cross-account access, a
     * client is built once from the static key pair and then reused, because that path has no
     * expiry check.
     */
    public AmazonS3Client getAmazonS3Client() throws AXSecurityException, Amazons3PluginSRException {

        AWSCredentialsProvider credentialsProvider = null;
        boolean isAWSCredentialsWithoutCrossAccountAccess=false;
        // The caller's context class loader is saved and swapped for this class's loader while the
        // client is built; the finally block restores it even when building throws.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        try {
            {
                String authType = this.getAuthType();
                ClientConfiguration clientConfiguration = this.getClientConfiguration();
                if (clientConfiguration == null) {
                    clientConfiguration = new ClientConfiguration();
                }
                // A null auth type falls into this branch, so an unset property behaves like an
                // explicit AWS-credentials choice.
                if (authType == null || AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
                    this.sharedResourceContext.getSharedResourceLogger()
                    .debug(RuntimeMessageBundle.DEBUG, new String[] { "Auth Type - AWS Credentials" });
                    String accessKey = this.getAccessKey();
                    String secretKey = this.getSecretKey();
                    boolean isUseCrossAccountAccess = this.getUseCrossAccountAccess();
                    if (isUseCrossAccountAccess) {
                    	 this.sharedResourceContext.getSharedResourceLogger()
                         .debug(RuntimeMessageBundle.DEBUG, new String[] { "Cross Account Access - AWS Credentials" });
                    	// The null test comes first, so isExpired, which reads this context's
                    	// cache entry, is consulted only once a client exists.
                    	if (this.amazonS3Client == null || CrossAccountCredentialManager.isExpired(this.sharedResourceContext)) {
                            // Create new or renew a token
                        	credentialsProvider = getCredentialsForCrossAccountAccess(clientConfiguration);
                            amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
                  }
                    } else {
                    	// Marks the only case in which the endpoint override below may be applied.
                    	isAWSCredentialsWithoutCrossAccountAccess = true;
                    	if (amazonS3Client == null) {
                    		amazonS3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey), clientConfiguration);
                        }
                    }
                    
                } else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {
                                  	
                    // Rebuilds with fresh SAML session credentials when no client exists yet or
                    // the SAML manager reports the cached ones expired.
                    if (this.amazonS3Client == null || SAMLCredentialsManager.isExpired(this.sharedResourceContext)) {
                            // Create new or renew a token
                            credentialsProvider = getAwsCredentialsViaSAML();
                            amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
                    }
                
                } else if (AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(authType)) {
                	// The default chain resolves credentials itself, so the client is built once
                	// here and never rebuilt.
                	if (this.amazonS3Client == null) {
                		credentialsProvider = new DefaultAWSCredentialsProviderChain();
						amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
                		}
                	
                }				else {
                    // Any auth type not matched above is treated as container credentials; these
                    // are wrapped in a static provider, so expiry is checked on each call and the
                    // client is rebuilt with new ones.
                    this.sharedResourceContext.getSharedResourceLogger()
                    .debug(RuntimeMessageBundle.DEBUG, new String[] { "Auth Type - Container Credentials" });
                    if (this.amazonS3Client == null || ContainerCredentialsManager.isExpired(this.sharedResourceContext)) {
                        // Create new or renew a token
                        credentialsProvider = new AWSStaticCredentialsProvider(ContainerCredentialsManager.getContainerCredentials(this.sharedResourceContext));       
                        amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
                    } 
                    
               }
            }
        }finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
        // The region is trimmed and applied on every call, including when the cached client is
        // reused; a blank or whitespace-only region leaves the client's region untouched.
        String region = getRegion();
        if(region!=null)
        	region = region.trim();
           
        if(region!=null && region.length()>0){
        	amazonS3Client.setRegion(RegionUtils.getRegion(region));
        }
        
        /*
         * Use this to connect to Minio cloud storage.
         * In your startup run configuration add below line:
         * -Dcom.tibco.minio.endpoint=<minio endpoint>
         */
        if(isAWSCredentialsWithoutCrossAccountAccess && (region==null || "".equals(region))) {
	        // The endpoint override applies only to plain access-key credentials with no region
	        // configured, and only when the system property is set and non-empty; it is reapplied
	        // on each such call.
	        if(System.getProperty("com.tibco.minio.endpoint")!=null && System.getProperty("com.tibco.minio.endpoint").length() > 0){
	        	sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Using MINIO Endpoint : " + System.getProperty("com.tibco.minio.endpoint") });
	
	        	amazonS3Client.setEndpoint(System.getProperty("com.tibco.minio.endpoint"));
	        }
        } 
        return amazonS3Client;
    }

    /**
     * Gets session credentials from the SAML manager, passing the bound trust's socket factory
     * when one is present, and wraps the key id, secret and token in a static provider. Any
     * exception from these steps is rethrown as a client-create error carrying its localized
     * message.
     */
    private AWSCredentialsProvider getAwsCredentialsViaSAML() throws Amazons3PluginSRException {
        try {
        	this.sharedResourceContext.getSharedResourceLogger()
            .debug(RuntimeMessageBundle.DEBUG, new String[] { "Auth Type - SAML Authentication" });
            Credentials cred;
            BasicSessionCredentials awsCred;
            SSLSocketFactory sslSocketFactory = null;
            if (getIdentityTrust() != null) {
                sslSocketFactory = getIdentityTrust().getSSLContext().getSocketFactory();
            }
           
            // A new configuration is built here instead of taking the caller's, so it holds the
            // same settings in a separate object.
            cred = SAMLCredentialsManager.getCredentials(this.sharedResourceContext, sslSocketFactory, getClientConfiguration());
            awsCred = new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(), cred.getSessionToken());
            return new AWSStaticCredentialsProvider(awsCred);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Amazons3PluginSRException(new LocalizedMessage(
                    RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[] { e.getLocalizedMessage() }));
        }
    }
    

    /**
     * @return the client configuration
     */
    private ClientConfiguration getClientConfiguration() throws AXSecurityException {

        // Starts from SDK defaults; properties are copied in only when the client type equals the
        // CUSTOM literal, otherwise the defaults are returned as they are, so this never returns
        // null.
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        if (CLIENT_TYPE.CUSTOM.getLiteral().equals(getClientType())) {
            // With a proxy, host, port, credentials, domain and workstation are added to the
            // timeout, retry and gzip settings; without one only the latter are set.
            if (getUseProxy()) {
                clientConfiguration.withClientExecutionTimeout(getClientExecutionTimeout())
                        .withConnectionTimeout(getClientConnectionTimeout()).withGzip(getUseGzip())
                        .withMaxErrorRetry(getMaxErrorRetry())
                        .withPreemptiveBasicProxyAuth(getPremptiveBasicProxyAuth()).withProxyDomain(getProxyDomain())
                        .withProxyHost(getProxyHost()).withProxyPassword(getProxyPassword())
                        .withProxyPort(getProxyPort()).withProxyUsername(getProxyUserName())
                        .withProxyWorkstation(getProxyWorkstation()).withRequestTimeout(getRequestTimeout());
                // The argument array is built only when debug output would appear; the proxy
                // password is left out of the logged values.
                if (this.sharedResourceContext.getSharedResourceLogger() != null
                        && this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
                    this.sharedResourceContext.getSharedResourceLogger()
                            .debug(
                                    RuntimeMessageBundle.DEBUG_PLUGIN_CLIENT_CONFIGURATION,
                                    new Object[] { clientConfiguration.getClientExecutionTimeout(),
                                            clientConfiguration.getConnectionTimeout(),
                                            clientConfiguration.getMaxErrorRetry(),
                                            clientConfiguration.getRequestTimeout(),
                                            clientConfiguration.getProxyDomain(),
                                            clientConfiguration.getProxyHost(), clientConfiguration.getProxyPort(),
                                            clientConfiguration.getProxyUsername(),
                                            clientConfiguration.getProxyWorkstation() });
                }
            } else {
                clientConfiguration.withClientExecutionTimeout(getClientExecutionTimeout())
                        .withConnectionTimeout(getClientConnectionTimeout()).withGzip(getUseGzip())
                        .withMaxErrorRetry(getMaxErrorRetry()).withRequestTimeout(getRequestTimeout());
                if (this.sharedResourceContext.getSharedResourceLogger() != null
                        && this.sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
                    this.sharedResourceContext.getSharedResourceLogger()
                            .debug(
                                    RuntimeMessageBundle.DEBUG_PLUGIN_CLIENT_CONFIGURATION,
                                    new Object[] { clientConfiguration.getClientExecutionTimeout(),
                                            clientConfiguration.getConnectionTimeout(),
                                            clientConfiguration.getMaxErrorRetry(),
                                            clientConfiguration.getRequestTimeout() });
                }
            }
        }
        return clientConfiguration;
    }

    private IdentityTrust getIdentityTrust()  {
        // configured at runtime with bindSSLClientResource
        if (this.sslClientResource != null) {
            // The bound reference's resource is cast to SSLClientResource, so a reference holding
            // another type raises ClassCastException.
            SSLClientResource sslClient = (SSLClientResource) sslClientResource
                    .getResource();
            return sslClient.getIdentityTrust();
        }
        return null;
    }

    public void bindSSLClientResource(ResourceReference sslClientResource) {
        this.sslClientResource = sslClientResource;
    }

    public void unbindSSLClientResource() {
        this.sslClientResource = null;
    }

    private boolean getUseCrossAccountAccess() {
        return getBoolean("useCrossAccountAccess");
    }

    public String getRoleARN() {
        return getString("roleARN");
    }

    public String getRoleSessionName() {
        return getString("roleSessionName");
    }

    public int getExpirationDuration() {
        return getInt("expirationDuration");
    }
    
    public String getRegion() {
        return getString("region");
    }

    /**
     * Gets role credentials through the cross-account manager's cache, using the caller's client
     * configuration, and wraps them in a static provider; any exception becomes a client-create
     * error carrying the original localized message.
     */
    private AWSCredentialsProvider getCredentialsForCrossAccountAccess(ClientConfiguration clientConfiguration) throws Amazons3PluginSRException {

        try {
        	this.sharedResourceContext.getSharedResourceLogger()
            .debug(RuntimeMessageBundle.DEBUG, new String[] { "Auth Type - AWS Credentials with cross account access" });
            Credentials cred;
            BasicSessionCredentials awsCred;
            cred = CrossAccountCredentialManager.getCredentials(this.sharedResourceContext, clientConfiguration);
            awsCred = new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(), cred.getSessionToken());
            return new AWSStaticCredentialsProvider(awsCred);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Amazons3PluginSRException(new LocalizedMessage(
                    RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[] { e.getLocalizedMessage() }));
        }
    }
}
