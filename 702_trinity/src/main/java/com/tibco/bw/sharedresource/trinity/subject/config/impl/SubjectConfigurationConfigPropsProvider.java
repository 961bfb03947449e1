/*
 * Exposes the settings of a subject identity shared resource as properties keyed by byte ids. The
 * constructor passes the property-id interface to the base class. getEAttributeFromPropertyId maps
 * each id to the EMF attribute that describes it. getPropertyValue resolves an id to either a
 * bound module property name or the model's stored value; getPropertyValueAsString reads only
 * stored values and renders them as text. Both value getters start from model.getConfiguration(),
 * cast to IdentitySecurityProvider, and return null when that object is null, when the relevant
 * configuration is not a SubjectConfiguration, or when the id has no case. When getPropertyValue
 * resolves through a binding, it appends the attribute name to the list that the shared
 * providerMeta map holds under "ModulePropertyReferences".
 */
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
 * The class declares no fields of its own, and each lookup calls model.getConfiguration() afresh.
 * Model edits made between calls are therefore seen on the next call without building a new
 * provider.
 */
public class SubjectConfigurationConfigPropsProvider extends
		DefaultSharedResourceConfigPropsProvider implements
		SubjectConfigurationConfigProps {

	/**
	 * modelName, constants and model go straight to the base class unchanged; nothing here checks
	 * them for null.
	 */
	public SubjectConfigurationConfigPropsProvider(String modelName,
			Map<String, Object> constants, NamedResource model) {
		super(modelName, constants, model);

		// Runs only after super(...) has completed, as Java requires for constructors. It receives
		// the class literal of the interface this class implements, not this class itself.
		compilePropertyIds(SubjectConfigurationConfigProps.class);
	}

	/**
	 * Translates a property id into its EMF attribute from SubjectPackage or
	 * SecurityProviderPackage without reading the model. An id with no case leaves eAttribute
	 * null, so unknown ids return null. Example: USER_IDENTITY_CONFIGURATION__USERNAME yields
	 * SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME.
	 */
	@Override
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		EAttribute eAttribute = null;
		switch (propertyId) {

		// The username and password ids carry the USER_ prefix but are resolved in the same switch
		// as the SUBJECT_ ids.
		case USER_IDENTITY_CONFIGURATION__USERNAME:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME;
			break;

		case USER_IDENTITY_CONFIGURATION__USERPASSWORD:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERPASSWORD;
			break;

		// Protocol, provider, cipher strength and explicit ciphers map to IdentitySecurityProvider
		// attributes. getPropertyValue reads their fallback values from the provider object as
		// well.
		case SUBJECT_IDENTITY_CONFIGURATION__SSL_PROTOCOL:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__SSL_PROVIDER:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__SSL_CIPHER_STRENGTH:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__SSL_HOSTNAME:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__SSL_VERIFY_HOST:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		// SSL_VENDOR has a case here but none in either value getter, so getPropertyValue and
		// getPropertyValueAsString return null for it.
		case SUBJECT_IDENTITY_CONFIGURATION__SSL_VENDOR:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		// SSL client authentication is the only SSL_ id in this switch that maps to a
		// SubjectPackage attribute.
		case SUBJECT_IDENTITY_CONFIGURATION__SSL_CLIENT_AUTH:

			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH;

			break;

		case SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		// PREFER_STREAM_CIPHERS also has no case in the value getters, which return null for it.
		case SUBJECT_IDENTITY_CONFIGURATION__PREFER_STREAM_CIPHERS:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_BSP_COMPLIANT:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_STRICT_TIMESTAMP:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		// This id and WSS_TIME_TO_LIVE further down both map to
		// SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE.
		case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_TIME_TO_LIVE:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_FUTURE_TIME_TO_LIVE:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION;
			break;

		// The key-type id maps to the attribute named WSS_KEY_TYPE_SPECIFICATION. getPropertyValue
		// uses the same attribute's name for its binding lookup.
		case SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_TYPE:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_DIGEST_ALGORITHM:

			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		// The canonicalization id maps to the XML C14N attribute. getPropertyValue uses the same
		// attribute for its binding lookup.
		case SUBJECT_IDENTITY_CONFIGURATION__WSS_CANON_ALGORITHM:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIME_TO_LIVE:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE;
			break;

		// The revocation URL and reload-interval ids have no cases in the value getters, which
		// return null for them.
		case SUBJECT_IDENTITY_CONFIGURATION__WSS_CERTIFICATE_REVOCATION_URL:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_CERTIFICATE_REVOCATION_RELOAD_INTERVAL:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:

			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__KEY_ALIAS:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_ALIAS;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__KEY_PASSWORD:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_PASSWORD;
			break;

		// The Kerberos principal and principal-password ids are likewise absent from both value
		// getters.
		case SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_PRINCIPAL:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_PRINCIPAL_PASSWORD:
			eAttribute = SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER;
			break;

		case SUBJECT_IDENTITY_CONFIGURATION__WSS_SOAP_ACTOR:
			eAttribute = SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR;
			break;
		}

		return eAttribute;
	}

	/**
	 * Resolves an id to either the module property name bound to its attribute or, when no binding
	 * exists, the value stored in the model. Each case looks up a binding by attribute name, falls
	 * back to a getter if none is found, and otherwise records the attribute name in providerMeta.
	 * Enums come back as literal strings; other values come back as their getters return them.
	 * Example: a binding whose template equals the username attribute's name and whose propName is
	 * "X" makes the username case return "X" and append that attribute name to the list.
	 */
	@Override
	public Object getPropertyValue(byte propertyId) {
		Object val = null;
		// The cast assumes the model's configuration is an IdentitySecurityProvider. Any other
		// non-null type throws ClassCastException before the null check is reached.
		IdentitySecurityProvider securityProvider = (IdentitySecurityProvider) model
				.getConfiguration();
		if (securityProvider != null) {
			// The SubjectConfiguration sits one level down, as the configuration held by the
			// provider. The instanceof test also rejects null, so a provider without a subject
			// configuration yields null for every id.
			SecurityProviderConfiguration securityProviderConfiguration = ((SecurityProvider) securityProvider)
					.getConfiguration();
			if (securityProviderConfiguration != null
					&& securityProviderConfiguration instanceof SubjectConfiguration) {
				SubjectConfiguration subjectConfiguration = (SubjectConfiguration) securityProviderConfiguration;
				switch (propertyId) {

				case USER_IDENTITY_CONFIGURATION__USERNAME:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME
									.getName());
					// null here means either no binding matched or the matching binding had a null
					// property name. In both cases the stored username is used.
					if (val == null) {
						val = subjectConfiguration.getUsername();
					} else {
						// The unchecked cast assumes the entry is a List of String. If the entry
						// is missing, recording is skipped without error. Each call that resolves
						// through a binding appends the attribute name again.
						List<String> propRefList = (List<String>) providerMeta
								.get("ModulePropertyReferences");
						if (propRefList != null) {
							propRefList
									.add(SubjectPackage.Literals.SUBJECT_CONFIGURATION__USERNAME
											.getName());
						}
					}
					break;

				case USER_IDENTITY_CONFIGURATION__USERPASSWORD:
					// The password resolves the same way: if a binding exists, its property name
					// is returned instead of the stored password.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_PROTOCOL:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL
									.getName());
					// The binding lookup searches the subject configuration's bindings, but the
					// fallback reads the protocol from the outer security provider object.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_PROVIDER:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER
									.getName());
					if (val == null) {
						// The SSL provider also falls back to the outer provider object, not to
						// the subject configuration.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_CIPHER_STRENGTH:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH
									.getName());
					if (val == null) {
						// getLiteral turns the cipher-strength enum into its string form. A null
						// enum would throw NullPointerException here.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
					val = findSubstitutedPropName(subjectConfiguration,
							SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS
									.getName());
					if (val == null) {
						// The explicit cipher list is returned as the provider getter returns it,
						// without conversion.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_HOSTNAME:
					// The hostname is looked up under a TrustPackage attribute name and read
					// through a TrustConfiguration cast. The cast throws ClassCastException unless
					// the subject configuration also implements TrustConfiguration.
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__SSL_HOSTNAME
									.getName());
					if (val == null) {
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_VERIFY_HOST:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__SSL_VERIFY_HOST
									.getName());
					if (val == null) {
						// The flag is stored into the Object val, so a primitive result is boxed
						// to Boolean and not converted to text.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_CLIENT_AUTH:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH
									.getName());
					if (val == null) {
						// The client-auth enum is returned as its literal string. A null enum
						// would throw NullPointerException.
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

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS
									.getName());
					if (val == null) {
						// Like the hostname case, this requires the TrustConfiguration view of the
						// same object.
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

				case SUBJECT_IDENTITY_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS
									.getName());
					if (val == null) {
						// The binding is looked up under the SubjectPackage attribute name, while
						// the value is read through the TrustConfiguration view.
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

				case SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME
									.getName());
					if (val == null) {
						// The service principal name comes straight from the subject
						// configuration, with no cast.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM
									.getName());
					if (val == null) {
						// The encryption algorithm enum becomes its literal. A binding, when
						// present, bypasses the getter entirely, so a null enum is only reached
						// when unbound.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM
									.getName());
					if (val == null) {
						// This case needs both the TrustConfiguration cast and a non-null enum to
						// produce a literal.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_BSP_COMPLIANT:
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_STRICT_TIMESTAMP:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP
									.getName());
					if (val == null) {
						// The strict-timestamp flag uses the TrustPackage name for its lookup and
						// the TrustConfiguration view for its value.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_TIME_TO_LIVE:
					// This lookup uses the same SubjectPackage WSS time-to-live name as the
					// WSS_TIME_TO_LIVE case. One binding therefore answers both ids, while their
					// fallback getters differ.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_FUTURE_TIME_TO_LIVE:
					val = findSubstitutedPropName(subjectConfiguration,
							TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL
									.getName());
					if (val == null) {
						// The future time-to-live is looked up under its own TrustPackage name, so
						// it needs a separate binding.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_TYPE:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION
									.getName());
					if (val == null) {
						// The key-type enum is returned as its literal.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM
									.getName());
					if (val == null) {
						// The signature algorithm enum is returned as its literal.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_CANON_ALGORITHM:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM
									.getName());
					if (val == null) {
						// The C14N algorithm enum is returned as its literal.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIME_TO_LIVE:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE
									.getName());
					if (val == null) {
						// The value is returned as the getter gives it, with no toString, so an
						// unset value stays null instead of throwing.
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

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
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

				case SUBJECT_IDENTITY_CONFIGURATION__KEY_ALIAS:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_ALIAS
									.getName());
					if (val == null) {
						// The key alias is returned as stored when no binding names a module
						// property for it.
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
				case SUBJECT_IDENTITY_CONFIGURATION__KEY_PASSWORD:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__KEY_PASSWORD
									.getName());
					if (val == null) {
						// When unbound, the stored key password is returned as held in the model.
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
				case SUBJECT_IDENTITY_CONFIGURATION__WSS_SOAP_ACTOR:
					val = findSubstitutedPropName(subjectConfiguration,
							SubjectPackage.Literals.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR
									.getName());
					if (val == null) {
						// The SOAP actor is looked up under a SubjectPackage name but read through
						// the TrustConfiguration cast.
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
		// Ids without a case here, such as SSL_VENDOR, leave val null.
		return val;
	}

	/**
	 * Returns stored model values as strings and never consults substitution bindings or
	 * providerMeta. Unlike getPropertyValue, it tests the provider object itself for
	 * SubjectConfiguration, not the configuration the provider holds. Flags go through
	 * String.valueOf, enums through getLiteral, and time-to-live and SOAP actor values through
	 * toString. Example: a host-verify flag of true returns "true".
	 */
	@Override
	public String getPropertyValueAsString(byte propertyId) {
		String val = null;
		IdentitySecurityProvider securityProvider = (IdentitySecurityProvider) model
				.getConfiguration();
		if (securityProvider != null) {
			IdentitySecurityProvider providerConfiguration = securityProvider;
			// The cases below run only when the provider object itself is a SubjectConfiguration;
			// otherwise every id returns null.
			if (providerConfiguration != null
					&& providerConfiguration instanceof SubjectConfiguration) {
				SubjectConfiguration subjectConfiguration = (SubjectConfiguration) providerConfiguration;
				switch (propertyId) {

				case USER_IDENTITY_CONFIGURATION__USERNAME:
					// Plain string settings are returned exactly as stored, including null.
					val = subjectConfiguration.getUsername();
					break;

				case USER_IDENTITY_CONFIGURATION__USERPASSWORD:
					val = subjectConfiguration.getUserpassword();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_PROTOCOL:
					val = subjectConfiguration.getSslProtocol();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_PROVIDER:
					val = subjectConfiguration.getSslProvider();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_CIPHER_STRENGTH:
					// getLiteral on a null cipher-strength enum would throw NullPointerException.
					val = subjectConfiguration.getSslCipherStrength()
							.getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
					val = subjectConfiguration.getSslExplicitCiphers();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_HOSTNAME:
					val = subjectConfiguration.getSslHostname();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_VERIFY_HOST:
					// String.valueOf renders the flag as "true" or "false".
					val = String.valueOf(subjectConfiguration
							.isSslVerifyHost());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_CLIENT_AUTH:
					val = subjectConfiguration.getSslClientAuth().getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
					val = String.valueOf(subjectConfiguration
							.isSslExplicitlyTrustAllCAs());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
					val = String.valueOf(subjectConfiguration
							.isEnableTrustStoreAccess());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
					val = subjectConfiguration
							.getKerberosServicePrincipalName();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
					val = subjectConfiguration.getWssEncryptionAlgorithm()
							.getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
					// Here the key encryption algorithm is read directly on the subject
					// configuration, without the TrustConfiguration cast that getPropertyValue
					// applies.
					val = subjectConfiguration
							.getWssKeyEncryptionAlgorithm().getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_BSP_COMPLIANT:
					val = String.valueOf(subjectConfiguration.isWssBspCompliant());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_STRICT_TIMESTAMP:
					val = String.valueOf(subjectConfiguration
							.isWssStrictTimeStamp());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_TIME_TO_LIVE:
					// Id 29 reads getWssTimeStampTTL and id 36 reads getWssTimeToLive here. toString
					// is called directly, so an unset value throws NullPointerException.
					val = ((TrustConfiguration) subjectConfiguration)
							.getWssTimeStampTTL().toString();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIMESTAMP_FUTURE_TIME_TO_LIVE:
					val = subjectConfiguration
							.getWssTimeStampFutureTTL().toString();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
					val = String.valueOf(subjectConfiguration.isWssEnableSignatureConfirmation());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_KEY_TYPE:
					// Enum cases such as this one need a non-null enum; otherwise getLiteral
					// throws NullPointerException.
					val = subjectConfiguration.getWssKeyTypeSpecification()
							.getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
					val = subjectConfiguration.getWssSignatureAlgorithm()
							.getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_CANON_ALGORITHM:
					val = subjectConfiguration.getXmlC14NAlgorithm()
							.getLiteral();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_TIME_TO_LIVE:
					val = subjectConfiguration.getWssTimeToLive().toString();
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
					val = String.valueOf(subjectConfiguration
							.isWssEnableProtectToken());
					break;

				case SUBJECT_IDENTITY_CONFIGURATION__KEY_ALIAS:
					val = subjectConfiguration.getKeyAlias();
					break;
				case SUBJECT_IDENTITY_CONFIGURATION__KEY_PASSWORD:
					val = subjectConfiguration.getKeyPassword();
					break;
				case SUBJECT_IDENTITY_CONFIGURATION__WSS_SOAP_ACTOR:
					// toString is applied to the SOAP actor, so an unset actor throws
					// NullPointerException instead of returning null.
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

		// Scans the bindings in list order and returns the first one whose template equals
		// strTemplate exactly; later duplicates are ignored. Entries that are not
		// SubstitutionBinding, and bindings with null templates, are skipped. Example: with
		// templates "A" then "B" and strTemplate "B", the second binding's property name is
		// returned.
		EList<?> substitutionBindings = subjectConfiguration
				.getSubstitutionBindings();
		if (substitutionBindings != null) {
			for (Object o : substitutionBindings) {
				if (o instanceof SubstitutionBinding) {
					SubstitutionBinding binding = (SubstitutionBinding) o;
					String template = binding.getTemplate();
					if (template != null && template.equals(strTemplate)) {
						// A matching binding with a null property name returns null, which callers
						// treat the same as no binding.
						return binding.getPropName();
					}
				}
			}
		}
		// A null bindings list or a full scan without a match gives null, which sends callers to
		// the stored model value.
		return null;
	}

}
