package com.tibco.bw.palette.twitter.runtime.eventsource;

import com.tibco.bw.palette.twitter.runtime.TwitterPaletteMessageBundle;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterEventSourceFault;
import com.tibco.bw.palette.twitter.runtime.pojo.StatusPojo;
import com.tibco.plugin.pojo.UserPojo;
import com.tibco.bw.palette.twitter.runtime.util.TwitterPaletteUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

import javax.xml.bind.JAXBException;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

import twitter4j.DirectMessage;
import twitter4j.StallWarning;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.UserList;
import twitter4j.UserStreamListener;

/**
 * Stream Listener for Twitter messages for User events.
 * 
 */
public class TwitterUserStreamListener<N> implements UserStreamListener {

	//Queue holding status objects retrieved from the Twitter 4j Stream
	private BlockingQueue<Status> sharedQueue; 

	// Queue shared with the consumer for putting those direct messages
	// received in the streaming connection.
	private BlockingQueue<DirectMessage> sharedDirectMessageQueue;

	// Consumer for all the received user messages.
	private UserConsumer<N> userConsumer;	

	// TwitterListenerEventSource instance.
	private TwitterStreamListenerEventSource<N> twitterStreamListenerEventSource;

	// Limits the maximum number of broken messages from the stream of data until
	// the stream should be closed.
	private int streamClosingLimit;

	//Queue holding user objects retrieved from the Twitter4j Stream
	private BlockingQueue<User> sharedUserQueue; 
	
	// Flag that indicates if the track limit status was reached.
	private boolean isTrackLimitReached;

	/** EventSourceContext for newEvent firing	 */
	private EventSourceContext<N> eventSourceContext;
	
	//Activity logging utility
	private ActivityLogger activityLogger;

	/**
	 * Constructor for the TwitterUserStreamListener
	 * @param twitterStreamListenerEventSource - calling EventSource
	 * @param streamClosingLimit - Limit of allowed broken stream events
	 * @param sharedQueue - Queue holding status objects retrieved from the Twitter 4j Stream
	 * @param sharedDirectMessageQueue - Queue shared with the consumer for putting those direct messages received in the streaming connection.
	 * @param sharedUserQueue - Queue holding user objects retrieved from the Twitter4j Stream
	 * @param userConsumer - Consumer for all the received user messages.
	 * @param eventSourceContext - EventSourceContext for newEvent firing
	 * @param activityLogger - Activity logging utility
	 */
	public TwitterUserStreamListener(final TwitterStreamListenerEventSource<N> twitterStreamListenerEventSource,final int streamClosingLimit, 
			final BlockingQueue<Status> sharedQueue,final BlockingQueue<DirectMessage> sharedDirectMessageQueue, 
			final BlockingQueue<User> sharedUserQueue,final UserConsumer<N> userConsumer,
			final EventSourceContext<N> eventSourceContext,final ActivityLogger activityLogger){
		this.twitterStreamListenerEventSource = twitterStreamListenerEventSource;
		this.streamClosingLimit = streamClosingLimit;
		this.sharedQueue = sharedQueue;
		this.sharedDirectMessageQueue = sharedDirectMessageQueue;
		this.sharedUserQueue = sharedUserQueue;
		this.userConsumer = userConsumer;
		// Starts false, so the first track-limit notice at or above streamClosingLimit is the one
		// that stops the source and reports a fault.
		this.isTrackLimitReached = false;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
	}

	/**
	 * This method retrieves status objects from the Twitter4j Stream and puts them in the shared queue.
	 * @param status - Status object which is added to the queue
	 */
	@Override
	public void onStatus(Status status) {
		// Statuses that arrive after the event source has stopped are dropped rather than queued.
		if (twitterStreamListenerEventSource.isStarted()){
			// Puts the Status object in the shared queue.
			try {
				// put blocks the stream callback thread while the queue is full. If that thread is
				// interrupted while waiting, the status is not queued and the interrupt is kept.
				sharedQueue.put(status);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * This method verifies if the number of unprocessed tracking messages received was
	 * greather than the stated limit and stops the Streaming service if the condition is
	 * satisfied.
	 * @param numberOfLimitedStatuses - Limit of allowed broken stream events
	 */
	@Override
	public void onTrackLimitationNotice(int numberOfLimitedStatuses) {
		// Example: with streamClosingLimit at 100, a notice reporting 100 or more withheld
		// statuses trips this check and 99 does not. The source must still be started, and the
		// isTrackLimitReached flag lets the check trip only once, so a burst of notices cannot
		// stop the source or report a fault twice.
		if (numberOfLimitedStatuses >= streamClosingLimit && twitterStreamListenerEventSource.isStarted()&&!isTrackLimitReached) {

			// Stopping first makes isStarted() false, so onStatus, onDirectMessage,
			// onUserProfileUpdate and the event-firing callbacks drop anything the stream still
			// delivers from here on.
			twitterStreamListenerEventSource.stop();

			//Generate Exception with the number of limited Statuses
			LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_ERROR, numberOfLimitedStatuses);
			// The fault carries numberOfLimitedStatuses, so the error the consumer sees names how
			// many statuses were withheld.
			TwitterEventSourceFault twException = new TwitterEventSourceFault(eventSourceContext, lmsg);

			activityLogger.error(TwitterPaletteMessageBundle.TW_STREAMING_API_TRACK_LIMIT_NOTIFICATION_ERROR, numberOfLimitedStatuses);

			// Waits for the consumer to process all the messages received in queue.
			while (!sharedQueue.isEmpty() || !sharedDirectMessageQueue.isEmpty() || !sharedUserQueue.isEmpty()) {
				try {
					Thread.sleep(1000);
				} catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			// Set before the consumer is told, so any later notice fails the outer check and
			// cannot raise the fault again.
			if (!isTrackLimitReached) {
				isTrackLimitReached = true;
				
				// UserConsumer.onException forwards only the first fault it gets and clears its
				// running flag, so this report and one from onException cannot both reach the
				// event source.
				userConsumer.onException(twException);
			}
		}
	}

	/**
	 * This method sends the correct event to the user consumer of this listener depending on
	 * the type of exception that was raised.
	 * @param ex - Exception that describes the problem with the stream
	 */
	@Override
	public void onException(Exception ex) {

		// Exceptions that arrive after the source has stopped are ignored entirely. Because every
		// fatal branch below stops the source, at most one fault per start is passed on from here.
		if (twitterStreamListenerEventSource.isStarted()){

			// Exception that will be passed to the Consumer.
			EventSourceFault twException = null;
			TwitterException e;

			// Verifies which exception was raised based on the Type of the exception that was ...
			// ... passed as parameter.

			if (ex.getClass() == TwitterException.class) {
				// The check compares the exact class, so a subclass of TwitterException takes the
				// general branch below and stops the source.
				e = (TwitterException) ex;					

				// Network failures are only logged. The source stays started and no fault reaches
				// the consumer.
				if (e.isCausedByNetworkIssue()){
					activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_CONNECTION_ERROR, ex.getMessage());
				}
				else {

					// Any other Twitter API error is fatal. The source is stopped before the fault
					// is built, so nothing more is queued while the fault is reported.
					twitterStreamListenerEventSource.stop();

					activityLogger.error(TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR, ex.getMessage());

					LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR, ex.getMessage());
					// The original exception is kept as the cause of the fault.
					twException = new TwitterEventSourceFault(eventSourceContext, lmsg, e);					
				}
			}
			else {

				// Exceptions that are not TwitterException are fatal as well. The log uses the
				// generic activity error key, while the fault uses the same API error message as
				// the branch above.
				twitterStreamListenerEventSource.stop();

				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_ERROR, ex.getMessage());

				LocalizedMessage lmsg = new LocalizedMessage(TwitterPaletteMessageBundle.TW_TWITTER_API_ERROR, ex.getMessage());
				twException = new TwitterEventSourceFault(eventSourceContext, lmsg, ex);
			}

			// Waits for the consumer to process all the messages received in queue.
			while (!sharedQueue.isEmpty() || !sharedDirectMessageQueue.isEmpty() || !sharedUserQueue.isEmpty()) {
				try {
					Thread.sleep(1000);
				} catch (final InterruptedException e1) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			// The consumer is told only once the queues are drained; a consumer stopped before the
			// wait would leave its queue full and the wait would never end.
			if (twException != null) {
				userConsumer.onException(twException);
			}
		}		
	}

	/**
	 * Method that listens for changes to any user's profile and adds the user to the shared queue
	 * @param updatedUser - Updated user object
	 */
	@Override
	public void onUserProfileUpdate(User updatedUser) {
		// User profile updates are queued only while the source is started. As with statuses, put
		// blocks while the queue is full.
		if (twitterStreamListenerEventSource.isStarted()){
			// Puts the User object in the shared queue.
			try {
				sharedUserQueue.put(updatedUser);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Initiates and event when a tweet is unfavourited
	 * @param source - The user who unfavourited the tweet
	 * @param target - The user who created the unfavourited tweet
	 * @param unfavoritedStatus - The unfavourited tweet
	 */
	@Override
	public void onUnfavorite(User source, User target, Status unfavoritedStatus) {
		// Unlike statuses, messages and profile updates, this event is not queued. It is built and
		// fired here, on the thread that delivers stream callbacks.
		if (twitterStreamListenerEventSource.isStarted()) {
			//processing context
			ProcessingContext<N> pcx=eventSourceContext.getXMLProcessingContext();

			//Generation of XML output
			N output = TwitterPaletteUtil.getSchema(pcx, "UserStream", eventSourceContext.getEventSourceOutputType().getTargetNamespace());

			StatusPojo statusPojo = new StatusPojo(unfavoritedStatus);

			UserPojo userSourcePojo = new UserPojo(source);
			UserPojo userTargetPojo = new UserPojo(target);

			N statusResult = null;
			N userSourceResult = null;	
			N userTargetResult = null;

			// If a conversion fails, the error is logged and that result, together with any after
			// it, stays null.
			try {
				statusResult = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, statusPojo, pcx);
				userSourceResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userSourcePojo, pcx);
				userTargetResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userTargetPojo, pcx);
			} catch (JAXBException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			} catch (IOException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			}

			// Mutable model associated to the processing context
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();

			// The order of these appends fixes the element order in the event: the status first,
			// then the source user, then the target user.
			mutableModel.appendChild(output, statusResult);
			mutableModel.appendChild(output, userSourceResult);
			mutableModel.appendChild(output, userTargetResult);

			// Output is serialized only when debug is enabled, because it renders the whole event
			// as a string each time.
			if(activityLogger.isDebugEnabled()){
				final String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
				final String messageDetail = new StringBuilder("\n").append("Start of the Activity ").append
						(eventSourceContext.getEventSourceName()).append("\nOutput generated: \n").append(serializedNode).
						append("\n").toString();

				activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, messageDetail);
			}

			// release() is empty because this listener keeps nothing per event that would need
			// freeing.
			eventSourceContext.newEvent(output, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131074L;

				@Override
				public void release() {

				}
			});
		}
	}

	/**
	 * Initiates an event when a user is blocked
	 * @param source - the user who blocked another user
	 * @param blockedUser -  The user who was blocked by the source user
	 */
	@Override
	public void onBlock(User source, User blockedUser) {
		// Built the same way as onUnfavorite, but without a status. The event holds the source
		// user followed by the blocked user.
		if (twitterStreamListenerEventSource.isStarted()) {
			//processing context
			ProcessingContext<N> pcx=eventSourceContext.getXMLProcessingContext();

			//Generation of XML output
			N output = TwitterPaletteUtil.getSchema(pcx, "UserStream", eventSourceContext.getEventSourceOutputType().getTargetNamespace());

			UserPojo userSourcePojo = new UserPojo(source);
			UserPojo blockedUserPojo = new UserPojo(blockedUser);

			N userSourceResult = null;	
			// Holds the node for blockedUser.
			N unblockedUserResult = null;

			try {
				userSourceResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userSourcePojo, pcx);
				unblockedUserResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, blockedUserPojo, pcx);
			} catch (JAXBException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			} catch (IOException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			}

			// Mutable model associated to the processing context
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();

			mutableModel.appendChild(output, userSourceResult);
			mutableModel.appendChild(output, unblockedUserResult);
			
			if(activityLogger.isDebugEnabled()){
				final String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
				final String messageDetail = new StringBuilder("\n").append("Start of the Activity ").append
						(eventSourceContext.getEventSourceName()).append("\nOutput generated: \n").append(serializedNode).
						append("\n").toString();

				activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, messageDetail);
			}

			eventSourceContext.newEvent(output, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131074L;

				@Override
				public void release() {

				}
			});
		}
	}

	/**
	 * Direct message deletion notices are ignored; nothing is queued or fired.
	 */
	@Override
	public void onDeletionNotice(long directMessageId, long userId) {
	}

	/**
	 * Method that listens for direct messages and adds them to the shared queue
	 * @param directMessage - Direct message object
	 */
	@Override
	public void onDirectMessage(DirectMessage directMessage) {
		// Direct messages are queued only while the source is started. put blocks while the queue
		// is full.
		if (twitterStreamListenerEventSource.isStarted()){
			try{
				sharedDirectMessageQueue.put(directMessage);
			}
			catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Initiates an event when a tweet is favourited
	 * @param source - The user who favourited the tweet
	 * @param target - The user who created the favourited tweet
	 * @param favoritedStatus - The favourited tweet
	 */
	@Override
	public void onFavorite(User source, User target, Status favoritedStatus) {
		// Built with the same layout as onUnfavorite: the favourited status, then the source user,
		// then the target user.
		if (twitterStreamListenerEventSource.isStarted()) {
			//processing context
			ProcessingContext<N> pcx = eventSourceContext.getXMLProcessingContext();

			//Generation of XML output
			N output = TwitterPaletteUtil.getSchema(pcx, "UserStream", eventSourceContext.getEventSourceOutputType().getTargetNamespace());

			StatusPojo statusPojo = new StatusPojo(favoritedStatus);

			UserPojo userSourcePojo = new UserPojo(source);
			UserPojo userTargetPojo = new UserPojo(target);

			N statusResult = null;
			N userSourceResult = null;	
			N userTargetResult = null;

			try {
				statusResult = TwitterPaletteUtil.parseObjtoN(StatusPojo.class, statusPojo, pcx);
				userSourceResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userSourcePojo, pcx);
				userTargetResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userTargetPojo, pcx);
			} catch (JAXBException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			} catch (IOException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			}

			// Mutable model associated to the processing context
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();

			mutableModel.appendChild(output, statusResult);
			mutableModel.appendChild(output, userSourceResult);
			mutableModel.appendChild(output, userTargetResult);
			
			if(activityLogger.isDebugEnabled()){
				final String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
				final String messageDetail = new StringBuilder("\n").append("Start of the Activity ").append
						(eventSourceContext.getEventSourceName()).append("\nOutput generated: \n").append(serializedNode).
						append("\n").toString();

				activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, messageDetail);
			}

			eventSourceContext.newEvent(output, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131074L;

				@Override
				public void release() {

				}
			});

		}
	}

	/**
	 * Initiates an event when a user follows another user
	 * @param source - The user who followed another user
	 * @param followedUser - The user who was followed
	 */
	@Override
	public void onFollow(User source, User followedUser) {
		// The event holds the source user followed by the followed user.
		if (twitterStreamListenerEventSource.isStarted()) {
			//processing context
			ProcessingContext<N> pcx=eventSourceContext.getXMLProcessingContext();

			//Generation of XML output
			N output = TwitterPaletteUtil.getSchema(pcx, "UserStream", eventSourceContext.getEventSourceOutputType().getTargetNamespace());

			UserPojo userSourcePojo = new UserPojo(source);
			UserPojo followedUserPojo = new UserPojo(followedUser);

			N userSourceResult = null;	
			N followedUserResult = null;

			try {
				userSourceResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userSourcePojo, pcx);
				followedUserResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, followedUserPojo, pcx);
			} catch (JAXBException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			} catch (IOException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			}

			// Mutable model associated to the processing context
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();

			mutableModel.appendChild(output, userSourceResult);
			mutableModel.appendChild(output, followedUserResult);

			if(activityLogger.isDebugEnabled()){
				final String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
				final String messageDetail = new StringBuilder("\n").append("Start of the Activity ").append
						(eventSourceContext.getEventSourceName()).append("\nOutput generated: \n").append(serializedNode).
						append("\n").toString();

				activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, messageDetail);
			}

			eventSourceContext.newEvent(output, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131074L;

				@Override
				public void release() {

				}
			});
		}
	}

	public void onFriendList(long[] friendIds) {
	}

	/**
	 * Initiates an event when a user is unblocked
	 * @param source - the user who unblocked another user
	 * @param unblockedUser -  The user who was unblocked by the source user
	 */
	@Override
	public void onUnblock(User source, User unblockedUser) {
		// Built the same way as onBlock. The event holds the source user followed by the unblocked
		// user.
		if (twitterStreamListenerEventSource.isStarted()) {

			//processing context
			ProcessingContext<N> pcx=eventSourceContext.getXMLProcessingContext();

			//Generation of XML output
			N output = TwitterPaletteUtil.getSchema(pcx, "UserStream", eventSourceContext.getEventSourceOutputType().getTargetNamespace());

			UserPojo userSourcePojo = new UserPojo(source);
			UserPojo unblockedUserPojo = new UserPojo(unblockedUser);

			N userSourceResult = null;	
			N unblockedUserResult = null;

			try {
				userSourceResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, userSourcePojo, pcx);
				unblockedUserResult = TwitterPaletteUtil.parseObjtoN(UserPojo.class, unblockedUserPojo, pcx);
			} catch (JAXBException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			} catch (IOException e1) {
				activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, e1.getMessage());
			}

			// Mutable model associated to the processing context
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();

			mutableModel.appendChild(output, userSourceResult);
			mutableModel.appendChild(output, unblockedUserResult);

			if(activityLogger.isDebugEnabled()){
				final String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
				final String messageDetail = new StringBuilder("\n").append("Start of the Activity ").append
						(eventSourceContext.getEventSourceName()).append("\nOutput generated: \n").append(serializedNode).
						append("\n").toString();

				activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE, messageDetail);
			}

			eventSourceContext.newEvent(output, new EventContext<N>() {

				private static final long serialVersionUID = 4963596764256131074L;

				@Override
				public void release() {

				}
			});
		}
	}

	/**
	 * This and the callbacks below are received but produce no event and queue nothing: list
	 * changes, status deletions, geo scrubs, stall warnings, retweet and quote events, unfollows,
	 * and user deletions and suspensions.
	 */
	@Override
	public void onUserListCreation(User listOwner, UserList list) {
	}

	@Override
	public void onUserListDeletion(User listOwner, UserList list) {
	}

	@Override
	public void onUserListMemberAddition(User addedMember, User listOwner, UserList list) {
	}

	@Override
	public void onUserListMemberDeletion(User deletedMember, User listOwner, UserList list) {
	}

	@Override
	public void onUserListSubscription(User subscriber, User listOwner, UserList list) {
	}

	@Override
	public void onUserListUnsubscription(User subscriber, User listOwner, UserList list) {
	}

	@Override
	public void onUserListUpdate(User listOwner, UserList list) {
	}

	@Override
	public void onDeletionNotice(StatusDeletionNotice statusDeletionNotice) {
	}

	@Override
	public void onScrubGeo(long userId, long upToStatusId) {
	}

	@Override
	public void onStallWarning(StallWarning warning) {
	}

	@Override
	public void onFavoritedRetweet(User source, User target,
			Status favoritedRetweet) {
	}

	@Override
	public void onQuotedTweet(User source, User target, Status quotingTweet) {
	}

	@Override
	public void onRetweetedRetweet(User source, User target, Status retweetedStatus) {
	}

	@Override
	public void onUnfollow(User source, User unfollowedUser) {
	}

	@Override
	public void onUserDeletion(long deletedUser) {
	}

	@Override
	public void onUserSuspension(long suspendedUser) {
	}
}
