package com.tibco.bw.sharedresource.snowflake.design.oauth;

/**
 * A failure to get an OAuth access token while the connection is edited, with the provider's message.
 */
public class SnowflakeOAuthException extends Exception {

	private static final long serialVersionUID = 1L;

	public SnowflakeOAuthException(String message) {
		super(message);
	}
}
