/*
 * Wraps one SFTPClient session so it can be kept as a process resource and reused by later
 * activity calls. initConnection picks a mode from the connection resource: password or key
 * authentication, each direct or through a proxy, plus a two-factor mode that passes both password
 * and key. makeConnectionKey builds the string under which callers store and look up an instance.
 * Every init method returns without change when a client already exists, so an instance connects
 * only once until closeConnection or release quits the client and clears it. The transfer and
 * file-system methods set the client's transfer type and delegate to it.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.palette.sp.runtime.BWSFTPPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class SFTPTransport  extends SerializableActivityResource {

	/**
	 * The only session state; null means not connected.
	 */
	private SFTPClient client = null;

	public SFTPTransport() {
	}

	//Create a key the can be used to identify and reuse SFTP sessions.
	public static String makeConnectionKey(SFTPConnectionResource sftpConnection) {
		// Only host, port, user name and the proxy host, port and user are part of the key.
		// Passwords, keys and timeout are not, so resources that differ only in those share a key.
		String host = sftpConnection.getHost();

		 // add host name to key instead of IP host addr
		try {
			InetAddress addr = InetAddress.getByName(host);
			// For an IP literal, getHostName tries a reverse lookup, so an address and its name
			// can map to the same key. If resolution fails, the configured host string is kept.
			host = addr.getHostName();
		} catch (UnknownHostException e) {
			// ignore
		}

		StringBuffer key = new StringBuffer();
		key.append(host);
		key.append("-");
		key.append(sftpConnection.getPort());
		key.append("-");
		// The user name is length-prefixed. Host "files", port 22 and user "u" give
		// "files-22-1:u". A null user becomes "4:null" through String.valueOf.
		key.append(String.valueOf(sftpConnection.getUserName()).length());
		key.append(":");
		key.append(sftpConnection.getUserName());

		boolean proxy = sftpConnection.isFirewall();
		if (proxy) {
			// The proxy part follows the length-prefixed user with a marker, e.g. host files, port 22,
			// user u, proxy px:3128 gives "files-22-1:u-proxy-px-3128".
			key.append("-proxy-");
			key.append(sftpConnection.getProxyHost());
			key.append("-");
			key.append(sftpConnection.getProxyPort());
			if ((sftpConnection.getProxyUserName() != null) && (sftpConnection.getProxyUserName() != "")) { 
				key.append("-");
				key.append(sftpConnection.getProxyUserName());
			}
		}

		return key.toString();
	}

	public void initConnection(SFTPConnectionResource sftpConnection) throws IOException, SFTPException{

		// if the client connection object exists, reuse it
		if(client != null) {
			System.out.println("utilizing existing client connection");
			return ;
		}


		String host = sftpConnection.getHost();
		int port = sftpConnection.getPort();
		String user = sftpConnection.getUserName();
		int timeout = sftpConnection.getTimeout();
		boolean strictHostKeyCheck = sftpConnection.isStrictHostKeyCheck();
		String hostPubKey =  sftpConnection.getKnownHostFile();

		String password = sftpConnection.getPassword();
		// A null password selects key authentication.
		// SFTPActivityCommon.overrideSharedResourceConfig clears the unused credential so this
		// test reflects the chosen mode.
		boolean privKeyAuthEnabled = (password == null);

		// take default value as false
		boolean debug = false;
		boolean isTwoFactorAuthentication=sftpConnection.isTwoFactorAuthentication();
		
		if(isTwoFactorAuthentication==false)
		{
			if( privKeyAuthEnabled) {

				System.out.println("in key section");
				String privKey = sftpConnection.getPrivKey();
				String privKeyPass = sftpConnection.getPrivKeyPass();
				boolean keyMsgPrompt = false;

				byte[] privKeyArray = sftpConnection.getPrivKeyArray();
				// An empty or missing key byte array is rejected before any connection attempt.
				// The message is formatted with the configured key path.
				if(privKeyArray == null || privKeyArray.length == 0 ){
					throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
							BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR.format(privKey));
				}

				if (sftpConnection.isFirewall()) {
					// The proxy key-based variant is passed the key path and passphrase, but not
					// privKeyArray.
					initProxyKeyBasedConnection(host, port, user, sftpConnection.getProxyHost(), sftpConnection.getProxyPort(),
							sftpConnection.getProxyUserName(), sftpConnection.getProxyPassword(), privKey, privKeyPass,
							strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt, sftpConnection.getKnownHostFileInputStream());
				} else {
					// simple, key-based auth mode
					initSimpleKeyBasedConnection(host, port, user, privKey, privKeyPass,strictHostKeyCheck, 
							hostPubKey, timeout, debug, keyMsgPrompt, privKeyArray, sftpConnection.getKnownHostFileInputStream());
				}
			} else { // password based auth mode


				// When isFirewall is set, the connection goes through the proxy.
				if (sftpConnection.isFirewall()) {
					System.out.println("firewall and with password section");
					String pHost = sftpConnection.getProxyHost();
					int pPort = sftpConnection.getProxyPort();
					String pUser = sftpConnection.getProxyUserName();
					String pPass = sftpConnection.getProxyPassword();

					// Prompting is always disabled here (false). The known-hosts stream is taken
					// from the resource at the moment of connecting.
					initProxyConnection(host, port, user, password, pHost, pPort, pUser, pPass, 
							strictHostKeyCheck, hostPubKey, timeout, debug, false,sftpConnection.getKnownHostFileInputStream());
				} else {
					System.out.println("In password section");
					// simple password based auth mode
					initSimpleConnection(host, port, user, password, strictHostKeyCheck,hostPubKey, timeout, debug, false,sftpConnection.getKnownHostFileInputStream());
				}
			}
		}
		else
		{
			
			// Two-factor mode needs loaded key bytes as well as the password, so it applies the
			// same empty-array check as key mode.
			String privKey = sftpConnection.getPrivKey();
						String privKeyPass = sftpConnection.getPrivKeyPass();
						boolean keyMsgPrompt = false;

						byte[] privKeyArray = sftpConnection.getPrivKeyArray();
						if(privKeyArray == null || privKeyArray.length == 0 ){
							throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR),
									BWSFTPPaletteMessageBundle.EX_PRIVKEY_NOT_FOUND_ERROR.format(privKey));
						}
			

				// simple, key-based and password auth mode
			initTwoFactorAuthenticationBasedConnection(host, port, user,password, privKey, privKeyPass,strictHostKeyCheck, 
						hostPubKey, timeout, debug, keyMsgPrompt, privKeyArray, sftpConnection.getKnownHostFileInputStream());
			
		}
	}

	/**
	 * This and the other init methods are public and can be called directly. Each one only builds
	 * a client when none exists, and which SFTPClient constructor is used decides the
	 * authentication mode.
	 */
	public void initSimpleConnection(String hostName, int port, String uid, String pwd, 
			boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug,boolean keyMsgPrompt, InputStream hostKeyStream)  throws IOException, SFTPException{

		if(client != null){
			System.out.println("utilizing existing password based client connection");
			return;
		}

		System.out.println("initializing  new password based client connection");
		client = new SFTPClient(hostName,port, uid, pwd, strictHostKeyCheck,
				hostPubKey, timeout, debug, keyMsgPrompt, hostKeyStream);

	}

	public void initProxyConnection(String hostName, int port, String uid, String pwd, String pHost, int pPort,
			String pUser, String pPass, boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt, InputStream hostKeyStream)  throws IOException, SFTPException{


		if(client != null){
			System.out.println("utilizing existing password based client connection");
			return;

		}

		System.out.println("initializing  new password based client connection");
		client = new SFTPClient(hostName, port, uid, pwd, pHost, pPort, pUser, pPass, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt, hostKeyStream);

	}

	public void initSimpleKeyBasedConnection(String hostName, int port, String uid, String privKey,
			String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt, byte[] privKeyArray, InputStream hostKeyStream)  throws IOException, SFTPException{


		if(client != null){
			System.out.println("utilizing existing key based client connection");
			return;

		}

		System.out.println("initializing  new key based client connection");
		client = new SFTPClient(hostName, port, uid, privKey, privKeyPass, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt, privKeyArray, hostKeyStream);
	}
	
	public void initProxyKeyBasedConnection(String hostName, int port, String uid, String pHost,
			int pPort, String pUser, String pPass, String privKey, String privKeyPass, 
			boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt, InputStream hostKeyStream)  throws IOException, SFTPException{


		if(client != null){
			System.out.println("utilizing existing key based client connection");
			return;
		}

		System.out.println("initializing  new key based client connection");
		client = new SFTPClient(hostName, port, uid, pHost, pPort, pUser, pPass, privKey, privKeyPass, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt, hostKeyStream);
	}


	public void initTwoFactorAuthenticationBasedConnection(String hostName, int port, String uid, String password, String privKey,
			String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt, byte[] privKeyArray, InputStream hostKeyStream)  throws IOException, SFTPException{


		if(client != null){
			System.out.println("utilizing existing key based client connection");
			return;
		}

		System.out.println("initializing  Two Factor Authentication based client connection");
		client = new SFTPClient(hostName,port, uid, password,privKey, privKeyPass, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt, privKeyArray, hostKeyStream);
	}
	/**
	 * The reference is cleared only after quit returns. If quit throws, client stays set and a
	 * later initConnection would reuse it.
	 */
	public void closeConnection() throws SFTPException {
		if (client != null) {
			client.quit();
			client = null;   
		}
	}


	/**
	 * The boolean form of setType selects binary when isBinary is true and ASCII otherwise.
	 * bufSize is not passed on to the client.
	 */
	public List<SFTPTransferType> sftpGetFileAsFile(String remoteFile,String localFile,boolean isBinary, int bufSize,boolean overwrite,String fileNameEncoding, boolean persistTimestamp)
			throws IOException,SFTPException, GetFilesException{

		if(client == null)
			throw new SFTPException(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format("sftpGetFileAsFile()"));

		// if isBinary flag is true then only set type binary otherwise ascii
		client.setType(isBinary); 

		return client.getToLocalFileHelper(localFile, remoteFile, overwrite, fileNameEncoding, persistTimestamp);
	}

	/**
	 * Always binary, whatever the caller's settings. The trailing true is a fixed argument to
	 * getBinaryByteArray.
	 */
	public byte[] getBytes(String remoteFile,int bufSize,boolean overwrite,String fileNameEncoding)
			throws IOException,SFTPException, GetFilesException{

		if(client == null)
			throw new SFTPException(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format("getBytes()"));

		client.setType(SFTPTransferType.BINARY); // sftpGetBytes is always binary
		return client.getBinaryByteArray(
				remoteFile,  
				overwrite, 
				fileNameEncoding,
				true);
	}

	/**
	 * Always ASCII, and the content is decoded with the given encoding.
	 */
	public String getString(String remoteFile, String encoding, boolean overwrite,
			String fileNameEncoding) 
					throws IOException,SFTPException, GetFilesException{

		if(client == null)
			throw new SFTPException(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format("getString()"));

		client.setType(SFTPTransferType.ASCII);
		return client.getString(remoteFile, encoding, overwrite, fileNameEncoding);
	}


	/**
	 * Like sftpGetFileAsFile, this throws SFTPException when there is no session and selects
	 * binary or ASCII from isBinary.
	 */
	public List<SFTPTransferType> sftpPutFileAsFile(String localFile, String remoteFile, boolean isBinary, 
			boolean append, int BufSz, boolean overwrite, String fileNameEncoding, boolean persistTimestamp)
					throws IOException, SFTPException, PutFilesException{

		if(client == null)
			throw new SFTPException(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format("sftpPutFileAsFile()"));

		client.setType(isBinary); // if isBinary flag is true then only set type binary otherwise ascii
		return client.putLocalFileHelper(localFile, remoteFile, append, overwrite, fileNameEncoding, persistTimestamp);
	}

	public void putBytes(byte[] data,String remoteFile,boolean append,int BufSz,boolean overwrite,String fileNameEncoding )
			throws IOException, SFTPException, PutFilesException{
		if(client == null)
			throw new SFTPException(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format("putBytes()"));

		client.setType(SFTPTransferType.BINARY); // put bytes should always be binary kind
		client.putBinaryByteArray(data, remoteFile, append, overwrite, fileNameEncoding);
	}

	public void putString(String data,String encoding,String remoteFile,boolean append,int BufSz,boolean overwrite,String fileNameEncoding )
			throws IOException, SFTPException, PutFilesException{

		if(client == null)
			throw new SFTPException(BWSFTPPaletteMessageBundle.EX_SFTP_CLIENT_NOT_INITILIALIZED_ERROR.format("putString()"));

		client.setType(SFTPTransferType.ASCII);
		client.putString(data, encoding, remoteFile, append, overwrite,fileNameEncoding);
	}

	public void cancelSimpleConnection() throws IOException, SFTPException {
		if(client!=null)
			client.cancel();
	}

	/**
	 * Drops the client reference without calling quit, unlike closeConnection.
	 */
	public void destroyInterface() {
		client = null;
	}


	/**
	 * The directory and file-system operations from here on have no client-null check. They need a
	 * successful initConnection first.
	 */
	public List<String> sftpDir(String dir, boolean full) throws IOException, SFTPException {
		return client.list(dir, full);
	}

	public void sftpDel(String fileName) throws IOException, SFTPException {
		client.setType(SFTPTransferType.ASCII);
		client.delete(fileName, true);
	}

	public void sftpMkD(String dirName) throws IOException, SFTPException {

		client.setType(SFTPTransferType.ASCII);
		client.mkdir(dirName);
	}

	public void sftpRen(String oldFileName, String newFileName) throws IOException, SFTPException {

		client.setType(SFTPTransferType.ASCII);
		client.rename(oldFileName, newFileName);   	
	}

	public void sftpCwd(String newWorkingDir) throws IOException, SFTPException {

		client.setType(SFTPTransferType.ASCII);
		client.chdir(newWorkingDir);
	}


	public void sftpRmD(String dirName, boolean includeSubDir) throws IOException, SFTPException {

		client.setType(SFTPTransferType.ASCII);
		client.rmdir(dirName, includeSubDir);   	
	}

	public String sftpPwd() throws IOException, SFTPException {
		return client.pwd();
	}

	public boolean isTimedOut = false;
	public static String tMsg;

	/**
	 * Closes the session. An SFTPException from quit is printed and not rethrown.
	 */
	public void release(boolean isNormalTermination) throws ActivityResourceFault {
		try {
			closeConnection();
		} catch (SFTPException e) {
			e.printStackTrace();
		} 
	}
}
