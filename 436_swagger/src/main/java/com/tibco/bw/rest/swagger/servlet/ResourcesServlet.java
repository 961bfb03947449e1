/*
 * Serves a resource-listing HTML page, a docs JSON string, registered JSON strings and classpath
 * web assets for the documentation UI. service chooses the response by the request URI suffix.
 * Anything it does not recognise falls through to Jetty's DefaultServlet, which asks getResource
 * for the file. The wildcard CORS origin header is set before any branch runs.
 */
package com.tibco.bw.rest.swagger.servlet;

import com.tibco.bw.rest.swagger.ResourceHTMLCreator;
import com.tibco.bw.rest.swagger.service.config.JaxRSSwaggerConfiguration;
import com.tibco.bw.rest.swagger.service.config.SwaggerServiceHostingConfiguration;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.util.resource.Resource;

public class ResourcesServlet<N> extends DefaultServlet {

	private final String resourcesPrefix = "/com/tibco/bw/rest/swagger/webresources"; 
	private HashMap<String, List<SwaggerServiceHostingConfiguration<N>>> resources = null;
	HashMap<String, String> resourcesJson = new HashMap<String, String>();
	List<JaxRSSwaggerConfiguration> jaxrsResources = null;
	String docsJson = null;
	String discoveryUrl=null;
	
	public ResourcesServlet(HashMap<String, List<SwaggerServiceHostingConfiguration<N>>> resources,List<JaxRSSwaggerConfiguration> jaxrsResources, String discoveryUrl) {
		
		this.resources = resources;
		this.jaxrsResources = jaxrsResources;
		this.discoveryUrl = discoveryUrl;

	}
	
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		res.setHeader("Access-Control-Allow-Origin", "*");

		// A URI ending in /resources/ gets the HTML page pointed at discoveryUrl plus /docs.json,
		// so a discoveryUrl of base makes the page load base/docs.json.
		if (req.getRequestURI().endsWith("/resources/")) {
			res.setContentType("text/html");
			res.setCharacterEncoding("UTF-8");
			PrintWriter out = res.getWriter();
			out.print(ResourceHTMLCreator.getHTMLFile(discoveryUrl+ "/docs.json",null));

			resources.keySet();
		
		} else if (req.getRequestURI().endsWith("docs.json")) {
			res.setCharacterEncoding("UTF-8");
			res.getWriter().print(docsJson);
		} else {

			// Serve registered JSON resources matched by URI suffix.
			Set<String> resourcePaths = resourcesJson.keySet();
			boolean responded = false;
			// Keys are matched as URI suffixes, and the first match in the map's iteration order
			// wins, so overlapping keys have no fixed winner.
			for (String resourcePath : resourcePaths) {
				if (req.getRequestURI().endsWith(resourcePath)) {
					res.setCharacterEncoding("UTF-8");
					res.getWriter().print(resourcesJson.get(resourcePath));
					responded = true;
					break;
				}
			}

			if (!responded) {

				super.service(req, res);
			}
		}
	}

	@Override
	public Resource getResource(String resourceString) {
		// Paths containing a script, stylesheet or image extension and no json are loaded from the
		// classpath under resourcesPrefix, so /lib/a.js becomes resourcesPrefix + /lib/a.js. Every
		// other path returns null.
		if ((resourceString.contains(".js")
				|| resourceString.contains(".css")
				|| resourceString.contains(".png")
				|| resourceString.contains(".gif"))
				&& !resourceString.contains("json")) {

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

}
