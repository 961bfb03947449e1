/*
 * Caches temporary credentials obtained by assuming an IAM role through STS, with one entry per
 * shared resource context. getCredentials returns a cached entry unless isExpired says it is near
 * the end of its lifetime or the hotUpdate flag is set. Otherwise it calls
 * getCredentialsForCrossAccountAccess, which builds a short-lived STS client, assumes the
 * configured role and shuts the client down. Both public methods are synchronized on the class, so
 * lookups, refreshes and expiry checks on the shared static map do not interleave.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.ContainerCredentialsProvider;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.securitytoken.AWSSecurityTokenService;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleResult;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.HashMap;
import java.util.Map;

public class CrossAccountCredentialManager {

    /**
     * Map for storing credentials.
     */
	 private static Map<SharedResourceContext, TemporaryCredential> credentialsMap = new HashMap<SharedResourceContext, TemporaryCredential>();
	 /**
	  * Setting this makes the next getCredentials call refresh, whichever context that call is
	  * for. That call clears the flag, so one request causes one refresh.
	  */
	 public static boolean hotUpdate = false;
    
    
    /**
     * Returns cached STS credentials, creating new ones when none are cached,
     * the cached ones are expired or a hot update was requested.
     */
	public static synchronized Credentials getCredentials(SharedResourceContext con, ClientConfiguration clientConfiguration, boolean isContainerCreds) throws Exception {
    
        Credentials credentials = null;
        TemporaryCredential temporaryCredential = null;
        // containsKey is checked first because isExpired reads the map entry without a null check,
        // so it may only run for contexts that are already cached.
        if (credentialsMap.containsKey(con) && !CrossAccountCredentialManager.isExpired(con) && !hotUpdate) {
			
        	con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Found un-expired AWS credentials in cache.."});
        	return credentialsMap.get(con).getCredentials();
        	       	
        } else {
           
                if(hotUpdate){
            	con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Hotupate is invoked...Trying to recreate credentials with cross account access"});
            	hotUpdate = false;
                }
			temporaryCredential = new TemporaryCredential();
            credentials =getCredentialsForCrossAccountAccess(con, clientConfiguration, isContainerCreds);
            temporaryCredential.setCredentials(credentials);
            // The timestamp is taken after the STS call returns, so the expiry window counts from
            // when the credentials arrived, not from when they were requested.
            temporaryCredential.setLastLoginTime(System.currentTimeMillis());
            credentialsMap.put(con, temporaryCredential);
			con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Creating aws temporary credentials and updating cache.."});
            return credentialsMap.get(con).getCredentials();
            
        }
        
        
    }
    
    /**
     * Method for checking credentials expiration.
     */
    public static synchronized boolean isExpired(SharedResourceContext context) {
		//setting custom expirationDuration if exist
		 int tokenExpirationDuration= Integer.parseInt(context.getSharedResourceConfiguration().get("expirationDuration").toString());
		 // Safety margin in minutes, which a system property can override. A property value that
		 // is not an integer throws NumberFormatException.
		 int minBeforeExpiry=2;
		 if(System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry")!=null&&System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry").length()>0){
			 minBeforeExpiry=Integer.parseInt(System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry"));
		 }

		// A duration of zero or less falls back to 60 minutes, and the margin is subtracted only
		// if the result stays above zero. For example, 60 and 2 give 58 minutes, so entries older
		// than 3,480,000 ms are expired, while 1 and 2 leave 1 minute.
		tokenExpirationDuration = (tokenExpirationDuration > 0)? tokenExpirationDuration: 60;
		if((tokenExpirationDuration - minBeforeExpiry)>0) {
			tokenExpirationDuration = tokenExpirationDuration - minBeforeExpiry;
		}
		
        if (((System.currentTimeMillis() - credentialsMap.get(context).getLastLoginTime()) >= (tokenExpirationDuration * 60 * 1000))) {
            return true;
        } else {
            return false;
        }
    }
    
    
   
    	/**
		 * Assumes the configured role through STS and returns its temporary credentials.
		 * @throws Amazons3PluginSRException if the role ARN or role session name is missing
		 */
		private static Credentials getCredentialsForCrossAccountAccess(SharedResourceContext context,
				ClientConfiguration clientConfiguration,boolean isContainerCreds) throws Amazons3PluginSRException {
			/*
			 * Now let's try to use our credentials to assume a role in another AWS
			 * account.
			 */
			
			AWSSecurityTokenService stsClient = null; 
			
			
			// Without container credentials, the caller identity comes from keys in the shared
			// resource configuration, and secretKey and sessionToken may be stored encrypted.
			if(!isContainerCreds){
			String accessKey = (String) context.getSharedResourceConfiguration().get("accessKey");
			String secretKey = (String) context.getSharedResourceConfiguration().get("secretkey");
			String sessionToken = (String) context.getSharedResourceConfiguration().get("sessionToken");
			
			// Decrypting the secret key and session token if encrypted
			try {
				// Only values with the encryption prefix are decrypted and plain values pass
				// through unchanged. A decryption failure is rethrown as a plugin exception.
				if(secretKey!=null && ObfuscationEngine.hasEncryptionPrefix(secretKey)){
					secretKey=new String(ObfuscationEngine.decrypt(secretKey));
				}
				
				if(sessionToken!=null && ObfuscationEngine.hasEncryptionPrefix(sessionToken)){
					sessionToken=new String(ObfuscationEngine.decrypt(sessionToken));
				}
			} catch (AXSecurityException e) {
				throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[]{"Unable to decrypt the secret key or session token: " + e.getMessage()}));
			}
			
			// Creating the client here so that role can be assumed using specified IAM user's static or session credentials
			
			
					
					if(sessionToken!=null && sessionToken.length()>0){
						// A non-empty session token means the configured keys are temporary
						// themselves, so they must be sent together with the token.
						context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Assuming Role using AWS Temporary Session Credentials"});
						stsClient = new AWSSecurityTokenServiceClient(new BasicSessionCredentials(accessKey,secretKey,sessionToken),clientConfiguration);
					}
					else{
						context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Assuming Role using AWS Static IAM Credentials"});
						stsClient = new AWSSecurityTokenServiceClient(new BasicAWSCredentials(accessKey,secretKey),clientConfiguration);
					}
			}
			else {
			// The configured keys are ignored here, and the container credentials provider
			// supplies the caller identity.
			stsClient = new AWSSecurityTokenServiceClient(new ContainerCredentialsProvider(),clientConfiguration);
			}
			
					// The try starts as soon as the client exists, so the finally shuts it down on
					// every path, including the missing-role exceptions and assumeRole failures.
					try {
					// A regional endpoint is used only when this property parses as true and a
					// non-blank region is configured. For region us-west-2 the endpoint becomes
					// sts.us-west-2.amazonaws.com.
					if(System.getProperty("com.tibco.aws.useregionalendpoint")!=null&&Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))) {
					 	String regionName =(String) context.getSharedResourceConfiguration().get("region");
					 
					 if(regionName!= null && regionName.trim().length()>0 ) {
					 stsClient.setRegion(RegionUtils.getRegion(regionName)); 
					 stsClient.setEndpoint("sts." + regionName + ".amazonaws.com");
					 context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Using region specific sts endpoint - " + "sts." + regionName + ".amazonaws.com"});
					 
					 }
					 else {
					 context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Using global sts endpoint"});
					 }
					}
					 else {
					 context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,new String[]{"Using global sts endpoint"});
					 }
					
					String roleARN = (String) context.getSharedResourceConfiguration().get("roleARN");
					if(roleARN == null || roleARN.trim().length() == 0) {
						throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[]{"Please provide RoleARN"}));
					}
					String roleSessionName = (String) context.getSharedResourceConfiguration().get("roleSessionName");
					
					if(roleSessionName == null || roleSessionName.trim().length() == 0) {
						throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[]{"Please provide role session name"}));
					}
					String externalId = (String) context.getSharedResourceConfiguration().get("externalId");
					AssumeRoleRequest assumeRequest = new AssumeRoleRequest();
					assumeRequest.withRoleArn(roleARN);
					assumeRequest.withRoleSessionName(roleSessionName);
					if(externalId != null && externalId.length()>0) {
						assumeRequest.withExternalId(externalId);
					}
					// isExpired uses this same minutes value, and here it becomes the requested
					// session length in seconds, so 60 gives 3600. A value of zero or less leaves
					// the duration unset.
					int expiration =Integer.parseInt(context.getSharedResourceConfiguration().get("expirationDuration").toString());
					if(expiration > 0) {
						assumeRequest.withDurationSeconds(expiration * 60);
					}
			   
					// Only the credentials are returned, and the caller times their expiry from
					// its own timestamp instead of the expiration the service reports.
					AssumeRoleResult assumeResult = stsClient.assumeRole(assumeRequest);
					return assumeResult.getCredentials();
					} finally {
						stsClient.shutdown();
					}
					
					
		}
}
