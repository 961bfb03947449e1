/*
 * Builds and tears down each application's configuration as its bundle moves through the OSGi
 * lifecycle. handleBundleEvent dispatches on the event type. RESOLVED and STARTED build a Config
 * Admin record from the bundle's substitution-variable profile and attach it to the application
 * model. STARTED also wraps that record in an ApplicationPropertiesImpl and applies the
 * instrumentation switch. STOPPING drops the per-run adapters but keeps the configuration, while
 * UNRESOLVED or UNINSTALLED delete it. The adapters attached to the Constituent are the shared
 * state, so each step checks them to skip work already done, and nothing is removed while the
 * system bundle is stopping.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.runtime.api.BWSelectedProcessesInfo;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceFactoryImpl;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceImpl;
import com.tibco.schemas.tra.model.core.packaging.PackageUnit;
import com.tibco.schemas.tra.model.core.packaging.Property;

import java.io.InputStream;
import java.net.URL;
import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BundleEventHandler implementation that handles loading and initializing application configuration
 * model information.
 */
public class ApplicationConfigurationHandler implements BundleEventHandler {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Config Admin service bound through setConfigAdmin; every configuration read, created or
     * deleted here goes through it.
     */
    private ConfigurationAdmin configAdmin;

    /**
     * Set by activate and cleared by deactivate; handleBundleEvent treats null as deactivated and
     * lets every event pass with Continue.
     */
    private BundleContext bundleContext;

    /**
     * Prefix of every application configuration PID built by computePid.
     */
    private static final String BW_MODULE_CONFIGURATION_PREFIX = "bw.application.";

    private static final String ENABLE_PROCESS_INSTRUMENTATION_PROPERTY = "bw.frwk.event.subscriber.instrumentation.enabled";

    /**
     * Raw value of the instrumentation system property, read once when the class loads, so later
     * changes are not seen; null means unset, and then enableProcessInstrumentationStats does
     * nothing.
     */
    private static final String ENABLE_PROCESS_INSTRUMENTATION_VALUE = System
            .getProperty(ApplicationConfigurationHandler.ENABLE_PROCESS_INSTRUMENTATION_PROPERTY);

    /**
     * Boolean.getBoolean is true only when that same property equals "true", ignoring case, so any
     * other set value counts as a request to disable.
     */
    private static final boolean ENABLE_PROCESS_INSTRUMENTATION = Boolean
            .getBoolean(ApplicationConfigurationHandler.ENABLE_PROCESS_INSTRUMENTATION_PROPERTY);

    public ApplicationConfigurationHandler() {
        super();
    }

    public void setConfigAdmin(final ConfigurationAdmin admin) {
        this.configAdmin = admin;
    }

    public void unsetConfigAdmin(final ConfigurationAdmin admin) {
        // Clears the field only when the departing service equals the bound one, so unbinding a
        // different instance leaves the current binding in place.
        if (admin.equals(this.configAdmin)) {
            this.configAdmin = null;
        }
    }

    public void activate(final BundleContext bc) {
        this.bundleContext = bc;
    }

    public void deactivate(final int reason) {
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder("Deactivate ApplicationConfigurationHandler, ")
                    .append(StringUtil.deactivationReasonToString(reason))
                    .toString());
        }
        this.bundleContext = null;
    }

    /**
     * Returns Abort when configuration parsing fails on RESOLVED or STARTED, after storing the
     * exception message as the constituent's problem; every other path returns Continue.
     */
    @Override
    public BundleEventHandlerResult handleBundleEvent(final Bundle bundle,
            final BundleEvent event,
            final Constituent constituent) {
        // Guard against NPE if de-activate occurs between life-cycle event and handling
        if (this.bundleContext == null) {
            return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
        }

        if (!(constituent instanceof Application)) {
            // only applications are handled here
            return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
        }

        if (event.getType() == BundleEvent.RESOLVED) {
            try {
                // Parses the profile and attaches the Configuration; that attached adapter makes
                // the repeat call on STARTED return at once.
                this.initConfigStore(constituent);
            } catch (BaseException ex) {
                constituent.setProblem(ex.getMessage());
                return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Abort,
                        ex,
                        new String[] { "Failed to parse configuration" });
            }
        } else if (event.getType() == BundleEvent.STARTED) {
            // parse the configuration again in case it was not parsed in the previous step
            try {
                this.initConfigStore(constituent);

                // Must run after initConfigStore, because it reads the PID and properties of the
                // Configuration adapter, which exists only once that call has succeeded.
                this.initApplicationPropertiesModel(constituent);
                // Errors in this step are logged inside the method and never abort the start.
                this.enableProcessInstrumentationStats(constituent);

                ((ApplicationPropertiesImpl) constituent.adapt(ApplicationProperties.class)).init();
            } catch (BaseException ex) {
                constituent.setProblem(ex.getMessage());
                return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Abort,
                        ex,
                        new String[] { "Failed to parse configuration" });
            }
        } else if (event.getType() == BundleEvent.STOPPING) {
            // unpublish service
            final Bundle systemBundle = constituent.getBundle()
                    .getBundleContext()
                    .getBundle(0);
            // Bundle 0 is the OSGi system bundle; while it is stopping the whole framework is
            // shutting down, and the adapters are left as they are.
            if ((systemBundle.getState() & Bundle.STOPPING) == 0) {
                // The adapter is present only if STARTED got past initApplicationPropertiesModel.
                if (constituent.adapt(ApplicationProperties.class) != null) {
                    ((ApplicationPropertiesImpl) constituent.adapt(ApplicationProperties.class)).destroy();
                }

                // the configuration itself is kept
                this.destroy(constituent);
            } else if (this.logger.isDebugEnabled()) {
                this.logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("Framework is stopping, ignore callback"));
            }
        } else if (event.getType() == BundleEvent.UNRESOLVED || event.getType() == BundleEvent.UNINSTALLED) {
            // remove the configuration, unless the framework is shutting down
            final Bundle systemBundle = this.bundleContext.getBundle(0);
            // Same shutdown check, so a configuration is deleted only when this application is
            // unresolved or uninstalled, not on framework shutdown.
            if ((systemBundle.getState() & Bundle.STOPPING) == 0) {
                // Only a Configuration adapted during RESOLVED or STARTED is removed.
                final Configuration cfg = constituent.adapt(Configuration.class);
                if (cfg != null) {
                    this.removeConfiguration(cfg.getPid());
                }
                // Clears the adapter so a later RESOLVED builds a fresh configuration instead of
                // returning early on the deleted one.
                constituent.adapt(Configuration.class, null);
            } else if (this.logger.isDebugEnabled()) {

                this.logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("Framework is stopping, ignore callback"));
            }
        }
        return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
    }

    @Override
    public void onAbort(final Bundle bundle, final BundleEvent event, final Constituent constituent) {
        // Releases the ApplicationPropertiesImpl if one is attached; the adapter entry itself and
        // the Configuration are left in place.
        if (constituent.adapt(ApplicationProperties.class) != null) {
            final ApplicationPropertiesImpl impl = (ApplicationPropertiesImpl) constituent.adapt(ApplicationProperties.class);
            impl.destroy();
        }
    }

    /**
     * Returns at once once a Configuration adapter is attached. Otherwise it looks up the
     * configuration by the computed PID and, if Config Admin has no properties for it yet, fills
     * it from the bundle's profile. Every failure, including those thrown inside the try, is
     * rethrown as a BaseException with BW6_EXCP_PROP_INIT.
     */
    void initConfigStore(final Constituent model) throws BaseException {
        if (model.adapt(Configuration.class) != null) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("application configuration has already been parsed");
            }
            return;
        } else {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("parsing application configuration properties");
            }
            try {
                final String pid = this.computePid(model);
                // this <could> be an existing configuration if re-activating the bundle
                final Configuration config = this.configAdmin.getConfiguration(pid, null);
                // Config Admin returns null properties for a configuration that has never been
                // updated. An existing one, such as from an earlier resolve, is reused unchanged
                // and the profile is not read again.
                if (config.getProperties() == null) {
                    if (this.logger.isDebugEnabled()) {
                        this.logger.debug("initial configuration for [{}] [{}]", model.getName(), model.getVersion());
                    }
                    // read the svar model, if any and use that to initialize the local
                    // configuration store
                    final URL url = this.getActiveProfile(model.getBundle());

                    if (url == null) {
                        // Thrown inside the try, so the caller sees it wrapped in the
                        // BW6_EXCP_PROP_INIT exception.
                        throw new BaseException("No active profile found");
                    }

                    final SubstitutionVariables substitutionVariables = this.parseModelFromResource(model,
                            url);

                    // Keys starting with a dot hold module and bundle metadata; the others are
                    // property values, each with a matching .type. entry.
                    final Hashtable<String, Object> props = new Hashtable<String, Object>();
                    props.put(".rev", 1);
                    props.put(".module.name", model.getName());
                    props.put(".module.version", model.getVersion());
                    props.put(".bundle.name", model.getBundle().getSymbolicName());
                    props.put(".bundle.version", model.getBundle()
                            .getVersion()
                            .toString());

                    final PackageUnit unit = model.adapt(PackageUnit.class);
                    // Every property declared by the package unit needs a substitution variable of
                    // the same name in the profile; a linear search picks the first match.
                    for (final Property prop: unit.getProperties().getProperty()) {
                        SubstitutionVariable svar = null;
                        for (final Object obj: substitutionVariables.getSubstitutionVariables()) {
                            final SubstitutionVariable sv = (SubstitutionVariable) obj;
                            if (sv.getName().equals(prop.getName())) {
                                svar = sv;
                                break;
                            }
                        }
                        if (svar == null) {
                            // A declared property without a matching variable fails the whole
                            // parse before update, so no partial configuration is stored.
                            throw new com.tibco.neo.exception.BaseException(RuntimeMessageBundle.BW6_EXCP_MISSING_SVAR,
                                    new Object[] { prop.getName() });
                        }

                        // if use lookup value is set, take the lookup value..
                        if (svar.isUseLookupValue()) {
                            // A lookup value takes precedence over the default value.
                            props.put(prop.getName(), svar.getLookupValue());
                        } else {
                            // if default value of the SVAR is null, we are setting its
                            // default value as per the SVAR type

                            if (svar.getDefaultValue() == null) {
                                this.logger.info("the value for module property "
                                        + svar.getName()
                                        + " is null, setting this to default value.");
                                // Example: an Integer or Long property with no default is written
                                // back to the variable as "0" and stored as "0"; any other type
                                // gets the empty string, since Hashtable rejects null values.
                                if (svar.getType() == SubstitutionDataType.get("Integer")
                                        || svar.getType() == SubstitutionDataType.get("Long")) {
                                    svar.setDefaultValue("0");
                                } else {
                                    svar.setDefaultValue("");
                                }
                            }

                            props.put(prop.getName(), svar.getDefaultValue());
                        }

                        // Example: a property named port produces the keys port and .type.port,
                        // the latter holding the property's type as text.
                        props.put(new StringBuilder(".type.").append(prop.getName())
                                .toString(), prop.getType()
                                .toString());
                    }
                    // Updating stores the properties in Config Admin, so the null check above is
                    // false on the next call with the same PID.
                    config.update(props);
                } else if (this.logger.isDebugEnabled()) {
                    this.logger.debug("using existing configuration for [{}] [{}]", model.getName(), model.getVersion());
                }

                // Attaching the configuration marks this model as parsed for the check at the top
                // of the method.
                model.adapt(Configuration.class, config);

                if (this.logger.isDebugEnabled()) {
                    this.logger.debug("finished parsing application configuration");
                }
            } catch (final Throwable ex) {
                throw new com.tibco.neo.exception.BaseException(RuntimeMessageBundle.BW6_EXCP_PROP_INIT,
                        new Object[] { model },
                        ex);
            }
        }
    }

    /**
     * Wraps the attached Configuration in an ApplicationPropertiesImpl, seeds it with the current
     * properties through updated, and attaches it. The step is skipped if one is already attached,
     * and any failure is wrapped as in initConfigStore.
     */
    private void initApplicationPropertiesModel(final Constituent model) throws BaseException {
        if (model.adapt(ApplicationProperties.class) != null) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("application properties already initialized");
            }
            return;
        } else {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("initizaling application properties");
            }
            try {
                final Configuration config = model.adapt(Configuration.class);
                final ApplicationPropertiesImpl aprops = new ApplicationPropertiesImpl(config.getPid(),
                        model, this.bundleContext);
                aprops.updated(config.getProperties());

                model.adapt(ApplicationProperties.class, aprops);
                if (this.logger.isDebugEnabled()) {
                    this.logger.debug("finished initializating application properties");
                }
            } catch (final Throwable ex) {
                throw new com.tibco.neo.exception.BaseException(RuntimeMessageBundle.BW6_EXCP_PROP_INIT,
                        new Object[] { model },
                        ex);
            }
        }

    }

    /**
     * Fails with BW6_EXCP_NO_PROFILE, naming the url and the manifest header, when the resource
     * holds no SubstitutionVariables root.
     */
    private SubstitutionVariables parseModelFromResource(final Constituent model,
            final URL url) throws BaseException {
        if (url == null) {
            throw new com.tibco.neo.exception.BaseException("resource location is null");
        }

        SubstitutionVariables variables;
        variables = this.readSVarModel(url);

        if (variables == null) {
            throw new com.tibco.neo.exception.BaseException(RuntimeMessageBundle.BW6_EXCP_NO_PROFILE,
                    new Object[] { url, "TIBCO-BW-ConfigProfile" });
        }
        return variables;
    }

    /**
     * Clears the per-run adapters and keeps the Configuration adapter, so a restart reuses it
     * through the early return in initConfigStore.
     */
    void destroy(final Constituent model) {
        if (model != null) {
            model.adapt(PackageUnit.class, null);
            model.adapt(ApplicationProperties.class, null);
            model.adapt(BWSelectedProcessesInfo.class, null);
        }
    }

    /**
     * Loads the URL as an EMF resource with the substitution-variable factory and returns the
     * first SubstitutionVariables root object, or null if there is none; any exception is wrapped
     * in BaseException.
     */
    private SubstitutionVariables readSVarModel(final URL url) throws BaseException {
        try {
            // EMF
            final org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(url.toString());
            final SubstvarResourceFactoryImpl factory = new SubstvarResourceFactoryImpl();

            final SubstvarResourceImpl resource = (SubstvarResourceImpl) factory.createResource(uri);
            // Try-with-resources closes the stream whether or not the load succeeds.
            try (InputStream is = url.openStream()) {
                if (!resource.isLoaded()) {
                    resource.load(is, null);
                }
            }
            for (final Object obj: resource.getContents()) {
                if (obj instanceof SubstitutionVariables) {
                    return (SubstitutionVariables) obj;
                }
            }
            return null;
        } catch (final Exception e) {
            throw new com.tibco.neo.exception.BaseException(e);
        }
    }

    /**
     * The TIBCO-BW-ConfigProfile manifest header names the profile path inside the bundle; the
     * result is null when the header is absent or the bundle has no such resource.
     */
    private URL getActiveProfile(final Bundle bundle) {
        final String profile = bundle.getHeaders()
                .get("TIBCO-BW-ConfigProfile");
        if (profile != null) {
            return bundle.getResource(profile);
        }
        return null;
    }

    /**
     * Failures are only logged as warnings, so a failed deletion never stops the unresolve or
     * uninstall handling.
     */
    private void removeConfiguration(final String pid) {
        try {
            final Configuration config = this.configAdmin.getConfiguration(pid, null);
            config.delete();
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder("Deleted configuration with PID ").append(pid)
                        .toString());
            }
        } catch (final Exception ex) {
            if (this.logger.isWarnEnabled()) {
                this.logger.warn(RuntimeMessageBundle.BW6_RH_REM_CFG_ERROR.format(pid), ex);
            }
        }
    }

    /**
     * Example: application orders at version 1.0.0 gives bw.application.orders_1.0.0, so the same
     * name and version always map to the same configuration.
     */
    private String computePid(final Constituent constituent) {
        final String pid = new StringBuilder(BW_MODULE_CONFIGURATION_PREFIX).append(constituent.getName())
                .append("_")
                .append(constituent.getVersion())
                .toString();
        return pid;
    }

    /**
     * If the instrumentation property is set, creates a process instrumentation configuration for the
     * application when instrumentation is enabled, or deletes the existing ones when it is disabled.
     */
    private void enableProcessInstrumentationStats(final Constituent application) {
        // When the property is unset, existing instrumentation configurations are neither created
        // nor removed.
        if (ENABLE_PROCESS_INSTRUMENTATION_VALUE != null) {
            try {

                final String DEFAULT_VALUE = "defaultValue";
                // Create filter, and apply factory
                final String filter = new StringBuilder("(&(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)(appName=").append(escapeFilterValue(application.getName()))
                        .append(")(").append("appVersion").append("=").append(escapeFilterValue(application.getVersion())).append("))")
                        .toString();

                // Example filter for app A, version 1.0:
                // (&(service.factoryPid=com.tibco.bw.stat.processinstrumentation.admin)(appName=A)(appVersion=1.0));
                // listConfigurations returns null when nothing matches.
                final Configuration[] configs = this.configAdmin.listConfigurations(filter);

                // A factory configuration is created only when none exists for this name and
                // version, so repeated starts add no duplicates; disabling deletes every match.
                if ((configs == null) || (configs.length <= 0)) {
                    if (ENABLE_PROCESS_INSTRUMENTATION) {
                        final Configuration configuration = this.configAdmin.createFactoryConfiguration("com.tibco.bw.stat.processinstrumentation.admin",
                                null);
                        Dictionary<String, Object> config = configuration.getProperties();

                        if (config == null) {
                            // register new configuration, and configure it.
                            config = new Hashtable<>();
                        }
                        config.put("appName", application.getName());
                        config.put("appVersion", application.getVersion());
                        config.put("processName", DEFAULT_VALUE);

                        // update the configuration properties
                        configuration.update(config);
                    }
                } else {
                    if (!ENABLE_PROCESS_INSTRUMENTATION) {
                        for (final Configuration config: configs) {
                            config.delete();
                        }
                    }
                }
            } catch (final Exception e) {
                // Errors are logged, not rethrown, so instrumentation problems never abort the
                // application start.
                this.logger.error(new StringBuilder("Failed to enable/disable process instrumentation stats. Cause by- ").append(e.getLocalizedMessage())
                        .toString(), e);
            }
        }

    }

    // escapes the characters that have a special meaning in a filter value
    private static String escapeFilterValue(final String value) {
        if (value == null) {
            return null;
        }
        // Example: a(b)* becomes a\(b\)\*, so the name cannot alter the structure of the filter.
        final StringBuilder sb = new StringBuilder(value.length());
        for (final char c: value.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')' || c == '*') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

}
