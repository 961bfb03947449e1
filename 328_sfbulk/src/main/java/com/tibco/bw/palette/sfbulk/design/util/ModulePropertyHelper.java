/*
 * Singleton that reads a project's module property values and writes module properties on the UI
 * thread. When a composite property of that name already exists, it only receives the new value;
 * otherwise a module property is created with the given type and value.
 */
package com.tibco.bw.palette.sfbulk.design.util;

import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;

public class ModulePropertyHelper {

	public static ModulePropertyHelper INSTANCE = new ModulePropertyHelper();

	/**
	 * Returns null when the property is not defined. An empty value is returned as well, because
	 * both branches return the same variable.
	 */
	public String getPropertyValue(IProject project, String propertyName) {
		String propertyValue = null;
		ModuleProperty value = ModelHelper.INSTANCE.getModuleProperty(project,
				propertyName);
		if (value != null) {
			propertyValue = value.getValue();
			if (StringUtil.isNotEmpty(propertyValue)) {
				return propertyValue;
			}
		}
		return propertyValue;
	}

	public void createModuleProperty(final IProject project,
			final String propertyName, final QName type,
			final String defaultValue) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				// A null default writes nothing, neither an update nor a new property.
				if (defaultValue == null) {
					return;
				}
				if (updateMPValue(project, propertyName, defaultValue)) {
					return;
				}
				ModelHelper.INSTANCE.createModuleProperty(project, propertyName, type,
						defaultValue);
			}

		};
		syncExec(runnable);
	}

	protected boolean updateMPValue(IProject project, String propertyName,
			String defaultValue) {
		// Whether the property exists is decided by the composite property map, so a property
		// missing from that map is created instead.
		ICompositeProperty compositeProperty = BWProcessHelper.INSTANCE.getCompositeProperties(
				project).get(propertyName);
		if (compositeProperty != null) {
			ModelHelper.INSTANCE.setModulePropertyValue(project, propertyName,
					defaultValue);
			return true;
		}
		return false;
	}

	protected void syncExec(Runnable runnable) {
		Display display = Display.getDefault();
		// The work runs synchronously on the default display's UI thread and is skipped without
		// notice when the display is null or disposed.
		if (display != null && !display.isDisposed()) {
			display.syncExec(runnable);
		}
	}
}
