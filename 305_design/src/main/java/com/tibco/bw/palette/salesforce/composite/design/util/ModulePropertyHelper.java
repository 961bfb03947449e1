/*
 * Reads a module property's value from a project through ModelHelper. It returns null when the
 * property does not exist; a blank value is returned as it is.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;

import org.eclipse.core.resources.IProject;

public class ModulePropertyHelper {
	/**
	 * Shared instance, used by DesignUiUtil.getSharedFile.
	 */
	public static ModulePropertyHelper INSTANCE = new ModulePropertyHelper();
	public String getPropertyValue(IProject project, String propertyName) {
		String propertyValue = null;
		ModuleProperty value = ModelHelper.INSTANCE.getModuleProperty(project, propertyName);
		if(value!=null) {
			propertyValue = value.getValue();
			if(propertyValue != null && !propertyValue.trim().isEmpty()) {
				return propertyValue;
			}
		}
		return propertyValue;
	}
}
