/*
 * Queries a connection's OData V2 catalog and metadata endpoints through one shared instance.
 * getApiContent lists entity-set names from a metadata URL and turns server error bodies into
 * exception messages. getApiList reads the catalog service's metadata, then parses its
 * ServiceCollection feed as JSON against that metadata to build S4Service entries. downloadAPI
 * writes a generated schema to a file. Each request chooses API-key or Basic authorization by
 * connection class and gunzips gzip-encoded responses.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.schema;

import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.CloudConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.PrivateConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.SandboxConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;
import com.tibco.bw.sharedresource.sap.ODataParserV2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.olingo.odata2.api.commons.HttpContentType;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class ODataHelperV2 implements HttpContentType, S4Constants {
	/**
	 * The class has no fields, so calls through the shared instance do not affect one another.
	 */
	public static ODataHelperV2 INSTANCE = new ODataHelperV2();

	/**
	 * Returns entity-set names in container order. If an IO or metadata error occurs, it is
	 * printed and the names collected so far, usually none, are returned. A 4xx or 5xx status is
	 * not caught here and surfaces as RuntimeException.
	 */
	public List<String> getApiContent(Connection connection, String metadataUrl) {
		List<String> entitySetNames = new ArrayList<String>();

		try {
			URL url = new URL(metadataUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/xml");
			
			if (connection instanceof SandboxConnection) {
				conn.setRequestProperty("APIKey", ((SandboxConnection)connection).getApiKey());
			} else {
				conn.setRequestProperty("Authorization", "Basic " + connection.getAuthValue());
			}

			conn.connect();
			HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(conn.getResponseCode());

            if (400 <= httpStatusCode.getStatusCode() && httpStatusCode.getStatusCode() <= 599) {
            	InputStream inputStream = conn.getErrorStream();
            	
            	SAXBuilder sax = new SAXBuilder();
            	// The error body comes from the server; refuse DTDs and external entities
            	sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            	sax.setExpandEntities(false);
                try {
                	Document document = sax.build(inputStream);
                	Element root = document.getRootElement();
                	// The message is looked up as a direct child in the root's own namespace. When
                	// it is absent, or the body is not well-formed XML, the status code and name
                	// are used instead.
                	Element message = root.getChild("message", root.getNamespace());
                	String errorMessage = message != null ? message.getText() : "Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString();
                	
                	throw new RuntimeException(errorMessage);
				} catch (JDOMException e) {
					throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString(), e);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
            	
            }
			// This is reached only for statuses outside 400 to 599.
			InputStream metadataStream = getInputStream(conn);
			Edm edm;
			try {
				edm = EntityProvider.readMetadata(metadataStream,
						false);
			} finally {
				metadataStream.close();
			}

			EdmEntityContainer container = edm.getDefaultEntityContainer();
			for (EdmEntitySet entitySet : container.getEntitySets()) {
				entitySetNames.add(entitySet.getName());

			}
			return entitySetNames;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ODataException e) {
			e.printStackTrace();
		}
		return entitySetNames;
	}

	/**
	 * IOException and URI errors propagate to the caller. An ODataException can arise only while
	 * reading metadata or the feed, before any entry is added, so it is printed and an empty list
	 * is returned.
	 */
	public List<S4Service> getApiList(Connection connection)  throws Exception {
		List<S4Service> services = new ArrayList<S4Service>();

		try {
			String host = "";

			if (connection instanceof SandboxConnection) {
				host = "https://sandbox.api.sap.com/s4hanacloud";
			} else if (connection instanceof CloudConnection) {
				CloudConnection conn = (CloudConnection)connection;
				String cloudUrl = conn.getUrl();
				if (cloudUrl.indexOf("/sap/opu/odata") != -1) {
					int index = cloudUrl.indexOf("/sap/opu/odata");
					host = cloudUrl.substring(0, index);
				}
			} else {
				PrivateConnection conn = (PrivateConnection)connection;
				String privateHostName = conn.getPrivateHostName();
				String privatePort = conn.getPrivatePort();
				host = privateHostName + ":" + privatePort;
			}

			URI uri = new URI(host + "/sap/opu/odata/iwfnd/catalogservice;v=0002/$metadata");
			URL metadataUrl = uri.toURL();
			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");
			metadataConnection.setRequestProperty("Accept", "application/xml");
			
			if (connection instanceof SandboxConnection) {
				metadataConnection.setRequestProperty("APIKey", ((SandboxConnection)connection).getApiKey());
			} else {
				metadataConnection.setRequestProperty("Authorization", "Basic " + connection.getAuthValue());
			}
			
			metadataConnection.connect();
			checkStatus(metadataConnection);

			InputStream metadataStream = getInputStream(metadataConnection);
			Edm edm;
			try {
				edm = EntityProvider.readMetadata(metadataStream,
						false);
			} finally {
				metadataStream.close();
			}

			// The catalog's own metadata lets readFeed type the ServiceCollection entries, so that
			// entity set must exist in the default container.
			EdmEntityContainer container = edm.getDefaultEntityContainer();
			
			URI uri2 = new URI(host + "/sap/opu/odata/iwfnd/catalogservice;v=0002/ServiceCollection");
			URL serviceUrl = uri2.toURL();
			HttpURLConnection serviceConnection = (HttpURLConnection) serviceUrl.openConnection();
			serviceConnection.setRequestMethod("GET");
			serviceConnection.setRequestProperty("Accept", "application/json");
			
			if (connection instanceof SandboxConnection) {
				serviceConnection.setRequestProperty("APIKey", ((SandboxConnection)connection).getApiKey());
			} else {
				serviceConnection.setRequestProperty("Authorization", "Basic " + connection.getAuthValue());
			}

			serviceConnection.connect();
			checkStatus(serviceConnection);

			InputStream artifactsStream = getInputStream(serviceConnection);
			ODataFeed feed;
			try {
				feed = EntityProvider.readFeed(
						"application/json",
						container.getEntitySet("ServiceCollection"),
						artifactsStream,
						EntityProviderReadProperties.init()
								.build());
			} finally {
				artifactsStream.close();
			}
			
			for (ODataEntry entry: feed.getEntries()) {
				Map<String, Object> properties = entry.getProperties();
	
				String name = (String) properties.get("Title");
				String type = "ODATA";
				// String.valueOf turns a missing version into the text null instead of failing.
				String version = String.valueOf(properties.get("TechnicalServiceVersion"));
				String desc = (String) properties.get("Description");
				String serviceMetadataUrl = (String)properties.get("MetadataUrl");
				String serviceRoot = (String)properties.get("ServiceUrl");
				
				int servicePathStart = serviceRoot.indexOf("/sap/opu/");
				String basePath = serviceRoot.substring(servicePathStart);

				S4Service odataService = new S4Service();
				odataService.setName(name);
				odataService.setType(type);
				odataService.setVersion(version);
				
				odataService.setDescription(desc);
				
				odataService.setMetadataUrl(serviceMetadataUrl);
				odataService.setBasePath(basePath);
	
				services.add(odataService);
			}

			return services;
		} catch (IOException e) {
			throw e;
		} catch (ODataException e) {
			e.printStackTrace();
		}  

		return services;
	}
	
	/**
	 * Codes from 400 to 599 raise RuntimeException with the code and its name; all others are
	 * returned.
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException {
        HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
        if (400 <= httpStatusCode.getStatusCode() && httpStatusCode.getStatusCode() <= 599) {
            throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString());
        }

		return httpStatusCode;
	}
	
	/**
	 * Follows the same write sequence as ODataAPIManager.saveServiceSchema, except that the caller
	 * supplies the target namespace. The parser's authentication depends on getSystemType, so a
	 * SANDBOX type must come with a SandboxConnection, or the cast fails.
	 */
	public void downloadAPI (Connection connection, String targetNamespace, String basePath, String metadataUrl, File rawFile) {
		SystemType systemType = connection.getSystemType();
		ODataParserV2 parser = null;
		if (systemType == SystemType.SANDBOX) {
			SandboxConnection conn = (SandboxConnection) connection;
			parser = new ODataParserV2(metadataUrl, conn.getApiKey());
		} else {
			String userName = connection.getUserName();
			String password = connection.getPassword();
			parser = new ODataParserV2(metadataUrl, userName, password);
		}
		
		Document document = parser.parse(null, targetNamespace, basePath, "http://www.tibco.com/xmlns/s4hanaconnection", "s4", "S4hanaSchema.xsd");

    	XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
    	Path path = rawFile.toPath();
    	Writer out = null;
    	
        try {
			out = Files.newBufferedWriter(path);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
        
		try {
			xout.output(document, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The stream is decompressed only when Content-Encoding equals gzip exactly; otherwise the raw
	 * stream is returned.
	 */
	private InputStream getInputStream(HttpURLConnection connection) throws IOException {
		InputStream response = null;

		if ("gzip".equals(connection.getContentEncoding())) {
			response = new GZIPInputStream(connection.getInputStream());
		} else {
			response = connection.getInputStream();
		}
		
		return response;
	}
}
