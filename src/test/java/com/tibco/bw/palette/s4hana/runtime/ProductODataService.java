package com.tibco.bw.palette.s4hana.runtime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.http.HttpServletRequest;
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
 * An S/4HANA OData v2 service (API_PRODUCT_SRV, entity set A_Product) on Olingo's OData server in Jetty over TLS:
 * products kept in memory, Basic sign-in checked, and the gateway's CSRF token issued on "X-CSRF-Token: Fetch" and
 * required on the changing calls.
 */
class ProductODataService {

	static final String PATH = "/sap/opu/odata/sap/API_PRODUCT_SRV";

	private static final String METADATA = "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
			+ "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
			+ "<Schema Namespace=\"API_PRODUCT_SRV\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
			+ "<EntityType Name=\"A_ProductType\"><Key><PropertyRef Name=\"Product\"/></Key>"
			+ "<Property Name=\"Product\" Type=\"Edm.String\" Nullable=\"false\" MaxLength=\"40\"/>"
			+ "<Property Name=\"ProductType\" Type=\"Edm.String\" MaxLength=\"4\"/>"
			+ "<Property Name=\"GrossWeight\" Type=\"Edm.Decimal\" Precision=\"13\" Scale=\"3\"/></EntityType>"
			+ "<EntityContainer Name=\"API_PRODUCT_SRV_Entities\" m:IsDefaultEntityContainer=\"true\">"
			+ "<EntitySet Name=\"A_Product\" EntityType=\"API_PRODUCT_SRV.A_ProductType\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";

	private final Map<String, Map<String, Object>> products = new ConcurrentHashMap<String, Map<String, Object>>();
	private final String csrfToken = UUID.randomUUID().toString();
	private final String authorization;
	private final Server server;

	ProductODataService(SSLContext tls, String user, String password) throws Exception {
		authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		SslContextFactory.Server ssl = new SslContextFactory.Server();
		ssl.setSslContext(tls);
		server = new Server();
		ServerConnector connector = new ServerConnector(server, ssl);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler handler = new ServletContextHandler();
		ODataServiceFactory factory = new ODataServiceFactory() {
			@Override
			public ODataService createService(ODataContext ctx) throws ODataException {
				EdmxProvider edm = new EdmxProvider().parse(new ByteArrayInputStream(METADATA.getBytes(StandardCharsets.UTF_8)), false);
				return createODataSingleProcessorService(edm, new Processor());
			}
		};
		handler.addServlet(new ServletHolder(new ODataServlet() {
			@Override
			protected ODataServiceFactory getServiceFactory(HttpServletRequest request) {
				return factory;
			}
		}), PATH + "/*");
		Filter gateway = (request, response, chain) -> {
			HttpServletRequest in = (HttpServletRequest) request;
			HttpServletResponse out = (HttpServletResponse) response;
			if (!authorization.equals(in.getHeader("Authorization"))) {
				out.setHeader("WWW-Authenticate", "Basic realm=\"SAP NetWeaver Application Server\"");
				out.sendError(401, "Logon failed");
				return;
			}
			if ("Fetch".equalsIgnoreCase(in.getHeader("X-CSRF-Token"))) {
				out.setHeader("X-CSRF-Token", csrfToken);
				out.addHeader("Set-Cookie", "SAP_SESSIONID=" + csrfToken.hashCode() + "; path=/");
			} else if (!in.getMethod().equals("GET") && !csrfToken.equals(in.getHeader("X-CSRF-Token"))) {
				out.setHeader("X-CSRF-Token", "Required");
				out.sendError(403, "CSRF token validation failed");
				return;
			}
			chain.doFilter(request, response);
		};
		handler.addFilter(new FilterHolder(gateway), "/*", EnumSet.of(DispatcherType.REQUEST));
		server.setHandler(handler);
		server.start();
	}

	int port() {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	Map<String, Map<String, Object>> products() {
		return products;
	}

	void stop() throws Exception {
		server.stop();
	}

	/** Reads and changes the products of the one entity set. */
	private class Processor extends ODataSingleProcessor {

		private EntityProviderWriteProperties written() throws ODataException {
			return EntityProviderWriteProperties.serviceRoot(getContext().getPathInfo().getServiceRoot()).build();
		}

		private Map<String, Object> find(List<KeyPredicate> keys) throws ODataException {
			Map<String, Object> product = products.get(keys.get(0).getLiteral());
			if (product == null) {
				throw new ODataNotFoundException(ODataNotFoundException.ENTITY);
			}
			return product;
		}

		private Map<String, Object> read(EdmEntitySet set, InputStream content, String contentType) throws ODataException {
			return EntityProvider.readEntry(contentType, set, content, EntityProviderReadProperties.init().mergeSemantic(false).build()).getProperties();
		}

		@Override
		public ODataResponse readEntitySet(GetEntitySetUriInfo uri, String contentType) throws ODataException {
			return EntityProvider.writeFeed(contentType, uri.getTargetEntitySet(), new ArrayList<Map<String, Object>>(products.values()), written());
		}

		@Override
		public ODataResponse readEntity(GetEntityUriInfo uri, String contentType) throws ODataException {
			return EntityProvider.writeEntry(contentType, uri.getTargetEntitySet(), find(uri.getKeyPredicates()), written());
		}

		@Override
		public ODataResponse createEntity(PostUriInfo uri, InputStream content, String requestContentType, String contentType) throws ODataException {
			Map<String, Object> product = new HashMap<String, Object>(read(uri.getTargetEntitySet(), content, requestContentType));
			products.put((String) product.get("Product"), product);
			return ODataResponse.fromResponse(EntityProvider.writeEntry(contentType, uri.getTargetEntitySet(), product, written()))
					.status(HttpStatusCodes.CREATED).build();
		}

		@Override
		public ODataResponse updateEntity(PutMergePatchUriInfo uri, InputStream content, String requestContentType, boolean merge, String contentType) throws ODataException {
			Map<String, Object> product = find(uri.getKeyPredicates());
			Map<String, Object> changes = read(uri.getTargetEntitySet(), content, requestContentType);
			changes.remove("Product");
			product.putAll(changes);
			return ODataResponse.status(HttpStatusCodes.NO_CONTENT).build();
		}

		@Override
		public ODataResponse deleteEntity(DeleteUriInfo uri, String contentType) throws ODataException {
			find(uri.getKeyPredicates());
			products.remove(uri.getKeyPredicates().get(0).getLiteral());
			return ODataResponse.status(HttpStatusCodes.NO_CONTENT).build();
		}
	}
}
