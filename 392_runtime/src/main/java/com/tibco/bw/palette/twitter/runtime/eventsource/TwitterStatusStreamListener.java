package com.tibco.bw.palette.twitter.runtime.eventsource;

import com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterEventSourceFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.concurrent.BlockingQueue;

import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.StatusListener;
import twitter4j.TwitterException;

/**
 * The Class TwitterStatusStreamListener. This is used to track limit notice for
 * tweet, It is called via interface method onTrackLimitationNotice. Based on
 * track limit,it will stop the consuming queue data.This will be set at Status
 * Listener and will be called accordingly
 * 
 * @param <N>
 *            the generic type
 */
public class TwitterStatusStreamListener<N> implements StatusListener {

	/** The TwitterStreamListenerEventSource. */
	private TwitterStreamListenerEventSource<N> twitterStreamListenerEventSource;

	/** The stream closing limit. */
	private int streamClosingLimit;

	/** The shared queue. */
	private BlockingQueue<Status> sharedQueue;

	/** The status pojo consumer. */
	private StreamConsumer<N> statusPojoConsumer;

	/** The is track limit reached. */
	private boolean isTrackLimitReached;

	/** The event source context. */
	private EventSourceContext<N> eventSourceContext;

	/** The activity logger. */
	private ActivityLogger activityLogger;

	/**
	 * Instantiates a new twitter status stream listener.
	 * 
	 * @param activity
	 *            the stream listener event source
	 * @param eventSourceContext
	 *            the event source context
	 * @param streamClosingLimit
	 *            the stream closing limit
	 * @param sharedQueue
	 *            the shared queue
	 * @param statusPojoConsumer
	 *            the status pojo consumer
	 * @param activityLogger
	 *            the activity logger
	 */
	public TwitterStatusStreamListener(
			TwitterStreamListenerEventSource<N> activity,
			EventSourceContext<N> eventSourceContext, int streamClosingLimit,
			BlockingQueue<Status> sharedQueue,
			StreamConsumer<N> statusPojoConsumer,
			ActivityLogger activityLogger) {
		this.twitterStreamListenerEventSource = activity;
		this.streamClosingLimit = streamClosingLimit;
		this.eventSourceContext = eventSourceContext;
		this.sharedQueue = sharedQueue;
		this.statusPojoConsumer = statusPojoConsumer;
		this.isTrackLimitReached = false;
		this.activityLogger = activityLogger;
	}

	/*
	 * Setting exception on connection and queue accordingly then waits until
	 * the consumer thread has drained the queue
	 * 
	 * @see
	 * twitter4j.StreamListener#onException(java.lang.Exception)
	 */
	public void onException(Exception ex) {
		// Errors that arrive after the event source has stopped are ignored.
		if (twitterStreamListenerEventSource.isStarted()) {
			EventSourceFault twException = null;
			// Only the exact TwitterException class takes this branch. Subclasses are handled as
			// generic errors below.
			if (ex.getClass() == TwitterException.class) {
				TwitterException e = (TwitterException) ex;
				// Network problems are only logged. The event source is not stopped and the
				// consumer keeps running.
				if (e.isCausedByNetworkIssue()) {
					activityLogger
							.error(TwitterPaletteMessageBundle.TW_ACTIVITY_CONNECTION_ERROR,
									new Object[] { ex.getMessage() });
				} else {
					twitterStreamListenerEventSource.stop();
					activityLogger
							.error(TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR,
									new Object[] { ex.getMessage() });
					LocalizedMessage lmsg = new LocalizedMessage(
							TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR,
							new Object[] { ex.getMessage() });
					twException = new TwitterEventSourceFault(
							eventSourceContext, lmsg, e);
				}
			} else {
				// Any other exception stops the event source and hands a fault, worded as an API
				// error, to the consumer.
				twitterStreamListenerEventSource.stop();
				activityLogger.error(
						TwitterPaletteMessageBundle.TW_ACTIVITY_ERROR,
						new Object[] { ex.getMessage() });
				LocalizedMessage lmsg = new LocalizedMessage(
						TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR,
						new Object[] { ex.getMessage() });
				twException = new TwitterEventSourceFault(eventSourceContext,
						lmsg, ex);
			}
			// Reached on every branch, network issues included. This callback blocks, checking
			// once a second, until the queue is empty or the thread is interrupted.
			while (!sharedQueue.isEmpty()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			if (twException != null) {
				statusPojoConsumer.onException(twException);
			}
		}
	}

	/*
	 * On each Tweet status, put it to the queue, to be consumed by the
	 * consumer thread
	 * 
	 * @see twitter4j.StatusListener#onStatus(twitter4j.Status)
	 */
	public void onStatus(Status status) {
		try {
			// put blocks while a bounded queue is full, which holds back the stream thread until
			// the consumer catches up. An interrupted put drops the status.
			sharedQueue.put(status);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	/*
	 * Don't have implementation for this interface
	 * 
	 * @see
	 * twitter4j.StatusListener#onDeletionNotice(twitter4j.StatusDeletionNotice
	 * )
	 */
	public void onDeletionNotice(StatusDeletionNotice arg0) {
	}

	/*
	 * Handles the track limit being reached: once the number of limited
	 * statuses reaches the configured limit, the event source is stopped and,
	 * after the queue has been drained, the consumer is notified once
	 * 
	 * @see twitter4j.StatusListener#onTrackLimitationNotice(int)
	 */
	public void onTrackLimitationNotice(int numberOfLimitedStatuses) {
		// Counts below the configured limit are ignored, and nothing happens once the event source
		// is stopped.
		if (numberOfLimitedStatuses >= streamClosingLimit
				&& twitterStreamListenerEventSource.isStarted()) {
			twitterStreamListenerEventSource.stop();
			LocalizedMessage lmsg = new LocalizedMessage(
					TwitterPaletteMessageBundle.TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_ERROR,
					new Object[] { numberOfLimitedStatuses });
			TwitterEventSourceFault twException = new TwitterEventSourceFault(
					eventSourceContext, lmsg);
			activityLogger
					.error(TwitterPaletteMessageBundle.TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_ERROR,
							new Object[] { numberOfLimitedStatuses });
			// The queue is drained before the consumer is notified. The consumer keeps running
			// meanwhile, so statuses already received still become events.
			while (!sharedQueue.isEmpty()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			// Keeps this listener from notifying the consumer more than once.
			if (!isTrackLimitReached) {
				isTrackLimitReached = true;
				statusPojoConsumer.onException(twException);
			}
		}
	}

	/*
	 * Don't have implementation for this interface method
	 * 
	 * @see twitter4j.StatusListener#onScrubGeo(long, long)
	 */
	public void onScrubGeo(long arg0, long arg1) {
	}

	/*
	 * Don't have implementation for this
	 * 
	 * @see
	 * twitter4j.StatusListener#onStallWarning(twitter4j.StallWarning)
	 */
	public void onStallWarning(StallWarning arg0) {

	}

}
