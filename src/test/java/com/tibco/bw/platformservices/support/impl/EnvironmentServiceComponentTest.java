/*
 * The test starts an embedded OSGi framework with bw.appnode and bw.appspace among its launch
 * properties, installs Felix SCR from the class path, and builds a bundle from 408_impl's manifest
 * and environmentService.xml. It polls up to ten seconds for EnvironmentService and checks that
 * the service returns both names under its own key constants. Asking with the raw framework
 * property name "bw.appnode" throws IllegalArgumentException, so APPNODE_PROP_NAME cannot equal
 * that string.
 */
package com.tibco.bw.platformservices.support.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.bw.platformservices.support.EnvironmentService;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * 408_impl's bundle in the node's framework with the declarative services runtime: its component
 * description registers the environment service, which answers the names the node started with.
 */
class EnvironmentServiceComponentTest {

	@Test
	void theComponentAnswersTheNodesNames(@TempDir Path dir) throws Exception {
		// Storage goes under the temp folder; boot delegation "*" and the application parent class
		// loader let the bundle reach classes that its jar leaves out.
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// The three component packages share version 1.5 (attributes after ';'-joined packages
		// apply to all of them); promise is 1.3 and function 1.2.
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.osgi.service.component;org.osgi.service.component.runtime;"
				+ "org.osgi.service.component.runtime.dto;version=1.5,org.osgi.util.promise;version=1.3,org.osgi.util.function;version=1.2");
		// the node hands its configuration's names to the framework
		config.put("bw.appnode", "AN1");
		// The value differs from the appnode one, so each assertion shows which property the
		// service read.
		config.put("bw.appspace", "AS1");
		// The first FrameworkFactory on the class path is used; without one, next() throws
		// NoSuchElementException.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			// The SCR jar is found by file name; without it the component never activates and the
			// poll ends with a null reference.
			for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
				if (entry.matches(".*org\\.apache\\.felix\\.scr-.*\\.jar")) {
					context.installBundle(Path.of(entry).toUri().toString()).start();
				}
			}
			try (InputStream in = Files.newInputStream(bundle(dir.resolve("environment.jar")))) {
				// "408_impl" is the bundle's location string; the content comes from the jar built
				// just before.
				context.installBundle("408_impl", in).start();
			}
			ServiceReference<EnvironmentService> reference = null;
			// SCR registers the service asynchronously, so the test polls every 50 ms until it
			// appears or 10 s pass.
			for (long end = System.currentTimeMillis() + 10_000; reference == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				reference = context.getServiceReference(EnvironmentService.class);
			}
			assertNotNull(reference, "no EnvironmentService");
			EnvironmentService environment = context.getService(reference);
			assertEquals("AN1", environment.getProperty(EnvironmentService.APPNODE_PROP_NAME));
			assertEquals("AS1", environment.getProperty(EnvironmentService.APPSPACE_PROP_NAME));
			// The framework property name itself is rejected, so callers must use the service's
			// constants.
			assertThrows(IllegalArgumentException.class, () -> environment.getProperty("bw.appnode"));
		} finally {
			// Stopping is done in finally, with up to a 10 s wait, so the framework has let go of
			// its storage before the temp folder is removed.
			framework.stop();
			framework.waitForStop(10_000);
		}
	}

	/** The part's manifest and component description; its classes come from the class path. */
	private static Path bundle(Path jar) throws Exception {
		Manifest manifest;
		// Both paths are relative to the working directory, so the test expects to run from the
		// folder that holds 408_impl.
		try (InputStream in = Files.newInputStream(Path.of("408_impl/META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		try (OutputStream out = Files.newOutputStream(jar); JarOutputStream j = new JarOutputStream(out, manifest)) {
			// Only this one component description is packed; the manifest goes in first through
			// the JarOutputStream constructor.
			j.putNextEntry(new ZipEntry("OSGI-INF/environmentService.xml"));
			j.write(Files.readAllBytes(Path.of("408_impl/OSGI-INF/environmentService.xml")));
		}
		return jar;
	}
}
