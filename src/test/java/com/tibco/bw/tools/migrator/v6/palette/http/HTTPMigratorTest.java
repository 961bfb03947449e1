package com.tibco.bw.tools.migrator.v6.palette.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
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
 * An older Send HTTP Request activity, migrated by the migrator that the palette's plugin.xml declares for its
 * type: the new activity names an HTTP client resource, written beside the new process, that connects to the
 * older host and port and authenticates with the user identity that the older identity resource became.
 */
class HTTPMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aRequestNamesAClientOfItsHostWithBasicAuthentication(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders"));
		Path bw6 = Files.createDirectories(dir.resolve("Orders6"));
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		context.setResourceSet(new ResourceSetImpl());
		// the older engine's process URI is the process file's
		ProcessReport process = new ProcessReport(new ProcessModel(bw5 + "/Processes/Main.process",
				new DefaultXiParser().parse(new InputSource(new StringReader("<ProcessDefinition/>"))).getChildren().next()), null, context.getRepoAgent());
		context.setCurrentBw5ProcessReport(process);

		SendHTTPRequest request = (SendHTTPRequest) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("httppalette.httpRequest")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "orders.example", (byte) 12, "8081", (byte) 14, true,
						(byte) 16, true, (byte) 17, "/Identities/OrdersUser.id")), new ActivityReport(process, "Send Order", "httpRequest", null));

		assertEquals("Main-Send-Order-HttpClientResource", request.getHttpClientResource());
		String client = Files.readString(bw6.resolve("Processes/Main-Send-Order-HttpClientResource.httpClientResource"));
		assertTrue(client.contains("orders.example") && client.contains("8081") && client.contains("acceptRedirect=\"true\""), client);
		assertTrue(client.contains("Identities.OrdersUser") && client.contains("SubjectConfiguration"), client);
	}
}
