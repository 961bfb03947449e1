package com.tibco.bw.plugin.config.file;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * Single key; MODE is 11 here but 21 in FilePollerConfigProps.
 */
public interface ListFileConfigProps extends CommonProps
{
    /**
     * The mode of the list file activity.
     */
    public static final byte MODE = 11;
    
}
