/*
 * Single shared label provider that points the base class at the Messages bundle for activity
 * labels.
 */
package com.tibco.bw.palette.salesforce.composite.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class SalesforceCompositeLabelProvider extends BWAbstractActivityLabelProvider {
	
	public static final SalesforceCompositeLabelProvider INSTANCE=new SalesforceCompositeLabelProvider();

	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle();
	}	
}
