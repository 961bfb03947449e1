/*
 * Starts an OSGi framework with the Felix declarative services runtime and a bundle built from
 * 043_config's manifest and component descriptions. It then publishes an activity factory service
 * and waits for the register component to appear as a ConfigPropsFactory service. Finally it
 * checks that the register serves the published factory's settings for a saved activity. The
 * framework is stopped in the finally block whether or not the checks pass.
 */
package com.tibco.bw.config.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.config.provider.ActivityConfigPropsProviderFactory;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.DefaultActivityConfigPropsProvider;
import com.tibco.bw.model.activityconfig.Activity;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * 043_config's bundle in an OSGi framework with the declarative services runtime: its component
 * description binds a palette's factory, published as a service, to the register.
 */
class ConfigPropsFactoryComponentTest {

	@Test
	void theRegisterComponentBindsAPublishedFactory(@TempDir Path dir) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// Framework storage goes under the temporary directory, so each run starts with no bundles
		// left over from an earlier run.
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		// Boot delegation of every package sends class loads to the parent loader, which must be
		// the application class loader for the bundle's classes to come from the test class path.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// The system bundle exports the declarative services, promise and function packages, so
		// the runtime and the component bundle wire to the same copies of these API classes that
		// the test itself loads.
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.osgi.service.component;org.osgi.service.component.runtime;"
				+ "org.osgi.service.component.runtime.dto;version=1.5,org.osgi.util.promise;version=1.3,org.osgi.util.function;version=1.2");
		// The first FrameworkFactory found on the class path is used; next() throws
		// NoSuchElementException when there is none.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
				// Only a class-path jar whose name matches the Felix SCR pattern is installed and
				// started; without it no component is ever activated and the wait below ends with
				// no reference.
				if (entry.matches(".*org\\.apache\\.felix\\.scr-.*\\.jar")) {
					context.installBundle(Path.of(entry).toUri().toString()).start();
				}
			}
			Bundle bundle;
			try (InputStream in = Files.newInputStream(bundle(dir.resolve("config.jar")))) {
				// The bundle is installed from the built jar's stream under the location
				// 043_config.
				bundle = context.installBundle("043_config", in);
			}
			// Starting the bundle lets the runtime read its component descriptions.
			bundle.start();
			Hashtable<String, Object> properties = new Hashtable<String, Object>();
			// The factory carries the same activityType property that the unit tests publish with
			// their factories.
			properties.put("activityType", "bw.parse.ParseData");
			context.registerService(ActivityConfigPropsProviderFactory.class, new ActivityConfigPropsProviderFactory() {
				public ConfigPropsProvider getNewProvider(Activity model) {
					return new DefaultActivityConfigPropsProvider(getActivityType(), getActivityTypeMeta(), model);
				}

				public String getActivityType() {
					return "bw.parse.ParseData";
				}

				public Map<String, Object> getActivityTypeMeta() {
					return new HashMap<String, Object>();
				}
			}, properties);
			ServiceReference<ConfigPropsFactory> reference = null;
			// Component activation happens asynchronously, so the lookup is retried every 50 ms
			// for up to 10 seconds, which is about 200 tries, and stops at the first reference
			// found.
			for (long end = System.currentTimeMillis() + 10_000; reference == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				reference = context.getServiceReference(ConfigPropsFactory.class);
			}
			assertNotNull(reference, "no ConfigPropsFactory service");
			ConfigPropsFactory register = context.getService(reference);
			// SavedActivity's type, bw.parse.ParseData, matches the published factory, and
			// property id 0 reads back its name.
			assertEquals("Parse Orders", register.getConfigProps(new ConfigPropsFactoryImplTest.SavedActivity()).getPropertyValueAsString((byte) 0));
		} finally {
			framework.stop();
			// Waits up to 10 seconds for shutdown to finish before the temporary directory is
			// removed.
			framework.waitForStop(10_000);
		}
	}

	/** The part's manifest and component descriptions; its classes come from the class path. */
	private static Path bundle(Path jar) throws Exception {
		Manifest manifest;
		try (InputStream in = Files.newInputStream(Path.of("043_config/META-INF/MANIFEST.MF"))) {
			// The manifest is read from a path relative to the working directory.
			manifest = new Manifest(in);
		}
		// JarOutputStream writes the manifest as the jar's first entry, before the component
		// descriptions.
		try (OutputStream out = Files.newOutputStream(jar); JarOutputStream j = new JarOutputStream(out, manifest);
				Stream<Path> files = Files.list(Path.of("043_config/OSGI-INF"))) {
			// Only the direct entries of OSGI-INF are copied, each flattened to OSGI-INF/ plus its
			// file name.
			for (Path f : (Iterable<Path>) files::iterator) {
				j.putNextEntry(new ZipEntry("OSGI-INF/" + f.getFileName()));
				j.write(Files.readAllBytes(f));
			}
		}
		return jar;
	}
}
