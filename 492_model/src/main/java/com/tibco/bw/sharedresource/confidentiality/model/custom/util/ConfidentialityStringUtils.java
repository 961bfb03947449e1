package com.tibco.bw.sharedresource.confidentiality.model.custom.util;

import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

/** String checks of the confidentiality configuration's validation. */
public final class ConfidentialityStringUtils {

	private ConfidentialityStringUtils() {
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	/** True when no module property is bound to the attribute in place of its value. */
	public static boolean isEmpty(SharedResourceValidationContext context, EAttribute attribute) {
		return context.getSubstitutionBindingPropertyName(attribute.getName()) == null;
	}
}
