/*
 * Label provider for the plugin's activities that takes its label texts from the Messages resource
 * bundle; INSTANCE is one shared, ready-made instance.
 */
package com.tibco.bw.palette.adbplugin.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class ADBPluginActivitiesLabelProvider extends BWAbstractActivityLabelProvider
{

	public static final ADBPluginActivitiesLabelProvider INSTANCE = new ADBPluginActivitiesLabelProvider();

	@Override
	protected ResourceBundle getResourceBundle()
	{
		return Messages.getBundle();
	}

}
