/*
 * Byte keys 11 to 27 cover the FTP connection settings: host and port, login, transfer mode and
 * timeout, remote filename encoding, SSL with trusted certificate folder, identity, hostname
 * checking and cipher strength, and a firewall proxy with its own host, port and login. Values
 * rise by one with no gaps, so the next free value is 28.
 */
package com.tibco.bw.plugin.config.ftp;

import com.tibco.bw.plugin.config.CommonProps;

public interface FTPConnectionConfigProps extends CommonProps {

    public static final byte HOST                    = 11;
    public static final byte PORT                    = 12;
    public static final byte USERNAME                = 13;
    public static final byte PASSWORD                = 14;
    public static final byte MODE                    = 15;
    public static final byte CONNECTION_TIMEOUT      = 16;
    public static final byte REMOTE_FILENAME_ENCODING = 17;
    public static final byte USE_SSL = 18;
    public static final byte TRUSTED_CERTS_FOLDER = 19;
    public static final byte IDENTITY=20;
    public static final byte VERIFY_HOSTNAME = 21;
    public static final byte STRONG_CIPHER_SUITES = 22;
    public static final byte FIREWALL = 23;
    public static final byte PROXY_HOST = 24;
    public static final byte PROXY_PORT = 25;
    public static final byte PROXY_USERNAME = 26;
    public static final byte PROXY_PASSWORD = 27;
    
}
