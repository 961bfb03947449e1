/*
 * Gives the delete-all activity UI its own resource type identifier, and inherits all other UI
 * behaviour from the update-all activity UI.
 */
package com.tibco.plugin.salesforce.deleteall;

import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivityUI;

public class SalesforceDeleteAllActivityUI extends SalesforceUpdateAllActivityUI {

	public final static String prefix = "ae.shared.SalesforceSharedResource";
	private static final String TYPE = "ae.activities.SalesforceDeleteAllActivity";

	@Override
	public String getResourceType() {
		return TYPE;
	}

}
