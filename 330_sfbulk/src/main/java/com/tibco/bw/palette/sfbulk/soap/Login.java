/*
 * Keeps one Login per project key in a static map, and in each Login a map of users keyed
 * "username^loginServerURL", each with a list of sessions. getSession updates or adds the user,
 * then reuses the first session, logging in again when a refresh is asked or the session has timed
 * out, or else creates and logs in a new one. tryLogin sends the login operation through
 * AxisDynamicInvokerDt to the user's login server. On a recoverable failure it retries in rounds
 * of delayed attempts, with the round count and delays taken from RetryInfo. A successful result
 * is stored on the session with the login time and user.
 */
package com.tibco.bw.palette.sfbulk.soap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPEnvelope;
import org.w3c.dom.Element;

public class Login implements SalesforceConstants, ExceptionCode {
   
   /**
    * Shared across threads; every access goes through synchronized (instanceMap).
    */
   private static final Map<String,Login> instanceMap = new HashMap<String,Login>(2);
    
   public static final int          DEFAULT_SESSION_TIMEOUT  = 120;
   public static final int          DEFAULT_MAX_SESSION_NUM  = 5;
   public static final String       METHOD_NAME_LOGIN        = "login";
                    
   /**
    * Login data for one user at one login server, plus that user's sessions; equals compares
    * username, password and login server URL only.
    */
   class SalesforceUser {
      String                 username;
      String                 password;
	  String                 loginServerURL;
      int                    sessionTimeout;
      int                    maxSessionNum;
      List<SalesforceSession> sessions;
      
      SalesforceUser () {
         username       = "";
         password       = "";
		 loginServerURL = "";
         sessionTimeout = DEFAULT_SESSION_TIMEOUT;
         maxSessionNum  = DEFAULT_MAX_SESSION_NUM;
         sessions       = new ArrayList<SalesforceSession>();
      }
      public boolean equals(Object obj) {
         SalesforceUser aUser = (SalesforceUser)obj;
         if (username.equals(aUser.username) && 
             password.equals(aUser.password) && 
             loginServerURL.equals(aUser.loginServerURL) )
         {
            return true;
         }
         return false;
      }
   }

   //for the recoverable exceptions, we will retry if user set the retry property to true
   private static final String[] recoverableApexExceptions = {
	  "API_CURRENTLY_DISABLED",
	  "FUNCTIONALITY_NOT_ENABLED",
	  "INACTIVE_OWNER_OR_USER",
	  "LOGIN_DURING_RESTRICTED_TIME",
	  "REQUEST_LIMIT_EXCEEDED",
	  "SERVER_UNAVAILABLE",
	  "UNKNOWN_EXCEPTION",      
   };
	  
   /**
    * Keyed by generateUserMapKey and touched only from the synchronized public getSession.
    */
   private final Map<String,SalesforceUser> usersMap;
   private final String projectName;
   
   /**
    * Delays in seconds before each attempt within one retry round; both retry fields are replaced
    * from RetryInfo in the constructor.
    */
   private int retryIntervals[] = {2,5,20};
   /**
    * Number of retry rounds: 0 turns retry off, and a negative value lets rounds continue until
    * one succeeds or tryLogin rethrows.
    */
   private int retryNum = 1;

   private Login(final String projectName) {
      this.usersMap = new HashMap<String, SalesforceUser>();
      this.projectName = projectName;
      
      /*****
       * retry
       */
		
      RetryInfo retryInfoInstance = RetryInfo.getRetryInfoInstance();
      retryNum = retryInfoInstance.getRetryNum();
      retryIntervals = retryInfoInstance.getRetryIntervals();

   }
   
   /**
    * Puts a fresh Login under key, so later getInstance calls no longer see the earlier users and
    * sessions.
    */
   static void reset(final String key) {
	   synchronized (instanceMap) {
		   instanceMap.put(key, new Login(key));
	   }
   }


   /**
    * Returns the same Login as getInstance(projectName); the Login is keyed by project name alone.
    */
   public static Login getInstance(String projectName, String loginEndpointUrl) {
      Login instance = getInstance(projectName);
      return instance;
   }

   /**
    * Creates and registers the Login on the first request for a key, so later calls with that key
    * share its users and sessions.
    */
   static Login getInstance(final String key) {
	   synchronized (instanceMap) {
	         if (instanceMap.containsKey(key)) {
	            return instanceMap.get(key);
	         }
	         final Login instance = new Login(key);
	         instanceMap.put(key, instance);
	         return instance;
	   }
   }

   /**
    * Returns null when either part is null or blank; otherwise e.g. user "u" and URL "s" give
    * "u^s".
    */
   private String generateUserMapKey(String username, String loginServerURL) {
      String key = null;
      if (username == null || "".equals(username.trim()))
      {
         return key;
      }
	  
      if (loginServerURL == null || "".equals(loginServerURL.trim()))
       {
          return key;
       }
	  
      StringBuffer sb = new StringBuffer(username);
      sb.append("^");
      sb.append(loginServerURL);
	        
      key = sb.toString();
      return key;
   }
   
   private SalesforceUser upsertUser(
         String user, 
         String password, 
         String loginServerURL, 
         int sessionTimeout, 
         int maxSessionNum) {
      
      SalesforceUser salesforceUser;
      // A null key is a valid HashMap key, so users with a blank name or URL share one entry.
      String key = generateUserMapKey(user,loginServerURL);
      salesforceUser = usersMap.get(key);
      // An existing user keeps its sessions, username and URL but takes the new password, session
      // timeout and max session count.
      if (salesforceUser != null) {
         salesforceUser.password       = password;
         salesforceUser.sessionTimeout = sessionTimeout;
         salesforceUser.maxSessionNum  = maxSessionNum;
         return salesforceUser;
      }
      salesforceUser = new SalesforceUser();
      salesforceUser.username       = user;
      salesforceUser.password       = password;
      salesforceUser.loginServerURL = loginServerURL;
      salesforceUser.sessionTimeout = sessionTimeout;
      salesforceUser.maxSessionNum  = maxSessionNum;
      usersMap.put(key, salesforceUser);
      return salesforceUser;
   }

   /**
    * Synchronized on this Login, so user updates, logins and retry sleeps for one project run one
    * at a time.
    */
   public synchronized SalesforceSession getSession(
         String user, 
		 String password, 
		 String loginServerURL, 
         int sessionTimeout, 
         int maxSessionNum, 
         boolean retry,
         boolean refreshSession, 
         SSLContext sslContext) throws Exception {
      SalesforceUser salesforceUser = 
         this.upsertUser(
            user, 
			password, 
			loginServerURL, 
			sessionTimeout, 
			maxSessionNum
         );
      return getSession(salesforceUser, retry,refreshSession,sslContext);
   }
   
   
   /**
    * Returns the user's existing session, logging in again if it has timed out
    * or a refresh is requested. Without an existing session, a new one is
    * created and logged in, unless the max session num is reached, in which
    * case null is returned.
    * 
    * @param salesforceUser
    * @param retry
    * @param refreshSession
    * @param sslContext
    * @return
    * @throws Exception
    */
   private SalesforceSession getSession(SalesforceUser salesforceUser, boolean retry, boolean refreshSession, SSLContext sslContext) 
      throws Exception {
      Iterator iterator = salesforceUser.sessions.iterator();
      // refresh session if session is timeout
      if (iterator.hasNext()) {
         SalesforceSession salesforceSession = (SalesforceSession)iterator.next();
         // A refresh request logs in again whatever the session's age; otherwise only a timed-out
         // session is renewed. In both cases the same session object is updated, and a failed
         // login propagates.
         if(refreshSession) {
        	 tryLogin(salesforceUser, salesforceSession, retry, sslContext);
         } else if (salesforceSession.isSessionTimeout()){
       	 tryLogin(salesforceUser, salesforceSession, retry, sslContext);
         } 
         return salesforceSession;
      } 
      
      // Reached only with an empty list, so a maxSessionNum of 0 or less makes this return null.
      if (salesforceUser.sessions.size() >= salesforceUser.maxSessionNum) {
         return null;
      }
      
      final SalesforceSession salesforceSession = new SalesforceSession();
      tryLogin(salesforceUser, salesforceSession, retry, sslContext);
      // Added only after tryLogin succeeds; a failed login throws and leaves the list unchanged.
      salesforceUser.sessions.add(salesforceSession);
      return salesforceSession;
   }

   /**
    * Any exception other than AxisFault counts as recoverable; an AxisFault counts only when its
    * message equals one of recoverableApexExceptions exactly, e.g. "REQUEST_LIMIT_EXCEEDED".
    */
   private boolean isRecoverabeError(Exception exception) {
	   if (! (exception instanceof AxisFault)) {
			return true;
	   }
	   for (String exceptionCode : recoverableApexExceptions) {
		   if (((AxisFault) exception).getMessage().equals(exceptionCode)) {
			   return true;
		   }
	   }
	   return false;
   }

   private Element login(SalesforceUser salesforceUser, SSLContext sslContext) throws Exception {
         // A new invoker with no server URL or session id is not logged in, so the login call goes
         // to the user's loginServerURL; timeout -1 lets setCallInfo pick the default.
         AxisDynamicInvokerDt invoker = 
                 new AxisDynamicInvokerDt(
                 ServiceFacade.getService(projectName),
                 null, null);
         
        Object bodyFirst = null;
        bodyFirst = invoker._invokeMethod(salesforceUser.loginServerURL, METHOD_NAME_LOGIN, -1,
          new String[]{salesforceUser.username, salesforceUser.password}, null, null).getSecond().getBody().getFirstChild();
         
         // The first child of the response body must be an Element, else the login fails.
         if (bodyFirst instanceof Element) {
        	 return (Element)bodyFirst;
         } else {
        	 throw new Exception("Login result is unexpected.");
         }
   }

   /**
    * Returns true or throws. With retryNum 1 and intervals {2,5,20}, a recoverable first failure
    * starts one round: an attempt after each of 2, 5 and 20 seconds. That makes up to four
    * attempts and 27 seconds of waiting before the last error is thrown.
    */
   private boolean tryLogin(
	         SalesforceUser salesforceUser,
	         SalesforceSession salesforceSession, 
	         boolean retry, 
	         SSLContext sslContext) throws Exception {
                    
      // A retryNum of 0 disables retry whatever the caller's flag says.
      if (retryNum == 0) {
         retry = false;
      }

      Element loginResult = null;
      try {
         loginResult = login(salesforceUser, sslContext);
      } catch (Exception e) {
         if (! retry || ! isRecoverabeError(e)) {                     
            throw e;     
         }
         
         int rotation = 0;
         // Each pass is one round of loginRetryRotation; break leaves the loop as soon as a round
         // returns a result.
         while (retryNum <= 0 || rotation < retryNum) {
            try {
               loginResult = loginRetryRotation(salesforceUser, rotation, sslContext);
               break;
            } catch (IllegalAccessException retryFailed) {
               // A failure in the last round, an interruption or a non-recoverable error (the one
               // with a cause) is rethrown; a negative retryNum has no last round.
               if(Thread.currentThread().isInterrupted() || retryFailed.getCause() != null || (retryNum > 0 && rotation >= retryNum - 1)) 
                  throw new Exception(retryFailed.toString());
            }
            rotation++;
         }
         
      }
      
      try {
         // A failure while storing the result is rethrown as a plain Exception carrying the
         // original's toString text; lastLogin and the user are set only after storing succeeds.
         salesforceSession.setLoginResult(loginResult, projectName);
      } catch (Exception e) {
         throw new Exception(e.toString());
      }
      salesforceSession.lastLogin     = System.currentTimeMillis();
      salesforceSession.salesforceUser = salesforceUser;
      return true;
   }   
   
   /**
    * Reports failure as IllegalAccessException: it carries a cause only for a non-recoverable
    * error. An interrupted sleep restores the interrupt flag, which tryLogin checks. After every
    * interval fails, the last recoverable error's message is thrown.
    */
   private Element loginRetryRotation(SalesforceUser salesforceUser, int rotation, SSLContext sslContext) throws IllegalAccessException {
      Exception exception = null;
      for (int i = 0 ;i < retryIntervals.length; i++) {
         int interval = retryIntervals[i];
         try {
            Thread.sleep(interval * 1000);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalAccessException(e.toString());
         }
         exception = null;
         try {
            return login(salesforceUser, sslContext);
         } catch (Exception retryFailed) {
            if (! isRecoverabeError(retryFailed)) 
               throw (IllegalAccessException) new IllegalAccessException(retryFailed.getMessage()).initCause(retryFailed);
            // Each recoverable failure is printed to standard error and kept as the round's result
            // unless a later attempt succeeds.
            retryFailed.printStackTrace();
            exception = retryFailed;
         }
         
      }
      
      throw new IllegalAccessException(exception.getMessage());
   }
}
