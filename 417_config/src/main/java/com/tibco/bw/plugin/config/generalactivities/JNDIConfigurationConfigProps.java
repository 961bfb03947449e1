/*
 * Two sets of byte codes share this interface: keys 11 to 16 for JNDI context settings, and codes
 * 0 to 8 naming the Java primitive types and String.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface JNDIConfigurationConfigProps extends CommonProps
{
    public static final byte JNDI_CONTEXT_FACTORY = 11;
    public static final byte JNDI_CONTEXT_URL = 12;
    public static final byte JNDI_USER_NAME = 13;
    public static final byte JNDI_PASSWORD = 14;
    public static final byte VALIDATE_JNDI_SECURITY_CONTEXT = 15;
    public static final byte OPTIONAL_JNDI_PROPERTIES = 16;
    
    /**
     * These type codes stay below 11, so none of them equals a JNDI key declared here.
     */
    public static final byte BOOLEAN   = 0;
    public static final byte BYTE      = 1;
    public static final byte SHORT     = 2;
    public static final byte CHAR      = 3;
    public static final byte INT       = 4;
    public static final byte LONG      = 5;
    public static final byte FLOAT     = 6;
    public static final byte DOUBLE    = 7;
    public static final byte STRING    = 8;
}
