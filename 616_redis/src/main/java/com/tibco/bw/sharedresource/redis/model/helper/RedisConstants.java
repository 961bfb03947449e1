/*
 * Fixed names, paths and labels for the Redis shared resource, kept as public static constants.
 */
package com.tibco.bw.sharedresource.redis.model.helper;

import javax.xml.namespace.QName;

public class RedisConstants {
	
	
	public static final String IMAGE_PATH 		= "icons/obj48/redis_48x48.png";
	public static final String REDISSHAREDRESOURCE_SHARED_RESOURCE_NAME = "RedisSharedResource";
	
	/**
	 * Qualified name of the resource type; its namespace and prefix are the same values as
	 * RedisPackage.eNS_URI and eNS_PREFIX, so a change to one needs the same change to the other.
	 */
	public static final QName REDISSHAREDRESOURCE_QNAME 					= new QName("http://ns.tibco.com/bw/sharedresource/redis",
      																	"RedisSharedResource", "redis");
    /**
     * The file name extension and the default file name are the same string.
     */
    public static final String REDISSHAREDRESOURCE_FILE_NAME_EXTENSION 		= "redissharedresourceResource";
    public static final String REDISSHAREDRESOURCE_FILE_NAME_DEFAULT 		= "redissharedresourceResource";
	public static final String REDISSHAREDRESOURCE_PAGE_TITLE					= "redissharedresource";
	public static final String REDISSHAREDRESOURCE_PAGE_DESCRIPTION				= "Creates a new redissharedresource shared resource";

	public static final String REDISSHAREDRESOURCE_LABEL				 		= "redissharedresource";
	public static final String REDISSHAREDRESOURCE_PAGE_HEADER					= "RedisSharedresource Editor";
	public static final String REDISSHAREDRESOURCE_MAIN					= "redissharedresource.main";
	public static final String REDISSHAREDRESOURCE_CONFIGURATION_LABEL = "RedisSharedresource Configuration";
}
