/*
 * Put keys 13 to 18 follow the inherited FTP keys 11 and 12, and the same value names a different
 * setting here than in the get set, as BINARY shows.
 */
package com.tibco.bw.plugin.config.ftp;

public interface FTPPutConfigProps extends FTPActivitiesCommonConfigProps {

    public static final byte BINARY = 13;
    public static final byte TIMEOUT = 14;
    public static final byte OVERWRITE_EXISITNG_FILES = 15;
    public static final byte APPEND = 16;
    public static final byte USE_PROCESS_DATA = 17;
    public static final byte MAINTAIN_2_0_COMPATIBILITY = 18;
}
