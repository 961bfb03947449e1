package com.tibco.bw.sharedresource.trinity.subject.config.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.bw.sharedresource.trinity.subject.config.SubjectConfigurationConfigProps;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

/**
 * Supplies subject-configuration settings by numeric property id. Each id is read from the
 * configuration held by the named resource model. For attributes bound to a module property, the
 * binding takes precedence over the literal configured value.
 */
public class SubjectConfigurationConfigPropsProvider extends
		DefaultSharedResourceConfigPropsProvider implements
		SubjectConfigurationConfigProps {

	public SubjectConfigurationConfigPropsProvider(String modelName,
			Map<String, Object> constants, NamedResource model) {
		super(modelName, constants, model);

		// The ids handled here are compiled from the SubjectConfigurationConfigProps interface
		// this class implements, so the case labels in the switches below have to match the ids it
		// declares.
		compilePropertyIds(SubjectConfigurationConfigProps.class);
	}

	/**
	 * Maps a property id to the model attribute that describes it. Any id without a case, such as
	 * 10, 19 in the value lookups, 45 or a negative byte, gives null. Several ids map to the same
	 * attribute, so the mapping is not one-to-one and an attribute cannot be turned back into a
	 * single id.
	 */
	@Override
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		EAttribute eAttribute = null;
		switch (propertyId) {

		case 11:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME;
			break;

		case 12:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERPASSWORD;
			break;

		case 13:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL;
			break;

		case 14:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 15:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH;
			break;

		case 16:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS;
			break;

		case 17:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 18:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 19:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 20:

			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH;

			break;

		case 21:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 22:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 23:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS;
			break;

		case 24:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME;
			break;

		case 25:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM;
			break;

		case 26:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 27:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT;
			break;

		case 28:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 29:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE;
			break;

		case 30:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 31:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION;
			break;

		case 32:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION;
			break;

		case 33:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM;
			break;

		case 34:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 35:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM;
			break;

		case 36:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE;
			break;

		case 37:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 38:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 39:

			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN;
			break;

		case 40:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_ALIAS;
			break;

		case 41:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_PASSWORD;
			break;

		case 42:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 43:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case 44:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR;
			break;
		}

		return eAttribute;
	}

	/**
	 * Returns either the name of the module property bound to the attribute or, with no binding,
	 * the literal configured value. When a binding exists the result is that property's name, not
	 * its resolved value. The result is null when the model has no configuration, when the nested
	 * configuration is not a SubjectConfiguration, or when the id has no case here. The cast below
	 * throws ClassCastException if the model's configuration is not an IdentitySecurityProvider.
	 */
	@Override
	public Object getPropertyValue(byte propertyId) {
		Object val = null;
		IdentitySecurityProvider securityProvider = (IdentitySecurityProvider) model
				.getConfiguration();
		if (securityProvider != null) {
			// Subject values are read from this nested configuration, while the literal values for
			// ids 13 to 16 still come from the outer security provider.
			SecurityProviderConfiguration securityProviderConfiguration = ((SecurityProvider) securityProvider)
					.getConfiguration();
			if (securityProviderConfiguration != null
					&& securityProviderConfiguration instanceof SubjectConfiguration) {
				SubjectConfiguration subjectConfiguration = (SubjectConfiguration) securityProviderConfiguration;
				switch (propertyId) {

				// Each case follows the same pattern. It looks for a binding on the attribute
				// name, falls back to the literal value when there is none, and otherwise records
				// the attribute name as a module property reference.
				case 11:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME
									.getName());
					if (val == null) {
						val = subjectConfiguration.getUsername();
					} else {
						// This is an unchecked cast. A non-List value stored under this key throws
						// ClassCastException here. If the key is absent, nothing is recorded, but
						// the bound property name is still returned. Every call appends, so asking
						// for the same id twice adds the same attribute name twice.
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME
											.getName());
						}
					}
					break;

				case 12:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERPASSWORD
									.getName());
					if (val == null) {
						val = subjectConfiguration.getUserpassword();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERPASSWORD
											.getName());
						}
					}
					break;

				case 13:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL
									.getName());
					// For the SSL ids 13 to 16, the binding is looked up on the subject
					// configuration, but the literal value comes from the security provider.
					if (val == null) {
						val = securityProvider.getSslProtocol();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL
											.getName());
						}
					}
					break;

				case 14:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER
									.getName());
					if (val == null) {
						val = securityProvider.getSslProvider();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER
											.getName());
						}
					}
					break;

				case 15:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH
									.getName());
					if (val == null) {
						// Enum-valued attributes yield their literal string rather than the enum
						// constant. getLiteral is called directly, so an unset enum value throws
						// NullPointerException.
						val = securityProvider.getSslCipherStrength()
								.getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH
											.getName());
						}
					}
					break;

				case 16:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS
									.getName());
					if (val == null) {
						val = securityProvider.getSslExplicitCiphers();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS
											.getName());
						}
					}
					break;

				case 17:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__SSL_HOSTNAME
									.getName());
					if (val == null) {
						// Ids backed by trust attributes cast the subject configuration to
						// TrustConfiguration. If it is not one, this throws ClassCastException.
						val = ((TrustConfiguration) subjectConfiguration)
								.getSslHostname();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(TrustPackage.Literals.TRUST_CONFIGURATION__SSL_HOSTNAME
											.getName());
						}
					}
					break;

				case 18:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__SSL_VERIFY_HOST
									.getName());
					if (val == null) {
						// Boolean attributes come back autoboxed as Boolean inside the Object
						// result, not as the strings "true" or "false".
						val = ((TrustConfiguration) subjectConfiguration)
								.isSslVerifyHost();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(TrustPackage.Literals.TRUST_CONFIGURATION__SSL_VERIFY_HOST
											.getName());
						}
					}
					break;

				case 20:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH
									.getName());
					if (val == null) {
						val = subjectConfiguration.getSslClientAuth()
								.getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH
											.getName());
						}
					}
					break;

				case 21:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.isSslExplicitlyTrustAllCAs();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(TrustPackage.Literals.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS
											.getName());
						}
					}
					break;

				case 23:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.isEnableTrustStoreAccess();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS
											.getName());
						}
					}
					break;

				case 24:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME
									.getName());
					if (val == null) {
						val = subjectConfiguration
								.getKerberosServicePrincipalName();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME
											.getName());
						}
					}
					break;

				case 25:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM
									.getName());
					if (val == null) {
						val = subjectConfiguration.getWssEncryptionAlgorithm()
								.getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM
											.getName());
						}
					}
					break;

				case 26:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.getWssKeyEncryptionAlgorithm().getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM
											.getName());
						}
					}
					break;

				case 27:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.isWssBspCompliant();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT
											.getName());
						}
					}
					break;

				case 28:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.isWssStrictTimeStamp();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP
											.getName());
						}
					}
					break;

				case 29:
					// Ids 29 and 36 look up the same WSS_TIME_TO_LIVE binding, so one binding
					// answers both. Without a binding, 29 returns getWssTimeStampTTL and 36
					// returns getWssTimeToLive.
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.getWssTimeStampTTL();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE
											.getName());
						}
					}
					break;

				case 30:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.getWssTimeStampFutureTTL();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL
											.getName());
						}
					}
					break;

				case 31:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION
									.getName());
					if (val == null) {
						val = subjectConfiguration
								.isWssEnableSignatureConfirmation();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION
											.getName());
						}
					}
					break;

				case 32:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION
									.getName());
					if (val == null) {
						val = subjectConfiguration
								.getWssKeyTypeSpecification().getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION
											.getName());
						}
					}
					break;

				case 33:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM
									.getName());
					if (val == null) {
						val = subjectConfiguration.getWssSignatureAlgorithm()
								.getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM
											.getName());
						}
					}
					break;

				case 35:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM
									.getName());
					if (val == null) {
						val = subjectConfiguration.getXmlC14NAlgorithm()
								.getLiteral();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM
											.getName());
						}
					}
					break;

				case 36:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE
									.getName());
					if (val == null) {
						val = subjectConfiguration.getWssTimeToLive();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE
											.getName());
						}
					}
					break;

				case 39:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN
									.getName());
					if (val == null) {
						val = subjectConfiguration.isWssEnableProtectToken();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN
											.getName());
						}
					}
					break;

				case 40:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_ALIAS
									.getName());
					if (val == null) {
						val = subjectConfiguration.getKeyAlias();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_ALIAS
											.getName());
						}
					}
					break;
				case 41:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_PASSWORD
									.getName());
					if (val == null) {
						val = subjectConfiguration.getKeyPassword();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_PASSWORD
											.getName());
						}
					}
					break;
				case 44:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR
									.getName());
					if (val == null) {
						val = ((TrustConfiguration) subjectConfiguration)
								.getWssSoapActor();
					} else {
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR
											.getName());
						}
					}
					break;

				}
			}
		}
		return val;
	}

	/**
	 * Always returns the literal configured value as a string. Substitution bindings are not
	 * consulted, and ModulePropertyReferences is never touched. Unlike getPropertyValue, this
	 * tests the provider object itself against SubjectConfiguration and does not look at its
	 * nested configuration. In every other case the result is null.
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId) {
		String val = null;
		IdentitySecurityProvider securityProvider = (IdentitySecurityProvider) model
				.getConfiguration();
		if (securityProvider != null) {
			IdentitySecurityProvider providerConfiguration = securityProvider;
			if (providerConfiguration != null
					&& providerConfiguration instanceof SubjectConfiguration) {
				SubjectConfiguration subjectConfiguration = (SubjectConfiguration) providerConfiguration;
				switch (propertyId) {

				case 11:
					val = subjectConfiguration.getUsername();
					break;

				case 12:
					val = subjectConfiguration.getUserpassword();
					break;

				case 13:
					val = subjectConfiguration.getSslProtocol();
					break;

				case 14:
					val = subjectConfiguration.getSslProvider();
					break;

				case 15:
					val = subjectConfiguration.getSslCipherStrength()
							.getLiteral();
					break;

				case 16:
					val = subjectConfiguration.getSslExplicitCiphers();
					break;

				case 17:
					val = subjectConfiguration.getSslHostname();
					break;

				case 18:
					// String.valueOf turns the boolean into "true" or "false", so callers compare
					// strings rather than Boolean values.
					val = String.valueOf(subjectConfiguration
							.isSslVerifyHost());
					break;

				case 20:
					val = subjectConfiguration.getSslClientAuth().getLiteral();
					break;

				case 21:
					val = String.valueOf(subjectConfiguration
							.isSslExplicitlyTrustAllCAs());
					break;

				case 23:
					val = String.valueOf(subjectConfiguration
							.isEnableTrustStoreAccess());
					break;

				case 24:
					val = subjectConfiguration
							.getKerberosServicePrincipalName();
					break;

				case 25:
					val = subjectConfiguration.getWssEncryptionAlgorithm()
							.getLiteral();
					break;

				case 26:
					val = subjectConfiguration
							.getWssKeyEncryptionAlgorithm().getLiteral();
					break;

				case 27:
					val = String.valueOf(subjectConfiguration.isWssBspCompliant());
					break;

				case 28:
					val = String.valueOf(subjectConfiguration
							.isWssStrictTimeStamp());
					break;

				case 29:
					// Id 29 reads getWssTimeStampTTL and id 36 reads getWssTimeToLive here. toString
					// is called directly, so an unset value throws NullPointerException.
					val = ((TrustConfiguration) subjectConfiguration)
							.getWssTimeStampTTL().toString();
					break;

				case 30:
					val = subjectConfiguration
							.getWssTimeStampFutureTTL().toString();
					break;

				case 31:
					val = String.valueOf(subjectConfiguration.isWssEnableSignatureConfirmation());
					break;

				case 32:
					val = subjectConfiguration.getWssKeyTypeSpecification()
							.getLiteral();
					break;

				case 33:
					val = subjectConfiguration.getWssSignatureAlgorithm()
							.getLiteral();
					break;

				case 35:
					val = subjectConfiguration.getXmlC14NAlgorithm()
							.getLiteral();
					break;

				case 36:
					val = subjectConfiguration.getWssTimeToLive().toString();
					break;

				case 39:
					val = String.valueOf(subjectConfiguration
							.isWssEnableProtectToken());
					break;

				case 40:
					val = subjectConfiguration.getKeyAlias();
					break;
				case 41:
					val = subjectConfiguration.getKeyPassword();
					break;
				case 44:
					// An unset SOAP actor throws NullPointerException from toString instead of
					// giving null.
					val = subjectConfiguration
							.getWssSoapActor().toString();
					break;

				}
			}
		}
		return val;
	}

	// Returns the module property name bound to the given template, or null if none is bound.
	private Object findSubstitutedPropName(
			SubjectConfiguration subjectConfiguration, String strTemplate) {

		// The search runs in list order, and the first binding whose template matches wins. For
		// example, with bindings [A: template "t", prop "p1"] and [B: template "t", prop "p2"], a
		// search for "t" returns "p1".
		EList<?> substitutionBindings = subjectConfiguration
				.getSubstitutionBindings();
		if (substitutionBindings != null) {
			// Entries that are not SubstitutionBinding instances are skipped rather than cast, so
			// a mixed list never throws here.
			for (Object o : substitutionBindings) {
				if (o instanceof SubstitutionBinding) {
					SubstitutionBinding binding = (SubstitutionBinding) o;
					String template = binding.getTemplate();
					// The template is null-checked before equals, so a binding with no template is
					// skipped without a NullPointerException. The match is exact and
					// case-sensitive against the attribute name passed in.
					if (template != null && template.equals(strTemplate)) {
						return binding.getPropName();
					}
				}
			}
		}
		return null;
	}

}
