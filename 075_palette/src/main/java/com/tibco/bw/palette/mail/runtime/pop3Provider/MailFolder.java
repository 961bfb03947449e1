/*
 * Presents a POP3 mailbox as JavaMail folders: the unnamed default folder only lists an INBOX, and
 * INBOX holds the messages. Opening takes a fresh logged-in POP3Client from the MailStore, reads
 * the message count and every UID, and sizes the message and UID arrays to match. Messages are
 * then created lazily by getMessage and fetch their content through retrieve. Closing with expunge
 * in READ_WRITE mode sends DELE for each created message flagged DELETED, then QUIT. Methods that
 * touch the session state are synchronized on the folder, and the folder counts as open exactly
 * while it holds a client.
 */
package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.IOException;
import java.io.InputStream;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.FolderNotFoundException;
import javax.mail.IllegalWriteException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.MethodNotSupportedException;

/**
 * The POP3 inbox (the one folder a POP3 server has). Opening it starts a POP3 session; closing it
 * with expunge deletes the messages flagged DELETED, then quits.
 */
public class MailFolder extends Folder {

	private final String name;
	/**
	 * Non-null exactly while the folder is open; isOpen and checkOpen rest on this.
	 */
	private POP3Client client;
	/**
	 * Indexed by message number minus one. Slots stay null until getMessage fills them, so close
	 * only considers messages a caller has touched.
	 */
	private MailMessage[] messages;
	private String[] uids;
	private FilePolicyReader filePolicyReader;

	MailFolder(MailStore store, String name) {
		super(store);
		this.name = name;
	}

	/**
	 * Where and from what size message data is written to files instead of memory.
	 */
	public void setFilePolicyReader(FilePolicyReader filePolicyReader) {
		this.filePolicyReader = filePolicyReader;
	}

	public synchronized String getUID(Message msg) throws MessagingException {
		checkOpen();
		// Message numbers start at 1, hence the minus one.
		return uids[msg.getMessageNumber() - 1];
	}

	@Override
	public synchronized void open(int mode) throws MessagingException {
		if (isOpen()) {
			throw new IllegalStateException("Folder is open");
		}
		if (!exists()) {
			throw new FolderNotFoundException(this);
		}
		try {
			client = ((MailStore) store).newClient();
			client.setFilePolicyReader(filePolicyReader);
			int count = client.stat().messageNum;
			messages = new MailMessage[count];
			uids = new String[count];
			// The bulk UIDL form fills the whole array at once; when it returns false, each UID is
			// fetched one message at a time.
			if (!client.uidl(uids)) {
				for (int i = 0; i < count; i++) {
					uids[i] = client.uidl(i + 1);
				}
			}
		} catch (IOException e) {
			// A half-opened session is quit and the client cleared, so isOpen stays false after
			// the failure.
			if (client != null) {
				try {
					client.quit();
				} catch (Exception ignored) {
					// the open already failed; report that failure
				}
			}
			client = null;
			throw new MessagingException("Open failed", e);
		}
		// Mode and the OPENED event are set only once the session and arrays are fully set up.
		this.mode = mode;
		notifyConnectionListeners(javax.mail.event.ConnectionEvent.OPENED);
	}

	@Override
	public synchronized void close(boolean expunge) throws MessagingException {
		checkOpen();
		try {
			// DELE commands go out only when expunging a READ_WRITE folder, and before QUIT, since
			// POP3 applies deletions when the session quits.
			if (expunge && mode == READ_WRITE) {
				for (MailMessage message : messages) {
					if (message != null && message.isSet(Flags.Flag.DELETED)) {
						client.dele(message.getMessageNumber());
					}
				}
			}
			client.quit();
		} catch (IOException e) {
			throw new MessagingException("Close failed", e);
		} finally {
			// State is cleared and listeners are told even when a server command failed, so the
			// folder ends closed either way.
			client = null;
			messages = null;
			uids = null;
			notifyConnectionListeners(javax.mail.event.ConnectionEvent.CLOSED);
		}
	}

	@Override
	public synchronized boolean isOpen() {
		return client != null;
	}

	@Override
	public synchronized int getMessageCount() throws MessagingException {
		// -1 is JavaMail's value for a count that is unknown while the folder is closed.
		return isOpen() ? messages.length : -1;
	}

	@Override
	public synchronized Message getMessage(int msgnum) throws MessagingException {
		checkOpen();
		// Each message object is created once and reused, so flags set on it last until close
		// reads them.
		if (messages[msgnum - 1] == null) {
			messages[msgnum - 1] = new MailMessage(this, msgnum);
		}
		return messages[msgnum - 1];
	}

	/**
	 * The whole message, read from the server.
	 */
	synchronized InputStream retrieve(int msgnum) throws MessagingException {
		checkOpen();
		try {
			// The size reported by LIST is passed along with RETR, with a negative answer passed
			// as 0.
			InputStream in = client.retr(msgnum, Math.max(client.list(msgnum), 0));
			if (in == null) {
				throw new MessagingException("No message " + msgnum);
			}
			return in;
		} catch (IOException e) {
			throw new MessagingException("Message " + msgnum + " could not be read", e);
		}
	}

	private void checkOpen() {
		if (!isOpen()) {
			throw new IllegalStateException("Folder is not open");
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getFullName() {
		return name;
	}

	@Override
	public Folder getParent() throws MessagingException {
		// INBOX's parent is a new default folder; the default folder has no parent.
		return name.isEmpty() ? null : new MailFolder((MailStore) store, "");
	}

	/**
	 * The default folder holds only the inbox.
	 */
	@Override
	public boolean exists() throws MessagingException {
		// Case is ignored, so "inbox" and "Inbox" both exist.
		return name.isEmpty() || name.equalsIgnoreCase("INBOX");
	}

	@Override
	public Folder[] list(String pattern) throws MessagingException {
		if (!name.isEmpty()) {
			throw new MessagingException("not a directory");
		}
		return new Folder[] { new MailFolder((MailStore) store, "INBOX") };
	}

	@Override
	public char getSeparator() throws MessagingException {
		return '\0';
	}

	@Override
	public int getType() throws MessagingException {
		return name.isEmpty() ? HOLDS_FOLDERS : HOLDS_MESSAGES;
	}

	@Override
	public Folder getFolder(String name) throws MessagingException {
		return new MailFolder((MailStore) store, name);
	}

	@Override
	public boolean hasNewMessages() throws MessagingException {
		return false;
	}

	@Override
	public Flags getPermanentFlags() {
		return new Flags();
	}

	@Override
	public boolean create(int type) throws MessagingException {
		return false;
	}

	@Override
	public boolean delete(boolean recurse) throws MessagingException {
		throw new MethodNotSupportedException("delete");
	}

	@Override
	public boolean renameTo(Folder f) throws MessagingException {
		throw new MethodNotSupportedException("renameTo");
	}

	@Override
	public void appendMessages(Message[] msgs) throws MessagingException {
		throw new IllegalWriteException("POP3 messages are read-only");
	}

	@Override
	public Message[] expunge() throws MessagingException {
		throw new MethodNotSupportedException("expunge");
	}
}
