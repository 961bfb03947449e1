/*
 * Element names for the plugin's XML configuration, each built once from a plain name when the
 * interface is initialized. Callers refer to them by qualified name and pass them to child
 * lookups.
 */
package com.tibco.bw.plugin.twitter.util;

import com.tibco.xml.data.primitive.ExpandedName;

public interface TwitterExpandedNameConstants {

	ExpandedName OAUTH_RESOURCE_EN = ExpandedName.makeName("OAuthResource");
	ExpandedName PUBLISH_TYPE_EN = ExpandedName.makeName("PublishType");
	ExpandedName QUERY_TYPE_EN = ExpandedName.makeName("QueryType");
	ExpandedName QUERY_SUBTYPE_EN = ExpandedName.makeName("QuerySubType");
	/**
	 * Timeline, Friends_Followers and Trends are spelled with different capitals from the other
	 * names. XML names are case-sensitive, so each must match the stored element exactly.
	 */
	ExpandedName QUERY_SUBTYPE_TIMELINE_EN = ExpandedName.makeName("Timeline");
	ExpandedName QUERY_SUBTYPE_FRIENDS_FOLLOWERS_EN = ExpandedName.makeName("Friends_Followers");
	ExpandedName QUERY_SUBTYPE_TRENDS_EN = ExpandedName.makeName("Trends");
	ExpandedName SEARCH_TYPE_EN = ExpandedName.makeName("SearchType");
	ExpandedName SEARCH_SUBTYPE_EN = ExpandedName.makeName("SubType");
	ExpandedName STREAM_TYPE_EN = ExpandedName.makeName("StreamType");
	ExpandedName STREAM_SUBTYPE_EN = ExpandedName.makeName("StreamSubType");
	/**
	 * The stream setting names are lowercase, unlike the type names above.
	 */
	ExpandedName STREAM_TRACK_EN = ExpandedName.makeName("track");
	ExpandedName STREAM_LOCATION_EN = ExpandedName.makeName("location");
	ExpandedName STREAM_FOLLOW_EN = ExpandedName.makeName("follow");
	ExpandedName STREAM_REPLIES_EN = ExpandedName.makeName("replies");
	ExpandedName CONNECTION_CLOSING_LIMIT_EN = ExpandedName.makeName("StreamClosingLimit");
	/**
	 * OAuthResourceConfigPropsProvider reads these four names from the config child of an OAuth
	 * shared resource.
	 */
	ExpandedName CONSUMER_KEY_EN = ExpandedName.makeName("consumerKey");
	ExpandedName CONSUMER_SECRET_EN = ExpandedName.makeName("consumerSecret");	
	ExpandedName ACCESS_TOKEN_EN = ExpandedName.makeName("accessToken");
	ExpandedName ACCESS_TOKEN_SECRET_EN = ExpandedName.makeName("accessTokenSecret");
	
}
