package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.impl;

import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FTPConnection;
import com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.FtpconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FTPConnection</b></em>'.
 * @generated
 */
public class FTPConnectionImpl extends SubstitutableObjectImpl implements FTPConnection {
	protected static final String HOST_EDEFAULT = null;
	protected String host = HOST_EDEFAULT;
	protected static final int PORT_EDEFAULT = 0;
	protected int port = PORT_EDEFAULT;
	protected static final String USER_NAME_EDEFAULT = null;
	protected String userName = USER_NAME_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	protected static final boolean USE_SSL_EDEFAULT = false;
	protected boolean useSSL = USE_SSL_EDEFAULT;
	protected static final String MODE_EDEFAULT = null;
	protected String mode = MODE_EDEFAULT;
	protected static final int TIMEOUT_EDEFAULT = 0;
	protected int timeout = TIMEOUT_EDEFAULT;
	protected static final String REMOTE_FILE_NAME_ENCODING_EDEFAULT = null;
	protected String remoteFileNameEncoding = REMOTE_FILE_NAME_ENCODING_EDEFAULT;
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

	protected FTPConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpconnectionPackage.Literals.FTP_CONNECTION;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__HOST, oldHost, host));
	}

	public int getPort() {
		return port;
	}

	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__PORT, oldPort, port));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__USER_NAME, oldUserName, userName));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__PASSWORD, oldPassword, password));
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean newUseSSL) {
		boolean oldUseSSL = useSSL;
		useSSL = newUseSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__USE_SSL, oldUseSSL, useSSL));
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String newMode) {
		String oldMode = mode;
		mode = newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__MODE, oldMode, mode));
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__TIMEOUT, oldTimeout, timeout));
	}

	public String getRemoteFileNameEncoding() {
		return remoteFileNameEncoding;
	}

	public void setRemoteFileNameEncoding(String newRemoteFileNameEncoding) {
		String oldRemoteFileNameEncoding = remoteFileNameEncoding;
		remoteFileNameEncoding = newRemoteFileNameEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING, oldRemoteFileNameEncoding, remoteFileNameEncoding));
	}

	public boolean isFirewall() {
		return firewall;
	}

	public void setFirewall(boolean newFirewall) {
		boolean oldFirewall = firewall;
		firewall = newFirewall;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__FIREWALL, oldFirewall, firewall));
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String newProxyHost) {
		String oldProxyHost = proxyHost;
		proxyHost = newProxyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__PROXY_HOST, oldProxyHost, proxyHost));
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__PROXY_PORT, oldProxyPort, proxyPort));
	}

	public String getProxyUserName() {
		return proxyUserName;
	}

	public void setProxyUserName(String newProxyUserName) {
		String oldProxyUserName = proxyUserName;
		proxyUserName = newProxyUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__PROXY_USER_NAME, oldProxyUserName, proxyUserName));
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String newProxyPassword) {
		String oldProxyPassword = proxyPassword;
		proxyPassword = newProxyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtpconnectionPackage.FTP_CONNECTION__PROXY_PASSWORD, oldProxyPassword, proxyPassword));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FtpconnectionPackage.FTP_CONNECTION__HOST:
				return getHost();
			case FtpconnectionPackage.FTP_CONNECTION__PORT:
				return getPort();
			case FtpconnectionPackage.FTP_CONNECTION__USER_NAME:
				return getUserName();
			case FtpconnectionPackage.FTP_CONNECTION__PASSWORD:
				return getPassword();
			case FtpconnectionPackage.FTP_CONNECTION__USE_SSL:
				return isUseSSL();
			case FtpconnectionPackage.FTP_CONNECTION__MODE:
				return getMode();
			case FtpconnectionPackage.FTP_CONNECTION__TIMEOUT:
				return getTimeout();
			case FtpconnectionPackage.FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING:
				return getRemoteFileNameEncoding();
			case FtpconnectionPackage.FTP_CONNECTION__FIREWALL:
				return isFirewall();
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_HOST:
				return getProxyHost();
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PORT:
				return getProxyPort();
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_USER_NAME:
				return getProxyUserName();
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PASSWORD:
				return getProxyPassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FtpconnectionPackage.FTP_CONNECTION__HOST:
				setHost((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PORT:
				setPort((Integer)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__USER_NAME:
				setUserName((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PASSWORD:
				setPassword((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__USE_SSL:
				setUseSSL((Boolean)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__MODE:
				setMode((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__TIMEOUT:
				setTimeout((Integer)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING:
				setRemoteFileNameEncoding((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__FIREWALL:
				setFirewall((Boolean)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_HOST:
				setProxyHost((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PORT:
				setProxyPort((Integer)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_USER_NAME:
				setProxyUserName((String)newValue);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PASSWORD:
				setProxyPassword((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FtpconnectionPackage.FTP_CONNECTION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__USER_NAME:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__USE_SSL:
				setUseSSL(USE_SSL_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__MODE:
				setMode(MODE_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING:
				setRemoteFileNameEncoding(REMOTE_FILE_NAME_ENCODING_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__FIREWALL:
				setFirewall(FIREWALL_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_HOST:
				setProxyHost(PROXY_HOST_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PORT:
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_USER_NAME:
				setProxyUserName(PROXY_USER_NAME_EDEFAULT);
				return;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PASSWORD:
				setProxyPassword(PROXY_PASSWORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FtpconnectionPackage.FTP_CONNECTION__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case FtpconnectionPackage.FTP_CONNECTION__PORT:
				return port != PORT_EDEFAULT;
			case FtpconnectionPackage.FTP_CONNECTION__USER_NAME:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case FtpconnectionPackage.FTP_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case FtpconnectionPackage.FTP_CONNECTION__USE_SSL:
				return useSSL != USE_SSL_EDEFAULT;
			case FtpconnectionPackage.FTP_CONNECTION__MODE:
				return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT.equals(mode);
			case FtpconnectionPackage.FTP_CONNECTION__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
			case FtpconnectionPackage.FTP_CONNECTION__REMOTE_FILE_NAME_ENCODING:
				return REMOTE_FILE_NAME_ENCODING_EDEFAULT == null ? remoteFileNameEncoding != null : !REMOTE_FILE_NAME_ENCODING_EDEFAULT.equals(remoteFileNameEncoding);
			case FtpconnectionPackage.FTP_CONNECTION__FIREWALL:
				return firewall != FIREWALL_EDEFAULT;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_HOST:
				return PROXY_HOST_EDEFAULT == null ? proxyHost != null : !PROXY_HOST_EDEFAULT.equals(proxyHost);
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PORT:
				return proxyPort != PROXY_PORT_EDEFAULT;
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_USER_NAME:
				return PROXY_USER_NAME_EDEFAULT == null ? proxyUserName != null : !PROXY_USER_NAME_EDEFAULT.equals(proxyUserName);
			case FtpconnectionPackage.FTP_CONNECTION__PROXY_PASSWORD:
				return PROXY_PASSWORD_EDEFAULT == null ? proxyPassword != null : !PROXY_PASSWORD_EDEFAULT.equals(proxyPassword);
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
		result.append(", useSSL: ");
		result.append(useSSL);
		result.append(", mode: ");
		result.append(mode);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", remoteFileNameEncoding: ");
		result.append(remoteFileNameEncoding);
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
		result.append(')');
		return result.toString();
	}

} //FTPConnectionImpl
