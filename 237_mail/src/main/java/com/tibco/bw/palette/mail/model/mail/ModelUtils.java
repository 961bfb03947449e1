package com.tibco.bw.palette.mail.model.mail;

import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Checks shared by the mail palette's validators.
 */
public class ModelUtils {

	public static boolean isEmpty(String input) {
		return input == null || input.equals("");
	}

	/**
	 * The validators report an error when this answers true, so it answers whether a number
	 * setting (a port, a polling interval) fails its check: zero or less.
	 */
	public static boolean isValid(int i) {
		return i <= 0;
	}

	/**
	 * True when the attribute is not bound to a module property either.
	 */
	public static boolean isEmpty(EventSourceValidationContext ctx, EAttribute attr) {
		return ctx.getAttributeBindingPropertyName(attr.getName()) == null;
	}
}
