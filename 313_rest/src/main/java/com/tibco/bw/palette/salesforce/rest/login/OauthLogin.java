/*
 * Obtains and caches Salesforce OAuth sessions through the JWT bearer flow, keeping one OauthLogin
 * per project name in a static map. getSession upserts an OauthSalesforceUser, keyed by subject
 * and client id from the connection resource. It then either reuses that user's stored
 * OauthSFSession or calls tryLogin. tryLogin wraps performOAuthLogin with retries on network
 * errors, sleeping for the intervals copied from RetryInfo. performOAuthLogin signs a JWT with a
 * keystore key, posts it to the audience's /services/oauth2/token endpoint and copies the XML
 * reply into the session.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.core.Form;

import org.apache.http.conn.ConnectTimeoutException;
import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class OauthLogin extends Login
{
	/**
	 * Shared across threads and guarded by synchronizing on the map itself in getOrCreateInstance.
	 * Entries are never removed, so each project keeps its instance, and the ActivityContext from
	 * its first call, for the life of the class.
	 */
	private static final Map<String, OauthLogin> instanceMap = new HashMap<String, OauthLogin>(2);
	/**
	 * Per-instance cache of users keyed by generateUserMapKey. It is only reached through the
	 * synchronized public getSession.
	 */
	private final Map<String, OauthSalesforceUser> usersMap;
	/**
	 * In milliseconds; the value matches the 180000 default JWT lifetime in OauthSalesforceUser
	 * and OauthSFSession.
	 */
	public static final int DEFAULT_JWT_TIMEOUT = 3 * 60 * 1000;
	public static final int DEFAULT_SESSION_TIMEOUT = 2 * 60;
	private final String projectName;
	
	/**
	 * Seconds to sleep between retries, picked by attempt index and wrapped past the end of the
	 * array. This field and retryNum are overwritten from RetryInfo in the constructor.
	 */
	private int[] retryIntervals = {2,5,20};
	private int retryNum =1;
	private ActivityContext activityContext;
	private OauthLogin(ActivityContext activityContext, String projectName) {
		super(activityContext, projectName);
		this.activityContext = activityContext;
		usersMap = new HashMap<String, OauthSalesforceUser>();	
		this.projectName = projectName;
		// Retry settings are read once here, so a later RetryInfo.reset does not change an
		// instance that already exists.
		RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
		retryNum = retryInfoInstance.getRetryNum();
		retryIntervals = retryInfoInstance.getRetryIntervals();
		
	}
	/**
	 * Returns the login object of the given project, creating it on first use.
	 * The login endpoint URL is not used for OAuth.
	 */
	
	public static OauthLogin getInstance(ActivityContext activityContext,
										String projectName,
										String loginEndpointUrl) {
		OauthLogin instance = getOrCreateInstance(activityContext, projectName);
		return instance;
	}

	
	/**
	 * The check and the put run under one lock, so concurrent callers for the same project get the
	 * same instance. The first caller's ActivityContext is kept, and later contexts for that
	 * project are ignored.
	 */
	static OauthLogin getOrCreateInstance(ActivityContext activityContext, String projectName) {
		synchronized (instanceMap) {
			if (instanceMap.containsKey(projectName)) {
				return instanceMap.get(projectName);
			}
			OauthLogin instance = new OauthLogin(activityContext, projectName);
			instanceMap.put(projectName, instance);
			return instance;
		}
	}

	/**
	 * Builds "subject^clientId"; for example, subject "sub" and client id "cid" give "sub^cid". A
	 * null, empty or whitespace-only subject or client id yields null. Since HashMap accepts a
	 * null key, all such users share one entry.
	 */
	private String generateUserMapKey(String subject, String clientId) {
		String key = null;
		if (subject == null || "".equals(subject.trim()) || clientId == null || "".equals(clientId.trim())) {
			return key;
		} else {
			StringBuffer sb = new StringBuffer(subject);
			sb.append("^");
			sb.append(clientId);
			key = sb.toString();
		}
		return key;
	}
	
	/**
	 * Upsert a user to the usersMap
	 */
	private OauthSalesforceUser upsertUser(SalesforceConnectionResource sfConn) {
		
		// An existing user is updated in place rather than replaced. Its cached session, including
		// the cached JWT, is therefore kept even when keystore or expiry settings change in the
		// connection resource.
		String key = generateUserMapKey(sfConn.getOauthJwtresource().getSubject(),sfConn.getOauthJwtresource().getClientId());
		OauthSalesforceUser salesforceUser = usersMap.get(key);		
		if (salesforceUser != null) {	
			salesforceUser.setClientId(sfConn.getOauthJwtresource().getClientId());
			salesforceUser.setAudience(sfConn.getOauthJwtresource().getAudience());
			salesforceUser.setSubject(sfConn.getOauthJwtresource().getSubject());
			salesforceUser.setJwtExpiry(sfConn.getOauthJwtresource().getJwtexpiry());
			salesforceUser.setKeystoreUrl(sfConn.getOauthJwtresource().getKeystoreUrl());
			salesforceUser.setKeystorePwd(sfConn.getOauthJwtresource().getKeystorePwd());
			salesforceUser.setKeyalias(sfConn.getOauthJwtresource().getKeyalias());
			salesforceUser.setKeypwd(sfConn.getOauthJwtresource().getKeyaliasPwd());
			salesforceUser.setKeytype(sfConn.getOauthJwtresource().getKeystoreType());
			salesforceUser.setSessionTimeout(sfConn.getSessionTimeout());
			
			return salesforceUser;
		}
		
		salesforceUser =  new OauthSalesforceUser();
		salesforceUser.setClientId(sfConn.getOauthJwtresource().getClientId());
		salesforceUser.setAudience(sfConn.getOauthJwtresource().getAudience());
		salesforceUser.setSubject(sfConn.getOauthJwtresource().getSubject());
		salesforceUser.setJwtExpiry(sfConn.getOauthJwtresource().getJwtexpiry());
		salesforceUser.setKeystoreUrl(sfConn.getOauthJwtresource().getKeystoreUrl());
		salesforceUser.setKeystorePwd(sfConn.getOauthJwtresource().getKeystorePwd());
		salesforceUser.setKeyalias(sfConn.getOauthJwtresource().getKeyalias());
		salesforceUser.setKeypwd(sfConn.getOauthJwtresource().getKeyaliasPwd());
		salesforceUser.setKeytype(sfConn.getOauthJwtresource().getKeystoreType());
		salesforceUser.setSessionTimeout(sfConn.getSessionTimeout());
		usersMap.put(key, salesforceUser);
		return salesforceUser;
	}

	
	@Override
	public synchronized OauthSFSession getSession(boolean retry, boolean refreshSession,ActivityLogger logger,SalesforceConnectionResource sfConn) throws SalesforceLoginException {
		
		// Upserting first means every call refreshes the stored credentials from sfConn before
		// deciding whether to reuse the session.
		OauthSalesforceUser salesforceUser = upsertUser(sfConn);		
		return getSession(salesforceUser, retry, refreshSession, logger,sfConn);
	}
	
	
	
	private OauthSFSession getSession(OauthSalesforceUser salesforceUser, boolean retry,boolean refreshSession,ActivityLogger logger,SalesforceConnectionResource sfConn) throws SalesforceLoginException {
		
		OauthSFSession salesforceSession = null;
		// On first use for this user, a session is seeded from the connection resource and logged
		// in. It is stored on the user only after tryLogin returns, so a failed login stores
		// nothing and the next call starts fresh.
		if (salesforceUser.session == null) {
			salesforceSession = new OauthSFSession();
			salesforceSession.sessionTimeout = sfConn.getSessionTimeout();
			salesforceSession.jwtExpiry = sfConn.getOauthJwtresource().getJwtexpiry();
			// This must run before tryLogin, because performOAuthLogin builds the server URL from
			// the append string set here.
			salesforceSession.setSessionAppendString(sfConn.getServerURL());
			
			tryLogin(salesforceUser, salesforceSession, retry,logger,sfConn);
			salesforceUser.session = salesforceSession;
		
			return salesforceSession;
		} else {
			salesforceSession = salesforceUser.session;			
			// OauthSFSession.isSessionTimeout always returns false, so a stored session of that
			// type is renewed only when refreshSession is true.
			if (salesforceSession.isSessionTimeout()) {
				// Session expired, log in again
				logger.info(RestMessageBundle.OAUTH_SESSION_TIMEOUT,salesforceUser.getSubject());
				tryLogin(salesforceUser, salesforceSession, retry,logger,sfConn);
			} else if (refreshSession) {
				// Refresh forced, log in again
				logger.info(RestMessageBundle.OAUTH_SESSION_REFRESH,salesforceUser.getSubject());
				// A refresh logs in again on the same session object, so holders of it see the new
				// token. The cached JWT is reused unless the token endpoint reports it expired.
				tryLogin(salesforceUser, salesforceSession, retry,logger,sfConn);
			} else {
				// session exists and is valid
				logger.info(RestMessageBundle.GETSESSION_IMMEDIATELY,salesforceUser.getSubject());
				
			}
		}
		return salesforceSession;
	}
	
	/**
	 * Login to Salesforce.com. Set the session ID and server url
	 */
	
	private boolean tryLogin(OauthSalesforceUser salesforceUser, OauthSFSession session, boolean retry,ActivityLogger logger,SalesforceConnectionResource sfConn)
			throws SalesforceLoginException {
		// With no retries configured, the caller's retry flag is ignored and any failure is thrown
		// at once.
		if (retryNum ==0) {
			retry = false;
		}
		logger.info(RestMessageBundle.OAUTH_LOGIN, (new StringBuilder(salesforceUser.getSubject()))
				.append(" (URL: ").append(salesforceUser.getAudience()).append(") ").toString());

		try {
			performOAuthLogin(salesforceUser, session, logger);
		} catch (Exception e) {

			// Only network failures accepted by isRecoverabeError start the retry loop. Any other
			// first failure, or any failure when retry is false, is wrapped in a
			// SalesforceLoginException.
			if (retry && isRecoverabeError(e)) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				String exceptionAsString = sw.toString();
				logger.error(RestMessageBundle.OAUTH_LOGIN_FAIL, salesforceUser.getSubject());
				logger.debug(exceptionAsString);
				int retryNumber = retryNum;
				// The attempt count is three times the configured retries plus one. For example,
				// retryNum 1 gives 4 attempts with counter 3, and retryNum 2 gives 7 attempts with
				// counter 6.
				retryNumber = retryNumber * 3 +1;
				int counter = retryNumber -1;				
				int[] retryInterval=retryIntervals; 
				for (int i = 0; i < retryNumber; i++) {
					try {
						performOAuthLogin(salesforceUser, session, logger);
						break;
					} catch (Exception exc) {
						// The failure of the last attempt is always thrown, whatever its kind.
						if (i == retryNumber - 1) {
							throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008",
									exc.getMessage(), RestMessageBundle.LOGIN_FAILED);
						}
						// A non-network failure inside the loop is retried immediately, with no
						// sleep and no decrement of counter.
						if (!isRecoverabeError(exc)) {
							continue;
						}
						int currInterval = 0;
						if (counter <= 0) {
							throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008",
									exc.getMessage(), RestMessageBundle.LOGIN_FAILED);
						}
						counter--;
						// The interval index is the attempt index until it runs past the array,
						// then it wraps. With {2,5,20} and 7 attempts, failures on attempts 0 to 5
						// wait 2, 5, 20, 2, 5 and 20 seconds, and attempt 6 throws without
						// waiting.
						if (i + 1 > retryInterval.length) {
							currInterval = (i % retryInterval.length);
						} else {
							currInterval = i;
						}
						logger.debug(
								(new StringBuilder()).append("OauthLogin Failed. Waiting for ")
										.append((retryInterval[currInterval]) * 1000)
										.append("ms before retrying operation").toString());
						try {
							// The sleep happens inside the synchronized getSession, so other
							// callers of this OauthLogin wait for the whole retry sequence.
							Thread.sleep((retryInterval[currInterval]) * 1000);
						} catch (InterruptedException e1) {
							throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008", exc.getMessage(),
									RestMessageBundle.LOGIN_FAILED);
						}
					}
				}
			} else {
				throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008", e.getMessage(),
						RestMessageBundle.LOGIN_FAILED);
			}
		}
		logger.info(RestMessageBundle.OAUTH_LOGIN_SUC, salesforceUser.getSubject());
		// lastLogin is set only after a successful login, whether on the first attempt or after
		// retries.
		session.lastLogin = System.currentTimeMillis();
		return true;
	}
	
	    /** 
	     * Generate a JWT from the parameters that is acceptable by Salesforce 
	     */ 
	public static String getJWTToken(OauthSalesforceUser salesforceUser) {
		return getJWTToken(salesforceUser.getClientId(), salesforceUser.getAudience(), salesforceUser.getSubject(), salesforceUser.getJwtExpiry(),
				salesforceUser.getKeystoreUrl(), salesforceUser.getKeystorePwd(), salesforceUser.getKeyalias(),
				salesforceUser.getKeypwd(), salesforceUser.getKeytype());
	}

	/**
	 * Loads a keystore of the given type from a file path, takes the private key under keyalias,
	 * and signs an RS256 JWT. The JWT carries clientId as issuer, the audience and subject, and an
	 * expiry jwtexpiry milliseconds from now; 180000 gives three minutes. Errors in either step
	 * are printed and not rethrown, so a signing failure returns null. performOAuthLogin turns
	 * that null into an IllegalStateException.
	 */
	public static String getJWTToken(String clientId, String audience, String subject, int jwtexpiry,
			String keystoreUrl, String keystorePwd, String keyalias, String keypwd, String keytype) {
		PrivateKey privateKey = null;
		String jwt = null;

		try {
			KeyStore keystore = KeyStore.getInstance(keytype);
			try (FileInputStream keystoreIn = new FileInputStream(keystoreUrl)) {
				keystore.load(keystoreIn, keystorePwd.toCharArray());
			}
			privateKey = (PrivateKey) keystore.getKey(keyalias, keypwd.toCharArray());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Create the Claims, which will be the content of the JWT
		try {
			jwt = Jwts.builder()
					.setIssuer(clientId)
					.setAudience(audience)
					.setSubject(subject)
					.setExpiration(new Date(System.currentTimeMillis() + jwtexpiry))
					.signWith(SignatureAlgorithm.RS256, privateKey).compact();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return jwt;

	}
	
	/**
	 * Exchanges the JWT for an access token and fills the session from the XML response.
	 */
	public void performOAuthLogin(OauthSalesforceUser salesforceUser, OauthSFSession session,ActivityLogger logger) throws Exception {
		// The public entry starts with the full retryNum budget for expired-JWT rebuilds. This
		// budget is separate from the network retries in tryLogin.
		performOAuthLogin(salesforceUser, session, logger, retryNum);
	}

	private void performOAuthLogin(OauthSalesforceUser salesforceUser, OauthSFSession session,ActivityLogger logger, int retriesLeft) throws Exception {
		JerseyInvoker invoker = new JerseyInvoker();
		// Error fields are cleared on each exchange, so an earlier error cannot trigger the
		// expired-JWT branch again.
		session.setSessionError(new SalesforceSessionError());
		// The JWT is cached on the session and reused for later logins. It is rebuilt only when
		// missing, or when the endpoint reports it expired.
		if(session.getJwt()==null) {
		session.setJwt(getJWTToken(salesforceUser));		
		}
		if (session.getJwt() == null) {
			throw new IllegalStateException("JWT could not be created for " + salesforceUser.getSubject());
		}
		Form form = new Form();
		// This is the standard JWT bearer grant. format=xml makes the token endpoint reply in XML,
		// which the dom4j parsing below expects.
		form.param("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer");
		form.param("assertion", session.getJwt());
		form.param("format", "xml");

		Map<String, String> header = (Map<String, String>) new HashMap<String, String>();

		try {
				// The audience also serves as the base URL of the token request.
				String response = invoker.invoke(salesforceUser.getAudience(), form,"application/x-www-form-urlencoded", header, null,"/services/oauth2/token");
									
				SAXReader reader = new SAXReader();
				// A reply that contains a DOCTYPE declaration makes the read fail instead of being
				// parsed.
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document document = reader.read(new StringReader(response));
		
				// Only direct children of the OAuth root are read. Names are matched without
				// regard to case, unknown elements are ignored, and a repeated element overwrites
				// the earlier value.
				List<Node> nodeList = document.selectNodes("/OAuth/*");
				for (Iterator<Node> iterator = nodeList.iterator(); iterator.hasNext();) {
	
					Node node = iterator.next();
	
					if (node.getName().equalsIgnoreCase("access_token")) {
						session.setSessionId(node.getText());
					}
	
					if (node.getName().equalsIgnoreCase("instance_url")) {
						session.setInstanceUrl(node.getText());
					}
	
					if (node.getName().equalsIgnoreCase("id")) {
						session.setIdentityUrl(node.getText());
					}
					
					if(node.getName().equalsIgnoreCase("error")) {
						session.getSessionError().setError(node.getText());
					}
				
					if(node.getName().equalsIgnoreCase("error_description")) {
						session.getSessionError().setErrorDescription(node.getText());
					}
					
				}
				session.setServerUrl(session.getInstanceUrl() + session.getSessionAppend());
				// On an expired JWT a new one is built and the exchange is repeated, at most
				// retryNum times.
				if (session.getSessionError().getError() != null
						&& session.getSessionError().getErrorDescription() != null
						&& session.getSessionError().getError().equalsIgnoreCase("invalid_grant")
						&& session.getSessionError().getErrorDescription()
								.equalsIgnoreCase("expired authorization code") && retriesLeft > 0) {
					
					// The new JWT replaces the cached one before recursing, and the recursive call
					// clears the error again. With retryNum 1, at most one rebuild is tried. Any
					// error left after that, or any other error element, is only recorded in
					// sessionError, and the method returns normally.
					session.setJwt(getJWTToken(salesforceUser));
					logger.debug(RestMessageBundle.EXPIRED_JWT+salesforceUser.getSubject());
					performOAuthLogin(salesforceUser, session,logger, retriesLeft - 1);
					
				}
			
		} catch (Throwable e) {
			
			// Rethrowing unchanged lets tryLogin classify the failure with isRecoverabeError.
			throw e;
		}
	}	
	/**
	 * An error is recoverable only when it is a ProcessingException whose cause is one of these:
	 * an unknown host, a connect timeout, a socket timeout with "timed out" in the message, an
	 * IllegalArgumentException with "Already connected", or a SocketException with "Network is
	 * unreachable". The message checked is that of the ProcessingException, not of its cause.
	 * Anything else is not recoverable, including a bare SocketTimeoutException.
	 */
	private boolean isRecoverabeError(Exception e) {
		boolean ret = false;
		if (e instanceof ProcessingException) {
			if ((e.getCause() instanceof UnknownHostException)
					|| (e.getCause() instanceof ConnectTimeoutException)
					|| ((e.getCause() instanceof SocketTimeoutException)
							&& (e.getMessage().contains("timed out")))) {
				ret = true;
			} else if ((e.getCause() instanceof IllegalArgumentException)
					&& (e.getMessage().contains("Already connected"))) {
				ret = true;
			} else if ((e.getCause() instanceof SocketException)
					&& (e.getMessage().contains("Network is unreachable"))) {
				ret = true;
			} else
				ret = false;
		}
		return ret;
	}

	/**
	 * Package-level accessor that returns the same shared per-project instance, typed as Login.
	 */
	static Login getInstance(ActivityContext activityContext, String projectName) {
		return getOrCreateInstance(activityContext, projectName);
	}

}
