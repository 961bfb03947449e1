/*
 * Static checks that the validator uses to decide whether a setting is missing: a literal value is
 * empty or not positive, or the context has no property binding for the attribute.
 */
package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class ModelUtils {
	
		/**
		 * Null and "" both count as empty; whitespace-only text does not.
		 */
		public static boolean isEmpty(String value) {
			if ((value != null) && (!value.equals(""))) {
				return false;
			}
			return true;
		}
		
		/**
		 * Zero and negatives are invalid, so a port of 0 fails while 1 passes.
		 */
		public static boolean isInValid(int value){
			if(value <=0){
				return true;
			}
			return false;
		}
		
		/**
		 * True when the context returns no substitution binding property name for the attribute.
		 */
		public static boolean isEmpty(SharedResourceValidationContext context,
				EAttribute attribute) {
			if ((context.getSubstitutionBindingPropertyName(attribute.getName())) == null) {
				return true;
			}
			return false;
		}
		
		public static boolean isEmpty(ActivityValidationContext context,
				EAttribute attribute) {
			if ((context.getAttributeBindingPropertyName(attribute.getName())) == null) {
				return true;
			}
			return false;
		}

}
