/*
 * Runs a configurable Twitter query from a process activity through twitter4j and returns the
 * result as an XML tree. setConfigParms resolves global variables into configParms and records the
 * query family and sub-type that eval and every response method branch on. It also loads the
 * input, output and error schemas. init reads configParms to build the OAuth holder, and each
 * response method then creates a new Twitter client from it on every call. Results are marshalled
 * with JAXB into UTF-8 XML, parsed back into XiNodes and placed under a wrapper element named
 * after the sub-type, while library failures are turned into the plugin's three exception types.
 */
package com.tibco.plugin.twitter.activities;

import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.pojo.IDsPojo;
import com.tibco.plugin.pojo.LocationPojo;
import com.tibco.plugin.pojo.StatusPojo;
import com.tibco.plugin.pojo.TrendsPojo;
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
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.GeoLocation;
import twitter4j.IDs;
import twitter4j.Location;
import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Trends;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * A Simple Activity that queries Trends, Followers, Friends and Timeline based on input parameters
 * 
 */
public class TwitterQueryActivity extends Activity {

    /**
     * Query family read from the "QueryType" config element; "Timeline" and "Friends_Followers"
     * are matched ignoring case, and any other value is handled as a trends query.
     */
    String typeSelectionName;
    /**
     * Sub-type within the family, such as "User Timeline", "Followers" or "Place"; it selects both
     * the schema element name in setConfigParms and the API call in the response methods.
     */
    String querySubTypeSelected;
    String oauthResource;
    /**
     * Built in init and read by each response method for the consumer key, consumer secret, access
     * token and access token secret.
     */
    OAuth oauth;
    /**
     * Stays null when the trends sub-type is AvailableLocations, because that query has no input
     * element.
     */
    private SmElement inputClass ;
    private SmElement outputClass ;
    /**
     * Filled by createErrorOutput with the plugin, API and connection error elements, in that
     * order.
     */
    protected SmElement[] errorClasses;

    public TwitterQueryActivity() {
        super();
    }

    public void destroy() throws Exception {
    }

    /**
     * Each branch appends exactly one wrapper element to the new document and returns that same
     * document, so eval returns its own reference and ignores the methods' return values.
     */
    public XiNode eval(ProcessContext processContext, XiNode input) throws ActivityException {
        super.eval(processContext, input);
        LogUtil.trace("BW-TW-000000");
        LogUtil.trace("BW-TW-100009", "Twitter Query Activity", String.valueOf(processContext
                .getId()), processContext.getName());
        XiFactory xiFactory = XiFactoryFactory.newInstance();
        XiNode output = xiFactory.createDocument();
        // Comparisons ignore case, so "timeline" also selects the timeline query; any value other
        // than the two named ones falls through to trends.
        if (typeSelectionName.equalsIgnoreCase("Timeline")) {
            getTimelineResponse(input, output, xiFactory);
        } else if (typeSelectionName.equalsIgnoreCase("Friends_Followers")) {
            getFriendsAndFollowersResponse(input, output, xiFactory);
        } else {
            getTrendsResponse(input, output, xiFactory);
        }
        LogUtil.trace("BW-TW-500002");
        LogUtil.trace("BW-TW-100010", "Twitter Query Activity");
        LogUtil.trace("BW-TW-000000");
        return output;

    }

    public SmElement getInputClass() {
        return inputClass;
    }

    public SmElement getOutputClass() {
        return outputClass;
    }

    public SmElement[] getErrorClasses() {
        return errorClasses;
    }

    /**
     * init depends on configParms, which setConfigParms fills with global variables already
     * resolved, so the OAuth values come from the resolved configuration.
     */
    public void init(ActivityContext activityContext) throws ActivityException {
        super.init(activityContext);
        oauth = new OAuth();
        oauth.extractOAuthParameters(configParms, repoAgent);
    }

    /**
     * Fetches one cursor page of follower or friend IDs for a user id, a screen name or the
     * authenticated account, and appends the marshalled IDs under a "Follower" or "Friend"
     * wrapper.
     */
    private XiNode getFriendsAndFollowersResponse(XiNode input, XiNode output, XiFactory xiFactory)
            throws TwitterPluginException, TwitterAPIException, TwitterConnectionException {
        StringWriter w = null;
        try {

            XiNode rootNode, outputNode;
            ConfigurationBuilder cb = new ConfigurationBuilder();
            // Debug output is on, and the four OAuth values come from the holder built in init; a
            // client is created per call, so no Twitter state is kept between evaluations.
            cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
                    .setOAuthConsumerSecret(oauth.getConsumerSecret())
                    .setOAuthAccessToken(oauth.getAccessToken())
                    .setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
            TwitterFactory twitterFactory = new TwitterFactory(cb.build());

            Twitter myTwitter = twitterFactory.getInstance();
            // Only "Followers", ignoring case, takes this branch, and every other sub-type value
            // reads and writes "Friend". The input child and the output wrapper always have the
            // same name.
            if (querySubTypeSelected.equalsIgnoreCase("Followers")) {
                rootNode = XiChild.getChild(input, ExpandedName.makeName("Follower"));
                outputNode = xiFactory.createElement(ExpandedName.makeName("Follower"));
            } else {
                rootNode = XiChild.getChild(input, ExpandedName.makeName("Friend"));
                outputNode = xiFactory.createElement(ExpandedName.makeName("Friend"));
            }
            // The wrapper is typed as xs:anyType, so its content is not bound to a declared
            // element type.
            outputNode.setType(XSDL.ANY_TYPE);

            Long userId = null;
            String screenName = null;
            Long cursor = null;
            // A userId of zero is accepted and negatives are rejected. Non-numeric text makes
            // Long.parseLong throw NumberFormatException, which none of this method's catch
            // clauses handle.
            String userIdStr = XiChild.getString(rootNode, Constants.USER_ID_EN);
            if (userIdStr != null) {
                userId = Long.parseLong(userIdStr);
                if (userId < 0l) {
                    LogUtil.trace("BW-TW-100022", "userId can't be negative.");
                    throw new TwitterPluginException("BW-TW-100022", "userId can't be negative");
                }
            }
            screenName = XiChild.getString(rootNode, Constants.SCREEN_NAME_EN);

            // With no cursor the first page is requested with -1, Twitter's start cursor. Values
            // below -1 are rejected, so "-2" throws BW-TW-100022 while "-1" or "0" go through.
            String cursorStr = XiChild.getString(rootNode, ExpandedName.makeName("cursor"));

            if (cursorStr != null) {
                cursor = Long.parseLong(cursorStr);
                if (cursor < -1l) {
                    LogUtil.trace("BW-TW-100022", "cursor can't be less than -1.");
                    throw new TwitterPluginException("BW-TW-100022",
                            "cursor can't be less than -1");
                }
            } else {
                cursor = Long.parseLong("-1");
            }

            LogUtil.trace("BW-TW-500006");
            IDs ids = null;
            LogUtil.trace("BW-TW-500007");
            // userId has priority over screenName, and with neither the IDs of the authenticated
            // account are fetched.
            if (querySubTypeSelected.equalsIgnoreCase("Followers")) {
                if (userId != null) {
                    ids = myTwitter.getFollowersIDs(userId, cursor);
                } else if (screenName != null) {
                    ids = myTwitter.getFollowersIDs(screenName, cursor);
                } else {
                    ids = myTwitter.getFollowersIDs(cursor);
                }
            } else {
                if (userId != null) {
                    ids = myTwitter.getFriendsIDs(userId, cursor);
                } else if (screenName != null) {
                    ids = myTwitter.getFriendsIDs(screenName, cursor);
                } else {
                    ids = myTwitter.getFriendsIDs(cursor);
                }
            }
            LogUtil.trace("BW-TW-200004");
            // IDsPojo wraps the twitter4j result so that JAXB can marshal it; the same marshal,
            // reparse and attach sequence appears in each response method.
            IDsPojo idsObj = new IDsPojo(ids);

            JAXBContext jaxbcontext = JAXBContext.newInstance(IDsPojo.class);
            javax.xml.bind.Marshaller m = jaxbcontext.createMarshaller();
            m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
            w = new StringWriter();
            m.marshal(idsObj, w);

            XiParser xp = new DefaultXiParser();
            // The XML text is encoded as UTF-8 bytes to match the encoding the marshaller
            // declared, so the parser decodes the same characters that were written.
            ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
            InputSource inputXML = new InputSource(in);

            LogUtil.trace("BW-TW-200005", w.toString());
            XiNode outputTextNode = xp.parse(inputXML);

            // The parsed document's first child, the marshalled root element, is placed under the
            // wrapper, and the wrapper is then added to the output document.
            outputNode.appendChild(outputTextNode.getFirstChild());

            output.appendChild(outputNode);

            return output;

        } catch (JAXBException e) {
            LogUtil.trace("BW-TW-100031", e.getMessage());
            throw new TwitterPluginException("BW-TW-100031", e.getMessage());
        } catch (SAXException e) {
            LogUtil.trace("BW-TW-100022", e.getMessage());
            throw new TwitterPluginException("BW-TW-100022", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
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
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
        }
    }

    /**
     * Handles the three trends sub-types: trends for one place id, locations closest to a latitude
     * and longitude, and every location that has trends available. Each result is marshalled under
     * a wrapper named after the sub-type.
     */
    private XiNode getTrendsResponse(XiNode input, XiNode output, XiFactory xiFactory)
            throws TwitterPluginException, TwitterAPIException, TwitterConnectionException {
        StringWriter w = null;
        try {
            ConfigurationBuilder cb = new ConfigurationBuilder();
            cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
                    .setOAuthConsumerSecret(oauth.getConsumerSecret())
                    .setOAuthAccessToken(oauth.getAccessToken())
                    .setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
            TwitterFactory twitterFactory = new TwitterFactory(cb.build());
            Twitter myTwitter = twitterFactory.getInstance();
            Trends trends = null;
            XiNode rootNode, outputNode;

            // AvailableLocations has no input element, so rootNode stays null and is never read on
            // that path.
            if (querySubTypeSelected.equalsIgnoreCase("AvailableLocations")) {
                rootNode = null;
                outputNode = xiFactory.createElement(ExpandedName
                        .makeName("TrendAvailableLocations"));
            } else if (querySubTypeSelected.equalsIgnoreCase("ClosestLocations")) {
                rootNode = XiChild.getChild(input, ExpandedName.makeName("TrendClosestLocations"));
                outputNode = xiFactory.createElement(ExpandedName
                        .makeName("TrendClosestLocations"));
            } else {
                rootNode = XiChild.getChild(input, ExpandedName.makeName("TrendPlace"));
                outputNode = xiFactory.createElement(ExpandedName.makeName("TrendPlace"));
            }
            if (querySubTypeSelected.equalsIgnoreCase("Place")) {
                // The id is parsed as an int. When it is absent no request is sent, and the null
                // trends value is still passed to TrendsPojo and marshalled.
                String id = XiChild.getString(rootNode, ExpandedName.makeName("id"));
                LogUtil.trace("BW-TW-500006");
                if (id != null) {
                	LogUtil.trace("BW-TW-500007");
                    trends = myTwitter.getPlaceTrends(Integer.parseInt(id));
                }

                outputNode.setType(XSDL.ANY_TYPE);
                LogUtil.trace("BW-TW-500004");
                // debugOutput collects the marshalled XML only for the trace message logged after
                // the response is built.
                String debugOutput = new String();
                TrendsPojo trendsObj = new TrendsPojo(trends);
                JAXBContext jaxbcontext = JAXBContext.newInstance(TrendsPojo.class);
                javax.xml.bind.Marshaller m = jaxbcontext.createMarshaller();
                m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                m.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
                w = new StringWriter();
                m.marshal(trendsObj, w);
                XiParser xp = new DefaultXiParser();
                ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
                InputSource inputXML = new InputSource(in);

                debugOutput += w.toString();
                XiNode outputTextNode = xp.parse(inputXML);
                outputNode.appendChild(outputTextNode.getFirstChild());
                LogUtil.trace("BW-TW-500005", debugOutput);
            } else if (querySubTypeSelected.equalsIgnoreCase("ClosestLocations")) {
                String latitude = XiChild.getString(rootNode, ExpandedName.makeName("latitude"));
                String longitude = XiChild.getString(rootNode, ExpandedName.makeName("longitude"));

                ResponseList<Location> closestTrendLocations = null;
                LogUtil.trace("BW-TW-500006");
                // Both coordinates are needed; if either is missing no request is made, the list
                // stays null, the loop guard skips it, and the wrapper is returned empty.
                if (latitude != null && longitude != null) {
                    LogUtil.trace("BW-TW-500007");
                    GeoLocation location = new GeoLocation(Double.parseDouble(latitude), Double
                            .parseDouble(longitude));
                    closestTrendLocations = myTwitter.getClosestTrends(location);
                }

                outputNode.setType(XSDL.ANY_TYPE);
                LogUtil.trace("BW-TW-500004");
                String debugOutput = new String();
                // Each location is marshalled as a separate document, so the wrapper receives one
                // child per location in the order the API returned them.
                for (int i = 0; closestTrendLocations != null && i < closestTrendLocations.size(); i++) {

                    Location l = closestTrendLocations.get(i);
                    LocationPojo locationObj = new LocationPojo(l);
                    JAXBContext jaxbcontext = JAXBContext.newInstance(LocationPojo.class);
                    javax.xml.bind.Marshaller m = jaxbcontext.createMarshaller();
                    m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                    m.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
                    w = new StringWriter();
                    m.marshal(locationObj, w);
                    XiParser xp = new DefaultXiParser();
                    ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
                    InputSource inputXML = new InputSource(in);
                    debugOutput += w.toString();
                    XiNode outputTextNode = xp.parse(inputXML);
                    outputNode.appendChild(outputTextNode.getFirstChild());
                }
                LogUtil.trace("BW-TW-500005", debugOutput);
            } else {
            	LogUtil.trace("BW-TW-500007");
                // No input is read here; the API returns every location that has trend data.
                ResponseList<Location> availableTrendLocations = myTwitter.getAvailableTrends();
                outputNode.setType(XSDL.ANY_TYPE);
                LogUtil.trace("BW-TW-500004");
                String debugOutput = new String();
                // Same per-location marshalling as the closest-locations branch, one LocationPojo
                // child per returned location.
                for (int i = 0; i < availableTrendLocations.size(); i++) {
                    Location l = availableTrendLocations.get(i);
                    LocationPojo locationObj = new LocationPojo(l);
                    JAXBContext jaxbcontext = JAXBContext.newInstance(LocationPojo.class);
                    javax.xml.bind.Marshaller m = jaxbcontext.createMarshaller();
                    m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                    m.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
                    w = new StringWriter();
                    m.marshal(locationObj, w);
                    XiParser xp = new DefaultXiParser();
                    ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
                    InputSource inputXML = new InputSource(in);
                    debugOutput += w.toString();
                    XiNode outputTextNode = xp.parse(inputXML);
                    outputNode.appendChild(outputTextNode.getFirstChild());
                }
                LogUtil.trace("BW-TW-500005", debugOutput);                
            }
            // The wrapper is added to the output only after all children are built, so a failure
            // midway leaves the output document without a wrapper.
            output.appendChild(outputNode);
            return output;
        } catch (JAXBException e) {
            LogUtil.trace("BW-TW-100031", e.getMessage());
            throw new TwitterPluginException("BW-TW-100031", e.getMessage());
        } catch (SAXException e) {
            LogUtil.trace("BW-TW-100022", e.getMessage());
            throw new TwitterPluginException("BW-TW-100022", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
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
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
        }
    }

    /**
     * Builds a home or user timeline request from the optional count, sinceId and maxId inputs,
     * fetches it through the paging helpers, and writes a status count followed by one marshalled
     * element per status.
     */
    private XiNode getTimelineResponse(XiNode input, XiNode output, XiFactory xiFactory)
            throws TwitterPluginException, TwitterAPIException, TwitterConnectionException {
        StringWriter w = null;

        try {
            ConfigurationBuilder cb = new ConfigurationBuilder();
            cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
                    .setOAuthConsumerSecret(oauth.getConsumerSecret())
                    .setOAuthAccessToken(oauth.getAccessToken())
                    .setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
            TwitterFactory twitterFactory = new TwitterFactory(cb.build());

            Twitter myTwitter = twitterFactory.getInstance();
            List<Status> status = null;
            XiNode rootNode, outputNode;
            // Only "User Timeline", ignoring case, uses the UserTimeline element; every other
            // sub-type reads and writes HomeTimeline.
            if (querySubTypeSelected.equalsIgnoreCase("User Timeline")) {
                rootNode = XiChild.getChild(input, ExpandedName.makeName("UserTimeline"));
                outputNode = xiFactory.createElement(ExpandedName.makeName("UserTimeline"));
            } else {
                rootNode = XiChild.getChild(input, ExpandedName.makeName("HomeTimeline"));
                outputNode = xiFactory.createElement(ExpandedName.makeName("HomeTimeline"));
            }
            outputNode.setType(XSDL.ANY_TYPE);
            Paging paging = null;
            String userId = null;
            String screenName = null;
            Integer count = null;
            Long sinceId = null;
            Long maxId = null;
            // count is normalized before paging: below -1 is rejected, 0 becomes 20, and -1
            // becomes 1000, which the helpers treat as "fetch until exhausted". For example "-1"
            // gives 1000, then pages of 200 with an Integer.MAX_VALUE target.
            String countStr = XiChild.getString(rootNode, Constants.COUNT_EN);
            if (countStr != null) {
                count = Integer.parseInt(countStr);
                if (count < -1) {
                    LogUtil.trace("BW-TW-100022", "count can't be less than -1.");
                    throw new TwitterPluginException("BW-TW-100022", "count can't be less than -1.");
                }
                if (count == 0) {
                    count = 20;
                }
                if (count == -1) {
                    count = 1000;
                }
            }
            // sinceId and maxId must be non-negative; zero is accepted.
            String sinceIdStr = XiChild.getString(rootNode, Constants.SINCE_ID_EN);
            if (sinceIdStr != null) {
                sinceId = Long.parseLong(sinceIdStr);
                if (sinceId < 0l) {
                    LogUtil.trace("BW-TW-100022", "sinceId can't be negative.");
                    throw new TwitterPluginException("BW-TW-100022", "sinceId can't be negative");
                }
            }
            String maxIdStr = XiChild.getString(rootNode, Constants.MAX_ID_EN);
            if (maxIdStr != null) {
                maxId = Long.parseLong(maxIdStr);
                if (maxId < 0l) {
                    LogUtil.trace("BW-TW-100022", "maxId can't be negative.");
                    throw new TwitterPluginException("BW-TW-100022", "maxId can't be negative");
                }
            }

            // A Paging object exists only when at least one of the three inputs was given;
            // otherwise the helpers use the plain call and get the API's default page.
            if (count != null || sinceId != null || maxId != null) {
                paging = new Paging();
                if (count != null)
                    paging.setCount(count);
                if (sinceId != null)
                    paging.setSinceId(sinceId);
                if (maxId != null)
                    paging.setMaxId(maxId);
            }
            if (querySubTypeSelected.equalsIgnoreCase("User Timeline")) {
                userId = XiChild.getString(rootNode, Constants.USER_ID_EN);
                screenName = XiChild.getString(rootNode, Constants.SCREEN_NAME_EN);

                LogUtil.trace("BW-TW-500006");
                
                // A user timeline needs a userId or a screenName, and userId wins when both are
                // given.
                if(userId == null && screenName == null) {
                	LogUtil.trace("BW-TW-100021", "Please provide either userId or screenName");
                	throw new TwitterPluginException("BW-TW-100021", "Please provide either userId or screenName");
                }
                if (userId != null) {
                	LogUtil.trace("BW-TW-500007");
                    // A non-numeric userId throws NumberFormatException, a subclass of
                    // IllegalArgumentException, so it is reported as BW-TW-500001 by the last
                    // catch clause.
                    status = getUserTimeline(myTwitter, Long.parseLong(userId), paging);
                } else if (screenName != null) {
                	LogUtil.trace("BW-TW-500007");
                    status = getUserTimeline(myTwitter, screenName, paging);
                }	else {
					LogUtil.trace("BW-TW-500007");
					status = myTwitter.getUserTimeline();
				}
            } else {
                LogUtil.trace("BW-TW-500006");
                status = getHomeTimeline(myTwitter, paging);
            }
            LogUtil.trace("BW-TW-200004");
            String debugOutput = new String();            
            // The count element is appended first so that it comes before the status elements; a
            // status list that is null would raise NullPointerException here, which is mapped to
            // BW-TW-500001.
            outputNode.appendElement(Constants.STATUS_COUNT_EN, Integer.toString(status.size()));
            for (int i = 0; i < status.size(); i++) {
                Status s = status.get(i);
                StatusPojo statusObj = new StatusPojo(s);
                // Each status is marshalled on its own through StatusPojo and attached in list
                // order, newest first as the API returns them.
                JAXBContext jaxbcontext = JAXBContext.newInstance(StatusPojo.class);
                javax.xml.bind.Marshaller m = jaxbcontext.createMarshaller();
                m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                m.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
                w = new StringWriter();
                m.marshal(statusObj, w);
                
                XiParser xp = new DefaultXiParser();
                ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
                InputSource inputXML = new InputSource(in);
                
                debugOutput += w.toString();
                XiNode outputTextNode = xp.parse(inputXML);
                outputNode.appendChild(outputTextNode.getFirstChild());
            }
            // The collected list is emptied once every status has been copied into the XML tree.
            status.clear();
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
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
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
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
        } catch (IllegalArgumentException e) {
            LogUtil.trace("BW-TW-500001", e.getMessage());
            throw new TwitterPluginException("BW-TW-500001", e.getMessage());
        }
    }

    /**
     * Collects up to the requested count of home timeline statuses page by page. Each request asks
     * for at most 200, and each later request sets maxId to one less than the oldest status
     * collected so far, so pages do not overlap. For example, with count 450 the requests ask for
     * 200, then 200, then 50, and stop at 450. Collection also stops on an empty or null page. The
     * caller's Paging object is modified.
     */
    private List<Status> getHomeTimeline(Twitter myTwitter, Paging paging) throws TwitterException {

        List<Status> status = null;
        int count = -1;
        if (paging != null) {
            count = paging.getCount();
            // 1000 is the sentinel produced from -1 in getTimelineResponse: each page is 200, and
            // the target Integer.MAX_VALUE means only an empty page ends the loop.
            if (count == 1000) {
                paging.setCount(200);
                count = 2147483647;
            } else if (count > 200) {
                paging.setCount(200);
            }
            status = myTwitter.getHomeTimeline(paging);

            // The isEmpty check stops the loop when the first page returns nothing, before
            // status.get(index - 1) could fail on an empty list.
            while (status != null  && status.size() < count && !status.isEmpty()) {
                int index = status.size();
                // The last page asks only for the remainder, so the total does not exceed count
                // when the API returns full pages.
                if ((count - index) < 200)
                    paging.setCount(count - index);

                Status lastStatuses = status.get(index -1);
                
                // Timelines come newest first, so the last element is the oldest collected, and
                // subtracting 1 excludes it from the next page.
                paging.setMaxId(lastStatuses.getId() - 1);
                
                ResponseList<Status> tempStatus = myTwitter.getHomeTimeline(paging);
                if (tempStatus == null || tempStatus.isEmpty())
                    break;
                status.addAll(tempStatus);
                // The page has already been copied into status, so it is cleared after the copy.
                tempStatus.clear();
            }

            return status;
        } else {
            count = 20;
            // Without paging a single call returns the API's default page.
            status = myTwitter.getHomeTimeline();
            return status;
        }
    }

    /**
     * Same paging loop as getHomeTimeline, keyed by numeric user id: pages of at most 200, maxId
     * moved below the oldest status each time, ending when count is reached or a page comes back
     * empty.
     */
    private List<Status> getUserTimeline(Twitter myTwitter, long userId, Paging paging)
            throws TwitterException {
        List<Status> status = null;
        int count = -1;
        if (paging != null) {
            count = paging.getCount();
            // 1000 is the "fetch until exhausted" sentinel, as in getHomeTimeline.
            if (count == 1000) {
                paging.setCount(200);
                count = 2147483647;
            } else if (count > 200) {
                paging.setCount(200);
            }
            status = myTwitter.getUserTimeline(userId, paging);

            while (status != null && status.size() < count && !status.isEmpty()) {
                int index = status.size();
                if ((count - index) < 200)
                    paging.setCount(count - index);

                Status lastStatuses = status.get(index -1);
                
                // Setting maxId below the oldest collected id keeps the next page strictly older,
                // so no status is added twice.
                paging.setMaxId(lastStatuses.getId() - 1);
                
                ResponseList<Status> tempStatus = myTwitter.getUserTimeline(userId, paging);
                if (tempStatus == null || tempStatus.isEmpty())
                    break;
                status.addAll(tempStatus);
            }

            return status;
        } else {
            count = 20;
            status = myTwitter.getUserTimeline(userId);
            return status;
        }
    }

    /**
     * Screen-name form of the same paging loop; the first response list is used as the
     * accumulator, and later pages are added to it.
     */
    private ResponseList<Status> getUserTimeline(Twitter myTwitter, String screenName, Paging paging)
            throws TwitterException {

        ResponseList<Status> status = null;
        int count = -1;
        if (paging != null) {
            count = paging.getCount();
            // The same 1000 sentinel and 200-per-request cap as the other two helpers.
            if (count == 1000) {
                paging.setCount(200);
                count = 2147483647;
            } else if (count > 200) {
                paging.setCount(200);
            }

            status = myTwitter.getUserTimeline(screenName, paging);

            while (status != null && status.size() < count && !status.isEmpty()) {
                int index = status.size();
                if ((count - index) < 200)
                    paging.setCount(count - index);

                Status lastStatuses = status.get(index -1);
                
                // Moves the window below the oldest status collected so far before the next
                // request.
                paging.setMaxId(lastStatuses.getId() - 1);
                
                ResponseList<Status> tempStatus = myTwitter.getUserTimeline(screenName, paging);
                if (tempStatus == null || tempStatus.isEmpty())
                    break;
                status.addAll(tempStatus);
            }

            return status;
        } else {
            count = 20;
            status = myTwitter.getUserTimeline(screenName);
            return status;
        }
    }

    /**
     * Runs before init and eval. It resolves global variables, stores the query type and sub-type,
     * and picks the input and output schema elements that match them.
     */
    public void setConfigParms(XiNode configNode, RepoAgent repoAgent) throws ActivityException {

        super.setConfigParms(configNode, repoAgent);
        ObjectProvider objectProvider = repoAgent.getObjectProvider();
        // Global variable references are replaced first, so every value read below, including what
        // init later passes to OAuth, is already resolved.
        configParms = GlobalVariablesUtils.resolveGlobalVariables(configParms, objectProvider,
                objectProvider.getProjectId(repoAgent.getVFileFactory()));
        
        typeSelectionName = XiChild.getString(configParms, ExpandedName.makeName("QueryType"));
        oauthResource = XiChild.getString(configParms, ExpandedName.makeName("OAuthResource"));
        //input schema section        
        String inputXsd = "QueryInput.xsd";
        String queryType = null;
        MutableSchema inputSchema = readSchema(inputXsd);
        if (typeSelectionName.equalsIgnoreCase("Timeline")) {
            querySubTypeSelected = XiChild.getString(configParms, Constants.TIMELINE_QUERY_EN);
            if (querySubTypeSelected.equalsIgnoreCase("User Timeline")) {
                queryType = "UserTimeline";
            } else {
                queryType = "HomeTimeline";
            }
        } else if (typeSelectionName.equalsIgnoreCase("Friends_Followers")) {
            querySubTypeSelected = XiChild.getString(configParms, Constants.FRIENDS_FOLLOWERS_QUERY_EN);
            if (querySubTypeSelected.equalsIgnoreCase("Friends")) {
                queryType = "Friend";
            } else {
                queryType = "Follower";
            }
        } else {
            // Any trends sub-type other than "Place" or "AvailableLocations" is mapped to
            // TrendClosestLocations.
            querySubTypeSelected = XiChild.getString(configParms, Constants.TRENDS_QUERY_EN);
            if (querySubTypeSelected.equalsIgnoreCase("Place")) {
                queryType = "TrendPlace";
            } else if (querySubTypeSelected.equalsIgnoreCase("AvailableLocations")) {
                queryType = "TrendAvailableLocations";
            } else {
                queryType = "TrendClosestLocations";
            }
        }
        // AvailableLocations takes no input
        if (!querySubTypeSelected.equalsIgnoreCase("AvailableLocations"))
          inputClass = (SmElement) inputSchema.getComponent(1, queryType);        
        //output schema section        
        String outputXsd = "QueryOutput.xsd";
        // The output element uses the same name as the input element, so the wrapper each response
        // method builds matches a declared output element.
        MutableSchema OutputSchema = readSchema(outputXsd);
        outputClass = (SmElement) OutputSchema.getComponent(1, queryType);
        //error schema section
    	createErrorOutput(inputSchema);
    }

    /**
     * Parses an XSD loaded as a classpath resource through this class's loader, and closes the
     * stream in every case; a failure during close is ignored.
     */
    private MutableSchema readSchema(String fileName) throws TwitterPluginException {
        MutableSchema tschema = null;
        InputStream fileStream = null;
        try {
            fileStream = this.getClass().getClassLoader().getResourceAsStream(fileName);
            InputSource xsdSource = new InputSource(fileStream);
            tschema = (MutableSchema) SmParseSupport.parseSchema(xsdSource);
            return tschema;
        } catch (FileNotFoundException e) {
            LogUtil.trace("BW-TW-100022", "Plugin schema error -- file:" + fileName
                    + " not found.");
            throw new TwitterPluginException("BW-TW-100022", "Plugin schema error -- file:"
                    + fileName + " not found.");
        } catch (SAXException e) {
            LogUtil.trace("BW-TW-100022", "Plugin schema SAXException in file:" + fileName + " .");
            throw new TwitterPluginException("BW-TW-100022", "Plugin schema SAXException in file:"
                    + fileName + " .");
        } catch (IOException e) {
            LogUtil.trace("BW-TW-100022", "I/O exception in reading file:" + fileName + ".");
            throw new TwitterPluginException("BW-TW-100022", "I/O exception in reading file:"
                    + fileName + ".");
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

	/**
	 * loads the error schema for the activity from the plugin exception loader.
	 * 
	 * @param schema
	 *            the owner schema (not used).
	 */
	protected void createErrorOutput(MutableSchema schema) {

		TwitterPluginExceptionLoader loader = TwitterPluginExceptionLoader.getInstance();
		// The array holds the plugin, API and connection exception elements, the three types the
		// response methods throw.
		errorClasses = new SmElement[3];
		errorClasses[0] = loader.getTwitterPluginException();
		errorClasses[1] = loader.getTwitterAPIException();
		errorClasses[2] = loader.getTwitterConnectionException();
	}
	
	/**
	 * Chooses a plugin error code first from the Twitter error code and, when none matches, from
	 * an HTTP status at the start of the message; otherwise it returns the default BW-TW-700001.
	 * For example, error code 88 gives BW-TW-100429, and an unmatched code with message "503 ..."
	 * gives BW-TW-100503.
	 */
	private String getErrorCode (TwitterException e) {
	  String errorCode = "BW-TW-700001";
	  int code = e.getErrorCode();
   	    switch (code) {	      
        	case 3: 
        		errorCode = "BW-TW-100400";
        		break;
        	case 11:
        		errorCode = "BW-TW-100400";
        		break;
        	case 32: 
        		errorCode = "BW-TW-100400";
        		break;
        	case 34:
        		errorCode = "BW-TW-100404";
        		break;
        	case 88:
        		errorCode = "BW-TW-100429";
        		break;
        	case 89:
        		errorCode = "BW-TW-100401";
        		break;
        	case 130:
        		errorCode = "BW-TW-100503";
        		break;
        	case 131:
        		errorCode = "BW-TW-100500";
        		break;
        	case 135:
        		errorCode = "BW-TW-100401";
        		break;
        	case 187:
        		errorCode = "BW-TW-100403";
        		break;
        	case 215:
        		errorCode = "BW-TW-100400";
        		break;
        }
   	    // The message prefix is consulted only when the switch left the default in place; the
   	    // prefixes are distinct three-digit codes, so at most one of the checks below matches.
   	    if (errorCode == "BW-TW-700001") {
   	    	String errorMsg = e.getMessage();
	   	    if (errorMsg.startsWith("400")) {
	        	errorCode = "BW-TW-100400";
	        }
	   	    if (errorMsg.startsWith("401")) {
	        	errorCode = "BW-TW-100401";
	        }
	   	    if (errorMsg.startsWith("403")) {
	        	errorCode = "BW-TW-100403";
	        }
	   	    if (errorMsg.startsWith("404")) {
	        	errorCode = "BW-TW-100404";
	        }
	   	    if (errorMsg.startsWith("406")) {
	        	errorCode = "BW-TW-100406";
	        }
	   	    if (errorMsg.startsWith("429")) {
	        	errorCode = "BW-TW-100429";
	        }
	   	    if (errorMsg.startsWith("500")) {
	        	errorCode = "BW-TW-100500";
	        }
	   	    if (errorMsg.startsWith("502")) {
	        	errorCode = "BW-TW-100502";
	        }
	   	    if (errorMsg.startsWith("503")) {
	        	errorCode = "BW-TW-100503";
	        }
	   	    if (errorMsg.startsWith("504")) {
	        	errorCode = "BW-TW-100504";
	        }
   	    }
   	    return errorCode;
	}
}
