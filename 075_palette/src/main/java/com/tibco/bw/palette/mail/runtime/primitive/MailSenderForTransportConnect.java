/*
 * Extends MailSender so that it builds its own JavaMail session from a MailSenderConfig instead of
 * receiving one. init(MailSenderConfig) checks the configuration, creates a session with host,
 * port, local host name and optional SMTP authentication, and hands it to MailSender.init. It must
 * run before send, because several overrides read the stored config. When the session cannot be
 * created with an authenticator, sending falls back to an explicitly connected transport that uses
 * the configured credentials. A non-standard-address flag makes address compilation skip parsing
 * and sends to the explicit recipient list.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.bw.palette.mail.runtime.BWMailPaletteMessageBundle;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailSenderConfig;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.InetAddress;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mail sender to support TransportConnect
 */
public class MailSenderForTransportConnect extends MailSender {
    // Session property names
    private static final String PROP_SMTP_HOST = "mail.smtp.host";
    private static final String PROP_SMTP_PORT = "mail.smtp.port";
    private static final String PROP_SMTPS_AUTH = "mail.smtps.auth";
    private static final String PROP_SMTP_AUTH = "mail.smtp.auth";
    
    private static final String PROP_SMTP_LOCALHOST = "mail.smtp.localhost";

    private static final String SMTP_STRING = "smtp";   
    private static final String SMTPS_STRING = "smtps"; 	
   

    private MailSenderConfig config;
    /**
     * Set only when creating an authenticated session fails, and from then on it routes every send
     * through doSendMailMessageWithTransportConnect.
     */
    private boolean useTransportConnect = false;
    private boolean doAuthentication;
    /**
     * When true, selects the smtps auth property and transport; when false, smtp.
     */
    private boolean useSSL;
    
    /**
     * Call this instead of MailSender#init(Session)
     * @throws MailSenderException 
     */
    public void init(MailSenderConfig primitiveConfig) throws MailSenderException{
    	this.config = primitiveConfig;
		// Authentication is enabled exactly when the configuration has an authentication section.
		this.doAuthentication = primitiveConfig.getAuthenticationConfig() != null;
		try {
			validateConfig(this.config, doAuthentication);
			Session s = createSessionFromConfig(this.config, doAuthentication);
			super.init(s);
		}catch(java.net.UnknownHostException e) {
    		// Only the local host name lookup in createSessionFromConfig throws
    		// java.net.UnknownHostException here, yet the error is reported with the configured
    		// mail host as its parameter.
    		Object[] params = {this.config.getHost()};
    		LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.UNKOWN_HOST, params);
    		throw new UnknownHostException(BWMailPaletteMessageBundle.UNKOWN_HOST.format(this.config.getHost()), lMsg, e, this.config.getHost());
    	}
    }
    
	/**
	 * A missing host, or, with authentication, a missing user name or password, stops init with a
	 * configuration error before any session is created.
	 */
	protected void validateConfig(MailSenderConfig primitiveConfig, boolean doAuth) throws MailSenderException{
		// host
		if (primitiveConfig.getHost()==null){
			LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.MAIL_SENDER_CONFIGURATION_ERROR_HOST);
			throw new MailSenderException (BWMailPaletteMessageBundle.MAIL_SENDER_CONFIGURATION_ERROR_HOST.format(), lMsg);
		}
		if (doAuth && primitiveConfig.getAuthenticationConfig()!=null && primitiveConfig.getAuthenticationConfig().getUsername()==null){
			LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.MAIL_SENDER_CONFIGURATION_ERROR_USERNAME);
			throw new MailSenderException (BWMailPaletteMessageBundle.MAIL_SENDER_CONFIGURATION_ERROR_USERNAME.format(), lMsg);			
		}		
		if (doAuth && primitiveConfig.getAuthenticationConfig()!=null && primitiveConfig.getAuthenticationConfig().getPassword()==null){
			LocalizedMessage lMsg= new LocalizedMessage(BWMailPaletteMessageBundle.MAIL_SENDER_CONFIGURATION_ERROR_PASSWORD);
			throw new MailSenderException (BWMailPaletteMessageBundle.MAIL_SENDER_CONFIGURATION_ERROR_PASSWORD.format(), lMsg);			
		}	
	}
    
    /**
     * Creates the JavaMail session from the configuration.
     * 
     * @return A JavaMail session populated with relevant properties and an authenticator if needed
     */
   protected Session createSessionFromConfig(MailSenderConfig primitiveConfig, boolean doAuth) throws java.net.UnknownHostException {
		String localHostCanonical = getLocalhost();
        Properties props = new Properties();
        // mail.smtp.localhost sets the name the client announces when greeting the server. The
        // port is left unset when the configuration holds -1, so JavaMail uses the default port.
        props.setProperty(PROP_SMTP_LOCALHOST, localHostCanonical);
        if(primitiveConfig.getPort()!=-1)
        	props.setProperty(PROP_SMTP_PORT, String.valueOf(primitiveConfig.getPort()));
        props.setProperty(PROP_SMTP_HOST, primitiveConfig.getHost());
        Session s = null;
        if (doAuth){
			try {
				if (useSSL ){
					props.put(PROP_SMTPS_AUTH, Boolean.toString(true));
				}
				else{
					props.put(PROP_SMTP_AUTH, Boolean.toString(true));
				}
				// The authenticator answers every password request with the configured user name
				// and password.
				s = Session.getInstance(props, new SMTPAuthenticator(primitiveConfig.getAuthenticationConfig().getUsername(), primitiveConfig.getAuthenticationConfig().getPassword()));
			} catch (Exception e) {
				// On any failure, the default session is used without an authenticator, and the
				// credentials go to an explicit connect at send time instead. getDefaultInstance
				// returns an existing default session if one was already created, and then these
				// props are not applied.
				s = Session.getDefaultInstance(props, null);
    			useTransportConnect=true;
			}
        }else
        	s = Session.getInstance(props, null);
        return s;
    }


    /**
	 * uses Transport connect when the session could not be created with an authenticator
	 */
	@Override
	protected void doSendMailMessage(MimeMessage mailMessage, List<InternetAddress> emailAddresses, ContentType contentType) throws MessagingException {
		// Precedence: the explicit-connect fallback first, then non-standard addresses, then the
		// superclass path, which uses the overridden getHost and getPort.
		if (useTransportConnect) {
			doSendMailMessageWithTransportConnect(mailMessage, emailAddresses);
		} else if(this.config.isUseNonStandardEmailAddresses()){
			doSendMailMessageForNonRFC822(mailMessage, emailAddresses);
		} else {
			super.doSendMailMessage(mailMessage, emailAddresses, contentType);
        }
        
	}
    
	private void doSendMailMessageWithTransportConnect(MimeMessage mailMessage, List<InternetAddress> emailAddresses) throws NoSuchProviderException, MessagingException {
		Transport transport = null;
        if (useSSL){
        	transport = session.getTransport(SMTPS_STRING);
        }else{
        	transport = session.getTransport(SMTP_STRING);
        }
        // A positive port is passed to connect; otherwise the three-argument connect uses the
        // protocol's default port. The authentication section exists here because this path is
        // enabled only when authentication was requested.
        if(this.config.getPort() > 0) {
            transport.connect(this.config.getHost(), this.config.getPort(), this.config.getAuthenticationConfig().getUsername(), this.config.getAuthenticationConfig().getPassword());
        }else {
            transport.connect(this.config.getHost(), this.config.getAuthenticationConfig().getUsername(), this.config.getAuthenticationConfig().getPassword());
        }
        // Sends to the collected To, Cc and Bcc addresses rather than to the message's own
        // recipients.
        InternetAddress[] addresses = emailAddresses.toArray(new InternetAddress[emailAddresses.size()]);
        transport.sendMessage(mailMessage, addresses);
	}

	private void doSendMailMessageForNonRFC822(MimeMessage mailMessage, List<InternetAddress> emailAddresses) throws MessagingException {
        InternetAddress[] addresses = emailAddresses.toArray(new InternetAddress[emailAddresses.size()]);
        // Transport.send with an explicit array delivers to exactly these addresses, which may
        // have been built without RFC 822 parsing.
        Transport.send(mailMessage, addresses);
	}

	@Override
    protected InternetAddress compileAddress(String addressToCompile) throws AddressException {
		InternetAddress addr = null;
        // With non-standard addresses the string is stored unparsed, so values the InternetAddress
        // parser would reject are accepted; config must already have been set by init.
        if(this.config.isUseNonStandardEmailAddresses()) {
            addr = new InternetAddress();
            addr.setAddress(addressToCompile);
        }else {
            addr = super.compileAddress(addressToCompile);
        }
        return addr;
    }
    
    private String getLocalhost() throws java.net.UnknownHostException {
        String localhost;
        localhost = InetAddress.getLocalHost().toString();
        int separator = localhost.indexOf("/");
        localhost = localhost.substring(separator+1);

        String lhostcanonical = InetAddress.getByName(localhost).getCanonicalHostName();
        return lhostcanonical;
    }
	
	@Override
	protected String getHost(){
    	// Host and port come from the configuration rather than from session properties, so
    	// MailSender's error messages and its isSsl connect use the configured values; the port
    	// may be -1.
    	return this.config.getHost();
    }	

	
	@Override
	protected int getPort(){		
    	return this.config.getPort();
	}    

    /**
     * Gives the session one fixed user name and password pair for every authentication request.
     */
    static class SMTPAuthenticator extends Authenticator {
        private PasswordAuthentication auth;

        SMTPAuthenticator(String user, String password) {
            this.auth = new PasswordAuthentication(user, password);
        }

        protected PasswordAuthentication getPasswordAuthentication() {
            return auth;
        }
    }
    
}
