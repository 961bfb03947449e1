/*
 * Caches OAuth JWT-bearer logins: one OauthLogin per project name, each holding users keyed by
 * subject and client id, and each user holding sessions that can be reused. getSession stores the
 * caller's latest settings on the user. It then returns the user's first session, logging in again
 * when asked to refresh, when the session has timed out, or when no session exists. A login signs
 * a JWT with a key from a keystore file, posts it to the token path of the audience address, and
 * copies the token, instance URL and identity URL, or the error, from the XML reply into the
 * session.
 */
package com.tibco.bw.sharedresource.salesforce.design.jersey;

import com.tibco.bw.palette.salesforce.rest.login.SalesforceSessionError;
import com.tibco.bw.sharedresource.salesforce.design.util.RetryInfo;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.core.Form;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class OauthLogin {



	 /**
	  * Holds one shared instance per project name, and a null name is a valid HashMap key.
	  * getInstance guards it by synchronizing on the map itself.
	  */
	 private final static  Map<String, OauthLogin> instanceMap = new HashMap<String, OauthLogin>(2);

     /**
      * Keyed by generateUserMapKey. It is null on an instance built by the public no-arg
      * constructor, so getSession cannot be used on such an instance.
      */
     private final Map<String, SalesforceUser> usersMap;

     /**
      * Milliseconds, because it is added to System.currentTimeMillis for the exp claim: 180000 ms
      * puts the expiry three minutes after signing.
      */
     public final static int DEFAULT_JWT_TIMEOUT = 180000;


     public final static int DEFAULT_SESSION_TIMEOUT = 120;

     public final static int DEFAULT_MAX_SESSION_NUM = 5;


     private final String projectName;
     private String loginEndpointAddress = null;


     /**
      * Defaults, replaced by the RetryInfo values when an instance is made through getInstance.
      */
     private int[] retryIntervals = new int[] { 2, 5, 20 };


     /**
      * Bounds the expired-code re-login in performOAuthLogin, where 1 allows one extra attempt. A
      * value of 0 forces the retry flag off in tryLogin.
      */
     private int retryNum = 1;


     /**
      * Builds an instance with no user map and an empty project name, and does not register it in
      * instanceMap.
      */
     public OauthLogin(){
     	usersMap = null;
     	projectName = "";
     }

     private OauthLogin(String projectName) {
		usersMap = new HashMap<String, SalesforceUser>();
		this.projectName = projectName;
		RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
		retryNum = retryInfoInstance.getRetryNum();
		retryIntervals = retryInfoInstance.getRetryIntervals();
	}

     /**
      * Returns the shared instance for the project. A non-null URL replaces the stored endpoint
      * address, while null keeps the address already set.
      */
     public static OauthLogin getInstance(String projectName, String loginEndpointUrl) {
    		OauthLogin instance = getInstance(projectName);
    		if (loginEndpointUrl != null) {
    			instance.loginEndpointAddress = loginEndpointUrl;
    		}
    		return instance;
    }

    /**
     * Creates the instance on first request, so every later call with the same name gets the same
     * object and user cache.
     */
    static OauthLogin getInstance(String projectName){
		synchronized (instanceMap) {
			if (instanceMap.containsKey(projectName)) {
				return instanceMap.get(projectName);
			} else {
				OauthLogin instance = new OauthLogin(projectName);
				instanceMap.put(projectName, instance);
				return instance;
			}
		}
    }


     /**
      * Joins subject and client id with '^': subject "u@x" and client "C1" give "u@x^C1". It
      * returns null when either is null or blank, and because HashMap accepts a null key, all such
      * users share one entry.
      */
     private String generateUserMapKey(String subject, String clientId) {
    		String key = null;
    		if (subject == null || "".equals(subject.trim())) {
    			return key;
    		}
    		if (clientId == null || "".equals(clientId.trim())) {
    			return key;
    		}
    		StringBuffer sb = new StringBuffer(subject);
    		sb.append("^");
    		sb.append(clientId);
    		key = sb.toString();
    		return key;
    }


    /**
     * Overwrites every setting on an existing user so the latest call wins, but keeps its sessions
     * list. Otherwise it creates and stores a new user under the key.
     */
    private SalesforceUser upsertUser(String clientId, String audience, String subject, int jwtexpiry,
			String keystoreUrl, String keystorePwd, String keyalias, String keypwd, String keytype, int sessionTimeout) {
		String key = generateUserMapKey(subject, clientId);
		SalesforceUser salesforceUser = usersMap.get(key);
		if (salesforceUser != null) {
			salesforceUser.clientId = clientId;
			salesforceUser.audience = audience;
			salesforceUser.subject = subject;
			salesforceUser.jwtExpiry = jwtexpiry;
			salesforceUser.keystoreUrl = keystoreUrl;
			salesforceUser.keystorePwd = keystorePwd;
			salesforceUser.keyalias = keyalias;
			salesforceUser.keypwd = keypwd;
			salesforceUser.keytype = keytype;
			salesforceUser.sessionTimeout = sessionTimeout;
			return salesforceUser;
		}
		salesforceUser = new SalesforceUser();
		salesforceUser.clientId = clientId;
		salesforceUser.audience = audience;
		salesforceUser.subject = subject;
		salesforceUser.jwtExpiry = jwtexpiry;
		salesforceUser.keystoreUrl = keystoreUrl;
		salesforceUser.keystorePwd = keystorePwd;
		salesforceUser.keyalias = keyalias;
		salesforceUser.keypwd = keypwd;
		salesforceUser.keytype = keytype;
		salesforceUser.sessionTimeout = sessionTimeout;
		usersMap.put(key, salesforceUser);
		return salesforceUser;
	}

    /**
     * Synchronized on this instance, so two callers in one project never log in at the same time.
     */
    public synchronized SalesforceSession getSession(String clientId,String audience,String subject,int jwtexpiry,
			String keystoreUrl, String keystorePwd, String keyalias, String keypwd, String keytype, int sessionTimeout, boolean retry,
			boolean refreshSession, SSLContext sslContext)throws Exception {
		SalesforceUser salesforceUser = upsertUser(clientId, audience, subject, jwtexpiry, keystoreUrl, keystorePwd, keyalias, keypwd, keytype, sessionTimeout);
		return getSession(salesforceUser, retry, refreshSession, sslContext);
	}

    /**
     * Only the first session in the list is used. A new session is added only after tryLogin
     * returns, so a failed first login leaves the list empty and the next call starts over.
     */
    private SalesforceSession getSession(SalesforceUser salesforceUser, boolean retry, boolean refreshSession, SSLContext sslContext ) throws Exception {
		Iterator<SalesforceSession> iter = salesforceUser.sessions.iterator();
		if (iter.hasNext()) {
			SalesforceSession salesforceSession = iter.next();
			if (refreshSession) {
				tryLogin(salesforceUser, salesforceSession, retry, sslContext);
			} else if (salesforceSession.isSessionTimeout()) {
				tryLogin(salesforceUser, salesforceSession, retry, sslContext);
			}
			return salesforceSession;
		} else {
			SalesforceSession salesforceSession = new SalesforceSession();
			tryLogin(salesforceUser, salesforceSession, retry, sslContext);
			salesforceUser.sessions.add(salesforceSession);
			return salesforceSession;
		}

	}

   private boolean tryLogin(SalesforceUser salesforceUser, SalesforceSession salesforceSession, boolean retry, SSLContext sslContext) throws Exception {

		if (retryNum == 0) {
			retry = false;
		}
		try {

			performOAuthLogin(salesforceUser,salesforceSession);
		} catch (Exception e) {
			// isRecoverabeError returns false, so every failure is thrown again as a new Exception
			// carrying only e.toString(). lastLogin and the user link are set only after a login
			// that did not throw.
			if (!retry || !isRecoverabeError(e)) {
				throw new Exception(e.toString());

			}
		}

		// Records when the login finished, which is the point the session's timeout check measures
		// from.
		salesforceSession.lastLogin = System.currentTimeMillis();
		salesforceSession.salesforceUser = salesforceUser;

		return true;
	}

  public static String getJWTToken(SalesforceUser salesforceUser) throws Exception {

      return getJWTToken(salesforceUser.getClientId(),salesforceUser.getAudience(),salesforceUser.getSubject(),
			      salesforceUser.getJwtExpiry(),salesforceUser.getKeystoreUrl(),salesforceUser.getKeystorePwd(),
			      salesforceUser.getKeyalias(),salesforceUser.getKeypwd(),salesforceUser.getKeytype());

  }

  /**
   * Fields are checked with equals(""), so a null value throws NullPointerException and a value of
   * only spaces passes. Key alias, key password and key type are not checked here.
   */
  public static String getJWTToken(String clientId,String audience,String subject,int jwtexpiry,
		String keystoreUrl, String keystorePwd, String keyalias, String keypwd, String keytype) throws Exception {

	 String jwt=null;

	 if(clientId.equals(""))
	 throw new Exception("ClientId cannot be Blank");
	 if(audience.equals(""))
	 throw new Exception("Audience cannot be Blank");
	 if(subject.equals(""))
	 throw new Exception("Subject cannot be Blank");
	if(keystoreUrl.equals(""))
	  throw new Exception("Keystore Url cannot be Blank");
	if(keystorePwd.equals(""))
	  throw new Exception("Keystore Password cannot be Blank");



	PrivateKey key=null;


	try {
		KeyStore keystore = KeyStore.getInstance(keytype);

		File f = new File(keystoreUrl);

		// Only absolute keystore paths are loaded. A relative path is rejected before the keystore
		// is opened.
		if(f.isAbsolute()) {
			try (FileInputStream keystoreIn = new FileInputStream(keystoreUrl)) {
				keystore.load(keystoreIn, keystorePwd.toCharArray());
			}
		} else
	    throw new Exception("Test Connection does not work for Relative path of Keystore Url");

		// getKey returns null when the alias is absent, which becomes the error below. A
		// non-private key under the alias fails the cast instead.
		key = (PrivateKey)keystore.getKey(keyalias, keypwd.toCharArray());

		if(key == null)
	   throw new Exception("Unable to get Private Key from Keystore. Please check Keystore, Key Alias Name and Key Alias Password");

	} catch (Exception e) {
		// Prints the stack trace and rethrows the same exception, so the caller still sees the
		// original type and message.
		e.printStackTrace();
		throw e;
	}

	try {
		// Claims are iss = clientId, aud = audience, sub = subject, and exp = now + jwtexpiry ms,
		// signed with RS256. If signing fails, the error is printed and rethrown.
		jwt = Jwts.builder()
		  .setIssuer(clientId)
		  .setAudience(audience)
		  .setSubject(subject)
		  .setExpiration(new Date(System.currentTimeMillis() + jwtexpiry))
		  .signWith(SignatureAlgorithm.RS256, key)

		.compact();
	  }
	  catch(Exception ex) {
		ex.printStackTrace();
		throw ex;
	  }

  	return jwt;

  }

	public void performOAuthLogin(SalesforceUser salesforceUser, SalesforceSession session) throws Exception{
		performOAuthLogin(salesforceUser, session, retryNum);
	}

	private void performOAuthLogin(SalesforceUser salesforceUser, SalesforceSession session, int retriesLeft) throws Exception{
		DesignJerseyInvoker invocationHandler = new DesignJerseyInvoker();
		// Clears any error left by an earlier attempt before a new JWT is signed and sent.
		session.setSessionError(new SalesforceSessionError());
		session.setJwt(getJWTToken(salesforceUser));
		Form form = new Form();
		form.param("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer");
		form.param("assertion", session.getJwt());
		form.param("format", "xml");
		Map<String, String> header = new HashMap<String, String>();

		String response = invocationHandler.invoke(salesforceUser.getAudience(), form, "application/x-www-form-urlencoded", header,null,"/services/oauth2/token" );

		SAXReader reader = new SAXReader();
		// Turns off external general and parameter entities and external DTD loading before the
		// reply is parsed.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// An HTML page or a redirect notice in place of XML is taken to mean the audience does not
		// point at a token endpoint.
		if (response.startsWith("<html>") || response.contains( "moved" ))
			throw new Exception("Please check Audience Field");
		else
		{
		Document document = reader.read(new StringReader(response));

	    // Reads each child of the OAuth root and matches names case-insensitively. If a name
	    // repeats, the later value overwrites the earlier one.
	    List<Node> nodeList = document.selectNodes("/OAuth/*");

		for(Node node: nodeList)
		{
			if(node.getName().equalsIgnoreCase("access_token"))
				session.setSessionId(node.getText());
			if(node.getName().equalsIgnoreCase("instance_url"))
				session.setInstanceUrl(node.getText());
			if(node.getName().equalsIgnoreCase("id"))
				session.setIdentityUrl(node.getText());
			if(node.getName().equalsIgnoreCase("error"))
				session.getSessionError().setError(node.getText());
			if(node.getName().equalsIgnoreCase("error_description"))
				session.getSessionError().setErrorDescription(node.getText());
		}

		// Raises an error only when both error and description are present. "invalid_grant" with
		// "expired authorization code" starts the whole login again with a freshly signed JWT, at
		// most retryNum times, and any other pair is thrown.
		if(session.getSessionError().getError() != null && session.getSessionError().getErrorDescription() != null) {
			// With retryNum 1, a first expired-code reply calls again with 0 retries left, and a
			// second one is thrown as its description. An error without a description throws
			// nothing, and the method returns normally.
			if(session.getSessionError().getError().equalsIgnoreCase("invalid_grant") && session.getSessionError().getErrorDescription().equalsIgnoreCase("expired authorization code") && retriesLeft > 0)
			{
				//Generate JWT again
				session.setJwt(getJWTToken(salesforceUser));
				//Call performOAuth Login
				performOAuthLogin(salesforceUser, session, retriesLeft - 1);
			}
			else
				throw new Exception(session.getSessionError().getErrorDescription());
		}
	}


}

// No login error is currently treated as recoverable
private boolean isRecoverabeError(Exception e) {
	return false;
}

class SalesforceUser {
	    private String clientId = "";
	    private String audience = "";
	    private String subject = "";
	    private int jwtExpiry = DEFAULT_JWT_TIMEOUT;
		private int sessionTimeout = DEFAULT_SESSION_TIMEOUT;
		private String keystoreUrl = "";
		private String keystorePwd = "";
		private String keyalias = "";
		private String keypwd = "";
		private String keytype = "";
		List<SalesforceSession> sessions = new ArrayList<SalesforceSession>();

		public String getClientId() {
			return clientId;
		}

		public String getAudience() {
			return audience;
		}

		public String getSubject() {
			return subject;
		}

		public int getJwtExpiry() {
			return jwtExpiry;
		}


		public String getKeystoreUrl() {
			return keystoreUrl;
		}

		public String getKeystorePwd() {
			return keystorePwd;
		}

		public String getKeyalias() {
			return keyalias;
		}

		public String getKeypwd() {
			return keypwd;
		}

		public int getSessionTimeout() {
			return sessionTimeout;
		}

		public List<SalesforceSession> getSessions() {
			return sessions;
		}

		/**
		 * Two users are equal when client id, audience and subject match. Key material and
		 * timeouts are ignored.
		 */
		@Override
		public boolean equals(Object obj) {
			SalesforceUser aUser = (SalesforceUser) obj;
			if (clientId.equals(aUser.clientId) && audience.equals(aUser.audience)&& subject.equals(aUser.subject)) {
				return true;
			} else {
				return false;
			}
		}

		public String getKeytype() {
			return keytype;
		}


	}
}
