/*
 * Defines the shared names of the Twitter plugin: the names of its activities, the root, field and
 * result element names of its input, output and configuration trees, and the option values that
 * pick a search, publish, query or stream variant. Most string constants have a matching
 * ExpandedName built from the same text, so code can compare plain strings or address tree nodes
 * by name. When an element is renamed, both forms must stay in step. Every member is a static
 * final field set when the class loads, so the values are fixed from then on and shared by every
 * caller.
 */
package com.tibco.plugin.twitter;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Only static constants are declared here, so callers read the fields directly and never need an
 * instance.
 */
public class Constants {

    /**
     * Namespace string of the plugin. No ExpandedName in this class is built with it: each
     * makeName call passes only a local name.
     */
    public static final String XML_NS = "http://www.tibco.com/namespaces/tnt/plugins/sampletwitter";
    /**
     * Names of the four activity kinds. An equality test against them needs the exact text,
     * including the spaces and capitals.
     */
    public static final String TWITTER_SEARCH_ACTIVITY = "Twitter Search Activity";
    public static final String TWITTER_PUBLISH_ACTIVITY = "Twitter Publish Activity";
    public static final String TWITTER_QUERY_ACTIVITY = "Twitter Query Activity";
    public static final String TWITTER_STREAMING_ACTIVITY = "Twitter Streaming Activity";

    /**
     * Root element names of the search inputs, one for tweets, one for people and two for places.
     */
    public static final String INPUT_TWEET_ROOT_NODE_NAME = "SearchTweetInput";
    /**
     * Each _EN twin is made from the string just above it, so editing that string also renames the
     * element addressed through the twin.
     */
    public static final ExpandedName INPUT_TWEET_ROOT_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_TWEET_ROOT_NODE_NAME);
    public static final String INPUT_PEOPLE_ROOT_NODE_NAME = "SearchPeopleInput";
    public static final ExpandedName INPUT_PEOPLE_ROOT_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_PEOPLE_ROOT_NODE_NAME);
    public static final String INPUT_SIMILAR_PLACE_ROOT_NODE_NAME = "SearchSimilarPlaceInput";
    public static final ExpandedName INPUT_SIMILAR_PLACE_ROOT_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_SIMILAR_PLACE_ROOT_NODE_NAME);
    public static final String INPUT_NEARBY_PLACE_ROOT_NODE_NAME = "SearchNearbyPlaceInput";
    public static final ExpandedName INPUT_NEARBY_PLACE_ROOT_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_NEARBY_PLACE_ROOT_NODE_NAME);
    /**
     * SearchType element, which names the search kind. TWEETS, USER and PLACES below have no
     * ExpandedName twin, unlike the element names around them.
     */
    public static final String SEARCH_TYPE = "SearchType";
    public static final ExpandedName SEARCH_TYPE_EN = ExpandedName.makeName(SEARCH_TYPE);
    public static final String TWEETS = "Tweets";
    public static final String USER = "User";
    public static final String PLACES = "Places";
    /**
     * SubType element and its two place values. Unlike the search-kind values, the Similar and
     * Nearby strings also get ExpandedName twins, and their text contains a space that must be
     * kept exactly.
     */
    public static final String PLACES_SUB_TYPE = "SubType";
    public static final ExpandedName PLACES_SUB_TYPE_EN = ExpandedName.makeName(PLACES_SUB_TYPE);
    public static final String PLACES_SIMILAR = "Similar Places";
    public static final ExpandedName PLACES_SIMILAR_EN = ExpandedName.makeName(PLACES_SIMILAR);
    public static final String PLACES_NEARBY = "Nearby Places";
    public static final ExpandedName PLACES_NEARBY_EN = ExpandedName.makeName(PLACES_NEARBY);

    /**
     * SEARCH_TEXT and QUERY further down hold the same text, "query", so their ExpandedName twins
     * name the same element. Changing one string without the other would make them name two
     * different elements.
     */
    public static final String SEARCH_TEXT = "query";
    public static final ExpandedName SEARCH_TEXT_EN = ExpandedName.makeName(SEARCH_TEXT);

    public static final String SEARCH_PLACE_NAME = "name";
    public static final ExpandedName SEARCH_PLACE_NAME_EN = ExpandedName.makeName(SEARCH_PLACE_NAME);

    /**
     * Geocode element, followed by its latitude, longitude and radius parts.
     */
    public static final String GEOCODE = "geocode"; 
    public static final ExpandedName GEOCODE_EN = ExpandedName.makeName(GEOCODE);

    /**
     * lattitude here and LAT further down both hold "latitude", and longitude and LONG both hold
     * "longitude". Each pair of twins therefore resolves to the same element.
     */
    public static final String lattitude = "latitude";
    public static final ExpandedName LATTITUDE_EN = ExpandedName.makeName(lattitude);

    public static final String longitude = "longitude";
    public static final ExpandedName LONGITUDE_EN = ExpandedName.makeName(longitude);

    public static final String radius = "radius";
    public static final ExpandedName RADIUS_EN = ExpandedName.makeName(radius);

    /**
     * Language, locale and paging field names. PER_PAGE's text is all lower case while most
     * neighbours are camel case, so copy the strings exactly rather than deriving them from the
     * Java names.
     */
    public static final String LANG = "language";   
    public static final ExpandedName LANG_EN = ExpandedName.makeName(LANG);

    public static final String LOCALE = "locale";   
    public static final ExpandedName LOCALE_EN = ExpandedName.makeName(LOCALE);

    /**
     * Both the page and perpage names are defined here as well as RPP and COUNT below, so several
     * paging-like elements can coexist in one tree.
     */
    public static final String PAGE = "page";   
    public static final ExpandedName PAGE_EN = ExpandedName.makeName(PAGE);

    public static final String PER_PAGE = "perpage";
    public static final ExpandedName PER_PAGE_EN = ExpandedName.makeName(PER_PAGE);
    
    /**
     * These are only element names for token fields; no credential value is stored in this class.
     * Their text, token and tokenSecret, is distinct from accessToken and accessTokenSecret
     * further down.
     */
    public static final String TOKEN = "token";
    public static final ExpandedName TOKEN_EN = ExpandedName.makeName(TOKEN);
    
    public static final String TOKEN_SECRET = "tokenSecret";
    public static final ExpandedName TOKEN_SECRET_EN = ExpandedName.makeName(TOKEN_SECRET);

    /**
     * resultType element. MIXED, POPULAR and RECENT below are plain lower-case values with no
     * ExpandedName twin.
     */
    public static final String RESULT_TYPE = "resultType";
    public static final ExpandedName RESULT_TYPE_EN = ExpandedName.makeName(RESULT_TYPE);

    public static final String MIXED = "mixed";
    public static final String POPULAR = "popular";
    public static final String RECENT = "recent";

    /**
     * The Java name and the element text differ here: RPP maps to responsePerPage. When tracing an
     * element from a tree back to code, search by the string.
     */
    public static final String RPP = "responsePerPage";
    public static final ExpandedName RPP_EN = ExpandedName.makeName(RPP);

    public static final String COUNT = "count";
    public static final ExpandedName COUNT_EN = ExpandedName.makeName(COUNT);

    public static final String UNTIL = "until";
    public static final ExpandedName UNTIL_EN = ExpandedName.makeName(UNTIL);

    public static final String SINCE_ID = "sinceId";
    public static final ExpandedName SINCE_ID_EN = ExpandedName.makeName(SINCE_ID);

    public static final String MAX_ID = "maxId";
    public static final ExpandedName MAX_ID_EN = ExpandedName.makeName(MAX_ID);

    /**
     * Place search field names containedWithin, streetAddress, granularity, ip, accuracy and
     * maxResults, each a single camel-case local name.
     */
    public static final String CONTAINED_WITHIN = "containedWithin";
    public static final ExpandedName CONTAINED_WITHIN_EN = ExpandedName
            .makeName(CONTAINED_WITHIN);

    public static final String STREET_ADDRESS = "streetAddress";
    public static final ExpandedName STREET_ADDRESS_EN = ExpandedName.makeName(STREET_ADDRESS);

    public static final String GRANURALITY = "granularity";
    public static final ExpandedName GRANURALITY_EN = ExpandedName.makeName(GRANURALITY);

    public static final String IP = "ip";
    public static final ExpandedName IP_EN = ExpandedName.makeName(IP);

    public static final String ACCURACY = "accuracy";
    public static final ExpandedName ACCURACY_EN = ExpandedName.makeName(ACCURACY);

    public static final String MAX_RESULTS = "maxResults";
    public static final ExpandedName MAX_RESULTS_EN = ExpandedName.makeName(MAX_RESULTS);

    public static final String QUERY = "query";
    public static final ExpandedName QUERY_EN = ExpandedName.makeName(QUERY);

    /**
     * Names of the four OAuth fields: consumer key, consumer secret, access token and access token
     * secret. As with TOKEN, only the element names live here.
     */
    public static final String CONSUMER_KEY = "consumerKey";
    public static final ExpandedName CONSUMER_KEY_EN = ExpandedName.makeName(CONSUMER_KEY);

    public static final String CONSUMER_SECRET = "consumerSecret";
    public static final ExpandedName CONSUMER_SECRET_EN = ExpandedName.makeName(CONSUMER_SECRET);

    public static final String ACCESS_TOKEN = "accessToken";
    public static final ExpandedName ACCESS_TOKEN_EN = ExpandedName.makeName(ACCESS_TOKEN);

    public static final String ACCESS_TOKEN_SECRET = "accessTokenSecret";
    public static final ExpandedName ACCESS_TOKEN_SECRET_EN = ExpandedName
            .makeName(ACCESS_TOKEN_SECRET);

    /**
     * Result root names for the three search kinds, followed by UserCount and PlaceCount. Like the
     * input roots, they are capitalized, unlike the lower-case field names.
     */
    public static final String TWEET_SEARCH_RESULT = "TweetSearchOutput";
    public static final ExpandedName TWEET_SEARCH_RESULT_EN = ExpandedName
            .makeName(TWEET_SEARCH_RESULT);

    public static final String USER_SEARCH_RESULT = "UserSearchOutput";
    public static final ExpandedName USER_SEARCH_RESULT_EN = ExpandedName
            .makeName(USER_SEARCH_RESULT);

    public static final String PLACE_SEARCH_RESULT = "PlaceSearchOutput";
    public static final ExpandedName PLACE_SEARCH_RESULT_EN = ExpandedName
            .makeName(PLACE_SEARCH_RESULT);

    public static final String USER_COUNT = "UserCount";
    public static final ExpandedName USER_COUNT_EN = ExpandedName.makeName(USER_COUNT);

    public static final String PLACE_COUNT = "PlaceCount";
    public static final ExpandedName PLACE_COUNT_EN = ExpandedName.makeName(PLACE_COUNT);

    /**
     * Root names of the five publish inputs: tweet, retweet, follow, favorite and direct message.
     * Each has a matching Output name starting at TWEET_PUBLISH_RESULT, and the two pair by the
     * word between Publish and Input or Output.
     */
    public static final String INPUT_PUBLISH_TWEET_NODE_NAME = "PublishTweetInput";
    public static final ExpandedName INPUT_PUBLISH_TWEET_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_PUBLISH_TWEET_NODE_NAME);

    public static final String INPUT_PUBLISH_RETWEET_NODE_NAME = "PublishRetweetInput";
    public static final ExpandedName INPUT_PUBLISH_RETWEET_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_PUBLISH_RETWEET_NODE_NAME);

    public static final String INPUT_PUBLISH_FOLLOW_NODE_NAME = "PublishFollowInput";
    public static final ExpandedName INPUT_PUBLISH_FOLLOW_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_PUBLISH_FOLLOW_NODE_NAME);

    public static final String INPUT_PUBLISH_FAVORITE_NODE_NAME = "PublishFavoriteInput";
    public static final ExpandedName INPUT_PUBLISH_FAVORITE_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_PUBLISH_FAVORITE_NODE_NAME);

    public static final String INPUT_PUBLISH_DIRECT_MESSAGE_NODE_NAME = "PublishDirectMessageInput";
    public static final ExpandedName INPUT_PUBLISH_DIRECT_MESSAGE_NODE_NAME_EN = ExpandedName
            .makeName(INPUT_PUBLISH_DIRECT_MESSAGE_NODE_NAME);

    /**
     * The generic output root is the lower-case "result", distinct from the per-operation output
     * roots around it.
     */
    public static final String OUTPUT_ROOT_NODE_NAME = "result";
    public static final ExpandedName OUTPUT_ROOT_NODE_NAME_EN = ExpandedName
            .makeName(OUTPUT_ROOT_NODE_NAME);

    /**
     * Output roots paired with the publish inputs above. FAVORITES_PUBLISH_RESULT has a plural
     * Java name, but its text is the singular PublishFavoriteOutput.
     */
    public static final String TWEET_PUBLISH_RESULT = "PublishTweetOutput";
    public static final ExpandedName TWEET_PUBLISH_RESULT_EN = ExpandedName
            .makeName(TWEET_PUBLISH_RESULT);

    public static final String RETWEET_PUBLISH_RESULT = "PublishRetweetOutput";
    public static final ExpandedName RETWEET_PUBLISH_RESULT_EN = ExpandedName
            .makeName(RETWEET_PUBLISH_RESULT);

    public static final String FOLLOW_PUBLISH_RESULT = "PublishFollowOutput";
    public static final ExpandedName FOLLOW_PUBLISH_RESULT_EN = ExpandedName
            .makeName(FOLLOW_PUBLISH_RESULT);

    public static final String FAVORITES_PUBLISH_RESULT = "PublishFavoriteOutput";
    public static final ExpandedName FAVORITES_PUBLISH_RESULT_EN = ExpandedName
            .makeName(FAVORITES_PUBLISH_RESULT);

    public static final String DIRECT_MESSAGE_PUBLISH_RESULT = "PublishDirectMessageOutput";
    public static final ExpandedName DIRECT_MESSAGE_PUBLISH_RESULT_EN = ExpandedName
            .makeName(DIRECT_MESSAGE_PUBLISH_RESULT);

    /**
     * Configuration-side names: the config root, the PublishType selector, the OAuth resource
     * reference and the stream closing limit.
     */
    public static final String CONFIG_NODE_NAME = "config";
    public static final ExpandedName CONFIG_NODE_NAME_EN = ExpandedName.makeName(CONFIG_NODE_NAME);

    public static final String PUBLISH_TYPE = "PublishType";
    public static final ExpandedName PUBLISH_TYPE_EN = ExpandedName.makeName(PUBLISH_TYPE);

    public static final String OAUTH_RESOURCE = "OAuthResource";
    public static final ExpandedName OAUTH_RESOURCE_EN = ExpandedName.makeName(OAUTH_RESOURCE);
    
    /**
     * CONNECTION_CLOSING_LIMIT's element text is StreamClosingLimit, so a search for "Connection"
     * in a tree will not find it.
     */
    public static final String CONNECTION_CLOSING_LIMIT = "StreamClosingLimit";
    public static final ExpandedName CONNECTION_CLOSING_LIMIT_EN = ExpandedName.makeName(CONNECTION_CLOSING_LIMIT);

    /**
     * STATUS_TEXT's element is named status, not text. TEXT further down is a separate "text"
     * element.
     */
    public static final String STATUS_TEXT = "status";
    public static final ExpandedName STATUS_TEXT_EN = ExpandedName.makeName(STATUS_TEXT);

    public static final String IN_REPLY_TO_STATUS_ID = "inReplyToStatusId";
    public static final ExpandedName IN_REPLY_TO_STATUS_ID_EN = ExpandedName
            .makeName(IN_REPLY_TO_STATUS_ID);

    public static final String LAT = "latitude";
    public static final ExpandedName LAT_EN = ExpandedName.makeName(LAT);

    public static final String LONG = "longitude";
    public static final ExpandedName LONG_EN = ExpandedName.makeName(LONG);

    public static final String PLACE_ID = "placeId";
    public static final ExpandedName PLACE_ID_EN = ExpandedName.makeName(PLACE_ID);

    public static final String DISPLAY_CORDINATES = "displayCordinates";
    public static final ExpandedName DISPLAY_CORDINATES_EN = ExpandedName
            .makeName(DISPLAY_CORDINATES);

    public static final String TRIM_USER = "trimUser";
    public static final ExpandedName TRIM_USER_EN = ExpandedName.makeName(TRIM_USER);

    public static final String INCLUDE_ENTITIES = "inlcudeEntities";
    public static final ExpandedName INCLUDE_ENTITIES_EN = ExpandedName.makeName(INCLUDE_ENTITIES);

    public static final String MEDIA = "media";
    public static final ExpandedName MEDIA_EN = ExpandedName.makeName(MEDIA);

    /**
     * POSSIBLY_SENSITIVE's element text is isSensitive, another case where the Java name and the
     * element name differ.
     */
    public static final String POSSIBLY_SENSITIVE = "isSensitive";
    public static final ExpandedName POSSIBLY_SENSITIVE_EN = ExpandedName.makeName(
        POSSIBLY_SENSITIVE);

    /**
     * Identifier field names for a target status or user: statusId, screenName and userId.
     */
    public static final String STATUS_ID = "statusId";
    public static final ExpandedName STATUS_ID_EN = ExpandedName.makeName(STATUS_ID);

    public static final String SCREEN_NAME = "screenName";
    public static final ExpandedName SCREEN_NAME_EN = ExpandedName.makeName(SCREEN_NAME);

    public static final String USER_ID = "userId";
    public static final ExpandedName USER_ID_EN = ExpandedName.makeName(USER_ID);

    /**
     * FOLLOW is the lower-case element text follow, separate from the PublishFollowInput root
     * above. The same holds for the streaming field names track, location, stallWarnings, with and
     * replies.
     */
    public static final String FOLLOW = "follow";
    public static final ExpandedName FOLLOW_EN = ExpandedName.makeName(FOLLOW);

    public static final String TRACK = "track";
    public static final ExpandedName TRACK_EN = ExpandedName.makeName(TRACK);

    public static final String LOCATION = "location";
    public static final ExpandedName LOCATION_EN = ExpandedName.makeName(LOCATION);

    public static final String STALL_WARNINGS = "stallWarnings";
    public static final ExpandedName STALL_WARNINGS_EN = ExpandedName.makeName(STALL_WARNINGS);

    public static final String WITH = "with";
    public static final ExpandedName WITH_EN = ExpandedName.makeName(WITH);

    public static final String REPLIES = "replies";
    public static final ExpandedName REPLIES_EN = ExpandedName.makeName(REPLIES);

    public static final String ID = "id";
    public static final ExpandedName ID_EN = ExpandedName.makeName(ID);

    public static final String TEXT = "text";
    public static final ExpandedName TEXT_EN = ExpandedName.makeName(TEXT);
    
    public static final String STREAM_TYPE = "StreamType";
    /**
     * STREAM_TYPE_EN is built from the literal "StreamType" rather than from STREAM_TYPE, so it
     * does not follow a change to that constant.
     */
    public static final ExpandedName STREAM_TYPE_EN = ExpandedName.makeName("StreamType");
    
    public static final String STREAM_SUB_TYPE = "StreamSubType" ;
    public static final ExpandedName STREAM_SUB_TYPE_EN = ExpandedName.makeName(STREAM_SUB_TYPE);
    
    /**
     * Six stream kind values, PublicStream through FirehoseStream. Each is a capitalized name
     * ending in Stream and has an ExpandedName twin.
     */
    public static final String PUBLIC_STREAM = "PublicStream";
    public static final ExpandedName PUBLIC_STREAM_EN = ExpandedName.makeName(PUBLIC_STREAM);
    
    public static final String SITE_STREAM = "SiteStream";
    public static final ExpandedName SITE_STREAM_EN = ExpandedName.makeName(SITE_STREAM);
    
    public static final String USER_STREAM = "UserStream";
    public static final ExpandedName USER_STREAM_EN = ExpandedName.makeName(USER_STREAM);

    public static final String FILTER_STREAM = "FilterStream";
    public static final ExpandedName FILTER_STREAM_EN = ExpandedName.makeName(FILTER_STREAM);

    public static final String SAMPLE_STREAM = "SampleStream";
    public static final ExpandedName SAMPLE_STREAM_EN = ExpandedName.makeName(SAMPLE_STREAM);

    public static final String FIREHOSE_STREAM = "FirehoseStream";
    public static final ExpandedName FIREHOSE_STREAM_EN = ExpandedName.makeName(FIREHOSE_STREAM);

    /**
     * QueryType and QuerySubType element names, followed by their values: Timeline,
     * Friends_Followers and Trends, then finer timeline, friend and trend entries.
     */
    public static final String QUERY_TYPE = "QueryType";
    public static final ExpandedName QUERY_TYPE_EN = ExpandedName.makeName(QUERY_TYPE);
    
    public static final String QUERY_SUB_TYPE = "QuerySubType";
    public static final ExpandedName QUERY_SUB_TYPE_EN = ExpandedName.makeName(QUERY_SUB_TYPE);

    public static final String TIMELINE_QUERY = "Timeline";
    public static final ExpandedName TIMELINE_QUERY_EN = ExpandedName.makeName(TIMELINE_QUERY);
    
    public static final String FRIENDS_FOLLOWERS_QUERY = "Friends_Followers";
    public static final ExpandedName FRIENDS_FOLLOWERS_QUERY_EN = ExpandedName.makeName(FRIENDS_FOLLOWERS_QUERY);
    
    public static final String TRENDS_QUERY = "Trends";
    public static final ExpandedName TRENDS_QUERY_EN = ExpandedName.makeName(TRENDS_QUERY);
    
    /**
     * USER_TIMELINE_QUERY and HOME_TIMELINE_QUERY contain a space in their text, unlike every
     * other query value here.
     */
    public static final String USER_TIMELINE_QUERY = "User Timeline";
    public static final ExpandedName USER_TIMELINE_QUERY_EN = ExpandedName.makeName(USER_TIMELINE_QUERY);
    
    public static final String HOME_TIMELINE_QUERY = "Home Timeline";
    public static final ExpandedName HOME_TIMELINE_QUERY_EN = ExpandedName.makeName(HOME_TIMELINE_QUERY);
    
    public static final String FRIENDS_QUERY = "Friends";
    public static final ExpandedName FRIENDS_QUERY_EN = ExpandedName.makeName(FRIENDS_QUERY);
    
    public static final String FOLLOWERS_QUERY = "Followers";
    public static final ExpandedName FOLLOWERS_QUERY_EN = ExpandedName.makeName(FOLLOWERS_QUERY);
    
    /**
     * The trend value texts Place, AvailableLocations and ClosestLocations lack the Trend prefix
     * that their Java names carry.
     */
    public static final String PLACE_TREND_QUERY = "Place";
    public static final ExpandedName PLACE_TREND_QUERY_EN = ExpandedName.makeName(PLACE_TREND_QUERY);
    
    public static final String AVAILABLE_TREND_LOCATIONS_QUERY = "AvailableLocations";
    public static final ExpandedName AVAILABLE_TREND_LOCATIONS_QUERY_EN = ExpandedName.makeName(AVAILABLE_TREND_LOCATIONS_QUERY);
    
    public static final String CLOSEST_TREND_LOCATIONS_QUERY = "ClosestLocations";
    public static final ExpandedName CLOSEST_TREND_LOCATIONS_QUERY_EN = ExpandedName.makeName(CLOSEST_TREND_LOCATIONS_QUERY);
    
    /**
     * StatusCount is capitalized like the result count names UserCount and PlaceCount.
     */
    public static final String STATUS_COUNT = "StatusCount";
    public static final ExpandedName STATUS_COUNT_EN = ExpandedName.makeName(STATUS_COUNT);
    
    /**
     * The _IO strings are space-free forms; for example, USER_TIMELINE_QUERY is "User Timeline"
     * while QUERY_USER_TIMELINE_IO is "UserTimeline". None of them has an ExpandedName twin, and
     * neither do CURSOR, DATE and EXCLUDE below.
     */
    public static final String QUERY_FRIEND_IO = "Friend";
    public static final String QUERY_FOLLOWER_IO = "Follower";
    public static final String QUERY_USER_TIMELINE_IO = "UserTimeline";
    public static final String QUERY_HOME_TIMELINE_IO = "HomeTimeline";
    public static final String QUERY_TREND_PLACE_IO = "TrendPlace";
    public static final String QUERY_TREND_AVAILABLE_LOCATIONS_IO = "TrendAvailableLocations";
    public static final String QUERY_TREND_CLOSEST_LOCATIONS_AVAILABLE_IO = "TrendClosestLocations";
    public static final String CURSOR = "cursor";
    public static final String DATE = "date";
    public static final String EXCLUDE = "exclude";
}
