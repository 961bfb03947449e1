package com.tibco.bw.sharedresource.smtp.model.smtp;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;

import org.eclipse.emf.ecore.EObject;

/**
 * The SMTP shared resource's configuration: the mail server's host and port, and the user that signs in to it
 * (the runtime's factory reads host, port, username and password).
 */
public interface SmtpConfiguration extends EObject {

	TcpClientConfiguration getTcpDetails();

	void setTcpDetails(TcpClientConfiguration value);

	InlineCredentials getUserCredentials();

	void setUserCredentials(InlineCredentials value);

}
