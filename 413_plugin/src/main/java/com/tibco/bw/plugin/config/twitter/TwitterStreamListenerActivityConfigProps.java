/*
 * Byte property ids 11 to 18 for the stream listener activity: stream type and subtype, OAuth
 * resource, closing limit, and the track, follow, location and replies settings.
 */
package com.tibco.bw.plugin.config.twitter;

import com.tibco.bw.plugin.config.CommonProps;

public interface TwitterStreamListenerActivityConfigProps extends CommonProps {
	
	public static final byte 	STREAMTYPE						= 11;
	public static final byte 	STREAMSUBTYPE					= 12;
	public static final byte 	OAUTH_SHAREDRESOURCE			= 13;
	public static final byte 	STREAMCLOSINGLIMIT				= 14;
	public static final byte 	TRACK							= 15;
	public static final byte 	FOLLOW							= 16;
	public static final byte 	LOCATION						= 17;
	public static final byte 	REPLIES							= 18;
	
}
