/*
 * Starts one embedded OSGi framework for the class and drives the framework's dependency objects
 * against it by registering and changing services. Each test adds one dependency to a descriptor,
 * starts the descriptor, then registers proxied services whose properties decide whether the
 * dependency matches. The descriptor's callback appends to a list, so the test can check the order
 * of resolved and unresolved notifications. Services must be registered only after the descriptor
 * is started. Each test unregisters what it registered and stops its descriptor, because every
 * test shares the framework.
 */
package com.tibco.bw.frwk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.thor.runtime.api.BWProcess;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.ResourceProperty;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The framework's dependencies in an OSGi framework: a component waits for its process to be
 * Resolved, a module for the shared resources that it names; the descriptor that holds them is
 * resolved while all of them are.
 */
class EngineDependenciesTest {

	/**
	 * Created in start and stopped in stop, so a service left registered by one test would still
	 * be seen by the next one.
	 */
	static Framework framework;

	static BundleContext context;

	/**
	 * Holds callback notifications in the order they arrive. By default JUnit makes a new test
	 * instance for each method, so each test starts with an empty list and its own descriptor.
	 */
	final List<String> calls = new ArrayList<String>();

	/**
	 * The callback ignores its source argument and records only which transition happened.
	 */
	final DependencyDescriptor descriptor = new DependencyDescriptor(new DependencyDescriptor.DependencyCallback() {
		public void onResolved(DependencyDescriptor source) {
			calls.add("resolved");
		}

		public void onUnresolved(DependencyDescriptor source) {
			calls.add("unresolved");
		}
	});

	/**
	 * JUnit supplies a temporary directory, and the framework's storage is placed under it, so
	 * runs don't share a bundle cache.
	 */
	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		// Makes the application class loader the framework's parent, so classes on the test
		// classpath are visible inside the framework.
		config.put("osgi.parentClassloader", "app");
		// Takes the first FrameworkFactory that ServiceLoader finds on the classpath; next()
		// throws if there is none.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		context = framework.getBundleContext();
	}

	@AfterAll
	static void stop() throws Exception {
		framework.stop();
		// Waits at most ten seconds for the framework to finish stopping.
		framework.waitForStop(10_000);
	}

	/**
	 * Builds the properties of a process registration: name, state, and the deployment name and
	 * version it belongs to. The test varies these to show what the dependency matches on.
	 */
	private static Hashtable<String, Object> process(String name, BWProcess.ProcessState state) {
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(".name", name);
		properties.put(".state", state);
		properties.put(".deployment.name", "orders.application");
		properties.put(".deployment.version", "1.2");
		return properties;
	}

	@Test
	void aComponentWaitsForItsProcessToBeResolved() throws Exception {
		// Waits for process orders.Main of deployment orders.application at version 1.2.
		ProcessStateDependency dependency = new ProcessStateDependency(context, "orders.Main", "orders.application", "1.2");
		descriptor.addDependency(dependency);
		descriptor.start();
		// Nothing is registered yet, so the started descriptor is unresolved.
		assertFalse(descriptor.isResolved());

		// The proxy answers toString with the process name and returns null for every other
		// method.
		BWProcess process = (BWProcess) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BWProcess.class },
				(proxy, method, args) -> method.getName().equals("toString") ? "orders.Main" : null);
		// the same process name in another application is not this one
		Hashtable<String, Object> other = process("orders.Main", BWProcess.ProcessState.Resolved);
		// Only the version differs from the expected deployment, and this registration is already
		// Resolved. The descriptor would resolve at once if it matched this registration.
		other.put(".deployment.version", "2.0");
		ServiceRegistration<BWProcess> otherRegistration = context.registerService(BWProcess.class, process, other);
		ServiceRegistration<BWProcess> registration = context.registerService(BWProcess.class, process,
				process("orders.Main", BWProcess.ProcessState.Unresolved));
		// The matching registration is Unresolved and the 2.0 one is ignored, so the descriptor
		// stays unresolved. The dependency already holds the process and reports its current
		// state.
		assertFalse(descriptor.isResolved());
		assertSame(process, dependency.getProcess());
		assertEquals(BWProcess.ProcessState.Unresolved, dependency.getTarget());

		// Changing only the registration's properties to Resolved is enough to resolve the
		// descriptor, and the callback fires once.
		registration.setProperties(process("orders.Main", BWProcess.ProcessState.Resolved));
		assertTrue(descriptor.isResolved());
		assertEquals(List.of("resolved"), calls);

		// Removing the matching service unresolves the descriptor, which gives exactly one
		// resolved followed by one unresolved.
		registration.unregister();
		otherRegistration.unregister();
		assertFalse(descriptor.isResolved());
		assertEquals(List.of("resolved", "unresolved"), calls);
		descriptor.stop();
	}

	@Test
	void aModuleWaitsForTheSharedResourceThatItNames() throws Exception {
		// The registration below publishes this type under its type key as the QName's string
		// form.
		QName type = new QName("http://ns.tibco.com/bw/sharedresource/jdbc", "JdbcDataSource");
		ResourceProperty property = new ResourceProperty("ordersDb", "ordersDb", null, type);
		// Besides the property, this dependency is scoped to deployment orders.application at
		// version 1.2, the same values the registration below carries.
		ResourceDependency dependency = new ResourceDependency(context, property, null, "orders.application", "1.2");
		descriptor.addDependency(dependency);
		descriptor.start();
		assertFalse(descriptor.isResolved());

		// The proxy answers getName with the resource name and null for everything else.
		ResourceReference reference = (ResourceReference) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ResourceReference.class }, (proxy, method, args) -> method.getName().equals("getName") ? "ordersDb" : null);
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(".name", "ordersDb");
		properties.put(".type", type.toString());
		properties.put(".deployment.name", "orders.application");
		properties.put(".deployment.version", "1.2");
		ServiceRegistration<ResourceReference> registration = context.registerService(ResourceReference.class, reference, properties);
		// Registration alone resolves the descriptor; unlike a process, a resource has no state to
		// wait for.
		assertTrue(descriptor.isResolved());
		// The dependency exposes the matched service object, and the property records the name of
		// the resource that satisfied it.
		assertSame(reference, dependency.getTarget());
		assertEquals("ordersDb", property.getTarget());

		registration.unregister();
		assertFalse(descriptor.isResolved());
		assertEquals(List.of("resolved", "unresolved"), calls);
		descriptor.stop();
	}

	@Test
	void aModuleKeepsASecondMatchingSharedResourceWhenTheFirstGoes() throws Exception {
		// No type is given and the dependency has no deployment name or version, so registrations
		// carrying only a name can match.
		ResourceProperty property = new ResourceProperty("ordersDb", "ordersDb", null, null);
		ResourceDependency dependency = new ResourceDependency(context, property, null);
		descriptor.addDependency(dependency);
		descriptor.start();

		ResourceReference first = (ResourceReference) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ResourceReference.class }, (proxy, method, args) -> method.getName().equals("getName") ? "ordersDb" : null);
		ResourceReference second = (ResourceReference) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ResourceReference.class }, (proxy, method, args) -> method.getName().equals("getName") ? "ordersDb" : null);
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(".name", "ordersDb");
		// Both services are registered with the same properties table, so both match the
		// dependency.
		ServiceRegistration<ResourceReference> registration = context.registerService(ResourceReference.class, first, properties);
		ServiceRegistration<ResourceReference> other = context.registerService(ResourceReference.class, second, properties);

		// When the first service goes, the descriptor stays resolved and the dependency moves to
		// the second service.
		registration.unregister();
		assertTrue(descriptor.isResolved());
		assertSame(second, dependency.getTarget());
		assertEquals("ordersDb", property.getTarget());
		other.unregister();
		descriptor.stop();
	}
}
