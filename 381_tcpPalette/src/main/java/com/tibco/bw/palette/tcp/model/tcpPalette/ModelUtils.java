package com.tibco.bw.palette.tcp.model.tcpPalette;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Static utilities methods of use to all classes in the model implementation
 * package.
 */
public class ModelUtils {

	/**
	 * Returns true if and only if the specified value is empty or null. This
	 * method should be used by the model code to determine if a value is set in
	 * the model
	 */
	public static boolean isEmpty(final String value) {
		// Only null and "" count as empty; " " is treated as set.
		if (value == null || value.equals("")) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if and only if the specified value is zero or negative.
	 * This method should be used by the model code to determine if a value is
	 * illegal for a given attribute
	 */
	public static boolean isInValid(final int value) {
		// Only the sign is checked: 0 and -5 are rejected, while 1 and 70000 both pass.
		if (value <= 0) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if and only if the specified attribute (model property) has
	 * no property binding in the given context.
	 */
	public static boolean isEmpty(final EventSourceValidationContext context,
			final EAttribute attribute) {
		// The binding is looked up by the attribute's name; any non-null property name counts as
		// bound.
		if (context.getAttributeBindingPropertyName(attribute.getName()) == null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if and only if the specified attribute (model property) has
	 * no property binding in the given context.
	 */
	public static boolean isEmpty(final ActivityValidationContext context,
			final EAttribute attribute) {
		// Same lookup as the event-source overload, for activity contexts.
		if (context.getAttributeBindingPropertyName(attribute.getName()) == null) {
			return true;
		}
		return false;
	}
}
