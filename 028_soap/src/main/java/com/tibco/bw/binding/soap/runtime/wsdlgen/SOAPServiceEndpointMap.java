package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the central registry for all endpoints (HTTP and JMS) in a given JVM.
 * Every SOAP Provider endpoint would add each endpoint that is uniquely identified
 * using one of its URI.  
 * 
 *
 */
public enum SOAPServiceEndpointMap {
	/**
	 * The single registry instance; the JVM creates it once, on first use of the enum.
	 */
	SOAP_ENDPOINT_MAP;

	/**
	 * Keyed first by port, then by endpoint URI, so one path can be registered on several ports.
	 * URI keys compare by java.net.URI.equals: scheme and host ignore case, the path does not, and
	 * no normalization is done, so "/a/../b" and "/b" are different keys.
	 */
	private ConcurrentMap<Integer, ConcurrentMap<URI, ServiceEndpointData>> httpEndpointMap;

	/**
	 * JMS endpoints are keyed by URI alone, with no port level.
	 */
	private ConcurrentMap<URI, ServiceEndpointData> jmsEndpointMap;

	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");

	private SOAPServiceEndpointMap() {

		if (logger.isDebugEnabled()) {
			logger.debug("SOAPServiceEndpointMap is initializing.");
		}

		httpEndpointMap = new ConcurrentHashMap<Integer, ConcurrentMap<URI, ServiceEndpointData>>();
		jmsEndpointMap = new ConcurrentHashMap<URI, ServiceEndpointData>();

		if (logger.isDebugEnabled()) {
			logger.debug("SOAPServiceEndpointMap initialization completed.");
		}
	}

	/**
	 * Searches for HTTP service endpoint with the specified HTTP endpoint URI
	 * from the list of registered endpoints.
	 * 
	 * @param endpointURI
	 *            The HTTP endpoint URI for the service.
	 * @return The ServiceEndpointData on finding the requested endpoint from
	 *         among the list of registered endpoints.
	 */
	public ServiceEndpointData searchHTTPEndpoint(int portNo, String endpointURI) {
		// A malformed URI is logged at info level and gives null, the same result as not found.
		URI uri = null;
		try {
			uri = new URI(endpointURI);
			return searchHTTPEndpoint(portNo, uri);
		} 
		catch (URISyntaxException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SOAPServiceEndpointMap search failed due to incorrect URI syntax. portNo="
						+ portNo + " URI=" + endpointURI);
			}
			return null;
		}
	}

	public ServiceEndpointData searchHTTPEndpoint(int portNo, URI endpointURI) {
		// The bundle context must already be set. Any non-empty bwce.edition property enables the
		// single-port fallback below.
		BundleContext bundleContext = SoapBindingFactory.getBundleContext();
		String isBWCEInstallation = bundleContext.getProperty("bwce.edition");
		if (logger.isDebugEnabled()) {
			logger.debug("Searching HTTP endpoint with portNo=" + portNo + " URI = "
					+ endpointURI.toString());
		}
		// When the port matches exactly, only that port is searched, even if the URI is missing
		// there.
		if (httpEndpointMap.containsKey(portNo)) {
			Map<URI, ServiceEndpointData> mapURI = httpEndpointMap
					.get(portNo);
			return mapURI.get(endpointURI);
		} else if (httpEndpointMap.size() == 1 && isBWCEInstallation != null && !isBWCEInstallation.isEmpty()) {
			// In a BWCE installation with a single port, fall back to that port's endpoints.
			ConcurrentMap<URI, ServiceEndpointData> mapURI = null;
			// With exactly one port registered, this picks that port whatever portNo was asked
			// for. Ports whose endpoints were all removed still count toward the size.
			Iterator it = httpEndpointMap.keySet().iterator();
			if (it.hasNext()) {
				int iportNo = (Integer) it.next();
				mapURI = httpEndpointMap.get(iportNo);
			}
			return mapURI.get(endpointURI);
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("Search failed for HTTP endpoint with portNo="
						+ portNo + " URI = " + endpointURI.toString());
			}
			return null;
		}
	}

	/**
	 * Searches for JMS service endpoint with the specified JMS URI from the
	 * list of registered endpoints.
	 *
	 * @param endpointURI
	 *            The JMS endpoint URI for the service.
	 * @return The ServiceEndpointData on finding the requested endpoint from
	 *         among the list of registered endpoints.
	 */
	public ServiceEndpointData searchJMSEndpoint(String endpointURI) {
		URI uri = null;
		try {
			uri = new URI(endpointURI);
			return searchJMSEndpoint(uri);
		} catch (URISyntaxException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SOAPServiceEndpointMap JMS endpoint search failed due to incorrect URI syntax. URI="
						+ endpointURI);
			}
			return null;
		}
	}

	/**
	 * Searches for JMS service endpoint with the specified JMS URI from the
	 * list of registered endpoints.
	 * 
	 * @param endpointURI
	 *            The JMS endpoint URI for the service.
	 * @return The ServiceEndpointData on finding the requested endpoint from
	 *         among the list of registered endpoints.
	 */
	public ServiceEndpointData searchJMSEndpoint(URI endpointURI) {
		if (logger.isDebugEnabled()) {
			logger.debug("Searching JMS endpoint added with URI = "
					+ endpointURI.toString());
		}
		Map<URI, ServiceEndpointData> mapURI = jmsEndpointMap;
		return mapURI.get(endpointURI);
	}

	/**
	 * Adds the HTTP service endpoint to the endpoints registry (SOAP valid for
	 * HTTP and HTTPS protocols required at the moment).
	 *
	 * @param endpointURI
	 *            The HTTP endpoint URI for the service.
	 */
	public void addHTTPEndpoint(int portNo, String endpointURI,
	        ServiceEndpointData endpoint) {
		// A malformed URI is logged and nothing is registered.
		URI uri = null;
		try {
			uri = new URI(endpointURI);
			addHTTPEndpoint(portNo, uri, endpoint);
		} catch (URISyntaxException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SOAPServiceEndpointMap JMS endpoint search failed due to incorrect URI syntax. URI="
						+ endpointURI);
			}
		}
	}

	/**
	 * Adds the HTTP service endpoint to the endpoints registry (SOAP valid for
	 * HTTP and HTTPS protocols required at the moment).
	 *
	 * @param endpointURI
	 *            The HTTP endpoint URI for the service.
	 */
	public void addHTTPEndpoint(int portNo, URI endpointURI,
			ServiceEndpointData endpoint) {
		/*
		 * The map itself is not final. Thus the null check.
		 */
		if (httpEndpointMap == null) {
			httpEndpointMap = new ConcurrentHashMap<Integer, ConcurrentMap<URI, ServiceEndpointData>>();

		}
		// A second add for the same port and URI keeps the first endpoint (putIfAbsent).
		if (httpEndpointMap != null && httpEndpointMap.containsKey(portNo)) {
			ConcurrentMap<URI, ServiceEndpointData> mapURI = httpEndpointMap
					.get(portNo);

			mapURI.putIfAbsent(endpointURI, endpoint);
		}else {
			// The first endpoint on a port creates that port's inner map.
			ConcurrentMap<URI, ServiceEndpointData> mapURI = new ConcurrentHashMap<URI, ServiceEndpointData>();
			mapURI.putIfAbsent(endpointURI, endpoint);
			ConcurrentMap<URI, ServiceEndpointData> existing = httpEndpointMap.putIfAbsent(portNo, mapURI);
			if (existing != null) {
				existing.putIfAbsent(endpointURI, endpoint);
			}

		}
		if (logger.isDebugEnabled()) {
			logger.debug("New HTTP endpoint added with portNo=" + portNo + " URI = "
					+ endpointURI.toString());
		}
	}

	/**
	 * Removes the HTTP service endpoint to the endpoints registry (SOAP valid
	 * for HTTP and HTTPS protocols required at the moment).
	 * 
	 * @param endpointURI
	 *            The HTTP endpoint URI for the service.
	 */
	public void removeHTTPEndpoint(int portNo, String endpointURI) {
		URI uri = null;
		try {
			uri = new URI(endpointURI);
			removeHTTPEndpoint(portNo, uri);

		} catch (URISyntaxException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SOAPBindingRegistryMap HTTP endpoint removal failed due to incorrect URI syntax. URI="
						+ endpointURI);
			}
		}
	}

	/**
	 * Removes the HTTP service endpoint to the endpoints registry (SOAP valid
	 * for HTTP and HTTPS protocols required at the moment). A null URI
	 * clears the whole HTTP endpoint map.
	 * 
	 * @param endpointURI
	 *            The HTTP endpoint URI for the service.
	 */
	public void removeHTTPEndpoint(int portNo, URI endpointURI) {
		if (logger.isDebugEnabled()) {
			logger.debug("Removing HTTP endpoint from map for portNo=" + portNo + " URI="
					+ String.valueOf(endpointURI));
		}
		// A null URI clears the map for every port, not just portNo.
		if (endpointURI == null) {
			httpEndpointMap.clear();
			return;
		}
		if (httpEndpointMap != null && !httpEndpointMap.isEmpty()
		        && httpEndpointMap.containsKey(portNo)) {
			Map<URI, ServiceEndpointData> mapURI = httpEndpointMap
					.get(portNo);
			// Removing an unknown URI only logs. A port's inner map stays in place after its last
			// endpoint is removed.
			if (mapURI != null && !mapURI.isEmpty() && mapURI.containsKey(endpointURI)) {
				mapURI.remove(endpointURI);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("No HTTP endpoint available from map for removal. portNo=" + portNo
							+ " URI=" + endpointURI.toString());
				}
			}
		} 
	}

	/**
	 * Adds the JMS service endpoint to the endpoints registry. For SOAP, JMS
	 * comes with endpoint URI.
	 * 
	 * @param endpointURI
	 *            The JMS endpoint URI for the service.
	 */
	public void addJMSEndpoint(String endpointURI, ServiceEndpointData endpoint) {
		URI uri = null;
		try {
			uri = new URI(endpointURI);
			addJMSEndpoint(uri, endpoint);
		} catch (URISyntaxException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SOAPBindingRegistryMap JMS endpoint registration failed due to incorrect URI syntax. URI="
						+ endpointURI);
			}
		}
	}

	/**
	 * Adds the JMS service endpoint to the endpoints registry. For SOAP, JMS
	 * endpoint URI can be created out of the JMS header information.
	 * 
	 * @param endpointURI
	 *            The JMS endpoint URI for the service.
	 */
	public void addJMSEndpoint(URI endpointURI, ServiceEndpointData endpoint) {
		if (logger.isDebugEnabled()) {
			logger.debug("Adding JMS endpoint in binding map. URI="
					+ endpointURI.toString());
		}
		/*
		 * The map itself is not final. Thus the null check.
		 */
		if (jmsEndpointMap == null) {
			jmsEndpointMap = new ConcurrentHashMap<URI, ServiceEndpointData>();
		}
		// The first registration for a URI wins; later adds for the same URI are ignored.
		jmsEndpointMap.putIfAbsent(endpointURI, endpoint);
	}

	/**
	 * Removes the JMS service endpoint to the endpoints registry. For SOAP, JMS
	 * endpoint URI can be created out of the JMS header information.
	 * 
	 * @param endpointURI
	 *            The JMS endpoint URI for the service.
	 */
	public void removeJMSEndpoint(String endpointURI) {
		URI uri = null;
		try {
			uri = new URI(endpointURI);
			removeJMSEndpoint(uri);
		} catch (URISyntaxException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SOAPServiceEndpointMap JMS endpoint removal failed due to incorrect URI syntax. URI="
						+ endpointURI);
			}
		}
	}

	/**
	 * Removes the JMS service endpoint to the endpoints registry. For SOAP, JMS
	 * endpoint URI can be created out of the JMS header information. A null
	 * URI clears the whole JMS endpoint map.
	 * 
	 * @param endpointURI
	 *            The JMS endpoint URI for the service.
	 */
	public void removeJMSEndpoint(URI endpointURI) {
		if (logger.isDebugEnabled()) {
			logger.debug("Removing JMS endpoint from map. URI="
					+ String.valueOf(endpointURI));
		}
		// A null URI drops all JMS endpoints.
		if (endpointURI == null) {
			jmsEndpointMap.clear();
			return;
		}
		if (jmsEndpointMap != null && !jmsEndpointMap.isEmpty()
				&& jmsEndpointMap.containsKey(endpointURI)) {
			jmsEndpointMap.remove(endpointURI);
		} 
	}

}
