/*
 * Gets temporary AWS credentials by SAML federation and caches them per shared resource context.
 * getCredentials reuses cached credentials until isExpired says they are stale. Otherwise it signs
 * in at the identity provider, picks the configured role's ARN and the SAML provider's ARN from
 * the assertion, calls STS assumeRoleWithSAML and caches the result with its login time. isExpired
 * and getCredentials both read the token duration through durationOf.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithSAMLRequest;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.auth.saml2.IdpEnum;
import com.tibco.bw.auth.saml2.SAMLService;
import com.tibco.bw.auth.saml2.idpimpl.GenericIdpAuthHandler;
import com.tibco.bw.sharedresource.amazons3.model.helper.Messages;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.ObfuscationEngine;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

/**
 * Signs in at the configured identity provider, takes the configured role from its SAML response
 * and keeps the STS session credentials of that role per shared resource until they expire.
 */
public class SAMLCredentialsManager {

	/**
	 * Static and concurrent, so every resource shares this one cache across threads; each entry
	 * lives until a later login for the same context replaces it.
	 */
	private static Map<SharedResourceContext, TemporaryCredential> credentialsMap = new ConcurrentHashMap<SharedResourceContext, TemporaryCredential>();

	public static Credentials getCredentials(SharedResourceContext context, SSLSocketFactory sslSocketFactory,
			ClientConfiguration clientConfiguration) throws Exception {
		if (credentialsMap.containsKey(context) && !isExpired(context)) {
			return credentialsMap.get(context).getCredentials();
		}
		Map<String, ?> config = context.getSharedResourceConfiguration();
		Proxy proxy = null;
		// Only a real Boolean true turns the proxy on; a String "true" leaves it off.
		boolean useProxy = Boolean.TRUE.equals(config.get("idpUseProxy"));
		if (useProxy) {
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(clientConfiguration.getProxyHost(), clientConfiguration.getProxyPort()));
		}
		String assertion = new GenericIdpAuthHandler().generateSAMLAssertion(IdpEnum.getIdpByName(String.valueOf(config.get("idpName"))),
				(String) config.get("idpEntryURL"), (String) config.get("idpUsername"), decrypt((String) config.get("idpPassword")),
				false, useProxy, proxy, clientConfiguration.getProxyUsername(), clientConfiguration.getProxyPassword(), sslSocketFactory);
		SAMLService samlService = SAMLService.getInstance();
		String role = (String) config.get("awsRole");
		String roleARN = null;
		String principalARN = null;
		// The assertion is MIME Base64; it is decoded to XML only to read the role attribute, and
		// the encoded form is what goes to STS.
		for (String value : samlService.getRoleAttributeValues(samlService.parseSAMLResponse(
				new String(Base64.getMimeDecoder().decode(assertion), StandardCharsets.UTF_8)), Messages.SAMLRoleAttribute)) {
			// Each attribute value is a comma-separated list of ARNs; a role ARN matches when its
			// name after the last '/' equals the configured role, trimmed and ignoring case.
			for (String arn : value.split(",")) {
				if (arn.contains(":role/") && arn.substring(arn.lastIndexOf('/') + 1).trim().equalsIgnoreCase(role)) {
					roleARN = arn;
				} else if (arn.contains(":saml-provider/")) {
					principalARN = arn;
				}
			}
			// The search stops at the first value holding the matching role. principalARN keeps
			// the last provider ARN seen up to that point.
			if (roleARN != null) {
				break;
			}
		}
		if (roleARN == null) {
			throw new Amazons3PluginSRException(new LocalizedMessage(RuntimeMessageBundle.AMAZONS3CLIENTCREATEERROR,
					new String[] { "Invalid AWS role. Role not found in SAML assertion." }));
		}
		AssumeRoleWithSAMLRequest request = new AssumeRoleWithSAMLRequest().withRoleArn(roleARN).withPrincipalArn(principalARN)
				.withSAMLAssertion(assertion);
		int duration = durationOf(context);
		// The duration is in minutes, so 60 becomes 3600 seconds; 0 or a missing key leaves the
		// duration to STS.
		if (duration > 0) {
			request.setDurationSeconds(duration * 60);
		}
		TemporaryCredential credential = new TemporaryCredential();
		AWSSecurityTokenServiceClient stsClient = new AWSSecurityTokenServiceClient(new BasicAWSCredentials("", ""), clientConfiguration);
		try {
			credential.setCredentials(stsClient.assumeRoleWithSAML(request).getCredentials());
		} finally {
			// The STS client is shut down even when assumeRoleWithSAML throws, and in that case
			// nothing is cached.
			stsClient.shutdown();
		}
		credential.setLastLoginTime(System.currentTimeMillis());
		credentialsMap.put(context, credential);
		return credential.getCredentials();
	}

	/** True when no credentials are kept, or when they were received the token duration (less two minutes) ago. */
	public static boolean isExpired(SharedResourceContext context) {
		TemporaryCredential credential = credentialsMap.get(context);
		if (credential == null) {
			return true;
		}
		int duration = durationOf(context);
		// Two minutes are taken off as a margin: 60 gives 58, 2 stays 2, and 0 or unset falls back
		// to 58 minutes.
		duration = duration > 2 ? duration - 2 : (duration > 0 ? duration : 58);
		return System.currentTimeMillis() - credential.getLastLoginTime() >= duration * 60L * 1000L;
	}

	private static int durationOf(SharedResourceContext context) {
		Object duration = context.getSharedResourceConfiguration().get("tokenExpirationDuration");
		// A value that is not an integer makes parseInt throw NumberFormatException.
		return duration == null ? 0 : Integer.parseInt(duration.toString());
	}

	private static String decrypt(String password) throws Exception {
		return password != null && ObfuscationEngine.hasEncryptionPrefix(password) ? new String(ObfuscationEngine.decrypt(password)) : password;
	}
}
