/*
 * Two tests each start a Eureka registry and pass its URL, the temporary folder and a node class
 * to the shared node helper. They then search the text that the helper returns for the lines that
 * the node class's main prints, and ask the registry whether the instances are still held. Each
 * node main builds a bundle context and activates the integrator on it. It then registers HTTP
 * connectors whose configuration is set to port 18080 without SSL, before any state event reaches
 * the integrator. Only TwoConnectorsNode sends the Running and Stopped events itself; Node leaves
 * discovery to the shared helper.
 */
package com.tibco.bw.eureka.integration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;

import com.tibco.bw.consul.integration.ConsulIntegratorTest;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.runtime.host.EurekaRegistry;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

/**
 * Service discovery through Eureka, as the application node runs it: the integrator is activated with
 * EUREKA_SERVER_URL in its environment, registers the named HTTP connectors when an application runs
 * and deregisters them when it stops.
 */
public class EurekaIntegratorTest {

	@TempDir
	Path dir;

	@Test
	void aRunningApplicationsServiceIsFoundAndGoneOnceItStops() throws Exception {
		try (EurekaRegistry eureka = new EurekaRegistry()) {
			String out = ConsulIntegratorTest.node(eureka.url(), dir, Node.class);
			// The address carries 18080, the svcRegServicePort that Node puts in the
			// configuration, and not the 8080 that the connector was made with.
			assertTrue(out.contains("found 127.0.0.1:18080"), out);
			// After the stop, a lookup of orders fails with the registry's message, so the
			// instance is no longer offered.
			assertTrue(out.contains("stopped: No matching Service [orders] found in the Eureka Registry"), out);
			// The helper's output also holds a lookup with no service name, which fails as service
			// [null].
			assertTrue(out.contains("unnamed: No matching Service [null]"), out);
			// The instance ID that the test expects is the service name and the IP joined by a
			// colon.
			assertFalse(eureka.isRegistered("orders", "orders:127.0.0.1"));
		}
	}

	@Test
	void theServicesOfTwoConnectorsAreBothGoneOnceTheApplicationStops() throws Exception {
		try (EurekaRegistry eureka = new EurekaRegistry()) {
			String out = ConsulIntegratorTest.node(eureka.url(), dir, TwoConnectorsNode.class);
			// Both services resolve to the same address and port, because both connectors set
			// svcRegServicePort to 18080.
			assertTrue(out.contains("orders at 127.0.0.1:18080") && out.contains("stock at 127.0.0.1:18080"), out);
			assertFalse(eureka.isRegistered("orders", "orders:127.0.0.1"), out);
			assertFalse(eureka.isRegistered("stock", "stock:127.0.0.1"), out);
		}
	}

	/** The node's side with two HTTP connectors of one application: runs it, finds both services, stops it. */
	public static class TwoConnectorsNode {
		public static void main(String[] args) throws Exception {
			BundleContext context = ConsulIntegratorTest.context();
			EurekaIntegrator integrator = new EurekaIntegrator();
			// The integrator is active before any connector is registered, so it sees the
			// connectors as services that appear in the context.
			integrator.activate(context);
			for (String name : new String[] { "orders", "stock" }) {
				HttpConnector connector = ConsulIntegratorTest.connector(name, 8080);
				@SuppressWarnings("unchecked")
				Hashtable<String, Object> configuration = (Hashtable<String, Object>) connector.getConfiguration();
				configuration.put("svcRegServicePort", 18080);
				configuration.put("useSSL", false);
				context.registerService(HttpConnector.class, connector, null);
			}
			// The Running event comes only after both connectors are registered, so both are
			// published under their own names.
			integrator.handleEvent(ConsulIntegratorTest.state("Running"));
			for (String name : new String[] { "orders", "stock" }) {
				ServiceClientConfig config = new ServiceClientConfig();
				config.setServiceName(name);
				ServiceInfo info = integrator.getServiceInfo(config);
				System.out.println(name + " at " + info.getIP() + ":" + info.getPort());
			}
			// The Stopped event is what the outer test checks through isRegistered: neither
			// instance may remain.
			integrator.handleEvent(ConsulIntegratorTest.state("Stopped"));
			System.exit(0);
		}
	}

	/** The node's side: the framework, the integrator as the component runtime activates it, one HTTP connector. */
	public static class Node {
		public static void main(String[] args) throws Exception {
			BundleContext context = ConsulIntegratorTest.context();
			EurekaIntegrator integrator = new EurekaIntegrator();
			integrator.activate(context);
			HttpConnector connector = ConsulIntegratorTest.connector("orders", 8080);
			@SuppressWarnings("unchecked")
			Hashtable<String, Object> configuration = (Hashtable<String, Object>) connector.getConfiguration();
			configuration.put("svcRegServicePort", 18080);
			configuration.put("useSSL", false);
			context.registerService(HttpConnector.class, connector, null);
			// The text that discover returns is printed, and the outer test searches the node's
			// output for it.
			System.out.println(ConsulIntegratorTest.discover(context, integrator, "orders"));
			System.exit(0);
		}
	}
}
