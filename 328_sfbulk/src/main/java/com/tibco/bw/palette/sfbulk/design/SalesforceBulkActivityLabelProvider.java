package com.tibco.bw.palette.sfbulk.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

/**
 * Labels of the bulk palette's activities and their attributes, from the palette's messages.
 */
public class SalesforceBulkActivityLabelProvider extends BWAbstractActivityLabelProvider {

	public static final SalesforceBulkActivityLabelProvider INSTANCE = new SalesforceBulkActivityLabelProvider();

	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}
}
