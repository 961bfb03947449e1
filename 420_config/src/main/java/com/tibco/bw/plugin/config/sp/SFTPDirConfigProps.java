/*
 * Adds NLST as id 15, after the inherited ids 13 and 14.
 */
package com.tibco.bw.plugin.config.sp;

public interface SFTPDirConfigProps extends SFTPActivitiesCommonConfigProps {
	
	byte NLST = 15;

}
