/*
 * Turns a Twitter streaming connection, built with twitter4j, into process events for the engine.
 * setConfigParms reads the stream type and the closing limit and picks the matching output element
 * from StreamOutput.xsd. init then reads the OAuth credentials and the parameters for that stream
 * type and builds the TwitterStream. activate checks the closing limit and starts one of five
 * stream modes, wiring listeners, blocking queues and consumer threads that all receive this
 * activity. The calls must come in the order setConfigParms, init, activate, because each step
 * reads fields the previous one set; mbActive keeps activate and deactivate from running twice.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.EventSource;
import com.tibco.pe.plugin.EventSourceContext;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.plugin.twitter.Constants;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.OAuth;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.plugin.twitter.TwitterPluginExceptionLoader;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.parse.SmParseSupport;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.DirectMessage;
import twitter4j.FilterQuery;
import twitter4j.Status;
import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The engine drives this EventSource through its lifecycle methods; the fields below carry state
 * from one lifecycle step to the next.
 */
public class TwitterStreamListenerActivity extends EventSource {

	private static final long serialVersionUID = 2438313064475070323L;
	public final static String OUTBOUND_MSG_METHOD = "notifications";
	protected SmElement inputClass = null;
	protected SmElement outputClass = null;
	protected SmElement[] errorClasses = null;
	protected String projectName = null;
	/**
	 * Becomes true only after an activation method returns without throwing; activate and
	 * deactivate both check it before doing any work.
	 */
	protected boolean mbActive = false;
	protected TwitterStreamListener twitterStreamListener = null;
	protected TwitterUserStreamListener twitterUserStreamListener = null;
	protected TwitterSiteStreamListener twitterSiteStreamListener = null;
	TwitterStream twitter;
	/**
	 * The queues are created anew on each activation. The status queue holds 1000 entries for
	 * filter and sample streams and 10000 for user streams; the direct-message and user queues
	 * have no bound.
	 */
	BlockingQueue<Status> sharedQueue = null;
	BlockingQueue<DirectMessage> directMessageSharedQueue = null;
	BlockingQueue<User> userSharedQueue = null;
	/**
	 * Compared case-insensitively with "PublicStream" and "UserStream"; any other value is handled
	 * as a site stream.
	 */
	String streamTypeSelected;
	String streamSubTypeSelected;
    String oauthResource;
    boolean oAuthParametersExist;
    /**
     * Parsed in activate, defaulting to 1 when the setting is blank, and then passed to every
     * listener and consumer that is created.
     */
    int streamClosingLimit;
	String streamClosingLimitStr;
	String location;
	String track;
	String follow;
	String count;
	boolean stallWarnings;
	boolean repliesBoolean;
	String replies;	
	/**
	 * Holds "followings" when the WITH setting is true and "user" otherwise; the site() call
	 * itself is given withBoolean.
	 */
	String with;
	boolean withBoolean;

	public boolean isMbActive() {
		return mbActive;
	}

	/**
	 * Reads the configuration values and builds the output and error schema.
	 * 
	 * @param configParms
	 * @param repoAgent
	 * @param procDef
	 */
	public void setConfigParms(XiNode configParms, RepoAgent repoAgent,
			ProcessDefinitionContext procDef) throws ActivityException {
		// The superclass stores configParms and repoAgent, which the code below and init then read
		// through the fields.
		super.setConfigParms(configParms, repoAgent);

		// The stream type must be present, since equalsIgnoreCase is called on it directly below
		// and in init and activate.
		this.streamTypeSelected = XiChild.getString(this.configParms,
				Constants.STREAM_TYPE_EN);
		streamClosingLimitStr = XiChild.getString(this.configParms,
				Constants.CONNECTION_CLOSING_LIMIT_EN);

		// One schema file holds an output element for each stream type, and targetPath names the
		// one to use. For example, "userstream" selects "UserStream", while "Other" falls through
		// to "SiteStream".
		String xsdFileName = "StreamOutput.xsd", targetPath;

		if (streamTypeSelected.equalsIgnoreCase("PublicStream")) {
			targetPath = "PublicStream";
		} else if (streamTypeSelected.equalsIgnoreCase("UserStream")) {
			targetPath = "UserStream";
		} else {
			targetPath = "SiteStream";
		}

		MutableSchema OutputSchema = readSchema(xsdFileName);
		// look up the output element named after the selected stream type
		outputClass = (SmElement) OutputSchema.getComponent(1, targetPath);
		// The error elements come from the exception loader, not from the schema that is passed
		// in.
		createErrorOutput(OutputSchema);
	}

	/**
	 * Loads an XSD from the classpath and parses it into a MutableSchema. Each failure is logged
	 * and rethrown under code BW-TW-100022, and the stream is closed in finally, where a failure
	 * to close is ignored.
	 */
	private MutableSchema readSchema(String fileName)
			throws TwitterPluginException {
		MutableSchema tschema = null;
		InputStream fileStream = null;
		try {
			// A ClassLoader resolves the name from the classpath root, so the file must sit at the
			// top level of the plugin jar.
			fileStream = this.getClass().getClassLoader()
					.getResourceAsStream(fileName);
			InputSource xsdSource = new InputSource(fileStream);
			tschema = (MutableSchema) SmParseSupport.parseSchema(xsdSource);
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
			// The stream is null when the lookup did not get far enough to open the resource.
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
	 * Initializes the activity.
	 * 
	 * @param context
	 *            an interface to the context in which this activity is
	 *            operating
	 */
	@Override
	public void init(EventSourceContext context) throws ActivityException {
		// The superclass stores the context that onEvent later uses to post events.
		super.init(context);
		
		OAuth oauth = new OAuth();
		// The flag is set before the stream is built, so the ConfigurationBuilder branch below,
		// with the extracted credentials, is the one taken.
		oAuthParametersExist = true;

		// Fills the OAuth object from the configuration and the repository; its getters are read
		// when the stream is built.
		oauth.extractOAuthParameters(configParms, repoAgent);

		LogUtil.trace("BW-TW-000000");
		LogUtil.trace("BW-TW-400008",
				"Twitter Streaming Activity");

		// Only the public stream reads a sub-type. FilterStream reads location, track and follow,
		// FirehoseStream reads count, and SampleStream needs no parameters.
		if (streamTypeSelected.equalsIgnoreCase("PublicStream")) {
			streamSubTypeSelected = XiChild.getString(configParms,
					Constants.STREAM_SUB_TYPE_EN);

			if (streamSubTypeSelected.equalsIgnoreCase("FilterStream")) {

				location = XiChild.getString(configParms,
						Constants.LOCATION_EN);
				track = XiChild.getString(configParms, Constants.TRACK_EN);
				follow = XiChild.getString(configParms, Constants.FOLLOW_EN);
			}

			if (streamSubTypeSelected.equalsIgnoreCase("FirehoseStream")) {

				count = XiChild.getString(configParms, Constants.COUNT_EN);
			}

		}

		// The replies flag applies to both user and site streams. A blank value, or one that fails
		// to parse as a boolean, leaves repliesAll disabled on the builder.
		if (streamTypeSelected.equalsIgnoreCase("UserStream")
				|| streamTypeSelected.equalsIgnoreCase("SiteStream")) {
			String replies = XiChild.getString(configParms,
					Constants.REPLIES_EN);
			if (replies != null && !replies.isEmpty()) {
				try {
					repliesBoolean = XiChild.getBoolean(configParms,
							Constants.REPLIES_EN);
				} catch (XmlAtomicValueCastException e2) {
					e2.printStackTrace();
					repliesBoolean = false;
				}
			}
			else{
				repliesBoolean = false;
			}

			if (streamTypeSelected.equalsIgnoreCase("UserStream")) {
				track = XiChild.getString(configParms, Constants.TRACK_EN);
			}
			// WITH maps as follows: true gives withBoolean true and "followings", while false,
			// blank or an unparseable value gives false and "user".
			if (streamTypeSelected.equalsIgnoreCase("SiteStream")) {
				String checkWith = XiChild.getString(configParms,
						Constants.WITH_EN);

				if (checkWith != null && !checkWith.isEmpty()) {
					try {
						withBoolean = XiChild.getBoolean(configParms,
								Constants.WITH_EN);
						if (withBoolean)
							with = "followings";
						else
							with = "user";
					} catch (XmlAtomicValueCastException e) {

						withBoolean = false;
						with = "user";
					}
				} else {
					withBoolean = false;
					with = "user";
				}
				// For a site stream, follow is mandatory; activateSiteStream rejects it when it is
				// null.
				follow = XiChild.getString(configParms, Constants.FOLLOW_EN);
			}
		}

		LogUtil.trace("BW-TW-400006");
		try {
			if (oAuthParametersExist) {
				ConfigurationBuilder cb = new ConfigurationBuilder();

				// The repliesBoolean value chosen above goes into the stream configuration here,
				// so it cannot change after init.
				cb.setDebugEnabled(true)
						.setOAuthConsumerKey(oauth.getConsumerKey())
						.setOAuthConsumerSecret(oauth.getConsumerSecret())
						.setOAuthAccessToken(oauth.getAccessToken())
						.setOAuthAccessTokenSecret(oauth.getAccessTokenSecret())
						.setUserStreamRepliesAllEnabled(repliesBoolean);
				
				twitter = new TwitterStreamFactory(cb.build()).getInstance();
			} else
				twitter = new TwitterStreamFactory().getInstance();
		} catch (Exception e) {
			LogUtil.trace("BW-TW-400001", e.getMessage());
			throw new TwitterPluginException("BW-TW-400001", e.getMessage());
		}
	}

	/**
	 * Activates the configured stream.
	 * 
	 * @throws ActivityException
	 *             if the activation fails
	 */
	public void activate() throws ActivityException {
		// Once a stream is running, repeated calls do nothing.
		if (!mbActive) {
			System.out.println("In Activate");
			// Validation for StreamClosing Limit
			if (streamClosingLimitStr != null && !streamClosingLimitStr.isEmpty()) {
				try {
					streamClosingLimit = Integer.parseInt(streamClosingLimitStr);
					if (streamClosingLimit < 0) {
						LogUtil.trace("BW-TW-100022",
								" StreamClosingLimit parameter value can't be negative");
						throw new TwitterPluginException("BW-TW-100022",
								" StreamClosingLimit parameter value can't be negative");
					}
				} catch (NumberFormatException e) {
					LogUtil.trace("BW-TW-100022",
							" StreamClosingLimit parameter is not a valid number type");
					throw new TwitterPluginException("BW-TW-100022",
							" StreamClosingLimit parameter is not a valid number type");
				}
			}
			else
				streamClosingLimit = 1;
			//StreamClosing Limit validation ends

			// Start of Public Stream Functionality

			if (this.streamTypeSelected.equalsIgnoreCase("PublicStream")) {

				// FilterStream and SampleStream are matched by name; any other public sub-type
				// starts the firehose.
				if (this.streamSubTypeSelected
						.equalsIgnoreCase("FilterStream")) {
					activateFilterPublicStream();

				} else if (this.streamSubTypeSelected
						.equalsIgnoreCase("SampleStream")) {
					activateSamplePublicStream();

				} else
					activateFirehosePublicStream();

			} else if (this.streamTypeSelected.equalsIgnoreCase("UserStream")) {

				activateUserStream();
			} else {

				activateSiteStream();
			}
			// This is reached only when activation did not throw, so a failed activation leaves
			// the flag false and activate can be called again.
			mbActive = true;
		}

	}

	/**
	 * Builds a FilterQuery from track, follow, location and count. The listener and both consumer
	 * threads are in place before filter() opens the stream, so the first statuses already have
	 * somewhere to go.
	 */
	private void activateFilterPublicStream() throws TwitterPluginException {
		FilterQuery q = new FilterQuery();
		sharedQueue = new LinkedBlockingQueue<Status>(1000);
		TwitterEventContext twitterEventContext = new TwitterEventContext(
				this.outputClass);
		ExpandedName ename = Constants.PUBLIC_STREAM_EN;
		StreamConsumer streamConsumer = new StreamConsumer(this,
				twitterEventContext, streamClosingLimit, sharedQueue, ename);

		twitterStreamListener = new TwitterStreamListener(this,
				twitterEventContext, streamClosingLimit, sharedQueue,
				streamConsumer);

		// Validation of track field

		if (track != null && !track.isEmpty()) {
			// isValidTrackFields measures each phrase before trimming, in characters as
			// String.length counts them, so " java" counts as 5. The phrases are trimmed only
			// after they pass.
			String[] trackFields = track.split(",");

			if (!isValidTrackFields(trackFields)) {
				LogUtil.trace("BW-TW-100022",
						" Each phrase in track field must be between 1 and 60 bytes, inclusive.");
				throw new TwitterPluginException("BW-TW-100022",
						" Each phrase in track field must be between 1 and 60 bytes, inclusive.");
			}

			for (int i = 0; i < trackFields.length; i++) {
				trackFields[i] = trackFields[i].trim();
			}
			q.track(trackFields);
		}
		if (follow != null && !follow.isEmpty()) {
			// For example, "12, 34" gives [12, 34]. A blank entry such as "12,,34" fails parseLong
			// and aborts activation.
			String[] followStrings = follow.split(",");
			long[] followLong = new long[followStrings.length];

			for (int i = 0; i < followStrings.length; i++) {
				try {
					followLong[i] = Long.parseLong(followStrings[i].trim());
				} catch (NumberFormatException e) {
					LogUtil.trace("BW-TW-100022", followStrings[i]
							+ " follow parameter is not a valid number type.");
					throw new TwitterPluginException("BW-TW-100022",
							followStrings[i]
									+ " follow parameter is not a valid number type.");
				}
			}
			q.follow(followLong);
		}
		if (location != null && !location.isEmpty()) {
			String[] locationStrings = location.split(",");

			// Values are taken in pairs. "-122.75,36.8,-121.75,37.8" gives the rows [-122.75,
			// 36.8] and [-121.75, 37.8]. With an odd count, integer division drops the last value,
			// so 5 values give 2 rows.
			double[][] locationsArray = new double[locationStrings.length / 2][2];

			for (int i = 0; i < locationStrings.length / 2; i++) {
				for (int j = 0; j < 2; j++) {
					try {
						locationsArray[i][j] = Double
								.parseDouble(locationStrings[(i * 2) + j]
										.trim());
					} catch (NumberFormatException e) {
						LogUtil.trace("BW-TW-100022", locationStrings[(i * 2)
								+ j]
								+ " location parameter is not a valid number type.");
						throw new TwitterPluginException("BW-TW-100022",
								locationStrings[(i * 2) + j]
										+ " location parameter is not a valid number type.");
					}
				}

			}

			q.locations(locationsArray);

		}
		if (count != null && !count.isEmpty()) {
			try {
				q.count(Integer.parseInt(count.trim()));
			} catch (NumberFormatException e) {
				LogUtil.trace("BW-TW-100022",
						" count parameter is not a valid number type.");
				throw new TwitterPluginException("BW-TW-100022",
						" count parameter is not a valid number type.");
			}
		}

		twitter.addListener(twitterStreamListener);
		// Both threads run the same StreamConsumer instance and so drain the same queue.
		Thread consThread = new Thread(streamConsumer);
		Thread consThread2 = new Thread(streamConsumer);
		consThread.start();
		consThread2.start();
		twitter.filter(q);

	}

	/**
	 * Uses the same queue and consumer wiring as the filter stream, under SAMPLE_STREAM_EN and
	 * with no query.
	 */
	private void activateSamplePublicStream() {
		sharedQueue = new LinkedBlockingQueue<Status>(1000);
		TwitterEventContext twitterEventContext = new TwitterEventContext(
				this.outputClass);
		ExpandedName ename = Constants.SAMPLE_STREAM_EN;
		StreamConsumer streamConsumer = new StreamConsumer(this,
				twitterEventContext, streamClosingLimit, sharedQueue, ename);
		twitterStreamListener = new TwitterStreamListener(this,
				twitterEventContext, streamClosingLimit, sharedQueue,
				streamConsumer);

		twitter.addListener(twitterStreamListener);
		Thread consThread = new Thread(streamConsumer);
		Thread consThread2 = new Thread(streamConsumer);
		consThread.start();
		consThread2.start();
		twitter.sample();
	}

	/**
	 * The firehose listener is built without a queue or consumer. When count is blank, 0 is passed
	 * to firehose.
	 */
	private void activateFirehosePublicStream() throws TwitterPluginException {
		TwitterEventContext twitterEventContext = new TwitterEventContext(
				this.outputClass);

		twitterStreamListener = new TwitterStreamListener(this,
				twitterEventContext, streamClosingLimit);
		int countInteger = 0;

		if (count != null && !count.isEmpty()) {
			try {
				countInteger = Integer.parseInt(count.trim());
			} catch (NumberFormatException e) {
				LogUtil.trace("BW-TW-100022",
						" count parameter is not a valid number type.");
				throw new TwitterPluginException("BW-TW-100022",
						" count parameter is not a valid number type.");
			}
		}

		LogUtil.trace("BW-TW-400007");
		twitter.addListener(twitterStreamListener);
		twitter.firehose(countInteger);
	}

	// Public Stream functionality ends

	private void activateUserStream() throws TwitterPluginException {
		sharedQueue = new LinkedBlockingQueue<Status>(10000);
		directMessageSharedQueue = new LinkedBlockingQueue<DirectMessage>();
		userSharedQueue = new LinkedBlockingQueue<User>();

		TwitterEventContext twitterEventContext = new TwitterEventContext(
				this.outputClass);
		ExpandedName ename = Constants.USER_STREAM_EN;
		StreamConsumer statusStreamConsumer = new StreamConsumer(this,
				twitterEventContext, streamClosingLimit, sharedQueue, ename);
		DirectMessageConsumer directMessageStreamConsumer = new DirectMessageConsumer(
				this, twitterEventContext, streamClosingLimit,
				directMessageSharedQueue);
		UserConsumer userStreamConsumer = new UserConsumer(this,
				twitterEventContext, streamClosingLimit, userSharedQueue);
		// The user-stream listener gets all three queues plus the user consumer, and the consumers
		// created above drain those queues.
		twitterUserStreamListener = new TwitterUserStreamListener(this,
				twitterEventContext, streamClosingLimit, userStreamConsumer,
				sharedQueue, directMessageSharedQueue, userSharedQueue);

		LogUtil.trace("BW-TW-400007");

		// Validation of track field
		String[] trackFields = null;
		// Track is optional here; when it is absent, user() is called without it.
		if (track != null && !track.isEmpty()) {

			trackFields = track.split(",");

			if (!isValidTrackFields(trackFields)) {
				LogUtil.trace("BW-TW-100022",
						" Each phrase in track field must be between 1 and 60 bytes, inclusive.");
				throw new TwitterPluginException("BW-TW-100022",
						" Each phrase in track field must be between 1 and 60 bytes, inclusive.");
			}

			for (int i = 0; i < trackFields.length; i++) {
				trackFields[i] = trackFields[i].trim();
			}
		}

		// All three consumers are started before user() opens the connection.
		twitter.addListener(twitterUserStreamListener);
		Thread statusConsumerThread = new Thread(statusStreamConsumer);
		Thread directMessageConsumerThread = new Thread(
				directMessageStreamConsumer);
		Thread userConsumerThread = new Thread(userStreamConsumer);
		statusConsumerThread.start();
		directMessageConsumerThread.start();
		userConsumerThread.start();

		if (trackFields != null)
			twitter.user(trackFields);
		else
			twitter.user();

	}

	/**
	 * Returns false at the first phrase outside 1 to 60 characters; an empty array passes. "a,,b"
	 * fails on its empty middle phrase, but "a,b," passes, because String.split drops trailing
	 * empty strings.
	 */
	private boolean isValidTrackFields(String[] trackFields) {
		for (int i = 0; i < trackFields.length; i++) {
			if (trackFields[i].length() > 60 || trackFields[i].length() < 1)
				return false;
		}
		return true;
	}

	/**
	 * A site stream requires follow. An empty string splits to [""], which fails parseLong and
	 * raises BW-TW-100022.
	 */
	private void activateSiteStream() throws TwitterPluginException {
		TwitterEventContext twitterEventContext = new TwitterEventContext(
				this.outputClass);
		twitterSiteStreamListener = new TwitterSiteStreamListener(this,
				twitterEventContext, streamClosingLimit);

		{
			if (follow != null) {
				String[] followStrings = follow.split(",");
				long[] following = new long[followStrings.length];

				for (int i = 0; i < followStrings.length; i++) {
					try {
						following[i] = Long.parseLong(followStrings[i].trim());
					} catch (NumberFormatException e) {
						LogUtil.trace("BW-TW-100022", followStrings[i]
								+ " is not a valid number type.");
						throw new TwitterPluginException("BW-TW-100022",
								followStrings[i]
										+ " is not a valid number type.");
					}
				}

				LogUtil.trace("BW-TW-400007");

				twitter.addListener(twitterSiteStreamListener);
				twitter.site(withBoolean, following);
			} else {
				LogUtil.trace("BW-TW-100021",
						" Please provide value for Follow parameter.");
				throw new TwitterPluginException("BW-TW-100021",
						" Please provide value for Follow parameter.");
			}
		}
	}

	// Site Stream Functionality ends

	/**
	 * Deactivates the stream if it is active.
	 */
	public void deactivate() {

		// Only a running stream is cleaned up and shut down, and the flag is cleared first so a
		// repeated call does nothing.
		if (mbActive) {
			mbActive = false;

			twitter.cleanUp();
			twitter.shutdown();

		}

	}

	/**
	 * Destroy the activity.
	 */
	public void destroy() {
		// Shuts the stream down without checking mbActive, so it also runs after deactivate; it
		// needs the instance that init created.
		twitter.shutdown();
	}

	/**
	 * Returns the resource definition for the output of the activity.
	 * 
	 * @return an <code>SmElement</code> object, or <code>null</code> if the
	 *         activity produces no output
	 */
	public SmElement getOutputClass() {

		return outputClass;
	}

	/**
	 * The output element also serves as the output term.
	 */
	public SmParticleTerm getOutputTerm() {
		return outputClass;
	}

	public SmParticleTerm[] getErrorTerms() {
		return errorClasses;
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	/**
	 * Posts one event to the engine. It throws IllegalStateException when init has not yet
	 * supplied a context.
	 */
	void onEvent(XiNode data, TwitterEventContext eventContext) {
		if (context != null)
			context.newEvent(data, eventContext);
		else
			throw new IllegalStateException("The context for "
					+ this.toString() + " is null");
	}

	public boolean isActive() {
		return mbActive;
	}

	/**
	 * Returning false tells the engine to skip schema validation of the event output.
	 */
	public boolean wantsOutputValidated() {
		return false;
	}

	protected void createErrorOutput(MutableSchema schema) {

		TwitterPluginExceptionLoader loader = TwitterPluginExceptionLoader
				.getInstance();
		// The three error elements are kept in a fixed order: plugin, API, then connection
		// exception.
		errorClasses = new SmElement[3];
		errorClasses[0] = loader.getTwitterPluginException();
		errorClasses[1] = loader.getTwitterAPIException();
		errorClasses[2] = loader.getTwitterConnectionException();

	}

}
