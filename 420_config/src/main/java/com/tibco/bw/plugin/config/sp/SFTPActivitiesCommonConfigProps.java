/*
 * Byte ids shared by SFTP activity configurations, added to those of CommonProps.
 */
package com.tibco.bw.plugin.config.sp;

import com.tibco.bw.plugin.config.CommonProps;

public interface SFTPActivitiesCommonConfigProps extends CommonProps {
	
    byte SFTP_CONNECTION = 13;

    byte SFTP_QUIT = 14;

}
