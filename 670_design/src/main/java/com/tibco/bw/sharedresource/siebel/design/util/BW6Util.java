/*
 * Reads one property of a substitutable model object as a string and replaces it with a module
 * property value when a substitution binding targets that property. Password values carrying an
 * encryption prefix are decrypted before being returned. The int overload parses that same string,
 * so it fails with NumberFormatException when the resolved value is null or not numeric.
 */
package com.tibco.bw.sharedresource.siebel.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

public class BW6Util {
	
	static public int getBWModelPropertyValue(SubstitutableObject sobj, EStructuralFeature feature) {
		String value = getBWModelPropertyValue(sobj, feature, false);
		return Integer.parseInt(value);
	}
	
	@SuppressWarnings("unchecked")
	static public String getBWModelPropertyValue(SubstitutableObject sobj, EStructuralFeature feature, boolean isPassowrdField) {
		
		Object orginObj = sobj.eGet(feature);
		String resValue = null;
		if ( orginObj != null) 
			resValue = orginObj.toString();
		
		EList<SubstitutionBinding> svars = sobj.getSubstitutionBindings();
		for (SubstitutionBinding bindings :  svars) {
			String propName = bindings.getPropName();
			// Only the first binding whose template equals the feature name counts; its module
			// property value replaces the raw value, even when that lookup returns null.
			if (feature != null && feature.getName().equals(bindings.getTemplate())) {
				resValue = ModelHelper.INSTANCE.getModulePropertyValue(sobj,propName);
				break;
			}
		}
		
		try {
			// Decryption runs after substitution, so an encrypted value supplied through a module
			// property is decrypted as well.
			if(isPassowrdField && ObfuscationEngine.hasEncryptionPrefix(resValue))
				resValue = String.valueOf(ObfuscationEngine.decrypt(resValue));
		} catch (AXSecurityException e) {
			// On a decryption failure the trace is printed and the still-encrypted string is
			// returned.
			e.printStackTrace();
		}
		
		return resValue;
	}

}
