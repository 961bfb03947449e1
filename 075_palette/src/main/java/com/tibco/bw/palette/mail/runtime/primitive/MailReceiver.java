/*
 * Polls a POP3 INBOX on a timer and hands each message not seen on the previous poll to a
 * callback. init creates the MailPoller, connects (session, then store, then folder) and builds
 * the log strings; start reconnects if needed and schedules polling; stop halts polling, waits for
 * a running poll, then disconnects with expunge. On each tick the poller opens the folder,
 * compares message UIDs with those seen last tick, delivers new ones, flags deletions and closes
 * the folder with expunge. The folder, store, session and deleteList fields are shared by the
 * outer class and the poller, which reassigns folder and reconnects through the outer methods.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.sun.mail.pop3.POP3Folder;
import com.tibco.bw.palette.mail.runtime.BWMailPaletteMessageBundle;
import com.tibco.bw.palette.mail.runtime.MailReceiverCallback;
import com.tibco.bw.palette.mail.runtime.pop3Provider.MailFolder;
import com.tibco.bw.palette.mail.runtime.pop3Provider.MailMessage;
import com.tibco.bw.palette.mail.runtime.primitive.config.MailReceiverConfig;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.palette.file.runtime.util.Reminder;
import com.tibco.bw.palette.file.runtime.util.ReminderObserver;
import com.tibco.bw.palette.file.runtime.util.ReminderQueue;

import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.mail.AuthenticationFailedException;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessageRemovedException;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Provider;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.mail.util.SharedFileInputStream;

public class MailReceiver {

	/**
	 * Constants indicating built in SUN POP3 provider.
	 */
	public static final String SUN_POP3_PROVIDER = "sun";

	/**
	 * Constants indicating Tibco POP3 provider.
	 */
	public static final String TIBCO_POP3_PROVIDER = "tibco";

	/**
	 * Class name searched for among the session's providers when the configured provider is
	 * "tibco"; createSession also registers it as the pop3 store.
	 */
	private static final String TIBCO_POP3_PROVIDER_CLASS = "com.tibco.bw.palette.mail.runtime.pop3Provider.MailStore";

	private static final String SUN_POP3_PROVIDER_CLASS = "com.sun.mail.pop3.POP3Store";

	/**
	 * Only folder ever read; it is looked up beneath the store's default folder.
	 */
	private static final String mbox = "INBOX";

	public static final String POP3_PROTOCOL = "pop3";

	public static final String POP3S_PROTOCOL = "pop3s";

	private SSLClientResource sslclient;

	private MailReceiverConfig receiverConfig;

	/**
	 * Found once and kept, so sessions built on later reconnects reuse the same Provider object
	 * without searching again.
	 */
	private Provider currentProvider = null;

	private Session session = null;

	private Store store = null;

	private Folder folder = null;

	/**
	 * UIDs queued for deletion, guarded by synchronizing on the list itself and passed to each
	 * MailEventContext; a UID found here during a poll is removed and its message flagged DELETED.
	 */
	private List<String> deleteList = new ArrayList<String>();

	private MailPoller mailPoller = null;

	private ActivityLogger activityLogger;

	private String cnxParams;

	private String cfgparams;

	public MailReceiver(final ActivityLogger activityLogger) {
		
		this.activityLogger = activityLogger;

	}

	/**
	 * Must run before start, since start and the poller rely on mailPoller and receiverConfig; if
	 * connect throws, the two log strings below are never built.
	 */
	public void init(final MailReceiverConfig receiverConfig,
			final IMailReceiverCallback callback)
			throws MailReceiverException {

		mailPoller = new MailPoller(callback);

		this.receiverConfig = receiverConfig;

		connect();
		
		// For example "protocol=pop3,host=h,port=110,user=u"; used in connection-failure errors,
		// while cfgparams feeds the start and stop debug messages.
		cnxParams = new StringBuilder().append("protocol=").append(receiverConfig.getProtocol())
			.append(",host=").append(receiverConfig.getHost())
			.append(",port=").append(receiverConfig.getPort())
			.append(",user=").append(receiverConfig.getUser())
			.toString();
		
		cfgparams = new StringBuilder().append(cnxParams)
			.append(",pollingInterval=").append(receiverConfig.getPollingInterval())
			.append(",deleteMail=-").append(receiverConfig.isDeleteMail())
			.toString();
		
	}

	/**
	 * Order matters: createStore reads the session field and retrieveFolder reads the store field.
	 * The folder is left closed here; the poller opens it on each tick.
	 */
	public void connect() throws MailReceiverException {
		if (activityLogger != null && activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { new StringBuilder().append(
					"Connecting to pop3 server::").append(receiverConfig.getHost())
					.append(" for user::").append(receiverConfig.getUser())
					.toString() };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, param);
		}
		session = createSession();
		store = createStore();
		folder = retrieveFolder();
		if (activityLogger != null && activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] {
					new StringBuilder().append("Connection to the Mail Server [")
							.append(receiverConfig.getHost()).append("] is successful.")
							.toString() };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, param);
		}
	}

	/**
	 * With expungeDeletedMessages true, messages flagged DELETED are removed when the folder
	 * closes. The finally block always clears the fields, so the next start or tick reconnects
	 * from scratch.
	 */
	public void disConnect(boolean expungeDeletedMessages)
			throws MailReceiverException {

		try {
			if (folder != null && folder.isOpen()) {
				if (expungeDeletedMessages) {
					folder.close(true);
				} else {
					folder.close(false);
				}
			}
			if (store != null) {
				store.close();
			}
		} catch (MessagingException e) {
			throw new MailReceiverException(
					BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_CONNECTION_CLOSE
							.format(e.toString()), e);
		} finally {
			// Still runs after a failed close, so a store left connected is closed before its
			// reference is dropped.
			closeStoreQuietly();
			folder = null;
			store = null;
			session = null;
		}
	}

	/**
	 * Errors are ignored; used before reconnecting and as cleanup in disConnect.
	 */
	private void closeStoreQuietly() {
		if (store != null && store.isConnected()) {
			try {
				store.close();
			} catch (MessagingException ignored) {
			}
		}
	}

	/**
	 * A failed reconnect is only logged and polling still starts, so each tick tries to connect
	 * again.
	 */
	public void start() {
		if (folder == null) {
			try {
				connect();
			} catch (Exception e) {
				reportConnectionFailure(e);
			}
		}

		if (mailPoller != null) {
			mailPoller.startPolling();
		}

		if (activityLogger != null && activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { new StringBuilder().append(
					"Activated process starter: ").append(cfgparams).toString() };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, param);
		}
	}

	private void reportConnectionFailure(Exception e) {
		if (activityLogger != null && activityLogger.isErrorEnabled()) {
			Object[] args = { cnxParams };
			activityLogger.error(
					BWMailPaletteMessageBundle.MAIL_CONNECTION_OPEN_ERROR, args);
		}
	}

	public void stop() {
		if (mailPoller != null) {
			mailPoller.stopPolling();
			// Waits for a running tick to finish before the folder is closed.
			synchronized (mailPoller) {
			}
		}
		// Exceptions are ignored so stop always reaches its debug log; the finally block in
		// disConnect has already cleared the fields.
		if (folder != null) {
			try {
				disConnect(true);
			} catch (Exception e) {
			}
		}
		if (activityLogger != null && activityLogger.isDebugEnabled()) {
			Object[] args = { new StringBuilder().append(
					"Deactivated process starter: ").append(cfgparams).toString() };
			activityLogger.debug(BWMailPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
	}

	public void destroy() {
		stop();
	}

	/**
	 * Builds a new session each time, sets pop3s SSL properties when an SSL resource was set, and
	 * registers the custom pop3 and pop3s providers. If no provider name is configured, or no
	 * provider class matches, the session's default provider is used.
	 */
	private Session createSession() throws MailReceiverException {
		Properties props = new Properties();
		if (sslclient != null) {
			int port = receiverConfig.getPort();
			// Only applies when setSslclient was called before connect, because the properties are
			// read here.
			props.put("mail.pop3s.ssl.socketFactory", sslclient.getIdentityTrust().getSSLContext().getSocketFactory());
			props.put("mail.pop3s.ssl.socketFactory.socketFactory.port", port);
			props.put("mail.pop3s.socketFactory.fallback", false);
			props.put("mail.pop3s.ssl.enable", true);
		}

		Session session = Session.getInstance(props, null);
		session.addProvider(new Provider(Provider.Type.STORE, POP3_PROTOCOL,
				TIBCO_POP3_PROVIDER_CLASS, "TIBCO Software Inc", null));
		session.addProvider(new Provider(Provider.Type.STORE, POP3S_PROTOCOL,
				"com.tibco.bw.palette.mail.runtime.pop3Provider.MailSSLStore",
				"TIBCO Software Inc", null));

		String provider = receiverConfig.getProvider();

		if (provider != null) {
			if (currentProvider == null) {
				Provider[] providers = session.getProviders();
				// Any provider value other than "tibco", such as "sun", selects the built-in
				// POP3Store class.
				String providerClassToSearchFor = SUN_POP3_PROVIDER_CLASS;
				if (provider.equals(TIBCO_POP3_PROVIDER)) {
					providerClassToSearchFor = TIBCO_POP3_PROVIDER_CLASS;
				}
				for (Provider candidate : providers) {
					if (candidate.getClassName().equals(
							providerClassToSearchFor)) {
						currentProvider = candidate;
						break;
					}
				}
			}

			if (currentProvider != null) {
				try {
					session.setProvider(currentProvider);
				} catch (NoSuchProviderException e) {
					throw new MailReceiverException(
							String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_NO_PROVIDER
									.getErrorCode()),
							BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_NO_PROVIDER
									.format(receiverConfig.getProtocol()), e);
				}
			}
		}
		return session;
	}

	/**
	 * Creates a store for reading the mail by getting a reference to the
	 * protocol name specified and connects it, using the host, port, user and
	 * password when all of host, user and password are specified. This will
	 * throw MailReceiverException if the store was not configured properly or
	 * there was a problem connecting to the mail server.
	 * 
	 * @return a store for use in fetching mail for this consumer
	 * @throws MailReceiverException
	 *             if the store was not configured properly or there was a
	 *             problem connecting to the mail server
	 */

	private Store createStore() throws MailReceiverException {
		Store store = null;
		String protocol = receiverConfig.getProtocol();
		// The context class loader is switched to this class's loader only when a protocol is
		// named, so the provider class can be loaded; finally restores the original in every case.
		ClassLoader originalContextClassLoader = Thread.currentThread()
				.getContextClassLoader();
		try {
			if (protocol != null) {
				Thread.currentThread().setContextClassLoader(
						getClass().getClassLoader());
				store = session.getStore(protocol);
			} else {
				store = session.getStore();
			}
			// Credentials are passed only when host, user and password are all non-null; otherwise
			// connect() uses session properties alone.
			if (isRequiredAuthentication()) {
				store.connect(receiverConfig.getHost(),
						receiverConfig.getPort(), receiverConfig.getUser(),
						receiverConfig.getPassword());
			} else {
				store.connect();
			}
		} catch (NoSuchProviderException e1) {
			throw new MailReceiverException(String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_NO_PROVIDER
					.getErrorCode()),
					BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_NO_PROVIDER
							.format(receiverConfig.getProtocol()), e1);
		} catch (MessagingException me) {
			// Every branch of handleMessagingException throws, so the store is returned only after
			// a successful connect.
			handleMessagingException(me);
		}finally {
			Thread.currentThread().setContextClassLoader(
					originalContextClassLoader);
		}

		return store;
	}

	/**
	 * The nested-exception check comes before the authentication check, so an
	 * AuthenticationFailedException with a nested cause is reported as a host or connection error
	 * rather than as an authentication failure.
	 */
	private void handleMessagingException(MessagingException e)
			throws MailReceiverException {
		Exception nextException = e.getNextException();
		if (nextException != null) {
			if (nextException instanceof UnknownHostException) {
				throw new MailReceiverException(
						String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_HOST_NAME_INVALID
								.getErrorCode()),
						BWMailPaletteMessageBundle.MAIL_RECEIVER_HOST_NAME_INVALID
								.format(receiverConfig.getHost()),
						nextException);
			} else {
				throw new MailReceiverException(
						String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_CONNECTION_ERROR
								.getErrorCode()),
						BWMailPaletteMessageBundle.MAIL_RECEIVER_CONNECTION_ERROR
								.format(receiverConfig.getHost(),
										receiverConfig.getPort(),
										receiverConfig.getUser()),
						nextException);
			}
		} else if (e instanceof AuthenticationFailedException) {
			throw new MailReceiverException(
					String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_AUTHENTICATION_FAILED
							.getErrorCode()),
					BWMailPaletteMessageBundle.MAIL_RECEIVER_AUTHENTICATION_FAILED
							.format(receiverConfig.getUser()), nextException);
		} else {
			throw new MailReceiverException(
					String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_CONNECTION_ERROR
							.getErrorCode()),
					BWMailPaletteMessageBundle.MAIL_RECEIVER_CONNECTION_ERROR
							.format(receiverConfig.getHost(),
									receiverConfig.getPort(),
									receiverConfig.getUser()), nextException);
		}
	}

	/**
	 * Retrieves the POP3 Inbox folder from the specified store.
	 * 
	 * @return the POP3 Inbox folder from the specified store
	 * @throws MailReceiverException 
	 */
	private Folder retrieveFolder() throws MailReceiverException {
		// The INBOX is returned unopened. A MessagingException is replaced by a new exception
		// without its cause.
		Folder folder = null;
		try {
			folder = store.getDefaultFolder();
			if (folder == null) {
				throw new MailReceiverException(
						String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_DEFAULT_FOLDER_NOT_FOUND
								.getErrorCode()),
						BWMailPaletteMessageBundle.MAIL_RECEIVER_DEFAULT_FOLDER_NOT_FOUND
								.format());
			}
			folder = folder.getFolder(mbox);
			if (folder == null) {
				throw new MailReceiverException(
						String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_INBOX_FOLDER_NOT_FOUND
								.getErrorCode()),
						BWMailPaletteMessageBundle.MAIL_RECEIVER_INBOX_FOLDER_NOT_FOUND
								.format());
			}
		} catch (MessagingException e) {
			throw new MailReceiverException(
					String.valueOf(BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_GETTING_FOLDER
							.getErrorCode()),
					BWMailPaletteMessageBundle.MAIL_RECEIVER_ERROR_GETTING_FOLDER
							.format());
		}
		return folder;
	}

	/**
	 * Decides between the credentialed and argument-less connect in createStore.
	 */
	private boolean isRequiredAuthentication() {

		if (receiverConfig.getHost() != null
				&& receiverConfig.getUser() != null
				&& receiverConfig.getPassword() != null) {
			return true;
		}
		return false;
	}

	public MailPoller getMailPoller() {

		return mailPoller;
	}

	/**
	 * Receives timer callbacks from its ReminderQueue through itsTime and reads the outer
	 * receiver's folder, store and config on every tick.
	 */
	public final class MailPoller implements ReminderObserver {

		private MailReceiver eventSource;

		private IMailReceiverCallback callback;

		/**
		 * UID of the message being handled; kept across ticks so the error path can mark it as
		 * seen.
		 */
		String uid;

		/**
		 * UIDs seen on the previous tick; a message is delivered only if its UID is absent.
		 * Replaced wholesale each tick, so UIDs that vanish from the server are forgotten.
		 */
		List<String> oldMsgs = new ArrayList<String>();

		/**
		 * UIDs whose delivery hit MessageRemovedException, with the retries left; while listed
		 * they stay out of currentMsgs and are tried again next tick.
		 */
		HashMap<String, MailRetryContainer> unavailableMessages = new HashMap<String, MailRetryContainer>();

		Reminder rem = null;

		protected ReminderQueue rq;

		/**
		 * Blocks a second tick from running at once; noMorePolling is set by stopPolling and
		 * checked between messages.
		 */
		volatile boolean currentlyPolling = false;

		volatile boolean noMorePolling = false;

		MailPoller(IMailReceiverCallback callback) {
			this.callback = callback;
			currentlyPolling = false;
			noMorePolling = false;
		}

		/**
		 * remove returns true only if the UID was present and removes one copy, so each queued
		 * entry triggers one deletion.
		 */
		private boolean isMarkedForDeletion(String uid) throws Exception {

			synchronized (deleteList) {
				return deleteList.remove(uid);
			}
		}

		private void reConnect() throws Exception {
			closeStoreQuietly();
			connect();
		}

		/**
		 * The custom folder needs its file policy before opening; READ_WRITE is required for
		 * setting DELETED flags.
		 */
		private void openFolder() throws Exception {
			// Open the folder
			if (folder instanceof MailFolder) {
				((MailFolder) folder).setFilePolicyReader(receiverConfig
						.getWriteToFileConfig());
			}
			folder.open(Folder.READ_WRITE);
		}

		/**
		 * Synchronized so stop can wait for a running tick by taking this monitor.
		 */
		public synchronized void itsTime(Reminder reminder, long now) {
			if (!currentlyPolling && !noMorePolling) {
				try {
					currentlyPolling = true;
					// The folder is null after a disconnect or a failed connect in start.
					if (folder == null) {
						try {
							reConnect();
						} catch (Exception e) {
							reportConnectionFailure(e);
							currentlyPolling = false;
							return;
						}
					}
					// A folder that is already open ends the tick in the else branch without
					// reading.
					if (folder != null && !folder.isOpen()) {
						try {
							openFolder();
						} catch (MessagingException me) {
							// One reconnect-and-reopen attempt; if that fails, the failure is
							// logged and the tick ends.
							try {
								reConnect();
								openFolder();
							} catch (Exception e) {
								reportConnectionFailure(e);
								currentlyPolling = false;
								if (activityLogger != null
										&& activityLogger.isErrorEnabled()) {
									activityLogger
											.error(BWMailPaletteMessageBundle.MAIL_POLL_INBOX_OPEN_ERROR);
								}
								try {
									folder.close(false);
									folder = null;
								} catch (Exception ex2) {
									// Ignore
								}
								return;

							}

						}
					}else{
						return;
					}
					
					int numMsgs;
					numMsgs = folder.getMessageCount();
					if (numMsgs > 0) {
						Message[] msgs = folder.getMessages();
						POP3Folder pf = null;
						MailFolder pfTibco = null;
						if (folder instanceof POP3Folder) {
							pf = ((POP3Folder) folder);
						} else if (folder instanceof MailFolder) {
							pfTibco = ((MailFolder) folder);
						}
						Vector<String> currentMsgs = new Vector<String>();

						for (Message msg : msgs) {

							if (noMorePolling) {
								// stop the extraction if we were stopped
								oldMsgs = currentMsgs;
								return;
							}
							if (pf != null) {
								uid = pf.getUID(msg);
							} else if (pfTibco != null) {
								uid = pfTibco.getUID(msg);
							}
							// Checked for every message, seen or not, so a queued deletion applies
							// once the UID appears in a poll; the flag takes effect at
							// folder.close(true).
							if (isMarkedForDeletion(uid)) {
								msg.setFlag(Flags.Flag.DELETED, true);
							}
							// Example: tick 1 sees A and B and delivers both, leaving oldMsgs
							// [A,B]; tick 2 sees B and C, delivers only C and leaves [B,C].
							if (!oldMsgs.contains(uid)) {
								// Try to parse the message.
								try {
									MailEventContext receipt = new MailEventContext(
											eventSource, deleteList, uid,
											activityLogger);
									if (msg instanceof MailMessage) {
										((MailMessage) msg)
												.setPassThrough(receiverConfig
														.isPassThrough());
									}
									InputStream rawStream = ((MimeMessage) msg)
											.getRawInputStream();
									if (rawStream instanceof SharedFileInputStream) {
										if (!receiverConfig.isPassThrough()) {
											try {
												rawStream.close();
											} catch (Exception e) {

											}
										}
									}
									// A successful read clears any retry entry before delivery.
									if (unavailableMessages.containsKey(uid)) {
										unavailableMessages.remove(uid);
									}
									callback.mailReceived(msg, receipt);

									// The current UID is not yet in currentMsgs, so this message
									// counts as unseen when polling resumes and is not flagged for
									// deletion.
									if (noMorePolling) {
										// stop the extraction if we were stopped
										oldMsgs = currentMsgs;
										return;
									}
									// The message is only flagged here; the server removes it when
									// the folder closes with expunge.
									if (receiverConfig.isDeleteMail()) {
										msg.setFlag(Flags.Flag.DELETED, true);

										receipt.setDeleted(true);
									}

								} catch (MessageRemovedException e) {
									// Example with retry count 3: first failure stores 2, next
									// reduces to 1, next removes the entry, so the UID enters
									// currentMsgs and is skipped from then on after three
									// attempts.
									Object obj = unavailableMessages.get(uid);
									if (obj != null) {
										int currentCount = ((MailRetryContainer) obj)
												.getRetryCount();
										if (currentCount > 1) {
											((MailRetryContainer) obj)
													.reduceRetryCount();
										} else {
											unavailableMessages.remove(uid);
										}
									}else{
										unavailableMessages.put(uid, new MailRetryContainer(uid, receiverConfig.getRetryCount()-1));
									}
									
								} catch (Exception e) {
									
									// Other failures are only logged; the UID still goes into
									// currentMsgs, so the message is not retried.
									if (activityLogger != null
											&& activityLogger.isErrorEnabled()) {
										activityLogger
												.error(BWMailPaletteMessageBundle.RECV_MAIL_PARSE_ERROR);
									}
								}
							}

							if (!unavailableMessages.containsKey(uid)) {
								currentMsgs.addElement(uid);
							}
						}
						oldMsgs = currentMsgs;
					} else {
						// An empty mailbox resets memory, so any later message is treated as new.
						oldMsgs.clear();
					}
					try {
						// Closing with true expunges messages flagged DELETED during this tick.
						folder.close(true);
					} catch (MessagingException me) {
						if (activityLogger != null
								&& activityLogger.isErrorEnabled()) {
							activityLogger
									.error(BWMailPaletteMessageBundle.POLL_INBOX_CLOSE_ERROR);
						}
					}

				} catch (InterruptedException ie) {
					// return silently .
					stopPolling();
				} catch (Exception e) {
					// Log exception in any other case
					if (uid != null) {
						// On an unexpected error oldMsgs keeps its old contents plus the current
						// UID, so the failing message is skipped next tick.
						oldMsgs.add(uid);
					}
					if (activityLogger != null && activityLogger.isErrorEnabled()) {
						activityLogger.error(BWMailPaletteMessageBundle.POLL_UNEXPECTED_ERROR);
					}
				} finally {
					// Always cleared, including on early returns, so later ticks can run.
					currentlyPolling = false;
				}

			}

		}

		/**
		 * The Reminder is built only while rem is null: first tick one interval from now, then
		 * every interval, up to Integer.MAX_VALUE times. The callback must be a
		 * MailReceiverCallback or the cast throws.
		 */
		public void startPolling() {
			uid = null;
			noMorePolling = false;
			((MailReceiverCallback) callback).setIsstopped(false);
			if (rem == null) {
				// Initial delay , hard coded as the polling interval
				long startTime = System.currentTimeMillis()
						+ receiverConfig.getPollingInterval();
				rq = new ReminderQueue("MailPoller");
				rem = new Reminder(startTime,
						receiverConfig.getPollingInterval(), Integer.MAX_VALUE,
						this, rq);

			}
		}

		/**
		 * Also called from itsTime on InterruptedException. Clearing rem and rq lets a later
		 * startPolling build a new schedule.
		 */
		public void stopPolling() {
			noMorePolling = true;
			((MailReceiverCallback) callback).setIsstopped(true);
			if (rem != null) {
				rem.cancel();
				rem = null;
			}
			if (rq != null) {
				rq.destroy();
				rq = null;
			}
		}

	}

	/**
	 * Retry counter kept per UID in unavailableMessages.
	 */
	class MailRetryContainer {
		String uid;

		int retryCount;

		MailRetryContainer(String uid, int retryCount) {
			this.uid = uid;
			this.retryCount = retryCount;
		}

		void reduceRetryCount() {
			retryCount--;
		}

		int getRetryCount() {
			return retryCount;
		}
	}

	/**
	 * Must be called before init for the SSL socket factory to reach the session.
	 */
	public void setSslclient(SSLClientResource sslclient) {
		this.sslclient = sslclient;
	}

}
