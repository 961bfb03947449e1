/*
 * Hands the base activity label provider the Messages resource bundle; one shared INSTANCE is
 * created when the class loads.
 */
package com.tibco.bw.palette.ejb.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class JavaActivitiesLabelProvider extends BWAbstractActivityLabelProvider {

	public static final JavaActivitiesLabelProvider INSTANCE = new JavaActivitiesLabelProvider();

	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}

}
