package com.tibco.bw.palette.pdf.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.ecore.EObject;

public class GVResolver {

	/**
	 * The value of the model object's attribute of that name: the default value of the process
	 * property the attribute is bound to, else the attribute's own value, read through its getter.
	 */
	public static String getPropertyValue(EObject modelObject, String attribute) throws NoSuchMethodException,
			SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchFieldException {
		ProcessProperty property = ModelHelper.INSTANCE.getProperty(modelObject, attribute);
		if (property != null) {
			return property.getDefaultValue();
		}
		String getter = "get" + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
		Object value = modelObject.getClass().getMethod(getter).invoke(modelObject);
		return value == null ? null : value.toString();
	}
}
