/*
 * Resolves the client configuration shared resource an activity refers to and reads its fields
 * with module-property substitution applied. The lookup chain runs from a process property name to
 * its default value, which names a shared resource, then to that named resource. From there it
 * reaches either its configuration object or, for an IdentityTrust, its first identity set down to
 * an SSL client resource reference. Every field getter passes the stored value and the attribute's
 * EMF feature name to resolveModuleProperty. The int and boolean forms go through the string form,
 * and the secret key and password getters also decrypt values carrying the encryption prefix.
 * Lookup failures are printed and turned into null.
 */
package com.tibco.bw.palette.amazoncs.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * This class used for shared resource properties.
 *
 */
public class SharedResourceUtil {

	/**
	 * Get the client configuration of the shared resource named by the csConfigurationStr process property
	 *
	 * @return the AmazoncsClientConfiguration, or null if it cannot be resolved
	 */
	public static AmazoncsClientConfiguration getCurrentCOnfigurationFromSharedResource(String csConfigurationStr,EObject modle) {
		// The argument is a process property name; the property's default value holds the name of
		// the shared resource to look up.
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(modle,csConfigurationStr);
		String propertyValue = null;
		if (pProperty != null) {
			propertyValue = pProperty.getDefaultValue();

			// A missing property or a null or empty value means no resource is chosen, which gives
			// null.
			if (null != propertyValue && !"".equals(propertyValue)) {
				try {
					// Any exception in the lookup is printed to standard output and turned into
					// null. This includes a ClassCastException when the resource's configuration
					// is of another type.
					EObject eo = ModelHelper.INSTANCE.getNamedResource(modle, propertyValue);
					if (eo != null && eo instanceof NamedResource) {
						NamedResource nameResource = (NamedResource) eo;
						EObject objectRef = nameResource.getConfiguration();
						AmazoncsClientConfiguration  clientConfiguration =(AmazoncsClientConfiguration) objectRef;
						if(clientConfiguration==null){
							return null;
						}else{
							return clientConfiguration;
						}
					}else {
						return null;
					}
				}catch(Exception e){
					System.out.println("Get the current oebs Connection throws:"+e.getMessage()); //$NON-NLS-1$
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Starts from the stored value and walks every substitution binding of the configuration. Each
	 * binding whose template equals the attribute name replaces the value with its module
	 * property's value, so the last match wins, and with no match the stored value comes back
	 * unchanged. For example, stored value "x" with one binding whose template equals the
	 * attribute name and whose property name is P returns the value of module property P.
	 */
	public static String resolveModuleProperty(String orginalValue, AmazoncsClientConfiguration clientConfiguration,String propertyEAttributeName){

		// clientConfiguration must not be null, and each binding's template must be non-null
		// because equals is called on it.
		EList<SubstitutionBinding> ds_substvars = clientConfiguration.getSubstitutionBindings();
		String propertyValue = orginalValue;
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(propertyEAttributeName)) {
					 	propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(clientConfiguration, propName);

				}

		}

		return propertyValue;
	}

	/**
	 * Goes through the string form: 30 becomes "30", is resolved and parsed back, giving 30 when
	 * nothing is bound. A substituted value that is not a decimal int, or is null, throws
	 * NumberFormatException.
	 */
	public static int resolveModuleProperty(int orginalValue, AmazoncsClientConfiguration clientConfiguration,String propertyEAttributeName){
		String propertyValueStr = orginalValue +"";
		return Integer.parseInt(resolveModuleProperty(propertyValueStr, clientConfiguration, propertyEAttributeName));
	}
   /**
    * Substitution only; unlike the secret key, the result is not decrypted.
    */
   public static String getAccessKey(AmazoncsClientConfiguration clientConfiguration){
	   String ccessKey = clientConfiguration.getAccessKey();
	   ccessKey =resolveModuleProperty(ccessKey, clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY.getName());
	   return ccessKey;
   }

   public static String getSecretKey(AmazoncsClientConfiguration clientConfiguration){
	   String secretkey = clientConfiguration.getSecretkey();
	   // Substitution happens before decryption, so an encrypted value supplied through a module
	   // property is decrypted too.
	   secretkey =resolveModuleProperty(secretkey, clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY.getName());
	try {
		return unobfuscate(secretkey);
	} catch (AXSecurityException e) {
		e.printStackTrace();
		// A decryption failure prints the stack trace and yields an empty string instead of
		// propagating.
		return "";
	}
   }

   /**
    * Only non-null values carrying the encryption prefix are decrypted; null and plain values are
    * returned as given.
    */
   private static String unobfuscate(String password) throws AXSecurityException {
		if ((password != null) && (ObfuscationEngine.hasEncryptionPrefix(password))) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}

	/**
	 * Follows the resource's first identity set, then the first entry of its group as an
	 * IntentMap, then that map's first qualifier. The first entry of the qualifier's group is
	 * taken as an identity reference whose URI names the SSL client resource. SSLUtils builds the
	 * IdentityTrust from the named resource and that name. The result is null when any step finds
	 * nothing, and exceptions raised inside the try are printed and also give null.
	 */
	public static IdentityTrust getIdentityTrust(String csConfigurationStr,
			EObject modle) throws InvalidIdentityTrustConfigurationException {

		IdentityTrust idTrust = null;
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(modle,csConfigurationStr);
		String propertyValue = null;

		if (pProperty != null) {
			propertyValue = pProperty.getDefaultValue();

			if (null != propertyValue && !"".equals(propertyValue)) {
				try {

					EObject eo = ModelHelper.INSTANCE.getNamedResource(modle, propertyValue);
					if (eo != null && eo instanceof NamedResource) {
						NamedResource nameResource = (NamedResource) eo;
						EList<IdentitySet> identitySet = nameResource.getIdentitySet();
						// An empty identity set list returns null.
						if(identitySet.isEmpty())
							return idTrust;
						IdentitySet set = nameResource.getIdentitySet().get(0);


						org.eclipse.emf.ecore.util.FeatureMap group = set.getGroup();
						// A non-null but empty group fails at get(0), and the catch below turns
						// that into null.
						if (group != null) {

							IntentMap intentMap = (IntentMap)set.
									getGroup().get(0).getValue();

							EList<Qualifier> qualifiers = intentMap.getQualifier();
							if(qualifiers.isEmpty())
								return idTrust;

							Qualifier qualifier = intentMap.getQualifier().get(0);

							org.eclipse.emf.ecore.util.FeatureMap featureMap = qualifier.getGroup();
							// The qualifier's group is not checked for emptiness; an empty one
							// also ends in the catch.
							FeatureMap.Entry entry = featureMap.get(0);

							IdentityReferenceType idRef = (IdentityReferenceType) entry.getValue();
							String sslClientResourceName = idRef.getURI();
							// A reference without a URI leaves the result null.
							if (sslClientResourceName != null) {
								idTrust = SSLUtils.createIdentityTrust(nameResource, sslClientResourceName);
							}
						}
					}
				} catch (Exception e) {
					System.out.println("Get the current oebs Connection throws:"+e.getMessage()); //$NON-NLS-1$
				}

			}
		}
		return idTrust;
	}

	/**
	 * The flag as "true" or "false" through the module property bound to it; a bound value other than
	 * "true" (any case) gives false.
	 */
	public static boolean resolveModulePropertyBoolean(boolean orginalValue, AmazoncsClientConfiguration clientConfiguration, String propertyEAttributeName) {
		return "true".equalsIgnoreCase(resolveModuleProperty(String.valueOf(orginalValue), clientConfiguration, propertyEAttributeName));
	}

	/**
	 * Each getter from here on follows one pattern: the stored attribute value is passed with its
	 * EMF feature name, so a module property bound to that attribute overrides it.
	 */
	public static String getAuthType(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getAuthType(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE.getName());
	}

	public static String getRegion(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getRegion(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__REGION.getName());
	}

	public static String getClientType(AmazoncsClientConfiguration clientConfiguration) {
		// Resolution starts from the enum's literal, so the result is a string, and a module
		// property may supply any text, not only a literal of the enum.
		return resolveModuleProperty(clientConfiguration.getClientType().getLiteral(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE.getName());
	}

	public static String getIdpName(AmazoncsClientConfiguration clientConfiguration) {
		// As in getClientType, the enum literal is the starting value.
		return resolveModuleProperty(clientConfiguration.getIdpName().getLiteral(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME.getName());
	}

	public static String getIdpEntryUrl(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getIdpEntryURL(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL.getName());
	}

	public static String getIdpUsername(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getIdpUsername(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME.getName());
	}

	/** The IdP password, decrypted when it carries the encryption prefix; "" when decryption fails. */
	public static String getIdpPassword(AmazoncsClientConfiguration clientConfiguration) {
		try {
			// The module property is substituted before decryption, so a bound encrypted value is
			// decrypted as well.
			return unobfuscate(resolveModuleProperty(clientConfiguration.getIdpPassword(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD.getName()));
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getAwsRole(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getAwsRole(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE.getName());
	}

	public static int getTokenExpirationDuration(AmazoncsClientConfiguration clientConfiguration) {
		// Resolved through the int overload, so a bound value must be a decimal int.
		return resolveModuleProperty(clientConfiguration.getTokenExpirationDuration(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION.getName());
	}

	public static boolean isIdpUseProxy(AmazoncsClientConfiguration clientConfiguration) {
		// Boolean flags go through resolveModulePropertyBoolean, starting from the string "true"
		// or "false".
		return resolveModulePropertyBoolean(clientConfiguration.isIdpUseProxy(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY.getName());
	}

	public static boolean isUseCrossAccountAccess(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModulePropertyBoolean(clientConfiguration.isUseCrossAccountAccess(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS.getName());
	}

	public static String getRoleARN(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getRoleARN(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN.getName());
	}

	public static String getRoleSessionName(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getRoleSessionName(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME.getName());
	}

	public static String getExternalId(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getExternalId(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID.getName());
	}

	public static int getExpirationDuration(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getExpirationDuration(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION.getName());
	}

	/**
	 * The timeouts and the retry count all use the int overload; no range check is applied here.
	 */
	public static int getClientExecutionTimeout(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getClientExecutionTimeout(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT.getName());
	}

	public static int getConnectionTimeout(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getClientConnectionTimeout(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT.getName());
	}

	public static int getMaxErrorRetry(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getMaxErrorRetry(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY.getName());
	}

	public static int getRequestTimeout(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getRequestTimeout(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT.getName());
	}

	public static boolean getUseGzip(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModulePropertyBoolean(clientConfiguration.isUseGzip(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP.getName());
	}

	public static boolean getUseProxy(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModulePropertyBoolean(clientConfiguration.isUseProxy(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY.getName());
	}

	public static boolean getPreemptBasicProxyAuth(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModulePropertyBoolean(clientConfiguration.isPreemptiveBasicProxyAuth(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH.getName());
	}

	public static String getProxyDomain(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getProxyDomain(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN.getName());
	}

	public static String getProxyHost(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getProxyHost(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST.getName());
	}

	public static String getProxyUsername(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getProxyUsername(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME.getName());
	}

	/** The proxy password, decrypted when it carries the encryption prefix; "" when decryption fails. */
	public static String getProxyPassword(AmazoncsClientConfiguration clientConfiguration) {
		try {
			// Same order as getIdpPassword: substitute first, then decrypt.
			return unobfuscate(resolveModuleProperty(clientConfiguration.getProxyPassword(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD.getName()));
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int getProxyPort(AmazoncsClientConfiguration clientConfiguration) {
		// A bound port value must parse as a decimal int.
		return resolveModuleProperty(clientConfiguration.getProxyPort(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT.getName());
	}

	public static String getProxyWorkstation(AmazoncsClientConfiguration clientConfiguration) {
		return resolveModuleProperty(clientConfiguration.getProxyWorkstation(), clientConfiguration, AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION.getName());
	}
}
