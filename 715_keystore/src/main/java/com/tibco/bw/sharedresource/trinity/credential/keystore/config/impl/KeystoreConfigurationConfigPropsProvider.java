/*
 * Serves the keystore credential settings to the configuration-properties framework, keyed by the
 * byte ids of the props interface it implements. Each value lookup unwraps the keystore
 * configuration from the model handed in by the factory. getEAttributeFromPropertyId maps an id to
 * model metadata, getPropertyValueAsString renders stored values as text, and getPropertyValue
 * returns typed values where URL and password first honour a substitution binding found by
 * getModulePropertyValue.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.config.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.credential.keystore.config.KeystoreConfigurationConfigProps;
import com.tibco.bw.sharedresource.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

public class KeystoreConfigurationConfigPropsProvider extends DefaultSharedResourceConfigPropsProvider implements KeystoreConfigurationConfigProps {
	@SuppressWarnings("unchecked")
	public KeystoreConfigurationConfigPropsProvider(String sharedResourceType, Map<String, Object> sharedResourceTypeMeta, NamedResource model) {
		super(sharedResourceType, sharedResourceTypeMeta, model);
		// Runs after the base constructor and writes into the caller's type metadata map, so that
		// map must be mutable; the key gets an empty string array.
		sharedResourceTypeMeta.put(".mprefs", new String [0]);
		// Passes the props interface whose byte constants the switches below rely on to the base
		// class.
		compilePropertyIds(KeystoreConfigurationConfigProps.class);
	}

	/**
	 * Maps a property id to its EMF attribute through the package literals without reading the
	 * model; ids outside 11 to 18 fall through and return null.
	 */
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		EAttribute attribute = null;
		switch(propertyId) {
		case KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__HOST_INTERNALLY;
			break;
		case KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME;
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION;
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD;
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER;
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL;
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE;
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_URL:
			attribute = KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_URL;
			break;
		}

		return attribute;
	}

	/**
	 * Returns the stored field as text without consulting substitution bindings, so URL and
	 * password come back literally. Boolean and int go through String.valueOf, e.g. a refresh
	 * interval of 300 becomes "300"; a null config or unknown id yields null.
	 */
	public String getPropertyValueAsString(byte propertyId) {
		String value = null;
		// the model holds a credential security provider that wraps the keystore configuration
		KeystoreConfiguration config = (KeystoreConfiguration) ((CredentialSecurityProvider)model.getConfiguration()).getConfiguration();
		if (config == null) {
			return value;
		}
		switch(propertyId) {
		case KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
			value = String.valueOf(config.isHostInternally());
			break;
		case KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
			value = config.getHostedKeystoreName();
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
			value = config.getKeystoreCacheLocation();
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
			value = config.getKeystorePassword();
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
			value = config.getKeystoreProvider();
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
			value = String.valueOf(config.getKeystoreRefreshInterval());
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
			value = config.getKeystoreType();
			break;
		case KEYSTORE_CONFIGURATION__KEYSTORE_URL:
			value = config.getKeystoreURL();
			break;
		}
		return value;
	}
	
	/**
	 * Returns host-internally as a Boolean and the refresh interval as an Integer, others as
	 * strings. For URL and password a matching substitution binding wins and the result is the
	 * bound module property's name: a binding whose template equals the URL attribute's name and
	 * whose property name is P makes this return "P".
	 */
	@SuppressWarnings("unchecked")
	public Object getPropertyValue(byte propertyId) {
		Object value = null;
		// A model configuration that is not a credential security provider makes this cast throw
		// ClassCastException.
		KeystoreConfiguration config = (KeystoreConfiguration) ((CredentialSecurityProvider)model.getConfiguration()).getConfiguration();
		if (config != null) {
			switch(propertyId) {
			case KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				value = config.isHostInternally();
				break;
			case KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				value = config.getHostedKeystoreName();
				break;
			case KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				value = config.getKeystoreCacheLocation();
				break;
			case KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				value = getModulePropertyValue(config, KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD.getName());
				if (value == null) {
					value = config.getKeystorePassword();
				}
				else {
					// The list lives in shared provider metadata and is mutated in place, so later
					// readers see which attributes were served by module properties; every such
					// call appends the name again.
					List<String> modulePropertyReferences = (List<String>) providerMeta.get("ModulePropertyReferences");
					if (modulePropertyReferences != null) {
						modulePropertyReferences.add(KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD.getName());
					}
				}
				break;
			case KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				value = config.getKeystoreProvider();
				break;
			case KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				value = config.getKeystoreRefreshInterval();
				break;
			case KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				value = config.getKeystoreType();
				break;
			case KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				value = getModulePropertyValue(config, KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_URL.getName());
				if (value == null) {
					value = config.getKeystoreURL();
				}
				else {
					List<String> modulePropertyReferences = (List<String>) providerMeta.get("ModulePropertyReferences");
					if (modulePropertyReferences != null) {
						modulePropertyReferences.add(KeystorePackage.Literals.KEYSTORE_CONFIGURATION__KEYSTORE_URL.getName());
					}
				}
				break;
			}
		}
		return value;
	}
	
	/**
	 * Scans the configuration's inherited substitution bindings in order and returns the property
	 * name of the first whose template equals the given text exactly, so the earlier of two
	 * bindings with the same template wins. Non-binding entries and null templates are skipped; a
	 * null list or no match returns null, and config must be non-null.
	 */
	@SuppressWarnings("unchecked")
	public String getModulePropertyValue(KeystoreConfiguration config, String modulePropertyText) {
		String moduleProperty = null;
		EList<SubstitutionBinding> substitutionBindings = config.getSubstitutionBindings();
		if (substitutionBindings != null) {
			for (Object object : substitutionBindings) {
				if (object instanceof SubstitutionBinding) {
					SubstitutionBinding substitutionBinding = (SubstitutionBinding) object; 
					String template = substitutionBinding.getTemplate();
					if (template != null && template.equals(modulePropertyText)) {
						moduleProperty = substitutionBinding.getPropName();
						break;
					}
				}
			}
		}
		return moduleProperty;
	}
}
