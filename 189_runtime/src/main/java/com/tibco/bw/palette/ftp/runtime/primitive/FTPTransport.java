/*
 * Holds one FTPClient for one FTP connection, opened directly, over SSL, or through a firewall
 * proxy from an FTPConnectionResource, and passes file transfers, listings and server commands to
 * it. initConnection or one of the init methods must run first. While no client exists, the
 * transfer methods throw FTPException, and the directory and command methods use the client
 * without a check. The client field is the only state: closeConnection and destroyInterface clear
 * it, and since it is transient a deserialized instance also starts without a connection.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.bw.palette.ftp.runtime.BWFTPPaletteMessageBundle;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class FTPTransport implements Serializable {
	/**
	 * Null until a connection is opened, and again after closeConnection or destroyInterface;
	 * transient fields are not serialized.
	 */
	private transient FTPClient client;

	public boolean isTimedOut = false;

	public static String tMsg = null;

	public FTPTransport() {
		client = null;
	}

	/**
	 * Joins host, port, user name and password with '-'. When the firewall flag is set, it appends
	 * the proxy host, port, user and password the same way, writing null proxy strings as empty.
	 * The host is first replaced by the name InetAddress resolves it to, so two spellings of one
	 * host can give the same key; if resolution fails, the configured host is kept. Example:
	 * resolved host h, port 21, user u, password p, firewall on, proxy port 0 and null proxy
	 * strings give h-21-u-p--0--.
	 */
	public static String makeConnectionKey(FTPConnectionResource ftpConnection) {
		String host = ftpConnection.getHost();
		try {
			host = InetAddress.getByName(host).getHostName();
		} catch (UnknownHostException e) {
		}

		StringBuffer key = new StringBuffer();
		key.append(host);
		key.append("-");
		key.append(ftpConnection.getPort());
		key.append("-");
		key.append(ftpConnection.getUserName());
		key.append("-");
		key.append(ftpConnection.getPassword());

		boolean proxy = ftpConnection.isFirewall();
		if (proxy) {
			String proxyHost = ftpConnection.getProxyHost();
			if (proxyHost == null)
				proxyHost = "";

			String proxyPort = String.valueOf(ftpConnection.getProxyPort());
			if (proxyPort == null)
				proxyPort = "";

			String proxyUser = ftpConnection.getProxyUserName();
			if (proxyUser == null)
				proxyUser = "";

			String proxyPwd = ftpConnection.getProxyPassword();
			if (proxyPwd == null)
				proxyPwd = "";

			key.append("-");
			key.append(proxyHost);
			key.append("-");
			key.append(proxyPort);
			key.append("-");
			key.append(proxyUser);
			key.append("-");
			key.append(proxyPwd);
		}
		return key.toString();
	}

	public void initConnection(FTPConnectionResource ftpConnection)
			throws IOException, FTPException {
		// An existing direct connection is reused as is. A proxy connection falls through, and on
		// the firewall path initFirewallConnection replaces it because that method does not check
		// for an existing client.
		if (client != null && !client.connectedToProxy())
			return;

		String host = ftpConnection.getHost();
		int port = ftpConnection.getPort();
		String user = ftpConnection.getUserName();
		String password = ftpConnection.getPassword();
		String remoteFileEncoding = ftpConnection.getRemoteFileNameEncoding();
		int timeout = ftpConnection.getTimeout();
		boolean debug = false;

		// SSL takes precedence, so when it is set the firewall settings are not consulted.
		boolean useSSL = ftpConnection.isUseSSL();
		if (useSSL) {
			FTPSSLConfiguration sslConfig = new FTPSSLConfiguration(host,
					ftpConnection, port);
			initSimpleSecureConnection(sslConfig, host, port, timeout, user,
					password, debug, remoteFileEncoding);
		} else {
			if (ftpConnection.isFirewall()) {
				String proxyHost = ftpConnection.getProxyHost();
				int proxyPort = ftpConnection.getProxyPort();
				String puser = ftpConnection.getProxyUserName();
				String ppasswd = ftpConnection.getProxyPassword();
				initFirewallConnection(proxyHost, proxyPort, host, port,
						timeout, user, password, puser, ppasswd, debug,
						remoteFileEncoding);
			} else
				initSimpleConnection(host, port, user, password, timeout,
						debug, remoteFileEncoding);
		}

		// Applied after login: only the exact value "Active" switches to active mode; null or any
		// other value leaves the client's own default.
		String mode = ftpConnection.getMode();
		if (mode != null) {
			if (mode.equals("Active")) {
				client.setConnectMode(FTPConnectMode.ACTIVE);
			}
		}
	}

	/**
	 * Does nothing when a client already exists, so login runs only for a newly created client.
	 */
	public void initSimpleConnection(String hostName, int port, String uid,
			String pwd, int timeout, boolean debug, String remoteFileEncoding)
			throws IOException, FTPException {

		if (client != null)
			return;

		client = new FTPClient(hostName, port, timeout, remoteFileEncoding);
		client.debugResponses(debug);

		client.login(uid, pwd);
	}

	public void initSimpleSecureConnection(FTPSSLConfiguration sslConfig,
			String hostName, int port, int timeout, String uid, String pwd,
			boolean debug, String remoteFileEncoding) throws IOException,
			FTPException {

		if (client != null)
			return;

		client = new FTPClient(sslConfig, hostName, port, timeout,
				remoteFileEncoding);
		client.debugResponses(debug);

		client.login(uid, pwd);
	}

	/**
	 * Always builds a new client and replaces the current reference, with no separate login call:
	 * server and proxy credentials both go to the FTPClient constructor.
	 */
	public void initFirewallConnection(String proxyHost, int proxyPort,
			String hostName, int port, int timeout, String uid, String pwd,
			String puid, String ppwd, boolean debug, String remoteFileEncoding)
			throws IOException, FTPException {

		client = new FTPClient(proxyHost, proxyPort, hostName, port, timeout,
				uid, pwd, puid, ppwd, remoteFileEncoding);
		client.debugResponses(debug);
	}

	/**
	 * Clears the client so the next initConnection builds a new one; if quit throws, the field
	 * stays set.
	 */
	public void closeConnection() throws FTPException {
		if (client != null) {
			client.quit();
			client = null;
		}
	}

	/**
	 * On a proxy connection the type is set through setTypeProxy instead of setType.
	 */
	public ArrayList<FTPTransferType> ftpGetFileAsFile(String remoteFile, String localFile, boolean isBinary, int bufSize, boolean overwrite, String fileNameEncoding)
					throws IOException, FTPException {
		if (client == null)
			throw new FTPException(
					BWFTPPaletteMessageBundle.EX_CLIENT_IS_NOT_INITIALIZED
							.format("ftpGetFileAsFile()"));
		if (!client.connectedToProxy()) {
			client.setType(isBinary);
		} else {
			client.setTypeProxy(isBinary);
		}
		return client.getToLocalFile(localFile, remoteFile, overwrite, fileNameEncoding);
	}

	/**
	 * Binary type is set for direct connections only; on a proxy connection the current type is
	 * kept.
	 */
	public byte[] getBytes(String remoteFile, int bufSize, boolean overwrite, String fileNameEncoding)
			throws IOException, FTPException, FTPException {
		if (client == null)
			throw new FTPException(
					BWFTPPaletteMessageBundle.EX_CLIENT_IS_NOT_INITIALIZED
							.format("getBytes()"));
		if (!client.connectedToProxy()) {
			client.setType(FTPTransferType.BINARY);
		}

		return client.getBinaryByteArray(remoteFile, overwrite, fileNameEncoding, true);
	}

	public String getString(String remoteFile, String encoding, boolean overwrite, String fileNameEncoding)
			throws IOException, FTPException, FTPException {
		if (client == null)
			throw new FTPException(
					BWFTPPaletteMessageBundle.EX_CLIENT_IS_NOT_INITIALIZED
							.format("getString()"));
		if (!client.connectedToProxy()) {
			client.setType(FTPTransferType.ASCII);
		}

		return client.getString(remoteFile, encoding, overwrite, fileNameEncoding);
	}

	public ArrayList<FTPTransferType> ftpPutFileAsFile(String localFile, String remoteFile,
			boolean isBinary, boolean append, int BufSz, boolean overwrite, String fileNameEncoding) throws IOException,
			FTPException {
		if (client == null)
			throw new FTPException(
					BWFTPPaletteMessageBundle.EX_CLIENT_IS_NOT_INITIALIZED
							.format("ftpPutFileAsFile()"));
		// Direct connections get both setType and setBinary from isBinary; a proxy connection sets
		// neither.
		if (!client.connectedToProxy()) {
			client.setType(isBinary);
			client.setBinary(isBinary);
		}
		return client.putLocalFile(localFile, remoteFile, append, overwrite, fileNameEncoding);
	}

	public void putBytes(byte[] data, String remoteFile, boolean append, int BufSz, boolean overwrite, String fileNameEncoding)
			throws IOException, FTPException {
		if (client == null)
			throw new FTPException(
					BWFTPPaletteMessageBundle.EX_CLIENT_IS_NOT_INITIALIZED
							.format("putBytes()"));
		if (!client.connectedToProxy()) {
			client.setType(FTPTransferType.BINARY);
		}

		client.putBinaryByteArray(data, remoteFile, append, overwrite, fileNameEncoding, true);
	}

	public void putString(String data, String encoding, String remoteFile, boolean append,
			int BufSz, boolean overwrite, String fileNameEncoding) throws IOException, FTPException {
		if (client == null)
			throw new FTPException(
					BWFTPPaletteMessageBundle.EX_CLIENT_IS_NOT_INITIALIZED
							.format("putString()"));
		if (!client.connectedToProxy()) {
			client.setType(FTPTransferType.ASCII);
		}

		client.putString(data, encoding, remoteFile, append, overwrite, fileNameEncoding);
	}

	public void cancelSimpleConnection() throws IOException, FTPException {
		if (client != null)
			client.cancel();
	}

	/**
	 * Drops the reference without sending QUIT, unlike closeConnection; the next initConnection
	 * creates a fresh client.
	 */
	public void destroyInterface() {
		client = null;
		return;
	}

	/**
	 * Changes into dir when it is given, lists entries matching mask (null is sent as empty), and
	 * changes back to the directory saved from pwd. The SYST result is passed to list and selects
	 * the MVSOS390 case.
	 */
	public List<String> ftpDir(String dir, String mask, boolean full, String fileNameEncoding)
			throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		String sysType = client.sysType();
		String pwd = client.pwd();
		if (dir != null)
			client.chdir(dir);
		if (mask == null)
			mask = "";
		// The first element is removed here, so this listing must hold at least one entry.
		if (sysType.equals("MVSOS390") && full) {
			List<String> list = client.list(sysType, mask, true, fileNameEncoding);
			list.remove(0);
			if (dir != null)
				client.chdir(pwd);
			return list;
		} else {
			List<String> vv = client.list(sysType, mask, full, fileNameEncoding);
			if (dir != null)
				client.chdir(pwd);
			return vv;
		}
	}

	/**
	 * Like the other directory and command methods below, this needs an open connection and
	 * switches to ASCII type first, even on a proxy connection.
	 */
	public void ftpDel(String fileName) throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		client.delete(fileName);

	}

	public void ftpMkD(String dirName) throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		client.mkdir(dirName);

	}

	public void ftpRen(String oldFileName, String newFileName)
			throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		client.rename(oldFileName, newFileName);
	}

	public void ftpCwd(String newWorkingDir) throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		client.chdir(newWorkingDir);
	}

	public void ftpRmD(String dirName) throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		client.rmdir(dirName);
	}

	public List<String> ftpQuote(String cmd, String[] validRCList,
			boolean socketData, int timeout) throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		List<String> result = client.quote(cmd, validRCList, socketData,
				timeout);
		return result;
	}

	public boolean ftpSite(String cmd) throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		boolean result = client.site(cmd);
		return result;
	}

	/**
	 * ftpDir compares this same value against MVSOS390.
	 */
	public String ftpSyST() throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		return client.sysType();
	}

	public String ftpPwd() throws IOException, FTPException {
		client.setType(FTPTransferType.ASCII);
		return client.pwd();

	}

}
