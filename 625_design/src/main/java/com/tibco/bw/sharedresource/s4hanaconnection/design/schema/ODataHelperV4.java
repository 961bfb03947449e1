/*
 * Builds design-time views of OData V4 services through an Olingo client. getApiList reads the
 * gateway catalog's service groups, follows paging links, and turns each listed service into an
 * S4Service with a base path and a metadata URL. getApiContent fetches one service's $metadata and
 * returns its entity set names. downloadAPI writes a schema document for a metadata URL to disk.
 * getApiList picks the host by the connection's class, while the other two methods pick API-key or
 * basic authentication by system type; each call builds its own client, so the methods share no
 * state.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.schema;

import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Service;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.CloudConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.PrivateConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.connection.SandboxConnection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;
import com.tibco.bw.sharedresource.sap.ODataParserV4;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.ODataServerErrorException;
import org.apache.olingo.client.api.communication.request.retrieve.ODataEntitySetRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataRawRequest;
import org.apache.olingo.client.api.communication.response.ODataRawResponse;
import org.apache.olingo.client.api.communication.response.ODataRetrieveResponse;
import org.apache.olingo.client.api.domain.ClientComplexValue;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.client.core.http.BasicAuthHttpClientFactory;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmEntityContainer;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.jdom2.Document;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class ODataHelperV4 implements S4Constants {
	/**
	 * Shared instance; the class has no fields, so one instance can serve every caller.
	 */
	public static ODataHelperV4 INSTNACE = new ODataHelperV4();
	
	/**
	 * Returns one S4Service for each catalog service across every page of service groups, skipping
	 * /IWBEP/COMMON. Errors other than a server error on the first catalog request reach the
	 * caller.
	 */
	public List<S4Service> getApiList(Connection connection) throws Exception {
		 List<S4Service> services = new ArrayList<S4Service>();
		 // The host stays empty for a cloud URL that lacks the /sap/opu/odata segment, and the
		 // catalog URI then starts with a bare path.
		 String host ="";

		 if(connection instanceof SandboxConnection){
		 host = "https://sandbox.api.sap.com/s4hanacloud";
		 
		 }else if(connection instanceof CloudConnection){
		 CloudConnection conn = (CloudConnection)connection;
		 String connectionUrl = conn.getUrl();
		 
		 if(connectionUrl.indexOf("/sap/opu/odata") !=-1 ){
		 int index = connectionUrl.indexOf("/sap/opu/odata");
		 host = connectionUrl.substring(0, index);
		 }
		 } else {
		 // Any connection that is neither sandbox nor cloud is cast here, so any other Connection
		 // subclass raises ClassCastException.
		 PrivateConnection conn = (PrivateConnection)connection;
		 String privateHostName = conn.getPrivateHostName();
		 String privatePort = conn.getPrivatePort();
		 // Host name and port are joined as name:port with no scheme added, so any scheme must
		 // already be part of the host name.
		 host = privateHostName+":"+privatePort+"";
		 }
		 
		 
		 ClientEntitySet entitySet = null;
		 ODataClient client = ODataClientFactory.getClient();
		 // Credentials are set on the client before any request, so the primary, fallback and
		 // paging requests all carry them.
		 client.getConfiguration().setHttpClientFactory(new BasicAuthHttpClientFactory(connection.getUserName(),connection.getPassword()));

		 URI primaryUri = new URI(host+"/sap/opu/odata4/iwfnd/config/default/iwfnd/catalog/0002/ServiceGroups?$expand=DefaultSystem($expand=Services)");
		 ODataEntitySetRequest<ClientEntitySet> primaryRequest = client.getRetrieveRequestFactory().getEntitySetRequest(primaryUri);
		 primaryRequest.setAccept("application/json");
		 // A server error from catalog version 0002 causes one retry against version 0001; a
		 // failure there is not caught.
		 try {
		 ODataRetrieveResponse<ClientEntitySet> primaryResponse = primaryRequest.execute();
		 entitySet = primaryResponse.getBody();
		 } catch(ODataServerErrorException e) {
		 URI fallbackUri = new URI(host+"/sap/opu/odata4/iwfnd/config/default/iwfnd/catalog/0001/ServiceGroups?$expand=DefaultSystem($expand=Services)");
		 ODataEntitySetRequest<ClientEntitySet> fallbackRequest = client.getRetrieveRequestFactory().getEntitySetRequest(fallbackUri);
		 fallbackRequest.setAccept("application/json");
		 ODataRetrieveResponse<ClientEntitySet> fallbackResponse = fallbackRequest.execute();
		 entitySet = fallbackResponse.getBody();
		 }
		 // getEntities appends later pages into this same list, so the loop below sees every
		 // service group.
		 List<ClientEntity> entities = entitySet.getEntities();
		 if(entitySet.getNext()!=null) {
		 // The first character of the next link is dropped and the rest is appended to the host to
		 // form the second page's URI.
		 URI nextUri = new URI(host+entitySet.getNext().toString().substring(1));
		 getEntities(client,nextUri,entities);
		 }

		 for(ClientEntity entity: entities){
		 ClientProperty defaultSystemProperty = entity.getProperty("DefaultSystem");
		 ClientComplexValue defaultSystemValue = defaultSystemProperty.getComplexValue();
		 ClientProperty servicesProperty = defaultSystemValue.get("Services");
		 // Each group's DefaultSystem holds a Services collection; each element is read as a
		 // complex value with the four fields below, each turned to a string.
		 for(ClientValue value: servicesProperty.getCollectionValue()){
		 ClientComplexValue serviceComplexValue = (ClientComplexValue) value;
		 String name = serviceComplexValue.get("ServiceId").getValue().toString();
		 String version = serviceComplexValue.get("ServiceVersion").getValue().toString();
		 String  description = serviceComplexValue.get("Description").getValue().toString();
		 String  serviceUrl = serviceComplexValue.get("ServiceUrl").getValue().toString();
		 // basePath is the service URL up to "/?sap"; for "/sap/opu/odata4/x/0001/?sap-client=100"
		 // it is "/sap/opu/odata4/x/0001", and the metadata URL is host + basePath + "/$metadata".
		 int x = serviceUrl.indexOf("/?sap");
		 String basePath = serviceUrl.substring(0, x);
		 String metadataUrl = host+basePath +"/$metadata";
		 // Only /IWBEP/COMMON is dropped; a service listed in several groups is added once per
		 // group.
		 if(!name.equals("/IWBEP/COMMON")){
		 S4Service odataService = new S4Service();
		 odataService.setName(name);
		 odataService.setType("ODATAV4");
		 odataService.setVersion(version);
		 odataService.setDescription(description);
		 odataService.setMetadataUrl(metadataUrl);
		 odataService.setBasePath(basePath);
		 services.add(odataService);
		 }
		 }
		 }
		 return services;
		 }
		 
		 /**
		  * Fetches one page into entities and recurses while the response has a next link, so the
		  * call depth grows with the page count.
		  */
		 private void getEntities(ODataClient client,URI nextUri,List<ClientEntity> entities) throws URISyntaxException {
		 ODataEntitySetRequest<ClientEntitySet> request = client.getRetrieveRequestFactory().getEntitySetRequest(nextUri);
		request.setAccept("application/json");
		ODataRetrieveResponse<ClientEntitySet> response = request.execute();
		ClientEntitySet entitySet = response.getBody();
		entities.addAll(entitySet.getEntities());
		if(entitySet.getNext() != null) {
		String nextUrlString = "";
		try{
		// The query after '?' in the next link replaces the query of the current URI, so every
		// later page reuses the path of the page just fetched.
		String[] parts = entitySet.getNext().toString().split("\\?");
		String newQuery = parts[1];
		URL url = nextUri.toURL();
		String oldQuery = url.getQuery();
		nextUrlString = url.toString().replace(oldQuery, newQuery);
		}catch(MalformedURLException e){
		e.printStackTrace();
		}
		
		URI uri = new URI(nextUrlString);
		getEntities(client,uri,entities);
		}
		 }
	
	
	/**
	 * Returns the entity set names declared in the service's $metadata, in container order. A URI
	 * syntax error is rethrown as a RuntimeException that carries only the message.
	 */
	public List<String> getApiContent(Connection connection, String serviceRoot){
		 ODataClient client = ODataClientFactory.getClient();
		 ODataRawRequest rawRequest = null;
		 URI metadataUri = null;
		 try {
		 metadataUri = new URI(serviceRoot+"/$metadata");
		 }catch(URISyntaxException ex) {
		 throw new RuntimeException(ex.getMessage());
		 }
		 // Sandbox requests send the API key in an APIKey header with gzip enabled; every other
		 // system type uses basic authentication.
		 if(connection.getSystemType() == SystemType.SANDBOX){
		 client.getConfiguration().setGzipCompression(true);
		 rawRequest = client.getRetrieveRequestFactory().getRawRequest(metadataUri);
		 SandboxConnection conn = (SandboxConnection)connection;
		 rawRequest.addCustomHeader("APIKey",conn.getApiKey());
		 } else{
		 client.getConfiguration().setHttpClientFactory(new BasicAuthHttpClientFactory(connection.getUserName(),connection.getPassword()));
		 rawRequest = client.getRetrieveRequestFactory().getRawRequest(metadataUri);
		 }
		rawRequest.setAccept("application/xml");
		ODataRawResponse resp = rawRequest.execute();
		Edm edm;
		// The response is closed in finally, so it is released even when reading the metadata
		// throws.
		try {
		InputStream metadataStream = resp.getRawResponse();
		edm = client.getReader().readMetadata(metadataStream);
		} finally {
		resp.close();
		}
		EdmEntityContainer container = edm.getEntityContainer();
		List<String> entitySetNames = new ArrayList<String>();
		for(EdmEntitySet entitySet: container.getEntitySets()) {
		entitySetNames.add(entitySet.getName());
		 }
		 return entitySetNames;
		}
	
	/**
	 * Parses the metadata at metadataUrl and writes the resulting document to rawFile,
	 * pretty-printed. A sandbox authenticates by API key, any other system type by user name and
	 * password. A file that cannot be opened is thrown as a RuntimeException; write errors are
	 * printed.
	 */
	public void downloadAPI(Connection connection,String targetNamespace,String basePath,String metadataUrl,File rawFile){
	 ODataParserV4 parser = null;
	 SystemType	systemType = connection.getSystemType();
	 
	 // The sandbox case is chosen by system type, not by class, so the cast expects a sandbox
	 // system type to come with a SandboxConnection.
	 if(systemType==SystemType.SANDBOX){
	 SandboxConnection conn = (SandboxConnection)connection;
	 parser = new ODataParserV4(metadataUrl,conn.getApiKey());
	 }else{
	 String userName = connection.getUserName();
	 String password = connection.getPassword();
	 parser = new ODataParserV4(metadataUrl,userName,password);
	 }
	 // Besides the caller's target namespace and base path, parse gets a null first argument, a
	 // fixed schema namespace, the "s4" prefix and the S4hanaSchema.xsd location.
	 Document document = parser.parse(null,targetNamespace,basePath,"http://www.tibco.com/xmlns/s4hanaconnection", "s4", "S4hanaSchema.xsd");
	 XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
	 Path path = rawFile.toPath();
	
	 Writer out = null;
	 try {
	 // Files.newBufferedWriter writes UTF-8 and creates rawFile or truncates it.
	 out = Files.newBufferedWriter(path);
	 } catch (IOException e) {
	 throw new RuntimeException(e);
	 }

	 try {
	 xout.output(document, out);
	 } catch (IOException e) {
	 e.printStackTrace();
	 } finally {
	 // out is non-null here, because a failure to open it has already left the method.
	 try {
	 out.close();
	 } catch (IOException e) {
	 e.printStackTrace();
	 }
	 }
	}

}
