/*
 * Feeds statuses from a twitter4j status stream into a shared blocking queue for a StreamConsumer,
 * and ends the stream by handing that consumer an ActivityException. Two fatal conditions trigger
 * this: an exception from the stream, or a track-limitation notice at or above streamClosingLimit.
 * Either one deactivates the activity, waits for the queue to empty, then calls
 * streamConsumer.onException. Only the five-argument constructor sets the queue and consumer these
 * paths use.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.TwitterAPIException;
import com.tibco.plugin.twitter.TwitterConnectionException;

import java.util.concurrent.BlockingQueue;

import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.StatusListener;
import twitter4j.TwitterException;

public class TwitterStreamListener implements StatusListener {

	TwitterStreamListenerActivity twitterStreamListenerActivity;
	TwitterEventContext eventContext;
	int streamClosingLimit;
	BlockingQueue<Status> sharedQueue;
	StreamConsumer streamConsumer;
	/**
	 * Guards the track-limit path so that its exception is handed to the consumer at most once.
	 */
	boolean isTrackLimitReached;

	public TwitterStreamListener() {
		super();
	}

	public TwitterStreamListener(
			TwitterStreamListenerActivity twStreamListenerActivity,
			TwitterEventContext eventContext, int streamClosingLimit) {
		twitterStreamListenerActivity = twStreamListenerActivity;
		this.eventContext = eventContext;
		this.streamClosingLimit = streamClosingLimit;
	}

	public TwitterStreamListener(
			TwitterStreamListenerActivity twStreamListenerActivity,
			TwitterEventContext eventContext, int streamClosingLimit,
			BlockingQueue<Status> sharedQueue,
			StreamConsumer streamConsumer) {
		twitterStreamListenerActivity = twStreamListenerActivity;
		this.eventContext = eventContext;
		this.streamClosingLimit = streamClosingLimit;
		this.sharedQueue = sharedQueue;
		this.streamConsumer = streamConsumer;
		this.isTrackLimitReached = false;
	}

	public void onException(Exception ex) {
		// stream was closed because of some technical api exception
		if (twitterStreamListenerActivity.isActive()) {
			twitterStreamListenerActivity.deactivate();
			ActivityException ae = null;
			// Only an exception of exactly class TwitterException is mapped by code; anything else
			// becomes BW-TW-400001.
			if (ex.getClass() == TwitterException.class) {
				TwitterException tex = ((TwitterException) ex);
				if (tex.isCausedByNetworkIssue()) {
					LogUtil.trace("BW-TW-100041", tex.getMessage());
					ae = new TwitterConnectionException("BW-TW-100041",
							ex.getMessage());
				} else {
					String errorCode = getErrorCode((TwitterException) ex);
					LogUtil.trace(errorCode, tex.getMessage());
					ae = new TwitterAPIException(errorCode, ex.getMessage());
				}
			} else {
				ae = new TwitterAPIException("BW-TW-400001", ex.getMessage());
			}
			// wait until the consumer has drained the queued statuses
			while (!sharedQueue.isEmpty()) {
				try {
					// An interrupt ends the wait.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			// Reporting only after the queue is empty puts the error behind any statuses that were
			// still queued.
			streamConsumer.onException(ae);
		}
	}

	/**
	 * Runs on the stream thread and does not check isActive; put waits while a bounded queue is
	 * full. If interrupted, the status is dropped and the interrupt flag is restored.
	 */
	public void onStatus(Status status) {
		try {
			sharedQueue.put(status);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	public void onDeletionNotice(StatusDeletionNotice statusDeletionNotice) {

	}

	public void onTrackLimitationNotice(int numberOfLimitedStatuses) {
		// logs the track limitation notice;
		// in case the number of undelivered status reaches the limit then
		// the stream closing exception is passed to the stream consumer
		String errorMessage = numberOfLimitedStatuses
				+ " statuses has not been delivered to you, as your track keywords are too broad. Please consider a predicate with higher selectivity";
		LogUtil.trace("BW-TW-500024", errorMessage);
		// Example: with streamClosingLimit 100, a notice of 150 closes the stream with
		// BW-TW-500023, while a notice of 40 is only logged.
		if (numberOfLimitedStatuses >= streamClosingLimit
				&& twitterStreamListenerActivity.isActive()) {
			twitterStreamListenerActivity.deactivate();
			TwitterAPIException ae = new TwitterAPIException("BW-TW-500023",
					errorMessage);
			while (!sharedQueue.isEmpty()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			if (!isTrackLimitReached) {
				isTrackLimitReached = true;
				streamConsumer.onException(ae);
			}
		}
	}

	public void onScrubGeo(long userId, long upToStatusId) {

	}

	/**
	 * Logs the warning message with the percent-full value appended directly, with no separator.
	 */
	public void onStallWarning(StallWarning warning) {
		// used for informing
		if (twitterStreamListenerActivity.isActive()) {
			LogUtil.trace("BW-TW-400009",
					warning.getMessage() + warning.getPercentFull());
		}
	}

	/**
	 * Same mapping as in the site-stream listener.
	 */
	private String getErrorCode(TwitterException tex) {
		// Numeric codes are tried first; message prefixes are checked only if the default remains,
		// and a later match, or the text "stream closed exception", overrides an earlier one.
		String errorCode = "BW-TW-700001";
		int exCode = tex.getErrorCode();
		switch (exCode) {
		case 89:
			errorCode = "BW-TW-100401";
			break;
		case 135:
			errorCode = "BW-TW-100401";
			break;
		case 32:
			errorCode = "BW-TW-100400";
			break;
		case 3:
			errorCode = "BW-TW-100400";
			break;
		case 215:
			errorCode = "BW-TW-100400";
			break;
		case 11:
			errorCode = "BW-TW-100400";
			break;
		case 34:
			errorCode = "BW-TW-100404";
			break;
		case 187:
			errorCode = "BW-TW-100403";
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
		default:
			break;
		}

		// If not get valid error code from Twitter's error code
		if (errorCode == "BW-TW-700001") {
			String msg = tex.getMessage();
			if (msg.startsWith("400")) {
				errorCode = "BW-TW-100400";
			}
			if (msg.startsWith("401")) {
				errorCode = "BW-TW-100401";
			}
			if (msg.startsWith("403")) {
				errorCode = "BW-TW-100403";
			}
			if (msg.startsWith("404")) {
				errorCode = "BW-TW-100404";
			}
			if (msg.startsWith("406")) {
				errorCode = "BW-TW-100406";
			}
			if (msg.startsWith("413")) {
				errorCode = "BW-TW-500413";
			}
			if (msg.startsWith("416")) {
				errorCode = "BW-TW-500416";
			}
			if (msg.startsWith("420")) {
				errorCode = "BW-TW-500420";
			}
			if (msg.startsWith("500")) {
				errorCode = "BW-TW-100500";
			}
			if (msg.startsWith("502")) {
				errorCode = "BW-TW-100502";
			}
			if (msg.startsWith("503")) {
				errorCode = "BW-TW-100503";
			}
			if (msg.startsWith("504")) {
				errorCode = "BW-TW-100504";
			}
			if (msg.contains("stream closed exception")) {
				errorCode = "BW-TW-500022";
			}
		}

		return errorCode;
	}

}
