/*
 * Adds the NLST key, 15, after the inherited common keys 13 and 14.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.configprops;

public interface SFTPDirConfigProps extends SFTPActivitiesCommonConfigProps {

	/* NLST  */
	public static final byte NLST = 15;

}
