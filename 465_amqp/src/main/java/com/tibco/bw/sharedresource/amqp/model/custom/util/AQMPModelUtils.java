/*
 * Reports whether a model attribute has no substitution binding property in a shared resource
 * validation context.
 */
package com.tibco.bw.sharedresource.amqp.model.custom.util;

import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class AQMPModelUtils {
    public static boolean isEmpty(SharedResourceValidationContext context, EAttribute feature) {
        // Looks the binding up by the attribute's name and treats only a null result as empty.
        if(context.getSubstitutionBindingPropertyName(feature.getName()) == null) {
            return true;
        }
        return false;
    }
}
