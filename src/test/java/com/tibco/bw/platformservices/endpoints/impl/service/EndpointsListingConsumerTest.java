/*
 * The first test starts an embedded OSGi framework found through ServiceLoader and installs the
 * Felix SCR bundle from the class path. It then builds and starts two bundles from the part
 * folders' manifests and component XML, and polls for the EndpointMetaDataAggregator service. Next
 * it registers three EndpointUrl services, looks endpoints up by application name and version, and
 * looks again after two are unregistered. The second test needs no framework: it feeds
 * EndpointsListingConsumer through addEndpoint and filters by endpoint type. The bundle helper
 * packs only a manifest and OSGI-INF entries, so the bundles rely on boot delegation to reach
 * their classes on the application class path.
 */
package com.tibco.bw.platformservices.endpoints.impl.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import com.tibco.bw.endpoints.discovery.api.EndpointMetaDataAggregator;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.platformservices.endpoints.config.EndpointUrlImpl;

/**
 * The node's register of endpoints as its component description binds it, with the endpoints bundle
 * (401_endpoints) started beside it: each endpoint that an event source publishes is added, found by
 * its application's name and version as the deployer asks, and gone once it is withdrawn.
 */
public class EndpointsListingConsumerTest {

	@Test
	void publishedEndpointsAreListedByApplicationAndGoneOnceWithdrawn(@TempDir Path dir) throws Exception {
		// Storage goes under the test's temp folder, so each run starts with an empty bundle
		// cache. Boot delegation "*" and the application parent class loader let bundles load
		// classes that their jars do not carry.
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// In OSGi header syntax, packages joined by ';' share the attributes after them. So the
		// three component packages are exported at 1.5, promise at 1.3 and function at 1.2, from
		// the class path, for SCR's imports.
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.osgi.service.component;org.osgi.service.component.runtime;"
				+ "org.osgi.service.component.runtime.dto;version=1.5,org.osgi.util.promise;version=1.3,org.osgi.util.function;version=1.2");
		// The first FrameworkFactory on the class path is taken; next() throws
		// NoSuchElementException if there is none.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			// The SCR jar is picked out by file name. If no class path entry matches, no
			// declarative services runtime starts and the service poll below times out.
			for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
				if (entry.matches(".*org\\.apache\\.felix\\.scr-.*\\.jar")) {
					context.installBundle(Path.of(entry).toUri().toString()).start();
				}
			}
			// Each bundle is installed under its part name as the location and started in list
			// order, 401_endpoints before 402_service.
			for (String part : List.of("401_endpoints", "402_service")) {
				try (InputStream in = Files.newInputStream(bundle(part, dir.resolve(part + ".jar")))) {
					context.installBundle(part, in).start();
				}
			}
			ServiceReference<EndpointMetaDataAggregator> reference = null;
			// The poll runs every 50 ms for up to 10 s, because SCR activates components
			// asynchronously after the bundles start. On a timeout the reference stays null and
			// the assertion below reports it.
			for (long end = System.currentTimeMillis() + 10_000; reference == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				reference = context.getServiceReference(EndpointMetaDataAggregator.class);
			}
			assertNotNull(reference, "no EndpointMetaDataAggregator");
			EndpointMetaDataAggregator register = context.getService(reference);

			// The expected list below keeps registration order, "orders" before "stock", for the
			// two orders.app 1.0 endpoints.
			ServiceRegistration<EndpointUrl> orders = context.registerService(EndpointUrl.class,
					new EndpointUrlImpl("orders.app", "1.0", "http://127.0.0.1:8080/orders", "HTTP", Map.of(), "orders", null), null);
			ServiceRegistration<EndpointUrl> stock = context.registerService(EndpointUrl.class,
					new EndpointUrlImpl("orders.app", "1.0", "http://127.0.0.1:8080/$metadata", "ODATA", Map.of(), "stock", null), null);
			// This registration is never withdrawn, so it is the endpoint behind the count of 1
			// after the orders.app ones go.
			context.registerService(EndpointUrl.class, new EndpointUrlImpl("hr.app", "2.0", "http://127.0.0.1:8081/hr", "HTTP", Map.of(), "hr", null), null);
			assertEquals(List.of("http://127.0.0.1:8080/orders", "http://127.0.0.1:8080/$metadata"),
					register.getEndpoints("orders.app", "1.0").stream().map(EndpointUrl::getUrlAsString).collect(Collectors.toList()));
			// A version with no endpoints gives null, not an empty list.
			assertNull(register.getEndpoints("orders.app", "2.0"));
			orders.unregister();
			stock.unregister();
			// Once an application's last endpoint is withdrawn, its lookup is null again, as for
			// an application never seen.
			assertNull(register.getEndpoints("orders.app", "1.0"));
			assertEquals(1, register.getAllEndpoints().size());
			assertThrows(IllegalArgumentException.class, () -> register.getEndpoints("", "1.0"));
		} finally {
			// Stopping is done in finally, and the test waits up to 10 s so that the bundles are
			// down before JUnit deletes the temp folder.
			framework.stop();
			framework.waitForStop(10_000);
		}
	}

	@Test
	void endpointsAskedByTypeAreTheApplicationsOfThatType() {
		EndpointsListingConsumer register = new EndpointsListingConsumer();
		register.addEndpoint(new EndpointUrlImpl("orders.app", "1.0", "http://127.0.0.1:8080/orders", "HTTP", Map.of(), "orders", null));
		register.addEndpoint(new EndpointUrlImpl("orders.app", "1.0", "http://127.0.0.1:8080/$metadata", "ODATA", Map.of(), "stock", null));
		register.addEndpoint(new EndpointUrlImpl("hr.app", "2.0", "http://127.0.0.1:8081/hr", "HTTP", Map.of(), "hr", null));
		assertEquals(List.of("http://127.0.0.1:8080/orders"),
				register.getEndpointsByType("orders.app", "1.0", "HTTP").stream().map(EndpointUrl::getUrlAsString).collect(Collectors.toList()));
		assertEquals(List.of("http://127.0.0.1:8080/$metadata"),
				register.getEndpointsByType("orders.app", "1.0", "ODATA").stream().map(EndpointUrl::getUrlAsString).collect(Collectors.toList()));
		// A type that the application has no endpoint of gives null.
		assertNull(register.getEndpointsByType("orders.app", "1.0", "SOAP"));
	}

	/** The part's manifest and component descriptions; its classes come from the class path. */
	private static Path bundle(String part, Path jar) throws Exception {
		// The part folder is resolved against the working directory, and its manifest becomes the
		// jar's manifest entry.
		Manifest manifest;
		try (InputStream in = Files.newInputStream(Path.of(part, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		try (OutputStream out = Files.newOutputStream(jar); JarOutputStream j = new JarOutputStream(out, manifest)) {
			// Each file directly in OSGI-INF is stored under the same name; a part without that
			// folder gets a jar with only its manifest.
			if (Files.isDirectory(Path.of(part, "OSGI-INF"))) {
				for (Path xml : Files.list(Path.of(part, "OSGI-INF")).collect(Collectors.toList())) {
					j.putNextEntry(new ZipEntry("OSGI-INF/" + xml.getFileName()));
					j.write(Files.readAllBytes(xml));
				}
			}
		}
		return jar;
	}
}
