/*
 * Runs a Twitter search through twitter4j and turns the results into XML for the activity's
 * output. generateQuery reads optional fields from the input XiNode into a Query, and
 * createTwitterObject builds a client from OAuth credentials. search runs the query and pages back
 * through older results until the requested count is met, and createOutput marshals each returned
 * Status into the result element. The count set by generateQuery drives paging in search,
 * including a -2 marker that asks for as many results as allowed. A private method maps twitter4j
 * error codes onto the plug-in's own codes.
 */
package com.tibco.plugin.twitter.activities;

import com.tibco.plugin.pojo.StatusPojo;
import com.tibco.plugin.twitter.Constants;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.OAuth;
import com.tibco.plugin.twitter.TwitterAPIException;
import com.tibco.plugin.twitter.TwitterConnectionException;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.GeoLocation;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterSearch {

	public ArrayList<Status> search(Query q, Twitter myTwitter)
			throws TwitterException {

		// Stays null when q is null, so the loop is skipped and null is returned; createOutput
		// turns a null list into a "no results" error.
		ArrayList<Status> tweets = null;
		int count = -1;
		if (q != null) {
			count = q.getCount();
			// -2 means "as many as possible": fetch up to 800 in pages of 100
			if( ((count == -2)) || 
				(count > 800 ))
			{
				// Example: a requested count of 1000 becomes a target of 800, fetched in pages of
				// 100.
				count = 800;
				q.setCount(100);
			}
			else if (count >= 100) {
				// Counts from 100 to 800 keep their target, but each request asks for at most 100.
				q.setCount(100);
			}
			
			QueryResult result = myTwitter.search(q);
			if (result != null) {
				tweets = (ArrayList<Status>) result.getTweets();
			}

		}

		// page back through older tweets until the requested count is reached
		while (tweets != null && tweets.size() != 0
				&& tweets.size() < count) {
			// Example with a target of 250: pages of 100 give 100, then 200, then a last request
			// for 50 reaches 250 and the loop ends. A short page simply leads to another request
			// for older tweets.
			int index = tweets.size();
			System.out.println("Count:" + index);
			// Only the final request is shrunk, so the total lands on the target instead of
			// overshooting it.
			if ((count - index) < 100) {
				q.setCount(count - index );
			}
			
			Status lastStatus = tweets.get(index - 1);

			// Subtracting one makes the next page start strictly before the oldest tweet already
			// held, so that tweet is not fetched twice.
			q.setMaxId((lastStatus.getId()) - 1);

			QueryResult tempResult = myTwitter.search(q);
			// A null or empty page means there are no older results, which ends paging even when
			// the target has not been reached.
			if (tempResult == null || tempResult.getTweets().isEmpty())
				break;

			tweets.addAll(tempResult.getTweets());
			
		}

		return tweets;
	}

	/**
	 * Each call builds a new factory and client, configured with all four OAuth values.
	 */
	public Twitter createTwitterObject(OAuth oauth) {
		ConfigurationBuilder cb = new ConfigurationBuilder();

		cb.setDebugEnabled(true)
				.setOAuthConsumerKey(oauth.getConsumerKey())
				.setOAuthConsumerSecret(oauth.getConsumerSecret())
				.setOAuthAccessToken(oauth.getAccessToken())
				.setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
		TwitterFactory twitterFactory = new TwitterFactory(cb.build());
		Twitter myTwitter = twitterFactory.getInstance();
		return myTwitter;
	}

	/**
	 * Every input element is optional and is applied only when present. Numeric fields are parsed
	 * directly, so non-numeric text throws NumberFormatException rather than a plug-in exception.
	 */
	public Query generateQuery(XiNode input) throws TwitterPluginException {
		Query q = new Query();

		String queryString = XiChild.getString(input, Constants.SEARCH_TEXT_EN);
		if (queryString != null) {
			q.setQuery(queryString);
		}

		XiNode geo = XiChild.getChild(input, Constants.GEOCODE_EN);

		if (geo != null) {
			XiNode latitudeNode = XiChild
					.getChild(geo, Constants.LATTITUDE_EN);
			XiNode longitudeNode = XiChild.getChild(geo,
					Constants.LONGITUDE_EN);
			XiNode radiusNode = XiChild.getChild(geo, Constants.RADIUS_EN);

			// The geocode is applied only when latitude, longitude and radius are all given; a
			// partial set is ignored. The radius is sent in miles.
			if (latitudeNode != null && longitudeNode != null
					&& radiusNode != null) {

				Double latitude = Double
						.parseDouble(latitudeNode.getStringValue());
				Double longitude = Double.parseDouble(longitudeNode
						.getStringValue());
				int radius = Integer.parseInt(radiusNode.getStringValue());
				if (radius < 0) {
					LogUtil.trace("BW-TW-100022",
									"Radius can't be negative.");
					throw new TwitterPluginException("BW-TW-100022",
								"Radius can't have negative value");
				}
				GeoLocation location = new GeoLocation(latitude, longitude);
				q.setGeoCode(location, radius, "mi");
			}
		}

		String lang = XiChild.getString(input, Constants.LANG_EN);
		if (lang != null) {
			q.setLang(lang);
		}

		String locale = XiChild.getString(input, Constants.LOCALE_EN);
		if (locale != null) {
			q.setLocale(locale);
		}

		String maxIdStr = XiChild.getString(input, Constants.MAX_ID_EN);
		if (maxIdStr != null) {
			long max = Long.parseLong(maxIdStr);
			if (max < 0) {
				LogUtil.trace("BW-TW-100022",
								"maxId can't be negative.");
				throw new TwitterPluginException("BW-TW-100022",
						"maxId can't be negative");
			}
			q.setMaxId(max);
		}

		String resultType = XiChild.getString(input, Constants.RESULT_TYPE_EN);
		if (resultType != null) {
			if (!resultType.equalsIgnoreCase("mixed")
					&& !resultType.equalsIgnoreCase("popular")
					&& !resultType.equalsIgnoreCase("recent")) {
				LogUtil.trace("BW-TW-100022",
								"Invalid resultType value " + resultType
										+ ". Please enter one of the values popular, mixed, recent");
				throw new TwitterPluginException(
						"BW-TW-100022",
						"Invalid resultType value"
								+ resultType
								+ ". Please enter one of the values popular, mixed, recent");
			}

			// Lowercasing lets inputs such as "Recent" or "POPULAR" pass the check and still match
			// the enum constant name.
			q.setResultType(Query.ResultType.valueOf(resultType.toLowerCase()));
		}

		String countStr = XiChild.getString(input, Constants.COUNT_EN);
		if (countStr != null) {
			int count = Integer.parseInt(countStr);
			if (count < -1) {
				LogUtil.trace("BW-TW-100022",
								"count can't be less than -1.");
				throw new TwitterPluginException("BW-TW-100022",
						"count can't be less than -1.");
			}
			// -1 becomes the -2 marker, which search reads as fetching as many as allowed, up to
			// 800. Zero and positive counts pass through unchanged.
			if (count == -1) {
				q.setCount(-2);
			} else {
				q.setCount(count);
			}
		}

		String sinceIdStr = XiChild.getString(input, Constants.SINCE_ID_EN);
		if (sinceIdStr != null) {
			long sinceId = Long.parseLong(sinceIdStr);
			if (sinceId < 0) {
				LogUtil.trace("BW-TW-100022",
								"sinceId can't be negative.");
				throw new TwitterPluginException("BW-TW-100022",
						"sinceId can't be negative");
			}
			q.setSinceId(sinceId);;
		}
		
		String until = XiChild.getString(input, Constants.UNTIL_EN);
		if (until != null) {
			// The until value is passed through as text, without any format check.
			q.setUntil(until);
		}
		
		return q;
	}

	public XiNode createOutput(XiFactory xiFactory, ArrayList<Status> tweets)
			throws TwitterPluginException, TwitterAPIException,
			TwitterConnectionException {
		// A null list comes from a null query or a null first result. An empty list is not an
		// error: it yields an element with a count of 0 and no tweets.
		if (tweets == null) {
			LogUtil.trace("BW-TW-100031",
							"No search results found");
			throw new TwitterPluginException("BW-TW-100031",
					"No search results found");			
		}

		XiNode outputNode = xiFactory
				.createElement(Constants.TWEET_SEARCH_RESULT_EN);
		outputNode.setType(XSDL.ANY_TYPE);
		StringWriter w = null;
		
		LogUtil.trace("BW-TW-200004");
		String debugOutput = new String();
		
		try {
			// The count element is appended first, ahead of the per-tweet elements.
			outputNode.appendElement(Constants.STATUS_COUNT_EN,
					Integer.toString(tweets.size()));

			for (int i = 0; i < tweets.size(); i++) 
			{
				Status t = tweets.get(i);
				StatusPojo tweetObj = new StatusPojo(t);

				// A fresh context and marshaller are created for every tweet.
				JAXBContext jaxbcontext = JAXBContext
						.newInstance(StatusPojo.class);
				Marshaller m = jaxbcontext.createMarshaller();
				// for pretty-print XML in JAXB
				m.setProperty("jaxb.formatted.output", Boolean.TRUE);
				m.setProperty("jaxb.encoding", "UTF-8");
				w = new StringWriter();
				m.marshal(tweetObj, w);

				XiParser xp = new DefaultXiParser();
				// The marshalled text is turned back into UTF-8 bytes, matching the encoding set
				// on the marshaller, and then parsed into a XiNode tree.
				ByteArrayInputStream in = new ByteArrayInputStream(w.toString()
						.getBytes("UTF8"));
				InputSource inputXML = new InputSource(in);
				// The raw XML of every tweet is collected here so the trace after the loop can log
				// it all at once.
				debugOutput = debugOutput + w.toString();
				XiNode outputTextNode = xp.parse(inputXML);
				// Only the first child of the parsed node is attached, not the parsed node itself.
				outputNode.appendChild(outputTextNode.getFirstChild());
			}
			LogUtil.trace("BW-TW-200005",debugOutput);
		} catch (JAXBException e) {
			// JAXB, SAX and IO failures are all handled alike: each is logged and rethrown as a
			// plug-in exception with the same code and the cause's message.
			LogUtil.trace("BW-TW-100031", e.getMessage());
			throw new TwitterPluginException("BW-TW-100031",
					e.getMessage());
		} catch (SAXException e) {
			LogUtil.trace("BW-TW-100031", e.getMessage());
			throw new TwitterPluginException("BW-TW-100031",
					e.getMessage());
		} catch (IOException e) {
			LogUtil.trace("BW-TW-100031",
					e.getMessage());
			throw new TwitterPluginException("BW-TW-100031",
					e.getMessage());
		}
		return outputNode;
	}

	// This is used to map Error codes from TwitterException to
	// those specified in BW for this plug-in
	private String getErrorCode(TwitterException e) {

		// Any code not listed in the switch keeps this default. Some source codes share a result;
		// for example, 89 and 135 map to the same value.
		String errorCode = "BW-TW-700001";

		int code = e.getErrorCode();
		switch (code) {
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

		case 215:

			errorCode = "BW-TW-100400";
			break;
		}

		return errorCode;
	}
}
