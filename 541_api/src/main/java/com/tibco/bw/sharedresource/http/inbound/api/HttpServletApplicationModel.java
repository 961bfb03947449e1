/*
 * Extends the application model with the HttpServlet that handles its requests; without arguments,
 * every field starts null and is filled through setters.
 */
package com.tibco.bw.sharedresource.http.inbound.api;

import java.util.Map;

import javax.servlet.http.HttpServlet;

public class HttpServletApplicationModel extends HttpApplicationModel {
	private HttpServlet servlet;

    public HttpServletApplicationModel() {
    }

    /**
     * The four shared settings go to the base constructor, which leaves resourceId null.
     */
    public HttpServletApplicationModel(String context, String pathSpec, String connectorName, Map<String, String> initParams, HttpServlet servlet) {
        super(context, pathSpec, connectorName, initParams);
        this.servlet = servlet;
    }

	public void setServlet(HttpServlet servlet) {
        this.servlet = servlet;
    }

    public HttpServlet getServlet() {
        return servlet;
    }
    
}
