/*
 * Exposes the settings of an SSL server configuration model as values keyed by the byte ids of
 * SSLServerConfigurationConfigProps. On construction it writes the named resource's trust and
 * identity store references into the type metadata under "References". Lookups switch on an id:
 * one maps it to its EMF attribute, one returns typed values and one returns strings. For key
 * alias, key password and SSL provider, the typed lookup prefers a substitution binding's property
 * name over the literal value and records which attributes were bound.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.model.config.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.ssl.server.model.config.SSLServerConfigurationConfigProps;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;

/**
 * The props interface is implemented so its id constants can be used directly as case labels
 * below.
 */
public class SSLServerConfigurationConfigPropsProvider extends
		DefaultSharedResourceConfigPropsProvider implements
		SSLServerConfigurationConfigProps {

	public SSLServerConfigurationConfigPropsProvider(
			String sharedResourceType,
			Map<String, Object> sharedResourceTypeMeta,
			NamedResource namedResource) {
		super(sharedResourceType, sharedResourceTypeMeta, namedResource);
		// This must follow super, as the language requires; the interface class passed here
		// declares the constants the switches below handle.
		compilePropertyIds(SSLServerConfigurationConfigProps.class);
		// This mutates the same metadata map object that was just handed to super.
		addKeyStoreReferences(sharedResourceTypeMeta, namedResource);
	}
	
	/**
	 * Joins whichever of the two store references exist and puts the result into the metadata map
	 * under "References", replacing any earlier entry. For example, trust value A and identity
	 * value B give "(name =A);(name =B)", B alone gives "(name =B)", and neither gives an empty
	 * string.
	 */
	public void addKeyStoreReferences(Map<String, Object> sharedResourceTypeMeta,
			NamedResource namedResource){

		// Starts empty, so the "References" key is still written when neither reference is
		// present.
		String referenceStr = "";
		
		NamedResourceReference namedResourceReference = namedResource
				.getReference(TRUST_STORE_SERVICE_PROVIDER);
		if (namedResourceReference != null){
			StringBuilder sb = new StringBuilder("(name =");
			sb.append(namedResourceReference.getValue());
			sb.append(")");
			referenceStr = sb.toString();
		}
		
		NamedResourceReference identityStoreReference = namedResource
				.getReference(IDENTITY_STORE_SERVICE_PROVIDER);
		if (identityStoreReference != null){
			// The semicolon separator is added only when a trust store entry is already in the
			// string.
			if(namedResourceReference != null){
				StringBuilder sb = new StringBuilder("(name =");
				sb.append(identityStoreReference.getValue());
				sb.append(")");
				referenceStr += ";" + sb.toString();
			}else{
				StringBuilder sb = new StringBuilder("(name =");
				sb.append(identityStoreReference.getValue());
				sb.append(")");
				referenceStr = sb.toString();
			}
		}
		sharedResourceTypeMeta.put("References", referenceStr);
	}
	
	/**
	 * Maps a property id to the sslserver package attribute of the same name; any id not listed
	 * below yields null.
	 */
	public EAttribute getEAttributeFromPropertyId(byte propertyId){
		
		EAttribute result = null;
		
		switch(propertyId){
			
			case SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS;
				break;
			case SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS;
				break;
			case SSL_SERVER_CONFIGURATION__KEY_ALIAS:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__KEY_ALIAS;
				break;
			case SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__KEY_PASSWORD;
				break;
			case SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION;
				break;
			case SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__SSL_PROVIDER;
				break;
			case SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__SSL_PROTOCOL;
				break;
			case SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH;
				break;
			case SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS;
				break;
			case SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME;
				break;
			case SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME;
				break;
			case SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
				result = SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE;
				break;
			
		}
		
		return result;
	}
	
	/**
	 * Returns the current model value for an id. Booleans come back boxed, cipher strength and
	 * client authentication mode come back as their enum names, and an unset enum or unlisted id
	 * gives null.
	 */
	public Object getPropertyValue(byte propertyId){
		
		Object result = null;
		
		// The model's configuration is cast to SSLServerConfiguration, so any other configuration
		// type throws ClassCastException here.
		SSLServerConfiguration jaasLoginModuleConfiguration = (SSLServerConfiguration) model.getConfiguration();
		switch(propertyId){
		
			case SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				result = jaasLoginModuleConfiguration.isEnableTrustStoreAccess();
				break;
			case SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				result = jaasLoginModuleConfiguration.isEnableCredentialStoreAccess();
				break;
			case SSL_SERVER_CONFIGURATION__KEY_ALIAS:
				// A substitution binding whose template equals the attribute name wins: its
				// property name is returned instead of the literal alias.
				result = getModulePropertyValue(jaasLoginModuleConfiguration,SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__KEY_ALIAS.getName());
				if(result == null){
					result = jaasLoginModuleConfiguration.getKeyAlias();
				}else{
					// The bound attribute name is appended to the "ModulePropertyReferences" list
					// in the provider meta when that list exists; each repeated lookup of this id
					// appends the name again.
					List modulePropertyReferences = (List)providerMeta.get("ModulePropertyReferences");
					if(modulePropertyReferences != null){
						modulePropertyReferences.add(SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__KEY_ALIAS.getName());
					}
				}
				break;
			case SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
				// Same binding check as the key alias, so a bound password is reported by property
				// name rather than by its value.
				result = getModulePropertyValue(jaasLoginModuleConfiguration,SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__KEY_PASSWORD.getName());
				if(result == null){
					result = jaasLoginModuleConfiguration.getKeyPassword();
				}else{
					List modulePropertyReferences = (List)providerMeta.get("ModulePropertyReferences");
					if(modulePropertyReferences != null){
						modulePropertyReferences.add(SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__KEY_PASSWORD.getName());
					}
				}
				break;
			case SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				result = jaasLoginModuleConfiguration.isEnableMutualAuthentication();
				break;
			case SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
				// The SSL provider is likewise resolved through a binding first.
				result = getModulePropertyValue(jaasLoginModuleConfiguration,SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__SSL_PROVIDER.getName());
				if(result == null){
					result = jaasLoginModuleConfiguration.getSslProvider();
				}else{
					List modulePropertyReferences = (List)providerMeta.get("ModulePropertyReferences");
					if(modulePropertyReferences != null){
						modulePropertyReferences.add(SslserverPackage.Literals.SSL_SERVER_CONFIGURATION__SSL_PROVIDER.getName());
					}
				}
				break;
			// The remaining settings are read straight from the model, with no binding lookup.
			case SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
				result = jaasLoginModuleConfiguration.getSslProtocol();
				break;
			case SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
			// Only a non-null strength is turned into its name; otherwise the result stays null.
			SSLCipherStrength stregth=jaasLoginModuleConfiguration.getSslCipherStrength();
				if(stregth!=null){
					result = stregth.getName();
				}
				break;
			case SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				result = jaasLoginModuleConfiguration.getSslExplicitCiphers();
				break;
			case SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				result = jaasLoginModuleConfiguration.isVerifyRemoteHostName();
				break;
			case SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				result = jaasLoginModuleConfiguration.getExpectedRemoteHostName();
				break;
			case SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
				MakeClientAuthType  type = jaasLoginModuleConfiguration.getClientAuthenticationMode();
				if(type!=null){
					result=type.getName();
				}
				break;
		}
		
		return result;
	}
	
	/**
	 * Gives the string form of each setting, read straight from the model. Unlike getPropertyValue
	 * it never consults substitution bindings, so a bound key alias, password or provider yields
	 * its literal value. Booleans become "true" or "false", and an unset enum or unlisted id gives
	 * null.
	 */
	public String getPropertyValueAsString(byte propertyId){
		String result = null;
		SSLServerConfiguration sslServerConfiguration = (SSLServerConfiguration) model.getConfiguration();
		switch(propertyId){
		
			case SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				result = String.valueOf(sslServerConfiguration.isEnableTrustStoreAccess());
				break;
			case SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				result = String.valueOf(sslServerConfiguration.isEnableCredentialStoreAccess());
				break;
			case SSL_SERVER_CONFIGURATION__KEY_ALIAS:
				result = sslServerConfiguration.getKeyAlias();
				break;
			case SSL_SERVER_CONFIGURATION__KEY_PASSWORD:
				result = sslServerConfiguration.getKeyPassword();
				break;
			case SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				result = String.valueOf(sslServerConfiguration.isEnableMutualAuthentication());
				break;
			case SSL_SERVER_CONFIGURATION__SSL_PROVIDER:
				result = sslServerConfiguration.getSslProvider();
				break;
			case SSL_SERVER_CONFIGURATION__SSL_PROTOCOL:
				result = sslServerConfiguration.getSslProtocol();
				break;
			case SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH:
			SSLCipherStrength  sslStrength=sslServerConfiguration.getSslCipherStrength();
				if(sslStrength!=null){
					result = sslStrength.getName();
				}
				break;
			case SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				result = sslServerConfiguration.getSslExplicitCiphers();
				break;
			case SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				result = String.valueOf(sslServerConfiguration.isVerifyRemoteHostName());
				break;
			case SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				result = sslServerConfiguration.getExpectedRemoteHostName();
				break;
			case SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE:
				MakeClientAuthType  makeClientAuthType=sslServerConfiguration.getClientAuthenticationMode();
				if(makeClientAuthType!=null){
					result = makeClientAuthType.getName();
				}
				break;
		}
		
		return result;
	}
	
	/**
	 * Scans the configuration's substitution bindings in list order and returns the property name
	 * of the first one whose template equals propertyName. It returns null when the list is null
	 * or nothing matches. For example, a binding with template T and property name P makes a
	 * lookup for T return P.
	 */
	public String getModulePropertyValue(SSLServerConfiguration jaasLoginModuleConfiguration, String propertyName){
		
		EList substitutionBindings = jaasLoginModuleConfiguration.getSubstitutionBindings();
		
		if(substitutionBindings != null){
			
			for(Object substitutionBindingObj : substitutionBindings){
				
				// Elements of any other type are skipped.
				if(substitutionBindingObj instanceof SubstitutionBinding){
					
					SubstitutionBinding substitutionBinding = (SubstitutionBinding)substitutionBindingObj;
					String template = substitutionBinding.getTemplate();
					
					// The null check keeps a binding without a template from throwing; the
					// comparison is exact and case-sensitive.
					if(template != null && template.equals(propertyName)){
						
						return substitutionBinding.getPropName();
					}
				}
			}
			
		} else{
			return null;
		}
		
		return null;
	}
	
	/**
	 * These are the reference names that addKeyStoreReferences looks up on the named resource.
	 */
	private static final String	TRUST_STORE_SERVICE_PROVIDER			= "trustStoreServiceProvider";
	private static final String	IDENTITY_STORE_SERVICE_PROVIDER			= "identityStoreServiceProvider";

}
