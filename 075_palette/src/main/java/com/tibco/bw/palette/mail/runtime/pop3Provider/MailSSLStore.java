package com.tibco.bw.palette.mail.runtime.pop3Provider;

import javax.mail.Session;
import javax.mail.URLName;

/**
 * The palette's POP3 store over SSL (pop3s): the session's mail.pop3s settings make its sockets.
 */
public class MailSSLStore extends MailStore {

	public MailSSLStore(Session session, URLName url) {
		super(session, url, true);
	}
}
