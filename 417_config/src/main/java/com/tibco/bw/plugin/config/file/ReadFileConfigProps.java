/*
 * Two byte keys, 11 and 12, for read-file settings on top of the CommonProps constants.
 */
package com.tibco.bw.plugin.config.file;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReadFileConfigProps extends CommonProps
{
    public static final byte EXCLUDE_FILE_CONTENT = 11;
    public static final byte READ_AS = 12;
    
}
