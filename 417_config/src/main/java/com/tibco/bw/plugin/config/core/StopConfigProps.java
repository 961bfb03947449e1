/*
 * Declares no keys of its own and only inherits the CommonProps constants.
 */
package com.tibco.bw.plugin.config.core;

import com.tibco.bw.plugin.config.CommonProps;

public interface StopConfigProps extends CommonProps {

    
}
