/*
 * Builds a SPNEGO "Negotiate" token for HTTP requests. getSpnegoSequenceToken first performs a
 * JAAS Kerberos login, set up by system properties read through TRAPropertyUtils. It then acts as
 * the logged-in Subject to start a GSS-API Kerberos context and Base64-encode that context's first
 * output token. Every call logs in afresh and disposes the context, so nothing but the
 * KerberosParameter is kept between calls.
 */
package com.tibco.livy.operation.kerberos;

import com.sun.jersey.core.util.Base64;
import com.tibco.livy.utils.TRAPropertyUtils;
import com.tibco.livy.utils.Utils;
import com.tibco.plugin.hadoop.kerberos.KerberosClientCallbackHandler;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class HadoopKerberros {
	/**
	 * Header names and scheme that KerberosAdaptor uses to build "Authorization: Negotiate
	 * <token>".
	 */
	public static final String WWW_AUTHENTICATE = "WWW-Authenticate"; //$NON-NLS-1$
	public static final String AUTHORIZATION = "Authorization"; //$NON-NLS-1$
	public static final String NEGOTIATE = "Negotiate";
	
	private KerberosParameter kerberosParameter;
	
	public HadoopKerberros(KerberosParameter kerberosParameter) {
		this.kerberosParameter = kerberosParameter;
	}
	
    public String getSpnegoSequenceToken(String clientName) throws PrivilegedActionException, LoginException {
        // Carries the token out of the anonymous action below, which cannot assign this method's
        // local variables.
        final List<String> tokenContanior = new ArrayList<String>();
        LoginContext loginContext = null;
        // Password login: the callback handler supplies principal and password, taking the
        // password from the HDFS property for "SparkClient" and from the Hadoop property for any
        // other name.
        if (TRAPropertyUtils.enableKerberosPassword()){
        	if ("SparkClient".equals(clientName)){ 
        		loginContext = new LoginContext(clientName, null, new KerberosClientCallbackHandler(kerberosParameter.getPrincipal(),
        							TRAPropertyUtils.getHDFSKerberosPrincipalPassword()), new LoginConfig(kerberosParameter));
        	}else{
        		loginContext = new LoginContext(clientName, null, new KerberosClientCallbackHandler(kerberosParameter.getPrincipal(),
    							TRAPropertyUtils.getHdoopKerberosPrincipalPassword()), new LoginConfig(kerberosParameter));
        	}
       } else {
    	    // Otherwise a JAAS file named by java.security.auth.login.config is searched for an
    	    // entry with the client name; when that property is empty or unset, LoginConfig builds
    	    // the entry instead.
    	    if (Utils.isNotEmpty(TRAPropertyUtils.getKerberosLoginConfig()) ){
    	    	loginContext = new LoginContext(clientName);
    	    }else{
    	    	loginContext = new LoginContext(clientName, null, null, new LoginConfig(kerberosParameter));
    	    }
        }
        loginContext.login();
        final Subject subject = loginContext.getSubject();
 
        Subject.doAs(subject, new PrivilegedExceptionAction<Void>() {
                    public Void run() throws Exception {
                        GSSContext gssContext = null;
                        try {
                            GSSManager gssManager = GSSManager.getInstance();
                            Oid oid = KerberosUtils.getOidInstance("NT_GSS_KRB5_PRINCIPAL");
                            // The target service name is the configured principal itself.
                            GSSName serviceName = gssManager.createName(kerberosParameter.getPrincipal(), oid);
                            oid = KerberosUtils.getOidInstance("GSS_KRB5_MECH_OID");
                            gssContext = gssManager.createContext(serviceName, oid, null, GSSContext.DEFAULT_LIFETIME);
                            // These flags must be set before the first initSecContext call to take
                            // effect.
                            gssContext.requestCredDeleg(true);
                            gssContext.requestMutualAuth(true);
 
                            // An empty input token starts the handshake; only this first outgoing
                            // token is used.
                            byte[] inToken = new byte[0];
                            byte[] outToken = gssContext.initSecContext(inToken, 0, inToken.length);
                            if (outToken != null) {
                            	tokenContanior.add(new String(Base64.encode(outToken)));
                            }
                        } finally {
                            if (gssContext != null) {
                                gssContext.dispose();
                                gssContext = null;
                            }
                        }
                        return null;
                    }
                });
        
        if (tokenContanior != null && tokenContanior.size() > 0 ){
        	return tokenContanior.get(0);
        }
        // Reached when initSecContext returned no token.
        return null;
    }  
}
