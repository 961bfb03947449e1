/*
 * Property ids 11 to 14 for the four OAuth credentials. The provider maps each one to an element
 * of the config node.
 */
package com.tibco.bw.plugin.config.twitter.sharedresource;

import com.tibco.bw.plugin.config.CommonProps;

public interface OAuthResourceConfigProps extends CommonProps{
	public static final byte CONSUMER_KEY = 11;
	public static final byte CONSUMER_KEY_SECRET = 12;
	public static final byte ACCESS_TOKEN = 13;
	public static final byte ACCESS_TOKEN_SECRET = 14;
}
