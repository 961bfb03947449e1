package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * Declares no keys and inherits only the CommonProps constants.
 */
public interface SleepConfigProps extends CommonProps{

}
