/*
 * Holds one SFTP connection's settings in plain fields with matching getters and setters: host,
 * port and credentials, the two-factor, private-key and strict host-key switches, a timeout, a
 * firewall switch with proxy host, port and login, the private key as text and as bytes, and the
 * known-hosts file as a path and as a stream. The copy constructor gives a second object that
 * starts with the same values and can then be changed on its own.
 */
package com.tibco.bw.sharedresource.sftpconnection.runtime;

import java.io.InputStream;

/**
 * The settings of an SFTP connection shared resource.
 */
public class SFTPConnectionResource {

	private String host;
	private int port;
	private String userName;
	private String password;
	private boolean twoFactorAuthentication;
	private boolean privKeyAuth;
	private String privKeyPass;
	private boolean strictHostKeyCheck;
	private int timeout;
	private boolean firewall;
	private String proxyHost;
	private int proxyPort;
	private String proxyUserName;
	private String proxyPassword;
	private String privKey;
	/**
	 * The private key as bytes, kept beside the privKey string; the two are set and copied
	 * separately, and nothing here keeps them in step.
	 */
	private byte[] privKeyArray;
	private String knownHostFile;
	/**
	 * A stream, not a path; it is held and copied by reference, and nothing in this class opens,
	 * resets or closes it.
	 */
	private InputStream knownHostFileInputStream;
	private String remoteFileNameEncoding;

	/**
	 * Leaves every setting at its Java default: null strings, array and stream, zero port, timeout
	 * and proxy port, and false for each switch.
	 */
	public SFTPConnectionResource() {
	}

	/**
	 * A copy of other's settings, so an activity can override some for one call.
	 */
	public SFTPConnectionResource(SFTPConnectionResource other) {
		// Field-by-field copy: strings and primitives are independent afterwards, but privKeyArray
		// and knownHostFileInputStream are the same objects as in other, so changing the array's
		// bytes or reading the stream shows through both copies. A null other throws
		// NullPointerException on this first read.
		this.host = other.host;
		this.port = other.port;
		this.userName = other.userName;
		this.password = other.password;
		this.twoFactorAuthentication = other.twoFactorAuthentication;
		this.privKeyAuth = other.privKeyAuth;
		this.privKeyPass = other.privKeyPass;
		this.strictHostKeyCheck = other.strictHostKeyCheck;
		this.timeout = other.timeout;
		this.firewall = other.firewall;
		this.proxyHost = other.proxyHost;
		this.proxyPort = other.proxyPort;
		this.proxyUserName = other.proxyUserName;
		this.proxyPassword = other.proxyPassword;
		this.privKey = other.privKey;
		this.privKeyArray = other.privKeyArray;
		this.knownHostFile = other.knownHostFile;
		this.knownHostFileInputStream = other.knownHostFileInputStream;
		this.remoteFileNameEncoding = other.remoteFileNameEncoding;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isTwoFactorAuthentication() {
		return twoFactorAuthentication;
	}

	public void setTwoFactorAuthentication(boolean twoFactorAuthentication) {
		this.twoFactorAuthentication = twoFactorAuthentication;
	}

	public boolean isPrivKeyAuth() {
		return privKeyAuth;
	}

	public void setPrivKeyAuth(boolean privKeyAuth) {
		this.privKeyAuth = privKeyAuth;
	}

	public String getPrivKeyPass() {
		return privKeyPass;
	}

	public void setPrivKeyPass(String privKeyPass) {
		this.privKeyPass = privKeyPass;
	}

	public boolean isStrictHostKeyCheck() {
		return strictHostKeyCheck;
	}

	public void setStrictHostKeyCheck(boolean strictHostKeyCheck) {
		this.strictHostKeyCheck = strictHostKeyCheck;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isFirewall() {
		return firewall;
	}

	public void setFirewall(boolean firewall) {
		this.firewall = firewall;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyUserName() {
		return proxyUserName;
	}

	public void setProxyUserName(String proxyUserName) {
		this.proxyUserName = proxyUserName;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

	public String getPrivKey() {
		return privKey;
	}

	public void setPrivKey(String privKey) {
		this.privKey = privKey;
	}

	/**
	 * Returns the stored array itself, so writes by the caller change this resource's key bytes.
	 */
	public byte[] getPrivKeyArray() {
		return privKeyArray;
	}

	public void setPrivKeyArray(byte[] privKeyArray) {
		this.privKeyArray = privKeyArray;
	}

	public String getKnownHostFile() {
		return knownHostFile;
	}

	public void setKnownHostFile(String knownHostFile) {
		this.knownHostFile = knownHostFile;
	}

	public InputStream getKnownHostFileInputStream() {
		return knownHostFileInputStream;
	}

	public void setKnownHostFileInputStream(InputStream knownHostFileInputStream) {
		this.knownHostFileInputStream = knownHostFileInputStream;
	}

	public String getRemoteFileNameEncoding() {
		return remoteFileNameEncoding;
	}
}
