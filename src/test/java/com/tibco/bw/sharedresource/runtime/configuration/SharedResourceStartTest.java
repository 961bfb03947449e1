/*
 * Starts an OSGi framework in-process, installs the configuration admin bundle found on the class
 * path, and wires the shared-resource runtime by hand: the activator, the configuration manager,
 * and the thread-pool and notify-configuration factories, each keyed by its resource type. It then
 * installs an application module bundle built in memory. Each test saves a factory configuration
 * under a resource type and polls the service registry for a ResourceReference with the resource's
 * name. The framework, its context and the configuration admin are static and shared by all tests,
 * so resources saved by one test stay in the registry for the others.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheFactory;
import com.tibco.bw.configuration.converter.sharedresource.EMFToPropertyBagConverter;
import com.tibco.bw.sharedresource.notifyconfiguration.model.helper.NotifyConfigurationConstants;
import com.tibco.bw.sharedresource.notifyconfiguration.runtime.NotifyConfigurationResourceFactory;
import com.tibco.bw.sharedresource.notifyconfiguration.runtime.WaitNotifyResource;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolFactory;
import com.tibco.bw.sharedresource.threadpool.runtime.ThreadPoolResourceFactory;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Hashtable;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

/**
 * Shared resources started as the node starts them: a module's resource configuration saved in the
 * configuration admin reaches the resource type's managed service factory, whose tracker has the
 * resource's factory create it; its dependency handler resolves once the module's bundle is active and
 * its references are bound, then publishes the resource as a service.
 */
class SharedResourceStartTest {

	/**
	 * Target namespace of the module's schema; the notify test builds its element QName,
	 * {TNS}Order, from it.
	 */
	static final String TNS = "urn:orders";

	/**
	 * Shared by every test; started once in startNode and stopped in stopNode.
	 */
	private static Framework framework;

	private static BundleContext context;

	/**
	 * Taken only after the configuration admin bundle has started, since its service reference
	 * exists only from then on.
	 */
	private static ConfigurationAdmin configAdmin;

	@BeforeAll
	static void startNode() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("sharedresource-osgi").toString());
		// Boot delegation of every package lets bundles load the test's class-path classes, such
		// as the model and runtime types, from the parent class loader.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// Uses the first FrameworkFactory the ServiceLoader finds on the class path; if there is
		// none, next() throws and startup fails.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		context = framework.getBundleContext();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			// Only the configuration admin jar is installed as a bundle; every other class-path
			// entry reaches the framework through boot delegation.
			if (entry.matches(".*org\\.apache\\.felix\\.configadmin-.*\\.jar")) {
				context.installBundle(Path.of(entry).toUri().toString()).start();
			}
		}
		configAdmin = context.getService(context.getServiceReference(ConfigurationAdmin.class));
		// The activator, the manager and the factories are started by hand on the framework's
		// context, with no component runtime involved.
		new Activator().start(context);
		SharedResourceConfigurationManagerComponent manager = new SharedResourceConfigurationManagerComponent();
		manager.activate(context);
		// The "resource.type" value must equal the factory PID that save passes to
		// createFactoryConfiguration, or the configuration never reaches this factory.
		manager.addResourceFactory(new ThreadPoolResourceFactory(), Map.of("resource.type", "threadpool"));
		manager.addResourceFactory(new NotifyConfigurationResourceFactory(), Map.of("resource.type", "notifyconfiguration"));
		// The module is installed last, so resources have to wait for its bundle to become active
		// before they resolve.
		module();
	}

	@AfterAll
	static void stopNode() throws Exception {
		framework.stop();
		framework.waitForStop(10_000);
	}

	/** The application module's bundle, with the schema of its notify configuration's element. */
	private static void module() throws Exception {
		// The manifest declares a bundle named orders.module, version 1.0.0, and marks it as an
		// application module; save points configurations at this exact name and version.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, "orders.module");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_VERSION, "1.0.0");
		manifest.getMainAttributes().putValue("TIBCO-BW-ApplicationModule", "true");
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, manifest)) {
			out.putNextEntry(new ZipEntry("Schemas/Orders.xsd"));
			// One element, Order, in namespace TNS; the notify configuration names it as
			// {urn:orders}Order.
			out.write(("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='" + TNS + "'>"
					+ "<xs:element name='Order' type='xs:string'/></xs:schema>").getBytes(StandardCharsets.UTF_8));
		}
		context.installBundle("orders.module", new ByteArrayInputStream(jar.toByteArray())).start();
	}

	/** A resource's configuration as the node's resource handler saves it, for the module's deployment. */
	private static Configuration save(String resourceType, Map<String, Object> properties) throws Exception {
		// The configuration admin needs a Dictionary, so the property bag is copied into a
		// Hashtable.
		Hashtable<String, Object> configuration = new Hashtable<String, Object>();
		// the configuration admin takes no map values: the converter's namespace-to-location map stays out
		properties.forEach((key, value) -> {
			if (!(value instanceof Map)) {
				configuration.put(key, value);
			}
		});
		// The bundle name and version here must match the manifest built in module(), or the
		// resource does not bind to the module.
		configuration.put(".bundle.name", "orders.module");
		configuration.put(".bundle.version", "1.0.0");
		configuration.put(".deployment.name", "orders.application");
		configuration.put(".deployment.version", "1.0");
		// Set to "false", this key makes the runtime withdraw the resource, as the first test
		// shows.
		configuration.put(".enabled", "true");
		// A null location leaves the configuration unbound until a bundle's managed service
		// factory for the PID picks it up.
		Configuration saved = configAdmin.createFactoryConfiguration(resourceType, null);
		saved.update(configuration);
		return saved;
	}

	private static Object awaitResource(String name, boolean there) throws Exception {
		// Polls every 50 ms for up to 10 s, until the resource's published state matches the
		// expected one.
		for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			Collection<ServiceReference<ResourceReference>> found = context.getServiceReferences(ResourceReference.class, "(.name=" + name + ")");
			// True when the resource is published and expected to be, or absent and expected to be
			// absent; the state is read once per poll.
			if (!found.isEmpty() == there) {
				// A published resource is returned as the object its reference holds; an expected
				// absence returns null so callers can assertNull it.
				return there ? context.getService(found.iterator().next()).getResource() : null;
			}
		}
		throw new AssertionError(name + (there ? " was not published" : " is still published"));
	}

	@Test
	void aThreadPoolSavedForTheModuleRunsWorkOnceStartedAndIsGoneOnceDisabled() throws Exception {
		ThreadPoolConfiguration pool = ThreadPoolFactory.eINSTANCE.createThreadPoolConfiguration();
		pool.setCoreThreadPoolSize(1);
		pool.setMaxPoolSize(1);
		pool.setThreadNamePrefix("orders");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("orders.Pool");
		resource.setType(new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", "ThreadPoolConfiguration"));
		resource.setConfiguration(pool);
		// The converter returns a map whose first value is a list; its first element is the
		// resource's property bag.
		Configuration saved = save("threadpool", new EMFToPropertyBagConverter().convert(resource).values().iterator().next().get(0));

		java.util.concurrent.Executor executor = (java.util.concurrent.Executor) awaitResource("orders.Pool", true);
		CompletableFuture<String> thread = new CompletableFuture<String>();
		executor.execute(() -> thread.complete(Thread.currentThread().getName()));
		// With prefix "orders" the worker thread's name must begin "orders_"; the second argument
		// puts the actual name in any failure message.
		assertTrue(thread.get(5, TimeUnit.SECONDS).startsWith("orders_"), thread.get());

		Hashtable<String, Object> disabled = new Hashtable<String, Object>();
		// The saved properties are copied key by key so that only ".enabled" changes in the
		// update.
		for (java.util.Enumeration<String> keys = saved.getProperties().keys(); keys.hasMoreElements();) {
			String key = keys.nextElement();
			disabled.put(key, saved.getProperties().get(key));
		}
		disabled.put(".enabled", "false");
		saved.update(disabled);
		// After the update the reference has to leave the registry within the poll's 10 seconds.
		assertNull(awaitResource("orders.Pool", false));
	}

	/** A thread pool whose name prefix comes from a common application property, which every module sees. */
	@Test
	void aThreadPoolTakesItsPrefixFromACommonApplicationProperty() throws Exception {
		ThreadPoolConfiguration pool = ThreadPoolFactory.eINSTANCE.createThreadPoolConfiguration();
		pool.setCoreThreadPoolSize(1);
		pool.setMaxPoolSize(1);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("orders.SharedPool");
		resource.setType(new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", "ThreadPoolConfiguration"));
		resource.setConfiguration(pool);
		Map<String, Object> properties = new HashMap<String, Object>(new EMFToPropertyBagConverter().convert(resource).values().iterator().next().get(0));
		// The prefix field holds the property's name, not a value, and ".mprefs" lists it as one
		// to resolve from application properties.
		properties.put("threadNamePrefix", "PoolPrefix");
		properties.put(".mprefs", new String[] { "threadNamePrefix" });
		// The proxy answers getValue with "shared" and getName with "PoolPrefix"; every other
		// method returns null.
		Property prefix = (Property) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Property.class },
				(proxy, method, args) -> method.getName().equals("getValue") ? "shared" : method.getName().equals("getName") ? "PoolPrefix" : null);
		ApplicationProperties application = (ApplicationProperties) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ApplicationProperties.class }, (proxy, method, args) -> switch (method.getName()) {
					// Returns a new map on each call, with PoolPrefix as the only common property;
					// with no module names, only common properties are available.
					case "getCommonProperties" -> new HashMap<String, Property>(Map.of("PoolPrefix", prefix));
					case "getModuleNames" -> List.of();
					default -> null;
				});
		// The registration's properties scope it to the module's name and version and to the
		// deployment name and version that save writes.
		Hashtable<String, Object> scope = new Hashtable<String, Object>();
		scope.put("orders.module", "1.0.0");
		scope.put(".application.name", "orders.application");
		scope.put(".application.version", "1.0");
		context.registerService(ApplicationProperties.class, application, scope);
		save("threadpool", properties);

		java.util.concurrent.Executor executor = (java.util.concurrent.Executor) awaitResource("orders.SharedPool", true);
		CompletableFuture<String> thread = new CompletableFuture<String>();
		executor.execute(() -> thread.complete(Thread.currentThread().getName()));
		// The thread name starts "shared_", so the prefix came from the property's value and not
		// from the literal "PoolPrefix".
		assertTrue(thread.get(5, TimeUnit.SECONDS).startsWith("shared_"), thread.get());
	}

	/** The notify configuration waits for its mandatory reference, the module's schema cache, before it is published. */
	@Test
	void aNotifyConfigurationIsPublishedOnceTheModulesSchemaCacheIsThere() throws Exception {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put(".name", "orders.Notify");
		// Only the name, the type and the element QName are given, and no converter is used, so no
		// namespace map is involved.
		properties.put(".type", NotifyConfigurationConstants.NOTIFY_CONFIGURATION_QNAME.toString());
		properties.put("schemaElementQName", "{" + TNS + "}Order");
		save("notifyconfiguration", properties);
		// Gives the runtime time to handle the configuration; otherwise the check below could pass
		// before the resource had any chance to be published.
		Thread.sleep(500);
		assertNull(awaitResource("orders.Notify", false), "no schema cache yet");

		// Starting the schema-cache factory on the node's context supplies the missing mandatory
		// reference, and only then is the resource published.
		new LocXsdCacheFactory().start(context);
		WaitNotifyResource notify = (WaitNotifyResource) awaitResource("orders.Notify", true);
		assertEquals("orders.Notify", notify.getSharedResourceName());
		assertEquals("{" + TNS + "}Order", notify.getSchemaElementQName());
	}
}
