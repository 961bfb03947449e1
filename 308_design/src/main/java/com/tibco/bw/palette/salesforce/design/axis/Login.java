/*
 * Keeps one Login per project key and, within it, users keyed by username and login server URL,
 * each holding cached SalesforceSession objects. getSession updates the stored credentials, then
 * returns the user's first session, logging in again when asked or when that session has timed
 * out. A session is created only when the user has none. Logins go through AxisDynamicInvokerDt
 * with no session. Failures judged recoverable are retried in rotations, waiting in turn through
 * each configured interval.
 */
package com.tibco.bw.palette.salesforce.design.axis;

import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.design.axis.stub.ExceptionCode;
import com.tibco.bw.palette.salesforce.design.util.RetryInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPEnvelope;
import org.w3c.dom.Element;

public class Login implements SalesforcePaletteConstants, ExceptionCode {
	/**
	 * All access is synchronized on this map. An instance lives until reset replaces it.
	 */
	private static final Map<String, Login> instanceMap = new HashMap<String, Login>(2);
	
	public static final int DEFAULT_SESSION_TIMEOUT = 120;
	public static final int DEFAULT_MAX_SESSION_NUM = 5; 
	public static final String METHOD_NAME_LOGIN="login";


	/**
	 * An AxisFault whose message equals one of these codes is retried. Any other AxisFault is not.
	 */
	private static final String[] recoverableApexExceptions = {
		"API_CURRENTLY_DISABLED",
		"FUNCTIONALITY_NOT_ENABLED",
		"INACTIVE_OWNER_OR_USER",
		"LOGIN_DURING_RESTRICTED_TIME",
		"REQUEST_LIMIT_EXCEEDED",
		"SERVER_UNAVAILABLE",
		"UNKNOWN_EXCEPTION"

	};
	
	/**
	 * Credentials and cached sessions for one user. equals compares username, password and server
	 * URL.
	 */
	class SalesforceUser{
		String username = "";
		String password = "";
		String loginServerURL = "";
		int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
		int maxSessionNum = DEFAULT_MAX_SESSION_NUM;
		
		List<SalesforceSession> sessions = new ArrayList<SalesforceSession>();
		
		@Override
		public boolean equals(Object obj) {
			SalesforceUser aUser = (SalesforceUser) obj;
			if (username.equals(aUser.username) && password.equals(aUser.password) && loginServerURL.equals(aUser.loginServerURL))
				return true;
			
			return false;
		}
	}
	/**
	 * Keyed by username^loginServerURL. Guarded by the synchronized public getSession.
	 */
	private final Map<String, SalesforceUser> usersMap;
	
	private final String projectName;
	
	private String loginEndpointAddress = null;
	
	
	/**
	 * These defaults are replaced by RetryInfo values in the constructor.
	 */
	private int[] retryIntervals={2,5,20};
	private int retryNum=1;

	private Login(String projectName) {
		usersMap = new HashMap<String, SalesforceUser>();
		this.projectName = projectName;
        RetryInfo retryInfoInstance=RetryInfo.getRetryInfoInstance();
        this.retryNum=retryInfoInstance.getRetryNum();
        this.retryIntervals=retryInfoInstance.getRetryIntervals();
	}
	
	/**
	 * Discards the cached users and sessions for this key by installing a new instance.
	 */
	static void reset(String key) {
		synchronized(instanceMap) {
			instanceMap.put(key, new Login(key));
		}
	}
	
	/**
	 * A non-null URL overwrites the endpoint on the shared instance, so it affects every later
	 * caller of that key.
	 */
	public static Login getInstance(String projectName, String loginEndpointUrl) {
		Login instance = getInstance(projectName);
		if(loginEndpointUrl != null)
			instance.loginEndpointAddress = loginEndpointUrl;
		return instance;
	}
	
	static Login getInstance(String key) {
		synchronized(instanceMap) {
			if (instanceMap.containsKey(key)) {
				return instanceMap.get(key);
			}
			
			Login instance = new Login(key);
			instanceMap.put(key, instance);
			
			return instance;
		}
	}
	
	/**
	 * Returns null when either part is blank. A HashMap accepts null keys, so all such users share
	 * one entry.
	 */
	private String generateUserMapKey(String username, String loginServerURL) {
		String key = null;
		
		if (username == null || username.trim().equals(""))
			return key;
		
		if (loginServerURL == null || loginServerURL.trim().equals(""))
			return key;
		
		StringBuffer sb = new StringBuffer(username);
		sb.append("^").append(loginServerURL);
		key = sb.toString();
		
		return key;
	}
	
	/**
	 * An existing user keeps its sessions. Its password, timeout and limit are overwritten with
	 * the new values.
	 */
	private SalesforceUser upsertUser(String user, String password, String loginServerURL, int sessionTimeout, int maxSessionNum) {
		String key = generateUserMapKey(user, loginServerURL);
		
		SalesforceUser salesforceUser = usersMap.get(key);
		if (salesforceUser != null) {
			salesforceUser.password = password;
			salesforceUser.sessionTimeout = sessionTimeout;
			salesforceUser.maxSessionNum = maxSessionNum;
			
			return salesforceUser;
		}
		
		salesforceUser = new SalesforceUser();
		salesforceUser.username = user;
		salesforceUser.password = password;
		salesforceUser.loginServerURL = loginServerURL;
		salesforceUser.sessionTimeout = sessionTimeout;
		salesforceUser.maxSessionNum = maxSessionNum;
		
		usersMap.put(key, salesforceUser);
		
		return salesforceUser;
	}
	
	public synchronized SalesforceSession getSession(String user, String password,String loginServerURL, int sessionTimeout, int maxSessionNum, boolean retry, boolean refreshSession) throws Exception {
		SalesforceUser salesforceUser = upsertUser(user, password, loginServerURL, sessionTimeout, maxSessionNum);
		
		return getSession(salesforceUser, retry, refreshSession);
	}
	
	private SalesforceSession getSession(SalesforceUser salesforceUser, boolean retry, boolean refreshSession) throws Exception{
		SalesforceSession salesforceSession = null;
		
		// The loop returns on the first session, so only the first stored session is ever
		// returned. refreshSession forces a new login even when that session has not timed out.
		for(Iterator iterator = salesforceUser.sessions.iterator(); iterator.hasNext();) {
			salesforceSession = (SalesforceSession) iterator.next();
			if (refreshSession)
				tryLogin(salesforceUser, salesforceSession, retry);
			else {
				if (salesforceSession.isSessionTimeout()) {
					tryLogin(salesforceUser, salesforceSession, retry);
				}
			}
			return salesforceSession;
		}
		
		// This is reached only with no stored sessions, so it returns null only when maxSessionNum
		// is 0 or less.
		if (salesforceUser.sessions.size() >= salesforceUser.maxSessionNum){
            return null;
		}
		
		salesforceSession = new SalesforceSession();
		tryLogin(salesforceUser, salesforceSession, retry);
		
		salesforceUser.sessions.add(salesforceSession);
		
		return salesforceSession;
	}
	
	private boolean isRecoverabeError(Exception exception) {
		if (exception instanceof AxisFault ) {
			for (String exceptionCode : recoverableApexExceptions) {
				if (((AxisFault)exception).getMessage().equals(exceptionCode))
					return true;
			}
			return false;
		}
		
		return true;
	}

	/**
	 * The invoker has no server URL or session, so _invokeMethod sends the login with no headers,
	 * to the user's login server URL, with the 15000 ms default timeout.
	 */
	private Element login(SalesforceUser salesforceUser) throws Exception {
		AxisDynamicInvokerDt invoker = new AxisDynamicInvokerDt(ServiceFacade.getService(projectName), null, null);
		Object bodyFirst =null;
		try{
			bodyFirst =invoker._invokeMethod(salesforceUser.loginServerURL, METHOD_NAME_LOGIN, -1,new String[]{salesforceUser.username, salesforceUser.password}, null).getSecond().getBody().getFirstChild();
		}catch(RemoteException e){
			throw new Exception(e.getMessage());
		}catch(ServiceException e){
			throw new Exception(e.getMessage());
		}
		if (bodyFirst instanceof Element) {
			return (Element) bodyFirst;
		}else{
			throw new Exception("Login result is unexpected.");
		}

	}
	
	private boolean tryLogin(SalesforceUser salesforceUser, SalesforceSession salesforceSession, boolean retry) throws Exception {
		// A retry count of 0 disables retries. A negative count makes the loop below run until a
		// login succeeds or a failure ends it.
		if (retryNum == 0) {
			retry = false;
		}
		
		Element loginResult = null;
		
		try {
			loginResult = login(salesforceUser);			
			
		} catch (Exception e) {
			
			if (retry && isRecoverabeError(e)) {
				
				int rotation = 0;
				// Example with intervals {2,5,20} and retryNum 1: there is one rotation that waits
				// 2, 5 and 20 seconds before each attempt, so up to 27 seconds pass before the
				// failure is raised.
				while (retryNum <= 0 || rotation < retryNum) {
					try {
						loginResult = loginRetryRotation(salesforceUser, rotation);						
						break;
					} catch (IllegalAccessException retryFailed) {
						// Failure is raised after the last rotation, on interruption or on a
						// non-recoverable error (the one with a cause); earlier rotations move on.
						if (Thread.currentThread().isInterrupted() || retryFailed.getCause() != null || (retryNum > 0 && rotation >= retryNum-1))
							throw new Exception(retryFailed.toString());	
					}
					rotation ++;
				}
			} else {
				throw new Exception(e.toString());
			}
		}
		
		try {
			// The session records its login time and owner only after setLoginResult succeeds.
			salesforceSession.setLoginResult(loginResult, projectName);
		} catch (Exception e1) {
			throw new Exception(e1.toString());
		}
		//lastLogin
		salesforceSession.lastLogin = System.currentTimeMillis();
		
		salesforceSession.salesforceUser = salesforceUser;
		
		return true;
	}
	
	private Element loginRetryRotation(SalesforceUser salesforceUser, int rotation) throws IllegalAccessException {
		Exception exception = null;
		
		// Makes one login attempt after each interval, in order. It returns the first successful
		// result and stops at once on a non-recoverable error.
		for(int i = 0 ; i < retryIntervals.length; i ++ ) {
			int interval = retryIntervals[i];
			try {
				// Intervals are in seconds. An interruption stops the retries.
				Thread.sleep(interval * 1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalAccessException(e.toString());
			}
			exception = null;
			try {
				return login(salesforceUser);
			} catch (Exception e1) {
				if (!isRecoverabeError(e1))
					throw (IllegalAccessException) new IllegalAccessException(e1.getMessage()).initCause(e1);
				
				e1.printStackTrace();
				exception = e1;
			}
		}
		
		// Reached when every attempt in the rotation failed recoverably. It carries the last
		// failure's message and no cause, so tryLogin can move on to the next rotation.
		throw new IllegalAccessException(exception.getMessage());
		
	}
	
}
