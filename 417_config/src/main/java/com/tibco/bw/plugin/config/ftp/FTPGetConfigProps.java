/*
 * FTP get keys 13 to 16 continue after the inherited common FTP keys at 11 and 12.
 */
package com.tibco.bw.plugin.config.ftp;

public interface FTPGetConfigProps extends FTPActivitiesCommonConfigProps {

    public static final byte USE_PROCESS_DATA = 13;
    public static final byte BINARY = 14;
    public static final byte OVERWRITE_EXISITING_FILE = 15;
    public static final byte MAINTAIN_2_0_COMPATIBILITY = 16;
    
}
