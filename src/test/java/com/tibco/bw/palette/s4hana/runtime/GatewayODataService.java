package com.tibco.bw.palette.s4hana.runtime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.olingo.odata2.api.ODataService;
import org.apache.olingo.odata2.api.ODataServiceFactory;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.exception.ODataNotFoundException;
import org.apache.olingo.odata2.api.processor.ODataContext;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.processor.ODataSingleProcessor;
import org.apache.olingo.odata2.api.uri.KeyPredicate;
import org.apache.olingo.odata2.api.uri.expression.BinaryExpression;
import org.apache.olingo.odata2.api.uri.expression.CommonExpression;
import org.apache.olingo.odata2.api.uri.expression.LiteralExpression;
import org.apache.olingo.odata2.api.uri.expression.PropertyExpression;
import org.apache.olingo.odata2.api.uri.info.DeleteUriInfo;
import org.apache.olingo.odata2.api.uri.info.GetEntitySetUriInfo;
import org.apache.olingo.odata2.api.uri.info.GetEntityUriInfo;
import org.apache.olingo.odata2.api.uri.info.PostUriInfo;
import org.apache.olingo.odata2.api.uri.info.PutMergePatchUriInfo;
import org.apache.olingo.odata2.core.edm.provider.EdmxProvider;
import org.apache.olingo.odata2.core.servlet.ODataServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * S/4HANA's OData v2 services on Olingo's OData server in Jetty over TLS: products (API_PRODUCT_SRV, entity set
 * A_Product) and the business event queue (C_BEHQUEUEDATA_CDS, C_Behqueuedata, read with $filter, $orderby and $top), their entries kept
 * in memory, Basic sign-in checked, and the gateway's CSRF token issued on "X-CSRF-Token: Fetch" and required on the
 * changing calls. The gateway's catalogue (CATALOGSERVICE's ServiceCollection, and its OData V4 catalogue) lists the
 * services that it hosts, and its ping answers a signed-in user.
 */
public class GatewayODataService {

	static final String PATH = "/sap/opu/odata/sap/API_PRODUCT_SRV";

	static final String EVENTS_PATH = "/sap/opu/odata/sap/C_BEHQUEUEDATA_CDS";

	/** The catalogue's path, which the designer names with its version as a path parameter (…/catalogservice;v=0002). */
	static final String CATALOG_PATH = "/sap/opu/odata/iwfnd/catalogservice";

	/**
	 * The EDMX opening shared by the three services; %s becomes the schema's namespace, which must
	 * match the prefix used in that schema's type references.
	 */
	private static final String HEAD = "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
			+ "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
			+ "<Schema Namespace=\"%s\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">";

	/**
	 * Olingo parses this text whenever the service is built; the entity type's key Product is the
	 * name that createEntity and updateEntity work with.
	 */
	private static final String PRODUCTS = HEAD.formatted("API_PRODUCT_SRV") + "<EntityType Name=\"A_ProductType\"><Key><PropertyRef Name=\"Product\"/></Key>"
			+ "<Property Name=\"Product\" Type=\"Edm.String\" Nullable=\"false\" MaxLength=\"40\"/>"
			+ "<Property Name=\"ProductType\" Type=\"Edm.String\" MaxLength=\"4\"/>"
			+ "<Property Name=\"GrossWeight\" Type=\"Edm.Decimal\" Precision=\"13\" Scale=\"3\"/>"
			+ "<NavigationProperty Name=\"to_Component\" Relationship=\"API_PRODUCT_SRV.assoc_Component\" FromRole=\"Product\" ToRole=\"Component\"/></EntityType>"
			+ "<Association Name=\"assoc_Component\"><End Type=\"API_PRODUCT_SRV.A_ProductType\" Multiplicity=\"1\" Role=\"Product\"/>"
			+ "<End Type=\"API_PRODUCT_SRV.A_ProductType\" Multiplicity=\"*\" Role=\"Component\"/></Association>"
			+ "<EntityContainer Name=\"API_PRODUCT_SRV_Entities\" m:IsDefaultEntityContainer=\"true\">"
			+ "<EntitySet Name=\"A_Product\" EntityType=\"API_PRODUCT_SRV.A_ProductType\"/><AssociationSet Name=\"assoc_Component_set\""
			+ " Association=\"API_PRODUCT_SRV.assoc_Component\"><End EntitySet=\"A_Product\" Role=\"Product\"/><End EntitySet=\"A_Product\" Role=\"Component\"/>"
			+ "</AssociationSet></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	/**
	 * CreationUTCDateTime is a decimal: its large values are what the query rewrite marks with M,
	 * and what Processor orders and compares as BigDecimal.
	 */
	private static final String EVENTS = HEAD.formatted("C_BEHQUEUEDATA_CDS") + "<EntityType Name=\"C_BehqueuedataType\"><Key><PropertyRef Name=\"BusinessEvent\"/></Key>"
			+ "<Property Name=\"BusinessEvent\" Type=\"Edm.String\" Nullable=\"false\"/><Property Name=\"SAPObjectType\" Type=\"Edm.String\"/>"
			+ "<Property Name=\"SAPObjectTaskCode\" Type=\"Edm.String\"/><Property Name=\"BusEventSubscriberCode\" Type=\"Edm.String\"/>"
			+ "<Property Name=\"SAPBusinessObjectKey1\" Type=\"Edm.String\"/><Property Name=\"CreationUTCDateTime\" Type=\"Edm.Decimal\" Precision=\"21\"/></EntityType>"
			+ "<EntityContainer Name=\"C_BEHQUEUEDATA_CDS_Entities\" m:IsDefaultEntityContainer=\"true\">"
			+ "<EntitySet Name=\"C_Behqueuedata\" EntityType=\"C_BEHQUEUEDATA_CDS.C_BehqueuedataType\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	/**
	 * The catalogue's entries are maps whose keys are these property names, filled by listed().
	 */
	private static final String CATALOG = HEAD.formatted("CATALOGSERVICE") + "<EntityType Name=\"Service\"><Key><PropertyRef Name=\"ID\"/></Key>"
			+ "<Property Name=\"ID\" Type=\"Edm.String\" Nullable=\"false\"/><Property Name=\"Title\" Type=\"Edm.String\"/>"
			+ "<Property Name=\"TechnicalServiceName\" Type=\"Edm.String\"/><Property Name=\"TechnicalServiceVersion\" Type=\"Edm.Int16\"/>"
			+ "<Property Name=\"Description\" Type=\"Edm.String\"/><Property Name=\"MetadataUrl\" Type=\"Edm.String\"/>"
			+ "<Property Name=\"ServiceUrl\" Type=\"Edm.String\"/></EntityType>"
			+ "<EntityContainer Name=\"CATALOGSERVICE_Entities\" m:IsDefaultEntityContainer=\"true\">"
			+ "<EntitySet Name=\"ServiceCollection\" EntityType=\"CATALOGSERVICE.Service\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	/**
	 * Each map is keyed by its entry's key value and holds that entry's properties; concurrent
	 * maps because Jetty serves requests on its own threads while a test reads or seeds them.
	 */
	private final Map<String, Map<String, Object>> catalog = new ConcurrentHashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, Object>> products = new ConcurrentHashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, Object>> events = new ConcurrentHashMap<String, Map<String, Object>>();
	/**
	 * One random token per gateway, handed out on a Fetch and then required on every method other
	 * than GET.
	 */
	private final String csrfToken = UUID.randomUUID().toString();
	private final String authorization;
	private final Server server;

	/** The gateway over TLS with the key of that context, or over plain HTTP without one. */
	public GatewayODataService(SSLContext tls, String user, String password) throws Exception {
		// The exact header value expected: "Basic " and the Base64 of "user:password" in UTF-8,
		// e.g. user "u" and password "p" give "Basic dTpw".
		authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		// Built in any case but used only when a TLS context is given.
		SslContextFactory.Server ssl = new SslContextFactory.Server();
		ssl.setSslContext(tls);
		server = new Server();
		// With no port set, the connector binds a free port when the server starts; port() reads
		// it.
		ServerConnector connector = tls == null ? new ServerConnector(server) : new ServerConnector(server, ssl);
		// Binds to loopback only.
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler handler = new ServletContextHandler();
		serve(handler, PATH, PRODUCTS, products);
		serve(handler, EVENTS_PATH, EVENTS, events);
		serve(handler, CATALOG_PATH, CATALOG, catalog);
		// the gateway hosts no OData V4 service: its V4 catalogue has no service group
		handler.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
				response.setContentType("application/json;odata.metadata=minimal");
				response.getWriter().write("{\"@odata.context\":\"$metadata#ServiceGroups\",\"value\":[]}");
			}
		}), "/sap/opu/odata4/iwfnd/config/default/iwfnd/catalog/0002/ServiceGroups");
		// Sits behind the filter like every path, so only a request with the right Basic header
		// gets this text.
		handler.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
				response.getWriter().write("Server reached.");
			}
		}), "/sap/bc/ping");
		// Checks run in this order: sign-in, then the CSRF token, then the request goes on
		// rewritten; a failed check sends its error and stops the chain.
		Filter gateway = (request, response, chain) -> {
			HttpServletRequest in = (HttpServletRequest) request;
			HttpServletResponse out = (HttpServletResponse) response;
			// The whole header must match exactly, scheme included; a missing header also fails.
			if (!authorization.equals(in.getHeader("Authorization"))) {
				out.setHeader("WWW-Authenticate", "Basic realm=\"SAP NetWeaver Application Server\"");
				// A 401 with the Basic challenge, as the gateway answers an unsigned request.
				out.sendError(401, "Logon failed");
				return;
			}
			// A Fetch is honoured on any method and the request still goes on to its servlet; the
			// session cookie's value is the token's hashCode.
			if ("Fetch".equalsIgnoreCase(in.getHeader("X-CSRF-Token"))) {
				out.setHeader("X-CSRF-Token", csrfToken);
				out.addHeader("Set-Cookie", "SAP_SESSIONID=" + csrfToken.hashCode() + "; path=/");
			} else if (!in.getMethod().equals("GET") && !csrfToken.equals(in.getHeader("X-CSRF-Token"))) {
				out.setHeader("X-CSRF-Token", "Required");
				out.sendError(403, "CSRF token validation failed");
				return;
			}
			// the gateway reads a '+' in the query as a space, as in a form's encoding, and a number beyond Int32 without
			// its type's suffix as a decimal, which Olingo's parser wants marked; a path parameter (the catalogue's version,
			// catalogservice;v=0002) apart from the path
			chain.doFilter(new HttpServletRequestWrapper(in) {
				@Override
				public String getQueryString() {
					// E.g. "CreationUTCDateTime+gt+12345678901" becomes
					// "CreationUTCDateTime%20gt%2012345678901M": every '+' becomes %20, then a run
					// of ten or more digits between %20 and %20, '&' or the end gains the suffix
					// M.
					return super.getQueryString() == null ? null
							: super.getQueryString().replace("+", "%20").replaceAll("(?<=%20)(\\d{10,})(?=%20|&|$)", "$1M");
				}

				@Override
				public String getRequestURI() {
					// E.g. ".../catalogservice;v=0002/ServiceCollection" reads as
					// ".../catalogservice/ServiceCollection" to whatever reads the wrapped
					// request's URI.
					return super.getRequestURI().replaceAll(";[^/]*", "");
				}
			}, response);
		};
		// Only REQUEST dispatches pass the filter, so the error pages from sendError are not
		// checked again.
		handler.addFilter(new FilterHolder(gateway), "/*", EnumSet.of(DispatcherType.REQUEST));
		server.setHandler(handler);
		// Starting binds the port, so the root URL below can only be built after this.
		server.start();
		String root = (tls == null ? "http" : "https") + "://127.0.0.1:" + port();
		listed(root, PATH, "API_PRODUCT_SRV", "Products");
		listed(root, EVENTS_PATH, "C_BEHQUEUEDATA_CDS", "Business event queue");
	}

	/** The catalogue's entry of a service that the gateway hosts at that path. */
	private void listed(String root, String path, String name, String description) {
		// Copied into a HashMap because Map.of is immutable and updateEntity lays changes over a
		// stored entry with putAll; the ID is the name plus "_0001", with version 1 as a short for
		// Edm.Int16.
		catalog.put(name + "_0001", new HashMap<String, Object>(Map.of("ID", name + "_0001", "Title", name, "TechnicalServiceName", name,
				"TechnicalServiceVersion", (short) 1, "Description", description, "MetadataUrl", root + path + "/$metadata", "ServiceUrl",
				root + path)));
	}

	/** Serves the entries of a service's one entity set at its path. */
	private static void serve(ServletContextHandler handler, String path, String metadata, Map<String, Map<String, Object>> entries) {
		// Olingo asks this factory for the service, and each time the EDMX text is parsed again,
		// while the entries map is shared by every Processor.
		ODataServiceFactory factory = new ODataServiceFactory() {
			@Override
			public ODataService createService(ODataContext ctx) throws ODataException {
				EdmxProvider edm = new EdmxProvider().parse(new ByteArrayInputStream(metadata.getBytes(StandardCharsets.UTF_8)), false);
				return createODataSingleProcessorService(edm, new Processor(entries));
			}
		};
		handler.addServlet(new ServletHolder(new ODataServlet() {
			@Override
			protected ODataServiceFactory getServiceFactory(HttpServletRequest request) {
				return factory;
			}
		}), path + "/*");
	}

	public int port() {
		// The first and only connector; its local port is the one bound at start.
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/**
	 * The same map the products servlet serves, so an entry put here is seen by the next request
	 * and a change made by a request is seen here.
	 */
	Map<String, Map<String, Object>> products() {
		return products;
	}

	/**
	 * The same map the business event queue serves, shared in the same way.
	 */
	Map<String, Map<String, Object>> events() {
		return events;
	}

	public void stop() throws Exception {
		server.stop();
	}

	/** Reads and changes the entries of the one entity set; a collection is read through its $filter, $orderby (of a number) and $top. */
	private static class Processor extends ODataSingleProcessor {

		/**
		 * The gateway's map itself, not a copy, so the tests and the processor see each other's
		 * changes.
		 */
		private final Map<String, Map<String, Object>> entries;

		Processor(Map<String, Map<String, Object>> entries) {
			this.entries = entries;
		}

		/**
		 * Links in written entries and feeds are built on the service root of the current request.
		 */
		private EntityProviderWriteProperties written() throws ODataException {
			return EntityProviderWriteProperties.serviceRoot(getContext().getPathInfo().getServiceRoot()).build();
		}

		/**
		 * Looks up by the literal of the first key predicate, which must equal the key value that
		 * createEntity stored; an unknown key ends in a not-found error.
		 */
		private Map<String, Object> find(List<KeyPredicate> keys) throws ODataException {
			Map<String, Object> product = entries.get(keys.get(0).getLiteral());
			if (product == null) {
				throw new ODataNotFoundException(ODataNotFoundException.ENTITY);
			}
			return product;
		}

		private Map<String, Object> read(EdmEntitySet set, InputStream content, String contentType) throws ODataException {
			// Reads one entry from the request body in its content type and gives its properties
			// by name.
			return EntityProvider.readEntry(contentType, set, content, EntityProviderReadProperties.init().mergeSemantic(false).build()).getProperties();
		}

		@Override
		public ODataResponse readEntitySet(GetEntitySetUriInfo uri, String contentType) throws ODataException {
			// With no $filter every entry is kept; with one, an entry is kept only when the
			// expression gives Boolean.TRUE.
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> entry : entries.values()) {
				if (uri.getFilter() == null || Boolean.TRUE.equals(value(uri.getFilter().getExpression(), entry))) {
					found.add(entry);
				}
			}
			if (uri.getOrderBy() != null) {
				// Only the first $orderby item is used, and it must be a property; entries are
				// sorted ascending by that property's value read as a BigDecimal, so every kept
				// entry needs a numeric value there.
				String property = ((PropertyExpression) uri.getOrderBy().getOrders().get(0).getExpression()).getPropertyName();
				found.sort(Comparator.comparing(entry -> new BigDecimal(String.valueOf(entry.get(property)))));
			}
			return EntityProvider.writeFeed(contentType, uri.getTargetEntitySet(),
					uri.getTop() == null ? found : found.subList(0, Math.min(uri.getTop(), found.size())), written());
		}

		/** The value of a filter's expression on an entry: and, eq and gt of properties and literals. */
		private static Object value(CommonExpression expression, Map<String, Object> entry) {
			if (expression instanceof PropertyExpression) {
				// A property named in the filter gives its stored value, or null when the entry
				// lacks it.
				return entry.get(((PropertyExpression) expression).getPropertyName());
			} else if (expression instanceof LiteralExpression) {
				String literal = ((LiteralExpression) expression).getUriLiteral();
				// E.g. "'SUB1'" gives "SUB1" and "12345678901M" gives "12345678901": quotes are
				// stripped from a string, and one type suffix from the end of a number.
				return literal.startsWith("'") ? literal.substring(1, literal.length() - 1) : literal.replaceAll("[MmLlDdFf]$", "");
			}
			BinaryExpression binary = (BinaryExpression) expression;
			Object left = value(binary.getLeftOperand(), entry), right = value(binary.getRightOperand(), entry);
			switch (binary.getOperator()) {
			case AND:
				// True only when both sides are Boolean.TRUE.
				return Boolean.TRUE.equals(left) && Boolean.TRUE.equals(right);
			case EQ:
				// Compares string forms, so a stored number matches a literal only when written
				// alike, and a missing property matches only the text "null".
				return String.valueOf(left).equals(String.valueOf(right));
			case GT:
				// A missing property is never greater; otherwise both sides are compared as
				// numbers, e.g. 12345678902 gt 12345678901 is true.
				return left != null && new BigDecimal(String.valueOf(left)).compareTo(new BigDecimal(String.valueOf(right))) > 0;
			default:
				throw new IllegalArgumentException("not supported: " + binary.getOperator());
			}
		}

		@Override
		public ODataResponse readEntity(GetEntityUriInfo uri, String contentType) throws ODataException {
			return EntityProvider.writeEntry(contentType, uri.getTargetEntitySet(), find(uri.getKeyPredicates()), written());
		}

		@Override
		public ODataResponse createEntity(PostUriInfo uri, InputStream content, String requestContentType, String contentType) throws ODataException {
			// Copied into a HashMap so a later update can putAll into it; it is stored under the
			// value of the entity type's first key property and replaces any entry with that key.
			Map<String, Object> product = new HashMap<String, Object>(read(uri.getTargetEntitySet(), content, requestContentType));
			entries.put((String) product.get(uri.getTargetEntitySet().getEntityType().getKeyPropertyNames().get(0)), product);
			return ODataResponse.fromResponse(EntityProvider.writeEntry(contentType, uri.getTargetEntitySet(), product, written()))
					.status(HttpStatusCodes.CREATED).build();
		}

		@Override
		public ODataResponse updateEntity(PutMergePatchUriInfo uri, InputStream content, String requestContentType, boolean merge, String contentType) throws ODataException {
			// An unknown key ends in a not-found error before the body is read.
			Map<String, Object> product = find(uri.getKeyPredicates());
			Map<String, Object> changes = read(uri.getTargetEntitySet(), content, requestContentType);
			// Keeps the key property Product out of the changes, so an update leaves a product's
			// key as stored.
			changes.remove("Product");
			// PUT and MERGE alike lay the read properties over the stored ones, leaving other
			// properties in place.
			product.putAll(changes);
			return ODataResponse.status(HttpStatusCodes.NO_CONTENT).build();
		}

		@Override
		public ODataResponse deleteEntity(DeleteUriInfo uri, String contentType) throws ODataException {
			// Called for its not-found error on an unknown key, before the entry is removed.
			find(uri.getKeyPredicates());
			entries.remove(uri.getKeyPredicates().get(0).getLiteral());
			return ODataResponse.status(HttpStatusCodes.NO_CONTENT).build();
		}
	}
}
