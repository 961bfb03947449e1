/*
 * Static checks for validators: string emptiness, a positive-integer test, and whether a context
 * has a property binding for an attribute.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

/**
 * This class/interface declares utility methods required by validator classes
 * 
 */
public class ModelUtils {

	public static boolean isEmpty(String string) {
		// Null and "" count as empty, but a string holding only a space does not.
		if (string == null || string.equals("")) {
			return true;
		}
		return false;
	}

	public static boolean isInValid(int Int) {
		// Zero and negative values are invalid, so 1 is the smallest valid value.
		if (Int <= 0) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(EventSourceValidationContext context,
			EAttribute attribute) {

		// An attribute counts as empty when the context returns no binding property name for the
		// attribute's name.
		if (context.getAttributeBindingPropertyName(attribute.getName()) == null) {
			return true;
		}
		return false;
	}
	
	public static boolean isEmpty(ActivityValidationContext context,
			EAttribute attribute) {

		// This runs the same test as the event-source overload, but against an activity context.
		if (context.getAttributeBindingPropertyName(attribute.getName()) == null) {
			return true;
		}
		return false;
	}
}
