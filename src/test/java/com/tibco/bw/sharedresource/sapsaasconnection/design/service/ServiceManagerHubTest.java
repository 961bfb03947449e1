package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static com.tibco.bw.design.propertysection.Widgets.find;

import com.sap.api.hub.ApiHubServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionUIPlugin;
import com.tibco.bw.sharedresource.sapsaasconnection.design.editor.SapSaasConnectionEditor;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SuccessFactors and SAP Ariba downloads of the SAP SaaS connection's schema page as the designer runs them (Hub
 * URL https://api.sap.com, a sandbox tenant), in a JVM whose host names file points the hub's fixed addresses at this
 * machine, where the hub's replacement answers from the services that the test publishes.
 */
class ServiceManagerHubTest {

	/**
	 * Static so that startHub can write the key store here before any test. The hosts file, output
	 * files and hr project also live here and are overwritten or reused from test to test.
	 */
	@TempDir
	static Path dir;

	/**
	 * Started once in startHub and closed once in stopHub; every test talks to this one server.
	 */
	private static ApiHubServer hub;

	/**
	 * OData metadata the hub returns for the sandbox. It has one entity type,
	 * Background_Education, whose Int64, String and DateTime properties the SuccessFactors test
	 * expects as xsd:long, xsd:string and xsd:dateTime.
	 */
	static final String EDMX = "<edmx:Edmx Version='1.0' xmlns:edmx='http://schemas.microsoft.com/ado/2007/06/edmx'>"
			+ "<edmx:DataServices m:DataServiceVersion='2.0' xmlns:m='http://schemas.microsoft.com/ado/2007/08/dataservices/metadata'>"
			+ "<Schema Namespace='SFOData' xmlns='http://schemas.microsoft.com/ado/2008/09/edm'>"
			+ "<EntityType Name='Background_Education'><Key><PropertyRef Name='backgroundElementId'/></Key>"
			+ "<Property Name='backgroundElementId' Type='Edm.Int64' Nullable='false'/><Property Name='degree' Type='Edm.String'/>"
			+ "<Property Name='endDate' Type='Edm.DateTime'/></EntityType>"
			+ "<EntityContainer Name='EntityContainer' m:IsDefaultEntityContainer='true'>"
			+ "<EntitySet Name='Background_Education' EntityType='SFOData.Background_Education'/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	@BeforeAll
	static void startHub() throws Exception {
		// The CN and both SAN entries cover api.sap.com and sandbox.api.sap.com, so the child
		// JVM's host name check passes for either host. The key is valid for two days, long enough
		// for one run.
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "hub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=api.sap.com",
				"-ext", "SAN=dns:api.sap.com,dns:sandbox.api.sap.com", "-storetype", "PKCS12", "-keystore", "hub.p12",
				"-storepass", "hub4pw").directory(dir.toFile()).redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so a full pipe cannot stall keytool;
		// stderr is merged into it and serves as the failure message.
		String out = new String(keytool.getInputStream().readAllBytes());
		assertEquals(0, keytool.waitFor(), out);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(dir.resolve("hub.p12").toFile())) {
			store.load(in, "hub4pw".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "hub4pw".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// Null trust managers and randomness select the JSSE defaults; the server only needs to
		// present its own key.
		tls.init(keys.getKeyManagers(), null, null);
		// Port 443 is the default HTTPS port, so the connection's URL works without a port once
		// the hosts file points the name at loopback. The account given here is the one the tests
		// sign in with, either with its matching password or with "wrong".
		hub = new ApiHubServer(tls, new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), "ann@acme.test", "hub4ann");
		// An OData API whose spec holds a $top parameter reached through $ref, a GET on the entity
		// set and a DELETE by key. The first test expects a single node, Background_Education, and
		// an element named top, with the $ removed.
		hub.addApi("SuccessFactorsEmployeeCentral", "ECBackground", "ODATA", "1.0", "Background of employees",
				"{\"swagger\":\"2.0\",\"info\":{\"title\":\"Background\",\"version\":\"1.0\"},\"host\":\"sandbox.api.sap.com\","
				+ "\"basePath\":\"/successfactors/odata/v2\",\"parameters\":{\"top\":{\"name\":\"$top\",\"in\":\"query\",\"type\":\"integer\"}},"
				+ "\"paths\":{\"/Background_Education\":{\"get\":{\"parameters\":[{\"$ref\":\"#/parameters/top\"}],\"responses\":{\"200\":"
				+ "{\"description\":\"Retrieved entities\",\"schema\":{\"type\":\"object\",\"properties\":{\"d\":{\"type\":\"object\","
				+ "\"properties\":{\"results\":{\"type\":\"array\",\"items\":{\"$ref\":\"#/definitions/Background_Education\"}}}}}}}}}},"
				+ "\"/Background_Education({backgroundElementId})\":{\"delete\":{\"parameters\":[{\"name\":\"backgroundElementId\","
				+ "\"in\":\"path\",\"required\":true,\"type\":\"integer\"}],\"responses\":{\"204\":{\"description\":\"Success\"}}}}},"
				+ "\"definitions\":{\"Background_Education\":{\"title\":\"Background_Education\",\"type\":\"object\"}}}");
		// A SOAP API with an empty spec. The SuccessFactors test expects only ECBackground:ODATA
		// in the list, so this entry must not be listed.
		hub.addApi("SuccessFactorsEmployeeCentral", "ECSoap", "SOAP", "1.0", "A SOAP API", "{}");
		// A REST API with two GET paths and an Order definition. The Ariba test expects it listed
		// and saved under the upper-case name PURCHASEORDERS, with nodes orders and
		// orders/{orderId}.
		hub.addApi("SAPAribaOpenAPIs", "PurchaseOrders", "REST", "1.0", "Purchase orders",
				"{\"swagger\":\"2.0\",\"info\":{\"title\":\"Purchase orders\",\"version\":\"1.0\"},\"host\":\"sandbox.api.sap.com\","
				+ "\"basePath\":\"/ariba/api/purchase-orders/v1/sandbox\",\"paths\":{\"/orders\":{\"get\":{\"parameters\":[{\"name\":\"realm\","
				+ "\"in\":\"query\",\"required\":true,\"type\":\"string\"},{\"name\":\"$top\",\"in\":\"query\",\"type\":\"integer\"}],"
				+ "\"responses\":{\"200\":{\"description\":\"Orders\",\"schema\":{\"type\":\"array\",\"items\":{\"$ref\":\"#/definitions/Order\"}}}}}},"
				+ "\"/orders/{orderId}\":{\"get\":{\"parameters\":[{\"name\":\"orderId\",\"in\":\"path\",\"required\":true,\"type\":\"string\"}],"
				+ "\"responses\":{\"200\":{\"description\":\"The order\",\"schema\":{\"$ref\":\"#/definitions/Order\"}}}}}},"
				+ "\"definitions\":{\"Order\":{\"type\":\"object\",\"properties\":{\"orderId\":{\"type\":\"string\"},"
				+ "\"supplier\":{\"type\":\"string\"},\"total\":{\"type\":\"number\"}}}}}");
		hub.setSandboxMetadata(EDMX);
	}

	@AfterAll
	static void stopHub() {
		hub.close();
	}

	/**
	 * The connection's editor as the designer opens it on a resource of the project args[2] (a sandbox of the product
	 * args[3], the hub account args[0], args[1]): Refresh APIs, the first API chosen, Download APIs; each message shown, then the
	 * schema that the project holds, on lines of their own.
	 */
	public static class Section {
		/**
		 * args are, in order, hub user, hub password, project directory and product name, as run
		 * passes them.
		 */
		public static void main(String[] args) throws Exception {
			// The real stdout is kept in out, and System.out is sent to stderr. As a result,
			// download.out holds only the lines the tests parse, and anything the designer code
			// prints goes to download.log.
			PrintStream out = System.out;
			System.setOut(System.err);
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			shell.setLayout(new FillLayout());
			// The workbench is started before the project and resources are created, because they
			// depend on the plug-in and the workspace it sets up.
			DesignerWorkbench.start(SapSaasConnectionUIPlugin.class, display);
			File project = new File(args[2]);
			// The editor writes schemas under Schemas, and the connection's file goes under
			// Resources.
			Files.createDirectories(project.toPath().resolve("Resources"));
			Files.createDirectories(project.toPath().resolve("Schemas"));
			DesignerWorkspace.project(project);
			SapSaasConnection connection = SapSaasConnectionFactory.eINSTANCE.createSapSaasConnection();
			// The uid u1 reappears as the SuccessFactors schema folder and in the schema's target
			// namespace.
			connection.setUid("u1");
			connection.setProductType(args[3]);
			connection.setTenantType("Sandbox");
			connection.setHubUrl("https://api.sap.com");
			connection.setHubUserName(args[0]);
			connection.setHubPassword(args[1]);
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			resource.setName("hr.Hub");
			resource.setConfiguration(connection);
			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(resource);
			// The document goes into an XMI resource inside the editing domain's resource set, the
			// same place the designer keeps an opened shared resource.
			XMIResourceImpl file = new XMIResourceImpl(URI.createPlatformResourceURI(project.getName() + "/Resources/Hub.sapsaasconnectionResource", true));
			XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
			file.getContents().add(document);
			new SapSaasConnectionEditor().open(shell, connection);
			shell.layout(true, true);
			// each message box that the section opens: its title and message, then its OK (or Yes)
			display.timerExec(50, new Runnable() {
				@Override
				public void run() {
					// Each pass checks every shell except the editor's for an OK or &Yes button.
					// When one is found, it prints the dialog's title and its first non-empty
					// label, with newlines turned into spaces, then presses the button.
					for (Shell dialog : display.getShells()) {
						Button ok = dialog == shell ? null : find(dialog, Button.class, b -> "OK".equals(b.getText()) || "&Yes".equals(b.getText()));
						if (ok != null) {
							Label message = find(dialog, Label.class, l -> !l.getText().isEmpty());
							out.println(dialog.getText() + ": " + (message == null ? "" : message.getText().replace('\n', ' ')));
							ok.notifyListeners(SWT.Selection, new Event());
						}
					}
					// Reschedules itself every 50 ms until System.exit ends the process. The timer
					// also fires inside a message box's own event loop, which lets the button
					// presses below return.
					display.timerExec(50, this);
				}
			});
			// Refresh is expected to ask for confirmation (pressed as &Yes) and then report
			// success, which gives the first two output lines.
			find(shell, Button.class, b -> "Refresh APIs".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			Tree tree = find(shell, Tree.class, t -> true);
			StringBuilder listed = new StringBuilder();
			// Column 0 holds the API name and column 1 its type, printed as name:type pairs.
			for (TreeItem item : tree.getItems()) {
				listed.append(item.getText(0)).append(':').append(item.getText(1)).append(' ');
			}
			out.println("listed " + listed.toString().trim());
			// When the hub lists nothing (as with a wrong password), no API is chosen, nothing is
			// downloaded, and the schema line reads none.
			if (tree.getItemCount() > 0) {
				tree.setSelection(tree.getItem(0));
				// Tree.setSelection does not fire Selection, so the event is sent by hand for the
				// section to load the API's nodes.
				tree.notifyListeners(SWT.Selection, new Event());
				StringBuilder nodes = new StringBuilder();
				for (TreeItem item : tree.getItem(0).getItems()) {
					// Column 4 of each child row holds the node's path or entity name.
					nodes.append(item.getText(4)).append(' ');
				}
				out.println("nodes " + nodes.toString().trim());
				find(shell, Button.class, b -> "Download APIs".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			}
			// Ariba schemas are saved under SAPAriba, and those of other products under the
			// connection's uid.
			String folder = "SAP Ariba".equals(args[3]) ? "SAPAriba" : "u1";
			Path schema = project.toPath().resolve("Schemas/.sapsaasconnection/" + folder + "/" + (tree.getItemCount() > 0 ? tree.getItem(0).getText(0) : "") + ".xsd");
			// Whitespace runs collapse to one space and the spaces between tags are removed, so
			// the whole schema fits one line the tests can search.
			out.println("schema " + (Files.isRegularFile(schema) ? Files.readString(schema).replaceAll("\\s+", " ").replace("> <", "><") : "none"));
			out.flush();
			// An explicit exit ends the process even though the display and the repeating timer
			// are still live; run requires exit code 0.
			System.exit(0);
		}
	}

	private static List<String> section(String product, String password) throws Exception {
		// Both products use the same hr project. Their schemas stay apart because they go to
		// different folders: u1 for SuccessFactors and SAPAriba for Ariba.
		return run(Section.class, password, dir.resolve("hr").toString(), product);
	}

	private static List<String> run(Class<?> main, String password, String arg, String product) throws Exception {
		// jdk.net.hosts.file makes the child JVM resolve names from this file instead of the
		// system resolver. The trust store is hub.p12, so the hub's self-signed certificate is
		// accepted.
		Path hosts = Files.writeString(dir.resolve("hosts"), "127.0.0.1 api.sap.com sandbox.api.sap.com localhost\n");
		Process run = new ProcessBuilder(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djdk.net.hosts.file=" + hosts, "-Djavax.net.ssl.trustStore=" + dir.resolve("hub.p12"),
				"-Djavax.net.ssl.trustStorePassword=hub4pw", "-Djavax.net.ssl.trustStoreType=PKCS12",
				"-cp", System.getProperty("java.class.path"), main.getName(), "ann@acme.test", password, arg, product))
				.redirectOutput(dir.resolve("download.out").toFile()).redirectError(dir.resolve("download.log").toFile()).start();
		// After 90 seconds the child is killed. Its exit value is then nonzero, and the assertion
		// fails with both output files as its message.
		if (!run.waitFor(90, TimeUnit.SECONDS)) {
			run.destroyForcibly().waitFor();
		}
		assertEquals(0, run.exitValue(), Files.readString(dir.resolve("download.out")) + Files.readString(dir.resolve("download.log")));
		// Copied into an ArrayList so callers get a list they can change; there is one entry per
		// printed line.
		return new ArrayList<String>(List.of(Files.readString(dir.resolve("download.out")).split("\n")));
	}

	@Test
	void theSectionDownloadsTheChosenSuccessFactorsServicesSchemaIntoTheProject() throws Exception {
		// The first five lines are the two Refresh messages, the list, the nodes and the Download
		// message; line six is the schema.
		List<String> lines = section("SAP SuccessFactors", "hub4ann");
		assertEquals(List.of("Refresh API: This will refresh metadata along with APIs", "Refresh API: APIs and metadata have been refreshed.",
				"listed ECBackground:ODATA", "nodes Background_Education", "Download API: The schema ECBackground has been created."),
				lines.subList(0, 5));
		String schema = lines.get(5);
		assertTrue(schema.contains("targetNamespace=\"http://www.tibco.com/xmlns/sapsaasconnection/u1/ECBackground\""), schema);
		assertTrue(schema.contains("<xsd:complexType name=\"Background_Education\"><xsd:sequence>"
				+ "<xsd:element name=\"backgroundElementId\" minOccurs=\"0\" type=\"xsd:long\"/>"
				+ "<xsd:element name=\"degree\" minOccurs=\"0\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"endDate\" minOccurs=\"0\" type=\"xsd:dateTime\"/>"), schema);
		assertTrue(schema.contains("<xsd:element name=\"top\" minOccurs=\"0\" type=\"xsd:integer\"/>"), schema);
		// Download also writes the connection's shared schema into the same u1 folder, and that
		// schema declares a displayName attribute.
		assertTrue(Files.readString(dir.resolve("hr/Schemas/.sapsaasconnection/u1/SapSaasConnectionSchema.xsd"))
				.contains("<xsd:attribute name=\"displayName\""));
	}

	@Test
	void theSectionDownloadsTheChosenAribaApisSchemaIntoTheProject() throws Exception {
		List<String> lines = section("SAP Ariba", "hub4ann");
		assertEquals(List.of("Refresh API: This will refresh metadata along with APIs", "Refresh API: APIs and metadata have been refreshed.",
				"listed PURCHASEORDERS:REST", "nodes orders orders/{orderId}", "Download API: The schema PURCHASEORDERS has been created."),
				lines.subList(0, 5));
		String schema = lines.get(5);
		// The Order properties land in xsd:all, with the number type expected as xsd:decimal.
		assertTrue(schema.contains("<xsd:complexType name=\"Order\"><xsd:all><xsd:element name=\"orderId\" minOccurs=\"0\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"supplier\" minOccurs=\"0\" type=\"xsd:string\"/><xsd:element name=\"total\" minOccurs=\"0\" type=\"xsd:decimal\"/>"), schema);
		// The parameters type expects apiKey (required) and base64ClientSecret ahead of the spec's
		// realm and top; realm is expected with minOccurs 0 even though the spec marks it
		// required.
		assertTrue(schema.contains("<xsd:complexType name=\"orders_GET_Parameters\"><xsd:all><xsd:element name=\"apiKey\" minOccurs=\"1\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"base64ClientSecret\" minOccurs=\"0\" type=\"xsd:string\"/><xsd:element name=\"realm\" minOccurs=\"0\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"top\" minOccurs=\"0\" type=\"xsd:integer\"/>"), schema);
		// the schema as XML Schema reads it: its tns: and saas: prefixes declared, its types and the imported schema found
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(dir.resolve("hr/Schemas/.sapsaasconnection/SAPAriba/PURCHASEORDERS.xsd").toFile());
	}

	@Test
	void aWrongHubPasswordGetsNoApiKeyAndTheRepositoryCredentialIsQuestioned() throws Exception {
		// With a wrong password, the second output line for each product is the API key failure.
		assertEquals("Download API: Failed to retrieve API key, please verify the repository credential.", section("SAP SuccessFactors", "wrong").get(1));
		assertEquals("Download API: Failed to retrieve API key, please verify the repository credential.", section("SAP Ariba", "wrong").get(1));
	}
}
