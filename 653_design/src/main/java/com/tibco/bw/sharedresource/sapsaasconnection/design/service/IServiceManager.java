package com.tibco.bw.sharedresource.sapsaasconnection.design.service;

import java.util.List;

import org.apache.olingo.odata2.api.edm.Edm;
import org.dom4j.Document;

/**
 * Design-time source of service definitions, API and OData schemas, node names per category and
 * the API key, used when building the SAP SaaS connection.
 */
public interface IServiceManager {

	/**
	 * Download an OData schema and return as DOM4j root
	 *
	 * @param serviceUrl the url from which to load the services.
	 * @param serviceName the name of the category / api (ex. SourcingReqs.v2)
	 */
	public Document downloadODataService(String serviceUrl, String serviceName, Edm edm);

	/**
	 * @return a list of services which can be used to download API and OData schema resources
	 */
	public List<Service> getServiceDefinitions() throws Exception;
	
	/**
	 * @param categoryName
	 * @return a list of schema names under this category
	 */
	public List<String> downloadServiceNodeNames(String categoryName);
	
	
	/**
	 * @return the api key
	 */
	public String getApiKey();
	
	/**
	 * return an API schema as a DOM4j Document
	 * 
	 * @param apiName the name of the API (ex. estimateapi)
	 */
	public Document downloadApiInternal(String apiName);
}
