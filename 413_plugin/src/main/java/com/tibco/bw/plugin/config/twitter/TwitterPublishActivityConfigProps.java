/*
 * Byte property ids for the publish activity: publish type and OAuth shared resource.
 */
package com.tibco.bw.plugin.config.twitter;

import com.tibco.bw.plugin.config.CommonProps;

public interface TwitterPublishActivityConfigProps extends CommonProps {
	
	public static final byte	PUBLISHTYPE						= 11;
	public static final byte 	OAUTH_SHAREDRESOURCE			= 12;
}
