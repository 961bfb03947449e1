/*
 * Builds an AmazonS3Client from a shared-resource configuration and picks the credentials by auth
 * type. Plain access keys go straight into the client. Cross-account access first trades those
 * keys for session credentials through an STS AssumeRole call. SAML authentication gets an
 * assertion from an identity provider, picks the role and provider ARNs out of it, and trades it
 * for session credentials with AssumeRoleWithSAML. getClientConfiguration feeds timeouts, retries
 * and proxy settings to both the S3 and the per-call STS clients, and system properties adjust the
 * STS and S3 endpoints.
 */
package com.tibco.bw.sharedresource.amazons3.design.util;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleResult;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithSAMLRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithSAMLResult;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.auth.saml2.IdpAuthHandler;
import com.tibco.bw.auth.saml2.IdpEnum;
import com.tibco.bw.auth.saml2.SAMLService;
import com.tibco.bw.auth.saml2.idpimpl.GenericIdpAuthHandler;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.model.helper.Messages;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.DatatypeConverter;

public class ClientUtil
{
	/**
	 * Returns null for auth types other than AWS credentials (or none) and SAML, such as container
	 * credentials or the default provider chain. Otherwise the client gets the chosen credentials,
	 * the optional region and, in one case, a custom endpoint.
	 */
	public static AmazonS3Client getAmazonS3Client(Amazons3ClientConfiguration amazons3ClientConfiguration, IdentityTrust identityTrust) throws Exception
	{
		String authType=SharedResourceUtil.getAuthType(amazons3ClientConfiguration);
		AWSCredentialsProvider awsCredentialsProvider=null;
		AmazonS3Client amazonS3Client=null;
		boolean isAWSCredentialsWithoutCrossAccountAccess=false;
		String accessKey=SharedResourceUtil.getAccessKey(amazons3ClientConfiguration);
		String secretKey=SharedResourceUtil.getSecretKey(amazons3ClientConfiguration);
		String region=SharedResourceUtil.getRegion(amazons3ClientConfiguration);
		ClientConfiguration clientConfiguration =getClientConfiguration(amazons3ClientConfiguration);
		if(clientConfiguration==null)
			clientConfiguration=new ClientConfiguration();
		// A missing auth type is treated as plain AWS credentials.
		if( authType==null || AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType))
		{
			boolean useCrossAccountAccess=SharedResourceUtil.isUseCrossAccountAccess(amazons3ClientConfiguration);
			if(useCrossAccountAccess)
			{
				// The stored keys only authenticate the AssumeRole call; the S3 client then uses
				// the returned session credentials.
				BasicSessionCredentials temporaryCredentials =getCredentialsForCrossAccountAccess(amazons3ClientConfiguration,accessKey,secretKey,clientConfiguration);
				amazonS3Client = new AmazonS3Client(temporaryCredentials, clientConfiguration);
			}
			else
			{
				// Remembered so that the endpoint override below applies only to static keys used
				// without cross-account access.
				isAWSCredentialsWithoutCrossAccountAccess=true;
				amazonS3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey), clientConfiguration);				
			}
		}
		else if(AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType))
		{
			// Throws if the IdP login fails or if the configured role is absent from the
			// assertion.
			awsCredentialsProvider=getAwsCredentialsViaSAML(amazons3ClientConfiguration,identityTrust);
			
			amazonS3Client = new AmazonS3Client(awsCredentialsProvider, clientConfiguration);
		}
		else
		{
			return null;
		}
		
		// Trimmed first so a region of only spaces counts as no region: '  ' becomes '', which
		// sets no region and does not block the endpoint override.
		if(region!=null)
			region=region.trim();
		if(region!=null && region.length()>0)
			amazonS3Client.setRegion(RegionUtils.getRegion(region));
		// The endpoint from the com.tibco.minio.endpoint system property replaces the S3 endpoint
		// only when static keys are used, no region is set and the property is non-empty.
		if(isAWSCredentialsWithoutCrossAccountAccess && (region==null || "".equals(region)) && 
				System.getProperty("com.tibco.minio.endpoint")!=null && System.getProperty("com.tibco.minio.endpoint").length()>0)
		{
			System.out.println("Using MINIO Endpoint : "+System.getProperty("com.tibco.minio.endpoint"));
			amazonS3Client.setEndpoint(System.getProperty("com.tibco.minio.endpoint"));
		}
		return amazonS3Client;
	}

	private static BasicSessionCredentials getCredentialsForCrossAccountAccess(
			Amazons3ClientConfiguration amazons3ClientConfiguration,String accessKey,String secretKey,ClientConfiguration clientConfiguration) throws Exception {
		// The STS client is built from the same client configuration as S3, so its timeouts and
		// proxy settings match.
		AWSSecurityTokenServiceClient awsSecurityTokenServiceClient=new AWSSecurityTokenServiceClient(new BasicAWSCredentials(accessKey,secretKey),clientConfiguration);
		try {
		// Boolean.valueOf is true only for 'true' in any case. With that and a non-blank region
		// such as 'us-west-2', the client targets sts.us-west-2.amazonaws.com instead of the
		// global endpoint.
		if(System.getProperty("com.tibco.aws.useregionalendpoint")!=null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint")))
		{
			String regionName=SharedResourceUtil.getRegion(amazons3ClientConfiguration);
			if(regionName!=null && regionName.trim().length()>0)
			{
				regionName=regionName.trim();
				awsSecurityTokenServiceClient.setRegion(RegionUtils.getRegion(regionName));
				awsSecurityTokenServiceClient.setEndpoint("sts."+regionName+".amazonaws.com");
				System.out.println("Using region specific sts endpoint - sts."+regionName+".amazonaws.com");
			}
			else
			{
				System.out.println("Using global sts endpoint");
			}
		}
		else
		{
			System.out.println("Using global sts endpoint");
		}
		
		String roleARN=SharedResourceUtil.getRoleARN(amazons3ClientConfiguration);
		// Role ARN and session name are required; a blank or missing value fails before any STS
		// call is made.
		if(roleARN==null || roleARN.trim().length()==0)
			throw new Exception("Please provide role ARN.");
		String roleSessionName=SharedResourceUtil.getRoleSessionName(amazons3ClientConfiguration);
		if(roleSessionName==null || roleSessionName.trim().length()==0)
			throw new Exception("Please provide role session name.");
		
		String externalId=SharedResourceUtil.getExternalId(amazons3ClientConfiguration);
		
		AssumeRoleRequest assumeRequest=new AssumeRoleRequest();
		assumeRequest.withRoleArn(roleARN);
		assumeRequest.withRoleSessionName(roleSessionName);
		// The external ID is sent only when it is non-empty.
		if(externalId!=null && externalId.length()>0)
		{
			assumeRequest.withExternalId(externalId);
		}		  
		int expirationDuration=SharedResourceUtil.getExpirationDuration(amazons3ClientConfiguration);
		// The configured duration is in minutes, so 15 becomes 900 seconds; zero or less leaves
		// the STS default.
		if(expirationDuration>0)
		{
			assumeRequest.withDurationSeconds(expirationDuration*60);
		}
		AssumeRoleResult assume=awsSecurityTokenServiceClient.assumeRole(assumeRequest);
		  
		BasicSessionCredentials temporaryCredentials =new BasicSessionCredentials(
				  assume.getCredentials().getAccessKeyId(),
				  assume.getCredentials().getSecretAccessKey(),
				  assume.getCredentials().getSessionToken());
		
		return temporaryCredentials;
		} finally {
			// Runs whether assumeRole succeeds or throws, so the per-call STS client is released
			// either way.
			awsSecurityTokenServiceClient.shutdown();
		}
	}

	private static ClientConfiguration getClientConfiguration(Amazons3ClientConfiguration amazons3ClientConfiguration)  {
		
		ClientConfiguration clientConfiguration=new ClientConfiguration();
		// Only the Custom client type copies settings from the configuration; any other type gets
		// a default ClientConfiguration.
		if(CLIENT_TYPE.CUSTOM.getLiteral().equals(SharedResourceUtil.getClientType(amazons3ClientConfiguration)))
		{
			// With a proxy, the same timeout, gzip and retry settings are applied, plus the proxy
			// host, port, credentials, domain, workstation and preemptive basic auth.
			if(SharedResourceUtil.getUseProxy(amazons3ClientConfiguration))
			{
				clientConfiguration			
				.withClientExecutionTimeout(SharedResourceUtil.getClientExecutionTimeout(amazons3ClientConfiguration))			
				.withConnectionTimeout(SharedResourceUtil.getConnectionTimeout(amazons3ClientConfiguration))
				.withGzip(SharedResourceUtil.getUseGzip(amazons3ClientConfiguration))
				.withMaxErrorRetry(SharedResourceUtil.getMaxErrorRetry(amazons3ClientConfiguration))
				.withPreemptiveBasicProxyAuth(SharedResourceUtil.getPreemptBasicProxyAuth(amazons3ClientConfiguration))
				.withProxyDomain(SharedResourceUtil.getProxyDomain(amazons3ClientConfiguration))
				.withProxyHost(SharedResourceUtil.getProxyHost(amazons3ClientConfiguration))
				.withProxyPassword(SharedResourceUtil.getProxyPassword(amazons3ClientConfiguration))
				.withProxyPort(SharedResourceUtil.getProxyPort(amazons3ClientConfiguration))
				.withProxyUsername(SharedResourceUtil.getProxyUsername(amazons3ClientConfiguration))
				.withProxyWorkstation(SharedResourceUtil.getProxyWorkstation(amazons3ClientConfiguration))
				.withRequestTimeout(SharedResourceUtil.getRequestTimeout(amazons3ClientConfiguration));
				
			}
			else
			{
				clientConfiguration			
				.withClientExecutionTimeout(SharedResourceUtil.getClientExecutionTimeout(amazons3ClientConfiguration))			
				.withConnectionTimeout(SharedResourceUtil.getConnectionTimeout(amazons3ClientConfiguration))
				.withGzip(SharedResourceUtil.getUseGzip(amazons3ClientConfiguration))
				.withMaxErrorRetry(SharedResourceUtil.getMaxErrorRetry(amazons3ClientConfiguration))
				.withRequestTimeout(SharedResourceUtil.getRequestTimeout(amazons3ClientConfiguration));
			}
		}
		
		return clientConfiguration;
	}

	
	
	
	/**
	 * Logs in to the identity provider, extracts the role and provider ARNs from the SAML
	 * assertion and exchanges it for session credentials. The returned provider serves those
	 * credentials unchanged.
	 */
	private static AWSCredentialsProvider  getAwsCredentialsViaSAML(Amazons3ClientConfiguration amazons3ClientConfiguration,IdentityTrust identityTrust) throws Exception {
		System.out.println("Auth Type - SAML Authentication");
		boolean isProxy=false;
		String proxyUsername=null;
		String proxyPassword=null;
		Proxy proxy=null;
		if (SharedResourceUtil.isIdpUseProxy(amazons3ClientConfiguration)) {
			
			// The IdP proxy host, port and credentials are read from the custom client profile, so
			// any other client type is rejected.
			if(!CLIENT_TYPE.CUSTOM.getLiteral().equals(amazons3ClientConfiguration.getClientType().getLiteral()) )					
				throw new Exception("Proxy connection details not provided. Please select 'Custom' client profile to provide the details.");	
			
			isProxy=true;
			proxyUsername=SharedResourceUtil.getProxyUsername(amazons3ClientConfiguration);
			proxyPassword=SharedResourceUtil.getProxyPassword(amazons3ClientConfiguration);			
			SocketAddress addr = new InetSocketAddress(SharedResourceUtil.getProxyHost(amazons3ClientConfiguration), SharedResourceUtil.getProxyPort(amazons3ClientConfiguration));
			proxy = new Proxy(Proxy.Type.HTTP, addr);			
		}	
				
		SSLSocketFactory sslSocketFactory = null;
		// When an identity trust is given, its SSL context secures the IdP connection; otherwise
		// null is handed to the handler.
		if(identityTrust!=null)
		{
			
			sslSocketFactory=identityTrust.getSSLContext().getSocketFactory();
		}	

		IdpAuthHandler idpAuthHandler = new GenericIdpAuthHandler();
		
		// The assertion comes back Base64-encoded. It is decoded only for parsing, and the encoded
		// form is what STS receives.
		String assertion = idpAuthHandler.generateSAMLAssertion(IdpEnum.getIdpByName(SharedResourceUtil.getIdpName(amazons3ClientConfiguration)),
				SharedResourceUtil.getIdpEntryUrl(amazons3ClientConfiguration), SharedResourceUtil.getIdpUsername(amazons3ClientConfiguration),
				SharedResourceUtil.getIdpPassword(amazons3ClientConfiguration),false, isProxy, proxy, proxyUsername, proxyPassword, sslSocketFactory);
		
		byte[] decodedAssertionBytes = DatatypeConverter.parseBase64Binary(assertion);
		String decodedAssertion = new String(decodedAssertionBytes, "UTF-8");

		SAMLService samlSvc = SAMLService.getInstance();
		// Collects the values of the role attribute named by Messages.SAMLRoleAttribute from the
		// parsed response.
		List<String> attr = samlSvc.getRoleAttributeValues(samlSvc.parseSAMLResponse(decodedAssertion), Messages.SAMLRoleAttribute);
		String role=SharedResourceUtil.getAwsRole(amazons3ClientConfiguration);
		// Picks the first attribute value that lists the configured role, and throws if none does.
		String arn = getARN(attr,SharedResourceUtil.getAwsRole(amazons3ClientConfiguration));
		String roleARN = null;
		String principalARN = null;
		// Each matching attribute value is a comma-separated list of ARNs. The ':role/' entry whose
		// role name matches the configured name, ignoring case, becomes the role ARN, and the ':saml-provider/' entry
		// becomes the principal. If several match, the last one wins; if none match, null is
		// passed on.
		for (String arnInfo : arn.split(",")) {
			if (findRole(arnInfo, role))
				roleARN = arnInfo;

			if (arnInfo.contains(":saml-provider/"))
				principalARN = arnInfo;
		}
		// The token lifetime is in minutes; getCreds converts it to seconds.
		int durationMin=SharedResourceUtil.getTokenExpirationDuration(amazons3ClientConfiguration);
		Credentials cred = getCreds(roleARN, principalARN, assertion,durationMin,amazons3ClientConfiguration);
		BasicSessionCredentials awsCred = new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(),
				cred.getSessionToken());
		
		return new AWSStaticCredentialsProvider(awsCred);
	}

	
	/**
	 * Sends the encoded assertion with the role and principal ARNs to STS AssumeRoleWithSAML,
	 * which authenticates by the assertion itself, and returns the temporary credentials.
	 */
	private static Credentials getCreds(String roleARN, String principalARN, String samlAssertion,int durationMin,Amazons3ClientConfiguration clientConfiguration) {		
		AssumeRoleWithSAMLRequest assumeRoleSAMLReq = new AssumeRoleWithSAMLRequest();
		assumeRoleSAMLReq.setRoleArn(roleARN);
		assumeRoleSAMLReq.setPrincipalArn(principalARN);
		assumeRoleSAMLReq.setSAMLAssertion(samlAssertion);
		// Converts minutes to seconds, so 60 becomes 3600; zero or less leaves the STS default.
		if(durationMin>0)
		{
			assumeRoleSAMLReq.setDurationSeconds(durationMin*60);
		}
		
		BasicAWSCredentials basicCreds = new BasicAWSCredentials("", "");
		// A fresh client configuration is built from the same settings, so proxy and timeout
		// values match the S3 client.
		AWSSecurityTokenServiceClient awsSTS = new AWSSecurityTokenServiceClient(basicCreds,getClientConfiguration(clientConfiguration));
		try {
		// Uses the same regional-endpoint rule as cross-account access: the property must parse as
		// true and the region must be non-blank.
		if(System.getProperty("com.tibco.aws.useregionalendpoint")!=null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint")))
		{
			String regionName=SharedResourceUtil.getRegion(clientConfiguration);
			if(regionName!=null && regionName.trim().length()>0)
			{
				regionName=regionName.trim();
				awsSTS.setRegion(RegionUtils.getRegion(regionName));
				awsSTS.setEndpoint("sts."+regionName+".amazonaws.com");
				System.out.println("Using region specific sts endpoint - sts."+regionName+".amazonaws.com");
			}
			else
			{
				System.out.println("Using global sts endpoint");
			}
		}
		else
		{
			System.out.println("Using global sts endpoint");
		}
		AssumeRoleWithSAMLResult assumeRoleSAMLResult = awsSTS.assumeRoleWithSAML(assumeRoleSAMLReq);
		return assumeRoleSAMLResult.getCredentials();
		} finally {
			// Releases the STS client even when the call throws.
			awsSTS.shutdown();
		}
	}
	
	
	/**
	 * Method that searches role (e.g. 'arn:aws:iam::123456789012:role/demo') and
	 * returns the relevant attribute value which defines the arn
	 *
	 */
	private static String getARN(List<String> attrLst, String roleName) throws Exception {
		// Returns the whole comma-separated attribute value, not just the matching role ARN; the
		// caller splits it again.
		for (String attr : attrLst) {
			if (findRole(attr, roleName))
				return attr;
		}
		throw new Exception("Invalid AWS role. Role not found in SAML assertion.");
	}
	

	private static boolean findRole(String arn, String role) {
		// One attribute value may hold several comma-separated ARNs. Only those containing
		// ':role/' are compared, and the first match ends the search.
		for(String roleARN:arn.split(","))
		{
			if(roleARN.contains(":role/")) 
			{
				// The segment after the last '/' is compared, ignoring case, so
				// 'arn:aws:iam::123456789012:role/ops/demo' yields 'demo'.
				if(roleARN.substring(roleARN.lastIndexOf('/') + 1).equalsIgnoreCase(role))
					return true;
			}

		}
		return false;
	}

}
