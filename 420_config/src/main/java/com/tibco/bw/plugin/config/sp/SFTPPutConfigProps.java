/*
 * Adds ids 15 through 20 for put-activity settings, after the inherited ids 13 and 14.
 */
package com.tibco.bw.plugin.config.sp;

public interface SFTPPutConfigProps extends SFTPActivitiesCommonConfigProps {

    public static final byte BINARY                                     = 15;
    
    /**
     * Ids differ between interfaces: connection timeout is 16 here but 14 in
     * SFTPConnectionConfigProps.
     */
    public static final byte CONNECTION_TIMEOUT                         = 16;
    
    public static final byte OVERWRITE_EXISITNG_FILES                   = 17;
    
    public static final byte APPEND                                     = 18;
    
    public static final byte USE_PROCESS_DATA                           = 19;
    
    public static final byte PERSIST_TIMESTAMP                          = 20;

}
