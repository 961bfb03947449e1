package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.api.hub.ApiHubServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SuccessFactors download of the SAP SaaS connection's schema section, as the section calls its service manager
 * (on the connection's Hub URL, https://api.sap.com), in a JVM whose host names file points the hub's fixed address at
 * this machine, where the hub's replacement answers from the service that the test publishes.
 */
class ServiceManagerHubTest {

	@TempDir
	static Path dir;

	private static ApiHubServer hub;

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
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "hub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=api.sap.com",
				"-ext", "SAN=dns:api.sap.com,dns:sandbox.api.sap.com", "-storetype", "PKCS12", "-keystore", "hub.p12",
				"-storepass", "hub4pw").directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(keytool.getInputStream().readAllBytes());
		assertEquals(0, keytool.waitFor(), out);
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(dir.resolve("hub.p12").toFile())) {
			store.load(in, "hub4pw".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "hub4pw".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		hub = new ApiHubServer(tls, new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), "ann@acme.test", "hub4ann");
		hub.addApi("SuccessFactorsEmployeeCentral", "ECBackground", "ODATA", "1.0", "Background of employees",
				"{\"swagger\":\"2.0\",\"info\":{\"title\":\"Background\",\"version\":\"1.0\"},\"host\":\"sandbox.api.sap.com\","
				+ "\"basePath\":\"/successfactors/odata/v2\",\"parameters\":{\"top\":{\"name\":\"$top\",\"in\":\"query\",\"type\":\"integer\"}},"
				+ "\"paths\":{\"/Background_Education\":{\"get\":{\"parameters\":[{\"$ref\":\"#/parameters/top\"}],\"responses\":{\"200\":"
				+ "{\"description\":\"Retrieved entities\",\"schema\":{\"type\":\"object\",\"properties\":{\"d\":{\"type\":\"object\","
				+ "\"properties\":{\"results\":{\"type\":\"array\",\"items\":{\"$ref\":\"#/definitions/Background_Education\"}}}}}}}}}},"
				+ "\"/Background_Education({backgroundElementId})\":{\"delete\":{\"parameters\":[{\"name\":\"backgroundElementId\","
				+ "\"in\":\"path\",\"required\":true,\"type\":\"integer\"}],\"responses\":{\"204\":{\"description\":\"Success\"}}}}},"
				+ "\"definitions\":{\"Background_Education\":{\"title\":\"Background_Education\",\"type\":\"object\"}}}");
		hub.addApi("SuccessFactorsEmployeeCentral", "ECSoap", "SOAP", "1.0", "A SOAP API", "{}");
		hub.addApi("AribaProcurement", "AribaOrders", "REST", "1.0", "Another package's", "{}");
		hub.setSandboxMetadata(EDMX);
	}

	@AfterAll
	static void stopHub() {
		hub.close();
	}

	/** The section's calls, on the hub account (user, password) that args name, for the service args[2]; each result on a line. */
	public static class Download {
		public static void main(String[] args) throws Exception {
			PrintStream out = System.out;
			System.setOut(System.err);
			ServiceManager manager;
			try {
				manager = new ServiceManager("SAP SuccessFactors", args[0], args[1], "https://api.sap.com");
			} catch (Exception e) {
				out.println("fault " + e.getMessage());
				return;
			}
			StringBuilder services = new StringBuilder();
			for (Service service : manager.getServiceDefinitions()) {
				services.append(service.getName()).append(':').append(service.getType()).append(' ');
			}
			out.println("services " + services.toString().trim());
			try {
				out.println("nodes " + manager.downloadServiceNodeNames(args[2]));
				out.println("schema " + manager.downloadODataService("u1", args[2],
						EntityProvider.readMetadata(new ByteArrayInputStream(EDMX.getBytes(StandardCharsets.UTF_8)), false)).getRootElement().asXML().replace('\n', ' '));
			} catch (RuntimeException e) {
				out.println("fault " + e);
			}
		}
	}

	private static List<String> download(String password, String service) throws Exception {
		Path hosts = Files.writeString(dir.resolve("hosts"), "127.0.0.1 api.sap.com sandbox.api.sap.com localhost\n");
		Process run = new ProcessBuilder(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djdk.net.hosts.file=" + hosts, "-Djavax.net.ssl.trustStore=" + dir.resolve("hub.p12"),
				"-Djavax.net.ssl.trustStorePassword=hub4pw", "-Djavax.net.ssl.trustStoreType=PKCS12",
				"-cp", System.getProperty("java.class.path"), Download.class.getName(), "ann@acme.test", password, service))
				.redirectError(dir.resolve("download.log").toFile()).start();
		List<String> lines = new ArrayList<String>(List.of(new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")));
		assertEquals(0, run.waitFor(), Files.readString(dir.resolve("download.log")));
		return lines;
	}

	@Test
	void aSuccessFactorsServiceIsListedFromItsPackageAndDownloadedWithItsEntitySetsSchema() throws Exception {
		List<String> lines = download("hub4ann", "ECBackground");
		assertEquals("services ECBackground:ODATA", lines.get(0));
		assertEquals("nodes [Background_Education]", lines.get(1));
		String schema = lines.get(2);
		assertTrue(schema.contains("targetNamespace=\"http://www.tibco.com/xmlns/sapsaasconnection/u1/ECBackground\""), schema);
		assertTrue(schema.matches(".*<xsd:complexType name=\"Background_Education\"><xsd:sequence>"
				+ "<xsd:element name=\"backgroundElementId\" minOccurs=\"0\" type=\"xsd:long\"/>"
				+ "<xsd:element name=\"degree\" minOccurs=\"0\" type=\"xsd:string\"/>"
				+ "<xsd:element name=\"endDate\" minOccurs=\"0\" type=\"xsd:dateTime\"/>.*"), schema);
		assertTrue(schema.contains("<xsd:element name=\"top\" minOccurs=\"0\" type=\"xsd:integer\"/>"), schema);
	}

	@Test
	void aWrongPasswordOrAnUnknownServiceGetsNoDescription() throws Exception {
		List<String> lines = download("wrong", "ECBackground");
		assertEquals("services ECBackground:ODATA", lines.get(0));
		assertTrue(lines.get(1).startsWith("fault java.lang.NullPointerException"), lines.get(1));
		lines = download("hub4ann", "ECUnknown");
		assertTrue(lines.get(1).startsWith("fault java.lang.NullPointerException"), lines.get(1));
	}
}
