/*
 * Turns a service name into one address and port by using the Consul catalog HTTP endpoint. With
 * caching off, every call does a GET and returns the first instance listed. With caching on,
 * lookups go through the shared ConsulServiceConfigurationCache. An empty entry triggers a fetch
 * and up to ten retries, and the first lookup that finds instances starts a timer for that service
 * which refetches the list. The caller then gets either the first instance or the next one in
 * round-robin order. refreshCache is where this class fills the cache.
 */
package com.tibco.bw.consul.java;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.consul.integration.ConsulIntegrator;
import com.tibco.bw.consul.java.ConsulServiceConfigurationCache.InternalServiceInfo;
import com.tibco.bw.consul.java.ConsulServiceConfigurationCache.ServiceInstanceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ConsulServiceDiscovery {

	/**
	 * refershInterval is in seconds and matters only when caching is on. enableLoadBalance
	 * likewise has no effect without the cache.
	 */
	public static ServiceInfo discoverService(final String consuleServiceURI, String serviceName,
			long refershInterval, boolean enableCache, boolean enableLoadBalance) throws Exception {
		if (enableCache) {
			return discoverWithCache(consuleServiceURI, serviceName, refershInterval, enableLoadBalance);
		} else {
			return discoverWithoutCache(consuleServiceURI, serviceName);
		}

	}

	private static ServiceInfo discoverWithCache(final String consuleServiceURI, final String serviceName, long refershInterval, final boolean enableLoadBalance) throws Exception {
		if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
			ConsulIntegrator.LOGGER.debug(new StringBuilder("Discover With Cache: Looking for Service[").append(serviceName)
			.append("] in cache").toString());
		}
		InternalServiceInfo cachedConfig = ConsulServiceConfigurationCache.getInstance(consuleServiceURI).getServiceConfiguration(serviceName);
		if (cachedConfig == null) {
			if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
				ConsulIntegrator.LOGGER.debug("Discover With Cache: cachedConfig = null, going to perform refreshCache()");
			}
			refreshCache(consuleServiceURI, serviceName);
			cachedConfig = ConsulServiceConfigurationCache.getInstance(consuleServiceURI).getServiceConfiguration(serviceName);
		}

		// Retries up to 10 times with a 500 ms pause between them, so a service with no instances
		// can hold the caller for about 5 s plus request time before null comes back. A failed
		// attempt is logged and still counts.
		int count = 0;
		while ((cachedConfig == null || cachedConfig.getInstances().isEmpty()) && count < 10) {
			try {
				Thread.sleep(500);
				if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
					ConsulIntegrator.LOGGER.debug("Discover With Cache: retry, going to perform refreshCache()");
				}
				refreshCache(consuleServiceURI, serviceName);
				cachedConfig = ConsulServiceConfigurationCache.getInstance(consuleServiceURI).getServiceConfiguration(serviceName);
			} catch (Throwable e) {
				ConsulIntegrator.LOGGER.error("Failed to refresh Cache.", e);
			}
			count++;
		}

		if (cachedConfig != null && !cachedConfig.getInstances().isEmpty()) {
			// Locking the entry means two first lookups running at once create only one refresh
			// timer for the service.
			synchronized (cachedConfig) {
			if (cachedConfig.getRefershTimer() == null) {
				final Timer refreshCacheTimer =
						new Timer(new StringBuilder("CacheRefershThread-").append(serviceName)
								.toString(), true);
				try {
				// The first refresh runs after refershInterval seconds and then every 30 times
				// that. An interval of 10 gives a first run at 10 s and then one every 300 s. An
				// interval of 0 or less makes schedule throw; the timer thread is then cancelled
				// before the exception propagates, and no timer is stored.
				refreshCacheTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
								ConsulIntegrator.LOGGER.debug("Discover With Cache: cachedConfig.getRefershTimer() == null, going to perform refreshCache()");
							}
							refreshCache(consuleServiceURI, serviceName);
						} catch (Throwable e) {
							ConsulIntegrator.LOGGER.error("Failed to refresh Cache.", e);
						}
					}
				}, refershInterval * 1000, 30 * (refershInterval * 1000));
				} catch (RuntimeException e) {
					refreshCacheTimer.cancel();
					throw e;
				}
				cachedConfig.setRefreshTimer(refreshCacheTimer);
			}
			}
			ServiceInstanceInfo instanceInfo = null;
			// Without load balancing every caller gets index 0, the first instance the catalog
			// returned.
			if (enableLoadBalance) {
				instanceInfo = cachedConfig.getNextServiceInstanceInfo();
			} else {
				if (cachedConfig.getInstances().size() > 0) {
					instanceInfo = cachedConfig.getInstances().get(0);
				}
			}
			if (instanceInfo != null) {
				ServiceInfo sInfo = new ServiceInfo();
				sInfo.setIP(instanceInfo.getServiceAddress());
				sInfo.setPort(instanceInfo.getServicePort());
				return sInfo;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Fetches the catalog entry for the name and merges each listed instance into the cache. The
	 * base URI must end with "/" because the path segment is appended directly. A null URI makes
	 * this do nothing.
	 */
	private static void refreshCache(final String consuleServiceURI, final String serviceName) throws Exception {
		if (consuleServiceURI != null) {
			String endpointURL = new StringBuffer()
					.append(consuleServiceURI).append("catalog/service/")
					.append(serviceName).toString();

			URL url = new URL(endpointURL);
			HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
			try {
				httpCon.setRequestMethod("GET");

				httpCon.setRequestProperty("Content-Type", "application/json;charset=utf-8");

				httpCon.connect();
				if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
					ConsulIntegrator.LOGGER.debug(new StringBuilder("Refreshing Cache for Service[")
					.append(serviceName).append("].").toString());
				}
				// A 400 response empties the cached entry but leaves it in the map with its timer.
				// Statuses other than 400 and 200 change nothing.
				if (httpCon.getResponseCode() == 400) {
					InternalServiceInfo sInfo = ConsulServiceConfigurationCache.getInstance(consuleServiceURI).getServiceConfiguration(serviceName);
					if (sInfo != null && !sInfo.getInstances().isEmpty()) {
						sInfo.resetCache();
					}
				} else if (httpCon.getResponseCode() == 200) {
					StringBuilder result = new StringBuilder();
					// Lines are joined with no separator. The JSON parser accepts this, since line
					// breaks between tokens are only whitespace.
					BufferedReader in = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "UTF-8"));
					try {
						String line;
						while ((line = in.readLine()) != null) {
							result.append(line);
						}
					} finally {
						in.close();
					}
					if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
						ConsulIntegrator.LOGGER.debug(new StringBuilder("Service[")
						.append(serviceName).append("] found in cache.").toString());
						ConsulIntegrator.LOGGER.debug(new StringBuilder("Contents Received: ")
						.append(result.toString()).toString());
					}
					ObjectMapper mapper = new ObjectMapper();
					JsonNode instanceNodes = mapper.readTree(result.toString());
					// The response is a JSON array with one element per instance. ServiceAddress
					// is passed as both host and address, so the "host:port" key removes
					// duplicates by that address. Instances missing from a later response are not
					// removed here.
					for (int i = 0; i < instanceNodes.size(); i++) {
						JsonNode appInstanceInfo = instanceNodes.get(i);
						int port = appInstanceInfo.get("ServicePort").asInt();
						String host = appInstanceInfo.get("ServiceAddress").asText();
						ConsulServiceConfigurationCache.getInstance(consuleServiceURI).addServiceConfiguration(serviceName, host, host, port);
					}
				}
			} finally {
				httpCon.disconnect();
			}
		}
	}


	/**
	 * Returns the first instance in the catalog response, or null for any non-200 status or an
	 * empty array. Nothing is cached.
	 */
	private static com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo discoverWithoutCache(final String consuleServiceURI, final String serviceName)
			throws Exception {
		if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
			ConsulIntegrator.LOGGER.debug(new StringBuilder("Discover Without Cache: Looking for Service[")
			.append(serviceName).append("] in consul").toString());
		}
		String endpointURL = new StringBuffer()
				.append(consuleServiceURI).append("catalog/service/")
				.append(serviceName).toString();

		URL url = new URL(endpointURL);
		HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
		try {
			httpCon.setRequestMethod("GET");

			httpCon.setRequestProperty("Content-Type", "application/json;charset=utf-8");

			httpCon.connect();
			if (ConsulIntegrator.LOGGER.isDebugEnabled()) {
				ConsulIntegrator.LOGGER.debug(new StringBuilder("Lookup Response Code: ")
				.append(httpCon.getResponseCode()).toString());
			}
			if (httpCon.getResponseCode() == 200) {
				StringBuilder result = new StringBuilder();

				BufferedReader in = new BufferedReader(new InputStreamReader(httpCon.getInputStream(), "UTF-8"));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						result.append(line);
					}
				} finally {
					in.close();
				}
				ObjectMapper mapper = new ObjectMapper();
				JsonNode instanceNodes = mapper.readTree(result.toString());
				if (instanceNodes.size() > 0) {
					JsonNode appInstanceInfo = instanceNodes.get(0);
					com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo sInfo =
							new com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo();

					sInfo.setIP(appInstanceInfo.get("ServiceAddress").asText());
					sInfo.setPort(appInstanceInfo.get("ServicePort").asInt());
					return sInfo;
				}
			}
		} finally {
			// disconnect runs on every path, including failed reads or parses, and those errors
			// still reach the caller.
			httpCon.disconnect();
		}
		return null;
	}

}
