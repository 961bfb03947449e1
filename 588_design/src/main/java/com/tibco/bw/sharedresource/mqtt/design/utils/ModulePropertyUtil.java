package com.tibco.bw.sharedresource.mqtt.design.utils;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

/**
 * The value of an MQTT connection's field, or of the module property that a substitution binding of
 * the resource puts in its place.
 */
public class ModulePropertyUtil {

	/** The module property's value where a binding targets the field; an empty value is null; a password is decrypted. */
	public static String resolveModuleProperty(String originalValue, MQTTSharedResource mqttSharedResource,
			String propertyEAttributeName, boolean isPasswordField) {
		String propertyValue = boundValue(originalValue, mqttSharedResource, propertyEAttributeName);
		if (propertyValue == null || propertyValue.isEmpty()) {
			return null;
		}
		if (isPasswordField && ObfuscationEngine.hasEncryptionPrefix(propertyValue)) {
			try {
				propertyValue = String.valueOf(ObfuscationEngine.decrypt(propertyValue));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
		}
		return propertyValue;
	}

	public static Integer resolveModuleProperty(Integer originalValue, MQTTSharedResource mqttSharedResource,
			String propertyEAttributeName) {
		String bound = boundValue(null, mqttSharedResource, propertyEAttributeName);
		return bound == null || bound.isEmpty() ? originalValue : Integer.valueOf(bound);
	}

	public static Boolean resolveModuleProperty(Boolean originalValue, MQTTSharedResource mqttSharedResource,
			String propertyEAttributeName) {
		String bound = boundValue(null, mqttSharedResource, propertyEAttributeName);
		return bound == null ? originalValue : Boolean.valueOf(bound);
	}

	/** The value of the module property that the last binding of the field names, else the value given. */
	private static String boundValue(String value, MQTTSharedResource mqttSharedResource, String propertyEAttributeName) {
		for (SubstitutionBinding binding : mqttSharedResource.getSubstitutionBindings()) {
			if (propertyEAttributeName.equals(binding.getTemplate())) {
				value = ModelHelper.INSTANCE.getModulePropertyValue(mqttSharedResource, binding.getPropName());
			}
		}
		return value;
	}
}
