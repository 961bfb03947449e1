/*
 * Emptiness and range tests that the FTP connection validator combines: a value test plus a
 * binding test for each attribute.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class ModelUtils {

    public static boolean isEmpty( String value ) {
        // Only null and the zero-length string count as empty; a string holding one space is not
        // empty.
        if( value == null || value.equals( "" ) ) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Zero and negative values are invalid: 0 and -1 return true, and 1 returns false.
     */
    public static boolean isInValid( int value ) {
        if( value <= 0 ) {
            return true;
        }else {
            return false;
        }
    }

    public static boolean isEmpty( SharedResourceValidationContext context, EAttribute attribute ) {

        // Looks up the substitution binding by the attribute's name; null means nothing is bound,
        // so the attribute counts as empty.
        if( context.getSubstitutionBindingPropertyName( attribute.getName() ) == null ) {
            return true;
        }

        return false;

    }

    /**
     * @param context
     *            The context to check.
     * @param attribute
     *            The attribute to check.
     * @return true if no property is bound to the attribute.
     */
    public static boolean isEmpty( ActivityValidationContext context, EAttribute attribute ) {

        if( context.getAttributeBindingPropertyName( attribute.getName() ) == null ) {
            return true;
        }

        return false;

    }
}
