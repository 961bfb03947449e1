/*
 * Static helpers for validation: blank-string and port-range checks, plus tests of whether an
 * attribute has no bound property name in a validation context.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class ModelUtils {

	public static boolean isEmpty(String value){
		if (value == null || value.equals("")) {
			return true;
		}
		return false;
	}
	/**
	 * True for zero, negatives and values above 65535, the top port number; for example, 8080
	 * passes and 70000 fails.
	 */
	public static boolean isInValid(int port){
		if (port <= 0 || port > 65535) {
			return true;
		}
		return false;
	}
	/**
	 * True when the context gives no substitution binding name for the attribute, whether that
	 * name is null or empty.
	 */
	public static boolean isEmpty(SharedResourceValidationContext context, EAttribute attribute) {
		String substitutionBindingPropertyName = context.getSubstitutionBindingPropertyName(attribute.getName());
		if (substitutionBindingPropertyName == null || substitutionBindingPropertyName.isEmpty())
			return true;
		else
			return false;
	}
	public static boolean isEmpty(ActivityValidationContext context, EAttribute attribute) {
		String attributeBindingPropertyName = context.getAttributeBindingPropertyName(attribute.getName());
		if (attributeBindingPropertyName == null || attributeBindingPropertyName.isEmpty())
			return true;
		return false;
	}
}
