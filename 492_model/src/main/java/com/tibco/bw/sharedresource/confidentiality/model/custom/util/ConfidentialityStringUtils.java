package com.tibco.bw.sharedresource.confidentiality.model.custom.util;

import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

/**
 * String checks for the confidentiality shared resource.
 */
public class ConfidentialityStringUtils {

	/**
	 * True for null and for a string that is empty once white space is trimmed.
	 */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * True when the attribute is bound to no module property, so its own value is the one to check.
	 */
	public static boolean isEmpty(SharedResourceValidationContext context, EAttribute attribute) {
		return isNullOrEmpty(context.getSubstitutionBindingPropertyName(attribute.getName()));
	}
}
