/*
 * Builds an OracleEBSSharedResource bean from an OEBSConnection model, reading every value through
 * OEBSConnectionResolveUtil. User names are upper-cased and both passwords decrypted with the
 * EncryptionService encryptor before being set. The retry, interval, pool and login-timeout
 * settings pass through unchanged.
 */
package com.tibco.bw.palette.oebs.design;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

public class Utils {
	
	public static OracleEBSSharedResource getOracleEBSSharedResourceByConnection(OEBSConnection oebsConnection){
			
			OracleEBSSharedResource sharedResource = new OracleEBSSharedResource();
			sharedResource.setUrl(OEBSConnectionResolveUtil.getDataURL(oebsConnection));
			// Because toUpperCase is called directly, a null apps or plugin user name throws
			// NullPointerException here and no bean is returned.
			sharedResource.setAppsUserName(OEBSConnectionResolveUtil.getAppsUser(oebsConnection).toUpperCase());
			// The connection model holds the password encrypted; the bean receives the decrypted
			// result.
			sharedResource.setAppsPassword(EncryptionService.INSTANCE.getEncryptor().decrypt(OEBSConnectionResolveUtil.getAppsPassword(oebsConnection)));
			sharedResource.setPluginUserName(OEBSConnectionResolveUtil.getPluginUerName(oebsConnection).toUpperCase());
			sharedResource.setPluginPassword(EncryptionService.INSTANCE.getEncryptor().decrypt(OEBSConnectionResolveUtil.getPluginPassword(oebsConnection)));	
		
			sharedResource.setRetryCount(OEBSConnectionResolveUtil.getRetryCount(oebsConnection));
			sharedResource.setTimeInterval(OEBSConnectionResolveUtil.getTimeInterval(oebsConnection));
			sharedResource.setMaxConnectionNum(OEBSConnectionResolveUtil.getMaxconnection(oebsConnection));
			sharedResource.setLoginTimeout(OEBSConnectionResolveUtil.getLoginTimeout(oebsConnection));
			return  sharedResource;	
	} 
}
