/*
 * Works out OData service details for one connection. It matches a stored service-node name back
 * to an entity set in a service's metadata, writes a service's generated schema to a file, and
 * lists the available services. Requests carry an API key header for sandbox connections and Basic
 * authorization for the others. Metadata is fetched over HTTP, gunzipped when gzip-encoded, and
 * read with Olingo's entity provider. ODataParserV2 generates the schema, and JDOM pretty-prints
 * it. The service list merges results from ODataHelperV2 and ODataHelperV4.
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
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.olingo.odata2.api.commons.HttpContentType;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.exception.ODataException;
import org.jdom2.Document;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class ODataAPIManager implements HttpContentType, S4Constants {
	/**
	 * The constructor derives this once from the connection's class, and setConnection leaves it
	 * unchanged.
	 */
	private SystemType currentSystemType = null;
	private Connection connection = null;
	
	/**
	 * Any connection that is neither cloud nor private is classed as sandbox, and
	 * getRawServiceNode later casts it to SandboxConnection.
	 */
	public ODataAPIManager(Connection connection) {
		this.connection = connection;
		if (connection instanceof CloudConnection) {
    		currentSystemType = SystemType.PUBLIC;
    	} else if (connection instanceof PrivateConnection) {
    		currentSystemType = SystemType.PRIVATE;
    	} else {
    		currentSystemType = SystemType.SANDBOX;
    	}
	}

	/**
	 * The returned parameter always carries the URL and the existing node; rawServiceNode and
	 * useKey are set only on a match. Entity sets are tried in container order, and the first
	 * match wins. Example: for set Orders with keys Id and Line, the node Orders_ matches without
	 * keys and Orders_Id_Line_ matches with useKey true. An IO or metadata error is printed, and
	 * the unmatched parameter is returned.
	 */
	public ServiceParameter getRawServiceNode(String metadataUrlStr, String existingServiceNode) {
		ServiceParameter parameter = new ServiceParameter();
		
		parameter.setMetadataUrl(metadataUrlStr);
		parameter.setExistingServiceNode(existingServiceNode);
		
		try {
			URL metadataUrl = new URL(metadataUrlStr);
			HttpURLConnection metadataConnection = (HttpURLConnection) metadataUrl.openConnection();
			metadataConnection.setRequestMethod("GET");
			metadataConnection.setRequestProperty("Accept", "application/xml");
			
			if (currentSystemType == SystemType.SANDBOX) {
				SandboxConnection sandboxConn = (SandboxConnection) connection;
				metadataConnection.setRequestProperty("APIKey", sandboxConn.getApiKey());
			} else {
				metadataConnection.setRequestProperty("Authorization", "Basic " + connection.getAuthValue());
			}
			
			metadataConnection.connect();
			// A 4xx or 5xx status throws RuntimeException, which neither catch below handles, so
			// it reaches the caller.
			checkStatus(metadataConnection);
			
			InputStream metadataStream = getInputStream(metadataConnection);
			Edm edm;
			try {
				edm = EntityProvider.readMetadata(metadataStream, false);
			} finally {
				metadataStream.close();
				metadataConnection.disconnect();
			}
			EdmEntityContainer container = edm.getDefaultEntityContainer();
			
			for (EdmEntitySet set : container.getEntitySets()) {
				String rawServiceNode = set.getName();
				
				String name = rawServiceNode;
				// Both candidate forms end with an underscore: the bare set name, and the set name
				// followed by each key name.
				name = name + "_";
				
				if (name.equals(existingServiceNode)) {
					parameter.setRawServiceNode(rawServiceNode);
					return parameter;
				} else {
					StringBuffer buf =  new StringBuffer();
					
					for (String keyPropertyName : set.getEntityType().getKeyPropertyNames()) {
						buf.append(keyPropertyName).append("_");
					}
					
					name = name + buf.toString();
					if (name.equals(existingServiceNode)) {
						parameter.setRawServiceNode(rawServiceNode);
						parameter.setUseKey(true);
						return parameter;
					}

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ODataException e) {
			e.printStackTrace();
		}
		return parameter;
	}
	
	/**
	 * Only codes from 400 to 599 are rejected; any other code is returned to the caller.
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException {
        HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(connection.getResponseCode());
        
        if (400 <= httpStatusCode.getStatusCode() && httpStatusCode.getStatusCode() <= 599) {
            throw new RuntimeException("Http Connection failed with status " + httpStatusCode.getStatusCode() + " " + httpStatusCode.toString());
        }
		
		return httpStatusCode;
	}

	/**
	 * The target namespace ends in connection id and service name. For example, a non-private
	 * connection and service API_X give a path ending Repo/API_X. A private connection uses its
	 * own id there, and Repo only when that id is null.
	 */
	private Document createServiceSchema (String serviceName, String serviceMetadataUrl, String basePath, String serviceVersion, boolean useSystemType) {
		Document serviceSchema = null;
		SystemType systemType = connection.getSystemType();
		String connectionId = "";
		
		if (systemType == SystemType.PRIVATE) {
			connectionId = ((PrivateConnection) connection).getConnectionId();
			
			// Fall back to the default id when the connection has none
			if (connectionId == null) {
				connectionId = "Repo";
			}
		} else {
			connectionId = "Repo";
		}
		
		ODataParserV2 parser = null;
		
		// Sandbox parsers authenticate with the API key, all others with user name and password.
		if (systemType == SystemType.SANDBOX) {
			SandboxConnection conn = (SandboxConnection) connection;
			parser = new ODataParserV2(serviceMetadataUrl, conn.getApiKey());
		} else {
			String userName = connection.getUserName();
			String password = connection.getPassword();
			parser = new ODataParserV2(serviceMetadataUrl, userName, password);
		}
		
		String targetNamespace = "http://www.tibco.com/xmlns/s4hanaconnection/" + connectionId + "/" + serviceName;
		String customSchemaPrefix = "s4";
		String customSchemaNamespace = "http://www.tibco.com/xmlns/s4hanaconnection";
		String customSchemaLocation = "S4hanaSchema.xsd";
		serviceSchema = parser.parse(null, targetNamespace, basePath, customSchemaNamespace, customSchemaPrefix, customSchemaLocation);

		return serviceSchema;
	}
	
	/**
	 * Replaces the contents of rawFile with the pretty-printed schema. A failure to open the file
	 * is rethrown unchecked, while a write failure is only printed. Once the writer is opened, it
	 * is closed in every case.
	 */
	public void saveServiceSchema (String metadataUrl, String serviceName, File rawFile, String basePath, String serviceVersion, boolean useSystemType) {
        Document document = createServiceSchema(serviceName, metadataUrl, basePath, serviceVersion, useSystemType);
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
	 * Exceptions from the V2 helper pass straight to the caller. Sandbox connections get V2
	 * catalog entries only; others also get the V4 helper's services, appended to the V2 list. The
	 * combined list is then sorted by name.
	 */
	public List<S4Service> getApiList() throws Exception{
		List<S4Service> apiList = ODataHelperV2.INSTANCE.getApiList(connection);

		if (!(connection instanceof SandboxConnection)) {
			apiList.addAll(ODataHelperV4.INSTNACE.getApiList(connection));
		}
		
		Collections.sort(apiList, new Comparator<S4Service>() {

			@Override
			public int compare(S4Service o1, S4Service o2) {
				return o1.getName().compareTo(o2.getName());
			}
			
		});

		return apiList;
	}

	public SystemType getCurrentSystemType() {
		return currentSystemType;
	}
	
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
	public Connection getConnection() {
		return this.connection;
	}
	
	/**
	 * The stream is wrapped in GZIPInputStream only when Content-Encoding is exactly gzip; any
	 * other encoding is returned as sent.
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
