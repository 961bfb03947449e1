/*
 * Stores the two string settings of a search activity on an EMF model object that also carries the
 * inherited OAuth activity features. Each setter replaces the value and, only if someone is
 * listening, sends a SET notification with the old and new values under feature number 1 or 2. The
 * reflective eGet, eSet, eUnset and eIsSet use those same numbers and hand every other number to
 * the superclass, so notifications and reflective access stay aligned.
 */
package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TwitterSearchImpl extends OAuthAbstractActivityImpl implements TwitterSearch {
	/**
	 * The default value of the '{@link #getSearchType() <em>Search Type</em>}' attribute.
	 * @see #getSearchType()
	 */
	protected static final String SEARCH_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSearchType() <em>Search Type</em>}' attribute.
	 * @see #getSearchType()
	 */
	protected String searchType = SEARCH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSearchSubType() <em>Search Sub Type</em>}' attribute.
	 * @see #getSearchSubType()
	 */
	protected static final String SEARCH_SUB_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSearchSubType() <em>Search Sub Type</em>}' attribute.
	 * @see #getSearchSubType()
	 */
	protected String searchSubType = SEARCH_SUB_TYPE_EDEFAULT;

	protected TwitterSearchImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TwitterPackage.Literals.TWITTER_SEARCH;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String newSearchType) {
		String oldSearchType = searchType;
		searchType = newSearchType;
		// The notification object is built only when adapters need it, so setting a value costs
		// nothing extra on an unobserved object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSearchType, searchType));
	}

	public String getSearchSubType() {
		return searchSubType;
	}

	public void setSearchSubType(String newSearchSubType) {
		String oldSearchSubType = searchSubType;
		searchSubType = newSearchSubType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSearchSubType, searchSubType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getSearchType();
			case 2:
				return getSearchSubType();
		}
		// Any number other than 1 or 2, such as an inherited OAuth feature, is resolved by the
		// superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// A value that is not a String throws ClassCastException here.
				setSearchType((String)newValue);
				return;
			case 2:
				setSearchSubType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting is a set to the null default, so listeners receive a normal SET
				// notification.
				setSearchType(SEARCH_TYPE_EDEFAULT);
				return;
			case 2:
				setSearchSubType(SEARCH_SUB_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// The default is null, so this reduces to searchType != null: any non-null value
				// counts as set.
				return SEARCH_TYPE_EDEFAULT == null ? searchType != null : !SEARCH_TYPE_EDEFAULT.equals(searchType);
			case 2:
				return SEARCH_SUB_TYPE_EDEFAULT == null ? searchSubType != null : !SEARCH_SUB_TYPE_EDEFAULT.equals(searchSubType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass text, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (searchType: ");
		result.append(searchType);
		result.append(", searchSubType: ");
		result.append(searchSubType);
		result.append(')');
		return result.toString();
	}

} //TwitterSearchImpl
