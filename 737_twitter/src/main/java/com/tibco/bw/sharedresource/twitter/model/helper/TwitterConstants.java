/*
 * Fixed strings and a qualified name used to label, name and identify the OAuth 1.0 shared
 * resource and its editor pages.
 */
package com.tibco.bw.sharedresource.twitter.model.helper;

import javax.xml.namespace.QName;

public class TwitterConstants {
	
	public static final String IMAGE_PATH = "icons/obj48/twitter_sharedAuthentication_48x48.png";
	
	public static final String OAUTH_SHARED_RESOURCE_NAME = "OAuth";
	
	/**
	 * The namespace URI, local part and prefix here match the eNS_URI, class name and eNS_PREFIX
	 * that TwitterPackage declares.
	 */
	public static final QName OAUTH_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter",
			"OAuth", "twitter");
	
	/**
	 * File name extension, written without a leading dot.
	 */
	public static final String OAUTH_FILE_NAME_EXTENSION = "oauthResource";
	
	public static final String OAUTH_FILE_NAME_DEFAULT = "OauthResource";
	
	public static final String OAUTH_PAGE_TITLE = "OAuth 1.0 Resource";
	
	public static final String OAUTH_PAGE_DESCRIPTION = "Creates a new OAuth 1.0 shared resource";
	
	public static final String OAUTH_LABEL = "oauth";
	
	public static final String OAUTH_PAGE_HEADER = "OAuth 1.0 Resource Editor";
	
	public static final String OAUTH_MAIN = "oauth.main";
	
	public static final String OAUTH_CONFIGURATION_LABEL = "OAuth 1.0 Resource Configuration";
	
	
}
