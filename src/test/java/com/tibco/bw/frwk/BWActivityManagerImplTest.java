package com.tibco.bw.frwk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.neo.exception.BaseException;

import java.io.File;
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
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** The activity manager makes a palette's activities by their type ID, and refuses one that no registered factory serves. */
class BWActivityManagerImplTest {

	@Test
	void anActivityTypeThatNoFactoryServesIsRefused() {
		BWActivityManagerImpl<Object> manager = new BWActivityManagerImpl<Object>();
		manager.activate(null, Map.of("name", "orders"));
		BWActivity configuration = BwextFactory.eINSTANCE.createBWActivity();
		configuration.setActivityTypeID("com.example.orders.Unknown");

		BaseException fault = assertThrows(BaseException.class, () -> manager.createActivity("log1", configuration, null));
		assertTrue(fault.getMessage().endsWith("No activity factory is registered for activity type com.example.orders.Unknown."),
				fault.getMessage());
	}

	/**
	 * In a framework that runs declarative services, the manager (058_frwk, with the WSDL cache bundle that it imports) and
	 * the confidentiality palette's component factories.
	 */
	@Test
	void theConfidentialityPalettesActivitiesAreMadeByTheirTypes(@TempDir Path dir) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.osgi.service.component;org.osgi.service.component.runtime;"
				+ "org.osgi.service.component.runtime.dto;version=1.5,org.osgi.util.promise;version=1.3,org.osgi.util.function;version=1.2");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
				if (entry.matches(".*org\\.apache\\.felix\\.scr-.*\\.jar")) {
					context.installBundle(Path.of(entry).toUri().toString()).start();
				}
			}
			for (String part : List.of("032_wsdl", "058_frwk", "135_runtime")) {
				try (InputStream in = Files.newInputStream(bundle(dir.resolve(part + ".jar"), part))) {
					org.osgi.framework.Bundle bundle = context.installBundle(part, in);
					if (Files.isDirectory(Path.of(part, "OSGI-INF"))) {
						bundle.start();
					}
				}
			}
			BWActivityManager<Object> manager = null;
			for (long end = System.currentTimeMillis() + 10_000; manager == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				ServiceReference<?> reference = context.getServiceReference(BWActivityManager.class.getName());
				manager = reference == null ? null : (BWActivityManager<Object>) context.getService(reference);
			}
			assertNotNull(manager, "no BWActivityManager");
			for (String type : List.of("Encrypt", "Decrypt", "ObfuscateString", "ObfuscateDocument")) {
				BWActivity activity = BwextFactory.eINSTANCE.createBWActivity();
				activity.setActivityTypeID("bw.confidentiality." + type.toLowerCase());
				assertEquals("com.tibco.bw.palette.confidentiality.runtime." + type + "SynchronousActivity",
						manager.createActivity(type, activity, null).getClass().getName());
			}
		} finally {
			framework.stop();
			framework.waitForStop(10_000);
		}
	}

	/** A part's manifest and component descriptions; its classes come from the class path. */
	private static Path bundle(Path jar, String part) throws Exception {
		Manifest manifest;
		try (InputStream in = Files.newInputStream(Path.of(part, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		try (OutputStream out = Files.newOutputStream(jar); JarOutputStream j = new JarOutputStream(out, manifest)) {
			if (Files.isDirectory(Path.of(part, "OSGI-INF"))) {
				for (Path description : (Iterable<Path>) Files.list(Path.of(part, "OSGI-INF"))::iterator) {
					j.putNextEntry(new ZipEntry("OSGI-INF/" + description.getFileName()));
					j.write(Files.readAllBytes(description));
				}
			}
		}
		return jar;
	}
}
