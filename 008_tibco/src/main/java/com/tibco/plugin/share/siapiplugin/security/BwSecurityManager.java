package com.tibco.plugin.share.siapiplugin.security;

import com.tibco.plugin.share.security.context.UsernamePasswordToken;
import com.tibco.plugin.share.security.context.impl.DefaultUsernamePasswordToken;
import com.tibco.pof.authorization.AuthorizationDomain;
import com.tibco.pof.authorization.PasswordCredential;
import com.tibco.pof.entity.EntityNotFoundException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;

/**
 * Checks a user name and password either through JAAS or through the authorization domain, chosen
 * per call by a system property.
 */
public class BwSecurityManager {
	/**
	 * Create a UsernamePasswordToken from a user name and password. If the user
	 * name and password are valid, a UsernamePasswordToken holding them is
	 * returned. Otherwise, null is returned.
	 * 
	 * @param principal
	 *            The name of the user being authenticated.
	 * @param credential
	 *            The password for the user being authenticated.
	 * @return UsernamePasswordToken or null.
	 * @throws EntityNotFoundException
	 *             If the user does not exist.
	 */
	public UsernamePasswordToken createUsernamePassword(String principal,
			String credential) throws EntityNotFoundException {
		DefaultUsernamePasswordToken ret = null;
		// A null or empty name or password returns null without any credential check.
		if ((principal != null) && (!principal.equals("")) && (credential != null)
				&& (!credential.equals(""))) {
			// check credentials and create DefaultUsernamePasswordToken if
			// username/password are correct
			if (checkCredentials(principal, credential)) {
				// credentials are correct
				ret = new DefaultUsernamePasswordToken(principal, credential);
			}
		}
		return ret;
	}

	private boolean checkCredentials(String principal, String credential) throws EntityNotFoundException {
        // Only the value "true", in any letter case, switches to JAAS; an absent or other value
        // uses the authorization domain.
        String jaas = System.getProperty("com.tibco.bw.security.login.jaas") ;
        if(jaas != null && jaas.equalsIgnoreCase("true"))
            return authenticateWithJaas(principal, credential);
		boolean ret = false;
		// get the user by name and check credentials matching
        if (AuthorizationDomain.instance().getUserByName(principal)
                .matchCredential(new PasswordCredential(credential.toCharArray()))) {
			// credentials are correct
			ret = true;
		} else {
			// no credentials match
			ret = false;
		}
		return ret;
	}
    
    // Jaas Authentication
    private boolean authenticateWithJaas(String principal, String credential)	throws EntityNotFoundException{
    	boolean ret = false;
        try {
            LoginContext ctx = new LoginContext("AuthenticationService",
                    new AuthenticationServiceCallbackHandler(principal, credential.toCharArray()));
            // Logging out right after a successful login keeps no session; the call only proves
            // the credentials are accepted.
            ctx.login();            
            ctx.logout();
            ret = true;
        }catch(Exception ex) {
        		ex.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Answers JAAS name and password callbacks from the values given at construction.
     */
    class AuthenticationServiceCallbackHandler implements CallbackHandler {
        private String userName;
        private char[] password;

        /**
         * The password array is kept as passed in, not copied.
         */
        public AuthenticationServiceCallbackHandler(String userName, char[] password) {
            this.userName = userName;
            this.password = password;
        }

        public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
            for (Callback callback : callbacks) {
                if (callback instanceof NameCallback)
                    ((NameCallback)callback).setName(this.userName);
                else if (callback instanceof PasswordCallback)
                    ((PasswordCallback)callback).setPassword(this.password);
                else 
                    throw new UnsupportedCallbackException(callback);
            }
        }        
    }
}
