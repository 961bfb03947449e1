/*
 * Manages one file-system application repository for an OSGi framework. It installs, starts, stops
 * and removes bundles for modules laid out as <location>/<apps|shared>/<name>/<version>, and
 * deploys or removes those folders and their hotfix folders. The constructor validates the
 * repository and sets the root folder; install(Bundle) must run before the per-module calls,
 * because it registers the resolver, find and event hooks and fills installedBundles, which maps
 * each category to bundle location keys and their "name/version" module strings. The same handler
 * also persists configuration dictionaries per PID in .config files next to each module, tracked
 * in pidToConfigFileMap.
 */
package com.tibco.bw.thor.management.spi.impl;

import com.tibco.bw.thor.management.common.BW6Module;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.tra.TRAFile;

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

public class BW6RepositoryHandler implements RepositoryHandler
{

	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	/**
	 * Repository settings such as "name", "location", "layout", "nodeName", "description" and
	 * "type"; the constructor checks "location" and "layout".
	 */
	private final Map<String, String> configuration;

	/**
	 * Category ("apps" or "shared") to a map from bundle location key
	 * ("repo:<repo>:<category>:<uri>") to module string ("name/version"). The inner maps are
	 * concurrent and are handed by reference to the hooks, so entries added or removed here are
	 * the ones the hooks hold.
	 */
	private Map<String, Map<String, String>> installedBundles;
	private ServiceRegistration<RepositoryHandler> registration;
	/**
	 * Set by registerResolverHook during install(Bundle) and cleared by unregisterResolverHook
	 * during uninstall(Bundle), together with the two fields below.
	 */
	private ServiceRegistration<ResolverHookFactory> resolverHookRegistration;
	private ServiceRegistration<FindHook> findHookRegistration;
	private ServiceRegistration<EventHook> eventHookRegistration;
	/**
	 * PID to absolute path of the .config file that stores it; several PIDs may share one file.
	 * Access goes through synchronized methods or synchronized (this) blocks.
	 */
	private final Map<String, String> pidToConfigFileMap;
	/**
	 * Repository root, set only by validate when the location passes its checks.
	 */
	private java.nio.file.Path installFolder;
	
	private static final String HOTFIX_FOLDER = "hotfix";
	private static final String REF_SUFFIX = ".ref";
	private static final String PLUGINS_FOLDER = "plugins";

	/** packagescope constructor */
	BW6RepositoryHandler(Map<String, String> configuration)
	{
		// Must run first: it sets installFolder, which the debug line below and every folder
		// method read.
		validate(configuration);
		this.configuration = configuration;
		this.installedBundles = new HashMap<>();
		// Only these two categories exist; every public method rejects any other category before
		// it looks up this map, so get(category) never returns null.
		this.installedBundles.put("apps", new ConcurrentHashMap<String, String>());
		this.installedBundles.put("shared", new ConcurrentHashMap<String, String>());
        this.pidToConfigFileMap = new HashMap<>();

		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("repository ").append(this.configuration.get("name")).append(" location: ").append(installFolder).toString());
	}

	@Override
	public String getName()
	{
		return configuration.get("name");
	}

	@Override
	public String getType()
	{
		return "bw6";
	}

	@Override
	public void install(Bundle framework) throws Exception
	{
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("install from repository ").append(configuration.get("name")).append(": ").append(installFolder).toString());

		// Hooks are registered before any bundle is installed, so they are already in place while
		// installFromRepoFolder adds entries to installedBundles.
		registerResolverHook(framework);
		// install all bundles, do not start
		java.nio.file.Path shared = installFolder.resolve("shared");
		java.nio.file.Path apps = installFolder.resolve("apps");
		// Shared libraries are installed before applications.
		installFromRepoFolder(framework, shared, "shared");
		installFromRepoFolder(framework, apps, "apps");

		// stop all installed bundles
		this.installedBundles = Collections.synchronizedMap(this.installedBundles);
		// Each installed bundle is stopped so that nothing from the repository runs after a full
		// install; starting is left to start().
		for (String category : new String[] { "shared", "apps" })
			for (String loc : this.installedBundles.get(category).keySet())
			{
				Bundle bundle = framework.getBundleContext().getBundle(loc);
				if (bundle != null)
				{
					bundle.stop();
				}
			}
		if (logger.isDebugEnabled())
			logger.debug("installation completed");
	}

	@Override
	public void uninstall(Bundle framework) throws Exception
	{
		if (logger.isDebugEnabled())
			logger.debug("Uninstalling bundles from repo {}", this.configuration.get("name"));

		BundleContext ctx = framework.getBundleContext();
		// Applications are uninstalled before shared libraries, the reverse of the install order.
		for (String category : new String[] { "apps", "shared" })
			for (String key : this.installedBundles.get(category).keySet())
			{
				Bundle bundle = ctx.getBundle(key);
				try
				{
					// A failure for one bundle is logged and the loop goes on, so one bad bundle
					// does not block removal of the rest.
					bundle.uninstall();
				}
				catch (Exception e)
				{
					logger.warn(new StringBuilder("error uninstalling ").append(bundle).toString(), e);
				}
			}

		// Hooks are removed after the bundles and before the refresh, so the re-wiring happens
		// without them.
		unregisterResolverHook();
		final CountDownLatch latch = new CountDownLatch(1);
		Bundle system = framework.getBundleContext().getBundle(0);
		// The system bundle (id 0) is adapted to FrameworkWiring; refreshBundles(null, ...)
		// refreshes the bundles the framework holds as removal-pending, and the listener fires
		// once when that finishes.
		FrameworkWiring wiring = system.adapt(FrameworkWiring.class);
		wiring.refreshBundles(null, new FrameworkListener[] { new FrameworkListener() {

			@Override
			public void frameworkEvent(FrameworkEvent event)
			{
				if (logger.isDebugEnabled())
					logger.debug("Framework refreshed after uninstallation of repo {}", getName());
				latch.countDown();
			}
		}});
		// Waits at most 30 seconds; on timeout the method only logs and returns while the refresh
		// may still be running.
		if (!latch.await(30, TimeUnit.SECONDS))
		{
			logger.warn("timeout waiting for framework to finish re-wiring. Moving on...");
		}

		if (logger.isDebugEnabled())
			logger.debug("Uninstall completed");
	}

	@Override
	public void install(Bundle framework, final String category, final String name, final String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}

		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("install from repository ").append(configuration.get("name")).append(": ").append(installFolder).toString());

		// resolveModuleFolder rejects names or versions that would leave the category folder, so
		// the existence check only ever looks at <location>/<category>/<name>/<version>.
		final java.nio.file.Path instfolder = resolveModuleFolder(category, name, version);
		if (!Files.exists(instfolder))
		{
			logger.error("The application [{}] is not found in the location [{}]", name, installFolder);
			throw new Exception(new StringBuilder(name).append(" is not found in the repo. Make sure to deploy first before trying to install.").toString());
		}
		// Module string in the "name/version" form used as the value in installedBundles, e.g.
		// "orders/1.0".
		final String module = new StringBuilder(name).append("/").append(version).toString();
		// install all bundles from selected application, do not start
		installFromFolder(framework, instfolder, category, module);

		// Same refresh-and-wait pattern as uninstall(Bundle): re-wires the framework after the new
		// bundles are added and waits up to 30 seconds.
		final CountDownLatch latch = new CountDownLatch(1);
		Bundle system = framework.getBundleContext().getBundle(0);
		FrameworkWiring wiring = system.adapt(FrameworkWiring.class);
		wiring.refreshBundles(null, new FrameworkListener[] { new FrameworkListener() {

			@Override
			public void frameworkEvent(FrameworkEvent event)
			{
				if (logger.isDebugEnabled())
					logger.debug("Framework refreshed after installation of {}/{}", category, module);
				latch.countDown();
			}
		}});
		if (!latch.await(30, TimeUnit.SECONDS))
		{
			logger.warn("timeout waiting for framework to finish re-wiring. Moving on...");
		}
	}

	@Override
	public void uninstall(Bundle framework, String category, String name, String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		// Bundles are found by the module string they were recorded under, not by asking the
		// framework.
		String module = name + "/" + version;

		Set<String> locations = new HashSet<>();
		for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet())
		{
			if (entry.getValue().equals(module))
			{
				locations.add(entry.getKey());
			}
		}
		// Nothing recorded for this name/version in this category means the module was never
		// installed here.
		if (locations.size() == 0)
		{
			throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runtime").toString());
		}

		for (String location : locations)
		{
			Bundle bundle = framework.getBundleContext().getBundle(location);
			if (bundle != null)
			{
				if (logger.isDebugEnabled())
					logger.debug("uninstalling bundle {}", bundle);
				// The entry is removed before uninstall is tried, so a bundle that fails to
				// uninstall is still no longer tracked. Locations whose bundle the framework no
				// longer knows stay in the map.
				this.installedBundles.get(category).remove(location);
				try
				{
					bundle.uninstall();
				}
				catch (Exception ex)
				{
					logger.warn(new StringBuilder("error uninstalling bundle ").append(bundle).toString(), ex);
				}
			}
		}

		// Refreshes the framework so that bundles wired to the removed ones are re-resolved,
		// waiting up to 30 seconds as in the other refreshes.
		final CountDownLatch latch = new CountDownLatch(1);
		Bundle system = framework.getBundleContext().getBundle(0);
		FrameworkWiring wiring = system.adapt(FrameworkWiring.class);
		wiring.refreshBundles(null, new FrameworkListener[] { new FrameworkListener()
		{

			@Override
			public void frameworkEvent(FrameworkEvent event)
			{
				if (logger.isDebugEnabled())
					logger.debug("Framework refreshed after uninstallation of {}/{}", category, module);
				latch.countDown();
			}
		} });
		if (!latch.await(30, TimeUnit.SECONDS))
		{
			logger.warn("timeout waiting for framework to finish re-wiring. Moving on...");
		}
	}

	/**
	 * Gives one map per tracked bundle with symbolicName, version, location and a readable state;
	 * tracked locations the framework no longer knows are left out.
	 */
	@Override
	public List<Map<String, Object>> getBundles(Bundle framework, String category, String name, String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}

		String module = name + "/" + version;
		Set<String> locations = new HashSet<>();
		for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet())
		{
			if (entry.getValue().equals(module))
			{
				locations.add(entry.getKey());
			}
		}
		if (locations.size() == 0)
		{
			throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runtime").toString());
		}
		List<Map<String, Object>> bundles = new ArrayList<>();
		for (String location : locations)
		{

			Bundle bundle = framework.getBundleContext().getBundle(location);
			if (bundle != null)
			{
				Map<String, Object> map = new HashMap<>();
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
	public List<Map<String, String>> getApplicationsOrLibraries(String category) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		List<Map<String, String>> result = new ArrayList<>();
		Map<String, String> bundles = this.installedBundles.get(category);
		// Module strings are de-duplicated first, because every bundle of a module carries the
		// same "name/version" value. For "orders/1.0" the result map holds name "orders" and
		// version "1.0".
		for (String modulename : new HashSet<>(bundles.values()))
		{
			Map<String, String> m = new HashMap<>();
			String[] arr = modulename.split("/");
			m.put("name", arr[0]);
			m.put("version", arr[1]);
			result.add(m);
		}
		return result;
	}

	@Override
	public void start(Bundle framework, String category, String name, String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		String module = name + "/" + version;

		// Unlike uninstall and getBundles, an unknown module yields an empty set and the method
		// returns without error.
		Set<String> locations = new HashSet<>();
		for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet())
		{
			if (entry.getValue().equals(module))
			{
				locations.add(entry.getKey());
			}
		}

		for (String location : locations)
		{
			Bundle bundle = framework.getBundleContext().getBundle(location);
			if (bundle != null)
			{
				if (logger.isDebugEnabled())
					logger.debug("starting bundle {}", bundle);
				try
				{
					// Each bundle is started separately and failures are only logged, so one
					// bundle that fails to start does not stop the others.
					bundle.start();
				}
				catch (Exception ex)
				{
					logger.warn(new StringBuilder("error starting bundle ").append(bundle).toString(), ex);
				}
			}
		}
	}

	@Override
	public void stop(Bundle framework, String category, String name, String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		String module = name + "/" + version;

		Set<String> locations = new HashSet<>();
		for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet())
		{
			if (entry.getValue().equals(module))
			{
				locations.add(entry.getKey());
			}
		}

		for (String location : locations)
		{
			Bundle bundle = framework.getBundleContext().getBundle(location);
			if (bundle != null)
			{
				if (logger.isDebugEnabled())
					logger.debug("stopping bundle {}", bundle);
				try
				{
					// Failures are logged per bundle and the loop goes on, as in start.
					bundle.stop();
				}
				catch (Exception ex)
				{
					logger.warn(new StringBuilder("error stopping bundle ").append(bundle).toString(), ex);
				}
			}
		}
	}

	/**
	 * Writes a module's content into <location>/<category>/<name>/<version>/plugins, picking the
	 * source by URL scheme; it does not install bundles, which install(Bundle, ...) does
	 * afterwards.
	 */
	@Override
	public void deploy(String category, String name, String version, String urlString) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		// The plugins folder and every missing parent are created first, so each branch below has
		// a target folder.
		java.nio.file.Path pluginsfolder = resolveModuleFolder(category, name, version).resolve(PLUGINS_FOLDER);
		if (!Files.exists(pluginsfolder))
		{
			if (logger.isDebugEnabled())
				logger.debug("creating plugins folder {}", pluginsfolder);
			Files.createDirectories(pluginsfolder);
		}
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("deploying ").append(name).append(" ").append(version).append(" from ").append(urlString).toString());

		if (urlString.startsWith("reference:"))
		{
			// A reference is not copied: the whole URL string is stored in <version>/<name>.ref,
			// which installFromFolder later finds as the main artifact when no <name>.jar exists.
			java.nio.file.Path p = pluginsfolder.getParent().resolve(name + REF_SUFFIX);
			Files.write(p, urlString.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
		}
		else if (urlString.startsWith("file:"))
		{
			// A file: URL ending in .zip is unpacked straight into plugins; other file: URLs are
			// turned into a path by dropping the five-character "file:" prefix, e.g.
			// "file:/opt/app.ear" becomes "/opt/app.ear".
			if (urlString.endsWith(".zip"))
			{
				FileUtils.unzip(pluginsfolder.toFile(), new URL(urlString));
			}
			else
			{
				File f = new File(urlString.substring(5));
				// A directory is copied as is; any other file is passed to extractEarFile with the
				// module name.
				if (f.isDirectory())
				{
					FileUtils.copyDir(f, pluginsfolder.toFile());
				}
				else
				{
					FileUtils.extractEarFile(name, f, pluginsfolder.toFile());
				}
			}
		}
		else if (urlString.startsWith("http:") || urlString.startsWith("https:"))
		{
			// The HTTP or HTTPS response body is read as a zip stream and unpacked into plugins;
			// the try-with-resources closes the stream even if unpacking fails.
			try (ZipInputStream zipin = new ZipInputStream(new URL(urlString).openConnection().getInputStream());)
			{
				FileUtils.unzip(pluginsfolder.toFile(), zipin);
			}
		}
		else
		{
			logger.error("unknown protocol {}", urlString);
			throw new Exception(new StringBuilder("unknown protocol ").append(urlString).toString());
		}
	}

	@Override
	public void undeploy(String category, String name, String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		// Deletes the whole version folder, including plugins, hotfix and any .config or .ref
		// files inside it.
		java.nio.file.Path appfolder = resolveModuleFolder(category, name, version);
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("undeploying ").append(name).append(" ").append(version).append(" from ").append(appfolder).toString());
		if (Files.exists(appfolder))
		{
			FileUtils.deleteFolder(appfolder.toFile(), false);

			// If that was the last version, the now-empty name folder is removed as well; for
			// apps/orders/1.0 as the only version, apps/orders goes too. listFiles returns null
			// when the folder cannot be listed, which is handled like empty.
			File[] files = appfolder.getParent().toFile().listFiles();
			if (files == null || files.length == 0)
			{
				Files.deleteIfExists(appfolder.getParent());
			}
		}
		else
		{
			logger.error(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runspace {}").toString(), this.installFolder);
			throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runspace ").append(this.getName()).toString());
		}
	}

	/**
	 * Like deploy, but the target is the hotfix folder of a module that must already exist. During
	 * install the hotfix folder is processed before plugins, so its bundles replace plugin bundles
	 * with the same symbolic name.
	 */
	@Override
	public void deployHotfix(String category, String name, String version, String urlString) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		java.nio.file.Path installfolder = resolveModuleFolder(category, name, version);
		// A hotfix needs the module folder to exist already; otherwise the call fails with
		// ApplicationNotFoundException.
		if (!Files.exists(installfolder))
		{
			logger.error(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runspace {}").toString(), getName());
			throw new ApplicationNotFoundException(
					new StringBuilder(name).append(" ").append(version).append(" is not present in ").append(this.getName()).toString());
		}
		installfolder = installfolder.resolve(HOTFIX_FOLDER);
		if (!Files.exists(installfolder))
		{
			if (logger.isDebugEnabled())
				logger.debug("creating hotfix folder {}", installfolder);
			Files.createDirectories(installfolder);
		}
		if (logger.isDebugEnabled())
			logger.debug(new StringBuilder("deploying hotfix for ").append(name).append(" ").append(version).append(" into ").append(installfolder).toString());

		if (urlString.startsWith("reference:"))
		{
			// The reference file goes inside the hotfix folder, not next to it as in deploy.
			java.nio.file.Path p = installfolder.resolve(name + REF_SUFFIX);
			Files.write(p, urlString.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
		}
		else if (urlString.startsWith("file:"))
		{
			if (urlString.endsWith(".zip"))
			{
				FileUtils.unzip(installfolder.toFile(), new URL(urlString));
			}
			else
			{
				File f = new File(urlString.substring(5));
				if (f.isDirectory())
				{
					FileUtils.copyDir(f, installfolder.toFile());
				}
				else
				{
					FileUtils.extractEarFile(name, f, installfolder.toFile());
				}
			}
		}
		else if (urlString.startsWith("http:") || urlString.startsWith("https:"))
		{
			try (ZipInputStream zipin = new ZipInputStream(new URL(urlString).openConnection().getInputStream());)
			{
				FileUtils.unzip(installfolder.toFile(), zipin);
			}
		}
		else
		{
			// In this method an unknown scheme is logged and the method returns normally, writing
			// nothing.
			logger.error("unknown protocol {}", urlString);
		}
	}

	@Override
	public void undeployHotfix(String category, String name, String version) throws Exception
	{
		if (!"apps".equals(category) && !"shared".equals(category))
		{
			throw new Exception(new StringBuilder("Unknown category ").append(category).toString());
		}
		// Removes the hotfix folder of an existing module. A missing module and a missing hotfix
		// folder each throw, with different exception types.
		java.nio.file.Path installfolder = resolveModuleFolder(category, name, version);
		if (!Files.exists(installfolder))
		{
			logger.error(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runspace {}").toString(), this.installFolder);
			throw new ApplicationNotFoundException(new StringBuilder("Application ").append(name).append(" ").append(version)
					.append(" does not exist in the runspace ").append(this.getName()).toString());
		}
		installfolder = installfolder.resolve(HOTFIX_FOLDER);

		if (Files.exists(installfolder))
		{
			if (logger.isDebugEnabled())
				logger.debug("undeploying hotfix {}", installfolder);
			// Deletes the hotfix folder itself; the bundles it supplied stay installed until the
			// module is installed again.
			FileUtils.deleteFolder(installfolder.toFile(), true);
		}
		else
		{
			throw new Exception(new StringBuilder("Hotfix for application ").append(name).append(" ").append(version)
					.append(" does not exist in the runspace ").append(this.installFolder).toString());
		}
	}

	/**
	 * Builds <root>/<category>/<name>/<version> and checks after normalizing that each level sits
	 * directly below the one before. A name of "../x" normalizes to <root>/x, whose parent is the
	 * root rather than the category folder, and a version of "1.0/sub" has the parent <name>/1.0;
	 * both throw IllegalArgumentException.
	 */
	private java.nio.file.Path resolveModuleFolder(String category, String name, String version)
	{
		java.nio.file.Path root = installFolder.toAbsolutePath().normalize();
		java.nio.file.Path base = root.resolve(category).normalize();
		java.nio.file.Path nameFolder = base.resolve(name).normalize();
		java.nio.file.Path versionFolder = nameFolder.resolve(version).normalize();
		if (!root.equals(base.getParent()) || !base.equals(nameFolder.getParent()) || !nameFolder.equals(versionFolder.getParent()))
		{
			throw new IllegalArgumentException(new StringBuilder("Invalid application name or version ").append(name).append(" ").append(version).toString());
		}
		// The checked path is returned built from the un-normalized installFolder, so it stays
		// relative if the configured location was relative.
		return installFolder.resolve(category).resolve(name).resolve(version);
	}

	/**
	 * Holds the registration of this handler as a service; this class only stores and returns it.
	 */
	public void setServiceRegistration(ServiceRegistration<RepositoryHandler> registration)
	{
		this.registration = registration;
	}

	public ServiceRegistration<RepositoryHandler> getServiceRegistration()
	{
		return this.registration;
	}

	/**
	 * Registers three hook services that all share the live installedBundles map, with the same
	 * four properties so that they can be looked up by repository type, name and location.
	 */
	private void registerResolverHook(Bundle framework)
	{
		ResolverHookFactory resolverHookFactory = new BW6RepositoryResolverHookFactory(getName(), this.installedBundles);
		Hashtable<String, String> props = new Hashtable<>();
		props.put("type", "repo");
		props.put("repo.type", getType()); //$NON-NLS-1$
		props.put("repo.name", getName()); //$NON-NLS-1$
		props.put("repo.location", this.configuration.get("location"));
		this.resolverHookRegistration = framework.getBundleContext().registerService(ResolverHookFactory.class, resolverHookFactory, props);

		FindHook findHook = new BW6RepositoryFindHook(getName(), this.installedBundles);
		// A new Hashtable is made for each registration rather than reusing the previous one.
		props = new Hashtable<>();
		props.put("type", "repo");
		props.put("repo.type", getType()); //$NON-NLS-1$
		props.put("repo.name", getName()); //$NON-NLS-1$
		props.put("repo.location", this.configuration.get("location"));
		this.findHookRegistration = framework.getBundleContext().registerService(FindHook.class, findHook, props);

		EventHook eventHook = new BW6RepositoryEventHook(getName(), this.installedBundles);
		props = new Hashtable<>();
		props.put("type", "repo");
		props.put("repo.type", getType()); //$NON-NLS-1$
		props.put("repo.name", getName()); //$NON-NLS-1$
		props.put("repo.location", this.configuration.get("location"));
		this.eventHookRegistration = framework.getBundleContext().registerService(EventHook.class, eventHook, props);
	}

	/**
	 * Unregisters each hook that is still set; failures such as an already unregistered service
	 * are ignored, and every field is set to null so that a second call does nothing.
	 */
	private void unregisterResolverHook()
	{
		if (this.resolverHookRegistration != null)
		{
			try
			{
				this.resolverHookRegistration.unregister();
			}
			catch (Exception ex)
			{
			}
			this.resolverHookRegistration = null;
		}
		if (this.findHookRegistration != null)
		{
			try
			{
				this.findHookRegistration.unregister();
			}
			catch (Exception ex)
			{
			}
			this.findHookRegistration = null;
		}
		if (this.eventHookRegistration != null)
		{
			try
			{
				this.eventHookRegistration.unregister();
			}
			catch (Exception ex)
			{
			}
			this.eventHookRegistration = null;
		}
	}

	@Override
	public Collection<String> getBundles()
	{
		List<String> allbundles = new ArrayList<>();
		for (String category : new String[] { "shared", "apps" })
		{
			for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet())
				allbundles.add(new StringBuilder(entry.getValue()).append(" = ").append(entry.getKey()).toString());
		}
		return allbundles;
	}

	@Override
	public boolean containsBundle(String location)
	{
		// Checks only what this handler tracks, not whether the framework still has the bundle.
		for (String category : new String[] { "shared", "apps" })
		{
			if (this.installedBundles.get(category).containsKey(location))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Refuses a deployment that would duplicate a module. With no framework it scans the
	 * repository folders on disk; with a framework it looks for an installed bundle with the same
	 * content in the given category.
	 */
	@Override
	public void validateDeployment(Bundle framework, String category, String name, String version, String urlString) throws Exception
	{
		if(framework == null)
		{
			BW6Module module = null;
			module = new BW6Module(name, version, urlString);
			if(module != null)
			{
				java.nio.file.Path apps = installFolder.resolve("apps");
				// Both categories are scanned; findBWModuleInRepoFolder throws at the first match,
				// so the shared scan runs only if apps had none.
				findBWModuleInRepoFolder(apps, "apps", name, version, module);
				
				java.nio.file.Path shared = installFolder.resolve("shared");
				findBWModuleInRepoFolder(shared, "shared", name, version, module);
			}
		}
		else
		{
			// BW6RepoUtil locates an installed bundle matching the URL; it is a conflict only if
			// that bundle is tracked in this category under a different name/version. The same
			// name/version means a redeploy and passes.
			Bundle duplicateBundle = BW6RepoUtil.getDuplicateBundle(framework, urlString);
			String mappedApplication = null;
			if(duplicateBundle != null)
			{
				for (Map.Entry<String, String> entry : this.installedBundles.get(category).entrySet())
				{
					if(entry.getKey().equals(duplicateBundle.getLocation()))
					{
						if(!entry.getValue().equals(name+"/"+version))
						{
							mappedApplication = entry.getValue();
							throw new Exception("The BW module: "+urlString+" is already deployed as application: "+mappedApplication);
						}
					}
				}
			}
		}
	}

	/**
	 * Tells whether this handler owns the configuration for the PID; a PID counts only once it has
	 * been recorded from a module's .config file or by store.
	 */
	@Override
	public synchronized boolean hasPid(String pid)
	{
		if (pid == null)
		{
			throw new IllegalArgumentException("pid cannot be null");
		}
		return this.pidToConfigFileMap.containsKey(pid);
	}

	/**
	 * Reads the whole config file and returns the PID's dictionary. If the file exists but no
	 * longer holds the PID, the mapping is dropped and null is returned, so a later hasPid gives
	 * false.
	 */
	@Override
	public synchronized Dictionary load(String pid) throws IOException
	{
		if (pid == null)
		{
			throw new IllegalArgumentException("pid cannot be null");
		}
		String cfgLoc = this.pidToConfigFileMap.get(pid);
		if (cfgLoc == null)
		{
			throw new IllegalArgumentException(new StringBuilder("The PID ").append(pid).append(" is not managed by RepositoryHandler ").append(this.getName()).toString());
		}

		File cfgFile = new File(cfgLoc);
		// A mapped file that is missing or unreadable is an error here, not an empty result.
		if (cfgFile.exists() && cfgFile.canRead())
		{
			Map<String, Dictionary<String, Object>> dicts;
			dicts = FileUtils.readConfigurations(cfgFile);

			if (dicts.containsKey(pid))
			{
				return dicts.get(pid);
			}
			else
			{
				if (logger.isInfoEnabled())
					logger.info(new StringBuilder("PID ").append(pid).append(" used to be known to this RepositoryHandler but is no longer available in the configuration").toString());
				this.pidToConfigFileMap.remove(pid);
				return null;
			}
		}
		else
		{
			throw new FileNotFoundException(new StringBuilder("The configuration file [").append(cfgLoc).append("] for PID ").append(pid).append(" cannot be found or read").toString());
		}
	}

	/**
	 * Writes the dictionary into the PID's config file and keeps the other PIDs stored in the same
	 * file. The first store for a PID picks the file from the bundle location in the dictionary
	 * and remembers it.
	 */
	@Override
	public synchronized void store(String pid, @SuppressWarnings("rawtypes") Dictionary dict) throws IOException
	{
		if (pid == null)
		{
			throw new IllegalArgumentException("PID cannot be null");
		}
		String cfgloc = this.pidToConfigFileMap.get(pid);
		if (cfgloc == null)
		{
			// first time
			cfgloc = determineConfigFileLocation(pid, dict);
			this.pidToConfigFileMap.put(pid, cfgloc);
		}

		Map<String, Dictionary<String, Object>> map = null;
		File cfgFile = new File(cfgloc);
		// createNewFile is true only when the file did not exist, so a fresh file starts with an
		// empty map instead of being parsed.
		if (cfgFile.createNewFile())
		{
			map = new HashMap<String, Dictionary<String, Object>>();
		}
		else
		{
			map = FileUtils.readConfigurations(cfgFile);
		}

		// A dictionary stored earlier under this PID is replaced; the whole map is then written
		// back to the file.
		map.put(pid, dict);
		FileUtils.writeConfigurations(cfgFile, map);
	}

	@Override
	public synchronized void delete(String pid) throws IOException
	{
		if (pid == null)
		{
			throw new IllegalArgumentException("PID cannot be null");
		}
		// The mapping is removed before the file is read, so even if the file turns out to be
		// missing the PID is no longer managed here.
		String cfgloc = this.pidToConfigFileMap.remove(pid);
		if (cfgloc == null)
		{
			// not managed here, nothing to do
			return;
		}
		File cfgFile = new File(cfgloc);
		if (cfgFile.exists() && cfgFile.canRead())
		{
			Map<String, Dictionary<String, Object>> map = FileUtils.readConfigurations(cfgFile);
			map.remove(pid);
			FileUtils.writeConfigurations(cfgFile, map);
		}
		else
		{
			throw new FileNotFoundException(new StringBuilder("Configuration file [").append(cfgloc).append("] for PID ").append(pid).append(" cannot be found or read").toString());
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public synchronized Enumeration<Dictionary> getDictionaries()
	{
		Vector<Dictionary> vector = new Vector<Dictionary>();
		// Paths are collected into a set so that a file holding several PIDs is read only once.
		Set<String> cfglocations = new HashSet<>();
		for (String loc : this.pidToConfigFileMap.values())
			cfglocations.add(loc);

		for (String loc : cfglocations)
		{
			File cfgFile = new File(loc);
			try
			{
				Collection<Dictionary<String, Object>> coll;
				// Every dictionary in each file is returned, including entries under PIDs not
				// recorded in the map; a file that cannot be read is logged and skipped.
				coll = FileUtils.readConfigurations(cfgFile).values();
				vector.addAll(coll);
			}
			catch (Exception e)
			{
				logger.warn(new StringBuilder("Failed to read configurations from ").append(cfgFile.getAbsolutePath()).toString(), e);
			}
		}

		return vector.elements();
	}

	/**
	 * Accepts only configurations with a location and the layout "bw6repo". It requires the
	 * location to exist and be readable, creates missing apps and shared folders, and requires a
	 * readable bwappnode-<name>.tra in the root before installFolder is set.
	 */
	private void validate(Map<String, String> config)
	{
		if (config != null && config.containsKey("location"))
		{
			if (!"bw6repo".equals(config.get("layout")))
			{
				throw new IllegalArgumentException(new StringBuilder("unknown repo layout ").append(config.get("layout")).toString());
			}
			java.nio.file.Path p = java.nio.file.Paths.get(config.get("location"));
			if (Files.exists(p) && Files.isReadable(p))
			{
				if (!Files.exists(p.resolve("apps")))
				{
					java.nio.file.Path appsFolderPath = p.resolve("apps");
					try
					{
						// createDirectory creates only this single level; the root was already
						// checked to exist.
						java.nio.file.Files.createDirectory(appsFolderPath);
					}
					catch (IOException e)
					{
						throw new IllegalArgumentException(new StringBuilder().append(p)
						        .append(" does not seem to be a valid AppSpace location, failed to create the folder ").append("apps").append(", <CausedBy>")
						        .append(e.getMessage()).toString());
					}
				}

				if (!Files.exists(p.resolve("shared")))
				{
					java.nio.file.Path sharedFolderPath = p.resolve("shared");
					try
					{
						java.nio.file.Files.createDirectory(sharedFolderPath);
					}
					catch (IOException e)
					{
						throw new IllegalArgumentException(new StringBuilder().append(p)
						        .append(" does not seem to be a valid AppSpace location, failed to create the folder ").append("shared").append(", <CausedBy>")
						        .append(e.getMessage()).toString());
					}
				}
				try
				{
					// For a repository named "node1" the file read is
					// <location>/bwappnode-node1.tra; any failure while reading it rejects the
					// location.
					TRAFile trafile = new TRAFile(p.resolve(new StringBuilder("bwappnode-").append(config.get("name")).append(".tra").toString()).toFile());
					trafile.read();
				}
				catch (Exception e)
				{
					throw new IllegalArgumentException(p + " does not seem to be a valid AppSpace location. "
					        + p.resolve(new StringBuilder("bwappnode-").append(config.get("name")).append(".tra").toString()) + " is missing or invalid.", e);
				}
				this.installFolder = p;
			}
			else
			{
				throw new IllegalArgumentException(new StringBuilder("Cannot find or read ").append(p).toString());
			}
		}
		else
		{
			throw new IllegalArgumentException("configuration is missing location key");
		}
	}

	/**
	 * Determine the configuration file that should be used to store this configuration. The File is based on the BW6 module that represent the Bundle
	 * location at which this configuration is stored
	 */
	private String determineConfigFileLocation(String pid, @SuppressWarnings("rawtypes") Dictionary dict) throws IOException
	{
		// The owning bundle location comes from "service.bundleLocation" or else
		// ".service.bundleLocation"; the dotted key is removed from the dictionary as it is read,
		// so it is not written to the file.
		String bundleLocation = (String) dict.get("service.bundleLocation");
		if (bundleLocation == null)
		{
			bundleLocation = (String) dict.remove(".service.bundleLocation");
			if (bundleLocation == null)
			{
				// cannot find the bundle location
				// we cannot guess the application/library name
				throw new IOException(
				        new StringBuilder("Can't determine application or libraries owning this configuration with PID ").append(dict.get("service.pid")).toString());
			}
		}

		// With a limit of 4 the location key is cut into repo, repository name, category and the
		// remaining URI, e.g. "repo:r1:apps:file:/x/apps/orders/1.0/plugins/a.jar" gives
		// "file:/x/apps/orders/1.0/plugins/a.jar" at index 3, colons inside the URI included. At
		// least three colons are required.
		String[] split = bundleLocation.split(":", 4);
		URI uri = null;
		File f = null;
		try
		{
			String str = split[3];
			if (str.startsWith("reference:"))
			{
				// Drops the 10-character "reference:" prefix, and backslashes are turned into
				// slashes so that Windows paths parse as a URI.
				str = str.substring(10);
			}
			str = str.replace("\\", "/");
			uri = new URI(str);
		}
		catch (URISyntaxException e)
		{
			throw new IllegalArgumentException("bundleLocation string has invalid entries", e);
		}
		try
		{
			// new File(URI) accepts only absolute, hierarchical file: URIs; anything else throws
			// IllegalArgumentException, which is logged and rethrown.
			f = new File(uri);
		}
		catch (IllegalArgumentException ie)
		{
			logger.error(uri.toString(), ie);
			throw ie;
		}

		if (pid.startsWith("bw.application."))
		{
			// store in application file
			String name = pid.substring("bw.application.".length());
			if (this.configuration.containsKey("nodeName"))
			{
				name = name + "_" + this.configuration.get("nodeName");
			}

			name = name + ".config";

			java.nio.file.Path p = java.nio.file.Paths.get(name);
			return p.toAbsolutePath().toString();
		}
		else
		{
			// For other PIDs the file goes in the grandparent of the bundle file, i.e. the version
			// folder. From .../apps/orders/1.0/plugins/a.jar this gives
			// .../orders/1.0/orders_1.0[_node].config, the same name installFromFolder looks for
			// when it loads configurations.
			File location = f.getParentFile().getParentFile();

			String module = location.getParentFile().getName() + "_" + location.getName();
			if (this.configuration.containsKey("nodeName"))
			{
				module = module + "_" + this.configuration.get("nodeName");
			}
			File cfgFile = new File(location, module + ".config");
			return cfgFile.getAbsolutePath();
		}
	}

	/**
	 * Method to create BW6Module from a BW6 folder
	 * @param appName
	 * @param appVersion
	 * @param folder
	 * @return {@link BW6Module}
	 * @throws Exception
	 */
	private BW6Module getBW6ModuleFromFolder(String appName, String appVersion, java.nio.file.Path folder) throws Exception
	{

		BW6Module bwmodule = null;
		// An unreadable or missing folder gives null instead of throwing.
		if (folder.toFile().listFiles() == null)
			return bwmodule;
		// The first qualifying entry in listing order decides the module: a .jar, a .ref with a
		// non-blank first line, or a directory. Entries that are hidden or start with a dot are
		// skipped. The listing order is not defined by File.listFiles.
		for (File file : folder.toFile().listFiles())
		{
			String location = null;
			if (file.getName().startsWith(".") || file.isHidden())
			{
				continue;
			}
			if (file.getName().toLowerCase().endsWith(".jar"))
			{
				location = file.toURI().toString();
			}
			else if (file.getName().toLowerCase().endsWith(REF_SUFFIX))
			{

				try (BufferedReader br = new BufferedReader(new FileReader(file)))
				{
					String line = br.readLine();
					if (line != null && !"".equals(line.trim()))
					{
						location = line;
					}
				}
				catch (Exception ex)
				{
					logger.error("Error in reading the .ref file " + ex.getMessage());
					// A .ref that cannot be read ends the search with null rather than trying the
					// remaining entries.
					return bwmodule;
				}
			}
			else if (file.isDirectory())
			{
				location = file.toURI().toString();
			}
			if (location == null)
				continue;
			else
			{
				// The location found (jar URI, directory URI or the .ref's first line) is turned
				// into a BW6Module, and the loop stops.
				bwmodule = new BW6Module(appName, appVersion, location);
				break;
			}
		}
		return bwmodule;
	}
	
	/**
	 * finder for already deployed BW module
	 * @param folder- location of apps/shared folder
	 * @param category - apps or shared
	 * @param name
	 * @param moduleversion
	 * @param newmodule
	 * @throws Exception
	 */
	private void findBWModuleInRepoFolder(java.nio.file.Path folder, String category, String name, String moduleversion, BW6Module newmodule) throws Exception
	{
		// Throws when a module on disk under the same name/version also has the same application
		// name and symbolic version as the new module; a differing name or version folder alone
		// never conflicts.
		String newmoduleKey = name + "/" + moduleversion;
		BW6Module bwmodule = null;
		File[] files = folder.toFile().listFiles();
		if (files == null)
			return;
		for (File dir : files)
		{
			if (dir.isDirectory() && !dir.isHidden())
			{
				File[] versions = dir.listFiles(new FileFilter()
				{
					@Override
					public boolean accept(File pathname)
					{
						// Only version folders whose names match the pattern, such as "1.0", are
						// considered; the same filter is used by getBWModules and
						// installFromRepoFolder.
						if (pathname.isDirectory() && pathname.getName().matches("\\d+.\\d+"))
						{
							return true;
						}
						return false;
					}
				});
				if (versions == null)
					continue;
				for (File version : versions)
				{
					String moduleKey = dir.getName() + "/" + version.getName();
					// Each version's plugins folder is read into a module; versions with nothing
					// usable give null and are skipped.
					bwmodule = getBW6ModuleFromFolder(dir.getName(), version.getName(), version.toPath().resolve(PLUGINS_FOLDER));
					if(bwmodule!= null && bwmodule.getApplicationName().equals(newmodule.getApplicationName()) && bwmodule.getApplicationSymbolicVersion().equals(newmodule.getApplicationSymbolicVersion()) && moduleKey.equals(newmoduleKey))
					{
		                throw new Exception(String.format("Module with name [%s] version [%s] is already deployed under [%s]",
		                		newmodule.getApplicationName(),
		                		newmodule.getApplicationVersion(),
		                		version.getAbsolutePath()));
					}
				}
			}
		}
	}

	/**
	 * Method to scan a folder for bw modules
	 * 
	 * @param folder
	 * @param category
	 * @return ArrayList<String>  ---- <apps / shared> + <Module Name] + <module Version>
	 * @throws Exception
	 */
	private ArrayList<String> getBWModules(java.nio.file.Path folder, String category) throws Exception
	{
		ArrayList<String> modules = new ArrayList<>();
		File[] files = folder.toFile().listFiles();
		if (files == null)
			return modules;
		for (File dir : files)
		{
			if (dir.isDirectory() && !dir.isHidden())
			{
				File[] versions = dir.listFiles(new FileFilter()
				{
					@Override
					public boolean accept(File pathname)
					{
						if (pathname.isDirectory() && pathname.getName().matches("\\d+.\\d+"))
						{
							return true;
						}
						return false;
					}
				});
				if (versions == null)
					continue;
				for (File version : versions)
				{
					// Entries have the form "category/name/version", e.g. "apps/orders/1.0".
					String moduleKey = category + "/" + dir.getName() + "/" + version.getName();
					modules.add(moduleKey);
				}
			}
		}
		return modules;
	}

	/**
	 * Method to get All the deployed bw modules
	 * @returns Arraylist<String> format- <apps / <shared> > + [Module Name] + [Module version>
	 * @throws Exception
	 */
	@Override
	public ArrayList<String> getAllBWModules() throws Exception
	{
		// Lists the modules on disk, apps followed by shared; this does not reflect what is
		// installed in the framework.
		java.nio.file.Path apps = installFolder.resolve("apps");
		ArrayList<String> modules = getBWModules(apps, "apps");
		java.nio.file.Path shared = installFolder.resolve("shared");
		modules.addAll(getBWModules(shared, "shared"));
		return modules;
	}
	
	
	/**
	 * Method to return all the deployed application for a perticular deployed module
	 * @return ArrayList<BW6Module>
	 * @Param <apps/shared>
	 * @param module name
	 * @param module version
	 */
	@Override
	public ArrayList<BW6Module> getApplicationsOfAModule(String category, String name, String version) throws Exception
	{
		java.nio.file.Path applicationFolder = resolveModuleFolder(category, name, version);
		java.nio.file.Path appPluginsFolder = applicationFolder.resolve(PLUGINS_FOLDER);
		if (!Files.exists(appPluginsFolder))
		{
			if (logger.isDebugEnabled())
				logger.debug("Application {}  Version {} does not exist in the runspace", name, version);
			throw new ApplicationNotFoundException();
		}
		
		// The list holds exactly one element, which can be null when the plugins folder has no
		// usable entry.
		BW6Module module = getBW6ModuleFromFolder(name, version, appPluginsFolder);
		ArrayList<BW6Module> list = new ArrayList<>();
		list.add(module);
		return list;
	}

	/**
	 * @param bundle
	 * @return new String[] { name, version };
	 */
	@Override
	public String[] getApplicationFromBundle(Bundle bundle)
	{
		// Looks in apps first, then shared; a location tracked in neither gives null, otherwise
		// the module string split into {name, version}.
		String bundlekey = bundle.getLocation();
		String module = this.installedBundles.get("apps").get(bundlekey);
		if (module == null)
			module = this.installedBundles.get("shared").get(bundlekey);
		if (module != null)
		{
			String[] pair = module.split("/");
			return pair;
		}
		return null;
	}

	/**
	 * Walks <folder>/<name>/<version> for every matching version folder and installs each as
	 * module "name/version".
	 */
	private void installFromRepoFolder(Bundle framework, java.nio.file.Path folder, final String category) throws Exception
	{
		// A missing layout counts as "bw6repo".
		String layout = this.configuration.get("layout");
		if (layout == null)
			layout = "bw6repo";

		if ("bw6repo".equals(layout))
		{
			File[] files = folder.toFile().listFiles();
			if (files == null)
				return;
			for (File dir : files)
			{
				if (dir.isDirectory() && !dir.isHidden())
				{
					File[] versions = dir.listFiles(new FileFilter()
					{
						@Override
						public boolean accept(File pathname)
						{
							if (pathname.isDirectory() && pathname.getName().matches("\\d+.\\d+"))
							{
								return true;
							}
							return false;
						}
					});
					if (versions == null)
						continue;
					for (File version : versions)
					{
						String module = dir.getName() + "/" + version.getName();
						java.nio.file.Path runtime = version.toPath().resolve("runtime");
						// A readable runtime subfolder, when present, is used as the module folder
						// instead of the version folder itself.
						if (Files.exists(runtime) && Files.isDirectory(runtime) && Files.isReadable(runtime))
						{
							installFromFolder(framework, runtime, category, module);
						}
						else
						{
							installFromFolder(framework, version.toPath(), category, module);
						}
					}
				}
			}
		}
		else
		{
			logger.error("unsupported repo layout {}", layout);
		}
	}

	/**
	 * Installs one module folder: it registers the module's configuration PIDs, installs the main
	 * artifact, then hotfix bundles and then plugin bundles. If any step fails, the PIDs it
	 * registered are taken back out of pidToConfigFileMap.
	 */
	private void installFromFolder(Bundle framework, java.nio.file.Path folder, final String category, final String module) throws Exception
	{
		if (!Files.exists(folder))
		{
			if (logger.isDebugEnabled())
				logger.debug("folder {} does not exist", folder);
			return;
		}

		// The module must contain "/"; the application name is the part before it, e.g. "orders"
		// from "orders/1.0".
		String appname = module.substring(0,  module.indexOf("/"));
		// "orders/1.0" becomes "orders_1.0", plus "_<nodeName>" when configured; this matches the
		// file name built by determineConfigFileLocation.
		String moduleNormalized = module.replace('/', '_');
		if (this.configuration.containsKey("nodeName"))
		{
			moduleNormalized = moduleNormalized + "_" + this.configuration.get("nodeName");
		}

		if (logger.isInfoEnabled())
			logger.info(new StringBuilder("installing ").append(module).toString());

		// see if there are any configurations
		Set<String> toberemoved = new HashSet<>();
		java.nio.file.Path cfgFile = folder.resolve(moduleNormalized + ".config");
		if (Files.exists(cfgFile) && Files.isReadable(cfgFile))
		{
			try
			{
				Collection<Dictionary<String, Object>> dicts = FileUtils.readConfigurations(cfgFile.toFile()).values();
				if (!dicts.isEmpty())
				{
					String configPath = cfgFile.toAbsolutePath().toString();
					synchronized (this)
					{
						// Only PIDs not already known are claimed and noted in toberemoved, so a
						// rollback never removes a mapping owned by another module.
						for (Dictionary<String, Object> dict : dicts)
						{
							String pid = (String)dict.get("service.pid");
							if (!this.pidToConfigFileMap.containsKey(pid))
							{
								this.pidToConfigFileMap.put(pid, configPath);
								toberemoved.add(pid);
							}
						}
					}
				}
			}
			catch (Exception ie)
			{
				// A config file that cannot be read is only logged; installation goes on without
				// those PIDs.
				logger.warn(new StringBuilder("Failed to read configuration from ").append(cfgFile).toString(), ie);
			}
		}

		try
		{
			// The main artifact is looked up in this order: <app>.jar, then <app>.ref, then a
			// directory named <app>.
			java.nio.file.Path file = folder.resolve(appname + ".jar");
			if (!Files.exists(file))
			{
				// try with .ref
				file = folder.resolve(appname + REF_SUFFIX);
				if (!Files.exists(file))
				{
					// try a directory
					file = folder.resolve(appname);
				}
			}

			if (!Files.exists(file))
			{
				throw new BaseException(new StringBuilder("Cannot locate application file for ").append(appname).toString());
			}

			installFile(framework, file, category, module);

			java.nio.file.Path hotfix = folder.resolve(HOTFIX_FOLDER);
			java.nio.file.Path plugins = folder.resolve(PLUGINS_FOLDER);

			// Shared by the hotfix and plugins passes: a symbolic name installed from hotfix makes
			// the plugins pass uninstall a bundle with the same name, so the hotfix version wins.
			Set<String> bundleNames = new HashSet<>();
			if (Files.exists(hotfix))
			{
				installFromFolder(framework, hotfix, bundleNames, category, module);
			}
			else
			{
				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder("no hotfix folder ").append(hotfix).toString());
			}
			if (Files.exists(plugins))
			{
				installFromFolder(framework, plugins, bundleNames, category, module);
			}
			else
			{
				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder("no plugins folder ").append(plugins).toString());
			}
		}
		catch (Exception t)
		{
			// remove the configurations
			synchronized (this)
			{
				for (String pid : toberemoved)
				{
					this.pidToConfigFileMap.remove(pid);
				}
			}
			throw t;
		}
	}

	/**
	 * Installs every visible jar, .ref or bundle directory in the folder as a stopped bundle under
	 * the key "repo:<repo>:<category>:<uri>". A bundle whose symbolic name is already in
	 * bundleNames is removed, so that earlier folders take precedence. Errors other than
	 * BaseException are wrapped with the file path.
	 */
	private void installFromFolder(Bundle framework, java.nio.file.Path folder, Set<String> bundleNames, final String category, final String module) throws Exception
	{
		for (File file : folder.toFile().listFiles())
		{
			try
			{
				URI location = null;
				URI source = null;

				// Resolved to the canonical file first, so links are followed and the location URI
				// is the real path.
				file = file.getCanonicalFile();

				if (file.getName().startsWith(".") || file.isHidden())
				{
					continue;
				}
				if (file.getName().toLowerCase().endsWith(".jar"))
				{
					location = file.toURI();
					source = location;
				}
				else if (file.getName().toLowerCase().endsWith(REF_SUFFIX))
				{
					// external reference
					String line = null;
					try (BufferedReader br = new BufferedReader(new FileReader(file)))
					{
						line = br.readLine();
					}
					catch (Exception ex)
					{
						logger.warn(new StringBuilder("Failed to read reference location from ").append(file.getAbsolutePath()).toString(), ex);
						throw ex;
					}
					if (line == null || "".equals(line.trim()))
					{
						throw new Exception(new StringBuilder("No reference location stored in ").append(file.getAbsolutePath()).toString());
					}
					line = line.replace("\\", "/");
					source = new URI(line);
					// For a reference, source is the URI read from the file, while location stays
					// the .ref file's own URI, so the bundle key names the .ref file.
					location = file.toURI();
				}
				else if (file.isDirectory())
				{
					File manifest = new File(file, "META-INF/MANIFEST.MF");
					// A directory counts as a bundle only if it has a readable
					// META-INF/MANIFEST.MF; otherwise the whole folder install fails.
					if (!manifest.exists() || !manifest.canRead())
					{
						logger.error(new StringBuilder("missing ").append(manifest).toString());
						throw new IOException("missing MANIFEST.MF");
					}
					location = file.toURI();
					source = location;
				}
				if (location != null)
				{
					String bundlekey = new StringBuilder("repo:").append(this.configuration.get("name")).append(":").append(category).append(":").append(location).toString();
					Bundle bundle = framework.getBundleContext().getBundle(bundlekey);
					if (bundle != null)
					{
						// An already installed bundle whose symbolic name was seen earlier in this
						// run is superseded and uninstalled; otherwise it is kept, recorded, and
						// its name is marked as taken.
						if (bundleNames.contains(bundle.getSymbolicName()))
						{
							if (logger.isDebugEnabled())
								logger.debug("bundle {} already installed but superseded by another bundle (e.g. hotfix), uninstalling...", bundle);
							bundle.uninstall();
						}
						else
						{
							if (logger.isDebugEnabled())
								logger.debug("bundle {} already installed from {}", bundle, bundle.getLocation());
							bundleNames.add(bundle.getSymbolicName());
							this.installedBundles.get(category).put(bundlekey, module);
						}
					}
					else
					{
						if (logger.isDebugEnabled())
							logger.debug("installing bundle {} from {}", bundlekey, location);

						try
						{
							@SuppressWarnings("unused")
							URL url = source.toURL();

							// The entry is written before installBundle, so the map already holds
							// the key while the framework installs the bundle; each failure branch
							// removes it again.
							this.installedBundles.get(category).put(bundlekey, module);
							// Only the key is passed, with no stream, so the framework itself
							// resolves the content from the location string.
							bundle = framework.getBundleContext().installBundle(bundlekey);
						}
						catch (IOException ioe)
						{
							logger.warn(new StringBuilder("Failed to load bundle definition from ").append(source).toString(), ioe);
							this.installedBundles.get(category).remove(bundlekey);
							continue;
						}
						catch (BundleException be)
						{
							// Type 9 is the OSGi duplicate-bundle error: a bundle with the same
							// symbolic name and version is installed under another location.
							if (be.getType() == 9)
							{
								logger.debug(be.getMessage());
								Bundle existingBundle = BW6RepoUtil.getDuplicateBundle(framework, location.toString());
								if (existingBundle == null)
								{
									throw new Exception(new StringBuilder("Could not locate the duplicate bundle for the location: ").append(location).toString());
								}
								// If the duplicate was itself installed in this run, it is kept
								// and the current file is skipped.
								if (bundleNames.contains(existingBundle.getSymbolicName()))
								{
									continue;
								}
								logger.debug("Uninstall the existing bundle {}", existingBundle.getLocation());
								existingBundle.uninstall();
								logger.debug("Install newer version from {}", location);
								try
								{
									URL url = source.toURL();
									// After the old duplicate is removed, the content is installed
									// from the source stream under the new key.
									bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());
								}
								catch (Exception ex)
								{
									throw new Exception(new StringBuilder("Failed to install bundle from ").append(source).toString(), ex);
								}
							}
							else
							{
								logger.warn(new StringBuilder("Failed to deploy bundle from ").append(bundlekey).toString(), be);
								this.installedBundles.get(category).remove(bundlekey);
								continue;
							}
						}

						// A newly installed bundle that clashes with one already taken in this run
						// is removed right away.
						if (bundleNames.contains(bundle.getSymbolicName()))
						{
							if (logger.isDebugEnabled())
								logger.debug("bundle {} is superceded by another bundle (e.g. hotfix), uninstalling...", bundle);
							bundle.uninstall();
							this.installedBundles.get(category).remove(bundlekey);
						}
						else
						{
							String locationstr = location.toString();
							if (locationstr.lastIndexOf("@") != -1)
							{
								int pos = locationstr.lastIndexOf("@");
								int idx = locationstr.lastIndexOf(".");
								String startlevel;
								if (idx > pos)
									startlevel = locationstr.substring(pos + 1, idx);
								else
									startlevel = locationstr.substring(pos + 1);

								int slevel;
								try
								{
									slevel = Integer.valueOf(startlevel);
								}
								catch (NumberFormatException e)
								{
									throw new BaseException(new StringBuilder("Invalid characters after @ in bundle location string ").append(location).toString());
								}

								BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
								startlevelservice.setStartLevel(slevel);
							}

							// Stopped right after install, so nothing runs until start() is
							// called.
							bundle.stop();
							bundleNames.add(bundle.getSymbolicName());
						}
					}
				}
				else
				{
					logger.debug(new StringBuilder("ignoring location ").append(file.getAbsolutePath()).toString());
				}
			}
			catch (BaseException be)
			{
				throw be;
			}
			catch (Exception ex)
			{
				throw new BaseException(new StringBuilder("failed to install ").append(file.getAbsolutePath()).toString(), ex);
			}
		}
	}

	/**
	 * Installs the module's main artifact. Unlike the folder variant it always replaces a bundle
	 * already installed under the same key and installs from the source stream; an IOException is
	 * rethrown instead of skipped.
	 */
	private void installFile(Bundle framework, java.nio.file.Path file, final String category, final String module) throws Exception
	{
		try
		{
			URI location = null;
			URI source = null;

			// toRealPath follows links and fails when the file does not exist; that failure is
			// wrapped in the BaseException below.
			file = file.toRealPath();

			if (Files.isHidden(file) || file.getFileName().startsWith("."))
			{
				return;
			}
			if (file.getFileName().toString().toLowerCase().endsWith(".jar"))
			{
				location = file.toUri();
				source = location;
			}
			else if (file.getFileName().toString().toLowerCase().endsWith(REF_SUFFIX))
			{
				// external reference
				String line = null;
				try (BufferedReader br = new BufferedReader(new FileReader(file.toFile())))
				{
					line = br.readLine();
				}
				catch (Exception ex)
				{
					logger.warn(new StringBuilder("Failed to read reference location from ").append(file).toString(), ex);
					throw ex;
				}
				if (line == null || "".equals(line.trim()))
				{
					throw new Exception(new StringBuilder("No reference location stored in ").append(file).toString());
				}
				line = line.replace("\\", "/");
				source = new URI(line);
				// As in the folder variant, the bundle key uses the .ref file's own URI, while the
				// content comes from the referenced URI.
				location = file.toUri();
			}
			else if (Files.isDirectory(file))
			{
				File manifest = file.resolve("META-INF/MANIFEST.MF").toFile();
				if (!manifest.exists() || !manifest.canRead())
				{
					logger.error(new StringBuilder("missing ").append(manifest).toString());
					throw new IOException("missing MANIFEST.MF");
				}
				location = file.toUri();
				source = location;
			}
			if (location != null)
			{
				String bundlekey = new StringBuilder("repo:").append(this.configuration.get("name")).append(":").append(category).append(":").append(location).toString();
				Bundle bundle = framework.getBundleContext().getBundle(bundlekey);
				if (bundle != null)
				{
					if (logger.isDebugEnabled())
						logger.debug("bundle {} already installed from {}", bundle, bundle.getLocation());
					if (logger.isDebugEnabled())
						logger.debug("uninstalling bundle {} from {}", bundlekey, bundle.getLocation());
					// Uninstalling first makes installBundle below always load the content again,
					// even when the key is unchanged.
					bundle.uninstall();
				}

				try
				{
					URL url = source.toURL();
					if (logger.isDebugEnabled())
						logger.debug("installing bundle {} from {}", bundlekey, location);

					// Recorded before the install and removed again if reading the source fails.
					this.installedBundles.get(category).put(bundlekey, module);
					bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());
				}
				catch (IOException ioe)
				{
					logger.warn(new StringBuilder("Failed to load bundle definition from ").append(source).toString(), ioe);
					this.installedBundles.get(category).remove(bundlekey);
					throw ioe;
				}
				catch (BundleException be)
				{
					// On a duplicate-bundle error the bundle from the other location is removed
					// and the content is installed again under this key.
					if (be.getType() == 9)
					{
						logger.debug(be.getMessage());
						Bundle existingBundle = BW6RepoUtil.getDuplicateBundle(framework, location.toString());
						if (existingBundle == null)
						{
							throw new Exception(new StringBuilder("Could not locate the duplicate bundle for the location: ").append(location).toString());
						}
						logger.debug("Uninstall the existing bundle {}", existingBundle.getLocation());
						existingBundle.uninstall();
						logger.debug("Install newer version from {}", location);
						try
						{
							URL url = source.toURL();
							bundle = framework.getBundleContext().installBundle(bundlekey, url.openStream());
						}
						catch (Exception ex)
						{
							throw new Exception(new StringBuilder("Failed to install bundle from ").append(source).toString(), ex);
						}

					}
					else
					{
						logger.warn(new StringBuilder("Failed to deploy bundle from ").append(bundlekey).toString(), be);
						this.installedBundles.get(category).remove(bundlekey);
						// Any other bundle error is logged and the method returns normally,
						// leaving the module without its main artifact in the map.
						return;
					}
				}

				String locationstr = location.toString();
				if (locationstr.lastIndexOf("@") != -1)
				{
					int pos = locationstr.lastIndexOf("@");
					int idx = locationstr.lastIndexOf(".");
					String startlevel;
					if (idx > pos)
						startlevel = locationstr.substring(pos + 1, idx);
					else
						startlevel = locationstr.substring(pos + 1);

					int slevel;
					try
					{
						slevel = Integer.valueOf(startlevel);
					}
					catch (NumberFormatException e)
					{
						throw new BaseException(new StringBuilder("Invalid characters after @ in bundle location string ").append(location).toString());
					}

					BundleStartLevel startlevelservice = bundle.adapt(BundleStartLevel.class);
					startlevelservice.setStartLevel(slevel);
				}

				bundle.stop();
			}
			else
			{
				logger.debug(new StringBuilder("ignoring location ").append(file).toString());
			}
		}
		catch (BaseException be)
		{
			throw be;
		}
		catch (Exception ex)
		{
			throw new BaseException(new StringBuilder("failed to install ").append(file).toString(), ex);
		}
	}

	@Override
	public String toString()
	{
		// Joins name, description, type and location with ", "; missing keys print as "null".
		return new StringBuilder(String.valueOf(this.configuration.get("name"))).append(", ").append(this.configuration.get("description")).append(", ").append(this.configuration.get("type"))
		        .append(", ").append(this.configuration.get("location")).toString();
	}

	@Override
	public String getLocation()
	{
		return this.configuration.get("location");
	}

	/**
	 * Turns an OSGi bundle state constant into its name for getBundles; any value not listed gives
	 * "DONTKNOW".
	 */
	private static String bundleStateToString(final int state)
	{
		switch (state)
		{
		case Bundle.ACTIVE:
			return "ACTIVE";
		case Bundle.RESOLVED:
			return "RESOLVED";
		case Bundle.INSTALLED:
			return "INSTALLED";
		case Bundle.STARTING:
			return "STARTING";
		case Bundle.STOPPING:
			return "STOPPING";
		case Bundle.UNINSTALLED:
			return "UNINSTALLED";
		default:
			return "DONTKNOW";
		}
	}
}
