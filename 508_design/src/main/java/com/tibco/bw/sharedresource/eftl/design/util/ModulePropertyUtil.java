/*
 * Resolves the effective value of an eFTL connection attribute: if a substitution binding's
 * template equals the attribute name, the module property it names replaces the value stored in
 * the model. The String overload can also decrypt password values, and the int overload boxes and
 * parses the result.
 */
package com.tibco.bw.sharedresource.eftl.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;

public class ModulePropertyUtil {

	public static String resolveModuleProperty(String orginalValue,
			EftlConnection pubSubSharedResource, String propertyEAttributeName,
			boolean isPassowrdField) {
		EList<SubstitutionBinding> ds_substvars = pubSubSharedResource
				.getSubstitutionBindings();
		String propertyValue = orginalValue;
		// Every binding is scanned without a break, so when several templates match, the property
		// of the last match wins.
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						pubSubSharedResource, propName);
			}
		}

		// Null and empty values both come back as null; for a password field a value with the
		// encryption prefix is decrypted, and on a decryption error the stack trace is printed and
		// the undecrypted value is returned.
		if (propertyValue != null && !propertyValue.isEmpty()) {
			try {
                if (isPassowrdField) {
                    if(ObfuscationEngine.hasEncryptionPrefix(propertyValue)){
                    	propertyValue = String.valueOf(ObfuscationEngine.decrypt(propertyValue));
                    }
				}
			} catch (AXSecurityException e1) {
				e1.printStackTrace();
			}
			return propertyValue;
		} else {
			return null;
		}
	}
	
	public static Integer resolveModuleProperty(int orginalValue,
			EftlConnection pubSubSharedResource, String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = pubSubSharedResource
				.getSubstitutionBindings();
		Integer propertyValue = new Integer(orginalValue);
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				// The property text is parsed, so "30" gives 30; text that is not a number throws
				// NumberFormatException to the caller.
				propertyValue = Integer.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(
						pubSubSharedResource, propName));
			}
		}

		if (propertyValue != null) {
			return propertyValue;
		} else {
			return null;
		}
	}
}
