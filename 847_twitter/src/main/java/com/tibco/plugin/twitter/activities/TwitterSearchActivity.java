/*
 * Runs a configured search against Twitter through twitter4j and returns the results as an XML
 * node tree. setConfigParms resolves global variables in the configuration, reads the search type
 * (and, for places, the sub-type), and picks the matching input and output schema elements and the
 * error classes. init creates the OAuth holder and the search helper. eval needs both of these set
 * up: on each call it loads OAuth credentials from the configuration and dispatches to the tweet,
 * user or place branch. The tweet branch leaves query building, searching and output to the
 * helper, while the user and place branches call twitter4j directly, turn each result into XML
 * through JAXB and parse it back into nodes under a result element that carries a count; failures
 * become plugin, API or connection exceptions.
 */
package com.tibco.plugin.twitter.activities;

import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.pojo.PlacePojo;
import com.tibco.plugin.pojo.UserPojo;
import com.tibco.plugin.twitter.Constants;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.OAuth;
import com.tibco.plugin.twitter.TwitterAPIException;
import com.tibco.plugin.twitter.TwitterConnectionException;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.plugin.twitter.TwitterPluginExceptionLoader;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.flavor.XSDL;
import com.tibco.xml.schema.parse.SmParseSupport;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.GeoLocation;
import twitter4j.GeoQuery;
import twitter4j.Place;
import twitter4j.Query;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Activity to search for tweets, users or places based on the value specified
 * in configuration. Supported types are Tweets, Users, and Places.
 *
 * After initializing activity saves information from component configuration.
 * Based on the search type selected validates the input and gives desired
 * output.
 *
 */
public class TwitterSearchActivity extends Activity {

    /**
     * Element names looked up in SearchInput.xsd. setConfigParms picks one from the search type
     * and places sub-type and stores the element as inputClass.
     */
    static final String SEARCH_TWEET_INPUT = "SearchTweetInput";
    static final String SEARCH_PEOPLE_INPUT = "SearchPeopleInput";
    static final String SEARCH_NEARBY_PLACE_INPUT = "SearchNearbyPlaceInput";
    static final String SEARCH_SIMILAR_PLACE_INPUT = "SearchSimilarPlaceInput";

    /**
     * Holds the SearchType configuration value. It is compared case-insensitively with "Places"
     * and "User", and any other value selects tweet search, both in setConfigParms and in eval.
     */
    String typeSelectionName;

    /**
     * Read only when the search type is Places. setConfigParms uses it to choose a schema element,
     * and getPlaceSearchResponse uses it to choose the root node and the twitter4j call.
     */
    String searchSubTypeSelected;

    String oauthResource;

    /**
     * Created in init. Only the tweet branch uses it, to build the client, the query and the
     * output element.
     */
    TwitterSearch twitterSearch;

    /**
     * Created in init and filled by extractOAuthParameters on every eval. All three branches read
     * the consumer and access credentials from it.
     */
    OAuth oauth;

    /*
     * Instance variable to hold input and output SmElement object
     */
    private SmElement inputClass;

    /**
     * Output schema element that setConfigParms chooses to match the search type: place, user or
     * tweet output.
     */
    private SmElement outputClass;

    /**
     * Set by createErrorOutput to three elements: plugin, API and connection exception, in that
     * order.
     */
    protected SmElement[] errorClasses;

    @SuppressWarnings("unused")
    private ActivityContext activityContext;

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.pe.plugin.Activity#destroy()
     */
    @Override
    public void destroy() throws Exception {
    }

    /*
     * Get appropriate twitter object from twitter4j based on the search types.
     * For tweet search type Twitter object is initialized with
     * query value if not null. Posts this
     * object to twitter4j and fetches a list of tweets that match given query.
     *
     * For people search type, Twitter object is initiated with query value.
     * Searches for all the users based on the query and corresponding page
     * numbers.
     *
     * For places search type Twitter object is initialized with latitude and
     * longitude value. Accordingly user can search for similar places or nearby
     * places.
     *
     */
    @Override
    public XiNode eval(ProcessContext processContext, XiNode input)
            throws ActivityException {

        // Verify that we have valid ProcessContext (caller) and ConfigParms
        // (component configuration) inputs

        super.eval(processContext, input);
        // Trace markers bracket the activity. The same code closes the run just before the output
        // is returned.
        LogUtil.trace("BW-TW-000000");
        LogUtil.trace("BW-TW-100009", "Twitter Search Activity",
                String.valueOf(processContext.getId()), processContext.getName());

        // Parse the activity inputs, make request and then populate the output.
        XiSerializer.serialize(input);

        // OAuth
        XiNode oAuthReference = XiChild.getChild(configParms, Constants.OAUTH_RESOURCE_EN);
        // The reference path is only traced here; the credentials themselves are taken from
        // configParms by extractOAuthParameters.
        String referencePath =  oAuthReference.getStringValue();
        LogUtil.trace("BW-TW-100009", "referencepath=" + referencePath);
        // Must run before the dispatch below, because every branch builds its Twitter client from
        // the credentials held in oauth. Running it on each call means each run uses the current
        // configuration values.
        oauth.extractOAuthParameters(configParms, repoAgent);

        // A fresh document is created per call. The chosen branch appends its single result
        // element as the document's child, and this same document is returned.
        XiFactory xiFactory = XiFactoryFactory.newInstance();
        XiNode output = xiFactory.createDocument();
        // Uses the same comparisons as setConfigParms, so the branch taken matches the input
        // schema element chosen there.
        if (typeSelectionName.equalsIgnoreCase("Places")) {
            getPlaceSearchResponse(input, output, xiFactory);
        } else if (typeSelectionName.equalsIgnoreCase("User")) {
            getPeopleSearchResponse(input, output, xiFactory);
        } else {
            // Any type other than Places or User, including an unrecognised one, falls through to
            // tweet search.
            getTweetSearchResponse(input, output, xiFactory);
        }

        LogUtil.trace("BW-TW-200002");
        LogUtil.trace("BW-TW-100010", "Twitter Search Activity");
        LogUtil.trace("BW-TW-000000");
        return output;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.pe.plugin.Activity#getInputClass()
     */
    @Override
    public SmElement getInputClass() {
        // Null until setConfigParms has run; after that it is the schema element for the
        // configured search type.
        return inputClass;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.pe.plugin.Activity#getOutputClass()
     */
    @Override
    public SmElement getOutputClass() {
        return outputClass;
    }

    @Override
    public SmElement[] getErrorClasses() {
        // Returns the array filled by createErrorOutput, which is null until setConfigParms has
        // run.
        return errorClasses;
    }

    /*
     * Gets the ActivityContext (activity input) data container instance.
     *
     * @see com.tibco.pe.plugin.Activity#init(com.tibco.pe.plugin.ActivityContext)
     */
    @Override
    public void init(ActivityContext activityContext) throws ActivityException {
        // The base class is initialised first. The helpers are then created fresh, so any state
        // from a previous init is replaced.
        super.init(activityContext);
        oauth = new OAuth();
        twitterSearch = new TwitterSearch();
        this.activityContext = activityContext;
    }

    /**
     * Method that initiates search call to twitter.
     * @param input
     * @param output
     * @param xiFactory
     * @throws TwitterPluginException
     */
    private XiNode getTweetSearchResponse(XiNode input, XiNode output, XiFactory xiFactory)
            throws TwitterPluginException, TwitterAPIException,
            TwitterConnectionException {
        // The helper builds the client from the credentials that eval has just loaded into oauth.
        Twitter myTwitter = twitterSearch.createTwitterObject(oauth);
        ArrayList<Status> tweets = null;
        // Preparing query

        XiNode rootNode = XiChild.getChild(input,
                Constants.INPUT_TWEET_ROOT_NODE_NAME_EN);

        // generateQuery reads the search fields from the tweet root node.
        Query query = twitterSearch.generateQuery(rootNode);
        LogUtil.trace("BW-TW-200006");
        LogUtil.trace("BW-TW-200007");
        // A network-caused TwitterException becomes a connection exception with the fixed code
        // BW-TW-100041. Any other TwitterException becomes an API exception whose code is chosen
        // by getErrorCode.
        try {
            tweets = twitterSearch.search(query, myTwitter);
        } catch (TwitterException e) {
            if (e.isCausedByNetworkIssue()) {
                LogUtil.trace("BW-TW-100041", e.getMessage());
                throw new TwitterConnectionException("BW-TW-100041", e.getMessage());
            } else {
                String errorCode = getErrorCode(e);
                LogUtil.trace(errorCode, e.getMessage());
                throw new TwitterAPIException(errorCode, e.getMessage());
            }
        }


        // createOutput turns the list of tweets into one result element appended under the
        // document.
        output.appendChild(twitterSearch.createOutput(xiFactory, tweets));

        return output;
    }

    /**
     * Method that initiates search call to twitter for limited number of
     * people.
     *
     * @param input
     * @param output
     * @param xiFactory
     * @throws TwitterPluginException
     */
    private XiNode getPeopleSearchResponse(XiNode input, XiNode output,
            XiFactory xiFactory) throws TwitterPluginException, TwitterAPIException,
            TwitterConnectionException {
        StringWriter w = null;
        try {
            XiNode rootNode = XiChild.getChild(input,
                    Constants.INPUT_PEOPLE_ROOT_NODE_NAME_EN);

            // The search text is passed to searchUsers unchanged on every page request.
            String query = XiChild.getString(rootNode, Constants.SEARCH_TEXT_EN);

            // Page is the number of result pages to fetch, and it defaults to 1 when the node is
            // absent. Non-numeric text makes parseInt throw a NumberFormatException, which is not
            // one of the types caught below.
            int page = 1;
            XiNode pageNode = XiChild.getChild(rootNode, Constants.PAGE_EN);
            if (pageNode != null) {
                page = Integer.parseInt(pageNode.getStringValue());
                // For example, a page of 0 or -2 is rejected before any request is made.
                if (page <= 0) {
                    LogUtil.trace("BW-TW-100022",
                            "page value can't be negative or zero.");
                    throw new TwitterPluginException("BW-TW-100022",
                            "page value can't be negative or zero");
                }
            } else {
                page = 1;
            }
            LogUtil.trace("BW-TW-200006");
            // This branch builds its own client from the oauth credentials instead of going
            // through twitterSearch.
            ConfigurationBuilder cb = new ConfigurationBuilder();
            cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
                    .setOAuthConsumerSecret(oauth.getConsumerSecret())
                    .setOAuthAccessToken(oauth.getAccessToken())
                    .setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
            TwitterFactory twitterFactory = new TwitterFactory(cb.build());
            Twitter myTwitter = twitterFactory.getInstance();
            ResponseList<User> people = null;
            LogUtil.trace("BW-TW-200007");
            // Pages are requested in order from 1 up to page. For example, with page 3, pages 1, 2
            // and 3 are fetched. If page 2 comes back empty the loop stops, and only page 1's
            // users are kept.
            for (int currentPage = 1; currentPage <= page; currentPage++) {
                ResponseList<User> tempPeople = myTwitter.searchUsers(query, currentPage);
                if (tempPeople == null || tempPeople.isEmpty()) {
                    break;
                }
                // The first non-empty page becomes the result list itself, and later pages are
                // added onto it.
                if (people != null && !people.isEmpty()) {
                    people.addAll(tempPeople);
                } else {
                    people = tempPeople;
                }
            }
            // No result pages at all leaves people unset
            int peopleCount = (people == null) ? 0 : people.size();
            // The result element is typed anyType so that it can hold the parsed user elements
            // appended below.
            XiNode outputNode = xiFactory
                    .createElement(Constants.USER_SEARCH_RESULT_EN);
            outputNode.setType(XSDL.ANY_TYPE);
            LogUtil.trace("BW-TW-200004");
            // The count is appended first, so it comes before the user elements. It equals the
            // total across all fetched pages.
            outputNode.appendElement(Constants.USER_COUNT_EN,
                    Integer.toString(peopleCount));
            // Collects the XML text of every user so that it can be traced once after the loop.
            String debugOutput = new String();
            for (int i = 0; i < peopleCount; i++) {
                User user = people.get(i);
                UserPojo userObj = new UserPojo(user);
                // A new JAXB context and marshaller are built for every user. Formatted output and
                // UTF-8 encoding are set before marshalling.
                JAXBContext jaxbcontext = JAXBContext.newInstance(UserPojo.class);
                Marshaller m = jaxbcontext.createMarshaller();
                m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
                // A new writer is used on each pass, so each parse sees exactly one marshalled
                // document.
                w = new StringWriter();
                m.marshal(userObj, w);
                XiParser xp = new DefaultXiParser();
                // The text is encoded as UTF-8 bytes to match the encoding that the marshaller
                // declared in its XML header.
                ByteArrayInputStream in = new ByteArrayInputStream(w.toString()
                        .getBytes("UTF8"));
                InputSource inputXML = new InputSource(in);
                debugOutput = debugOutput + w.toString();
                XiNode outputTextNode = xp.parse(inputXML);
                // The parsed document's first child is the marshalled user's root element, and it
                // is moved under the result element.
                outputNode.appendChild(outputTextNode.getFirstChild());
            }
            LogUtil.trace("BW-TW-200005", debugOutput);
            output.appendChild(outputNode);
            return output;
        } catch (JAXBException e) {
            LogUtil.trace("BW-TW-100031", e.getMessage());
            throw new TwitterPluginException("BW-TW-100031", e.getMessage());
        } catch (SAXException e) {
            LogUtil.trace("BW-TW-100022", e.getMessage());
            throw new TwitterPluginException("BW-TW-100022", e.getMessage());
        } catch (TwitterException e) {
            // Same mapping as the tweet branch: network issues become connection exceptions, and
            // other failures become API exceptions coded by getErrorCode.
            if (e.isCausedByNetworkIssue()) {
                LogUtil.trace("BW-TW-100041", e.getMessage());
                throw new TwitterConnectionException("BW-TW-100041", e.getMessage());
            } else {
                String errorCode = getErrorCode(e);
                LogUtil.trace(errorCode, e.getMessage());
                throw new TwitterAPIException(errorCode, e.getMessage());
            }

        } catch (IOException e) {
            LogUtil.trace("BW-TW-100022", e.getMessage());
            throw new TwitterPluginException("BW-TW-100022", e.getMessage());
        }
    }

    /**
     * Method that initiates call to twitter to get similar places/nearby places
     * corresponding to latitude & longitude.
     *
     * @param input
     * @param output
     * @param xiFactory
     * @throws TwitterPluginException
     */
    private XiNode getPlaceSearchResponse(XiNode input, XiNode output,
            XiFactory xiFactory) throws TwitterPluginException,
            TwitterAPIException, TwitterConnectionException {
        StringWriter w = null;
        try {
            // The client is built the same way as in the user branch, from the credentials in
            // oauth.
            ConfigurationBuilder cb = new ConfigurationBuilder();
            cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
                    .setOAuthConsumerSecret(oauth.getConsumerSecret())
                    .setOAuthAccessToken(oauth.getAccessToken())
                    .setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
            TwitterFactory twitterFactory = new TwitterFactory(cb.build());
            Twitter myTwitter = twitterFactory.getInstance();
            XiNode rootNode;
            // "Similar Places", compared case-insensitively, reads the similar-place root node.
            // Any other sub-type reads the nearby-place root node.
            if (searchSubTypeSelected.equalsIgnoreCase("Similar Places")) {
                rootNode = XiChild.getChild(input,
                        Constants.INPUT_SIMILAR_PLACE_ROOT_NODE_NAME_EN);
            } else {
                rootNode = XiChild.getChild(input,
                        Constants.INPUT_NEARBY_PLACE_ROOT_NODE_NAME_EN);
            }
            XiNode latitudeNode = XiChild.getChild(rootNode,
                    Constants.LATTITUDE_EN);
            XiNode longitudeNode = XiChild.getChild(rootNode,
                    Constants.LONGITUDE_EN);
            GeoLocation location = null;
            // A location is built only when both latitude and longitude are present. If only one
            // is given, location stays null.
            if (latitudeNode != null && longitudeNode != null) {
                Double latitude = Double.parseDouble(latitudeNode.getStringValue());
                Double longitude = Double.parseDouble(longitudeNode.getStringValue());
                location = new GeoLocation(latitude, longitude);
            }

            ResponseList<Place> similarPlaces;
            if (searchSubTypeSelected.equalsIgnoreCase("Similar Places")) {
                // similar places input params
                String name = XiChild.getString(rootNode,
                        Constants.SEARCH_PLACE_NAME_EN);
                String containedWithin = XiChild.getString(rootNode,
                        Constants.CONTAINED_WITHIN_EN);
                String streetAddress = XiChild.getString(rootNode,
                        Constants.STREET_ADDRESS_EN);

                LogUtil.trace("BW-TW-200006");
                // Similar-place search requires a location and a non-empty name. containedWithin
                // and streetAddress are passed as read and may be null.
                if (location == null || name == null || name.isEmpty()) {
                    LogUtil.trace("BW-TW-100021",
                            "Please provide required parameters location and name");
                    throw new TwitterPluginException("BW-TW-100021",
                            "Please provide required parameters location and name");
                }

                LogUtil.trace("BW-TW-200007");
                similarPlaces = myTwitter.getSimilarPlaces(location, name,
                        containedWithin, streetAddress);
            } else {
                // nearby places params
                String ip = XiChild.getString(rootNode, Constants.IP_EN);
                String granularity = XiChild.getString(rootNode,
                        Constants.GRANURALITY_EN);
                String accuracy = XiChild.getString(rootNode,
                        Constants.ACCURACY_EN);
                String maxResults = XiChild.getString(rootNode,
                        Constants.MAX_RESULTS_EN);
                String queryString = XiChild.getString(rootNode,
                        Constants.QUERY_EN);

                // A location takes priority over an IP address. For example, if latitude,
                // longitude and ip are all given, the query uses the coordinates and the IP is
                // ignored.
                GeoQuery query = null;
                if (location != null) {
                    query = new GeoQuery(location);
                } else if (ip != null && !ip.isEmpty()) {
                    query = new GeoQuery(ip);
                } else {
                    LogUtil.trace("BW-TW-100021",
                            "Please provide either latitude & longitude or ip.");
                    throw new TwitterPluginException("BW-TW-100021",
                            "Please provide either latitude & longitude or ip.");
                }

                LogUtil.trace("BW-TW-200006");
                // Granularity, accuracy and query text are set exactly as read from the input,
                // which may include null when a field is absent.
                query.setGranularity(granularity);
                query.setAccuracy(accuracy);
                query.setQuery(queryString);
                // maxResults is optional. A value of 0 is accepted and a negative value is
                // rejected, while non-numeric text makes parseInt throw.
                if (maxResults != null) {
                    int max = Integer.parseInt(maxResults);
                    if (max < 0) {
                        LogUtil.trace("BW-TW-100022",
                                " maxResults value can't be negative.");
                        throw new TwitterPluginException("BW-TW-100022",
                                " maxResults value can't be negative");
                    }
                    query.setMaxResults(max);
                }
                LogUtil.trace("BW-TW-200007");
                similarPlaces = myTwitter.searchPlaces(query);
            }
            XiNode outputNode = xiFactory
                    .createElement(Constants.PLACE_SEARCH_RESULT_EN);
            // The result element is typed anyType so that it can hold the parsed place elements
            // appended below.
            outputNode.setType(XSDL.ANY_TYPE);
            LogUtil.trace("BW-TW-200004");
            String debugOutput = new String();
            // The count element comes first, followed by one element per place, in the order
            // twitter4j returned them.
            outputNode.appendElement(Constants.PLACE_COUNT_EN,
                    Integer.toString(similarPlaces.size()));

            for (int i = 0; i < similarPlaces.size(); i++) {
                Place p = similarPlaces.get(i);
                // Each place goes through the same marshal-and-reparse steps as users in the user
                // branch.
                PlacePojo placeObj = new PlacePojo(p);
                JAXBContext jaxbcontext = JAXBContext.newInstance(PlacePojo.class);
                Marshaller m = jaxbcontext.createMarshaller();
                m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
                w = new StringWriter();
                m.marshal(placeObj, w);
                XiParser xp = new DefaultXiParser();
                ByteArrayInputStream in = new ByteArrayInputStream(w.toString()
                        .getBytes("UTF8"));
                InputSource inputXML = new InputSource(in);
                debugOutput = debugOutput + w.toString();
                XiNode outputTextNode = xp.parse(inputXML);
                // The parsed document's first child is the marshalled place's root element, and it
                // is moved under the result element.
                outputNode.appendChild(outputTextNode.getFirstChild());
            }
            LogUtil.trace("BW-TW-200005", debugOutput);
            output.appendChild(outputNode);
            return output;
        } catch (JAXBException e) {
            LogUtil.trace("BW-TW-100031", e.getMessage());
            throw new TwitterPluginException("BW-TW-100031", e.getMessage());
        } catch (SAXException e) {
            LogUtil.trace("BW-TW-100022", e.getMessage());
            throw new TwitterPluginException("BW-TW-100022", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            LogUtil.trace("BW-TW-200001", e.getMessage());
            throw new TwitterPluginException("BW-TW-200001", e.getMessage());
        } catch (TwitterException e) {
            if (e.isCausedByNetworkIssue()) {
                LogUtil.trace("BW-TW-100041", e.getMessage());
                throw new TwitterConnectionException("BW-TW-100041", e.getMessage());
            } else {
                String errorCode = getErrorCode(e);
                LogUtil.trace(errorCode, e.getMessage());
                throw new TwitterAPIException(errorCode, e.getMessage());
            }
        } catch (IOException e) {
            LogUtil.trace("BW-TW-100022", e.getMessage());
            throw new TwitterPluginException("BW-TW-100022", e.getMessage());
        } catch (NullPointerException e) {
            LogUtil.trace("BW-TW-200001", e.getMessage());
            throw new TwitterPluginException("BW-TW-200001", e.getMessage());
        }
    }

    /*
     * Sets the TibCo Designer configuration (component configuration)
     * parameter(s), obtained previously during de-serialization, into the
     * component instance variable used in activity runtime.
     */
    @Override
    public void setConfigParms(XiNode configNode, RepoAgent repoAgent)
            throws ActivityException {

        // The base class call runs first. Global-variable references in configParms are then
        // resolved before any field is read, so the type, sub-type and OAuth reference reflect the
        // resolved values.
        super.setConfigParms(configNode, repoAgent);
        ObjectProvider objectProvider = repoAgent
                .getObjectProvider();
        configParms = GlobalVariablesUtils.resolveGlobalVariables(
                configParms, objectProvider,
                objectProvider
                        .getProjectId(repoAgent.getVFileFactory()));
        typeSelectionName = XiChild.getString(configParms,
                ExpandedName.makeName("SearchType"));

        oauthResource = XiChild.getString(configParms,
                ExpandedName.makeName("OAuthResource"));

        /*
         * Initialize input schema
         */
        String searchInputXsd = "SearchInput.xsd";
        // SearchInput.xsd is loaded from the class loader's resources. A schema failure surfaces
        // as a TwitterPluginException from readSchema.
        MutableSchema inputSchema = readSchema(searchInputXsd);
        String searchType;
        if (typeSelectionName.equalsIgnoreCase("Places")) {
            searchSubTypeSelected = XiChild.getString(configParms,
                    Constants.PLACES_SUB_TYPE_EN);
            // "Nearby Places", compared case-insensitively, selects the nearby-place input. Any
            // other sub-type selects the similar-place input.
            if (searchSubTypeSelected.equalsIgnoreCase("Nearby Places")) {
                searchType = SEARCH_NEARBY_PLACE_INPUT;
            } else {
                searchType = SEARCH_SIMILAR_PLACE_INPUT;
            }
        } else if (typeSelectionName.equalsIgnoreCase("User")) {
            searchType = SEARCH_PEOPLE_INPUT;
        } else {
            searchType = SEARCH_TWEET_INPUT;
        }
        // The input element named by searchType is taken from the parsed schema and becomes the
        // activity's input class.
        inputClass = (SmElement) inputSchema.getComponent(1, searchType);

        /*
         * Initialize output schema
         */
        String searchOutputXsd = "SearchOutput.xsd";
        String outputType;
        // The output element name is chosen by the same type tests as the input element above.
        if (typeSelectionName.equalsIgnoreCase("Places")) {
            outputType = "PlaceSearchOutput";
        } else if (typeSelectionName.equalsIgnoreCase("User")) {
            outputType = "UserSearchOutput";
        } else {
            outputType = "TweetSearchOutput";
        }
        // The output schema is parsed separately from SearchOutput.xsd on each configuration.
        MutableSchema OutputSchema = readSchema(searchOutputXsd);
        outputClass = (SmElement) OutputSchema.getComponent(1, outputType);

        /*
         * Initialize error schema
         */
        createErrorOutput(inputSchema);
    }

    /**
     * Parses an XSD found on the class path into a schema. Each failure is logged and rethrown as
     * a TwitterPluginException with code BW-TW-100022 and the file name in its message.
     */
    private MutableSchema readSchema(String fileName)
            throws TwitterPluginException {
        MutableSchema tschema = null;
        InputStream fileStream = null;

        try {
            fileStream = this.getClass().getClassLoader()
                    .getResourceAsStream(fileName);

            InputSource xsdSource = new InputSource(fileStream);
            // The parse reads the whole stream, so the finally block can close it whether the
            // parse succeeded or failed.
            tschema = (MutableSchema) SmParseSupport.parseSchema(xsdSource);

            return tschema;
        } catch (FileNotFoundException e) {
            LogUtil.trace("BW-TW-100022", "Plugin schema error -- file:"
                    + fileName + " not found.");
            throw new TwitterPluginException("BW-TW-100022",
                    "Plugin schema error -- file:" + fileName + " not found.");
        } catch (SAXException e) {
            LogUtil.trace("BW-TW-100022", "Plugin schema SAXException in file:"
                    + fileName + " .");
            throw new TwitterPluginException("BW-TW-100022",
                    "Plugin schema SAXException in file:" + fileName + " .");
        } catch (IOException e) {
            LogUtil.trace("BW-TW-100022", "I/O exception in reading file:"
                    + fileName + ".");
            throw new TwitterPluginException("BW-TW-100022",
                    "I/O exception in reading file:" + fileName + ".");
        } finally {
            // An IOException on close is ignored, because the schema has already been returned or
            // an exception is already being thrown.
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    // nothing more to do once the schema has been read
                }
            }
        }
    }

    /**
     * Fills errorClasses from the loader singleton in a fixed order: plugin exception, API
     * exception, connection exception.
     */
    protected void createErrorOutput(MutableSchema schema) {

        TwitterPluginExceptionLoader loader = TwitterPluginExceptionLoader
                .getInstance();
        this.errorClasses = new SmElement[3];
        this.errorClasses[0] = loader.getTwitterPluginException();
        this.errorClasses[1] = loader.getTwitterAPIException();
        this.errorClasses[2] = loader.getTwitterConnectionException();
    }

    /**
     * Works in two stages. It first maps twitter4j's numeric error code, and if no case matches,
     * it maps the start of the exception message. Otherwise it keeps the default BW-TW-700001.
     */
    private String getErrorCode(TwitterException e) {
        /* Map twitter4j error codes, then HTTP status prefixes, to our error codes */
        String errorCode = "BW-TW-700001";
        int code = e.getErrorCode();
        // Several numeric codes can share one plugin code. For example, 3, 11, 32 and 215 all give
        // BW-TW-100400, and code 88 gives BW-TW-100429.
        switch(code) {
            case 3:
            case 11:
            case 32:
            case 215:
                errorCode = "BW-TW-100400";
                break;
            case 34:
                errorCode = "BW-TW-100404";
                break;
            case 89:
            case 135:
                errorCode = "BW-TW-100401";
                break;
            case 88:
                errorCode = "BW-TW-100429";
                break;
            case 130:
                errorCode = "BW-TW-100503";
                break;
            case 131:
                errorCode = "BW-TW-100500";
                break;
            case 187:
                errorCode = "BW-TW-100403";
                break;
            default:
                break;
        }
        // This compares references. Because string literals are interned, it is true exactly when
        // no case above replaced the initial literal.
        if(errorCode == "BW-TW-700001") {
            String errorMsg = e.getMessage();
            // The prefixes are mutually exclusive, so at most one assignment fires. For example, a
            // message starting with "503" gives BW-TW-100503.
            if(errorMsg.startsWith("400")) errorCode = "BW-TW-100400";
            if(errorMsg.startsWith("401")) errorCode = "BW-TW-100401";
            if(errorMsg.startsWith("403")) errorCode = "BW-TW-100403";
            if(errorMsg.startsWith("404")) errorCode = "BW-TW-100404";
            if(errorMsg.startsWith("406")) errorCode = "BW-TW-100406";
            if(errorMsg.startsWith("429")) errorCode = "BW-TW-100429";
            if(errorMsg.startsWith("500")) errorCode = "BW-TW-100500";
            if(errorMsg.startsWith("502")) errorCode = "BW-TW-100502";
            if(errorMsg.startsWith("503")) errorCode = "BW-TW-100503";
            if(errorMsg.startsWith("504")) errorCode = "BW-TW-100504";

        }
        // For example, an unlisted numeric code together with a message that starts with none of
        // the listed prefixes returns BW-TW-700001.
        return errorCode;
    }

}
