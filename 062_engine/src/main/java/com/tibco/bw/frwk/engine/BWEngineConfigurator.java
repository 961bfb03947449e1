/*
 * Builds one engine's configuration from bundle-context properties, where a key prefixed with the
 * engine name ("<name>.<property>") overrides the plain key, and publishes it as a
 * BWEngineConfiguration service. activate runs createBWEngineConfigurations, which first deletes
 * leftover JDBC and metrics factory configurations for the engine. It then checks the persistence
 * mode, builds a group connection provider when needed, and in group and datastore modes creates a
 * JDBC factory configuration named "<name>_DB_config". Only memory and ftgroup modes register at
 * once; every other mode waits on a ServiceTracker for the matching DataSource, stores it in the
 * shared map under "bw.engine.db" and registers then. When the DataSource goes away, the
 * configuration is unregistered. A failed activation and a resource-creation-failed event can each
 * shut the framework down, and deactivate tears down the registrations and trackers.
 */
package com.tibco.bw.frwk.engine;

import com.tibco.bw.core.runtime.api.BWEngine.BWEnginePersistenceMode;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.gms2.ftl.TibFtlGroupConnectionProvider;
import com.tibco.neo.gms2.qin.QinGroupConnectionProvider;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import javax.sql.DataSource;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.Filter;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BW engine configurator configures named BW engines and waits for registration of JDBC data sources to associate them
 * with engines.
 */
@SuppressWarnings("rawtypes")
public class BWEngineConfigurator implements ServiceTrackerCustomizer<DataSource, DataSource> {
    /**
     * Appended to the engine name to give the ".name" of the JDBC factory configuration, for
     * example "default" becomes "default_DB_config". Purging, creating and tracking all build this
     * same string, so they must stay in step.
     */
    private static final String DB_CONFIG_SUFFIX = "_DB_config";
    /**
     * The only event topic the handler in trackJDBCDataSource registers for and reacts to.
     */
    private static final String RESOURCE_CREATION_FAILED_EVENT = "com/tibco/bw/resource/ResourceCreationFailedEvent";
    /**
     * Compared with an event's "type" property so that only failures of JDBC shared resources
     * trigger the shutdown check.
     */
    private static final String JDBC_RESOURCE_QNAME = "{http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc}JdbcDataSource";
    
    // System properties for DB configuration
    private static final String BW_ENGINE_DB_PREFIX = "bw.engine.db.";
    /**
     * Looked up as "<name>.bw.engine.db.maxConnections" first and then without the prefix. A key
     * that is found is removed from dbProps, so it is not copied again as a generic property.
     */
    private static final String BW_ENGINE_DB_MAX_CONNECTIONS = "bw.engine.db.maxConnections";
    /**
     * Resolved like maxConnections: the engine-specific key is tried before the plain key, and the
     * one used is removed from dbProps.
     */
    private static final String BW_ENGINE_DB_DB_URL = "bw.engine.db.url";
    
    /*
     System properties to support TIBCO Enterprise Message Service for group event technology.
    */
    private static final String ENGINE_BW_GROUP_EMS_CONNECT_ATTEMPT_DELAY = "bw.engine.groupProvider.qin.EMSConnectAttemptDelay";
    /**
     * The connect and recovery settings are copied as unparsed strings into the transport
     * properties under lowercase keys such as "connect_attempt_count". Any setting that is absent
     * is left out.
     */
    private static final String ENGINE_BW_GROUP_EMS_CONNECT_ATTEMPT_COUNT = "bw.engine.groupProvider.qin.EMSConnectAttemptCount";
    private static final String ENGINE_BW_GROUP_EMS_RECOVERY_ATTEMPT_COUNT = "bw.engine.groupProvider.qin.EMSRecoveryAttemptCount";
    private static final String ENGINE_BW_GROUP_EMS_RECOVERY_ATTEMPT_DELAY = "bw.engine.groupProvider.qin.EMSRecoveryAttemptDelay";
    private static final String ENGINE_BW_GROUP_EMS_RECOVERY_TIMEOUT = "bw.engine.groupProvider.qin.EMSRecoveryTimeout";
    private static final String ENGINE_BW_GROUP_EMS_USER_NAME = "bw.engine.groupProvider.qin.EMSUserName";
    private static final String ENGINE_BW_GROUP_EMS_PASSWORD = "bw.engine.groupProvider.qin.EMSPassword";
    /**
     * Used as "user_name" whenever no user name property resolves.
     */
    private static final String DEFAULT_EMS_USER = "admin";
    private static final String ENGINE_BW_GROUP_EMS_PREFIX = "bw.engine.groupProvider.qin.EMSPrefix";
    private static final String ENGINE_BW_GROUP_EMS_SERVER_URL = "bw.engine.groupProvider.qin.EMSServerUrl";
    /**
     * Defaults to "-1" when unset and is stored as a string; nothing here parses it.
     */
    private static final String ENGINE_BW_ENGINE_STEP_COUNT_PROPERTY = "bw.engine.stepCount";
    
    // Configuration properties
    private static final String GROUP_TECHNOLOGY_EMS = "ems";
    /**
     * Matched against the technology value after toLowerCase, so "FTL" and "ftl" select the same
     * branch.
     */
    private static final String GROUP_TECHNOLOGY_FTL = "ftl";
    private static final String ENGINE_BW_GROUP_PROVIDER_TECHNOLOGY_PROPERTY = "bw.engine.groupProvider.technology";
    /**
     * Only an absent value or one that Boolean.parseBoolean reads as true creates the statistics
     * collector configuration. Any other value, such as "false" or "off", skips it.
     */
    private static final String ENGINE_BW_DISABLE_STATISTICS_COLLECTION_PROPERTY = "bw.frwk.event.subscriber.metrics.enabled";
    private static final String ENGINE_BW_ENGINE_GROUP_NAME_PROPERTY = "bw.engine.groupName";
    private static final String ENGINE_BW_ENGINE_THREAD_COUNT_PROPERTY = "bw.engine.threadCount";
    private static final String ENGINE_BW_PERSISTENCE_MODE_PROPERTY = "bw.engine.persistenceMode";
    /**
     * Read in two ways with different defaults. activate uses System.getProperty and shuts down
     * when the value is unset, blank or "true". The JDBC event handler reads it through
     * getProperty and shuts down only on an explicit true.
     */
    final static String ENGINE_SHUTDOWN_ON_FAILURE_PROPERTY = "bw.engine.shutdownOnFailure";
    private static final String ENGINE_BW_NAME_PROPERTY = "bw.engine.name";
    
    
    /*
     System properties to support FTL for group event technology.
    */
    private static final String FTL_REALM_SERVER = "realmServer";
    /**
     * Keys in the Properties handed to TibFtlGroupConnectionProvider. Each is set only when its
     * "bw.engine.groupProvider.ftl.*" counterpart resolves.
     */
    private static final String FTL_GROUP_NAME = "groupName";
    private static final String FTL_APP_NAME = "appName";
    private static final String FTL_PUBLISH_ENDPOINT = "publishEndpoint";
    private static final String FTL_SUBSCRIBE_ENDPOINT = "subscribeEndpoint";
    
    /**
     * Client keys for the ftl provider, filled from the engine's ftl username, password, instance
     * id and secondary server properties.
     */
    private static final String FTL_REALM_PROPERTY_STRING_USERNAME = "com.tibco.ftl.client.username";
    private static final String FTL_REALM_PROPERTY_STRING_USERPASSWORD = "com.tibco.ftl.client.userpassword";
    private static final String FTL_REALM_PROPERTY_STRING_APPINSTANCE_IDENTIFIER = "com.tibco.ftl.client.appinstance.identifier";
    private static final String FTL_REALM_PROPERTY_STRING_SECONDARY_SERVER = "com.tibco.ftl.client.secondary";
    private static final String ENGINE_BW_GROUP_FTL_REALM_SERVER = "bw.engine.groupProvider.ftl.realmserver";
    private static final String ENGINE_BW_GROUP_FTL_CLIENT_USERNAME = "bw.engine.groupProvider.ftl.username";
    private static final String ENGINE_BW_GROUP_FTL_CLIENT_PASSWORD = "bw.engine.groupProvider.ftl.password";
    private static final String ENGINE_BW_GROUP_FTL_APPINSTANCE_ID = "bw.engine.groupProvider.ftl.appinstance.id";
    private static final String ENGINE_BW_GROUP_FTL_SECONDARY_SERVER = "bw.engine.groupProvider.ftl.secondaryserver";
    private static final String ENGINE_BW_GROUP_FTL_GROUPNAME = "bw.engine.groupProvider.ftl.groupname";
    private static final String ENGINE_BW_GROUP_FTL_APP_NAME = "bw.engine.groupProvider.ftl.appname";
    private static final String ENGINE_BW_GROUP_FTL_PUBLISH_ENDPOINT = "bw.engine.groupProvider.ftl.publish.endpoint";
    private static final String ENGINE_BW_GROUP_FTL_SUBSCRIBE_ENDPOINT = "bw.engine.groupProvider.ftl.subscribe.endpoint";
    
    /*
     System properties to support EMS SSL connection for group event technology.
    */
    private static final String ENGINE_BW_GROUP_EMS_SSL_TRUST_IDENTITY = "bw.engine.groupProvider.ems.ssl.trust.identity";

    /**
     * The SSL properties are read only when the "ems" server URL starts with "ssl". Empty values
     * are treated the same as absent ones.
     */
    private static final String ENGINE_BW_GROUP_EMS_SSL_TRUST_PASSWORD = "bw.engine.groupProvider.ems.ssl.trust.password";

    private static final String ENGINE_BW_GROUP_EMS_SSL_TRUST_CERT_LOCATION = "bw.engine.groupProvider.ems.ssl.trust.certLocation";

    /**
     * Only the value "true", in any case, disables host verification. It is then stored as Boolean
     * false under enable_verify_host.
     */
    private static final String ENGINE_BW_GROUP_EMS_SSL_DISABLE_VERIFY_HOST = "bw.engine.groupProvider.ems.ssl.trust.disable.verifyHost";

    private static final String ENGINE_BW_GROUP_EMS_SSL_DISABLE_VERIFY_HOSTNAME = "bw.engine.groupProvider.ems.ssl.disable.verifyHostName";

    // System properties for debugger
    final static String DEBUGGER_JMX_PORT_PREFIX = "debugger.jmx.port";
    final static String DEBUGGER_PORT_PROPERTY = "debugger.port";
    final static String DEBUGGER_INTERFACE_PROPERTY = "debugger.interface";
    final static String DEBUGGER_CONNECTION_TYPE_PROPERTY = "debugger.connectionType";
    
    enum DebuggerConnectionType {Jmx, Rest};
    
    /**
     * Looked up with the engine-name prefix to replace %CONFIG_AREA% in the database URL. If it is
     * missing, osgi.configuration.area is used.
     */
    private static final String BW_ENGINE_DB_LOCATION = "bw.engine.db.location";
    
    private static final String OSGI_CONFIGURATION_AREA = "osgi.configuration.area";

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Factory PID shared by purgeDataSourceConfigurations and createDataSourceConfiguration, so a
     * purge finds exactly what an earlier create made.
     */
    private static final String BW_RESOURCE_JDBC_FACTORY_PID = "bw.resource.jdbc";

    //constants to configure BW Application MetricsAdaptor instances
    private static final String APP_NODE_METRICS_EVENT_SUBSCRIBER_FACTORY_ID = "com.tibco.bw.stat.appnode";
    /**
     * Bound through the setter and used by every purge and create step. unsetConfigAdmin clears it
     * regardless of which instance is passed in.
     */
    private ConfigurationAdmin configAdmin;
    private BundleContext bundleContext;
    /**
     * Component properties from activate. They supply the fallbacks "engine.name" and
     * "bwEngineGroupName".
     */
    private Map<String, ?> defaults;

    /**
     * Created only in modes other than memory and ftgroup. This configurator is its customizer.
     */
    private ServiceTracker<DataSource, DataSource> serviceTracker;
    /**
     * Created only when activation fails and shutdown on failure is in effect.
     */
    private ServiceTracker<DeploymentAdmin, DeploymentAdmin> adminServiceTracker;
    /**
     * Registration of the resource-failure EventHandler. It is kept so that deactivate can remove
     * it.
     */
    private ServiceRegistration<EventHandler> serviceRegistration;

    /**
     * Assigned near the end of createBWEngineConfigurations, before the tracker opens, so the
     * tracker callbacks that dereference it run only after it is set.
     */
    private BWEngineConfigurationImpl bwEngineConfiguration;

    /**
     * Optional. The "ems" user password is decrypted only when this is bound.
     */
    private CryptoService cryptoService;
    
    public void setConfigAdmin(ConfigurationAdmin configAdmin) {
        this.configAdmin = configAdmin;
    }

    public void unsetConfigAdmin(ConfigurationAdmin configAdmin) {
        this.configAdmin = null;
    }
    
    public void setCryptoService(CryptoService cryptoService) {
        this.cryptoService = cryptoService;
    }

    /**
     * Cleared only when the instance being unbound is the current one, so a replacement that was
     * bound first is kept.
     */
    public void unsetCryptoService(CryptoService cryptoService) {
        if (this.cryptoService == cryptoService) {
            this.cryptoService = null;
        }
    }
    /**
     * Catches every Throwable from building the configuration, so activation itself never fails. A
     * failure is logged and may lead to a framework shutdown instead.
     */
    public void activate(ComponentContext context, Map<String, ?> defaults) {
        if (this.logger.isDebugEnabled()) {
            this.logger.debug("Engine configurator activated");
        }
        this.bundleContext = context.getBundleContext();
        this.defaults = defaults;
        try {
        	createBWEngineConfigurations();
        } catch (Throwable be) {
        	// Resolves the engine name again in the same way as createBWEngineConfigurations,
        	// because the failure may have happened before any name was stored.
        	String name = bundleContext.getProperty(ENGINE_BW_NAME_PROPERTY);
        	if (name == null) {
        		name = (String) defaults.get("engine.name");
        	}
        	logger.error(EngineMessageBundle.BW6_ERROR_ENGINE_CONFIG.format(name, FormatException.getFormatedMessage(be)), be);
        	String shutItDown = System.getProperty(BWEngineConfigurator.ENGINE_SHUTDOWN_ON_FAILURE_PROPERTY);

        	// Shutdown is the default. A null or blank value, or "true" after trimming and
        	// ignoring case, shuts down; for example "false" or "no" keeps the framework running.
        	if (shutItDown == null || shutItDown.trim().isEmpty() ||
        			shutItDown.trim().equalsIgnoreCase("true")) {
        		
        		logger.warn(EngineMessageBundle.BW6_WARN_ENGINE_SHUTDOWN.format(name));
        		// No customizer is given and addingService is overridden instead. Shutdown
        		// therefore happens as soon as a DeploymentAdmin is present when the tracker
        		// opens, or whenever one registers later.
        		adminServiceTracker = new ServiceTracker<DeploymentAdmin, DeploymentAdmin>(bundleContext, DeploymentAdmin.class.getName(), null) {
        			@Override
        			public DeploymentAdmin addingService(ServiceReference<DeploymentAdmin> reference) {
        				DeploymentAdmin da = bundleContext.getService(reference);
        				da.shutdownFramework(true);
        				return da;
        			}
        		};
        		adminServiceTracker.open();
        	}
        }
    }

    /**
     * Unregisters the event handler, then closes both trackers, then unregisters the engine
     * configuration. Each field is nulled, so calling deactivate again does nothing for those
     * parts.
     */
    public void deactivate(int reason) {
        if (this.serviceRegistration != null) {
            try {
                this.serviceRegistration.unregister();
            } catch (final Exception ignore) {
            } finally {
                this.serviceRegistration = null;
            }
        }
        if (this.serviceTracker != null) {
            // ServiceTracker.close calls removedService for any tracked DataSource, which clears
            // "bw.engine.db" and unregisters the engine configuration.
            this.serviceTracker.close();
            this.serviceTracker = null;
        }
        if (this.adminServiceTracker != null) {
            this.adminServiceTracker.close();
            this.adminServiceTracker = null;
        }
        if (this.bwEngineConfiguration != null) {
            this.bwEngineConfiguration.unregister();
        }
    }

    // impl of ServiceTrackerCustomizer
    @Override
    public DataSource addingService(final ServiceReference<DataSource> reference) {
        // Stores the DataSource in the shared map before registering, so consumers find the
        // database as soon as the configuration service appears.
        final DataSource datasource = this.bundleContext.getService(reference);
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(
                new StringBuilder("Obtained JDBC shared resource for [bw.engine.").append(this.bwEngineConfiguration.getName()).append("], ").append(datasource).toString());
        }
        this.bwEngineConfiguration.getEngineConfiguration().put("bw.engine.db", datasource);
        this.bwEngineConfiguration.register(this.bundleContext);
        return datasource;
    }

    @Override
    public void modifiedService(final ServiceReference<DataSource> reference, final DataSource service) {
        // Replaces the map entry without registering again. Consumers hold the same map instance,
        // so they see the new DataSource.
        this.bwEngineConfiguration.getEngineConfiguration().put("bw.engine.db", service);
    }

    @Override
    public void removedService(final ServiceReference<DataSource> reference, final DataSource service) {
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder("Lost JDBC shared resource for [bw.engine.").append(this.bwEngineConfiguration.getName()).append("]").toString());
        }
        // The key is kept with a null value, which HashMap allows, and the configuration service
        // is then withdrawn until a DataSource appears again.
        this.bwEngineConfiguration.getEngineConfiguration().put("bw.engine.db", null);
        this.bwEngineConfiguration.unregister();
    }

    /**
     * Returns one text entry describing the single engine: its name, debug port, registration and
     * every map entry with its toString form.
     */
    public Collection<String> listBWEngineConfigurations() {
        final Collection<String> coll = new ArrayList<String>();
        final StringBuilder sb = new StringBuilder();
        sb.append("name                : ").append(this.bwEngineConfiguration.name);
        sb.append("\ndebugPort           : ").append(this.bwEngineConfiguration.debugPort);
        sb.append("\nservice registration: ").append(this.bwEngineConfiguration.serviceRegistration);
        for (final Entry<String, Object> entry : this.bwEngineConfiguration.getEngineConfiguration().entrySet()) {
            sb.append("\n  ").append(entry.getKey()).append("=").append(entry.getValue());
        }
        coll.add(sb.toString());
        return coll;
    }

    /**
     * The order matters: stale configurations are purged first, the mode is validated, the map is
     * filled, and only then is the configuration object created and either registered or made to
     * wait for its DataSource.
     */
    private void createBWEngineConfigurations() throws BaseException {
        String name = this.bundleContext.getProperty(ENGINE_BW_NAME_PROPERTY);
        if (name == null) {
            name = (String) this.defaults.get("engine.name");
        }

        // Deleting earlier factory configurations for this engine name stops a restart from
        // leaving duplicate JDBC or metrics instances.
        purgeDataSourceConfigurations(name);
        purgeStatisticsCollectorConfigurations(name);
        // An unset mode becomes memory, which needs no database and registers at once.
        String mode = getProperty(name, ENGINE_BW_PERSISTENCE_MODE_PROPERTY);
        if (mode == null) {
            mode = BWEnginePersistenceMode.memory.toString();
        }
        BWEnginePersistenceMode engineMode = null;
        try {
            // valueOf needs the exact enum constant name, so "Memory" fails and becomes a
            // BaseException that names the bad value.
            engineMode = BWEnginePersistenceMode.valueOf(mode);
        } catch (final IllegalArgumentException e) {
            throw new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_CFG_PM, new Object[]{mode});
        }

        String propValue;
        final Map<String, Object> config = new HashMap<String, Object>();
        config.put("name", name);
        // The enum itself is stored here. register later converts it to a string for the service
        // property.
        config.put("bw.engine.persistenceMode", engineMode);
        propValue = getProperty(name, ENGINE_BW_ENGINE_THREAD_COUNT_PROPERTY);

        if (propValue == null) {
            // Thread count defaults to "8" and is stored as a string without being checked.
            propValue = "8";
        }
        config.put(ENGINE_BW_ENGINE_THREAD_COUNT_PROPERTY, propValue);
        
        propValue = getProperty(name, ENGINE_BW_ENGINE_STEP_COUNT_PROPERTY);
        if(propValue == null) {
            propValue ="-1";
        }
        config.put(ENGINE_BW_ENGINE_STEP_COUNT_PROPERTY, propValue);
        
        config.put("bw.engine.name", name);
        // These three come from JVM system properties with fixed defaults, not from the bundle
        // context.
        config.put("bw.appnode", System.getProperty("bw.appnode", "BW-EclipseAppNode"));
        config.put("bw.appspace", System.getProperty("bw.appspace", "BWEclipseAppSpace"));
        config.put("bw.domain", System.getProperty("bw.domain", "BWEclipseDomain"));
        String group = getProperty(name, ENGINE_BW_ENGINE_GROUP_NAME_PROPERTY);
        switch (engineMode) {
            // ftgroup needs a non-empty group name. The name is stored exactly as given, with no
            // placeholder substitution and no data source configuration.
            case ftgroup:
                if ((group == null ) || (group.isEmpty())) {
                    throw new BaseException(EngineMessageBundle.BW_ENG_GROUP_NAME_CONFIG_ERROR, new Object[]{
                            ENGINE_BW_PERSISTENCE_MODE_PROPERTY.toString() , ENGINE_BW_ENGINE_GROUP_NAME_PROPERTY.toString()});
                }
                else {
                    // May return without adding a provider if no technology is configured. The
                    // group name is still stored.
                    createGroupProvider(name, config);
                    config.put(ENGINE_BW_ENGINE_GROUP_NAME_PROPERTY, group);
                }
                break;
               case group:

                   // Group mode builds the provider first and then continues into the datastore
                   // handling.
                   createGroupProvider(name, config);

                   //NB - complete the creation of the group name by getting the group name and then
                   //substituting domain and appspace - fall through to "datastore" case (no break)
               case datastore:
                   // Only a null group falls back to the component default "bwEngineGroupName".
                   if (group == null) {
                       group = (String) this.defaults.get("bwEngineGroupName");
                   }

                   // Domain and appspace are read from the bundle context here, while the map's
                   // "bw.domain" and "bw.appspace" came from system properties.
                   final String domain = this.bundleContext.getProperty("bw.domain");
                   final String appspace = this.bundleContext.getProperty("bw.appspace");

                   //all domain, appspace common variables substituted in this code
                   group = group.replaceAll("%DOMAIN%", domain);
                   // Each call to replaceAll swaps every placeholder. For example,
                   // "%DOMAIN%-%APPSPACE%" with domain "D1" and appspace "AS1" becomes "D1-AS1".
                   group = group.replaceAll("%APPSPACE%", appspace);
                   config.put(ENGINE_BW_ENGINE_GROUP_NAME_PROPERTY, group);

                   // Creates the JDBC factory configuration that the tracker set up below waits
                   // for.
                   createDataSourceConfiguration(name);
                   break;
            // Any other mode stores no group name and creates no database configuration, but still
            // waits for a DataSource below.
            default:
                break;
        }

        // Null when no "debugger.jmx.port.<name>" property exists.
        final String debugPort = this.bundleContext.getProperty( DEBUGGER_JMX_PORT_PREFIX + "." + name );

        // The map is complete at this point except for "bw.engine.db", which the tracker fills in
        // later.
        this.bwEngineConfiguration = new BWEngineConfigurationImpl(name, debugPort, config);

        propValue = getProperty(name, ENGINE_BW_DISABLE_STATISTICS_COLLECTION_PROPERTY);
        // An unset value counts as enabled, so the collector configuration is created by default.
        if (propValue == null || Boolean.parseBoolean(propValue))
            createStatisticsCollectorConfiguration(name);

		// Memory and ftgroup register straight away. Every other mode defers registration until a
		// DataSource named "<name>_DB_config" appears.
		if (BWEnginePersistenceMode.memory != engineMode
				&& BWEnginePersistenceMode.ftgroup != engineMode) {
			String srname = new StringBuilder(String.valueOf(name))
					.append(DB_CONFIG_SUFFIX).toString();
			trackJDBCDataSource(srname);
		} else {
			bwEngineConfiguration.register(bundleContext);
		}
    }

    /**
     * Does nothing when no technology is set and throws BaseException for any value other than
     * "ems" or "ftl". Otherwise it stores the built provider in config under
     * "bw.engine.groupProvider".
     */
    private void createGroupProvider(final String name, Map<String, Object> config) throws BaseException {
        String tech = getProperty(name, ENGINE_BW_GROUP_PROVIDER_TECHNOLOGY_PROPERTY);
        if (tech == null) {
            if (logger.isInfoEnabled()) {
                logger.info("No engine group technology selected. Disabling engine group.");
            }
            return;
        }
        String value;
        switch (tech.toLowerCase()) {
            case GROUP_TECHNOLOGY_EMS:
                // Only the settings that resolve are added, apart from user_name, which always
                // gets a value.
                Properties transportProperties = new Properties();
                boolean sslEnabled=false;
                value = getProperty(name, ENGINE_BW_GROUP_EMS_SERVER_URL);
                if (value != null) {
                    transportProperties.put("server_url", value);
                    sslEnabled = (value.substring(0, 3).equalsIgnoreCase("ssl"));
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_PREFIX);
                if (value != null) {
                    transportProperties.put("prefix", value);
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_USER_NAME);
                if (value != null) {
                    transportProperties.put("user_name", value);
                } else {
                    transportProperties.put("user_name", DEFAULT_EMS_USER);
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_PASSWORD);
                if (value != null) {
                    //only decrypt the password string if crypt service is present
                    if ((cryptoService != null)){
                        value = cryptoService.decrypt(value);
                    }
                    try {
                        value = unobfuscate(value);
                    } catch (final AXSecurityException e) {
                        throw new BaseException(EngineMessageBundle.BW6_EXCP_OBFS, new Object[] {e.getMessage()}, e);
                    }
                    transportProperties.put("password", value);
                }

                value = getProperty(name, ENGINE_BW_GROUP_EMS_RECOVERY_TIMEOUT);
                if (value != null) {
                    transportProperties.put("recovery_timer_timeout", value);
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_RECOVERY_ATTEMPT_DELAY);
                if (value != null) {
                    transportProperties.put("recovery_attempt_delay", value);
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_RECOVERY_ATTEMPT_COUNT);
                if (value != null) {
                    transportProperties.put("recovery_attempt_count", value);
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_CONNECT_ATTEMPT_COUNT);
                if (value != null) {
                    transportProperties.put("connect_attempt_count", value);
                }
                value = getProperty(name, ENGINE_BW_GROUP_EMS_CONNECT_ATTEMPT_DELAY);
                if (value != null) {
                    transportProperties.put("connect_attempt_delay", value);
                }
                // A connection without SSL gets the shared immutable empty map. All puts below
                // happen only inside the sslEnabled branch.
                Map sslParams=sslEnabled?new HashMap():Collections.EMPTY_MAP;
                if (sslEnabled) {
                    value = getProperty(name, ENGINE_BW_GROUP_EMS_SSL_TRUST_CERT_LOCATION);
                    if (value != null && value.length()>0) {
                        sslParams.put("com.tibco.tibjms.ssl.trusted_certs", value);
                    }
                    value = getProperty(name, ENGINE_BW_GROUP_EMS_SSL_TRUST_IDENTITY);
                    if (value != null && value.length()>0) {
                        sslParams.put("com.tibco.tibjms.ssl.identity", value);
                    }
                    value = getProperty(name, ENGINE_BW_GROUP_EMS_SSL_TRUST_PASSWORD);
                    if (value != null && value.length()>0) {
                        try {
                            value = unobfuscate(value);
                        } catch (final AXSecurityException e) {
                            throw new BaseException(EngineMessageBundle.BW6_EXCP_OBFS, new Object[] {e.getMessage()}, e);
                        }
                        try {
                            sslParams.put("com.tibco.tibjms.ssl.password", cryptoService.decrypt(value)); 
                        } catch (RuntimeException e){
                            e.printStackTrace();
                            throw new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_CONFIG_SSL_PWD);
                        }
                    }
                    // Both verification flags are stored only when the property is "true",
                    // ignoring case; otherwise the provider's own behavior applies.
                    value = getProperty(name, ENGINE_BW_GROUP_EMS_SSL_DISABLE_VERIFY_HOST);
                    if (value != null && value.equalsIgnoreCase("true")) {
                        sslParams.put("com.tibco.tibjms.ssl.enable_verify_host", false);
                    }
                    value = getProperty(name, ENGINE_BW_GROUP_EMS_SSL_DISABLE_VERIFY_HOSTNAME);
                    if (value != null && value.equalsIgnoreCase("true")) {
                        sslParams.put("com.tibco.tibjms.ssl.enable_verify_hostname", false);
                    }
                }
                // QinGroupConnectionProvider receives the transport properties together with the
                // SSL map.
                config.put("bw.engine.groupProvider", new QinGroupConnectionProvider(transportProperties, sslParams));
                break;
            case GROUP_TECHNOLOGY_FTL:
                 TibFtlGroupConnectionProvider connectionProvider = null;
                 // Any Exception raised while the properties are built or the provider is
                 // constructed is rethrown as the ftl configuration error, carrying the original
                 // message.
                 try {
                     Properties props = new Properties();
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_REALM_SERVER);

                     if (value != null) {
                         props.put(FTL_REALM_SERVER, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_CLIENT_USERNAME);
                     if (value != null) {
                         props.put(FTL_REALM_PROPERTY_STRING_USERNAME, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_CLIENT_PASSWORD);
                     if (value != null) {
                         try {
                             value = unobfuscate(value);
                         } catch (final AXSecurityException e) {
                             throw new BaseException(EngineMessageBundle.BW6_EXCP_OBFS, new Object[] {e.getMessage()}, e);
                         }
                         props.put(FTL_REALM_PROPERTY_STRING_USERPASSWORD, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_APPINSTANCE_ID);
                     if (value != null) {
                         props.put(FTL_REALM_PROPERTY_STRING_APPINSTANCE_IDENTIFIER, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_SECONDARY_SERVER);
                     if (value != null) {
                         props.put(FTL_REALM_PROPERTY_STRING_SECONDARY_SERVER, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_GROUPNAME);
                     if (value != null) {
                         props.put(FTL_GROUP_NAME, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_APP_NAME);
                     if (value != null) {
                         props.put(FTL_APP_NAME, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_PUBLISH_ENDPOINT);
                     if (value != null) {
                         props.put(FTL_PUBLISH_ENDPOINT, value);
                     }
                     value = getProperty(name, ENGINE_BW_GROUP_FTL_SUBSCRIBE_ENDPOINT);
                     if (value != null) {
                         props.put(FTL_SUBSCRIBE_ENDPOINT, value);
                     }
                     connectionProvider = new TibFtlGroupConnectionProvider(props);
                     config.put("bw.engine.groupProvider", connectionProvider);
                 } catch (Exception e) {
                     throw new BaseException(EngineMessageBundle.BW6_ERROR_CONFIGURING_ENGINE_WITH_FTL, new Object[] {e.getMessage()}, e);
                 }
                 break;
            default:
                throw new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_CFG_TECH, new Object[]{tech});
        }
    }

    
    private String unobfuscate(String password) throws AXSecurityException {
        if (password != null) {
            if (ObfuscationEngine.hasEncryptionPrefix(password)) {
                password = String.valueOf(ObfuscationEngine.decrypt(password));
            }
        }
        return password;
    }
    /**
     * Opens a tracker for the DataSource with this ".name" and registers a handler that can shut
     * the framework down if that resource fails to be created.
     */
    private void trackJDBCDataSource(final String name) {
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder("Waiting for JDBC shared resource [").append(name).append("]").toString());
        }
        Filter filter;
        try {
            // For the engine "default" this builds
            // "(&(objectClass=javax.sql.DataSource)(.name=default_DB_config))".
            filter = this.bundleContext.createFilter(String.format("(&(%s=%s)(.name=%s))", Constants.OBJECTCLASS, DataSource.class.getName(), name));
        } catch (final InvalidSyntaxException e) {
            // Rethrown unchecked. A name containing filter syntax characters such as parentheses
            // would end up here.
            throw new RuntimeException(e);
        }
        // Passing this as the customizer sends the tracker events to addingService,
        // modifiedService and removedService above.
        this.serviceTracker = new ServiceTracker(this.bundleContext, filter, this);
        // A matching DataSource that is already registered is delivered to addingService while
        // open runs, which registers the configuration right away.
        this.serviceTracker.open();
        //NB - we catch here ResourceCreationFailedEvent so that we know if the application that
        //has a JDBC or other database shared resources has failed to start in which case
        //we want to check to see if the user has stated that engine should shutdown if
        //a database resource could not be created.
        EventHandler eventHandler = new EventHandler() {

            public void handleEvent(Event event) {
                // A null event is ignored.
                if (event == null)
                    return;
                if (RESOURCE_CREATION_FAILED_EVENT.equals(event.getTopic())) {
                    String rname = (String) event.getProperty("name");
                    String rtype = (String) event.getProperty("type");
                    BundleContext bc = bundleContext;
                    if (name.equals(rname) && JDBC_RESOURCE_QNAME.equals(
                            rtype)) {
                        //engine did not find jdbc resource (thus shared resource failed to create).
                        logger.warn(EngineMessageBundle.BW6_WARN_NO_JDBC_RSRC.format(name));
                        //explicitly check bundle context to see if user wants engine shutdown if shared
                        // resource could not be created
                        if (Boolean.parseBoolean(
                                getProperty(bwEngineConfiguration.getName(), ENGINE_SHUTDOWN_ON_FAILURE_PROPERTY))) {
                            //in this if, user has explicitly stated that if shared resource cannot be created,
                            //engine should shutdown. we have already logged a warning that no jdbc shared resource
                            //exists, so we don't need to do that here. but we will log a revised warning message
                            logger.error(EngineMessageBundle.BW6_WARN_ENGINE_SHUTDOWN.format(name));
                            // Closing the tracker first unregisters the engine configuration
                            // through removedService, before the shutdown starts.
                            if (serviceTracker != null) {
                                //listener not needed when shutdown is called on engine
                                serviceTracker.close();
                            }

                            // If no DeploymentAdmin is registered at this moment, nothing happens.
                            // Unlike the activate path, this does not wait for one.
                            org.osgi.framework.ServiceReference<DeploymentAdmin> ref = bc.getServiceReference(
                                    DeploymentAdmin.class);
                            if (ref != null) {
                                DeploymentAdmin da = bc.getService(ref);
                                da.shutdownFramework(false);
                            }

                        }
                    }
                }
            }
        };
        // Only the failure topic is subscribed to, so the handler is not called for unrelated
        // events.
        Hashtable<String, Object> props = new Hashtable();
        props.put(EventConstants.EVENT_TOPIC, RESOURCE_CREATION_FAILED_EVENT);
        serviceRegistration = bundleContext.registerService(EventHandler.class, eventHandler,
                props);
    }

    @SuppressWarnings("unchecked")
    private void createDataSourceConfiguration(final String name) throws BaseException {
        final Map<String, String> dbProps = new HashMap<String, String>();
        final Properties sysprops = System.getProperties();
        for (final Enumeration<Object> keys = sysprops.keys(); keys.hasMoreElements();) {
            final String key = (String) keys.nextElement();
            if (key.startsWith(name + "." + BW_ENGINE_DB_PREFIX) || key.startsWith(BW_ENGINE_DB_PREFIX)) {
                dbProps.put(key, sysprops.getProperty(key));
            }
        }
        // The engine-specific URL is preferred and the generic one is used only when it is absent.
        String dbURL = dbProps.remove(name + "." + BW_ENGINE_DB_DB_URL);
        if (dbURL != null) {
            // %CONFIG_AREA% becomes the first location found: the engine's db location property,
            // then osgi.configuration.area. For example, "jdbc:x:%CONFIG_AREA%/db" with "/opt/cfg"
            // gives "jdbc:x:/opt/cfg/db".
            if (dbURL.contains("%CONFIG_AREA%")) {
                String engineDbLocation = bundleContext.getProperty(name + "." + BW_ENGINE_DB_LOCATION);
                if (engineDbLocation == null) {
                    engineDbLocation = bundleContext.getProperty(name+BW_ENGINE_DB_LOCATION);
                    if (engineDbLocation == null)
                        engineDbLocation = bundleContext.getProperty(OSGI_CONFIGURATION_AREA );
                }
                dbURL = dbURL.replace("%CONFIG_AREA%", engineDbLocation);
            }
        } else {
            dbURL = dbProps.remove(BW_ENGINE_DB_DB_URL);
            if (dbURL != null && dbURL.contains("%CONFIG_AREA%")) {
                String engineDbLocation = bundleContext.getProperty(name + "." + BW_ENGINE_DB_LOCATION );
                if (engineDbLocation == null) {
                    engineDbLocation = bundleContext.getProperty(name+BW_ENGINE_DB_LOCATION);
                    if (engineDbLocation == null)
                        engineDbLocation = bundleContext.getProperty(OSGI_CONFIGURATION_AREA );
                }
                dbURL = dbURL.replace("%CONFIG_AREA%", engineDbLocation);
            }
        }
        
        // No URL from either key stops the engine configuration with a missing-database error.
        if (dbURL == null) {
            throw new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_CFG_DB_MSSNG);
        }
        Integer maxConnections = new Integer(5);

        // The engine-specific value is preferred. A value that does not parse as an integer, such
        // as "ten", throws the same missing-database error.
        String maxConn = dbProps.remove(name + "." + BW_ENGINE_DB_MAX_CONNECTIONS);
        if (maxConn != null) {
            try {
                maxConnections = Integer.parseInt(maxConn);
            } catch (final NumberFormatException e) {
                throw new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_CFG_DB_MSSNG);
            }
        } else {
            maxConn = dbProps.remove(BW_ENGINE_DB_MAX_CONNECTIONS);
            if (maxConn != null) {
                try {
                    maxConnections = Integer.parseInt(maxConn);
                } catch (final NumberFormatException e) {
                    throw new BaseException(EngineMessageBundle.BW6_ERROR_ENGINE_CFG_DB_MSSNG);
                }
            }
        }
        
        final String srname = new StringBuilder(String.valueOf(name)).append(DB_CONFIG_SUFFIX).toString();
        final Hashtable<String, Object> configuration = new Hashtable<String, Object>();
        // Bookkeeping entries whose keys start with a dot. ".name" is what the tracker filter and
        // the purge filter both match.
        configuration.put(".name", srname);
        configuration.put(".bundle.name", this.bundleContext.getBundle().getSymbolicName());
        configuration.put(".bundle.version", this.bundleContext.getBundle().getVersion().toString());
        configuration.put(".enabled", "true");
        configuration.put(".public", "false");
        configuration.put(".deployment.name", new StringBuilder("bw.engine.").append(name).toString());
        configuration.put(".deployment.version", "1.0");
        configuration.put(".deployment.type", "bwengine");
        configuration.put(".rev", 1);

        // Prefixes are stripped so that "bw.engine.db.user" becomes "user". Generic keys are
        // copied first and engine-specific keys second, so "default.bw.engine.db.user" overrides
        // the generic value.
        int begin = BW_ENGINE_DB_PREFIX.length();
        for (final Entry<String, String> entry : dbProps.entrySet()) {
            if (entry.getKey().startsWith(BW_ENGINE_DB_PREFIX)) {
                configuration.put(entry.getKey().substring(begin), entry.getValue());
            }
        }
        begin = (name+"." + BW_ENGINE_DB_PREFIX).length();

        for (final Entry<String, String> entry : dbProps.entrySet()) {
            if (entry.getKey().startsWith(name+"." + BW_ENGINE_DB_PREFIX)) {
                configuration.put(entry.getKey().substring(begin), entry.getValue());
            }
        }

        // These fixed values are written after the copy loops, so they replace any system property
        // with the same suffix; for example, a connectionIdleTimeout of 60 becomes "300".
        configuration.put("connectionIdleTimeout", "300");
        configuration.put("connectionIdleTimeoutType", "Seconds");
        configuration.put("dbURL", dbURL);
        configuration.put("maxConnections", maxConnections);

        try {
            // A null location lets ConfigurationAdmin bind the configuration to the first bundle
            // that registers a matching service factory. A failure here is logged and fails the
            // engine configuration.
            final Configuration cfg = this.configAdmin.createFactoryConfiguration(BW_RESOURCE_JDBC_FACTORY_PID, null);
            cfg.update(configuration);
        } catch (Exception e) {
            // The error is logged here and also rethrown, so activation reports the failure.
            logger.error(EngineMessageBundle.BW6_EXCP_CFG.format(), e);
            throw new BaseException(EngineMessageBundle.BW6_EXCP_CFG, new Object[] {}, e);
        }
    }

    /**
     * Create a configuration for an instance of a Managed Service Factory that responsible for configuring 
     * Metrics Adaptor service implementations. This service is backed by BW Application Node MetricsAdaptor impl. 
     * 
     * @param name
     *            the name of a BW engine
     */
    private void createStatisticsCollectorConfiguration(final String name) {
        // Does nothing when a configuration with this factory PID and engine name already exists.
        // Any failure is only logged, and the engine carries on without a collector.
        try {
            Configuration[] configs = configAdmin.listConfigurations(String.format("(&(%s=%s)(name=%s))", 
            		ConfigurationAdmin.SERVICE_FACTORYPID, APP_NODE_METRICS_EVENT_SUBSCRIBER_FACTORY_ID, name));
            if (configs != null && configs.length > 0) { 
            	if (logger.isDebugEnabled()) {
	            	logger.debug("AppNode Metrics Event Listener is already exists. Ignore.");
            	}
            	return;
            }
            final Hashtable<String, Object> configuration = new Hashtable<String, Object>();
            configuration.put("name", name);
            Configuration cfg = this.configAdmin.createFactoryConfiguration(APP_NODE_METRICS_EVENT_SUBSCRIBER_FACTORY_ID, null);
            cfg.update(configuration);            
        } catch (Exception e) {
            logger.error("Failed to create BW Engine statistics collector configuration", e);
        }
    }
 
    /**
     * Remove any JDBC shared resources associated with a BW engine database.
     * 
     * @param name
     *            the name of a BW engine
     */
    private void purgeDataSourceConfigurations(final String name) {
    	Configuration[] configs;
    	try {
            // Deletes every JDBC factory configuration whose ".name" is "<name>_DB_config". A
            // failure to delete one is logged and the rest are still tried, and a listing failure
            // is logged without being thrown.
            final String srname = new StringBuilder(String.valueOf(name)).append(DB_CONFIG_SUFFIX).toString();
            configs = this.configAdmin.listConfigurations(
            		String.format("(&(%s=%s)(.name=%s))", ConfigurationAdmin.SERVICE_FACTORYPID, BW_RESOURCE_JDBC_FACTORY_PID, srname));
            if (configs != null) {
                for (final Configuration cfg : configs) {
                    try {
                        cfg.delete();
                    } catch (final Exception ex) {
                        this.logger.warn(new StringBuilder("Error deleting configuration ").append(cfg.getPid()).toString(), ex);
                    }
                }
            }
        } catch (final Exception e) {
            this.logger.error(EngineMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format(e.getMessage()), e);
        }
    }

    /**
     * Remove any Metrics Adaptor service configurations associated with BW engine.
     * 
     * @param name
     *            the name of a BW engine
     */
    private void purgeStatisticsCollectorConfigurations(final String name) {
        try {
        	// Same pattern for the metrics factory, matched on the "name" property. Nothing is
        	// thrown, so a failed purge never stops configuration.
        	Configuration[] configs = this.configAdmin.listConfigurations(
            		String.format("(&(%s=%s)(name=%s))", ConfigurationAdmin.SERVICE_FACTORYPID, APP_NODE_METRICS_EVENT_SUBSCRIBER_FACTORY_ID, 
            				String.valueOf(name)));
            if (configs != null) {
                for (final Configuration cfg : configs) {
                    try {
                        cfg.delete();
                    } catch (final Exception ex) {
                        this.logger.warn(new StringBuilder("Error deleting configuration ").append(cfg.getPid()).toString(), ex);
                    }
                }
            }
        } catch (final Exception e) {
            this.logger.error(EngineMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format(e.getMessage()), e);
        }
    }

    /**
     * Tries "<name>.<propertyName>" first, then the plain key. For example,
     * "default.bw.engine.threadCount" is checked before "bw.engine.threadCount", and null is
     * returned if neither exists.
     */
    private String getProperty(String name, String propertyName) {
        Object value = this.bundleContext.getProperty(name + "." + propertyName);
        if (value == null) {
            value = this.bundleContext.getProperty(propertyName);
        }
        return (String) value;
    }

    /**
     * Holds the engine name, debug port and the map built by the configurator. The map is shared
     * by reference, so the tracker's later updates are visible to consumers of the registered
     * service.
     */
    private class BWEngineConfigurationImpl implements BWEngineConfiguration {
        private final String name;
        private final String debugPort;
        private final Map<String, Object> config;
        private ServiceRegistration<BWEngineConfiguration> serviceRegistration;

        BWEngineConfigurationImpl(final String name, final String debugPort, final Map<String, Object> config) {
            this.name = name;
            this.debugPort = debugPort;
            this.config = config;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getDebuggerPort() {
            return this.debugPort;
        }

        @Override
        public Map<String, Object> getEngineConfiguration() {
            return this.config;
        }

        void register(final BundleContext bundleContext) {
            final Hashtable<String, String> props = new Hashtable<String, String>();
            props.put("engine.name", this.name);
            // Depends on the persistence mode always being in the map, which
            // createBWEngineConfigurations puts there before any register call.
            props.put("engine.bwPersistenceMode", this.config.get(ENGINE_BW_PERSISTENCE_MODE_PROPERTY).toString());
            // The properties let consumers filter by "engine.name" and "engine.bwPersistenceMode".
            // The registration is kept so that unregister can withdraw it.
            this.serviceRegistration = bundleContext.registerService(BWEngineConfiguration.class, this, props);
        }

        /**
         * Errors from unregistering, for example when the service is already gone, are ignored.
         * Clearing the field makes repeated calls do nothing and allows a later register.
         */
        void unregister() {
            if (this.serviceRegistration != null) {
                try {
                    this.serviceRegistration.unregister();
                } catch (final Exception ignore) {
                }
                this.serviceRegistration = null;
            }
        }
    }

}
