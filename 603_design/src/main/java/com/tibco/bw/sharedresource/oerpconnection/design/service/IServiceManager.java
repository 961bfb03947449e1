/*
 * Contract for loading the service definitions for the design tree and for fetching a dom4j
 * Document for a named OData service and model.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.service;

import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.dom4j.Document;

public interface IServiceManager {
	public List<Service> getServiceDefinitions() throws Exception;
	public Document downloadODataService(String olServiceName, String absoluteName, Edm edm);
}
