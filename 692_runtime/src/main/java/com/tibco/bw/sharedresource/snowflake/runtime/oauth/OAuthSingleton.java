/*
 * Keeps one lazily built, process-wide instance of each token helper, guarded by the class lock.
 * Once an instance exists, the JdbcResource passed on later calls is ignored.
 */
package com.tibco.bw.sharedresource.snowflake.runtime.oauth;

import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

public class OAuthSingleton {

	private static SnowflakeInternalOAuth snowflakeInternalOAuth;
	
	private static OktaOAuth oktaOAuth;
	
	public static synchronized SnowflakeInternalOAuth getSnowflakeInternalOAuth(JdbcResource snowflakeJdbc) {
		if(snowflakeInternalOAuth == null) {
			snowflakeInternalOAuth = new SnowflakeInternalOAuth(snowflakeJdbc);
		}
		return snowflakeInternalOAuth;
	}
	
	public static synchronized OktaOAuth getOktaOAuth(JdbcResource snowflakeJdbc) {
		if(oktaOAuth == null) {
			oktaOAuth = new OktaOAuth(snowflakeJdbc);
		}
		return oktaOAuth;
	}
}
