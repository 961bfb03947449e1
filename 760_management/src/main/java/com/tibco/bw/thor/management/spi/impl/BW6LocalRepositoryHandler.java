/*
 * Manages a folder-based application repository inside an OSGi framework: it copies modules into a
 * <location>/<category>/<name>/<version> tree, installs their bundles into the framework, tracks
 * which bundle location belongs to which module, and keeps the modules' configuration dictionaries
 * in .config files. The deployment methods (deploy, deployHotfix, undeploy, undeployHotfix) only
 * change the file tree. The install, uninstall, start, stop and bundle lookup methods act on
 * framework bundles through the installedBundles map that the install paths fill. The full install
 * registers three hooks that share that map and then scans the apps folder, while the full
 * uninstall removes the bundles, unregisters the hooks and waits for a framework refresh. The
 * configuration methods share pidToConfigFileMap, which installFromFolder seeds from each module's
 * config file, and they use this object's monitor.
 */
package com.tibco.bw.thor.management.spi.impl;

import com.tibco.bw.thor.management.common.BW6Module;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.hooks.bundle.EventHook;
import org.osgi.framework.hooks.bundle.FindHook;
import org.osgi.framework.hooks.resolver.ResolverHookFactory;
import org.osgi.framework.startlevel.BundleStartLevel;
import org.osgi.framework.wiring.FrameworkWiring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances come only from the package-private constructor; the service registration is attached
 * afterwards through setServiceRegistration.
 */
public class BW6LocalRepositoryHandler implements RepositoryHandler {

    /**
     * Subfolder of a module's install folder whose bundles are installed before the plugins
     * folder, so that a hotfix bundle takes the symbolic name before a plugin bundle with the same
     * name can.
     */
    private static final String HOTFIX_FOLDER = "hotfix";

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * Repository settings read by key: name, location, layout, description, type and the optional
     * nodeName, which, when present, is appended with an underscore to every config file name this
     * class derives or reads.
     */
    private final Map<String, String> configuration;
    /**
     * Per category ("apps", "shared"), maps a framework bundle location of the form repo:<repo
     * name>:<category>:<uri> to the key "<name>/<version>" of the module that owns it. Several
     * locations can share one module key, so lookups by module scan the values. The same inner
     * maps are handed to the three hooks.
     */
    private Map<String, Map<String, String>> installedBundles;

    /**
     * Registration of this handler as a service; this class only stores it and hands it back.
     */
    private ServiceRegistration<RepositoryHandler> registration;
    /**
     * Hook registrations made by registerResolverHook; they are null before install and again
     * after unregisterResolverHook.
     */
    private ServiceRegistration<ResolverHookFactory> resolverHookRegistration;
    private ServiceRegistration<FindHook> findHookRegistration;
    private ServiceRegistration<EventHook> eventHookRegistration;

    /**
     * Maps each configuration PID to the absolute path of the .config file holding it, and one
     * file can hold several PIDs. After construction it is read and changed only while holding
     * this object's monitor.
     */
    private final Map<String, String> pidToConfigFileMap;

    /**
     * Repository root exactly as given by the location setting; validate assigns it, so it is set
     * once the constructor returns.
     */
    private Path installFolder;

    /**
     * validate must run first because it throws on a bad configuration and is what assigns
     * installFolder, which the debug message below already reads. Both categories get concurrent
     * maps up front, so get("apps") and get("shared") never return null later.
     */
    BW6LocalRepositoryHandler(Map<String, String> configuration) {
        validate(configuration);

        this.configuration = configuration;
        this.installedBundles = new HashMap<String, Map<String, String>>();
        this.installedBundles.put("apps", new ConcurrentHashMap<String, String>());
        this.installedBundles.put("shared", new ConcurrentHashMap<String, String>());
        this.pidToConfigFileMap = new HashMap<String, String>();

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("repository ").append(this.configuration.get("name")).append(" location: ").append(this.installFolder)
                    .toString());
        }
    }

    @Override
    public String getName() {
        return configuration.get("name");
    }

    @Override
    public String getType() {
        return "bw6";
    }

    /**
     * Registers the hooks first, with the same installedBundles map that the install steps then
     * fill. It then installs every module found under apps and finally stops each recorded app
     * bundle.
     */
    @Override
    public void install(Bundle framework) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("install from repository ").append(this.configuration.get("name")).append(": ").append(this.installFolder)
                    .toString());
        }

        registerResolverHook(framework);

        // install applications
        Path apps = this.installFolder.resolve("apps");
        installFromRepoFolder(framework, apps, "apps");

        // From here the field holds a synchronized wrapper, but the per-category maps inside it
        // are the same ConcurrentHashMap objects the hooks were given.
        installedBundles = Collections.synchronizedMap(installedBundles);

        // leave the installed application bundles stopped
        for (String category : new String[] { "apps" }) {
            for (String loc : installedBundles.get(category).keySet()) {
                Bundle bundle = framework.getBundleContext().getBundle(loc);
                if (bundle != null) {
                    bundle.stop();
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("installation completed");
        }
    }

    @Override
    public void uninstall(Bundle framework) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("Uninstalling bundles from repo {}", this.configuration.get("name"));
        }

        BundleContext ctx = framework.getBundleContext();
        for (String category : new String[] { "apps" }) {
            for (String key : installedBundles.get(category).keySet()) {
                Bundle b = ctx.getBundle(key);

                try {
                    // Any exception here, including one from a location the framework no longer
                    // knows, is logged and the loop goes on with the next entry.
                    b.uninstall();
                } catch (Exception e) {
                    logger.warn(new StringBuilder("error uninstalling ").append(b).toString(), e);
                }
            }
        }

        unregisterResolverHook();

        // refreshBundles runs asynchronously and calls the listener when it is done. The latch
        // turns that into a wait of at most 30 seconds, after which the method returns even if the
        // refresh is still running.
        final CountDownLatch latch = new CountDownLatch(1);
        // Bundle id 0 is the system bundle, which is what FrameworkWiring is adapted from.
        Bundle system = framework.getBundleContext().getBundle(0L);
        FrameworkWiring wiring = system.adapt(FrameworkWiring.class);
        wiring.refreshBundles(null, new FrameworkListener[] { new FrameworkListener() {
            public void frameworkEvent(FrameworkEvent event) {
                if (BW6LocalRepositoryHandler.this.logger.isDebugEnabled()) {
                    BW6LocalRepositoryHandler.this.logger.debug("Framework refreshed after uninstallation of repo {}",
                            BW6LocalRepositoryHandler.this.getName());
                }
                latch.countDown();
            }
        } });

        if (!latch.await(30L, TimeUnit.SECONDS)) {
            logger.warn("timeout waiting for framework to finish re-wiring. Moving on...");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Uninstall completed");
        }
    }

    @Override
    public void install(Bundle framework, String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("install from repository ").append(this.configuration.get("name")).append(": ").append(this.installFolder)
                    .toString());
        }

        // resolveModuleFolder throws IllegalArgumentException before any file access if a part
        // would leave its parent folder.
        Path instfolder = resolveModuleFolder(category, name, version);

        if (!Files.exists(instfolder)) {
            logger.error("The application [{}] is not found in the location [{}]", name, this.installFolder);
            throw new Exception(new StringBuilder().append(name)
                    .append(" is not found in the repo. Make sure to deploy first before trying to install.").toString());
        }

        // The key "<name>/<version>" is what installFromFolder stores as the owner of each bundle
        // location, and what the lookup methods below match against.
        String module = new StringBuilder().append(name).append("/").append(version).toString();
        installFromFolder(framework, instfolder, category, module);

        final CountDownLatch latch = new CountDownLatch(1);
        Bundle system = framework.getBundleContext().getBundle(0L);
        FrameworkWiring wiring = system.adapt(FrameworkWiring.class);
        wiring.refreshBundles(null, new FrameworkListener[] { new FrameworkListener() {
            public void frameworkEvent(FrameworkEvent event) {
                if (BW6LocalRepositoryHandler.this.logger.isDebugEnabled()) {
                    BW6LocalRepositoryHandler.this.logger.debug("Framework refreshed after installation of {}/{}", category, module);
                }
                latch.countDown();
            }
        } });

        if (!latch.await(30L, TimeUnit.SECONDS)) {
            logger.warn("timeout waiting for framework to finish re-wiring. Moving on...");
        }
    }

    @Override
    public void uninstall(Bundle framework, String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }

        String module = new StringBuilder().append(name).append("/").append(version).toString();

        // Collects every location owned by this module; if there is none, nothing is touched and
        // ApplicationNotFoundException is thrown.
        Set<String> locations = new HashSet<String>();
        for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet()) {
            if (entry.getValue().equals(module)) {
                locations.add(entry.getKey());
            }
        }

        if (locations.size() == 0) {
            throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runtime").toString());
        }

        for (String location : locations) {
            Bundle bundle = framework.getBundleContext().getBundle(location);

            if (bundle != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("uninstalling bundle {}", bundle);
                }

                // The entry is removed before uninstalling, so it is gone even when uninstall
                // fails and only a warning is logged.
                this.installedBundles.get(category).remove(location);

                try {
                    bundle.uninstall();
                } catch (Exception ex) {
                    logger.warn(new StringBuilder("error uninstalling bundle ").append(bundle).toString(), ex);
                }
            }
        }

        // Waits up to 30 seconds for the refresh, as in the other uninstall.
        final CountDownLatch latch = new CountDownLatch(1);
        Bundle system = framework.getBundleContext().getBundle(0L);
        FrameworkWiring wiring = system.adapt(FrameworkWiring.class);
        wiring.refreshBundles(null, new FrameworkListener[] { new FrameworkListener() {
            public void frameworkEvent(FrameworkEvent event) {
                if (BW6LocalRepositoryHandler.this.logger.isDebugEnabled()) {
                    BW6LocalRepositoryHandler.this.logger.debug("Framework refreshed after uninstallation of {}/{}", category, module);
                }
                latch.countDown();
            }
        } });

        if (!latch.await(30L, TimeUnit.SECONDS)) {
            logger.warn("timeout waiting for framework to finish re-wiring. Moving on...");
        }
    }

    @Override
    public List<Map<String, Object>> getBundles(Bundle framework, String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }

        String module = new StringBuilder().append(name).append("/").append(version).toString();
        Set<String> locations = new HashSet<String>();
        for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet()) {
            if (entry.getValue().equals(module)) {
                locations.add(entry.getKey());
            }
        }

        if (locations.size() == 0) {
            throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runtime").toString());
        }

        List<Map<String, Object>> bundles = new ArrayList<Map<String, Object>>();
        for (String location : locations) {
            Bundle bundle = framework.getBundleContext().getBundle(location);
            if (bundle != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("symbolicName", bundle.getSymbolicName());
                map.put("version", bundle.getVersion().toString());
                map.put("location", bundle.getLocation());
                map.put("state", bundleStateToString(bundle.getState()));
                bundles.add(map);
            }
        }

        return bundles;
    }

    @Override
    public List<Map<String, String>> getApplicationsOrLibraries(String category) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }

        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        // Each value is a module key, and a module with several bundles repeats it.
        Map<String, String> bundles = this.installedBundles.get(category);
        // The result has one map per module. For example, "foo/1.0" gives name "foo" and version "1.0".
        for (String modulename : new HashSet<String>(bundles.values())) {
            Map<String, String> m = new HashMap<String, String>();
            // Keys are built as <name>/<version> from folder names, so the split yields the two
            // parts read below.
            String[] arr = modulename.split("/");
            m.put("name", arr[0]);
            m.put("version", arr[1]);

            result.add(m);
        }
        return result;
    }

    @Override
    public void start(Bundle framework, String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        String module = new StringBuilder().append(name).append("/").append(version).toString();
        Set<String> locations = new HashSet<String>();
        for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet()) {
            if (entry.getValue().equals(module)) {
                locations.add(entry.getKey());
            }
        }

        for (String location : locations) {
            Bundle bundle = framework.getBundleContext().getBundle(location);
            if (bundle != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("starting bundle {}", bundle);
                }
                try {
                    bundle.start();
                } catch (Exception ex) {
                    logger.warn(new StringBuilder("error starting bundle ").append(bundle).toString(), ex);
                }
            }
        }
    }

    @Override
    public void stop(Bundle framework, String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        String module = new StringBuilder().append(name).append("/").append(version).toString();
        Set<String> locations = new HashSet<String>();
        for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet()) {
            if (entry.getValue().equals(module)) {
                locations.add(entry.getKey());
            }
        }

        for (String location : locations) {
            Bundle bundle = framework.getBundleContext().getBundle(location);
            if (bundle != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("stopping bundle {}", bundle);
                }
                try {
                    bundle.stop();
                } catch (Exception ex) {
                    logger.warn(new StringBuilder("error stopping bundle ").append(bundle).toString(), ex);
                }
            }
        }
    }

    @Override
    public void deploy(String category, String name, String version, String urlString) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        Path pluginsfolder = resolveModuleFolder(category, name, version).resolve("plugins");

        if (!Files.exists(pluginsfolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("creating plugins folder {}", pluginsfolder);
            }
            Files.createDirectories(pluginsfolder);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("deploying ").append(name).append(" ").append(version).append(" from ").append(urlString)
                    .toString());
        }

        // A reference is not copied. Its URL text is written as <name>.ref into the module's
        // version folder, replacing any earlier one.
        if (urlString.startsWith("reference:")) {
            Path p = pluginsfolder.getParent().resolve(new StringBuilder(String.valueOf(name)).append(".ref").toString());
            Files.write(p, urlString.getBytes(), new OpenOption[] { StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE });
        } else if (urlString.startsWith("file:")) {
            if (urlString.endsWith(".zip")) {
                FileUtils.unzip(pluginsfolder.toFile(), new URL(urlString));
            } else {
                File f = new File(urlString.substring("file:".length()));
                if (f.isDirectory()) {
                    FileUtils.copyDir(f, pluginsfolder.toFile());
                } else {
                    FileUtils.extractEarFile(name, f, pluginsfolder.toFile());
                }
            }
        } else if ((urlString.startsWith("http:")) || (urlString.startsWith("https:"))) {
            // A remote URL is read as a zip stream, and the stream is closed whether or not
            // unzipping succeeds.
            ZipInputStream zipin = new ZipInputStream(new URL(urlString).openConnection().getInputStream());
            try {
                FileUtils.unzip(pluginsfolder.toFile(), zipin);
            } finally {
                zipin.close();
            }
        } else {
            this.logger.error("unknown protocol {}", urlString);
            throw new Exception(new StringBuilder("unknown protocol ").append(urlString).toString());
        }
    }

    @Override
    public void undeploy(String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        Path appfolder = resolveModuleFolder(category, name, version);

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("undeploying ").append(name).append(" ").append(version).append(" from ").append(appfolder).toString());
        }

        if (Files.exists(appfolder)) {
            FileUtils.deleteFolder(appfolder.toFile(), false);

            File[] files = appfolder.getParent().toFile().listFiles();
            // listFiles returns null when the folder cannot be listed, and that case is treated
            // like an empty folder.
            if ((files == null) || (files.length == 0))
                Files.deleteIfExists(appfolder.getParent());
        } else {
            // The log message names the install folder, while the exception names the repository.
            logger.error(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runspace {}").toString(), this.installFolder);
            throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runspace ").append(getName()).toString());
        }
    }

    @Override
    public void deployHotfix(String category, String name, String version, String urlString) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        Path installfolder = resolveModuleFolder(category, name, version);
        if (!(Files.exists(installfolder))) {
            logger.error(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runspace {}").toString(), getName());
            throw new ApplicationNotFoundException(new StringBuilder(String.valueOf(name)).append(" ").append(version)
                    .append(" is not present in ").append(getName()).toString());
        }
        installfolder = installfolder.resolve(HOTFIX_FOLDER);
        if (!Files.exists(installfolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("creating hotfix folder {}", installfolder);
            }
            Files.createDirectories(installfolder);
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("deploying hotfix for ").append(name).append(" ").append(version).append(" into ")
                    .append(installfolder).toString());
        }
        if (urlString.startsWith("reference:")) {
            Path p = installfolder.resolve(new StringBuilder(String.valueOf(name)).append(".ref").toString());
            Files.write(p, urlString.getBytes(), new OpenOption[] { StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE });
        } else if (urlString.startsWith("file:")) {
            if (urlString.endsWith(".zip")) {
                FileUtils.unzip(installfolder.toFile(), new URL(urlString));
            } else {
                File f = new File(urlString.substring("file:".length()));
                if (f.isDirectory()) {
                    FileUtils.copyDir(f, installfolder.toFile());
                } else {
                    FileUtils.extractEarFile(name, f, installfolder.toFile());
                }
            }
        } else if ((urlString.startsWith("http:")) || (urlString.startsWith("https:"))) {
            ZipInputStream zipin = new ZipInputStream(new URL(urlString).openConnection().getInputStream());
            try {
                FileUtils.unzip(installfolder.toFile(), zipin);
            } finally {
                zipin.close();
            }
        } else {
            this.logger.error("unknown protocol {}", urlString);
        }
    }

    @Override
    public void undeployHotfix(String category, String name, String version) throws Exception {
        if (!("apps".equals(category)) && !("shared".equals(category))) {
            throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
        }
        Path installfolder = resolveModuleFolder(category, name, version);
        if (!Files.exists(installfolder)) {
            logger.error(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runspace {}").toString(), this.installFolder);
            throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runspace ").append(getName()).toString());
        }
        installfolder = installfolder.resolve(HOTFIX_FOLDER);
        if (Files.exists(installfolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug("undeploying hotfix {}", installfolder);
            }
            FileUtils.deleteFolder(installfolder.toFile(), true);
        } else {
            throw new Exception(new StringBuilder("Hotfix for application ").append(name).append(" ").append(version)
                    .append(" does not exist in the runspace ").append(this.installFolder).toString());
        }
    }

    /**
     * Builds <installFolder>/<category>/<name>/<version>, checking after normalization that each
     * part adds exactly one folder level. A part such as "..", ".", an empty string or one holding
     * a separator fails that check. For example, name "a/b" normalizes to base/a/b, whose parent
     * base/a is not base, so IllegalArgumentException is thrown. The returned path is built from
     * installFolder without normalizing, so it stays relative if the location was relative.
     */
    private Path resolveModuleFolder(String category, String name, String version) {
        Path root = this.installFolder.toAbsolutePath().normalize();
        Path base = root.resolve(category).normalize();
        Path nameFolder = base.resolve(name).normalize();
        Path versionFolder = nameFolder.resolve(version).normalize();
        if (!root.equals(base.getParent()) || !base.equals(nameFolder.getParent()) || !nameFolder.equals(versionFolder.getParent())) {
            throw new IllegalArgumentException(new StringBuilder("Invalid category, name or version: ").append(category).append(" ")
                    .append(name).append(" ").append(version).toString());
        }
        return this.installFolder.resolve(category).resolve(name).resolve(version);
    }

    public void setServiceRegistration(ServiceRegistration<RepositoryHandler> registration) {
        this.registration = registration;
    }

    public ServiceRegistration<RepositoryHandler> getServiceRegistration() {
        return this.registration;
    }

    /**
     * Registers a resolver hook factory, a find hook and an event hook, each built from the
     * repository name and the installedBundles map. Each gets its own copy of the same four
     * service properties (type, repo.type, repo.name, repo.location). The three registrations are
     * kept so unregisterResolverHook can undo them.
     */
    private void registerResolverHook(Bundle framework) {
        ResolverHookFactory resolverHookFactory = new BW6RepositoryResolverHookFactory(getName(), this.installedBundles);
        Hashtable<String, String> props = new Hashtable<String, String>();
        props.put("type", "repo");
        props.put("repo.type", getType());
        props.put("repo.name", getName());
        props.put("repo.location", configuration.get("location"));

        this.resolverHookRegistration = framework.getBundleContext().registerService(ResolverHookFactory.class, resolverHookFactory, props);

        FindHook findHook = new BW6RepositoryFindHook(getName(), this.installedBundles);
        props = new Hashtable<String, String>();
        props.put("type", "repo");
        props.put("repo.type", getType());
        props.put("repo.name", getName());
        props.put("repo.location", configuration.get("location"));
        this.findHookRegistration = framework.getBundleContext().registerService(FindHook.class, findHook, props);

        EventHook eventHook = new BW6RepositoryEventHook(getName(), this.installedBundles);
        props = new Hashtable<String, String>();
        props.put("type", "repo");
        props.put("repo.type", getType());
        props.put("repo.name", getName());
        props.put("repo.location", configuration.get("location"));
        this.eventHookRegistration = framework.getBundleContext().registerService(EventHook.class, eventHook, props);
    }

    /**
     * Unregisters each hook that is registered, ignoring failures such as one already
     * unregistered, and clears each field so a second call does nothing.
     */
    private void unregisterResolverHook() {
        if (this.resolverHookRegistration != null) {
            try {
                this.resolverHookRegistration.unregister();
            } catch (Exception e) {
            }
            this.resolverHookRegistration = null;
        }

        if (this.findHookRegistration != null) {
            try {
                this.findHookRegistration.unregister();
            } catch (Exception e) {
            }
            this.findHookRegistration = null;
        }

        if (this.eventHookRegistration != null) {
            try {
                this.eventHookRegistration.unregister();
            } catch (Exception e) {
            }
            this.eventHookRegistration = null;
        }
    }

    @Override
    public Collection<String> getBundles() {
        List<String> allbundles = new ArrayList<String>();
        for (String category : new String[] { "apps" }) {
            for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet()) {
                allbundles.add(new StringBuilder(String.valueOf(entry.getValue())).append(" = ").append(entry.getKey()).toString());
            }
        }
        return allbundles;
    }

    @Override
    public boolean containsBundle(String location) {
        for (String category : new String[] { "apps" }) {
            if (this.installedBundles.get(category).containsKey(location)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void validateDeployment(Bundle framework, String category, String name, String version, String urlString) throws Exception {
        Bundle duplicateBundle = null;
        BW6Module module = null;
        if (framework == null) {
            module = new BW6Module(name, version, urlString);
            if (module != null) {
                Path apps = this.installFolder.resolve("apps");
                // findBWModuleInRepoFolder throws when this name and version already have a module
                // in their plugins folder under apps.
                findBWModuleInRepoFolder(apps, "apps", name, version, module);
            }
        } else {
            duplicateBundle = BW6RepoUtil.getDuplicateBundle(framework, urlString);
            if (duplicateBundle != null) {
                for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet()) {
                    if ((entry.getKey().equals(duplicateBundle.getLocation()))
                            && (!entry.getValue().equals(new StringBuilder(String.valueOf(name)).append("/").append(version).toString()))) {
                        throw new Exception(new StringBuilder("The BW module: ").append(urlString)
                                .append(" is already deployed as application: ").append(entry.getValue()).toString());
                    }
                }
            }
        }
    }

    @Override
    public synchronized boolean hasPid(String pid) {
        if (pid == null) {
            throw new IllegalArgumentException("pid cannot be null");
        }
        return this.pidToConfigFileMap.containsKey(pid);
    }

    @Override
    public synchronized Dictionary load(String pid) throws IOException {
        if (pid == null) {
            throw new IllegalArgumentException("pid cannot be null");
        }
        String cfgLoc = this.pidToConfigFileMap.get(pid);
        if (cfgLoc == null) {
            throw new IllegalArgumentException(new StringBuilder("The PID ").append(pid)
                    .append(" is not managed by RepositoryHandler ").append(getName()).toString());
        }
        File cfgFile = new File(cfgLoc);
        if ((cfgFile.exists()) && (cfgFile.canRead())) {
            Map<String, Dictionary<String, Object>> dicts = FileUtils.readConfigurations(cfgFile);
            if (dicts.containsKey(pid)) {
                return (Dictionary) dicts.get(pid);
            }
            if (this.logger.isInfoEnabled()) {
                this.logger.info(new StringBuilder("PID ").append(pid)
                        .append(" used to be known to this RepositoryHandler but is no longer available in the configuration").toString());
            }
            this.pidToConfigFileMap.remove(pid);
            return null;
        }
        throw new FileNotFoundException(new StringBuilder("The configuration file [").append(cfgLoc).append("] for PID ").append(pid)
                .append(" cannot be found or read").toString());
    }

    @Override
    public synchronized void store(String pid, Dictionary dict) throws IOException {
        if (pid == null) {
            throw new IllegalArgumentException("PID cannot be null");
        }

        String cfgloc = this.pidToConfigFileMap.get(pid);
        if (cfgloc == null) {
            cfgloc = determineConfigFileLocation(pid, dict);
            this.pidToConfigFileMap.put(pid, cfgloc);
        }

        Map<String, Dictionary<String, Object>> map = null;
        File cfgFile = new File(cfgloc);
        // createNewFile returns true only when it has just made an empty file, so a new file
        // starts from an empty map, while an existing one is read and merged.
        if (!cfgFile.createNewFile()) {
            map = FileUtils.readConfigurations(cfgFile);
        } else {
            map = new HashMap<String, Dictionary<String, Object>>();
        }
        map.put(pid, dict);

        // The whole map is written back, replacing the file's content.
        FileUtils.writeConfigurations(cfgFile, map);
    }

    @Override
    public synchronized void delete(String pid) throws IOException {
        if (pid == null) {
            throw new IllegalArgumentException("PID cannot be null");
        }

        String cfgloc = this.pidToConfigFileMap.remove(pid);

        if (cfgloc == null) {
            return;
        }

        File cfgFile = new File(cfgloc);
        if ((cfgFile.exists()) && (cfgFile.canRead())) {
            Map<String, Dictionary<String, Object>> map = FileUtils.readConfigurations(cfgFile);
            map.remove(pid);

            FileUtils.writeConfigurations(cfgFile, map);
        } else {
            throw new FileNotFoundException(new StringBuilder("Configuration file [").append(cfgloc).append("] for PID ").append(pid)
                    .append(" cannot be found or read").toString());
        }
    }

    @Override
    public synchronized Enumeration<Dictionary> getDictionaries() {
        Vector<Dictionary> vector = new Vector<Dictionary>();

        Set<String> cfglocations = new HashSet<String>();
        for (String loc : this.pidToConfigFileMap.values()) {
            cfglocations.add(loc);
        }

        for (String loc : cfglocations) {
            File cfgFile = new File(loc);
            try {
                Collection<Dictionary<String, Object>> coll = FileUtils.readConfigurations(cfgFile).values();
                vector.addAll(coll);
            } catch (Exception e) {
                logger.warn(new StringBuilder("Failed to read configurations from ").append(cfgFile.getAbsolutePath()).toString(), e);
            }
        }
        return vector.elements();
    }

    /**
     * Checks in order: a location key must be present, and layout must equal "bw6repo", so a
     * missing layout fails too. The location must exist and be readable, and an apps subfolder is
     * created if absent. Only then is installFolder assigned, and each failure is an
     * IllegalArgumentException.
     */
    private void validate(Map<String, String> config) {
        if ((config != null) && (config.containsKey("location"))) {
            if (!("bw6repo".equals(config.get("layout"))))
                throw new IllegalArgumentException(new StringBuilder("unknown repo layout ").append(config.get("layout")).toString());
            Path p = Paths.get(config.get("location"), new String[0]);
            if ((!(Files.exists(p))) || (!(Files.isReadable(p)))) {
                throw new IllegalArgumentException(new StringBuilder("Cannot find or read ").append(p).toString());
            }

            if (!Files.exists(p.resolve("apps"))) {
                Path appsFolderPath = p.resolve("apps");
                try {
                    Files.createDirectory(appsFolderPath);
                } catch (IOException e) {
                    throw new IllegalArgumentException(p + " does not seem to be a valid AppSpace location, " + "failed to create the folder "
                            + "apps" + ", <CausedBy>" + e.getMessage());
                }
            }

            this.installFolder = p;
        } else {
            throw new IllegalArgumentException("configuration is missing location key");
        }
    }

    @SuppressWarnings("rawtypes")
	private String determineConfigFileLocation(String pid, Dictionary dict) throws IOException {
        String bundleLocation = (String) dict.get("service.bundleLocation");
        if (bundleLocation == null) {
            bundleLocation = (String) dict.remove(".service.bundleLocation");
            if (bundleLocation == null) {
                throw new IOException(new StringBuilder(
                        "Can't determine application or libraries owning this configuration with PID ").append(dict.get("service.pid")).toString());
            }
        }
        // The limit of 4 keeps the colons inside the URI:
        // "repo:r1:apps:file:/x/apps/foo/1.0/plugins/foo.jar" splits into repo, r1, apps and
        // "file:/x/apps/foo/1.0/plugins/foo.jar".
        String[] split = bundleLocation.split(":", 4);
        URI uri = null;
        try {
            String str = split[3];
            // A reference: prefix is stripped, and backslashes become slashes so Windows-style
            // paths parse as a URI.
            if (str.startsWith("reference:")) {
                str = str.substring("reference:".length());
            }
            str = str.replace("\\", "/");

            uri = new URI(str);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("bundleLocation string has invalid entries", e);
        }
        File f = null;
        try {
            // new File(URI) throws IllegalArgumentException unless the URI is an absolute,
            // hierarchical file: URI; the exception is logged and rethrown.
            f = new File(uri);
        } catch (IllegalArgumentException ie) {
            logger.error(uri.toString(), ie);
            throw ie;
        }

        // Application-level PIDs go to a file in the process's working directory: PID
        // bw.application.foo with nodeName n1 gives <cwd>/foo_n1.config.
        if (pid.startsWith("bw.application.")) {
            String name = pid.substring("bw.application.".length());
            if (this.configuration.containsKey("nodeName")) {
                name = new StringBuilder(String.valueOf(name)).append("_").append(this.configuration.get("nodeName")).toString();
            }
            name = new StringBuilder(String.valueOf(name)).append(".config").toString();
            Path p = Paths.get(name, new String[0]);
            return p.toAbsolutePath().toString();
        }

        // Other PIDs go two levels above the bundle. For /x/apps/foo/1.0/plugins/foo.jar that is
        // /x/apps/foo/1.0, and the file is foo_1.0.config, or foo_1.0_n1.config with nodeName n1.
        // That is the name installFromFolder reads when that folder is the one it installs from.
        File location = f.getParentFile().getParentFile();
        String module = new StringBuilder(String.valueOf(location.getParentFile().getName())).append("_").append(location.getName()).toString();
        if (this.configuration.containsKey("nodeName")) {
            module = new StringBuilder(String.valueOf(module)).append("_").append(this.configuration.get("nodeName")).toString();
        }
        File cfgFile = new File(location, new StringBuilder(String.valueOf(module)).append(".config").toString());
        return cfgFile.getAbsolutePath();
    }

    /**
     * Returns a module for the first listed entry that can serve as its bundle: a .jar, a .ref
     * whose first line is not blank, or a directory, skipping names that start with a dot and
     * hidden files. Which entry wins depends on listFiles order. Returns null when the folder
     * can't be listed, holds no candidate, or a .ref file can't be read.
     */
    private BW6Module getBW6ModuleFromFolder(String appName, String appVersion, Path folder) throws Exception {
    	BW6Module bwmodule = null;
        // This first listing only guards against a folder that is missing or cannot be listed; the
        // loop lists it again.
        if (folder.toFile().listFiles() == null) {
            return null;
        }

        for (File file : folder.toFile().listFiles()) {
            String location = null;

            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isHidden()) {
                continue;
            }

            if (file.getName().toLowerCase().endsWith(".jar")) {
                location = file.toURI().toString();
            } else if (file.getName().toLowerCase().endsWith(".ref")) {
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    try {
                        location = br.readLine();
                        if ((location == null) || ("".equals(location.trim()))) {
                            location = null;
                        }
                    } finally {
                        br.close();
                    }
                } catch (Exception ex) {
                    this.logger.error("Error in reading the .ref file " + ex.getMessage());
                    return null;
                }
            } else if (file.isDirectory()) {
                location = file.toURI().toString();
            }

            if (location != null) {
                bwmodule = new BW6Module(appName, appVersion, location);
                break;
            }
        }
        return bwmodule;
    }

    /**
     * Throws if any <name>/<version> folder under the given folder holds a module whose key,
     * application name and symbolic version all equal the new module's.
     */
    private void findBWModuleInRepoFolder(Path folder, String category, String name, String moduleversion, BW6Module newmodule) throws Exception {
        String newmoduleKey = new StringBuilder().append(name).append("/").append(moduleversion).toString();
        BW6Module bwmodule = null;
        File[] dirs = folder.toFile().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (!(dir.isDirectory())) {
                    continue;
                }
                if (dir.isHidden()) {
                    continue;
                }
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
					public boolean accept(File pathname) {
                        // matches must cover the whole name, which has to be digits, one
                        // character, then digits, so "1.0" and "12.3" pass while "1", "1.0.0" and
                        // "latest" are skipped.
                        if ((pathname.isDirectory()) && (pathname.getName().matches("\\d+.\\d+"))) {
                            return true;
                        }
                        return false;
                    }
                });
                if (files == null) {
                    continue;
                }
                for (File version : files) {
                    String moduleKey = new StringBuilder().append(dir.getName()).append("/").append(version.getName()).toString();
                    // Each candidate is read from that version's plugins folder, where deploy puts
                    // the content.
                    bwmodule = getBW6ModuleFromFolder(dir.getName(), version.getName(), version.toPath().resolve("plugins"));
                    if (bwmodule != null && bwmodule.getApplicationName().equals(newmodule.getApplicationName())
                            && bwmodule.getApplicationSymbolicVersion().equals(newmodule.getApplicationSymbolicVersion())
                            && moduleKey.equals(newmoduleKey)) {
                        throw new Exception(String.format("Module with name [%s] version [%s] is already deployed under [%s]",
                                newmodule.getApplicationName(), newmodule.getApplicationVersion(), version.getAbsolutePath()));
                    }
                }
            }

        }
    }

    /**
     * Lists "<category>/<name>/<version>", for example apps/foo/1.0, for every non-hidden name
     * folder and each version folder that passes the same name pattern, without looking at what
     * the version folders contain.
     */
    private ArrayList<String> getBWModules(Path folder, String category) throws Exception {
        ArrayList<String> modules = new ArrayList<String>();
        File[] dirs = folder.toFile().listFiles();

        if (dirs != null) {
            for (File dir : dirs) {
                if (!(dir.isDirectory()))
                    continue;
                if (dir.isHidden())
                    continue;
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
					public boolean accept(File pathname) {
                        if ((pathname.isDirectory()) && (pathname.getName().matches("\\d+.\\d+"))) {
                            return true;
                        }
                        return false;
                    }
                });
                if (files == null)
                    continue;
                for (File version : files) {
                    String moduleKey = new StringBuilder().append(category).append("/").append(dir.getName()).append("/").append(version.getName())
                            .toString();
                    modules.add(moduleKey);
                }
            }
        }
        return modules;
    }

    @Override
    public ArrayList<String> getAllBWModules() throws Exception {
        Path apps = this.installFolder.resolve("apps");
        ArrayList<String> modules = getBWModules(apps, "apps");
        return modules;
    }

    @Override
    public ArrayList<BW6Module> getApplicationsOfAModule(String category, String name, String version) throws Exception {
        Path applicationFolder = resolveModuleFolder(category, name, version);
        Path appPluginsFolder = applicationFolder.resolve("plugins");
        if (!(Files.exists(appPluginsFolder))) {
            if (logger.isDebugEnabled()) {
                logger.debug("Application {}  Version {} does not exist in the runspace", name, version);
            }
            throw new ApplicationNotFoundException();
        }
        BW6Module module = getBW6ModuleFromFolder(name, version, appPluginsFolder);
        ArrayList<BW6Module> list = new ArrayList<BW6Module>();
        list.add(module);
        return list;
    }

	@Override
	public String[] getApplicationFromBundle(Bundle bundle) {
		String bundlekey = bundle.getLocation();
		String module = this.installedBundles.get("apps").get(bundlekey);
		if(module !=null){
			String[] pair= module.split("/");
			return pair;
		}
		return null;
	}

	@SuppressWarnings("null")
	private void installFromRepoFolder(Bundle framework, Path folder, String category) throws Exception {
        String layout = this.configuration.get("layout");
        if (layout == null)
            layout = "bw6repo";
        if ("bw6repo".equals(layout)) {
        	File[] files = folder.toFile().listFiles();
        	if(files !=null){
            for (File dir : files) {
                if (!(dir.isDirectory()))
                    continue;
                if (dir.isHidden())
                    continue;
                File[] files2 = dir.listFiles(new FileFilter() {
                    @Override
					public boolean accept(File pathname) {
                        if ((pathname.isDirectory()) && (pathname.getName().matches("\\d+.\\d+"))) {
                            return true;
                        }
                        return false;
                    }
                });
                if (files2 == null)
                    continue;
                for (File version : files2) {
                    String module = new StringBuilder(String.valueOf(dir.getName())).append("/").append(version.getName()).toString();

                    // A readable runtime subfolder, when present, replaces the version folder as
                    // the install folder, so the config file, main bundle, hotfix and plugins
                    // folders are all read from there.
                    Path runtime = version.toPath().resolve("runtime");
                    if ((Files.exists(runtime)) && (Files.isDirectory(runtime)) && (Files.isReadable(runtime))) {
                        installFromFolder(framework, runtime, category, module);
                    } else {
                        installFromFolder(framework, version.toPath(), category, module);
                    }
                }
            }
        }
        } else {
            this.logger.error("unsupported repo layout {}", layout);
        }
    }

    @SuppressWarnings("unchecked")
	private void installFromFolder(Bundle framework, Path folder, String category, String module) throws Exception {
        if (!(Files.exists(folder))) {
            if (logger.isDebugEnabled()) {
                logger.debug("folder {} does not exist", folder);
            }
            return;
        }
        // The application name is the part of the key before the first slash. For "foo/1.0", the
        // normalized form is "foo_1.0", or "foo_1.0_n1" with nodeName n1, giving the file
        // foo_1.0.config in this folder.
        String appname = module.substring(0, module.indexOf("/"));

        String moduleNormalized = module.replace("/", "_");
        if (this.configuration.containsKey("nodeName")) {
            moduleNormalized = new StringBuilder(String.valueOf(moduleNormalized)).append("_").append(this.configuration.get("nodeName")).toString();
        }

        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("installing ").append(module).toString());
        }

        Set<String> toberemoved = new HashSet<String>();
        Path cfgFile = folder.resolve(new StringBuilder(String.valueOf(moduleNormalized)).append(".config").toString());
        // Only PIDs not already mapped are added and remembered for rollback, so a PID already
        // tied to another file keeps that file. A config file that can't be read is logged, and
        // the install goes on.
        if ((Files.exists(cfgFile)) && (Files.isReadable(cfgFile))) {
            try {
                Collection<Dictionary<String, Object>> dicts = FileUtils.readConfigurations(cfgFile.toFile()).values();
                if (!(dicts.isEmpty())) {
                    String configPath = cfgFile.toAbsolutePath().toString();
                    synchronized (this) {
                        for (Dictionary<String, Object> dict : dicts) {
                            String pid = (String) dict.get("service.pid");

                            if (!(this.pidToConfigFileMap.containsKey(pid))) {
                                this.pidToConfigFileMap.put(pid, configPath);
                                toberemoved.add(pid);
                            }
                        }
                    }
                }
            } catch (Exception ie) {
                this.logger.warn(new StringBuilder("Failed to read configuration from ").append(cfgFile).toString(), ie);
            }
        }
        try {
            // The main bundle is looked for as <app>.jar, then <app>.ref, then a folder named
            // <app>; a module with none of them fails.
            Path file = folder.resolve(new StringBuilder(String.valueOf(appname)).append(".jar").toString());

            if (!(Files.exists(file))) {
                file = folder.resolve(new StringBuilder(String.valueOf(appname)).append(".ref").toString());
                if (!(Files.exists(file))) {
                    file = folder.resolve(appname);
                }

            }

            if (!(Files.exists(file))) {
                throw new BaseException(new StringBuilder("Cannot locate application file for ").append(appname).toString());
            }

            installFile(framework, file, category, module);

            // hotfix is scanned before plugins with one shared set of symbolic names, so a plugin
            // bundle whose symbolic name a hotfix bundle already took is uninstalled in its favor.
            Path hotfix = folder.resolve(HOTFIX_FOLDER);
            Path plugins = folder.resolve("plugins");

            Set<String> bundleNames = new HashSet<String>();

            if (Files.exists(hotfix)) {
                installFromFolder(framework, hotfix, bundleNames, category, module);
            } else if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("no hotfix folder ").append(hotfix).toString());
            }

            if (Files.exists(plugins)) {
                installFromFolder(framework, plugins, bundleNames, category, module);
            } else if (logger.isDebugEnabled())
                logger.debug(new StringBuilder("no plugins folder ").append(plugins).toString());
        } catch (Exception t) {
            synchronized (this) {
                for (String pid : toberemoved) {
                    this.pidToConfigFileMap.remove(pid);
                }
            }

            throw t;
        }
    }

    @SuppressWarnings("unchecked")
	private void installFromFolder(Bundle framework, Path folder, Set<String> bundleNames, String category, String module) throws Exception {
        for (File file : folder.toFile().listFiles()) {
            try {
                URI location = null;
                URI source = null;

                // Canonicalizing resolves links and relative parts, so the same file always yields
                // the same location key.
                file = file.getCanonicalFile();

                if (file.getName().startsWith("."))
                    continue;
                if (file.isHidden())
                    continue;

                if (file.getName().toLowerCase().endsWith(".jar")) {
                    location = file.toURI();
                    source = location;
                } else if (file.getName().toLowerCase().endsWith(".ref")) {
                    String line = null;
                    try {
                        BufferedReader br = new BufferedReader(new FileReader(file));
                        try {
                            line = br.readLine();
                        } finally {
                            br.close();
                        }
                    } catch (Exception ex) {
                        this.logger.warn(new StringBuilder("Failed to read reference location from ").append(file.getAbsolutePath()).toString(), ex);
                        throw ex;
                    }

                    if ((line == null) || ("".equals(line.trim()))) {
                        throw new Exception(new StringBuilder("No reference location stored in ").append(file.getAbsolutePath()).toString());
                    }
                    line = line.replace("\\", "/");
                    source = new URI(line);
                    location = file.toURI();
                } else if (file.isDirectory()) {
                    File manifest = new File(file, "META-INF/MANIFEST.MF");
                    if ((manifest.exists()) && (manifest.canRead())) {
                        location = file.toURI();
                        source = location;
                    } else {
                        this.logger.error(new StringBuilder("missing ").append(manifest).toString());
                        throw new IOException("missing MANIFEST.MF");
                    }
                }

                if (location != null) {
                    String bundlekey = new StringBuilder("repo:").append(this.configuration.get("name")).append(":").append(category).append(":")
                            .append(location).toString();
                    Bundle bundle = framework.getBundleContext().getBundle(bundlekey);
                    // A bundle already installed under this key is kept and recorded, unless its
                    // symbolic name is already taken; in that case it is uninstalled and not
                    // recorded.
                    if (bundle != null) {
                        if (bundleNames.contains(bundle.getSymbolicName())) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("bundle {} already installed but superseded by another bundle (e.g. hotfix), uninstalling...", bundle);
                            }
                            bundle.uninstall();
                        } else {
                            if (logger.isDebugEnabled()) {
                                logger.debug("bundle {} already installed from {}", bundle, bundle.getLocation());
                            }
                            bundleNames.add(bundle.getSymbolicName());
                            this.installedBundles.get(category).put(bundlekey, module);
                        }
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug("installing bundle {} from {}", bundlekey, location);
                        }

                        try {

                            // toURL is called only to reject a malformed source early.
                            // MalformedURLException is an IOException, so it lands in the first
                            // catch, which skips this entry.
                            source.toURL();

                            // Recorded before installing, and removed again by the catch blocks
                            // that skip the entry.
                            this.installedBundles.get(category).put(bundlekey, module);
                            // Installed without an input stream, so under the OSGi API the
                            // framework reads the content from the key itself, taken as the
                            // location.
                            bundle = framework.getBundleContext().installBundle(bundlekey);
                        } catch (IOException ioe) {
                            logger.warn(new StringBuilder("Failed to load bundle definition from ").append(source).toString(), ioe);
                            this.installedBundles.get(category).remove(bundlekey);
                            continue;
                        } catch (BundleException be) {
                            // In the duplicate case, the bundle already installed from the same
                            // location under another key is replaced, unless its symbolic name is
                            // already taken in this pass, in which case the entry is skipped. Any
                            // other BundleException is logged and the entry is skipped.
                            if (be.getType() == 9) {
                                this.logger.debug(be.getMessage());
                                Bundle existingBundle = BW6RepoUtil.getDuplicateBundle(framework, location.toString());
                                if (existingBundle == null) {
                                    throw new Exception(
                                            new StringBuilder("Could not locate the duplicate bundle for the location: ").append(location).toString());
                                }
                                if (bundleNames.contains(existingBundle.getSymbolicName())) {
                                    continue;
                                }
                                this.logger.debug("Uninstall the existing bundle {}", existingBundle.getLocation());
                                existingBundle.uninstall();

                                this.logger.debug("Install newer version from {}", location);

                                try {
                                    URL url = source.toURL();
                                    bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());
                                } catch (Exception ex) {
                                    throw new Exception(new StringBuilder("Failed to install bundle from ").append(source).toString(), ex);
                                }
                            } else {
                                this.logger.warn(new StringBuilder("Failed to deploy bundle from ").append(bundlekey).toString(), be);
                                this.installedBundles.get(category).remove(bundlekey);
                                continue;
                            }
                        }
                        // a bundle with the same symbolic name was already installed (e.g. from the hotfix folder)
                        if (bundleNames.contains(bundle.getSymbolicName())) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("bundle {} is superceded by another bundle (e.g. hotfix), uninstalling...", bundle);
                            }
                            bundle.uninstall();
                            this.installedBundles.get(category).remove(bundlekey);
                        } else {

                            String locationstr = location.toString();
                            if (locationstr.lastIndexOf("@") != -1) {
                                int pos = locationstr.lastIndexOf("@");
                                int idx = locationstr.lastIndexOf(".");
                                String startlevel = null;
                                if (idx > pos) {
                                    startlevel = locationstr.substring(pos + 1, idx);
                                } else {
                                    startlevel = locationstr.substring(pos + 1);
                                }
                                int slevel;
                                try {
                                    slevel = Integer.parseInt(startlevel);
                                } catch (NumberFormatException e) {
                                    throw new BaseException(new StringBuilder("Invalid characters after @ in bundle location string ").append(location)
                                            .toString());
                                }
                                BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
                                startlevelservice.setStartLevel(slevel);
                            }

                            // Newly installed bundles are left stopped, and start() is what starts
                            // them later.
                            bundle.stop();
                            bundleNames.add(bundle.getSymbolicName());
                        }
                    }
                } else {
                    this.logger.debug(new StringBuilder("ignoring location ").append(file.getAbsolutePath()).toString());
                }
            } catch (BaseException be) {
                throw be;
            } catch (Exception ex) {
                throw new BaseException(new StringBuilder("failed to install ").append(file.getAbsolutePath()).toString(), ex);
            }
        }
    }

    /**
     * Installs a module's main bundle, turning .jar, .ref and manifest directories into a location
     * and a source as the folder scan does. Unlike that scan, it always reads the bundle through a
     * stream from the source and rethrows an IOException instead of skipping. A duplicate always
     * replaces the existing bundle, and no symbolic-name set is checked or updated.
     */
    private void installFile(Bundle framework, Path file, String category, String module) throws Exception {
        try {
            URI location = null;
            URI source = null;

            // toRealPath resolves links and throws if the file does not exist.
            file = file.toRealPath(new LinkOption[0]);

            if (Files.isHidden(file))
                return;
            if (file.getFileName().startsWith("."))
                return;

            if (file.getFileName().toString().toLowerCase().endsWith(".jar")) {
                location = file.toUri();
                source = location;
            } else if (file.getFileName().toString().toLowerCase().endsWith(".ref")) {
                String line = null;
                try {
                    BufferedReader br = new BufferedReader(new FileReader(file.toFile()));
                    try {
                        line = br.readLine();
                    } finally {
                        br.close();
                    }
                } catch (Exception ex) {
                    this.logger.warn(new StringBuilder("Failed to read reference location from ").append(file).toString(), ex);
                    throw ex;
                }

                if ((line == null) || ("".equals(line.trim()))) {
                    throw new Exception(new StringBuilder("No reference location stored in ").append(file).toString());
                }
                line = line.replace("\\", "/");
                source = new URI(line);
                location = file.toUri();
            } else if (Files.isDirectory(file, new LinkOption[0])) {
                File manifest = file.resolve("META-INF/MANIFEST.MF").toFile();
                if ((manifest.exists()) && (manifest.canRead())) {
                    location = file.toUri();
                    source = location;
                } else {
                    this.logger.error(new StringBuilder("missing ").append(manifest).toString());
                    throw new IOException("missing MANIFEST.MF");
                }
            }

            if (location != null) {
                String bundlekey = new StringBuilder("repo:").append(this.configuration.get("name")).append(":").append(category).append(":")
                        .append(location).toString();
                Bundle bundle = framework.getBundleContext().getBundle(bundlekey);
                if (bundle != null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("bundle {} already installed from {}", bundle, bundle.getLocation());
                    }
                    this.installedBundles.get(category).put(bundlekey, module);
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("installing bundle {} from {}", bundlekey, location);
                    }

                    try {

                        URL url = source.toURL();
                        this.installedBundles.get(category).put(bundlekey, module);
                        bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());

                    } catch (IOException ioe) {
                        this.logger.warn(new StringBuilder("Failed to load bundle definition from ").append(source).toString(), ioe);
                        this.installedBundles.get(category).remove(bundlekey);
                        throw ioe;
                    } catch (BundleException be) {
                        // On a duplicate the existing bundle is always replaced.
                        if (be.getType() == 9) {
                            this.logger.debug(be.getMessage());
                            Bundle existingBundle = BW6RepoUtil.getDuplicateBundle(framework, location.toString());
                            if (existingBundle == null) {
                                throw new Exception(
                                        new StringBuilder("Could not locate the duplicate bundle for the location: ").append(location).toString());
                            }

                            this.logger.debug("Uninstall the existing bundle {}", existingBundle.getLocation());
                            existingBundle.uninstall();

                            this.logger.debug("Install newer version from {}", location);

                            try {
                                URL url = source.toURL();
                                bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());
                            } catch (Exception ex) {
                                throw new Exception(new StringBuilder("Failed to install bundle from ").append(source).toString(), ex);
                            }
                        } else {
                            this.logger.warn(new StringBuilder("Failed to deploy bundle from ").append(bundlekey).toString(), be);
                            this.installedBundles.get(category).remove(bundlekey);
                            // Any other BundleException drops the entry and returns without
                            // installing, so the caller goes on with the hotfix and plugins
                            // folders.
                            return;
                        }
                    }

                    // Same start-level rule as the folder scan: the digits between the last @ and
                    // a following dot, and non-numeric text there fails the module.
                    String locationstr = location.toString();
                    if (locationstr.lastIndexOf("@") != -1) {
                        int pos = locationstr.lastIndexOf("@");
                        int idx = locationstr.lastIndexOf(".");
                        String startlevel = null;
                        if (idx > pos) {
                            startlevel = locationstr.substring(pos + 1, idx);
                        } else {
                            startlevel = locationstr.substring(pos + 1);
                        }
                        int slevel;
                        try {
                            slevel = Integer.parseInt(startlevel);
                        } catch (NumberFormatException e) {
                            throw new BaseException(
                                    new StringBuilder("Invalid characters after @ in bundle location string ").append(location).toString());
                        }
                        BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
                        startlevelservice.setStartLevel(slevel);
                    }
                    bundle.stop();
                }
            } else {
                this.logger.debug(new StringBuilder("ignoring location ").append(file).toString());
            }
        } catch (BaseException be) {
            throw be;
        } catch (Exception ex) {
            throw new BaseException(new StringBuilder("failed to install ").append(file).toString(), ex);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(this.configuration.get("name"))).append(", ").append(this.configuration.get("description"))
                .append(", ").append(this.configuration.get("type")).append(", ").append(this.configuration.get("location")).toString();
    }

    @Override
    public String getLocation() {
        return this.configuration.get("location");
    }

    /**
     * Maps the OSGi bundle state constants to their names; any other value, including a
     * combination of state bits, gives DONTKNOW.
     */
    private static String bundleStateToString(int state) {
        switch (state) {
        case Bundle.UNINSTALLED:
            return "UNINSTALLED";
        case Bundle.INSTALLED:
            return "INSTALLED";
        case Bundle.RESOLVED:
            return "RESOLVED";
        case Bundle.STARTING:
            return "STARTING";
        case Bundle.STOPPING:
            return "STOPPING";
        case Bundle.ACTIVE:
            return "ACTIVE";
        }
        return "DONTKNOW";
    }

}
