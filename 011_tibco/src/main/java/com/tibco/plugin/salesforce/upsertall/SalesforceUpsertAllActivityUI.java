/*
 * Overrides only getResourceType, returning the upsert-all activity type string; every other
 * behaviour is inherited unchanged from the update-all UI class.
 */
package com.tibco.plugin.salesforce.upsertall;

import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivityUI;

public class SalesforceUpsertAllActivityUI extends SalesforceUpdateAllActivityUI {
	public static final String prefix = "ae.shared.SalesforceSharedResource";
	private static final String TYPE = "ae.activities.SalesforceUpsertAllActivity";
	
 
	@Override
	public String getResourceType() {
		return TYPE;
	}	
}
