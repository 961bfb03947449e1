/*
 * Opens a JSch SSH session and an SFTP channel to a remote host, authenticating by password or
 * private key, directly or through an HTTP proxy, depending on the constructor used. Each
 * constructor builds the session, calls strictHostKeyCheck to set the host key policy and create
 * the user-info callback, installs that callback, then connects the session and the channel with
 * the given timeout. Session, channel and callback are fields shared by these steps, so
 * strictHostKeyCheck must run after the session exists and before setUserInfo. A JSchException
 * disconnects the session and is rethrown as SFTPException; close releases both connections.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.test;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class SFTPClient {

	static final String DEFAULT_PROT_LEVEL = "P";

	static final int DEFAULT_PROT_BUFF_SIZE = 0;

	static final String AUTH_SSL = "SSL";


	private ArrayList failFilesList = null;

	private Socket data = null;

	private boolean isRunning = true;

	private int timeout = 0;

	private SFTPConnectMode connectMode = SFTPConnectMode.PASV;

	boolean connectedToProxy = false;

	String username;
	String password;
	String proxyusername;
	String proxypassword;
	String ftpHost;
	int ftpControlPort;


	private static final String mEncodeTable = 
			//          1         2         3         4         5         6
			//0123456789012345678901234567890123456789012345678901234567890123
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
					"abcdefghijklmnopqrstuvwxyz" +
					"0123456789" +
					"+/";

	/**
	 * @param remoteHost
	 * @param controlPort
	 * @param user
	 * @param passwd
	 * @param strictHostKeyCheck
	 * @param debug
	 * @throws IOException
	 * @throws SFTPException 
	 */
	public SFTPClient(
			String remoteHost,
			int controlPort,

			String user,
			String passwd,


			boolean strictHostKeyCheck,
			String hostPubKey,
			int timeout,
			boolean debug,
			boolean keyMsgPrompt
			) throws IOException, SFTPException
	{

		this.timeout = timeout;
		JSch jsch = new JSch();

		try {

			// getSession only creates the session object; nothing goes over the network until
			// connect is called.
			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(passwd);
			// Must follow getSession, because it calls setConfig on the session field, and precede
			// setUserInfo, because it is what assigns ui.
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt,jsch);

			session.setUserInfo(ui);
			// The same timeout is handed to JSch in milliseconds for both the session connect and
			// the channel connect below.
			session.connect(timeout);

			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			// The null check covers a failure raised before session was assigned. Only the JSch
			// message is kept in the SFTPException; the original exception is not chained.
			if(session != null)
				session.disconnect();
			throw new SFTPException(e.getMessage());
		}
	}

	/**
	 * @param remoteHost
	 * @param controlPort
	 * @param user
	 * @param passwd
	 * @param strictHostKeyCheck
	 * @param debug
	 * @throws IOException
	 * @throws SFTPException 
	 */
	public SFTPClient(
			String remoteHost,
			int controlPort,

			String user,
			String passwd,

			String pHost,
			int pPort,
			String pUser,
			String pPass,


			boolean strictHostKeyCheck,
			String hostPubKey,
			int timeout,
			boolean debug,
			boolean keyMsgPrompt				
			) throws IOException, SFTPException
	{
		this.timeout = timeout;
		JSch jsch = new JSch();

		try {

			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(passwd);

			// Unlike the key-based proxy constructor, this one installs the proxy unconditionally.
			// Proxy credentials are added only when pUser is non-empty.
			ProxyHTTP ph = new com.jcraft.jsch.ProxyHTTP(pHost, pPort);

			if(pUser != null && !pUser.isEmpty())
				ph.setUserPasswd(pUser, pPass);
			session.setProxy(ph);

			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt,jsch);

			session.setUserInfo(ui);
			session.connect(timeout);

			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			if(session != null)
				session.disconnect();
			throw new SFTPException(e.getMessage());
		}
	}
	
	/**
	 * @param remoteHost
	 * @param controlPort
	 * @param user
	 * @param strictHostKeyCheck
	 * @param debug
	 * @throws IOException
	 * @throws SFTPException 
	 */
	public SFTPClient(
			String remoteHost,
			int controlPort,

			String user,
			String privKey,
			String privKeyPass,

			boolean strictHostKeyCheck,
			String hostPubKey,
			int timeout,
			boolean debug,
			boolean keyMsgPrompt
			) throws IOException, SFTPException
	{
		try {

			this.timeout = timeout;
			JSch jsch = new JSch();
			// A null or empty passphrase loads the key as unencrypted. The identity is added
			// before the session exists, so a bad key fails while session is still null and the
			// catch skips disconnect.
			if(privKeyPass != null && !privKeyPass.isEmpty())
				jsch.addIdentity(privKey,privKeyPass);
			else
				jsch.addIdentity(privKey);
			session = jsch.getSession(user, remoteHost, controlPort);
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt,jsch);

			session.setUserInfo(ui);
			session.connect(timeout);

			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			if(session != null)
				session.disconnect();
			throw new SFTPException(e.getMessage());
		}
	}

	/**
	 * @param remoteHost
	 * @param controlPort
	 * @param user
	 * @param strictHostKeyCheck
	 * @param debug
	 * @throws IOException
	 * @throws SFTPException 
	 */
	public SFTPClient(
			String remoteHost,
			int controlPort,

			String user,

			String pHost,
			int pPort,
			String pUser,
			String pPass,

			String privKey,
			String privKeyPass,
			
			boolean strictHostKeyCheck,
			String hostPubKey,
			int timeout,
			boolean debug,
			boolean keyMsgPrompt

			) throws IOException, SFTPException
	{

		try {

			this.timeout = timeout;
			JSch jsch = new JSch();
			if(privKeyPass != null && !privKeyPass.isEmpty())
				jsch.addIdentity(privKey,privKeyPass);
			else
				jsch.addIdentity(privKey);
			session = jsch.getSession(user, remoteHost, controlPort);

			// The proxy is optional here: a null or empty pHost connects directly.
			if(pHost != null && !pHost.isEmpty()) {
				ProxyHTTP ph = new com.jcraft.jsch.ProxyHTTP(pHost, pPort);
				if(pUser != null && !pUser.isEmpty())
					ph.setUserPasswd(pUser, pPass);
				session.setProxy(ph);
			}

			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt,jsch);

			session.setUserInfo(ui);
			session.connect(timeout);

			Channel channel = session.openChannel("sftp");
			csftp = (ChannelSftp) channel;
			csftp.connect(timeout);

		} catch (JSchException e) {
			if(session != null)
				session.disconnect();
			throw new SFTPException(e.getMessage());
		}
	}
	

	/**
	 * Filled by the promptYesNo callback. When a prompt's text contains "exist", the chosen dialog
	 * index is stored under "exist": 0 for yes, 1 for no, -1 if the dialog was closed.
	 */
	HashMap<String, Integer> promptOption = new HashMap<String, Integer>();

	public HashMap<String, Integer> getPromptOption() {
		return promptOption;
	}
	
	/**
	 * Base callback that declines everything: it supplies no password or passphrase, answers every
	 * prompt with false and returns null for keyboard-interactive. Password authentication
	 * therefore depends on session.setPassword.
	 */
	public static abstract class MyUserInfo implements UserInfo, UIKeyboardInteractive{

		@Override
		public String getPassword() {
			return null;
		}

		@Override
		public boolean promptYesNo(String str) {
			return false;
		}

		@Override
		public String getPassphrase() {
			return null;
		}

		@Override
		public boolean promptPassphrase(String message) {
			return false;
		}

		@Override
		public boolean promptPassword(String message) {
			return false;
		}

		@Override
		public void showMessage(String message) {
		}

		@Override
		public String[] promptKeyboardInteractive(String destination,
				String name, String instruction, String[] prompt, boolean[] echo) {
			return null;
		}
	} 

	/**
	 * Applies the host key policy to the session and replaces ui with a callback that shows Swing
	 * dialogs. It must be called after the session field is set.
	 */
	public void strictHostKeyCheck(boolean strictHostKeyCheck, String hostPubKey, boolean keyMsgPrompt,JSch jsch) throws SFTPException{
		if(strictHostKeyCheck){
			
			//check if hostpubKey is file, folder or default
			if(hostPubKey.contains(".folder")) {
				hostPubKey = hostPubKey.replace(".folder", "known_host");
				
			}else if(new File(hostPubKey).isDirectory()) {
				if(hostPubKey.endsWith("/") || hostPubKey.endsWith("\\"))
					hostPubKey = hostPubKey + "known_host";
				else
					hostPubKey = hostPubKey + "/" + "known_host";
			}
			
			// With "ask", JSch calls promptYesNo for an unknown or changed host key; with "yes",
			// such keys are rejected without asking.
			if(keyMsgPrompt)
				session.setConfig("StrictHostKeyChecking", "ask");
			else
				session.setConfig("StrictHostKeyChecking", "yes");
			 // yes, no and ask
            try{
            	// A JSchException from loading the file is ignored, and connect then applies the
            	// policy set above.
            	jsch.setKnownHosts(hostPubKey);
            }catch(JSchException exp){
                // file may not exist
            }
		}else{
			// With "no", JSch accepts any host key without consulting a known hosts file.
			session.setConfig("StrictHostKeyChecking", "no");
		}
		// Built on every call, so the dialogs capture this call's keyMsgPrompt. It takes effect
		// only once the constructor passes ui to setUserInfo.
		ui = new MyUserInfo() {
			@Override
			public void showMessage(String message) {
				// trigger prompt only if keyMsgPrompt=true else automtically proceed
				if(keyMsgPrompt)
					JOptionPane.showMessageDialog(null, message);
			}
			@Override
			public boolean promptYesNo(String message) {

				// The JSch wording for a changed key is swapped for a plainer question. The
				// "exist" check below runs on the text that is actually shown.
				if(message.contains("WARNING: REMOTE HOST IDENTIFICATION HAS CHANGED"))
					message = "WARNING: Remote Host Key been changed. Do you want to delete the old key and insert the new key?";
				Object[] options = {"yes", "no"};
				int foo = JOptionPane.showOptionDialog(null,
						message,
						"Warning",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, options, options[0]);
				if(message.contains("exist"))
					promptOption.put("exist", foo);
				// Only "yes" (index 0) accepts. Choosing "no" (1) or closing the dialog (-1)
				// returns false, which makes JSch refuse the key and fail the connect.
				if(foo == 0)
					return true;
				return false;
			}

		};
	}

	/**
	 * Java runs field initializers before constructor bodies, so placing this after the
	 * constructors does not reset the session they assign.
	 */
	private Session session = null;
	UserInfo ui;

	private ChannelSftp csftp = null;

	/**
	 * Disconnects the channel before the session it runs on. The null checks let close be called
	 * more than once.
	 */
	public void close() {
		if(csftp != null)
			csftp.disconnect();
		if(session != null)
			session.disconnect();
	}

}
