/*
 * Adds a single byte code, 11, for the context configuration setting.
 */
package com.tibco.bw.plugin.config.service;

import com.tibco.bw.plugin.config.CommonProps;

public interface GetContextConfigProps extends CommonProps{
    public final static byte CONTEXT_CONFIGURATION = 11;
}
