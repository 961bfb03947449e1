/*
 * Logs users in to Salesforce over SOAP and hands out cached sessions, keeping one Login per
 * project key in a static map. getInstance and getSession send OAuth connections to OauthLogin.
 * For other connections, getSession upserts a user record keyed by username and server URL,
 * returns its first session, and logs in again only when asked to refresh or when the session
 * reports a timeout. tryLogin makes one attempt and, for recoverable errors, runs rotations of
 * retries. Each rotation sleeps through the configured intervals and tries again after each sleep.
 * All session access goes through the synchronized public getSession.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.plugin.salesforce.axis.stub.ExceptionCode;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.util.RetryInfo;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;

public class Login implements SalesforcePluginConstants,ExceptionCode {

	/**
	 * Maps a project key to its Login. Every access is synchronized on the map itself.
	 */
	private static final Map<String, Login> instanceMap = new HashMap<String, Login>(2);

	public static final int DEFAULT_SESSION_TIMEOUT = 120;
	public static final int DEFAULT_MAX_SESSION_NUM = 5;

	public final static String METHOD_NAME_LOGIN = "login";

	/**
	 * Codes compared against an AxisFault's message or fault-code local part to decide whether a
	 * retry is worthwhile.
	 */
	private static final String[] recoverableApexExceptions = { "API_CURRENTLY_DISABLED", "FUNCTIONALITY_NOT_ENABLED", "INACTIVE_OWNER_OR_USER", "LOGIN_DURING_RESTRICTED_TIME", "REQUEST_LIMIT_EXCEEDED", "SERVER_UNAVAILABLE", "UNKNOWN_EXCEPTION" };
	/**
	 * Per-user record. Only sessions[0] is ever handed out by getSession.
	 */
	class SalesforceUser {
		String username = "";
		String password = "";
		String loginServerURL = "";
		int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
		int maxSessionNum = DEFAULT_MAX_SESSION_NUM;
		List<SalesforceSession> sessions = new ArrayList<SalesforceSession>();

		@Override
		public boolean equals(Object obj) {
			// Two users are equal when username, password and login URL all match. Timeouts and
			// sessions are not compared.
			SalesforceUser aUser = (SalesforceUser) obj;
			if (username.equals(aUser.username) && password.equals(aUser.password) && loginServerURL.equals(aUser.loginServerURL)) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Keyed by generateUserMapKey. This map is read and written only from inside the synchronized
	 * getSession.
	 */
	private final Map<String, SalesforceUser> usersMap;

	private final String projectName;
	private String loginEndpointAddress = null;

	// retry intervals in seconds
	private int[] retryIntervals = { 2, 5, 20 };
	// by default 1 retry is performed when an exception is thrown.
	private int retryNum = 1;

	private ActivityContext activityContext;

	/**
	 * @param activityContext
	 *            the activityContext to set
	 */
	public void setActivityContext(ActivityContext activityContext) {
		this.activityContext = activityContext;
	}

	/**
	 * The retry count and intervals come from RetryInfo and replace the field defaults.
	 */
	protected Login(ActivityContext activityContext, String projectName) {
		this.usersMap = new HashMap<String, SalesforceUser>();
		this.projectName = projectName;

		RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
		retryNum = retryInfoInstance.getRetryNum();
		retryIntervals = retryInfoInstance.getRetryIntervals();

		this.activityContext = activityContext;
	}

	/**
	 * Replaces the cached Login for the key, which drops all its users and their sessions.
	 */
	static void reset(ActivityContext activityContext, String key) {
		synchronized (instanceMap) {
			instanceMap.put(key, new Login(activityContext, key));
		}
	}

	/**
	 * The instance is shared per project, so the context passed by the latest caller replaces the
	 * earlier one. A null endpoint keeps the previously stored address.
	 */
	public static Login getInstance(ActivityContext activityContext, String projectName, String loginEndpointUrl, SalesforceConnectionResource sfConn) {
		if (sfConn.isOauthEnabled())
			return OauthLogin.getOrCreateInstance(activityContext, projectName);
		Login instance = getInstance(activityContext, projectName);
		instance.setActivityContext(activityContext);
		if (loginEndpointUrl != null) {
			instance.loginEndpointAddress = loginEndpointUrl;
		}
		return instance;
	}

	/**
	 * The check and the insert happen under one lock, so concurrent callers for the same key get
	 * the same instance.
	 */
	static Login getInstance(ActivityContext activityContext, String key) {
		synchronized (instanceMap) {
			if (instanceMap.containsKey(key)) return instanceMap.get(key);

			Login instance = new Login(activityContext, key);
			instanceMap.put(key, instance);
			return instance;
		}
	}

	/**
	 * Gives "u^s" for username u and URL s. A blank username or URL yields null, and HashMap puts
	 * every such user under that single null key.
	 */
	private String generateUserMapKey(String username, String loginServerURL) {
		String key = null;
		if (username == null || "".equals(username.trim())) return key;
		if (loginServerURL == null || "".equals(loginServerURL.trim())) return key;
		StringBuffer sb = new StringBuffer(username);
		sb.append("^");
		sb.append(loginServerURL);
		key = sb.toString();
		return key;
	}

	/**
	 * An existing entry keeps its sessions and only takes the new password, timeout and limit. A
	 * new entry starts with no sessions.
	 */
	private SalesforceUser upsertUser(String user, String password, String loginServerURL, int sessionTimeout, int maxSessionNum) {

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

	/**
	 * Synchronized on this Login, so logins and retry sleeps for all users of the project run one
	 * at a time. The public path always passes DEFAULT_MAX_SESSION_NUM as the session limit.
	 */
	public synchronized SalesforceSession getSession(boolean retry, boolean refreshSession, ActivityLogger logger, SalesforceConnectionResource sfConn) throws ActivityFault {
		if (sfConn.isOauthEnabled()) {
			OauthLogin oauthlogin = OauthLogin.getOrCreateInstance(activityContext, projectName);
			return oauthlogin.getSession(retry, refreshSession, logger, sfConn);
		}
		SalesforceUser salesforceUser = upsertUser(sfConn.getUserName(), sfConn.getPassword(), sfConn.getServerURL(), sfConn.getSessionTimeout(), DEFAULT_MAX_SESSION_NUM);
		return getSession(salesforceUser, retry, refreshSession, logger, sfConn);
	}

	private SalesforceSession getSession(SalesforceUser salesforceUser, boolean retry, boolean refreshSession, ActivityLogger logger, SalesforceConnectionResource sfConn) throws ActivityFault {

		Iterator<SalesforceSession> iterator = salesforceUser.sessions.iterator();
		// When a session exists, the same object is reused. A refresh or timeout logs in again and
		// updates it in place, and a failure there propagates while the session stays in the list.
		if (iterator.hasNext()) {
			SalesforceSession salesforceSession = iterator.next();

			if (refreshSession) {
				logger.info(SFDCMessageBundle.SESSION_REFRESH, new String[] { salesforceUser.username,salesforceSession.getSessionId() });
				tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
			} else if (salesforceSession.isSessionTimeout()) {
				logger.info(SFDCMessageBundle.SESSION_TIMEOUT, new String[] { salesforceUser.username,salesforceSession.getSessionId() });
				tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
			} else {
				logger.info(SFDCMessageBundle.GETSESSION_IMMEDIATELY, new String[] { salesforceUser.username,salesforceSession.getSessionId() });
			}
			return salesforceSession;
		}

		// Reached only with an empty list, so this returns null only when maxSessionNum is zero or
		// less. With the default of 5 it does not return null.
		if (salesforceUser.sessions.size() >= salesforceUser.maxSessionNum) {
			return null;
		}

		SalesforceSession salesforceSession = new SalesforceSession();
		// The session is added only after a successful login. A failed login throws here and
		// leaves the list empty.
		tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
		salesforceUser.sessions.add(salesforceSession);

		return salesforceSession;
	}

	/**
	 * <pre>
	 * Checks the exception thrown during Salesforce login attempt, if found to be a recoverable error then 
	 * additional retry attempt are performed before spitting out login failure.
	 * <pre>
	 * @param exception
	 * @return
	 */
	private boolean isRecoverabeError(Exception exception) {
		// Exceptions other than AxisFault are treated as recoverable. login rethrows fault-less
		// RemoteExceptions as plain Exceptions, so network-level failures are retried.
		if (exception instanceof org.apache.axis2.AxisFault) {
			for (String exceptionCode : recoverableApexExceptions) {
				if (((org.apache.axis2.AxisFault) exception).getMessage().equals(exceptionCode) || exceptionCode.equals(((org.apache.axis2.AxisFault) exception).getFaultCode().getLocalPart())) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	private SOAPBody login(SalesforceUser salesforceUser, ActivityLogger logger, SalesforceConnectionResource sfConn) throws Exception {
		// A new invoker is built for each attempt from the service registered for this project.
		AxisDynamicInvoker invoker = new AxisDynamicInvoker(this.activityContext, ServiceFacade.getService(projectName), null, null, logger, sfConn);
		logger.info(SFDCMessageBundle.LOGIN, new String[] { new StringBuilder(salesforceUser.username).append(" (URL: ").append(salesforceUser.loginServerURL).append(") ").toString() });
		SOAPBody bodyFirst = null;
		try {
			// A fault that the server answered (it has a fault code) is rethrown as is. Any other RemoteException is rethrown as a plain Exception carrying only its message.
			bodyFirst = invoker._invokeMethod(salesforceUser.loginServerURL, METHOD_NAME_LOGIN, -1, new String[] { salesforceUser.username, salesforceUser.password }, null).getSecond().getBody();
		} catch (RemoteException e) {
			if (e instanceof AxisFault && ((AxisFault) e).getFaultCode() != null)
				throw e;
			throw new Exception(e.getMessage());
		}
		// getBody() is typed as SOAPBody, so this check fails only when the body is null.
		if (!(bodyFirst instanceof SOAPBody)) {
			throw new Exception("Login result is unexpected.");
		}
		return bodyFirst;
	}

	private boolean tryLogin(SalesforceUser salesforceUser, SalesforceSession salesforceSession, boolean retry, ActivityLogger logger, SalesforceConnectionResource sfConn) throws ActivityFault {
		// with no retries configured, no additional retry is performed
		if (retryNum == 0)
			retry = false;
		// Stays null only if every attempt fails, and in that case an exception is thrown before
		// the session is set.
		SOAPBody loginResult = null;
		try {
			loginResult = login(salesforceUser, logger, sfConn);
		} catch (Exception e) {
			e.printStackTrace();

			// With retry off, or when the error is not recoverable, the first failure becomes a
			// SalesforceLoginException right away.
			if (!retry || !isRecoverabeError(e)) {
				throw new SalesforceLoginException(activityContext, e.toString());
			}
			logger.warn(SFDCMessageBundle.LOGIN_FAIL, new String[] { salesforceUser.username });
			int rotation = 0;
			// With retryNum 1 and intervals {2, 5, 20}, one rotation makes up to three more
			// attempts after sleeping 2, 5 and 20 seconds, so four in all. With retryNum 2, a
			// second rotation brings the total to seven.
			while (retryNum <= 0 || rotation < retryNum) {
				try {
					loginResult = loginRetryRotation(salesforceUser, rotation, logger, sfConn);
					break;
				} catch (IllegalAccessException retryFail) {
					// A non-recoverable error (the failure with a cause) ends the retries.
					if (rotation < (retryNum - 1) && retryFail.getCause() == null) {
						rotation++;
						continue;
					}
					throw new SalesforceLoginException(activityContext, retryFail.toString());
				}
			}
		}

		try {
			// Session data is taken from the SOAP login result. A parse failure also becomes a
			// SalesforceLoginException.
			salesforceSession.setLoginResult(loginResult, projectName);
		} catch (Exception e) {
			throw new SalesforceLoginException(activityContext, e.toString());
		}

		logger.info(SFDCMessageBundle.LOGIN_SUC, new String[] { salesforceUser.username,salesforceSession.getSessionId() });
		// The login time and the owning user are recorded only after a successful login.
		salesforceSession.lastLogin = System.currentTimeMillis();
		salesforceSession.salesforceUser = salesforceUser;
		return true;
	}

	private SOAPBody loginRetryRotation(SalesforceUser salesforceUser, int rotation, ActivityLogger logger, SalesforceConnectionResource sfConn) throws  IllegalAccessException {
		Exception lastError = null;
		int i=0;
		// finally advances i after every attempt, so each interval is used exactly once per
		// rotation.
		while(i<retryIntervals.length) {
			int interval = retryIntervals[i];
			logger.info(SFDCMessageBundle.SLEEP, new String[] { salesforceUser.username, new Integer(interval).toString() });
			try {
				Thread.sleep(interval * 1000);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, and the exception carries no cause, as an
				// exhausted rotation does.
				Thread.currentThread().interrupt();
				throw new IllegalAccessException(e.toString());
			}
			try {
				lastError = null;
				logger.info(SFDCMessageBundle.LOGIN_RETRY, new String[] { salesforceUser.username, new Integer(i+1).toString(), new Integer(rotation+1).toString() });
				return login(salesforceUser, logger, sfConn);
			} catch (Exception e) {
				lastError = e;
				if(!isRecoverabeError(e))
					throw (IllegalAccessException) new IllegalAccessException(e.getMessage()).initCause(e);
				logger.error(SFDCMessageBundle.LOGIN_FAIL, new String[] { salesforceUser.username });
				e.printStackTrace();
			}finally{
				i++;
			}
		}
		// Reports the message of the last recoverable failure after all intervals have been used.
		throw new  IllegalAccessException(lastError.getMessage());
	}

}
