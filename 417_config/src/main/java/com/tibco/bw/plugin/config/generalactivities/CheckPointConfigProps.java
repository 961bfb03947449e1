/*
 * Declares no keys, so only the CommonProps constants apply here.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface CheckPointConfigProps extends CommonProps{

}
