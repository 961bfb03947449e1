/*
 * Supplies file plugin activity labels by giving the base label provider the bundle from
 * Messages.getBundle, through one shared INSTANCE.
 */
package com.tibco.bw.palette.fileplugin.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class FilePluginActivitiesLabelProvider extends
		BWAbstractActivityLabelProvider {

	public static final FilePluginActivitiesLabelProvider INSTANCE = new FilePluginActivitiesLabelProvider ();

	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}
}
