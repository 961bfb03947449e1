/*
 * When an application becomes unreachable, deletes that application's configurations for three
 * statistics-subscriber factories through the OSGi ConfigurationAdmin service. activate must
 * receive the bundle context before any event arrives, because handleEvent uses the context to
 * look up the service. Each factory is handled in its own try block, so a failure for one factory
 * still lets the other two be tried. The service reference is released in finally once all three
 * have been processed.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers;

import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationStatsSubscribersCleanupHandler
                                                     implements
                                                     EventHandler {

    /**
     * Each of these three factory PIDs is matched against the service.factoryPid property in a
     * lookup filter.
     */
    private final String        INSTRUMENTATION_FACTORY_ID      = "com.tibco.bw.stat.processinstrumentation.admin";
    private final String        ACTIVITYEXECUTION_FACTORY_ID    = "com.tibco.bw.stat.activity.admin";
    private final String        PROCESSEXECUTION_FACTORY_ID     = "com.tibco.bw.stat.processinstance.admin";
    /**
     * Set by activate. handleEvent dereferences it once an Unreachable state arrives.
     */
    private BundleContext       context;

    private final Logger        logger                          = LoggerFactory.getLogger(ApplicationStatsSubscribersCleanupHandler.class);

    public ApplicationStatsSubscribersCleanupHandler() {
        super();
    }

    public void activate(BundleContext context) {
        this.context = context;
    }

    
    public void handleEvent(Event event) {
        // Events on other topics, and states other than Unreachable, are ignored.
        if (event.getTopic().equals("com/tibco/bw/runtime/AppStateChangedEvent")) {
            Object state = event.getProperty("state");
            if (!(state instanceof ApplicationRuntimeState)) {
                return;
            }
            ApplicationRuntimeState appState = ((ApplicationRuntimeState) state);
            if (ApplicationRuntimeState.ApplicationRuntimeStates.Unreachable.name().equals(appState.getState())) {
                // Application Un deployed. Stop all stats subscribers.
                ServiceReference<ConfigurationAdmin> ref = context.getServiceReference(ConfigurationAdmin.class);
                // Without the service there is nothing to delete, so handling stops after printing
                // to standard error.
                if (ref == null) {
                    System.err.println("No ConfigurationAdmin service found");
                    return;
                }
                try {
                    // Each getService call here is paired with the ungetService call in the
                    // finally block, which keeps the service usage count balanced.
                    ConfigurationAdmin configAdmin = context.getService(ref);
                    {
                        // start- ProcessInstanceStatsSubscriber
                        try {
                            String filter=null;
                            // For application "orders" version "1.0", the filter matches the
                            // process-instance factory with appName=orders and appVersion=1.0 in a
                            // single LDAP-style conjunction.
                            filter = "(&(service.factoryPid=" + PROCESSEXECUTION_FACTORY_ID
                                                    + ")(appName=" + appState.getName() + ")("
                                                    + "appVersion" + "="
                                                    + appState.getVersion() + "))";
                             Configuration configuration[]=
                                                    Utils.getFactoryConfiguration(configAdmin,
                                                                                  filter);

                            // A null or empty result means this application has no such
                            // configuration, so nothing is deleted.
                            if (configuration != null && configuration.length > 0) {
                                for (Configuration config : configuration) {
                                    // Under the OSGi Configuration Admin contract, deleting a
                                    // factory configuration tells the owning managed service
                                    // factory to remove that instance.
                                    config.delete();
                                }
                            }
                        } catch (Exception e) {
                            // The error is logged and handling moves on to the next factory, so
                            // one failure does not block the other cleanups.
                            logger.error("Failed to stop statistics collection for Application["
                                    + appState.getName() + ":" + appState.getVersion() + "] ", e);
                        }
                    }// end- ProcessInstanceStatsSubscriber

                    {
                        // start- activityExecutionStatsSubscriber
                        try {
                            // This filter has the same shape as the one above, but with the
                            // activity-execution factory PID.
                            String filter = "(&(service.factoryPid=" + ACTIVITYEXECUTION_FACTORY_ID
                                                    + ")(appName=" + appState.getName() + ")(" + "appVersion" + "="
                                                    + appState.getVersion() + "))";
                            Configuration configuration[] = Utils.getFactoryConfiguration(
                                                    configAdmin, filter);

                            if (configuration != null && configuration.length > 0) {
                                for (Configuration config : configuration) {
                                    config.delete();
                                }
                            }
                        } catch (Exception e) {
                            logger.error("Failed to stop statistics collection for Application["
                                    + appState.getName() + ":" + appState.getVersion() + "] ", e);
                        }
                    }// end- activityExecutionStatsSubscriber

                    {
                        // start- ProcessInstrumentationStatsSubscriber
                        try {
                            // This filter has the same shape as the ones above, but with the
                            // process-instrumentation factory PID.
                            String filter = "(&(service.factoryPid="
                                                + INSTRUMENTATION_FACTORY_ID + ")(appName="
                                                + appState.getName() + ")(" + "appVersion"
                                                + "=" + appState.getVersion() + "))";
                            Configuration configuration[] = Utils.getFactoryConfiguration(
                                                    configAdmin, filter);

                            if (configuration != null && configuration.length > 0) {
                                for (Configuration config : configuration) {
                                    config.delete();
                                }
                            }
                        } catch (Exception e) {
                            logger.error("Failed to stop statistics collection for Application["
                                    + appState.getName() + ":" + appState.getVersion() + "] ", e);
                        }
                    }// end- ProcessInstrumentationStatsSubscriber

                } finally {
                    // Runs whether or not any deletion failed, so the service reference is always
                    // released.
                    context.ungetService(ref);
                }
            }
        }

    }

}
