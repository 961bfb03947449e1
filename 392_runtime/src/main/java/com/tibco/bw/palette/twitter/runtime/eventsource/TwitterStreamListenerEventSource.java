/*
 * Turns live Twitter streams into process events. The runtime injects the listener configuration
 * and OAuth credentials. init validates track terms and the closing limit. start builds a
 * streaming client and a REST client from the same credentials, then opens either a filtered
 * public stream or a user stream. A listener receives stream items into bounded or unbounded
 * blocking queues, and consumer threads drain those queues. Configuration errors found after start
 * go through onException, which stops the stream and raises a fault event; all lifecycle methods
 * except init and onException are synchronized on this instance.
 */
package com.tibco.bw.palette.twitter.runtime.eventsource;

import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;
import com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterEventSourceFault;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterLifeCycleFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.twitter.runtime.OAuthResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import twitter4j.DirectMessage;
import twitter4j.FilterQuery;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Event source that uses twitter4j to feed Twitter statuses, direct messages and users to process
 * instances.
 */
public class TwitterStreamListenerEventSource <N> extends EventSource<N> {
	@Property
	public TwitterStreamListener eventSourceConfig;

	@Property(name="oAuth")
	public OAuthResource sharedResource;
	
	/**
	 * Set by start and cleared by stop, so a second start call is ignored while the stream is
	 * open.
	 */
	private boolean started;
	private TwitterStream twitterStream;
	private Twitter twitter;

	/**
	 * Passed to the streaming configuration as the replies-all setting; init reads it from the
	 * configuration for user streams.
	 */
	private boolean repliesBoolean;
	/**
	 * Parsed in init; zero or more, defaulting to 1 when unset, and handed to the stream
	 * listeners.
	 */
	private int streamClosingLimit;

	/**
	 * Created anew on each activation: capacity 1000 for filter streams and 10000 for user
	 * streams.
	 */
	private BlockingQueue<Status> sharedQueue = null; 
	private BlockingQueue<DirectMessage> sharedDirectMessageQueue = null; 
	private BlockingQueue<User> sharedUserQueue = null; 

	private String track;
	/**
	 * Comma-split and trimmed track phrases from init, used as filter keywords or user-stream
	 * track terms.
	 */
	private String[] trackFields;


	public synchronized void destroy() {
		// Assumes start has created the stream.
		twitterStream.shutdown();
	}

	public synchronized boolean isStarted() {
		return started;
	}


	public synchronized void start() {
		// Read before the started check, but used only on the first start.
		String streamType = eventSourceConfig.getStreamType();
		String streamSubType = eventSourceConfig.getStreamSubType();

		if(!started) {

			ConfigurationBuilder cb = new ConfigurationBuilder();

			// The credentials are copied into new Strings for the builder; the same four values
			// feed both configurations below.
			String consumerKey = new String(sharedResource.getConsumerKey());
			String consumerSecret = new String(sharedResource.getConsumerSecret());
			String accessToken = new String(sharedResource.getAccessToken());
			String accessTokenSecret = new String(sharedResource.getAccessTokenSecret());

			cb.setDebugEnabled(true)
			.setOAuthConsumerKey(consumerKey)
			.setOAuthConsumerSecret(consumerSecret)
			.setOAuthAccessToken(accessToken)
			.setOAuthAccessTokenSecret(accessTokenSecret)
			.setUserStreamRepliesAllEnabled(repliesBoolean)
			;
			// Streaming client that carries the replies setting; the REST client built next omits
			// it.
			twitterStream = new TwitterStreamFactory(cb.build()).getInstance();

			ConfigurationBuilder cbTwitter = new ConfigurationBuilder();
			cbTwitter.setDebugEnabled(true)
			.setOAuthConsumerKey(consumerKey)
			.setOAuthConsumerSecret(consumerSecret)
			.setOAuthAccessToken(accessToken)
			.setOAuthAccessTokenSecret(accessTokenSecret);
			TwitterFactory factory = new TwitterFactory(cbTwitter.build());
			this.twitter = factory.getInstance();
			// Passes the REST client to DirectMessageConsumer through a static setter, so every
			// such consumer shares the client from the latest start.
			DirectMessageConsumer.setTwitterObject(twitter);
			// Set before activation, so the consumers built next receive true.
			started = true;

			if ("PublicStream".equals(streamType)) {
				// A public stream with any other subtype leaves the stream open but never calls
				// filter.
				if ("FilterStream".equals(streamSubType)) {
					activateFilterPublicStream();
				}
			} else {

				// Any stream type other than PublicStream opens a user stream.
				activateUserStream();
			}
		}
	}

	private void activateFilterPublicStream() {
		FilterQuery q = new FilterQuery();
		// Bounded queue: a full queue blocks the listener until the consumers catch up.
		sharedQueue = new LinkedBlockingQueue<Status>(1000); 
		StreamConsumer<N> consumer = new StreamConsumer<N>(this, sharedQueue, started,"PublicStream",eventSourceContext,activityLogger);
		TwitterStatusStreamListener<N> listener = new TwitterStatusStreamListener<N>(this, eventSourceContext, streamClosingLimit, sharedQueue,consumer,activityLogger);


		// init throws on an empty track, so this normally applies the trimmed phrases.
		if (track != null && !track.isEmpty()) {
			q.track(trackFields);   
		}



		String follow = eventSourceConfig.getFollow();
		if (follow != null && !follow.isEmpty()) {
			// For example, "12, 34" splits to ["12"," 34"] and parses after trim to [12, 34].
			String[] followStrings = follow.split(",");
			long[] followLong = new long[followStrings.length];
			int i;
			for(i = 0; i < followStrings.length; i++) {
				try {
					followLong[i] = Long.parseLong(followStrings[i].trim());
				} catch (NumberFormatException e) {
					activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,"follow");
					LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,"follow");
					onException(new TwitterEventSourceFault(eventSourceContext, lmsg,e));
					// Returns before a listener is added or filter is called, so no stream is
					// opened.
					return;
				}
			}
			q.follow(followLong);
		}


		String location = eventSourceConfig.getLocations();
		if (location != null && !location.isEmpty()) {
			String[] locationStrings = location.split(",");
			// Values are read as longitude and latitude pairs, one row per point.
			double[][] locationsArray = new double[locationStrings.length/2][2];
			int i, j;
			for(i = 0; i < locationStrings.length/2; i++) {
				for (j=0; j<2; j++){
					try {
						// For example, "-122.75,36.8,-121.75,37.8" gives rows [-122.75,36.8] and
						// [-121.75,37.8], reading index i*2+j.
						locationsArray[i][j] = Double.parseDouble(locationStrings[i*2 + j].trim());
						//Check for valid range
						switch(j) {
						// Column 0 holds longitude.
						case 0:
							if (locationsArray[i][j] < -180 || locationsArray[i][j] > 180) {
								activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,"longitude"," The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive.");
								LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
										"longitude"," The valid ranges for longitude is -180.0 to +180.0 (East is positive) inclusive.");
								onException(new TwitterEventSourceFault(eventSourceContext, lmsg));
								return;
							} 
							break;
						// Column 1 holds latitude.
						case 1: 
							if (locationsArray[i][j] < -90 || locationsArray[i][j] > 90) {
								activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,"latitude"," The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive.");
								LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,
										"latitude"," The valid ranges for latitude is -90.0 to +90.0 (North is positive) inclusive.");
								onException(new TwitterEventSourceFault(eventSourceContext,lmsg));
								return;
							}

						}
					}catch(NumberFormatException e) {
						activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,"location");
						LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR,"location");
						onException(new TwitterEventSourceFault(eventSourceContext,lmsg,e));
						return;
					}
				}
			}

			q.locations(locationsArray);
		}


		// The listener is registered and both threads start before filter opens the connection, so
		// arriving statuses already have consumers.
		twitterStream.addListener(listener);
		Thread consThread = new Thread(consumer);
		// Both threads run the same consumer instance against the one shared queue.
		Thread consThread2 = new Thread(consumer);

		consThread.start();
		consThread2.start();

		twitterStream.filter(q);
	}



	private void activateUserStream() {
		// Only the status queue is bounded; the direct message and user queues have no capacity
		// limit.
		sharedQueue = new LinkedBlockingQueue<Status>(10000); 
		sharedDirectMessageQueue = new LinkedBlockingQueue<DirectMessage>(); 
		sharedUserQueue = new LinkedBlockingQueue<User>(); 
		// Set after the streaming client was configured in start.
		repliesBoolean = eventSourceConfig.isReplies();

		StreamConsumer<N> statusStreamConsumer = new StreamConsumer<N>(this, sharedQueue, started,"UserStream",eventSourceContext,activityLogger);
		DirectMessageConsumer<N> directMessageStreamConsumer = new DirectMessageConsumer<N>(this, sharedDirectMessageQueue, started,"UserStream",eventSourceContext,activityLogger);
		UserConsumer<N> userStreamConsumer = new UserConsumer<N>(this, sharedUserQueue, started,"UserStream",eventSourceContext,activityLogger);


		// Each item type goes to its own queue, and each queue gets its own consumer thread.
		TwitterUserStreamListener<N> listener = new TwitterUserStreamListener<N>(this, streamClosingLimit, sharedQueue,sharedDirectMessageQueue,sharedUserQueue,userStreamConsumer, eventSourceContext,activityLogger);

		twitterStream.addListener(listener);
		Thread statusConsumerThread = new Thread (statusStreamConsumer);
		Thread directMessageConsumerThread = new Thread (directMessageStreamConsumer);
		Thread userConsumerThread = new Thread (userStreamConsumer);

		statusConsumerThread.start();
		directMessageConsumerThread.start();
		userConsumerThread.start();

		if (track != null && !track.isEmpty()) {
			// Track phrases limit the user stream to matching items as well.
			twitterStream.user(trackFields);
		}

		else {
			twitterStream.user();
		}
	}

	public synchronized void stop() {
		// Guarded, so repeated or error-path calls do nothing once stopped.
		if(started) {
			started = false;
			// Listeners are removed before the stream is shut down.
			twitterStream.cleanUp();
			twitterStream.shutdown();
		}
	}

	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {

		// Read here and parsed only after the track check passes.
		String streamClosingLimitStr =  eventSourceConfig.getStreamClosingLimit();
		track = eventSourceConfig.getTrack();
		if (track != null && !track.isEmpty()) {
			trackFields = track.split(",");
			for (int i=0; i < trackFields.length; i++ ) {
				// Length is checked before trimming, so surrounding spaces count toward the
				// 60-character limit and a lone space passes.
				if (trackFields[i].length() > 60 || trackFields[i].length() < 1){
					throw new TwitterLifeCycleFault("BW-TW-100002",TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format("track","Each phrase in track field must be between 1 and 60 bytes, inclusive."));
				}

			}

			// Trimming after validation turns "java, bw" into ["java","bw"].
			for(int i = 0; i < trackFields.length; i++) {
				trackFields[i] = trackFields[i].trim();
			}

			if(streamClosingLimitStr != null && !streamClosingLimitStr.isEmpty()) {
				try {
					this.streamClosingLimit = Integer.parseInt(streamClosingLimitStr);
					// Zero is accepted; only negative values are rejected.
					if (this.streamClosingLimit < 0) 
						throw new TwitterLifeCycleFault("BW-TW-100002",TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format("StreamClosingLimit","StreamClosingLimit parameter value can't be negative."));
				} catch(NumberFormatException e) 
				{ 
					throw new TwitterLifeCycleFault("BW-TW-100002",TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format("StreamClosingLimit","StreamClosingLimit parameter is not a valid number type"));
				}
			}

			else {
				// Default closing limit when the field is unset.
				this.streamClosingLimit = 1;
			}

			if ("UserStream".equals(eventSourceConfig.getStreamType())) {
				repliesBoolean = eventSourceConfig.isReplies();
			}
		}
		else {
			// A non-empty track is required for every stream type, including user streams.
			throw new TwitterLifeCycleFault("BW-TW-100002",TwitterPaletteMessageBundle.TW_ACTIVITY_INVALID_INPUT_ERROR.format("track","It's empty"));
		}

	}

	public void onException(EventSourceFault e) {
		// Stops the stream before emitting the fault, so the failure is reported once and no
		// further items are queued.
		stop();
		eventSourceContext.newEvent(e);
	}


}
