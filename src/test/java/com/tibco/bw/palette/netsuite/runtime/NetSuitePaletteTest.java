/*
 * Runs the NetSuite activities through ActivityHost against one NetSuiteServer shared by the whole
 * class, each on a connection built by NetSuiteConnectionResourceFactory from a configuration map.
 * start first gives the shared-resource Activator a bundle matching the module named in that map,
 * then starts the server and points the schema root at its schemas; stop undoes both. Each run
 * saves the activity's model object as config.xmi and its input as input.xml in a shared temporary
 * folder, and returns the host's output text, which the tests search with contains or a regex. The
 * server keeps records across tests, so counts are taken from the server rather than assumed.
 */
package com.tibco.bw.palette.netsuite.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netsuite.webservices.NetSuiteServer;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.palette.netsuite.runtime.results.NSavedSearchResponseList;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axiom.om.util.AXIOMUtil;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.bridge.dom.DomProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.w3c.dom.Node;

/**
 * The NetSuite activities in the activity host, on the connection that the shared resource's factory creates,
 * against the NetSuite web services replacement (stubs/) and the schemas that come with it.
 */
class NetSuitePaletteTest {

	/**
	 * Static so that all tests use one running server and its records accumulate across them.
	 */
	private static NetSuiteServer server;

	@TempDir
	static Path dir;

	/**
	 * The bundle proxy answers only getSymbolicName and getVersion, with the values that
	 * connection puts in .bundle.name and .bundle.version; every other call returns null.
	 */
	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(NetSuitePaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "netsuite.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context's getBundles returns just that bundle, and every other call returns null;
		// that is all Activator.start is given.
		new Activator().start((BundleContext) Proxy.newProxyInstance(NetSuitePaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		server = new NetSuiteServer("TSTDRV1", "ada@example.com", "ns-secret", "consumer-secret", "token-secret");
		// Schema lookups by the activities resolve under the server's schema directory while this
		// property is set.
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, NetSuiteServer.schemaDirectory());
	}

	@AfterAll
	static void stop() {
		server.stop();
		System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
	}

	/** The connection, made by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String name, Map<String, Object> signIn) throws Exception {
		// Copied into a HashMap because the map from password is immutable and the puts below
		// would throw.
		Map<String, Object> config = new HashMap<String, Object>(signIn);
		config.put(".name", name);
		// These must match the symbolic name and version the bundle proxy in start reports.
		config.put(".bundle.name", "netsuite.module");
		config.put(".bundle.version", "1.0.0");
		config.put("endpointURL", server.endpointURL("NetSuitePort_2019_2"));
		config.put("endpointVersion", "NetSuitePort_2019_2");
		config.put("loginAccount", "TSTDRV1");
		config.put("sessionCount", 1);
		NetSuiteConnectionResourceFactory factory = new NetSuiteConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The result maps the resource name to the connection object, and run takes that name as
		// the activity's shared connection.
		return Map.of(name, factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	private static Map<String, Object> password(String password) throws Exception {
		// Credentials sign-in; only the password varies between tests.
		return Map.of("authenticationType", "Credentials", "loginEmail", "ada@example.com", "loginPassword", password, "loginRole", "3");
	}

	/** Runs the activity on its palette's model object (Customer of the relationships list), saved as XMI. */
	private static String run(Map<String, Object> connection, Class<?> activity, AbstractObject config, String input) throws Exception {
		// The activity names its connection by the map's only key, the resource name given to
		// connection.
		config.setSharedConnection(connection.keySet().iterator().next());
		config.setRecordCategory("lists");
		config.setRecordSubCategory("relationships");
		config.setRecord("Customer");
		return run(connection, activity, (EObject) config, input);
	}

	/** Runs the activity on its palette's model object, saved as XMI. */
	private static String run(Map<String, Object> connection, Class<?> activity, EObject config, String input) throws Exception {
		// Every run rewrites the same config.xmi and input.xml in the class's temporary folder.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		// The host reads both files back and returns its output as text; a fault comes back as
		// text starting with fault and the fault name.
		return ActivityHost.run(connection, activity.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	@Test
	void addedCustomerIsReadUpdatedAndDeleted() throws Exception {
		Map<String, Object> connection = connection("netsuite", password("ns-secret"));
		// The externalId C-7 given here is checked again when the record is read back.
		String out = run(connection, AddRecordActivity.class, NetsuiteFactory.eINSTANCE.createAddRecord(),
				"<input><Customer externalId=\"C-7\"><companyName>Analytical Engines</companyName><email>ada@example.com</email></Customer></input>");
		assertTrue(out.contains("<Success>true</Success>") && out.contains("type=\"customer\""), out);
		// The leading .* is greedy and (?s) lets it cross line breaks, so the whole output is
		// replaced by the digits of its last internalId attribute.
		String id = out.replaceAll("(?s).*internalId=\"(\\d+)\".*", "$1");
		// The server keys records as type:internalId, here customer: followed by the new id.
		assertEquals("Analytical Engines", server.records().get("customer:" + id).fields.get("companyName"));

		out = run(connection, UpdateRecordActivity.class, NetsuiteFactory.eINSTANCE.createUpdateRecord(),
				"<input><Customer internalId=\"" + id + "\"><phone>555-0107</phone></Customer></input>");
		assertTrue(out.contains("<Success>true</Success>"), out);

		out = run(connection, GetRecordActivity.class, NetsuiteFactory.eINSTANCE.createGetRecord(),
				"<input><Customer internalId=\"" + id + "\"/></input>");
		// The read record carries both the added and the updated field and keeps its externalId.
		assertTrue(out.contains("companyName>Analytical Engines</") && out.contains("phone>555-0107</") && out.contains("externalId=\"C-7\""), out);

		out = run(connection, DeleteRecordActivity.class, NetsuiteFactory.eINSTANCE.createDeleteRecord(),
				"<input><Customer internalId=\"" + id + "\"/></input>");
		assertTrue(out.contains("<Success>true</Success>"), out);
		assertFalse(server.records().containsKey("customer:" + id));
	}

	@Test
	void anUpsertAddsByExternalIdAndThenUpdatesThatRecord() throws Exception {
		Map<String, Object> connection = connection("netsuite", password("ns-secret"));
		String out = run(connection, UpsertRecordActivity.class, NetsuiteFactory.eINSTANCE.createUpsertRecord(),
				"<input><Customer externalId=\"C-9\"><companyName>Difference Engines</companyName></Customer></input>");
		String id = out.replaceAll("(?s).*internalId=\"(\\d+)\".*", "$1");
		// The second upsert has the same externalId and only a phone, so it must update the first
		// record, keep its companyName and return the same internalId.
		out = run(connection, UpsertRecordActivity.class, NetsuiteFactory.eINSTANCE.createUpsertRecord(),
				"<input><Customer externalId=\"C-9\"><phone>555-0109</phone></Customer></input>");
		assertTrue(out.contains("<Success>true</Success>") && out.contains("internalId=\"" + id + "\""), out);
		assertEquals("Difference Engines", server.records().get("customer:" + id).fields.get("companyName"));
		assertEquals("555-0109", server.records().get("customer:" + id).fields.get("phone"));
	}

	/** A customer added by the add activity: its internalId. */
	private static String add(Map<String, Object> connection, String companyName) throws Exception {
		String out = run(connection, AddRecordActivity.class, NetsuiteFactory.eINSTANCE.createAddRecord(),
				"<input><Customer><companyName>" + companyName + "</companyName></Customer></input>");
		return out.replaceAll("(?s).*internalId=\"(\\d+)\".*", "$1");
	}

	@Test
	void getAllGivesEveryCustomer() throws Exception {
		Map<String, Object> connection = connection("netsuite", password("ns-secret"));
		add(connection, "Jacquard Looms");
		add(connection, "Hollerith Tabulators");
		String out = run(connection, GetAllRecordActivity.class, NetsuiteFactory.eINSTANCE.createGetAllRecord(), "<input/>");

		// Customers from earlier tests remain on the shared server, so the expected total is
		// counted there instead of being taken as two.
		long customers = server.records().keySet().stream().filter(key -> key.startsWith("customer:")).count();
		assertTrue(out.contains("<Success>true</Success><total>" + customers + "</total>"), out);
		assertTrue(out.contains("Jacquard Looms") && out.contains("Hollerith Tabulators"), out);
	}

	@Test
	void aSearchFindsTheCustomersThatMatchAndNeedsItsSearchRecord() throws Exception {
		Map<String, Object> connection = connection("netsuite", password("ns-secret"));
		add(connection, "Babbage Gears");
		add(connection, "Lovelace Notes");
		SearchRecord search = NetsuiteFactory.eINSTANCE.createSearchRecord();
		search.setSharedConnection("netsuite");
		search.setRecordCategory("lists");
		search.setRecordSubCategory("relationships");
		search.setSearchRecord("CustomerSearch");
		search.setPagesize(10);
		String out = run(connection, SearchRecordActivity.class, search,
				"<input><searchRecord><basic><companyName operator=\"startsWith\"><searchValue>Babbage</searchValue></companyName></basic></searchRecord></input>");

		assertTrue(out.contains("<Success>true</Success>") && out.contains("<totalRecords>1</totalRecords>"), out);
		assertTrue(out.contains("Babbage Gears") && !out.contains("Lovelace"), out);

		// An empty search record name is expected to end in a NetSuitePluginException fault.
		search.setSearchRecord("");
		out = run(connection, SearchRecordActivity.class, search, "<input/>");
		assertTrue(out.startsWith("fault NetSuitePluginException"), out);
	}

	@Test
	void aSearchPagesByItsPageSize() throws Exception {
		Map<String, Object> connection = connection("netsuite", password("ns-secret"));
		for (int i = 1; i <= 12; i++) {
			// Twelve matching customers with a page size of ten make two pages, 12 / 10 rounded
			// up.
			add(connection, "Napier Rods " + i);
		}
		SearchRecord search = NetsuiteFactory.eINSTANCE.createSearchRecord();
		search.setSharedConnection("netsuite");
		search.setRecordCategory("lists");
		search.setRecordSubCategory("relationships");
		search.setSearchRecord("CustomerSearch");
		search.setPagesize(10);
		String out = run(connection, SearchRecordActivity.class, search,
				"<input><searchRecord><basic><companyName operator=\"startsWith\"><searchValue>Napier</searchValue></companyName></basic></searchRecord></input>");

		assertTrue(out.contains("<totalRecords>12</totalRecords><pageSize>10</pageSize><totalPages>2</totalPages>"), out);
		// Splitting on <record gives one more piece than there are records, so ten records on the
		// first page give eleven pieces.
		assertEquals(10, out.split("<record ").length - 1, out);
	}

	@Test
	void aSavedSearchGivesTheRowsOfItsCriteriaAndInput() throws Exception {
		Map<String, Object> connection = connection("netsuite", password("ns-secret"));
		add(connection, "Scheutz Printers");
		add(connection, "Scheutz Calculators");
		add(connection, "Burroughs Adders");
		server.savedSearches().put("41", new NetSuiteServer.SavedSearch("Scheutz customers", "CustomerSearch",
				"<basic><companyName operator=\"startsWith\"><searchValue>Scheutz</searchValue></companyName></basic>", "companyName"));
		InvokeSavedSearchRecord search = NetsuiteFactory.eINSTANCE.createInvokeSavedSearchRecord();
		search.setSharedConnection("netsuite");
		search.setRecordCategory("lists");
		search.setRecordSubCategory("relationships");
		search.setSearchRecord("CustomerSearchAdvanced");
		search.setSavedSearches("Scheutz customers--41");
		search.setPageSize(10);
		// The input criteria add contains Print, so of the two Scheutz customers only Scheutz
		// Printers is returned.
		String out = run(connection, InvokeSavedSearchActivity.class, search, "<input><searchRecord><criteria><basic>"
				+ "<companyName operator=\"contains\"><searchValue>Print</searchValue></companyName></basic></criteria></searchRecord></input>");

		assertTrue(out.contains("<Success>true</Success>") && out.contains("<totalRecords>1</totalRecords>"), out);
		assertTrue(out.contains("<searchRow><basic><companyName><searchValue>Scheutz Printers</searchValue>") && !out.contains("Calculators"), out);

		// No saved search has the id 99, so the service answers with Success false and
		// INVALID_SEARCH rather than a fault.
		search.setSavedSearches("Gone--99");
		out = run(connection, InvokeSavedSearchActivity.class, search, "<input/>");
		assertTrue(out.contains("<Success>false</Success>") && out.contains("INVALID_SEARCH"), out);
	}

	@Test
	void aSavedSearchRowPutsItsCustomFieldsInTheSchemasOrderOfTheirTypes() throws Exception {
		// The anonymous subclass supplies the custom search column types in the order string, then
		// long.
		RuntimeNSSchemaService schema = new RuntimeNSSchemaService(null, "v2019_2_0", null) {
			public List<XSDTypeDefinition> getSearchColumnCustomFields() {
				XSDTypeDefinition text = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
				XSDTypeDefinition number = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
				text.setName("SearchColumnStringCustomField");
				number.setName("SearchColumnLongCustomField");
				return List.of(text, number);
			}
		};
		Node out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// out now refers to the output element appended to the new document, where the rows are
		// written.
		out = out.appendChild(((org.w3c.dom.Document) out).createElement("output"));
		MutableModel<Node> model = new DomProcessingContext().getMutableContext().getModel();
		// The row lists its long field before its string field, the reverse of the schema's order.
		new NSavedSearchResponseList<Node>(AXIOMUtil.stringToOM("<searchResult xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<searchRowList><searchRow><basic><customFieldList>"
				+ "<customField xsi:type=\"core:SearchColumnLongCustomField\"><searchValue>7</searchValue></customField>"
				+ "<customField xsi:type=\"core:SearchColumnStringCustomField\"><searchValue>blue</searchValue></customField>"
				+ "</customFieldList></basic></searchRow></searchRowList></searchResult>"), schema, model, model.getFactory(out)).toNodeGet(out);

		// Written in schema order, the text is blue then 7; in the row's order it would read
		// 7blue.
		assertEquals("blue7", out.getTextContent());
	}

	@Test
	void anUnknownCustomerGivesTheServicesStatus() throws Exception {
		String out = run(connection("netsuite", password("ns-secret")), GetRecordActivity.class, NetsuiteFactory.eINSTANCE.createGetRecord(),
				"<input><Customer internalId=\"999\"/></input>");
		// An unknown internalId gives a status with isSuccess false and RCRD_DSNT_EXIST in the
		// output, not a fault.
		assertTrue(out.contains("isSuccess=\"false\"") && out.contains("RCRD_DSNT_EXIST"), out);
	}

	@Test
	void aWrongPasswordIsRefused() throws Exception {
		// A resource name of its own keeps this connection apart from the netsuite one that the
		// other tests create.
		String out = run(connection("netsuite-wrong", password("not-the-secret")), AddRecordActivity.class,
				NetsuiteFactory.eINSTANCE.createAddRecord(), "<input><Customer><companyName>Nobody</companyName></Customer></input>");
		// The refused sign-in surfaces as a NetSuitePluginException fault carrying the service's
		// Invalid login attempt. text.
		assertTrue(out.startsWith("fault NetSuitePluginException") && out.contains("Invalid login attempt."), out);
	}
}
