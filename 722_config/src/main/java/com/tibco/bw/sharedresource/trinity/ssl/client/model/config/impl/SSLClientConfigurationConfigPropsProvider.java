/*
 * Exposes the settings of an SSL client configuration shared resource through numeric property
 * IDs. On construction the provider records the trust-store and identity-store references of the
 * named resource under the "References" key of the type metadata map. Lookups then switch on an
 * ID. getEAttributeFromPropertyId gives the model attribute, and getPropertyValue gives a value
 * that, for four settings, is replaced by a module property name when a substitution binding
 * targets that setting. getPropertyValueAsString gives the stored value as text without consulting
 * bindings.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.model.config.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.ssl.client.model.config.SSLClientConfigurationConfigProps;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

/**
 * This class represents the provider for SSLClientConfiguration shared resource instances.
 * The property IDs are statically compiled in SSLClientConfigurationConfigProps interface.
 */
public class SSLClientConfigurationConfigPropsProvider extends DefaultSharedResourceConfigPropsProvider implements
		SSLClientConfigurationConfigProps {

	/**
	 * Reference names looked up on the named resource; their values feed the "References" metadata
	 * entry.
	 */
	private final static String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
	private final static String IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";

    public SSLClientConfigurationConfigPropsProvider(String sharedResourceTypeName, Map<String, Object> sharedResourceTypeMeta, NamedResource namedResource) {
        super(sharedResourceTypeName, sharedResourceTypeMeta, namedResource);
        // The byte IDs this class switches on are declared in SSLClientConfigurationConfigProps,
        // so that interface is the one handed to the superclass.
        compilePropertyIds(SSLClientConfigurationConfigProps.class);
        // putReferences writes into the same map object the caller passed in, so the caller sees
        // the "References" entry afterwards, and a later provider built with that map overwrites
        // it.
        putReferences(sharedResourceTypeMeta, namedResource);
    }
	private void putReferences(Map<String, Object> sharedResourceTypeMeta, NamedResource namedResource) {
		// If neither reference exists, this initial value is what gets stored under "References".
		String references = "";

		NamedResourceReference trustStoreReference = namedResource.getReference(TRUST_STORE_SERVICE_PROVIDER);
		if (trustStoreReference != null){
			references = "(name =" + trustStoreReference.getValue() + ")";
		}
		NamedResourceReference identityReference = namedResource.getReference(IDENTITY_STORE_SERVICE_PROVIDER);
		if (identityReference != null){
			// With both references present the parts are joined by a semicolon: values ts and ids
			// give "(name =ts);(name =ids)". With only the identity store the result is "(name
			// =ids)".
			if (trustStoreReference != null) {
				references = references + ";" + "(name =" + identityReference.getValue() + ")";
			} else {
				references = "(name =" + identityReference.getValue() + ")";
			}
		}
        sharedResourceTypeMeta.put("References", references);
	}
	/**
	 * IDs that match no case fall through the switch and return null.
	 */
	@Override
    public EAttribute getEAttributeFromPropertyId(byte propertyID) {
    	
  		EAttribute eAttribute = null;

  		switch( propertyID ) { 
		case SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS;
			break;
		case SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS;
			break;
		case SSL_CLIENT_CONFIGURATION__KEY_ALIAS : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_ALIAS;
			break;
		case SSL_CLIENT_CONFIGURATION__KEY_PASSWORD : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD;
			break;
		case SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION;
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_PROVIDER : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER;
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL;
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH;
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS;
			break;
		case SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME;
			break;
		case SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME : 
			eAttribute = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME;
			break;
        }
        return eAttribute;
    }

    @Override
    public Object getPropertyValue(byte propertyID) {
    	Object value = null;
        // The cast requires the model's configuration to be an SSLClientConfiguration; any other
        // type throws ClassCastException here.
        SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration)model.getConfiguration();
        // Only set in the four cases that can be bound to a module property; the other cases leave
        // it unused.
        String featureFQName = "";
        switch(propertyID) {
		case SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS : 
			value = sslClientConfiguration.isEnableTrustStoreAccess();
			break;
		case SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS : 
			value = sslClientConfiguration.isEnableCredentialStoreAccess();
			break;
		case SSL_CLIENT_CONFIGURATION__KEY_ALIAS : 
			featureFQName = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_ALIAS.getName();
			// A matching substitution binding takes precedence. The returned value is then the
			// bound module property's name, not the stored setting; with no binding the stored key
			// alias is returned.
			value = getModulePropertyValue(sslClientConfiguration, featureFQName);
			if (value == null){
				value = sslClientConfiguration.getKeyAlias();
			}else{
				// Records that this setting came from a module property by appending its attribute
				// name to the list under "ModulePropertyReferences" in providerMeta. If that list
				// is absent, nothing is recorded. Each call that finds a binding appends again, so
				// repeated lookups add repeated entries.
				List<String> moduleSConfigPropList = (List<String>) providerMeta.get("ModulePropertyReferences");
				if(moduleSConfigPropList != null){
					moduleSConfigPropList.add(SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_ALIAS.getName());
			} 
			}
			break;
		case SSL_CLIENT_CONFIGURATION__KEY_PASSWORD : 
			featureFQName = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD.getName();
			// Same binding-first lookup as the key alias case, recorded under the key password
			// attribute name.
			value = getModulePropertyValue(sslClientConfiguration, featureFQName);
			if (value == null){
				value = sslClientConfiguration.getKeyPassword();
			}else{
			List<String> moduleSConfigPropList = (List<String>) providerMeta.get("ModulePropertyReferences");
			if(moduleSConfigPropList != null){
				moduleSConfigPropList.add(SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD.getName());
			} 
			}
			break;
		case SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION : 
			value = sslClientConfiguration.isEnableMutualAuthentication();
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_PROVIDER : 
			featureFQName = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER.getName();
			// Same binding-first lookup, recorded under the SSL provider attribute name.
			value = getModulePropertyValue(sslClientConfiguration, featureFQName);
			if (value == null){
				value = sslClientConfiguration.getSslProvider();
			}else{
				List<String> moduleSConfigPropList = (List<String>) providerMeta.get("ModulePropertyReferences");
				if(moduleSConfigPropList != null){
					moduleSConfigPropList.add(SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER.getName());
			} 
			}
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL : 
			value = sslClientConfiguration.getSslProtocol();
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH : 
			// The enum is returned by its name, so callers get a String; an unset strength yields
			// null.
			SSLCipherStrength encSSLCipherStrength = sslClientConfiguration.getSslCipherStrength();
			if( encSSLCipherStrength != null ) {
				value = encSSLCipherStrength.getName();
			} 
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS : 
			featureFQName = SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS.getName();
			// Same binding-first lookup, recorded under the explicit ciphers attribute name.
			value = getModulePropertyValue(sslClientConfiguration, featureFQName);
			if (value == null){
				value = sslClientConfiguration.getSslExplicitCiphers();
			}else{
				List<String> moduleSConfigPropList = (List<String>) providerMeta.get("ModulePropertyReferences");
				if(moduleSConfigPropList != null){
					moduleSConfigPropList.add(SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS.getName());
			} 
			}
			break;
		case SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME : 
			value = sslClientConfiguration.isVerifyRemoteHostName();
			break;
		case SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME : 
			value = sslClientConfiguration.getExpectedRemoteHostName();
			break;
        }
        // An ID outside 11 to 21 matches no case and yields null.
        return value;
    }

    /**
     * Unlike getPropertyValue, this method consults no substitution binding, so key alias,
     * password, provider and explicit ciphers return their stored values. Booleans become "true"
     * or "false" via String.valueOf.
     */
    @Override
    public String getPropertyValueAsString(byte propertyID) {
    	String value = null;
        SSLClientConfiguration sslClientConfiguration = (SSLClientConfiguration)model.getConfiguration();
        switch(propertyID) {
		case SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS : 
			value = String.valueOf(sslClientConfiguration.isEnableTrustStoreAccess());
			break;
		case SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS : 
			value = String.valueOf(sslClientConfiguration.isEnableCredentialStoreAccess());
			break;
		case SSL_CLIENT_CONFIGURATION__KEY_ALIAS : 
			value = sslClientConfiguration.getKeyAlias();
			break;
		case SSL_CLIENT_CONFIGURATION__KEY_PASSWORD : 
			value = sslClientConfiguration.getKeyPassword();
			break;
		case SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION : 
			value = String.valueOf(sslClientConfiguration.isEnableMutualAuthentication());
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_PROVIDER : 
			value = sslClientConfiguration.getSslProvider();
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL : 
			value = sslClientConfiguration.getSslProtocol();
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH : 
			// An unset cipher strength leaves the result null rather than a text value.
			SSLCipherStrength encSSLCipherStrength = sslClientConfiguration.getSslCipherStrength();
			if( encSSLCipherStrength != null ) {
				value = encSSLCipherStrength.getName();
			} 
			break;
		case SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS : 
			value = sslClientConfiguration.getSslExplicitCiphers();
			break;
		case SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME : 
			value = String.valueOf(sslClientConfiguration.isVerifyRemoteHostName());
			break;
		case SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME : 
			value = sslClientConfiguration.getExpectedRemoteHostName();
			break;
        }
        return value;
    }

    /**
     * Scans the configuration's substitution bindings in list order and returns the property name
     * of the first binding whose template equals the given attribute name. A null list or no match
     * returns null.
     */
    public String getModulePropertyValue(SSLClientConfiguration config, String featureFQName) {
        EList<SubstitutionBinding> list = config.getSubstitutionBindings();
        SubstitutionBinding binding;
        String template;
        if (list != null) {
            for (Object object : list) {
                // Elements that are not SubstitutionBinding instances are skipped.
                if (object instanceof SubstitutionBinding) {
                    binding = (SubstitutionBinding) object;
                    template = binding.getTemplate();
                    // A binding with a null template never matches, so it cannot shadow a stored
                    // setting.
                    if ((template != null) && template.equals(featureFQName)) {
                        return binding.getPropName();
                    }
                }
            }
        }
        // No binding targets the attribute, so getPropertyValue falls back to the stored value.
        return null;
    }
}
