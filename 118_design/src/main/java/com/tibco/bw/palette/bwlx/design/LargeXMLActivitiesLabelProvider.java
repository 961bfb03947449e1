/*
 * Activity label provider for the palette that takes its message bundle from Messages, shared
 * through the single INSTANCE.
 */
package com.tibco.bw.palette.bwlx.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

public class LargeXMLActivitiesLabelProvider extends BWAbstractActivityLabelProvider {

	
	
	public static final LargeXMLActivitiesLabelProvider INSTANCE =  new LargeXMLActivitiesLabelProvider();
	@Override
	protected ResourceBundle getResourceBundle() {
		return Messages.getBundle() ;
	
	}

}
