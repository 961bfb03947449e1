/*
 * Turns the shared-resource definition files inside a module bundle into OSGi ConfigurationAdmin
 * configurations, then turns them on, off or deletes them as the owning application or library
 * bundle changes state. handleBundleEvent is the entry point. For a module, parse scans the
 * bundle's entries and createResourceConfigurations loads each one as a NamedResource through
 * deserializeEObject. The configuration PIDs it writes are kept in a PIDList stored under the
 * module name in the owner's PIDMap. Owner events later walk that PIDMap to rewrite the .enabled
 * property or to delete the configurations, using the injected configAdmin and configPropsFactory
 * without null checks.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.factory.ConfigPropsFactory;
import com.tibco.bw.config.factory.NoConfigPropsProviderFoundException;
import com.tibco.bw.configuration.converter.sharedresource.EMFToPropertyBagConverter;
import com.tibco.bw.core.model.process.resource.BinaryModuleDecryptHelper;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult;
import com.tibco.bw.thor.runtime.api.PIDList;
import com.tibco.bw.thor.runtime.api.PIDMap;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.bw.thor.runtime.util.ConstituentUtils;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.Constants;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceEventHandler implements BundleEventHandler {

    /**
     * System property names read by parse; entries under the test target path are skipped only
     * when the engine test mode property is exactly "true".
     */
    private static final String TEST_TARGET_PATH = "test.target.path";
    private static final String ENGINE_TEST_MODE = "engine.test.mode";
    /**
     * Keys written into every configuration dictionary; getFactoryConfiguration filters on the
     * name, deployment name and deployment version keys.
     */
    private static final String DEPLOYMENT_TYPE_KEY = ".deployment.type";
    private static final String REV_KEY = ".rev";
    private static final String PUBLIC_KEY = ".public";
    private static final String ENABLED_KEY = ".enabled";
    private static final String DEPLOYMENT_VERSION_KEY = ".deployment.version";
    private static final String DEPLOYMENT_NAME_KEY = ".deployment.name";
    private static final String BUNDLE_VERSION_KEY = ".bundle.version";
    private static final String BUNDLE_ID_KEY = ".bundle.id";
    private static final String BUNDLE_NAME_KEY = ".bundle.name";
    private static final String NAME_KEY = ".name";
    private static final String TYPE_KEY = ".type";
    private static final String LOGGER_NAME = "com.tibco.bw.thor.runtime.ResourceEventHandler";

    private final Logger logger = LoggerFactory.getLogger(LOGGER_NAME);

    /**
     * Supplies ConfigProps for a NamedResource; when it has no provider, the EMF converter path is
     * used instead.
     */
    private ConfigPropsFactory configPropsFactory;
    private ConfigurationAdmin configAdmin;
    /**
     * Kept so handleBundleEvent can read the state of the system bundle.
     */
    private ComponentContext context;

    public void setConfigPropsFactory(ConfigPropsFactory configPropsFactory) {
        this.configPropsFactory = configPropsFactory;
    }

    /**
     * Clears the reference whatever instance is passed, unlike unsetConfigAdmin.
     */
    public void unsetConfigPropsFactory(ConfigPropsFactory configPropsFactory) {
        this.configPropsFactory = null;
    }

    public void setConfigAdmin(ConfigurationAdmin admin) {
        this.configAdmin = admin;
    }

    public void unsetConfigAdmin(ConfigurationAdmin admin) {
        // Clears the field only if the admin being unbound is the current one, so a replacement
        // bound before the old one is unbound is kept.
        if (admin.equals(this.configAdmin)) {
            this.configAdmin = null;
        }
    }

    public void activate(ComponentContext context) {
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW6_RH_ACTIVATED.format());
        }
        this.context = context;
    }

    public void deactivate(int reason) {
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW6_RH_DEACTIVATED
                    .format(StringUtil.deactivationReasonToString(reason)));
        }
    }

    /**
     * Modules are parsed on STARTED or RESOLVED, once per owner. Owners get their recorded
     * configurations enabled on STARTED, disabled on STOPPING, and deleted on UNRESOLVED or
     * UNINSTALLED. Failures come back as a Warning result instead of being thrown.
     */
    public BundleEventHandlerResult handleBundleEvent(Bundle bundle, BundleEvent bundleEvent,
            Constituent constituent) {
        if (ConstituentUtils.isModule(constituent)) {
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW6_RH_HNDL_STATE.format(
                        StringUtil.eventTypeToString(bundleEvent), StringUtil.bundleStateToString(bundle
                                .getState()), constituent));
            }
            // A module's owner is looked up as an Application first and as a Library only if that
            // fails. Without either, the module cannot be registered.
            Constituent owner = (Constituent) constituent.adapt(Application.class);
            if (owner == null) {
                owner = (Constituent) constituent.adapt(Library.class);
            }

            if (owner == null) {
                return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Warning,
                        new BaseException(RuntimeMessageBundle.BW6_FRWK_EXCP_FORMAT.format("Module has no owner")));
            }
            // Maps module names to the PIDs created for them, so it tells whether this module has
            // already been parsed.
            PIDMap pidMap = (PIDMap) owner.adapt(PIDMap.class);
            if (bundleEvent.getType() == BundleEvent.STARTED
                    || bundleEvent.getType() == BundleEvent.RESOLVED) {
                // module not parsed yet: look at all the resources for this bundle
                if (!pidMap.containsKey(constituent.getName())) {
                    try {
                        // parse stores its list in the owner's map before scanning, so a later
                        // event for this module skips parsing even if parse threw.
                        PIDList result = parse(constituent, owner, pidMap);
                        // The local variable is swapped for a map holding only this module's list,
                        // so the enable step below touches only the new PIDs and not those of
                        // other modules. The "PIDList" key is only a label, because
                        // enableDisableResourceConfigurations reads just the values.
                        pidMap = new PIDMap();
                        pidMap.put("PIDList", result);
                        // On RESOLVED the configurations keep the .enabled value parse derived
                        // from the owner's bundle state.
                        if (bundleEvent.getType() == BundleEvent.STARTED) {
                            enableDisableResourceConfigurations(pidMap, true);
                        }
                    } catch (BaseException be) {
                        return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Warning, be);
                    }
                }
            }
        } else if (constituent instanceof Application || constituent instanceof Library) {
            // The owner's map holds the PID lists of all its parsed modules.
            PIDMap pidMap = (PIDMap) constituent.adapt(PIDMap.class);
            if (bundleEvent.getType() == BundleEvent.STARTED) {
                try {
                    enableDisableResourceConfigurations(pidMap, true);
                } catch (BaseException e) {
                    return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Warning, e);
                }
            } else if (bundleEvent.getType() == BundleEvent.STOPPING) {
                try {
                    enableDisableResourceConfigurations(pidMap, false);
                } catch (BaseException e) {
                    return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Warning, e);
                }
            } else if (bundleEvent.getType() == BundleEvent.UNRESOLVED
                    || bundleEvent.getType() == BundleEvent.UNINSTALLED) {
				// Checks the STOPPING bit of the system bundle, id 0. While the framework itself
				// shuts down, the stored configurations are not deleted; only the map adapter is
				// reset.
				if ((context.getBundleContext().getBundle(0L).getState() & Bundle.STOPPING) == 0) {
					removeConfigurations(constituent, pidMap);
				}
                // The PIDMap adapter is set to null whether or not the configurations were
                // deleted.
                constituent.adapt(PIDMap.class, null);
            }
        }
        // Also reached for constituents that are neither modules nor owners, and for event types
        // not handled above.
        return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
    }

    public void onAbort(Bundle bundle, BundleEvent bundleEvent, Constituent constituent) {
    }

    /**
     * Builds the PID list for one module. Per-entry failures are collected and thrown together at
     * the end, so one bad file does not stop the rest from being registered.
     */
    PIDList parse(Constituent model, Constituent owner, PIDMap pidmap) throws BaseException {

        PIDList result = new PIDList();
        pidmap.put(model.getName(), result);

        // get the package names in the psu that should be treated as public
        Set<String> publicPackages = new HashSet<String>();
        // Modules typed bw-appmodule get no public packages. Other modules read the "name"
        // attribute of each declared com.tibco.bw.resources capability as a package name.
        if (!model.getTypes().contains("bw-appmodule")) {
            BundleRevision rev = (BundleRevision) model.getBundle().adapt(BundleRevision.class);
            List<BundleCapability> caps = rev.getDeclaredCapabilities("com.tibco.bw.resources");
            for (BundleCapability cap : caps) {
                String pkg = (String) cap.getAttributes().get("name");
                publicPackages.add(pkg);
            }
        }

        // True when the owner bundle is STARTING or ACTIVE. It becomes the initial .enabled value
        // of each configuration.
        boolean enabled = (owner.getBundle().getState() & (Bundle.STARTING | Bundle.ACTIVE)) != 0;

        // Any owner not typed bw-application is recorded as a library.
        String type = owner.getTypes().contains("bw-application") ? "application" : "library";

        ContainingException errors = new ContainingException("error reading resource definitions");

        // Searches recursively, and the "*.*" pattern only matches names that contain a dot.
        // findEntries returns null when nothing matches, hence the check below.
        Enumeration<URL> entries = model.getBundle().findEntries("/", "*.*", true);
        if (entries != null) {
            while (entries.hasMoreElements()) {
                URL entry = entries.nextElement();
                String entrystr = entry.getPath();

                // Skips directories and any path with a hidden segment, for example
                // "/.settings/x.prefs".
                if (entrystr == null || entrystr.endsWith("/") || entrystr.contains("/.")) {
                    // not interested in directories and other invisible files
                    continue;
                }

                if ("true".equals(System.getProperty(ENGINE_TEST_MODE))
                        && System.getProperty(TEST_TARGET_PATH) != null
                        && entrystr.startsWith(System.getProperty(TEST_TARGET_PATH))) {
                    // ignore entries under the test target path
                    continue;
                }

                try {

                    // Errors from config creation are added to the shared errors container inside
                    // this call. Most other failures are logged there and an empty or partial list
                    // is returned, so this catch mostly sees runtime failures.
                    PIDList rmodels = createResourceConfigurations(model.getBundle(), entry,
                            publicPackages, owner.getName(), owner.getVersion(), type, enabled,
                            errors, model);
                    result.addAll(rmodels);
                } catch (Exception ex) { 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to create resource configuration", ex);
                    }
                    errors.addChild(ex);
                }
            }
        }
        if (errors.getChildCount() > 0) {
            throw errors;
        }

        return result;
    }

    /**
     * Writes zero or more configurations for one bundle entry and returns their PIDs. A
     * configuration comes from a ConfigProps provider when one exists; otherwise from
     * EMFToPropertyBagConverter, which can yield several PIDs.
     */
    private PIDList createResourceConfigurations(Bundle b, URL url, Set<String> publicPackages,
            String name, String version, String type, boolean enabled, ContainingException errors,
            Constituent model) {

        PIDList result = new PIDList();
        try {
            // Null when the file loads but contains no NamedResource; such files are only traced.
            NamedResource namedResource = (NamedResource) deserializeEObject(b, url,
                    NamedResource.class);
            if (namedResource != null) {
                // A resource counts as public when its name's package prefix is one of the
                // capability packages.
                boolean isPublic = isPublic(publicPackages, namedResource.getName());
                if (namedResource.getConfiguration() != null) {
                    try {
                        ConfigProps configprops = null;
                        try {
                            // A missing provider is only debug-logged and leaves configprops null,
                            // which selects the converter branch below.
                            configprops = configPropsFactory.getConfigProps(namedResource);
                        } catch (NoConfigPropsProviderFoundException e) {
                            if (logger.isDebugEnabled()) {
                                logger.debug(RuntimeMessageBundle.BW6_WARN_NO_CONFIGPROPSPROV
                                        .format(namedResource.getType()));
                            }
                        }

                        if (configprops != null) {
                            // The factory returns the base dictionary. It must contain
                            // ".factoryPID", which is read back below to find or create the
                            // configuration.
                            Hashtable<String, Object> config = configPropsFactory
                                    .getConfiguration(configprops);
                            config.put(NAME_KEY, namedResource.getName());
                            config.put(BUNDLE_NAME_KEY, b.getSymbolicName());
                            config.put(BUNDLE_VERSION_KEY, b.getVersion().toString());
                            config.put(BUNDLE_ID_KEY, b.getBundleId());
                            config.put(PUBLIC_KEY, isPublic);
                            config.put(ENABLED_KEY, enabled ? Boolean.TRUE.toString()
                                    : Boolean.FALSE.toString());
                            config.put(DEPLOYMENT_NAME_KEY, name);
                            config.put(DEPLOYMENT_VERSION_KEY, version);
                            config.put(DEPLOYMENT_TYPE_KEY, type);
                            // The revision is always written as 1.
                            config.put(REV_KEY, 1);
                            config.put(TYPE_KEY, namedResource.getType().toString());
                            
                            if (!namedResource.getReferences().isEmpty()) {                        
                                for (NamedResourceReference reference : namedResource.getReferences()) {
                                    // References without a type or a value are dropped. For key
                                    // "jdbc" the pair is stored as ".resourceref.jdbc.type" and
                                    // ".resourceref.jdbc.value".
                                    if (reference.getType() == null || reference.getValue() == null)
                                        continue;
                                    
                                    config.put(new StringBuilder(".resourceref.").append(reference.getKey()).append(".type").toString(), reference.getType().toString());
                                    config.put(new StringBuilder(".resourceref.").append(reference.getKey()).append(".value").toString(), reference.getValue());
                                }
                            }

                            // Looks for an existing factory configuration with the same factory
                            // PID, resource name, deployment name and version. This lets a
                            // redeploy update it instead of adding a duplicate.
                            Configuration configuration = getFactoryConfiguration(
                                    (String) config.get(".factoryPID"),
                                    (String) config.get(NAME_KEY), name, version);
                            // Also creates a new one when the match has no properties, that is,
                            // when it was never updated.
                            if (configuration == null || configuration.getProperties() == null) {
                                configuration = configAdmin.createFactoryConfiguration(
                                        (String) config.get(".factoryPID"), null);
                            }
							// Every property here is replaced by the new dictionary, and the PID
							// is recorded so it can later be enabled, disabled or deleted.
							configuration.update(config);
                            result.add(configuration.getPid());
                        } else {
                            if (logger.isDebugEnabled()) logger.debug("trying EMFConverter for " + //$NON-NLS-1$ 
                                    namedResource);

                            // The result is keyed by PID, and each key holds a list of property
                            // maps. Each map becomes one configuration.
                            Map<String, List<Map<String, Object>>> map = new EMFToPropertyBagConverter()
                                    .convert(namedResource);
                            
                            if (map != null && !map.isEmpty()) {
                                for (Map.Entry<String, List<Map<String, Object>>> entry : map.entrySet()) {
                                    for (Map<String, Object> configmap : entry.getValue()) {
                                        Hashtable<String, Object> properties = new Hashtable<String, Object>();
                                        for (Map.Entry<String, Object> prop : configmap.entrySet()) {
                                            properties.put(prop.getKey(), prop.getValue());
                                        }
                                        // The same bookkeeping keys are added as in the
                                        // ConfigProps path. Name and type are not added here, so
                                        // .name comes only from the converter's map.
                                        properties.put(BUNDLE_NAME_KEY, b.getSymbolicName());
                                        properties.put(BUNDLE_VERSION_KEY, b.getVersion().toString());
                                        properties.put(BUNDLE_ID_KEY, b.getBundleId());
                                        properties.put(PUBLIC_KEY, isPublic);
                                        properties.put(ENABLED_KEY, enabled ? Boolean.TRUE.toString()
                                                : Boolean.FALSE.toString());
                                        properties.put(DEPLOYMENT_NAME_KEY, name);
                                        properties.put(DEPLOYMENT_VERSION_KEY, version);
                                        properties.put(DEPLOYMENT_TYPE_KEY, type);
                                        properties.put(REV_KEY, 1);

                                        Configuration configuration = null;
                                        
                                        String pid = entry.getKey();
                                        // A leading dot marks a factory PID: ".com.x.Res" is
                                        // looked up and created as factory "com.x.Res".
                                        if (pid.startsWith(".")) {
                                            // create factory configuration
                                            pid = pid.substring(1);
                                            
                                            // Matched by the .name value from the converter's map,
                                            // together with this owner's name and version.
                                            configuration = getFactoryConfiguration(pid, (String) configmap.get(NAME_KEY), name, version);
                                            
                                            if (configuration == null || configuration.getProperties() == null) {
                                                configuration = configAdmin.createFactoryConfiguration(pid, null);
                                            }
											configuration.update(properties);

                                        } else {
                                            // create single configuration
                                            configuration = configAdmin.getConfiguration(pid, null);
                                            // A singleton configuration is written only when it
                                            // has no properties yet. An existing one is left
                                            // unchanged but its PID is still recorded.
                                            if (configuration != null && configuration.getProperties() == null) {
												configuration.update(properties);
                                            }
                                        }
                                        result.add(configuration.getPid());
                                    }
                                }
                            } else {
                                // Reached when the converter returns null or an empty map; no PID
                                // is recorded.
                                logger.warn("Unsupported configuration of resource "
                                        + namedResource.getName() + ". Switch to Resource SDK now.");
                            }
                        }
                    } catch (BaseException ex) {
                        // These go to the container parse throws, so the module's event returns a
                        // Warning.
                        errors.addChild(ex);
                    } catch (IOException ex) {
                        errors.addChild(ex);
                    }
                } else {
                    // A NamedResource without a configuration element is warned about and skipped.
                    logger.warn(RuntimeMessageBundle.BW6_WARN_CONFIG_NULL.format(namedResource
                            .getName(), b, namedResource.getType()));
                }
            } else {
                if (logger.isTraceEnabled()) {
                    logger.trace(RuntimeMessageBundle.BW6_WARN_NO_RSRC_FOUND.format(url));
                }
            }
        } catch (BaseException be) {
            // A BaseException from loading, such as a missing resource or a parse failure, is only
            // traced. Other exceptions are warned. Either way the PIDs gathered so far are
            // returned.
            if (logger.isTraceEnabled()) {
                logger.trace(be.getLocalizedMessage());
            }
        } catch (Exception e) {
            if (logger.isWarnEnabled()) {
                logger.warn(RuntimeMessageBundle.BW6_WARN_NO_RSRC_FOUND.format(url), e);
            }
        }

        return result;
    }

    /**
     * Builds an LDAP filter from the four values. For example "a.b", "r.X", "app" and "1.0" give
     * (&(service.factoryPid=a.b)(.name=r.X)(.deployment.name=app)(.deployment.version=1.0)).
     */
    private Configuration getFactoryConfiguration(String factoryPid, String name, String ownerName, String ownerVersion) {
        try {
            String filter = String.format("(&(%s=%s)(.name=%s)(%s=%s)(%s=%s))", //$NON-NLS-1$ 
                    Constants.SERVICE_FACTORYPID, //0
                    factoryPid, //1
                    name, //2
                    DEPLOYMENT_NAME_KEY, //3
                    ownerName, //4
                    DEPLOYMENT_VERSION_KEY,
                    ownerVersion);
            // Values go into the filter as given. Any exception, such as a syntax error, is logged
            // and null is returned, so the caller creates a new configuration.
            Configuration[] configs = configAdmin.listConfigurations(filter);
            if (configs != null && configs.length > 0) {
                // Only the first match is used when several exist.
                return configs[0];
            }
        } catch (Exception e) {
            logger.warn(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("invalid filter for configurations"), e);
        }
        return null;
    }

    /**
     * Rewrites .enabled to "true" or "false" on every PID in every list. The first failure stops
     * the loop and is wrapped; updates already made stay in place.
     */
    private void enableDisableResourceConfigurations(PIDMap pidmap, boolean enable)
            throws BaseException {
        try {
            for (PIDList pidlist : pidmap.values()) {
                for (String pid : pidlist) {
                    if (logger.isDebugEnabled()) {
                        logger.debug((enable ? "enabling" : "disabling") + //$NON-NLS-1$ //$NON-NLS-2$
                                " configuration " + pid); //$NON-NLS-1$
                    }
                    // A null location is passed here, the same as when the configurations were
                    // looked up at creation.
                    Configuration cfg = configAdmin.getConfiguration(pid, null);
                    Dictionary<String, Object> props = cfg.getProperties();
                    props.put(ENABLED_KEY, enable ? Boolean.TRUE.toString()
                            : Boolean.FALSE.toString());
                    cfg.update(props);
                }
            }
        } catch (Exception e) {
            throw new BaseException("Failed to update resource configuration", e);
        }
    }

    /**
     * Loads a resource file with EMF and returns its first content object assignable to
     * classToFetch, or null if there is none. The thread's context class loader and package
     * registry bundle are switched to the target bundle for the load and restored afterwards.
     */
    private EObject deserializeEObject(Bundle b, URL resourceURL, Class<?> classToFetch)
            throws BaseException {

        // set context classloader to be the appropriate bundle classloader
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        
        // Returns the previous thread-local bundle, which the outer finally puts back.
        Object obj = OSGiEnabledPackageRegistry.setThreadLocalBundle(b);
        try {
            BundleWiring wiring = (BundleWiring) b.adapt(BundleWiring.class);
            // The bundle's own class loader is used so EMF can resolve the bundle's model classes
            // during loading.
            Thread.currentThread().setContextClassLoader(wiring.getClassLoader());

            // open a stream to the resource
            JndiResourceFactoryImpl resourceFactory = new JndiResourceFactoryImpl();
            String decoded = URI.decode(resourceURL.toString()); // decode url
                                                                 // to avoid
                                                                 // spaces in
                                                                 // file url
                                                                 // breaking
                                                                 // the next
                                                                 // statement
            URI emfUri = URI.createURI(decoded);
            // A null resource from the factory means the URL cannot be handled; it is reported as
            // a missing resource.
            Resource resource = resourceFactory.createResource(emfUri);
            if (resource == null) {
                throw new BaseException(RuntimeMessageBundle.BW6_EXCP_MISSING_RSRC,
                        new Object[] { resourceURL });
            }

            // Checked on the URL before the stream is opened. Encrypted content is wrapped in a
            // decrypting stream before EMF reads it.
            boolean isEncrypted = BinaryModuleDecryptHelper.INSTANCE.isEncrypted(resourceURL);

            EObject eObject = null;

            InputStream inputStream = null;
            try {
                inputStream = resourceURL.openStream();
                if (isEncrypted) {
                    inputStream = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(inputStream,
                            null, resource);
                }
                resource.load(inputStream, Collections.EMPTY_MAP);

                // in some cases the root element is not the one we're looking
                // for
                // so search for the desired element
                TreeIterator<?> c = resource.getAllContents();
                while (c.hasNext()) {
                    EObject o = (EObject) c.next();
                    if (classToFetch.isAssignableFrom(o.getClass())) {
                        eObject = o;
                        break;
                    }
                }
            } catch (Exception e) {
                // wrap and rethrow, stream will be closed in finally
                // block
                throw new BaseException(RuntimeMessageBundle.BW6_EXCP_LOAD_CLASS, new Object[] {
                        classToFetch.getName(), resourceURL }, e);
            } finally {
                // ensure we close the stream
                if (inputStream != null) {
                    // A failure to close is only printed, so it never hides the object already
                    // found or the load error.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return eObject;
        } finally {
            // Restored even when loading throws, so the calling thread keeps its original bundle
            // and class loader.
            OSGiEnabledPackageRegistry.setThreadLocalBundle(obj);
            Thread.currentThread().setContextClassLoader(cl);
        }
    }

    /**
     * Deletes every recorded configuration. An IllegalStateException from delete means it was
     * already gone; it is only traced and the loop continues. Any other failure is logged and ends
     * only that list, and the whole map is cleared at the end either way.
     */
    private void removeConfigurations(Constituent model, PIDMap pidmap) {
        for (PIDList pidlist : pidmap.values()) {
            try {
                for (String pid : pidlist) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("deleting configuration " + pid); //$NON-NLS-1$
                    }
                    try {
                        Configuration cfg = configAdmin.getConfiguration(pid, null);
                        cfg.delete();
                    } catch (IllegalStateException e) { // configuration already deleted
                        if (logger.isTraceEnabled()) {
                            logger.trace(RuntimeMessageBundle.BW6_FRWK_TRACE_FORMAT1
                                    .format("configuration was already deleted")); //$NON-NLS-1$
                        }
                    }
                    if (logger.isDebugEnabled()) {
                        logger.debug(RuntimeMessageBundle.BW6_RH_CFG_DELETE.format(pid));
                    }
                }
                // A list is emptied only when all of its PIDs were processed without an unexpected
                // exception.
                pidlist.clear();
            } catch (Exception e) {
                if (logger.isWarnEnabled()) {
                    logger.warn(RuntimeMessageBundle.BW6_RH_REM_CFG_ERROR.format(model), e);
                }
            }
        }
        pidmap.clear();
    }

    /**
     * Takes the package part of a dotted name, so "com.acme.Res" gives "com.acme". A name with no
     * dot, or whose only dot is at index 0, maps to the empty package.
     */
    private static boolean isPublic(Set<String> publicPackages, String resourceName) {
        int idx = resourceName.lastIndexOf('.');
        String pkg = ""; //$NON-NLS-1$
        if (idx > 0) {
            pkg = resourceName.substring(0, idx);
        }
        return publicPackages.contains(pkg);
    }
}
