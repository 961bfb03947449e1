/*
 * Declares no keys and inherits only the CommonProps constants.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface OnStartUpConfigProps extends CommonProps{

}
