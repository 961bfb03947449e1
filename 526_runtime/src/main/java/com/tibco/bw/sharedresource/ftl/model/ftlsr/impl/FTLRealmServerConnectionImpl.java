/*
 * Keeps the eight string settings of a realm server connection in plain fields and exposes them
 * both through typed getters and setters and through EMF's reflective eGet, eSet, eUnset and
 * eIsSet, which map the feature ids of FtlsrPackage onto those same accessors. Every setter stores
 * the value before it sends a SET notification carrying the old and new value, so listeners see
 * the new field. Ids the switches do not match, such as the inherited id 0, go to
 * SubstitutableObjectImpl. Instances come from FtlsrFactoryImpl, because the constructor is
 * protected.
 */
package com.tibco.bw.sharedresource.ftl.model.ftlsr.impl;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FTLRealmServerConnectionImpl extends SubstitutableObjectImpl implements FTLRealmServerConnection {
	/**
	 * Each attribute pairs a null default with a field that starts at it; eUnset writes the
	 * default back and eIsSet compares against it, so a field is reported as set only while it is
	 * non-null.
	 */
	protected static final String REALM_SERVER_URL_EDEFAULT = null;

	protected String realmServerURL = REALM_SERVER_URL_EDEFAULT;

	protected static final String SECONDARY_REALM_SERVER_URL_EDEFAULT = null;

	protected String secondaryRealmServerURL = SECONDARY_REALM_SERVER_URL_EDEFAULT;

	protected static final String APPLICATION_NAME_EDEFAULT = null;

	protected String applicationName = APPLICATION_NAME_EDEFAULT;

	protected static final String APPLICATION_INSTANCE_IDENTIFIER_EDEFAULT = null;

	protected String applicationInstanceIdentifier = APPLICATION_INSTANCE_IDENTIFIER_EDEFAULT;

	protected static final String USERNAME_EDEFAULT = null;

	protected String username = USERNAME_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = null;

	protected String password = PASSWORD_EDEFAULT;

	protected static final String CLIENT_LABEL_EDEFAULT = null;

	protected String clientLabel = CLIENT_LABEL_EDEFAULT;

	protected static final String REALM_SERVER_TRUST_FILE_EDEFAULT = null;

	protected String realmServerTrustFile = REALM_SERVER_TRUST_FILE_EDEFAULT;

	/**
	 * Protected, so objects are made through FtlsrFactoryImpl.createFTLRealmServerConnection or a
	 * subclass.
	 */
	protected FTLRealmServerConnectionImpl() {
		super();
	}

	/**
	 * Links instances to the EClass that FtlsrPackageImpl builds; reading Literals here requires
	 * that package to have been initialized.
	 */
	@Override
	protected EClass eStaticClass() {
		return FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION;
	}

	public String getRealmServerURL() {
		return realmServerURL;
	}

	/**
	 * Assigns first, then builds a notification only when eNotificationRequired reports a
	 * listener; the event has id 1 with old and new value and is sent even when the two are equal.
	 */
	public void setRealmServerURL(String newValue) {
		String oldValue = realmServerURL;
		realmServerURL = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL, oldValue, realmServerURL));
	}

	public String getSecondaryRealmServerURL() {
		return secondaryRealmServerURL;
	}

	/**
	 * Same pattern as setRealmServerURL, with feature id 2.
	 */
	public void setSecondaryRealmServerURL(String newValue) {
		String oldValue = secondaryRealmServerURL;
		secondaryRealmServerURL = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL, oldValue, secondaryRealmServerURL));
	}

	public String getApplicationName() {
		return applicationName;
	}

	/**
	 * Same pattern, with feature id 3.
	 */
	public void setApplicationName(String newValue) {
		String oldValue = applicationName;
		applicationName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME, oldValue, applicationName));
	}

	public String getApplicationInstanceIdentifier() {
		return applicationInstanceIdentifier;
	}

	/**
	 * Same pattern, with feature id 4.
	 */
	public void setApplicationInstanceIdentifier(String newValue) {
		String oldValue = applicationInstanceIdentifier;
		applicationInstanceIdentifier = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER, oldValue, applicationInstanceIdentifier));
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Same pattern, with feature id 5.
	 */
	public void setUsername(String newValue) {
		String oldValue = username;
		username = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__USERNAME, oldValue, username));
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Same pattern, with feature id 6; the value is stored and notified exactly as passed in.
	 */
	public void setPassword(String newValue) {
		String oldValue = password;
		password = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__PASSWORD, oldValue, password));
	}

	public String getClientLabel() {
		return clientLabel;
	}

	/**
	 * Same pattern, with feature id 7.
	 */
	public void setClientLabel(String newValue) {
		String oldValue = clientLabel;
		clientLabel = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL, oldValue, clientLabel));
	}

	public String getRealmServerTrustFile() {
		return realmServerTrustFile;
	}

	/**
	 * Same pattern, with feature id 8, the highest id below the feature count of 9.
	 */
	public void setRealmServerTrustFile(String newValue) {
		String oldValue = realmServerTrustFile;
		realmServerTrustFile = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE, oldValue, realmServerTrustFile));
	}

	/**
	 * Dispatches the feature id to the matching getter; resolve and coreType are only passed on to
	 * the superclass. For example, id 5 returns getUsername(), while id 0 falls through to
	 * SubstitutableObjectImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL:
				return getRealmServerURL();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL:
				return getSecondaryRealmServerURL();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME:
				return getApplicationName();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER:
				return getApplicationInstanceIdentifier();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__USERNAME:
				return getUsername();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__PASSWORD:
				return getPassword();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL:
				return getClientLabel();
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE:
				return getRealmServerTrustFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts the value to String, so a non-String value throws ClassCastException while null is
	 * stored as given. Going through the setters means a reflective write also notifies, for
	 * example eSet(3, "app") sets applicationName and sends id 3.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL:
				setRealmServerURL((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL:
				setSecondaryRealmServerURL((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME:
				setApplicationName((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER:
				setApplicationInstanceIdentifier((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__USERNAME:
				setUsername((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__PASSWORD:
				setPassword((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL:
				setClientLabel((String) newValue);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE:
				setRealmServerTrustFile((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets by calling the setter with the null default, so unsetting still sends a SET
	 * notification, and only when the old value differed is the field's state changed.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL:
				setRealmServerURL(REALM_SERVER_URL_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL:
				setSecondaryRealmServerURL(SECONDARY_REALM_SERVER_URL_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME:
				setApplicationName(APPLICATION_NAME_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER:
				setApplicationInstanceIdentifier(APPLICATION_INSTANCE_IDENTIFIER_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL:
				setClientLabel(CLIENT_LABEL_EDEFAULT);
				return;
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE:
				setRealmServerTrustFile(REALM_SERVER_TRUST_FILE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default; because every default here is
	 * null, the first branch decides each case and any non-null value, whatever it holds, reports
	 * true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL:
				// The equals branch runs only if a default is made non-null; it then treats a null
				// field as set too.
				return REALM_SERVER_URL_EDEFAULT == null ? realmServerURL != null : !REALM_SERVER_URL_EDEFAULT.equals(realmServerURL);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL:
				return SECONDARY_REALM_SERVER_URL_EDEFAULT == null ? secondaryRealmServerURL != null : !SECONDARY_REALM_SERVER_URL_EDEFAULT.equals(secondaryRealmServerURL);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME:
				return APPLICATION_NAME_EDEFAULT == null ? applicationName != null : !APPLICATION_NAME_EDEFAULT.equals(applicationName);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER:
				return APPLICATION_INSTANCE_IDENTIFIER_EDEFAULT == null ? applicationInstanceIdentifier != null : !APPLICATION_INSTANCE_IDENTIFIER_EDEFAULT.equals(applicationInstanceIdentifier);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL:
				return CLIENT_LABEL_EDEFAULT == null ? clientLabel != null : !CLIENT_LABEL_EDEFAULT.equals(clientLabel);
			case FtlsrPackage.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE:
				return REALM_SERVER_TRUST_FILE_EDEFAULT == null ? realmServerTrustFile != null : !REALM_SERVER_TRUST_FILE_EDEFAULT.equals(realmServerTrustFile);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy gets only the superclass text; otherwise every field is appended after it.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// For a new object this yields the superclass text plus " (realmServerURL: null, ...
		// realmServerTrustFile: null)", since StringBuilder prints null fields as null; the
		// password is printed as stored.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (realmServerURL: ");
		result.append(realmServerURL);
		result.append(", secondaryRealmServerURL: ");
		result.append(secondaryRealmServerURL);
		result.append(", applicationName: ");
		result.append(applicationName);
		result.append(", applicationInstanceIdentifier: ");
		result.append(applicationInstanceIdentifier);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", clientLabel: ");
		result.append(clientLabel);
		result.append(", realmServerTrustFile: ");
		result.append(realmServerTrustFile);
		result.append(')');
		return result.toString();
	}

} // FTLRealmServerConnectionImpl
