package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.IOException;

import javax.mail.AuthenticationFailedException;
import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;

/**
 * The palette's POP3 store, on POP3Client: connecting checks the login; each opened folder has its
 * own POP3 session, as a POP3 server applies deletions when its session quits.
 */
public class MailStore extends Store {

	private String host;
	private int port = -1;
	private String user;
	private String password;
	private final boolean ssl;

	public MailStore(Session session, URLName url) {
		this(session, url, false);
	}

	protected MailStore(Session session, URLName url, boolean ssl) {
		super(session, url);
		this.ssl = ssl;
	}

	@Override
	protected boolean protocolConnect(String host, int port, String user, String password) throws MessagingException {
		if (host == null || user == null || password == null) {
			return false;
		}
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		try {
			newClient().quit();
		} catch (IOException e) {
			throw new MessagingException("Connect failed", e);
		}
		return true;
	}

	/**
	 * A POP3 session, logged in; an AuthenticationFailedException carries the server's answer.
	 */
	POP3Client newClient() throws IOException, MessagingException {
		String prefix = ssl ? "mail.pop3s" : "mail.pop3";
		POP3Client client = new POP3Client(host, port, session.getDebug(), session.getProperties(), prefix, ssl);
		String failure;
		try {
			failure = client.logIn(user, password);
		} catch (IOException e) {
			try {
				client.quit();
			} catch (Exception ignored) {
				// the login error is the one reported
			}
			throw e;
		}
		if (failure != null) {
			client.quit();
			throw new AuthenticationFailedException(failure);
		}
		return client;
	}

	@Override
	public Folder getDefaultFolder() throws MessagingException {
		checkConnected();
		return new MailFolder(this, "");
	}

	@Override
	public Folder getFolder(String name) throws MessagingException {
		checkConnected();
		return new MailFolder(this, name);
	}

	@Override
	public Folder getFolder(URLName url) throws MessagingException {
		return getFolder(url.getFile());
	}

	private void checkConnected() throws MessagingException {
		if (!isConnected()) {
			throw new MessagingException("Not connected");
		}
	}
}
