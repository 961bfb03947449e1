/*
 * Bundles what a design-time step gathers (connection, composite model object, login session and
 * resource names) behind plain getters and setters. Every field starts as null.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

public class ProgressbarResult {
	
	private SalesforceConnection connection =null;
	private CompositeAbstract modelObject=null;
	private DesignRequests.SalesforceSession session = null;
	/**
	 * Holds the names returned by DesignRequests.getResources. The getter and setter pass the
	 * array itself without copying it.
	 */
	private String resources[] = null;
	
	public DesignRequests.SalesforceSession getSession() {
		return session;
	}
	public void setSession(DesignRequests.SalesforceSession session) {
		this.session = session;
	}
	public String[] getResources() {
		return resources;
	}
	public void setResources(String[] resources) {
		this.resources = resources;
	}
	public SalesforceConnection getConnection() {
		return connection;
	}
	public void setConnection(SalesforceConnection connection) {
		this.connection = connection;
	}
	public CompositeAbstract getModelObject() {
		return modelObject;
	}
	public void setModelObject(CompositeAbstract modelObject) {
		this.modelObject = modelObject;
	}
	

}
