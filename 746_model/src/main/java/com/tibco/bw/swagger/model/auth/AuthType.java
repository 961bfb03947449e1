/*
 * Maps the three authorization kinds to their string keys in both directions.
 */
package com.tibco.bw.swagger.model.auth;

public enum AuthType {
	BASIC_AUTH("basicAuth"), API_KEY("apiKey"), OAUTH2("oauth2");
	
	private final String type;
	
	AuthType (String t) {
		type = t;
	}
	
	/**
	 * Returns the key string rather than the constant name, for example "oauth2" for OAUTH2.
	 */
	public String toString() {
		return type;
	}
	
	/**
	 * Reverses toString by exact, case-sensitive comparison. For example, "apiKey" gives API_KEY,
	 * while "ApiKey", any unknown key or null gives null, so callers must check for null.
	 */
	public static AuthType valueOfKey(String key) {
		AuthType auth = null;
		if (key == null) {
			return auth;
		}
		if (key.equals(BASIC_AUTH.type)) {
			auth = BASIC_AUTH;
		}
		else if (key.equals(API_KEY.type)) {
			auth = API_KEY;
		}
		else if (key.equals(OAUTH2.type)) {
			auth = OAUTH2;
		}
		return auth;
	}
}
