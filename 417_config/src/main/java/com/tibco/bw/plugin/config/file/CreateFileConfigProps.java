/*
 * Byte keys 11 to 13 for create-file settings, declared on top of the constants inherited from
 * CommonProps.
 */
package com.tibco.bw.plugin.config.file;

import com.tibco.bw.plugin.config.CommonProps;

public interface CreateFileConfigProps extends CommonProps
{
    public static final byte OVERWRITE=11;
    public static final byte IS_DIRECTORY=12;
    public static final byte CREATE_NON_EXISTENT_DIRECTORY=13;
    
}
