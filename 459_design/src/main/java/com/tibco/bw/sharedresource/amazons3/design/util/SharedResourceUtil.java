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

/**
 * Every getter here starts from the value stored on the configuration and overlays it with a
 * substitution binding whose template equals the attribute's name. The class keeps no state, and a
 * null configuration fails on its first call.
 */
public class SharedResourceUtil {

	// fetch the amazon s3 client configuration referenced by the process
	// property's default value
	public static Amazons3ClientConfiguration getCurrentCOnfigurationFromSharedResource(
			String s3ConfigurationStr, EObject model) {

		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,
				s3ConfigurationStr);
		String propertyValue = null;
		// Each way out returns null rather than throwing: no property, a null or empty default
		// value, or a resource that is not a NamedResource.
		if (pProperty != null) {
			propertyValue = pProperty.getDefaultValue();
			if (propertyValue != null && !"".equals(propertyValue)) {
				// The cast below sits inside this try, so a configuration of another type ends up
				// as null through the catch, just like a lookup failure.
				try {
					EObject eo = ModelHelper.INSTANCE.getNamedResource(model,
							propertyValue);
					if (eo != null && eo instanceof NamedResource) {
						EObject objectRef;
						NamedResource nameResource = (NamedResource) eo;
						objectRef = nameResource.getConfiguration();
						Amazons3ClientConfiguration clientConfiguration = (Amazons3ClientConfiguration)objectRef;
						if(clientConfiguration == null){
							return null;
						}
						return clientConfiguration;
					}else{
						return null;
					}
				} catch (Exception e) {
					System.out.println("Get the current oebs Connection throws:"
							+ e.getMessage());
					return null;
				}
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Substitute the process property on the field of resource
	 * 
	 * @param orginalValue
	 * @param clientConfiguration
	 * @param propertyEAttributeName
	 * @return
	 */
	public static String resolveModuleProperty(String orginalValue,
			Amazons3ClientConfiguration clientConfiguration,
			String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = clientConfiguration
				.getSubstitutionBindings();
		String propertyValue = orginalValue;
		// There is no break, so when several bindings name the same template, the last one in list
		// order wins. With no match, the original value comes back unchanged. A binding with a
		// null template would throw here.
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						clientConfiguration, propName);
			}
		}
		return propertyValue;
	}

	/**
	 * Substitute the process property on the field of resource
	 * 
	 * @param orginalValue
	 * @param clientConfiguration
	 * @param propertyEAttributeName
	 * @return
	 */
	public static int resolveModuleProperty(int orginalValue,
			Amazons3ClientConfiguration clientConfiguration,
			String propertyEAttributeName) {

		// The stored int goes through the string path as its decimal text, e.g. 30000 becomes
		// "30000". If a binding maps it to a property holding "45000", the result is 45000.
		String propertyValueStr = new StringBuilder(String.valueOf(orginalValue)).toString();
		
		// A bound value that is not a plain decimal int, null included, makes Integer.parseInt
		// throw NumberFormatException. Nothing here catches it, so it reaches the caller.
		int intValue = Integer.parseInt(resolveModuleProperty(propertyValueStr,
				clientConfiguration, propertyEAttributeName));
		return intValue;
	}
	
	/** 
	 * Substitute the process property on the field of resource
	 * @param orginalValue
	 * @param amazons3ClientConfiguration
	 * @param name
	 * @return
	 */
	private static long resolveModuleProperty(long orginalValue,
			Amazons3ClientConfiguration amazons3ClientConfiguration, String name) {
		String propertyValueStr = new StringBuilder(String.valueOf(orginalValue)).toString();
		long longValue = Long.parseLong(resolveModuleProperty(propertyValueStr,
				amazons3ClientConfiguration, name));
		return longValue;
	}

	/**
	 * substitute the process property on the field of resource
	 * accessKey
	 * @return
	 */
	public static String getAccessKey(Amazons3ClientConfiguration clientConfiguration) {
		String accessKey = clientConfiguration.getAccessKey();
		// The attribute name from the generated package literal must match the binding template
		// exactly, or the stored value is used as is.
		accessKey = SharedResourceUtil.resolveModuleProperty(accessKey, clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY.getName());
		return accessKey;
	}

	/**
	 * substitute the process property on the field of resource
	 * secretkey
	 * @return
	 */
	public static String getSecretKey(Amazons3ClientConfiguration clientConfiguration) {
		String secretkey = clientConfiguration.getSecretkey();
		secretkey = SharedResourceUtil.resolveModuleProperty(secretkey, clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY.getName());
		
		try {
			return unobfuscate(secretkey);
		} catch (AXSecurityException e) {
			// A failed decrypt yields an empty string, not null, so callers cannot tell it apart
			// from a blank secret.
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Decrypt the value if it carries the obfuscation prefix.
	 * @param password
	 * @return
	 * @throws AXSecurityException
	 */
	private static String unobfuscate(String password) throws AXSecurityException
    {
        // A null value and a value without the encryption prefix are both returned untouched.
        if (password != null && ObfuscationEngine.hasEncryptionPrefix(password))
        {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
        return password;
    }
	
	/**
	 * get the client execution time out.
	 * @param clientConfiguration
	 * @return
	 */
	public static int getClientExecutionTimeout(Amazons3ClientConfiguration clientConfiguration){
		int clientExecutionTimeout = clientConfiguration.getClientExecutionTimeout();
		// This goes through the int overload, so a non-numeric bound value throws
		// NumberFormatException here, as in every int getter.
		clientExecutionTimeout = SharedResourceUtil.resolveModuleProperty(clientExecutionTimeout, clientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT.getName());
		
		return clientExecutionTimeout;
	}
	
	/**
	 * get the connection time out.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static int getConnectionTimeout(Amazons3ClientConfiguration amazons3ClientConfiguration){
		int connectionTimeout = amazons3ClientConfiguration.getClientConnectionTimeout();
		connectionTimeout = SharedResourceUtil.resolveModuleProperty(connectionTimeout, amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT.getName());
		return connectionTimeout;
	}
	
	/**
	 * get the use gzip flag.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static boolean getUseGzip(Amazons3ClientConfiguration amazons3ClientConfiguration){
		// The boolean is turned into "true" or "false" so the string substitution can apply to it.
		String useGzip = SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.isUseGzip()?
				"true":"false", amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP.getName());
		// Only a case-insensitive "true" gives true. Null, empty or any other text, such as "yes"
		// or "1", gives false.
		return "true".equalsIgnoreCase(useGzip);
	}
	
	/**
	 * get the use proxy flag.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static boolean getUseProxy(Amazons3ClientConfiguration amazons3ClientConfiguration){
		String useProxy = SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.isUseProxy()?
				"true":"false", amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY.getName());
		return "true".equalsIgnoreCase(useProxy);
	}
	
	/**
	 * get the max error retry
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static int getMaxErrorRetry(Amazons3ClientConfiguration amazons3ClientConfiguration){
		int maxErrorRetry = amazons3ClientConfiguration.getMaxErrorRetry();
		maxErrorRetry = SharedResourceUtil.resolveModuleProperty(maxErrorRetry, amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY.getName());
		return maxErrorRetry;
	}
	
	/**
	 * get the preemptive basic proxy auth flag.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static boolean getPreemptBasicProxyAuth(Amazons3ClientConfiguration amazons3ClientConfiguration){
		String reemptBasicProxyAuth = SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.isPreemptiveBasicProxyAuth()?
				"true":"false", amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH.getName());
		return "true".equalsIgnoreCase(reemptBasicProxyAuth);
	}
	
	/**
	 * get the proxy domain.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getProxyDomain(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getProxyDomain(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN.getName());
		
	}
	
	/**
	 * get the proxy host.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getProxyHost(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getProxyHost(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST.getName());
	}
	
	/**
	 * get the proxy password.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getProxyPassword(Amazons3ClientConfiguration amazons3ClientConfiguration){
		// A proxy password pulled in through substitution is decrypted the same way as a stored
		// one.
		String passwd =  SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getProxyPassword(), 
				amazons3ClientConfiguration, Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD.getName());
		
		try {
			return unobfuscate(passwd);
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * get the proxy port.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static int getProxyPort(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getProxyPort(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT.getName());
		
	}
	
	/**
	 * get the proxy user name.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getProxyUsername(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getProxyUsername(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME.getName());
		
	}
	
	/**
	 * get the proxy workstation.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getProxyWorkstation(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getProxyWorkstation(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION.getName());
		
	}
	
	/**
	 * get the request time out.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static int getRequestTimeout(Amazons3ClientConfiguration amazons3ClientConfiguration){
		int requestTimeout = amazons3ClientConfiguration.getRequestTimeout();
		requestTimeout = SharedResourceUtil.resolveModuleProperty(requestTimeout, amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT.getName());
		return requestTimeout;
	}
	
	/**
	 * get the client type.
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getClientType(Amazons3ClientConfiguration amazons3ClientConfiguration){
		// The enum's literal, not its Java name, is the default that a binding may replace.
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getClientType().getLiteral(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE.getName());
	}
	
	/** get auth type
	 * 
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getAuthType(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getAuthType(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE.getName());
	}
	
	/** get idp name
	 * 
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getIdpName(Amazons3ClientConfiguration amazons3ClientConfiguration){
		// This looks up bindings under the IDP name attribute's name, like the other getters.
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getIdpName().getLiteral(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME.getName());
	}
	
	/**
	 * get the entry url
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getIdpEntryUrl(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getIdpEntryURL(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL.getName());
	}
	
	/**
	 * get the idp user name
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getIdpUsername(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getIdpUsername(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME.getName());
	}
	
	/**
	 * get the idp password
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getIdpPassword(Amazons3ClientConfiguration amazons3ClientConfiguration){
		// As with the other secrets, substitution comes first and decryption second, and a decrypt
		// failure becomes "".
		String idpPassword = SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getIdpPassword(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD.getName());
		
		try {
			return unobfuscate(idpPassword);
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * get the idp aws role
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getAwsRole(Amazons3ClientConfiguration amazons3ClientConfiguration){
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getAwsRole(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE.getName());
	}
	
	/**
	 * get the idp token expiration duration
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static int getTokenExpirationDuration(Amazons3ClientConfiguration amazons3ClientConfiguration){
		int tokenExpirationDuration = amazons3ClientConfiguration.getTokenExpirationDuration();
		tokenExpirationDuration = SharedResourceUtil.resolveModuleProperty(tokenExpirationDuration, amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION.getName());
		return tokenExpirationDuration;
	}
	
	/**
	 * return the IdpUseProxy
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static boolean isIdpUseProxy(Amazons3ClientConfiguration amazons3ClientConfiguration){
		// This uses the boolean resolver, which keeps the boolean type throughout instead of going
		// through "true"/"false" text.
		return SharedResourceUtil.resolveModulePropertyBoolean(amazons3ClientConfiguration.isIdpUseProxy(), amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY.getName());
	}

	/**
	 * Substitute the process property on the field of resource
	 * 
	 * @param orginalValue
	 * @param amazons3ClientConfiguration
	 * @param propertyEAttributeName
	 * @return
	 */
	public static boolean resolveModulePropertyBoolean(boolean orginalValue,
			Amazons3ClientConfiguration amazons3ClientConfiguration,
			String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = amazons3ClientConfiguration
				.getSubstitutionBindings();
		// If no binding matches, the stored flag comes back unchanged. As in the string resolver,
		// the last matching binding wins.
		boolean propertyValue = orginalValue;
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				// Boolean.valueOf gives true only for a case-insensitive "true", and false for
				// null. This matches the string-based flag getters above.
				propertyValue = Boolean.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(
						amazons3ClientConfiguration, propName));
			}
		}
		return propertyValue;
	}

	/** check the iam role cross account access mode is used or not
	 * 
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static boolean isUseCrossAccountAccess(
			Amazons3ClientConfiguration amazons3ClientConfiguration) {
		return SharedResourceUtil.resolveModulePropertyBoolean(amazons3ClientConfiguration.isUseCrossAccountAccess(), 
				amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS.getName());
	}

	/**
	 * get the role arn
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getRoleARN(
			Amazons3ClientConfiguration amazons3ClientConfiguration) {
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getRoleARN(), 
				amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN.getName());
	}

	/**
	 * get role session name
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getRoleSessionName(Amazons3ClientConfiguration amazons3ClientConfiguration) {
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getRoleSessionName(), 
				amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME.getName());
	}

	/**
	 * get the external id
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static String getExternalId(Amazons3ClientConfiguration amazons3ClientConfiguration) {
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getExternalId(), 
				amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID.getName());
	}

	/**
	 * get the expiration duration
	 * @param amazons3ClientConfiguration
	 * @return
	 */
	public static int getExpirationDuration(Amazons3ClientConfiguration amazons3ClientConfiguration) {
		// The int overload parses the result, so a property value outside the int range, such as
		// "3000000000", throws instead of wrapping.
		return SharedResourceUtil.resolveModuleProperty(amazons3ClientConfiguration.getExpirationDuration(), 
				amazons3ClientConfiguration, 
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION.getName());
	}
	
	/**
	 * substitute the process property on the field of resource
	 * region
	 * @return
	 */
	public static String getRegion(Amazons3ClientConfiguration clientConfiguration) {
		String region = clientConfiguration.getRegion();
		region = SharedResourceUtil.resolveModuleProperty(region, clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__REGION.getName());
		return region;
	}
}
