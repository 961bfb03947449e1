/*
 * Holds the settings of one TuxConnection model object in plain fields and exposes them two ways:
 * typed getters and setters, and the reflective eGet, eSet, eUnset and eIsSet switches keyed by
 * TuxconnectionPackage feature IDs. Each setter stores the new value and then fires a SET
 * notification with the old and new value, but only when eNotificationRequired() is true. The
 * reflective methods call the typed accessors, so a rule applied in a setter holds on both paths.
 * One example is replacing a null security level with NONE. Feature IDs not handled here fall
 * through to SubstitutableObjectImpl.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.impl;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TuxConnectionImpl extends SubstitutableObjectImpl implements TuxConnection {
	
	/**
	 * Each feature pairs a static EDEFAULT constant with an instance field that starts from it.
	 * eUnset writes the constant back, and eIsSet compares the field against it, so changing a
	 * default here changes what both report. The int defaults must also match the literals
	 * declared in TuxconnectionPackageImpl.initializePackageContents.
	 */
	protected static final String SERVER_ADDR_EDEFAULT = null;
	protected String serverAddr = SERVER_ADDR_EDEFAULT;
	
	/**
	 * The int defaults are -1, 30000 and 8, and the attribute declarations repeat them as the
	 * strings "-1", "30000" and "8". Nothing links the two places, so edit both together.
	 */
	protected static final int MAX_ATTEMPTS_EDEFAULT = -1;
	protected int maxAttempts = MAX_ATTEMPTS_EDEFAULT;
	
	protected static final int INTERVAL_ATTEMPTS_EDEFAULT = 30000;
	protected int intervalAttempts = INTERVAL_ATTEMPTS_EDEFAULT;
	
	protected static final int THREAD_NUM_EDEFAULT = 8;
	protected int threadNum = THREAD_NUM_EDEFAULT;
	
	protected static final boolean USE_SSL_EDEFAULT = false;
	protected boolean useSsl = USE_SSL_EDEFAULT;
	
	protected static final String CLIENT_CERTIFICATE_FILE_EDEFAULT = null;
	protected String clientCertificateFile = CLIENT_CERTIFICATE_FILE_EDEFAULT;
	
	/**
	 * Unlike the String features, the level never stays null: it starts at NONE, and
	 * setSecurityLevel maps a null argument back to NONE.
	 */
	protected static final SecurityLevel SECURITY_LEVEL_EDEFAULT =
        SecurityLevel.NONE;
	protected SecurityLevel securityLevel = SECURITY_LEVEL_EDEFAULT;
	
	protected static final String USER_NAME_EDEFAULT = null;
	protected String userName = USER_NAME_EDEFAULT;
	
	protected static final String USER_PASSWORD_EDEFAULT = null;
	protected String userPassword = USER_PASSWORD_EDEFAULT;
	
	protected static final String CLIENT_NAME_EDEFAULT = null;
	protected String clientName = CLIENT_NAME_EDEFAULT;
	
	protected static final String APP_PASSWORD_EDEFAULT = null;
	protected String appPassword = APP_PASSWORD_EDEFAULT;
	
	/**
	 * Protected, so callers outside the package get instances from
	 * TuxconnectionFactoryImpl.createTuxConnection. Every field starts at its EDEFAULT value.
	 */
	protected TuxConnectionImpl() {
        super();
    }
	
    /**
     * Ties instances to the TUX_CONNECTION class metadata, which the reflective base uses when it
     * resolves features.
     */
    protected EClass eStaticClass() {
        return TuxconnectionPackage.Literals.TUX_CONNECTION;
    }

	public String getServerAddr() {
		return serverAddr;
	}

	/**
	 * Every setter follows the same pattern: keep the old value, assign the new one, then notify
	 * only if listeners need it. With no adapters attached, a set is just a field write. No
	 * validation is done, so any string, including null, is stored as given.
	 */
	public void setServerAddr(String newServerAddr) {
		String oldServerAddr = serverAddr;
		serverAddr = newServerAddr;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__SERVER_ADDR, oldServerAddr, serverAddr));
	}

	public int getMaxAttempts() {
		return maxAttempts;
	}

	/**
	 * No range check: zero, negative or very large counts are stored as they are.
	 */
	public void setMaxAttempts(int newMaxAttempts) {
		int oldMaxAttempts = maxAttempts;
		maxAttempts = newMaxAttempts;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__MAX_ATTEMPTS, oldMaxAttempts, maxAttempts));
	}

	public int getIntervalAttempts() {
		return intervalAttempts;
	}

	public void setIntervalAttempts(int newIntervalAttempts) {
		int oldIntervalAttempts = intervalAttempts;
		intervalAttempts = newIntervalAttempts;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__INTERVAL_ATTEMPTS, oldIntervalAttempts, intervalAttempts));
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__THREAD_NUM, oldThreadNum, threadNum));
	}

	public boolean isUseSsl() {
		return useSsl;
	}

	public void setUseSsl(boolean newUseSsl) {
		boolean oldUseSsl = useSsl;
		useSsl = newUseSsl;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__USE_SSL, oldUseSsl, useSsl));
	}

	public String getClientCertificateFile() {
		return clientCertificateFile;
	}

	public void setClientCertificateFile(String newClientCertificateFile) {
		String oldClientCertificateFile = clientCertificateFile;
		clientCertificateFile = newClientCertificateFile;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE, oldClientCertificateFile, clientCertificateFile));
	}

	public SecurityLevel getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(SecurityLevel  newSecurityLevel) {
		SecurityLevel  oldSecurityLevel = securityLevel;
		// A null argument becomes NONE. Calling setSecurityLevel(null) while the level is already
		// NONE still fires a notification, with NONE as both the old and the new value, and eIsSet
		// stays false.
		securityLevel = newSecurityLevel == null ? SECURITY_LEVEL_EDEFAULT : newSecurityLevel;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__SECURITY_LEVEL, oldSecurityLevel, securityLevel));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__USER_NAME, oldUserName, userName));
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String newUserPassword) {
		String oldUserPassword = userPassword;
		userPassword = newUserPassword;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__USER_PASSWORD, oldUserPassword, userPassword));
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String newClientName) {
		String oldClientName = clientName;
		clientName = newClientName;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__CLIENT_NAME, oldClientName, clientName));
	}

	public String getAppPassword() {
		return appPassword;
	}

	public void setAppPassword(String newAppPassword) {
		String oldAppPassword = appPassword;
		appPassword = newAppPassword;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TuxconnectionPackage.TUX_CONNECTION__APP_PASSWORD, oldAppPassword, appPassword));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The int and boolean features come back boxed; for example, maxAttempts on a fresh object
		// returns Integer -1. resolve and coreType only matter to the superclass, because none of
		// these features are references.
		switch (featureID) {
		case TuxconnectionPackage.TUX_CONNECTION__SERVER_ADDR:
			return getServerAddr();
		case TuxconnectionPackage.TUX_CONNECTION__MAX_ATTEMPTS:
			return getMaxAttempts();
		case TuxconnectionPackage.TUX_CONNECTION__INTERVAL_ATTEMPTS:
			return getIntervalAttempts();
		case TuxconnectionPackage.TUX_CONNECTION__THREAD_NUM:
			return getThreadNum();
		case TuxconnectionPackage.TUX_CONNECTION__USE_SSL:
			return isUseSsl();
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE:
			return getClientCertificateFile();
		case TuxconnectionPackage.TUX_CONNECTION__SECURITY_LEVEL:
			return getSecurityLevel();
		case TuxconnectionPackage.TUX_CONNECTION__USER_NAME:
			return getUserName();
		case TuxconnectionPackage.TUX_CONNECTION__USER_PASSWORD:
			return getUserPassword();
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_NAME:
			return getClientName();
		case TuxconnectionPackage.TUX_CONNECTION__APP_PASSWORD:
			return getAppPassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts are not checked beforehand. A value of the wrong class throws
		// ClassCastException. A null for maxAttempts, intervalAttempts, threadNum or useSsl throws
		// NullPointerException when the wrapper is unboxed. A null for a String feature or
		// securityLevel is accepted, and the latter turns into NONE.
		switch (featureID) {
		case TuxconnectionPackage.TUX_CONNECTION__SERVER_ADDR:
			setServerAddr((String) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__MAX_ATTEMPTS:
			setMaxAttempts((Integer) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__INTERVAL_ATTEMPTS:
			setIntervalAttempts((Integer) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__THREAD_NUM:
			setThreadNum((Integer) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__USE_SSL:
			setUseSsl((Boolean) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE:
			setClientCertificateFile((String) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__SECURITY_LEVEL:
			setSecurityLevel((SecurityLevel) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__USER_NAME:
			setUserName((String) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__USER_PASSWORD:
			setUserPassword((String) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_NAME:
			setClientName((String) newValue);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__APP_PASSWORD:
			setAppPassword((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets by calling the setters with the EDEFAULT constants, so an unset also fires a
		// notification. Afterwards eIsSet returns false for that feature.
		switch (featureID) {
		case TuxconnectionPackage.TUX_CONNECTION__SERVER_ADDR:
			setServerAddr(SERVER_ADDR_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__MAX_ATTEMPTS:
			setMaxAttempts(MAX_ATTEMPTS_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__INTERVAL_ATTEMPTS:
			setIntervalAttempts(INTERVAL_ATTEMPTS_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__THREAD_NUM:
			setThreadNum(THREAD_NUM_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__USE_SSL:
			setUseSsl(USE_SSL_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE:
			setClientCertificateFile(CLIENT_CERTIFICATE_FILE_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__SECURITY_LEVEL:
			setSecurityLevel(SECURITY_LEVEL_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__USER_NAME:
			setUserName(USER_NAME_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__USER_PASSWORD:
			setUserPassword(USER_PASSWORD_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_NAME:
			setClientName(CLIENT_NAME_EDEFAULT);
			return;
		case TuxconnectionPackage.TUX_CONNECTION__APP_PASSWORD:
			setAppPassword(APP_PASSWORD_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when its value differs from its default, not when a setter
		// was called. After setThreadNum(8), eIsSet is false; after setThreadNum(4), it is true.
		// String features with a null default count as set exactly when non-null, so an empty
		// string counts as set.
		switch (featureID) {
		case TuxconnectionPackage.TUX_CONNECTION__SERVER_ADDR:
			return SERVER_ADDR_EDEFAULT == null ? serverAddr != null : !SERVER_ADDR_EDEFAULT.equals(serverAddr);
		case TuxconnectionPackage.TUX_CONNECTION__MAX_ATTEMPTS:
			return maxAttempts != MAX_ATTEMPTS_EDEFAULT;
		case TuxconnectionPackage.TUX_CONNECTION__INTERVAL_ATTEMPTS:
			return intervalAttempts != INTERVAL_ATTEMPTS_EDEFAULT;
		case TuxconnectionPackage.TUX_CONNECTION__THREAD_NUM:
			return threadNum != THREAD_NUM_EDEFAULT;
		case TuxconnectionPackage.TUX_CONNECTION__USE_SSL:
			return useSsl != USE_SSL_EDEFAULT;
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE:
			return CLIENT_CERTIFICATE_FILE_EDEFAULT == null ? clientCertificateFile != null : !CLIENT_CERTIFICATE_FILE_EDEFAULT.equals(clientCertificateFile);
		case TuxconnectionPackage.TUX_CONNECTION__SECURITY_LEVEL:
			// Compared by reference against NONE. Because the setter never stores null, this is
			// false only while the level is NONE.
			return securityLevel != SECURITY_LEVEL_EDEFAULT;
		case TuxconnectionPackage.TUX_CONNECTION__USER_NAME:
			return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
		case TuxconnectionPackage.TUX_CONNECTION__USER_PASSWORD:
			return USER_PASSWORD_EDEFAULT == null ? userPassword != null : !USER_PASSWORD_EDEFAULT.equals(userPassword);
		case TuxconnectionPackage.TUX_CONNECTION__CLIENT_NAME:
			return CLIENT_NAME_EDEFAULT == null ? clientName != null : !CLIENT_NAME_EDEFAULT.equals(clientName);
		case TuxconnectionPackage.TUX_CONNECTION__APP_PASSWORD:
			return APP_PASSWORD_EDEFAULT == null ? appPassword != null : !APP_PASSWORD_EDEFAULT.equals(appPassword);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy, only the base description is returned, without the feature
		// values.
		if (eIsProxy())
            return super.toString();
 
        // Appends all eleven features in declaration order, printing null for strings never given
        // a value. For example, a fresh object gives the base text followed by " (serverAddr:
        // null, maxAttempts: -1, intervalAttempts: 30000, threadNum: 8, useSsl: false, ...".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (serverAddr: ");
        result.append(serverAddr);
        result.append(", maxAttempts: ");
        result.append(maxAttempts);
        result.append(", intervalAttempts: ");
        result.append(intervalAttempts);
        result.append(", threadNum: ");
        result.append(threadNum);
        result.append(", useSsl: ");
        result.append(useSsl);
        result.append(", clientCertificateFile: ");
        result.append(clientCertificateFile);
        result.append(", securityLevel: ");
        result.append(securityLevel);
        result.append(", userName: ");
        result.append(userName);
        result.append(", userPassword: ");
        result.append(userPassword);
        result.append(", clientName: ");
        result.append(clientName);
        result.append(", appPassword: ");
        result.append(appPassword);
        result.append(')');
        return result.toString();
	}
	
}
