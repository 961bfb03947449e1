/*
 * Byte keys 11 to 15 for an external command. COMMAND_TO_EXECUTE shares the value 11 with the
 * engine command key of the same name, but the two live in separate interfaces.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface ExternalCommandConfigProps extends CommonProps
{
    public static final byte COMMAND_TO_EXECUTE=11;
    public static final byte MAKE_OUTPUT_AVAILABLE=12;
    public static final byte REMOVE_PARAMETER_QUOTES=13;
    public static final byte OUTPUT_FILENAME=14;
    public static final byte OUTPUT_LINE_SPLITTING=15;
}
