/*
 * Adds one key, 11, to the CommonProps keys.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface GenericAdapterResourcesConfigProps extends CommonProps{
	public static final byte SERVICE = (byte)11;


}
