/*
 * Reads the default value of the module property bound to an activity attribute, and tests strings
 * for null or emptiness.
 */
package com.tibco.bw.palette.mongodb.design;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;

import org.eclipse.emf.ecore.EObject;

public class MongoDBPluginUtils{
	
	/**
	 * Returns "" when `eObject` is null or the attribute has no property binding. Returns null
	 * when a binding names a property that cannot be found. Otherwise it returns that property's
	 * default value.
	 */
	public static String getPropertyValue(EObject eObject, String parameter) {
		String paramterValue ="";
		if(eObject!=null){
			String name = ModelHelper.INSTANCE.getAttributeBindingPropertyName (eObject, parameter );
			if(name != null && !name.equals("")){
				ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty ( eObject, name );
				paramterValue=(pProperty != null ? pProperty.getDefaultValue () : null);

			}
		}
		return paramterValue;
	}

	public static boolean isEmpty(String s) {
		if (s == null || "".equals(s)) {
			
			return true;
		}
		return false;
	}
}
