/*
 * Polls an LDAP server once per timer run for directory changes. Each change it finds becomes an
 * event on the owning MonitorEventSource, and each caught failure becomes an LDAPEventSoureFault
 * event. run chooses the strategy by the shared resource's server type. fetchChangeFromADS works
 * from a DirSync cookie or from uSNChanged values, fetchChangeFromOID reads cn=changelog entries
 * by change number, fetchChangeFromOpenLDAP reads access-log entries by reqStart, and any other
 * type drains the ChangeEntry queue shared with a JNDI ChangeListener. The position reached (usn,
 * reqStart or cookie) stays in fields between runs, and every path except the JNDI one writes it
 * to usnFile. Both connections are reused across runs, fetched again when lost, released after
 * each run when load balancing is on, and closed by stop.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.MonitorEventSource;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPEventSoureFault;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.event.EventDirContext;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingListener;
import javax.naming.ldap.LdapContext;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.directory.api.ldap.extras.controls.ad.AdDirSyncImpl;
import org.apache.directory.api.ldap.extras.controls.ad.AdShowDeleted;
import org.apache.directory.api.ldap.extras.controls.ad_impl.AdDirSyncDecorator;
import org.apache.directory.api.ldap.model.cursor.CursorException;
import org.apache.directory.api.ldap.model.cursor.EntryCursor;
import org.apache.directory.api.ldap.model.cursor.SearchCursor;
import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.Entry;
import org.apache.directory.api.ldap.model.entry.Value;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidAttributeValueException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidDnException;
import org.apache.directory.api.ldap.model.message.AliasDerefMode;
import org.apache.directory.api.ldap.model.message.Control;
import org.apache.directory.api.ldap.model.message.SearchRequest;
import org.apache.directory.api.ldap.model.message.SearchRequestImpl;
import org.apache.directory.api.ldap.model.message.SearchResultDone;
import org.apache.directory.api.ldap.model.message.SearchScope;
import org.apache.directory.api.ldap.model.name.Dn;
import org.apache.directory.ldap.client.api.LdapConnection;

/**
 * Each call of run is one polling pass, and the fields carry the connections, the resume position
 * and the combined filter from one pass to the next. N is the output type that MonitorEventSource
 * builds from search results and that is passed to newEvent.
 */
public class MonitorTask<N> extends TimerTask {
	private MonitorEventSource<N> monitorEventSource = null;
	private ActivityLogger logger = null;
	/**
	 * Copied from monitorEventSource in the constructor. It supplies basedn, filter and
	 * objectclasses. The fetch methods read these again on each pass rather than caching them,
	 * except for the filter kept in configFilter.
	 */
	private Monitor eventSourceConfig = null;
	private LDAPConnectionResource sharedResource = null;

	/**
	 * Receives the resume position after changes are emitted. It holds plain text for a USN,
	 * change number or reqStart value, or the raw cookie bytes in the DirSync path. Each write
	 * replaces the whole file contents.
	 */
	private File usnFile = null;
	/**
	 * Next USN or change number to ask for; zero means none is known. fetchChangeFromOID and
	 * getChangeByUSNChange then start at the server's current highest value plus one. They also
	 * pull the value back down when it is more than one past that highest value.
	 */
	private long usn = 0;
	private static final String HIGHEST_COMMITTED_USN = "highestCommittedUSN";
	private static final String ALL_OBJECTCLASSES = "(objectclass=*)";
	/**
	 * DirSync cookie sent with each getChangeByDirSyncControl search and replaced by the cookie in
	 * that search's done response. A null or zero-length cookie makes that method run its priming
	 * searches first.
	 */
	private byte[] cookie = null;
	/**
	 * Set only by the second constructor. A non-empty vector sends fetchChangeFromADS down the
	 * DirSync path with these as the requested attributes; null or empty selects the uSNChanged
	 * path.
	 */
	Vector<String> correctAttributes;

	/**
	 * Compared, ignoring case, with the changetype value of each changelog entry in
	 * fetchChangeFromOID. The two rename forms share one branch, and any other value is handled
	 * like an add or modify.
	 */
	private static final String OID_CHANGETYPE_DELETE = "Delete";
	private static final String OID_CHANGETYPE_MODDN = "moddn";
	private static final String OID_CHANGETYPE_MODRDN = "modrdn";

	private static final String TARGETDN = "targetdn";
	private static final String CHANGES = "changes";
	private static final String CHANGETYPE = "changetype";
	private static final String CHANGENUMBER = "changenumber";
	private static final String ORCLGUID = "orclguid";

	// monitor OpenLDAP
	private String reqStart = null;
	/**
	 * Base of the one-level access-log searches in fetchChangeFromOpenLDAP. The reqStart field
	 * above it is the lower bound of the reqStart filter; it stays null until the first pass takes
	 * the reqEnd of the first access-log entry returned.
	 */
	private String accesslogDN = null;
	/**
	 * Compared, ignoring case, with each access-log entry's reqType; any other type goes to the
	 * add-or-modify branch.
	 */
	private static final String OPENLDAP_CHANGETYPE_DELETE = "Delete";
	private static final String OPENLDAP_CHANGETYPE_MODDN = "Modrdn";
	
	/**
	 * The access-log attributes requested for each change entry; reqNewRDN and reqNewSuperior are
	 * only read for renames.
	 */
	private static final String REQNEWRDN = "reqNewRDN";
	private static final String REQDN = "reqDN";
	private static final String REQTYPE = "reqType";
	private static final String REQSTART = "reqStart";
	private static final String REQEND = "reqEnd";
	private static final String REQNEWSUPERIOR = "reqNewSuperior";
	 
	/**
	 * The same list object is handed to each ChangeListener that createNewEventContext registers,
	 * and fetchChangeFromOthers drains it while holding the list's monitor.
	 */
	private List<ChangeEntry> listChangEntry = null;
	/**
	 * Used only by fetchChangeFromOthers; run fetches a new one from the pool in that branch when
	 * it is null.
	 */
	private LdapContext jndiConnection = null;
	/**
	 * Suffix appended to each relative DN from the change queue. It is assigned only in the
	 * constructor's JNDI branch, and the other fetch methods use a local baseDN read from the
	 * configuration instead.
	 */
	private String baseDN = null;
	/**
	 * Pass counter, read only by run's debug message.
	 */
	private long count = 0;
	/**
	 * Apache LDAP API connection used by the OID, OpenLDAP and ADS paths. run obtains one at the
	 * start of each pass if it is null, for the JNDI server types as well.
	 */
	private LdapConnection connection = null;

	/**
	 * Null when the configured filter is empty. fetchChangeFromOID and fetchChangeFromOpenLDAP
	 * replace it in place with the objectclass condition combined with it, so later passes reuse
	 * the combined form. The ADS paths combine a local copy each time, and createNewEventContext
	 * reads the configuration directly.
	 */
	private String configFilter = null;

	// the flag to indicate whether we need to create a new EventContext or not,
	// by now, for jndi only
	private boolean needToCreateNewEventContext = false;

	/**
	 * Chooses the connection kind by server type. The four types tested below get a pooled JNDI
	 * connection and the configured base DN; any other type gets an Apache LDAP API connection.
	 * Either may come back null here, and run asks again before using it.
	 */
	public MonitorTask(MonitorEventSource<N> monitorEventSource,
			ActivityLogger logger, File usnFile, long usn, String reqStart,
			String accesslogDN, byte[] cookie) {
		this.monitorEventSource = monitorEventSource;
		this.logger = logger;
		this.eventSourceConfig = monitorEventSource.eventSourceConfig;
		this.sharedResource = monitorEventSource.sharedResource;
		this.usnFile = usnFile;
		this.usn = usn;
		this.reqStart = reqStart;
		this.accesslogDN = accesslogDN;
		this.cookie = cookie;
		// An empty configured filter becomes null. A null one stays null, because "".equals(null)
		// is false and the getter's null is returned.
		this.configFilter = "".equals(eventSourceConfig.getFilter()) ? null
				: eventSourceConfig.getFilter();
		// The list reference is taken once; it is the same list later given to ChangeListener in
		// createNewEventContext.
		this.listChangEntry = monitorEventSource.getChangEntry();
		if (LDAPConstants.LDAP_ServerType_IBM_DS.equals(sharedResource
				.getServerType())
				|| LDAPConstants.LDAP_ServerType_Novell_DS
						.equals(sharedResource.getServerType())
				|| LDAPConstants.LDAP_ServerType_Oracle_Enterprise_DS
						.equals(sharedResource.getServerType())
				|| LDAPConstants.LDAP_ServerType_RedHat_DS
						.equals(sharedResource.getServerType())) {
			this.jndiConnection = sharedResource
					.getJNDLLdapConnectionFromPool();
			this.baseDN = eventSourceConfig.getBasedn();
		} else {
			 this.connection = sharedResource.getLdapConnection();
		}
	}

	// constructor with the attributes to monitor
	public MonitorTask(MonitorEventSource<N> monitorEventSource,
			ActivityLogger activityLogger, File usnFile, long usn,
			String reqStart, String accesslogDN, byte[] cookie,
			Vector<String> correctAttributes) {
		// Runs the full setup of the first constructor, then records the attributes that make
		// fetchChangeFromADS use DirSync.
		this(monitorEventSource, activityLogger, usnFile, usn, reqStart,
				accesslogDN, cookie);
		this.correctAttributes = correctAttributes;
	}

	/**
	 * One pass makes sure an Apache connection exists, runs the fetch method for the server type,
	 * and with load balancing on gives both connections back. Fetch methods report caught
	 * exceptions as fault events and return early. The retry path in getChangeByDirSyncControl is
	 * the one place that throws ActivityLifecycleFault instead.
	 */
	public void run() {
		// count++ is read before it increments, so the first pass logs "run 0times" and the next
		// "run 1times".
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				new Object[] { new StringBuilder("run ").append(count++)
						.append("times").toString() });

		// First connect
		if (connection == null) {
			// A null connection emits a connection fault and ends the pass, and the next pass asks
			// again. This happens for the JNDI server types too, although fetchChangeFromOthers
			// never uses this connection.
			connection = sharedResource.getLdapConnection();
			if (connection == null) {
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(),
								new LDAPConnectionException().getMessage()));
				return;
			}
		}

		// Three server types have dedicated change-reading methods that use the Apache connection;
		// every other type takes the JNDI listener path below.
		if (LDAPConstants.LDAP_ServerType_Microsoft_ADS_ADAM
				.equals(sharedResource.getServerType())) {
			fetchChangeFromADS();
		} else if (LDAPConstants.LDAP_ServerType_Oracle_Internet_DS
				.equals(sharedResource.getServerType())) {
			fetchChangeFromOID();
		} else if (LDAPConstants.LDAP_ServerType_OpenLDAP_DS
				.equals(sharedResource.getServerType())) {
			fetchChangeFromOpenLDAP();
		} else {
			// A new listener context is registered only when jndiConnection had to be fetched
			// again and an earlier failed probe or lookup set needToCreateNewEventContext.
			// createNewEventContext clears the flag once its lookup succeeds.
			if (jndiConnection == null) {
				jndiConnection = sharedResource
						.getJNDLLdapConnectionFromPool();
				if (jndiConnection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(),
									new LDAPConnectionException().getMessage()));
					return;
				}
				if (needToCreateNewEventContext)
					createNewEventContext();
			}
			fetchChangeFromOthers();
		}

		// With load balancing on, a pass that reaches this point hands both connections back under
		// this object's lock, so the next pass starts from fresh ones. A NamingException from
		// close is ignored, and the field then keeps its value.
		if (sharedResource.isLoadBalanceEnabled()) {
			synchronized (this) {
				if (connection != null) {
					// The Apache connection goes back through the shared resource's
					// releaseConnection; the JNDI context is just closed.
					sharedResource.releaseConnection(connection);
					connection = null;
				}

				if (jndiConnection != null) {
					try {
						jndiConnection.close();
						jndiConnection = null;
					} catch (NamingException e) {
					}
				}
			}
		}
	}

	/**
	 * Closes both connections and logs any close error. It neither clears the fields nor cancels
	 * this task.
	 */
	public void stop() {
		if (connection != null) {
			try {
				connection.close();
			} catch (IOException e) {
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
			}
		}

		if (jndiConnection != null) {
            try {
                    jndiConnection.close();
            } catch (NamingException e) {
                    logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                            new Object[] { e.getMessage() });
            }
		}
	}

	/**
	 * JNDI path: probe the server, check the context with a lookup, then turn each queued
	 * ChangeEntry into an event. The queue is shared with the ChangeListener created in
	 * createNewEventContext, and this method reads only what is already queued.
	 */
	private void fetchChangeFromOthers() {
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				new Object[] { "into fetchChangeFromOthers method" });
		
		// probe the server port to detect whether the connection is still alive
		if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			try {
				// Connect to the specified server
				telnet.connect(ip, port);
			} catch (IOException e) {
				jndiConnection = sharedResource
						.getJNDLLdapConnectionFromPool();
				if (jndiConnection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(),
									new LDAPConnectionException().getMessage()));
					needToCreateNewEventContext = true;
					return;
				}
			}
			// Disconnect from the server
			try {
				telnet.disconnect();
			} catch (IOException e) {
				// A failed disconnect ends the pass without a fault event and without draining the
				// queue, so queued entries wait for the next pass.
				return;
			}
		}
		try {
            // lookup("") is a round trip on the current context. Its exception message is matched
            // by substring to tell a broken connection from other naming errors. An error that
            // matches none of the strings is ignored, and draining goes ahead with the current
            // context.
            jndiConnection.lookup("");
        } catch (NamingException e) {
            // Six message fragments count as a lost connection. On any of them the current context
            // is replaced from the pool before the listener check below.
            if (e.getMessage().contains("socket closed")
                    || e.getMessage().contains(
                            "Software caused connection abort")
                    || e.getMessage().contains("connection closed")
                    || e.getMessage().contains(
                            "Unrecognized Windows Sockets error")
                    || e.getMessage().contains("Connection reset")
                    || e.getMessage().contains(
                            "LDAP response read timed out")) {
                jndiConnection = sharedResource
                        .getJNDLLdapConnectionFromPool();
                // With no connection in the pool the pass ends. Only the abort and read-timeout
                // messages also set the flag, so run registers a new context once a connection is
                // available again.
                if (jndiConnection == null) {
                    monitorEventSource.getEventSourceContext().newEvent(
                            new LDAPEventSoureFault(monitorEventSource
                                    .getEventSourceContext(),
                                    new LDAPConnectionException().getMessage()));
                    if (e.getMessage().contains(
                            "Software caused connection abort")
                            || e.getMessage().contains(
                                    "LDAP response read timed out")) {
                        needToCreateNewEventContext = true;
                    }
                    return;
                }
            }
            // the naming listener no longer works after the connection was
            // aborted, so recreate the EventContext
            if (e.getMessage().contains("Software caused connection abort")
                    || e.getMessage().contains("LDAP response read timed out")) {
                // createNewEventContext takes its own pooled connection for the listener, separate
                // from the one just stored in jndiConnection.
                createNewEventContext();
            }
        }
		
		// isEmpty is checked without the lock. Iteration, removal, clear and notifyAll all happen
		// while holding the list's monitor.
		if (!listChangEntry.isEmpty()) {
			synchronized (listChangEntry) {
				for (Iterator<ChangeEntry> changIterator = listChangEntry.iterator(); changIterator.hasNext();) {
					ChangeEntry changEntry = changIterator.next();
					int changeType = changEntry.getEventType();
					String priviousDN = null;
					NamingEnumeration<SearchResult> searchResult = null;
					String rDN = changEntry.getDN();
					// Each queued DN is relative to baseDN. Example: rDN "cn=a" and baseDN "dc=x"
					// give "cn=a,dc=x"; a null rDN gives "null,dc=x" through String.valueOf.
					String DN = new StringBuilder(String.valueOf(rDN)).append(",").append(baseDN).toString();
					SearchControls cons = null;
					// Added and changed objects are read back with an object-scope search, so the
					// output holds their current attributes. A removed object passes only its old
					// DN. A renamed one passes the old DN and is read back at its new DN. Any
					// other event type leaves both null, and the entry is skipped.
					switch (changeType) {
					case NamingEvent.OBJECT_ADDED:
					case NamingEvent.OBJECT_CHANGED:
						cons = new SearchControls();
						cons.setSearchScope(SearchControls.OBJECT_SCOPE);
						try {
							searchResult = jndiConnection.search(DN, "objectclass=*", cons);
						} catch (NamingException e) {
							// Here only three of the lookup's fragments lead to a reconnect and a
							// single retry. Any other naming error, or a failed retry, emits a
							// fault and ends the pass, leaving this entry and the later ones
							// queued.
							if (e.getMessage().contains("socket closed")
									|| e.getMessage().contains("Software caused connection abort")
									|| e.getMessage().contains("connection closed")) {
								jndiConnection = sharedResource.getJNDLLdapConnectionFromPool();
								if (jndiConnection == null) {
									monitorEventSource.getEventSourceContext().newEvent(
											new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
													new LDAPConnectionException().getMessage()));
									return;
								}
								try {
									searchResult = jndiConnection.search(DN, "objectclass=*", cons);
								} catch (NamingException e1) {
									logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e1.getMessage() });
									monitorEventSource.getEventSourceContext().newEvent(
											new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
													e1.getMessage()));
									return;
								}
							} else {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
								monitorEventSource.getEventSourceContext().newEvent(
										new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
								return;
							}
						}

						break;
					case NamingEvent.OBJECT_REMOVED:
						// A removed entry cannot be read back, so only its DN is kept for the
						// output.
						priviousDN = DN;
						break;
					case NamingEvent.OBJECT_RENAMED:
						// Both DNs get the baseDN suffix. getDN gives the old relative name and
						// getNewDN the new one, and the new one is searched.
						priviousDN = new StringBuilder(String.valueOf(changEntry.getDN())).append(",").append(baseDN).toString();
						DN = new StringBuilder(String.valueOf(changEntry.getNewDN())).append(",").append(baseDN).toString();
						cons = new SearchControls();
						cons.setSearchScope(SearchControls.OBJECT_SCOPE);
						try {
							searchResult = jndiConnection.search(DN, "objectclass=*", cons);
						} catch (NamingException e) {
							// Same reconnect rule and single retry as for added and changed
							// entries.
							if (e.getMessage().contains("socket closed")
									|| e.getMessage().contains("Software caused connection abort")
									|| e.getMessage().contains("connection closed")) {
								jndiConnection = sharedResource.getJNDLLdapConnectionFromPool();
								if (jndiConnection == null) {
									monitorEventSource.getEventSourceContext().newEvent(
											new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
													new LDAPConnectionException().getMessage()));
									return;
								}
								try {
									searchResult = jndiConnection.search(DN, "objectclass=*", cons);
								} catch (NamingException e1) {
									logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e1.getMessage() });
									monitorEventSource.getEventSourceContext().newEvent(
											new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
													e1.getMessage()));
									return;
								}
							} else {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e.getMessage() });
								monitorEventSource.getEventSourceContext().newEvent(
										new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
								return;
							}
						}

						break;
					}
					N output = null;
					// An entry skipped here is not removed by the iterator, but clear after the
					// loop drops it.
					if (searchResult == null && priviousDN == null)
						continue;
					try {
						// evalOutputForOhters receives the search result (null for removals), the
						// NamingEvent type and the old DN (null for adds and changes).
						output = monitorEventSource.evalOutputForOhters(monitorEventSource.getEventSourceContext()
								.getXMLProcessingContext(), searchResult, changeType, priviousDN);
					} catch (Exception e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						// Returning from inside the loop leaves the entries not yet emitted in the
						// list, and they are processed again on the next pass.
						return;
					}
					monitorEventSource.getEventSourceContext().newEvent(output);
					// The entry leaves the queue only after newEvent has been called with its
					// output.
					changIterator.remove();
				}
				listChangEntry.clear();
				// notifyAll wakes any thread waiting on the list's monitor once the queue is
				// empty.
				listChangEntry.notifyAll();
			}
		}
	}

	/**
	 * Registers a fresh ChangeListener. It takes a pooled JNDI connection, looks up the configured
	 * base DN as an EventDirContext, adds the listener for the subtree with the combined filter,
	 * and hands the context to monitorEventSource. A failed connection or lookup emits a fault and
	 * leaves needToCreateNewEventContext set.
	 */
	private void createNewEventContext() {
		// Sometimes, the EventContext will encounter an Exception, we need to
		// create a new EventContext.
		logger.warn(BWLDAPPaletteMessageBundle.WARN_FORMAT,
				new Object[] { "EventContext is no longer valid: try to create new EventContext..."  });
		// This local variable hides the field, so the connection used for the listener never
		// becomes jndiConnection.
		LdapContext jndiConnection = sharedResource
				.getJNDLLdapConnectionFromPool();
		if (jndiConnection == null) {
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(),
							new LDAPConnectionException().getMessage()));
			return;
		}
		EventDirContext eventDirContext = null;
		try {
			// The configured base DN is looked up on the fresh connection, and the result is used
			// as the EventDirContext for registration.
			eventDirContext = (EventDirContext) jndiConnection
					.lookup(eventSourceConfig.getBasedn());
		} catch (NamingException e1) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e1.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e1.getMessage()));
			return;
		}
		// The listener gets the shared queue, the shared resource, the logger, the configuration
		// and the event source.
		NamingListener listener = new ChangeListener<N>(this.listChangEntry,
				sharedResource, logger, eventSourceConfig, monitorEventSource);

		// The filter is read from the configuration, not from configFilter, so an empty string
		// leaves just the objectclass condition. Example: condition C and filter F give "(&CF)".
		String configFilter = eventSourceConfig.getFilter();
		String objectClasses = eventSourceConfig.getObjectclasses();
		String objClassSearchCondition = null;
		objClassSearchCondition = LDAPUtil
				.getObjectclassFilter(objectClasses, true);

		if (configFilter != null && !"".equals(configFilter)) {
			configFilter = new StringBuilder("(&").append(objClassSearchCondition)
					.append(configFilter).append(")").toString();
		} else {
			configFilter = objClassSearchCondition;
		}

		try {
			SearchControls constraints = new SearchControls();
			constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
			// The empty name registers the listener on the looked-up base DN itself, and
			// SUBTREE_SCOPE extends it to the entries below.
			eventDirContext.addNamingListener("", configFilter, constraints,
					listener);
		} catch (NamingException e2) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e2.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e2.getMessage()));
		}

		// The new context is handed over even when adding the listener failed.
		monitorEventSource.setEventDirContext(eventDirContext);

		// The flag is cleared on every path past the lookup, including after a registration
		// error.
		needToCreateNewEventContext = false;
		logger.warn(BWLDAPPaletteMessageBundle.WARN_FORMAT,
				new Object[] { "New EventContext has been created successfully." });
	}

	/**
	 * Returns the text after the first comma of a DN, that is, its parent. Example:
	 * "cn=a,ou=b,dc=c" gives "ou=b,dc=c". A DN without a comma comes back whole, because indexOf
	 * returns -1 and substring then starts at 0.
	 */
	private String getOldSuperDN(String reqDN) {
		int index = reqDN.indexOf(",");
		return reqDN.substring(index + 1);
	}

	/**
	 * Monitor the changes of OpenLDAP through its access log.
	 */
	private void fetchChangeFromOpenLDAP() {
        logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
                new Object[] { "into fetchChangeFromOpenLDAP method" });

        // On a pass with no stored position, the starting point is the reqEnd value of the first
        // entry the one-level access-log search returns. When the search returns no entry,
        // reqStart stays null.
        if (this.reqStart == null) {
            EntryCursor entryCursor = null;
            try {
                entryCursor = connection.search(this.accesslogDN, "(objectClass=*)",
                        SearchScope.ONELEVEL, new String[0]);
            } catch (LdapException e) {
                // This substring of the Apache API message is the signal, in every
                // Apache-connection fetch method, to take a new connection from the shared
                // resource and retry the search once.
                if (e.getMessage().contains(
                        "Cannot connect on the server, the connection is invalid")) {
                    // Re-get the connection as the current connection is
                    // invalid
                    connection = sharedResource.getLdapConnection();
                    if (connection == null) {
                        monitorEventSource.getEventSourceContext()
                                .newEvent(
                                        new LDAPEventSoureFault(monitorEventSource
                                                        .getEventSourceContext(),
                                                new LDAPConnectionException()
                                                        .getMessage()));
                        return;
                    }
                    // After get the new connection, try to search the change
                    // again
                    try {
                        entryCursor = connection.search(this.accesslogDN, "(objectClass=*)",
                                SearchScope.ONELEVEL, new String[0]);
                    } catch (LdapException e1) {
                        monitorEventSource.getEventSourceContext().newEvent(
                                new LDAPEventSoureFault(monitorEventSource
                                        .getEventSourceContext(), e1
                                        .getMessage()));
                        return;
                    }
                } else {
                    logger.error(
                            BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                            new Object[] { e.getMessage() });
                    monitorEventSource.getEventSourceContext().newEvent(
                            new LDAPEventSoureFault(monitorEventSource
                                    .getEventSourceContext(), e.getMessage()));
                    return;
                }
            }
            try {
                if (entryCursor.next()) {
                    Entry entry;
                    entry = entryCursor.get();
                    Attribute attribute = entry
                            .get(REQEND);
                    this.reqStart = attribute.getString();
                }
            } catch (LdapInvalidAttributeValueException e) {
                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                        new Object[] { e.getMessage() });
                monitorEventSource.getEventSourceContext().newEvent(
                        new LDAPEventSoureFault(monitorEventSource
                                .getEventSourceContext(), e.getMessage()));
                return;
            } catch (LdapException e) {
                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                        new Object[] { e.getMessage() });
                monitorEventSource.getEventSourceContext().newEvent(
                        new LDAPEventSoureFault(monitorEventSource
                                .getEventSourceContext(), e.getMessage()));
                return;
            } catch (CursorException e) {
                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                        new Object[] { e.getMessage() });
                monitorEventSource.getEventSourceContext().newEvent(
                        new LDAPEventSoureFault(monitorEventSource
                                .getEventSourceContext(), e.getMessage()));
                return;
            } finally {
                // The finally block also closes the cursor on each return path above.
                if (!entryCursor.isClosed())
                    entryCursor.close();
            }
        }

        // This local baseDN comes from the configuration and hides the field for the containment
        // checks below.
        String baseDN = eventSourceConfig.getBasedn();

        // With a stored position T the filter is "(reqStart>=T)", so entries that started at T
        // itself come back as well as later ones.
        String searchFilter = new StringBuilder("(").append(REQSTART)
                .append(">=").append(this.reqStart).append(")")
                .toString();
        String searchBase = this.accesslogDN;
        // Only these six attributes of each access-log entry are returned. They are read with
        // getAttributeValue, which gives null for any attribute an entry lacks.
        String[] returnedAtts = { REQNEWRDN, REQDN, REQTYPE, REQSTART, REQEND, REQNEWSUPERIOR };

        EntryCursor results = null;
        try {
            results = connection.search(searchBase, searchFilter,
                    SearchScope.ONELEVEL, returnedAtts);
        } catch (LdapException e) {
            if (e.getMessage().contains("Cannot connect on the server, the connection is invalid")) {
                // Re-get the connection as the current connection is invalid
                connection = sharedResource.getLdapConnection();
                if (connection == null) {
                    monitorEventSource.getEventSourceContext().newEvent(
                            new LDAPEventSoureFault(monitorEventSource
                                    .getEventSourceContext(),
                                    new LDAPConnectionException().getMessage()));
                    return;
                }
                // After get the new connection, try to search the change again
                try {
                    results = connection.search(searchBase, searchFilter,
                            SearchScope.ONELEVEL, returnedAtts);
                } catch (LdapException e1) {
                    monitorEventSource.getEventSourceContext().newEvent(
                            new LDAPEventSoureFault(monitorEventSource
                                    .getEventSourceContext(), e1.getMessage()));
                    return;
                }
            } else {
                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                        new Object[] { e.getMessage() });
                monitorEventSource.getEventSourceContext().newEvent(
                        new LDAPEventSoureFault(monitorEventSource
                                .getEventSourceContext(), e.getMessage()));
                return;
            }
        }

        // These hold the current entry's values and are overwritten on each turn of the loop.
        String reqDN = null;
        String reqType = null;
        String reqEnd = null;

        // res stays null for deletes and holds the read-back cursor for renames and other changes.
        SearchCursor res = null;
        N output = null;

        // add the objectclass filter
        String objectClasses = eventSourceConfig.getObjectclasses();
        String objClassSearchCondition = null;
        objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClasses, true);

        // The field is combined once and stored: condition C and filter F become "(&CF)", and the
        // contains test stops later passes from wrapping it again. A null field becomes C alone.
        if (this.configFilter != null && !"".equals(this.configFilter)) {
            if (!this.configFilter.contains(objClassSearchCondition))
                this.configFilter = new StringBuilder("(&").append(objClassSearchCondition).append(this.configFilter)
                        .append(")").toString();
        } else if (this.configFilter == null)
            this.configFilter = objClassSearchCondition;

        // In this method a failed probe always ends the pass, after storing a fresh connection
        // from the shared resource when one is available. Because reqStart has not moved, the next
        // pass searches from the same position.
        if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
            TelnetClient telnet = new TelnetClient();
            String ip = sharedResource.getServerName();
            int port = Integer.valueOf(sharedResource.getLdapPort());
            // Connect to the specified server
            try {
                telnet.connect(ip, port);
            } catch (IOException e) {
                // Get another connection to monitor the changes.
                connection = sharedResource.getLdapConnection();
                if (connection == null) {
                    monitorEventSource.getEventSourceContext().newEvent(
                            new LDAPEventSoureFault(monitorEventSource
                                    .getEventSourceContext(),
                                    new LDAPConnectionException().getMessage()));
                    return;
                }
                return;
            }
            // Disconnect from the server
            try {
                telnet.disconnect();
            } catch (IOException e) {
                return;
            }
        }

        try {
            // Entries are handled in the order the cursor returns them. Each one ends in a skip,
            // an event, or an early return with a fault.
            while (results.next()) {
                Entry findEntry = results.get();

                reqDN = getAttributeValue(findEntry, REQDN);
                reqType = getAttributeValue(findEntry, REQTYPE);
                reqEnd = getAttributeValue(findEntry, REQEND);

                String NewDN = null;
                // Positions are compared by the whole number before the first dot. Example: reqEnd
                // "105.3" and reqStart "100.9" give 105 and 100. reqStart is parsed again for each
                // entry, after any update made for the previous one.
                long intReqEnd = Long.valueOf(reqEnd.split("\\.")[0]);
                long intReqStart = Long.valueOf(reqStart.split("\\.")[0]);
                if (OPENLDAP_CHANGETYPE_DELETE.equalsIgnoreCase(reqType)) {
                    // Deletes are kept only when the deleted DN contains the base DN as a
                    // case-sensitive substring. No search is made, so evalOutput gets a null
                    // cursor and the DN.
                    if (!reqDN.contains(baseDN)) {
                        continue;
                    }

                    res = null;
                    try {
                        output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
                                .getXMLProcessingContext(), res, reqDN);
                        // reqStart moves here only when reqEnd is strictly later. The common
                        // update below also runs when the two are equal, and it writes the file.
                        if (intReqEnd > intReqStart)
                            reqStart = reqEnd;
                    } catch (Exception e) {
                        logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
                        monitorEventSource.getEventSourceContext().newEvent(
                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                        return;
                    }
                } else if (OPENLDAP_CHANGETYPE_MODDN.equalsIgnoreCase(reqType)) {
                    // A rename is kept if the old DN, or the new superior when there is one,
                    // contains the base DN. The new DN is reqNewRDN plus the new superior, or plus
                    // the old parent when there is none. Example: reqDN "cn=a,ou=b,dc=c",
                    // reqNewRDN "cn=z" and no superior give "cn=z,ou=b,dc=c".
                    String NewRDN = getAttributeValue(findEntry, REQNEWRDN);
                    String NewSUPDN = getAttributeValue(findEntry, REQNEWSUPERIOR);

                    if (NewSUPDN != null) {
                        if (!reqDN.contains(baseDN) && !NewSUPDN.contains(baseDN)) {
                            continue;
                        } else
                            NewDN = new StringBuilder(String.valueOf(NewRDN)).append(",").append(NewSUPDN).toString();
                    } else {
                        if (!reqDN.contains(baseDN)) {
                            continue;
                        } else {
                            NewDN = new StringBuilder(String.valueOf(NewRDN)).append(",").append(getOldSuperDN(reqDN)).toString();
                        }
                    }
                    // The entry is read back at its new DN with the combined filter, so a renamed
                    // entry that no longer matches the filter is skipped without an event.
                    SearchRequest sr = new SearchRequestImpl();
                    try {
                        sr.setBase(new Dn(new String[] { NewDN }));
                    } catch (LdapInvalidDnException e) {
                        logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                new Object[] { e.getMessage() });
                        monitorEventSource.getEventSourceContext().newEvent(
                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                        return;
                    }
                    // OBJECT scope reads only the entry named by the base.
                    sr.setScope(SearchScope.OBJECT);
                    try {
                        sr.setFilter(configFilter);
                    } catch (LdapException e) {
                        logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                new Object[] { e.getMessage() });
                        monitorEventSource.getEventSourceContext().newEvent(
                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                        return;
                    }

                    try {
                        // A lost connection is replaced once and the read-back retried. Any other
                        // error emits a fault and ends the pass without moving reqStart past this
                        // entry.
                        res = connection.search(sr);
                    } catch (LdapException e) {
                        if (e.getMessage()
                                .contains("Cannot connect on the server, the connection is invalid")) {
                            connection = sharedResource.getLdapConnection();
                            if (connection == null) {
                                monitorEventSource.getEventSourceContext()
                                        .newEvent(
                                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
                                                        new LDAPConnectionException().getMessage()));
                                return;
                            }
                            try {
                                res = connection.search(sr);
                            } catch (LdapException e1) {
                                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                        new Object[] { e1.getMessage() });
                                monitorEventSource.getEventSourceContext().newEvent(
                                        new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
                                                e1.getMessage()));
                                return;
                            }
                        } else {
                            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                    new Object[] { e.getMessage() });
                            monitorEventSource.getEventSourceContext().newEvent(
                                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                            return;
                        }
                    }

                    // If the read-back finds nothing, the entry is skipped and reqStart does not
                    // move.
                    if (res.next()) {
                        try {
                            output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
                                    .getXMLProcessingContext(), res, reqDN);
                        } catch (Exception e) {
                            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                    new Object[] { e.getMessage() });
                            monitorEventSource.getEventSourceContext().newEvent(
                                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                            return;
                        }
                    } else
                        continue;
                } else {
                    // Unlike the delete and rename checks, this containment test ignores case.
                    if (!reqDN.toLowerCase().contains(baseDN.toLowerCase())) {
                        continue;
                    }
                    SearchRequest sr = new SearchRequestImpl();
                    try {
                        sr.setBase(new Dn(new String[] { reqDN }));
                    } catch (LdapInvalidDnException e) {
                        logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                new Object[] { e.getMessage() });
                        monitorEventSource.getEventSourceContext().newEvent(
                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                        return;
                    }
                    sr.setScope(SearchScope.OBJECT);
                    try {
                        sr.setFilter(configFilter);
                    } catch (LdapException e) {
                        // Only this branch cancels the TimerTask when the filter is rejected, so
                        // this task is not run again; the other branches just end the pass.
                        cancel();
                        logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                new Object[] { e.getMessage() });
                        monitorEventSource.getEventSourceContext().newEvent(
                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                        return;
                    }

                    try {
                        res = connection.search(sr);
                    } catch (LdapException e) {
                        if (e.getMessage()
                                .contains("Cannot connect on the server, the connection is invalid")) {
                            connection = sharedResource.getLdapConnection();
                            if (connection == null) {
                                monitorEventSource.getEventSourceContext()
                                        .newEvent(
                                                new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
                                                        new LDAPConnectionException().getMessage()));
                                return;
                            }
                            try {
                                res = connection.search(sr);
                            } catch (LdapException e1) {
                                logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                        new Object[] { e1.getMessage() });
                                monitorEventSource.getEventSourceContext().newEvent(
                                        new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
                                                e1.getMessage()));
                                return;
                            }
                        } else {
                            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                    new Object[] { e.getMessage() });
                            monitorEventSource.getEventSourceContext().newEvent(
                                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                            return;
                        }
                    }
                    // When no entry at reqDN matches the combined filter, no event is sent and the
                    // position does not move.
                    if (res.next()) {
                        try {
                            output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
                                    .getXMLProcessingContext(), res, reqType);
                        } catch (Exception e) {
                            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
                                    new Object[] { e.getMessage() });
                            monitorEventSource.getEventSourceContext().newEvent(
                                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                            return;
                        }
                    } else
                        continue;
                }
                // output is declared outside the loop, but each path that reaches this point has
                // just assigned it. After the event, reqStart becomes this entry's reqEnd when
                // that is not earlier, and it is written to usnFile once per emitted entry.
                if (output != null) {
                    monitorEventSource.getEventSourceContext().newEvent(output);
                    if (intReqEnd >= intReqStart) {
                        this.reqStart = reqEnd;
                        FileWriter fw = null;
                        try {
                            // FileWriter truncates the file, so it holds only the latest reqStart
                            // text.
                            fw = new FileWriter(usnFile);
                            BufferedWriter bw = new BufferedWriter(fw);
                            bw.write(this.reqStart);
                            bw.flush();
                            bw.close();
                        } catch (IOException e) {
                            // bw.close() closes fw on success; a failed write closes it here.
                            if (fw != null) {
                                try {
                                    fw.close();
                                } catch (IOException e2) {
                                }
                            }
                            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
                            monitorEventSource.getEventSourceContext().newEvent(
                                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
                            return;
                        }
                    }
                }
            }
        } catch (LdapException e) {
            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
            monitorEventSource.getEventSourceContext().newEvent(
                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
            return;
        } catch (CursorException e) {
            logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
            monitorEventSource.getEventSourceContext().newEvent(
                    new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
            return;
        } finally {
            // results is closed here on each exit from the loop, including the early returns
            // inside it.
            if (!results.isClosed())
                results.close();
        }
	}
	
	/**
	 * Monitor the changes of Oracle Internet DS through its change log.
	 */
	private void fetchChangeFromOID() {
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				new Object[] { "into fetchChangeFromOID method" });

		// It stays 0 if the search below returns no entry; usn is then clamped to 1 when it was 0
		// or above 1.
		long lastchangenumber = 0;
		// get the changenumbers from the Root DSE
		String[] attrs = { "lastchangenumber" };
		EntryCursor entryCursor = null;
		try {
			entryCursor = connection.search("", ALL_OBJECTCLASSES,
					SearchScope.OBJECT, attrs);
		} catch (LdapException e) {
			if (e.getMessage().contains(
					"Cannot connect on the server, the connection is invalid")) {
				// Re-get the connection as the current connection is invalid
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				// After get the new connection, try to search the change again
				try {
					entryCursor = connection.search("", ALL_OBJECTCLASSES,
							SearchScope.OBJECT, attrs);
				} catch (LdapException e1) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e1.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e1.getMessage()));
					return;
				}
			} else {
				logger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { e.getMessage() });
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(), e.getMessage()));
				return;
			}
		}

		// The probe runs before the lastchangenumber cursor is read. A failed probe ends the pass
		// after storing a fresh connection if there is one.
		if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			// Connect to the specified server
			try {
				telnet.connect(ip, port);
			} catch (IOException e) {
				// Get another connection to monitor the changes.
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				return;
			}
			// Disconnect from the server
			try {
				telnet.disconnect();
			} catch (IOException e) {
				return;
			}
		}

		try {
			if (entryCursor.next()) {
				Entry entry;
				entry = entryCursor.get();
				Attribute attribute = entry
						.get("lastchangenumber");
				String strValue = attribute.getString();
				// A value that is not a decimal long emits a fault and ends the pass.
				lastchangenumber = Long.parseLong(strValue);
			}
		} catch (NumberFormatException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} catch (CursorException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} finally {
			if (!entryCursor.isClosed())
				entryCursor.close();
		}

		// Example: with lastchangenumber 500, a usn of 0 or 900 becomes 501. A usn of 450 is kept,
		// so the search below starts at change 450.
		if (usn == 0 || usn > lastchangenumber + 1)
			this.usn = lastchangenumber + 1;

		String baseDN = eventSourceConfig.getBasedn();
		// Example: baseDN "dc=x" and usn 501 give
		// "(&(objectClass=changeLogEntry)(&(targetdn=*dc=x)(changenumber>=501)))". The leading *
		// matches any targetdn value that ends in the base DN text.
		String searchFilter = new StringBuilder("(&(objectClass=changeLogEntry)")
				.append("(&")
				.append("(")
				.append(TARGETDN)
				.append("=*")
				.append(baseDN)
				.append(")")
				.append("(")
				.append(CHANGENUMBER)
				.append(">=")
				.append(this.usn)
				.append(")))").toString();

		// Change entries are read one level below cn=changelog, with only the five named
		// attributes.
		String searchBase = "cn=changelog";
		String[] returnedAtts = { TARGETDN, CHANGES, CHANGETYPE,
				CHANGENUMBER, ORCLGUID };
		EntryCursor results = null;
		try {
			// A lost connection is replaced once and the changelog search retried; other errors
			// end the pass.
			results = connection.search(searchBase, searchFilter,
					SearchScope.ONELEVEL, returnedAtts);
		} catch (LdapException e) {
			if (e.getMessage().contains(
					"Cannot connect on the server, the connection is invalid")) {
				// Re-get the connection as the current connection is invalid
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				// After get the new connection, try to search the change again
				try {
					results = connection.search(searchBase, searchFilter,
							SearchScope.ONELEVEL, returnedAtts);
				} catch (LdapException e1) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e1.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e1.getMessage()));
					return;
				}
			} else {
				logger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { e.getMessage() });
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(), e.getMessage()));
				return;
			}
		}
		// Per-entry values, overwritten on each turn of the loop; output keeps the most recently
		// evaluated event.
		String targetDN = null;
		String changes = null;
		String changeType = null;
		N output = null;

		String objectClasses = eventSourceConfig.getObjectclasses();
		String objClassSearchCondition = null;
		objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClasses,
				true);

		// Same one-time combination of the objectclass condition and the filter as in
		// fetchChangeFromOpenLDAP.
		if (this.configFilter != null && !"".equals(this.configFilter)) {
			if (!this.configFilter.contains(objClassSearchCondition))
				this.configFilter = new StringBuilder("(&")
						.append(objClassSearchCondition).append(this.configFilter).append(")").toString();
		} else if (this.configFilter == null)
			this.configFilter = objClassSearchCondition;

		// A second probe, made after the changelog search has been sent and before its entries are
		// read.
		if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			// Connect to the specified server
			try {
				telnet.connect(ip, port);
			} catch (IOException e) {
				// Get another connection to monitor the changes.
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				return;
			}
			// Disconnect from the server
			try {
				telnet.disconnect();
			} catch (IOException e) {
				return;
			}
		}

		try {
			// Entries come in cursor order. The usn written after each event is the same value, so
			// the order does not change what is saved.
			while (results.next()) {
				Entry findEntry = null;
				try {
					// A cursor error on one entry ends the pass; usn was already saved for any
					// entries emitted before it.
					findEntry = results.get();
				} catch (CursorException e) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					monitorEventSource
							.getEventSourceContext()
							.newEvent(
									new LDAPEventSoureFault(
											monitorEventSource
													.getEventSourceContext(),
											e.getMessage()));
					return;
				}

				targetDN = getAttributeValue(findEntry, TARGETDN);
				changes = getAttributeValue(findEntry, CHANGES);
				changeType = getAttributeValue(findEntry, CHANGETYPE);
				getAttributeValue(findEntry, CHANGENUMBER);
				getAttributeValue(findEntry, ORCLGUID);
				String NewDN = null;

				SearchCursor res = null;
				// A delete needs no read-back, so evalOutput gets a null cursor and the target DN.
				if (OID_CHANGETYPE_DELETE.equalsIgnoreCase(changeType)) {
					res = null;
					try {
						output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
								.getXMLProcessingContext(), res, targetDN);
					} catch (Exception e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						return;
					}
				} else if (OID_CHANGETYPE_MODDN.equalsIgnoreCase(changeType) || OID_CHANGETYPE_MODRDN.equalsIgnoreCase(changeType)) {
					// changes is split into lines. The first line must be "name: value" and
					// supplies the new RDN. A third line containing a colon supplies the new
					// superior; otherwise the parent of targetDN is kept. Each value is the text
					// between the first and second colon, including the space after the first one.
					// With fewer than three lines the parent of targetDN is also kept.
					String[] lines = changes.split("\n");
					String NewRDN = lines[0].split(":")[1];
					String NewSUPDN = "";
					if (lines.length > 2 && lines[2].contains(":")) {
						NewSUPDN = lines[2].split(":")[1];
					} else {
						NewSUPDN = targetDN.substring(targetDN.indexOf(",") + 1);
					}
					// Example: changes made of the three lines "newrdn: cn=z", "deleteoldrdn: 1"
					// and "newsuperior: ou=y" give NewRDN " cn=z", NewSUPDN " ou=y" and the DN
					// text " cn=z, ou=y".
					NewDN = new StringBuilder(String.valueOf(NewRDN)).append(",").append(NewSUPDN).toString();
					SearchRequest sr = new SearchRequestImpl();
					try {
						sr.setBase(new Dn(new String[]{NewDN}));
					} catch (LdapInvalidDnException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						return;
					}
					sr.setScope(SearchScope.OBJECT);
					try {
						sr.setFilter(configFilter);
					} catch (LdapException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						return;
					}
					// Aliases are dereferenced on this read-back, as on the add-or-modify one.
					sr.setDerefAliases(AliasDerefMode.DEREF_ALWAYS);
					try {
						res = connection.search(sr);
					} catch (LdapException e) {
						if (e.getMessage()
								.contains("Cannot connect on the server, the connection is invalid")) {
							connection = sharedResource.getLdapConnection();
							if (connection == null) {
								monitorEventSource.getEventSourceContext()
										.newEvent(
												new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
														new LDAPConnectionException().getMessage()));
								return;
							}
							try {
								res = connection.search(sr);
							} catch (LdapException e1) {
								logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
										new Object[] { e1.getMessage() });
								monitorEventSource.getEventSourceContext()
										.newEvent(
												new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(),
														e1.getMessage()));
								return;
							}
						} else {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[]{e.getMessage()});
							monitorEventSource.getEventSourceContext().newEvent(
									new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
							return;
						}
					}

					// Only an entry that exists at the new DN and matches the filter yields an
					// event, and evalOutput gets the old target DN.
					if (res.next()) {
						try {
							output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
									.getXMLProcessingContext(), res, targetDN);
						} catch (Exception e) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
							monitorEventSource.getEventSourceContext().newEvent(
									new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
							return;
						}
					} else
						continue;
				} else {
					// Adds, modifies and any other changetype read the target entry with object
					// scope and the combined filter; evalOutput gets the changetype string.
					SearchRequest sr = new SearchRequestImpl();
					try {
						sr.setBase(new Dn(new String[] { targetDN }));
					} catch (LdapInvalidDnException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						return;
					}
					sr.setScope(SearchScope.OBJECT);
					try {
						sr.setFilter(configFilter);
					} catch (LdapException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						return;
					}
					sr.setDerefAliases(AliasDerefMode.DEREF_ALWAYS);
					try {
						res = connection.search(sr);
					} catch (LdapException e) {
						if (e.getMessage().contains(
								"Cannot connect on the server, the connection is invalid")) {
							connection = sharedResource.getLdapConnection();
							if (connection == null) {
								monitorEventSource
										.getEventSourceContext()
										.newEvent(
												new LDAPEventSoureFault(
														monitorEventSource
																.getEventSourceContext(),
														new LDAPConnectionException()
																.getMessage()));
								return;
							}
							try {
								res = connection.search(sr);
							} catch (LdapException e1) {
								monitorEventSource.getEventSourceContext()
										.newEvent(
												new LDAPEventSoureFault(
														monitorEventSource
																.getEventSourceContext(),
														e1.getMessage()));
								return;
							}
						} else {
							logger.error(
									BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { e.getMessage() });
							monitorEventSource.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													e.getMessage()));
							return;
						}
					}

					if (res.next()) {
						try {
							output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
									.getXMLProcessingContext(), res, changeType);
						} catch (Exception e) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
							monitorEventSource.getEventSourceContext().newEvent(
									new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
							return;
						}
					} else
						continue;
				}
				if (output != null) {
					// This is the only newEvent call in the file with a second argument, here
					// null.
					monitorEventSource.getEventSourceContext().newEvent(output, null);
					// usn jumps to lastchangenumber + 1 as read at the start of the pass, not to
					// the entry's own change number. Example: usn 501 and lastchangenumber 505
					// give 506 after the first event.
					usn = lastchangenumber + 1;
					FileWriter fw;
                    try {
						// FileWriter truncates usnFile, so it holds only the decimal usn.
						fw = new FileWriter(usnFile);
						BufferedWriter bw = new BufferedWriter(fw);
						bw.write(String.valueOf(usn));
						bw.flush();
						bw.close();
					} catch (IOException e) {
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
						return;
					}
				}
			}
		} catch (LdapException e) {
			// An error while moving the cursor ends the pass; the finally block still closes
			// results.
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} catch (CursorException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} finally {
			if (!results.isClosed())
				results.close();
		}
	}

	/**
	 * Returns the attribute's first value as a string, or null when the entry lacks the attribute.
	 * A value that cannot be read as a string emits a fault but still returns null, and the caller
	 * goes on with null.
	 */
	private String getAttributeValue(Entry entry, String attrName) {
		Attribute attribute = entry.get(attrName);
		if (attribute == null) {
			return null;
		}
		try {
			return attribute.getString();
		} catch (LdapInvalidAttributeValueException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return null;
		}
	}

	/**
	 * Fetch the change from Microsoft ADS and ADAM.
	 */
	private void fetchChangeFromADS() {
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				new Object[] { "into fetchChangeFromADS method" });

		// DirSync is used only when monitored attributes were given; otherwise changes are found
		// by comparing uSNChanged with the saved usn.
		if (this.correctAttributes != null && !this.correctAttributes.isEmpty()) {
			// retrieve the specified attributes through the DirSync control
			getChangeByDirSyncControl(this.correctAttributes);
		} else {
			getChangeByUSNChange();
		}
	}

	/**
	 * Runs a subtree search under the base DN with the DirSync cookie, then reads each returned
	 * entry again at its DN with show-deleted, emitting one event per match. It finally stores the
	 * returned cookie in usnFile.
	 */
	private void getChangeByDirSyncControl(Vector<String> monitorAttributes) {
		// toArray fills the array sized to the vector, so returnValues holds the monitored
		// attribute names in vector order.
		String[] returnValues = new String[monitorAttributes.size()];
		monitorAttributes.toArray(returnValues);

		String objectClasses = eventSourceConfig.getObjectclasses();
		String objClassSearchCondition = null;
		objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClasses,
				true);

		// The filter is the objectclass condition C, or "(&CF)" when configFilter F is set;
		// configFilter itself is not changed here.
		String filter = objClassSearchCondition;
		if (this.configFilter != null && !"".equals(this.configFilter))
			filter = new StringBuilder("(&").append(objClassSearchCondition)
					.append(this.configFilter).append(")").toString();

		// The base DN is read from the configuration on each call.
		String baseDN = eventSourceConfig.getBasedn();

		SearchRequest sr = new SearchRequestImpl();
		sr.addAttributes(returnValues);

		// The same AdDirSyncImpl object stays on the request, so calling setCookie on it changes
		// the cookie that the next search with this request sends.
		AdDirSyncImpl adDirSyncImpl = new AdDirSyncImpl();
		adDirSyncImpl.setCookie(cookie);
		sr.addControl(adDirSyncImpl);

		try {
			sr.setBase(new Dn(new String[] { baseDN }));
		} catch (LdapInvalidDnException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		}

		try {
			sr.setFilter(filter);
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		}

		sr.setScope(SearchScope.SUBTREE);
		sr.addAttributes(returnValues);

		SearchCursor cursor = null;
		// Without a cookie, three searches run back to back. Each one reads its entries to the end
		// and discards them, then takes the cookie from the done response for the next. The last
		// cursor is then exhausted, so the event loop below finds nothing and this pass only
		// stores the cookie.
		if (cookie == null || cookie.length == 0) {
			int loop = 0;
			for (; loop < 3; loop++) {
				try {
					cursor = connection.search(sr);
					while (cursor.next()) {
						if (!cursor.isDone()) {
						}
					}
				} catch (LdapException e) {
					if (e.getMessage().contains(
							"Cannot connect on the server, the connection is invalid")) {
						// Re-get the connection as the current connection is
						// invalid
						connection = sharedResource.getLdapConnection();
						if (connection == null) {
							monitorEventSource.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													new LDAPConnectionException()
															.getMessage()));
							return;
						}
						// After get the new connection, try to search the
						// change again
						try {
							cursor = connection.search(sr);
							while (cursor.next()) {
								if (!cursor.isDone()) {
								}
							}
						} catch (LdapException e1) {
							logger.error(
									BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { e1.getMessage() });
							monitorEventSource.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													e1.getMessage()));
							return;
						} catch (CursorException e2) {
							logger.error(
									BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { e2.getMessage() });
							monitorEventSource.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													e2.getMessage()));
							return;
						}
					} else {
						logger.error(
								BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
										.getEventSourceContext(), e
										.getMessage()));
						return;
					}
				} catch (CursorException e) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e.getMessage()));
					return;
				}

				// The cookie is taken only when the done response carries a control under this OID
				// that is an AdDirSyncDecorator; otherwise the previous cookie is sent again.
				if (cursor.isDone()) {
					SearchResultDone searchResultDone = cursor
							.getSearchResultDone();
					Control control = searchResultDone
							.getControl("1.2.840.113556.1.4.841");
					if (control instanceof AdDirSyncDecorator) {
						AdDirSyncDecorator adDirSyncDecorator = (AdDirSyncDecorator) control;
						cookie = adDirSyncDecorator.getCookie();
					}
				}
				adDirSyncImpl.setCookie(cookie);
			}
		} else {
			// With a cookie, one search is sent, and the loop below processes its entries.
			try {
				cursor = connection.search(sr);
			} catch (LdapException e) {
				if (e.getMessage().contains(
						"Cannot connect on the server, the connection is invalid")) {
					// Re-get the connection as the current connection is
					// invalid
					connection = sharedResource.getLdapConnection();
					if (connection == null) {
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
										.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
						return;
					}
					// After get the new connection, try to search the change
					// again
					try {
						cursor = connection.search(sr);
					} catch (LdapException e1) {
						logger.error(
								BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { e1.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
										.getEventSourceContext(), e1
										.getMessage()));
						return;
					}
				} else {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e.getMessage()));
					return;
				}
			}
		}

		// The probe sits between sending the DirSync search and reading it; a failed probe ends
		// the pass without storing a new cookie.
		if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			// Connect to the specified server
			try {
				telnet.connect(ip, port);
			} catch (IOException e) {
				// Get another connection to monitor the changes.
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				return;
			}
			// Disconnect from the server
			try {
				telnet.disconnect();
			} catch (IOException e) {
				return;
			}
		}

		Entry entry = null;
		SearchCursor searchCursor = null;
		SearchRequest searchRequest = new SearchRequestImpl();
		try {
			// One SearchRequest object is reused for each returned entry. Only the base, scope and
			// filter are set again, and a show-deleted control is added each time. Each read-back
			// that finds the entry emits its own event, and evalOutput gets null as its third
			// argument.
			while (cursor.next()) {
				entry = cursor.getEntry();
				Dn dn = entry.getDn();
				searchRequest.setScope(SearchScope.OBJECT);
				searchRequest.setBase(dn);
				searchRequest.setFilter(filter);
				// The anonymous control always reports itself as critical, ignores setCritical,
				// and returns the fixed OID string shown.
				searchRequest.addControl(new AdShowDeleted() {

					@Override
					public void setCritical(boolean isCritical) {

					}

					@Override
					public boolean isCritical() {
						return true;
					}

					@Override
					public String getOid() {
						return "1.2.840.113556.1.4.417";
					}
				});
				// A CursorException, or an LdapException without the reconnect message, ends the
				// pass before the cookie is stored.
				searchCursor = connection.search(searchRequest);
				if (searchCursor.next()) {
					N output = null;
					try {
						output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
								.getXMLProcessingContext(), searchCursor, null);
						// Events are emitted one per entry, as soon as each one is evaluated.
						monitorEventSource.getEventSourceContext().newEvent(output);
					} catch (Exception e) {
						logger.error(
								BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext()
								.newEvent(
										new LDAPEventSoureFault(
												monitorEventSource
														.getEventSourceContext(),
												e.getMessage()));
						return;
					}

				}
				searchCursor.close();

			}
		} catch (LdapException le) {
			// After a reconnect, only the last built request is tried again and the DirSync loop
			// does not resume. A second LdapException here is thrown as ActivityLifecycleFault
			// instead of being emitted as a fault event.
			if (le.getMessage().contains(
					"Cannot connect on the server, the connection is invalid")) {
				// Re-get the connection as the current connection is invalid
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				// After get the new connection, try to search the change again
				try {
					searchCursor = connection.search(searchRequest);
					if (searchCursor.next()) {
						N output = null;
						try {
							output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
									.getXMLProcessingContext(), searchCursor,
									null);
							monitorEventSource.getEventSourceContext()
									.newEvent(output);
						} catch (Exception e) {
							logger.error(
									BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { e.getMessage() });
							monitorEventSource.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													e.getMessage()));
							return;
						}

					}
				} catch (LdapException le2) {
					throw new ActivityLifecycleFault(new LocalizedMessage(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { le2.getMessage() }));
				} catch (CursorException e2) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e2.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e2.getMessage()));
					return;
				}
			} else {
				logger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { le.getMessage() });
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(), le.getMessage()));
				return;
			}
		} catch (CursorException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		}

		// The new cookie comes from the done response of the DirSync search, and it is written to
		// usnFile even when no event was emitted.
		if (cursor.isDone()) {
			SearchResultDone searchResultDone = cursor.getSearchResultDone();
			Control control = searchResultDone
					.getControl("1.2.840.113556.1.4.841");
			if (control instanceof AdDirSyncDecorator) {
				AdDirSyncDecorator adDirSyncDecorator = (AdDirSyncDecorator) control;
				cookie = adDirSyncDecorator.getCookie();
			}
		}
		FileOutputStream fo = null;
		try {
			// The file is replaced by the raw cookie bytes. Write and close errors emit faults,
			// and the method ends here in any case.
			fo = new FileOutputStream(usnFile);
		} catch (FileNotFoundException fe) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { fe.getMessage() });
			monitorEventSource.getEventSourceContext()
					.newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), fe.getMessage()));
			return;
		}
		try {
			fo.write(cookie);
		} catch (IOException io) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { io.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), io.getMessage()));
		} finally {
			try {
				fo.close();
			} catch (IOException e) {
				logger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { e.getMessage() });
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(), e.getMessage()));
			}
		}
	}

	/**
	 * Searches baseDN's subtree, deleted entries included, for uSNChanged at or above the saved
	 * USN. It emits one event holding every match and moves the saved USN past the server's highest
	 * committed value.
	 */
	private void getChangeByUSNChange() {
		// It stays 0 when the root entry search returns no entry; usn is then clamped to 1 when it
		// was 0 or above 1.
		long highestUSN = 0;
		// get the highest committed USN from the Root DSE
		String[] attrs = { HIGHEST_COMMITTED_USN };
		EntryCursor entryCursor = null;
		try {
			entryCursor = connection.search("", ALL_OBJECTCLASSES, SearchScope.OBJECT,
					attrs);
		} catch (LdapException e) {
			if (e.getMessage().contains(
					"Cannot connect on the server, the connection is invalid")) {
				// Re-get the connection as the current connection is invalid
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				// After get the new connection, try to search the change
				// again
				try {
					entryCursor = connection.search("", ALL_OBJECTCLASSES,
							SearchScope.OBJECT, attrs);
				} catch (LdapException e1) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e1.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e1.getMessage()));
					return;
				}
			} else {
				logger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { e.getMessage() });
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(), e.getMessage()));
				return;
			}
		}

		// The probe sits between sending the root entry search and reading it; a failed probe ends
		// the pass.
		if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			// Connect to the specified server
			try {
				telnet.connect(ip, port);
			} catch (IOException e) {
				// Get another connection to monitor the changes.
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				return;
			}
			// Disconnect from the server
			try {
				telnet.disconnect();
			} catch (IOException e) {
				return;
			}
		}

		try {
			if (entryCursor.next()) {
				Entry entry;
				entry = entryCursor.get();
				Attribute attribute = entry.get(HIGHEST_COMMITTED_USN);
				String strValue = attribute.getString();
				// A highestCommittedUSN value that is not a decimal long emits a fault and ends
				// the pass before any change search.
				highestUSN = Long.parseLong(strValue);
			}
		} catch (NumberFormatException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} catch (CursorException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		}

		// Example: highestUSN 1000 turns a usn of 0 or 5000 into 1001 and keeps 900, so entries
		// with uSNChanged 900 and up are returned.
		if (usn == 0 || usn > highestUSN + 1)
			this.usn = highestUSN + 1;

		String objectClasses = eventSourceConfig.getObjectclasses();
		String objClassSearchCondition = null;
		objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClasses,
				true);

		// Example: usn 1001 and objectclass condition C give "(&(uSNChanged>=1001)C)"; with
		// configFilter F the filter becomes "(&(uSNChanged>=1001)CF)".
		String filter = new StringBuilder("(&(uSNChanged>=").append(this.usn).append(")")
				.append(objClassSearchCondition).append(")").toString();
		if (this.configFilter != null && !"".equals(this.configFilter))
			filter = new StringBuilder("(&(uSNChanged>=").append(this.usn).append(")")
					.append(objClassSearchCondition).append(this.configFilter).append(")").toString();

		String baseDN = eventSourceConfig.getBasedn();
		SearchRequest sr = new SearchRequestImpl();
		try {
			sr.setBase(new Dn(new String[] { baseDN }));
		} catch (LdapInvalidDnException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		}
		try {
			sr.setFilter(filter);
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		}
		sr.setDerefAliases(AliasDerefMode.DEREF_ALWAYS);
		sr.setScope(SearchScope.SUBTREE);
		// The show-deleted control is sent as critical. The same request, with a new base, is
		// reused for the deleted-objects search below.
		sr.addControl(new AdShowDeleted() {

			@Override
			public void setCritical(boolean isCritical) {

			}

			@Override
			public boolean isCritical() {
				return true;
			}

			@Override
			public String getOid() {
				return "1.2.840.113556.1.4.417";
			}
		});

		SearchCursor searchCursor = null;
		try {
			searchCursor = connection.search(sr);
		} catch (LdapException e) {
			if (e.getMessage().contains(
					"Cannot connect on the server, the connection is invalid")) {
				// Re-get the connection as the current connection is invalid
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				// After get the new connection, try to search the change again
				try {
					searchCursor = connection.search(sr);
				} catch (LdapException e1) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e1.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e1.getMessage()));
					return;
				}
			} else {
				logger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
						new Object[] { e.getMessage() });
				monitorEventSource.getEventSourceContext().newEvent(
						new LDAPEventSoureFault(monitorEventSource
								.getEventSourceContext(), e.getMessage()));
				return;
			}
		}

		if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
			TelnetClient telnet = new TelnetClient();
			String ip = sharedResource.getServerName();
			int port = Integer.valueOf(sharedResource.getLdapPort());
			// Connect to the specified server
			try {
				telnet.connect(ip, port);
			} catch (IOException e) {
				// Get another connection to monitor the changes.
				connection = sharedResource.getLdapConnection();
				if (connection == null) {
					monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
												.getEventSourceContext(),
										new LDAPConnectionException()
												.getMessage()));
					return;
				}
				return;
			}
			// Disconnect from the server
			try {
				telnet.disconnect();
			} catch (IOException e) {
				return;
			}
		}

		try {
			// evalOutput reads the cursor to its end, so all returned entries become Items of one
			// event, and usn then jumps past highestUSN.
			if (searchCursor.next()) {

				N output = null;
				try {
					output = monitorEventSource.evalOutput(monitorEventSource.getEventSourceContext()
							.getXMLProcessingContext(), searchCursor, null);

					// split takes a regular expression, and "()" there is an empty group, so the
					// text is cut at each "dm:string-value" without parentheses. When the part
					// after the first cut ends in ()="", the event is dropped; usn still moves on
					// and the deleted objects container is still searched.
					String[] outputStrArrary = output.toString().split(
							"dm:string-value()");
					if (outputStrArrary.length <= 1
							|| !outputStrArrary[1].endsWith("()=\"\""))
						monitorEventSource.getEventSourceContext().newEvent(output);
				} catch (Exception e) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e.getMessage()));
					return;
				}
				// usn is saved as decimal text, replacing the file's contents. A write failure
				// ends the pass before the deleted-objects search.
				this.usn = highestUSN + 1;
				FileWriter fw;
				try {
					fw = new FileWriter(usnFile);
					BufferedWriter bw = new BufferedWriter(fw);

					bw.write(String.valueOf(usn));
					bw.flush();
					bw.close();
				} catch (IOException e) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e.getMessage()));
					return;
				}
			}
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} catch (CursorException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return;
		} finally {
			// The finally block closes the first cursor before the deleted-objects search reuses
			// the variable.
			if (!searchCursor.isClosed())
				searchCursor.close();
		}

		// When the base DN has no CN=Deleted Objects container of its own, or the check fails, the
		// container under the root naming context is searched with the same filter, scope,
		// dereferencing and control.
		if (!isRootContext(baseDN)) {
			// getRootContext runs its own searches on the same connection. A null result means
			// nothing more is searched in this pass.
			String root = getRootContext();
			if (root != null) {
				try {
					sr.setBase(new Dn(new String[] { new StringBuilder("CN=Deleted Objects,")
							.append(root).toString() }));
				} catch (LdapInvalidDnException e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[] { e.getMessage() });
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource
									.getEventSourceContext(), e.getMessage()));
					return;
				}

				try {
					searchCursor = connection.search(sr);
				} catch (LdapException e) {
					if (e.getMessage().contains(
							"Cannot connect on the server, the connection is invalid")) {
						// Re-get the connection as the current connection is
						// invalid
						connection = sharedResource.getLdapConnection();
						if (connection == null) {
							monitorEventSource
									.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													new LDAPConnectionException()
															.getMessage()));
							return;
						}
						// After get the new connection, try to search the
						// change again
						try {
							searchCursor = connection.search(sr);
						} catch (LdapException e1) {
							logger.error(
									BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[] { e1.getMessage() });
							monitorEventSource.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													e1.getMessage()));
							return;
						}
					} else {
						logger.error(
								BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
								new Object[] { e.getMessage() });
						monitorEventSource.getEventSourceContext().newEvent(
								new LDAPEventSoureFault(monitorEventSource
										.getEventSourceContext(), e
										.getMessage()));
						return;
					}
				}

				if ("Linux".equalsIgnoreCase(System.getProperty("os.name"))) {
					TelnetClient telnet = new TelnetClient();
					String ip = sharedResource.getServerName();
					int port = Integer.valueOf(sharedResource.getLdapPort());
					// Connect to the specified server
					try {
						telnet.connect(ip, port);
					} catch (IOException e) {
						// Get another connection to monitor the changes.
						connection = sharedResource.getLdapConnection();
						if (connection == null) {
							monitorEventSource
									.getEventSourceContext()
									.newEvent(
											new LDAPEventSoureFault(
													monitorEventSource
															.getEventSourceContext(),
													new LDAPConnectionException()
															.getMessage()));
							return;
						}
						return;
					}
					// Disconnect from the server
					try {
						telnet.disconnect();
					} catch (IOException e) {
						return;
					}
				}

				try {
					// Here the third argument to evalOutput is the configured base DN rather than
					// null.
					if (searchCursor.next()) {
						N output = null;
						try {
							output = monitorEventSource.evalOutput(
									monitorEventSource
											.getEventSourceContext()
											.getXMLProcessingContext(),
									searchCursor, baseDN);
							// Here a dropped event ends the method at once, so this block's usn
							// save is skipped.
							String[] outputStrArrary = output.toString().split(
									"dm:string-value()");
							if (outputStrArrary.length > 1
									&& outputStrArrary[1].endsWith("()=\"\""))
								return;

							monitorEventSource.getEventSourceContext()
									.newEvent(output);
						} catch (Exception e) {
							logger.error(
									BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
									new Object[]{e.getMessage()});
							monitorEventSource.getEventSourceContext().newEvent(new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
							return;
						}
						// Same jump past highestUSN, and the same file save, as after the first
						// search.
						this.usn = highestUSN + 1;
						FileWriter fw;
						try {
							fw = new FileWriter(usnFile);
							BufferedWriter bw = new BufferedWriter(fw);

							bw.write(String.valueOf(usn));
							bw.flush();
							bw.close();
						} catch (IOException e) {
							logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
							monitorEventSource.getEventSourceContext().newEvent(new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
							return;
						}
					}
				} catch (LdapException e) {
					logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{ e.getMessage()});
					monitorEventSource.getEventSourceContext().newEvent(new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
					return;
				} catch (CursorException e) {
					logger.error(
							BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
							new Object[]{e.getMessage()});
					monitorEventSource.getEventSourceContext().newEvent(
							new LDAPEventSoureFault(monitorEventSource.getEventSourceContext(), e.getMessage()));
					return;
				} finally {
					if (!searchCursor.isClosed())
						searchCursor.close();
				}
			}
		}
	}

	/**
	 * Reads namingContexts from the server's root entry and returns the first value for which
	 * isRootContext finds a CN=Deleted Objects container, in the order the server lists them.
	 * Returns null when none qualifies, and also when a caught error occurs, after emitting a
	 * fault event.
	 */
	private String getRootContext() {
		SearchRequest sr = new SearchRequestImpl();
		try {
			sr.setBase(new Dn(new String[] { "" }));
		} catch (LdapInvalidDnException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return null;
		}
		sr.setScope(SearchScope.OBJECT);
		try {
			sr.setFilter(ALL_OBJECTCLASSES);
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return null;
		}
		sr.addAttributes(new String[] { "namingContexts" });

		SearchCursor searchCursor = null;
		try {
			// A search failure emits a fault and returns null, which makes getChangeByUSNChange
			// skip the deleted-objects search.
			searchCursor = connection.search(sr);
		} catch (LdapException e1) {
			logger.error(
					BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e1.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e1.getMessage()));
			return null;
		}

		try {
			if (searchCursor.next()) {
				Entry entry = searchCursor.getEntry();
				Attribute namingContexts = entry.get("namingContexts");
				// Each candidate context costs one more search, through isRootContext.
				Iterator<Value<?>> values = namingContexts.iterator();
				while (values.hasNext()) {
					String baseDN = values.next().getString();
					if (isRootContext(baseDN)) {
						return baseDN;
					}
				}
			}
		} catch (LdapException e) {
			logger.error(
					BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return null;
		} catch (CursorException e) {
			logger.error(
					BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return null;
		} finally {
			if (!searchCursor.isClosed())
				searchCursor.close();
		}
		// Reached when the root entry search returns nothing, or when no listed context has a
		// deleted-objects container.
		return null;
	}

	/**
	 * Checks for a container named CN=Deleted Objects directly under the given DN. Example: "DC=x"
	 * is tested by an object-scope search of "CN=Deleted Objects,DC=x" for objectclass=container
	 * with show-deleted on. Returns true only when the returned entry's DN text equals that name,
	 * ignoring case; a caught error emits a fault and returns false.
	 */
	private boolean isRootContext(String baseDN) {
		// The parameter is reassigned, so the comparison below uses the prefixed name, not the DN
		// passed in.
		baseDN = new StringBuilder("CN=Deleted Objects,").append(baseDN).toString();
		SearchRequest sr = new SearchRequestImpl();
		try {
			sr.setBase(new Dn(new String[] { baseDN }));
		} catch (LdapInvalidDnException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return false;
		}
		sr.setScope(SearchScope.OBJECT);
		try {
			sr.setFilter("(objectclass=container)");
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return false;
		}
		sr.addControl(new AdShowDeleted() {

			@Override
			public void setCritical(boolean isCritical) {

			}

			@Override
			public boolean isCritical() {
				return true;
			}

			@Override
			public String getOid() {
				return "1.2.840.113556.1.4.417";
			}
		});

		SearchCursor searchCursor = null;
		try {
			searchCursor = connection.search(sr);
		} catch (LdapException e1) {
			logger.error(
					BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e1.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e1.getMessage()));
			return false;
		}

		try {
			if (searchCursor.next()) {
				Entry entry = searchCursor.getEntry();
				Dn dn = entry.getDn();
				// The comparison uses the DN's string form and ignores case.
				if (dn.toString().equalsIgnoreCase(baseDN)) {
					return true;
				}
			}
		} catch (LdapException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return false;
		} catch (CursorException e) {
			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION,
					new Object[] { e.getMessage() });
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(), e.getMessage()));
			return false;
		} finally {
			if (!searchCursor.isClosed())
				searchCursor.close();
		}
		return false;
	}
}
