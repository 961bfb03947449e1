/*
 * Removes the ConfigurationAdmin factory configurations that drive statistics collection for an
 * application once that application is reported Unreachable. activate must run first, because
 * handleEvent uses the stored BundleContext to look up ConfigurationAdmin. Configurations are
 * matched by factory PID plus escaped appName and appVersion, across three PIDs, each in its own
 * try block so that a failure for one PID still lets the other two be cleaned up. The service
 * reference is released in a finally block.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationStatsSubscribersCleanupHandler implements EventHandler {
	/**
	 * Each PID is matched against service.factoryPid in the filters built in handleEvent.
	 */
	private final String INSTRUMENTATION_FACTORY_ID = "com.tibco.bw.stat.processinstrumentation.admin";
	private final String ACTIVITYEXECUTION_FACTORY_ID = "com.tibco.bw.stat.activity.admin";
	private final String PROCESSEXECUTION_FACTORY_ID = "com.tibco.bw.stat.processinstance.admin";

	private BundleContext context;

	/**
	 * Stores the context that handleEvent dereferences, so events must not arrive before this
	 * call.
	 */
	public void activate(BundleContext context) {
		this.context = context;
	}

	@SuppressWarnings("unused")
	public void handleEvent(Event event) {
		if (event.getTopic().equals("com/tibco/bw/runtime/AppStateChangedEvent")) {
			Object state = event.getProperty("state");

			if (!(state instanceof ApplicationRuntimeState)) {
				return;
			}

			ApplicationRuntimeState appState = (ApplicationRuntimeState) state;

			if (ApplicationRuntimeState.ApplicationRuntimeStates.Unreachable.name().equals(appState.getState())) {
				// time to stop all subscribtions related to the application

				ServiceReference<ConfigurationAdmin> ref = context.getServiceReference(ConfigurationAdmin.class);

				// Without ConfigurationAdmin nothing is deleted and the event is dropped.
				if (ref == null) {
					System.err.println("No ConfigurationAdmin service found");

					return;
				}

				try {
					ConfigurationAdmin configAdmin = context.getService(ref);

					try {
						// Example: name "Orders(v2)", version "1.0" gives
						// (&(service.factoryPid=com.tibco.bw.stat.processinstance.admin)(appName=Orders\(v2\))(appVersion=1.0)).
						String filter = "(&(service.factoryPid=" + PROCESSEXECUTION_FACTORY_ID + ")(appName="
								+ escapeFilterValue(appState.getName()) + ")(" + "appVersion" + "="
								+ escapeFilterValue(appState.getVersion()) + "))";

						Configuration configuration[] = Utils.getFactoryConfiguration(configAdmin, filter);

						if (configuration != null && configuration.length > 0) {
							for (Configuration config : configuration) {
								// Deleting a configuration removes that statistics subscription
								// for the application.
								config.delete();
							}
						}
					} catch (Exception e) {
						logger.error("Failed to stop statistics collection for Application[" + appState.getName()
								+ ":" + appState.getVersion() + "] ", e);
					}
					try {
						String filter = "(&(service.factoryPid=" + ACTIVITYEXECUTION_FACTORY_ID + ")(appName="
								+ escapeFilterValue(appState.getName()) + ")(" + "appVersion" + "="
								+ escapeFilterValue(appState.getVersion()) + "))";

						Configuration configuration[] = Utils.getFactoryConfiguration(configAdmin, filter);

						if (configuration != null && configuration.length > 0) {
							for (Configuration config : configuration) {
								config.delete();
							}
						}
					} catch (Exception e) {
						logger.error("Failed to stop statistics collection for Application[" + appState.getName()
								+ ":" + appState.getVersion() + "] ", e);
					}

					try {
						String filter = "(&(service.factoryPid=" + INSTRUMENTATION_FACTORY_ID + ")(appName="
								+ escapeFilterValue(appState.getName()) + ")(" + "appVersion" + "="
								+ escapeFilterValue(appState.getVersion()) + "))";

						Configuration configuration[] = Utils.getFactoryConfiguration(configAdmin, filter);

						if (configuration != null && configuration.length > 0) {
							for (Configuration config : configuration) {
								config.delete();
							}
						}
					} catch (Exception e) {
						logger.error("Failed to stop statistics collection for Application[" + appState.getName()
								+ ":" + appState.getVersion() + "] ", e);
					}

				} finally {
					// Balances getService even when a delete throws.
					context.ungetService(ref);
				}
			}

		}
	}

	// Escapes characters that have a special meaning in an LDAP filter value.
	private static String escapeFilterValue(String value) {
		// A null passes through, and the filter concatenation then inserts the text "null".
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Backslash, parentheses and asterisk are the characters with special meaning in a
			// filter value; for example "a*b" becomes "a\*b", so it matches literally instead of
			// as a wildcard.
			if (c == '\\' || c == '(' || c == ')' || c == '*') {
				escaped.append('\\');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}

	private final Logger logger = LoggerFactory.getLogger(ApplicationStatsSubscribersCleanupHandler.class);
}
