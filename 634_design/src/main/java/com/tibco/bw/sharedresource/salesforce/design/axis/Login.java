/*
 * Keeps one Login per project name and, inside it, one cached Salesforce session per user and
 * login server, logging in through a SOAP "login" call when no session exists, the session has
 * timed out, or a refresh is asked for. getInstance picks or creates the per-project instance.
 * getSession updates the user record, then reuses or creates a session. tryLogin makes the call
 * and retries recoverable faults in rounds whose waits come from RetryInfo. Calls to getSession
 * are synchronized on the instance, and instanceMap is guarded by locking the map itself.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import com.tibco.bw.palette.salesforce.design.axis.stub.ExceptionCode;
import com.tibco.bw.sharedresource.salesforce.design.util.RetryInfo;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.util.XMLUtils;
import org.w3c.dom.Element;

public class Login implements SalesforcePaletteConstants, ExceptionCode {

	/**
	 * Shared by all threads; every read and write happens inside synchronized (instanceMap).
	 */
	private static final Map<String, Login> instanceMap = new HashMap<String, Login>(2);

	public static final int DEFAULT_SESSION_TIMEOUT = 120;

	public static final int DEFAULT_MAX_SESSION_NUM = 5;
	
	public static final String METHOD_NAME_LOGIN = "login";

	/**
	 * isRecoverabeError searches AxisFault messages for these codes; a fault message containing
	 * any of them is retried.
	 */
	private static final String[] recoverableApexExceptions = { "API_CURRENTLY_DISABLED", "FUNCTIONALITY_NOT_ENABLED", "INACTIVE_OWNER_OR_USER",
			"LOGIN_DURING_RESTRICTED_TIME", "REQUEST_LIMIT_EXCEEDED", "SERVER_UNAVAILABLE", "UNKNOWN_EXCEPTION" };

	class SalesforceUser {
		String username = "";
		String password = "";
		String loginServerURL = "";
		int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
		int maxSessionNum = DEFAULT_MAX_SESSION_NUM;

		List<SalesforceSession> sessions = new ArrayList<SalesforceSession>();

		@Override
		public boolean equals(Object obj) {
			// Two users are equal when username, password and login server URL all match.
			SalesforceUser aUser = (SalesforceUser) obj;
			if (this.username.equals(aUser.username) && this.password.equals(aUser.password)
					&& this.loginServerURL.equals(aUser.loginServerURL)) {
				return true;
			}
			return false;
		}
	};

	/**
	 * Keyed by generateUserMapKey as "username^serverURL"; the password is not part of the key, so
	 * a new password for the same pair overwrites the stored one.
	 */
	private final Map<String, SalesforceUser> usersMap;
	
	private final String projectName;

	private String loginEndpointAddress = null;
	/**
	 * Seconds to sleep before each attempt within one retry round; the constructor replaces these
	 * defaults with RetryInfo's values.
	 */
	private int[] retryIntervals= {2,5,20};
	/**
	 * Number of retry rounds: 0 turns retrying off in tryLogin, and a negative value lets rounds
	 * continue without limit.
	 */
	private int retryNum = 1;

	private Login(String projectName) {
		usersMap = new HashMap<String, SalesforceUser>();
		this.projectName = projectName;
		
		RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
		this.retryNum = retryInfoInstance.getRetryNum();
		this.retryIntervals = retryInfoInstance.getRetryIntervals();
	}

	/**
	 * Replaces the project's instance with a fresh one, dropping every cached user and session it
	 * held.
	 */
	static void reset(String key) {
		Login login = new Login(key);
		synchronized (instanceMap) {
			instanceMap.put(key, login);
		}
	}

	public static Login getInstance(String projectName, String loginEndpointUrl) {
		Login loginInstance = getInstance(projectName);
		// A null URL keeps whatever endpoint was set earlier.
		if(loginEndpointUrl != null) {
			loginInstance.loginEndpointAddress = loginEndpointUrl;
		}
		return loginInstance;
	}
	
	static Login getInstance(String projectName) {
		synchronized (instanceMap) {
			if (instanceMap.containsKey(projectName)) {
				return instanceMap.get(projectName);
			} else {
				Login instance = new Login(projectName);
				instanceMap.put(projectName, instance);
				return instance;
			}
		}
	}

	private String generateUserMapKey(String username, String loginServerURL) {
		String key = null;
		if (username == null || "".equals(username.trim())) {
			return key;
		}
		if (loginServerURL == null || "".equals(loginServerURL.trim())) {
			return key;
		}
		StringBuffer sb = new StringBuffer(username);
		sb.append("^");
		sb.append(loginServerURL);

		key = sb.toString();
		return key;
	}

	private SalesforceUser upsertUser(String user, String password, String loginServerURL,
			int sessionTimeout, int maxSessionNum) {
		String key = generateUserMapKey(user, loginServerURL);
		SalesforceUser salesforceUser = usersMap.get(key);
		if (salesforceUser != null) {
			salesforceUser.password = password;
			salesforceUser.sessionTimeout = sessionTimeout;
			salesforceUser.maxSessionNum = maxSessionNum;
		} else {
			salesforceUser = new SalesforceUser();
			salesforceUser.username = user;
			salesforceUser.password = password;
			salesforceUser.loginServerURL = loginServerURL;
			salesforceUser.sessionTimeout = sessionTimeout;
			salesforceUser.maxSessionNum = maxSessionNum;

			usersMap.put(key, salesforceUser);
		}

		return salesforceUser;
	}

	public synchronized SalesforceSession getSession(String user, String password, String loginServerURL,
				int sessionTimeout, int maxSessionNum,boolean retry,boolean refreshSession, SSLContext sslContext) throws Exception {
		SalesforceUser salesforceUser = upsertUser(user, password, loginServerURL, sessionTimeout, maxSessionNum);
		return getSession(salesforceUser,retry,refreshSession, sslContext);
	}

	private SalesforceSession getSession(SalesforceUser salesforceUser,boolean retry,boolean refreshSession, SSLContext sslContext) throws Exception {
		Iterator iterator = salesforceUser.sessions.iterator();
		// A session is added only when the list is empty, so the list holds at most one session
		// and only that one is ever reused.
		if (iterator.hasNext()) {
			SalesforceSession salesforceSession = (SalesforceSession) iterator.next();
			if (refreshSession) {
				tryLogin(salesforceUser, salesforceSession,retry, sslContext);
			} else if (salesforceSession.isSessionTimeout()) {
				tryLogin(salesforceUser, salesforceSession,retry, sslContext);
			}
			return salesforceSession;
		} else if (salesforceUser.sessions.size() >= salesforceUser.maxSessionNum) {
			return null;
		}

		SalesforceSession salesforceSession = new SalesforceSession();
		tryLogin(salesforceUser, salesforceSession, retry, sslContext);
		// Added only after tryLogin succeeds; a failed login throws and leaves the list unchanged.
		salesforceUser.sessions.add(salesforceSession);
		return salesforceSession;
	}

	/**
	 * Any exception that is not an AxisFault, including the plain wrappers made in login, counts
	 * as recoverable.
	 */
	private boolean isRecoverabeError(Exception exception) {
		if (exception instanceof AxisFault) {
			for (String exceptionCode : recoverableApexExceptions) {
				if (((AxisFault) exception).getMessage().contains(exceptionCode)) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	private Element login(final SalesforceUser salesforceUser, final SSLContext sslContext) throws Exception {
		AxisDynamicInvokerDt invoker = new AxisDynamicInvokerDt(ServiceFacade.getService(projectName) , null,null);
		Object object = null;
		try
		{
			SOAPEnvelope soapEnvelope = invoker._invokeMethod(salesforceUser.loginServerURL, 
					METHOD_NAME_LOGIN, salesforceUser.sessionTimeout, 
					new String[] {salesforceUser.username,salesforceUser.password}, null, null,false).getSecond();
			object = soapEnvelope.getBody().getFirstOMChild();
		}
		catch (RemoteException e)
		{
			// A fault with a code is rethrown unchanged so its message can be matched against the
			// recoverable codes.
			if (e instanceof AxisFault && ((AxisFault) e).getFaultCode() != null) {
				throw e;
			}
			throw new Exception(e.getMessage());
		}
		
		// The first child of the SOAP body is the login response, converted to a DOM element for
		// setLoginResult.
		if (object instanceof OMElement) {
			return XMLUtils.toDOM((OMElement)object);
		} else {
			throw new Exception("Login result is unexpected.");
		}
	}
	
	private boolean tryLogin(SalesforceUser salesforceUser, SalesforceSession salesforceSession, boolean retry, SSLContext sslContext) throws Exception {
		if (retryNum == 0) {
			retry = false;
		}
		Element loginResult = null;
		try {
			loginResult = login(salesforceUser, sslContext);
		} catch (Exception e) {
			if (retry && isRecoverabeError(e)) {
				int rotation = 0;
				// Example with retryNum 2 and intervals {2,5,20}: round 0 sleeps 2, 5 and 20
				// seconds, trying after each sleep; if all fail, round 1 repeats this, then
				// rotation 1 equals retryNum - 1 and the error is thrown, for at most 7 login
				// calls.
				while (retryNum <= 0 || rotation < retryNum) {
					try {
						loginResult = loginRetryRotation(salesforceUser, rotation, sslContext);
						break;
					} catch (IllegalAccessException e1) {
						// A non-null cause marks a non-recoverable error from loginRetryRotation,
						// which stops retrying at once, as does an interrupt.
						if (Thread.currentThread().isInterrupted() || e1.getCause() != null || (retryNum > 0 && rotation >= retryNum - 1)) {
							throw new Exception(e1.toString());
						} else {
							rotation++;
						}
					}
				}
			} else {
				throw new Exception(e.toString());
			}
		}
		
		try {
			salesforceSession.setLoginResult(loginResult,this.projectName);
		} catch (Exception e) {
			throw new Exception(e.toString());
		}
		// Set only after setLoginResult succeeds, so a failed parse leaves the earlier login time
		// in place.
		salesforceSession.lastLogin = System.currentTimeMillis();
		salesforceSession.salesforceUser = salesforceUser;
		return true;
	}

	private Element loginRetryRotation(SalesforceUser salesforceUser, int rotation, SSLContext sslContext) throws IllegalAccessException {
		Exception exception = null;
		// Returns the first successful result; recoverable failures are kept and the loop moves to
		// the next interval.
		for (int i = 0; i < retryIntervals.length; i++) {
			int interval = retryIntervals[i];
			try {
				// An interrupted sleep stops the retries.
				Thread.sleep(interval * 1000);
			} catch (InterruptedException e1) {
				// Restores the interrupt flag so tryLogin's isInterrupted check ends the outer
				// loop.
				Thread.currentThread().interrupt();
				throw new IllegalAccessException(e1.toString());
			}
			exception = null;
			try {
				return login(salesforceUser, sslContext);
			} catch (Exception e) {
				if (isRecoverabeError(e)) {
					e.printStackTrace();
					exception = e;
				} else {
					// Setting the cause tells tryLogin to give up rather than start another round.
					throw (IllegalAccessException) new IllegalAccessException(e.getMessage()).initCause(e);
				}
			}
		}

		// Carries the message of the last recoverable failure of this round.
		throw new IllegalAccessException(exception.getMessage());
	}
}
