package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.impl;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object holding the connection settings. Each attribute has an _EDEFAULT constant that its
 * field starts at, that eUnset restores and that eIsSet compares against, so changing a default
 * means changing only that constant.
 */
public class TuxConnectionImpl extends SubstitutableObjectImpl implements TuxConnection {
	
	protected static final String SERVER_ADDR_EDEFAULT = null;
	protected String serverAddr = SERVER_ADDR_EDEFAULT;
	
	/**
	 * maxAttempts starts at -1. eIsSet reports it as unset until a value other than -1 is stored.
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
	
	protected TuxConnectionImpl() {
        super();
    }
	
    protected EClass eStaticClass() {
        return TuxconnectionPackage.Literals.TUX_CONNECTION;
    }

	public String getServerAddr() {
		return serverAddr;
	}

	/**
	 * The value is stored first and only then announced, with both old and new values. The number
	 * passed (1 here) is the feature ID that eGet, eSet, eUnset and eIsSet switch on, so each
	 * setter's number must stay in step with those four switches.
	 */
	public void setServerAddr(String newServerAddr) {
		String oldServerAddr = serverAddr;
		serverAddr = newServerAddr;
		// The notification object is only built when eNotificationRequired() says listeners are
		// attached.
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldServerAddr, serverAddr));
	}

	public int getMaxAttempts() {
		return maxAttempts;
	}

	public void setMaxAttempts(int newMaxAttempts) {
		int oldMaxAttempts = maxAttempts;
		maxAttempts = newMaxAttempts;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMaxAttempts, maxAttempts));
	}

	public int getIntervalAttempts() {
		return intervalAttempts;
	}

	public void setIntervalAttempts(int newIntervalAttempts) {
		int oldIntervalAttempts = intervalAttempts;
		intervalAttempts = newIntervalAttempts;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIntervalAttempts, intervalAttempts));
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldThreadNum, threadNum));
	}

	public boolean isUseSsl() {
		return useSsl;
	}

	public void setUseSsl(boolean newUseSsl) {
		boolean oldUseSsl = useSsl;
		useSsl = newUseSsl;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUseSsl, useSsl));
	}

	public String getClientCertificateFile() {
		return clientCertificateFile;
	}

	public void setClientCertificateFile(String newClientCertificateFile) {
		String oldClientCertificateFile = clientCertificateFile;
		clientCertificateFile = newClientCertificateFile;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldClientCertificateFile, clientCertificateFile));
	}

	public SecurityLevel getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(SecurityLevel  newSecurityLevel) {
		SecurityLevel  oldSecurityLevel = securityLevel;
		// Null is coerced to SECURITY_LEVEL_EDEFAULT (NONE). The field therefore never holds null,
		// and the notification carries NONE as the new value rather than null.
		securityLevel = newSecurityLevel == null ? SECURITY_LEVEL_EDEFAULT : newSecurityLevel;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSecurityLevel, securityLevel));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldUserName, userName));
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String newUserPassword) {
		String oldUserPassword = userPassword;
		userPassword = newUserPassword;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldUserPassword, userPassword));
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String newClientName) {
		String oldClientName = clientName;
		clientName = newClientName;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldClientName, clientName));
	}

	public String getAppPassword() {
		return appPassword;
	}

	public void setAppPassword(String newAppPassword) {
		String oldAppPassword = appPassword;
		appPassword = newAppPassword;
		if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAppPassword, appPassword));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getServerAddr();
		case 2:
			return getMaxAttempts();
		case 3:
			return getIntervalAttempts();
		case 4:
			return getThreadNum();
		case 5:
			return isUseSsl();
		case 6:
			return getClientCertificateFile();
		case 7:
			return getSecurityLevel();
		case 8:
			return getUserName();
		case 9:
			return getUserPassword();
		case 10:
			return getClientName();
		case 11:
			return getAppPassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setServerAddr((String) newValue);
			return;
		case 2:
			setMaxAttempts((Integer) newValue);
			return;
		case 3:
			setIntervalAttempts((Integer) newValue);
			return;
		case 4:
			setThreadNum((Integer) newValue);
			return;
		case 5:
			setUseSsl((Boolean) newValue);
			return;
		case 6:
			setClientCertificateFile((String) newValue);
			return;
		case 7:
			setSecurityLevel((SecurityLevel) newValue);
			return;
		case 8:
			setUserName((String) newValue);
			return;
		case 9:
			setUserPassword((String) newValue);
			return;
		case 10:
			setClientName((String) newValue);
			return;
		case 11:
			setAppPassword((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setServerAddr(SERVER_ADDR_EDEFAULT);
			return;
		case 2:
			setMaxAttempts(MAX_ATTEMPTS_EDEFAULT);
			return;
		case 3:
			setIntervalAttempts(INTERVAL_ATTEMPTS_EDEFAULT);
			return;
		case 4:
			setThreadNum(THREAD_NUM_EDEFAULT);
			return;
		case 5:
			setUseSsl(USE_SSL_EDEFAULT);
			return;
		case 6:
			setClientCertificateFile(CLIENT_CERTIFICATE_FILE_EDEFAULT);
			return;
		case 7:
			setSecurityLevel(SECURITY_LEVEL_EDEFAULT);
			return;
		case 8:
			setUserName(USER_NAME_EDEFAULT);
			return;
		case 9:
			setUserPassword(USER_PASSWORD_EDEFAULT);
			return;
		case 10:
			setClientName(CLIENT_NAME_EDEFAULT);
			return;
		case 11:
			setAppPassword(APP_PASSWORD_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return SERVER_ADDR_EDEFAULT == null ? serverAddr != null : !SERVER_ADDR_EDEFAULT.equals(serverAddr);
		case 2:
			return maxAttempts != MAX_ATTEMPTS_EDEFAULT;
		case 3:
			return intervalAttempts != INTERVAL_ATTEMPTS_EDEFAULT;
		case 4:
			return threadNum != THREAD_NUM_EDEFAULT;
		case 5:
			return useSsl != USE_SSL_EDEFAULT;
		case 6:
			return CLIENT_CERTIFICATE_FILE_EDEFAULT == null ? clientCertificateFile != null : !CLIENT_CERTIFICATE_FILE_EDEFAULT.equals(clientCertificateFile);
		case 7:
			// Enumerators are singletons, so an identity comparison is enough here.
			return securityLevel != SECURITY_LEVEL_EDEFAULT;
		case 8:
			return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
		case 9:
			return USER_PASSWORD_EDEFAULT == null ? userPassword != null : !USER_PASSWORD_EDEFAULT.equals(userPassword);
		case 10:
			return CLIENT_NAME_EDEFAULT == null ? clientName != null : !CLIENT_NAME_EDEFAULT.equals(clientName);
		case 11:
			return APP_PASSWORD_EDEFAULT == null ? appPassword != null : !APP_PASSWORD_EDEFAULT.equals(appPassword);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy returns only the superclass form, without the attribute list.
		if (eIsProxy())
            return super.toString();
 
        // Fields are appended in declaration order, and null strings print as "null".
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
