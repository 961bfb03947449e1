/*
 * Reports the Salesforce Retrieve All activity as this designer UI's resource type and inherits
 * the rest from the update-all activity UI.
 */
package com.tibco.plugin.salesforce.retrieveall;

import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivityUI;

public class SalesforceRetrieveAllActivityUI extends SalesforceUpdateAllActivityUI{

	public static final String prefix = "ae.shared.SalesforceSharedResource";
	private static final String TYPE = "ae.activities.SalesforceRetrieveAllActivity";
	@Override
	public String getResourceType()
	{
		return TYPE;
	}
}
