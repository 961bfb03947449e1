/*
 * Adds a single key, 23, for including subfolders, to the inherited common keys.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.configprops;

public interface SFTPRemoveRemoteDirectoryConfigProps extends SFTPActivitiesCommonConfigProps {

	/* INCLUDESUBFOLDERS */
	public static final byte INCLUDESUBFOLDERS = 23;
}
