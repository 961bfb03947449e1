/*
 * Stores the MarketoRest connection settings in plain fields and exposes them through typed
 * getters and setters. It also exposes them through EMF's reflective eGet, eSet, eUnset and
 * eIsSet, which map a feature id from MarketorestPackage to the matching accessor. Each setter
 * records the old value, stores the new one and, when listeners are attached, sends them a SET
 * notification carrying both values. Ids not handled here are passed on to the superclass.
 */
package com.tibco.bw.sharedresource.marketorest.model.marketorest.impl;

import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MarketoRestImpl extends SubstitutableObjectImpl implements MarketoRest {
	/**
	 * String attributes start as null, which eIsSet reads as not set; the package declares no
	 * default value for them.
	 */
	protected String restEndpoint = null;

	protected String identityURL = null;

	protected String clientId = null;

	protected String clientSecret = null;

	/**
	 * The int attributes start at 0, and eIsSet treats 0 as not set, so a stored 0 cannot be told
	 * apart from a value that was never given.
	 */
	protected int retryCount = 0;

	protected int retryInterval = 0;

	protected String metadataContent = null;

	protected String sRIdentifier = null;

	/**
	 * Protected: code outside the package gets instances through
	 * MarketorestFactoryImpl.createMarketoRest.
	 */
	protected MarketoRestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to the package's EClass; reading Literals forces the package to be built
		// and registered if that has not happened yet.
		return MarketorestPackage.Literals.MARKETO_REST;
	}

	public String getRESTEndpoint() {
		return restEndpoint;
	}

	public void setRESTEndpoint(String newValue) {
		String oldValue = restEndpoint;
		restEndpoint = newValue;
		// No equality check comes before the notification, so listeners get a SET even when the
		// new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__REST_ENDPOINT, oldValue, restEndpoint));
	}

	public String getIdentityURL() {
		return identityURL;
	}

	public void setIdentityURL(String newValue) {
		String oldValue = identityURL;
		identityURL = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__IDENTITY_URL, oldValue, identityURL));
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String newValue) {
		String oldValue = clientId;
		clientId = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__CLIENT_ID, oldValue, clientId));
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String newValue) {
		String oldValue = clientSecret;
		clientSecret = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__CLIENT_SECRET, oldValue, clientSecret));
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Same pattern for the int attributes: the old and new values travel in the notification as
	 * ints.
	 */
	public void setRetryCount(int newValue) {
		int oldValue = retryCount;
		retryCount = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__RETRY_COUNT, oldValue, retryCount));
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int newValue) {
		int oldValue = retryInterval;
		retryInterval = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__RETRY_INTERVAL, oldValue, retryInterval));
	}

	public String getMetadataContent() {
		return metadataContent;
	}

	public void setMetadataContent(String newValue) {
		String oldValue = metadataContent;
		metadataContent = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__METADATA_CONTENT, oldValue, metadataContent));
	}

	public String getSRIdentifier() {
		return sRIdentifier;
	}

	public void setSRIdentifier(String newValue) {
		String oldValue = sRIdentifier;
		sRIdentifier = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MarketorestPackage.MARKETO_REST__SR_IDENTIFIER, oldValue, sRIdentifier));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Reflective read: an id from MarketorestPackage picks the getter, and eight ids are
		// handled here.
		switch (featureID) {
			case MarketorestPackage.MARKETO_REST__REST_ENDPOINT:
				return getRESTEndpoint();
			case MarketorestPackage.MARKETO_REST__IDENTITY_URL:
				return getIdentityURL();
			case MarketorestPackage.MARKETO_REST__CLIENT_ID:
				return getClientId();
			case MarketorestPackage.MARKETO_REST__CLIENT_SECRET:
				return getClientSecret();
			case MarketorestPackage.MARKETO_REST__RETRY_COUNT:
				// Int getters are autoboxed, so callers receive an Integer.
				return getRetryCount();
			case MarketorestPackage.MARKETO_REST__RETRY_INTERVAL:
				return getRetryInterval();
			case MarketorestPackage.MARKETO_REST__METADATA_CONTENT:
				return getMetadataContent();
			case MarketorestPackage.MARKETO_REST__SR_IDENTIFIER:
				return getSRIdentifier();
		}
		// Any other id, such as 0, goes to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Reflective write: the value is cast to the attribute's type before the typed setter
		// runs, so the setter's notification fires here too.
		switch (featureID) {
			case MarketorestPackage.MARKETO_REST__REST_ENDPOINT:
				setRESTEndpoint((String) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__IDENTITY_URL:
				setIdentityURL((String) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__CLIENT_ID:
				setClientId((String) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__CLIENT_SECRET:
				setClientSecret((String) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__RETRY_COUNT:
				// Unboxing the Integer cast means a null value throws NullPointerException, and a
				// non-Integer such as a Long throws ClassCastException.
				setRetryCount((Integer) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__RETRY_INTERVAL:
				setRetryInterval((Integer) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__METADATA_CONTENT:
				setMetadataContent((String) newValue);
				return;
			case MarketorestPackage.MARKETO_REST__SR_IDENTIFIER:
				setSRIdentifier((String) newValue);
				return;
		}
		// Unknown ids are delegated after the switch; each handled case returns before this point.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset restores the field's initial value, null for strings and 0 for ints, through the
		// setter, so a notification is sent.
		switch (featureID) {
			case MarketorestPackage.MARKETO_REST__REST_ENDPOINT:
				setRESTEndpoint(null);
				return;
			case MarketorestPackage.MARKETO_REST__IDENTITY_URL:
				setIdentityURL(null);
				return;
			case MarketorestPackage.MARKETO_REST__CLIENT_ID:
				setClientId(null);
				return;
			case MarketorestPackage.MARKETO_REST__CLIENT_SECRET:
				setClientSecret(null);
				return;
			case MarketorestPackage.MARKETO_REST__RETRY_COUNT:
				setRetryCount(0);
				return;
			case MarketorestPackage.MARKETO_REST__RETRY_INTERVAL:
				setRetryInterval(0);
				return;
			case MarketorestPackage.MARKETO_REST__METADATA_CONTENT:
				setMetadataContent(null);
				return;
			case MarketorestPackage.MARKETO_REST__SR_IDENTIFIER:
				setSRIdentifier(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set means different from the initial value: non-null for strings and non-zero for ints.
		// For example, a retryCount of 3 is set and a retryCount of 0 is not.
		switch (featureID) {
			case MarketorestPackage.MARKETO_REST__REST_ENDPOINT:
				return restEndpoint != null;
			case MarketorestPackage.MARKETO_REST__IDENTITY_URL:
				return identityURL != null;
			case MarketorestPackage.MARKETO_REST__CLIENT_ID:
				return clientId != null;
			case MarketorestPackage.MARKETO_REST__CLIENT_SECRET:
				return clientSecret != null;
			case MarketorestPackage.MARKETO_REST__RETRY_COUNT:
				return retryCount != 0;
			case MarketorestPackage.MARKETO_REST__RETRY_INTERVAL:
				return retryInterval != 0;
			case MarketorestPackage.MARKETO_REST__METADATA_CONTENT:
				return metadataContent != null;
			case MarketorestPackage.MARKETO_REST__SR_IDENTIFIER:
				return sRIdentifier != null;
		}
		// Ids outside this class's own attributes are answered by the superclass.
		return super.eIsSet(featureID);
	}
}
