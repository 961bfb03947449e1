/*
 * Keeps an in-memory registry of endpoint URLs grouped by application, filled through addEndpoint
 * and removeEndpoint, and answers lookups and a shell listing from it. Each group's key is the
 * application name with the version appended directly, so "orders" and "1.0" share the key
 * "orders1.0", and every lookup rebuilds the key the same way. getEndpointsByType filters the
 * result of getEndpoints, and lendpoints prints groups through printDetails. The maps are
 * HashMaps, so listing order follows hash order, not registration order.
 */
package com.tibco.bw.platformservices.endpoints.impl.service;

import com.tibco.bw.endpoints.discovery.api.EndpointMetaDataAggregator;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.felix.service.command.Descriptor;
import org.apache.felix.service.command.Parameter;
import org.osgi.framework.BundleContext;

public class EndpointsListingConsumer implements EndpointMetaDataAggregator {

	/**
	 * Maps each name-plus-version key to its endpoints; addEndpoint creates a list only together
	 * with its first element, and removeEndpoint drops the key once its list empties, so stored
	 * lists hold at least one endpoint.
	 */
	Map<String, List<EndpointUrl>> registeredEndpoints = new HashMap<String, List<EndpointUrl>>();
	
	Map<String, Set<String>>  endpointTypes = new HashMap<String, Set<String>>();

	private BundleContext context;
	
	public void activate(BundleContext context) {
		this.context = context;
	}

	
	/**
	 * Shell command that prints endpoints; an omitted option arrives as "*", meaning all
	 * applications or all types. The -a value is matched against the registry key, so it must be
	 * the name followed by the version, such as "orders1.0".
	 */
	@Descriptor("List endpoints exposed by the BW Engine")
	public void lendpoints(
			@Descriptor("Name of the application") @Parameter(names = {"-a","--app" }, absentValue = "*") String appName,
			@Descriptor("Endpoint Type") @Parameter(names = {"-t","--type" }, absentValue = "*") String epType) {

		// With no application filter, each registered group is printed in turn, each still
		// narrowed by the type option.
		if(appName == null || appName.equals("*")){
			Set<String> appNameKeys =  registeredEndpoints.keySet();
			for(String applicationName : appNameKeys){
				List<EndpointUrl> appEndpoints = registeredEndpoints.get(applicationName);
				printDetails(applicationName, appEndpoints , epType);
			} 
			return;
			
		}
		
		List<EndpointUrl> appEndpoints = registeredEndpoints.get(appName);
		// nothing to print for an unknown application
		if(appEndpoints != null)
			printDetails(appName, appEndpoints , epType);
	
	}

	
	/**
	 * With a concrete type, only matching endpoints are shown, and the header with the key is
	 * printed once, before the first match, so a group with no match prints nothing; this branch
	 * leaves out the version and reverse proxy URL. With "*", every endpoint is shown with full
	 * details.
	 */
	private void printDetails(String appName, List<EndpointUrl> appEndpoints ,
			String epType) {
		if(!epType.equals("*")){
			boolean appNamePrinted = false;
			for( EndpointUrl endpointMetaDataConfiguration : appEndpoints ){
				String endpointType = endpointMetaDataConfiguration.getEndpointType();
					if(epType.equals(endpointType)){
						String epUrl = endpointMetaDataConfiguration.getUrlAsString();
						if(!appNamePrinted ){
							System.out.println(
								"--------------------------------");
							System.out.println(new StringBuilder("[Application Name] : ")
									.append(appName).toString());
							appNamePrinted=true;
						}
					System.out.println(new StringBuilder("[Endpoint Type] : ")
							.append(endpointType).toString());
					System.out.println(new StringBuilder("[Endpoint URL] : ")
							.append(epUrl).toString());
					Map<String,String> endpointProps = endpointMetaDataConfiguration.getCustomProperties();
					for(String propKey : endpointProps.keySet()){
						// Property keys are upper-cased and the value follows with no separator,
						// e.g. key "path" prints as "[PATH]/orders".
						System.out.println(new StringBuilder("["+propKey.toUpperCase().
								concat("]"))
								.append(endpointProps.get(propKey)).toString());
					}
					System.out.println("------");
				}
			}
			
			return;
		}
		
		// Name and version come from the group's first endpoint, which exists because addEndpoint
		// and removeEndpoint never leave an empty list stored.
		System.out.println(
				"--------------------------------");
		System.out.println(new StringBuilder("[Application Name] : ")
				.append(appEndpoints.get(0).getApplicationName()).toString());
		System.out.println(new StringBuilder("[Application Version] : ")
				.append(appEndpoints.get(0).getApplicationVersion()).toString());
		
		for( EndpointUrl endpointMetaDataConfiguration : appEndpoints ){
			String enpointType = endpointMetaDataConfiguration.getEndpointType();
			String epUrl = endpointMetaDataConfiguration.getUrlAsString();
			String reverseProxyUrl = endpointMetaDataConfiguration.getReverseProxyUrlAsString();
			
			System.out.println(new StringBuilder("[Endpoint Type] : ")
					.append(enpointType).toString());
			System.out.println(new StringBuilder("[Endpoint URL] : ")
					.append(epUrl).toString());
			System.out.println(new StringBuilder("[Reverse Proxy URL] : ")
					.append(reverseProxyUrl).toString());
			
			Map<String,String> endpointProps = endpointMetaDataConfiguration.getCustomProperties();
			for(String propKey : endpointProps.keySet()){
				// Here the value is separated by " : ", e.g. "[PATH] : /orders".
				System.out.println(new StringBuilder("["+propKey.toUpperCase().
						concat("]"))
						.append(" : " + endpointProps.get(propKey)).toString());
			}
			System.out.println("------");
		}
	}

	@Override
	public void addEndpoint(EndpointUrl config) {
		// String.valueOf and append each turn a null into the text "null", so a missing name or
		// version still yields a key, for example "ordersnull".
		String appNameVersion= new StringBuilder(String.valueOf(config.getApplicationName())).append(config.getApplicationVersion()).toString();
		if(registeredEndpoints.containsKey(appNameVersion)){
			List<EndpointUrl> appEndpoints = registeredEndpoints.get(appNameVersion);
			appEndpoints.add(config);
		}else{
			ArrayList<EndpointUrl> appEndpoints = new ArrayList<EndpointUrl>();
			appEndpoints.add(config);
			registeredEndpoints.put(appNameVersion , appEndpoints);
		}
		
		// Records the endpoint's type under the same key; as a set, a type seen twice is kept
		// once.
		if(endpointTypes.containsKey(appNameVersion)){
			Set<String> epType = endpointTypes.get(appNameVersion);
			epType.add(config.getEndpointType());
		}else{
			Set<String> epType = new HashSet<String>();
			epType.add(config.getEndpointType());
			endpointTypes.put(appNameVersion, epType);
		} 
	}

	@Override
	public void removeEndpoint(EndpointUrl config) {
		String appNameVersion= new StringBuilder(String.valueOf(config.getApplicationName())).append(config.getApplicationVersion()).toString();
		if(registeredEndpoints.containsKey(appNameVersion)){
			List<EndpointUrl> appEndpoints = registeredEndpoints.get(appNameVersion);
			// List.remove relies on EndpointUrl equality and removes only the first equal entry.
			appEndpoints.remove(config);
			if(appEndpoints.size() == 0)
				registeredEndpoints.remove(appNameVersion);
		}
	}

	
	@Override
	public List<EndpointUrl> getAllEndpoints() {
		// Copies every group's endpoints into one new list, so changes to the result do not alter
		// the stored lists.
		List<EndpointUrl> retVal = new ArrayList<EndpointUrl>();
		for (String appName : registeredEndpoints.keySet()){
			retVal.addAll(registeredEndpoints.get(appName));
		}
		return retVal;
	}


	@Override
	/**
	 * Will return all the endpoint matching the passed Application name and version
	 * If Application version is null or empty the endpoints registered under that key are returned unfiltered
	 * Returns null when nothing matches
	 */
	public List<EndpointUrl> getEndpoints(String applicationName,
			String applicationVersion) throws IllegalArgumentException {
		List<EndpointUrl> retVal = null;
		
		if(applicationName == null || applicationName.isEmpty())
			throw new IllegalArgumentException("Application Name cannot be null");
		
		// A null version is appended as "null", so a null version finds endpoints registered
		// without a version.
		String appNameVersion= new StringBuilder(applicationName).append(applicationVersion).toString();
		
		List<EndpointUrl> endpoints = registeredEndpoints.get(appNameVersion);
		if(endpoints != null && endpoints.size() > 0){
			if(applicationVersion == null || applicationVersion.isEmpty() ){
				// Returns the stored list itself rather than a copy, so changes made by the caller
				// reach the registry.
				retVal = endpoints;
			}else{
				retVal = new ArrayList<EndpointUrl>();
				for (EndpointUrl endpointUrl : endpoints){
					// Keeps endpoints whose own version equals the requested one; an empty result
					// becomes null below, like the not-found case.
					if(endpointUrl.getApplicationVersion().equals(applicationVersion)){
						retVal.add(endpointUrl);
					}
				}
				if(retVal.size() == 0)
					retVal = null;
			}
		}
		
		return retVal;
	}

	@Override
	public List<EndpointUrl> getEndpointsByType(String applicationName,
			String applicationVersion, String endpointType)
			throws IllegalArgumentException {
		// The application's endpoints, as getEndpoints answers them, of the given type; null when none is.
		List<EndpointUrl> retVal = new ArrayList<EndpointUrl>();
		// A null or empty name makes getEndpoints throw IllegalArgumentException, which passes
		// through unchanged.
		List<EndpointUrl> endpoints = getEndpoints(applicationName, applicationVersion);
		if(endpoints != null){
			for (EndpointUrl endpointUrl : endpoints){
				if(endpointType.equals(endpointUrl.getEndpointType())){
					retVal.add(endpointUrl);
				}
			}
		}
		return retVal.size() == 0 ? null : retVal;
	}



}
