/*
 * Static checks for validators: blank strings, non-positive numbers, and whether an attribute has
 * a property binding.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class ModelUtils {

	public static boolean isEmpty(String name) {
		// Only null and the exactly empty string count as empty; a single space returns false.
		return name == null || name.equals("");
	}

	public static boolean isInValid(int number) {
		// Zero counts as invalid. For example, 0 and -5 give true, and 1 gives false.
		if (number <= 0) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isEmpty(EventSourceValidationContext activityValidationContext, EAttribute eaAttributes) {
		// The binding is looked up by attribute name, and only a null binding name means the
		// attribute is unbound.
		String binding = activityValidationContext.getAttributeBindingPropertyName(eaAttributes.getName());
		return binding == null;
	}
	
	public static boolean isEmpty(ActivityValidationContext activityValidationContext, EAttribute eaAttributes) {
		String binding = activityValidationContext.getAttributeBindingPropertyName(eaAttributes.getName());
		return binding == null;
	}

}
