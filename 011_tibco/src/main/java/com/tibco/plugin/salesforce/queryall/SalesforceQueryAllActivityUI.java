/*
 * Design-time UI for the query-all activity; it reuses the update-all UI unchanged and reports
 * only its own resource type.
 */
package com.tibco.plugin.salesforce.queryall;

import com.tibco.plugin.salesforce.updateall.SalesforceUpdateAllActivityUI;

public class SalesforceQueryAllActivityUI extends SalesforceUpdateAllActivityUI {

   public static final String prefix = "ae.shared.SalesforceSharedResource";
   
   private static final String TYPE = "ae.activities.SalesforceQueryAllActivity";

   @Override
   public String getResourceType() {
      return TYPE;
   }

}
