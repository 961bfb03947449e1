/*
 * Gets and caches Salesforce sessions through the OAuth 2.0 JWT bearer flow, with one OauthLogin
 * per project key held in a static map. The public getSession turns the connection resource into
 * an OauthSalesforceUser keyed by subject and client id. It reuses that user's OauthSFSession
 * unless the session has timed out or a refresh is asked for, and otherwise calls tryLogin.
 * tryLogin wraps performOAuthLogin in the retry policy taken from RetryInfo. performOAuthLogin
 * signs a JWT with a key from a keystore, sends it to the token path and parses the XML reply into
 * the session. The users map and the cached sessions are only touched under the instance lock that
 * the public getSession takes.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSessionError;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.util.RetryInfo;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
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
import java.util.List;
import java.util.Map;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.core.Form;

import org.apache.http.conn.ConnectTimeoutException;
import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class OauthLogin extends Login {

	/**
	 * Holds one instance per project key. It is read and written only inside the synchronized
	 * block in getOrCreateInstance, so concurrent first calls for a project share one object.
	 */
	private static final Map<String, OauthLogin> instanceMap = new HashMap<String, OauthLogin>(2);
	/**
	 * Map of OauthSalesforceUser objects that have been used to perform OAuth
	 * login requests keyed by subject and client id
	 */
	private final Map<String, OauthSalesforceUser> usersMap;

	/**
	 * JWT will expire in 3mins
	 */
	public static final int DEFAULT_JWT_TIMEOUT = 1000 * 60 * 3;

	/**
	 * Salesforce session duration in minutes
	 */
	public static final int DEFAULT_SESSION_TIMEOUT = 120;

	private final String projectName;

	/**
	 * Array (in seconds) describing the number of seconds to wait between
	 * retries
	 */
	private int[] retryIntervals = { 2, 5, 20 };

	/**
	 * Number of times (0..n) from the array above to retry(0 == none, pick one
	 * from the duplicated array above for n times)
	 */
	private int retryNum = 1;

	private ActivityContext activityContext;

	/**
	 * The constructor for the OauthLogin class is private so that there can
	 * only be one object for each BW Project name. The constructor simply
	 * chains to super class and then initializes the usersMap HashMap
	 *
	 * @param activityContext
	 *            the context of this BW project
	 * @param aProjectName
	 *            the name of this BW project
	 */
	private OauthLogin(ActivityContext activityContext, final String aProjectName) {
		super(activityContext, aProjectName);
		this.activityContext = activityContext;
		usersMap = new HashMap<String, OauthSalesforceUser>();
		this.projectName = aProjectName;
		// Replaces the field defaults with the shared RetryInfo settings, so tryLogin works with
		// those settings.
		RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
		this.retryNum = retryInfoInstance.getRetryNum();
		this.retryIntervals = retryInfoInstance.getRetryIntervals();
	}

	/**
	 * Looks up the shared instance by project name alone; the login endpoint argument plays no
	 * part in the lookup.
	 */
	public static OauthLogin getInstance(ActivityContext activityContext, final String aProjectName,
			String loginEndpointURL) {
		OauthLogin instance = getOrCreateInstance(activityContext, aProjectName);
		return instance;
	}

	static OauthLogin getOrCreateInstance(final ActivityContext activityContext, final String key) {
		synchronized (instanceMap) {
			// A known key returns the first instance created for it. The context passed now is not
			// applied to that instance.
			if (instanceMap.containsKey(key)) {
				return instanceMap.get(key);
			}
			final OauthLogin instance = new OauthLogin(activityContext, key);
			instanceMap.put(key, instance);
			return instance;
		}
	}

	/**
	 * Calculates a key to use in our map of Users encountered
	 *
	 * @return a key representing this salesforce user for this library instance
	 */
	private String generateUserMapKey(String subjectId, String clientId) {
		// Joins subject and client id with '^', so subject u and client c give key u^c. If either
		// is null or blank the key stays null, and because HashMap accepts a null key, all such
		// connections share one entry.
		String key = null;
		if (subjectId != null && !"".equals(subjectId.trim())){
			if (clientId != null && !"".equals(clientId.trim())) {
			StringBuffer sb = new StringBuffer(subjectId);
			sb.append("^");
			sb.append(clientId);
			key = sb.toString();
			}
		}
		return key;
	}

	/**
	 * @param sfConn
	 * @return add a new oauth salesforce user or just returns it if was already known
	 * from the connection
	 */
	private OauthSalesforceUser upsertUser(final SalesforceConnectionResource sfConn) {
		// Audience is not part of the key. Two connections with the same subject and client id but
		// different audiences therefore share one user and its session.
		final String key = generateUserMapKey(sfConn.getOauthJwtresource().getSubject(),
				sfConn.getOauthJwtresource().getClientId());
		OauthSalesforceUser salesforceUser = usersMap.get(key);

		// A known user has every setting refreshed from the connection, so keystore, audience or
		// timeout edits take effect on the next JWT built. Its cached session is kept.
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
		salesforceUser = new OauthSalesforceUser();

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

	/**
	 * Synchronized on the per-project instance, so user lookup, usersMap updates and logins never
	 * run at the same time for one project.
	 */
	@Override
	public synchronized OauthSFSession getSession(final boolean retry, final boolean refreshSession,
			final ActivityLogger logger, final SalesforceConnectionResource sfConn) throws ActivityFault {
		final OauthSalesforceUser salesforceUser = upsertUser(sfConn);
		return getSession(salesforceUser, retry, refreshSession, logger, sfConn);
	}

	private OauthSFSession getSession(final OauthSalesforceUser salesforceUser, final boolean retry,
			final boolean refreshSession, final ActivityLogger logger, final SalesforceConnectionResource sfConn)
					throws ActivityFault {
		OauthSFSession salesforceSession = null;
		// On a user's first call, the session is attached only after tryLogin returns. A failed
		// login leaves the session null, so the next call starts over with a new session.
		if (salesforceUser.session == null) {
			salesforceSession = new OauthSFSession();
			salesforceSession.sessionTimeout = sfConn.getSessionTimeout();
			salesforceSession.jwtExpiry = sfConn.getOauthJwtresource().getJwtexpiry();
			salesforceSession.setSessionAppendString(sfConn.getServerURL());
			tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
			salesforceUser.session = salesforceSession;
			return salesforceSession;
		}
		salesforceSession = salesforceUser.session;
		// A due timeout and an explicit refresh both log in again on the same session object, and
		// that login first sends the session's cached JWT.
		if (salesforceSession.isSessionTimeout()) {
			logger.info(SFDCMessageBundle.OAUTH_SESSION_TIMEOUT,
					new String[] { salesforceUser.getSubject() });
			tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
		} else if (refreshSession) {
			logger.info(SFDCMessageBundle.OAUTH_SESSION_REFRESH,
					new String[] { salesforceUser.getSubject() });
			tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
		} else {
			logger.info(SFDCMessageBundle.GETSESSION_IMMEDIATELY, new String[]{salesforceUser.getSubject()});
		}
		return salesforceSession;
	}

	private boolean tryLogin(final OauthSalesforceUser salesforceUser, final OauthSFSession session,
			boolean retry, final ActivityLogger logger, final SalesforceConnectionResource sfConn)
					throws ActivityFault {
		// A retry count of zero turns retries off even when the caller asked for them.
		if (retryNum == 0) {
			retry = false;
		}
		logger.info(SFDCMessageBundle.OAUTH_LOGIN, new String[] { new StringBuilder(
				salesforceUser.getSubject()).append(" (URL: ").append(salesforceUser.getAudience()).append(") ").toString() });

		try {
			performOAuthLogin(salesforceUser, session, logger);
		} catch (Exception e) {
			/*
			 * Try to login at least once if exception is not recoverable or
			 * retry is disabled then throw the exception immediately
			 */
			if (!retry || !isRecoverabeError(e)) {
				throw new SalesforceLoginException(activityContext, e.toString());
			}
			// For a recoverable failure with retries on, the stack trace goes only to debug output
			// and then the retry loop runs.
			final StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			final String exceptionAsString = sw.toString();
			logger.error(SFDCMessageBundle.OAUTH_LOGIN_FAIL,
					new String[] { salesforceUser.getSubject() });
			logger.debug(exceptionAsString);

			int retryNumber = this.retryNum;
			// With retryNum 1 this gives 4 more attempts and counter 3. The last attempt never
			// sleeps and throws if it fails, so there are at most 3 waits.
			retryNumber = retryNumber * 3 + 1;
			int counter = retryNumber - 1;
			int currInterval = 0;
			int retryInterval[] = retryIntervals;
			for (int i = 0; i < retryNumber; ++i) {
				try {
					performOAuthLogin(salesforceUser, session, logger);
					break;
				} catch (Exception retryException) {
					// A non-recoverable failure before the last attempt moves straight to the next
					// attempt, with no wait and without using up counter.
					if (!isRecoverabeError(retryException) && i < retryNumber - 1) {
						continue;
					}
					if (counter <= 0 || i == retryNumber - 1) {
						throw new SalesforceLoginException(activityContext, retryException.toString());
					}
					--counter;
					// Chooses the wait by attempt index and wraps past the array end. With 3
					// intervals, i 0,1,2 use indexes 0,1,2 and i 3,4,5 use 0,1,2 again. With
					// intervals {2,5,20} the waits are 2000, 5000 and 20000 ms.
					currInterval = (i + 1) > retryInterval.length ? i
							% retryInterval.length : i;
							logger.debug(
									new StringBuilder("OauthLogin Failed. Waiting for ").append(retryInterval[currInterval] * 1000)
									.append("ms before retrying operation").toString());
							try {
								Thread.sleep(retryInterval[currInterval] * 1000);
							} catch (InterruptedException ie) {
								// An interrupt during the wait stops retrying and reports the last
								// login error.
								throw new SalesforceLoginException(activityContext, retryException.toString());
							}

				}
			}
		}

		logger.info(SFDCMessageBundle.OAUTH_LOGIN_SUC, new String[] { salesforceUser.getSubject() });
		// Reached only after a successful attempt. isSessionTimeout measures from this timestamp.
		session.lastLogin = System.currentTimeMillis();
		return true;
	}

	/**
	 * Builds a token from the user's stored settings by passing them to the overload below.
	 */
	public static String getJWTToken(final OauthSalesforceUser salesforceUser) {
		return getJWTToken(salesforceUser.getClientId(), salesforceUser.getAudience(),
				salesforceUser.getSubject(), salesforceUser.getJwtExpiry(),
				salesforceUser.getKeystoreUrl(), salesforceUser.getKeystorePwd(),
				salesforceUser.getKeyalias(), salesforceUser.getKeypwd(), salesforceUser.getKeytype());
	}

	/**
	 * Loads the private key under keyalias from a keystore file of type keytype. It then builds a
	 * compact RS256-signed JWT: the issuer is the client id, plus audience, subject, issue time
	 * now and an expiry jwtexpiry minutes later. Any failure in either step is rethrown as
	 * IllegalStateException with the cause attached. That includes a wrong password, a missing
	 * file or an entry that is not a private key.
	 */
	public static String getJWTToken(final String clientId, final String audience, final String subject,
			final int jwtexpiry, final String keystoreUrl, final String keystorePwd, final String keyalias,
			final String keypwd, String keytype) {
		PrivateKey privateKey = null;
		String jwt = null;

		try {
			final KeyStore keystore = KeyStore.getInstance(keytype);
			// keystoreUrl is opened as a local file path. try-with-resources closes the stream
			// even when load fails.
			try (FileInputStream keystoreStream = new FileInputStream(keystoreUrl)) {
				keystore.load(keystoreStream, keystorePwd.toCharArray());
			}
			privateKey = (PrivateKey) keystore.getKey(keyalias, keypwd.toCharArray());
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e.toString(), e);
		}
		// getKey returns null when the alias is absent. This check reports that case by alias
		// instead of letting it fail later at signing.
		if (privateKey == null) {
			throw new IllegalStateException("No private key could be loaded for alias " + keyalias);
		}

		try {
			final long nowMillis = System.currentTimeMillis();
			// jwtexpiry is read as minutes: 3 gives 3 * 60 * 1000 = 180000 ms after now. The
			// product is computed in int before widening to long, so values above 35791 minutes
			// wrap.
			final long expMillis = nowMillis + ((jwtexpiry * 60 * 1000));
			final Date exp = new Date(expMillis);

			jwt = Jwts.builder().setIssuer(clientId).setAudience(audience).setSubject(subject)
					.setIssuedAt(new Date(nowMillis)).setExpiration(exp)
					.signWith(SignatureAlgorithm.RS256, privateKey).compact();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new IllegalStateException(e.toString(), e);
		}
		return jwt;
	}

	/**
	 * Sends one JWT bearer token request and copies the reply into the session. It throws on
	 * transport or parse failure, or when the reply carries an error. The one exception is an
	 * expired cached JWT, which gets one more attempt with a newly built token.
	 */
	public void performOAuthLogin(final OauthSalesforceUser salesforceUser, final OauthSFSession session,
			final ActivityLogger logger) throws Exception {
		final JerseyInvoker invoker = new JerseyInvoker();
		// Replaces the error holder first, so an error left over from an earlier attempt on this
		// session cannot fail this one.
		session.setSessionError(new SalesforceSessionError());
		// Records whether this attempt built the JWT. Only a cached JWT may be discarded and
		// retried, which limits the recursion below to one level.
		final boolean jwtBuiltNow = session.getJwt() == null;
		if (jwtBuiltNow) {
			session.setJwt(getJWTToken(salesforceUser));
		}
		final Form form = new Form();
		form.param("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer");
		form.param("assertion", session.getJwt());
		// Asks for an XML reply, which the SAXReader below parses.
		form.param("format", "xml");
		final Map<String, String> header = new HashMap<String, String>();
		try {
			final String response = invoker.invoke(salesforceUser.getAudience(), form,
					"application/x-www-form-urlencoded", header, null, "/services/oauth2/token");

			final SAXReader reader = new SAXReader();
			// Switches off external entities and external DTD loading before parsing the reply.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final Document document = reader.read(new StringReader(response));
			// Reads each child of the OAuth root. Names match without regard to case, and children
			// with other names are ignored.
			final List<Node> nodeList = document.selectNodes("/OAuth/*");
			for (final Node node : nodeList) {
				if (node.getName().equalsIgnoreCase("access_token")) {
					session.setSessionId(node.getText());
				}
				if (node.getName().equalsIgnoreCase("instance_url")) {
					session.setInstanceUrl(node.getText());
				}
				if (node.getName().equalsIgnoreCase("id")) {
					session.setIdentityUrl(node.getText());
				}
				if (node.getName().equalsIgnoreCase("error")) {
					session.getSessionError().setError(node.getText());
				}
				if (node.getName().equalsIgnoreCase("error_description")) {
					session.getSessionError().setErrorDescription(node.getText());
				}
			}

			session.setServerUrl(
					new StringBuilder(String.valueOf(session.getInstanceUrl())).append(session.getSessionAppend()).toString());

		} catch (Throwable e) {
			throw e;
		}
		// On invalid_grant with "expired authorization code" a new JWT is built and login
		// recurses once; a JWT built in this attempt that is still refused ends in an error.
		if (!jwtBuiltNow && session.getSessionError().getError() != null && session.getSessionError().getErrorDescription() != null
				&& session.getSessionError().getError().equalsIgnoreCase("invalid_grant")
				&& session.getSessionError().getErrorDescription().equalsIgnoreCase("expired authorization code")) {
			session.setJwt(null);
			logger.debug(RestMessageBundle.EXPIRED_JWT + salesforceUser.getSubject());
			performOAuthLogin(salesforceUser, session, logger);
		} else if (session.getSessionError().getError() != null) {
			throw new SalesforceLoginException(activityContext, new StringBuilder(session.getSessionError().getError())
					.append(": ").append(session.getSessionError().getErrorDescription()).toString());
		}
	}

	/**
	 * Only a ProcessingException counts as recoverable, and only with the causes listed. The text
	 * checks read the ProcessingException's own message, not the cause's message.
	 */
	private boolean isRecoverabeError(final Exception e) {
		if (e instanceof ProcessingException) {
			if (e.getCause() instanceof UnknownHostException || e.getCause() instanceof ConnectTimeoutException
					|| (e.getCause() instanceof SocketTimeoutException
							&& e.getMessage().contains("timed out"))) {
				return true;
			} else if (e.getCause() instanceof IllegalArgumentException
					&& e.getMessage().contains("Already connected")) {
				return true;
			} else if (e.getCause() instanceof SocketException
					&& e.getMessage().contains("Network is unreachable")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Package-level lookup by project name with no login URL; it returns the same shared instance.
	 */
	static Login getInstance(ActivityContext context, String projectName) {
		return getOrCreateInstance(context, projectName);
	}

}
