/*
 * Manages one SFTPClient connection for an activity and passes file and directory operations
 * through to it. Connection settings are taken from the per-call input when present and from the
 * shared connection resource otherwise. The client field is the shared state: initConnection or an
 * initSimpleConnection overload sets it, later init calls return early, and closeConnection or
 * destroyInterface clears it. Transfer methods throw BW-SFTP-100007 when no client is set, while
 * the directory methods from sftpDir onward call the client directly. Static helpers read XiNode
 * values, build a host-port-user key, and load the shared resource with global variables and
 * password resolved.
 */
package com.tibco.plugin.sp;

import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.GlobalVariablesUtils;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SFTPTransport
{
	/**
	 * Element names used to look up values in the input and shared-configuration XiNode trees;
	 * XSHAREDUSERDATA names the element holding the repository path that getSharedConnection
	 * loads.
	 */
	static final ExpandedName XSHAREDUSERDATA = ExpandedName
			.makeName("SharedUserData");

	static final ExpandedName XCONNECTIONERROREXCEPTION = ExpandedName
			.makeName("ConnectionErrorException");

	static final ExpandedName XMSG = ExpandedName.makeName("Msg");

	static final ExpandedName XMSGCODE = ExpandedName.makeName("MsgCode");

	static final ExpandedName XSTRICTHOSTKEYCHECK = ExpandedName
			.makeName("StrictHostkeyCheck");

	static final ExpandedName XPRIVKEYVERIFICATION = ExpandedName
			.makeName("PrivKeyVerification");

	static final ExpandedName XHOSTPUBKEY = ExpandedName.makeName("HostPubKey");

	static final ExpandedName XCOMMANDEXECUTIONEXCEPTION = ExpandedName
			.makeName("CommandExecutionException");

	static final ExpandedName XMODE = ExpandedName.makeName("Mode");

	public static final ExpandedName XUSESSL = ExpandedName.makeName("useSsl");

	static final ExpandedName XLOGOUT = ExpandedName.makeName("logout");

	static final ExpandedName XHOST = ExpandedName.makeName("Host");

	static final ExpandedName XPORT = ExpandedName.makeName("Port");

	static final ExpandedName XUSER = ExpandedName.makeName("UserName");

	static final ExpandedName XPASSWORD = ExpandedName.makeName("Password");

	static final ExpandedName XPRIVKEY = ExpandedName.makeName("PrivKey");

	static final ExpandedName XPRIVKEYPASS = ExpandedName
			.makeName("PrivKeyPass");

	static final ExpandedName XTIMEOUT = ExpandedName.makeName("Timeout");

	/**
	 * Return codes of checkToUsePassOrKey; a non-empty input password wins over a non-empty input
	 * key, and INPUT_EMPTY means the input gave neither.
	 */
	static final int INPUT_PASSWORD = 0;

	static final int INPUT_PRIVKEY = 1;

	static final int INPUT_EMPTY = 2;

	/**
	 * Prompt options taken from the most recent test client; null until a testSimpleConnection
	 * overload has run.
	 */
	HashMap<String, Integer> promptOption;

	/**
	 * The single live connection; non-null means initialized, and the init methods then leave it
	 * unchanged.
	 */
	private SFTPClient client;

	public SFTPTransport()
	{
		client = null;
	}

	/**
	 * Opens a password-authenticated client only to read its server version, keeps its prompt
	 * options, quits it, and returns the version inside message BW-SFTP-100006. The local variable
	 * shadows the field, so the instance connection is untouched. An exception from the
	 * constructor or getServerVersion propagates before quit is reached.
	 */
	public String testSimpleConnection(String hostName, int port, int timeout,
			String uid, String pwd, boolean strictHostKeyCheck,
			String hostPubKey, boolean debug, boolean keyMsgPrompt)
			throws IOException, SFTPException
	{
		SFTPClient client = new SFTPClient(hostName, port, uid, pwd, timeout, strictHostKeyCheck,hostPubKey,debug,keyMsgPrompt);

		String sysType = String.valueOf(client.getServerVersion());
		
		promptOption = client.getPromptOption();
		
		client.quit();
		client = null;
		Object[] param = new Object[1];
		param[0] = sysType;
		return SFTPException.getMessage("BW-SFTP-100006", param);
	}
	
	
	/**
	 * Key-based twin of the password test; note that this SFTPClient constructor takes timeout
	 * after hostPubKey rather than after port.
	 */
	public String testSimpleConnection(String hostName, int port, int timeout, String uid, String privKey, String privKeyPass,
			boolean strictHostKeyCheck,String hostPubKey, boolean debug, boolean keyMsgPrompt)
			throws IOException, SFTPException
	{
		SFTPClient client = new SFTPClient(hostName, port, uid, privKey, privKeyPass, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt);
		String sysType = String.valueOf(client.getServerVersion());
		
		promptOption = client.getPromptOption();
		
		client.quit();
		client = null;
		Object[] param = new Object[1];
		param[0] = sysType;
		return SFTPException.getMessage("BW-SFTP-100006", param); 
	}
	
	public HashMap<String, Integer> getPromtOptionMap()
	{
		return promptOption;
	}

	/**
	 * An input value wins only when non-null and non-empty, so an empty input string falls back to
	 * the shared connection, which may itself yield null.
	 */
	public static String getStringFromInputOrConfig(String name,
			XiNode inputData, XiNode sharedConnection)
	{
		String val = XiChild.getString(inputData, ExpandedName.makeName(name));

		if ((val != null) && (val.length() != 0))
			return val;
		else
			return XiChild.getString(sharedConnection, ExpandedName
					.makeName(name));
	}

	/**
	 * Input values are returned as given; only a value taken from the shared config is treated as
	 * a project-relative path and made absolute through repoAgent, unless isPrivKeyFromGV says it
	 * came from a global variable.
	 */
	public static String getPathStringFromInputOrConfig(String name,
			XiNode inputData, XiNode sharedConnection, RepoAgent repoAgent,
			boolean isPrivKeyFromGV) throws SFTPException
	{
		String val = XiChild.getString(inputData, ExpandedName.makeName(name));
		if ((val != null) && (val.length() != 0))
			return val;
		else
		{
			String configValue = XiChild.getString(sharedConnection, ExpandedName.makeName(name));

			if (!isPrivKeyFromGV)
				configValue = repoAgent.getAbsoluteURIFromProjectRelativeURI(configValue);

			return configValue;
		}
	}

	/**
	 * Looks only at the input node, never the shared config. Example: Password "" and PrivKey
	 * "/keys/id" gives INPUT_PRIVKEY; both non-empty gives INPUT_PASSWORD.
	 */
	public static int checkToUsePassOrKey(XiNode inputData) throws SFTPException
	{
		String passVal, privKeyVal;

		passVal = XiChild.getString(inputData, ExpandedName.makeName("Password"));
		privKeyVal = XiChild.getString(inputData, ExpandedName.makeName("PrivKey"));

		if ((passVal != null) && (passVal.length() != 0))
			return INPUT_PASSWORD;
		else if ((privKeyVal != null) && (privKeyVal.length() != 0))
			return INPUT_PRIVKEY;
		else
			return INPUT_EMPTY;
	}

	/**
	 * A missing or empty value yields 0, and non-numeric text throws NumberFormatException from
	 * Integer.parseInt. Example: input Port "" with config Port "22" returns 22.
	 */
	public static int getIntFromInputOrConfig(String name, XiNode inputData,
			XiNode sharedConnection) throws SFTPException
	{
		String val = getStringFromInputOrConfig(name, inputData,
				sharedConnection);

		if ((val != null) && (val.length() > 0))
			return Integer.parseInt(val);
		else
			return 0;
	}

	public static String makeConnectionKey(XiNode inputData,
			XiNode sharedConnection)
	{
		String host = XiChild.getString(inputData, XHOST);
		if (host == null)
			host = XiChild.getString(sharedConnection, XHOST);
		try
		{
			// Replaces the host text with the name from a lookup so different spellings of one
			// host give one key; on UnknownHostException the original text stays.
			InetAddress addr = InetAddress.getByName(host);
			host = addr.getHostName();
		} catch (UnknownHostException e)
		{
		}

		String port = XiChild.getString(inputData, XPORT);
		if (port == null)
			port = XiChild.getString(sharedConnection, XPORT);

		String user = XiChild.getString(inputData, XUSER);
		if (user == null)
			user = XiChild.getString(sharedConnection, XUSER);

		String password = XiChild.getString(inputData, XPASSWORD);
		if (password == null)
			password = XiChild.getString(sharedConnection, XPASSWORD);

		StringBuffer key = new StringBuffer();
		key.append(host);
		key.append("-");
		key.append(port);
		key.append("-");
		key.append(user);
		return key.toString();
	}

	/**
	 * True when any of the six connection elements exists in the input, even with empty content;
	 * it tests presence, not value.
	 */
	public static boolean inputDataProvided(XiNode inputData)
	{
		String host = XiChild.getString(inputData, XHOST);
		String port = XiChild.getString(inputData, XPORT);
		String user = XiChild.getString(inputData, XUSER);
		String password = XiChild.getString(inputData, XPASSWORD);
		String privKey = XiChild.getString(inputData, XPRIVKEY);
		String privKeyPass = XiChild.getString(inputData, XPRIVKEYPASS);

		boolean hasInput = false;
		if (host != null || port != null || user != null || password != null || privKey != null || privKeyPass != null)

			hasInput = true;

		return hasInput;
	}

	/**
	 * Returns at once if a client already exists. Otherwise it resolves host, port, user and
	 * password, loads key material when key verification or an input key calls for it, reads the
	 * host key under strict checking, settles the timeout, and then opens either a password or a
	 * key client.
	 */
	public void initConnection(XiNode inputData, XiNode sharedConnection,
			XiNode configParms, RepoAgent repoAgent, ActivityContext context,
			boolean isPrivKeyFromGV, boolean isHostPubKeyFromGV) throws IOException, SFTPException
	{
		if (client != null)
		{
			System.out.println("using initilized client connection");
			return;
		}

		String host = getStringFromInputOrConfig("Host", inputData,
				sharedConnection);
		int port = getIntFromInputOrConfig("Port", inputData, sharedConnection);
		String user = getStringFromInputOrConfig("UserName", inputData,
				sharedConnection);
		
		boolean privKeyVer = XiChild.getBoolean(sharedConnection, XPRIVKEYVERIFICATION, false);
		
		String password = getStringFromInputOrConfig("Password", inputData,
				sharedConnection);

		if(password!=null)
		{
			try{
				char newPasswd[] = ObfuscationEngine.decrypt(password);
		        password= new String(newPasswd);
			}catch(AXSecurityException ex){
				//ignore. password is already in clear text
			}
		}
		
		String privKey = null;
		String privKeyPass = null;
		String hostPubKey = null;
		boolean strictHostKeyCheck = false;
		
		// condition comes only from the input, while privKeyVer and strictHostKeyCheck come only
		// from the shared config.
		int condition = SFTPTransport.checkToUsePassOrKey(inputData);
		strictHostKeyCheck = XiChild.getBoolean(sharedConnection, XSTRICTHOSTKEYCHECK, false);
		
		// A key path is required here; a null or empty one raises BW-SFTP-100011 before any
		// connection attempt.
		if(privKeyVer ||  (condition==SFTPTransport.INPUT_PRIVKEY))
		{
			privKey = getPathStringFromInputOrConfig("PrivKey", inputData,
					sharedConnection, repoAgent, isPrivKeyFromGV);
			if(privKey == null || privKey.length() == 0)
			{
				throw new SFTPException("BW-SFTP-100011","initConnection()");
			}
			
			privKeyPass = getStringFromInputOrConfig("PrivKeyPass", inputData,
					sharedConnection);
			// The passphrase is decrypted the same way as the password, with failures leaving it
			// unchanged.
			if(privKeyPass != null && privKeyPass != "")
			{
				try{
					char newprivKeyPass[] = ObfuscationEngine.decrypt(privKeyPass);
					privKeyPass= new String(newprivKeyPass);
				}catch(AXSecurityException ex){
				}
			}
		}
		
		// Unlike the private key path, the host key value is converted to an absolute URI whether
		// it came from the input or the config, unless isHostPubKeyFromGV is set.
		if(strictHostKeyCheck)
		{
			hostPubKey = getStringFromInputOrConfig("HostPubKey", inputData,
				sharedConnection);

			if(!isHostPubKeyFromGV)
				hostPubKey = repoAgent.getAbsoluteURIFromProjectRelativeURI(hostPubKey);
		}
		
		// Example: input Timeout "" and config Timeout "30" gives 30, which a Timeout element in
		// configParms then replaces.
		int timeout = getIntFromInputOrConfig("Timeout", inputData,
				sharedConnection);
		// a timeout in configParms, if set, takes precedence
		timeout = XiChild.getInt(configParms, XTIMEOUT, timeout);
		boolean debug = false;
		
		// Parsed as (!privKeyVer && INPUT_EMPTY) || INPUT_PASSWORD. With no input credentials and
		// key verification off, the config password is used; an input password selects password
		// login even when key verification loaded and checked a key above.
		if(!privKeyVer && (condition==SFTPTransport.INPUT_EMPTY) || (condition==SFTPTransport.INPUT_PASSWORD) )
		{
			System.out.println("in password section");
			initSimpleConnection(host, port, timeout, user, password,strictHostKeyCheck,hostPubKey,debug,false);
		}
		else
		{
			System.out.println("in key section");
			initSimpleConnection(host, port, timeout, user, privKey, privKeyPass,strictHostKeyCheck,hostPubKey,debug,false);
		}
		XiChild.getString(sharedConnection, XMODE);
	}

	/**
	 * Does nothing when a client exists, so its arguments are then ignored.
	 */
	public void initSimpleConnection(String hostName, int port, int timeout,
			String uid, String pwd, boolean strictHostKeyCheck, String hostPubKey,boolean debug, boolean keyMsgPrompt)
			throws IOException, SFTPException
	{
		if (client != null)
			return;
		System.out.println("initializing  new client connection");
		client = new SFTPClient(hostName, port, uid, pwd, timeout,strictHostKeyCheck,hostPubKey,debug,keyMsgPrompt);
	}
	
	/**
	 * Key-based twin of the password overload, with the same early return.
	 */
	public void initSimpleConnection(String hostName, int port, int timeout,
			String uid, String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey,boolean debug, boolean keyMsgPrompt)
			throws IOException, SFTPException
	{
		if (client != null)
			return;
		System.out.println("initializing  new client connection");
		client = new SFTPClient(hostName, port, uid, privKey, privKeyPass, strictHostKeyCheck,hostPubKey,timeout,debug,keyMsgPrompt);
	}

	/**
	 * Quits and clears the client; a second call finds null and does nothing.
	 */
	public void closeConnection() throws SFTPException
	{
		if (client != null)
		{
			client.quit();
			client = null;

		}
	}

	/**
	 * Reads the resource path from cfg, registers a factory for "sharedSFTP", loads the stored
	 * node, and turns any failure into BW-SFTP-100014; the returned node is the config child.
	 */
	public static XiNode getSharedConnection(XiNode cfg, RepoAgent repoAgent)
			throws ActivityException
	{
		XiNode appProp;
		String sharedPath = XiChild.getString(cfg, XSHAREDUSERDATA);
		try
		{
			ObjectProvider objectProvider = repoAgent.getObjectProvider();
			// register a local factory for the shared resource;
			// a NotAllowedException from the registration is ignored
			try
			{
				objectProvider.registerFactory("sharedSFTP", XiNode.class
						.getName(), new SharedResourceObjectFactory(), false);
			} catch (NotAllowedException e)
			{
			}
			appProp = (XiNode) objectProvider.getObject(repoAgent
					.getRepoURI(sharedPath), XiNode.class, false);
		} catch (Exception e)
		{
			throw new SFTPException(e, "BW-SFTP-100014"); // error getting
															// properties from
															// object registry
		}

		// The object store wraps the configuration elements in config element
		// hence get the first child
		appProp = XiChild.getChild(appProp, ExpandedName.makeName("config"));
		return appProp;
	}

	/**
	 * Resolves global variables against the project, then writes the password back into cfg,
	 * decrypted when possible, so callers read it as clear text.
	 */
	public static XiNode resolveSharedConnectionGV(XiNode cfg, RepoAgent repoAgent)
		throws ActivityException
	{
		ObjectProvider op = repoAgent.getObjectProvider();
		String projectId = op.getProjectId(repoAgent.getVFileFactory());
		cfg = GlobalVariablesUtils.resolveGlobalVariables(cfg, op, projectId);
		
        String passwd = XiChild.getString(cfg, XPASSWORD);        
        
        if(passwd != null)
        {      
        	try{
	        	  char newPasswd[] = ObfuscationEngine.decrypt(passwd);
	        	  passwd = new String(newPasswd);           
	          }
        	catch(AXSecurityException ex){
				//password is already in clear text
	          }
        
        	XiChild.setString(cfg, XPASSWORD, passwd);            
        }
        
		return cfg;
	}
	
	
	
	/**
	 * setType with a boolean picks binary or ASCII transfer before the download; note
	 * getToLocalFile takes the local path first.
	 */
	public ArrayList sftpGetFileAsFile(String remoteFile, String localFile,
			boolean isBinary, int bufSize, boolean overwrite, String fileNameEncoding)
			throws IOException, SFTPException
	{
		if (client == null)
			throw new SFTPException("BW-SFTP-100007", "sftpGetFileAsFile()");
		client.setType(isBinary);
		return client.getToLocalFile(localFile, remoteFile, overwrite, fileNameEncoding);
	}

	/**
	 * Always binary, whatever the caller's data; the raw bytes come back without encoding.
	 */
	public byte[] getBytes(String remoteFile, int bufSize, boolean overwrite, String fileNameEncoding) throws IOException, SFTPException
	{
		if (client == null)
			throw new SFTPException("BW-SFTP-100007", "getBytes()");
		client.setType(SFTPTransferType.BINARY);
		return client.getBinaryByteArray(remoteFile, overwrite, fileNameEncoding, true);
	}

	/**
	 * Always ASCII, with encoding used to turn the remote content into a String.
	 */
	public String getString(String remoteFile, String encoding, boolean overwrite, String fileNameEncoding)
			throws IOException, SFTPException
	{
		if (client == null)
			throw new SFTPException("BW-SFTP-100007", "getString()");
		client.setType(SFTPTransferType.ASCII);
		return client.getString(remoteFile, encoding, overwrite, fileNameEncoding);
	}

	/**
	 * Transfer type comes from isBinary; append and overwrite are passed straight to putLocalFile.
	 */
	public ArrayList sftpPutFileAsFile(String localFile, String remoteFile,
			boolean isBinary, boolean append, int BufSz, boolean overwrite, String fileNameEncoding)
			throws IOException, SFTPException
	{
		if (client == null)
			throw new SFTPException("BW-SFTP-100007", "sftpPutFileAsFile()");
		client.setType(isBinary);
		return client.putLocalFile(localFile, remoteFile, append, overwrite, fileNameEncoding);
	}

	/**
	 * Forces binary before writing the byte array to the remote file.
	 */
	public void putBytes(byte[] data, String remoteFile, boolean append,
			int BufSz, boolean overwrite, String fileNameEncoding) throws IOException, SFTPException
	{
		if (client == null)
			throw new SFTPException("BW-SFTP-100007", "putBytes()");
		client.setType(SFTPTransferType.BINARY);
		client.putBinaryByteArray(data, remoteFile, append, overwrite, fileNameEncoding,true);
	}

	/**
	 * Forces ASCII and passes the encoding for turning data into bytes.
	 */
	public void putString(String data, String encoding, String remoteFile,
			boolean append, int BufSz, boolean overwrite, String fileNameEncoding) throws IOException,
			SFTPException
	{
		if (client == null)
			throw new SFTPException("BW-SFTP-100007", "putString()");
		client.setType(SFTPTransferType.ASCII);
		client.putString(data, encoding, remoteFile, append, overwrite, fileNameEncoding);
	}

	/**
	 * Only cancels the current operation; the client stays set, so closeConnection is still needed
	 * to release it.
	 */
	public void cancelSimpleConnection() throws IOException, SFTPException
	{
		if (client != null)
		{
			client.cancel();
		}
	}

	/**
	 * Drops the reference without calling quit, unlike closeConnection.
	 */
	public void destroyInterface()
	{
		client = null;
	}

	public boolean isTimedOut = false;

	public static String tMsg;

	
	/**
	 * Requires an initialized client; with none the call throws NullPointerException instead of
	 * BW-SFTP-100007.
	 */
	public Vector sftpDir(String dir, boolean full) throws IOException, SFTPException
	{
		return client.list(dir, full);
	}

	public void sftpDel(String fileName) throws IOException, SFTPException
	{
		client.delete(fileName);
	}

	/**
	 * Sets ASCII before the command, as the rename, chdir, rmdir and pwd wrappers also do.
	 */
	public void sftpMkD(String dirName) throws IOException, SFTPException
	{
		client.setType(SFTPTransferType.ASCII);
		client.mkdir(dirName);
	}

	public void sftpRen(String oldFileName, String newFileName)
			throws IOException, SFTPException
	{
		client.setType(SFTPTransferType.ASCII);
		client.rename(oldFileName, newFileName);
	}

	public void sftpCwd(String newWorkingDir) throws IOException, SFTPException
	{
		client.setType(SFTPTransferType.ASCII);
		client.chdir(newWorkingDir);
	}

	public void sftpRmD(String dirName) throws IOException, SFTPException
	{
		client.setType(SFTPTransferType.ASCII);
		client.rmdir(dirName);
	}

	/**
	 * Returns the client's current remote working directory.
	 */
	public String ftpPwd() throws IOException, SFTPException
	{
		client.setType(SFTPTransferType.ASCII);
		return client.pwd();
	}
}
