/*
 * Byte keys 11 to 13 for copy-file settings, declared on top of the constants inherited from
 * CommonProps.
 */
package com.tibco.bw.plugin.config.file;

import com.tibco.bw.plugin.config.CommonProps;

public interface CopyFileConfigProps extends CommonProps
{
    public static final byte OVERWRITE=11;
    public static final byte CREATE_DESTINATION_DIRECTORY=12;
    public static final byte INCLUDE_SUB_DIRS=13;
    
}
