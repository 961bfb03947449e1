/*
 * Runs each SOAP activity through ActivityHost against an in-process OrganizationServer, started
 * once for the class and shared by all tests. Each run saves the activity's model as XMI in the
 * temp directory, writes the input wrapped in one root element, and returns the host's text:
 * either the output or a message starting with "fault". create seeds accounts through the Execute
 * activity's Create request and reads the new id from its parsed result, and retrieve reads an
 * account back. Records pile up across tests, so each test makes accounts with its own names and
 * finds them by the ids it gets back.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.microsoft.dynamics.organization.OrganizationServer;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrm.runtime.DynamicscrmResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Dynamics CRM (SOAP) activities in the activity host, on a connection to the organization service
 * replacement (stubs/), reached through the CRM client's JAX-WS port.
 */
class DynamicsCRMPaletteTest {

	/**
	 * Namespace of the Entity and EntityReference types used inside the hand-written request
	 * values.
	 */
	private static final String CONTRACTS = "http://schemas.microsoft.com/xrm/2011/Contracts";

	private static OrganizationServer server;

	/**
	 * Shared by the whole class; config.xmi and input.xml are overwritten on every run.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// The credentials the server accepts; connections always use this username, and tests pass
		// another password to get a refusal.
		server = new OrganizationServer("CONTOSO\\crmadmin", "crm-pass");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	private static Map<String, Object> connection(String password) {
		// The default connection is on-premises with NTLM.
		return connection("OnPremise", "NTLM", password);
	}

	private static Map<String, Object> connection(String serverType, String authType, String password) {
		DynamicsCRMConnection connection = DynamicscrmconnectionFactory.eINSTANCE.createDynamicsCRMConnection();
		connection.setServerType(serverType);
		connection.setAuthType(authType);
		connection.setOrganizationService(server.organizationURL());
		connection.setUsername("CONTOSO\\crmadmin");
		connection.setPassword(password);
		connection.setTimeout(30);
		// The "crm" key matches the connection name that run sets on every model object; the host
		// looks the resource up by that name.
		return Map.of("crm", new DynamicscrmResource(connection));
	}

	/** Runs the activity on its model object saved as XMI, the account entity's attributes (name:CRMType[:out]) in its map. */
	private static String run(Map<String, Object> connection, Class<?> activity, EObject config, String input, String... attributes)
			throws Exception {
		// Entity activities also get the account entity option and an attribute map;
		// AssociateEntities and ExecuteRequest only get the connection name, and any other model
		// class fails the cast to ExecuteRequest.
		if (config instanceof AbstractDynamicsCRMObject) {
			AbstractDynamicsCRMObject entity = (AbstractDynamicsCRMObject) config;
			entity.setDynamicscrmConnection("crm");
			entity.setDynamicscrmEntityOption("Account(account)");
			for (String attribute : attributes) {
				// For example "name:String:out" gives logical name name and type String, and is
				// output too; "accountid:Uniqueidentifier" has two parts, so it is input only. A
				// spec with no colon would index past the array.
				String[] parts = attribute.split(":");
				CRMEntityAttributesMetadata metadata = DynamicscrmFactory.eINSTANCE.createCRMEntityAttributesMetadata();
				metadata.setLogicName(parts[0]);
				metadata.setCRMType(parts[1]);
				metadata.setAsInput(true);
				metadata.setAsOutput(parts.length > 2);
				// Keyed by logical name, so a repeated attribute replaces the earlier one.
				entity.getEntitymetadatatamap().put(parts[0], metadata);
			}
		} else if (config instanceof AssociateEntities) {
			((AssociateEntities) config).setDynamicscrmConnection("crm");
		} else {
			((ExecuteRequest) config).setDynamicscrmConnection("crm");
		}
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// The single root keeps several entities in one document; empty input gives
		// "<input></input>", an input with no entities.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		// The host takes the resource map, the activity class name, and the paths of the saved
		// model and the input file.
		return ActivityHost.run(connection, activity.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	/** Creates an account through the Execute activity's Create request and gives its id. */
	private static String create(String name, String city) throws Exception {
		ExecuteRequest execute = DynamicscrmFactory.eINSTANCE.createExecuteRequest();
		// The parsed result gives the created id as an element value, which the pattern below
		// reads.
		execute.setParseResult(true);
		String out = run(connection("crm-pass"), ExecuteRequestActivity.class, execute,
				"<RequestName>Create</RequestName><Parameters><KeyValuePairOfstringanyType><key>Target</key>"
						+ "<value xmlns:a='" + CONTRACTS + "' xmlns:b='http://schemas.datacontract.org/2004/07/System.Collections.Generic'"
						+ " xmlns:i='http://www.w3.org/2001/XMLSchema-instance' xmlns:x='http://www.w3.org/2001/XMLSchema' i:type='a:Entity'>"
						+ "<a:Attributes><a:KeyValuePairOfstringanyType><b:key>name</b:key><b:value i:type='x:string'>" + name + "</b:value></a:KeyValuePairOfstringanyType>"
						+ "<a:KeyValuePairOfstringanyType><b:key>address1_city</b:key><b:value i:type='x:string'>" + city + "</b:value></a:KeyValuePairOfstringanyType></a:Attributes>"
						+ "<a:LogicalName>account</a:LogicalName></value></KeyValuePairOfstringanyType></Parameters>");
		// Takes the first 36-character run of lowercase hex digits and hyphens inside the value
		// that follows the "id" key; the value tag may carry attributes such as its type.
		Matcher id = Pattern.compile("<key>id</key><value[^>]*>([0-9a-f-]{36})</value>").matcher(out);
		assertTrue(id.find(), out);
		return id.group(1);
	}

	private static String retrieve(String id) throws Exception {
		// The id is sent as input only, while name and city are read back as output.
		return run(connection("crm-pass"), RetrieveEntityActivity.class, DynamicscrmFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>" + id + "</accountid></account>", "accountid:Uniqueidentifier", "name:String:out", "address1_city:String:out");
	}

	@Test
	void executeCreatesTheAccount() throws Exception {
		String id = create("Contoso", "Oslo");

		String out = retrieve(id);
		// Checks each field on its own, whatever their order.
		assertTrue(out.contains("<name>Contoso</name>") && out.contains("<address1_city>Oslo</address1_city>"), out);
	}

	@Test
	void retrieveReadsTheAccountById() throws Exception {
		String id = create("Fabrikam", "Bergen");

		String out = retrieve(id);
		// Checks the exact element order and the account wrapper that the output gives.
		assertTrue(out.contains("<account><name>Fabrikam</name><address1_city>Bergen</address1_city></account>"), out);
	}

	@Test
	void updateChangesTheAccount() throws Exception {
		String id = create("Litware", "Paris");
		String out = run(connection("crm-pass"), UpdateEntityActivity.class, DynamicscrmFactory.eINSTANCE.createUpdateEntity(),
				"<account><accountid>" + id + "</accountid><address1_city>Lyon</address1_city></account>",
				"accountid:Uniqueidentifier:out", "address1_city:String");

		// accountid is marked as output here, so the update echoes the id it changed.
		assertTrue(out.contains("<accountid>" + id + "</accountid>"), out);
		String read = retrieve(id);
		assertTrue(read.contains("<name>Litware</name>") && read.contains("<address1_city>Lyon</address1_city>"), read);
	}

	/** Several entities in one input go to the service as one ExecuteMultiple request (the on-premises bulk mode). */
	@Test
	void updatingSeveralAccountsSendsOneBatch() throws Exception {
		String first = create("Adventure Works", "Graz");
		String second = create("Blue Yonder", "Linz");
		String out = run(connection("crm-pass"), UpdateEntityActivity.class, DynamicscrmFactory.eINSTANCE.createUpdateEntity(),
				"<account><accountid>" + first + "</accountid><address1_city>Wien</address1_city></account>"
						+ "<account><accountid>" + second + "</accountid><address1_city>Salzburg</address1_city></account>",
				"accountid:Uniqueidentifier:out", "address1_city:String");

		assertTrue(out.contains(first) && out.contains(second), out);
		// Each account is read back on its own, showing that both updates in the batch took
		// effect.
		assertTrue(retrieve(first).contains("<address1_city>Wien</address1_city>") && retrieve(second).contains("<address1_city>Salzburg</address1_city>"));
		// a batch with an unknown record fails with that record's fault
		String unknown = run(connection("crm-pass"), RetrieveEntityActivity.class, DynamicscrmFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>" + first + "</accountid></account><account><accountid>6d3f1a2e-0000-4000-8000-00000000beef</accountid></account>",
				"accountid:Uniqueidentifier", "name:String:out");
		// One missing record faults the whole run, and the fault text names the missing id.
		assertTrue(unknown.startsWith("fault") && unknown.contains("6d3f1a2e-0000-4000-8000-00000000beef Does Not Exist"), unknown);
	}

	/** Online, the entities of one input go to the service in parallel calls, one a thread (the online bulk mode). */
	@Test
	void onlineSeveralAccountsAreRetrievedInParallelCalls() throws Exception {
		String first = create("Coho Winery", "Napa");
		String second = create("Fourth Coffee", "Seattle");
		// An online connection with OnlineFederation selects the parallel mode; the assertion also
		// requires the output in input order.
		String out = run(connection("Online", "OnlineFederation", "crm-pass"), RetrieveEntityActivity.class,
				DynamicscrmFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>" + first + "</accountid></account><account><accountid>" + second + "</accountid></account>",
				"accountid:Uniqueidentifier", "name:String:out");

		assertTrue(out.contains("<account><name>Coho Winery</name></account><account><name>Fourth Coffee</name></account>"), out);
	}

	@Test
	void executeDeletesTheAccount() throws Exception {
		String id = create("Northwind", "Rome");
		ExecuteRequest execute = DynamicscrmFactory.eINSTANCE.createExecuteRequest();
		execute.setParseResult(true);
		String out = run(connection("crm-pass"), ExecuteRequestActivity.class, execute,
				"<RequestName>Delete</RequestName><Parameters><KeyValuePairOfstringanyType><key>Target</key>"
						+ "<value xmlns:a='" + CONTRACTS + "' xmlns:i='http://www.w3.org/2001/XMLSchema-instance' i:type='a:EntityReference'>"
						+ "<a:Id>" + id + "</a:Id><a:LogicalName>account</a:LogicalName></value></KeyValuePairOfstringanyType></Parameters>");

		// The parsed response carries the request's name as its ResponseName.
		assertTrue(out.contains(">Delete</ResponseName>"), out);
		String read = retrieve(id);
		// Once deleted, the account reads back as a fault.
		assertTrue(read.startsWith("fault") && read.contains("Does Not Exist"), read);
	}

	@Test
	void retrieveMultipleFindsTheAccountsOfTheCondition() throws Exception {
		create("Adatum", "Lisbon");
		create("Proseware", "Lisbon");
		create("Tailspin", "Porto");
		RetrieveMultipleEntity query = DynamicscrmFactory.eINSTANCE.createRetrieveMultipleEntity();
		// A Simple retrieve builds its condition from the input: here address1_city Equal Lisbon.
		query.setRetrieveType("Simple");
		String out = run(connection("crm-pass"), RetrieveMultipleEntityActivity.class, query,
				"<account><address1_city><searchoperator>Equal</searchoperator><value>Lisbon</value></address1_city></account>",
				"name:String:out", "address1_city:String:out");

		// The Porto account must be left out; accounts from other tests have other cities, so they
		// do not match either.
		assertTrue(out.contains("<name>Adatum</name>") && out.contains("<name>Proseware</name>") && !out.contains("Tailspin"), out);
	}

	@Test
	void associateLinksTheAccounts() throws Exception {
		String parent = create("Alpine", "Bern");
		String child = create("Alpine Retail", "Basel");
		String out = run(connection("crm-pass"), AssociateEntitiesActivity.class, DynamicscrmFactory.eINSTANCE.createAssociateEntities(),
				"<entity><name>account</name><id>" + parent + "</id></entity><relationship><name>account_parent_account</name>"
						+ "<role>Referenced</role></relationship><references><reference><name>account</name><id>" + child + "</id></reference></references>");

		// Asserts on the server's stored relationship rather than on the activity output, which is
		// only the failure message.
		assertTrue(server.related("account", parent, "account_parent_account").contains("account:" + child), out);
	}

	@Test
	void anUnknownAccountGivesTheServiceFault() throws Exception {
		String out = retrieve("6d3f1a2e-0000-4000-8000-00000000abcd");

		assertTrue(out.startsWith("fault") && out.contains("account With Id = 6d3f1a2e-0000-4000-8000-00000000abcd Does Not Exist"), out);
	}

	@Test
	void anInputWithoutEntitiesFaultsBeforeTheServiceIsCalled() throws Exception {
		// An empty input becomes "<input></input>", with no entity element for the update to send.
		String out = run(connection("not-the-pass"), UpdateEntityActivity.class, DynamicscrmFactory.eINSTANCE.createUpdateEntity(), "",
				"accountid:Uniqueidentifier:out");

		// the wrong password is never tried: the activity's own check comes first
		assertTrue(out.startsWith("fault") && out.contains("The update activity has no input entity."), out);
	}

	@Test
	void aFederationConnectionRetrievesTheAccountWithTheTokenServicesToken() throws Exception {
		String id = create("Wingtip", "Tromso");

		// Federation on premises signs in through the server's token service before the
		// organization call.
		String out = run(connection("OnPremise", "Federation", "crm-pass"), RetrieveEntityActivity.class, DynamicscrmFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>" + id + "</accountid></account>", "accountid:Uniqueidentifier", "name:String:out");

		assertTrue(out.contains("<account><name>Wingtip</name></account>"), out);
	}

	@Test
	void aFederationSignInWithAWrongPasswordGetsTheTokenServicesFault() throws Exception {
		String out = run(connection("OnPremise", "Federation", "not-the-pass"), RetrieveEntityActivity.class, DynamicscrmFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>6d3f1a2e-0000-4000-8000-00000000abcd</accountid></account>", "accountid:Uniqueidentifier");

		// With federation, the refusal comes from the token service as its fault text.
		assertTrue(out.startsWith("fault") && out.contains("The security token could not be authenticated or authorized."), out);
	}

	@Test
	void aWrongPasswordIsRefused() throws Exception {
		String out = run(connection("not-the-pass"), RetrieveEntityActivity.class, DynamicscrmFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>6d3f1a2e-0000-4000-8000-00000000abcd</accountid></account>", "accountid:Uniqueidentifier");

		// With NTLM, the refusal shows up as the HTTP 401 status in the fault.
		assertTrue(out.startsWith("fault") && out.contains("401"), out);
	}
}
