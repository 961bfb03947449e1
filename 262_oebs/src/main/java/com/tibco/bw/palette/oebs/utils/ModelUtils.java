/*
 * Static helpers that check for empty strings, unbound attributes and non-positive integers, and
 * that test whether a version string is 12.2 or above.
 */
package com.tibco.bw.palette.oebs.utils;

import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EAttribute;

public class ModelUtils {
	
	public static boolean isEmpty(String name) {
		if(name == null || "".equals(name)) {
			return true;
		}
		return false;
	}	
	
	public static boolean isValid(int intValue) {
		if (intValue <= 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isEmpty(EventSourceValidationContext context, EAttribute eAttr) {	
		// The attribute counts as empty when the context has no binding property name for it.
		if (context.getAttributeBindingPropertyName(eAttr.getName()) == null) {
			return true;
		}
		return false;
	}
	public static boolean isHighEbsVersion(String appVersion)
	{
		int index=appVersion.lastIndexOf(".");
		if(index>-1)
		{
			// The last dotted part is dropped: "12.2.5" gives "12.2", and 12.2 >= 12.2 returns
			// true; "11.5.10" gives "11.5", which the "11" prefix check rejects.
			String appVersionPart=appVersion.substring(0, index);
			if("11".equals(appVersionPart.substring(0, 2)))
				return false;
			else if(Double.parseDouble(appVersionPart)>=12.2)
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
		
	
}
