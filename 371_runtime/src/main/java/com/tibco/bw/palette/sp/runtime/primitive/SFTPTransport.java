package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.palette.sp.runtime.BWSFTPPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Holds at most one SFTPClient at a time. Every init method does nothing while a client exists, so
 * a new connection is only opened after closeConnection or destroyInterface has cleared it.
 */
public class SFTPTransport extends SerializableActivityResource {

	ActivityLogger logger;

	/**
	 * This is the object through which all SFTP functions happen
	 */
	private SFTPClient client = null;

	public void setLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	public ActivityLogger getLogger() {
		return logger;
	}

	/**
	 * Calculates the connection key. We use this key to verify if the incoming
	 * connection request is the same as one of the existing connections which
	 * are open.
	 */
	public static String makeConnectionKey(SFTPConnectionResource sftpConnection) {
		// A name lookup followed by getHostName turns an address literal into a host name when
		// reverse lookup succeeds. That way an address and its name can map to the same key.
		String host = sftpConnection.getHost();
		try {
			// If the lookup fails, the configured host string is used as it stands.
			host = InetAddress.getByName(host).getHostName();
		} catch (UnknownHostException e) {
			// Just keep the address
		}
		StringBuffer key = new StringBuffer();
		// Example without proxy: host "myhost", port 22, user "user" gives "myhost-22-user". With
		// proxy host "ph" on port 8080 and proxy user "pu" it gives "myhost-22-user-ph-8080-pu".
		key.append(host).append("-");
		key.append(sftpConnection.getPort()).append("-");
		key.append(sftpConnection.getUserName());
		boolean proxy = sftpConnection.isFirewall();
		if (proxy) {
			key.append("-").append(sftpConnection.getProxyHost()).append("-");
			key.append(sftpConnection.getProxyPort());
			// A null or empty proxy user name adds nothing, so both produce the same key.
			if (sftpConnection.getProxyUserName() != null
					&& !sftpConnection.getProxyUserName().isEmpty()) {
				key.append("-").append(sftpConnection.getProxyUserName());
			}
		}
		return key.toString();
	}

	/**
	 * This method is used to setup a connection into the SFTP server.
	 * We have functions for each type of authentication mechanism we support.
	 * 
	 * @throws SFTPException
	 */
	public void initConnection(SFTPConnectionResource sftpConnection)
			throws IOException, SFTPException {
		// logger is used without a null check here and in every init method, so setLogger must be
		// called before any connection is set up.
		if (client != null) {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_UTILIZE_EXISTING_CLIENT_CONNECTION);
		} else {
			String host = sftpConnection.getHost();
			int port = sftpConnection.getPort();
			String user = sftpConnection.getUserName();
			int timeout = sftpConnection.getTimeout(); // timeout read from the
			// connection resource
			boolean strictHostKeyCheck = sftpConnection
					.isStrictHostKeyCheck();
			String hostPubKey = sftpConnection.getKnownHostFile();
			String password = sftpConnection.getPassword();
			// A null password selects private key authentication. Any non-null password, even an
			// empty one, selects password authentication.
			boolean privKeyAuthEnabled = (password == null);
			boolean debug = false; // Debug is used for enabling extra
			// information, which is not enabled here
			boolean isTwoFactorAuthentication = sftpConnection
					.isTwoFactorAuthentication();
			// Two-factor is checked first and always needs both the password and the private key
			// bytes, whatever the password holds.
			if (!isTwoFactorAuthentication) {
				if (privKeyAuthEnabled) {
					logger.trace(BWSFTPPaletteMessageBundle.TRACE_PRIVATE_KEY);
					String privKey = sftpConnection.getPrivKey();
					String privKeyPass = sftpConnection.getPrivKeyPass();
					byte[] privKeyArray = sftpConnection.getPrivKeyArray();
					// Fails before any client is created, so a missing key leaves client null and
					// the transport unconnected.
					if (privKeyArray == null || privKeyArray.length == 0) {
						throw new SFTPException(String
								.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
								BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR
										.format(privKey));
					}
					// With isFirewall set, the key-based path goes through the proxy too.
					if (sftpConnection.isFirewall()) {
						initProxyKeyBasedConnection(host, port, user,
								sftpConnection.getProxyHost(), sftpConnection.getProxyPort(),
								sftpConnection.getProxyUserName(), sftpConnection.getProxyPassword(),
								privKey, privKeyPass, strictHostKeyCheck, hostPubKey,
								timeout, debug, false,
								sftpConnection.getKnownHostFileInputStream());
					} else {
						initSimpleKeyBasedConnection(host, port, user, privKey,
								privKeyPass, strictHostKeyCheck, hostPubKey,
								timeout, debug, false, privKeyArray,
								sftpConnection.getKnownHostFileInputStream());
					}
				} else {
					// The proxy settings are read here only when isFirewall is set.
					if (sftpConnection.isFirewall()) {
						logger
								.trace(BWSFTPPaletteMessageBundle.TRACE_FIREWALL_ENABLED_PASSWORD_SECTION);
						String pHost = sftpConnection.getProxyHost();
						int pPort = sftpConnection.getProxyPort();
						String pUser = sftpConnection.getProxyUserName();
						String pPass = sftpConnection.getProxyPassword();

						initProxyConnection(host, port, user, password,
								pHost, pPort, pUser, pPass, strictHostKeyCheck,
								hostPubKey, timeout, debug, false,
								sftpConnection.getKnownHostFileInputStream());
					} else {
						logger
								.trace(BWSFTPPaletteMessageBundle.TRACE_FIREWALL_DISABLED_PASSWORD_SECTION);
						initSimpleConnection(host, port, user, password,
								strictHostKeyCheck, hostPubKey, timeout, debug,
								false,
								sftpConnection.getKnownHostFileInputStream());
					}
				}
			} else {
				String privKey = sftpConnection.getPrivKey();
				String privKeyPass = sftpConnection.getPrivKeyPass();
				byte[] privKeyArray = sftpConnection.getPrivKeyArray();
				if (privKeyArray == null || privKeyArray.length == 0) {
					throw new SFTPException(
							String
									.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
							BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR
									.format(privKey));
				}
				initTwoFactorAuthenticationBasedConnection(host, port, user,
						password, privKey, privKeyPass, strictHostKeyCheck,
						hostPubKey, timeout, debug, false, privKeyArray,
						sftpConnection.getKnownHostFileInputStream());
			}
		}
	}

	/**
	 * Establish an SFTP connection using a Password.
	 * 
	 * @param hostName
	 *            host name
	 * @param port
	 *            host port
	 * @param uid
	 *            user id
	 * @param pwd
	 *            user password
	 */
	public void initSimpleConnection(String hostName, int port, String uid,
			String pwd, boolean strictHostKeyCheck, String hostPubKey,
			int timeout, boolean debug, boolean keyMsgPrompt,
			InputStream hostKeyStream) throws IOException, SFTPException {
		if (client != null) {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_UTILIZE_EXISTING_PASSWORD_CLIENT_CONNECTION);
		} else {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_INITIALIZE_NEW_PASSWORD_CLIENT_CONNECTION);
			// The client is given the same logger so its traces go to this activity's log.
			client = new SFTPClient(hostName, port, uid, pwd,
					strictHostKeyCheck, hostPubKey, timeout, debug,
					keyMsgPrompt, hostKeyStream);
			if (client != null) {
				client.setLogger(logger);
			}
		}
	}

	/**
	 * Establish an SFTP connection thru a proxy using a Password.
	 * 
	 * @param hostName
	 *            host name
	 * @param port
	 *            host port
	 * @param uid
	 *            user id
	 * @param pwd
	 *            user password
	 */
	public void initProxyConnection(String hostName, int port, String uid,
			String pwd, String pHost, int pPort, String pUser, String pPass,
			boolean strictHostKeyCheck, String hostPubKey, int timeout,
			boolean debug, boolean keyMsgPrompt, InputStream hostKeyStream)
			throws IOException, SFTPException {
		if (client != null) {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_UTILIZE_EXISTING_PASSWORD_CLIENT_CONNECTION);
		} else {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_INITIALIZE_NEW_PASSWORD_CLIENT_CONNECTION);
			client = new SFTPClient(hostName, port, uid, pwd, pHost, pPort,
					pUser, pPass, strictHostKeyCheck, hostPubKey, timeout,
					debug, keyMsgPrompt, hostKeyStream);
			if (client != null) {
				client.setLogger(logger);
			}
		}
	}

	/**
	 * Establish an SFTP connection using a Private Key.
	 * 
	 * @param hostName
	 *            host name
	 * @param port
	 *            host port
	 * @param uid
	 *            user id
	 */
	public void initSimpleKeyBasedConnection(String hostName, int port,
			String uid, String privKey, String privKeyPass,
			boolean strictHostKeyCheck, String hostPubKey, int timeout,
			boolean debug, boolean keyMsgPrompt, byte[] privKeyArray,
			InputStream hostKeyStream) throws IOException, SFTPException {
		if (client != null) {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_UTILIZE_EXISTING_KEY_CLIENT_CONNECTION);
		} else {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_INITIALIZE_NEW_KEY_CLIENT_CONNECTION);
			// keyMsgPrompt is always false when called from initConnection.
			client = new SFTPClient(hostName, port, uid, privKey, privKeyPass,
					strictHostKeyCheck, hostPubKey, timeout, debug,
					keyMsgPrompt, privKeyArray, hostKeyStream);
			if (client != null) {
				client.setLogger(logger);
			}
		}
	}

	public void initProxyKeyBasedConnection(String hostName, int port,
			String uid, String pHost, int pPort, String pUser, String pPass,
			String privKey, String privKeyPass, boolean strictHostKeyCheck,
			String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt,
			InputStream hostKeyStream) throws IOException, SFTPException {
		if (client != null) {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_UTILIZE_EXISTING_KEY_CLIENT_CONNECTION);
		} else {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_INITIALIZE_NEW_KEY_CLIENT_CONNECTION);
			client = new SFTPClient(hostName, port, uid, pHost, pPort, pUser,
					pPass, privKey, privKeyPass, strictHostKeyCheck,
					hostPubKey, timeout, debug, keyMsgPrompt, hostKeyStream);
			if (client != null) {
				client.setLogger(logger);
			}
		}
	}

	public void initTwoFactorAuthenticationBasedConnection(String hostName,
			int port, String uid, String password, String privKey,
			String privKeyPass, boolean strictHostKeyCheck, String hostPubKey,
			int timeout, boolean debug, boolean keyMsgPrompt,
			byte[] privKeyArray, InputStream hostKeyStream) throws IOException,
			SFTPException {

		if (client != null) {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_UTILIZE_EXISTING_KEY_CLIENT_CONNECTION);
		} else {
			logger
					.trace(BWSFTPPaletteMessageBundle.TRACE_INITIALIZE_TWO_FACTOR_CLIENT_CONNECTION);
			client = new SFTPClient(hostName, port, uid, password, privKey,
					privKeyPass, strictHostKeyCheck, hostPubKey, timeout,
					debug, keyMsgPrompt, privKeyArray, hostKeyStream);
			if (client != null) {
				client.setLogger(logger);
			}
		}
	}

	/**
	 * In case we are done with all tasks, this method just helps us close the
	 * connection.
	 * 
	 * @throws SFTPException
	 */
	public void closeConnection() throws SFTPException {
		if (client != null) {
			// quit runs before the reference is cleared. If quit throws, client stays set and
			// later init calls keep reusing it.
			client.quit();
			client = null;
		}
	}

	/**
	 * HL SFTP functions to get information from SFTP server
	 * 
	 * @param remoteFile
	 *            name of the remote file to retrieve
	 * @param localFile
	 *            local filename to store it
	 * @param isBinary
	 *            binary mode of transfer
	 * @param bufSize
	 *            size of the transfer
	 * @throws IOException
	 * @throws SFTPException
	 */
	public List<SFTPTransferType> sftpGetFileAsFile(String remoteFile,
			String localFile, boolean isBinary, int bufSize,
			boolean overwrite, String fileNameEncoding,
			boolean persistTimestamp) throws IOException, SFTPException,
			GetFilesException {
		// The transfer methods check for a client and throw SFTPException with the method name.
		// The directory methods below do not check, and throw NullPointerException when called
		// before a connection.
		if (client == null) {
			throw new SFTPException(
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR
							.format("sftpGetFileAsFile()"));
		}
		// The transfer mode is stored on the shared client, so it is set again before every
		// transfer rather than carried over from the previous call.
		client.setType(isBinary);
		return client.getToLocalFileHelper(localFile, remoteFile, overwrite,
				fileNameEncoding, persistTimestamp);
	}

	public byte[] getBytes(String remoteFile, int bufSize, boolean overwrite,
			String fileNameEncoding) throws IOException, SFTPException,
			GetFilesException {
		if (client == null) {
			throw new SFTPException(
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR
							.format("getBytes()"));
		}
		// Byte transfers always use binary mode, whatever the caller's setting.
		client.setType(SFTPTransferType.BINARY);
		return client.getBinaryByteArray(remoteFile, overwrite,
				fileNameEncoding, true);
	}

	public String getString(String remoteFile, String encoding,
			boolean overwrite, String fileNameEncoding) throws IOException,
			SFTPException, GetFilesException {
		if (client == null) {
			throw new SFTPException(
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR
							.format("getString()"));
		}
		// String transfers always use ASCII mode. The encoding argument decides how the text is
		// converted.
		client.setType(SFTPTransferType.ASCII);
		return client.getString(remoteFile, encoding, overwrite,
				fileNameEncoding);
	}

	/**
	 * HL SFTP functions to send information to SFTP server
	 * 
	 * @param remoteFile
	 *            remote name to write data into
	 * @param localFile
	 *            local file name to write into remote
	 * @param isBinary
	 *            binary mode of transfer
	 * @param append
	 *            append or overwrite
	 * @param BufSz
	 *            data block size
	 * @throws IOException
	 * @throws SFTPException
	 */
	public List<SFTPTransferType> sftpPutFileAsFile(String localFile, String remoteFile,
			boolean isBinary, boolean append, int BufSz, boolean overwrite,
			String fileNameEncoding, boolean persistTimestamp)
			throws IOException, SFTPException, PutFilesException {
		if (client == null) {
			throw new SFTPException(
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR
							.format("sftpPutFileAsFile()"));
		}
		client.setType(isBinary);
		return client.putLocalFileHelper(localFile, remoteFile, append,
				overwrite, fileNameEncoding, persistTimestamp);
	}

	public void putBytes(byte[] data, String remoteFile, boolean append,
			int BufSz, boolean overwrite, String fileNameEncoding)
			throws IOException, SFTPException, PutFilesException {
		if (client == null) {
			throw new SFTPException(
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR
							.format("putBytes()"));
		}
		client.setType(SFTPTransferType.BINARY);
		client.putBinaryByteArray(data, remoteFile, append, overwrite,
				fileNameEncoding);
	}

	public void putString(String data, String encoding, String remoteFile,
			boolean append, int BufSz, boolean overwrite, String fileNameEncoding)
			throws IOException, SFTPException, PutFilesException {
		if (client == null) {
			throw new SFTPException(
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR
							.format("putString()"));
		}
		client.setType(SFTPTransferType.ASCII);
		client.putString(data, encoding, remoteFile, append, overwrite,
				fileNameEncoding);
	}

	/**
	 * HL SFTP functions to cancel the current operation
	 * 
	 * @throws SFTPException
	 */
	public void cancelSimpleConnection() throws IOException, SFTPException {
		if (client != null) {
			client.cancel();
		}
	}

	/**
	 * Clears the reference to the SFTP client without closing the
	 * connection.
	 */
	public void destroyInterface() {
		// The old client is not quit here, so a following init opens a new connection alongside
		// it.
		client = null;
	}

	// /////////////////////////////////////////////////////////////////////////
	// START of LLIO Methods //
	// /////////////////////////////////////////////////////////////////////////
	public List<String> sftpDir(String dir, boolean full) throws IOException,
			SFTPException {
		return client.list(dir, full);
	}

	public void sftpDel(String fileName) throws IOException, SFTPException {
		// Leaves the client in ASCII mode for later calls that do not set a mode.
		client.setType(SFTPTransferType.ASCII);
		client.delete(fileName, true);
	}

	public void sftpMkD(String dirName) throws IOException, SFTPException {
		client.setType(SFTPTransferType.ASCII);
		client.mkdir(dirName);
	}

	public void sftpRen(String oldFileName, String newFileName)
			throws IOException, SFTPException {
		client.setType(SFTPTransferType.ASCII);
		client.rename(oldFileName, newFileName);
	}

	public void sftpCwd(String newWorkingDir) throws IOException,
			SFTPException {
		client.setType(SFTPTransferType.ASCII);
		client.chdir(newWorkingDir);
	}

	public void sftpRmD(String dirName, boolean includeSubDir)
			throws IOException, SFTPException {

		client.setType(SFTPTransferType.ASCII);
		client.rmdir(dirName, includeSubDir);
	}

	public String sftpPwd() throws IOException, SFTPException {
		return client.pwd();
	};

	// /////////////////////////////////////////////////////////////////////////
	// END of LLIO Methods //
	// /////////////////////////////////////////////////////////////////////////

	public boolean isTimedOut = false;

	public static String tMsg;

	@Override
    public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			// Closes on both normal and abnormal termination. An SFTPException from closing is
			// printed and not rethrown, so release does not fail because of it.
			closeConnection();
		} catch (SFTPException e) {
			e.printStackTrace();
		}
	}

}
