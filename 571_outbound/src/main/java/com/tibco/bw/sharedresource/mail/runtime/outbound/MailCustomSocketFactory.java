/*
 * Puts the class name of a generated SSL socket factory into JavaMail properties for both the smtp
 * and smtps protocols. seed looks up the identity/trust for a JNDI name, takes its SSLContext, and
 * has configure build a socket factory class from it while a combined class loader is in place.
 */
package com.tibco.bw.sharedresource.mail.runtime.outbound;

import com.tibco.bw.sharedresource.common.runtime.util.LoggerUtil;
import com.tibco.bw.sharedresource.common.runtime.util.TrinityException;
import com.tibco.bw.sharedresource.common.runtime.util.TrinityUtil;
import com.tibco.bw.sharedresource.mail.runtime.outbound.util.MailMessageBundle;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;

import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailCustomSocketFactory {

private final static Logger log = LoggerFactory.getLogger("com.tibco.bw.ra.mail");
	
	
	public static void seed(Properties props, String jndiName) throws ResourceException {
		
		// With no JNDI name, the properties are left untouched and no SSL factory is configured.
		if (jndiName == null)
			return;
		
		IdentityTrust ssl;
		try {
			ssl = TrinityUtil.getIdentityTrust(jndiName);
		} catch (TrinityException e) {
			if (log.isErrorEnabled())
				LoggerUtil.error(log, e, MailMessageBundle.PROBLEM_EXTRACTING_SSL_INFO, jndiName);
			// The lookup failure is logged when error logging is on, and then rethrown as a
			// ResourceException with the same localized message.
			throw new ResourceException(LoggerUtil.getMessage(MailMessageBundle.PROBLEM_EXTRACTING_SSL_INFO, jndiName), e);
		}
		
		// add ssl factory to arguments and configure loader
		SSLContext context = ssl.getSSLContext();
		String factory = configure(context);
		
		// The same factory class name is set for both protocols, so smtp (STARTTLS) and smtps
		// (implicit SSL) use one socket source.
		props.put("mail.smtp.socketFactory.class", factory);
		props.put("mail.smtps.socketFactory.class", factory);
		
	}
	
	private static String configure(SSLContext context) {

		ClassLoader currentCL = Thread.currentThread().getContextClassLoader();
		String className = null;
	    try
	    {
	    	// The combined loader is installed as the thread context loader only while the factory
	    	// class is generated. The finally block restores the caller's loader even if
	    	// generation throws.
	    	ClassLoader cl = MakeSocketFactory.getCombinedLoader(currentCL);
			Thread.currentThread().setContextClassLoader(cl);
			className = MakeSocketFactory.makeSocketFactory(context.getSocketFactory());
	    }
	    finally {
	    	Thread.currentThread().setContextClassLoader(currentCL);
	    }
	    return className;
		
	}
	
}
