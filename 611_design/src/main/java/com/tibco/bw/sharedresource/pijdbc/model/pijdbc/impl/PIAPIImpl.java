/*
 * Holds the PIAPI connection's five string attributes in one array and maps EMF's reflective get,
 * set, unset and isSet calls onto it. Feature ids outside the PIAPI range go to
 * SubstitutableObjectImpl. The typed setters, eSet and eUnset all go through the same set method,
 * so each change sends one SET notification when notification is required.
 */
package com.tibco.bw.sharedresource.pijdbc.model.pijdbc.impl;

import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class PIAPIImpl extends SubstitutableObjectImpl implements PIAPI {

	/** The values of the five attributes, by their feature id less the substitutable object's features. */
	private final String[] values = new String[PijdbcPackage.PIAPI_FEATURE_COUNT - PijdbcPackage.PIAPI__HOST];

	protected PIAPIImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return PijdbcPackage.Literals.PIAPI;
	}

	/**
	 * True only for the five PIAPI ids, from PIAPI__HOST up to but not including
	 * PIAPI_FEATURE_COUNT.
	 */
	private boolean own(int featureID) {
		return featureID >= PijdbcPackage.PIAPI__HOST && featureID < PijdbcPackage.PIAPI_FEATURE_COUNT;
	}

	/**
	 * The array index is the id less PIAPI__HOST; with N inherited features, user (id N+2) sits at
	 * index 2.
	 */
	private String get(int featureID) {
		return values[featureID - PijdbcPackage.PIAPI__HOST];
	}

	/**
	 * Reads the old value before the write so that the notification carries both the old and the
	 * new value.
	 */
	private void set(int featureID, String value) {
		String old = get(featureID);
		values[featureID - PijdbcPackage.PIAPI__HOST] = value;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, featureID, old, value));
		}
	}

	public String getHost() {
		return get(PijdbcPackage.PIAPI__HOST);
	}

	public void setHost(String value) {
		set(PijdbcPackage.PIAPI__HOST, value);
	}

	public String getServer() {
		return get(PijdbcPackage.PIAPI__SERVER);
	}

	public void setServer(String value) {
		set(PijdbcPackage.PIAPI__SERVER, value);
	}

	public String getUser() {
		return get(PijdbcPackage.PIAPI__USER);
	}

	public void setUser(String value) {
		set(PijdbcPackage.PIAPI__USER, value);
	}

	public String getPassword() {
		return get(PijdbcPackage.PIAPI__PASSWORD);
	}

	public void setPassword(String value) {
		set(PijdbcPackage.PIAPI__PASSWORD, value);
	}

	public String getServerType() {
		return get(PijdbcPackage.PIAPI__SERVER_TYPE);
	}

	public void setServerType(String value) {
		set(PijdbcPackage.PIAPI__SERVER_TYPE, value);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// For the PIAPI features, the resolve and coreType flags have no effect.
		return own(featureID) ? get(featureID) : super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (own(featureID)) {
			set(featureID, (String) newValue);
		} else {
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting stores null, so eIsSet then reports false; setting null through a setter has
		// the same effect.
		if (own(featureID)) {
			set(featureID, null);
		} else {
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		return own(featureID) ? get(featureID) != null : super.eIsSet(featureID);
	}
}
