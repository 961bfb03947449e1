/*
 * Runs the Consume OData activity end to end against an OData V2 service that Olingo's servlet
 * serves from Jetty on a free local port. The service's processor reads and writes the static
 * ORDERS map. Each test builds the connection resource and the activity configuration, then hands
 * them to the activity host with an input document and an output schema, and checks the text the
 * host returns. The server and the shared-resource activator start once for the whole class.
 * ORDERS is reset to the same two orders before every test, so a POST in one test cannot affect
 * another. The date test calls the conversion utility directly, without the server.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.SapHanaDbODataPaletteFactory;
import com.tibco.bw.palette.saphanadb.odata.runtime.consumeodata.ConsumeODataActivity;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResourceFactory;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.olingo.odata2.api.ODataService;
import org.apache.olingo.odata2.api.ODataServiceFactory;
import org.apache.olingo.odata2.api.edm.EdmSimpleTypeKind;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.edm.FullQualifiedName;
import org.apache.olingo.odata2.api.edm.provider.EdmProvider;
import org.apache.olingo.odata2.api.edm.provider.EntityContainer;
import org.apache.olingo.odata2.api.edm.provider.EntityContainerInfo;
import org.apache.olingo.odata2.api.edm.provider.EntitySet;
import org.apache.olingo.odata2.api.edm.provider.EntityType;
import org.apache.olingo.odata2.api.edm.provider.Facets;
import org.apache.olingo.odata2.api.edm.provider.Key;
import org.apache.olingo.odata2.api.edm.provider.Property;
import org.apache.olingo.odata2.api.edm.provider.PropertyRef;
import org.apache.olingo.odata2.api.edm.provider.Schema;
import org.apache.olingo.odata2.api.edm.provider.SimpleProperty;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.exception.ODataNotFoundException;
import org.apache.olingo.odata2.api.processor.ODataContext;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.processor.ODataSingleProcessor;
import org.apache.olingo.odata2.api.uri.info.GetEntitySetUriInfo;
import org.apache.olingo.odata2.api.uri.info.GetEntityUriInfo;
import org.apache.olingo.odata2.api.uri.info.PostUriInfo;
import org.apache.olingo.odata2.core.servlet.ODataServlet;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The SAP HANA database OData palette's Consume OData activity in the activity host, against an
 * OData (V2) service of orders that Olingo's servlet serves on Jetty in the test's JVM.
 */
class SapHanaDbODataPaletteTest {

	/**
	 * Target namespace of the output schema that run writes. It contains the same U1 as the
	 * connection's uuid and ends with the entity name, Orders.
	 */
	private static final String NS = "http://www.tibco.com/xmlns/saphanadbodata/U1/Orders";

	/** The service's orders, by id: id, item, quantity. */
	static final Map<Integer, Map<String, Object>> ORDERS = Collections.synchronizedMap(new TreeMap<>());

	/**
	 * Started once in serve and stopped in stop. url is only set once the server is bound, so
	 * connection() can only work after serve() has run.
	 */
	private static Server server;
	/**
	 * Service root built from the bound local port and the /orders.svc mapping. The connection
	 * config and the not-found assertion both use it.
	 */
	private static String url;

	/**
	 * JUnit gives each test a fresh directory. run writes config.xmi, output.xsd and input.xml
	 * into it, and overwrites them if it is called again within the same test.
	 */
	@TempDir
	Path dir;

	/**
	 * Starts the shared-resource activator with a proxied BundleContext first, then starts the
	 * OData server.
	 */
	@BeforeAll
	static void serve() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(SapHanaDbODataPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "saphanadb.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// This proxy answers only getBundles, returning the single fake module, and every other
		// BundleContext call returns null. The Bundle proxy likewise answers only the symbolic
		// name saphanadb.module and version 1.0.0, which are the same values that connection()
		// puts in .bundle.name and .bundle.version.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SapHanaDbODataPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// Port 0 lets the operating system choose a free port, which is read back from the first
		// connector after start.
		server = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder odata = new ServletHolder(new ODataServlet());
		// The servlet creates the service factory from this class name, which is why OrdersService
		// is a public static nested class.
		odata.setInitParameter(ODataServiceFactory.FACTORY_LABEL, OrdersService.class.getName());
		context.addServlet(odata, "/orders.svc/*");
		server.setHandler(context);
		server.start();
		// The connector's local port is read only after start(), once the server is bound.
		url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/orders.svc";
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@BeforeEach
	void orders() {
		// Before every test the data is reset to order 1 (pen, 3) and order 2 (ink, 5). The GET
		// test counts on exactly these two orders, and the not-found test counts on id 9 being
		// absent.
		ORDERS.clear();
		ORDERS.put(1, order(1, "pen", 3));
		ORDERS.put(2, order(2, "ink", 5));
	}

	/**
	 * The map keys must match the entity type's property names, because the processor writes these
	 * maps straight into entries. A LinkedHashMap keeps the order Id, Item, Qty.
	 */
	private static Map<String, Object> order(int id, String item, int qty) {
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("Id", id);
		order.put("Item", item);
		order.put("Qty", qty);
		return order;
	}

	/** The connection, made and started by its factory: the service's URL and its entity Orders (key Id), as the connection's editor downloads it. */
	private static Map<String, Object> connection() throws Exception {
		Map<String, Object> config = new HashMap<>();
		// Keys that start with a dot name the resource and its bundle, and match the fake bundle
		// that serve gives the activator.
		config.put(".name", "hana");
		config.put(".bundle.name", "saphanadb.module");
		config.put(".bundle.version", "1.0.0");
		config.put("url", url);
		config.put("username", "hana");
		config.put("password", "s3cret");
		config.put("threadNum", 2);
		config.put("uuid", "U1");
		// Each map describes one property: Item is Edm.String and the others are Edm.Int32. Only
		// Id is the key and only Id is non-nullable, the same as in OrdersModel.
		List<Map<String, Object>> properties = new ArrayList<>();
		for (String name : new String[] { "Id", "Item", "Qty" }) {
			properties.add(Map.of("propertyName", name, "dataType", name.equals("Item") ? "Edm.String" : "Edm.Int32",
					"nullable", !name.equals("Id"), "key", name.equals("Id")));
		}
		// The single downloaded entity, Orders, has no dummy node. Its name is the one that run
		// sets as the activity's entity.
		config.put("entityList", List.of(Map.of("entityName", "Orders", "dummyNode", false, "dummyNodeName", "",
				"properties", properties)));
		config.put("downloadedEntityNames", List.of("Orders"));
		// The handler from create is set on the context before start. The resource instance is
		// read only after start.
		ODataResourceFactory factory = new ODataResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		// Keyed by hana, the same name that run sets as the activity's connection reference.
		return Collections.singletonMap("hana", context.getSharedResourceInstance());
	}

	/**
	 * Runs Consume OData on the service's operation, with the output schema that the designer
	 * writes for it: the records under results/items, or one record under Output.
	 */
	private String run(String service, String operation, String input, boolean records) throws Exception {
		// The configuration names the connection, the entity, the service and the HTTP operation.
		// It is saved as XMI so the host can load it from a file path.
		ConsumeOData config = SapHanaDbODataPaletteFactory.eINSTANCE.createConsumeOData();
		config.setConnectionReference("hana");
		config.setEntity("Orders");
		config.setService(service);
		config.setOperation(operation);
		Resource resource = new XMIResourceFactoryImpl().createResource(
				org.eclipse.emf.common.util.URI.createFileURI(dir.resolve("config.xmi").toString()));
		resource.getContents().add(config);
		resource.save(null);
		// Every field is optional (minOccurs 0), so one field list serves both output shapes.
		String fields = "<element name='Id' type='int' minOccurs='0'/><element name='Item' type='string' minOccurs='0'/>"
				+ "<element name='Qty' type='int' minOccurs='0'/>";
		// For records, Output holds ResultCount and results/items of type <service>Type. Otherwise
		// Output is <service>OutputType and holds the fields directly. For example, Orders_Id with
		// GET and no records gives Output the type Orders_IdOutputType.
		String output = records
				? "<complexType name='OutputType'><sequence><element name='ResultCount' type='int'/>"
						+ "<element name='results' type='tns:ResultsType'/></sequence></complexType>"
						+ "<complexType name='ResultsType'><sequence><element name='items' type='tns:" + service
						+ "Type' maxOccurs='unbounded'/></sequence></complexType>"
						+ "<complexType name='" + service + "Type'><sequence>" + fields + "</sequence></complexType>"
				: "<complexType name='" + service + "OutputType'><sequence>" + fields + "</sequence></complexType>";
		String outputType = records ? "OutputType" : service + "OutputType";
		// The root element is <service>_<operation>_Responses in NS, for example
		// Orders_GET_Responses. The host receives this schema through --output-schema.
		Path xsd = Files.writeString(dir.resolve("output.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema' xmlns:tns='"
				+ NS + "' targetNamespace='" + NS + "' elementFormDefault='qualified'><element name='" + service + "_" + operation
				+ "_Responses' type='tns:ResponsesType'/><complexType name='ResponsesType'><sequence><element name='Output' type='tns:"
				+ outputType + "'/></sequence></complexType>" + output + "</schema>");
		// The host gets the connection map, the activity class name, the config path, the input
		// path and the schema. Its result is checked as text: either the serialized output or a
		// line that starts with fault and the fault's name.
		return ActivityHost.run(connection(), ConsumeODataActivity.class.getName(), dir.resolve("config.xmi").toString(),
				Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString(),
				"--output-schema=" + xsd);
	}

	@Test
	void aGetOfTheEntitySetGivesEveryOrder() throws Exception {
		// With service Orders, operation GET and an empty input, the activity reads the whole
		// entity set. Passing true selects the ResultCount/results schema.
		String out = run("Orders", "GET", "", true);

		// The count of 2 comes from the two orders set up in orders(). Every substring must
		// appear, and the output itself is passed as the failure message.
		assertTrue(out.contains("<ResultCount>2</ResultCount>") && out.contains("<Item>pen</Item>")
				&& out.contains("<Item>ink</Item>") && out.contains("<Qty>5</Qty>"), out);
	}

	@Test
	void aGetByAnUnknownKeyGivesTheNotFoundFault() throws Exception {
		// Service Orders_Id reads one entity by key. Id 9 is not in ORDERS, so readEntity throws
		// the not-found error, and the activity reports it as a system fault naming the URI
		// Orders(Id=9).
		String out = run("Orders_Id", "GET", "<Id>9</Id>", false);

		assertTrue(out.startsWith("fault SapHanaDatabaseODataSystemFault") && out.contains("No record is found at " + url + "/Orders(Id=9)"), out);
	}

	@Test
	void aPostCreatesTheOrder() throws Exception {
		// The body element is named after the entity. Id 3 is new, so createEntity stores the
		// order under key 3.
		String out = run("Orders", "POST", "<Orders><Id>3</Id><Item>nib</Item><Qty>7</Qty></Orders>", false);

		// This checks the service's map rather than only the response, to show that the POST
		// reached the server.
		assertEquals("nib", ORDERS.get(3).get("Item"), out);
		// The activity's output echoes the entry that the server writes back with status 201.
		assertTrue(out.contains("<Item>nib</Item>"), out);
	}

	/** The input's DateTime and DateTimeOffset values, as a POST or PUT converts them for the entity: fractions of a second are milliseconds. */
	@Test
	void dateTimesWithAFractionOfASecondKeepItsMilliseconds() throws Exception {
		// The half second in the literal must come out as 500 ms. The literal has no offset, and
		// the expected value reads it as UTC.
		Calendar dateTime = (Calendar) Utils.adjustPropertyType(typed(EdmSimpleTypeKind.DateTime), "2010-10-10T10:10:11.5");
		// The offset +05:30 is subtracted, so 10:10:11.25 at +05:30 is 04:40:11.25 UTC. The
		// fraction .25 must count as 250 ms, not 25.
		Calendar offset = (Calendar) Utils.adjustPropertyType(typed(EdmSimpleTypeKind.DateTimeOffset), "2010-10-10T10:10:11.25+05:30");

		assertEquals(Instant.parse("2010-10-10T10:10:11.500Z").toEpochMilli(), dateTime.getTimeInMillis());
		assertEquals(Instant.parse("2010-10-10T04:40:11.250Z").toEpochMilli(), offset.getTimeInMillis());
	}

	/**
	 * Only getType is answered, with the simple type for the given kind; every other EdmTyped
	 * method returns null.
	 */
	private static EdmTyped typed(EdmSimpleTypeKind kind) {
		return (EdmTyped) Proxy.newProxyInstance(SapHanaDbODataPaletteTest.class.getClassLoader(), new Class<?>[] { EdmTyped.class },
				(proxy, method, args) -> method.getName().equals("getType") ? kind.getEdmSimpleTypeInstance() : null);
	}

	/** The orders service: its model and its processor, which Olingo's servlet makes for each request. */
	public static class OrdersService extends ODataServiceFactory {

		@Override
		public ODataService createService(ODataContext context) {
			// Each call gets a new model and a new processor. The processor keeps no state of its
			// own, because all order data lives in ORDERS.
			return createODataSingleProcessorService(new OrdersModel(), new OrdersProcessor());
		}
	}

	/** One entity type, Order (Id, Item, Qty), in the entity set Orders. */
	static class OrdersModel extends EdmProvider {

		/**
		 * Namespace orders, name Order. getEntitySet and getSchemas both refer to the type through
		 * this name.
		 */
		static final FullQualifiedName ORDER = new FullQualifiedName("orders", "Order");

		@Override
		public EntityType getEntityType(FullQualifiedName name) {
			// Order is the only known type, and any other name yields null.
			if (!ORDER.equals(name)) {
				return null;
			}
			// Id is declared non-nullable and is the type's only key property, while Item and Qty
			// have no facets.
			List<Property> properties = Arrays.asList(
					new SimpleProperty().setName("Id").setType(EdmSimpleTypeKind.Int32).setFacets(new Facets().setNullable(false)),
					new SimpleProperty().setName("Item").setType(EdmSimpleTypeKind.String),
					new SimpleProperty().setName("Qty").setType(EdmSimpleTypeKind.Int32));
			return new EntityType().setName("Order").setProperties(properties)
					.setKey(new Key().setKeys(Arrays.asList(new PropertyRef().setName("Id"))));
		}

		@Override
		public EntitySet getEntitySet(String container, String name) {
			// The container name is ignored, and only the set name Orders is matched.
			return "Orders".equals(name) ? new EntitySet().setName("Orders").setEntityType(ORDER) : null;
		}

		@Override
		public EntityContainerInfo getEntityContainerInfo(String name) {
			// A null name is answered as well, with the same default container as OrdersContainer.
			return name == null || "OrdersContainer".equals(name)
					? new EntityContainerInfo().setName("OrdersContainer").setDefaultEntityContainer(true) : null;
		}

		@Override
		public List<Schema> getSchemas() {
			// The schema is built from getEntitySet and getEntityType, so the metadata and request
			// handling share one definition.
			EntityContainer container = new EntityContainer().setName("OrdersContainer").setDefaultEntityContainer(true)
					.setEntitySets(Arrays.asList(getEntitySet("OrdersContainer", "Orders")));
			return Arrays.asList(new Schema().setNamespace("orders").setEntityTypes(Arrays.asList(getEntityType(ORDER)))
					.setEntityContainers(Arrays.asList(container)));
		}
	}

	/** Reads, finds and creates orders in the test's map. */
	static class OrdersProcessor extends ODataSingleProcessor {

		private EntityProviderWriteProperties properties() throws Exception {
			// Feeds and entries are written against the service root of the request being handled.
			return EntityProviderWriteProperties.serviceRoot(getContext().getPathInfo().getServiceRoot()).build();
		}

		@Override
		public ODataResponse readEntitySet(GetEntitySetUriInfo uriInfo, String contentType) throws org.apache.olingo.odata2.api.exception.ODataException {
			try {
				// The values come out in id order because ORDERS wraps a TreeMap, so order 1 is
				// written before order 2.
				return EntityProvider.writeFeed(contentType, uriInfo.getStartEntitySet(), new ArrayList<>(ORDERS.values()), properties());
			} catch (org.apache.olingo.odata2.api.exception.ODataException e) {
				// Olingo's own exceptions pass through unchanged, while any other failure is
				// wrapped in an ODataException.
				throw e;
			} catch (Exception e) {
				throw new org.apache.olingo.odata2.api.exception.ODataException(e);
			}
		}

		@Override
		public ODataResponse readEntity(GetEntityUriInfo uriInfo, String contentType) throws org.apache.olingo.odata2.api.exception.ODataException {
			// The first key predicate's literal is the Id as text, for example 9 from
			// Orders(Id=9), and it is parsed into the Integer key.
			Map<String, Object> order = ORDERS.get(Integer.valueOf(uriInfo.getKeyPredicates().get(0).getLiteral()));
			if (order == null) {
				// This ENTITY not-found error is the source of the fault that the unknown-key test
				// expects.
				throw new ODataNotFoundException(ODataNotFoundException.ENTITY);
			}
			try {
				return EntityProvider.writeEntry(contentType, uriInfo.getStartEntitySet(), order, properties());
			} catch (Exception e) {
				throw new org.apache.olingo.odata2.api.exception.ODataException(e);
			}
		}

		@Override
		public ODataResponse createEntity(PostUriInfo uriInfo, InputStream content, String requestContentType, String contentType)
				throws org.apache.olingo.odata2.api.exception.ODataException {
			// The parsed properties are copied into a new LinkedHashMap, and that copy is what
			// gets stored and echoed.
			Map<String, Object> order = new LinkedHashMap<>(EntityProvider.readEntry(requestContentType, uriInfo.getStartEntitySet(),
					content, EntityProviderReadProperties.init().mergeSemantic(false).build()).getProperties());
			// Id arrives as an Integer because the model types it Int32. An existing id is
			// replaced rather than rejected.
			ORDERS.put((Integer) order.get("Id"), order);
			try {
				// The stored order is written back as an entry with status 201 Created.
				return ODataResponse.fromResponse(EntityProvider.writeEntry(contentType, uriInfo.getStartEntitySet(), order,
						properties())).status(org.apache.olingo.odata2.api.commons.HttpStatusCodes.CREATED).build();
			} catch (Exception e) {
				throw new org.apache.olingo.odata2.api.exception.ODataException(e);
			}
		}
	}
}
