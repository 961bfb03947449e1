/*
 * Builds Swagger documentation for an application's REST bindings on each request. Callers
 * register and remove binding configurations, which are kept in two indexes: one by documentation
 * resource path and one by HTTP connector name. service reads the connector index every time it
 * renders the HTML page or a swagger.json body, so a change shows on the next request. When
 * setRunningInEpaas is on, the discovery URL is rebuilt per request from the Host header.
 * Unmatched requests fall through to Jetty's DefaultServlet, which serves bundled assets through
 * getResource.
 */
package com.tibco.bw.rest.swagger.servlet;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.binding.rest.runtime.schema.ModelsRegistry;
import com.tibco.bw.binding.swagger.model.client.v2.SwaggerUtils;
import com.tibco.bw.rest.swagger.ResourceHTMLCreator;
import com.tibco.bw.rest.swagger.service.config.SwaggerServiceHostingConfiguration;

import io.swagger.models.Path;
import io.swagger.models.Swagger;
import io.swagger.util.Json;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.util.resource.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwaggerServlet<N> extends DefaultServlet {

	File moduleDir = null;
	String discoveryURL = null;
	 private final String resourcesPrefix = "/com/tibco/bw/rest/swagger/webresources"; 
	Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Bindings grouped by documentation resource path; removeBindingConfiguration returns true
	 * once this map is empty.
	 */
	private final Map<String, ArrayList<SwaggerServiceHostingConfiguration<N>>> applicationResources = new HashMap<String, ArrayList<SwaggerServiceHostingConfiguration<N>>>();
	/**
	 * Bindings grouped by HTTP connector name. Its size chooses between the single-document routes
	 * and the per-connector routes, and its keys form the connector segment of the per-connector
	 * URLs.
	 */
	private final Map<String, ArrayList<SwaggerServiceHostingConfiguration<N>>> resourcesByConnector = new HashMap<String, ArrayList<SwaggerServiceHostingConfiguration<N>>>();
	private String applicationName;
	 String docsJson = null;
	HashMap<String,String> resourcesJson = new HashMap<String,String>();
	String docResourcePathForConfig = null;
	boolean runninginEpaas = false;
	/**
	 * Template option that processHtml swaps for one option per connector.
	 */
	private final String HTTP_DIV_ENTRY = "<option selected=\"true\"> Choose one </option>";
	/**
	 * Version of the binding added last, used for every generated document.
	 */
	private String appVersion;

	
	@Deprecated
	public SwaggerServlet(File moduleDir, String discoveryURL) {
		this.moduleDir = moduleDir;
		this.discoveryURL = discoveryURL;
		
	}

	/**
	 * A URL ending in docs.json is rewritten to end in swagger.json, so .../docs.json becomes
	 * .../swagger.json; processHtml relies on that ending.
	 */
	public SwaggerServlet(String applicationName, String discoveryURL) {
		if(!discoveryURL.endsWith("swagger.json") && (discoveryURL.endsWith("docs.json"))){
			discoveryURL = discoveryURL.replaceAll("docs.json", "swagger.json");
		}
		this.discoveryURL = discoveryURL;
		this.applicationName = applicationName;
	}

	/**
	 * Adds the binding to both indexes, creating each list on first use. Adding the same config
	 * twice lists it twice in each index.
	 */
	public void addBindingConfiguration(SwaggerServiceHostingConfiguration<N> config) {
		appVersion = config.getApplicationVersion();
		String docResourcePath = config.getBindingModel().getDocResourcePath();

		if (applicationResources.containsKey(docResourcePath)) {
			ArrayList<SwaggerServiceHostingConfiguration<N>> resourceBindings = applicationResources
					.get(docResourcePath);
			resourceBindings.add(config);
		} else {
			ArrayList<SwaggerServiceHostingConfiguration<N>> resourceBindings = new ArrayList<SwaggerServiceHostingConfiguration<N>>();
			resourceBindings.add(config);
			applicationResources.put(docResourcePath, resourceBindings);
		}
		//Bindings are also grouped by http connector name
		String httpConnector = config.getHttpConnectorName();
		if (resourcesByConnector.containsKey(httpConnector)) {
			ArrayList<SwaggerServiceHostingConfiguration<N>> resourceBindings = resourcesByConnector
					.get(httpConnector);
			resourceBindings.add(config);
		} else {
			ArrayList<SwaggerServiceHostingConfiguration<N>> resourceBindings = new ArrayList<SwaggerServiceHostingConfiguration<N>>();
			resourceBindings.add(config);
			resourcesByConnector.put(httpConnector, resourceBindings);
		}
	}

	public List<SwaggerServiceHostingConfiguration<N>> getBindingConfiguration(String resourceName) {
		return applicationResources.get(resourceName);
	}

	/**
	 * Removes the binding from both indexes and drops any list left empty. Its documentation
	 * resource path must have been added before, because that list is read directly; a missing
	 * connector entry is skipped.
	 */
	public boolean removeBindingConfiguration(SwaggerServiceHostingConfiguration<N> config) {
		String docResourcePath = config.getBindingModel().getDocResourcePath();
		List<SwaggerServiceHostingConfiguration<N>> resourceBindings = getBindingConfiguration(docResourcePath);
		resourceBindings.remove(config);

		if (resourceBindings.isEmpty()) {
			applicationResources.remove(docResourcePath);
		}

		String httpConnector = config.getHttpConnectorName();
		List<SwaggerServiceHostingConfiguration<N>> connectorBindings = resourcesByConnector.get(httpConnector);
		if (connectorBindings != null) {
			connectorBindings.remove(config);
			if (connectorBindings.isEmpty()) {
				resourcesByConnector.remove(httpConnector);
			}
		}
		
		if (applicationResources.isEmpty())
			return true;
		else
			return false;
	}
	

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		
		String requestDiscoveryURL = discoveryURL;
		if(runninginEpaas){
		//rebuild the discovery URL from the request's Host header
		try{
			URL disUrl = new URL(discoveryURL);
			String hostHeaderValue = req.getHeader("Host");
			if(hostHeaderValue!=null && !discoveryURL.contains(hostHeaderValue)){
				String protocol = req.getScheme();
				if(!hostHeaderValue.contains(":")){
					hostHeaderValue = hostHeaderValue +":"+("https".equalsIgnoreCase(protocol) ? "443" : "80");
				}
				requestDiscoveryURL = new URI(protocol, hostHeaderValue, null, null, null).toString() + disUrl.getPath();
			}
			
		}catch(Exception e){
			e.printStackTrace();
			res.sendError(500, e.getMessage());
			return;
		}
		}
		
		String uri = req.getRequestURI();
		res.setHeader("Access-Control-Allow-Origin", "*");

		if (uri.endsWith(applicationName+"/") || (runninginEpaas && uri.endsWith("swagger/"))) {
			res.setContentType("text/html");
			res.setCharacterEncoding("UTF-8");
			PrintWriter out = res.getWriter();

			// With one connector the plain page loads the discovery URL directly. With several,
			// the MultiHttp template gets a selector with one entry per connector's swagger.json.
			if(resourcesByConnector.size() == 1){
				out.print(ResourceHTMLCreator
					.getHTMLFile(requestDiscoveryURL, null));
			}
			else {
			out.print(processHtml(ResourceHTMLCreator
					.getHTMLFile(requestDiscoveryURL, "MultiHttp"), requestDiscoveryURL));
			}
		}
		
		else if (uri.endsWith("docs.json")) {
			res.setCharacterEncoding("UTF-8");
			res.getWriter().print(docsJson);
		}

		else if (uri.endsWith("swagger.json")) {
			// With one connector, any URI ending in swagger.json gets a document covering all its
			// bindings; the map's only key is that connector.
			if(resourcesByConnector.size()==1){
				Swagger document = null;
				ModelsRegistry models = new ModelsRegistry();		
				Map<String, Path> paths = new HashMap<String, Path>();
				String httpConnector  = null;
				for (String key : resourcesByConnector.keySet()) {
					httpConnector = key;
							break;
				}
				List<SwaggerServiceHostingConfiguration<N>> allBindingsForSameResource = resourcesByConnector.get(httpConnector);
				// The server URL is the per-request discovery URL when runninginEpaas is set;
				// otherwise it is the HTTP URL of the connector's first binding, which stands for
				// all of them.
				URI httpUrl = null;
				if((document == null) && (httpUrl == null)) {
					if(runninginEpaas) {
						// epaas route
						httpUrl = URI.create(requestDiscoveryURL);
					} else {
						String httpUrlStr = allBindingsForSameResource.get(0).getHttpUrl();
						httpUrl = URI.create(httpUrlStr);
					}
					document = SwaggerUtils.generateSwagger(httpUrl,
							applicationName, appVersion);
				}

				// Each binding adds its operations to the shared paths map and its schema models
				// to the shared registry, so the connector yields one document.
				for (SwaggerServiceHostingConfiguration<N> config : allBindingsForSameResource) {
					SwaggerUtils.addServiceToSwaggerDoc(document, config.getBindingModel(), config.getService(),
							config.getXMLProcessingContext(), config.getModuleCache(), models, paths);
				}
				document.setPaths(paths);
				
				String swagger = null;
				try {
					// The document is serialised, read back as a tree and given a fresh
					// definitions object, which addModelsToResourceApi fills before the whole tree
					// is written. Any failure here becomes a 500 carrying the exception message.
					ObjectWriter writer = Json.pretty();
					String swaggerDocument = writer.writeValueAsString(document);
					ObjectNode definitions = null;
					JsonNode node = Json.mapper().readTree(swaggerDocument);
					if (node instanceof ObjectNode) {
						definitions = (ObjectNode) node;
						definitions = definitions.putObject("definitions");
					}
					SwaggerUtils.addModelsToResourceApi(models, writer, definitions);
					swagger = writer.writeValueAsString(node);
					
					res.setCharacterEncoding("UTF-8");
					res.getWriter().print(swagger);
				} catch (Exception e) {
					e.printStackTrace();
					res.sendError(500, e.getMessage());
					return;
				}
				
			}
	else {
		String httpConnector  = null;
		// With several connectors the URI must end in /connector/swagger.json, the form
		// processHtml generates; a URI matching no connector gets a bare 500.
		for(String key : resourcesByConnector.keySet()){
			if(uri.endsWith("/"+key+"/swagger.json")){
				httpConnector = key;
				break;
			}
		}
		if(httpConnector == null){
			res.sendError(500);
			return;
		}
		
			Swagger document = null;
			ModelsRegistry models = new ModelsRegistry();		
			Map<String, Path> paths = new HashMap<String, Path>();
			List<SwaggerServiceHostingConfiguration<N>> allBindingsForSameResource = resourcesByConnector.get(httpConnector);
			URI httpUrl = null;
			if((document == null) && (httpUrl == null)) {
				if(runninginEpaas){
					// epaas route
					httpUrl = URI.create(requestDiscoveryURL);
				}else{
					String httpUrlStr = allBindingsForSameResource.get(0).getHttpUrl();
					httpUrl = URI.create(httpUrlStr);
				}
				document = SwaggerUtils.generateSwagger(httpUrl,
						applicationName, appVersion);
			}

			for (SwaggerServiceHostingConfiguration<N> config : allBindingsForSameResource) {
				SwaggerUtils.addServiceToSwaggerDoc(document, config.getBindingModel(), config.getService(),
						config.getXMLProcessingContext(), config.getModuleCache(), models, paths);
			}
			document.setPaths(paths);
			
			String swagger = null;
			try {
				ObjectWriter writer = Json.pretty();
				String swaggerDocument = writer.writeValueAsString(document);
				ObjectNode definitions = null;
				JsonNode node = Json.mapper().readTree(swaggerDocument);
				if (node instanceof ObjectNode) {
					definitions = (ObjectNode) node;
					definitions = definitions.putObject("definitions");
				}
				SwaggerUtils.addModelsToResourceApi(models, writer, definitions);
				swagger = writer.writeValueAsString(node);
				res.setCharacterEncoding("UTF-8");
				res.getWriter().print(swagger);
			} catch (Exception e) {
				e.printStackTrace();
				res.sendError(500, e.getMessage());
				return;
			}
			
	
	}
	}
		else {
			// Serve registered JSON resources matched by URI suffix.
			Set<String> resourcePaths = resourcesJson.keySet();
			boolean responded = false;
			// The first registered JSON string whose key is a suffix of the URI is served. If none
			// matches, DefaultServlet takes the request and resolves files through getResource.
			for(String resourcePath : resourcePaths){
				if(uri.endsWith(resourcePath)){
					res.setCharacterEncoding("UTF-8");		
					res.getWriter().print(resourcesJson.get(resourcePath));
					responded = true;
					break;
				}
			}
			
			if(!responded){

			super.service(req, res);
			}
		}
	}

	
	@Override
	public Resource getResource(String resourceString) {
		// Only paths ending in .js, .css, .png or .gif are loaded from the classpath, with
		// resourcesPrefix prepended unless already present. Other paths return null.
		if ((resourceString.endsWith(".js")
				|| resourceString.endsWith(".css")
				|| resourceString.endsWith(".png")
				|| resourceString.endsWith(".gif"))
				&& !resourceString.endsWith(".json")) {

			if (!resourceString.startsWith(resourcesPrefix)) {
				resourceString = resourcesPrefix + resourceString;
			}
			URL url = getClass().getResource(resourceString);
			Resource resource = null;
			resource = Resource.newResource(url);
			return resource;
		} else {

			return null;			
		}
		
	}
	private String processHtml(String originalHtml) {
		return processHtml(originalHtml, discoveryURL);
	}

	/**
	 * Cuts the URL at its last /swagger.json and adds one option per connector in map order. For
	 * .../app/swagger.json with connectors c1 and c2, this gives .../app/c1/swagger.json and
	 * .../app/c2/swagger.json.
	 */
	private String processHtml(String originalHtml, String discoveryURL) {
		String retVal = originalHtml;

		StringBuffer div = new StringBuffer();
		String baseurl = discoveryURL.substring(0,discoveryURL.lastIndexOf("/swagger.json"));
		for (String connectorName : resourcesByConnector.keySet()) {
			div.append("<option value = \""+baseurl+"/"+connectorName+"/swagger.json\">");
			div.append(connectorName);
			div.append("</option>");
		}
		retVal = retVal.replace(HTTP_DIV_ENTRY, div.toString());
		return retVal;

	}

	/**
	 * Stores the URL as given, without the constructor's docs.json rewrite.
	 */
	public void setDiscoveryUrl(String url) {
		this.discoveryURL = url;
		
	}

	/**
	 * Enables Host-based URL rebuilding, the swagger/ page route and that rebuilt URL as each
	 * document's server address.
	 */
	public void setRunningInEpaas(boolean runninginEpaas) {
		this.runninginEpaas = runninginEpaas;
		
	}

}
