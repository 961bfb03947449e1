/*
 * Starts an in-process Jetty server on a loopback port, which hands every request under /catalog
 * to an Olingo OData V4 handler built from the Catalog model and the Products processor. Both read
 * and write the static products map. The tests then run the palette's query and modify activities
 * through ActivityHost against that server. Each run builds and starts a new connection resource
 * from the live $metadata, so start must finish before any test. The tests share the map: the
 * create test deletes the product 3 it adds, which leaves products 1 and 2 for the query tests
 * that expect exactly those two.
 */
package com.tibco.bw.palette.odata.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.olingo.commons.api.data.ContextURL;
import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.data.EntityCollection;
import org.apache.olingo.commons.api.data.Property;
import org.apache.olingo.commons.api.data.ValueType;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmPrimitiveTypeKind;
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.api.edm.provider.CsdlAbstractEdmProvider;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityContainer;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityContainerInfo;
import org.apache.olingo.commons.api.edm.provider.CsdlEntitySet;
import org.apache.olingo.commons.api.edm.provider.CsdlEntityType;
import org.apache.olingo.commons.api.edm.provider.CsdlNavigationProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlProperty;
import org.apache.olingo.commons.api.edm.provider.CsdlPropertyRef;
import org.apache.olingo.commons.api.edm.provider.CsdlSchema;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpHeader;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.server.api.OData;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.ODataHttpHandler;
import org.apache.olingo.server.api.ODataRequest;
import org.apache.olingo.server.api.ODataResponse;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.processor.EntityCollectionProcessor;
import org.apache.olingo.server.api.processor.EntityProcessor;
import org.apache.olingo.server.api.serializer.EntityCollectionSerializerOptions;
import org.apache.olingo.server.api.serializer.EntitySerializerOptions;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The OData palette's query and modify activities (261_runtime) through the activity host, on a connection (599_runtime)
 * on the service's root and metadata, against Olingo's OData V4 server in the test's JVM: a catalog whose entity
 * set Products the test defines, kept in memory.
 */
public class ODataPaletteTest {

	/**
	 * Schema namespace; PRODUCT, getEntityContainerInfo and getSchemas must all use it, or the
	 * qualified names in the model stop matching.
	 */
	static final String NAMESPACE = "Catalog";

	/**
	 * Qualified name Catalog.Product, by which the type is looked up; it is also the target type
	 * of the Partner navigation, so Partner points back at Product.
	 */
	static final FullQualifiedName PRODUCT = new FullQualifiedName(NAMESPACE, "Product");

	/**
	 * Maps key ID to {Name, Quantity}. It is static so that the new Products processor built for
	 * each request sees the same data. It is a TreeMap so the collection is serialized in
	 * ascending ID order, which the collection assertion depends on.
	 */
	static final Map<Integer, Object[]> products = new TreeMap<Integer, Object[]>();

	static Server server;

	/**
	 * Service root with a trailing slash, set in start once the port is known; paths such as
	 * Products(1) and $metadata are appended to it.
	 */
	public static String root;

	/**
	 * Holds the input XML files written for each activity run; it is static so the static helpers
	 * query and modify can use it.
	 */
	@TempDir
	static Path dir;

	/** The catalog's model: the entity type Product (ID, Name, Quantity, the navigation Partner to a Product) and its set Products. */
	static class Catalog extends CsdlAbstractEdmProvider {

		/**
		 * Answers only for PRODUCT and returns null for any other name; ID is the single key
		 * property, so keys in URIs look like Products(2).
		 */
		public CsdlEntityType getEntityType(FullQualifiedName name) {
			return PRODUCT.equals(name) ? new CsdlEntityType().setName("Product")
					.setProperties(List.of(new CsdlProperty().setName("ID").setType(EdmPrimitiveTypeKind.Int32.getFullQualifiedName()),
							new CsdlProperty().setName("Name").setType(EdmPrimitiveTypeKind.String.getFullQualifiedName()),
							new CsdlProperty().setName("Quantity").setType(EdmPrimitiveTypeKind.Int32.getFullQualifiedName())))
					.setNavigationProperties(List.of(new CsdlNavigationProperty().setName("Partner").setType(PRODUCT)))
					.setKey(List.of(new CsdlPropertyRef().setName("ID"))) : null;
		}

		/**
		 * Only the name Products is checked and the container argument is ignored, which is why
		 * getEntityContainer can pass null.
		 */
		public CsdlEntitySet getEntitySet(FullQualifiedName container, String name) {
			return "Products".equals(name) ? new CsdlEntitySet().setName("Products").setType(PRODUCT) : null;
		}

		public CsdlEntityContainer getEntityContainer() {
			return new CsdlEntityContainer().setName("Container").setEntitySets(List.of(getEntitySet(null, "Products")));
		}

		/**
		 * Returns the same container whatever name is asked for.
		 */
		public CsdlEntityContainerInfo getEntityContainerInfo(FullQualifiedName name) {
			return new CsdlEntityContainerInfo().setContainerName(new FullQualifiedName(NAMESPACE, "Container"));
		}

		/**
		 * Builds the one schema from the other methods, so the served $metadata and the lookups
		 * made while handling a request describe the same model.
		 */
		public List<CsdlSchema> getSchemas() {
			return List.of(new CsdlSchema().setNamespace(NAMESPACE).setEntityTypes(List.of(getEntityType(PRODUCT)))
					.setEntityContainer(getEntityContainer()));
		}
	}

	/** Reads the set and its entities, by key, from the catalog's products; creates, updates and deletes them. */
	static class Products implements EntityCollectionProcessor, EntityProcessor {

		/**
		 * Set by init together with metadata; every read and write below uses both to build
		 * serializers and deserializers.
		 */
		OData odata;

		ServiceMetadata metadata;

		public void init(OData odata, ServiceMetadata metadata) {
			this.odata = odata;
			this.metadata = metadata;
		}

		/**
		 * Turns a map entry into a wire entity: product[0] is Name and product[1] is Quantity. The
		 * entity id is relative, so id 2 gives Products(2).
		 */
		static Entity entity(Integer id, Object[] product) {
			Entity entity = new Entity().addProperty(new Property(null, "ID", ValueType.PRIMITIVE, id))
					.addProperty(new Property(null, "Name", ValueType.PRIMITIVE, product[0]))
					.addProperty(new Property(null, "Quantity", ValueType.PRIMITIVE, product[1]));
			entity.setId(URI.create("Products(" + id + ")"));
			return entity;
		}

		public void readEntityCollection(ODataRequest request, ODataResponse response, UriInfo uri, ContentType format) throws ODataApplicationException,
				org.apache.olingo.server.api.serializer.SerializerException {
			// Only the first resource segment is used, and the whole map is returned whatever
			// query options the request carries.
			EdmEntitySet set = ((UriResourceEntitySet) uri.getUriResourceParts().get(0)).getEntitySet();
			EntityCollection collection = new EntityCollection();
			products.forEach((id, product) -> collection.getEntities().add(entity(id, product)));
			// The context URL built from the set is what the JSON serializer writes as
			// @odata.context.
			response.setContent(odata.createSerializer(format).entityCollection(metadata, set.getEntityType(), collection,
					EntityCollectionSerializerOptions.with().contextURL(ContextURL.with().entitySet(set).build()).build()).getContent());
			response.setStatusCode(HttpStatusCode.OK.getStatusCode());
			response.setHeader(HttpHeader.CONTENT_TYPE, format.toContentTypeString());
		}

		public void readEntity(ODataRequest request, ODataResponse response, UriInfo uri, ContentType format) throws ODataApplicationException,
				org.apache.olingo.server.api.serializer.SerializerException {
			UriResourceEntitySet resource = (UriResourceEntitySet) uri.getUriResourceParts().get(0);
			// Key text of the first segment, parsed as an integer, for example 2 for Products(2).
			Integer id = Integer.valueOf(resource.getKeyPredicates().get(0).getText());
			// The lookup runs before any navigation is handled, so an unknown key gives 404 even
			// on a path like Products(99)/Partner.
			Object[] product = product(resource);
			// Partner is the only navigation in the model, so any second segment is treated as
			// Partner. id is reassigned as well so the serialized ID matches the entry:
			// Products(2)/Partner gives ID 1, pen, 12.
			if (uri.getUriResourceParts().size() > 1) {
				// every product's Partner is the product 1
				product = products.get(id = 1);
			}
			// The set comes from the first segment, which is Products for the navigation as well,
			// so the context URL reads Products/$entity in both cases.
			EdmEntitySet set = resource.getEntitySet();
			response.setContent(odata.createSerializer(format).entity(metadata, set.getEntityType(), entity(id, product),
					EntitySerializerOptions.with().contextURL(ContextURL.with().entitySet(set).suffix(ContextURL.Suffix.ENTITY).build()).build()).getContent());
			response.setStatusCode(HttpStatusCode.OK.getStatusCode());
			response.setHeader(HttpHeader.CONTENT_TYPE, format.toContentTypeString());
		}

		public void createEntity(ODataRequest request, ODataResponse response, UriInfo uri, ContentType in, ContentType out)
				throws ODataApplicationException, org.apache.olingo.server.api.deserializer.DeserializerException,
				org.apache.olingo.server.api.serializer.SerializerException {
			EdmEntitySet set = ((UriResourceEntitySet) uri.getUriResourceParts().get(0)).getEntitySet();
			// Reads the body against the Product type; the client's ID becomes the map key, so a
			// create with an existing ID replaces that entry.
			Entity entity = odata.createDeserializer(in).entity(request.getBody(), set.getEntityType()).getEntity();
			// ID is Int32 in the model, so its deserialized value is an Integer.
			Integer id = (Integer) entity.getProperty("ID").getValue();
			products.put(id, new Object[] { entity.getProperty("Name").getValue(), entity.getProperty("Quantity").getValue() });
			// Serializes the stored entry rather than the request, so the 201 body shows what a
			// later read returns.
			response.setContent(odata.createSerializer(out).entity(metadata, set.getEntityType(), entity(id, products.get(id)),
					EntitySerializerOptions.with().contextURL(ContextURL.with().entitySet(set).suffix(ContextURL.Suffix.ENTITY).build()).build()).getContent());
			response.setStatusCode(HttpStatusCode.CREATED.getStatusCode());
			response.setHeader(HttpHeader.CONTENT_TYPE, out.toContentTypeString());
		}

		/** Sets the properties that the request carries (a patch) on the product of the key. */
		public void updateEntity(ODataRequest request, ODataResponse response, UriInfo uri, ContentType in, ContentType out)
				throws ODataApplicationException, org.apache.olingo.server.api.deserializer.DeserializerException {
			UriResourceEntitySet resource = (UriResourceEntitySet) uri.getUriResourceParts().get(0);
			// The lookup runs before the body is read, so an unknown key such as 99 gets 404
			// without any deserializing.
			Object[] product = product(resource);
			Entity changes = odata.createDeserializer(in).entity(request.getBody(), resource.getEntitySet().getEntityType()).getEntity();
			// product is the array held in the map, so assigning into it changes the stored entry
			// without a put. Properties the patch lacks keep their values: setting Quantity to 9
			// leaves Name as cap.
			if (changes.getProperty("Name") != null) {
				product[0] = changes.getProperty("Name").getValue();
			}
			if (changes.getProperty("Quantity") != null) {
				product[1] = changes.getProperty("Quantity").getValue();
			}
			// The response has no body, hence 204 rather than 200.
			response.setStatusCode(HttpStatusCode.NO_CONTENT.getStatusCode());
		}

		public void deleteEntity(ODataRequest request, ODataResponse response, UriInfo uri) throws ODataApplicationException {
			UriResourceEntitySet resource = (UriResourceEntitySet) uri.getUriResourceParts().get(0);
			// Called only so that an unknown key throws its 404 before the remove.
			product(resource);
			products.remove(Integer.valueOf(resource.getKeyPredicates().get(0).getText()));
			response.setStatusCode(HttpStatusCode.NO_CONTENT.getStatusCode());
		}

		/**
		 * Shared lookup for read, update and delete. The 404 it throws becomes the service's error
		 * response, whose message and code the palette's fault is expected to carry.
		 */
		static Object[] product(UriResourceEntitySet resource) throws ODataApplicationException {
			Integer id = Integer.valueOf(resource.getKeyPredicates().get(0).getText());
			Object[] product = products.get(id);
			if (product == null) {
				throw new ODataApplicationException("No product " + id, HttpStatusCode.NOT_FOUND.getStatusCode(), Locale.ENGLISH);
			}
			return product;
		}
	}

	@BeforeAll
	public static void start() throws Exception {
		// Seed data: the query tests expect exactly pen (1, 12) and ink (2, 3) in this order.
		products.put(1, new Object[] { "pen", 12 });
		products.put(2, new Object[] { "ink", 3 });
		// Port 0 lets the system pick a free port; the actual port is read after start.
		server = new Server(new java.net.InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/catalog");
		// One servlet takes every path under /catalog, so root ends in /catalog/.
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
				// A new OData instance, metadata, handler and processor are built for each
				// request, so the only state that survives between requests is the static map.
				OData odata = OData.newInstance();
				ODataHttpHandler handler = odata.createHandler(odata.createServiceMetadata(new Catalog(), new ArrayList<>()));
				handler.register(new Products());
				// this server's release writes JSON with minimal metadata only: the client's ask for full metadata gets that
				handler.process(new javax.servlet.http.HttpServletRequestWrapper(request) {
					// Only Accept is rewritten; other headers pass unchanged, and an absent Accept
					// stays null.
					public String getHeader(String name) {
						String value = super.getHeader(name);
						return "Accept".equalsIgnoreCase(name) && value != null ? value.replace("odata.metadata=full", "odata.metadata=minimal") : value;
					}

					// Goes through the overridden getHeader so both views of Accept carry the
					// rewrite. The servlet getHeader returns the first value, so a multi-valued
					// header comes back as that single value.
					public java.util.Enumeration<String> getHeaders(String name) {
						String value = getHeader(name);
						return value == null ? super.getHeaders(name) : java.util.Collections.enumeration(List.of(value));
					}
				}, response);
			}
		}), "/*");
		server.setHandler(context);
		server.start();
		// The port of the first connector is only known once the server has started.
		root = "http://127.0.0.1:" + ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort() + "/catalog/";
	}

	@AfterAll
	public static void stop() throws Exception {
		server.stop();
	}

	/** The OData connection that the factory makes, on the service's root and its metadata. */
	static Map<String, Object> connection() throws Exception {
		// Each call builds and starts a new resource, and fetches $metadata from the running
		// server, so the palette's model matches Catalog.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "catalog");
		config.put(".bundle.name", "odata.module");
		config.put(".bundle.version", "1.0.0");
		config.put("url", root);
		config.put("version", "4.0");
		// The metadata document is fetched with the JDK HTTP client and stored as a string.
		config.put("metaData", HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(root + "$metadata")).build(),
				HttpResponse.BodyHandlers.ofString()).body());
		config.put("connectionTimeout", "5000");
		config.put("acceptRedirect", Boolean.FALSE);
		config.put("retryCount", Integer.valueOf(0));
		config.put("useSingleCookieHeader", Boolean.FALSE);
		config.put("useSingleThreadConnectionManager", Boolean.FALSE);
		config.put("idleConnectionTimeout", Integer.valueOf(30));
		config.put("maxTotalConnectionsPerHost", Integer.valueOf(10));
		config.put("maxTotalConnections", Integer.valueOf(10));
		config.put("staleCheck", Boolean.FALSE);
		config.put("authenticationMethod", "None");
		config.put(".identityReferences", new ArrayList<String[]>());
		ODataConnectionResource resource = new ODataConnectionResource(config);
		resource.start();
		// Keyed by catalog, the name that the activities receive as ODataConnection=catalog.
		return Map.of("catalog", resource);
	}

	/**
	 * Runs QueryActivity on a new empty input file in dir and returns the host's output. Tests
	 * match it as XML or as text starting with fault.
	 */
	static String query(String uri) throws Exception {
		return ActivityHost.run(connection(), QueryActivity.class.getName(),
				Files.writeString(Files.createTempFile(dir, "in", ".xml"), "<input/>").toString(), "ODataConnection=catalog", "ODataURI=" + uri);
	}

	/**
	 * Wraps the request XML in ODataRequest; Delete passes an empty string, which gives an empty
	 * element.
	 */
	static String modify(String uri, String operation, String request) throws Exception {
		return ActivityHost.run(connection(), ModifyActivity.class.getName(),
				Files.writeString(Files.createTempFile(dir, "in", ".xml"), "<input><ODataRequest>" + request + "</ODataRequest></input>").toString(),
				"ODataConnection=catalog", "ODataURI=" + uri, "Operation=" + operation);
	}

	@Test
	void theModifyActivityCreatesUpdatesAndDeletesAProduct() throws Exception {
		// ID 3 is absent from the seed data, so this adds a new entry, and the test removes it
		// again at the end.
		String created = modify("Products", "Create", "<Product><ID>3</ID><Name>cap</Name><Quantity>5</Quantity></Product>");
		assertTrue(created.contains("<StatusCode>201</StatusCode>") && created.contains("<ID>3</ID><Name>cap</Name><Quantity>5</Quantity>"), created);
		assertTrue(query("Products(3)").contains("<ID>3</ID><Name>cap</Name><Quantity>5</Quantity>"));
		// The patch carries only Quantity, so the read that follows must still show Name cap.
		String updated = modify("Products(3)", "Update", "<Product><Quantity>9</Quantity></Product>");
		assertTrue(updated.contains("<StatusCode>204</StatusCode>"), updated);
		assertTrue(query("Products(3)").contains("<ID>3</ID><Name>cap</Name><Quantity>9</Quantity>"));
		String deleted = modify("Products(3)", "Delete", "");
		assertTrue(deleted.contains("<StatusCode>204</StatusCode>"), deleted);
		// After the delete, the read runs into the 404 from the processor's lookup.
		assertTrue(query("Products(3)").startsWith("fault ODataPluginException"));
	}

	@Test
	void anUpdateOfAnUnknownKeyGivesThePalettesFault() throws Exception {
		// 99 is never stored, so the update fails at the lookup before the body is read.
		String fault = modify("Products(99)", "Update", "<Product><Quantity>1</Quantity></Product>");
		assertTrue(fault.startsWith("fault ODataPluginException") && fault.contains("404"), fault);
	}

	@Test
	void aModificationWithoutItsURIEndsInTheActivitysFault() throws Exception {
		// The ODataURI is empty, and the fault is expected to name the URI.
		String fault = modify("", "Create", "<Product><ID>4</ID><Name>nib</Name><Quantity>1</Quantity></Product>");
		assertTrue(fault.startsWith("fault ODataPluginException") && fault.contains("URI"), fault);
	}

	@Test
	void theQueryReadsTheServicesEntities() throws Exception {
		// Both entities in TreeMap order, followed by isLast true.
		String all = query("Products");
		assertTrue(all.contains("<Products><Product xsi:type=\"ns0:ProductentityType\"><ID>1</ID><Name>pen</Name><Quantity>12</Quantity></Product>"
				+ "<Product xsi:type=\"ns0:ProductentityType\"><ID>2</ID><Name>ink</Name><Quantity>3</Quantity></Product><isLast>true</isLast></Products>"), all);
		String one = query("Products(1)");
		assertTrue(one.endsWith("><Product xsi:type=\"ns0:ProductentityType\"><ID>1</ID><Name>pen</Name><Quantity>12</Quantity></Product></ns0:ODataQueryOutput>"),
				one);
	}

	@Test
	void aQueryFollowsANavigationWhosePayloadNamesNoType() throws Exception {
		// readEntity answers any Partner navigation with product 1.
		String partner = query("Products(2)/Partner");
		assertTrue(partner.endsWith("><Product xsi:type=\"ns0:ProductentityType\"><ID>1</ID><Name>pen</Name><Quantity>12</Quantity></Product></ns0:ODataQueryOutput>"),
				partner);
	}

	@Test
	void aQueryGoesThroughTheConnectionsProxyWithoutAnIdentity() throws Exception {
		// Binds and then releases a port so that nothing listens on it. A query routed through a
		// proxy there must fail, and a fault naming that port shows the proxy was used.
		int closedPort;
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		HTTPProxyResource proxy = new HTTPProxyResource();
		proxy.setProxyHost("localhost");
		proxy.setProxyPort(String.valueOf(closedPort));
		Map<String, Object> connection = connection();
		((ODataConnectionResource) connection.get("catalog")).bindHttpProxy(new ResourceReference() {
			public long getID() { return 1; }
			public String getName() { return "proxy"; }
			public String getType() { return "httpproxy"; }
			public Object getResource() { return proxy; }
			public Map<String, ?> getConfiguration() { return Map.of(); }
		});
		String fault = ActivityHost.run(connection, QueryActivity.class.getName(),
				Files.writeString(Files.createTempFile(dir, "in", ".xml"), "<input/>").toString(), "ODataConnection=catalog", "ODataURI=Products");
		assertTrue(fault.startsWith("fault ODataPluginException") && fault.contains(String.valueOf(closedPort)), fault);
	}

	@Test
	void anUnknownKeyGivesTheServicesNotFound() throws Exception {
		// The fault must carry both the message and the 404 code thrown by the processor's lookup.
		String fault = query("Products(99)");
		assertTrue(fault.startsWith("fault ODataPluginException") && fault.contains("No product 99") && fault.contains("404"), fault);
	}
}
