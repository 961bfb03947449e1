/*
 * Byte property ids 11 to 13 for the query activity: query type, subtype and OAuth shared
 * resource.
 */
package com.tibco.bw.plugin.config.twitter;

import com.tibco.bw.plugin.config.CommonProps;

public interface TwitterQueryActivityConfigProps extends CommonProps {
	
	public static final byte 	QUERYTYPE						= 11;
	public static final byte 	QUERYSUBTYPE					= 12;
	public static final byte 	OAUTH_SHAREDRESOURCE			= 13;
	
}
