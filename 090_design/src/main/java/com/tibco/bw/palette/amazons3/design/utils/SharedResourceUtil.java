/*
 * Reads the Amazon S3 shared resource named by a process property and gets from it the client
 * configuration, credentials and SSL identity trust. Each lookup goes from a property on the model
 * to its default value, then to the named resource, then to that resource's configuration or
 * identity set. The credential getters first apply any substitution binding whose template matches
 * the attribute's name, and the secret key is then decrypted if it carries the encryption prefix.
 * Both resource readers report absence or errors as null, except that an invalid trust
 * configuration is rethrown.
 */
package com.tibco.bw.palette.amazons3.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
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

public class SharedResourceUtil {

	/**
	 * Returns null when the property is missing, its default value is null or empty, it names no
	 * NamedResource, or any step throws.
	 */
	public static Amazons3ClientConfiguration getCurrentCOnfigurationFromSharedResource(
			String s3ConfigurationStr,
			org.eclipse.emf.ecore.EObject model) {
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,
				s3ConfigurationStr);
		String propertyValue = null;

		if (pProperty != null) {
			propertyValue = pProperty.getDefaultValue();
			if (propertyValue == null || ("".equals(propertyValue))) {
				return null;
			} else {

				try {
					org.eclipse.emf.ecore.EObject eo = ModelHelper.INSTANCE
							.getNamedResource(model, propertyValue);
					if (eo != null && eo instanceof NamedResource) {
						NamedResource nameResource = (NamedResource) eo;
						EObject objectRef = nameResource.getConfiguration();
						// A configuration of another type throws ClassCastException here, which
						// the catch below turns into null.
						Amazons3ClientConfiguration clientConfiguration = (Amazons3ClientConfiguration) objectRef;
						if (clientConfiguration == null)
							return null;
						return clientConfiguration;
					}
				} catch (Exception e) {
					System.out
							.println("Get the current oebs Connection throws:"
									+ e.getMessage());
					return null;
				}

			}

		}
		return null;
	}

	/**
	 * Scans every substitution binding, and the last one whose template equals the attribute name
	 * supplies the module property value; with no match the original value is returned.
	 */
	public static String resolveModuleProperty(String orginalValue,
			Amazons3ClientConfiguration _clientConfiguration,
			String propertyEAttributeName) {
		String propertyValue = orginalValue;
		EList<SubstitutionBinding> ds_substvars = _clientConfiguration
				.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// A binding with a null template throws NullPointerException here.
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						_clientConfiguration, propName);
			}
		}
		return propertyValue;
	}

	public static int resolveModuleProperty(int orginalValue,
			Amazons3ClientConfiguration _clientConfiguration,
			String propertyEAttributeName) {
		// For example, 443 becomes "443", is resolved like any string, and is parsed back; a
		// resolved value that is not an integer throws NumberFormatException.
		String propertyValueStr = new StringBuilder().append(orginalValue)
				.toString();
		return Integer.parseInt(resolveModuleProperty(propertyValueStr,
				_clientConfiguration, propertyEAttributeName));
	}

	public static String getAccessKey(
			Amazons3ClientConfiguration clientConfiguration) {
		String accessKey = clientConfiguration.getAccessKey();
		// The attribute name comes from the EMF feature literal, so it matches the template names
		// stored in the bindings.
		accessKey = resolveModuleProperty(
				accessKey,
				clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY
						.getName());

		return accessKey;

	}

	public static String getSecretKey(
			Amazons3ClientConfiguration clientConfiguration) {
		String secretkey = clientConfiguration.getSecretkey();
		secretkey = resolveModuleProperty(
				secretkey,
				clientConfiguration,
				Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY
						.getName());
		// If decryption fails, the stack trace is printed and an empty string is returned instead
		// of throwing.
		try {
			return unobfuscate(secretkey);
		} catch (AXSecurityException e) {
			e.printStackTrace();
			return "";
		}

	}

	private static String unobfuscate(String password)
			throws AXSecurityException {
		// Only values with the encryption prefix are decrypted; null and plain values are returned
		// unchanged.
		if ((password != null)
				&& (ObfuscationEngine.hasEncryptionPrefix(password))) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}

	/**
	 * Uses only the first identity set, intent map entry and qualifier. Returns null when any of
	 * them is missing or another exception occurs. An invalid trust configuration is thrown.
	 */
	public static IdentityTrust getIdentityTrust(String s3ConfigurationStr,
			org.eclipse.emf.ecore.EObject model)
			throws InvalidIdentityTrustConfigurationException {
		IdentityTrust idTrust = null;
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,
				s3ConfigurationStr);
		String propertyValue = null;

		if (pProperty != null) {
			propertyValue = pProperty.getDefaultValue();
			if (propertyValue == null || ("".equals(propertyValue))) {
				return null;
			} else {

				try {
					org.eclipse.emf.ecore.EObject eo = ModelHelper.INSTANCE
							.getNamedResource(model, propertyValue);
					if (eo != null && eo instanceof NamedResource) {
						NamedResource nameResource = (NamedResource) eo;
						EList<IdentitySet> identitySet = nameResource.getIdentitySet();
						if (!identitySet.isEmpty()) {
							IdentitySet set = nameResource.getIdentitySet()
									.get(0);
							FeatureMap group = set.getGroup();
							if (group != null) {
								// An empty feature map throws IndexOutOfBoundsException here, and
								// the generic catch then yields null.
								FeatureMap.Entry entry = set.getGroup().get(0);
								IntentMap intentMap = (IntentMap) entry
										.getValue();

								EList<Qualifier> qualifiers = intentMap
										.getQualifier();
								if (!qualifiers.isEmpty()) {

									Qualifier qualifier = intentMap
											.getQualifier().get(0);
									FeatureMap featureMap = qualifier
											.getGroup();

									// The first entry of the qualifier's group is expected to hold
									// an identity reference; any other value type fails the cast
									// and is caught below.
									FeatureMap.Entry entry1 = featureMap.get(0);
									IdentityReferenceType idRef = (IdentityReferenceType) entry1
											.getValue();
									// The reference's URI names the SSL client resource that the
									// trust is built from.
									String sslClientResourceName = idRef
											.getURI();

									if (sslClientResourceName != null) {
										idTrust = SSLUtils.createIdentityTrust(
												nameResource,
												sslClientResourceName);
									}

								}

							}
						}
					}
				} catch (InvalidIdentityTrustConfigurationException e) {
					// Rethrown so callers can tell a broken trust configuration apart from a
					// missing one, which returns null.
					throw e;
				} catch (Exception e) {
					System.out
							.println("Get the current oebs Connection throws:"
									+ e.getMessage());
				}

			}

		}
		return idTrust;
	}
}
