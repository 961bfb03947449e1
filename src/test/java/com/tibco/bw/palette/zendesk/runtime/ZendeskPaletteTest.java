/*
 * Runs the customer service invoke activity through ActivityHost against one ZendeskServer started
 * for the whole class. Its connection is built by ZendeskConnectionResourceFactory from a shared
 * resource configuration. start first starts the shared resource Activator on a proxied
 * BundleContext whose only bundle carries the name and version that the configuration's .bundle
 * keys give. run saves the activity's model to config.xmi, writes input.xml and passes a fresh
 * connection along with both paths. The tests cover tickets and users created, updated and deleted
 * singly and in batches, and the faults for unknown records, non-numeric ids and a wrong password.
 */
package com.tibco.bw.palette.zendesk.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresources.zendeskconnection.runtime.ZendeskConnectionResourceFactory;
import com.zendesk.api.ZendeskServer;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

import pelraTo.PelraToFactory;
import pelraTo.ZendeskCustomerServiceInvoke;

/**
 * The Zendesk activity in the activity host, on the connection that the shared resource's factory creates,
 * against the Zendesk replacement (stubs/).
 */
class ZendeskPaletteTest {

	/**
	 * Started in start and stopped in stop; tests read its records by collection name to confirm
	 * what each operation did.
	 */
	private static ZendeskServer server;

	/**
	 * Static and shared by every test; config.xmi and input.xml inside it are overwritten on each
	 * run.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(ZendeskPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "zendesk.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The proxied context answers getBundles with that single bundle, so the shared resource
		// runtime is started with the module bundle before any connection is made.
		new Activator().start((BundleContext) Proxy.newProxyInstance(ZendeskPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// The server accepts this user with the password that the passing tests give to run; the
		// wrong-password test relies on any other value being refused.
		server = new ZendeskServer("agent@example.com", "zd-secret", "zd-token");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/** The connection, made and started by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String password) throws Exception {
		// The dotted keys name the resource and the module bundle, and they must match the bundle
		// proxy built in start.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "zendesk");
		config.put(".bundle.name", "zendesk.module");
		config.put(".bundle.version", "1.0.0");
		config.put("companyUrl", server.url());
		config.put("userId", "agent@example.com");
		config.put("password", password);
		ZendeskConnectionResourceFactory factory = new ZendeskConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The factory's create result becomes the context's dependency handler before start. The
		// started instance is then returned under the name zendesk, which the activity's
		// ZendeskConnection setting refers to.
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		return Map.of("zendesk", context.getSharedResourceInstance());
	}

	/** Runs the activity on its model object, saved to an XMI file as the designer saves it. */
	private static String run(String password, String object, String operation, boolean batch, String input) throws Exception {
		ZendeskCustomerServiceInvoke config = PelraToFactory.eINSTANCE.createZendeskCustomerServiceInvoke();
		config.setCustomerServiceObject(object);
		config.setCustomerServiceOperation(operation);
		config.setBatchProcessing(batch);
		config.setZendeskConnection("zendesk");
		// The model is saved to a file, and that path is passed to the host, which loads it as the
		// activity's configuration.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		// Every run builds a new connection with the given password, so each test controls the
		// credentials it runs with.
		return ActivityHost.run(connection(password), ZendeskCustomerServiceInvokeSynchronousActivity.class.getName(),
				dir.resolve("config.xmi").toString(), inputFile);
	}

	private static long id(String out, String element) {
		// (?s) lets .* span line breaks, and because the leading .* is greedy the last occurrence
		// of the element wins. Example: ...<TicketId>42</TicketId>... gives 42. If the element is
		// missing, the text is left unchanged and parseLong throws NumberFormatException.
		return Long.parseLong(out.replaceAll("(?s).*<" + element + ">(\\d+)</.*", "$1"));
	}

	@Test
	void aTicketIsCreatedUpdatedByItsExternalIdAndDeleted() throws Exception {
		String out = run("zd-secret", "Ticket", "Create", false,
				"<input><Subject>Printer jam</Subject><Description>Tray 2 jams</Description><ExternalId>ext-7</ExternalId>"
						+ "<Priority>high</Priority></input>");
		assertTrue(out.contains("<Subject>Printer jam</Subject>"), out);
		long ticket = id(out, "TicketId");
		assertEquals("high", server.records("tickets").get(ticket).getString("priority"));

		// The update finds the ticket by its external id alone, without being given a ticket id.
		out = run("zd-secret", "Ticket", "Update", false, "<input><ExternalId>ext-7</ExternalId><Subject>Printer fixed</Subject></input>");
		assertTrue(out.contains("<Success>true</Success>") && out.contains("<TicketId>" + ticket + "</TicketId>"), out);
		assertEquals("Printer fixed", server.records("tickets").get(ticket).getString("subject"));

		out = run("zd-secret", "Ticket", "Delete", false, "<input><Id>" + ticket + "</Id></input>");
		// The delete reply still carries the external id of the ticket it removed.
		assertTrue(out.contains("<Success>true</Success>") && out.contains("<ExternalId>ext-7</ExternalId>"), out);
		assertFalse(server.records("tickets").containsKey(ticket));
	}

	@Test
	void ticketsInABatchAreCreatedAsAJobAndDeletedByTheirIds() throws Exception {
		String out = run("zd-secret", "Ticket", "Create", true, "<input><Ticket><Subject>One</Subject><Description>1</Description></Ticket>"
				+ "<Ticket><Subject>Two</Subject><Description>2</Description></Ticket></input>");
		// A batch create returns a job id and a job_statuses reference instead of ticket ids, so
		// the tickets it created are found afterwards by subject in the server's records.
		assertTrue(out.contains("<JobId>") && out.contains("job_statuses"), out);
		StringBuilder ids = new StringBuilder("<input><Ids>");
		for (Map.Entry<Long, JSONObject> ticket : server.records("tickets").entrySet()) {
			if (ticket.getValue().getString("subject").matches("One|Two")) {
				ids.append("<Id>").append(ticket.getKey()).append("</Id>");
			}
		}
		// The batch delete takes the collected ids under an Ids element, one Id each.
		out = run("zd-secret", "Ticket", "Delete", true, ids.append("</Ids></input>").toString());
		assertTrue(out.contains("<Success>true</Success>"), out);
		assertFalse(server.records("tickets").values().stream().anyMatch(t -> t.getString("subject").matches("One|Two")));
	}

	@Test
	void aUserIsCreatedUpdatedAndDeleted() throws Exception {
		String out = run("zd-secret", "User", "Create", false,
				"<input><Name>Ada</Name><Email>ada@example.com</Email><ExternalId>u-1</ExternalId><Role>end-user</Role></input>");
		long user = id(out, "UserId");
		assertEquals("end-user", server.records("users").get(user).getString("role"));

		// The update names the user by its id, and the reply still carries the external id given
		// at creation; the delete below then finds the user by that external id.
		out = run("zd-secret", "User", "Update", false, "<input><UserId>" + user + "</UserId><Name>Ada L.</Name></input>");
		assertTrue(out.contains("<Success>true</Success>") && out.contains("<ExternalId>u-1</ExternalId>"), out);
		assertEquals("Ada L.", server.records("users").get(user).getString("name"));

		out = run("zd-secret", "User", "Delete", false, "<input><ExternalId>u-1</ExternalId></input>");
		assertTrue(out.contains("<Id>" + user + "</Id>"), out);
		assertFalse(server.records("users").containsKey(user));
	}

	@Test
	void anUnknownTicketGivesTheOperationFault() throws Exception {
		// The server holds no ticket with this id, so the delete fails with the operation fault
		// rather than the connection fault.
		String out = run("zd-secret", "Ticket", "Delete", false, "<input><Id>999999</Id></input>");
		assertTrue(out.startsWith("fault ZendeskOperationExecutionFault"), out);
	}

	@Test
	void anUpdateOfNoTicketOrUserAndAnIdThatIsNoNumberGiveTheOperationFault() throws Exception {
		// Each of these four cases fails inside the operation: an unknown ticket external id, an
		// unknown ticket id, an unknown user external id, and a batch id that is not a number.
		String out = run("zd-secret", "Ticket", "Update", false, "<input><ExternalId>no-such-ticket</ExternalId><Subject>x</Subject></input>");
		assertTrue(out.startsWith("fault ZendeskOperationExecutionFault"), out);
		out = run("zd-secret", "Ticket", "Update", false, "<input><TicketId>999999</TicketId><Subject>x</Subject></input>");
		assertTrue(out.startsWith("fault ZendeskOperationExecutionFault"), out);
		out = run("zd-secret", "User", "Update", false, "<input><ExternalId>no-such-user</ExternalId><Name>x</Name></input>");
		assertTrue(out.startsWith("fault ZendeskOperationExecutionFault"), out);
		out = run("zd-secret", "Ticket", "Delete", true, "<input><Ids><Id>seven</Id></Ids></input>");
		assertTrue(out.startsWith("fault ZendeskOperationExecutionFault"), out);
	}

	@Test
	void aConnectionWithAPasswordButNoUserIdStarts() throws Exception {
		// The same configuration that connection builds, minus userId; the test passes as long as
		// create and start throw nothing.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "zendesk");
		config.put(".bundle.name", "zendesk.module");
		config.put(".bundle.version", "1.0.0");
		config.put("companyUrl", server.url());
		config.put("password", "zd-secret");
		ZendeskConnectionResourceFactory factory = new ZendeskConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
	}

	@Test
	void aWrongPasswordGivesTheConnectionFault() throws Exception {
		// A password the server refuses gives ConnectionFault rather than the operation fault.
		String out = run("not-the-secret", "Ticket", "Create", false, "<input><Subject>x</Subject><Description>y</Description></input>");
		assertTrue(out.startsWith("fault ConnectionFault"), out);
	}
}
