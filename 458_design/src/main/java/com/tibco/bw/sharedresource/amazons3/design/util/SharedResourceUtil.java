/*
 * Reads the settings of an Amazons3ClientConfiguration shared resource at design time, replacing
 * each stored value with a module property when the configuration has a substitution binding for
 * that attribute. getCurrentCOnfigurationFromSharedResource finds the configuration through a
 * process property whose default value names a shared resource in the model. Each getter reads one
 * attribute, turns it into a string, and passes it with the attribute's EMF feature name to
 * resolveModuleProperty. It then converts the result back to the attribute's type. The session
 * token, secret key, proxy password and IdP password are also decrypted when they carry an
 * encryption prefix. Every method is static and no state is shared.
 */
package com.tibco.bw.sharedresource.amazons3.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class SharedResourceUtil {
	/**
	 * Returns null in every case where no usable configuration is found. These cases are: no
	 * process property with this name, an empty default value, a named resource that is missing or
	 * is not a NamedResource, a null configuration, or an exception during lookup.
	 */
	public static Amazons3ClientConfiguration getCurrentCOnfigurationFromSharedResource(
			final String s3ConfigurationStr, final EObject model) {

		// The annotation silences the deprecation warning raised by this lookup call.
		@SuppressWarnings("deprecation")
		final ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(
				model, s3ConfigurationStr);
		String propertyValue = null;
		if (pProperty != null) {
			// The property's default value is used as the name of the shared resource to look up
			// in the model.
			propertyValue = pProperty.getDefaultValue();
			// An empty or null name means no resource has been chosen, so the method returns
			// before the model lookup is attempted.
			if (propertyValue == null || "".equals(propertyValue)) {
				return null;
			}
			try {
				final EObject eo = ModelHelper.INSTANCE.getNamedResource(model,
						propertyValue);
				if (eo != null && eo instanceof NamedResource) {
					final NamedResource nameResource = (NamedResource) eo;
					final EObject objectRef = nameResource.getConfiguration();
					// The cast is not checked first. A configuration of another class throws
					// ClassCastException, which the catch below absorbs, so the method ends at the
					// final return null.
					final Amazons3ClientConfiguration clientConfiguration = (Amazons3ClientConfiguration) objectRef;
					if (clientConfiguration != null) {
						return clientConfiguration;
					}
					return null;
				} else {
					// Shared Resource doesn't exist. Please new one.
					return null;
				}
			} catch (final Exception e) {
				// Any lookup failure is only printed to standard output and then falls through to
				// the final return null, so callers see a failure as a missing resource.
				System.out
						.println("Get the current oebs Connection throws:"
								+ e.getMessage());
			}
		}

		// Reached when no process property matched, or when the lookup threw an exception.
		return null;
	}

	// Returns the module property bound to the given attribute, or the original value when none is bound.
	public static String resolveModuleProperty(final String orginalValue,
			final Amazons3ClientConfiguration clientConfiguration,
			final String propertyEAttributeName) {
		// Every binding is scanned without breaking out of the loop, so if several bindings share
		// this template name, the last one decides the value. Example: attribute "accessKey" with
		// a binding whose template is "accessKey" and whose propName is "P" returns module
		// property P's value. With no matching binding, the original value, even null, comes back
		// unchanged.
		final EList<SubstitutionBinding> ds_substvars = clientConfiguration
				.getSubstitutionBindings();
		String propertyValue = orginalValue;
		for (final SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						clientConfiguration, propName);
			}
		}
		return propertyValue;
	}

	/**
	 * Round-trips through the string overload. Example: 30000 becomes "30000"; with no binding it
	 * parses back to 30000. If a bound module property is not a valid decimal integer, or resolves
	 * to null, Integer.parseInt throws NumberFormatException to the caller.
	 */
	public static int resolveModuleProperty(final int orginalValue,
			final Amazons3ClientConfiguration clientConfiguration,
			final String propertyEAttributeName) {
		final String propertyValueStr = orginalValue + "";
		final String moduleProperty = resolveModuleProperty(propertyValueStr,
				clientConfiguration, propertyEAttributeName);
		return Integer.parseInt(moduleProperty);
	}

	/**
	 * Converts the long to a decimal string, resolves it through the string overload, and parses
	 * the result with Long.parseLong, which throws NumberFormatException on non-numeric text.
	 */
	private static long resolveModuleProperty(final long orginalValue,
			final Amazons3ClientConfiguration amazons3ClientConfiguration,
			final String name) {
		final String propertyValueStr = orginalValue + "";
		final String moduleProperty = resolveModuleProperty(propertyValueStr,
				amazons3ClientConfiguration, propertyValueStr);
		return Long.parseLong(moduleProperty);
	}

	public static String getAccessKey(
			final Amazons3ClientConfiguration clientConfiguration) {
		// The access key goes through substitution only; unlike the secret key, it is returned
		// without decryption.
		String accessKey = clientConfiguration.getAccessKey();
		accessKey = SharedResourceUtil
		.resolveModuleProperty(
				accessKey,
				clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY
				.getName());
		return accessKey;
	}

	public static String getSessionToken(
			final Amazons3ClientConfiguration clientConfiguration) {
		// The session token may be stored or bound in encrypted form, so it is resolved first and
		// decrypted afterwards.
		String sessionToken = clientConfiguration.getSessionToken();
		sessionToken = SharedResourceUtil
		.resolveModuleProperty(
				sessionToken,
				clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN
				.getName());
		// On a decryption failure the stack trace is printed and an empty string is returned, so
		// callers get "" instead of an exception.
		try {
			return SharedResourceUtil.unobfuscate(sessionToken);
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getSecretKey(
			final Amazons3ClientConfiguration clientConfiguration) {
		// Follows the same order as the session token: substitute from a module property, then
		// decrypt a prefixed value.
		String secretkey = clientConfiguration.getSecretkey();
		secretkey = SharedResourceUtil
		.resolveModuleProperty(
				secretkey,
				clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY
				.getName());
		try {
			return SharedResourceUtil.unobfuscate(secretkey);
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}

	private static String unobfuscate(final String password) throws AXSecurityException {
		String actPasswd = password;
		if (actPasswd != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			actPasswd = String.valueOf(ObfuscationEngine.decrypt(password));
		}

		return actPasswd;
	}

	public static int getClientExecutionTimeout(
			final Amazons3ClientConfiguration clientConfiguration) {
		// The timeout unit is whatever the configuration stores; it is passed through unchanged
		// except for substitution.
		final int clientExecutionTimeout = clientConfiguration
		.getClientExecutionTimeout();
		return SharedResourceUtil
		.resolveModuleProperty(
				clientExecutionTimeout,
				clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT
						.getName());
	}

	public static int getConnectionTimeout(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The stored client connection timeout is resolved under the CLIENT_CONNECTION_TIMEOUT
		// feature name, and a bound value must parse as an int.
		final int connectionTimeout = amazons3ClientConfiguration.getClientConnectionTimeout();
		return SharedResourceUtil
		.resolveModuleProperty(
				connectionTimeout,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT
						.getName());
	}

	public static boolean getUseGzip(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The flag becomes "true" or "false" so it can use the string resolver. Only a
		// case-insensitive "true" afterwards gives true; any other bound value, or null, gives
		// false.
		final String useGzip = amazons3ClientConfiguration.isUseGzip() ? "true"
				: "false";
		final String moduleProperty = SharedResourceUtil
		.resolveModuleProperty(
				useGzip,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP
						.getName());
		return "true".equalsIgnoreCase(moduleProperty);
	}

	public static boolean getUseProxy(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// Proxy use follows the same string round trip as the gzip flag.
		final String useProxy = amazons3ClientConfiguration.isUseProxy() ? "true"
				: "false";
		final String moduleProperty = SharedResourceUtil
		.resolveModuleProperty(
				useProxy,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY
						.getName());
		return "true".equalsIgnoreCase(moduleProperty);
	}

	public static int getMaxErrorRetry(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// A bound module property for the retry count must be an integer string, or parsing
		// throws.
		final int maxErrorRetry = amazons3ClientConfiguration.getMaxErrorRetry();
		return SharedResourceUtil
		.resolveModuleProperty(
				maxErrorRetry,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY
						.getName());
	}

	public static boolean getPreemptBasicProxyAuth(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The preemptive proxy authentication flag is resolved through the string form, like the
		// other string-based boolean getters.
		final String reemptBasicProxyAuth = amazons3ClientConfiguration
		.isPreemptiveBasicProxyAuth() ? "true" : "false";
		final String moduleProperty = SharedResourceUtil
		.resolveModuleProperty(
				reemptBasicProxyAuth,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH
						.getName());
		return "true".equalsIgnoreCase(moduleProperty);
	}

	public static String getProxyDomain(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// Returns null when the attribute is unset and no binding matches.
		final String proxyDomain = amazons3ClientConfiguration
		.getProxyDomain();
		return SharedResourceUtil
		.resolveModuleProperty(
				proxyDomain,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN
						.getName());
	}

	public static String getProxyHost(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String proxyHost = amazons3ClientConfiguration.getProxyHost();
		return SharedResourceUtil
		.resolveModuleProperty(
				proxyHost,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST
						.getName());
	}

	public static String getProxyPassword(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The proxy password is substituted first and decrypted second, so a module property may
		// also hold an encrypted value.
		final String passwd = amazons3ClientConfiguration
		.getProxyPassword();
		final String proxyPassword = SharedResourceUtil
		.resolveModuleProperty(
				passwd,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD
						.getName());
		try {
			// Decryption failure yields "" after printing the stack trace.
			return SharedResourceUtil.unobfuscate(proxyPassword);
		} catch (final AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int getProxyPort(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// A bound proxy port must parse as an int.
		final int proxyPort = amazons3ClientConfiguration
		.getProxyPort();
		return SharedResourceUtil.resolveModuleProperty(proxyPort,
				amazons3ClientConfiguration, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT
				.getName());
	}

	public static String getProxyUsername(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String proxyUsername = amazons3ClientConfiguration
		.getProxyUsername();
		return SharedResourceUtil
		.resolveModuleProperty(
				proxyUsername,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME
						.getName());
	}

	public static String getProxyWorkstation(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String proxyWorkstation = amazons3ClientConfiguration
		.getProxyWorkstation();
		return SharedResourceUtil
		.resolveModuleProperty(
				proxyWorkstation,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION
						.getName());
	}

	public static int getRequestTimeout(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final int requestTimeout = amazons3ClientConfiguration
		.getRequestTimeout();
		return SharedResourceUtil
		.resolveModuleProperty(
				requestTimeout,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT
						.getName());
	}

	public static String getClientType(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The enum's literal is what gets substituted and returned, so callers receive a string
		// rather than the enum value. A bound module property can therefore supply any text.
		final String clientType = amazons3ClientConfiguration
		.getClientType().getLiteral();
		return SharedResourceUtil
		.resolveModuleProperty(
				clientType,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE
						.getName());
	}

	public static String getAuthType(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The auth type is already a string attribute, so no enum literal conversion is needed
		// before substitution.
		final String authType = amazons3ClientConfiguration
		.getAuthType();
		return SharedResourceUtil
		.resolveModuleProperty(
				authType,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE
						.getName());
	}

	public static String getIdpName(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// Like the client type, the IdP name enum is resolved and returned as its literal string.
		final String idpname = amazons3ClientConfiguration
		.getIdpName().getLiteral();
		return SharedResourceUtil
		.resolveModuleProperty(
				idpname,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME
						.getName());
	}

	public static String getIdpEntryUrl(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String idpEntryUrl = amazons3ClientConfiguration
		.getIdpEntryURL();
		return SharedResourceUtil
		.resolveModuleProperty(
				idpEntryUrl,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL
						.getName());
	}

	public static String getIdpUsername(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String idpUsername = amazons3ClientConfiguration
		.getIdpUsername();
		return SharedResourceUtil
		.resolveModuleProperty(
				idpUsername,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME
						.getName());
	}

	public static String getIdpPassword(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String idpPassword = amazons3ClientConfiguration
		.getIdpPassword();
		// The IdP password is resolved from a module property before decryption, matching the
		// proxy password path.
		final String moduleProperty = SharedResourceUtil
		.resolveModuleProperty(
				idpPassword,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD
						.getName());
		// Returns "" when decryption throws AXSecurityException.
		try {
			return SharedResourceUtil.unobfuscate(moduleProperty);
		} catch (final AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getAwsRole(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		final String awsRole = amazons3ClientConfiguration.getAwsRole();
		return SharedResourceUtil
		.resolveModuleProperty(
				awsRole,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE
						.getName());
	}

	public static int getTokenExpirationDuration(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// A bound token expiration duration must parse as an int.
		final int tokenExpirationDuration = amazons3ClientConfiguration
		.getTokenExpirationDuration();
		return SharedResourceUtil
		.resolveModuleProperty(
				tokenExpirationDuration,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION
						.getName());
	}

	
	public static boolean isIdpUseProxy(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// Uses resolveModulePropertyBoolean instead of the string round trip, so the stored
		// boolean feeds in directly.
		return SharedResourceUtil.resolveModulePropertyBoolean(amazons3ClientConfiguration.isIdpUseProxy(), 
															   amazons3ClientConfiguration, 
															   Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY
															   .getName());
	}
	/**
	 * Same scan as the string resolver, and the last matching binding wins. Boolean.valueOf gives
	 * true only for a case-insensitive "true"; any other text, or null, gives false. With no
	 * match, the stored flag is returned.
	 */
	public static boolean resolveModulePropertyBoolean(
			final boolean orginalValue,
			final Amazons3ClientConfiguration amazons3ClientConfiguration,
			final String propertyEAttributeName) {
		final EList<SubstitutionBinding> ds_substvars = amazons3ClientConfiguration
		.getSubstitutionBindings();
		boolean propertyValue = orginalValue;
		for (final SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = Boolean.valueOf(ModelHelper.INSTANCE
						.getModulePropertyValue(amazons3ClientConfiguration, propName));
			}
		}
		return propertyValue;
	}
	
	public static boolean isUseCrossAccountAccess(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// Cross-account access is resolved through the boolean resolver under its own feature
		// name.
		return SharedResourceUtil.resolveModulePropertyBoolean(amazons3ClientConfiguration.isUseCrossAccountAccess(), 
															   amazons3ClientConfiguration, 
															   Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS
															   .getName());
	}
	
	public static String getRoleARN(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The role ARN is substituted only, with no decryption.
		final String roleARN = amazons3ClientConfiguration
		.getRoleARN();
		return SharedResourceUtil
		.resolveModuleProperty(
				roleARN,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN
						.getName());
	}
	
	public static String getRoleSessionName(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// Returns the stored session name, or the bound module property's value when a binding
		// exists.
		final String roleSessionName = amazons3ClientConfiguration
		.getRoleSessionName();
		return SharedResourceUtil
		.resolveModuleProperty(
				roleSessionName,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME
						.getName());
	}
	
	public static String getExternalId(final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The external ID is substituted only and may be null when unset and unbound.
		final String externalId = amazons3ClientConfiguration
		.getExternalId();
		return SharedResourceUtil
		.resolveModuleProperty(
				externalId,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID
						.getName());
	}
	public static int getExpirationDuration(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// A bound expiration duration must parse as an int, or NumberFormatException reaches the
		// caller.
		final int expirationDuration = amazons3ClientConfiguration.getExpirationDuration();
		return SharedResourceUtil
		.resolveModuleProperty(
				expirationDuration,
				amazons3ClientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION
						.getName());
	}
	
	public static String getRegion(
            final Amazons3ClientConfiguration clientConfiguration) {
        // The region string is returned as resolved, with no validation.
        String region = clientConfiguration.getRegion();
        region = SharedResourceUtil
        .resolveModuleProperty(
                region,
                clientConfiguration,
                Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REGION
                        .getName());
        return region;
    }
	
	public static String getCustomEndpoint(
            final Amazons3ClientConfiguration clientConfiguration) {
        // The custom endpoint may come back null when unset and not bound.
        String customEndpoint = clientConfiguration.getCustomEndpoint();
        customEndpoint = SharedResourceUtil
        .resolveModuleProperty(
                customEndpoint,
                clientConfiguration,
                Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT
                        .getName());
        return customEndpoint;
    }
	
	public static boolean isUsePathStyleAccess(
			final Amazons3ClientConfiguration amazons3ClientConfiguration) {
        // Path-style access uses the boolean resolver, so a bound value other than "true" turns it
        // off.
        return SharedResourceUtil.resolveModulePropertyBoolean(amazons3ClientConfiguration.isUsePathStyleAccess(), 
                amazons3ClientConfiguration, 
                Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS
                .getName());
	}
}
