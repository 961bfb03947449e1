/*
 * Tests that drive the HTTP palette's migrators through the registries, which are loaded once
 * before any test runs. Each migrator gets configuration values keyed by byte, and each test
 * checks either the model object returned or the files written under a temporary target project.
 * Most tests build a context that holds an older project directory, a target directory beside it,
 * a repository agent on the older project, a fresh EMF resource set and a current process report
 * parsed from an empty process definition. webContext packages that setup, and migrateConnection
 * writes a connector that later receivers name. The command-line test loads plugin descriptors
 * itself and runs the whole migrator on a project written to disk.
 */
package com.tibco.bw.tools.migrator.v6.palette.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;
import com.tibco.bw.tools.migrator.v6.palette.http.sharedResource.ProxyConfigurationResourceMigrator;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6Migrator;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.http.activities.SendHTTPRequestBindingFixer;
import com.tibco.bw.tools.migrator.v6.palette.http.activities.SendHTTPResponseBindingFixer;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.xdata.bind.ReadFromXSLT;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older Send HTTP Request activity, migrated by the migrator that the palette's plugin.xml declares for its
 * type: the new activity names an HTTP client resource, written beside the new process, that connects to the
 * older host and port and authenticates with the user identity that the older identity resource became. The
 * server side: an older HTTP connection becomes an HTTP connector (with an SSL server where it used SSL), and the
 * receivers that name it refer to it through a process property; their basic authentication becomes the
 * connector's policy set.
 */
class HTTPMigratorTest {

	/**
	 * Runs once for the class, so the palette migrators are registered before any test asks a
	 * registry for a migrator by its type name.
	 */
	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aRequestNamesAClientOfItsHostWithBasicAuthentication(@TempDir Path dir) throws Exception {
		// The older and target projects are siblings under the temporary directory, so each run
		// starts from empty folders.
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
		// The migrator names what it writes from this current process report, which is why the
		// client below starts with Main.
		context.setCurrentBw5ProcessReport(process);

		SendHTTPRequest request = (SendHTTPRequest) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("httppalette.httpRequest")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "orders.example", (byte) 12, "8081", (byte) 14, true,
						(byte) 16, true, (byte) 17, "/Identities/OrdersUser.id")), new ActivityReport(process, "Send Order", "httpRequest", null));

		// The name joins the process name Main, the activity name with its space turned into a
		// hyphen (Send-Order) and a fixed HttpClientResource suffix.
		assertEquals("Main-Send-Order-HttpClientResource", request.getHttpClientResource());
		// The client is written to the target project's Processes folder, with its name as the
		// base and httpClientResource as the extension.
		String client = Files.readString(bw6.resolve("Processes/Main-Send-Order-HttpClientResource.httpClientResource"));
		// Passing the file text as the message makes a failed check print what was actually
		// written.
		assertTrue(client.contains("orders.example") && client.contains("8081") && client.contains("acceptRedirect=\"true\""), client);
		// The identity path /Identities/OrdersUser.id is referred to as Identities.OrdersUser: the
		// leading slash and the extension are dropped, and the remaining slash becomes a dot.
		assertTrue(client.contains("Identities.OrdersUser") && client.contains("SubjectConfiguration"), client);
	}

	/** A context migrating a process of the older project "Web" (at dir/Web) into dir/Web6. */
	private static Bw6MigrationContext webContext(Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Web"));
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw5ProjectDir(bw5.toString());
		// The target folder is created here because the connection and SSL tests write into
		// folders below it.
		context.setBw6ProjectDir(Files.createDirectories(dir.resolve("Web6")).toString());
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		context.setResourceSet(new ResourceSetImpl());
		context.setCurrentBw5ProcessReport(new ProcessReport(new ProcessModel(bw5 + "/Processes/Main.process",
				new DefaultXiParser().parse(new InputSource(new StringReader("<ProcessDefinition/>"))).getChildren().next()), null, context.getRepoAgent()));
		return context;
	}

	/** The older HTTP connection Connections/Web.sharedhttp of those values, migrated by its declared migrator; the new file's text. */
	private static String migrateConnection(Bw6MigrationContext context, Map<Byte, Object> values) throws Exception {
		// The Connections folder must exist first, since the migrator writes its output beside the
		// path it is given.
		Path folder = Files.createDirectories(Path.of(context.getTargetProjectDir(), "Connections"));
		// The arguments are the older file path, its name twice and its dotted path
		// Connections.Web, followed by an empty parsed resource element as the document.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedhttp").migrateAndWriteResource(context,
				folder.resolve("Web.sharedhttp").toString(), "Web", "Web", "Connections.Web", PaletteMigrators.configProps(values),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource/>"))));
		// The migrator receives Web.sharedhttp but writes Web.httpConnResource: it keeps the base
		// name and replaces the extension.
		return Files.readString(folder.resolve("Web.httpConnResource"));
	}

	@Test
	void aConnectionGivesTheConnectorOfItsHostAndPort(@TempDir Path dir) throws Exception {
		// Host and port arrive as strings and appear as host and port attributes on a connector
		// that carries the dotted name Connections.Web.
		String connector = migrateConnection(webContext(dir), Map.of((byte) 11, "web.example", (byte) 12, "8085"));
		assertTrue(connector.contains("Connections.Web") && connector.contains("host=\"web.example\"") && connector.contains("port=\"8085\""), connector);
	}

	@Test
	void anSSLConnectionGivesTheSSLServerThatTheConnectorNames(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = webContext(dir);
		// The identity under key 17 reappears as the keystore Identities.Server-keystore in the
		// SSL server.
		String connector = migrateConnection(context, Map.of((byte) 11, "web.example", (byte) 12, "8443", (byte) 13, true,
				(byte) 17, "/Identities/Server.id", (byte) 18, true));
		// The SSL server is a separate file in the same folder, named after the connection with
		// SSLServer appended, and the connector refers to it by that dotted name.
		String server = Files.readString(Path.of(context.getTargetProjectDir(), "Connections/WebSSLServer.sslServerResource"));
		assertTrue(server.contains("Connections.WebSSLServer") && server.contains("Identities.Server-keystore"), server);
		assertTrue(connector.contains("Connections.WebSSLServer") && connector.contains("SSLServerConfiguration"), connector);
	}

	/** Receivers with basic authentication, in two processes, on one connector: each names the connector, which gets one basic-auth policy set. */
	@Test
	void aReceiverNamesItsConnectorWhichGetsTheBasicAuthenticationPolicy(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = webContext(dir);
		// The connector file must exist before the receivers are migrated; the next test shows
		// that without it no connector file is written.
		migrateConnection(context, Map.of((byte) 11, "web.example", (byte) 12, "8085"));
		for (String name : new String[] { "Receive Order", "Receive Refund" }) {
			// Each receiver gets a new, empty target process, so the two activities count as being
			// in two processes.
			context.setBw6Process(BPELFactory.eINSTANCE.createProcess());
			HTTPReceiver receiver = (HTTPReceiver) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("httppalette.httpEventSource")
					.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "/Connections/Web.sharedhttp", (byte) 15, true)),
							new ActivityReport(context.get5xProcessReport(), name, "httpEventSource", null));
			// The connection path /Connections/Web.sharedhttp becomes the property name
			// Connections_Web: the leading slash and the extension are dropped, and the inner
			// slash becomes an underscore.
			assertEquals("Connections_Web", receiver.getHttpConnection());
			assertTrue(receiver.isUseHTTPAuthentication());
		}
		String connector = Files.readString(Path.of(context.getTargetProjectDir(), "Connections/Web.httpConnResource"));
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one counts
		// occurrences; two receivers asking for basic authentication must leave exactly one policy
		// set.
		assertEquals(1, connector.split("<policySet ", -1).length - 1, connector);
		// (?s) lets .* span the file's lines; the pattern requires basic authentication inside the
		// transport token's nested policy.
		assertTrue(connector.matches("(?s).*<sp:TransportToken>\\s*<wsp:Policy>\\s*<sp:HttpBasicAuthentication/>.*"), connector);
	}

	@Test
	void aReceiverWithoutItsConnectorMigratedLeavesNoPolicy(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = webContext(dir);
		Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("httppalette.httpEventSource").migrateActivity(context,
				PaletteMigrators.configProps(Map.of((byte) 11, "/Connections/Web.sharedhttp", (byte) 15, true)),
				new ActivityReport(context.get5xProcessReport(), "Receive Order", "httpEventSource", null));
		// A receiver that names a connection not yet migrated does not create the connector file.
		assertFalse(Files.exists(Path.of(context.getTargetProjectDir(), "Connections/Web.httpConnResource")));
	}

	@Test
	void aWaitForRequestKeepsItsKeyAndTimeout(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = webContext(dir);
		WaitForHTTPRequest wait = (WaitForHTTPRequest) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("httppalette.httpSignalIn")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "/Connections/Web.sharedhttp", (byte) 22, "orderId", (byte) 23, "30000")),
						new ActivityReport(context.get5xProcessReport(), "Wait Payment", "httpSignalIn", null));
		// The three values are joined so that one assertion checks them all; the timeout 30000
		// comes back exactly as given.
		assertEquals("Connections_Web orderId 30000", wait.getHttpConnection() + " " + wait.getCandidateEventKey() + " " + wait.getEventTimeout());
	}

	/**
	 * A process whose request maps its host, its command and a dynamic header, migrated from the command line: the
	 * request keeps them, the command as its request URI.
	 */
	@Test
	void aRequestsMappingOfItsCommandAndHeaderIsMigratedWithItsProcess(@TempDir Path dir) throws Exception {
		// The four descriptors are loaded so the command-line run finds the declarations of the
		// core, the migration tool, the designer and the HTTP palette.
		for (String plugin : new String[] { "core/migrator", "tools/migrator/v6", "core/design", "palette/http/design" }) {
			DesignerWorkspace.loadPlugin("com/tibco/bw/" + plugin + "/plugin.xml");
		}
		Path bw5 = Files.createDirectories(dir.resolve("bw5/Shop/Processes"));
		// The vcrepo.dat file, holding RepoType=Local, sits at the older project's root beside its
		// Processes folder.
		Files.writeString(dir.resolve("bw5/Shop/vcrepo.dat"), "RepoType=Local\n");
		// The process has one request activity between Start and End, joined by two always
		// transitions, and its input bindings map Host, Command and one dynamic header named a.
		Files.writeString(bw5.resolve("Main.process"), "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">"
				+ "<pd:name>Processes/Main.process</pd:name><pd:startName>Start</pd:startName><pd:endName>End</pd:endName>"
				+ "<pd:activity name=\"PostOrder\"><pd:type>com.tibco.plugin.http.client.HttpRequestActivity</pd:type>"
				+ "<pd:resourceType>httppalette.httpRequest</pd:resourceType><config><host>shop.example</host><port>8080</port></config>"
				+ "<pd:inputBindings><RequestActivityInput><Host>shop</Host><Command>/orders</Command><DynamicHeaders><Header><Name>a</Name>"
				+ "<Value>b</Value></Header></DynamicHeaders></RequestActivityInput></pd:inputBindings></pd:activity>"
				+ "<pd:transition><pd:from>Start</pd:from><pd:to>PostOrder</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "<pd:transition><pd:from>PostOrder</pd:from><pd:to>End</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>"
				+ "</pd:ProcessDefinition>");
		// The target project is registered in the designer workspace at bw6/Shop before the run,
		// and the new process is then read from there.
		DesignerWorkspace.project(dir.resolve("bw6/Shop").toFile());

		// -projectDir names the parent folder of target projects, and the last argument is the
		// older project.
		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5/Shop").toString() });

		// Escaped newlines, escaped brackets and quotes, and all whitespace are removed, so
		// &lt;RequestURI&gt;&lt;xsl:value-of select=&#34;/orders&#34;/&gt; compares as
		// RequestURIxsl:value-ofselect=/orders/.
		String process = Files.readString(dir.resolve("bw6/Shop/Processes/Main.bwp")).replaceAll("&#xA;|&lt;|&gt;|&#34;|\\s+", "");
		// The Command binding /orders reappears as the RequestURI mapping, and the header's name a
		// appears under HeaderName.
		assertTrue(process.contains("RequestURIxsl:value-ofselect=/orders/") && process.contains("HeaderNamexsl:value-ofselect=a/"), process);
	}

	/** A request's condition around two of its fields stands once in the mapping put in the new order. */
	@Test
	void aRequestKeepsOnceAConditionAroundTwoOfItsFields() throws Exception {
		// Whitespace and xsl:text wrappers are stripped from the repaired stylesheet, so the
		// expected text can be matched exactly.
		String xslt = new SendHTTPRequestBindingFixer().repair(PaletteMigrators.processContext(), ReadFromXSLT.read(
				"<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' version='1.0'><xsl:template name='Send-input' match='/'>"
				+ "<RequestActivityInput><Method>GET</Method><xsl:if test='true()'><Host>web</Host><Port>80</Port></xsl:if>"
				+ "</RequestActivityInput></xsl:template></xsl:stylesheet>")).toString().replaceAll("\\s+|</?xsl:text>", "");
		// Method came first in the input but is expected after the xsl:if, and the condition
		// appears once, still holding both Host and Port.
		assertTrue(xslt.contains("<RequestActivityInput><xsl:iftest=\"true()\"><Host>web</Host><Port>80</Port></xsl:if><Method>GET</Method></RequestActivityInput>"), xslt);
	}

	/** A response's mapping loses each child that holds a Header, wherever in the child it stands. */
	@Test
	void aResponseDropsAConditionWhoseHeaderFollowsAnotherElement() throws Exception {
		// Nothing is stripped from this result, because the checks below look only for element
		// names.
		String xslt = new SendHTTPResponseBindingFixer().repair(PaletteMigrators.processContext(), ReadFromXSLT.read(
				"<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' version='1.0'><xsl:template name='Reply-input' match='/'>"
				+ "<ResponseActivityInput><asciiContent>ok</asciiContent><xsl:if test='true()'><Server>web</Server><Header>x</Header></xsl:if>"
				+ "</ResponseActivityInput></xsl:template></xsl:stylesheet>")).toString();
		// asciiContent lies outside the condition, so it stays.
		assertTrue(xslt.contains("asciiContent"), xslt);
		// The whole xsl:if is removed, including Server, which comes before the Header inside it.
		assertFalse(xslt.contains("Header") || xslt.contains("Server"), xslt);
	}

	@Test
	void aProxyGivesItsHostPortAndUserIdentity(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = webContext(dir);
		Path folder = Files.createDirectories(Path.of(context.getTargetProjectDir(), "Connections"));
		// The proxy migrator is built directly instead of being looked up; the path Proxy.x gives
		// the base name for the file written beside it.
		new ProxyConfigurationResourceMigrator().migrateAndWriteResource(context, folder.resolve("Proxy.x").toString(), "Proxy", "Proxy",
				"Connections.Proxy", PaletteMigrators.configProps(Map.of((byte) 11, "proxy.example", (byte) 12, "3128", (byte) 13, "/Identities/ProxyUser.id")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource/>"))));
		String proxy = Files.readString(folder.resolve("Proxy.httpProxyResource"));
		// Unlike the HTTP client, the proxy keeps its identity as the slash-separated path
		// Identities/ProxyUser.
		assertTrue(proxy.contains("proxy.example") && proxy.contains("3128") && proxy.contains("Identities/ProxyUser"), proxy);
	}
}
