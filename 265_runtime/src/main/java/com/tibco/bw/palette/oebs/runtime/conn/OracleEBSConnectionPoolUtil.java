/*
 * Looks up JDBC connection pools for a shared resource by handing its URL, retry count, interval,
 * pool size and login timeout to the singleton pool manager, once with the apps credentials and
 * once with the plugin credentials.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

public class OracleEBSConnectionPoolUtil {
	/**
	 * 
	 * Get the OracleEBSConnectionPool according to parameters in shared resource.
	 */
	public static OracleEBSConnectionPool getAppsConnectionPool(OracleEBSSharedResource sharedResource, OracleEBSLogUtil logutil) {
		// The manager keys pools by upper-cased URL and user name plus the exact password, so an
		// existing pool keeps the settings it was first created with.
		return OracleEBSConnectionPoolManager.getInstance().getConnectionPool(sharedResource.getUrl(), 
				sharedResource.getAppsUserName(), sharedResource.getAppsPassword(), 
				sharedResource.getRetryCount(), 
				sharedResource.getTimeInterval(), 
				sharedResource.getMaxConnectionNum(), 
				sharedResource.getLoginTimeout(), 
				logutil);
	}
	
	/**
	 * Get the OracleEBSConnectionPool according to parameters in shared resource.
	 */
	public static OracleEBSConnectionPool getPluginConnectionPool(OracleEBSSharedResource sharedResource, OracleEBSLogUtil logutil) {
		// The key is built the same way, so this call returns the same pool as the apps call only
		// when the user names match ignoring case and the passwords are equal.
		return OracleEBSConnectionPoolManager.getInstance().getConnectionPool(sharedResource.getUrl(), 
				sharedResource.getPluginUserName(), sharedResource.getPluginPassword(), 
				sharedResource.getRetryCount(), 
				sharedResource.getTimeInterval(), 
				sharedResource.getMaxConnectionNum(), 
				sharedResource.getLoginTimeout(), 
				logutil);
	}
}
