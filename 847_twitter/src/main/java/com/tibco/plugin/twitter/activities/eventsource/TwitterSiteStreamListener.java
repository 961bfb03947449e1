/*
 * Turns site-stream events into XML documents and hands them to the stream listener activity. Each
 * publishing handler first checks that the activity is active. It then marshals the twitter4j
 * object through a JAXB pojo to an XML string, parses that back into an XiNode, wraps it under one
 * output element via createResponse, and appends any further user nodes to that wrapper before
 * calling onEvent with the shared event context. A marshal or parse failure goes to onException,
 * which deactivates the activity, records a mapped ActivityException on the event context and
 * emits an empty document; the handler then gets null back and stops. Handlers with empty bodies
 * drop their event.
 */
package com.tibco.plugin.twitter.activities.eventsource;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.pojo.DirectMessagePojo;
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

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import twitter4j.DirectMessage;
import twitter4j.SiteStreamsListener;
import twitter4j.Status;
import twitter4j.StatusDeletionNotice;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.UserList;

public class TwitterSiteStreamListener implements SiteStreamsListener {

	/**
	 * Passed unchanged to onEvent with every event; onException stores the mapped exception on it
	 * before sending the final empty event.
	 */
	TwitterEventContext eventContext;
	int streamClosingLimit;

	/**
	 * The activity is both the gate (isActive) and the sink (onEvent, deactivate) for every event
	 * this listener publishes.
	 */
	public TwitterSiteStreamListener(TwitterStreamListenerActivity twStreamListenerActivity, TwitterEventContext eventContext, int streamClosingLimit) {
		twitterStreamListenerActivity = twStreamListenerActivity;
		this.eventContext = eventContext;
		this.streamClosingLimit = streamClosingLimit;
	}

	public void onFriendList(long forUser, long[] friendIds) {
	}


	/**
	 * Publishes a status as one element under the wrapper. A null from parseStatus means
	 * onException has already reported the failure and deactivated the activity, so nothing more
	 * is sent.
	 */
	public void onStatus(long UserID, Status status) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseStatus(outputTextNode, status);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/*
	 * @see twitter4j.SiteStreamsListener#onDirectMessage(long, twitter4j.DirectMessage)
	 */
	public void onDirectMessage(long userID, DirectMessage directMessage) {
		// Same flow as onStatus, using the direct-message pojo instead of the status pojo.
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseDirectMessage(outputTextNode, directMessage);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	public void onDeletionNotice(long forUser, long directMessageId, long userId) {
	}

	/**
	 * Reached both from the stream and from the three parse helpers. Only an exception whose class
	 * is exactly TwitterException gets the network or error-code split; a subclass falls into the
	 * generic BW-TW-400001 branch. The activity is deactivated at once, so a later call made after
	 * isActive turns false reports nothing further.
	 */
	public void onException(Exception ex) {
		//stream was closed because of some technical api exception
		if (twitterStreamListenerActivity.isActive()) {
			twitterStreamListenerActivity.deactivate();
			XiFactory xiFactory = XiFactoryFactory.newInstance();
			ActivityException acEx = null;
			if(ex.getClass() == TwitterException.class)
			{
				TwitterException tex = ((TwitterException)ex);
				// Network failures get the fixed connection code rather than one mapped by
				// getErrorCode.
				if (tex.isCausedByNetworkIssue()) {
					LogUtil.trace("BW-TW-100041", tex.getMessage());
					acEx = new TwitterConnectionException("BW-TW-100041", ex.getMessage());                             
				} else
				{
					String errorCode = getErrorCode((TwitterException)ex);
					LogUtil.trace(errorCode, tex.getMessage());
					acEx = new TwitterAPIException(errorCode, ex.getMessage());
                }                    
			} else
			{
				LogUtil.trace("BW-TW-400001", ex.getMessage());
				acEx = new TwitterAPIException("BW-TW-400001", ex.getMessage());
			}
			// The empty document sent next carries no data; the error reaches the activity through
			// the event context set here.
			eventContext.setActivityException(acEx);
			LogUtil.trace("BW-TW-400001", ex.getMessage());
			XiNode output = xiFactory.createDocument();
			twitterStreamListenerActivity.deactivate();
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}
	
	/**
	 * Output holds the blocking user first, then the blocked user, both as children of the wrapper
	 * element.
	 */
	public void onBlock(long forUser, User source, User blockedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			// parseUser is given null here, so a failed parse yields null.
			XiNode blockedNode = parseUser(null, blockedUser);
			if (blockedNode == null) {
				return;
			}
			// output.getFirstChild() is the wrapper element that createResponse built; the parsed
			// user document's last child is moved under it.
			output.getFirstChild().appendChild(blockedNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}

	}

	/**
	 * Order inside the wrapper is status, then source user, then target user. If either user fails
	 * to parse, the status already built is discarded and no event is sent.
	 */
	public void onFavorite(long forUser, User source, User target, Status favoritedStatus) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseStatus(outputTextNode, favoritedStatus);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode sourceNode = parseUser(null, source);
			if (sourceNode == null) {
				return;
			}
			output.getFirstChild().appendChild(sourceNode.getLastChild());
			XiNode targetNode = parseUser(null, target);
			if (targetNode == null) {
				return;
			}
			output.getFirstChild().appendChild(targetNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * Wrapper children are the source user, then the followed user.
	 */
	public void onFollow(long forUser, User source, User followedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode followedNode = parseUser(null, followedUser);
			if (followedNode == null) {
				return;
			}
			output.getFirstChild().appendChild(followedNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * Same layout as onFavorite: status, then source, then target.
	 */
	public void onUnfavorite(long forUser, User source, User target, Status unfavoritedStatus) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseStatus(outputTextNode, unfavoritedStatus);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode sourceNode = parseUser(null, source);
			if (sourceNode == null) {
				return;
			}
			output.getFirstChild().appendChild(sourceNode.getLastChild());
			XiNode targetNode = parseUser(null, target);
			if (targetNode == null) {
				return;
			}
			output.getFirstChild().appendChild(targetNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * Wrapper children are the source user, then the unblocked user.
	 */
	public void onUnblock(long forUser, User source, User unblockedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode unblockedNode = parseUser(null, unblockedUser);
			if (unblockedNode == null) {
				return;
			}
			output.getFirstChild().appendChild(unblockedNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * Wrapper children are the source user, then the unfollowed user.
	 */
	public void onUnfollow(long forUser, User source, User unfollowedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, source);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			XiNode unfollowedNode = parseUser(null, unfollowedUser);
			if (unfollowedNode == null) {
				return;
			}
			output.getFirstChild().appendChild(unfollowedNode.getLastChild());
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/*
	 * @see twitter4j.SiteStreamsListener#onDeletionNotice(long, twitter4j.StatusDeletionNotice)
	 */
	public void onDeletionNotice(long forUser, StatusDeletionNotice statusDeletionNotice) {
	}

	/*
	 * @see twitter4j.SiteStreamsListener#onUserListMemberAddition(long, twitter4j.User, twitter4j.User, twitter4j.UserList)
	 */
	public void onUserListMemberAddition(long forUser, User addedMember, User listOwner, UserList list) {
	}

	/*
	 * @see twitter4j.SiteStreamsListener#onUserListMemberDeletion(long, twitter4j.User, twitter4j.User, twitter4j.UserList)
	 */
	public void onUserListMemberDeletion(long forUser, User deletedMember, User listOwner, UserList list) {
	}

	public void onUserListSubscription(long forUser, User subscriber, User listOwner, UserList list) {
	}

	/*
	 * @see twitter4j.SiteStreamsListener#onUserListUnsubscription(long, twitter4j.User, twitter4j.User, twitter4j.UserList)
	 */
	public void onUserListUnsubscription(long forUser, User subscriber, User listOwner, UserList list) {
	}

	public void onDisconnectionNotice(String notice) {

	}

	public void onUserListCreation(long forUser, User listOwner, UserList list) {
	}

	public void onUserListDeletion(long forUser, User listOwner, UserList list) {
	}

	/*
	 * @see twitter4j.SiteStreamsListener#onUserListUpdate(long, twitter4j.User, twitter4j.UserList)
	 */
	public void onUserListUpdate(long forUser, User listOwner, UserList list) {
	}

	/**
	 * A profile update publishes only the updated user.
	 */
	public void onUserProfileUpdate(long forUser, User updatedUser) {
		if (twitterStreamListenerActivity.isActive()) {
			XiNode outputTextNode = null;
			outputTextNode = parseUser(outputTextNode, updatedUser);
			if (outputTextNode == null) {
				return;
			}
			XiNode output = createResponse(outputTextNode);
			twitterStreamListenerActivity.onEvent(output, eventContext);
		}
	}

	/**
	 * Marshals the status pojo to an indented UTF-8 XML string and parses it back with the
	 * XiParser, so the result is an XiNode document. With null input it returns that document;
	 * with a non-null node it appends the document to that node and returns the node. On failure
	 * it returns the node it was given, which every caller here passes as null.
	 */
	private XiNode parseStatus(XiNode outputTextNode, Status status) {
		try {
			LogUtil.trace("BW-TW-400004");
			StatusPojo statusObj = new StatusPojo(status);
			// A new JAXB context and marshaller are built on every call.
			JAXBContext jaxbcontext = JAXBContext.newInstance(StatusPojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter w = new StringWriter();
			m.marshal(statusObj, w);
			LogUtil.trace("BW-TW-200005", w.toString());
			XiParser xp = new DefaultXiParser();

			// Encoding the string as UTF-8 keeps the bytes in step with the encoding the
			// marshaller wrote into the XML declaration.
			ByteArrayInputStream in = new ByteArrayInputStream(w.toString().getBytes("UTF8"));
			InputSource inputXML = new InputSource(in);
			if (outputTextNode == null) {
				outputTextNode = xp.parse(inputXML);
			} else {
				outputTextNode.appendChild(xp.parse(inputXML));
			}

		} catch (JAXBException e) {
			e.printStackTrace();
			// onException deactivates the activity and sends the error event; execution then falls
			// through to the return.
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
	 * Same marshal-and-parse path as parseStatus, but a successful parse replaces the passed node
	 * instead of appending to it. The argument therefore only matters on failure, where it is
	 * returned unchanged.
	 */
	private XiNode parseUser(XiNode outputTextNode, User user) {
		try {
			LogUtil.trace("BW-TW-400004");
			UserPojo userObj = new UserPojo(user);
			JAXBContext jaxbcontext = JAXBContext.newInstance(UserPojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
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
	 * Same as parseStatus apart from the pojo type being marshalled.
	 */
	private XiNode parseDirectMessage(XiNode outputTextNode,
			DirectMessage directMessage) {
		try {
			LogUtil.trace("BW-TW-400004");
			DirectMessagePojo directMessagePojo = new DirectMessagePojo(directMessage);
			JAXBContext jaxbcontext = JAXBContext.newInstance(DirectMessagePojo.class);
			Marshaller m = jaxbcontext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter w = new StringWriter();
			m.marshal(directMessagePojo, w);
			LogUtil.trace("BW-TW-200005", w.toString());
			XiParser xp = new DefaultXiParser();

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
	 * Builds a new document whose only child is a Constants.USER_STREAM_EN element typed as
	 * anyType, and moves the parsed document's first child into that element. Handlers then reach
	 * the wrapper through output.getFirstChild() to add more nodes.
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
	 * Maps a TwitterException to a plugin code in two stages: first the numeric Twitter error
	 * code, then, if that left the default BW-TW-700001, prefixes of the message. For example,
	 * code 88 gives BW-TW-100429, while an unmatched code with a message starting "503" gives
	 * BW-TW-100503.
	 */
	private String getErrorCode(TwitterException tex) {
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
			// The identity test holds only while errorCode is still the initial literal, since
			// equal string literals share one interned instance.
			String msg = tex.getMessage();
			// The prefix checks are independent ifs, so a later match overwrites an earlier one; a
			// message containing "stream closed exception" ends as BW-TW-500022 whatever its
			// prefix. If nothing matches, BW-TW-700001 is returned.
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

	/**
	 * Set in the constructor; every publishing handler and onException check it before doing any
	 * work.
	 */
	TwitterStreamListenerActivity twitterStreamListenerActivity;

	// Events of the stream that this listener does not publish.
	public void onUserSuspension(long forUser, long suspendedUser) {
	}

	public void onUserDeletion(long forUser, long deletedUser) {
	}

	public void onRetweetedRetweet(User source, User target, Status retweetedStatus) {
	}

	public void onFavoritedRetweet(User source, User target, Status favoritedRetweet) {
	}

	public void onQuotedTweet(User source, User target, Status quotingTweet) {
	}

	public void onMute(long forUser, User source, User mutedUser) {
	}

	public void onUnmute(long forUser, User source, User unmutedUser) {
	}
}
