/*
 * Byte keys 11 to 14 for write-file settings, declared alongside the inherited CommonProps
 * constants, and each value fits in a byte.
 */
package com.tibco.bw.plugin.config.file;

import com.tibco.bw.plugin.config.CommonProps;

public interface WriteFileConfigProps extends CommonProps
{
    public static final byte APPEND=11;
    public static final byte WRITE_AS=12;
    public static final byte CREATE_NON_EXISTING_DIRS=13;
    public static final byte COMPRESS=14;
    
}
