/*
 * Logs in to Salesforce and caches the results. A static map holds one Login per project key, and
 * each Login keeps its own map of users keyed by username and server URL, each user holding a
 * session. When OAuth is enabled, getSession hands off to OauthLogin. Otherwise it updates or
 * creates the user from the connection resource and logs in only when there is no session yet, the
 * session has timed out, or a refresh is requested. A login posts the project's XML body with the
 * credentials filled in, parses the root of the response and stores it in the session; failures
 * with recoverable codes can be retried in rotations of timed attempts.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.lang.StringEscapeUtils;
import org.dom4j.Element;

/**
 * Performs and caches Salesforce logins per project
 *
 */
public class Login {

   /**
    * Shared by all threads. Every read or write in this class happens inside
    * synchronized(instanceMap), because HashMap itself is not thread-safe.
    */
   protected static final Map<String, Login> instanceMap = new HashMap<>(2);

   public static final String METHOD_NAME_LOGIN = "login";
   /**
    * Keys come from generateUserMapKey. A blank username or server URL yields a null key, which
    * HashMap accepts, so all such users share a single entry.
    */
   protected final Map<String, SalesforceUser> usersMap;

   private final String projectName;
   /**
    * Written only by the public getInstance, and only when a non-null URL is passed. Until then it
    * stays null and is handed to request.setUrl as is.
    */
   private String loginEndpointAddress = null;

   /**
    * Seconds to wait before each attempt within one retry rotation; the constructor replaces these
    * defaults with RetryInfo's values.
    */
   private int[] retryIntervals = new int[] {2, 5, 20};
   /**
    * Number of retry rotations, also taken from RetryInfo in the constructor.
    */
   protected int retryNum = 1;

   private ActivityContext<?> activityContext;
   /**
    * Error codes that allow a retry, compared against SalesforceLoginException.getErrorCode()
    * through Arrays.asList(...).contains.
    */
   private static String[] RECOVERABLE_ERROR = new String[] {"INVALID_LOGIN", "UNKNOWN_EXCEPTION", "INVALID_LOGIN"};

   /**
    * Called on every public getInstance, so the cached Login uses the most recent caller's context
    * when it builds requests and faults.
    */
   public void setActivityContext(ActivityContext<?> activityContext) {
      this.activityContext = activityContext;
   }

   /**
    * Protected, so callers obtain instances through getInstance or reset, which register them in
    * instanceMap.
    */
   protected Login(ActivityContext<?> activityContext, String projectName) {
      this.usersMap = new HashMap<>();
      this.projectName = projectName;

      RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
      this.retryNum = retryInfoInstance.getRetryNum();
      this.retryIntervals = retryInfoInstance.getRetryIntervals();

      this.activityContext = activityContext;

   }

   /**
    * Replaces the Login cached under key with a fresh one, which drops its user map and so every
    * cached session; the next getSession for that key logs in again.
    */
   static void reset(ActivityContext<?> activityContext, String key) { // Destroy
                                                                       // previous
                                                                       // sessions
      synchronized (instanceMap) {
         instanceMap.put(key, new Login(activityContext, key)); // otherwise login
                                                                // with new
                                                                // session
                                                                // Id
      }
   }

   /**
    * OAuth-enabled connections skip this cache and get OauthLogin's instance. For other
    * connections the cached Login is reused: its context is replaced on every call, and its
    * endpoint changes only when a non-null URL is passed, so a null keeps the earlier endpoint.
    */
   public static Login getInstance(ActivityContext<?> activityContext, String projectName, String loginEndpointUrl, SalesforceConnectionResource sfConn) {

      if (sfConn.isOauthEnabled()) {
         return OauthLogin.getOrCreateInstance(activityContext, projectName);
      }
      Login instance = getInstance(activityContext, projectName);
      instance.setActivityContext(activityContext);
      if (loginEndpointUrl != null) {
         instance.loginEndpointAddress = loginEndpointUrl;
      }
      return instance;

   }

   /**
    * The lookup and the creation happen under one lock, so two threads asking for the same key
    * receive the same instance.
    */
   static Login getInstance(ActivityContext<?> activityContext, String key) {
      synchronized (instanceMap) {
         if (instanceMap.containsKey(key)) {
            return instanceMap.get(key);
         }
         Login instance = new Login(activityContext, key);
         instanceMap.put(key, instance);
         return instance;
      }
   }

   /**
    * Example: username "user1" and URL "srv" give "user1^srv". A null or blank value for either
    * argument returns null.
    */
   private String generateUserMapKey(final String username, final String loginServerURL) {
      String key = null;
      if ((username == null) || "".equals(username.trim())) {
         return key;
      }
      if ((loginServerURL == null) || "".equals(loginServerURL.trim())) {
         return key;
      }
      final StringBuffer sb = new StringBuffer(username);
      sb.append("^");
      sb.append(loginServerURL);

      key = sb.toString();
      return key;
   }

   /**
    * An existing user keeps its session and only has its password replaced, so a password change
    * does not trigger a login by itself; the new password is sent the next time a login happens. A
    * new user starts with no session.
    */
   private SalesforceUser upsertUser(String user, String password, String loginServerURL) {
      String key = generateUserMapKey(user, loginServerURL);
      SalesforceUser salesforceUser = this.usersMap.get(key);
      if (salesforceUser != null) {
         salesforceUser.password = password;
         return salesforceUser;
      }
      salesforceUser = new SalesforceUser();
      salesforceUser.username = user;
      salesforceUser.password = password;
      salesforceUser.loginServerURL = loginServerURL;
      this.usersMap.put(key, salesforceUser);
      return salesforceUser;
   }

   /**
    * Synchronized on this Login, so login calls for all users of one project run one at a time.
    */
   public synchronized SalesforceSession getSession(boolean refreshSession, boolean retry, ActivityLogger logger, SalesforceConnectionResource sfConn)
         throws SalesforceLoginException {
      if (sfConn.isOauthEnabled()) {
         OauthLogin oauthlogin = OauthLogin.getOrCreateInstance(activityContext, projectName);
         return oauthlogin.getSession(retry, refreshSession, logger, sfConn);
      }
      SalesforceUser salesforceUser = upsertUser(sfConn.getUserName(), sfConn.getPassword(), sfConn.getServerURL());
      return getSession(salesforceUser, refreshSession, retry, logger, sfConn);
   }

   /**
    * Returns the cached session unchanged when it exists, has not timed out and no refresh is
    * asked for. A timeout or a refresh logs in again into the same session object, so holders of
    * that object see the new login result.
    */
   private SalesforceSession getSession(SalesforceUser salesforceUser, boolean refreshSession, boolean retry, ActivityLogger logger,
         SalesforceConnectionResource sfConn) // JUST
                                                                                                                                 // LOGIN,
                                                                                                                                 // DO
                                                                                                                                 // NOT
                                                                                                                                 // LOGOUT
         throws SalesforceLoginException {
      SalesforceSession salesforceSession = null;
      if (salesforceUser.session == null) { // if no previous logins, do a
                                            // LOGIN
         salesforceSession = new SalesforceSession();
         tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
         // Attached only after tryLogin returns normally. If the first login throws, the user
         // stays without a session and the next call starts over.
         salesforceUser.session = salesforceSession;
         return salesforceSession;

      } else {
         salesforceSession = salesforceUser.session;
         if (salesforceSession.isSessionTimeout()) { // if the session is
                                                     // timeout, do a LOGIN
            tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
         } else {
            if (refreshSession) {
               tryLogin(salesforceUser, salesforceSession, retry, logger, sfConn);
            }
         }
      }
      return salesforceSession;
   }

   /**
    * Only SalesforceLoginException codes are checked, so a SalesforceRESTActivityFault or any
    * other exception type is never treated as recoverable.
    */
   private boolean isRecoverabeError(Exception exception) {
      if (exception instanceof SalesforceLoginException) {
         String errorCode = ((SalesforceLoginException) exception).getErrorCode();
         if (Arrays.asList(RECOVERABLE_ERROR).contains(errorCode)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Placeholders in loginBody are replaced wherever they occur, with the values inserted
    * XML-escaped. A null username or password makes String.replace throw NullPointerException.
    */
   private Element login(SalesforceUser salesforceUser, ActivityLogger logger, SalesforceConnectionResource sfConn)
         throws SalesforceRESTActivityFault, SalesforceLoginException {
      SalesforceRequest request = new SalesforceRequest();
      String body;
      // The login body template is looked up for each call from ServiceHolder using the project
      // name.
      ServiceResource resource = ServiceHolder.getService(projectName);
      body = resource.loginBody;

      body = body.replace("usernamePlaceholder", StringEscapeUtils.escapeXml(salesforceUser.username));
      body = body.replace("passwordPlaceHolder", StringEscapeUtils.escapeXml(salesforceUser.password));
      Map<String, String> header = new HashMap<String, String>();
      header.put("SOAPAction", "login");
      request.setHeaders(header);
      request.setBody(body);
      request.setType(MediaType.TEXT_XML_TYPE);
      // Uses whatever endpoint the last non-null getInstance call supplied.
      request.setUrl(loginEndpointAddress);
      request.setMethod("POST");
      request.setContentParser("XML");
      JerseyInvoker invoker = new JerseyInvoker();
      request.setApiName("login");
      SalesforceResponse response =
            invoker.fireRequest(request, null, logger, activityContext, sfConn, "X-SFDC-Session");
      // The response body is parsed by the response's own content parser, and its root is cast to
      // a dom4j Element, which setLoginResult then stores in the session.
      Element resultEl = (Element) response.getContentParser().getRootElement(response.getResponseBody());

      return resultEl;
   }

   /**
    * do an initial login, on fail retry if retry is true
    * 
    * @param salesforceUser
    * @param salesforceSession
    * @param retry
    * @param logger 
    * @return
    * @throws SalesforceLoginException
    */
   private boolean tryLogin(SalesforceUser salesforceUser, SalesforceSession salesforceSession, boolean retry, ActivityLogger logger,
         SalesforceConnectionResource sfConn) throws SalesforceLoginException {
      if (retryNum == 0) { // a retry count of 0 disables retrying
         retry = false;
      }

      // Counts completed rotations; the outer loop below advances it only after a rotation has
      // failed and the failure was swallowed.
      int rotation = 0;
      Element loginResult = null;
      try {
         loginResult = login(salesforceUser, logger, sfConn);
         // lastLogin further down is stamped only if this call and every retry path finish without
         // throwing.
         salesforceSession.setLoginResult(activityContext, loginResult, projectName);
      } catch (SalesforceRESTActivityFault | SalesforceLoginException e) {
         e.printStackTrace();

         // When retry is off or the error code is not in RECOVERABLE_ERROR, the call fails at once
         // with the original message.
         if (retry && isRecoverabeError(e)) {
            // Trace with retryNum 2: rotation 0 fails recoverably and is swallowed because 0 < 1,
            // then rotation 1 fails and 1 >= 1 throws. With a negative retryNum the loop condition
            // holds, but the throw check is already true at rotation 0, so only one rotation runs.
            while ((retryNum <= 0) || (rotation < retryNum)) {
               try {
                  // One rotation makes up to retryIntervals.length attempts; with {2, 5, 20} a
                  // fully failed rotation sleeps 27 seconds in total.
                  loginRetryRotation(salesforceSession, salesforceUser, rotation, logger, sfConn);
                  break; // if successfully logins
               } catch (IllegalAccessException retryFailed) {
                  // Failures before the last rotation are swallowed and the next rotation starts,
                  // unless the cause was not recoverable (the failure that carries it).
                  if (rotation >= (retryNum - 1) || retryFailed.getCause() != null) {
                     // The code BW-SFCOMP-20008 is used for every login failure thrown in this
                     // class.
                     throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008",
                           retryFailed.getMessage(), RestMessageBundle.LOGIN_FAILED);
                  }
               }
               rotation++;
            }
         } else {

            throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008", e.getMessage(), RestMessageBundle.LOGIN_FAILED);
         }
      }

      // Reached only after the first login or a retry succeeds, because every failure path above
      // throws.
      salesforceSession.lastLogin = System.currentTimeMillis();
      return true;
   }

   /**
    * Every attempt, including the first of a rotation, waits first and then returns on the first
    * success. A non-recoverable failure is rethrown as an IllegalAccessException with the original
    * exception as its cause, which makes tryLogin stop at once. Running out of intervals throws
    * one with no cause, so tryLogin may start another rotation.
    */
   private void loginRetryRotation(SalesforceSession salesforceSession, SalesforceUser salesforceUser, int rotation, ActivityLogger logger, SalesforceConnectionResource sfConn)throws SalesforceLoginException, IllegalAccessException {
      Exception exception = null;
      for (int i = 0; i < retryIntervals.length; i++) {
         int interval = retryIntervals[i];
         try {
            // Seconds to milliseconds: an interval of 20 sleeps 20000 ms. An interrupt keeps
            // the interrupt flag set and ends login with a SalesforceLoginException.
            Thread.sleep(interval * 1000);
         } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw new SalesforceLoginException(activityContext, "BW-SFCOMP-20008", e.getMessage(), RestMessageBundle.LOGIN_FAILED);
         }
         // Cleared before each attempt so that only the latest recoverable failure is reported.
         exception = null;
         try {
            Element loginResult = login(salesforceUser, logger, sfConn);
            salesforceSession.setLoginResult(activityContext, loginResult, projectName);
            return;
         } catch (Exception e) {
            if (isRecoverabeError(e)) {
               // i + 1 counts attempts within this rotation only, starting again at 1 for each
               // rotation.
               logger.debug("Login failed : " + e.getMessage() + " retrying for " + (i + 1) + "time");
               exception = e;
               continue;
            } else {
               // initCause returns Throwable, hence the cast back. Setting the cause is what
               // tryLogin checks through getCause() to tell this case apart from an exhausted
               // rotation.
               throw (IllegalAccessException) new IllegalAccessException(e.getMessage()).initCause(e);
            }
         }
      }
      // Carries only the last recoverable error's message, with no cause attached.
      throw new IllegalAccessException(exception.getMessage());
   }
}
