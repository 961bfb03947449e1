/*
 * Builds an Amazon S3 client from a shared-resource configuration and chooses its credentials by
 * auth type. The options are static keys with or without a session token, keys exchanged through
 * an STS AssumeRole call for cross-account access, an identity-provider SAML assertion exchanged
 * through AssumeRoleWithSAML, or the SDK default provider chain. getAmazonS3Client reads every
 * setting through SharedResourceUtil, gets timeouts and proxy settings from
 * getClientConfiguration, and hands credential work to the private helpers. The SAML path runs the
 * identity-provider login, then role lookup through getARN and findRole, then getCreds. Nothing is
 * kept between calls, and each STS client is shut down once its request returns or throws.
 */
package com.tibco.bw.sharedresource.amazons3.design.util;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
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

/**
 * Holds only static helpers and no fields, so calls from several threads share no state here.
 */
public class ClientUtil {

	/**
	 * A null auth type is treated as AWS credentials, and a non-null type matching none of the
	 * three known literals returns null instead of a client. Any client that is returned comes
	 * from AmazonS3ClientBuilder, so endpoint, region and path-style settings apply to every auth
	 * type.
	 */
	public static AmazonS3Client getAmazonS3Client(Amazons3ClientConfiguration amazons3ClientConfiguration, IdentityTrust identityTrust) throws Exception {
		String authType = SharedResourceUtil.getAuthType(amazons3ClientConfiguration);
		AWSCredentialsProvider credentialsProvider = null;
		AmazonS3Client amazonS3Client = null;
		AmazonS3ClientBuilder s3builder = null;

		String accessKey = SharedResourceUtil.getAccessKey(amazons3ClientConfiguration);
		String secretKey = SharedResourceUtil.getSecretKey(amazons3ClientConfiguration);
		String sessionToken = SharedResourceUtil.getSessionToken(amazons3ClientConfiguration);
		String region = SharedResourceUtil.getRegion(amazons3ClientConfiguration);
		String endpoint = SharedResourceUtil.getCustomEndpoint(amazons3ClientConfiguration);
		boolean pathStyle = SharedResourceUtil.isUsePathStyleAccess(amazons3ClientConfiguration);

		ClientConfiguration clientConfiguration = getClientConfiguration(amazons3ClientConfiguration);
		if (clientConfiguration == null)
			clientConfiguration = new ClientConfiguration();

		//Default Auth type
		if (authType == null || AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(authType)) {
			// Cross-account access takes precedence over a plain session token. The keys and token
			// then only sign the STS call, and S3 sees the temporary credentials that STS returns.
			boolean isUseCrossAccountAccess = SharedResourceUtil.isUseCrossAccountAccess(amazons3ClientConfiguration);
			if (isUseCrossAccountAccess) {
				credentialsProvider = new AWSStaticCredentialsProvider(getCredentialsForCrossAccountAccess(amazons3ClientConfiguration, accessKey, secretKey, sessionToken, clientConfiguration));
			} else if (sessionToken == null || sessionToken.isEmpty()) {
				// A null or empty token means the long-lived key pair is used alone.
				credentialsProvider = new AWSStaticCredentialsProvider(new BasicAWSCredentials(accessKey, secretKey));
			} else if (!sessionToken.isEmpty()) {
				// A non-empty token pairs the keys with it as session credentials.
				credentialsProvider = new AWSStaticCredentialsProvider(new BasicSessionCredentials(accessKey, secretKey, sessionToken));
			}
		} else if (AuthTypeEnum.SAML_AUTH.getLiteral().equals(authType)) {
			credentialsProvider = getAwsCredentialsViaSAML(amazons3ClientConfiguration, identityTrust);
			amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
		} else if (AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral().equals(authType)) {
			credentialsProvider = new DefaultAWSCredentialsProviderChain();
			amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
		} else {
			return null;
		}

		// A client built in the SAML or provider-chain branch is shut down here; only its
		// credentials provider carries on into the builder below.
		if (amazonS3Client != null) {
			amazonS3Client.shutdown();
		}
		s3builder = AmazonS3ClientBuilder.standard().withCredentials(credentialsProvider).withClientConfiguration(clientConfiguration);
		// A non-empty custom endpoint wins over the region, and the region then serves only as the
		// signing region of that endpoint configuration. withRegion is not called as well, because
		// the SDK builder does not accept both settings together.
		if (endpoint != null && !endpoint.isEmpty()) {
			s3builder.withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(endpoint, region));
		} else if (region != null && !region.isEmpty()) {
			s3builder.withRegion(region);
		}	
		// Puts the bucket name in the request path instead of the host name.
		if (pathStyle) {
			s3builder.enablePathStyleAccess();
		}
		// The cast relies on the standard builder producing an AmazonS3Client instance.
		amazonS3Client = (AmazonS3Client) s3builder.build();			
		return amazonS3Client;

	}

	/**
	 * Signs an STS AssumeRole call with the caller's keys and returns the temporary credentials. A
	 * blank role ARN or role session name throws, and the STS client is shut down before the
	 * exception.
	 */
	private static BasicSessionCredentials getCredentialsForCrossAccountAccess(Amazons3ClientConfiguration amazons3ClientConfiguration,
			String accessKey, String secretKey, String sessionToken,
			ClientConfiguration clientConfiguration) throws Exception {

		AWSSecurityTokenServiceClient stsClient = null;
		// A non-empty token selects session credentials for the STS call; otherwise only the key
		// pair is used.
		if (sessionToken != null && sessionToken.length() > 0) {
			stsClient = new AWSSecurityTokenServiceClient(new BasicSessionCredentials(accessKey, secretKey, sessionToken),
					clientConfiguration);
		} else {
			stsClient = new AWSSecurityTokenServiceClient(new BasicAWSCredentials(accessKey, secretKey), clientConfiguration);
		}
		// STS goes to a regional host only when the useregionalendpoint system property parses as
		// true (case-insensitive) and a non-blank region is set. For region "eu-west-1" the host
		// becomes sts.eu-west-1.amazonaws.com; otherwise the client keeps its default global
		// endpoint.
		if (System.getProperty("com.tibco.aws.useregionalendpoint") != null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))) {
			String regionName = SharedResourceUtil.getRegion(amazons3ClientConfiguration);
			if (regionName != null && regionName.trim().length() > 0) {
				// setEndpoint runs after setRegion, so the explicit regional host is the one left
				// in place.
				stsClient.setRegion(RegionUtils.getRegion(regionName));
				stsClient.setEndpoint("sts." + regionName + ".amazonaws.com");
				System.out.println("Using region specific sts endpoint - sts." + regionName + ".amazonaws.com");
			} else {
				System.out.println("Using global sts endpoint");
			}
		} else {
			System.out.println("Using global sts endpoint");
		}


		String roleARN = SharedResourceUtil.getRoleARN(amazons3ClientConfiguration);
		if (roleARN != null && roleARN.trim().length() != 0) {
			String roleSessionName = SharedResourceUtil.getRoleSessionName(amazons3ClientConfiguration);
			if (roleSessionName != null && roleSessionName.trim().length() != 0) {
				// The external ID is optional and is only added to the request when non-empty.
				String externalId = SharedResourceUtil.getExternalId(amazons3ClientConfiguration);
				AssumeRoleRequest assumeRequest = new AssumeRoleRequest();
				assumeRequest.withRoleArn(roleARN);
				assumeRequest.withRoleSessionName(roleSessionName);
				if (externalId != null && externalId.length() > 0) {
					assumeRequest.withExternalId(externalId);
				}
				// The expiration is configured in minutes, so 60 becomes 3600 seconds. Zero or a
				// negative value leaves the duration to the STS default.
				int expiration = SharedResourceUtil.getExpirationDuration(amazons3ClientConfiguration);
				if (expiration > 0) {
					assumeRequest.withDurationSeconds(expiration * 60);
				}

				AssumeRoleResult assumeResult;
				// The finally block shuts the STS client down whether assumeRole succeeds or
				// throws.
				try {
					assumeResult = stsClient.assumeRole(assumeRequest);
				} finally {
					stsClient.shutdown();
				}
				// Repackages the STS credentials as SDK session credentials for a static provider.
				BasicSessionCredentials temporaryCredentials =
						new BasicSessionCredentials(
								assumeResult.getCredentials().getAccessKeyId(),
								assumeResult.getCredentials().getSecretAccessKey(),
								assumeResult.getCredentials().getSessionToken());

				return temporaryCredentials;
			} else { stsClient.shutdown(); throw new Exception("Please provide role session name."); }

		} else { stsClient.shutdown(); throw new Exception("Please provide role ARN."); }

	}

	/**
	 * Starts from SDK defaults and overrides them only when the client type is the custom literal;
	 * any other type gets plain defaults. With custom, timeouts, gzip and retry count always
	 * apply. Proxy host, port, user, password, domain, workstation and preemptive basic auth are
	 * added only when use-proxy is on.
	 */
	private static ClientConfiguration getClientConfiguration(Amazons3ClientConfiguration amazons3ClientConfiguration) {
		ClientConfiguration clientConfiguration = new ClientConfiguration();
		if (CLIENT_TYPE.CUSTOM.getLiteral().equals(SharedResourceUtil.getClientType(amazons3ClientConfiguration)))
			if (SharedResourceUtil.getUseProxy(amazons3ClientConfiguration)) {
				clientConfiguration.withClientExecutionTimeout(SharedResourceUtil.getClientExecutionTimeout(amazons3ClientConfiguration))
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
			} else {
				clientConfiguration.withClientExecutionTimeout(SharedResourceUtil.getClientExecutionTimeout(amazons3ClientConfiguration))
				.withConnectionTimeout(SharedResourceUtil.getConnectionTimeout(amazons3ClientConfiguration))
				.withGzip(SharedResourceUtil.getUseGzip(amazons3ClientConfiguration))
				.withMaxErrorRetry(SharedResourceUtil.getMaxErrorRetry(amazons3ClientConfiguration))
				.withRequestTimeout(SharedResourceUtil.getRequestTimeout(amazons3ClientConfiguration));
			}
		return clientConfiguration;
	}

	/**
	 * Logs in to the configured identity provider to get a base64 SAML assertion. It then picks
	 * the configured role's ARN pair from the assertion's role attribute and trades the assertion
	 * for temporary STS credentials.
	 */
	private static AWSCredentialsProvider getAwsCredentialsViaSAML(Amazons3ClientConfiguration amazons3ClientConfiguration, IdentityTrust identityTrust) throws Exception {
		System.out.println("Auth Type - SAML Authentication");
		boolean isProxy = false;
		String proxyUsername = null;
		String proxyPassword = null;
		Proxy proxy = null;

		// The identity-provider proxy reuses the S3 proxy fields, which are set only under the
		// custom client type, so any other type fails before any connection is made.
		if (SharedResourceUtil.isIdpUseProxy(amazons3ClientConfiguration)) {
			if (!CLIENT_TYPE.CUSTOM.getLiteral().equals(amazons3ClientConfiguration.getClientType().getLiteral())) {
				throw new Exception("Proxy connection details not provided. Please select 'Custom' client profile to provide the details.");
			}

			isProxy = true;
			proxyUsername = SharedResourceUtil.getProxyUsername(amazons3ClientConfiguration);
			proxyPassword = SharedResourceUtil.getProxyPassword(amazons3ClientConfiguration);

			SocketAddress addr = new InetSocketAddress(SharedResourceUtil.getProxyHost(amazons3ClientConfiguration),
					SharedResourceUtil.getProxyPort(amazons3ClientConfiguration));
			proxy = new Proxy(Proxy.Type.HTTP, addr);
		}
		SSLSocketFactory sslSocketFactory = null;
		// Without identityTrust the socket factory stays null and is passed on as null.
		if (identityTrust != null)
			sslSocketFactory = identityTrust.getSSLContext().getSocketFactory();

		IdpAuthHandler idpAuth = new GenericIdpAuthHandler();

		String assertion = idpAuth.generateSAMLAssertion(
				IdpEnum.getIdpByName(SharedResourceUtil.getIdpName(amazons3ClientConfiguration)),
				SharedResourceUtil.getIdpEntryUrl(amazons3ClientConfiguration), 
				SharedResourceUtil.getIdpUsername(amazons3ClientConfiguration), 
				SharedResourceUtil.getIdpPassword(amazons3ClientConfiguration), 
				false, isProxy, proxy, proxyUsername, proxyPassword, sslSocketFactory);
		// The assertion is decoded only to read its role attribute; the still-encoded string is
		// what goes to STS, because AssumeRoleWithSAML takes a base64 assertion.
		byte[] decodedAssertionBytes = DatatypeConverter.parseBase64Binary(assertion);
		String decodedAssertion = new String(decodedAssertionBytes, "UTF-8");
		SAMLService samlSvc = SAMLService.getInstance();
		// Each returned value may hold a comma-separated role ARN and provider ARN pair.
		List<String> attr = samlSvc.getRoleAttributeValues(samlSvc.parseSAMLResponse(decodedAssertion), Messages.SAMLRoleAttribute);

		String role = SharedResourceUtil.getAwsRole(amazons3ClientConfiguration);
		// getARN throws when no attribute names the role, so arn is non-null from here on.
		String arn = getARN(attr, SharedResourceUtil.getAwsRole(amazons3ClientConfiguration));

		String roleARN = null;
		String principalARN = null;

		// The matched attribute is a comma-separated pair of ARNs: the role ARN and the SAML
		// provider ARN. The role is matched as in findRole, and if either ARN is not
		// found it stays null and is passed to STS as null.
		for (String arnInfo : arn.split(",")) {
			if (arnInfo.contains(":role/") && arnInfo.substring(arnInfo.lastIndexOf('/') + 1).equalsIgnoreCase(role)) {
				roleARN = arnInfo;
			}
			if (arnInfo.contains(":saml-provider/")) {
				principalARN = arnInfo;
			}
		}

		// Token expiration is in minutes, like the cross-account duration.
		int durationMin = SharedResourceUtil.getTokenExpirationDuration(amazons3ClientConfiguration);

		Credentials cred = getCreds(roleARN, principalARN, assertion, durationMin, amazons3ClientConfiguration);
		BasicSessionCredentials awsCred = new BasicSessionCredentials(cred.getAccessKeyId(), cred.getSecretAccessKey(), cred.getSessionToken());

		return new AWSStaticCredentialsProvider(awsCred);			
	}


	/**
	 * Exchanges the assertion for temporary credentials via AssumeRoleWithSAML. The STS client
	 * uses the same timeout and proxy settings as S3, through getClientConfiguration, and the same
	 * regional-endpoint rule as the cross-account path.
	 */
	private static Credentials getCreds( String roleARN, String principalARN, String samlAssertion, int durationMin, Amazons3ClientConfiguration clientConfiguration) {
		AssumeRoleWithSAMLRequest assumeRoleSAMLReq = new AssumeRoleWithSAMLRequest();
		assumeRoleSAMLReq.setRoleArn(roleARN);
		assumeRoleSAMLReq.setPrincipalArn(principalARN);
		assumeRoleSAMLReq.setSAMLAssertion(samlAssertion);
		// For example, 30 minutes becomes 1800 seconds; zero or less leaves the duration to the
		// STS default.
		if (durationMin > 0) {
			assumeRoleSAMLReq.setDurationSeconds(durationMin * 60);
		}

		BasicAWSCredentials basicCreds = new BasicAWSCredentials("", "");
		AWSSecurityTokenServiceClient awsSTS = new AWSSecurityTokenServiceClient(basicCreds, ClientUtil.getClientConfiguration(clientConfiguration));

		if (System.getProperty("com.tibco.aws.useregionalendpoint") != null && Boolean.valueOf(System.getProperty("com.tibco.aws.useregionalendpoint"))) {
			String regionName = SharedResourceUtil.getRegion(clientConfiguration);
			if (regionName != null && regionName.trim().length() > 0) {
				awsSTS.setRegion(RegionUtils.getRegion(regionName));
				awsSTS.setEndpoint("sts." + regionName + ".amazonaws.com");
				System.out.println("Using region specific sts endpoint - sts." + regionName + ".amazonaws.com");
			} else {
				System.out.println("Using global sts endpoint");
			}
		} else {
			System.out.println("Using global sts endpoint");
		}

		// The finally block shuts down the STS client on success and on failure alike.
		try {
			AssumeRoleWithSAMLResult assumeRoleSAMLResult = awsSTS.assumeRoleWithSAML(assumeRoleSAMLReq);
			return  assumeRoleSAMLResult.getCredentials();
		} finally {
			awsSTS.shutdown();
		}
	}

	/**
	 * Returns the first attribute whose comma-separated ARNs include the configured role, so when
	 * several attributes match, their order in the assertion decides.
	 */
	private static String getARN(List<String> attrLst, String roleName) throws Exception {
		String arn = null;
		for (String attr : attrLst) {
			if (findRole(attr, roleName)) {
				arn = attr;
				break;
			}
		}
		if (arn == null) {
			throw new Exception("Invalid AWS role. Role not found in SAML assertion.");
		}
		return arn;
	}

	/**
	 * True when any comma-separated part is a role ARN whose last path segment equals role,
	 * ignoring case. Parts without ":role/", such as the provider ARN, are skipped, and a null
	 * role never matches, so getARN then throws.
	 */
	private static boolean findRole(String arn, String role) {
		for (String roleARN : arn.split(",")) {
			if (roleARN.contains(":role/")) {
				// Takes the text after the last slash, so
				// "arn:aws:iam::123456789012:role/Admin" gives "Admin", compared ignoring case;
				// with a role path such as "role/ops/Admin" the name "Admin" is compared.
				if (roleARN.substring(roleARN.lastIndexOf('/') + 1).equalsIgnoreCase(role)) {
					return true;
				}
			}
		}
		return false;
	}

}
