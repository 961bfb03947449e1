/*
 * Supplies label text for the palette's activities by giving the inherited label provider the
 * resource bundle obtained from Messages.
 */
package com.tibco.bw.palette.ftl.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

/**
 * The FTLActivitiesLabelProvider for the FTLActivities palette.
 */
public class FTLActivitiesLabelProvider extends BWAbstractActivityLabelProvider {

	/**
	 * One shared instance, created when the class is first loaded.
	 */
	public static final FTLActivitiesLabelProvider INSTANCE = new FTLActivitiesLabelProvider();

	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}

}
