/*
 * Error texts that OAuthValidator reports when one of the four OAuth credentials is empty and has
 * no substitution binding.
 */
package com.tibco.bw.sharedresource.twitter.model.twitter;

public class MessageContants {

	public static final String CONSUMER_KEY_ERROR = "consumerKey can not be empty";
	
	public static final String CONSUMER_KEY_SECRET_ERROR = "comsumerKeySecret can not be empty";
	
	public static final String ACCESS_TOKEN_ERROR = "accessToken can not be empty";
	
	public static final String ACCESS_TOKEN_SECRET_ERROR = "accessTokenSecret can not be empty";	
}
