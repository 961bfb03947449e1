package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl;

import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SFTPConnection</b></em>'.
 * @generated
 */
public class SFTPConnectionImpl extends SubstitutableObjectImpl implements SFTPConnection {
	protected static final String HOST_EDEFAULT = null;
	protected String host = HOST_EDEFAULT;
	protected static final int PORT_EDEFAULT = 22;
	protected int port = PORT_EDEFAULT;
	protected static final String USER_NAME_EDEFAULT = null;
	protected String userName = USER_NAME_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	protected static final boolean PRIV_KEY_AUTH_EDEFAULT = false;
	protected boolean privKeyAuth = PRIV_KEY_AUTH_EDEFAULT;
	protected static final String PRIV_KEY_EDEFAULT = null;
	protected String privKey = PRIV_KEY_EDEFAULT;
	protected static final String PRIV_KEYPASSWORD_EDEFAULT = null;
	protected String privKeypassword = PRIV_KEYPASSWORD_EDEFAULT;
	protected static final boolean STRICT_HOST_KEY_CHECK_EDEFAULT = false;
	protected boolean strictHostKeyCheck = STRICT_HOST_KEY_CHECK_EDEFAULT;
	protected static final String KNOWN_HOST_FILE_EDEFAULT = null;
	protected String knownHostFile = KNOWN_HOST_FILE_EDEFAULT;
	protected static final int TIMEOUT_EDEFAULT = 60000;
	protected int timeout = TIMEOUT_EDEFAULT;
	protected static final boolean FIREWALL_EDEFAULT = false;
	protected boolean firewall = FIREWALL_EDEFAULT;
	protected static final String PROXY_HOST_EDEFAULT = null;
	protected String proxyHost = PROXY_HOST_EDEFAULT;
	protected static final int PROXY_PORT_EDEFAULT = 0;
	protected int proxyPort = PROXY_PORT_EDEFAULT;
	protected static final String PROXY_USER_NAME_EDEFAULT = null;
	protected String proxyUserName = PROXY_USER_NAME_EDEFAULT;
	protected static final String PROXY_PASSWORD_EDEFAULT = null;
	protected String proxyPassword = PROXY_PASSWORD_EDEFAULT;
	protected static final boolean TWO_STEP_AUTHENTICATION_EDEFAULT = false;
	protected boolean twoStepAuthentication = TWO_STEP_AUTHENTICATION_EDEFAULT;

	protected SFTPConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SftpconnectionPackage.Literals.SFTP_CONNECTION;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__HOST, oldHost, host));
	}

	public int getPort() {
		return port;
	}

	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PORT, oldPort, port));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__USER_NAME, oldUserName, userName));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PASSWORD, oldPassword, password));
	}

	public boolean isPrivKeyAuth() {
		return privKeyAuth;
	}

	public void setPrivKeyAuth(boolean newPrivKeyAuth) {
		boolean oldPrivKeyAuth = privKeyAuth;
		privKeyAuth = newPrivKeyAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY_AUTH, oldPrivKeyAuth, privKeyAuth));
	}

	public String getPrivKey() {
		return privKey;
	}

	public void setPrivKey(String newPrivKey) {
		String oldPrivKey = privKey;
		privKey = newPrivKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY, oldPrivKey, privKey));
	}

	public String getPrivKeypassword() {
		return privKeypassword;
	}

	public void setPrivKeypassword(String newPrivKeypassword) {
		String oldPrivKeypassword = privKeypassword;
		privKeypassword = newPrivKeypassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEYPASSWORD, oldPrivKeypassword, privKeypassword));
	}

	public boolean isStrictHostKeyCheck() {
		return strictHostKeyCheck;
	}

	public void setStrictHostKeyCheck(boolean newStrictHostKeyCheck) {
		boolean oldStrictHostKeyCheck = strictHostKeyCheck;
		strictHostKeyCheck = newStrictHostKeyCheck;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK, oldStrictHostKeyCheck, strictHostKeyCheck));
	}

	public String getKnownHostFile() {
		return knownHostFile;
	}

	public void setKnownHostFile(String newKnownHostFile) {
		String oldKnownHostFile = knownHostFile;
		knownHostFile = newKnownHostFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__KNOWN_HOST_FILE, oldKnownHostFile, knownHostFile));
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__TIMEOUT, oldTimeout, timeout));
	}

	public boolean isFirewall() {
		return firewall;
	}

	public void setFirewall(boolean newFirewall) {
		boolean oldFirewall = firewall;
		firewall = newFirewall;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__FIREWALL, oldFirewall, firewall));
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String newProxyHost) {
		String oldProxyHost = proxyHost;
		proxyHost = newProxyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PROXY_HOST, oldProxyHost, proxyHost));
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PROXY_PORT, oldProxyPort, proxyPort));
	}

	public String getProxyUserName() {
		return proxyUserName;
	}

	public void setProxyUserName(String newProxyUserName) {
		String oldProxyUserName = proxyUserName;
		proxyUserName = newProxyUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PROXY_USER_NAME, oldProxyUserName, proxyUserName));
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String newProxyPassword) {
		String oldProxyPassword = proxyPassword;
		proxyPassword = newProxyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__PROXY_PASSWORD, oldProxyPassword, proxyPassword));
	}

	public boolean isTwoStepAuthentication() {
		return twoStepAuthentication;
	}

	public void setTwoStepAuthentication(boolean newTwoStepAuthentication) {
		boolean oldTwoStepAuthentication = twoStepAuthentication;
		twoStepAuthentication = newTwoStepAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SftpconnectionPackage.SFTP_CONNECTION__TWO_STEP_AUTHENTICATION, oldTwoStepAuthentication, twoStepAuthentication));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SftpconnectionPackage.SFTP_CONNECTION__HOST:
				return getHost();
			case SftpconnectionPackage.SFTP_CONNECTION__PORT:
				return getPort();
			case SftpconnectionPackage.SFTP_CONNECTION__USER_NAME:
				return getUserName();
			case SftpconnectionPackage.SFTP_CONNECTION__PASSWORD:
				return getPassword();
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY_AUTH:
				return isPrivKeyAuth();
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY:
				return getPrivKey();
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEYPASSWORD:
				return getPrivKeypassword();
			case SftpconnectionPackage.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK:
				return isStrictHostKeyCheck();
			case SftpconnectionPackage.SFTP_CONNECTION__KNOWN_HOST_FILE:
				return getKnownHostFile();
			case SftpconnectionPackage.SFTP_CONNECTION__TIMEOUT:
				return getTimeout();
			case SftpconnectionPackage.SFTP_CONNECTION__FIREWALL:
				return isFirewall();
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_HOST:
				return getProxyHost();
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PORT:
				return getProxyPort();
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_USER_NAME:
				return getProxyUserName();
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PASSWORD:
				return getProxyPassword();
			case SftpconnectionPackage.SFTP_CONNECTION__TWO_STEP_AUTHENTICATION:
				return isTwoStepAuthentication();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SftpconnectionPackage.SFTP_CONNECTION__HOST:
				setHost((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PORT:
				setPort((Integer)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__USER_NAME:
				setUserName((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PASSWORD:
				setPassword((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY_AUTH:
				setPrivKeyAuth((Boolean)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY:
				setPrivKey((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEYPASSWORD:
				setPrivKeypassword((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK:
				setStrictHostKeyCheck((Boolean)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__KNOWN_HOST_FILE:
				setKnownHostFile((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__TIMEOUT:
				setTimeout((Integer)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__FIREWALL:
				setFirewall((Boolean)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_HOST:
				setProxyHost((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PORT:
				setProxyPort((Integer)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_USER_NAME:
				setProxyUserName((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PASSWORD:
				setProxyPassword((String)newValue);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__TWO_STEP_AUTHENTICATION:
				setTwoStepAuthentication((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SftpconnectionPackage.SFTP_CONNECTION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__USER_NAME:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY_AUTH:
				setPrivKeyAuth(PRIV_KEY_AUTH_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY:
				setPrivKey(PRIV_KEY_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEYPASSWORD:
				setPrivKeypassword(PRIV_KEYPASSWORD_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK:
				setStrictHostKeyCheck(STRICT_HOST_KEY_CHECK_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__KNOWN_HOST_FILE:
				setKnownHostFile(KNOWN_HOST_FILE_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__FIREWALL:
				setFirewall(FIREWALL_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_HOST:
				setProxyHost(PROXY_HOST_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PORT:
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_USER_NAME:
				setProxyUserName(PROXY_USER_NAME_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PASSWORD:
				setProxyPassword(PROXY_PASSWORD_EDEFAULT);
				return;
			case SftpconnectionPackage.SFTP_CONNECTION__TWO_STEP_AUTHENTICATION:
				setTwoStepAuthentication(TWO_STEP_AUTHENTICATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SftpconnectionPackage.SFTP_CONNECTION__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case SftpconnectionPackage.SFTP_CONNECTION__PORT:
				return port != PORT_EDEFAULT;
			case SftpconnectionPackage.SFTP_CONNECTION__USER_NAME:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case SftpconnectionPackage.SFTP_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY_AUTH:
				return privKeyAuth != PRIV_KEY_AUTH_EDEFAULT;
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEY:
				return PRIV_KEY_EDEFAULT == null ? privKey != null : !PRIV_KEY_EDEFAULT.equals(privKey);
			case SftpconnectionPackage.SFTP_CONNECTION__PRIV_KEYPASSWORD:
				return PRIV_KEYPASSWORD_EDEFAULT == null ? privKeypassword != null : !PRIV_KEYPASSWORD_EDEFAULT.equals(privKeypassword);
			case SftpconnectionPackage.SFTP_CONNECTION__STRICT_HOST_KEY_CHECK:
				return strictHostKeyCheck != STRICT_HOST_KEY_CHECK_EDEFAULT;
			case SftpconnectionPackage.SFTP_CONNECTION__KNOWN_HOST_FILE:
				return KNOWN_HOST_FILE_EDEFAULT == null ? knownHostFile != null : !KNOWN_HOST_FILE_EDEFAULT.equals(knownHostFile);
			case SftpconnectionPackage.SFTP_CONNECTION__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
			case SftpconnectionPackage.SFTP_CONNECTION__FIREWALL:
				return firewall != FIREWALL_EDEFAULT;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_HOST:
				return PROXY_HOST_EDEFAULT == null ? proxyHost != null : !PROXY_HOST_EDEFAULT.equals(proxyHost);
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PORT:
				return proxyPort != PROXY_PORT_EDEFAULT;
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_USER_NAME:
				return PROXY_USER_NAME_EDEFAULT == null ? proxyUserName != null : !PROXY_USER_NAME_EDEFAULT.equals(proxyUserName);
			case SftpconnectionPackage.SFTP_CONNECTION__PROXY_PASSWORD:
				return PROXY_PASSWORD_EDEFAULT == null ? proxyPassword != null : !PROXY_PASSWORD_EDEFAULT.equals(proxyPassword);
			case SftpconnectionPackage.SFTP_CONNECTION__TWO_STEP_AUTHENTICATION:
				return twoStepAuthentication != TWO_STEP_AUTHENTICATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (host: ");
		result.append(host);
		result.append(", port: ");
		result.append(port);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		result.append(password);
		result.append(", privKeyAuth: ");
		result.append(privKeyAuth);
		result.append(", privKey: ");
		result.append(privKey);
		result.append(", privKeypassword: ");
		result.append(privKeypassword);
		result.append(", strictHostKeyCheck: ");
		result.append(strictHostKeyCheck);
		result.append(", knownHostFile: ");
		result.append(knownHostFile);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", firewall: ");
		result.append(firewall);
		result.append(", proxyHost: ");
		result.append(proxyHost);
		result.append(", proxyPort: ");
		result.append(proxyPort);
		result.append(", proxyUserName: ");
		result.append(proxyUserName);
		result.append(", proxyPassword: ");
		result.append(proxyPassword);
		result.append(", twoStepAuthentication: ");
		result.append(twoStepAuthentication);
		result.append(')');
		return result.toString();
	}

} //SFTPConnectionImpl
