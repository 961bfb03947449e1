/*
 * Two byte keys, 11 and 12, for an engine command and its process definition.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface EngineCommandConfigProps extends CommonProps
{
    public static final byte COMMAND_TO_EXECUTE=11;
    public static final byte PROCESS_DEFINITION_NAME=12;
    
}
