/*
 * Keeps one login manager per project name and, inside it, caches Salesforce sessions per username
 * and login server URL. Callers get a manager through getInstance and then call getSession.
 * getSession updates the cached user record and reuses the user's first session, or logs in to
 * create one. It logs in again when the session is past its timeout or when a refresh is asked
 * for. Logging in sends a SOAP login call through AxisDynamicInvoker and stores the returned
 * element on the session. Failures judged recoverable are retried in rotations that sleep through
 * each configured interval; reset swaps in a fresh manager and so drops every cached user and
 * session of that project.
 */
package com.tibco.plugin.salesforce.axis;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.axis.stub.ExceptionCode;
import com.tibco.plugin.salesforce.exception.SalesforceLoginException;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.RetryInfo;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;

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

/**
 * An Salesforce Login class to get the salesforce session
 * 
 */
public class Login extends AbstractDebugSupport implements ExceptionCode, SalesforcePluginConstants,
		MessageCode {
	/**
	 * Keyed by project name and shared by all threads, so every read and write happens while
	 * holding its lock.
	 */
	private static final Map< String, Login> instanceMap = new HashMap< String, Login>( 2 );

	/**
	 * The session check multiplies this by 60000, so 120 minutes becomes 7,200,000 ms.
	 */
	public static final int DEFAULT_SESSION_TIMEOUT = 120; // minutes
	public static final int DEFAULT_MAX_SESSION_NUM = 5;

	public static final String METHOD_NAME_LOGIN = "login";

	/**
	 * AxisFault codes treated as recoverable. The fault code, or the whole fault message, must
	 * equal one of these codes exactly.
	 */
	private static final String[] recoverableApexExceptions = new String[] { "API_CURRENTLY_DISABLED",
		                                                                     "FUNCTIONALITY_NOT_ENABLED", "INACTIVE_OWNER_OR_USER",
		                                                                     "LOGIN_DURING_RESTRICTED_TIME", "REQUEST_LIMIT_EXCEEDED",
		                                                                     "SERVER_UNAVAILABLE",
		                                                                     "UNKNOWN_EXCEPTION" };

	/**
	 * Users keyed by generateUserMapKey; it is reached only through the synchronized public
	 * getSession.
	 */
	private final Map< String, SalesforceUser> usersMap;
	private final String projectName;
	private String loginEndpointAddress = null;
	/**
	 * Seconds to sleep before each attempt in one retry rotation; the constructor replaces this
	 * with the RetryInfo values.
	 */
	private int[] retryIntervals = new int[] { 2, 5, 20 };
	/**
	 * Number of retry rotations: 0 turns retrying off in tryLogin, and a negative value allows
	 * exactly one rotation, because its first failure already meets the throw condition.
	 */
	private int retryNum = 1;

	private Login( String projectName ) {
		usersMap = new HashMap< String, SalesforceUser>();
		this.projectName = projectName;
		RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
		this.retryNum = retryInfoInstance.getRetryNum();
		this.retryIntervals = retryInfoInstance.getRetryIntervals();
	}

	/**
	 * reset login instance according to project name
	 */
	static void reset( String projectName ) {
		debug( "Reset login session for " + projectName );
		synchronized ( instanceMap ) {
			// The old instance is replaced, not cleared, so callers still holding it keep its
			// users and sessions, while later getInstance calls get the empty one.
			instanceMap.put( projectName, new Login( projectName ) );
		}
		debug( "Reset " + projectName + " login session OK." );
	}

	/**
	 * Get instance of Login class
	 */
	public static Login getInstance( String projectName, String loginEndpointUrl ) {
		Login instance = getInstance( projectName );
		if( loginEndpointUrl != null ) {
			// A null URL leaves any earlier address in place; the field sits on the shared
			// per-project instance, so every caller of that project sees the same value.
			instance.loginEndpointAddress = loginEndpointUrl;
		}
		return instance;
	}

	/**
	 * Get instance of Login class
	 */
	static Login getInstance( String projectName ) {
		synchronized ( instanceMap ) {
			// The check and the put run under the same lock, so concurrent first calls for a
			// project end up with one instance.
			if( instanceMap.containsKey( projectName ) ) {
				return instanceMap.get( projectName );
			}
			Login instance = new Login( projectName );
			instanceMap.put( projectName, instance );
			return instance;
		}
	}

	/**
	 * Salesforce User
	 */
	class SalesforceUser {

		String username = ""; //$NON-NLS-1$
		String password = ""; //$NON-NLS-1$
		String loginServerURL = ""; //$NON-NLS-1$
		int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
		int maxSessionNum = DEFAULT_MAX_SESSION_NUM;
		List< SalesforceSession> sessions = new ArrayList< SalesforceSession>();

		@Override
		public boolean equals( Object obj ) {
			// Two users are equal only when name, password and login URL all match.
			SalesforceUser aUser = ( SalesforceUser )obj;
			if( this.username.equals( aUser.username ) && this.password.equals( aUser.password )
					&& this.loginServerURL.equals( aUser.loginServerURL ) ) {
				return true;
			}
			return false;
		}
	}

	private String generateUserMapKey( String username, String loginServerURL ) {
		String key = null;
		// A blank username or URL yields a null key; otherwise "u1" with "srv" gives "u1^srv".
		if( username == null || "".equals( username.trim() ) ) { //$NON-NLS-1$
			return key;
		}

		if( loginServerURL == null || "".equals( loginServerURL.trim() ) ) {
			return key;
		}

		StringBuffer sb = new StringBuffer( username );
		sb.append( "^" ); //$NON-NLS-1$
		sb.append( loginServerURL );
		key = sb.toString();
		return key;
	}

	private SalesforceUser upsertUser( String user, String password, String loginServerURL,
			int sessionTimeout, int maxSessionNum ) {
		String key = generateUserMapKey( user, loginServerURL );
		// HashMap accepts a null key, so all users with a blank name or URL share one entry.
		SalesforceUser salesforceUser = usersMap.get( key );
		// An existing user keeps its name and URL but takes the new password, timeout and limit,
		// so the next timeout check already uses the new timeout.
		if( salesforceUser != null ) {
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
		usersMap.put( key, salesforceUser );
		return salesforceUser;
	}

	/**
	 * get session
	 * 
	 * @throws ActivityException
	 */
	public synchronized SalesforceSession getSession( String user, String password,
			String loginServerURL, int sessionTimeout, int maxSessionNum, boolean retry,
			boolean refreshSession ) throws ActivityException {
		// Because the method is synchronized, the upsert, the timeout check and any login with its
		// retry sleeps run one caller at a time per project.
		SalesforceUser salesforceUser = this.upsertUser( user, password, loginServerURL,
				sessionTimeout, maxSessionNum );
		return getSession( salesforceUser, retry, refreshSession );
	}

	private SalesforceSession getSession( SalesforceUser salesforceUser, boolean retry,
			boolean refreshSession ) throws ActivityException {
		// Only the first session is examined; sessions are added only while the list is empty, so
		// the list holds at most one.
		Iterator iterator = salesforceUser.sessions.iterator();
		if( iterator.hasNext() ) {
			SalesforceSession salesforceSession = ( SalesforceSession )iterator.next();
			// A refresh logs in on the existing session object, so its session id and server URL
			// change in place for everyone holding it.
			if( refreshSession ) {
				LogUtil.trace( "BW-Salesforce-200002", salesforceUser.username,
						salesforceSession.getSessionId() );
				this.tryLogin( salesforceUser, salesforceSession, retry );
			} else {
				// check if session timeout
				if( salesforceSession.isSessionTimeout() ) {
					LogUtil.trace( "BW-Salesforce-200001", salesforceUser.username,
							salesforceSession.getSessionId() );
					this.tryLogin( salesforceUser, salesforceSession, retry );
				} else {
					LogUtil.trace( "BW-Salesforce-200007", salesforceUser.username,
							salesforceSession.getSessionId() );
				}
			}
			return salesforceSession;
		} else {
			// check if the session number has reached the maximum
			if( salesforceUser.sessions.size() >= salesforceUser.maxSessionNum ) {
				// return directly
				return null;
			}
		}
		// Reached only when the user has no session. The size check above is then true only for a
		// maxSessionNum of zero or less (for example, 0 returns null). The session is added after
		// tryLogin returns, so a failed login leaves the list empty.
		SalesforceSession salesforceSession = new SalesforceSession();
		this.tryLogin( salesforceUser, salesforceSession, retry );
		salesforceUser.sessions.add( salesforceSession );

		return salesforceSession;
	}

	/**
	 * An AxisFault is recoverable only if its message or its fault code is one
	 * of the known recoverable Apex exception codes. A login exception caused by an SSL
	 * error is not recoverable. All other exceptions are implied to be
	 * recoverable.
	 * ServiceException, RemoteException are retry-able.
	 */
	private boolean isRecoverabeError( Exception exception ) {
		// Anything other than an AxisFault or an SSL-caused login exception counts as recoverable.
		boolean isRecoverable = true;
		if( exception instanceof AxisFault ) {
			isRecoverable = false;
			for( String exceptionCode : recoverableApexExceptions ) {
				// Both tests are exact matches: a fault whose code is SERVER_UNAVAILABLE is
				// recoverable, but a message that merely contains that code is not.
				if( ( ( AxisFault )exception ).getMessage().equals( exceptionCode )
						|| exceptionCode.equals( ( ( AxisFault )exception ).getFaultCode().getLocalPart() ) ) {
					isRecoverable = true;
					break;
				}
			}
		} else if( exception instanceof SalesforceLoginException ) {
			String loginExceptionMsg = exception.getMessage();

			// The SSL class name is matched as a substring of the wrapped message that login
			// builds.
			if( loginExceptionMsg.contains( "iaik.security.ssl.SSLException" ) ) { //$NON-NLS-1$
				isRecoverable = false;
			}
		}
		return isRecoverable;
	}

	// login the server to get the active session
	private Element login( SalesforceUser salesforceUser ) throws Exception {
		// A new invoker is built for each attempt from the project's current service.
		AxisDynamicInvoker invoker = new AxisDynamicInvoker(
				ServiceFacade.getService( projectName ), null, null );
		LogUtil.trace( "BW-Salesforce-200003",
				new StringBuilder( salesforceUser.username ).append( " (URL: " )
						.append( salesforceUser.loginServerURL ).append( ") " ).toString() );
		Object bodyFirst = null;
		// A fault that the server answered (an AxisFault without a cause) propagates unchanged, to
		// the recoverable check. Other RemoteExceptions, such as a failed connection, and
		// ServiceException are wrapped as SalesforceLoginException so their message reaches the SSL
		// check. Other exceptions propagate unchanged.
		try {
			SOAPEnvelope envelope = invoker
			      ._invokeMethod( salesforceUser.loginServerURL, METHOD_NAME_LOGIN, -1, new String[] {
			              salesforceUser.username, salesforceUser.password },
			              null ).getSecond();
			// The invoker returns a pair whose second item is the response envelope; the first
			// child of its body is taken as the login response.
			bodyFirst = envelope.getBody().getFirstChild();
		} catch ( RemoteException e ) {
			if( e instanceof AxisFault && e.getCause() == null )
				throw e;
			throw new SalesforceLoginException( e.getMessage() );
		} catch ( ServiceException e ) {
			throw new SalesforceLoginException( e.getMessage() );
		}

		if( bodyFirst instanceof Element ) {
			return ( Element )bodyFirst;
		} else {
			throw new SalesforceLoginException( "Login result is unexpected." );
		}
	}

	/**
	 * Try to login and get a salesforce session
	 * 
	 * @throws ActivityException
	 */
	private boolean tryLogin( SalesforceUser salesforceUser, SalesforceSession salesforceSession,
			boolean retry ) throws ActivityException {
		Element loginResult = null;
		// With no rotations configured, a failed first attempt goes straight to the error branch.
		if( retryNum == 0 ) {
			retry = false;
		}
		try {
			loginResult = this.login( salesforceUser );
		} catch ( Exception firstE ) {
			// Retrying happens only when the caller allows it and the first failure is
			// recoverable; otherwise the failure is rethrown below as a login exception.
			if( retry && isRecoverabeError( firstE ) ) {
				LogUtil.trace( "BW-Salesforce-200005", salesforceUser.username );
				// need to retry
				for( int i = 0; i < retryNum || retryNum <= 0; i++ ) {
					try {
						loginResult = loginRetryRotation( salesforceUser, i );
						break;
					} catch ( IllegalAccessException e ) {
						if( isDebug() ) {
							e.printStackTrace();
						}
						// A failed rotation is followed by the next. A failure in the last
						// rotation, or a non-recoverable error (the one with a cause), is thrown.
						if( i >= retryNum - 1 || e.getCause() != null )
							throw new SalesforceLoginException( e.toString() );
					}
				}
			} else {
				// The rebuilt message keeps the original text; SSL failures also get a hint
				// message, looked up by its code, appended in braces.
				StringBuilder sb = new StringBuilder();
				sb.append( firstE.getMessage() );
				if( firstE instanceof SalesforceLoginException ) {
					String loginExceptionMsg = firstE.getMessage();
					if( loginExceptionMsg.contains( "iaik.security.ssl.SSLException" ) ) { //$NON-NLS-1$
						sb.append( " \n{" )
								.append( AbstractDebugSupport.getMessage(
										"BW-Salesforsce-200097", null ) ).append( "}" ); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				throw new SalesforceLoginException( sb.toString() );
			}
		}

		try {
			// setLoginResult reads serverUrl and sessionId from the response, and any failure
			// there becomes a login exception before the session is marked as logged in.
			salesforceSession.setLoginResult( loginResult, this.projectName );
		} catch ( Exception e ) {
			if( isDebug() ) {
				e.printStackTrace();
			}
			throw new SalesforceLoginException( e.toString() );
		}
		LogUtil.trace( "BW-Salesforce-200006", salesforceUser.username,
				salesforceSession.getSessionId() );
		// The timestamp is set only after a parsed result, so the timeout counts from the last
		// successful login.
		salesforceSession.lastLogin = System.currentTimeMillis();
		// isSessionTimeout reads the timeout through this link, so it must be set before the
		// session's timeout is checked.
		salesforceSession.salesforceUser = salesforceUser;
		return true;
	}

	private Element loginRetryRotation( SalesforceUser salesforceUser, int currentTimes )
			throws IllegalAccessException {
		Exception lastException = null;
		// Each attempt sleeps first, so even the first retry waits the first interval.
		for( int i = 0; i < this.retryIntervals.length; i++ ) {
			int interval = this.retryIntervals[i];
			LogUtil.trace( "BW-Salesforce-200008", salesforceUser.username,
					new Integer( interval ).toString() );
			try {
				// Intervals are seconds, so 20 becomes 20000 ms. An interrupted sleep keeps the
				// interrupt flag set and ends the rotation.
				Thread.sleep( interval * 1000 );
			} catch ( InterruptedException e1 ) {
				e1.printStackTrace();
				Thread.currentThread().interrupt();
				throw new IllegalAccessException( e1.toString() );
			}
			// Reset so that lastException always holds only the failure of the latest attempt.
			lastException = null;
			try {
				LogUtil.trace( "BW-Salesforce-200004", salesforceUser.username,
						new Integer( i + 1 ).toString(), new Integer( currentTimes + 1 ).toString() );
				return this.login( salesforceUser );
			} catch ( Exception e ) {
				// A recoverable failure moves on to the next interval. A non-recoverable one is
				// wrapped with its cause attached, and that cause makes tryLogin stop without
				// further rotations.
				if( isRecoverabeError( e ) ) {
					LogUtil.trace( "BW-Salesforce-200005", salesforceUser.username );
					e.printStackTrace();
					lastException = e;
				} else {
					throw (IllegalAccessException) new IllegalAccessException( e.getMessage() ).initCause( e );
				}
			}
		}

		// Every interval was used up; the message of the last failure is carried to tryLogin.
		throw new IllegalAccessException( lastException.getMessage() );
	}

}
