/*
 * Holds one SMTP shared resource's configuration map and turns it into a JavaMail Session. The
 * factory constructs it with that map. When an SSL client is referenced, bindSSLResource supplies
 * the client and switches useSSL on. createSession then calls initSessionProps, which converts
 * credentials, host, port, timeout and SSL/STARTTLS settings into Session properties. It creates
 * the Session and registers the custom transport classes for smtp and smtps. The SSL binding must
 * happen before createSession, because initSessionProps reads useSSL and sslClient.
 */
package com.tibco.bw.sharedresource.mail.runtime.outbound;

import com.tibco.bw.sharedresource.common.runtime.util.Identity;
import com.tibco.bw.sharedresource.common.runtime.util.TrinityUtil;
import com.tibco.bw.sharedresource.mail.runtime.outbound.util.CustomSMTPSSLTransport;
import com.tibco.bw.sharedresource.mail.runtime.outbound.util.CustomSMTPTransport;
import com.tibco.bw.sharedresource.mail.runtime.outbound.util.MailMessageBundle;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

import java.net.InetAddress;
import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Provider;
import javax.mail.Session;
import javax.net.SocketFactory;

public class MailSessionResource {
	
	
    // Internal Objects
    private Session session = null;
    /**
     * The raw configuration. The keys read are useTLS, identityJNDIName, username, password, host,
     * port and soTimeout.
     */
    private Map properties = null;
	private ResourceReference sslClient;
    private boolean useSSL;
    /**
     * Defaults to true and is overwritten from "useTLS" when that key is present. With useSSL on,
     * true selects STARTTLS on smtp and false selects implicit SSL on smtps.
     */
    private boolean bStartTLS = true;
    /**
     * Reset and then possibly replaced on each initSessionProps call.
     */
    Authenticator mailAuthenticator = null;



    // Communication protocol to be used for sending mails
   private static final String SMTP = "smtp";
   private static final String SMTPS = "smtps";

   // Transport implementations registered with the session
   private static final String SMTP_CLASS_NAME = CustomSMTPTransport.class.getName();
   /**
    * These class names are set both as the mail.smtp.class and mail.smtps.class properties and as
    * the registered transport providers.
    */
   private static final String SMTPS_CLASS_NAME = CustomSMTPSSLTransport.class.getName();
    
 // Default port numbers for SMTP and SMTP/SSL
    private static int DEFAULT_SSL_PORT = 465;   // default port for SMTP/SSL
    /**
     * The defaults apply only when the configured port is -1.
     */
    private static int DEFAULT_PORT = 25;	        // default port for SMTP
    
    private static final String version = "1.4";
	private SharedResourceLogger logger;

    public MailSessionResource (Map properties)
    {
    	this.properties = properties;
    }
    
	public Session getSession() {
		return session;
	}
	
	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}
	
	public ResourceReference getSSLClient() {
		return sslClient;
	}

	/**
	 * Besides storing the reference, binding turns SSL on. unbindSSLResource clears only the
	 * reference and leaves useSSL as it is.
	 */
	public void bindSSLResource(ResourceReference sslClient) throws ConfigurationException {
		this. sslClient = sslClient;
		useSSL = true;
	}

	public void unbindSSLResource() {
		sslClient = null;
	}
	
	public boolean isbStartTLS() {
		return bStartTLS;
	}

	public void setbStartTLS(boolean bStartTLS) {
		this.bStartTLS = bStartTLS;
	}

    public void createSession(SharedResourceContext rl) throws Exception {

        // The properties are built first, because building them also sets mailAuthenticator, which
        // the next step uses to pick the Session.getInstance variant.
        Properties props =  initSessionProps(rl);
    	if (logger == null)
			logger =rl.getSharedResourceLogger();
		if(mailAuthenticator != null){
			session = Session.getInstance(props, mailAuthenticator);
		}
		else{
			session = Session.getInstance(props);
		}
        if (logger.isInfoEnabled())
        	logger.info(MailMessageBundle.SESSION_CREATED_SUCCESSFULLY);
        
        // add transport providers
		session.addProvider(new Provider(Provider.Type.TRANSPORT, SMTP,
							SMTP_CLASS_NAME, "Sun Microsystems, Inc.", version));
		session.addProvider(new Provider(Provider.Type.TRANSPORT, SMTPS,
							SMTPS_CLASS_NAME, "Sun Microsystems, Inc.", version));
    }
    
    public void createSession(SharedResourceContext rl, SharedResourceLogger r) throws Exception
    {
    	// A null logger argument keeps any logger set earlier. createSession then falls back to
    	// the context's logger if none is set.
    	if(r != null)
    		logger = r;
    	createSession(rl);
    }
 

    /**
	 * Initialize the session properties based on the session configuration
	 * arguments.
	 * 
	 * @throws Exception
	 */
	private Properties initSessionProps(SharedResourceContext rl) throws Exception {

		Properties props =  new Properties();
		// Configure STARTTLS usage
		
		if(properties.containsKey("useTLS"))
		{
			// The cast requires the stored value to be a Boolean.
			bStartTLS = (Boolean) properties.get("useTLS");
		}

		try {
			
			// Starting from an authenticator with null credentials on every call keeps credentials
			// from an earlier configuration from carrying over.
			mailAuthenticator = new MailAuthenticator(null, null);
			Identity identity = null;
			String identityJNDIName = (String) properties.get("identityJNDIName");
			String username = (String) properties.get("username");
			String password = (String) properties.get("password");
			if(password != null)
			{
				// The configured password is stored encrypted and is decrypted through the context
				// before use.
				password = rl.getDecryptedPasswordValue(password);
			}
			
			// An identity looked up by a non-empty JNDI name takes precedence over username and
			// password. When there is neither, no identity is built and no auth or user properties
			// are set.
			if (identityJNDIName != null && !(identityJNDIName.equals(""))) {
				identity = TrinityUtil.getIdentity(identityJNDIName);
			} 
			else if (username != null) {
				identity = new Identity(username, password);
			}

			if (identity != null) {			
				if (identity.getUsername() != null && identity.getPassword() != null) {
					mailAuthenticator = new MailAuthenticator(identity.getUsername(), new String(identity.getPassword()));
					//setting auth true as authentication is required to connect smtp server
					if (!(identity.getPassword().equals("")) ) {
						props.put("mail.smtp.auth", "true");
						props.put("mail.smtps.auth", "true");
					}
				}
				if (identity.getUsername() != null)
					props.setProperty("mail.user", identity.getUsername());
				if (identity.getPassword() != null)
					props.setProperty("mail.password", identity.getPassword());
			}
			
			// smtp is the default and is switched to smtps only in the implicit-SSL branch below.
			props.setProperty("mail.transport.protocol", "smtp");
            
            // Assigning the smtp server host property
            String host =  (String) properties.get("host");
            props.setProperty("mail.smtp.host", host);
            props.setProperty("mail.smtps.host", host);
            
            // assigning the port number properties.
            // -1 selects the default port for SMTP/SSL or SMTP depending on useSSL
            Integer port =  (Integer) properties.get("port");
            int tempPort = 0;
            String smtpPort;
            if ( port.intValue() == -1) {
                if ( useSSL )
                	tempPort = DEFAULT_SSL_PORT;
                else
                	tempPort = DEFAULT_PORT;
            }
            else
            	tempPort = port.intValue();
            	smtpPort = Integer.toString(tempPort);
            	props.setProperty("mail.smtp.port", smtpPort);
            	props.setProperty("mail.smtps.port", smtpPort);
            
            props.setProperty("mail.smtp.class", SMTP_CLASS_NAME );
            props.setProperty("mail.smtps.class", SMTPS_CLASS_NAME );

			Integer soTimeout = (Integer) properties.get("soTimeout");
			// The properties are set only when the timeout is positive. Zero or a negative value
			// leaves the JavaMail connection timeout at its default.
			if (soTimeout > 0) {
				props.setProperty("mail.smtp.connectiontimeout", Integer.toString(soTimeout));
				props.setProperty("mail.smtps.connectiontimeout", Integer.toString(soTimeout));
			}			
			
			// STARTTLS mode: plain smtp upgraded in place, using a socket factory from the bound
			// SSL client's SSLContext.
			if (useSSL && bStartTLS) {
				SSLClientResource ssl = (SSLClientResource)sslClient.getResource();
				SocketFactory socketFactory = ssl.getIdentityTrust().getSSLContext().getSocketFactory();
				props.put("mail.smtp.ssl.socketFactory", socketFactory);
				props.put("mail.smtp.starttls.enable", true);
			}
			// Implicit SSL mode: the smtps protocol with SSL enabled and no fallback to plain
			// sockets. The socketFactory port takes the configured port value as it is, -1
			// included.
			if (useSSL && !bStartTLS) {
				SSLClientResource ssl = (SSLClientResource)sslClient.getResource();
				SocketFactory socketFactory = ssl.getIdentityTrust().getSSLContext().getSocketFactory(); 
				props.put("mail.smtps.ssl.socketFactory", socketFactory);
				props.put("mail.smtps.starttls.enable", true);
				props.put("mail.smtps.ssl.enable", true);
				props.put("mail.smtps.socketFactory.port", port);
				props.put("mail.smtps.socketFactory.fallback", false);
				String lhost = null;
				String lhostcanonical = null;
				// InetAddress.toString yields "name/address". The text after the slash is resolved
				// back to a canonical name, which becomes the local host name smtps announces to
				// the server.
				lhost   =  InetAddress.getLocalHost().toString();
				int separator = lhost.indexOf("/");
				lhost = lhost.substring(separator+1);
				InetAddress localaddr = InetAddress.getByName(lhost);
				lhostcanonical = localaddr.getCanonicalHostName();
				props.put("mail.smtps.localhost", lhostcanonical);
				props.put("mail.transport.protocol", "smtps");

			}
			return props;
		} 
		catch (Exception e) {
			// Any failure while building the properties is reported as a ConfigurationException
			// with an empty pid and the session-creation-failed message.
			throw new ConfigurationException("", MailMessageBundle.SESSION_CREATION_FAILED.format(), e);
		}
	}
	
}
