/*
 * EMF object holding an SMTP configuration's two contained children, the TCP client details and
 * the inline credentials. The typed setters and the reflective eGet, eSet, eUnset and eIsSet all
 * act on the same two fields by the feature ids of SmtpPackage. The setters detach the old child
 * and attach the new one through inverse calls before storing, gathering every notification into
 * one chain that is dispatched once at the end.
 */
package com.tibco.bw.sharedresource.smtp.model.smtp.impl;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpConfiguration;
import com.tibco.bw.sharedresource.smtp.model.smtp.SmtpPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class SmtpConfigurationImpl extends MinimalEObjectImpl.Container implements SmtpConfiguration {
	/**
	 * Both fields are contained children; null means the feature is unset, which is what eIsSet
	 * reports.
	 */
	protected TcpClientConfiguration tcpDetails;
	protected InlineCredentials userCredentials;

	protected SmtpConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this object to the class description in SmtpPackage, whose feature ids the
		// reflective methods below switch on.
		return SmtpPackage.Literals.SMTP_CONFIGURATION;
	}

	public TcpClientConfiguration getTcpDetails() {
		return tcpDetails;
	}

	/**
	 * Stores the value without touching the child's side and appends a SET notification to msgs
	 * when anyone listens; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetTcpDetails(TcpClientConfiguration newTcpDetails, NotificationChain msgs) {
		TcpClientConfiguration oldTcpDetails = tcpDetails;
		tcpDetails = newTcpDetails;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS, oldTcpDetails, newTcpDetails);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Setting the same instance again changes nothing but still sends a SET notification whose old
	 * and new values are equal.
	 */
	public void setTcpDetails(TcpClientConfiguration newTcpDetails) {
		// For a new value the old child is detached from this container first, then the new one is
		// attached, so a child taken from another container leaves it; EOPPOSITE_FEATURE_BASE
		// minus the id tells the child which containment holds it.
		if (newTcpDetails != tcpDetails) {
			NotificationChain msgs = null;
			if (tcpDetails != null)
				msgs = ((InternalEObject)tcpDetails).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS, null, msgs);
			if (newTcpDetails != null)
				msgs = ((InternalEObject)newTcpDetails).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS, null, msgs);
			msgs = basicSetTcpDetails(newTcpDetails, msgs);
			// One dispatch sends all gathered notifications, so listeners see the change only
			// after both sides agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS, newTcpDetails, newTcpDetails));
	}

	public InlineCredentials getUserCredentials() {
		return userCredentials;
	}

	public NotificationChain basicSetUserCredentials(InlineCredentials newUserCredentials, NotificationChain msgs) {
		InlineCredentials oldUserCredentials = userCredentials;
		userCredentials = newUserCredentials;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS, oldUserCredentials, newUserCredentials);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same order of steps as setTcpDetails, applied to the credentials feature.
	 */
	public void setUserCredentials(InlineCredentials newUserCredentials) {
		if (newUserCredentials != userCredentials) {
			NotificationChain msgs = null;
			if (userCredentials != null)
				msgs = ((InternalEObject)userCredentials).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS, null, msgs);
			if (newUserCredentials != null)
				msgs = ((InternalEObject)newUserCredentials).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS, null, msgs);
			msgs = basicSetUserCredentials(newUserCredentials, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS, newUserCredentials, newUserCredentials));
	}

	/**
	 * Called on this container when a child moves elsewhere: only this side is cleared, without
	 * calling back into the child, and the chain goes back to the caller to dispatch.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS:
				return basicSetTcpDetails(null, msgs);
			case SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS:
				return basicSetUserCredentials(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Ids other than the two references fall through to the superclass, which handles features
		// this class does not declare.
		switch (featureID) {
			case SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS:
				return getTcpDetails();
			case SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS:
				return getUserCredentials();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The cast requires a value of the feature's type; a wrong type throws ClassCastException
		// before anything changes.
		switch (featureID) {
			case SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS:
				setTcpDetails((TcpClientConfiguration)newValue);
				return;
			case SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS:
				setUserCredentials((InlineCredentials)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS:
				// Unsetting is setting null, so the old child is detached and notifications sent
				// like any other set.
				setTcpDetails(null);
				return;
			case SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS:
				setUserCredentials(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmtpPackage.SMTP_CONFIGURATION__TCP_DETAILS:
				// Neither reference has a default value, so a feature counts as set exactly when
				// its field is non-null.
				return tcpDetails != null;
			case SmtpPackage.SMTP_CONFIGURATION__USER_CREDENTIALS:
				return userCredentials != null;
		}
		return super.eIsSet(featureID);
	}

} //SmtpConfigurationImpl
