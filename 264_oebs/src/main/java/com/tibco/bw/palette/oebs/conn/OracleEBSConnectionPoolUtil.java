/*
 * Fetches pools for a shared resource through the singleton pool manager, either for the apps user
 * or for the plugin user. The manager keys pools by URL, user and password, so a repeat call
 * returns the existing pool with its original sizing.
 */
package com.tibco.bw.palette.oebs.conn;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;

public class OracleEBSConnectionPoolUtil {
	public static OracleEBSConnectionPool getAppsConnectionPool(OracleEBSSharedResource sharedResource) {
		
		return OracleEBSConnectionPoolManager.getInstance().getConnectionPool(
				sharedResource.getUrl(), sharedResource.getAppsUserName(),
				sharedResource.getAppsPassword(), sharedResource.getRetryCount(), sharedResource
						.getTimeInterval(), sharedResource.getMaxConnectionNum(), sharedResource.getLoginTimeout());
	}
	
	public static OracleEBSConnectionPool getPluginConnectionPool(OracleEBSSharedResource sharedResource) {

		return OracleEBSConnectionPoolManager.getInstance().getConnectionPool(
				sharedResource.getUrl(), sharedResource.getPluginUserName(),
				sharedResource.getPluginPassword(), sharedResource.getRetryCount(), sharedResource
						.getTimeInterval(), sharedResource.getMaxConnectionNum(), sharedResource.getLoginTimeout());
	}

}
