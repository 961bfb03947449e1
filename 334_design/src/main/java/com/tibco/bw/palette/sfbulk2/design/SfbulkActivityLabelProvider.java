/*
 * Provides activity labels from the same bundle Messages reads, through one shared instance.
 */
package com.tibco.bw.palette.sfbulk2.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class SfbulkActivityLabelProvider extends BWAbstractActivityLabelProvider {
	public static final SfbulkActivityLabelProvider INSTANCE = new SfbulkActivityLabelProvider();

	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}
}
