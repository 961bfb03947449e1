/*
 * Performs one configured Twitter write action per call and returns its result as an XML document.
 * setConfigParms runs at design or load time: it reads the PublishType setting and picks the
 * matching input and output element declarations from bundled schemas. eval runs per call: it
 * refreshes the OAuth values from the resolved configuration and dispatches to one of five action
 * methods. Each action builds a fresh twitter4j client, calls the API, marshals the returned
 * object with JAXB and parses that XML back into an XiNode. Every failure is rethrown as one of
 * the three exception kinds listed by getErrorClasses.
 */
package com.tibco.plugin.twitter.activities;

import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.pojo.DirectMessagePojo;
import com.tibco.plugin.pojo.StatusPojo;
import com.tibco.plugin.pojo.UserPojo;
import com.tibco.plugin.twitter.Constants;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.OAuth;
import com.tibco.plugin.twitter.TwitterAPIException;
import com.tibco.plugin.twitter.TwitterConnectionException;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.plugin.twitter.TwitterPluginExceptionLoader;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.DirectMessage;
import twitter4j.GeoLocation;
import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterPublishActivity extends Activity {
	/**
	 * Holds the PublishType setting from setConfigParms. It is compared case-insensitively, both
	 * there and in eval, to pick the schema elements and the action, so it must be set before eval
	 * runs.
	 */
	String typeSelectionName;
	String oauthResource;
	/**
	 * Created in init and refilled at the start of every eval, so the four credential values each
	 * action reads always come from the current configuration.
	 */
	OAuth oauth;
	/**
	 * Element declaration for the chosen publish type, taken from PublishInput.xsd by
	 * setConfigParms.
	 */
	private SmElement inputClass;
	/**
	 * Element declaration for the chosen publish type, taken from PublishOutput.xsd by
	 * setConfigParms.
	 */
	private SmElement outputClass;
	/**
	 * Filled by createErrorOutput with three entries, in the order plugin, API and connection
	 * error.
	 */
	protected SmElement[] errorClasses;
	private ActivityContext activityContext;

	/**
	 * Nothing is released here because no client or stream outlives a call; each action builds and
	 * drops its own Twitter instance.
	 */
	public void destroy() throws Exception {
	}

	/**
	 * Runs one publish call. It needs init to have created oauth and setConfigParms to have set
	 * typeSelectionName, since both are dereferenced without a null check. The result is a new
	 * document with one result element appended by the chosen action. A PublishType that matches
	 * none of the five names returns the empty document.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public XiNode eval(ProcessContext processContext, XiNode input)
	            throws ActivityException {
        super.eval(processContext, input);
		LogUtil.trace("BW-TW-000000");
		LogUtil.trace("BW-TW-100009",
				"Twitter Publish Activity",
				String.valueOf(processContext.getId()),
				processContext.getName());

		XiSerializer.serialize(input);
		
		// Credentials are re-read from configParms on each call, after global variables were
		// resolved in setConfigParms.
		oauth.extractOAuthParameters(this.configParms, repoAgent);
		
		XiFactory xiFactory = XiFactoryFactory.newInstance();
		// The actions append their result element to this document node and eval returns the same
		// node.
		XiNode output = xiFactory.createDocument(); 
		
		// The same names are tested in setConfigParms, so the action chosen here matches the input
		// and output schema chosen there.
		if (typeSelectionName.equalsIgnoreCase("Tweet")) {
			postTweet(input, output, xiFactory);
		} else if (typeSelectionName.equalsIgnoreCase("Retweet")) {
			retweet(input, output, xiFactory);
		} else if (typeSelectionName.equalsIgnoreCase("DirectMessage")) {
			postDirectMessage(input, output, xiFactory);
		} else if (typeSelectionName.equalsIgnoreCase("Follow")){
			followUser(input, output, xiFactory);
		}  else if (typeSelectionName.equalsIgnoreCase("Favorites")){
			makeFavorites(input, output, xiFactory);
		}
		LogUtil.trace("BW-TW-300002");
		LogUtil.trace("BW-TW-100010",
				"Twitter Publish Activity");
		LogUtil.trace("BW-TW-000000");
		return output;
	}

	public SmElement getInputClass() {
		return inputClass;
	}

	public SmElement getOutputClass() {
		return outputClass;
	}

	/**
	 * Returns the array built by createErrorOutput, which setConfigParms fills.
	 */
	public SmElement[] getErrorClasses() {
		return errorClasses;
	}

	@Override
	public void init(ActivityContext activityContext) throws ActivityException {
		// The superclass is initialised first; oauth is created here so it exists before the first
		// eval.
		super.init(activityContext);
		this.oauth = new OAuth();
		this.activityContext = activityContext;
	}

	/**
	 * Posts a new status built by createStatus from the tweet input node. The returned Status is
	 * wrapped in StatusPojo, marshalled to UTF-8 XML and re-parsed so it can sit under the tweet
	 * result element. A missing status text fails in createStatus before any network call is made.
	 */
	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	private XiNode postTweet(XiNode input, XiNode output, XiFactory xiFactory)
			throws TwitterPluginException, TwitterAPIException,
			TwitterConnectionException {
		StringWriter w = null;
		try {
			XiNode rootNode = XiChild.getChild(input,
					Constants.INPUT_PUBLISH_TWEET_NODE_NAME_EN);
			StatusUpdate newStatus = createStatus(rootNode);
			LogUtil.trace("BW-TW-300006");
			// A new configuration is built per call from the current OAuth values. Nothing is
			// cached across evals, so changed credentials take effect on the next call.
			ConfigurationBuilder cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
					.setOAuthConsumerSecret(oauth.getConsumerSecret())
					.setOAuthAccessToken(oauth.getAccessToken())
					.setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
			TwitterFactory twitterFactory = new TwitterFactory(cb
					.build());
			Twitter myTwitter = twitterFactory.getInstance();
			LogUtil.trace("BW-TW-300007");
			Status updatedStatus = myTwitter.updateStatus(newStatus);
			XiNode outputNode = xiFactory
					.createElement(Constants.TWEET_PUBLISH_RESULT_EN);
			// The result wrapper is typed anyType, so the element it holds is not tied to a
			// declared type.
			outputNode.setType(XSDL.ANY_TYPE);
			
			LogUtil.trace("BW-TW-300004");
			StatusPojo statusObj = new StatusPojo(updatedStatus);
			JAXBContext jaxbcontext = JAXBContext
					.newInstance(StatusPojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			// Formatted output only changes whitespace in the XML string; the parsed tree carries
			// the same elements.
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			w = new StringWriter();
			m.marshal(statusObj, w);

			XiParser xp = new DefaultXiParser();

			// The bytes are encoded as UTF-8 to match the encoding that the marshaller declares in
			// the XML header, so the parser decodes them the same way they were written.
			ByteArrayInputStream in = new ByteArrayInputStream(
					w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			LogUtil.trace("BW-TW-300005", w.toString());
			// The parse yields a document node; its first child is the marshalled root element,
			// and that element is moved under the result wrapper.
			XiNode outputTextNode = xp.parse(inputXML);
			outputNode.appendChild(outputTextNode.getFirstChild());
			output.appendChild(outputNode);
			return output;
		} catch (JAXBException e) {
			LogUtil.trace("BW-TW-100031",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100031", e.getMessage());
		} catch (SAXException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (TwitterException e) {
			// Network failures become connection exceptions with a fixed code. Any other Twitter
			// error takes its code from getErrorCode, so API errors get separate codes per status.
			if (e.isCausedByNetworkIssue()) {
				LogUtil.trace(
						"BW-TW-100041",
						e.getMessage());
				throw new TwitterConnectionException(
						"BW-TW-100041",
						e.getMessage());
			} else {
				String errorCode = getErrorCode(e);
				LogUtil.trace(errorCode, e.getMessage());
				throw new TwitterAPIException(errorCode, e.getMessage());
			}
		} catch (IOException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		}

	}

	/**
	 * Retweets the status whose id is read as a long from the retweet input node, then returns the
	 * resulting Status in the same marshalled form as postTweet.
	 */
	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	private XiNode retweet(XiNode input, XiNode output, XiFactory xiFactory)
			throws TwitterPluginException, TwitterAPIException,
			TwitterConnectionException {
		StringWriter w = null;
		try {
			XiNode rootNode = XiChild.getChild(input,
					Constants.INPUT_PUBLISH_RETWEET_NODE_NAME_EN);
			// A value that cannot be read as a long raises XmlAtomicValueCastException, which is
			// caught below as plugin error BW-TW-300001.
			long statusId = XiChild.getLong(rootNode,
					Constants.STATUS_ID_EN);

			// Only negative ids are rejected before the API call; zero passes through to Twitter.
			if (statusId < 0) {
				LogUtil.trace("BW-TW-100022",
						"statusId can't be negative.");
				throw new TwitterPluginException(
						"BW-TW-100022",
						"statusId can't be negative");
			}
			LogUtil.trace("BW-TW-300006");
			ConfigurationBuilder cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey())
					.setOAuthConsumerSecret(oauth.getConsumerSecret())
					.setOAuthAccessToken(oauth.getAccessToken())
					.setOAuthAccessTokenSecret(oauth.getAccessTokenSecret());
			TwitterFactory twitterFactory = new TwitterFactory(cb
					.build());
			Twitter myTwitter = twitterFactory.getInstance();
			LogUtil.trace("BW-TW-300007");
			Status updatedStatus = myTwitter.retweetStatus(statusId);
			XiNode outputNode = xiFactory.createElement(Constants.RETWEET_PUBLISH_RESULT_EN);
			outputNode.setType(XSDL.ANY_TYPE);
			LogUtil.trace("BW-TW-300004");
			StatusPojo statusObj = new StatusPojo(updatedStatus);
			JAXBContext jaxbcontext = JAXBContext
					.newInstance(StatusPojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			w = new StringWriter();
			m.marshal(statusObj, w);

			XiParser xp = new DefaultXiParser();

			ByteArrayInputStream in = new ByteArrayInputStream(
					w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			LogUtil.trace("BW-TW-300005", w.toString());
			XiNode outputTextNode = xp.parse(inputXML);
			outputNode.appendChild(outputTextNode.getFirstChild());
			output.appendChild(outputNode);
			return output;
		} catch (JAXBException e) {
			LogUtil.trace("BW-TW-100031",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100031", e.getMessage());
		} catch (SAXException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (TwitterException e) {
			if (e.isCausedByNetworkIssue()) {
				LogUtil.trace(
						"BW-TW-100041",
						e.getMessage());
				throw new TwitterConnectionException(
						"BW-TW-100041",
						e.getMessage());
			} else {
				String errorCode = getErrorCode(e);
				LogUtil.trace(errorCode, e.getMessage());
				throw new TwitterAPIException(errorCode, e.getMessage());
			}
		} catch (IOException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (XmlAtomicValueCastException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		}
	}

	/**
	 * Sends a direct message to a user given by numeric userId or by screenName, with the text
	 * from the same input node. The sent DirectMessage is returned through DirectMessagePojo in
	 * the same marshal-and-parse form as the other actions.
	 */
	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	private XiNode postDirectMessage(XiNode input, XiNode output,
			XiFactory xiFactory) throws TwitterPluginException,
			TwitterAPIException, TwitterConnectionException {
		StringWriter w = null;
		DirectMessage directMessage = null;
		try {
			XiNode rootNode = XiChild.getChild(input,
					Constants.INPUT_PUBLISH_DIRECT_MESSAGE_NODE_NAME_EN);
			String userId = XiChild.getString(rootNode,
					Constants.USER_ID_EN);
			String screenName = XiChild.getString(rootNode,
					Constants.SCREEN_NAME_EN);
			String text = XiChild.getString(rootNode, Constants.TEXT_EN);
			LogUtil.trace("BW-TW-300006");
			ConfigurationBuilder cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey()).setOAuthConsumerSecret(
					oauth.getConsumerSecret()).setOAuthAccessToken(
					oauth.getAccessToken()).setOAuthAccessTokenSecret(
					oauth.getAccessTokenSecret());
			TwitterFactory twitterFactory = new TwitterFactory(cb
					.build());
			Twitter myTwitter = twitterFactory.getInstance();
			LogUtil.trace("BW-TW-300007");
			// At least one recipient field must be present; the check runs after the client is
			// built but before any API call.
			if (userId == null && screenName == null) {
				LogUtil.trace(
						"BW-TW-100021",
						"Please provide either userId or screenName");
				throw new TwitterPluginException(
						"BW-TW-100021",
						"Please provide either userId or screenName");
			} else if (userId != null) {
				// The string is parsed twice, once for the sign check and once for the call. Both
				// parses give the same value, so a negative id never reaches the API.
				if (Long.parseLong(userId) < 0) {
					LogUtil.trace("BW-TW-100022",
							"userId can't be negative.");
					throw new TwitterPluginException(
							"BW-TW-100022",
							"userId can't be negative");
				}
				directMessage = myTwitter.sendDirectMessage(Long
						.parseLong(userId), text);
			} else if (screenName != null) {
				directMessage = myTwitter.sendDirectMessage(screenName, text);
			}
			DirectMessagePojo directMessagePojo = new DirectMessagePojo(
					directMessage);
			XiNode outputNode = xiFactory
					.createElement(Constants.DIRECT_MESSAGE_PUBLISH_RESULT_EN);
			outputNode.setType(XSDL.ANY_TYPE);
			LogUtil.trace("BW-TW-300004");
			JAXBContext jaxbcontext = JAXBContext
					.newInstance(DirectMessagePojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			w = new StringWriter();
			m.marshal(directMessagePojo, w);

			XiParser xp = new DefaultXiParser();

			ByteArrayInputStream in = new ByteArrayInputStream(
					w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			LogUtil.trace("BW-TW-300005", w.toString());
			XiNode outputTextNode = xp.parse(inputXML);
			outputNode.appendChild(outputTextNode.getFirstChild());
			output.appendChild(outputNode);
			return output;
		} catch (JAXBException e) {
			LogUtil.trace("BW-TW-100031",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100031", e.getMessage());
		} catch (SAXException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (TwitterException e) {
			if (e.isCausedByNetworkIssue()) {
				LogUtil.trace(
				        "BW-TW-100041",
						e.getMessage());
				throw new TwitterConnectionException(
						"BW-TW-100041",
						e.getMessage());
			} else {
				String errorCode = getErrorCode(e);
				LogUtil.trace(errorCode, e.getMessage());
				throw new TwitterAPIException(errorCode, e
						.getMessage());
			}
		} catch (IOException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		}
	}

	/**
	 * Creates a friendship with the user given by userId or screenName. It uses the two-argument
	 * API form only when a follow element is present in the input, and returns the resulting User
	 * through UserPojo.
	 */
	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	private XiNode followUser(XiNode input, XiNode output, XiFactory xiFactory)
			throws TwitterPluginException, TwitterAPIException,
			TwitterConnectionException {
		StringWriter w = null;
		try {
			XiNode rootNode = XiChild.getChild(input,
					Constants.INPUT_PUBLISH_FOLLOW_NODE_NAME_EN);
			ConfigurationBuilder cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey()).setOAuthConsumerSecret(
					oauth.getConsumerSecret()).setOAuthAccessToken(
					oauth.getAccessToken()).setOAuthAccessTokenSecret(
					oauth.getAccessTokenSecret());
			TwitterFactory twitterFactory = new TwitterFactory(cb
					.build());
			Twitter myTwitter = twitterFactory.getInstance();
			String screenName = XiChild.getString(rootNode,
					Constants.SCREEN_NAME_EN);
			String userId = XiChild.getString(rootNode,
					Constants.USER_ID_EN);
			
			if (userId == null && screenName == null) {
				LogUtil.trace(
						"BW-TW-100021",
						"Please provide either userId or screenName");
				throw new TwitterPluginException(
						"BW-TW-100021",
						"Please provide either userId or screenName");
			}
			else if (userId != null && (Long.parseLong(userId) < 0)) {
				LogUtil.trace("BW-TW-100022",
						"userId can't be negative.");
				throw new TwitterPluginException(
						"BW-TW-100022",
						"userId can't be negative");
			}
			LogUtil.trace("BW-TW-300006");
			
			// The string read only tests whether the follow element exists; the boolean is parsed
			// only then, and otherwise follow stays false and is not used.
			boolean follow = false;
			String followStr = XiChild.getString(rootNode,
					Constants.FOLLOW_EN);
			if (followStr != null)
				follow = XiChild.getBoolean(rootNode,
						Constants.FOLLOW_EN);
			
			LogUtil.trace("BW-TW-300007");
			User friend = null;
			// Branches on the presence of the element, not on its value. For example, a follow
			// element holding false still takes the two-argument path with false.
			if (followStr!= null) {
				if (userId != null) {
					friend = myTwitter.createFriendship(Long.parseLong(userId), follow);
				} else if (screenName != null) {
					friend = myTwitter
							.createFriendship(screenName,
									follow);
				}
			} else {
				if (userId != null) {
					friend = myTwitter.createFriendship(Long.parseLong(userId));
				} else if (screenName != null) {
					friend = myTwitter.createFriendship(screenName);
				}
			}
			// The User returned by Twitter is wrapped in UserPojo so it can be marshalled like the
			// status results.
			UserPojo user = new UserPojo(friend);
			XiNode outputNode = xiFactory
					.createElement(Constants.FOLLOW_PUBLISH_RESULT_EN);
			outputNode.setType(XSDL.ANY_TYPE);
			LogUtil.trace("BW-TW-300004");
			JAXBContext jaxbcontext = JAXBContext.newInstance(UserPojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			w = new StringWriter();
			m.marshal(user, w);

			XiParser xp = new DefaultXiParser();

			ByteArrayInputStream in = new ByteArrayInputStream(
					w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			XiNode outputTextNode = xp.parse(inputXML);
			LogUtil.trace("BW-TW-300005", w.toString());
			outputNode.appendChild(outputTextNode.getFirstChild());
			output.appendChild(outputNode);
			return output;
			
		} catch (JAXBException e) {
			LogUtil.trace("BW-TW-100031",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100031", e.getMessage());
		} catch (SAXException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (UnsupportedEncodingException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		}
		catch (TwitterException e) {
			if (e.isCausedByNetworkIssue()) {
				LogUtil.trace(
						"BW-TW-100041",
						e.getMessage());
				throw new TwitterConnectionException(
						"BW-TW-100041",
						e.getMessage());
			} else {
				String errorCode = getErrorCode(e);
				LogUtil.trace(errorCode, e.getMessage());
				throw new TwitterAPIException(errorCode, e.getMessage());
			}
		} catch (IOException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (NullPointerException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		}  catch (XmlAtomicValueCastException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		}

	}

	
	/**
	 * Marks the status whose id is given as a favorite and returns the updated Status in the same
	 * marshalled form as postTweet. It is the only action that ends with a catch-all for
	 * Exception.
	 */
	@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
	private XiNode makeFavorites(XiNode input, XiNode output, XiFactory xiFactory)
			throws TwitterPluginException, TwitterAPIException,
			TwitterConnectionException {
		StringWriter w = null;
		try {
			XiNode rootNode = XiChild.getChild(input,
					Constants.INPUT_PUBLISH_FAVORITE_NODE_NAME_EN);
			ConfigurationBuilder cb = new ConfigurationBuilder();
			cb.setDebugEnabled(true).setOAuthConsumerKey(oauth.getConsumerKey()).setOAuthConsumerSecret(
					oauth.getConsumerSecret()).setOAuthAccessToken(
					oauth.getAccessToken()).setOAuthAccessTokenSecret(
					oauth.getAccessTokenSecret());
			TwitterFactory twitterFactory = new TwitterFactory(cb
					.build());
			Twitter myTwitter = twitterFactory.getInstance();
			// The id is first read as a string to test for its presence, and only then read as a
			// long; id stays 0 only on the path that throws.
			String idStr = XiChild.getString(rootNode,
					Constants.STATUS_ID_EN);
			long id = 0;
			if(idStr != null){
				id = XiChild.getLong(rootNode, Constants.STATUS_ID_EN);
				// Negative ids are rejected and zero is accepted, as in retweet.
				if(id < 0){
					LogUtil.trace("BW-TW-100022",
							"Id can't be negative.");
					throw new TwitterPluginException(
							"BW-TW-100022",
							"Id can't be negative");
				}
			}
			else{
				throw new TwitterPluginException(
						"BW-TW-100022",
						"Invalid Id Exception");
			}
			LogUtil.trace("BW-TW-300006");
			LogUtil.trace("BW-TW-300007");
			Status updatedStatus = myTwitter.createFavorite(id);
			XiNode outputNode = xiFactory
					.createElement(Constants.FAVORITES_PUBLISH_RESULT_EN);
			outputNode.setType(XSDL.ANY_TYPE);
			LogUtil.trace("BW-TW-300004");
			StatusPojo statusObj = new StatusPojo(updatedStatus);
			JAXBContext jaxbcontext = JAXBContext
					.newInstance(StatusPojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			w = new StringWriter();
			m.marshal(statusObj, w);

			XiParser xp = new DefaultXiParser();

			ByteArrayInputStream in = new ByteArrayInputStream(
					w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			LogUtil.trace("BW-TW-300005", w.toString());
			XiNode outputTextNode = xp.parse(inputXML);
			outputNode.appendChild(outputTextNode.getFirstChild());
			output.appendChild(outputNode);
			return output;
		} catch (JAXBException e) {
			LogUtil.trace("BW-TW-100031",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100031", e.getMessage());
		} catch (SAXException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (UnsupportedEncodingException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		} catch (TwitterException e) {
			if (e.isCausedByNetworkIssue()) {
				LogUtil.trace("BW-TW-100041",
						e.getMessage());
				throw new TwitterConnectionException(
						"BW-TW-100041",
						e.getMessage());
			} else {
				String errorCode = getErrorCode(e);
				LogUtil.trace(errorCode, e.getMessage());
				throw new TwitterAPIException(errorCode, e.getMessage());
			}
		} catch (IOException e) {
			LogUtil.trace("BW-TW-100022",
					e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-100022", e.getMessage());
		} catch (NullPointerException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		}  catch (XmlAtomicValueCastException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		} catch (Exception e){
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException(
					"BW-TW-300001", e.getMessage());
		}
	}
	
	/**
	 * Resolves global variables in the configuration, stores the publish type and selects the
	 * input, output and error declarations for it. Both schemas are parsed again on every call.
	 * typeSelectionName is dereferenced without a null check, so the configuration must contain
	 * PublishType.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setConfigParms(XiNode configNode, RepoAgent repoAgent)
			throws ActivityException {
		super.setConfigParms(configNode, repoAgent);
		ObjectProvider objectProvider = repoAgent
				.getObjectProvider();
		String projectId = objectProvider.getProjectId(repoAgent
				.getVFileFactory());
		// configParms is replaced by its resolved copy, and eval later hands it to oauth, so the
		// credentials it extracts have their global variables resolved.
		configParms = GlobalVariablesUtils.resolveGlobalVariables(configParms,
				objectProvider, projectId);
		
		ExpandedName origenName = ExpandedName
				.makeName("PublishType");
		typeSelectionName = XiChild.getString(configParms, origenName);
		
		origenName = ExpandedName
				.makeName("PublishType");
		oauthResource = XiChild.getString(configParms, origenName);
		
		String xsdFileName = "PublishInput.xsd";
		MutableSchema inputSchema;
		String inputClassName;
		inputSchema = readSchema(xsdFileName);
		// The name chosen here must exist as an element in PublishInput.xsd; otherwise
		// getComponent finds nothing and inputClass is left null.
		if (typeSelectionName.equalsIgnoreCase("Tweet")) {
			inputClassName = "PublishTweetInput";
		} else if (typeSelectionName.equalsIgnoreCase("Retweet")) {
			inputClassName = "PublishRetweetInput";
		} else if (typeSelectionName.equalsIgnoreCase("DirectMessage")) {
			inputClassName = "PublishDirectMessageInput";
		} else if (typeSelectionName.equalsIgnoreCase("Favorites")) {
			inputClassName = "PublishFavoriteInput";
		} else {
			inputClassName = "PublishFollowInput";
		}
		// component type 1 looks up an element declaration
		inputClass = (SmElement) inputSchema.getComponent(
				1, inputClassName);
		
		String outputFileName = "PublishOutput.xsd";
		MutableSchema OutputSchema;
		String outputClassName;
		if (typeSelectionName.equalsIgnoreCase("Tweet")) {
			outputClassName = "PublishTweetOutput";
		} else if (typeSelectionName.equalsIgnoreCase("Retweet")) {
			outputClassName = "PublishRetweetOutput";
		} else if (typeSelectionName.equalsIgnoreCase("DirectMessage")) {
			outputClassName = "PublishDirectMessageOutput";
		} else if (typeSelectionName.equalsIgnoreCase("Favorites")){
			outputClassName = "PublishFavoriteOutput";
		} else {
			outputClassName = "PublishFollowOutput";
		}
		// The output schema is read after the element name is chosen; the order does not matter
		// because the two steps do not depend on each other.
		OutputSchema = readSchema(outputFileName);
		outputClass = (SmElement) OutputSchema.getComponent(
				1, outputClassName);
		// The error declarations come from the exception loader; the schema argument is not read.
		createErrorOutput(inputSchema);
	}

	/**
	 * Parses an XSD bundled on the classpath into a MutableSchema. Every failure becomes a plugin
	 * exception with code BW-TW-100022 that names the file.
	 */
	private MutableSchema readSchema(String fileName)
	throws TwitterPluginException {
		MutableSchema tschema = null;
		InputStream fileStream = null;
		try {
			// The name is resolved through the class loader, so it is looked up from the classpath
			// root and not from this class's package.
			fileStream = this.getClass().getClassLoader().getResourceAsStream(fileName);
			InputSource xsdSource = new InputSource(fileStream);
			tschema = (MutableSchema) SmParseSupport.parseSchema(xsdSource);
		} 
		catch (FileNotFoundException e) {
			LogUtil.trace("BW-TW-100022",
					"Plugin schema error -- file:" + fileName + " not found.");
			throw new TwitterPluginException(
					"BW-TW-100022",
					"Plugin schema error -- file:" + fileName + " not found.");
		}
		catch (SAXException e) {
			LogUtil.trace("BW-TW-100022",
					"Plugin schema SAXException in file:" + fileName + " .");
			throw new TwitterPluginException(
					"BW-TW-100022",
					"Plugin schema SAXException in file:" + fileName + " .");
		}
		catch (IOException e) {
			LogUtil.trace("BW-TW-100022",
					"I/O exception in reading file:"+ fileName + ".");
			throw new TwitterPluginException(
					"BW-TW-100022",
					"I/O exception in reading file:"+ fileName + ".");
		}
		finally {
			// The stream is closed whether or not parsing succeeded, and a failure while closing
			// is ignored so that it cannot replace the parse result or exception.
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
				}
			}
		}
		return tschema;
	}
	
	/**
	 * Builds the StatusUpdate from the tweet input. Only the status text is required; each
	 * optional field is applied only when its element is present. Numeric fields are parsed with
	 * Long.parseLong or Double.parseDouble, and boolean fields through XiChild.getBoolean.
	 */
	@SuppressWarnings("deprecation")
	private StatusUpdate createStatus(XiNode input) throws TwitterPluginException {
		StatusUpdate status = null;
		try {
			String queryString = XiChild.getString(input, Constants.STATUS_TEXT_EN);
			// Without text no StatusUpdate exists, so the method throws before any optional field
			// is read.
			if (queryString != null) {
				status = new StatusUpdate(queryString); 
			} else {
				LogUtil.trace("BW-TW-100021", "Please provide status text");
				throw new TwitterPluginException("BW-TW-100021", "Please provide status text");
			}
			String inReplyTostatusId = XiChild.getString(input, Constants.IN_REPLY_TO_STATUS_ID_EN);
		    if (inReplyTostatusId != null) {
		        status.setInReplyToStatusId(Long.parseLong(inReplyTostatusId));
		    }
		    String latitude = XiChild.getString(input, Constants.LAT_EN);
		    String longitude = XiChild.getString(input, ExpandedName.makeName("longitude"));
		    // A location is set only when both coordinates exist. For example, latitude "37.5" and
		    // longitude "-122.1" give GeoLocation(37.5, -122.1), while a latitude on its own is
		    // ignored.
		    if (latitude != null && longitude != null) {
		        GeoLocation location = new GeoLocation(
		        		Double.parseDouble(latitude), Double.parseDouble(longitude));
		        status.setLocation(location);
		    }
		    String placeId = XiChild.getString(input, Constants.PLACE_ID_EN);
		    if (placeId != null) {
		        status.setPlaceId(placeId);
		    }
		    String displayCoordinatesStr = XiChild.getString(input, Constants.DISPLAY_CORDINATES_EN);
		    // Presence is tested through the string first, so getBoolean runs only when the
		    // element exists. An unparsable value raises XmlAtomicValueCastException, which is
		    // mapped to BW-TW-300001.
		    if (displayCoordinatesStr != null){
		    	Boolean displayCoordinates = XiChild.getBoolean(input, Constants.DISPLAY_CORDINATES_EN);
		    	status.setDisplayCoordinates(displayCoordinates);
		    }
		    
		    String media = XiChild.getString(input, Constants.MEDIA_EN);
		    if (media != null) {
		    	// The value is used as a local file path for the attached media; the file is read
		    	// only when updateStatus sends the update.
		    	File file = new File(media);
		        status.setMedia(file);
		    }
		    String possiblySensitiveStr = XiChild.getString(input, Constants.POSSIBLY_SENSITIVE_EN);
		    if (possiblySensitiveStr != null){
		    	Boolean possiblySensitive = XiChild.getBoolean(input, Constants.POSSIBLY_SENSITIVE_EN);
		    	status.setPossiblySensitive(possiblySensitive);
		    }
		    
		} catch (XmlAtomicValueCastException e) {
			LogUtil.trace("BW-TW-300001", e.getMessage());
			throw new TwitterPluginException("BW-TW-300001", e.getMessage());
		}
	    return status;
	}
		
	/**
	 * Fills errorClasses from the singleton loader, in the same order as getErrorClasses returns
	 * it.
	 */
	protected void createErrorOutput(MutableSchema schema) {
		TwitterPluginExceptionLoader loader = TwitterPluginExceptionLoader
				.getInstance();
		this.errorClasses = new SmElement[3];
		this.errorClasses[0] = loader.getTwitterPluginException();
		this.errorClasses[1] = loader.getTwitterAPIException();
		this.errorClasses[2] = loader.getTwitterConnectionException();
	}

	// Get error code from twitter exception
	private String getErrorCode (TwitterException e) {
		String errorCode = "BW-TW-700001";
		int code = e.getErrorCode();
		// Several codes share one result. For example, 3, 11, 32 and 215 all give BW-TW-100400,
		// and 89 and 135 both give BW-TW-100401.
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
		default: break;
		}
		// The message is examined only when no numeric case matched, so a code from the switch is
		// never overridden. For example, a message starting "503" with code 34 stays BW-TW-100404.
		if(errorCode == "BW-TW-700001") {
			String errorMsg = e.getMessage();	
			// Each test compares a different three-character prefix, so at most one can match and
			// the order of the tests does not change the result. For example, a message starting
			// "429 ..." gives BW-TW-100429.
			if(errorMsg.startsWith("400")) {
				errorCode = "BW-TW-100400";
			}
			if(errorMsg.startsWith("401")) {
				errorCode = "BW-TW-100401";
			}
			if(errorMsg.startsWith("403")) {
				errorCode = "BW-TW-100403";
			}
			if(errorMsg.startsWith("404")) {
				errorCode = "BW-TW-100404";
			}
			if(errorMsg.startsWith("406")) {
				errorCode = "BW-TW-100406";
			}
			if(errorMsg.startsWith("429")) {
				errorCode = "BW-TW-100429";
			}
			if(errorMsg.startsWith("500")) {
				errorCode = "BW-TW-100500";
			}
			if(errorMsg.startsWith("502")) {
				errorCode = "BW-TW-100502";
			}
			if(errorMsg.startsWith("503")) {
				errorCode = "BW-TW-100503";
			}
			if(errorMsg.startsWith("504")) {
				errorCode = "BW-TW-100504";
			}
		}
		return errorCode;
	}

}
