/*
 * Byte keys 11 to 18 for an identity: its type, certificate and key locations with their password,
 * a URL and file type, and a user name with password.
 */
package com.tibco.bw.plugin.config.general;

import com.tibco.bw.plugin.config.CommonProps;

public interface IdentityConfigProps extends CommonProps
{
    public static final byte TYPE=11;
    public static final byte CERTIFICATE_URL=12;
    public static final byte KEY_URL=13;
    public static final byte ID_PASSWORD=14;
    public static final byte URL=15;
    public static final byte FILE_TYPE=16;
    public static final byte USER_NAME=17;
    public static final byte PASSWORD=18;
}
