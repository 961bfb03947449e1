/*
 * Receives twitter4j user-stream callbacks and turns them into work for the owning
 * TwitterStreamListenerActivity. Statuses, retweeted statuses, direct messages and profile updates
 * are put on the three blocking queues passed in at construction. Follow, block, unblock, favorite
 * and unfavorite events are marshalled to XML with JAXB, parsed into XiNode trees and handed
 * straight to the activity's onEvent. Each handler that queues or publishes checks first that the
 * activity is active. A stream exception, or a track-limitation count at or above the closing
 * limit, deactivates the activity, waits for the queues to drain and then passes a mapped
 * ActivityException to the UserConsumer.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.pojo.StatusPojo;
import com.tibco.plugin.pojo.UserPojo;
import com.tibco.plugin.twitter.Constants;
import com.tibco.plugin.twitter.LogUtil;
import com.tibco.plugin.twitter.TwitterAPIException;
import com.tibco.plugin.twitter.TwitterConnectionException;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.BlockingQueue;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.DirectMessage;
import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.UserList;
import twitter4j.UserStreamListener;

public class TwitterUserStreamListener implements UserStreamListener{
	TwitterStreamListenerActivity twitterStreamListenerActivity;
	TwitterEventContext eventContext;
	/**
	 * Threshold for onTrackLimitationNotice: a notice whose count is at or above this value closes
	 * the stream.
	 */
	int streamClosingLimit;
	UserConsumer statusStreamConsumer;
	BlockingQueue<Status> sharedQueue;
	BlockingQueue<DirectMessage> sharedDirectMessageQueue;
	BlockingQueue<User> sharedUserQueue;
	/**
	 * Ensures the track-limit failure is reported to the consumer at most once.
	 */
	boolean isTrackLimitReached;

	/**
	 * Only an exception whose class is exactly TwitterException is inspected further. A network
	 * cause becomes TwitterConnectionException BW-TW-100041, and other causes get a code from
	 * getErrorCode. Anything else, subclasses of TwitterException included, becomes
	 * TwitterAPIException BW-TW-400001. The parse helpers also route their failures here.
	 */
	public void onException(Exception ex) {
		if (twitterStreamListenerActivity.isActive()) {
			// Deactivating first stops the other handlers from queuing new items while the drain
			// wait runs, and makes later exceptions skip this block.
			twitterStreamListenerActivity.deactivate();
			ActivityException twException = null;
			if (ex.getClass() == TwitterException.class) {
				TwitterException e = (TwitterException)ex;
				if (e.isCausedByNetworkIssue()) {
					LogUtil.trace("BW-TW-100041", e.getMessage());
					twException = new TwitterConnectionException("BW-TW-100041", ex.getMessage());
				} else {
					String errorCode = getErrorCode(e);
					LogUtil.trace(errorCode, e.getMessage());
					twException = new TwitterAPIException(errorCode, ex.getMessage());
				}
			} else {
				twException = new TwitterAPIException("BW-TW-400001", ex.getMessage());
			}
			// Waits in one-second steps while any queue still holds items, so queued items are
			// drained before the failure is reported. An interrupt ends the wait.
			while (!sharedQueue.isEmpty() || !sharedDirectMessageQueue.isEmpty() || !sharedUserQueue.isEmpty()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			// The consumer is told only after the queues are empty or the wait was interrupted.
			statusStreamConsumer.onException(twException);
		}
	}

	/**
	 * The notice is always logged. With a limit of 100, a notice of 150 deactivates the activity
	 * and reports BW-TW-500023, while a notice of 50 is only logged. Synchronizing on the activity
	 * keeps concurrent notices from reporting twice.
	 */
	public void onTrackLimitationNotice(int numberOfLimitedStatuses) {
		String errorMessage = new String(numberOfLimitedStatuses + " statuses has not been delivered to you, as your track keywords are too broad. " +
				"Please consider a predicate with higher selectivity");
		LogUtil.trace("BW-TW-500024", errorMessage);
		synchronized (twitterStreamListenerActivity) {
			if(numberOfLimitedStatuses >= this.streamClosingLimit) {
				if (twitterStreamListenerActivity.isActive() && !isTrackLimitReached) {
					twitterStreamListenerActivity.deactivate();
					TwitterAPIException twException = new TwitterAPIException("BW-TW-500023", errorMessage);
					while (!sharedQueue.isEmpty() || !sharedDirectMessageQueue.isEmpty() || !sharedUserQueue.isEmpty()) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							break;
						}
					}
					// Checked again after the drain wait, which can take many seconds, before the
					// single report is made.
					if (!isTrackLimitReached) {
						isTrackLimitReached = true;
						statusStreamConsumer.onException(twException);
					}
				}
			}
		}
	}
	public TwitterUserStreamListener(TwitterStreamListenerActivity activity, TwitterEventContext context, int limit, UserConsumer streamConsumer, BlockingQueue<Status> sharedQueue,
			BlockingQueue<DirectMessage> sharedDirectMessageQueue, BlockingQueue<User> sharedUserQueue) {
		this.twitterStreamListenerActivity = activity;
		this.eventContext = context;
		this.streamClosingLimit = limit;
		this.statusStreamConsumer = streamConsumer;
		this.sharedQueue = sharedQueue;
		this.sharedDirectMessageQueue = sharedDirectMessageQueue;
		this.sharedUserQueue = sharedUserQueue;
		this.isTrackLimitReached = false;
	}
	/**
	 * put blocks while the queue is full. On interrupt the status is dropped and the thread's
	 * interrupt flag is restored.
	 */
	public void onStatus(Status status) {
		if (twitterStreamListenerActivity.isActive()) {
			try {
				sharedQueue.put(status);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Callbacks required by UserStreamListener that do nothing here.
	 */
	public void onScrubGeo(long userId, long upToStatusId) {
	}

	public void onDeletionNotice(StatusDeletionNotice statusDeletionNotice) {
	}

	/**
	 * On interrupt the profile update is dropped after its stack trace is printed.
	 */
	public void onUserProfileUpdate(User updatedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			try {
				sharedUserQueue.put(updatedUser);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void onUserListUpdate(User listOwner, UserList list) {
	}

	public void onUserListUnsubscription(User subscriber, User listOwner, UserList list) {
	}

	public void onUserListSubscription(User subscriber, User listOwner, UserList list) {
	}

	public void onUserListMemberDeletion(User deletedMember, User listOwner, UserList list) {
	}

	public void onUserListMemberAddition(User addedMember, User listOwner, UserList list) {
	}

	public void onUserListDeletion(User listOwner, UserList list) {
	}

	public void onUserListCreation(User listOwner, UserList list) {
	}

	/**
	 * The status element becomes the response body, and the source and target user elements are
	 * appended after it. On success parseUser returns a freshly parsed document whatever node is
	 * passed to it, and that document's last child is the user element.
	 */
	public void onUnfavorite(User source, User target, Status unfavoritedStatus) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseStatus(outputTextNode, unfavoritedStatus);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			output.getFirstChild().appendChild(parseUser(outputTextNode, source).getLastChild());
			output.getFirstChild().appendChild(parseUser(outputTextNode, target).getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * Publishes the source user, then the unblocked user. If either parse fails, null comes back
	 * and no event is sent.
	 */
	public void onUnblock(User source, User unblockedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode targetNode = parseUser(null, unblockedUser);
			if (targetNode == null) {
				return;
			}
			output.getFirstChild().appendChild(targetNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}

	}

	/**
	 * Only the retweeted status is queued; the source and target users are not forwarded.
	 */
	public void onRetweet(User source, User target, Status retweetedStatus) {
		if (twitterStreamListenerActivity.isActive()) {
			try {
				sharedQueue.put(retweetedStatus);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
	}

	public void onFriendList(long[] friendIds) {
	}

	/**
	 * Same shape as onUnblock: the source user element, followed by the followed user.
	 */
	public void onFollow(User source, User followedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode targetNode = parseUser(null, followedUser);
			if (targetNode == null) {
				return;
			}
			output.getFirstChild().appendChild(targetNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}

	}

	/**
	 * Same shape as onUnfavorite: the status, then the source and target users.
	 */
	public void onFavorite(User source, User target, Status favoritedStatus) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseStatus(outputTextNode, favoritedStatus);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			output.getFirstChild().appendChild(parseUser(outputTextNode, source).getLastChild());
			output.getFirstChild().appendChild(parseUser(outputTextNode, target).getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * On interrupt the message is dropped after its stack trace is printed.
	 */
	public void onDirectMessage(DirectMessage directMessage) {
		if (twitterStreamListenerActivity.isActive()) {
			try {
				sharedDirectMessageQueue.put(directMessage);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void onDeletionNotice(long directMessageId, long userId) {
	}

	/**
	 * Same shape as onUnblock: the source user element, followed by the blocked user.
	 */
	public void onBlock(User source, User blockedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode targetNode = parseUser(null, blockedUser);
			if (targetNode == null) {
				return;
			}
			output.getFirstChild().appendChild(targetNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	public void onStallWarning(StallWarning warning) {
		if (twitterStreamListenerActivity.isActive()) {
			// The message and the percentage are joined with no separator; a message "m" with 80
			// percent full logs "m80".
			LogUtil.trace("BW-TW-400009", warning.getMessage()+warning.getPercentFull());
		}
	}
	/**
	 * Marshals a StatusPojo to formatted UTF-8 XML, traces it, and parses it into an XiNode. Given
	 * null, it returns the new document; otherwise it appends the parsed document under the given
	 * node. On a JAXB, SAX or IO failure it calls onException and returns the node unchanged,
	 * which is null when null was passed, so callers can detect the failure.
	 */
	private XiNode parseStatus(XiNode outputTextNode, Status status) {
		try {
			LogUtil.trace("BW-TW-400004");
			StatusPojo statusObj = new StatusPojo(status);
			JAXBContext jaxbContext = JAXBContext.newInstance(StatusPojo.class);
			Marshaller m = jaxbContext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter w = new StringWriter();
			m.marshal(statusObj, w);
			LogUtil.trace("BW-TW-200005", w.toString());
			XiParser xp = new DefaultXiParser();
			// The bytes are encoded as UTF-8 to match the encoding the marshaller declares in the
			// XML header.
			ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			if (outputTextNode == null) {
				outputTextNode = xp.parse(inputXML);
			} else {
				outputTextNode.appendChild(xp.parse(inputXML));
			}
		} catch (JAXBException e) {
			e.printStackTrace();
			onException(e);
		} catch (SAXException e) {
			e.printStackTrace();
			onException(e);
		} catch (IOException e) {
			e.printStackTrace();
			onException(e);
		}
		return outputTextNode;
	}

	/**
	 * Same pipeline as parseStatus for a UserPojo. On success it always returns a new document. On
	 * failure it returns the node it was given.
	 */
	private XiNode parseUser(XiNode outputTextNode, User user) {
		try {
			LogUtil.trace("BW-TW-400004");
			UserPojo userObj = new UserPojo(user);
			JAXBContext jaxbContext = JAXBContext.newInstance(UserPojo.class);
			Marshaller m = jaxbContext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter w = new StringWriter();
			m.marshal(userObj, w);
			LogUtil.trace("BW-TW-200005", w.toString());
			XiParser xp = new DefaultXiParser();
			ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			outputTextNode = xp.parse(inputXML);

		} catch (JAXBException e) {
			e.printStackTrace();
			onException(e);
		} catch (SAXException e) {
			e.printStackTrace();
			onException(e);
		} catch (IOException e) {
			e.printStackTrace();
			onException(e);
		}
		return outputTextNode;
	}

	/**
	 * Places the first child of the parsed document, the marshalled root element, under a new
	 * USER_STREAM_EN element typed as any type, inside a fresh document.
	 */
	private XiNode createResponse(XiNode xiNode) {
		XiFactory xiFactory = XiFactoryFactory.newInstance();
		XiNode output = xiFactory.createDocument();
		XiNode outputNode = xiFactory.createElement(Constants.USER_STREAM_EN);
		outputNode.setType(XSDL.ANY_TYPE);
		outputNode.appendChild(xiNode.getFirstChild());
		output.appendChild(outputNode);
		return output;
	}
	/**
	 * Maps the Twitter error code through the switch first; 88 gives BW-TW-100429 and 34 gives
	 * BW-TW-100404. An unlisted code keeps BW-TW-700001 and falls through to the message checks
	 * below.
	 */
	private String getErrorCode(TwitterException e) {

		String errorCode = "BW-TW-700001";
		int code = e.getErrorCode();
		switch(code) {
		case 11 :
			errorCode = "BW-TW-100400";
			break;
		case 215 :
			errorCode = "BW-TW-100400";
			break;
		case 3 :
			errorCode = "BW-TW-100400";
			break;
		case 89 :
			errorCode = "BW-TW-100401";
			break;
		case 135 :
			errorCode = "BW-TW-100401";
			break;
		case 32 :
			errorCode = "BW-TW-100400";
			break;
		case 34 :
			errorCode = "BW-TW-100404";
			break;
		case 187 :
			errorCode = "BW-TW-100403";
			break;
		case 88 :
			errorCode = "BW-TW-100429";
			break;
		case 130 :
			errorCode = "BW-TW-100503";
			break;
		case 131 :
			errorCode = "BW-TW-100500";
			break;
		}

		// This identity test holds because the default and the literal are the same interned
		// string. It is true only when no switch case matched.
		if (errorCode == "BW-TW-700001") {

			String errorMsg = e.getMessage();
			// Assume first 3 chars are http code
			if (errorMsg.startsWith("400")) {
				errorCode = "BW-TW-100400";
			}
			// The checks are independent ifs, so the last one that matches wins.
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
			if (errorMsg.startsWith("413")) {
				errorCode = "BW-TW-500413";
			}
			if (errorMsg.startsWith("416")) {
				errorCode = "BW-TW-500416";
			}
			if (errorMsg.startsWith("420")) {
				errorCode = "BW-TW-500420";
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
			// Overrides any prefix match. A message "500 stream closed exception" ends as
			// BW-TW-500022, not BW-TW-100500.
			if (errorMsg.contains("stream closed exception")) {
				errorCode = "BW-TW-500022";
			}
		}
		return errorCode;
	}

	// Events of the stream that this listener does not publish.
	public void onUnfollow(User source, User unfollowedUser) {
	}

	public void onUserSuspension(long suspendedUser) {
	}

	public void onUserDeletion(long deletedUser) {
	}

	public void onRetweetedRetweet(User source, User target, Status retweetedStatus) {
	}

	public void onFavoritedRetweet(User source, User target, Status favoritedRetweet) {
	}

	public void onQuotedTweet(User source, User target, Status quotingTweet) {
	}
}
