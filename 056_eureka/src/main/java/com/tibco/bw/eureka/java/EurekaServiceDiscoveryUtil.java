/*
 * Resolves a Eureka application name to one address, port and security flag, either straight from
 * the server's REST endpoint or through EurekaServiceConfigurationCache. discoverService picks the
 * path. The cached path fills the cache with refreshCache, retries while the cache stays empty,
 * and then starts a per-application timer that keeps refreshing it. refreshCache and
 * discoverWithoutCache both send a GET to serverUri + "/eureka/apps/" + name asking for JSON, and
 * both accept the instance node as a single object or an array. Port and address are chosen by the
 * same rules on both paths, and errors inside the exchange are logged, not thrown.
 */
package com.tibco.bw.eureka.java;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.eureka.integration.EurekaIntegrator;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EurekaServiceDiscoveryUtil {
	public static final Logger LOGGER = LoggerFactory.getLogger(EurekaServiceDiscoveryUtil .class);

	/**
	 * refershInterval is in seconds and is used only on the cached path; enableLoadBalance matters
	 * only when enableCache is true.
	 */
	public static ServiceInfo discoverService(String appName, long refershInterval, boolean enableCache, boolean enableLoadBalance) throws Exception {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("discoverService() [ServiceName] : " + appName + " [enableCache]: " + enableCache 
					+ " [enableLoadBalance]: " + enableLoadBalance);
		}

		if(enableCache)
			return discoverWithCache(appName, refershInterval, enableLoadBalance);
		else
			return discoverWithoutCache(appName);
		
	}
	
	/**
	 * Returns a ServiceInfo built from a cached instance. Returns null if nothing is cached after
	 * all retries, and throws if an entry has instances but none is selected.
	 */
	private static ServiceInfo discoverWithCache(String appName, long refershInterval,
			boolean enableLoadBalance) throws Exception {
		EurekaServiceConfigurationCache.InternalServiceInfo cachedConfig = EurekaServiceConfigurationCache.INSTANCE.getServiceConfiguration(appName);
		// This first refresh is outside the try below, so an error it throws, such as a malformed
		// server URI, reaches the caller.
		if(cachedConfig == null){
			refreshCache(appName);
			cachedConfig = EurekaServiceConfigurationCache.INSTANCE.getServiceConfiguration(appName);
		}
		
		int count = 0;
		// Makes up to 10 more attempts 500 ms apart, so a missing service costs about 5 s before
		// null is returned.
		while ((cachedConfig == null || cachedConfig.getInstances().isEmpty()) && count < 10) {
			try {
				//try and initialize the service cache in case not available in first pass
				Thread.sleep(500);
				refreshCache(appName);
				cachedConfig = EurekaServiceConfigurationCache.INSTANCE.getServiceConfiguration(appName);
			}catch(Throwable e) {
				LOGGER.error("Failed to discover service", e);
			}
			count++;
		}
		
		if(cachedConfig != null && !cachedConfig.getInstances().isEmpty()) {
			// The class-wide lock makes concurrent callers for the same name create only one
			// refresh timer.
			synchronized (EurekaServiceDiscoveryUtil.class) {
			if(cachedConfig.getRefershTimer() == null) {
				// The first refresh runs after refershInterval seconds, then every 30 times that
				// interval. With an interval of 10, the timer fires at 10 s and then every 300 s,
				// and its daemon thread does not keep the JVM alive.
				Timer refreshCacheTimer = new Timer("CacheRefershThread-" + appName, true);
				refreshCacheTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							refreshCache(appName);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}, refershInterval * 1000, (30 * refershInterval * 1000));
				cachedConfig.setRefreshTimer(refreshCacheTimer);
			}
			}
			EurekaServiceConfigurationCache.ServiceInstanceInfo instanceInfo = null;
			// With load balancing, each call rotates to the next instance; without it, the first
			// listed instance is always used.
			if(enableLoadBalance)
				instanceInfo = cachedConfig.getNextServiceInstanceInfo();
			else {
				if (cachedConfig.getInstances().size() > 0) {
					instanceInfo = cachedConfig.getInstances().get(0);
				}
			}

			if(instanceInfo != null) {
				ServiceInfo info = new ServiceInfo();
				info.setPort(instanceInfo.getServicePort());
				info.setIP(instanceInfo.getServiceAddress());
				info.setSecure(instanceInfo.isSecure());
				return info;
			}
			throw new Exception("No matching Service [" + appName
					+ "] found in the Eureka Registry. Ensure that Service is registered.");
		}
		
		// Reached only when no instances were cached after the retries.
		return null;
		
	}

	/**
	 * Fetches the current instances for appName and rebuilds its cache entry. HTTP and parsing
	 * failures inside the try are only logged, and status codes other than 404 and 200 leave the
	 * cache unchanged.
	 */
	private static void refreshCache(String appName) throws Exception {
		String serverUri = EurekaServiceConfigReader.getInstance()
				.getServerUri();
		boolean isAuthorizationNeeded = EurekaServiceConfigReader.getInstance()
				.isAuthorizationNeeded();
		URL url = new URL(serverUri + "/eureka/apps/" + appName);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("refreshCache() [EUREKA_SERVER_URL] : "
					+ url.toString() + " [isAuthorizationNeeded]: "
					+ isAuthorizationNeeded);
		}

		HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
		try {
			if (isAuthorizationNeeded) {
				httpCon.setRequestProperty("Authorization",
						EurekaServiceConfigReader.getInstance()
								.getAuthorizationHeaderValue());
			}

			httpCon.setRequestProperty("Accept",
					"application/json;charset=utf-8");

			httpCon.connect();

			if (EurekaIntegrator.LOGGER.isDebugEnabled())
				EurekaIntegrator.LOGGER.debug("Discovered#: "
						+ httpCon.getResponseCode());

			// On 404 the entry is emptied but kept, so discovery sees an empty list, and the
			// cleanup sweep may later remove it.
			if (httpCon.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				EurekaServiceConfigurationCache.InternalServiceInfo sInfo = EurekaServiceConfigurationCache.INSTANCE.
						getServiceConfiguration(appName);
				if(sInfo != null && !sInfo.getInstances().isEmpty())
					sInfo.resetCache();
			} else 
			if(httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Lines are joined without separators, which JSON parsing tolerates.
				StringBuilder result = new StringBuilder();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						httpCon.getInputStream(), "UTF-8"));

				try {
					String line;
					while ((line = in.readLine()) != null) {
						result.append(line);
					}
				} finally {
					in.close();
				}
			
				if (EurekaIntegrator.LOGGER.isDebugEnabled())
					EurekaIntegrator.LOGGER.debug("Contents Received: "
							+ result.toString());
				
				ObjectMapper mapper = new ObjectMapper();
				JsonNode config = mapper.readTree(result.toString());
				// Expects {"application":{"instance":...}}, where instance is either one object or
				// an array of them.
				JsonNode instanceNode = config.get("application").get("instance");
				if(instanceNode != null) {
					if(!instanceNode.isArray()) {
						EurekaServiceConfigurationCache.InternalServiceInfo sInfo = EurekaServiceConfigurationCache.INSTANCE.
								getServiceConfiguration(appName);
						// The entry is reset before the instances are added again, so instances
						// the server no longer lists drop out. If no entry exists yet,
						// addServiceConfiguration creates it.
						if(sInfo != null)
							sInfo.resetCache();
						// If securePort.@enabled reads "true", securePort.$ is the port and the
						// instance is marked secure; any other text selects port.$.
						boolean isSecure = Boolean.parseBoolean(instanceNode.get("securePort").get("@enabled").asText());
						int port = !isSecure ? instanceNode.get("port").get("$").asInt()
								: instanceNode.get("securePort").get("$").asInt();
		
						// If the system property bw.servicediscovery.eurekaclient.useIP equals
						// "true" in any letter case, ipAddr is the address; otherwise hostName is
						// used.
						if(System.getProperty("bw.servicediscovery.eurekaclient.useIP") != null && System.getProperty("bw.servicediscovery.eurekaclient.useIP").equalsIgnoreCase("true"))
							EurekaServiceConfigurationCache.INSTANCE.addServiceConfiguration(appName,
									instanceNode.get("metadata").get("instanceId").asText(),
									instanceNode.get("ipAddr").asText(), port, isSecure);
						else
							EurekaServiceConfigurationCache.INSTANCE.addServiceConfiguration(appName,
								instanceNode.get("metadata").get("instanceId").asText(),
								instanceNode.get("hostName").asText(), port, isSecure);
					}else
						if(instanceNode.isArray()) {
							EurekaServiceConfigurationCache.InternalServiceInfo sInfo = EurekaServiceConfigurationCache.INSTANCE.
									getServiceConfiguration(appName);
							if(sInfo != null)
								sInfo.resetCache();
							// Every array element is added, and setCached drops a repeat of the
							// same instanceId and port.
							for(int i = 0; i < instanceNode.size();i++) {
								JsonNode appInstanceInfo = instanceNode.get(i);
								boolean isSecure = Boolean.parseBoolean(appInstanceInfo.get("securePort").get("@enabled").asText());
								int port = !isSecure ? appInstanceInfo.get("port").get("$").asInt()
										: appInstanceInfo.get("securePort").get("$").asInt();
								if(System.getProperty("bw.servicediscovery.eurekaclient.useIP") != null && System.getProperty("bw.servicediscovery.eurekaclient.useIP").equalsIgnoreCase("true"))
									EurekaServiceConfigurationCache.INSTANCE.addServiceConfiguration(appName,
											appInstanceInfo.get("metadata").get("instanceId").asText(),
											appInstanceInfo.get("ipAddr").asText(), port, isSecure);
								else
									EurekaServiceConfigurationCache.INSTANCE.addServiceConfiguration(appName,
										appInstanceInfo.get("metadata").get("instanceId").asText(),
										appInstanceInfo.get("hostName").asText(), port, isSecure);
							}
						}
				}
				}
		} catch (Throwable e) {
			// Because Throwable is caught, a missing JSON field, which shows up as a
			// NullPointerException from the chained get calls, is logged here too.
			LOGGER.error("Failed to discover service", e);
		}finally{
			httpCon.disconnect();
		}
	}

	/**
	 * Makes one request per call and uses the first instance when several are listed. Returns null
	 * for any non-200 status, a missing instance node or an error, which is logged.
	 */
	private static ServiceInfo discoverWithoutCache(String appName) throws Exception {
		String serverUri = EurekaServiceConfigReader.getInstance().getServerUri();
		boolean isAuthorizationNeeded = EurekaServiceConfigReader.getInstance().isAuthorizationNeeded();
		URL url = new URL(serverUri + "/eureka/apps/" + appName);

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("discoverWithoutCache() [EUREKA_SERVER_URL] : "
					+ url.toString() + " [isAuthorizationNeeded]: "
					+ isAuthorizationNeeded);
		}

		HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
		try {
			if (isAuthorizationNeeded) {
				httpCon.setRequestProperty("Authorization",
						EurekaServiceConfigReader.getInstance()
								.getAuthorizationHeaderValue());
			}

			httpCon.setRequestProperty("Accept",
					"application/json;charset=utf-8");

			httpCon.connect();

			if (httpCon.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			} else {
				StringBuilder result = new StringBuilder();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						httpCon.getInputStream(), "UTF-8"));

				try {
					String line;
					while ((line = in.readLine()) != null) {
						result.append(line);
					}
				} finally {
					in.close();
				}

				if (EurekaIntegrator.LOGGER.isDebugEnabled())
					EurekaIntegrator.LOGGER.debug("Contents Received: "
							+ result.toString());
				
				ObjectMapper mapper = new ObjectMapper();
				JsonNode config = mapper.readTree(result.toString());
				ServiceInfo sInfo = new ServiceInfo();
				JsonNode instanceNode = config.get("application").get("instance");
				// An application node without an instance node yields null, not an empty
				// ServiceInfo.
				if(instanceNode == null)
					return null;
				if(!instanceNode.isArray()) {
					boolean isSecure = Boolean.parseBoolean(instanceNode.get("securePort").get("@enabled").asText());
					int port = !isSecure ? instanceNode.get("port").get("$").asInt()
							: instanceNode.get("securePort").get("$").asInt();

					if(System.getProperty("bw.servicediscovery.eurekaclient.useIP") != null && System.getProperty("bw.servicediscovery.eurekaclient.useIP").equalsIgnoreCase("true")) {
						String ipAdd = instanceNode.get("ipAddr").asText();
						sInfo.setIP(ipAdd);
					}
					else {
						String hostName = instanceNode.get("hostName").asText();
						sInfo.setIP(hostName);
					}
					sInfo.setPort(port);
					sInfo.setSecure(isSecure);
				}else
				if(!instanceNode.isArray())
					return null;
				else {
					// Only element 0 is used, because this path does not rotate between instances.
					JsonNode appInstanceInfo = instanceNode.get(0);
					boolean isSecure = Boolean.parseBoolean(appInstanceInfo.get("securePort").get("@enabled").asText());
					int port = !isSecure ? appInstanceInfo.get("port").get("$").asInt()
							: appInstanceInfo.get("securePort").get("$").asInt();

					
					if(System.getProperty("bw.servicediscovery.eurekaclient.useIP") != null && System.getProperty("bw.servicediscovery.eurekaclient.useIP").equalsIgnoreCase("true")) {
						String ipAdd = appInstanceInfo.get("ipAddr").asText();
						sInfo.setIP(ipAdd);
					}
					else {
						String hostname = appInstanceInfo.get("hostName").asText();
						sInfo.setIP(hostname);
					}
					sInfo.setPort(port);
					sInfo.setSecure(isSecure);
				}

				return sInfo;
			}
		} catch (Throwable e) {
			LOGGER.error("Failed to discover service", e);
		}finally{
			httpCon.disconnect();
		}
		
		return null;
	}

}
