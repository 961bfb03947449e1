/*
 * Exposes the trust settings of a shared resource as properties keyed by byte id. Each lookup goes
 * from the named resource model to its identity security provider, then to that provider's
 * configuration, and answers only when that is a TrustConfiguration. getPropertyValue prefers a
 * substitution binding whose template matches the setting's attribute name, returning the bound
 * property name and recording the attribute name in the "ModulePropertyReferences" metadata list;
 * otherwise it returns the stored value as text. getPropertyValueAsString skips bindings and
 * returns the stored text, and getEAttributeFromPropertyId maps the same ids to the model's
 * attribute literals.
 */
package com.tibco.bw.sharedresource.trinity.trust.config.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.trust.config.TrustConfigurationConfigProps;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

/**
 * The byte constants used by every switch below come from the TrustConfigurationConfigProps
 * interface this class implements.
 */
public class TrustConfigurationConfigPropsProvider extends DefaultSharedResourceConfigPropsProvider implements TrustConfigurationConfigProps{


	public TrustConfigurationConfigPropsProvider(String resourceType, Map<String, Object> providerMeta, NamedResource model) {
		super(resourceType, providerMeta, model);
		// Hands the interface holding the id constants to the inherited compilePropertyIds, which
		// runs only after the base constructor has finished.
		compilePropertyIds(TrustConfigurationConfigProps.class);
	}

	/**
	 * Returns the TrustPackage attribute literal for a property id, covering the same fourteen ids
	 * that getPropertyValue handles; any other id leaves eAttribute null, so callers get null
	 * rather than an exception.
	 */
	@Override
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		EAttribute eAttribute = null;
		switch (propertyId) {
		case TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS;
			break;
		case TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME;
			break;
		case TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS;
			break;
		case TRUST_CONFIGURATION__SSL_HOSTNAME:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__SSL_HOSTNAME;
			break;
		case TRUST_CONFIGURATION__SSL_VERIFY_HOST:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__SSL_VERIFY_HOST;
			break;
		case TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT;
			break;
		case TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION;
			break;
		case TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM;
			break;
		case TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM;
			break;
		case TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION;
			break;
		case TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP;
			break;
		case TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL;
			break;
		case TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL;
			break;
		case TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
			eAttribute = TrustPackage.Literals.TRUST_CONFIGURATION__WSS_SOAP_ACTOR;
			break;
		}

		return eAttribute;
	}

	public Object getPropertyValue(byte id) {
		Object propValue = null;
		// The cast expects the model's configuration to be an IdentitySecurityProvider; any other
		// non-null type throws ClassCastException before the null check is reached.
		IdentitySecurityProvider topLevelObject = (IdentitySecurityProvider)model.getConfiguration();

		if (topLevelObject != null) { 

			SecurityProviderConfiguration config = topLevelObject.getConfiguration();
			// Any other configuration kind skips the switch, so the method returns null, as it
			// also does when the provider has no configuration.
			if (config != null && config instanceof TrustConfiguration) { 

				TrustConfiguration trustConf = (TrustConfiguration)config; 
				switch(id) {
				case TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
					// Every case repeats this pattern: look for a binding keyed by the attribute's
					// EMF name, and read the field itself only when none matches. Example: if a
					// binding's template equals this attribute's name, its property name is
					// returned instead of "true" or "false".
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS.getName());
					// A matching binding whose property name is null also lands here, so it reads
					// the same as no binding and the stored value is used.
					if(propValue == null){
						// Boolean flags become "true" or "false" text, so callers get strings for
						// these settings, not Boolean objects.
						propValue = Boolean.toString(trustConf.isEnableTrustStoreAccess());
					}else {
						// The list is optional and fetched on every bound read; when present, the
						// attribute name is appended each time, so nothing here stops the same
						// name being added again on repeated reads.
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME.getName());
					if(propValue == null){
						// String settings such as this one are returned as stored, so a null field
						// gives a null result just as an unknown id does.
						propValue = trustConf.getKerberosServicePrincipalName();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS.getName());
					if(propValue == null){
						propValue = Boolean.toString(trustConf.isSslExplicitlyTrustAllCAs());
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__SSL_HOSTNAME:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__SSL_HOSTNAME.getName());
					if(propValue == null){
						propValue = trustConf.getSslHostname();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__SSL_HOSTNAME.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__SSL_VERIFY_HOST:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__SSL_VERIFY_HOST.getName());
					if(propValue == null){
						propValue = Boolean.toString(trustConf.isSslVerifyHost());
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__SSL_VERIFY_HOST.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT.getName());
					if(propValue == null){
						propValue = Boolean.toString(trustConf.isWssBspCompliant());
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_BSP_COMPLIANT.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION.getName());
					if(propValue == null){
						propValue = Boolean.toString(trustConf.isWssEnableSignatureConfirmation());
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM.getName());
					if(propValue == null){
						// getLiteral is called directly on the enum value, so the model must hold
						// an algorithm here; the result is the enum's literal text.
						propValue = trustConf.getWssEncryptionAlgorithm().getLiteral();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM.getName());
					if(propValue == null){
						propValue = trustConf.getWssKeyEncryptionAlgorithm().getLiteral();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION.getName());
					if(propValue == null){
						propValue = trustConf.getWssKeyTypeSpecification().getLiteral();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP.getName());
					if(propValue == null){
						propValue = Boolean.toString(trustConf.isWssStrictTimeStamp());
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL.getName());
					if(propValue == null){
						// toString is called directly on the Integer, so the value must be set; a
						// stored 300, for example, comes back as "300".
						propValue = trustConf.getWssTimeStampFutureTTL().toString();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL.getName());
					if(propValue == null){
						propValue = trustConf.getWssTimeStampTTL().toString();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL.getName());
						}
					};
					break;
				case TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
					propValue = resolveSubstitutionBinding(trustConf, TrustPackage.Literals.TRUST_CONFIGURATION__WSS_SOAP_ACTOR.getName());
					if(propValue == null){
						propValue = trustConf.getWssSoapActor();
					}else {
						List moduleReferredList = (List)providerMeta.get("ModulePropertyReferences");
						if(moduleReferredList != null) {
							moduleReferredList.add(TrustPackage.Literals.TRUST_CONFIGURATION__WSS_SOAP_ACTOR.getName());
						}
					};
					break;
				}
			}
		}
		// propValue stays null when the provider or trust configuration is missing or the id
		// matches no case.
		return propValue;
	}

	/**
	 * Reads the same fourteen settings as getPropertyValue, converted to text in the same way, but
	 * never consults substitution bindings or touches the metadata list, so when a trust
	 * configuration is present it reports the value stored in the model.
	 */
	public String getPropertyValueAsString(byte id) {
		String propValue = null;
		IdentitySecurityProvider topLevelObject = (IdentitySecurityProvider)model.getConfiguration();

		if (topLevelObject != null) {

			SecurityProviderConfiguration config = topLevelObject.getConfiguration();
			if (config != null && config instanceof TrustConfiguration) {
				TrustConfiguration trustConf = (TrustConfiguration)config;
				switch(id) {
				case TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
					// For a flag that has a substitution binding, this still returns the model's
					// own true/false text, not the bound property name.
					propValue = Boolean.toString(trustConf.isEnableTrustStoreAccess());
					break;
				case TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
					propValue = trustConf.getKerberosServicePrincipalName();
					break;
				case TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS:
					propValue = Boolean.toString(trustConf.isSslExplicitlyTrustAllCAs());
					break;
				case TRUST_CONFIGURATION__SSL_HOSTNAME:
					propValue = trustConf.getSslHostname();
					break;
				case TRUST_CONFIGURATION__SSL_VERIFY_HOST:
					propValue = Boolean.toString(trustConf.isSslVerifyHost());
					break;
				case TRUST_CONFIGURATION__WSS_BSP_COMPLIANT:
					propValue = Boolean.toString(trustConf.isWssBspCompliant());
					break;
				case TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
					propValue = Boolean.toString(trustConf.isWssEnableSignatureConfirmation());
					break;
				case TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
					propValue = trustConf.getWssEncryptionAlgorithm().getLiteral();
					break;
				case TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM:
					propValue = trustConf.getWssKeyEncryptionAlgorithm().getLiteral();
					break;
				case TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
					propValue = trustConf.getWssKeyTypeSpecification().getLiteral();
					break;
				case TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP:
					propValue = Boolean.toString(trustConf.isWssStrictTimeStamp());
					break;
				case TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL:
					propValue = trustConf.getWssTimeStampFutureTTL().toString();
					break;
				case TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL:
					propValue = trustConf.getWssTimeStampTTL().toString();
					break;
				case TRUST_CONFIGURATION__WSS_SOAP_ACTOR:
					propValue = trustConf.getWssSoapActor();
					break;
				}
			}
		}
		return propValue;
	}
	/**
	 * Scans the configuration's substitution bindings in list order and returns the property name
	 * of the first SubstitutionBinding whose template exactly equals attributeName; the parameter
	 * named topLevelObject is the trust configuration itself. A later binding with the same
	 * template is never reached. Example: with templates A then B and attributeName B, A is passed
	 * over and B's property name is returned.
	 */
	private Object resolveSubstitutionBinding(TrustConfiguration topLevelObject,
			String attributeName) {
			// The list is a raw EList, so each element is checked with instanceof before the cast
			// and elements of other types are skipped.
			EList substitutionBindings = topLevelObject.getSubstitutionBindings();
			if (substitutionBindings != null) {
				for(Object substBinding : substitutionBindings) {
					if (substBinding instanceof SubstitutionBinding) {
						SubstitutionBinding binding = (SubstitutionBinding)substBinding;
						String template = binding.getTemplate();
						// A null template is skipped rather than compared, and String.equals makes
						// the match case-sensitive.
						if (template != null && template.equals(attributeName)) {
							return binding.getPropName();
						}
					}
				}
			} else {
				// A null list and a list with no match both yield null, which callers treat as no
				// binding and fall back to the stored value.
				return null;
			}
			return null;
	}

}
