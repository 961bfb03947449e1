package com.tibco.bw.sharedresource.snowflake.runtime.oauth;

/**
 * A failure to get an OAuth access token for the Snowflake connection, with the provider's message.
 */
public class SnowflakeOAuthException extends Exception {

	private static final long serialVersionUID = 1L;

	public SnowflakeOAuthException(String message) {
		super(message);
	}
}
