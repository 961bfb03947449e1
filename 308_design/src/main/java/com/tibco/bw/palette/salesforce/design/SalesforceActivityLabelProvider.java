/*
 * Supplies Salesforce activity labels from the bundle returned by Messages.getBundle(), through
 * one shared static instance.
 */
package com.tibco.bw.palette.salesforce.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class SalesforceActivityLabelProvider extends BWAbstractActivityLabelProvider {
	
	public static final SalesforceActivityLabelProvider INSTANCE = new SalesforceActivityLabelProvider();
	
	 protected ResourceBundle getResourceBundle()
	 {
		 return Messages.getBundle();
	 }
}
