/*
 * Caches temporary role credentials per shared resource context and asks the security token
 * service for new ones when none are cached or the cached ones are near expiry. getCredentials
 * checks the static map, and on a miss or on expiry calls the assume-role helper, stamps the login
 * time and stores the result. isExpired compares that stamp with the configured duration minus a
 * safety margin. Both public methods are synchronized on the class, so reads and replacements of
 * the map do not interleave.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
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
	 * One entry per context, overwritten on renewal; no code here removes entries.
	 */
	private static Map<SharedResourceContext, TemporaryCredential> credentialsMap = new HashMap<SharedResourceContext, TemporaryCredential>();

	public static synchronized Credentials getCredentials(SharedResourceContext con, ClientConfiguration clientConfiguration) throws Exception {
		// containsKey is tested first, so isExpired, which reads the entry without a null check,
		// runs only for contexts already cached.
		if (credentialsMap.containsKey(con) && !isExpired(con)) {
			con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
					new String[] { "Found un-expired AWS credentials in cache.." });
			return credentialsMap.get(con).getCredentials();
		}
		TemporaryCredential temporaryCredential = new TemporaryCredential();
		temporaryCredential.setCredentials(getCredentialsForCrossAccountAccess(con, clientConfiguration));
		// The time is taken after the token service replies, so the expiry window counts from when
		// the credentials were received.
		temporaryCredential.setLastLoginTime(System.currentTimeMillis());
		credentialsMap.put(con, temporaryCredential);

		con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG,
				new String[] { "Creating aws credentials and updating cache.." });
		return credentialsMap.get(con).getCredentials();
	}

	public static synchronized boolean isExpired(SharedResourceContext context) {
		// Window in minutes: the configured duration, or 60 when it is zero or negative, reduced
		// by the margin (2, or the system property) only if the result stays positive. Example: 60
		// with margin 2 gives 58, so entries 3,480,000 ms old or older are expired; duration 2
		// with margin 2 stays 2.
		int tokenExpirationDuration = Integer.parseInt(context.getSharedResourceConfiguration().get("expirationDuration").toString());
		int minBeforeExpiry = 2;
		if(System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry")!=null && System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry").length() > 0){
			minBeforeExpiry = Integer.parseInt(System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry"));
		}
		
		tokenExpirationDuration = tokenExpirationDuration > 0 ? tokenExpirationDuration : 60 ;
		if(tokenExpirationDuration-minBeforeExpiry > 0){
			tokenExpirationDuration = tokenExpirationDuration - minBeforeExpiry;
		}
		if (System.currentTimeMillis() - credentialsMap.get(context).getLastLoginTime() >=  tokenExpirationDuration * 60 * 1000) {
			return true;
		}
		return false;
	}
	
	 /**
	  * Signs an assume-role call with the resource's own key and secret, decrypting the secret
	  * when it is prefixed. The role ARN and session name must be non-blank, an external id is
	  * sent only when non-empty, and a positive duration is sent in seconds, so 60 becomes 3600;
	  * otherwise no duration is sent.
	  */
	 private static Credentials getCredentialsForCrossAccountAccess(SharedResourceContext context, ClientConfiguration clientConfiguration)
	 throws Amazons3PluginSRException {
		// initialize from configured accessKey+secret
	    String accessKey = (String)context.getSharedResourceConfiguration().get("accessKey");
	    String secretKey = (String)context.getSharedResourceConfiguration().get("secretkey");
        try {
            // A secret that fails to decrypt is reported as a client-create error.
            if(ObfuscationEngine.hasEncryptionPrefix(secretKey)) {
                secretKey = new String(ObfuscationEngine.decrypt(secretKey));
            }
        } catch(AXSecurityException e) {
            throw new Amazons3PluginSRException(new LocalizedMessage(
                    RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[] { "Unable to decrypt the secret key: " + e.getMessage() }));
        }
        // The caller's configuration also governs the token request; the finally block shuts this
        // client down after its single use, whether the call succeeds or fails.
        AWSSecurityTokenService stsClient = new AWSSecurityTokenServiceClient(new BasicAWSCredentials(accessKey,secretKey), clientConfiguration);
        try {
 		/*
 		 * By default sts client with global STS endpoint. If you wish to use regional endpoint instead of global
 		 * endpoint set java system property: com.tibco.aws.useregionalendpoint=true for the run configuration.
 		 */
 		if(System.getProperty("com.tibco.aws.useregionalendpoint")!=null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))){
 			// falls back to global when no region is configured
 			String regionName = (String)context.getSharedResourceConfiguration().get("region");
 			// A regional endpoint, built from the region name, is used only when the property
 			// parses as true and a non-blank region is configured.
 			if(regionName!=null && regionName.trim().length()>0){
 					        stsClient.setRegion(RegionUtils.getRegion(regionName));
 							stsClient.setEndpoint("sts." + regionName + ".amazonaws.com");
 							context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] { "Using region specific sts endpoint - sts." + regionName + ".amazonaws.com" });
 			}
 			else
 			{
 				context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] { "Using global sts endpoint" });
 			}
 		}else
 			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] { "Using global sts endpoint" });
 			
        // configured within shared resource configuration
        String roleARN  = (String)context.getSharedResourceConfiguration().get("roleARN");
		// These checks run inside the try, so a missing ARN or session name still reaches the
		// finally block that shuts the client down.
		if (roleARN == null || roleARN.trim().length() == 0)
			throw new Amazons3PluginSRException(new LocalizedMessage(
                    RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[] { "Please provide RoleARN" }));
        String roleSessionName  = (String)context.getSharedResourceConfiguration().get("roleSessionName");
		if (roleSessionName== null || roleSessionName.trim().length() == 0)
			throw new Amazons3PluginSRException(new LocalizedMessage(
                    RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR, new String[] { "Please provide role session name" }));
		
		// optional property, may be empty
		String externalId = (String)context.getSharedResourceConfiguration().get("externalId");
		AssumeRoleRequest assumeRequest = new AssumeRoleRequest();
		assumeRequest.withRoleArn(roleARN);
		assumeRequest.withRoleSessionName(roleSessionName);
		if(externalId!=null && externalId.length() > 0) {
			assumeRequest.withExternalId(externalId);
		}
		int expiration = Integer.parseInt(context.getSharedResourceConfiguration().get("expirationDuration").toString());
		// value is configured in minutes, converted here into seconds
		if(expiration > 0)
			assumeRequest.withDurationSeconds(expiration*60);
        AssumeRoleResult assumeResult = stsClient.assumeRole(assumeRequest);
        return assumeResult.getCredentials();
        } finally {
            stsClient.shutdown();
        }
	 }

}
