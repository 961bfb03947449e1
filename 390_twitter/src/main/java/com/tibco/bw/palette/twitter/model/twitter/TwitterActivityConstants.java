package com.tibco.bw.palette.twitter.model.twitter;

/**
 * 
 *         Twitter Activity Constants Interface
 */
public interface TwitterActivityConstants {
    /**
     * Namespace
     */
    String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/twitter"; //$NON-NLS-1$

    /**
     * Input/Output constants
     * 
     */
    String INPUT = "Input"; //$NON-NLS-1$
    String OUTPUT = "Output"; //$NON-NLS-1$
    /**
     * This name is not one of the three fault types read from TwitterExceptions.xsd.
     */
    String EXCEPTION = "TwitterActivityException"; //$NON-NLS-1$

    /*
     * Publish Type
     */
    String PUBLISH_TYPE_TWEET = "Tweet"; //$NON-NLS-1$
    String PUBLISH_TYPE_RETWEET = "Retweet"; //$NON-NLS-1$
    String PUBLISH_TYPE_DIRRECTMESSAGE = "DirectMessage"; //$NON-NLS-1$
    String PUBLISH_TYPE_FOLLOW = "Follow"; //$NON-NLS-1$
    /**
     * Input and output element names cannot be built by joining "Publish", the type and "Input":
     * the type "Favorites" maps to PublishFavoriteInput, with no "s". Match types to elements
     * through the named constants.
     */
    String PUBLISH_TYPE_FAVORITES = "Favorites"; //$NON-NLS-1$

    /**
     * Publish Input
     */

    String SCHEMA_PATH_PUBLISHINPUT = "/schemas/PublishInput.xsd"; //$NON-NLS-1$

    // element for PublishType - Retweet
    String PUBLISH_INPUT_RETWEET = "PublishRetweetInput"; //$NON-NLS-1$

    // element for PublishType - Favorites
    String PUBLISH_INPUT_FAVORITES = "PublishFavoriteInput"; //$NON-NLS-1$

    // element for PublishType - Follow
    String PUBLISH_INPUT_FOLLOW = "PublishFollowInput"; //$NON-NLS-1$

    // element for PublishType - DirectMessage
    String PUBLISH_INPUT_DIRECTMESSAGE = "PublishDirectMessageInput"; //$NON-NLS-1$

    // element for PublishType - Tweet
    String PUBLISH_INPUT_TWEET = "PublishTweetInput"; //$NON-NLS-1$

    /**
     * Publish Output
     */

    String SCHEMA_PATH_PUBLISHOUTPUT = "/schemas/PublishOutput.xsd"; //$NON-NLS-1$

    // element for PublishType - Retweet
    String PUBLISH_OUTPUT_RETWEET = "PublishRetweetOutput"; //$NON-NLS-1$

    // element for PublishType - Favorites
    String PUBLISH_OUTPUT_FAVORITES = "PublishFavoriteOutput"; //$NON-NLS-1$

    // element for PublishType - Follow
    String PUBLISH_OUTPUT_FOLLOW = "PublishFollowOutput"; //$NON-NLS-1$

    // element for PublishType - DirectMessage
    String PUBLISH_OUTPUT_DIRECTMESSAGE = "PublishDirectMessageOutput"; //$NON-NLS-1$

    // element for PublishType - Tweet
    String PUBLISH_OUTPUT_TWEET = "PublishTweetOutput"; //$NON-NLS-1$

    /**
     * Query
     */
    // QueryType
    String QUERY_TYPE_TIMELINE = "Timeline"; //$NON-NLS-1$
    /**
     * Sub-type values contain a space, while the matching element names have none. "User Timeline"
     * selects the element "UserTimeline", so the two strings cannot be swapped for each other.
     */
    String QUERY_SUBTYPE_USERTIMELINE = "User Timeline"; //$NON-NLS-1$
    String QUERY_SUBTYPE_HOMETIMELINE = "Home Timeline"; //$NON-NLS-1$

    /**
     * The underscore is part of the value, so it must match exactly.
     */
    String QUERY_TYPE_FRIENDS_FOLLOWERS = "Friends_Followers"; //$NON-NLS-1$
    String QUERY_SUBTYPE_FRIENDS = "Friends"; //$NON-NLS-1$
    String QUERY_SUBTYPE_FOLLOWERS = "Followers"; //$NON-NLS-1$

    String QUERY_TYPE_TRENDS = "Trends"; //$NON-NLS-1$
    String QUERY_SUBTYPE_PLACE = "Place"; //$NON-NLS-1$
    String QUERY_SUBTYPE_CLOSESTLOCATIONS = "ClosestLocations"; //$NON-NLS-1$
    String QUERY_SUBTYPE_AVAILABLELOCAITONS = "AvailableLocations"; //$NON-NLS-1$

    /**
     * Query Input
     */
    String SCHEMA_PATH_QUERYINPUT = "/schemas/QueryInput.xsd"; //$NON-NLS-1$
    String QUERY_INPUT_USERTIMELINE = "UserTimeline"; //$NON-NLS-1$
    String QUERY_INPUT_HOMETIMELINE = "HomeTimeline"; //$NON-NLS-1$
    /**
     * The singular "Follower" is the element name, while the sub-type is "Followers". An equality
     * check between the two strings never matches.
     */
    String QUERY_INPUT_FOLLOW = "Follower"; //$NON-NLS-1$
    String QUERY_INPUT_FRIEND = "Friend"; //$NON-NLS-1$
    String QUERY_INPUT_TRENDPLACE = "TrendPlace"; //$NON-NLS-1$
    String QUERY_INPUT_TRENDCLOSESTLOCATIONS = "TrendClosestLocations"; //$NON-NLS-1$
    String QUERY_INPUT_TRENDAVAILABLELOCATIONS = "TrendAvailableLocations"; //$NON-NLS-1$
    String QUERY_INPUT_DEFAULT = "QueryInput"; //$NON-NLS-1$

    /**
     * Query Output
     */
    String SCHEMA_PATH_QUERYOUTPUT = "/schemas/QueryOutput.xsd"; //$NON-NLS-1$
    /**
     * This value equals QUERY_INPUT_USERTIMELINE. The two names stay apart only because they come
     * from different schema files, so a lookup by name alone must also carry the schema path.
     */
    String QUERY_OUTPUT_USERTIMELINE = "UserTimeline"; //$NON-NLS-1$
    String QUERY_OUTPUT_ELEMENT_STATUSCOUNT = "StatusCount"; //$NON-NLS-1$
    String QUERY_OUTPUT_HOMETIMELINE = "HomeTimeline"; //$NON-NLS-1$
    String QUERY_OUTPUT_FOLLOWER = "Follower"; //$NON-NLS-1$
    String QUERY_OUTPUT_FRIEND = "Friend"; //$NON-NLS-1$
    String QUERY_OUTPUT_TRENDPLACE = "TrendPlace"; //$NON-NLS-1$
    String QUERY_OUTPUT_TRENDCLOSESTLOCATIONS = "TrendClosestLocations"; //$NON-NLS-1$
    String QUERY_OUTPUT_TRENDAVAILABLELOCATIONS = "TrendAvailableLocations"; //$NON-NLS-1$

    /**
     * Search
     */

    //SearchType
    String SEARCH_TYPE_TWEETS = "Tweets"; //$NON-NLS-1$
    String SEARCH_TYPE_USER = "User"; //$NON-NLS-1$
    String SEARCH_TYPE_PLACES = "Places"; //$NON-NLS-1$

    //SearchSubType
    String SEARCH_SUBTYPE_NEARBYPLACES = "Nearby Places"; //$NON-NLS-1$
    String SEARCH_SUBTYPE_SIMILARPLACES = "Similar Places"; //$NON-NLS-1$

    /**
     * Search Input
     */
    String SCHEMA_PATH_SEARCHINPUT = "/schemas/SearchInput.xsd"; //$NON-NLS-1$
    String SEARCH_INPUT_SEARCHTWEETINPUT = "SearchTweetInput"; //$NON-NLS-1$
    String SEARCH_INPUT_SEARCHPEOPLEINPUT = "SearchPeopleInput"; //$NON-NLS-1$
    String SEARCH_INPUT_SEARCHNEARBYPLACEINPUT = "SearchNearbyPlaceInput"; //$NON-NLS-1$
    String SEARCH_INPUT_SEARCHSIMILARPLACEINPUT = "SearchSimilarPlaceInput"; //$NON-NLS-1$
    String SEARCH_INPUT_DEFAULT = "SearchInput"; //$NON-NLS-1$

    /**
     * Search Output
     */

    String SCHEMA_PATH_SEARCHOUTPUT = "/schemas/SearchOutput.xsd"; //$NON-NLS-1$
    /**
     * "StatusCount" also names an element in QueryOutput.xsd. Which schema is meant depends on the
     * schema path used with it.
     */
    String SEARCH_OUTPUT_ELEMENT_STATUSCOUNT = "StatusCount"; //$NON-NLS-1$
    String SEARCH_OUTPUT_TWEETSEARCHOUTPUT = "TweetSearchOutput"; //$NON-NLS-1$
    String SEARCH_OUTPUT_ELEMENT_USERCOUNT = "UserCount"; //$NON-NLS-1$
    String SEARCH_OUTPUT_USERSEARCHOUTPUT = "UserSearchOutput"; //$NON-NLS-1$
    String SEARCH_OUTPUT_ELEMENT_PLACECOUNT = "PlaceCount"; //$NON-NLS-1$
    String SEARCH_OUTPUT_PLACESEARCHOUTPUT = "PlaceSearchOutput"; //$NON-NLS-1$
    String SEARCH_OUTPUT_DEFAULT = "SearchOutput"; //$NON-NLS-1$

    /**
     * Event Source
     */

    // EventSourceType
    String EVENTSOURCE_TYPE_PUBLICSTREAM = "PublicStream"; //$NON-NLS-1$

    // EventSourceSubType
    String EVENTSOURCE_SUBTYPE_FILTERSTREAM = "FilterStream"; //$NON-NLS-1$

    // EventSourceType
    String EVENTSOURCE_TYPE_USERSTREAM = "UserStream"; //$NON-NLS-1$

    /**
     * Event Source Output
     */

    String SCHEMA_PATH_EVENTSOURCE = "/schemas/StreamOutput.xsd"; //$NON-NLS-1$
    /**
     * These values equal the EVENTSOURCE_TYPE strings. Changing one set does not change the other.
     */
    String EVENTSOURCE_OUTPUT_PUBLICSTREAM = "PublicStream"; //$NON-NLS-1$
    String EVENTSOURCE_OUTPUT_USERSTREAM = "UserStream"; //$NON-NLS-1$
    String EVENTSOURCE_OUTPUT_DEFAULT = "StreamListenerOutput"; //$NON-NLS-1$

    /**
     * Fault
     */

    // Schema
    String SCHEMA_PATH_FAULT = "/schemas/TwitterExceptions.xsd"; //$NON-NLS-1$

    // FaultType
    String TWITTERPLUGINEXCEPTION = "TwitterPluginException"; //$NON-NLS-1$
    String TWITTERAPIEXCEPTION = "TwitterAPIException"; //$NON-NLS-1$
    String TWITTERCONNECTIONEXCEPTION = "TwitterConnectionException"; //$NON-NLS-1$

}
