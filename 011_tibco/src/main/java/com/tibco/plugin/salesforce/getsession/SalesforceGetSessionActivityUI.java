/*
 * Designer UI for the get-session activity: it reuses the update-all activity UI and only supplies
 * its own resource type.
 */
package com.tibco.plugin.salesforce.getsession;

import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivityUI;

public class SalesforceGetSessionActivityUI extends
		SalesforceUpdateAllActivityUI
{

	public static final String prefix = "ae.shared.SalesforceSharedResource";
	public static final String TYPE = "ae.activities.SalesforceGetSessionActivity";

	public String getResourceType()
	{
		return TYPE;
	}

}
