/*
 * Byte keys 1 to 12 for FTP connection settings, numbered apart from the FtpconnectionPackage
 * feature IDs: MODE is 5 here and 6 there.
 */
package com.tibco.bw.sharedresource.ftpconnection.config;

public interface FTPConnectionConfigurationIDs {

    byte HOST = 1;
    byte PORT = 2;
    byte USER_NAME = 3;
    byte PASSWORD = 4;
    byte MODE = 5;
    byte CONNECTION_TIMEOUT = 6;
    byte REMOTE_FILE_NAME_ENCODING = 7;
    byte FIREWALL = 8;
    byte PROXY_HOST = 9;
    byte PROXY_PORT = 10;
    byte PROXY_USER_NAME = 11;
    byte PROXY_PASSWORD = 12;
}
