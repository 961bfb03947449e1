package com.tibco.bw.palette.adbplugin.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;

import java.io.File;

import org.eclipse.emf.ecore.EObject;

/**
 * Design-time helpers of the database adapter activities.
 */
public class DesignUtil {

	/**
	 * The process property that the activity's attribute is bound to, or null when the attribute
	 * holds its own value.
	 */
	public static ProcessProperty getResolvedProperty(EObject activity, String attribute) {
		String propertyName = ModelHelper.INSTANCE.getAttributeBindingPropertyName(activity, attribute);
		if (propertyName == null || propertyName.isEmpty()) {
			return null;
		}
		return ModelHelper.INSTANCE.getProperty(activity, propertyName);
	}

	/** True where paths are separated by a slash (Linux, macOS), false on Windows. */
	public static boolean isUnixBasedPlatform() {
		return "/".equals(File.separator);
	}
}
