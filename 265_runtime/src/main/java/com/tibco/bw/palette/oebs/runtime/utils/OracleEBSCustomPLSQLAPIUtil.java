/*
 * Formats the name shown for a custom PL/SQL procedure, qualifying it with the owner schema unless
 * the owner is APPS.
 */
package com.tibco.bw.palette.oebs.runtime.utils;

import com.tibco.bw.palette.oebs.metadata.Procedure;

public class OracleEBSCustomPLSQLAPIUtil extends OracleEBSPLSQLAPIUtil {

	
	public OracleEBSCustomPLSQLAPIUtil(OracleEBSLogUtil logutil) {
		super(logutil);
	}
	@Override
	public String getDisplayNameOfPLSQLAPI(Procedure p) {
		// Owner XX, package PKG, name PROC gives "XX.PKG.PROC"; owner "apps" in any case gives
		// "PKG.PROC"; a null owner fails the test and yields "null.PKG.PROC".
		if(! "APPS".equalsIgnoreCase(p.getOwner()))
		{
		//if is not apps
		return new StringBuilder(String.valueOf(p.getOwner())).append(".").append(p.getPackageName()).append(".").append(p.getDisplayName()).toString();
		}
		else
		{
			return new StringBuilder(String.valueOf(p.getPackageName())).append(".").append(p.getDisplayName()).toString();
		}
	}

}
