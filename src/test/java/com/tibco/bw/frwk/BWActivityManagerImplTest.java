/*
 * The first test activates a manager with no bundle context and only a name property, and asks it
 * for an activity type that no factory serves. The second test starts an OSGi framework from the
 * named bundles. It polls for the manager's service and makes each confidentiality activity by its
 * type ID, checking the class it gets.
 */
package com.tibco.bw.frwk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.runtime.cxf.CustomXPathFunctionsTest;
import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

/** The activity manager makes a palette's activities by their type ID, and refuses one that no registered factory serves. */
class BWActivityManagerImplTest {

	@Test
	void anActivityTypeThatNoFactoryServesIsRefused() {
		BWActivityManagerImpl<Object> manager = new BWActivityManagerImpl<Object>();
		// No factory is ever registered with this manager, so any type ID is one that no factory
		// serves.
		manager.activate(null, Map.of("name", "orders"));
		BWActivity configuration = BwextFactory.eINSTANCE.createBWActivity();
		configuration.setActivityTypeID("com.example.orders.Unknown");

		BaseException fault = assertThrows(BaseException.class, () -> manager.createActivity("log1", configuration, null));
		// Only the end of the message is checked, as text may come before it.
		assertTrue(fault.getMessage().endsWith("No activity factory is registered for activity type com.example.orders.Unknown."),
				fault.getMessage());
	}

	/**
	 * In a framework that runs declarative services, the manager (058_frwk, with the WSDL cache bundle that it imports) and
	 * the confidentiality palette's component factories.
	 */
	@Test
	void theConfidentialityPalettesActivitiesAreMadeByTheirTypes(@TempDir Path dir) throws Exception {
		Framework framework = CustomXPathFunctionsTest.framework(dir, List.of("032_wsdl", "058_frwk", "135_runtime"));
		try {
			BundleContext context = framework.getBundleContext();
			BWActivityManager<Object> manager = null;
			// Declarative services may register the manager only after the framework has started,
			// so the reference is polled every 50 ms for up to 10 s.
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
			// The wait lets the bundles stop, for up to 10 s, before JUnit cleans up the temporary
			// folder.
			framework.waitForStop(10_000);
		}
	}
}
