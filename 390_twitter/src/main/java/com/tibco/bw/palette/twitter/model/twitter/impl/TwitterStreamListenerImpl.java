package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for the stream listener activity, with seven attributes under feature IDs 1 to 7.
 * Six are Strings with a null default. Replies, ID 7, is a boolean with a false default. The IDs
 * must agree across notifications, eGet, eSet, eUnset and eIsSet.
 */
public class TwitterStreamListenerImpl extends OAuthAbstractActivityImpl implements TwitterStreamListener {
	/**
	 * The default value of the '{@link #getStreamType() <em>Stream Type</em>}' attribute.
	 * @see #getStreamType()
	 */
	protected static final String STREAM_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStreamType() <em>Stream Type</em>}' attribute.
	 * @see #getStreamType()
	 */
	protected String streamType = STREAM_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStreamSubType() <em>Stream Sub Type</em>}' attribute.
	 * @see #getStreamSubType()
	 */
	protected static final String STREAM_SUB_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStreamSubType() <em>Stream Sub Type</em>}' attribute.
	 * @see #getStreamSubType()
	 */
	protected String streamSubType = STREAM_SUB_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStreamClosingLimit() <em>Stream Closing Limit</em>}' attribute.
	 * @see #getStreamClosingLimit()
	 */
	protected static final String STREAM_CLOSING_LIMIT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStreamClosingLimit() <em>Stream Closing Limit</em>}' attribute.
	 * @see #getStreamClosingLimit()
	 */
	protected String streamClosingLimit = STREAM_CLOSING_LIMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getTrack() <em>Track</em>}' attribute.
	 * @see #getTrack()
	 */
	protected static final String TRACK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTrack() <em>Track</em>}' attribute.
	 * @see #getTrack()
	 */
	protected String track = TRACK_EDEFAULT;

	/**
	 * The default value of the '{@link #getFollow() <em>Follow</em>}' attribute.
	 * @see #getFollow()
	 */
	protected static final String FOLLOW_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFollow() <em>Follow</em>}' attribute.
	 * @see #getFollow()
	 */
	protected String follow = FOLLOW_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocations() <em>Locations</em>}' attribute.
	 * @see #getLocations()
	 */
	protected static final String LOCATIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocations() <em>Locations</em>}' attribute.
	 * @see #getLocations()
	 */
	protected String locations = LOCATIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isReplies() <em>Replies</em>}' attribute.
	 * @see #isReplies()
	 */
	protected static final boolean REPLIES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReplies() <em>Replies</em>}' attribute.
	 * @see #isReplies()
	 */
	protected boolean replies = REPLIES_EDEFAULT;

	protected TwitterStreamListenerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TwitterPackage.Literals.TWITTER_STREAM_LISTENER;
	}

	public String getStreamType() {
		return streamType;
	}

	public void setStreamType(String newStreamType) {
		String oldStreamType = streamType;
		streamType = newStreamType;
		// The setter pattern is the same for every attribute: remember the old value, assign, then
		// notify with that attribute's feature ID only if some adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStreamType, streamType));
	}

	public String getStreamSubType() {
		return streamSubType;
	}

	public void setStreamSubType(String newStreamSubType) {
		String oldStreamSubType = streamSubType;
		streamSubType = newStreamSubType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldStreamSubType, streamSubType));
	}

	public String getStreamClosingLimit() {
		return streamClosingLimit;
	}

	public void setStreamClosingLimit(String newStreamClosingLimit) {
		String oldStreamClosingLimit = streamClosingLimit;
		streamClosingLimit = newStreamClosingLimit;
		// The closing limit is held as a String with ID 3, so no numeric check happens here.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldStreamClosingLimit, streamClosingLimit));
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String newTrack) {
		String oldTrack = track;
		track = newTrack;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTrack, track));
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String newFollow) {
		String oldFollow = follow;
		follow = newFollow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFollow, follow));
	}

	public String getLocations() {
		return locations;
	}

	public void setLocations(String newLocations) {
		String oldLocations = locations;
		locations = newLocations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLocations, locations));
	}

	public boolean isReplies() {
		return replies;
	}

	public void setReplies(boolean newReplies) {
		boolean oldReplies = replies;
		replies = newReplies;
		// Both boolean values are passed to the notification as booleans, so listeners see
		// false/true rather than null for replies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldReplies, replies));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getStreamType();
			case 2:
				return getStreamSubType();
			case 3:
				return getStreamClosingLimit();
			case 4:
				return getTrack();
			case 5:
				return getFollow();
			case 6:
				return getLocations();
			case 7:
				// The primitive is boxed to a Boolean, so eGet(7) never returns null.
				return isReplies();
		}
		// Any ID outside 1 to 7 is resolved by the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setStreamType((String)newValue);
				return;
			case 2:
				setStreamSubType((String)newValue);
				return;
			case 3:
				setStreamClosingLimit((String)newValue);
				return;
			case 4:
				setTrack((String)newValue);
				return;
			case 5:
				setFollow((String)newValue);
				return;
			case 6:
				setLocations((String)newValue);
				return;
			case 7:
				// The value is cast to Boolean and unboxed. A null value throws
				// NullPointerException, and a non-Boolean throws ClassCastException.
				setReplies((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setStreamType(STREAM_TYPE_EDEFAULT);
				return;
			case 2:
				setStreamSubType(STREAM_SUB_TYPE_EDEFAULT);
				return;
			case 3:
				setStreamClosingLimit(STREAM_CLOSING_LIMIT_EDEFAULT);
				return;
			case 4:
				setTrack(TRACK_EDEFAULT);
				return;
			case 5:
				setFollow(FOLLOW_EDEFAULT);
				return;
			case 6:
				setLocations(LOCATIONS_EDEFAULT);
				return;
			case 7:
				// Unsetting replies stores false, which is the same state as never having set it.
				setReplies(REPLIES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return STREAM_TYPE_EDEFAULT == null ? streamType != null : !STREAM_TYPE_EDEFAULT.equals(streamType);
			case 2:
				return STREAM_SUB_TYPE_EDEFAULT == null ? streamSubType != null : !STREAM_SUB_TYPE_EDEFAULT.equals(streamSubType);
			case 3:
				// Only null counts as unset, so a closing limit of "" or "0" reports as set.
				return STREAM_CLOSING_LIMIT_EDEFAULT == null ? streamClosingLimit != null : !STREAM_CLOSING_LIMIT_EDEFAULT.equals(streamClosingLimit);
			case 4:
				return TRACK_EDEFAULT == null ? track != null : !TRACK_EDEFAULT.equals(track);
			case 5:
				return FOLLOW_EDEFAULT == null ? follow != null : !FOLLOW_EDEFAULT.equals(follow);
			case 6:
				return LOCATIONS_EDEFAULT == null ? locations != null : !LOCATIONS_EDEFAULT.equals(locations);
			case 7:
				// Because the default is false, an explicit setReplies(false) leaves eIsSet(7)
				// false. Only true counts as set.
				return replies != REPLIES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form. Otherwise all seven attribute values are
		// appended in feature ID order.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (streamType: ");
		result.append(streamType);
		result.append(", streamSubType: ");
		result.append(streamSubType);
		result.append(", streamClosingLimit: ");
		result.append(streamClosingLimit);
		result.append(", track: ");
		result.append(track);
		result.append(", follow: ");
		result.append(follow);
		result.append(", locations: ");
		result.append(locations);
		result.append(", replies: ");
		result.append(replies);
		result.append(')');
		return result.toString();
	}

} //TwitterStreamListenerImpl
