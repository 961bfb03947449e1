/*
 * Runs the DynamoDB activities end to end through ActivityHost against an in-memory
 * DynamoDBService. The connection resource reaches that service through a system property set once
 * for the whole class. Before each test a table is created under a fresh name, so no test sees
 * another's items. The run helper writes an XMI activity configuration and an XML input into a
 * temporary directory and returns the host's text result. Tests search that text for item JSON,
 * for an empty ResultInfo, or for a leading "fault" with the service's exception name.
 */
package com.tibco.bw.palette.dynamodb.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.DynamoDBService;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.sharedresource.dynamodb.runtime.DynamoDBConnectionResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DynamoDB palette's activities in the activity host, on the DynamoDB connection resource's client, against
 * the in-memory DynamoDB service in the test's JVM, reached through the client's endpoint setting.
 */
class DynamoDBPaletteTest {

	/**
	 * Shared by every test; started in start() and closed in stop().
	 */
	private static DynamoDBService service;

	@TempDir
	Path dir;

	/**
	 * JUnit creates one instance per test method by default, so each test's createTable makes its
	 * own table under this name.
	 */
	private final String table = "orders" + System.nanoTime();

	@BeforeAll
	static void start() throws Exception {
		// the palette's model package, registered as the designer's and engine's plug-in registry does
		DynamodbPackage.eINSTANCE.getNsURI();
		// connection("shop-secret") uses these same credentials; the wrong-secret test passes
		// another secret and expects a signature fault.
		service = new DynamoDBService("AKIDSHOP", "shop-secret");
		// Set before any connection resource is built, so each client in the class uses the
		// in-memory service's endpoint.
		System.setProperty(DynamoDBConnectionResource.ENDPOINT_PROPERTY, service.endpoint());
	}

	@AfterAll
	static void stop() {
		// Cleared so the endpoint does not carry over to other test classes in the same JVM.
		System.clearProperty(DynamoDBConnectionResource.ENDPOINT_PROPERTY);
		service.close();
	}

	private static DynamoDBConnectionResource connection(String secretKey) {
		DynamoDBConnection configuration = DynamodbFactory.eINSTANCE.createDynamoDBConnection();
		configuration.setAccessKey("AKIDSHOP");
		configuration.setSecretKey(secretKey);
		return new DynamoDBConnectionResource(configuration);
	}

	/** Runs the activity with the model object named, its attribute rows (name type keyType) and its input. */
	private String run(DynamoDBConnectionResource connection, Class<?> activity, String model, String modelAttributes,
			String rows, String input) throws Exception {
		// The root element comes from the model name, e.g. "Query" with queryType="GET" gives
		// <dynamodb:Query ... tableName="orders…" queryType="GET">; its dynamoDBConnection value
		// "dynamo" is the key under which the resource is handed to ActivityHost.
		StringBuilder config = new StringBuilder("<dynamodb:" + model + " xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
				+ " xmlns:dynamodb=\"http://ns.tibco.com/bw/palette/dynamodb\" dynamoDBConnection=\"dynamo\" tableName=\"" + table + "\" "
				+ modelAttributes + ">");
		// Rows are comma-separated, and each splits on spaces into at most three parts, so "more N
		// Expression Value(with :)" gives name more, type N and key type "Expression Value(with
		// :)" with its spaces kept; an empty rows string writes no attributes, and a two-part row
		// gets an empty keyType.
		for (String row : rows.isEmpty() ? new String[0] : rows.split(",")) {
			String[] parts = row.split(" ", 3);
			config.append("<attributes attributeName=\"" + parts[0] + "\" attributeType=\"" + parts[1] + "\" keyType=\""
					+ (parts.length > 2 ? parts[2] : "") + "\"/>");
		}
		config.append("</dynamodb:" + model + ">");
		// The same two file names are written again on every call, so each run overwrites the last
		// one's files.
		return ActivityHost.run(Map.of("dynamo", connection), activity.getName(),
				Files.writeString(dir.resolve("config.xmi"), config).toString(),
				Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString());
	}

	private String run(Class<?> activity, String model, String modelAttributes, String rows, String input) throws Exception {
		return run(connection("shop-secret"), activity, model, modelAttributes, rows, input);
	}

	private String get(String pk, String sk) throws Exception {
		// Reads one item by its full key through a GET query, with rows matching the table's pk
		// and sk key schema.
		return run(QueryAsynchronousActivity.class, "Query", "queryType=\"GET\"", "pk S HASH,sk N RANGE",
				"<InputParameters><pk>" + pk + "</pk><sk>" + sk + "</sk></InputParameters>");
	}

	private void put(String json) throws Exception {
		// Passes no attribute rows, so the item comes only from the JSON string.
		run(PutAsynchronousActivity.class, "Put", "", "", "<JsonDataString>" + json + "</JsonDataString>");
	}

	@BeforeEach
	void createTable() throws Exception {
		// String pk as hash key and number sk as range key, with 5 read and 5 write units; the
		// description must show the table ACTIVE with both keys.
		String created = run(CreateTableAsynchronousActivity.class, "CreateTable", "readCapacityUnits=\"5\" writeCapacityUnits=\"5\"",
				"pk S HASH,sk N RANGE", "");
		assertTrue(created.contains("TableName: " + table) && created.contains("TableStatus: ACTIVE"), created);
		assertTrue(created.contains("{AttributeName: pk,KeyType: HASH}, {AttributeName: sk,KeyType: RANGE}"), created);
	}

	@Test
	void anExistingTableIsNotCreatedAgain() throws Exception {
		// Only pk is given here, and the create must still fail with ResourceInUseException
		// because the name is already taken.
		String again = run(CreateTableAsynchronousActivity.class, "CreateTable", "readCapacityUnits=\"5\" writeCapacityUnits=\"5\"",
				"pk S HASH", "");

		assertTrue(again.startsWith("fault") && again.contains("ResourceInUseException"), again);
	}

	@Test
	void putItemsAreFoundByTheirKey() throws Exception {
		put("{\"pk\": \"c1\", \"sk\": 1, \"item\": \"pen\"}");
		String put = run(PutAsynchronousActivity.class, "Put", "", "pk S,sk N,item S",
				"<InputParameters><pk>c1</pk><sk>2</sk><item>ink</item></InputParameters>");

		String second = get("c1", "2");
		assertTrue(second.contains("\"item\" : \"ink\""), put + second);
		assertTrue(get("c1", "1").contains("\"item\" : \"pen\""));
		// A key with no item gives an empty ResultInfo, written either as an open and close pair
		// or self-closing.
		assertTrue(get("c1", "3").contains("<ResultInfo></ResultInfo>") || get("c1", "3").contains("<ResultInfo/>"), get("c1", "3"));
	}

	@Test
	void aNumberIsPutWithItsFraction() throws Exception {
		String put = run(PutAsynchronousActivity.class, "Put", "", "pk S,sk N,price N",
				"<InputParameters><pk>c1</pk><sk>1</sk><price>4.5</price></InputParameters>");

		assertTrue(get("c1", "1").contains("\"price\" : 4.5"), put + get("c1", "1"));
	}

	@Test
	void queryReadsOneKeysItemsInOrderAndScanFilters() throws Exception {
		put("{\"pk\": \"c1\", \"sk\": 2, \"qty\": 5}");
		put("{\"pk\": \"c1\", \"sk\": 1, \"qty\": 9}");
		put("{\"pk\": \"c2\", \"sk\": 1, \"qty\": 7}");

		// With scanIndexForward false, c1's items come back in descending sk order, so sk 2 must
		// come before sk 1 and c2 must not appear; the scan's filter qty >= 7 (escaped as &gt; in
		// the XML) keeps qty 9 and 7 and drops 5.
		String query = run(QueryAsynchronousActivity.class, "Query", "queryType=\"QUERY\" scanIndexForward=\"false\"",
				"pk S Expression Value(with :)", "<KeyConditionExpression>pk = :pk</KeyConditionExpression>"
						+ "<InputParameters><pk>c1</pk></InputParameters>");
		String scan = run(QueryAsynchronousActivity.class, "Query", "queryType=\"SCAN\"", "least N Expression Value(with :)",
				"<FilterExpression>qty &gt;= :least</FilterExpression><InputParameters><least>7</least></InputParameters>");

		assertTrue(query.matches("(?s).*\"sk\" : 2.*\"sk\" : 1.*") && !query.contains("c2"), query);
		assertTrue(scan.contains("\"qty\" : 9") && scan.contains("\"qty\" : 7") && !scan.contains("\"qty\" : 5"), scan);
	}

	@Test
	void updateChangesTheItemAndReturnsItAsAsked() throws Exception {
		put("{\"pk\": \"c1\", \"sk\": 1, \"qty\": 5, \"item\": \"pen\"}");

		// Row n, of type "Expression Name(with #)", binds #n to the input value qty, and row more
		// binds :more to 3, so SET #n = #n + :more raises qty from 5 to 8; ALL_NEW returns the
		// whole item, item pen included.
		String updated = run(UpdateAsynchronousActivity.class, "Update", "returnValue=\"ALL_NEW\"",
				"pk S HASH,sk N RANGE,more N Expression Value(with :),n S Expression Name(with #)",
				"<UpdateExpression>SET #n = #n + :more</UpdateExpression><InputParameters><pk>c1</pk><sk>1</sk>"
						+ "<more>3</more><n>qty</n></InputParameters>");

		assertTrue(updated.contains("\"qty\" : 8") && updated.contains("\"item\" : \"pen\""), updated);
		assertTrue(get("c1", "1").contains("\"qty\" : 8"));
	}

	@Test
	void deleteRemovesTheItemUnlessItsConditionFails() throws Exception {
		put("{\"pk\": \"c1\", \"sk\": 1, \"qty\": 5}");
		String key = "<InputParameters><pk>c1</pk><sk>1</sk><most>4</most></InputParameters>";
		String rows = "pk S HASH,sk N RANGE,most N Expression Value(with :)";

		// First :most is 4 and qty is 5, so qty <= 4 fails and the item stays; the second call
		// swaps ">4<" for ">5<", which matches only the most value, so the condition holds and the
		// deleted item with qty 5 is returned.
		String refused = run(DeleteAsynchronousActivity.class, "Delete", "", rows, "<ConditionExpression>qty &lt;= :most</ConditionExpression>" + key);
		String kept = get("c1", "1");
		String deleted = run(DeleteAsynchronousActivity.class, "Delete", "", rows, key.replace(">4<", ">5<")
				+ "<ConditionExpression>qty &lt;= :most</ConditionExpression>");

		assertTrue(refused.startsWith("fault") && refused.contains("ConditionalCheckFailedException"), refused);
		assertTrue(kept.contains("\"qty\" : 5"), kept);
		assertTrue(deleted.contains("\"qty\" : 5"), deleted);
		assertTrue(get("c1", "1").matches("(?s).*<ResultInfo\\s*(/>|></ResultInfo>).*"), get("c1", "1"));
	}

	@Test
	void deletingAKeyWithoutAnItemSucceedsWithNothingReturned() throws Exception {
		String deleted = run(DeleteAsynchronousActivity.class, "Delete", "", "pk S HASH,sk N RANGE",
				"<InputParameters><pk>c9</pk><sk>1</sk></InputParameters>");

		assertTrue(deleted.matches("(?s).*<ResultInfo\\s*(/>|></ResultInfo>).*"), deleted);
	}

	@Test
	void anUnknownTableOrAWrongSecretIsRefused() throws Exception {
		// The input's TableName names a table that was never created; the expected
		// ResourceNotFoundException shows it is used in place of the configured one.
		String unknown = run(PutAsynchronousActivity.class, "Put", "", "", "<TableName>nothing</TableName><JsonDataString>{\"pk\": \"c1\", \"sk\": 1}</JsonDataString>");
		String wrongSecret = run(connection("other"), QueryAsynchronousActivity.class, "Query", "queryType=\"SCAN\"", "", "");

		assertTrue(unknown.startsWith("fault") && unknown.contains("ResourceNotFoundException"), unknown);
		assertTrue(wrongSecret.startsWith("fault") && wrongSecret.contains("InvalidSignatureException"), wrongSecret);
		// A normal read with the right secret, made after the two faults, must return no fault.
		assertEquals(-1, get("c1", "1").indexOf("fault"));
	}
}
