/*
 * Builds AWS SDK clients for S3 and STS from a shared-resource configuration read through
 * SharedResourceUtil. Each public builder picks credentials by auth type: static access keys, keys
 * exchanged through AssumeRole for cross-account access, or an identity provider's SAML assertion
 * exchanged through AssumeRoleWithSAML; the STS builder also accepts the SDK default provider
 * chain. All clients share getClientConfiguration for timeouts, retries and proxy settings. The
 * system property com.tibco.aws.useregionalendpoint switches every STS client created here between
 * a regional endpoint and the global one. The short-lived STS clients used only to fetch temporary
 * credentials are shut down after their single call.
 */
package com.tibco.bw.sharedresource.amazoncs.design.util;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.AWSSecurityTokenService;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleResult;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithSAMLRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithSAMLResult;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.palette.amazoncs.design.utils.SharedResourceUtil;
import com.tibco.bw.auth.saml2.IdpAuthHandler;
import com.tibco.bw.auth.saml2.IdpEnum;
import com.tibco.bw.auth.saml2.SAMLService;
import com.tibco.bw.auth.saml2.idpimpl.GenericIdpAuthHandler;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.helper.Messages;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.DatatypeConverter;

public class ClientUtil {

	/**
	 * Returns an S3 client for the configured auth type, or null for any type other than AWS
	 * credentials or SAML, including the default provider chain, which only the STS builder
	 * accepts; callers must check for null.
	 */
	public static AmazonS3Client getAmazonS3Client(
			AmazoncsClientConfiguration amazoncsClientConfiguration,
			IdentityTrust identityTrust) throws Exception {
		AmazonS3Client s3Client;
		String authType = SharedResourceUtil
				.getAuthType(amazoncsClientConfiguration);
		String regionName = SharedResourceUtil
				.getRegion(amazoncsClientConfiguration);
		System.out.println(regionName);
		AWSCredentialsProvider awsCreds = null;
		String accessKey = SharedResourceUtil.getAccessKey(amazoncsClientConfiguration);
		String secretKey = SharedResourceUtil.getSecretKey(amazoncsClientConfiguration);

		ClientConfiguration clientConfig = getClientConfiguration(amazoncsClientConfiguration);
		if (clientConfig == null) {
			clientConfig = new ClientConfiguration();
		}
		// A missing auth type is treated the same as static AWS credentials.
		if (authType == null
				|| AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
			boolean useCrossAccountAccess = SharedResourceUtil
					.isUseCrossAccountAccess(amazoncsClientConfiguration);
			// With cross-account access, the configured keys are used only to call AssumeRole, and
			// the S3 client receives the temporary session credentials fetched once here.
			if (useCrossAccountAccess) {
				BasicSessionCredentials awsSessionCreds = getCredentialsForCrossAccountAccess(amazoncsClientConfiguration, accessKey, secretKey,
						clientConfig);
				s3Client = new AmazonS3Client(awsSessionCreds,
						clientConfig);
			} else {
				s3Client = new AmazonS3Client(new BasicAWSCredentials(
						accessKey, secretKey), clientConfig);
			}
		} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {
			awsCreds = getAwsCredentialsViaSAML(
					amazoncsClientConfiguration,identityTrust);
			s3Client = new AmazonS3Client(awsCreds, clientConfig);
		} else {
			s3Client = null;
		}
		return s3Client;
	}


	
	/**
	 * get AWSSecurityTokenServiceClient
	 */
   public static AWSSecurityTokenServiceClient getAWSSecurityTokenServiceClient(AmazoncsClientConfiguration amazoncsClientConfiguration,
			IdentityTrust identityTrust)throws Exception {
		// Follows the same credential selection as getAmazonS3Client, adds the default provider
		// chain, and then chooses the STS endpoint.
		AWSSecurityTokenServiceClient awsSecurityTokenServiceClient=null;
		String authType = SharedResourceUtil
				.getAuthType(amazoncsClientConfiguration);
		String regionName = SharedResourceUtil
				.getRegion(amazoncsClientConfiguration);
		System.out.println(regionName);
		AWSCredentialsProvider awsCreds = null;
		String accessKey = SharedResourceUtil.getAccessKey(amazoncsClientConfiguration);
		String secretKey = SharedResourceUtil.getSecretKey(amazoncsClientConfiguration);

		ClientConfiguration clientConfig = getClientConfiguration(amazoncsClientConfiguration);
		if (clientConfig == null) {
			clientConfig = new ClientConfiguration();
		}
		if (authType == null
				|| AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
			boolean useCrossAccountAccess = SharedResourceUtil
					.isUseCrossAccountAccess(amazoncsClientConfiguration);
			if (useCrossAccountAccess) {
				BasicSessionCredentials awsSessionCreds = getCredentialsForCrossAccountAccess(amazoncsClientConfiguration, accessKey, secretKey,
						clientConfig);
				awsSecurityTokenServiceClient = new AWSSecurityTokenServiceClient(awsSessionCreds,
						clientConfig);
			} else {
				awsSecurityTokenServiceClient = new AWSSecurityTokenServiceClient(new BasicAWSCredentials(
						accessKey, secretKey), clientConfig);
			}
		} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {
			awsCreds = getAwsCredentialsViaSAML(
					amazoncsClientConfiguration,identityTrust);
			awsSecurityTokenServiceClient= new AWSSecurityTokenServiceClient(awsCreds, clientConfig);
		} else if (AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(authType)) {
			awsCreds = new DefaultAWSCredentialsProviderChain();
			awsSecurityTokenServiceClient= new AWSSecurityTokenServiceClient(awsCreds, clientConfig);
			
		} else {
			// Returning here skips the endpoint step below, which would otherwise dereference a
			// null client.
			return null;
		}
		// Boolean.valueOf is true only for "true" in any letter case, so any other value keeps the
		// global endpoint; with region "eu-west-1" the endpoint becomes
		// "sts.eu-west-1.amazonaws.com".
		if (System.getProperty("com.tibco.aws.useregionalendpoint")!=null&&Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))) {
			awsSecurityTokenServiceClient.setRegion(RegionUtils.getRegion(regionName));
			awsSecurityTokenServiceClient.setEndpoint("sts." + regionName + ".amazonaws.com");
			System.out.println("Using region specific sts endpoint - sts." + regionName + ".amazonaws.com");
		} else {
			System.out.println("Using global sts endpoint");
			
		}
		return awsSecurityTokenServiceClient;
	}

    /**
     * get temporary credentials for cross account access by assuming the configured role
     */
	private static BasicSessionCredentials getCredentialsForCrossAccountAccess(
			AmazoncsClientConfiguration amazoncsClientConfiguration,
			String accessKey, String secretKey, ClientConfiguration clientConfig) throws Exception {
		BasicSessionCredentials sessionCredentials;
		// This STS client is signed with the long-term keys and shares the caller's client
		// configuration, so the same proxy and timeouts apply to the AssumeRole call.
		AWSSecurityTokenService stsClient = new AWSSecurityTokenServiceClient(
				new BasicAWSCredentials(accessKey,
						secretKey), clientConfig);

		if (System.getProperty("com.tibco.aws.useregionalendpoint")!=null&&Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))) {
			String region = SharedResourceUtil
					.getRegion(amazoncsClientConfiguration);
			stsClient.setRegion(RegionUtils.getRegion(region));
			stsClient.setEndpoint("sts." + region + ".amazonaws.com");
			System.out.println("Using region specific sts endpoint - sts." + region + ".amazonaws.com");

		} else {
			System.out.println("Using global sts endpoint");
		}
		String roleARN = SharedResourceUtil
				.getRoleARN(amazoncsClientConfiguration);
		// Both required values are checked before any request is sent, and the client is shut down
		// before each throw so the exception path does not leave it open.
		if (roleARN == null || roleARN.trim().length() == 0) {
			stsClient.shutdown();
			throw new Exception("Please provide role ARN.");
		}
		String roleSessionName = SharedResourceUtil
				.getRoleSessionName(amazoncsClientConfiguration);
		if (roleSessionName == null || roleSessionName.trim().length() == 0) {
			stsClient.shutdown();
			throw new Exception("Please provide role session name.");
		}
		String externalId = SharedResourceUtil
				.getExternalId(amazoncsClientConfiguration);
		  AssumeRoleRequest assumeRequest = new AssumeRoleRequest();
	        assumeRequest.withRoleArn(roleARN);
	        assumeRequest.withRoleSessionName(roleSessionName);
	       
	        // The external ID is added only when non-empty, so roles that do not demand one still
	        // accept the request.
	        if(externalId!=null && externalId.length()>0)
	          assumeRequest.withExternalId(externalId);
	       
            int expirationDuration = SharedResourceUtil
                    .getExpirationDuration(amazoncsClientConfiguration);
            // The configured duration is in minutes and STS takes seconds: 60 becomes 3600. Zero
            // or a negative value omits the field, leaving the STS default.
            if (expirationDuration > 0) {
                assumeRequest.withDurationSeconds(expirationDuration* 60);
            }
        
	        AssumeRoleResult assumeResult;
	        // The finally block releases the client whether assumeRole succeeds or throws; on
	        // failure the exception propagates and no credentials are built.
	        try {
	        	assumeResult = stsClient.assumeRole(assumeRequest);
	        } finally {
	        	stsClient.shutdown();
	        }
	        sessionCredentials = new BasicSessionCredentials(
	        		assumeResult.getCredentials().getAccessKeyId(),
	        		assumeResult.getCredentials().getSecretAccessKey(),
	        		assumeResult.getCredentials().getSessionToken());
		
		return sessionCredentials;
	}

	/**
	 * get ClientConfiguration
	 */
	private static ClientConfiguration getClientConfiguration(
			AmazoncsClientConfiguration amazoncsClientConfiguration) {
		// Starts from SDK defaults; only the CUSTOM client type overrides them, so any other type
		// returns the defaults unchanged.
		ClientConfiguration clientConfig = new ClientConfiguration();
		if (CLIENT_TYPE.CUSTOM.getLiteral().equals(
				SharedResourceUtil
						.getClientType(amazoncsClientConfiguration))) {

			// Proxy fields are copied only when the proxy is enabled; otherwise just the timeouts,
			// gzip and retry count are applied.
			if (SharedResourceUtil
					.getUseProxy(amazoncsClientConfiguration)) {
				clientConfig
						.withClientExecutionTimeout(SharedResourceUtil.getClientExecutionTimeout(amazoncsClientConfiguration))
						.withConnectionTimeout(SharedResourceUtil.getConnectionTimeout(amazoncsClientConfiguration))
						.withGzip(SharedResourceUtil.getUseGzip(amazoncsClientConfiguration))
						.withMaxErrorRetry(SharedResourceUtil.getMaxErrorRetry(amazoncsClientConfiguration))
						.withPreemptiveBasicProxyAuth(SharedResourceUtil.getPreemptBasicProxyAuth(amazoncsClientConfiguration))
						.withProxyDomain(SharedResourceUtil.getProxyDomain(amazoncsClientConfiguration))
						.withProxyHost(SharedResourceUtil.getProxyHost(amazoncsClientConfiguration))
						.withProxyPassword(SharedResourceUtil.getProxyPassword(amazoncsClientConfiguration))
						.withProxyPort(SharedResourceUtil.getProxyPort(amazoncsClientConfiguration))
						.withProxyUsername(SharedResourceUtil.getProxyUsername(amazoncsClientConfiguration))
						.withProxyWorkstation(SharedResourceUtil.getProxyWorkstation(amazoncsClientConfiguration))
						.withRequestTimeout(SharedResourceUtil.getRequestTimeout(amazoncsClientConfiguration));

			} else {
				clientConfig
						.withClientExecutionTimeout(SharedResourceUtil.getClientExecutionTimeout(amazoncsClientConfiguration))
						.withConnectionTimeout(SharedResourceUtil.getConnectionTimeout(amazoncsClientConfiguration))
						.withGzip(SharedResourceUtil.getUseGzip(amazoncsClientConfiguration))
						.withMaxErrorRetry(SharedResourceUtil.getMaxErrorRetry(amazoncsClientConfiguration))
						.withRequestTimeout(SharedResourceUtil.getRequestTimeout(amazoncsClientConfiguration));
			}

		}
		return clientConfig;
	}

	/**
	 * Signs in to the configured identity provider to obtain a SAML assertion, picks the AWS role
	 * and SAML provider ARNs from it, and exchanges it with STS for temporary credentials wrapped
	 * in a fixed provider.
	 */
	private static AWSCredentialsProvider getAwsCredentialsViaSAML(
			AmazoncsClientConfiguration amazoncsClientConfiguration,
			IdentityTrust identityTrust) throws Exception {
		AWSCredentialsProvider awsCredentialsProvider;
		System.out.println("Auth Type - SAML Authentication");

		 boolean isProxy = false;
		 String proxyUsername= null;
		 String proxyPassword= null;
		 Proxy proxy=null;

		
		 	// An identity provider proxy needs the host, port and user details that only the
		 	// custom client profile holds, so any other profile fails here.
		 	if (SharedResourceUtil
					.isIdpUseProxy(amazoncsClientConfiguration)) {
				if (CLIENT_TYPE.CUSTOM.getLiteral().equals(
						amazoncsClientConfiguration.getClientType()
								.getLiteral())) {
					isProxy = true;
					proxyUsername = SharedResourceUtil
							.getProxyUsername(amazoncsClientConfiguration);
					proxyPassword = SharedResourceUtil
							.getProxyPassword(amazoncsClientConfiguration);
					// The identity provider connection reuses the same proxy host, port and
					// credentials as the AWS client configuration.
					SocketAddress addr = new InetSocketAddress(SharedResourceUtil
							.getProxyHost(amazoncsClientConfiguration), 
							SharedResourceUtil.getProxyPort(amazoncsClientConfiguration));					
	           		proxy = new Proxy(Proxy.Type.HTTP, addr);
				} else {
					throw new Exception(
		                    "Proxy connection details not provided. Please select 'Custom' client profile to provide the details.");
				}
			}
				
		SSLSocketFactory sslSocketFactory = null;
		// Without an IdentityTrust the socket factory stays null and is passed through to the
		// handler that way.
		if (identityTrust != null) {
			sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();
		}
		
		IdpAuthHandler idpAuth = new GenericIdpAuthHandler();
		String rawSAMLAssertion = idpAuth
				.generateSAMLAssertion(
						IdpEnum.getIdpByName(SharedResourceUtil
								.getIdpName(amazoncsClientConfiguration)),
						SharedResourceUtil.getIdpEntryUrl(amazoncsClientConfiguration),
						SharedResourceUtil.getIdpUsername(amazoncsClientConfiguration),
						SharedResourceUtil.getIdpPassword(amazoncsClientConfiguration),
						false, isProxy, proxy, proxyUsername, proxyPassword,sslSocketFactory);

		// The handler returns the assertion base64-encoded; the decoded XML is used only for
		// parsing roles, while the raw base64 form is what STS receives.
		byte[] decodedAssertionBytes = DatatypeConverter
				.parseBase64Binary(rawSAMLAssertion);
		String samlAssertion = new String(decodedAssertionBytes, "UTF-8");
		
		SAMLService samlSvc = SAMLService.getInstance();
        // Each role attribute value is expected to hold a comma-separated pair of a role ARN and a
        // SAML provider ARN.
        List<String> attr = samlSvc.getRoleAttributeValues(samlSvc.parseSAMLResponse(samlAssertion), Messages.SAMLRoleAttribute);
        // getARN throws when no attribute value names the configured role, so the split below
        // always has a matching value.
        String arn = getARN(attr, SharedResourceUtil.getAwsRole(amazoncsClientConfiguration));
        String roleARN = null;
        String principalARN = null;
        
        String role = SharedResourceUtil.getAwsRole(amazoncsClientConfiguration);
        String arnArr[] = arn.split(",");
        
        // For "arn:aws:iam::111:role/Dev,arn:aws:iam::111:saml-provider/Corp" with role "dev", the
        // first part becomes roleARN and the second principalARN; the order within the pair does
        // not matter. If no part names a SAML provider, principalARN stays null.
        for (String arnInfo : arnArr) {
        	if (arnInfo.contains(":role/") && arnInfo.substring(arnInfo.lastIndexOf('/') + 1).equalsIgnoreCase(role)) {
        		roleARN = arnInfo;
        	}        		
            if (arnInfo.contains(":saml-provider/")) {
            	principalARN = arnInfo;
            }
        }
		// Duration is read in minutes; getCreds converts it to seconds.
		int durationMin = SharedResourceUtil.getTokenExpirationDuration(amazoncsClientConfiguration);
            
        Credentials cred = getCreds(roleARN, principalARN, rawSAMLAssertion, durationMin, amazoncsClientConfiguration);
        
        BasicSessionCredentials awsCred = new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(), 
                cred.getSessionToken());
        
        // The credentials are fixed at this point, so the provider returns the same session until
        // it expires.
        awsCredentialsProvider = new AWSStaticCredentialsProvider(awsCred);

		return awsCredentialsProvider;
	}
	
    /**
     * Calls AssumeRoleWithSAML with the chosen ARNs and the base64 assertion and returns the
     * temporary credentials.
     */
    private static Credentials getCreds(String roleARN, String principalARN, String samlAssertion, int durationMin,
    		AmazoncsClientConfiguration amazoncsClientConfiguration) {
        AssumeRoleWithSAMLRequest assumeRoleSAMLReq = new AssumeRoleWithSAMLRequest();
        assumeRoleSAMLReq.setRoleArn(roleARN);
        assumeRoleSAMLReq.setPrincipalArn(principalARN);
        assumeRoleSAMLReq.setSAMLAssertion(samlAssertion);
        // Minutes become seconds, so 15 becomes 900; zero or less leaves the STS default duration.
        if (durationMin > 0) {
            assumeRoleSAMLReq.setDurationSeconds(durationMin * 60);
        }

        // AssumeRoleWithSAML is authenticated by the assertion, so empty credentials suffice
        BasicAWSCredentials basicCreds = new BasicAWSCredentials("", "");
        // Building the STS client from getClientConfiguration applies the custom profile's proxy
        // and timeouts to this call too.
        AWSSecurityTokenService awsSTS = new AWSSecurityTokenServiceClient(
                basicCreds, getClientConfiguration(amazoncsClientConfiguration));

	if (System.getProperty("com.tibco.aws.useregionalendpoint")!=null&&Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))) {
			String regionName = SharedResourceUtil
					.getRegion(amazoncsClientConfiguration);
			awsSTS.setRegion(RegionUtils.getRegion(regionName));
			awsSTS.setEndpoint("sts." + regionName + ".amazonaws.com");
			System.out.println("Using region specific sts endpoint - sts." + regionName
					+ ".amazonaws.com");

		} else {
			System.out.println("Using global sts endpoint");
			
		}
	
        AssumeRoleWithSAMLResult assumeRoleSAMLResult;
        // The finally block shuts the client down whether or not the call throws, and the result
        // is read only after a successful call.
        try {
            assumeRoleSAMLResult = awsSTS.assumeRoleWithSAML(assumeRoleSAMLReq);
        } finally {
            awsSTS.shutdown();
        }
        return assumeRoleSAMLResult.getCredentials();
    }

    /**
     * Returns the whole attribute value, the full ARN pair, for the first entry that names the
     * role; an empty list or no match throws.
     */
    private static String getARN(List<String> attrLst, String roleName) throws Exception {
        for (String attr : attrLst) {
            if (findRole(attr, roleName)) {
                return attr;
            }
        }
        throw new Exception("Invalid AWS role. Role not found in SAML assertion.");
    }

    /**
     * True when any comma-separated part is a role ARN whose name matches case-insensitively;
     * parts without ":role/", such as SAML provider ARNs, are skipped.
     */
    private static boolean findRole(String arn, String role) {
        String arnArr[] = arn.split(",");
        for (String roleARN : arnArr) {
            if (roleARN.contains(":role/")) {
                // The role name is the text after the last slash:
                // "arn:aws:iam::123456789012:role/ops/Dev" yields "Dev".
                if (roleARN.substring(roleARN.lastIndexOf('/') + 1).equalsIgnoreCase(role)) {
                    return true;
                }
            }
        }
        return false;
    }

}
