/*
 * Lazy POP3 message: it is created with only its folder and number. The first call to any
 * overridden header, size, content or write method runs load, which has the folder RETR the whole
 * message and hands the stream to MimeMessage's parse. After that, the parsed headers and content
 * answer every call, because loaded stays true.
 */
package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * A message of the POP3 inbox, read from the server the first time that its headers or content
 * are asked for.
 */
public class MailMessage extends MimeMessage {

	/**
	 * Set only after parse returns, so a failed retrieval is tried again on the next access.
	 */
	private boolean loaded = false;
	private boolean passThrough = false;

	MailMessage(MailFolder folder, int msgnum) {
		super(folder, msgnum);
	}

	/**
	 * In pass-through mode the message is handed on raw, as the server sent it.
	 */
	public void setPassThrough(boolean passThrough) {
		this.passThrough = passThrough;
	}

	/**
	 * Synchronized so that two threads reading the same message retrieve and parse it only once.
	 */
	private synchronized void load() throws MessagingException {
		if (!loaded) {
			// Every overridden accessor calls this before delegating, because the superclass
			// methods read the headers and content that parse fills in.
			parse(((MailFolder) folder).retrieve(msgnum));
			loaded = true;
		}
	}

	@Override
	public InputStream getRawInputStream() throws MessagingException {
		load();
		return super.getRawInputStream();
	}

	@Override
	protected InputStream getContentStream() throws MessagingException {
		load();
		return super.getContentStream();
	}

	@Override
	public int getSize() throws MessagingException {
		load();
		return super.getSize();
	}

	@Override
	public String[] getHeader(String name) throws MessagingException {
		load();
		return super.getHeader(name);
	}

	@Override
	public String getHeader(String name, String delimiter) throws MessagingException {
		load();
		return super.getHeader(name, delimiter);
	}

	@Override
	public Enumeration<javax.mail.Header> getAllHeaders() throws MessagingException {
		load();
		return super.getAllHeaders();
	}

	@Override
	public Enumeration<javax.mail.Header> getMatchingHeaders(String[] names) throws MessagingException {
		load();
		return super.getMatchingHeaders(names);
	}

	@Override
	public Enumeration<javax.mail.Header> getNonMatchingHeaders(String[] names) throws MessagingException {
		load();
		return super.getNonMatchingHeaders(names);
	}

	@Override
	public Enumeration<String> getAllHeaderLines() throws MessagingException {
		load();
		return super.getAllHeaderLines();
	}

	@Override
	public void writeTo(OutputStream os, String[] ignoreList) throws IOException, MessagingException {
		load();
		super.writeTo(os, ignoreList);
	}
}
