/*
 * Adds a single id, INCLUDESUBFOLDERS, with value 23, to the inherited ids.
 */
package com.tibco.bw.plugin.config.sp;

public interface SFTPRemoveRemoteDirectoryConfigProps extends SFTPActivitiesCommonConfigProps {

    public static final byte INCLUDESUBFOLDERS         = 23;
    
}
