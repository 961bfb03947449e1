/*
 * Turns JNDI directory change notifications into queued ChangeEntry records, and rebuilds the
 * event registration when the notifier reports a naming exception. Each of the four change
 * callbacks appends one entry to the list given to the constructor. It holds that list's monitor
 * and calls notifyAll, so threads waiting on the same list wake up to consume it.
 * namingExceptionThrown first probes the server, then takes a pooled JNDI connection and
 * re-registers this same listener on the configured base DN. It then hands the new EventDirContext
 * to the monitor event source.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.runtime.MonitorEventSource;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPEventSoureFault;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.io.IOException;
import java.util.List;

import javax.naming.Binding;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.event.EventDirContext;
import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingExceptionEvent;
import javax.naming.event.ObjectChangeListener;
import javax.naming.ldap.LdapContext;

import org.apache.commons.net.telnet.TelnetClient;

public class ChangeListener<N> implements NamespaceChangeListener,
		ObjectChangeListener {
	/**
	 * Every access in this class synchronizes on this list, so a consumer waiting on it is woken
	 * by each appended entry.
	 */
	List<ChangeEntry> changEntry = null;
	LDAPConnectionResource sharedResource = null;
	ActivityLogger activityLogger = null;
	Monitor eventSourceConfig = null;
	MonitorEventSource<N> monitorEventSource = null;

	public ChangeListener(List<ChangeEntry> changEntry,
			LDAPConnectionResource sharedResource,
			ActivityLogger activityLogger, Monitor eventSourceConfig,
			MonitorEventSource<N> monitorEventSource) {
		this.changEntry = changEntry;
		this.sharedResource = sharedResource;
		this.activityLogger = activityLogger;
		this.eventSourceConfig = eventSourceConfig;
		this.monitorEventSource = monitorEventSource;

	}

	@Override
	public void namingExceptionThrown(NamingExceptionEvent evt) {
		// A plain TCP connect to the configured host and LDAP port serves as a reachability probe.
		// If it fails, the server is treated as down, a warning is logged and no re-registration
		// is attempted.
		TelnetClient telnet = new TelnetClient();
		String ip = sharedResource.getServerName();
		int port = Integer.valueOf(sharedResource.getLdapPort());
		try {
			telnet.connect(ip, port);
		} catch (IOException e2) {
			activityLogger.warn(BWLDAPPaletteMessageBundle.WARN_FORMAT,
					new Object[] { "Connection time out: the connection is invalid" });
			return;
		}
		// The probe socket is only a check, so it is closed at once; a failure to close ends the
		// recovery without any log entry.
		try {
			telnet.disconnect();
		} catch (IOException e2) {
			return;
		}

		activityLogger
				.warn(BWLDAPPaletteMessageBundle.WARN_FORMAT,
						new Object[] { "Connection time out: try to create new EventContext..." });

		// Check connection from pool
		LdapContext jndiConnection = sharedResource
				.getJNDLLdapConnectionFromPool();
		// Without a pooled connection recovery cannot go on, so a fault event is raised through
		// the event source context rather than only logged.
		if (jndiConnection == null) {
			monitorEventSource.getEventSourceContext().newEvent(
					new LDAPEventSoureFault(monitorEventSource
							.getEventSourceContext(),
							new LDAPConnectionException().getMessage()));
			return;
		}

		EventDirContext eventDirContext = null;
		try {
			// The base DN is looked up on the pooled connection and cast to EventDirContext, which
			// the listener registration needs.
			eventDirContext = (EventDirContext) jndiConnection
					.lookup(eventSourceConfig.getBasedn());
		} catch (NamingException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});
			return;
		}

		String filter = eventSourceConfig.getFilter();
		String objectClasses = eventSourceConfig.getObjectclasses();
		String ObjectClassFilter = null;
		ObjectClassFilter = LDAPUtil.getObjectclassFilter(objectClasses, true);
		// The object-class filter from LDAPUtil is ANDed with any user filter. For example,
		// object-class filter F and filter (cn=a) give (&F(cn=a)). A null or empty user filter
		// leaves F alone.
		if (filter != null && !"".equals(filter)) {
			filter = new StringBuilder("(&").append(ObjectClassFilter)
					.append(filter).append(")").toString();
		} else {
			filter = ObjectClassFilter;
		}
		try {
			SearchControls searchControls = new SearchControls();
			searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			// The empty name means the base DN context itself, and SUBTREE_SCOPE makes changes
			// anywhere beneath it notify this same listener instance.
			eventDirContext.addNamingListener("", filter, searchControls, this);
		} catch (NamingException e) {
			activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[]{e.getMessage()});

		}
		monitorEventSource.setEventDirContext(eventDirContext);
		activityLogger.warn(BWLDAPPaletteMessageBundle.WARN_FORMAT,
				new Object[] { "New EventContext has been created successfully." });
	}

	@Override
	public void objectChanged(NamingEvent namingevent) {

		// The event type is stored as it is, so the consumer can tell kinds of change apart; the
		// DN comes from the binding after the change.
		int oldevent = namingevent.getType();

		Binding binding = namingevent.getNewBinding();
		String dn = binding.getName();
		synchronized (changEntry) {
			changEntry.add(new ChangeEntry(oldevent, dn));
			changEntry.notifyAll();
		}

	}

	@Override
	public void objectAdded(NamingEvent namingevent) {
		// Queued the same way as objectChanged; an added entry's DN comes from its new binding.
		int oldevent = namingevent.getType();
		Binding binding = namingevent.getNewBinding();
		String dn = binding.getName();

		synchronized (changEntry) {
			changEntry.add(new ChangeEntry(oldevent, dn));
			changEntry.notifyAll();
		}

	}

	@Override
	public void objectRemoved(NamingEvent namingevent) {
		int oldevent = namingevent.getType();
		// A removed object has no new binding, so the DN is read from the old one.
		Binding binding = namingevent.getOldBinding();
		String dn = binding.getName();
		synchronized (changEntry) {
			changEntry.add(new ChangeEntry(oldevent, dn));
			changEntry.notifyAll();
		}

	}

	@Override
	public void objectRenamed(NamingEvent namingevent) {
		int oldevent = namingevent.getType();
		Binding binding = namingevent.getNewBinding();
		String newDn = binding.getName();
		// A rename records the DN both before and after the change, using the three-argument
		// ChangeEntry.
		Binding oldbinding = namingevent.getOldBinding();
		String oldDn = oldbinding.getName();
		synchronized (changEntry) {
			changEntry.add(new ChangeEntry(oldevent, oldDn, newDn));
			changEntry.notifyAll();
		}

	}

}
