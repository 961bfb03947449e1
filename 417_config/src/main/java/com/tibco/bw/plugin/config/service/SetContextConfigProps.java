/*
 * Byte codes 11 and 12; CONTEXT_CONFIGURATION has the same value as in GetContextConfigProps.
 */
package com.tibco.bw.plugin.config.service;

import com.tibco.bw.plugin.config.CommonProps;

public interface SetContextConfigProps extends CommonProps{
    public final static byte CONTEXT_CONFIGURATION = 11;
    public final static byte OUTPUT_NEW_VALUE = 12;
}
