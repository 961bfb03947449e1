/*
 * Adds one key, 13, after the inherited common FTP keys 11 and 12.
 */
package com.tibco.bw.plugin.config.ftp;

public interface FTPQuoteConfigProps extends FTPActivitiesCommonConfigProps {

    public static final byte HAS_SOCKET_DATA = 13;

}
