/*
 * Keeps at most one SFTPClient for reuse and offers one-shot connection tests for each combination
 * of authentication and proxy. initSimpleConnection creates the client only when none is held, and
 * destroyInterface clears it so the next init connects again. The test methods never touch the
 * held client. Each builds a throwaway SFTPClient, closes it at once and returns "Success", so a
 * failure reaches the caller as the SFTPException thrown by the constructor.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.test;

import java.io.IOException;
import java.util.HashMap;

public class SFTPTransport {

	/** Reference to SFTPClient instance. */
	private SFTPClient client = null;

	/**
	 * Constructor for SFTPTransport.
	 */
	public SFTPTransport() {
		this.client = null;
	}

	/**
	 * Method to initialize the interface. All the activities which are one time
	 * that are required for interface will be included in this method.
	 * 
	 * @throws IOException 
	 * @throws SFTPException 
	 */
	public void initSimpleConnection(String hostName, int port, String uid, String pwd, int timeout, boolean strictHostKeyCheck,String hostPubKey,boolean debug, boolean keyMessagePromt)
			throws IOException, SFTPException {
		
		// A held client is reused even if the arguments now name a different host or user.
		if (this.client != null) {
			return;
		}
		System.out.println("initializing  new client connection");

		this.client = new SFTPClient(hostName, port, uid, pwd, strictHostKeyCheck, hostPubKey,timeout,debug, keyMessagePromt);
	}
	
	public HashMap<String, Integer> getPromtOptionMap(){
		return promptOption;}
	
	HashMap<String, Integer> promptOption;
	public String testPassConnection(String hostName, int port, int timeout, String uid, String pwd,boolean strictHostKeyCheck,String hostPubKey,boolean debug, boolean keyMessagePromt)
			throws IOException, SFTPException {
    	System.out.println("In Password section of test");
		// The tests take timeout third but pass it after hostPubKey, matching the order of the
		// SFTPClient parameters.
		new SFTPClient(hostName, port, uid, pwd, strictHostKeyCheck, hostPubKey,timeout,debug, keyMessagePromt).close();
	return "Success";
	}
	
	public String testProxyPassConnection(String hostName, int port, int timeout, String uid, String pwd,String pHost,int pPort, String pUser, String pPass,boolean strictHostKeyCheck,String hostPubKey,boolean debug, boolean keyMessagePromt)
			throws IOException, SFTPException {
    	System.out.println("In Password section of test");
		new SFTPClient(hostName, port, uid, pwd, pHost, pPort, pUser, pPass, strictHostKeyCheck, hostPubKey,timeout,debug, keyMessagePromt).close();
	return "Success";
	}

	public String testKeyConnection(String hostName, int port, int timeout, String uid, String privKey,String privKeyPass,boolean strictHostKeyCheck,String hostPubKey,boolean debug, boolean keyMessagePromt)
			throws IOException, SFTPException {
    	System.out.println("In privkey section of test");
		new SFTPClient( hostName, port, uid,  privKey,  privKeyPass, strictHostKeyCheck,hostPubKey,timeout,debug,keyMessagePromt).close();
	return "Success";
	}
	
	public String testProxyKeyConnection(String hostName, int port, int timeout, String uid, String pHost,int pPort, String pUser, String pPass, String privKey,String privKeyPass,boolean strictHostKeyCheck,String hostPubKey,boolean debug, boolean keyMessagePromt)
			throws IOException, SFTPException {
    	System.out.println("In privkey section of test");
		// Key authentication with optional proxy: an empty pHost makes this test connect directly.
		new SFTPClient(hostName, port, uid, pHost, pPort, pUser, pPass, privKey, privKeyPass,strictHostKeyCheck, hostPubKey,timeout,debug, keyMessagePromt).close();
	return "Success";
	}
	

	/**
	 * Method is responsible for notifying the interface to free up all the
	 * allocated resources. After this call, nothing else should be done using
	 * this interface.
	 */	
	public void destroyInterface() {		
		// Only drops the reference, so the next initSimpleConnection builds a fresh client.
		this.client = null;
	}	
	
	public boolean isTimedOut = false;

	public static String tMsg;
}
