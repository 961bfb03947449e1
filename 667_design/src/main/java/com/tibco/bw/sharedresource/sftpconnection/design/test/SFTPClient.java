/*
 * Opens an SSH session and SFTP channel with JSch to check that a set of connection settings
 * works. Each of the six constructors builds a JSch instance, optionally loads a private key and
 * an HTTP proxy, and creates the session. It then calls strictHostKeyCheck, which configures
 * host-key checking and assigns the ui callback that the constructor attaches to the session
 * before connecting. Session and channel stay in fields until close disconnects them. A
 * JSchException disconnects the session and is rethrown as SFTPException carrying only its
 * message.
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
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.dialogs.MessageDialog;

public class SFTPClient {

    // Defaults
    static final int DEFAULT_PROT_BUFF_SIZE = 0;
    static final String DEFAULT_PROT_LEVEL = "P";	// NLS-1
    static final String AUTH_SSL = "SSL";	// NLS-1

    private ArrayList failFilesList = null;
    private Socket data = null;
    private boolean isRunning = true;
    private int timeout = 0; // Connect timeout
    private SFTPConnectMode connectMode = SFTPConnectMode.PASV;
    boolean connectedToProxy = false;
    String username;
    String password;
    String proxyusername;
    String proxypassword;
    String ftpHost;
    int ftpControlPort;
    
    private static final String mEncodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * Set by every constructor and released only by close.
     */
    private Session session = null;
    private ChannelSftp csftp = null;
    
    /**
     * Assigned by strictHostKeyCheck; it must be set before session.setUserInfo, which every
     * constructor calls right after.
     */
    UserInfo ui;
    
    /**
     * Password login with no proxy; timeout, in milliseconds, bounds both the session connect and
     * the channel connect.
     */
    public SFTPClient(String remoteHost, int controlPort, String user, String passwd, boolean strictHostKeyCheck, String hostPubKey,int timeout, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException {
        this.timeout = timeout;
        JSch jsch =  new JSch();
	    try{
			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(passwd);
			// This method will check the stricthostkey check, if true it will check the known hosts file for keys
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			// The session has to exist before strictHostKeyCheck runs, because that method writes
			// its config into the session field and sets ui, which is attached here.
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel=session.openChannel("sftp");
		    csftp = (ChannelSftp)channel;
		    csftp.connect(timeout);		
	     } catch (JSchException e) {
	    		// Disconnects a half-open session so a failed attempt leaves no socket behind; the
	    		// original exception type and stack trace are replaced by an SFTPException with
	    		// the message only.
	    		if(session != null) session.disconnect();
	    		throw new SFTPException(e.getMessage());
	     }
		     
    }
    
    /**
     * Password login through an HTTP proxy that is installed whatever pHost holds; proxy
     * credentials are set only when pUser is non-empty, so an empty pUser means an unauthenticated
     * proxy.
     */
    public SFTPClient(String remoteHost, int controlPort, String user, String passwd, String pHost, int pPort, String pUser, String pPass,boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException {
    	this.timeout = timeout;
		JSch jsch =  new JSch();		
		try{
			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(passwd);
			ProxyHTTP ph = new ProxyHTTP(pHost, pPort);
			if(pUser!= null && !pUser.isEmpty()){
				ph.setUserPasswd(pUser, pPass);
			}
			session.setProxy(ph);
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel=session.openChannel("sftp");
		    csftp = (ChannelSftp)channel;
		    csftp.connect(timeout);	
		} catch (JSchException e) {
			if(session != null) session.disconnect();
			throw new SFTPException(e.getMessage());
		}
    }
    
    /**
     * Reads the whole key file into an array sized by File.length(). A missing file gives length 0
     * and then a FileNotFoundException, which is rethrown as SFTPException. Close failures are
     * ignored so they cannot hide the read result.
     */
    private byte[] getPrivKeyArray(String privKey)throws SFTPException{
    	File file = new File(privKey);
		byte[] bytesArray = new byte[(int) file.length()]; 

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			fis.read(bytesArray); //read file into bytes[]
		}catch(Exception e){
    		throw new SFTPException(e.getMessage());
		} finally {
			try{
				if(fis!=null)
					fis.close();
			}catch(IOException ioe){
				// ignore
			}
		}
		return bytesArray;
    }
    
    /**
     * Key-only login: no password is set, so authentication relies on the identity added to jsch.
     * A null or empty passphrase loads the key as unencrypted, and the key path also serves as the
     * identity name.
     */
    public SFTPClient(String remoteHost, int controlPort, String user, String privKey, String privKeyPass,boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException {
    	try{
	    	this.timeout = timeout;
			JSch jsch =  new JSch();
			// Check if key is encrypted, then pass with pass phrase
			if(privKeyPass != null && !privKeyPass.isEmpty()){
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, privKeyPass.getBytes());
			}else{
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, null);
			}
			session = jsch.getSession(user, remoteHost, controlPort);
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel=session.openChannel("sftp");
			csftp = (ChannelSftp)channel;
		    csftp.connect(timeout);	
    	}catch (JSchException e) {   	
    		if(session != null) session.disconnect();
    		throw new SFTPException(e.getMessage());
    	}
    }
    
    /**
     * Key login with an optional HTTP proxy: the proxy is applied only when pHost is non-empty, so
     * null or "" connects directly.
     */
    public SFTPClient(String remoteHost, int controlPort, String user, String pHost, int pPort, String pUser, String pPass,String privKey, String privKeyPass,boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException {
    	try{
	    	this.timeout = timeout;
			JSch jsch =  new JSch();
			// Check if key is encrypted, then pass with pass phrase
			if(privKeyPass != null && !privKeyPass.isEmpty()){
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, privKeyPass.getBytes());
			}else{
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, null);
			}
			session = jsch.getSession(user, remoteHost, controlPort);
			if(pHost != null && !pHost.isEmpty()){
				ProxyHTTP ph = new ProxyHTTP(pHost, pPort);
				if(pUser != null && !pUser.isEmpty()){
					ph.setUserPasswd(pUser, pPass);
				}
				session.setProxy(ph);
			}
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel=session.openChannel("sftp");
			csftp = (ChannelSftp)channel;
		    csftp.connect(timeout);	
    	}catch (JSchException e) {   	
    		if(session != null) session.disconnect();
    		throw new SFTPException(e.getMessage());
    	}
    }
    
    /**
     * Key plus password on the same session, so JSch can offer both methods during connect; no
     * proxy is used.
     */
    public SFTPClient(String remoteHost, int controlPort, String user, String password, String privKey, String privKeyPass,boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException {
    	try{
	    	this.timeout = timeout;
			JSch jsch =  new JSch();
			// Check if key is encrypted, then pass with pass phrase
			if(privKeyPass != null && !privKeyPass.isEmpty()){
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, privKeyPass.getBytes());
			}else{
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, null);
			}
			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(password);
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel=session.openChannel("sftp");
			csftp = (ChannelSftp)channel;
		    csftp.connect(timeout);	
    	}catch (JSchException e) {   	
    		if(session != null) session.disconnect();
    		throw new SFTPException(e.getMessage());
    	}
    }
    
    /**
     * Combines key, password and an optional proxy under the same rules as above: passphrase only
     * when non-empty, proxy only when pHost is non-empty, proxy credentials only when pUser is
     * non-empty.
     */
    public SFTPClient(String remoteHost, int controlPort, String user, String password, String pHost, int pPort, String pUser, String pPass,String privKey, String privKeyPass,boolean strictHostKeyCheck, String hostPubKey, int timeout, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException {
    	try{
	    	this.timeout = timeout;
			JSch jsch =  new JSch();
			// Check if key is encrypted, then pass with pass phrase
			if(privKeyPass != null && !privKeyPass.isEmpty()){
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, privKeyPass.getBytes());
			}else{
				jsch.addIdentity(privKey, getPrivKeyArray(privKey), null, null);
			}
			session = jsch.getSession(user, remoteHost, controlPort);
			session.setPassword(password);
			if(pHost != null && !pHost.isEmpty()){
				ProxyHTTP ph = new ProxyHTTP(pHost, pPort);
				if(pUser != null && !pUser.isEmpty()){
					ph.setUserPasswd(pUser, pPass);
				}
				session.setProxy(ph);
			}
			strictHostKeyCheck(strictHostKeyCheck, hostPubKey, keyMsgPrompt, jsch);
			session.setUserInfo(ui);
			session.connect(timeout);
			Channel channel=session.openChannel("sftp");
			csftp = (ChannelSftp)channel;
		    csftp.connect(timeout);	
    	}catch (JSchException e) {   	
    		if(session != null) session.disconnect();
    		throw new SFTPException(e.getMessage());
    	}
    }
    
    HashMap<String,Integer> promptOption = new HashMap<String,Integer>(); 

	public HashMap<String,Integer> getPromptOption() {
		return promptOption;
	}
	
    /**
     * Defaults that decline every prompt and supply no secrets; strictHostKeyCheck subclasses it
     * anonymously and overrides only showMessage and promptYesNo. Passwords reach JSch through
     * session.setPassword rather than getPassword.
     */
    public static abstract class MyUserInfo
    implements UserInfo, UIKeyboardInteractive{
      public String getPassword(){ return null; }
      public boolean promptYesNo(String str){ return false; }
      public String getPassphrase(){ return null; }
      public boolean promptPassphrase(String message){ return false; }
      public boolean promptPassword(String message){ return false; }
      public void showMessage(String message){ }
      public String[] promptKeyboardInteractive(String destination,
                                                String name,
                                                String instruction,
                                                String[] prompt,
                                                boolean[] echo){
        return null;
      }
    }

    /**
     * Must run after session is created, since it writes StrictHostKeyChecking into it; it also
     * replaces ui. With checking on, the known-hosts path is resolved: "/keys/.folder" becomes
     * "/keys/known_host", and an existing directory "/keys" or "/keys/" becomes
     * "/keys/known_host". keyMsgPrompt picks "ask", which lets the user accept unknown keys, over
     * "yes", which rejects them.
     */
    public void strictHostKeyCheck(boolean strictHostKeyCheck,String hostPubKey, boolean keyMsgPrompt, JSch jsch)throws SFTPException{
    	if(strictHostKeyCheck){
    		// Resolve the known hosts file location
    		if(hostPubKey.contains(".folder")){
    			hostPubKey = hostPubKey.replace(".folder", "known_host");
    		}else{
    			File f = new File(hostPubKey);
    			if(f.isDirectory())
    				//append "/" if not already present
    				hostPubKey =  hostPubKey.endsWith("/") || hostPubKey.endsWith("\\")? hostPubKey+"known_host" : hostPubKey + "/known_host";
    		}
    		if(keyMsgPrompt)
    			session.setConfig("StrictHostKeyChecking", "ask");
		else
			session.setConfig("StrictHostKeyChecking", "yes");
		
		try {
			jsch.setKnownHosts(hostPubKey);
		} catch (JSchException e) {
			// ignore: known hosts file could not be loaded
		}
	} else{
		// With checking off, hostPubKey is not read and any host key is accepted.
		session.setConfig("StrictHostKeyChecking", "no");
	}

	// Created on every call, whatever the checking mode, so the session always gets a callback.
	ui= new SFTPClient.MyUserInfo(){
		public void showMessage(String message){
			// Messages pop up only when the user chose to be prompted about keys.
			if(keyMsgPrompt)
				MessageDialog.openInformation(null, "Warning", message);
		}

		public boolean promptYesNo(String message){
			// The changed-host-key warning is swapped for a shorter question, and the user's
			// answer is returned so JSch can decide whether to replace the stored key.
			if(message.contains("WARNING: REMOTE HOST IDENTIFICATION HAS CHANGED")){
				message = "WARNING: Remote Host Key been changed. Do you want to delete the old key and insert the new key?";
			}
				
			boolean response=MessageDialog.openQuestion(null, "Warning", message);
			return response;
		}
	  };
    }
    
    /**
     * Disconnects the channel first, then the session that carries it.
     */
    public void close() {
    	if(csftp != null) csftp.disconnect();
    	if(session != null) session.disconnect();
    }
    
}
