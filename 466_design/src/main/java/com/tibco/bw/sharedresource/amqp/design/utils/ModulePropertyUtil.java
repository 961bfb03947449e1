/*
 * Resolves a shared-resource attribute to its effective value. Resolution starts from the value
 * stored in the model, and each substitution binding whose template equals the attribute name
 * replaces it with the module property named by the binding, so the last matching binding wins.
 * The String overloads serve the AMQP connection, keystore and SSL client models; they turn null
 * or empty results into null and, for password fields, decrypt values that carry an encryption
 * prefix. The Integer and Boolean overloads parse the property text instead.
 */
package com.tibco.bw.sharedresource.amqp.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;

/**
 * Stateless; every method is static.
 */
public class ModulePropertyUtil {
	
	/**
	 * Example: if a binding's template equals the attribute name and its property name is P, the
	 * result is P's module property value rather than orginalValue.
	 */
	public static String resolveModuleProperty(String orginalValue,AmqpConnection amqpSharedResource,String propertyEAttributeName,boolean isPassowrdField) {
		EList<SubstitutionBinding> ds_substvars = amqpSharedResource.getSubstitutionBindings();
		String propertyValue=orginalValue;
	
		for(SubstitutionBinding substitutionBinding:ds_substvars) {
				String propName=substitutionBinding.getPropName();
				String templateName=substitutionBinding.getTemplate();
				if(templateName.equals(propertyEAttributeName)) {
					propertyValue=ModelHelper.INSTANCE.getModulePropertyValue(amqpSharedResource, propName);
				}
		}
		// The empty check runs after substitution, so an empty module property also yields null.
		if(propertyValue == null || propertyValue.isEmpty()){
			return null;
		}else{
			try {
				// Only password fields with the encryption prefix are decrypted; plain text is
				// returned unchanged. If decryption throws, the stack trace is printed and the
				// still-encrypted value is returned.
				if (isPassowrdField
						&& ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
					    propertyValue = String.valueOf(ObfuscationEngine
						   .decrypt(propertyValue));
				}
			} catch (AXSecurityException e1) {
				
				e1.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Same resolution rules as the AMQP connection overload, applied to a keystore configuration's
	 * bindings.
	 */
	public static String resolveModuleProperty(String orginalValue,KeystoreConfiguration keystoreConfiguration,String propertyEAttributeName,boolean isPassowrdField) {
		EList<SubstitutionBinding> ds_substvars = keystoreConfiguration.getSubstitutionBindings();
		String propertyValue=orginalValue;
	
		for(SubstitutionBinding substitutionBinding:ds_substvars) {
				String propName=substitutionBinding.getPropName();
				String templateName=substitutionBinding.getTemplate();
				if(templateName.equals(propertyEAttributeName)) {
					propertyValue=ModelHelper.INSTANCE.getModulePropertyValue(keystoreConfiguration, propName);
				}
		}
		if(propertyValue == null || propertyValue.isEmpty()){
			return null;
		}else{
			try {
				if (isPassowrdField
						&& ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
					    propertyValue = String.valueOf(ObfuscationEngine
						   .decrypt(propertyValue));
				}
			} catch (AXSecurityException e1) {
				
				e1.printStackTrace();
			}
		}
		return propertyValue;
	}
	

	

	/**
	 * Same resolution rules again, applied to an SSL client configuration's bindings.
	 */
	public static String resolveModuleProperty(String orginalValue,SSLClientConfiguration sslClientConfiguration,String propertyEAttributeName,boolean isPassowrdField) {
		EList<SubstitutionBinding> ds_substvars = sslClientConfiguration.getSubstitutionBindings();
		String propertyValue=orginalValue;
	
		for(SubstitutionBinding substitutionBinding:ds_substvars) {
				String propName=substitutionBinding.getPropName();
				String templateName=substitutionBinding.getTemplate();
				if(templateName.equals(propertyEAttributeName)) {
					propertyValue=ModelHelper.INSTANCE.getModulePropertyValue(sslClientConfiguration, propName);
				}
		}
		if(propertyValue == null || propertyValue.isEmpty()){
			return null;
		}else{
			try {
				if (isPassowrdField
						&& ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
					    propertyValue = String.valueOf(ObfuscationEngine
						   .decrypt(propertyValue));
				}
			} catch (AXSecurityException e1) {
				
				e1.printStackTrace();
			}
		}
		return propertyValue;
	}
	

	/**
	 * Matched property text is parsed with Integer.valueOf, so non-numeric or null text throws
	 * NumberFormatException; unlike the String overloads, there is no empty-to-null step. The
	 * result is null only when orginalValue is null and no binding matches.
	 */
	public static Integer resolveModuleProperty(Integer orginalValue,AmqpConnection amqpSharedResource,String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = amqpSharedResource.getSubstitutionBindings();
		Integer propertyValue=orginalValue;
	
		for(SubstitutionBinding substitutionBinding:ds_substvars) {
				String propName=substitutionBinding.getPropName();
				String templateName=substitutionBinding.getTemplate();
				if(templateName.equals(propertyEAttributeName)) {
					propertyValue=Integer.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(amqpSharedResource, propName));
				}
		}
		if(propertyValue!=null){
			return propertyValue;
		}else {
			return null;
		}
	}
	
	/**
	 * Boolean.valueOf yields true only for "true" in any case; other text, including null, becomes
	 * false, so a matching binding never produces null.
	 */
	public static Boolean resolveModuleProperty(Boolean orginalValue,AmqpConnection amqpSharedResource,String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = amqpSharedResource.getSubstitutionBindings();
		Boolean propertyValue=orginalValue;
	
		for(SubstitutionBinding substitutionBinding:ds_substvars) {
				String propName=substitutionBinding.getPropName();
				String templateName=substitutionBinding.getTemplate();
				if(templateName.equals(propertyEAttributeName)) {
					propertyValue=Boolean.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(amqpSharedResource, propName));
				}
		}
		if(propertyValue!=null){
			return propertyValue;
		}else {
			return null;
		}
	}
	
}
