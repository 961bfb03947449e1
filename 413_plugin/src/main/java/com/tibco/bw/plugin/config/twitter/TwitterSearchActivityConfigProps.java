/*
 * Byte property ids 11 to 13 for the search activity: search type, subtype and OAuth shared
 * resource.
 */
package com.tibco.bw.plugin.config.twitter;

import com.tibco.bw.plugin.config.CommonProps;

public interface TwitterSearchActivityConfigProps extends CommonProps {
	
	public static final byte 	SEARCHTYPE						= 11;
	public static final byte 	SEARCHSUBTYPE					= 12;
	public static final byte 	OAUTH_SHAREDRESOURCE			= 13;
	
}
