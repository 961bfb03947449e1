/*
 * Connects to an SFTP server through JSch and runs file transfers and remote file operations over
 * one channel, turning JSch errors into SFTPException values built from message bundle entries.
 * Each constructor builds a session for one way of signing in, optionally through an HTTP proxy.
 * It lets strictHostKeyCheck set the host-key mode and prompt handler, then connects the session
 * and opens the sftp channel that every later method uses. Uploads go from putLocalFileHelper to
 * putLocalDir or putLocalFile, and downloads go from getToLocalFileHelper to getToLocalDir or
 * getToLocalFile. Both reach stream copiers chosen by the type set through setType, and multi-file
 * transfers gather successes and failures and throw them together as PutFilesException or
 * GetFilesException. cancel clears a flag that the chunked copy loops check, and quit closes the
 * channel and session.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import com.tibco.bw.palette.sp.runtime.Activator;
import com.tibco.bw.palette.sp.runtime.BWSFTPPaletteMessageBundle;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * One instance owns one session and one channel, and all methods share the channel's remote
 * working directory. isRemoteDir moves that directory temporarily, so overlapping calls on one
 * instance can see each other's directory.
 */
public class SFTPClient {

	static final String DEFAULT_PROT_LEVEL = "P";
	static final int DEFAULT_PROT_BUFF_SIZE = 0;
	
	private ArrayList failFilesList = null;

	/**
	 * Must be set before an ASCII put or a host-key prompt, since those paths call trace on it
	 * without a null check.
	 */
	ActivityLogger logger;

	public void setLogger(ActivityLogger logger) {
		this.logger = logger;
	}

	public ActivityLogger getLogger() {
		return logger;
	}

	/**
	 * Cleared by cancel and checked by putBinary, readTextDataToFile, getBinary and
	 * getBinaryByteArray between chunks. Nothing in this class sets it back to true.
	 */
	private boolean isRunning = true;
	/**
	 * Copy of the connect timeout in milliseconds; the constructors pass the parameter itself to
	 * both connect calls.
	 */
	private int timeout = 0;
	/**
	 * Null until setType runs; comparisons with ASCII then fail, so transfers take the binary
	 * paths.
	 */
	private SFTPTransferType transferType = null;
	String username;
	String password;

	private final static String mEncodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/**
	 * Created by each constructor before strictHostKeyCheck runs, because that method writes the
	 * host-key mode into it.
	 */
	private Session session = null;
	/**
	 * Assigned only after the session has connected; every file operation goes through it.
	 */
	private ChannelSftp csftp = null;
	/**
	 * Assigned by strictHostKeyCheck and handed to the session before connect, so JSch's host-key
	 * questions reach the dialogs defined there.
	 */
	UserInfo ui;

	/**
	 * Constructor for SFTPClient. It fetches session and initializes
	 * channelSftp with the given parameters.
	 */
	public SFTPClient(String remoteHost, int controlPort, String user, String passwd, boolean strictHostKeyCheck,
			String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt, InputStream hostKeyStream)
			throws IOException, SFTPException {
		// The steps run in a fixed order: the session must exist before strictHostKeyCheck
		// configures it, and it must be connected before an sftp channel can be opened on it.
		this.timeout = timeout;
		JSch jsch = new JSch();
		try {

			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(passwd);
			// When this system property is set, its value replaces the MAC algorithm list in both
			// directions, server to client and client to server. When it is unset, JSch keeps its
			// own defaults.
			String sshAlgorithm = System.getProperty("com.tibco.bw.palette.sp.sshAlgorithm");
			if (sshAlgorithm != null) {
				session.setConfig("mac.s2c", sshAlgorithm);
				session.setConfig("mac.c2s", sshAlgorithm);
			}
			// Sets the checking mode, loads known hosts and assigns ui. An SFTPException it throws
			// leaves the constructor directly, since the catch below handles only JSchException.
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch, hostKeyStream);
			session.setUserInfo(ui);
			session.connect(timeout);
			// The cast holds because the channel type requested is sftp, and the channel is
			// connected with the same timeout as the session.
			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			// The null check covers a failure in getSession itself. In every other case the
			// session is disconnected, so a failed constructor leaves no open connection behind.
			if (session != null) {
				session.disconnect();
			}
			// The JSch error is classified by searching its message text. The tests run in order
			// and the first match wins, so a message holding both channel is not opened and
			// timeout is reported as a host timeout.
			if (e.getMessage().contains("channel is not opened")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("reject")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("changed")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("UnknownHostException")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR),
						BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR.format(remoteHost,controlPort));
			} else if (e.getMessage().contains("Auth")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_INVALID_USERNAME_PASS_ERROR),
						BWSFTPPaletteMessageBundle.EX_INVALID_USERNAME_PASS_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("SocketTimeoutException") || e.getMessage().contains("ConnectException")
					|| e.getMessage().contains("timeout") || e.getMessage().contains("timed out")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT),
						BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT.format());
			} else {
				// Any other JSch failure prints its stack trace and becomes the generic connection
				// error, which drops the original message.
				e.printStackTrace();
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR.format());
			}

		}
	}

	/**
	 * Constructor for SFTPClient. It fetches session and initializes
	 * channelSftp with the given parameters along require Proxy parameters.
	 */

	public SFTPClient(String remoteHost, int controlPort, String user, String passwd, String pHost, int pPort,
			String pUser, String pPass, boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug,
			boolean keyMsgPrompt, InputStream hostKeyStream) throws IOException, SFTPException {
		// Same sequence as the password constructor, except that an HTTP proxy is set on the
		// session before connect, so the socket is opened through it.
		this.timeout = timeout;
		JSch jsch = new JSch();
		try {

			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(passwd);

			String sshAlgorithm = System.getProperty("com.tibco.bw.palette.sp.sshAlgorithm");
			if (sshAlgorithm != null) {
				session.setConfig("mac.s2c", sshAlgorithm);
				session.setConfig("mac.c2s", sshAlgorithm);
			}

			// ProxyHTTP tunnels the SSH connection through the given HTTP proxy host and port.
			ProxyHTTP ph = new ProxyHTTP(pHost, pPort);
			// Proxy credentials are attached only when this check on pUser passes; otherwise the
			// proxy is contacted without them.
			if (pUser != null && pUser != "") {
				ph.setUserPasswd(pUser, pPass);
			}

			session.setProxy(ph);

			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch, hostKeyStream);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			if (session != null) {
				session.disconnect();
			}
			// The error mapping here matches the password constructor case for case, including the
			// same sign-in failure message.
			if (e.getMessage().contains("channel is not opened")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("reject")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("changed")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("UnknownHostException")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR),
						BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR.format(remoteHost,controlPort));
			} else if (e.getMessage().contains("Auth")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_INVALID_USERNAME_PASS_ERROR),
						BWSFTPPaletteMessageBundle.EX_INVALID_USERNAME_PASS_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("SocketTimeoutException") || e.getMessage().contains("ConnectException")
					|| e.getMessage().contains("timeout") || e.getMessage().contains("timed out")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT),
						BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT.format());
			} else {
				e.printStackTrace();
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR.format());
			}
		}
	}

	/**
	 * Constructor for SFTPClient. It fetches session and initializes
	 * channelSftp with the given parameters along with based on PrivateKey and
	 * PrivateKeyPassphrase.
	 */

	public SFTPClient(String remoteHost, int controlPort, String user, String privKey, String privKeyPass,
			boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt,
			byte[] privKeyArray, InputStream hostKeyStream) throws IOException, SFTPException {
		// Signs in with a key and no password. The identity is registered on the JSch object
		// before getSession, so the new session offers it during authentication.
		try {
			this.timeout = timeout;
			JSch jsch = new JSch();
			// The key comes from privKeyArray, and privKey serves only as the identity's name.
			// Passphrase bytes, encoded with the platform default charset, are passed only when
			// this check passes; otherwise null is passed.
			if (privKeyPass != null && privKeyPass != "") {
				jsch.addIdentity(privKey, privKeyArray, null, privKeyPass.getBytes());
			} else {
				jsch.addIdentity(privKey, privKeyArray, null, null);
			}
			session = jsch.getSession(user, remoteHost, controlPort);
			String sshAlgorithm = System.getProperty("com.tibco.bw.palette.sp.sshAlgorithm");
			if (sshAlgorithm != null) {
				session.setConfig("mac.s2c", sshAlgorithm);
				session.setConfig("mac.c2s", sshAlgorithm);
			}
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch, hostKeyStream);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			// session is still null when addIdentity fails, which is why the disconnect is
			// guarded.
			if (session != null) {
				session.disconnect();
			}
			if (e.getMessage().contains("channel is not opened")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("reject")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("changed")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("UnknownHostException")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR),
						BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR.format(remoteHost,controlPort));
			} else if (e.getMessage().contains("Auth")) {
				// Authentication failures here use the user name, key and passphrase message
				// rather than the password one.
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR),
						BWSFTPPaletteMessageBundle.EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("SocketTimeoutException") || e.getMessage().contains("ConnectException")
					|| e.getMessage().contains("timeout") || e.getMessage().contains("timed out")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT),
						BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT.format());
			} else if (e.getCause() != null && e.getCause().getClass().equals(FileNotFoundException.class)) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
						BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR.format(privKey));
			} else {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR.format());
			}
		}
	}

	/**
	 * Constructor for SFTPClient. It fetches session and initializes
	 * channelSftp with the given parameters along with Password,
	 * PrivateKeyPassphrase & PrivateKey.
	 */
	public SFTPClient(String remoteHost, int controlPort, String user, String password, String privKey,
			String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug,
			boolean keyMsgPrompt, byte[] privKeyArray, InputStream hostKeyStream) throws IOException, SFTPException {
		// Registers the key identity and also sets a password, so both public key and password are
		// available to the session during authentication.
		try {
			this.timeout = timeout;
			JSch jsch = new JSch();
			if (privKeyPass != null && privKeyPass != "") {

				jsch.addIdentity(privKey, privKeyArray, null, privKeyPass.getBytes());
			} else {
				jsch.addIdentity(privKey, privKeyArray, null, null);
			}

			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(password);
			String sshAlgorithm = System.getProperty("com.tibco.bw.palette.sp.sshAlgorithm");
			if (sshAlgorithm != null) {
				session.setConfig("mac.s2c", sshAlgorithm);
				session.setConfig("mac.c2s", sshAlgorithm);
			}
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch, hostKeyStream);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			if (session != null) {
				session.disconnect();
			}
			if (e.getMessage().contains("channel is not opened")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("reject")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("changed")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("UnknownHostException")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR),
						BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR.format(remoteHost,controlPort));
			} else if (e.getMessage().contains("Auth")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR),
						BWSFTPPaletteMessageBundle.EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("SocketTimeoutException") || e.getMessage().contains("ConnectException")
					|| e.getMessage().contains("timeout") || e.getMessage().contains("timed out")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT),
						BWSFTPPaletteMessageBundle.EX_CONN_TIME_OUT.format());
			} else if (e.getCause() != null && e.getCause().getClass().equals(FileNotFoundException.class)) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
						BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR.format(privKey));
			} else {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR.format());
			}
		}

	}

	/**
	 * Constructor for SFTPClient. It fetches session and initializes
	 * channelSftp with the given parameters along with Proxy Parameters,
	 * PrivateKeyPassphrase and PrivateKey.
	 */
	public SFTPClient(String remoteHost, int controlPort, String user, String pHost, int pPort, String pUser,
			String pPass, String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey,
			int timeout, boolean debug, boolean keyMsgPrompt, InputStream hostKeyStream)
			throws IOException, SFTPException {
		// Unlike the byte-array key constructors, this one has JSch load the key from the file
		// named by privKey. That is why a file error cause is checked in the mapping below.
		try {
			this.timeout = timeout;
			JSch jsch = new JSch();
			if (privKeyPass != null && privKeyPass != "") {
				// With a passphrase string JSch uses it to decrypt the key file; without one, the
				// single-argument form loads the key as it is.
				jsch.addIdentity(privKey, privKeyPass);
			} else {
				jsch.addIdentity(privKey);
			}

			session = jsch.getSession(user, remoteHost, controlPort);
			ProxyHTTP ph = new ProxyHTTP(pHost, pPort);
			if (pUser != null && pUser != "") {
				ph.setUserPasswd(pUser, pPass);
			}

			session.setProxy(ph);
			String sshAlgorithm = System.getProperty("com.tibco.bw.palette.sp.sshAlgorithm");
			if (sshAlgorithm != null) {
				session.setConfig("mac.s2c", sshAlgorithm);
				session.setConfig("mac.c2s", sshAlgorithm);
			}

			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch, hostKeyStream);
			session.setUserInfo(ui);

			session.connect(timeout);
			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			if (session != null) {
				session.disconnect();
			}
			if (e.getMessage().contains("channel is not opened")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_TIMEOUT_HOST_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("reject")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_REJECTED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("changed")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_HOSTKET_CHANGED_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("UnknownHostException")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR),
						BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR.format(remoteHost,controlPort));
			} else if (e.getMessage().contains("Auth")) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR),
						BWSFTPPaletteMessageBundle.EX_INVALIE_USERNAME_PRIVKEY_KEYPASS_ERROR.format(remoteHost));
			} else if (e.getMessage().contains("SocketTimeoutException") || e.getMessage().contains("ConnectException")
					|| e.getMessage().contains("timeout") || e.getMessage().contains("timed out")) {
				// Timeouts here are reported with the host and port validation message, where the
				// other constructors use the timeout message.
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR),
						BWSFTPPaletteMessageBundle.EX_CONN_TEST_FAILED_VALIDATE_HOSTPORT_ERROR.format(remoteHost,controlPort));
			} else if (e.getCause() != null && e.getCause().getClass().equals(FileNotFoundException.class)) {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
						BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR.format(privKey));
			} else {
				throw new SFTPException(java.lang.String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR.format());
			}
		}
	}

	/**
	 * This is to identify whether remote file is directory or not.
	 */
	private boolean isRemoteDir(String dir) {
		// Probes the path by changing into it and back: success means a directory the user may
		// enter, and any failure gives false. The shared working directory is restored only when
		// the first cd succeeded, which is the only case where it changed.
		boolean isremotedir = false;
		try {
			String backupCurrentDir = pwd();
			chdir(dir);
			isremotedir = true;
			// Change it dir back to its previous
			chdir(backupCurrentDir);
		} catch (Exception e) {
			isremotedir = false;
		}
		return isremotedir;
	}

	/**
	 * This function identifies wheather the PUT is for directory or single
	 * file. If it is directory method putLocalDir is called and if it is single
	 * file method putLocalFile is called.
	 */

	public List<SFTPTransferType> putLocalFileHelper(String localPath, String remoteFile, boolean append,
			boolean overwrite, String fileNameEncoding, boolean persistTimestamp)
			throws IOException, SFTPException, PutFilesException {
		// A local path with '*' or '?' counts as a directory pattern even when nothing on disk
		// matches, so it goes to putLocalDir, which filters that folder's entries. An existing
		// directory goes there too; everything else, including a missing path, goes to
		// putLocalFile.
		boolean conatinSpecialChar = false;
		if (localPath.contains("*") || localPath.contains("?")) {
			conatinSpecialChar = true;
		}
		boolean localFielIsDir = conatinSpecialChar
				|| (new File(localPath).exists() && new File(localPath).isDirectory());
		String localfolderName = "";
		String localfileName = "";
		if (localFielIsDir) {
			ArrayList<String> successFileListOnException = new ArrayList<String>();

			ArrayList<SFTPTransferType> successFileList = new ArrayList<SFTPTransferType>();
			// distinguish based on / or \
			int index = (localPath.lastIndexOf('\\') > -1) ? localPath.lastIndexOf('\\') : localPath.lastIndexOf('/');
			// A backslash is preferred over a slash when splitting. C:\in\*.txt gives folder C:\in
			// and name *.txt, and /tmp/docs gives folder /tmp and name docs.
			if (index > -1) {
				localfolderName = localPath.substring(0, index);
				localfileName = localPath.substring(index + 1);
			} else {
				// With no separator the folder stays empty and remoteFile is passed on as the name
				// instead.
				localfileName = remoteFile;
			}
			return putLocalDir(localfolderName, remoteFile, localfileName, overwrite, successFileList,
					successFileListOnException, fileNameEncoding, persistTimestamp);
		} else {
			return putLocalFile(localPath, remoteFile, append, overwrite, fileNameEncoding, persistTimestamp);
		}
	}

	/**
	 * This API handles PUT for directories
	 * 
	 * @param sourcePath
	 * @param destPath
	 * @param fileName
	 * @param overwrite
	 * @param fileTypelist
	 * @param successFileListException
	 * @param fileNameEncoding
	 * @param persistTimestamp
	 * @return
	 * @throws SFTPException
	 * @throws IOException
	 * @throws PutFilesException
	 */

	public List<SFTPTransferType> putLocalDir(String sourcePath, String destPath, String fileName, boolean overwrite,
			List<SFTPTransferType> fileTypelist, List<String> successFileListException, String fileNameEncoding,
			boolean persistTimestamp) throws SFTPException, IOException, PutFilesException {

		// Without a pattern, fileName names a subdirectory that is appended to both paths and
		// created remotely, and each subdirectory found is copied by a recursive call that appends
		// its own name. fileTypelist and successFileListException are shared by every recursion
		// level and keep growing.
		boolean iswildCard = false;
		String[] strUpdatedFiles;

		if (fileName.contains("*") || fileName.contains("?")) {
			iswildCard = true;
		}
		Map<String, String> failPutFilesMap = new HashMap<>();
		if (!iswildCard) {

			// Example: sourcePath /tmp, destPath /in and fileName docs give /tmp/docs and
			// /in/docs.
			destPath = destPath + "/" + fileName;
			sourcePath = sourcePath + "/" + fileName;
			try {
				// stat succeeding means the remote path exists. With overwrite set the existing
				// directory is reused; otherwise the SFTPException below is not caught by the
				// SftpException handler and leaves the method.
				csftp.stat(destPath);

				// if overwrite is false
				if (!overwrite) {

					throw new SFTPException(MessageCode.SFTP_FILE_ALREADY_EXIST, destPath);
				}

			} catch (SftpException e) {

				try {
					// A stat failure is taken as a missing directory, so it is created and
					// recorded with size 0. A failed mkdir ends the whole transfer through the
					// exception helper.
					csftp.mkdir(destPath);
					fileTypelist.add(new SFTPTransferType(sourcePath, 0));
				} catch (SftpException e1) {
					failPutFilesMap.put(destPath, "Error while PUT Dir");
					populateAndThrowPutFileException(successFileListException, failPutFilesMap);
				}

			}
		}
		// Names only, not full paths; File.list gives null when sourcePath is not a directory or
		// cannot be read.
		String[] fileList = new File(sourcePath).list();
		// Turns the wildcard into a regex: the text around "*" and "?" is quoted, so that "." or
		// "(" in a name match themselves. For example "*.txt" becomes "\Q\E.*\Q.txt\E".
		if (fileList != null && (fileName.contains("*") || fileName.contains("?"))) {
			List<String> updatedFileList = new ArrayList<>();
			String patternString = "\\Q" + fileName + "\\E";
			patternString = patternString.replace("*", "\\E.*\\Q");
			patternString = patternString.replace("?", "\\E.\\Q");
			Pattern pattern = Pattern.compile(patternString);
			for (int i = 0; i < fileList.length; i++) {
				Matcher matcher = pattern.matcher(fileList[i]);
				// matches() needs the whole name to fit, so *.txt accepts a.txt but not a.txt.bak,
				// and ? stands for exactly one character.
				boolean matchFound = matcher.matches();
				if (matchFound) {
					updatedFileList.add(fileList[i]);
				}

			}
			strUpdatedFiles = new String[updatedFileList.size()];
			for (int j = 0; j < updatedFileList.size(); j++) {
				strUpdatedFiles[j] = updatedFileList.get(j);
			}
			fileList = strUpdatedFiles;

		}

		// If the source path doesn't exist
		if (fileList == null) {
			// The helper always throws, so the loop below is never reached with a null list.
			failPutFilesMap.put(sourcePath, "Source path does not exist");
			populateAndThrowPutFileException(successFileListException, failPutFilesMap);
		}

		// Recursive calls pass plain entry names, so a pattern never reaches them. With a pattern
		// the matched files land directly in destPath, and matched directories are created below
		// it.
		FOR: for (String file : fileList) {
			File sourceFile = new File(sourcePath + "/" + file);

			// If sourcefile is a directory, call this again to recurse
			if (sourceFile.isDirectory()) {
				// Recursing with the already extended paths makes the child create destPath/file
				// remotely and copy its contents into it.
				putLocalDir(sourcePath, destPath, file, overwrite, fileTypelist, successFileListException,
						fileNameEncoding, persistTimestamp);
				continue FOR;
			}
			// If sourcefile is a file copy it
			else {
				try {
					SFTPTransferType ftype = new SFTPTransferType(destPath + "/" + file, 0);

					// Files are always written with append false, so a remote file of the same
					// name is replaced. overwrite only decides whether an existing remote
					// directory may be reused.
					if (getType() == SFTPTransferType.ASCII) {
						putASCII(sourcePath + "/" + file, destPath + "/" + file, false);
					} else {
						putBinary(sourcePath + "/" + file, destPath + "/" + file, false);
					}

					// The timestamp is copied after the upload stream has closed, because it is
					// written onto the finished remote file's attributes.
					if (persistTimestamp) {
						persistTimeStampWhilePut(sourcePath + "/" + file, destPath + "/" + file);
					}
					// The list records the local source path and successFileListException the
					// remote path. Both feed the exception if a later file fails.
					fileTypelist.add(new SFTPTransferType(sourcePath + "/" + file, ftype.getTransferSize()));
					successFileListException.add(destPath + "/" + file);
				} catch (Throwable e) {
					// Any Throwable for one file ends the whole walk at once, including the
					// recursion levels above it. The exception lists every file copied so far as a
					// success.
					failPutFilesMap.put(destPath + "/" + file, e.getMessage());
					populateAndThrowPutFileException(successFileListException, failPutFilesMap);
				}
			}
		}
		return fileTypelist;
	}

	/**
	 * This API handles creation of GPutFileException
	 * 
	 * @param successfileException
	 * @param failedFileMap
	 * @throws PutFilesException
	 */
	public void populateAndThrowPutFileException(List<String> successfileException, Map<String, String> failedFileMap)
			throws PutFilesException {

		// Always ends by throwing. When nothing succeeded, the literal None goes into the success
		// list so it is never empty, and the failure map is copied into the exception.
		PutFilesException gex = new PutFilesException(null,
				String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_MPUT_CMD_ERROR));

		if (successfileException.size() == 0) {
			gex.addSuccessFile("None");
		} else {
 			gex.getSuccesssFilelist().addAll(successfileException);
		}

		gex.getFailedFile().putAll(failedFileMap);

		throw gex;
	}

	/**
	 * This function Put files from local machine to remote machine.
	 * 
	 * @param localPath
	 *            Local path of the file
	 * @param remoteFile
	 *            Name of remote file
	 * @param append
	 *            This is to allow append mode
	 * @throws IOException
	 * @throws SFTPException
	 * @throws PutFilesException
	 */

	public List<SFTPTransferType> putLocalFile(String localPath, String remoteFile, boolean append, boolean overwrite,
			String fileNameEncoding, boolean persistTimestamp) throws IOException, SFTPException, PutFilesException {
		// Resolves the local path through FileWatcher into entries and sends each to a remote name
		// derived from remoteFile. Failures are collected per entry, so one bad file does not stop
		// the rest, and they are thrown together at the end.
		FileWatcher fwatcher = new FileWatcher(localPath);
		FileData files[] = fwatcher.reload();

		List<String> successFilesList = new ArrayList<String>();
		List<SFTPTransferType> flist = new ArrayList<SFTPTransferType>();

		int i = 0;
		PutFilesException gex = new PutFilesException(null,
				String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_MPUT_CMD_ERROR));
		Map<String, String> failPutFilesMap = new HashMap<String, String>();

		boolean hasError = false;
		boolean remoteIsDir = false;
		String tempremotedir = null;
		// When remoteFile is an existing directory, each file keeps its local name inside it.
		// Otherwise remoteFile is a target file name whose parent must already exist.
		if (isRemoteDir(remoteFile)) {
			remoteIsDir = true;
		}

		if (!(remoteIsDir)) {
			int index = (remoteFile.lastIndexOf('\\') > -1) ? remoteFile.lastIndexOf('\\')
					: remoteFile.lastIndexOf('/');
			String remoteDirPath = index > -1 ? remoteFile.substring(0, index) : "";
			boolean checkDirExist = isRemoteDir(remoteDirPath);
			// Example: for out/a.txt the parent out must be a directory, while a bare a.txt has an
			// empty parent and skips the check. This throws a plain SFTPException before any file
			// is sent.
			if (!checkDirExist && !remoteDirPath.equals("")) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR.format(remoteFile));
			}
		}
		// With no entries, the failure is recorded with a localized message and hasError is set.
		// The loop then runs zero times, and this exception is thrown at the end with None as its
		// only success.
		if (files == null || (files != null && (files.length == 0))) {
			LocalizedMessage lMsg = new LocalizedMessage(BWSFTPPaletteMessageBundle.EX_SFTP_LOCAL_FILE_NOT_FOUND_ERROR,
					new Object[] { localPath });
			gex = new PutFilesException(null,
					String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_LOCAL_FILE_NOT_FOUND_ERROR),
					BWSFTPPaletteMessageBundle.EX_SFTP_LOCAL_FILE_NOT_FOUND_ERROR.format(localPath));
			gex.setlMsg(lMsg);
			failPutFilesMap.put(localPath,
					BWSFTPPaletteMessageBundle.EX_SFTP_LOCAL_FILE_NOT_FOUND_ERROR.format(localPath));
			hasError = true;
		}
		int count = 0;
		for (i = 0; files != null && (i < files.length); i++) {
			try {
				// Entries that fail this type check are skipped without being recorded as either
				// success or failure.
				if ((files[i].getType() == "file")) {
					localPath = files[i].getFullName();
					// distinguish based on / or \
					if (remoteIsDir) {
						// The directory is captured once, on the first file, because remoteFile is
						// overwritten with each file's name. Example: target /in with local a.txt
						// and b.txt sends /in/a.txt and /in/b.txt.
						if (count == 0) {
							tempremotedir = remoteFile;
						}

						remoteFile = files[i].getName();
						count++;
					} else {
						// The parent is taken once from the original remoteFile. With several
						// local files each keeps its local name, and only a single file takes the
						// remote name: target /in/x.dat sends one file as /in/x.dat, but two files
						// as /in/a.txt and /in/b.txt.
						if (count == 0) {
							int index = (remoteFile.lastIndexOf('\\') > -1) ? remoteFile.lastIndexOf('\\')
									: remoteFile.lastIndexOf('/');
							tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
						}

						if (files.length > 1) {
							int index = (localPath.lastIndexOf('\\') > -1) ? localPath.lastIndexOf('\\')
									: localPath.lastIndexOf('/');
							remoteFile = localPath.substring(index + 1);
						} else {
							int index = (remoteFile.lastIndexOf('\\') > -1) ? remoteFile.lastIndexOf('\\')
									: remoteFile.lastIndexOf('/');
							remoteFile = remoteFile.substring(index + 1);
						}
						count++;
					}

					List<String> list = null;
					boolean found = false;
					// The existence check runs only when neither overwrite nor append is set. It
					// lists the target directory, or the working directory when tempremotedir is
					// empty, and compares plain names.
					if (!overwrite && !append) {
						try {
							list = this.list(tempremotedir, false);
						} catch (SFTPException ex) {
							// These SFTPExceptions are thrown inside the per-file try, so the
							// handler below records them for this file and the loop goes on to the
							// next one.
							if (ex.getErrorCode()
									.equals(String
											.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR))) {
								throw new SFTPException(String
										.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_PERM_DENIED_ERROR),
										BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_PERM_DENIED_ERROR
												.format(tempremotedir));
							} else if (ex.getErrorCode()
									.equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_DIR_ERROR))) {
								throw new SFTPException(String
										.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR),
										BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR
												.format(tempremotedir));
							} else {
								throw new SFTPException(
										String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_CMD_ERROR),
										BWSFTPPaletteMessageBundle.EX_PUT_CMD_ERROR.format(tempremotedir));
							}
						}
						if (list.contains(remoteFile)) {
							found = true;
						}
					}
					// A slash is appended only to a non-empty directory that lacks a trailing
					// separator, so /in becomes /in/. An empty directory leaves the name relative
					// to the remote working directory.
					if (tempremotedir.length() > 0) {
						tempremotedir = ((tempremotedir.charAt(tempremotedir.length() - 1) != '\\')
								&& (tempremotedir.charAt(tempremotedir.length() - 1) != '/'))
										? (tempremotedir + '/') : tempremotedir;
					}

					remoteFile = tempremotedir + remoteFile;

					if (found && !overwrite && !append) {
						throw new SFTPException(
								String.valueOf(BWSFTPPaletteMessageBundle.EX_FILE_ALREADY_EXIST_ERROR),
								BWSFTPPaletteMessageBundle.EX_FILE_ALREADY_EXIST_ERROR.format(remoteFile));
					}
					long transferSize = 0;
					// The string is rebuilt from the name's bytes in fileNameEncoding, read back
					// with the platform default charset. For ASCII names under ASCII-compatible
					// charsets the name does not change.
					if (fileNameEncoding != null) {
						byte b[] = remoteFile.getBytes(fileNameEncoding);
						remoteFile = new String(b); // covert from default
													// system encoding to
													// fileNameEncoding
					}

					// transferSize is what the writer reports: bytes after line-ending conversion
					// for ASCII, bytes read from the local file for binary.
					if (getType() == SFTPTransferType.ASCII) {
						transferSize = putASCII(localPath, remoteFile, append);
					} else {
						transferSize = putBinary(localPath, remoteFile, append);
					}

					SFTPTransferType ftype;
					ftype = new SFTPTransferType(remoteFile, transferSize);

					if (persistTimestamp) {
						persistTimeStampWhilePut(localPath, remoteFile);
					}
					flist.add(ftype);
					successFilesList.add(localPath);
				}
			} catch (Throwable ex) {
				// A listing failure with the generic list code is keyed by the remote directory,
				// and any other failure by the local path. Then the loop moves on.
				if (ex instanceof SFTPException && ((SFTPException) ex).getErrorCode()
						.equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_DIR_ERROR))) {
					failPutFilesMap.put(tempremotedir, "Specified remote dir not found.");
				} else {
					failPutFilesMap.put(localPath, ex.getMessage());
				}

				hasError = true;
			}
		}

		// Failures are thrown only now, together with the local paths that went through, or None
		// when none did.
		if (hasError) {
			if (successFilesList.size() == 0) {
				gex.addSuccessFile("None");

			} else {

				gex.getSuccesssFilelist().addAll(successFilesList);
			}

			gex.getFailedFile().putAll(failPutFilesMap);
			throw gex;

		}
		return flist;
	}

	public ArrayList getFailedFileList() {
		return failFilesList;
	}

	// / PUT UTILITY FUNCTIONS
	/**
	 * This function Receives OutputStream for the given remoteFile.
	 * 
	 * @param remoteFile
	 *            Name of remote file
	 * @param append
	 *            This is to allow append mode
	 * @throws IOException
	 * @throws SFTPException
	 */
	private OutputStream initPut(String remoteFile, boolean append) throws IOException, SFTPException {

		// Opens the remote file in append or overwrite mode. The result is buffered, so data
		// reaches the server only on flush or close, and every caller closes it in a finally
		// block.
		OutputStream rawStream;
		try {
			int i = append ? ChannelSftp.APPEND : ChannelSftp.OVERWRITE;
			rawStream = csftp.put(remoteFile, i);

		} catch (SftpException e) {
			// Status 3 is reported as permission denied and 4 as a name that is not unique; any
			// other status gives the generic put error.
			if (e.id == 3) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_FILE_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_FILE_PERM_DENIED_ERROR.format(remoteFile));
			} else if (e.id == 4) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_FILE_NAME_EXP_NOT_UNIQUE_ERROR),
						BWSFTPPaletteMessageBundle.EX_PUT_FILE_NAME_EXP_NOT_UNIQUE_ERROR.format(remoteFile));
			} else {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_CMD_ERROR),
						BWSFTPPaletteMessageBundle.EX_PUT_CMD_ERROR.format(remoteFile));
			}
		}
		return (new BufferedOutputStream(new DataOutputStream(rawStream)));
	}

	/**
	 * This function writes data (converting line endings) from the given input
	 * stream to outputStream.
	 * 
	 * @param fis
	 *            Source stream
	 * @param out
	 *            This is target stream
	 * @throws IOException
	 */
	int writeTextDataFromFile(InputStream fis, OutputStream out) throws IOException {

		// The property is read through Activator's context, not from system properties. Only a
		// value that Boolean.valueOf reads as true, in any letter case, selects the CR-dropping
		// writer; a missing, empty or other value selects the CRLF writer.
		boolean ftpPutStripLF = false;
		String ftpPutStripLFProp = Activator.getContext().getProperty("bw.plugin.sp.stripLineFeedInPut");
		if (ftpPutStripLFProp != null && !ftpPutStripLFProp.isEmpty()) {
			ftpPutStripLF = Boolean.valueOf(ftpPutStripLFProp);
		}
		if (ftpPutStripLF) {

			return writeTextDataFromFileOldStyle(fis, out);

		} else {
			return writeTextDataFromFileNewStyle(fis, out);
		}
	}

	/**
	 * This function drops the CR of each CRLF pair in the stream. This can
	 * strip line endings from files while doing ASCII transfer.
	 * 
	 * @param fis
	 * @param out
	 * @return
	 * @throws IOException
	 */
	int writeTextDataFromFileOldStyle(InputStream fis, OutputStream out) throws IOException {

		// Removes each CR directly followed by LF and returns the number of bytes written.
		// Example: a CR LF b becomes a LF b and returns 3; a CR not followed by LF is kept.
		int count = 0;
		// The chunk size comes from the sftp.bufsize system property, 5000 by default, and a
		// non-numeric value throws NumberFormatException. writebuf is twice that size, more than
		// one chunk can produce here.
		String sizeStr = System.getProperty("sftp.bufsize");
		int size = 5000;
		if (sizeStr != null) {
			size = new Integer(sizeStr).intValue();
		}
		byte readbuf[] = new byte[size];
		byte writebuf[] = new byte[size * 2];
		byte prevChar = 0;
		boolean isLF = false;

		while (true) {
			int byteRead = fis.read(readbuf, 0, size);
			logger.trace(BWSFTPPaletteMessageBundle.TRACE_BYTE_READ, byteRead);
			if (byteRead <= 0) {
				// A CR held back from the previous chunk is written at end of stream, since no LF
				// is left that could remove it.
				if (isLF) {
					out.write(prevChar);
					count++;
				}
				break;
			}
			int kk = 0;
			for (int ii = 0; ii < byteRead; ii++) {
				byte c;

				// The held CR is replayed as the current byte and ii is set to -1. The CR test
				// below then takes the new chunk's byte at index 0 as its partner.
				if (isLF) {
					c = prevChar;
					isLF = false;
					ii = -1;
				} else {
					c = readbuf[ii];
				}

				// A CR with a following byte in this chunk is consumed together with it. Only the
				// LF is written for CR LF, and both bytes otherwise.
				if ((c == 13) && (ii + 1 < byteRead)) {
					ii++;
					prevChar = c;
					c = readbuf[ii];
					if (c == 10) {
						logger.trace(BWSFTPPaletteMessageBundle.TRACE_EAT_ONE_CHARACTER);
						writebuf[kk] = c;
						kk++;
						count++;
					} else {
						writebuf[kk++] = prevChar;
						count++;
						writebuf[kk++] = c;
						count++;
					}
				} else if ((ii + 1 >= byteRead) && (c == 13)) {
					// A CR at the very end of a chunk is held back, because whether to drop it
					// depends on the first byte of the next chunk.
					isLF = true;
					prevChar = c;
					logger.trace(BWSFTPPaletteMessageBundle.TRACE_ISLF);
				} else {
					writebuf[kk] = c;
					kk++;
					count++;
				}
			}
			logger.trace(BWSFTPPaletteMessageBundle.TRACE_WRITE_BYTES, kk);
			out.write(writebuf, 0, kk);
			out.flush();
		}
		logger.trace(BWSFTPPaletteMessageBundle.TRACE_WRITE_CHARACTERS, count);
		return count;
	}

	int writeTextDataFromFileNewStyle(InputStream fis, OutputStream out) throws IOException {

		// Writes every line end as CR LF and returns the bytes written: a lone LF gains a CR, CR
		// LF stays, and a lone CR gets an LF after it. Example: a LF b CR c becomes a CR LF b CR
		// LF c and returns 7.
		int count = 0;
		String sizeStr = System.getProperty("sftp.bufsize");
		int size = 5000;
		if (sizeStr != null) {
			size = new Integer(sizeStr).intValue();
		}
		byte readbuf[] = new byte[size];
		// Output is at most twice the input, reached by a chunk of only LF bytes, so writebuf is
		// sized at twice the chunk.
		byte writebuf[] = new byte[size * 2];
		byte prevChar = 0;
		boolean bExtraByteLeft = false;
		byte extraByteFromPreviousReadCycle = (byte) -1;

		int byteRead;
		while (true) {

			// A CR carried from the previous chunk is placed at index 0 while the read fills from
			// index 1. byteRead is then raised by one so the loop covers the carried byte.
			if (bExtraByteLeft) {
				byteRead = fis.read(readbuf, 1, size - 1);
				readbuf[0] = extraByteFromPreviousReadCycle;
				bExtraByteLeft = false;
				// End of stream right after a carried CR writes it as CR LF, the same as a lone CR
				// inside a chunk.
				if (byteRead < 0) {
					out.write(extraByteFromPreviousReadCycle);
					out.write(10);
					count += 2;
					break;
				}
				byteRead++;
			} else {
				byteRead = fis.read(readbuf, 0, size);
			}

			logger.trace(BWSFTPPaletteMessageBundle.TRACE_BYTE_READ, byteRead);

			if (byteRead <= 0)
				break;

			int kk = 0;
			for (int ii = 0; ii < byteRead; ii++) {
				byte c;

				c = readbuf[ii];

				if (c == 13) // CR
				{
					// If there is no byte after the current one, carry the CR
					// over to the next read cycle
					if (++ii >= byteRead) {
						bExtraByteLeft = true;
						extraByteFromPreviousReadCycle = 13;
						continue;
					}
					prevChar = c;
					c = readbuf[ii];
					if (c == 10) // LF
					{
						writebuf[kk] = prevChar;
						kk++;
						count++;
						writebuf[kk] = c;
						kk++;
						count++;
					} else {
						writebuf[kk] = prevChar;
						kk++;
						count++;

						writebuf[kk] = (byte) 10;// \n
						kk++;
						count++;

						writebuf[kk] = c;
						kk++;
						count++;
					}
				} else if (c == 10) // \n
				{
					writebuf[kk] = (byte) 13; // \r
					kk++;
					count++;
					writebuf[kk] = c;
					kk++;
					count++;
				} else {
					writebuf[kk] = c;
					kk++;
					count++;
				}

			}

			out.write(writebuf, 0, kk);
			out.flush();
		}

		return count;
	}

	/**
	 * This function copies the given stream from in to out, skipping CR when
	 * writing on Unix.
	 * 
	 * @param fos
	 *            This is target output stream
	 * @param in
	 *            This is source stream
	 * @throws IOException
	 */
	void readTextDataToFile(OutputStream fos, InputStream in) throws IOException {

		// On a platform whose line separator is a single LF, every CR byte is dropped; elsewhere
		// bytes pass through unchanged.
		boolean writingOnUnix = System.getProperty("line.separator").equals("\n");
		try {
			int c;
			// The loop ends at end of stream, at the first zero-valued byte, or once cancel has
			// run. fos is closed in every case, and in is left for the caller.
			while (((c = in.read()) > 0) && isRunning) {
				if (writingOnUnix && (c == 13)) {
					continue;
				}
				fos.write(c);
			}
		} finally {
			fos.close();
		}

	}

	/**
	 * This function reads data from localPath and writes it to remoteMachine
	 * (in ASCII mode).
	 * 
	 * @param localPath
	 *            Source path of file
	 * @param remoteFile
	 *            Name of remote file
	 * @param append
	 *            This is to allow append mode
	 * @throws IOException
	 * @throws SFTPException
	 */

	private long putASCII(String localPath, String remoteFile, boolean append) throws IOException, SFTPException {

		// The local file is opened before the remote one, so a missing local file fails without
		// creating or truncating anything remotely.
		InputStream srcStream = new BufferedInputStream(new FileInputStream(localPath));
		OutputStream out = null;
		long byteWritten = 0;

		try {
			out = initPut(remoteFile, append);
			// The count returned is the number of bytes after line-ending conversion, which can
			// differ from the local file size.
			byteWritten = writeTextDataFromFile(srcStream, out);
		} finally {
			// A failure while closing the local file is ignored.
			try {
				if (srcStream != null) {
					srcStream.close();
				}
			} catch (IOException e) {
			}
			// Closing the remote stream is not wrapped like the local close, so a failure while
			// finishing the upload reaches the caller.
			if (out != null) {
				out.close();
			}
		}
		return byteWritten;
	}

	/**
	 * This function reads data from localPath and writes it to remoteMachine
	 * (in BINARY mode).
	 * 
	 * @param localPath
	 *            Source path of file
	 * @param remoteFile
	 *            Name of remote file
	 * @param append
	 *            This is to allow append mode
	 * @throws IOException
	 * @throws SFTPException
	 */

	private long putBinary(String localPath, String remoteFile, boolean append) throws IOException, SFTPException {

		BufferedInputStream in = null;
		OutputStream out = null;
		long totalWrite = 0;

		try {
			in = new BufferedInputStream(new FileInputStream(localPath));

			out = initPut(remoteFile, append);
			// Copies in 512-byte blocks and stops early once cancel has run, which leaves a
			// partial remote file. The total counts only bytes handed to the stream.
			byte[] buf = new byte[512];

			int count = 0;
			while (((count = in.read(buf)) != -1) && isRunning) {
				out.write(buf, 0, count);
				totalWrite += count;
			}
			out.flush();

		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
			if (out != null) {
				out.close();
			}
		}

		return totalWrite;
	}

	/**
	 * This function transfers the data of the string to remote machine (in
	 * current transfermode).
	 * 
	 * @param str
	 *            This is String data which goes to Remote machine
	 * @param encoding
	 *            This is data encoding
	 * @param remoteFile
	 *            Name of remote file
	 * @param append
	 *            This is to allow append mode
	 * @throws IOException
	 * @throws SFTPException
	 * @throws PutFilesException
	 */

	public void putString(String str, String encoding, String remoteFile, boolean append, boolean overwrite,
			String fileNameEncoding) throws IOException, SFTPException, PutFilesException {

		byte[] bytes;
		// A null or empty encoding falls back to the platform default charset.
		if ((encoding != null) && (!(encoding.equals("")))) {
			try {
				bytes = str.getBytes(encoding);
			} catch (UnsupportedEncodingException e) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_CMD_ENC_NOT_SUPPORTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_PUT_CMD_ENC_NOT_SUPPORTED_ERROR.format(remoteFile, encoding));
			} catch (Exception e) {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_CMD_ERROR),
						BWSFTPPaletteMessageBundle.EX_PUT_CMD_ERROR.format(remoteFile));
			}
		} else {
			bytes = str.getBytes();
		}
		// The text always goes through the byte-array upload, so no line-ending conversion
		// applies, whatever transfer type is set.
		putBinaryByteArray(bytes, remoteFile, append, overwrite, fileNameEncoding);
	}

	long calcASCIIContentLength(InputStream stream) throws IOException {

		// Predicts the size after line-end conversion. Each run of CR and LF bytes counts as one
		// two-byte line end, and every other byte as one. Example: a CR LF LF b gives 1 + 2 + 1 =
		// 4.
		long length = 0;
		boolean readingEOL = false;

		int b;
		while ((b = stream.read()) >= 0) {

			if ((b == 13) || (b == 10)) {
				if (!(readingEOL)) {
					length += 2;
					readingEOL = true;
				}
			} else {
				readingEOL = false;
				length += 1;
			}
		}

		return length;
	}

	/**
	 * This function transfers the binary data from bytes[] to remote
	 * 
	 * @param bytes[]
	 *            This is byte data which goes to Remote machine
	 * @param remoteFile
	 *            Name of remote file
	 * @param append
	 *            This is to allow append mode
	 * @throws IOException
	 * @throws SFTPException
	 * @throws PutFilesException
	 */
	public void putBinaryByteArray(byte[] bytes, String remoteFile, boolean append, boolean overwrite,
			String fileNameEncoding) throws IOException, SFTPException, PutFilesException {

		// Every failure here, including the existence check's own SFTPExceptions, is caught below
		// and rethrown as a PutFilesException with None as its success list.
		boolean found = false;
		List<String> list = null;
		String tempremoteFile = "";
		boolean hasError = false;
		PutFilesException gex = new PutFilesException(null,
				String.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_MPUT_CMD_ERROR),
				BWSFTPPaletteMessageBundle.EX_PUT_MPUT_CMD_ERROR.format());

		Map<String, String> failPutFilesMap = new HashMap<String, String>();

		// The string is split at its last backslash, or else its last slash. /in/a.txt gives
		// directory /in and name a.txt, while a bare name gives an empty directory that list
		// resolves to the working directory.
		int index = (remoteFile.lastIndexOf('\\') > -1) ? remoteFile.lastIndexOf('\\') : remoteFile.lastIndexOf('/');
		String tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
		if (index > -1) {
			tempremoteFile = remoteFile.substring(index + 1);
		} else {
			tempremoteFile = remoteFile;
		}

		try {
			// Only with neither overwrite nor append set is the directory listed, to find an
			// existing file of the same name.
			if (!overwrite && !append) {
				try {
					list = this.list(tempremotedir, false);
				} catch (SFTPException ex) {
					if (ex.getErrorCode()
							.equals(String
									.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR))) {
						throw new SFTPException(String
								.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_PERM_DENIED_ERROR),
								BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_PERM_DENIED_ERROR
										.format(tempremotedir));
					} else {
						throw new SFTPException(String
								.valueOf(BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR),
								BWSFTPPaletteMessageBundle.EX_PUT_REMOTE_DIR_NOT_EXIST_ERROR.format(tempremotedir));

					}
				}
				if (list.contains(tempremoteFile)) {
					found = true;
				}
			}
			if (!append && !overwrite && found) {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_FILE_ALREADY_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_FILE_ALREADY_EXIST_ERROR.format(tempremotedir));
			}
			if (fileNameEncoding != null) {
				byte b[] = remoteFile.getBytes(fileNameEncoding);
				remoteFile = new String(b); // covert from default system
											// encoding to fileNameEncoding
			}

			// The whole array is written in one call, and the stream is closed in finally even
			// when write fails.
			int totalWrite = bytes.length;
			OutputStream out;
			out = initPut(remoteFile, append);
			try {
				out.write(bytes, 0, bytes.length);
				out.flush();
			} finally {
				out.close();
			}
		} catch (Throwable ex) {
			// The failure is keyed by remoteFile, which by this point may hold the re-encoded
			// name.
			failPutFilesMap.put(remoteFile, ex.getMessage());
			hasError = true;
		}
		if (hasError) {
			gex.addSuccessFile("None");
			gex.getFailedFile().putAll(failPutFilesMap);
			throw gex;
		}

	}

	// / GET UTILITY FUNCTIONS
	/**
	 * This function returns the folder name for a remote path.
	 */
	private String getRemoteDirectory(String dir) {

		// Keeps everything up to and including the last slash when that slash is past index 0:
		// /a/b.txt gives /a/. For /b.txt, or a name without a slash, the input comes back
		// unchanged.
		int ii = dir.lastIndexOf("/");
		String dd = dir;
		if (ii > 0) {
			dd = dir.substring(0, ii + 1);
		}

		return dd;
	}

	/**
	 * This function checks whether path is a localfile directory.
	 */
	private boolean isDir(String file) throws SFTPException {

		// Gives true for an existing directory, false for an existing non-directory, and an
		// SFTPException for a missing path. getToLocalFile uses the exception to detect a new
		// target name.
		File ff = new File(file);
		if (ff.exists()) {
			return (ff.isDirectory());
		}
		throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_FILE_DIR_NOT_EXIST_ERROR),
				BWSFTPPaletteMessageBundle.EX_FILE_DIR_NOT_EXIST_ERROR.format(file));
	}

	/**
	 * This function appends / if it is not appended to path.
	 */
	private String getPath(String path) {
		// The path must be non-empty, since its last character is read. A path ending in a slash
		// or backslash is returned as is; any other gets a slash.
		if (((path.charAt(path.length() - 1)) != '/')
				&& ((path.charAt(path.length() - 1)) != '\\')) {
			path = path + "/";
		}
		return path;
	}

	/**
	 * This function return the file name part for a remote file path.
	 */
	private String getFile(String dir) {
		// Returns the part after the last slash when that slash is past index 0: a/b.txt gives
		// b.txt, but /b.txt and b.txt come back whole.
		int ii = dir.lastIndexOf("/");
		String dd = dir;
		if (ii > 0) {
			dd = dir.substring(ii + 1);
		}
		return dd;
	}

	/**
	 * This function checks whether the given name, resolved against dir, stays
	 * inside dir.
	 */
	private boolean isWithinDirectory(String dir, String name) throws IOException {
		// Canonical paths resolve . and .. and symbolic links, so a name such as ../x is judged by
		// where it really lands.
		String base = new File(dir).getCanonicalPath();
		String target = new File(base, name).getCanonicalPath();
		// The separator is appended before the prefix test, so that /data/out2 is not accepted for
		// base /data/out.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}

	private boolean hasWildcard(String fname) {
		// Returns true at the first '*' or '?' in the name, and false when there is none.
		byte prev = 0;
		for (int ii = 0; ii < fname.length(); ii++) {
			if ((fname.charAt(ii) == '*' || (fname.charAt(ii) == '?')) && (prev < 128)) {
				return true;
			}
			prev = (byte) fname.charAt(ii);
		}
		return false;
	}

	/**
	 * This method identifies whether GET is for directory or single file. If it
	 * is directory method getToLocalDir is called. If it is file, method
	 * getToLocalFile is called.
	 * 
	 * @param localPath
	 *            Local path of the file
	 * @param remoteFile
	 *            Name of remote file
	 * @param overwrite
	 *            To overwrite existing file
	 * @param fileNameEncoding
	 * @throws IOException,
	 *             SFTPException, GetFilesException
	 */
	public List<SFTPTransferType> getToLocalFileHelper(String localPath, String remoteFile, boolean overwrite,
			String fileNameEncoding, boolean persistTimestamp)
					throws SFTPException, IOException, GetFilesException {
		// A remote path with '*' or '?' goes to the directory routine without a stat. Otherwise
		// stat decides, and a stat failure, such as a missing path, goes to getToLocalFile, which
		// reports it in its own form.
		boolean isDir = false;
		try {
			boolean containsSpecialChar = false;
			if (remoteFile.contains("*") || remoteFile.contains("?")) {
				containsSpecialChar = true;
			}
			isDir = containsSpecialChar ? true : csftp.stat(remoteFile).isDir();
		} catch (SftpException e) {
			return getToLocalFile(localPath, remoteFile, overwrite, fileNameEncoding, persistTimestamp);
		}
		if (isDir) {
			ArrayList<SFTPTransferType> list = new ArrayList<SFTPTransferType>();

			ArrayList<String> successFileListOnException = new ArrayList<String>();
			String remotefolderName = "";
			String remotefileName = "";
			// distinguish based on /
			int index = remoteFile.lastIndexOf('/');
			// Splits at the last slash only: /in/docs gives folder /in and name docs.
			if (index > -1) {
				remotefolderName = remoteFile.substring(0, index);
				remotefileName = remoteFile.substring(index + 1);
			} else {
				remotefileName = remoteFile;
			}
			if (remotefileName.contains("*") || remotefileName.contains("?")) {
				if (remotefolderName.length() > 0) {
					remotefolderName = remotefolderName + '/' + remotefileName;
				} else {
					remotefolderName = remotefolderName + remotefileName;
				}
			}
			// The local path is made absolute, so a relative path is resolved against the
			// process's working directory.
			localPath = new File(localPath).getAbsolutePath();
			return getToLocalDir(remotefolderName, localPath, remotefileName, overwrite, list,
					successFileListOnException, persistTimestamp);
		} else {
			return getToLocalFile(localPath, remoteFile, overwrite, fileNameEncoding, persistTimestamp);
		}

	}

	/**
	 * This API handles GET for directories
	 * 
	 * @param sourcePath
	 * @param destPath
	 * @param filename
	 * @param overwrite
	 * @param list
	 * @param successFileListOnException
	 * @param persistTimestamp
	 * @return
	 * @throws SFTPException
	 * @throws IOException
	 * @throws GetFilesException
	 */
	public ArrayList<SFTPTransferType> getToLocalDir(String sourcePath, String destPath, String filename,
			boolean overwrite, ArrayList<SFTPTransferType> list, ArrayList<String> successFileListOnException,
			boolean persistTimestamp) throws SFTPException, IOException, GetFilesException {
		// Mirrors putLocalDir for downloads. Without a pattern, filename is a remote subdirectory
		// appended to both paths and created locally, and each subdirectory found leads to a
		// recursive call. With a pattern, matching entries go straight into destPath, and list and
		// successFileListOnException gather results across all levels.
		Map<String, String> failFilesMap = new HashMap<String, String>();
		boolean iswildCard = false;
		if (filename.contains("*") || filename.contains("?")) {
			iswildCard = true;
		}
		if (!iswildCard) {
			destPath = destPath + "/" + filename;
			// An empty source folder means a name relative to the remote working directory, so pwd
			// is prefixed: with pwd /home/u and filename docs, the source becomes /home/u/docs.
			if (sourcePath.equals("") || sourcePath == null) {
				try {
					sourcePath = (csftp.pwd()) + sourcePath + ("/" + filename);
				} catch (SftpException e) {
					throw new SFTPException("Error performing PWD command");
				}

			} else {
				sourcePath = sourcePath + "/" + filename;
			}
			File destpathFile = new File(destPath);
			// An existing local directory is an error unless overwrite is set, in which case its
			// files are replaced. A new directory is created with any missing parents and, when
			// asked, given the remote directory's modification time.
			if (destpathFile.exists()) {
				if (!overwrite) {
					throw new SFTPException(MessageCode.SFTP_FILE_ALREADY_EXIST, destPath);

				}
			} else {
				destpathFile.mkdirs();
				if (persistTimestamp) {
					try {
						persistTimeStampWhileGet(destpathFile.getAbsolutePath(), sourcePath);
					} catch (Exception e) {
						e.printStackTrace();
						failFilesMap.put(destpathFile.getAbsolutePath(),
								"Unable to set the timestamp to copied file through GET");
						populateAndThrowGetFileException(successFileListOnException, failFilesMap);
					}
				}
			}
			// The directory itself is recorded with size 0, and its local path counts as a
			// success.
			list.add(new SFTPTransferType(sourcePath, 0));
			successFileListOnException.add(destPath);
		}
		Vector<ChannelSftp.LsEntry> sourceList;
		try {
			// With a pattern this lists only the matching entries, relying on the channel's ls to
			// accept a pattern in the last path element.
			sourceList = csftp.ls(sourcePath);
		} catch (SftpException e) {
			throw new SFTPException(MessageCode.SFTP_GET_REMOTEDIR_NOTEXIST_ERROR, sourcePath);
		}

		FOR: for (ChannelSftp.LsEntry oListItem : sourceList) {
			if (!oListItem.getAttrs().isDir()) {

				// Each remote name must stay inside destPath before anything is written; a name
				// that resolves elsewhere stops the whole download.
				if (!isWithinDirectory(destPath, oListItem.getFilename())) {
					failFilesMap.put(sourcePath + "/" + oListItem.getFilename(),
							"File name resolves outside the local directory");
					populateAndThrowGetFileException(successFileListOnException, failFilesMap);
				}

				// Only pattern downloads skip existing local files when overwrite is off. A plain
				// directory download reaching this point either had overwrite set or created the
				// directory fresh.
				if (iswildCard) {
					// No need to overwrite if file exists and overwrite = false
					if (!overwrite
							&& new File(destPath + "/" + oListItem.getFilename()).exists()) {
						continue FOR;
					}
				}
				try {
					long flen;
					if (getType() == SFTPTransferType.ASCII) {
						if (filename.contains("*") || filename.contains("?")) {
							if (sourcePath.lastIndexOf(filename) > -1) {
								sourcePath = sourcePath.substring(0, sourcePath.lastIndexOf(filename));
							}
						}
						// A pattern with no folder trims to an empty string, and the remote
						// working directory followed by a slash is used instead.
						if (sourcePath.equals("") || sourcePath == null) {
							sourcePath = (csftp.pwd()) + '/' + sourcePath;
						}
						// The local directory is created here as well, because a pattern download
						// never created it above.
						File destpathDirectory = new File(destPath);
						if (!destpathDirectory.exists()) {
							destpathDirectory.mkdirs();
						}
						// The ASCII and binary branches differ only in the reader called. Both
						// return the number of bytes written locally.
						flen = getASCII(destPath + "/" + oListItem.getFilename(),
								sourcePath + "/" + oListItem.getFilename());
					} else {
						if (filename.contains("*") || filename.contains("?")) {
							if (sourcePath.lastIndexOf(filename) > -1) {
								sourcePath = sourcePath.substring(0, sourcePath.lastIndexOf(filename));
							}
						}
						if (sourcePath.equals("") || sourcePath == null) {
							sourcePath = (csftp.pwd()) + '/' + sourcePath;
						}
						File destpathDirectory = new File(destPath);
						if (!destpathDirectory.exists()) {
							destpathDirectory.mkdirs();
						}
						flen = getBinary(destPath + "/" + oListItem.getFilename(),
								sourcePath + "/" + oListItem.getFilename());
					}
					// A timestamp parse failure records this file and ends the download.
					// SFTPException or IOException from the readers is not caught in this method
					// and leaves it directly.
					if (persistTimestamp) {
						try {
							if (filename.contains("*") || filename.contains("?")) {
								if (sourcePath.lastIndexOf(filename) > -1) {
									sourcePath = sourcePath.substring(0, sourcePath.lastIndexOf(filename));
								}
							}
							if (sourcePath.equals("") || sourcePath == null) {
								sourcePath = (csftp.pwd()) + '/' + sourcePath;
							}
							File destpathDirectory = new File(destPath);
							if (!destpathDirectory.exists()) {
								destpathDirectory.mkdirs();
							}
							persistTimeStampWhileGet(destPath + "/" + oListItem.getFilename(),
									sourcePath + "/" + oListItem.getFilename());
						} catch (ParseException e) {
							e.printStackTrace();
							failFilesMap.put(destPath + "/" + oListItem.getFilename(),
									"Unable to set the timestamp to copied file through GET");
							populateAndThrowGetFileException(successFileListOnException, failFilesMap);
						}
					}
					list.add(new SFTPTransferType(sourcePath + "/" + oListItem.getFilename(), flen));
					successFileListOnException.add(destPath + "/" + oListItem.getFilename());
				} catch (SftpException e) {
					// Only SftpException, from pwd or lstat, lands here. It records the file and
					// ends the whole download with the successes so far.
					failFilesMap.put(sourcePath + "/" + oListItem.getFilename(), e.getMessage());
					populateAndThrowGetFileException(successFileListOnException, failFilesMap);

				}
			} else if (!".".equals(oListItem.getFilename()) && !"..".equals(oListItem.getFilename())) {
				// Subdirectories other than . and .. are checked for containment and downloaded by
				// recursion, which creates destPath/name locally. Skipping . and .. keeps the
				// recursion from looping.
				if (!isWithinDirectory(destPath, oListItem.getFilename())) {
					failFilesMap.put(sourcePath + "/" + oListItem.getFilename(),
							"Directory name resolves outside the local directory");
					populateAndThrowGetFileException(successFileListOnException, failFilesMap);
				}
				if (filename.contains("*") || filename.contains("?")) {
					if (sourcePath.lastIndexOf(filename) > -1) {
						sourcePath = sourcePath.substring(0, sourcePath.lastIndexOf(filename));
					}
				}
				getToLocalDir(sourcePath, destPath, oListItem.getFilename(), overwrite, list,
						successFileListOnException, persistTimestamp); // recurse
																		// to
																		// get
																		// subdir
			}

		}

		return list;

	}

	/**
	 * This API handles creation of GetFileException.
	 * 
	 * @param successfileException
	 * @param failedFileMap
	 * @throws GetFilesException
	 */
	public void populateAndThrowGetFileException(List<String> successfileException, Map<String, String> failedFileMap)
			throws GetFilesException {

		// Same contract as the put helper: it always throws, with None standing in for an empty
		// success list.
		GetFilesException gex = new GetFilesException(null,
				String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_MGET_ERROR));

		if (successfileException.size() == 0) {
			gex.addSuccessFile("None");
		} else {
			gex.getSuccesssFilelist().addAll(successfileException);
		}

		gex.getFailedFile().putAll(failedFileMap);

		throw gex;

	}

	/**
	 * This function retrieves file from the given remote machine.
	 * 
	 * @param localPath
	 *            Local path of the file
	 * @param remoteFile
	 *            Name of remote file
	 * @param overwrite
	 *            To overwrite existing file
	 * @param fileNameEncoding
	 * @throws IOException,
	 *             SFTPException, GetFilesException
	 */

	public ArrayList<SFTPTransferType> getToLocalFile(String localPath, String remoteFile, boolean overwrite,
			String fileNameEncoding, boolean persistTimestamp) throws IOException, SFTPException, GetFilesException {
		// The name is rebuilt from its bytes in fileNameEncoding, read with the platform default
		// charset, before any lookup, so the listing and the download both use the converted name.
		if (fileNameEncoding != null) {
			byte b[] = remoteFile.getBytes(fileNameEncoding);
			remoteFile = new String(b); // covert from default system encoding
										// to fileNameEncoding
		}
		boolean isDirectory = false;
		ArrayList filelist = new ArrayList();
		String localdir = null;
		File localPathDir = new File(localPath);
		Map failFilesMap = new HashMap<>();
		GetFilesException gex = new GetFilesException(null,
				String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_MGET_ERROR));
		// tempLocaldir is the local parent folder: C:\out\a.txt gives C:\out, and a path without a
		// separator gives an empty string.
		int indexLocalFile = (localPath.lastIndexOf('\\') > -1) ? localPath.lastIndexOf('\\')
				: localPath.lastIndexOf('/');
		String tempLocaldir = indexLocalFile > -1 ? localPath.substring(0, indexLocalFile) : "";
		boolean hasWildcardLocalFile = hasWildcard(localPath);
		// A missing local path is taken as a new file name. It is allowed only when its parent
		// folder exists and the name holds no pattern; otherwise the call ends with a
		// GetFilesException naming the remote file.
		try {
			// Check if LocalFile is directory
			isDirectory = isDir(localPath);

		} catch (SFTPException e) {

			// Check if LocalFile directory is available and check if filename
			// has any wildcards
			try {
				isDir(tempLocaldir);
				if (hasWildcardLocalFile) {
					throw SFTPDataHelper.generateException(
							BWSFTPPaletteMessageBundle.EX_GET_WILDCARD_NOT_ALLOWED_ERROR, remoteFile);
				}
			} catch (SFTPException exc) {
				exc.printStackTrace();
				if (filelist.size() == 0) {
					gex.addSuccessFile("None");
				}

				gex.addFailedFile(remoteFile, exc.getMessage());
				throw gex;

			}

		}
		// For an existing local directory each remote file keeps its own name inside it. Otherwise
		// localPath is the target file itself.
		if (isDirectory) {
			localdir = getPath(localPath);
		}
		List<String> listRemoteFile = new Vector();

		Vector<String> updatedlistRemoteFile = new Vector<String>();
		// check if wild card is there in remote file
		boolean hasWildcard = hasWildcard(remoteFile);
		boolean hasError = false;
		if (hasWildcard) {
			try {
				// Get list of all files in the remote directory path which
				// matches the wild card pattern.
				listRemoteFile = this.list(remoteFile, false);
			} catch (SFTPException ex) {

				ex.printStackTrace();
				if (filelist.size() == 0) {
					gex.addSuccessFile("None");
				}
				String remoteFile1 = "";
				if ((remoteFile.lastIndexOf('/') > 0) || (remoteFile.lastIndexOf('\\') > 0)) {
					remoteFile1 = (remoteFile.lastIndexOf('/') > 0) ? (remoteFile.substring(0, remoteFile.lastIndexOf('/')))
							: (remoteFile.substring(0, remoteFile.lastIndexOf('\\')));
				} else {
					remoteFile1 = remoteFile;
				}

				// Listing errors are reworded into get messages that name the folder part.
				// hasError is set, so the check after this block throws before any transfer.
				if (ex.getErrorCode()
						.equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR))) {

					failFilesMap.put(remoteFile,
							BWSFTPPaletteMessageBundle.EX_GET_REMOTE_DIR_PERM_DENIED_ERROR.format(remoteFile1));

				} else if (ex.getErrorCode().equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_DIR_ERROR))) {

					failFilesMap.put(remoteFile,
							BWSFTPPaletteMessageBundle.EX_GET_REMOTE_DIR_NOT_EXIST_ERROR.format(remoteFile1));

				} else {
					failFilesMap.put(remoteFile, ex.getMessage());
				}

				hasError = true;
			}
			// prefix the listed names with the remote directory path
			if (remoteFile.lastIndexOf('/') > 0) {
				for (String filename : listRemoteFile) {
					updatedlistRemoteFile
							.add(remoteFile.substring(0, remoteFile.lastIndexOf('/') + 1) + filename);
				}
				listRemoteFile = updatedlistRemoteFile;
			}

		} else {
			// Without a pattern the parent folder is listed and the plain name looked up, so a
			// missing file yields an empty list rather than an exception.
			int index = (remoteFile.lastIndexOf('\\') > -1) ? remoteFile.lastIndexOf('\\')
					: remoteFile.lastIndexOf('/');
			String tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
			String tempremoteFile = index > -1 ? remoteFile.substring(index + 1) : remoteFile;
			// Get list of all files in the remote directory path
			List remotefilelistforcheck = new Vector();
			try {
				remotefilelistforcheck = this.list(tempremotedir, false);
			} catch (SFTPException ex) {

				ex.printStackTrace();
				if (filelist.size() == 0) {
					gex.addSuccessFile("None");
				}
				if (ex.getErrorCode()
						.equals(String
								.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR))) {
					failFilesMap.put(remoteFile, BWSFTPPaletteMessageBundle.EX_GET_REMOTE_DIR_PERM_DENIED_ERROR
							.format(tempremotedir));
				} else {
					failFilesMap.put(remoteFile, ex.getMessage());
				}

				hasError = true;
			}

			if (remotefilelistforcheck.contains(tempremoteFile)) {
				listRemoteFile.add(remoteFile);
			}
		}
		if (hasError) {
			gex.getFailedFile().putAll(failFilesMap);
			throw gex;
		}

		int ii = 0;
		// An empty list records Remote file not found. The loop then does nothing, and the
		// exception is thrown below.
		if (listRemoteFile.size() == 0) {
			failFilesMap.put(remoteFile, "Remote file not found");
			Object[] params = { remoteFile };
			LocalizedMessage lMsg = new LocalizedMessage(
					BWSFTPPaletteMessageBundle.EX_GET_REMOTE_DIR_NOT_EXIST_ERROR, params);
			gex.setlMsg(lMsg);
			hasError = true;
		}
		// loop through list of files based on wildcard
		FOR: for (ii = 0; ii < listRemoteFile.size(); ii++) {
			try {
				remoteFile = listRemoteFile.get(ii);

				byte[] byteArray = new byte[1];
				InputStream inputStream = new ByteArrayInputStream(byteArray);
				InputStreamReader reader = new InputStreamReader(inputStream);
				String defaultEncoding = reader.getEncoding();
				reader.close();

				if (isDirectory) {
					byte defaultbStr[] = getFile(remoteFile).getBytes();
					String defaultstr = new String(defaultbStr, defaultEncoding);
					// The remote file name must stay inside the local directory before the local
					// path is built from it.
					if (!isWithinDirectory(localdir, getFile(remoteFile))) {
						throw new SFTPException(
								"File name resolves outside the local directory: " + getFile(remoteFile));
					}
					localPath = localdir + getFile(remoteFile);
				}

				// Without overwrite, an existing local file fails only this entry, and the loop
				// continues with the rest.
				boolean found = false;
				if (!overwrite) {
					File ff = new File(localPath);
					if (ff.exists())
						found = true;
				}

				if (found && !overwrite) {
					throw new SFTPException(
							String.valueOf(BWSFTPPaletteMessageBundle.EX_FILE_ALREADY_EXIST_ERROR),
							BWSFTPPaletteMessageBundle.EX_FILE_ALREADY_EXIST_ERROR.format(localPath));
				}
				long flen;

				// Neither reader converts line endings, so both branches produce the same local
				// bytes and report the count written.
				if (getType() == SFTPTransferType.ASCII) {

					flen = getASCII(localPath, remoteFile);
				} else {

					flen = getBinary(localPath, remoteFile);
				}
				if (persistTimestamp) {
					persistTimeStampWhileGet(localPath, remoteFile);
				}
				SFTPTransferType ftype = new SFTPTransferType(remoteFile, flen);

				filelist.add(ftype);
				gex.addSuccessFile(localPath);
			} catch (Throwable ex) {
				// Each failure is recorded under its remote name. The exception's localized
				// message is replaced each time, so after several failures it describes the last
				// one.
				ex.printStackTrace();
				failFilesMap.put(remoteFile, ex.getMessage());
				if (ex instanceof CommandExecutionException) {
					gex.setlMsg(((CommandExecutionException) ex).getLmsg());
				}

				else {
					Object[] params = { ex.getMessage() };
					LocalizedMessage lMsg = new LocalizedMessage(
							BWSFTPPaletteMessageBundle.EX_GET_MGET_ERROR, params);
					gex.setlMsg(lMsg);

				}
				hasError = true;
			}

		}
		// The successes are the local paths added in the loop; None is added only when no file
		// went through.
		if (hasError) {
			if (filelist.size() == 0) {
				gex.addSuccessFile("None");
			}
			gex.getFailedFile().putAll(failFilesMap);
			throw gex;
		}

		return filelist;
	}

	// / GET UTILITY FUNCTIONS
	/**
	 * This function return InputStream for given remotefile.
	 * 
	 * @param remoteFile
	 *            Name of remote file
	 * @throws IOException,
	 *             SFTPException
	 */

	private InputStream initGet(String remoteFile, boolean binary) throws IOException, SFTPException {

		// Status 3 maps to permission denied, and any other status to the generic get error
		// carrying the server's message.
		InputStream rawStream = null;
		try {
			rawStream = csftp.get(remoteFile);

		} catch (SftpException e) {
			if (e.id == 3) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_REMOTE_FILE_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_GET_REMOTE_FILE_PERM_DENIED_ERROR.format(remoteFile));
			} else {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_REMOTE_FILE_ERROR),
						BWSFTPPaletteMessageBundle.EX_GET_REMOTE_FILE_ERROR.format(e.getMessage(), remoteFile));
			}
		}
		return rawStream;
	}

	/**
	 * This function reads data from remote machine and writes it to localPath
	 * (in ASCII mode).
	 * 
	 * @param localPath
	 *            Local path of the file
	 * @param remoteFile
	 *            Name of remote file
	 * @throws IOException,
	 *             SFTPException
	 */

	private long getASCII(String localPath, String remoteFile) throws IOException, SFTPException {

		// The remote stream is opened before the local file, so a missing or unreadable remote
		// file leaves no empty local file behind. An existing local file is truncated.
		InputStream rawStream = initGet(remoteFile, false);
		File localFile = new File(localPath);

		BufferedOutputStream out;
		try {
			out = new BufferedOutputStream(new FileOutputStream(localPath, false)); // Create output file
		} catch (IOException e) {
			rawStream.close();
			throw e;
		}

		InputStream in = rawStream;
		IOException storedEx = null;
		long flen = 0;

		try {
			// Copies the bytes unchanged, in chunks of up to 10000, until a read returns 0 or
			// less; cancel is not checked here.
			byte[] buf = new byte[10000];

			int byteRead;
			byteRead = in.read(buf, 0, 10000);

			while (byteRead > 0) {

				for (int ii = 0; ii < byteRead; ii++) {
					out.write(buf[ii]);
				}
				flen += byteRead;
				out.flush();
				byteRead = in.read(buf, 0, 10000);

			}
		} catch (IOException ex) {
			// ignoreEOFException always returns false, so every IOException, EOFException
			// included, is kept. The partial local file is deleted, and the error is rethrown
			// after the remote stream is closed.
			if ((!(ex instanceof EOFException)) || (!(ignoreEOFException()))) {
				storedEx = ex;
				out.close();
				localFile.delete(); // remove the partially written local file
			}
		} finally {
			out.close();
		}

		try {
			in.close();
		} catch (IOException e) {
		}

		if (storedEx != null) {
			throw storedEx;
		}
		return (flen);
	}

	/**
	 * This function reads data from remote machine and writes it to localPath
	 * (in BINARY mode).
	 * 
	 * @param localPath
	 *            Local path of the file
	 * @param remoteFile
	 *            Name of remote file
	 * @throws IOException,
	 *             SFTPException
	 */

	private long getBinary(String localPath, String remoteFile) throws IOException, SFTPException {
		// As in getASCII, the remote stream is opened first, so a remote failure creates no local
		// file.
		InputStream rawStream = initGet(remoteFile, true);
		File localFile = new File(localPath);

		BufferedOutputStream out;
		try {
			out = new BufferedOutputStream(new FileOutputStream(localPath, false)); // Create output file
		} catch (IOException e) {
			rawStream.close();
			throw e;
		}

		BufferedInputStream in = new BufferedInputStream(new DataInputStream(rawStream));
		// Copies in 4096-byte chunks until end of stream or cancel. A cancelled transfer keeps the
		// partial local file and returns the bytes copied so far.
		int chunksize = 4096;
		byte chunk[] = new byte[chunksize];
		IOException storedEx = null;
		long flen = 0;

		try {
			int count;
			while (((count = in.read(chunk, 0, chunksize)) >= 0) && isRunning) {

				out.write(chunk, 0, count);
				flen += count;
			}
		} catch (IOException ex) {
			if ((!(ex instanceof EOFException)) || (!(ignoreEOFException()))) {
				storedEx = ex;
				out.close();
				localFile.delete(); // remove the partially written local file
			}
		} finally {
			out.close();
		}

		try {
			in.close();
		} catch (IOException e) {
		}

		if (storedEx != null) {
			throw storedEx;
		}
		return (flen);

	}

	/**
	 * This function transfers data from the file to the returned string (in
	 * current transfermode).
	 * 
	 * @param remoteFile
	 *            Name of remote file
	 * @param encoding
	 *            File encoding
	 * @throws IOException,
	 *             SFTPException, GetFilesException
	 */

	public String getString(String remoteFile, String encoding, boolean overwrite, String fileNameEncoding)
			throws IOException, SFTPException, GetFilesException {

		// The bytes are fetched with isBinary false. With a non-empty encoding they are decoded
		// with it; otherwise the platform default charset is used.
		byte[] bytes = getBinaryByteArray(remoteFile, overwrite, fileNameEncoding, false);
		if ((encoding != null) && (!encoding.equals(""))) {
			try {
				return new String(bytes, encoding);
			} catch (UnsupportedEncodingException e) {

				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_CMD_ENC_NOT_SUPPORTED_ERROR),
						BWSFTPPaletteMessageBundle.EX_GET_CMD_ENC_NOT_SUPPORTED_ERROR.format(remoteFile, encoding));
			} catch (Exception e) {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_MGET_ERROR),
						BWSFTPPaletteMessageBundle.EX_GET_MGET_ERROR.format());
			}

		}

		return new String(bytes);

	}

	/**
	 * This function retrieves file from remote and transfer it to byte[].
	 * 
	 * @param remoteFile
	 *            Name of remote file
	 * @return byte[]
	 * @throws IOException
	 * @throws SFTPException
	 * @throws GetFilesException
	 */
	public byte[] getBinaryByteArray(String remoteFile, boolean overwrite, String fileNameEncoding, boolean isBinary)
			throws IOException, SFTPException, GetFilesException {
		// Reads one remote file fully into memory, so the whole file must fit in the heap.
		if (fileNameEncoding != null) {
			byte b[] = remoteFile.getBytes(fileNameEncoding);
			remoteFile = new String(b); // covert from default system encoding
										// to fileNameEncoding
		}
		// A pattern is refused up front because only a single file can be returned.
		if (hasWildcard(remoteFile)) {
			GetFilesException gex = new GetFilesException(null,
					String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_MGET_ERROR));

			gex.addSuccessFile("None");
			gex.addFailedFile(remoteFile,
					BWSFTPPaletteMessageBundle.EX_GET_FILE_NAME_EXP_NOT_UNIQUE_ERROR.format(remoteFile).toString());
			throw gex;
		}

		int index = (remoteFile.lastIndexOf('\\') > -1) ? remoteFile.lastIndexOf('\\')
				: remoteFile.lastIndexOf('/');
		String tempremotedir = index > -1 ? remoteFile.substring(0, index) : "";
		String tempremoteFile = index > -1 ? remoteFile.substring(index + 1) : remoteFile;
		InputStream rawStream = initGet(remoteFile, isBinary);

		BufferedInputStream in = new BufferedInputStream(new DataInputStream(rawStream));
		int chunksize = 4096;
		byte chunk[] = new byte[chunksize];
		byte resultBuf[] = null;
		ByteArrayOutputStream temp = new ByteArrayOutputStream(chunksize);
		try {
			int count;
			// The loop ends at end of stream or on cancel, so a cancelled read returns the bytes
			// gathered so far as if they were complete.
			while (((count = in.read(chunk, 0, chunksize)) > 0) && isRunning) {
				temp.write(chunk, 0, count);
			}
		} catch (EOFException e) {
			// With ignoreEOFException false, an EOFException is rethrown, while other IOExceptions
			// close the input first.
			if (!(ignoreEOFException())) {
				throw e;
			}
		} catch (IOException e) {
			try {
				in.close();
			} catch (IOException ignore) {
			}
			throw e;
		}
		temp.close();
		resultBuf = temp.toByteArray();
		try {
			in.close();
		} catch (IOException e) {
		}
		return resultBuf;
	}

	// //MISCELLANEOUS

	/**
	 * This function return the server version.
	 */
	public int getServerVersion() throws SFTPException {
		try {
			return csftp.getServerVersion();
		} catch (SftpException e) {
			throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_SERVER_VERSION_INF_ERROR),
					BWSFTPPaletteMessageBundle.EX_SERVER_VERSION_INF_ERROR.format());
		}
	}

	/**
	 * This function lists all file and directories in given Dir if its full is
	 * false else it lists with attributes.
	 * 
	 * @param dir
	 *            Name of remote dir
	 * @param full
	 *            TRUE: Returns entries with attributes.
	 */
	public List<String> list(String dir, boolean full) throws IOException, SFTPException {
		Vector<ChannelSftp.LsEntry> dirList = new Vector<ChannelSftp.LsEntry>();
		Vector dirListString = new Vector();
		String dir1 = null;
		try {

			// A null or empty dir lists the remote working directory.
			dir1 = ((dir == null) || (dir.equals(""))) ? csftp.pwd() : dir;
			dirList = csftp.ls(dir1);
			String fileName = "";
			for (ChannelSftp.LsEntry o : dirList) {
				// With full set, the server's long listing line is returned instead of the plain
				// name. Entries come back as ls gives them, which can include . and ..
				fileName = (full ? o.getLongname() : o.getFilename());
				dirListString.add(fileName);
			}
		} catch (SftpException e) {
			// Status 3 maps to permission denied, 2 to a missing directory, and anything else to
			// the generic list error. rmdir and the put and get routines switch on these three
			// codes.
			if (e.id == 3) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR.format(dir1));
			} else if (e.id == 2) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_NOT_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_NOT_EXIST_ERROR.format(dir1));
			} else {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_DIR_ERROR),
						BWSFTPPaletteMessageBundle.EX_LIST_DIR_ERROR.format(dir1));
			}
		}
		return dirListString;
	}

	/**
	 * Filled by the host-key prompt. When the prompt text contains exist, the index of the button
	 * chosen is stored under that key: 0 for yes, 1 for no, and -1 when the dialog is closed.
	 */
	HashMap<String, Integer> promptOption = new HashMap<String, Integer>();

	public HashMap<String, Integer> getPromptOption() {
		return promptOption;
	}

	/**
	 * Base UserInfo that supplies no password or passphrase and declines every prompt. It is
	 * abstract, so strictHostKeyCheck subclasses it and overrides only the message and yes/no
	 * prompts.
	 */
	public abstract static class MyUserInfo implements UserInfo, UIKeyboardInteractive {

		public String getPassword() {
			return null;
		}

		public boolean promptYesNo(String str) {
			return false;
		}

		public String getPassphrase() {
			return null;
		}

		public boolean promptPassphrase(String message) {
			return false;
		}

		public boolean promptPassword(String message) {
			return false;
		}

		public void showMessage(String message) {
		}

		public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt,
				boolean[] echo) {
			return null;
		}

	}

	public void strictHostKeyCheck(boolean strictHostKeyCheck, String hostPubKey, boolean keyMsgPrompt, JSch jsch,
			InputStream hostKeyStream) throws SFTPException {
		// Must run after session has been created, since it writes the checking mode into that
		// session. With strict checking on, hostPubKey must not be null.
		if (strictHostKeyCheck) {
			// The adjusted hostPubKey appears only in the error message below; the known hosts
			// themselves come from hostKeyStream. Example: directory /keys/ becomes
			// /keys/known_host.
			if (hostPubKey.contains(".folder")) {
				hostPubKey = hostPubKey.replace(".folder", "known_host");
			} else if ((new File(hostPubKey)).isDirectory()) {
				hostPubKey = ((hostPubKey.endsWith("/") || hostPubKey.endsWith("\\")) ? (hostPubKey + "known_host")
						: (hostPubKey + "/known_host"));
			}
			// With prompts on, JSch asks through ui.promptYesNo about unknown or changed keys.
			// Otherwise such a key fails the connection.
			if (keyMsgPrompt) {
				session.setConfig("StrictHostKeyChecking", "ask");
			} else {
				session.setConfig("StrictHostKeyChecking", "yes");
			}
			try {
				if (hostKeyStream != null) {
					jsch.setKnownHosts(hostKeyStream);
					try {
						// Rewinding lets the caller reuse the stream for another client. A stream
						// that cannot be reset stays where setKnownHosts left it.
						hostKeyStream.reset();
					} catch (IOException e) {
					}
				} else {
					// This SFTPException is outside the JSchException catch, so it reaches the
					// constructor's caller with the path in its text.
					throw new SFTPException(
							"Known Host File not found in specified location. [" + hostPubKey + "]");
				}
			} catch (JSchException e) {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR),
						BWSFTPPaletteMessageBundle.EX_SFTP_CONN_ERROR.format());
			}
		} else {
			// With checking off, any host key is accepted without asking.
			session.setConfig("StrictHostKeyChecking", "no");
		}

		// ui is replaced whatever the checking mode, and each constructor hands it to the session
		// right after this call.
		ui = new MyUserInfo() {

			public void showMessage(String message) {

				// Messages are shown in a Swing dialog only when prompting is enabled; otherwise
				// they are dropped.
				if (keyMsgPrompt) {
					JOptionPane.showMessageDialog(null, message);
				}
			}

			public boolean promptYesNo(String message) {
				// logger must be set before connecting with prompts on, since this trace call has
				// no null check.
				logger.trace(BWSFTPPaletteMessageBundle.TRACE_MSG, message);
				// The changed-key warning is replaced by a shorter question. Every other prompt is
				// shown with its own text.
				if (message.contains("WARNING: REMOTE HOST IDENTIFICATION HAS CHANGED")) {
					message = "WARNING: Remote Host Key been changed. Do you want to delete the old key and insert the new key?";
				}
				Object[] options = { "yes", "no" };
				int foo = JOptionPane.showOptionDialog(null, message, "Warning", JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null, options, options[0]);
				if (message.contains("exist")) {
					promptOption.put("exist", foo);
				}

				// Only the first button, yes, accepts. Choosing no or closing the dialog declines.
				if (foo == 0)
					return true;
				else
					return false;
			}

		};

	}

	// //UTILITY FUNCTIONS

	/**
	 * This function converts dirList (along with attributes) to vector of File
	 * Names.
	 */
	private List<String> buildDirList(String sysType, String result) {

		// Runs of CR and LF separate the tokens and never produce empty ones. Lines that
		// checkEmpty rejects are dropped.
		List<String> list = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(result, "\n\r");

		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (!checkEmpty(sysType, token)) {
				list.add(token);
			}
		}
		return list;
	}

	/**
	 * This function checks whether dir contents are empty.
	 */
	private boolean checkEmpty(String sysType, String token) {
		// A line counts as empty when it is blank, when it is exactly total 0 on a UNIX system
		// type, or when it contains No such file or directory anywhere.
		if (token.trim().equals("")) {
			return true;
		}
		if (sysType.equalsIgnoreCase("UNIX") && token.equals("total 0")) {
			return true;
		}
		if (token.indexOf("No such file or directory") >= 0) {
			return true;
		}
		return false;
	}

	// ////Get/Set
	/**
	 * This function return the transfer type.
	 */
	public SFTPTransferType getType() {

		// Transfers compare this with ASCII by identity, so any other value, null included,
		// selects the binary paths.
		return transferType;
	}

	/**
	 * This function Set the transfer type used by SFTP to type.
	 */
	public void setType(SFTPTransferType type) throws IOException, SFTPException {
		this.transferType = type;
	}

	public void setType(boolean isBinary) throws IOException, SFTPException {

		if (isBinary) {
			setType(SFTPTransferType.BINARY);
		} else {
			setType(SFTPTransferType.ASCII);
		}
	}

	// //FUNCTION CALLS TO SERVER
	/**
	 * This function deletes a file from the remote host.
	 */

	public void delete(String remoteFile, boolean checkCredential) throws IOException, SFTPException {
		// With checkCredential the file is first opened for reading, and a read permission refusal
		// becomes a delete permission error before anything is removed. Other probe failures are
		// ignored, and rm decides.
		if (checkCredential) {
			InputStream inputStream = null;
			try {
				inputStream = initGet(remoteFile, true);
			} catch (SFTPException ex) {
				if (ex.getErrorCode()
						.equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_GET_REMOTE_FILE_PERM_DENIED_ERROR))) {
					throw new SFTPException(
							String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_FILE_PERM_DENIED_ERROR),
							BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_FILE_PERM_DENIED_ERROR.format(remoteFile));
				}

			} finally {
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (Exception e) {

				}
			}
		}
		try {
			// Status 3 maps to permission denied; every other status, not only a missing file, is
			// reported as file does not exist.
			csftp.rm(remoteFile);
		} catch (SftpException e) {
			if (e.id == 3) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_FILE_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_FILE_PERM_DENIED_ERROR.format(remoteFile));
			} else {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_FILE_NOT_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_FILE_NOT_EXIST_ERROR.format(remoteFile));
			}
		}
	}

	/**
	 * This function renames a file from the remote host.
	 */
	public void rename(String from, String to) throws IOException, SFTPException {
		try {
			csftp.rename(from, to);
		} catch (SftpException e) {
			// Status 2 reports the old name as missing and 3 as permission denied. Status 4 is
			// split by message text: unique gives the not-unique error for the source, and
			// anything else the target-exists error.
			if (e.id == 2) {

				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_NOT_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_NOT_EXIST_ERROR.format("Old", from));

			} else if (e.id == 3) {

				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_RENAME_REM_FILE_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_RENAME_REM_FILE_PERM_DENIED_ERROR.format(from));

			} else if (e.id == 4) {
				if (e.getMessage().contains("unique")) {
					throw new SFTPException(
							String.valueOf(BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_NOT_UNIQUE_ERROR),
							BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_NOT_UNIQUE_ERROR.format(from));
				} else {
					throw new SFTPException(
							String.valueOf(BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_EXIST_ERROR),
							BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_EXIST_ERROR.format(to));
				}
			} else {

				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_ERROR),
						BWSFTPPaletteMessageBundle.EX_RENAME_REMOTE_FILE_ERROR.format(from));

			}
		}
	}

	public void rmdir(String dir, boolean includeSubDir) throws IOException, SFTPException {
		// The directory is listed even without includeSubDir, so a missing or unreadable directory
		// fails before rmdir. Each of list's three codes is remapped, so every listing failure is
		// rethrown.
		List<String> dirList = new ArrayList<String>();
		try {
			dirList = this.list(dir, false);
		} catch (SFTPException ex) {
			if (ex.getErrorCode()
					.equals(String
							.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_PERM_DENIED_ERROR))) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR.format(dir));

			} else if (ex.getErrorCode()
					.equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_REMOTE_DIR_NOT_EXIST_ERROR))) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_DOESNOT_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_DOESNOT_EXIST_ERROR.format(dir));

			} else if (ex.getErrorCode().equals(String.valueOf(BWSFTPPaletteMessageBundle.EX_LIST_DIR_ERROR))) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR.format(dir));
			}
		}
		// Contents are removed depth first. Each entry except . and .. is stat'ed; directories go
		// by recursion and files by delete, without the read probe.
		if(includeSubDir){
		for (String fileName : dirList) {
			if(!fileName.equals(".") && !fileName.equals("..")){
			SftpATTRS attrs;
			try {
				attrs = csftp.stat(dir + "/" + fileName);
			} catch (SftpException e1) {
				throw new SFTPException(e1,MessageCode.SFTP_RMDIR_ERROR,(dir + "/" + fileName));
			}
			if (attrs != null && attrs.isDir()) {
				/** Recursive call to remove the subdirectory and its contents **/
				rmdir(dir + "/" + fileName, includeSubDir);
			} else {
				delete(dir + "/" + fileName, false);
			}
		}
		}
		}
			
		// Without includeSubDir a non-empty directory stays, and status 4 from the server is
		// reported as directory not empty.
		try {
			csftp.rmdir(dir);
		} catch (SftpException e) {
			if (e.id == 2) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_DOESNOT_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_DOESNOT_EXIST_ERROR.format(dir));

			} else if (e.id == 3) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_PERM_DENIED_ERROR.format(dir));

			} else if (e.id == 4) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_NONEMPTY_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_NONEMPTY_ERROR.format(dir));

			} else {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_ERROR),
						BWSFTPPaletteMessageBundle.EX_DEL_REMOTE_DIR_ERROR.format(dir));

			}
		}

	}

	/**
	 * This function makes a directory on the remote host.
	 */
	public void mkdir(String dir) throws IOException, SFTPException {

		try {
			// Creates a single level, so the parent must already exist.
			csftp.mkdir(dir);
		} catch (SftpException e) {
			if (e.id == 2) {
				// For status 2 the message names the parent, cut at the last slash when there is
				// one: a/b/c gives a/b.
				int index = 0;
				if (dir.lastIndexOf("/") != -1) {
					index = dir.lastIndexOf("/");
				} else if (dir.lastIndexOf("\\") != -1) {
					index = dir.lastIndexOf("\\");
				} else {
					index = dir.length()-1;
				}
				String parentDir = dir.substring(0, index);

				throw new SFTPException(
						String.valueOf(
								BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_PARENTDIR_NOT_FOUND_ERROR),
						BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_PARENTDIR_NOT_FOUND_ERROR
								.format(parentDir));

			} else if (e.id == 3) {
				throw new SFTPException(
						String.valueOf(BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_PERM_DENIED_ERROR),
						BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_PERM_DENIED_ERROR.format(dir));

			} else if (e.id == 4) {
				throw new SFTPException(
						String.valueOf(
								BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_REMOTEDIR_EXIST_ERROR),
						BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_REMOTEDIR_EXIST_ERROR.format(dir));

			} else {
				throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_ERROR),
						BWSFTPPaletteMessageBundle.EX_CREATE_REMOTE_DIR_ERROR.format(dir));

			}

		}

	}

	void persistTimeStampWhileGet(String localFile, String remoteFile) throws SftpException, ParseException {

		// lstat reads the remote entry's own attributes. Its modification time string is parsed
		// with the Date.toString() layout, so the local file gets the remote time to the second,
		// and a parse failure reaches the caller as ParseException.
		SftpATTRS sftpATTRS = csftp.lstat(remoteFile);
		File downloadedFile = new File(localFile);
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
		Date modDate = format.parse(sftpATTRS.getMtimeString());
		downloadedFile.setLastModified(modDate.getTime());
	}

	void persistTimeStampWhilePut(String localFile, String remoteFile) throws SftpException {
		// The local time in milliseconds is cut to whole seconds and written as both access and
		// modification time of the remote file: 1234567 ms becomes 1234 s. The remote file must
		// already exist, because its attributes are read first.
		SftpATTRS attrs = csftp.lstat(remoteFile);
		File lfile = new File(localFile);
		int lMtime = (int) (lfile.lastModified() / 1000);
		attrs.setACMODTIME(lMtime, lMtime);
		csftp.setStat(remoteFile, attrs);
	}

	/**
	 * This function change the Remote Directory.
	 */
	public void chdir(String dir) throws IOException, SFTPException {

		// Changes the working directory that every relative path on this channel uses. Any failure
		// is reported as directory not found.
		try {
			csftp.cd(dir);
		} catch (SftpException e) {

			throw new SFTPException(
					String.valueOf(BWSFTPPaletteMessageBundle.EX_CWD_REMOTE_DIR_NOT_FOUND_ERROR),
					BWSFTPPaletteMessageBundle.EX_CWD_REMOTE_DIR_NOT_FOUND_ERROR.format(dir));

		}
	}

	/**
	 * This function return the current working directory.
	 */
	public String pwd() throws IOException, SFTPException {

		// Any failure is reported as the client not being initialized.
		try {
			return csftp.pwd();
		} catch (SftpException e) {

			throw new SFTPException(
					String.valueOf(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR),
					BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format());

		}
	}

	/**
	 * This function closes the channel and the session to the remote host.
	 */
	public void quit() throws SFTPException {

		// Disconnects the channel, then the session it belongs to. No method here reconnects, so
		// the instance cannot be used afterwards.
		try {
			csftp.disconnect();
			csftp.getSession().disconnect();
		} catch (JSchException e) {
			throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_CLOSE_SFTP_CONN_ERROR),
					BWSFTPPaletteMessageBundle.EX_CLOSE_SFTP_CONN_ERROR.format());
		}
	}

	/**
	 * This function stops the current transfer.
	 */
	public void cancel() throws IOException, SFTPException {

		// Only sets the flag; copy loops that check it stop at their next chunk. Nothing sets it
		// back, so later checking loops on this instance stop at once.
		isRunning = false;
	}

	/**
	 * Always false, so the EOFException branches in the readers treat end of file like any other
	 * IOException.
	 */
	private boolean ignoreEOFException() {
		return false;
	}
}
