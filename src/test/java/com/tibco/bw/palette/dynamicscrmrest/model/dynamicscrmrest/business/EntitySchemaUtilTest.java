/*
 * Serves a fixed list of three attribute definitions from a local HTTP server that stands in for
 * an on-premises service root, runs the schema download against it and reads the saved file back.
 * The server keeps the path of each request, so the test can check the one request the download
 * makes. The assertions then check the XSD type that each CRM attribute type becomes, the display
 * label, and a lookup's target.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Building an entity's schema: the attribute metadata that an on-premises server returns for the
 * connection's service root is turned into attributes with XSD types, saved, and read back.
 */
class EntitySchemaUtilTest {

	/**
	 * One attribute's metadata as JSON, with the same value as logical and schema name and a label
	 * built from the name. The extra text goes in just before the closing brace, so when it is not
	 * empty it must start with a comma.
	 */
	private static String attribute(String logicalName, String type, String extra) {
		return "{\"LogicalName\":\"" + logicalName + "\",\"SchemaName\":\"" + logicalName + "\",\"AttributeType\":\"" + type
				+ "\",\"EntityLogicalName\":\"account\",\"AttributeOf\":null,\"IsPrimaryId\":false,\"IsCustomAttribute\":false,"
				+ "\"IsValidForCreate\":true,\"IsValidForRead\":true,\"IsValidForUpdate\":true,"
				+ "\"DisplayName\":{\"UserLocalizedLabel\":{\"Label\":\"Label of " + logicalName + "\"}},"
				+ "\"RequiredLevel\":{\"Value\":\"None\",\"CanBeChanged\":true}" + extra + "}";
	}

	@Test
	void downloadsAttributesAsSchemaTypesAndReadsThemBack(@TempDir Path dir) throws Exception {
		// A String, a date-only DateTime and a lookup with one target: the assertions expect
		// string, date and string.
		String body = "{\"value\":[" + attribute("name", "String", "") + ","
				+ attribute("createdon", "DateTime", ",\"@odata.type\":\"#DateTimeAttributeMetadata\",\"Format\":\"DateOnly\"") + ","
				+ attribute("parentaccountid", "Lookup", ",\"Targets\":[\"account\"]") + "]}";
		List<String> paths = new ArrayList<>();
		// Port 0 lets the system pick a free port, which the service root URL below reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Every request gets the same body; its path is kept for the check below.
		server.createContext("/", exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		try {
			DynamicCRMRestConnection connection = DynamiccrmrestconnectionFactory.eINSTANCE.createDynamicCRMRestConnection();
			connection.setServerType("On-Premise");
			connection.setAuthType("NTLM");
			connection.setUsername("CORP\\crmuser");
			connection.setPassword("secret");
			// The download adds the entity's Attributes path to this root, as the path assertion
			// shows.
			connection.setServiceRootURL("http://localhost:" + server.getAddress().getPort() + "/api/data/v9.1");
			String target = dir.resolve("account.xml").toString();

			EntitySchemaUtil.downloadAndSave(connection, "account", target);
			Map<String, CRMEntityAttributesMetadata> saved = EntitySchemaUtil.readFromFile(target);

			assertEquals(List.of("/api/data/v9.1/EntityDefinitions(LogicalName='account')/Attributes"), paths);
			assertEquals(3, saved.size());
			assertEquals("string", saved.get("name").getXsdType());
			assertEquals("Label of name", saved.get("name").getDisplayName());
			assertEquals("date", saved.get("createdon").getXsdType());
			assertEquals("string", saved.get("parentaccountid").getXsdType());
			assertEquals("account", saved.get("parentaccountid").getTarget());
			// There is only one target, so the lookup is not marked as having many.
			assertFalse(saved.get("parentaccountid").isMultipleTargets());
		} finally {
			// Stops at once, also when an assertion fails.
			server.stop(0);
		}
	}
}
