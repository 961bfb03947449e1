// Stand-in for the SAP SuccessFactors OData API cloud service and its Basic sign-in: a small working replacement on this machine, on Apache Olingo's OData V2 server.
package com.sap.successfactors.odata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.olingo.odata2.api.ODataService;
import org.apache.olingo.odata2.api.ODataServiceFactory;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.apache.olingo.odata2.api.exception.ODataNotFoundException;
import org.apache.olingo.odata2.api.processor.ODataContext;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.processor.ODataSingleProcessor;
import org.apache.olingo.odata2.api.uri.KeyPredicate;
import org.apache.olingo.odata2.api.uri.info.DeleteUriInfo;
import org.apache.olingo.odata2.api.uri.info.GetEntitySetUriInfo;
import org.apache.olingo.odata2.api.uri.info.GetEntityUriInfo;
import org.apache.olingo.odata2.api.uri.info.GetMetadataUriInfo;
import org.apache.olingo.odata2.api.uri.info.PostUriInfo;
import org.apache.olingo.odata2.api.uri.info.PutMergePatchUriInfo;
import org.apache.olingo.odata2.core.edm.provider.EdmxProvider;
import org.apache.olingo.odata2.core.servlet.ODataServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * Serves, over TLS under {@code https://127.0.0.1:PORT/odata/v2}, the entity sets of the given EDMX metadata with their
 * records in memory: the metadata, an entity set read, an entity read by its key, created (201), updated (PUT, MERGE)
 * and deleted, in Olingo's OData V2 JSON and Atom. Each request signs in with Basic USER@COMPANY:PASSWORD; a wrong one
 * gets 401. An unknown key gets the OData 404 error.
 */
public class SuccessFactorsServer {

	private final byte[] metadata;
	private final String authorization;
	private final Server server;
	private final Map<String, Map<String, Map<String, Object>>> entitySets = new ConcurrentHashMap<String, Map<String, Map<String, Object>>>();

	public SuccessFactorsServer(String edmx, String user, String companyId, String password, SSLContext tls) throws Exception {
		this.metadata = edmx.getBytes(StandardCharsets.UTF_8);
		// Only Basic with exactly this USER@COMPANY:PASSWORD signs in. SuccessFactors also takes
		// OAuth bearer tokens, which get 401 here.
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + "@" + companyId + ":" + password).getBytes(StandardCharsets.UTF_8));
		EdmxProvider provider = new EdmxProvider().parse(new ByteArrayInputStream(metadata), false);
		SslContextFactory.Server ssl = new SslContextFactory.Server();
		ssl.setSslContext(tls);
		server = new Server();
		ServerConnector connector = new ServerConnector(server, ssl);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/odata");
		context.addServlet(new ServletHolder(new ODataServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
				if (!authorization.equals(request.getHeader("Authorization"))) {
					response.setStatus(401);
					response.setContentType("application/json");
					response.getWriter().write("{\"error\":{\"code\":\"COE_AUTHENTICATION_FAILED\",\"message\":{\"lang\":\"en-US\",\"value\":\"Authentication failed\"}}}");
					return;
				}
				super.service(request, response);
			}

			@Override
			protected ODataServiceFactory getServiceFactory(HttpServletRequest request) {
				return new ODataServiceFactory() {
					@Override
					public ODataService createService(ODataContext ctx) throws ODataException {
						// Processor overrides only metadata, entity-set and entity reads, create,
						// update and delete. Other requests, such as $batch, $count, navigation or
						// function imports like the SuccessFactors upsert, fall to
						// ODataSingleProcessor's defaults, which answer that they are not
						// implemented.
						return createODataSingleProcessorService(provider, new Processor());
					}
				};
			}
		}), "/v2/*");
		server.setHandler(context);
		server.start();
	}

	/** The service root URL. */
	public String url() {
		return "https://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/odata/v2";
	}

	/** The records of an entity set, by their key (e.g. userId=u1). */
	public Map<String, Map<String, Object>> records(String entitySet) {
		return entitySets.computeIfAbsent(entitySet, s -> new ConcurrentHashMap<String, Map<String, Object>>());
	}

	public void stop() throws Exception {
		server.stop();
	}

	private static String key(List<KeyPredicate> predicates) throws ODataException {
		StringBuilder key = new StringBuilder();
		for (KeyPredicate predicate : predicates) {
			key.append(key.length() == 0 ? "" : ",").append(predicate.getProperty().getName()).append('=').append(predicate.getLiteral());
		}
		return key.toString();
	}

	private static String key(EdmEntitySet entitySet, Map<String, Object> properties) throws ODataException {
		StringBuilder key = new StringBuilder();
		for (String name : entitySet.getEntityType().getKeyPropertyNames()) {
			key.append(key.length() == 0 ? "" : ",").append(name).append('=').append(properties.get(name));
		}
		return key.toString();
	}

	/** The entity sets' records, read and written by Olingo's entity provider. */
	private class Processor extends ODataSingleProcessor {

		private EntityProviderWriteProperties properties() throws ODataException {
			return EntityProviderWriteProperties.serviceRoot(getContext().getPathInfo().getServiceRoot()).build();
		}

		private Map<String, Object> find(EdmEntitySet entitySet, List<KeyPredicate> keys) throws ODataException {
			Map<String, Object> record = records(entitySet.getName()).get(key(keys));
			if (record == null) {
				throw new ODataNotFoundException(ODataNotFoundException.ENTITY);
			}
			return record;
		}

		@Override
		public ODataResponse readMetadata(GetMetadataUriInfo uriInfo, String contentType) throws ODataException {
			return ODataResponse.status(HttpStatusCodes.OK).entity(new ByteArrayInputStream(metadata)).contentHeader("application/xml").build();
		}

		@Override
		public ODataResponse readEntitySet(GetEntitySetUriInfo uriInfo, String contentType) throws ODataException {
			EdmEntitySet entitySet = uriInfo.getStartEntitySet();
			// Query options such as $filter, $orderby, $top, $skip, $select and $expand are not
			// applied. Every record of the set comes back in one feed with no __next link, unlike
			// SuccessFactors, which pages large results.
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(records(entitySet.getName()).values());
			return EntityProvider.writeFeed(contentType, entitySet, list, properties());
		}

		@Override
		public ODataResponse readEntity(GetEntityUriInfo uriInfo, String contentType) throws ODataException {
			EdmEntitySet entitySet = uriInfo.getStartEntitySet();
			return EntityProvider.writeEntry(contentType, entitySet, find(entitySet, uriInfo.getKeyPredicates()), properties());
		}

		@Override
		public ODataResponse createEntity(PostUriInfo uriInfo, InputStream content, String requestContentType, String contentType) throws ODataException {
			EdmEntitySet entitySet = uriInfo.getStartEntitySet();
			ODataEntry entry = EntityProvider.readEntry(requestContentType, entitySet, content, EntityProviderReadProperties.init().mergeSemantic(false).build());
			Map<String, Object> record = new HashMap<String, Object>(entry.getProperties());
			records(entitySet.getName()).put(key(entitySet, record), record);
			return EntityProvider.writeEntry(contentType, entitySet, record, properties());
		}

		@Override
		public ODataResponse updateEntity(PutMergePatchUriInfo uriInfo, InputStream content, String requestContentType, boolean merge, String contentType)
				throws ODataException {
			EdmEntitySet entitySet = uriInfo.getStartEntitySet();
			Map<String, Object> record = find(entitySet, uriInfo.getKeyPredicates());
			ODataEntry entry = EntityProvider.readEntry(requestContentType, entitySet, content, EntityProviderReadProperties.init().mergeSemantic(merge).build());
			if (!merge) {
				Map<String, Object> keys = new HashMap<String, Object>();
				for (String name : entitySet.getEntityType().getKeyPropertyNames()) {
					keys.put(name, record.get(name));
				}
				record.clear();
				record.putAll(keys);
			}
			for (Map.Entry<String, Object> property : entry.getProperties().entrySet()) {
				if (!entitySet.getEntityType().getKeyPropertyNames().contains(property.getKey())) {
					record.put(property.getKey(), property.getValue());
				}
			}
			return ODataResponse.status(HttpStatusCodes.NO_CONTENT).build();
		}

		@Override
		public ODataResponse deleteEntity(DeleteUriInfo uriInfo, String contentType) throws ODataException {
			EdmEntitySet entitySet = uriInfo.getStartEntitySet();
			find(entitySet, uriInfo.getKeyPredicates());
			records(entitySet.getName()).remove(key(uriInfo.getKeyPredicates()));
			return ODataResponse.status(HttpStatusCodes.NO_CONTENT).build();
		}
	}
}
