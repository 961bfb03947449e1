/*
 * Runs connection tests for the SFTP resource by building an SFTPClient with the chosen
 * authentication and proxy options and closing it straight away. Each test method maps to one
 * SFTPClient constructor. A failed connect surfaces as SFTPException from that constructor, so
 * reaching the return means success. initSimpleConnection instead keeps one client in a field
 * until destroyInterface clears it.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.test;

import java.io.IOException;
import java.util.HashMap;

public class SFTPTransport{
	
	HashMap<String,Integer> promptOption;
	
	private SFTPClient client;
	
	public SFTPTransport() {
		client=null;
	}
	
	/**
	 * Does nothing if a client already exists, so repeated calls keep the first connection
	 * whatever arguments they pass.
	 */
	public void initSimpleConnection(String hostName, int port, String uid, String pwd, int timeout, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException
	{	
		if(client!=null)
			return;		
		System.out.println("initializing  new client connection");		
		client= new SFTPClient(hostName, port, uid, pwd, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt);		
	}
	
   public HashMap<String,Integer> getPromtOptionMap(){
	   return promptOption;
	}
	
	
	public String testPassConnection(String hostName, int port,int timeout, String uid,String pwd,boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException{
		System.out.println("In Password section of test");
		// Connects and closes in one expression: the client is never stored, and "Success" is
		// returned only when the constructor did not throw.
		new SFTPClient(hostName, port, uid, pwd, strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt).close();
		return "Success";
	}
	
	public String testProxyPassConnection(String hostName, int port, int timeout, String uid, String pwd, String pHost, 
			int pPort, String pUser, String pPass, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException{
		System.out.println("In Password section of test");
		// Uses the constructor that always installs the HTTP proxy, even when pHost is empty.
		new SFTPClient(hostName, port, uid, pwd, pHost, pPort, pUser, pPass,strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt).close();
		return "Success";
	}
	
	public String testKeyConnection(String hostName, int port, int timeout, String uid, String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException{
		System.out.println("In privkey section of test");
		new SFTPClient(hostName, port, uid, privKey, privKeyPass,strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt).close();
		return "Success";
	}
	public String testProxyKeyConnection(String hostName, int port, int timeout, String uid, String pHost, int pPort, String pUser, String pPass, String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException{
		System.out.println("In privkey section of test");
		// Here an empty pHost makes SFTPClient connect directly, without a proxy.
		new SFTPClient(hostName, port, uid, pHost, pPort, pUser,pPass,privKey, privKeyPass,strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt).close();
		return "Success";
	}
	
	public String testTwoFactorAuthentication(String hostName, int port, int timeout, String uid, String password, String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException{
		// Password and key are both set on one session.
		new SFTPClient(hostName, port, uid, password, privKey, privKeyPass,strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt).close();
		return "Success";
	}
	
	public String testProxyTwoFactorAuthentication(String hostName, int port, int timeout, String uid, String password, String pHost, int pPort, String pUser, String pPass,String privKey, String privKeyPass, boolean strictHostKeyCheck, String hostPubKey, boolean debug, boolean keyMsgPrompt)throws IOException, SFTPException{
		new SFTPClient(hostName, port, uid, password, pHost, pPort, pUser,pPass,privKey, privKeyPass,strictHostKeyCheck, hostPubKey, timeout, debug, keyMsgPrompt).close();
		return "Success";
	}

	/**
	 * Clears the stored client so the next initSimpleConnection creates a new one.
	 */
	public void destroyInterface(){
		client=null;
	}

	public boolean isTimedOut=false;
	public static String tMsg; 
	
}
