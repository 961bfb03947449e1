/*
 * Checks that an Invoke REST API activity whose resource URI is built from global variables gets
 * an HTTP client resource for the variable's host and port. The context is built by hand, holding
 * the global variables and a current process report for a process in a subfolder. Two activities
 * of that process are migrated in turn on the same context. The test compares the client each
 * activity names, then reads the written client file from the new project's Processes folder.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.restjson.model.restjson.RestInvokeActivity;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw5GlobalVariable;
import com.tibco.bw.tools.migrator.v6.impl.Bw5GlobalVariables;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.restjson.activities.RestInvokeActivityMigrator;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;

import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older Invoke REST API activity whose resource URI is made of global variables: the migrated activity
 * names an HTTP client resource, written beside the new process, that connects to the variable's host and
 * port; a second activity on that server names the same client.
 */
class RestJsonMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void anInvokeNamesAnHttpClientOfItsServerSharedByTheProcess(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders"));
		Path bw6 = Files.createDirectories(dir.resolve("Orders6"));
		// Built directly, with logger, repo agent and resource set, because the migrator writes a
		// resource file.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		Bw5GlobalVariables variables = new Bw5GlobalVariables();
		// RestHost holds a full URL including port 8080, and OrdersPath holds a plain path
		// segment.
		variables.add(new Bw5GlobalVariable("RestHost", "String", "http://api.example:8080"));
		variables.add(new Bw5GlobalVariable("OrdersPath", "String", "orders"));
		context.setGlobalVariables(variables);
		// The process lives in folder "orders" with name "Main"; the client name and path below
		// are built from these.
		ProcessReport process = new ProcessReport(new ProcessModel("/Processes/orders/Main.process",
				new DefaultXiParser().parse(new InputSource(new StringReader("<ProcessDefinition/>"))).getChildren().next()), null, context.getRepoAgent());
		context.setCurrentBw5ProcessReport(process);
		// The resource URI expands to RestHost's URL followed by "/orders".
		Map<Byte, Object> values = Map.of((byte) 5, "%%RestHost%%/%%OrdersPath%%", (byte) 8, "application/json");

		// The first activity, GetOrders, creates the client, named
		// orders.Main-GetOrders-HttpClientResource (folder, process, activity).
		RestInvokeActivity first = (RestInvokeActivity) new RestInvokeActivityMigrator().migrateActivity(context,
				PaletteMigrators.configProps(values), new ActivityReport(process, "GetOrders", "rest", null));
		// Same server and same context, so the second activity reuses the first client instead of
		// creating one named after GetOrder.
		RestInvokeActivity second = (RestInvokeActivity) new RestInvokeActivityMigrator().migrateActivity(context,
				PaletteMigrators.configProps(values), new ActivityReport(process, "GetOrder", "rest", null));

		assertEquals("orders.Main-GetOrders-HttpClientResource", first.getHttpClientSR());
		assertEquals(first.getHttpClientSR(), second.getHttpClientSR());
		assertEquals("application/json", first.getResponseAcceptType());
		// The file sits under Processes/orders in the new project, named from process and first
		// activity.
		String client = Files.readString(bw6.resolve("Processes/orders/Main-GetOrders-HttpClientResource.httpClientResource"));
		// Host and port come from RestHost's value; the file text is the failure message.
		assertTrue(client.contains("api.example") && client.contains("8080"), client);
	}
}
