/*
 * Obtains temporary AWS credentials by assuming an IAM role through STS. The STS client signs in
 * with either an access key pair from the shared resource configuration or container credentials.
 * getCredentials serves a per-context cache and calls the private assume-role helper only when
 * nothing is cached or isExpired finds the entry too old. getCredentialsInput skips the cache and
 * takes the role details from a CrossAccountCredentialsInput. Both helpers build a one-shot STS
 * client, optionally point it at a regional endpoint, and shut it down after the single call.
 */
package com.tibco.bw.sharedresource.amazoncs.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.ContainerCredentialsProvider;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleResult;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazons3.runtime.TemporaryCredential;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.HashMap;
import java.util.Map;

public class CrossAccountCredentialManager {

	/**
	 * Cache keyed by the shared resource context; each entry pairs the STS credentials with the
	 * wall-clock milliseconds at which they were fetched, which isExpired compares against.
	 */
	private static Map<SharedResourceContext, TemporaryCredential> credentialsMap = new HashMap<>();

	/**
	 * Returns AWS temporary credentials object.
	 * This method caches the credentials and is re-usable. 
	 * If token expired it internally refreshes token and re-caches.
	 */
	public static synchronized Credentials getCredentials(SharedResourceContext con, ClientConfiguration clientConfiguration, String region) throws Exception {
		con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Get credentials for Cross Account Access"});
		// containsKey must be checked first because isExpired reads the cached entry without a
		// null check; a miss and an expired entry both fall through to a fresh AssumeRole that
		// replaces the old entry.
		if (credentialsMap.containsKey(con) && !isExpired(con)) {
			con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Found un-expired AWS credentials in cache.."});
			return credentialsMap.get(con).getCredentials();
		} else {
			TemporaryCredential temporaryCredential = new TemporaryCredential();
			temporaryCredential.setCredentials(getCredentialsForCrossAccountAccess(con, clientConfiguration, region));
			// The login time is taken after the STS call returns, so the expiry window counts from
			// receipt of the credentials.
			temporaryCredential.setLastLoginTime(System.currentTimeMillis());
			credentialsMap.put(con, temporaryCredential);
			con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Creating aws credentials and updating cache.."});
			return credentialsMap.get(con).getCredentials();
		}
	}
	
	/**
	 * Unlike getCredentials this neither reads nor fills the cache, so every call makes a new STS
	 * AssumeRole request.
	 */
	public static Credentials getCredentialsInput(SharedResourceContext con, ClientConfiguration clientConfiguration, String region, CrossAccountCredentialsInput creds) throws Exception {
		con.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Get credentials for Cross Account Access"});
			return getCredentialsForCrossAccountAccessInput(con, clientConfiguration, region,creds);
		
	}

	/**
	 * Precondition: the context must already have a cached entry, since the entry is read without
	 * a check. The configured duration is in minutes.
	 */
	public static boolean isExpired(SharedResourceContext context) {
		int tokenExpirationDuration = Integer.parseInt(context.getSharedResourceConfiguration().get("expirationDuration").toString());
		//minus X mins of the actual duration
		int minBeforeExpiry = 2;
		// The system property can replace the two-minute safety margin; an empty value keeps the
		// default, and a non-numeric one throws NumberFormatException.
		if(System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry")!=null && System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry").length()>0)
			minBeforeExpiry = Integer.parseInt(System.getProperty("com.tibco.bw.awssqs.minbeforeexpiry"));
		// A zero or negative configured duration means no DurationSeconds is sent to STS, which
		// then issues a one-hour session, so 60 minutes is assumed here to match.
		tokenExpirationDuration=tokenExpirationDuration>0?tokenExpirationDuration:60;
		// The margin is subtracted only when something positive is left: 60 with margin 2 gives 58
		// minutes, but 1 with margin 2 stays 1.
		if((tokenExpirationDuration - minBeforeExpiry) >0)
			tokenExpirationDuration = tokenExpirationDuration - minBeforeExpiry;
		// Example: 58 minutes is 3,480,000 ms, so the entry counts as expired once that many
		// milliseconds have passed since the last login time.
		if (System.currentTimeMillis() - credentialsMap.get(context).getLastLoginTime() >= (tokenExpirationDuration) * 60 * 1000) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Role ARN, session name, external ID and duration all come from the shared resource
	 * configuration; AuthType decides how the STS call itself is authenticated.
	 */
	private static Credentials getCredentialsForCrossAccountAccess(SharedResourceContext context, ClientConfiguration clientConfiguration, String region) throws AmazoncsPluginSRException {
		AWSSecurityTokenServiceClient stsClient = null;
		String authType = (String) context.getSharedResourceConfiguration().get("AuthType");
		if(authType.equals(AuthTypeEnum.AWS_CREDENTIALS.getLiteral())) {
			String accessKey = (String) context.getSharedResourceConfiguration().get("accessKey");
			String secretKey = (String) context.getSharedResourceConfiguration().get("secretkey");
			
			try {
                 // A secret without the encryption prefix is used as read. A decrypt failure is
                 // reported as an error.
                 if(ObfuscationEngine.hasEncryptionPrefix(secretKey))
                   secretKey = new String(ObfuscationEngine.decrypt(secretKey));
			} catch (AXSecurityException e) {
				throw new AmazoncsPluginSRException(new LocalizedMessage(
						RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR,
						new String[] { "Unable to decrypt secret key: " + e.getMessage()}));
			}
			BasicAWSCredentials creds = new BasicAWSCredentials(accessKey, secretKey);
			stsClient = new AWSSecurityTokenServiceClient(creds, clientConfiguration);
		} else if (authType.equals(AuthTypeEnum.CONTAINER_CREDENTIALS.getLiteral())){
			stsClient = new AWSSecurityTokenServiceClient(new  ContainerCredentialsProvider(), clientConfiguration);
		}
		// Boolean.valueOf accepts "true" in any letter case; any other value keeps the global STS
		// endpoint. With region us-east-1 the host becomes sts.us-east-1.amazonaws.com.
		if(System.getProperty("com.tibco.aws.useregionalendpoint")!=null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))){
			stsClient.setRegion(RegionUtils.getRegion(region)); 
			stsClient.setEndpoint("sts."+region+".amazonaws.com");
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Using region specific sts endpoint - sts."+region+".amazonaws.com"});
		}else{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Using global sts endpoint"});
		}
		String roleARN = null;
		roleARN = (String) context.getSharedResourceConfiguration().get("roleARN");
		// ARN and session name are rejected when null or only whitespace, whereas the external ID
		// is sent whenever it is non-empty.
		if(roleARN!=null && roleARN.trim().length() != 0) {
			String roleSessionName = (String) context.getSharedResourceConfiguration().get("roleSessionName");
			if(roleSessionName!=null && roleSessionName.trim().length() != 0) {
				String externalId = (String) context.getSharedResourceConfiguration().get("externalId");
				AssumeRoleRequest assumeRequest = new AssumeRoleRequest();
				assumeRequest.withRoleArn(roleARN);
				assumeRequest.withRoleSessionName(roleSessionName);
				if(externalId!=null && externalId.length()>0)
					assumeRequest.withExternalId(externalId);
				// The configured minutes are converted to seconds for STS, e.g. 15 becomes 900;
				// isExpired uses the same value, so cache lifetime and session lifetime stay
				// aligned.
				int expiration = Integer.parseInt(context.getSharedResourceConfiguration().get("expirationDuration").toString());
				if(expiration>0)
					assumeRequest.withDurationSeconds(expiration * 60);
				// The client serves only this call, so it is shut down in finally, also when
				// assumeRole throws.
				try {
					AssumeRoleResult assumeResult = stsClient.assumeRole(assumeRequest);
					return assumeResult.getCredentials();
				} finally {
					stsClient.shutdown();
				}
			} else {
				throw new AmazoncsPluginSRException(new LocalizedMessage(
						RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR,
						new String[] { "Please provide role session name"}));
			}
		} else {
			throw new AmazoncsPluginSRException(new LocalizedMessage(
					RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR,
					new String[] { "Please provide RoleARN"}));
		}
	}
	
	/**
	 * Same flow as getCredentialsForCrossAccountAccess, but only AuthType and the key pair come
	 * from the configuration; the role fields and duration come from creds.
	 */
	private static Credentials getCredentialsForCrossAccountAccessInput(SharedResourceContext context, ClientConfiguration clientConfiguration, String region,CrossAccountCredentialsInput creds) throws AmazoncsPluginSRException {
		AWSSecurityTokenServiceClient stsClient = null;
		String authType = (String) context.getSharedResourceConfiguration().get("AuthType");
		if(authType.equals(AuthTypeEnum.AWS_CREDENTIALS.getLiteral())) {
			String accessKey = (String) context.getSharedResourceConfiguration().get("accessKey");
			String secretKey = (String) context.getSharedResourceConfiguration().get("secretkey");
			
			try {
                 if(ObfuscationEngine.hasEncryptionPrefix(secretKey))
                   secretKey = new String(ObfuscationEngine.decrypt(secretKey));
			} catch (AXSecurityException e) {
				throw new AmazoncsPluginSRException(new LocalizedMessage(
						RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR,
						new String[] { "Unable to decrypt secret key: " + e.getMessage()}));
			}
			BasicAWSCredentials credss = new BasicAWSCredentials(accessKey, secretKey);
			stsClient = new AWSSecurityTokenServiceClient(credss, clientConfiguration);
		} else if (authType.equals(AuthTypeEnum.CONTAINER_CREDENTIALS.getLiteral())){
			stsClient = new AWSSecurityTokenServiceClient(new  ContainerCredentialsProvider(), clientConfiguration);
		}
		if(System.getProperty("com.tibco.aws.useregionalendpoint")!=null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))){
			stsClient.setRegion(RegionUtils.getRegion(region)); 
			stsClient.setEndpoint("sts."+region+".amazonaws.com");
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Using region specific sts endpoint - sts."+region+".amazonaws.com"});
		}else{
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG, new String[] {"Using global sts endpoint"});
		}
		String roleARN = null;
		roleARN = creds.getroleARN();
		if(roleARN!=null && roleARN.trim().length() != 0) {
			String roleSessionName = creds.getroleSessionName();
			if(roleSessionName!=null && roleSessionName.trim().length() != 0) {
				String externalId = creds.getexternalID();
				AssumeRoleRequest assumeRequest = new AssumeRoleRequest();
				assumeRequest.withRoleArn(roleARN);
				assumeRequest.withRoleSessionName(roleSessionName);
				if(externalId!=null && externalId.length()>0)
					assumeRequest.withExternalId(externalId);
				// Duration here is in minutes like the configured value; zero or less leaves the
				// request without a DurationSeconds.
				int expiration = creds.getexpirtionDuration();
				if(expiration>0)
					assumeRequest.withDurationSeconds(expiration * 60);
				try {
					AssumeRoleResult assumeResult = stsClient.assumeRole(assumeRequest);
					return assumeResult.getCredentials();
				} finally {
					stsClient.shutdown();
				}
			} else {
				throw new AmazoncsPluginSRException(new LocalizedMessage(
						RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR,
						new String[] { "Please provide role session name"}));
			}
		} else {
			throw new AmazoncsPluginSRException(new LocalizedMessage(
					RuntimeMessageBundle.AMAZONCSCLIENTCREATEERROR,
					new String[] { "Please provide RoleARN"}));
		}
	}
}
