/*
 * Registers this application's HTTP services with a Consul agent and answers service lookups
 * through Consul. activate reads CONSUL_SERVER_URL, works out the host and port to advertise from
 * PCF, Kubernetes, Docker or local settings, and normalizes the URI to end in v1/ before
 * publishing itself as the ServiceDiscovery OSGi service. handleEvent then registers named
 * connectors when the application reaches Running, with one heartbeat timer per service id in
 * timerMap, and deregisters those ids on Stopped. Separately, startTrackingConsulKeyUpdates runs
 * one thread per configured KV key, which turns value changes into property-update events via
 * publishEvent. activate must run first, because every other path reads consulServerURI.
 */
package com.tibco.bw.consul.integration;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.consul.java.ConsulServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.bind.DatatypeConverter;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves both as the OSGi handler for application state events and as the ServiceDiscovery
 * implementation that activate registers.
 */
public class ConsulIntegrator implements EventHandler, ServiceDiscovery {
	public static final Logger LOGGER = LoggerFactory
			.getLogger(ConsulIntegrator.class);

	private ServiceTracker<HttpConnector, HttpConnector> httpConnectorTracker;
	/**
	 * Keys are the ids sent to Consul ("ip-name"). registerConsulService adds an entry only after
	 * a 200 reply, and deregisterConsulService drains the map and uses the keys as the ids to
	 * deregister.
	 */
	private final Map<String, Timer> timerMap = new HashMap<String, Timer>();
	private EventAdmin eventAdminService;
	/**
	 * Stays null when CONSUL_SERVER_URL is unset, so handleEvent does nothing; an empty value is
	 * kept as is, and handleEvent then logs an error instead of registering.
	 */
	private String consulServerURI;

	/**
	 * Holds one thread per tracked key; it is created by startTrackingConsulKeyUpdates and
	 * interrupted by stoptrackingConsulKeyUpdates.
	 */
	ExecutorService execServeice;
	/**
	 * Serializes publishEvent calls coming from the concurrent key tracker threads.
	 */
	final Object lock = new Object();
	private BundleContext context;

	// Application Host IP/Port
	private String serviceHostAddress;
	/**
	 * May stay null, as in the local-host fallback; handleEvent then uses the connector's own
	 * port.
	 */
	private String servicePort;
	/**
	 * First entry of application_uris on PCF, advertised instead of the instance address when
	 * direct registration is off.
	 */
	private String routableURL;

	public void setEventAdminService(EventAdmin eventAdminService) {
		this.eventAdminService = eventAdminService;
	}

	public void activate(BundleContext context) {
		this.context = context;
		consulServerURI = getRegistrationServer();
		if ((consulServerURI == null) || (consulServerURI.isEmpty())) {
			return;
		}

		try {
			// A failure here is only printed, so the service is still published with host and port
			// left as far as they were set.
			gatherConsulServiceConfig();			
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (this.consulServerURI == null) {
			String consulServiceName = System.getenv(ConsulConstants.CONSUL_SERVICE_NAME);
			if (consulServiceName != null) {
				consulServiceName = consulServiceName.replace("-", "_")
						.toUpperCase();
				String consulUri = System.getenv(consulServiceName + "_PORT");
				if (consulUri == null) {
					LOGGER.error("The Consul Service["+consulServiceName+"] not found in the environment.");
					return;
				}		
				this.consulServerURI = consulUri.replace("tcp", "http");
				this.consulServerURI = this.consulServerURI + "/v1/";
			}			
		} 
		else {
			if (!this.consulServerURI.endsWith("/")) {
				this.consulServerURI = this.consulServerURI + "/";
			}
			if (!this.consulServerURI.endsWith("v1/")) {
				this.consulServerURI = this.consulServerURI + "v1/";
			}				
		}
		
		if (this.consulServerURI != null) {
			context.registerService(ServiceDiscovery.class, this,
					null);				
		}				
	}
		
	public void handleEvent(Event event) {
		if ((consulServerURI == null)) {
			return;
		}
		
		if (event.getTopic()
				.equals("com/tibco/bw/runtime/AppStateChangedEvent")) {
			
			Object state = event.getProperty("state");
			if (!(state instanceof ApplicationRuntimeState))
				return;

			ApplicationRuntimeState appState = (ApplicationRuntimeState) state;
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running
					.name().equals(appState.getState())) {

				try {
					// Get all the available HTTP connectors carrying a
					// service name configuration
					httpConnectorTracker = new ServiceTracker<HttpConnector, HttpConnector>(
							this.context, HttpConnector.class, null);
					// The tracker gives a snapshot of the connectors present now; the finally
					// block closes it even when a registration throws.
					httpConnectorTracker.open();
					try {
						SortedMap<ServiceReference<HttpConnector>, HttpConnector> httpConnectorMap = httpConnectorTracker
								.getTracked();
						for (Map.Entry<ServiceReference<HttpConnector>, HttpConnector> entry : httpConnectorMap
								.entrySet()) {
							HttpConnector connector = entry.getValue();
							if (null != connector.getConfiguration().get(
									ConsulConstants.APP_NAME)) {
								// Any exception in this loop, such as a failing
								// registerConsulService call, is caught at the outer catch, so the
								// connectors after it are not registered for this event.
								String serviceName = (String) connector
										.getConfiguration().get(
												ConsulConstants.APP_NAME);
								if (!serviceName.isEmpty()) {
									// Register the Service with Consul
									if (consulServerURI != null
											&& !consulServerURI.isEmpty()) {
										// Service Host IP/Port to be provided to
										// register with Consul
										String serviceAddress = getServiceHostAddress();
										String port = getServicePort();
										// The (int) cast needs the connector's "port" value to be
										// an Integer; any other type throws and ends the scan.
										if (port == null)
											port = Integer
													.toString((int) connector
															.getConfiguration()
															.get("port"));
										// On PCF without direct registration,
										// register the routable URL instead
										// of the instance address
										if (!isDirectRegistrationEnabled()
												&& isPCF()) {
											// Consul receives the route, for example host
											// "orders.apps.example.com" with port 80, instead of
											// the container's instance address.
											port = "80"; // Routable URL
															// registration
															// uses port 80
											serviceAddress = getRoutableURL();
										}

										if (LOGGER.isDebugEnabled()) {
											LOGGER.debug("ConsulIntegrator handleEvent() [ServiceName]: "
													+ serviceName
													+ " [host]: "
													+ serviceAddress
													+ " [port]: " + port);
										}
										registerConsulService(serviceName,
												serviceAddress, port);
									} else {
										LOGGER.error("CONSUL_SERVER_URL environment variable must be provided.");
										// No later connector could register without a URI either,
										// so the scan stops at the first named one.
										break;
									}
							}
							}
						}
					} finally {
						httpConnectorTracker.close();
					}
				} catch (Exception e) {
					LOGGER.error("Failed to register service", e);
				}
			} else if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped
					.name().equals(appState.getState())) {
				try {
					// Deregistration errors are only logged at debug level, so a Stopped event
					// never fails.
					deregisterConsulService();
				} catch (Exception e) {
					if (LOGGER.isDebugEnabled())
						LOGGER.debug("Failed to deregister services", e);
				}
			}
		}
	}

	/**
	 * Collects the required configuration parameters required to get the
	 * Service connection Host/Port information
	 */
	private void gatherConsulServiceConfig() throws Exception {
		// Priority order is PCF (VCAP_APPLICATION set), then a Kubernetes service name, then a
		// Docker mapped host IP, then the local host address.
		if (isPCF()) {
			String vcapApplicationJson = System.getenv("VCAP_APPLICATION");
			ObjectMapper mapper = new ObjectMapper();
			JsonNode applicationNode = mapper.readTree(vcapApplicationJson);
			JsonNode uris = applicationNode.get("application_uris");
			// A missing application_uris field leaves uris null and the call throws, which
			// activate prints; an empty array leaves routableURL null.
			if (uris.hasNonNull(0)) {
				routableURL = uris.get(0).asText();
			}
			serviceHostAddress = System.getenv("CF_INSTANCE_IP");
			servicePort = System.getenv("CF_INSTANCE_PORT");
		} else {
			// Check if running within docker/k8s environment
			String dockerLocalMappedHostIP = System
					.getenv(ConsulConstants.DOCKER_LOCAL_HOST_IP);
			String k8sServiceName = System
					.getenv(ConsulConstants.CONSUL_K8S_APP_SERVICE_NAME);
			if (k8sServiceName != null && !k8sServiceName.isEmpty()) {
				// Get the K8S_SERVICE_HOST and K8S_SERVICE_PORT
				k8sServiceName = k8sServiceName.replace("-", "_").toUpperCase();
				String k8sAppHost = System.getenv(k8sServiceName
						+ "_SERVICE_HOST");
				// Without that host variable nothing is set, and the Docker branch is not tried.
				if (k8sAppHost != null && !k8sAppHost.isEmpty()) {
					serviceHostAddress = k8sAppHost;
					servicePort = System.getenv(k8sServiceName
							+ "_SERVICE_PORT");
				}
			} else if (dockerLocalMappedHostIP != null) {
				// Running on its own docker environment
				serviceHostAddress = dockerLocalMappedHostIP;
				servicePort = System
						.getenv(ConsulConstants.DOCKER_LOCAL_HOST_PORT);
				LOGGER.debug("[DOCKER_HOST]: " + serviceHostAddress
						+ " [DOCKER_PORT]: " + servicePort);
			} else {
				// Default to localhost address
				serviceHostAddress = InetAddress.getLocalHost()
						.getHostAddress();
			}
		}
	}

	/**
	 * Registers the Service with Consul
	 * 
	 */
	public void registerConsulService(String serviceName, String serviceIp,
			String servicePort) throws Exception {
		// Returns without contacting Consul when there is no URI or service name.
		if (consulServerURI == null || serviceName == null
				|| serviceName.isEmpty())
			return;
		final String serviceId = serviceIp + "-" + serviceName;
		StringBuilder sb = new StringBuilder();
		sb.append("{").append("\"id\":").append("\"").append(serviceId)
				.append("\",").append("\"name\":").append("\"")
				.append(serviceName).append("\",").append("\"address\":")
				.append("\"").append(serviceIp).append("\",").append("\"port\":")
				.append(servicePort).append(",").append("\"check\":")
				.append("{").append("\"ttl\":").append("\"").append("30s")
				.append("\"").append("}").append("}");

		// Construct the Rest URL from the Consul Service
		URL url = new URL(consulServerURI + "agent/service/register");
		HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
		httpCon.setRequestMethod("PUT");
		httpCon.setRequestProperty("Content-Type",
				"application/json;charset=utf-8");
		httpCon.setDoOutput(true);

		OutputStream output = new BufferedOutputStream(
				httpCon.getOutputStream());
		output.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		output.flush();
		// Any code other than 200 is logged, and no timer is started, so the check will not be
		// kept passing.
		if (httpCon.getResponseCode() != 200) {
			LOGGER.error("Failed to register Service [" + serviceName
					+ "] with Consul [" + consulServerURI + "]. <CausedBy>:"
					+ httpCon.getResponseMessage());
		}
		// Fires after 1 ms and then every 28000 ms, just under the 30 s TTL declared above, so the
		// TTL check keeps being marked passing.
		if (httpCon.getResponseCode() == 200) {
			// Send heartbeat to the Consul Service at fixed intervals
			Timer timer = new Timer("Consul-Service-Heartbeat-Sender");
			LOGGER.info("Successfully registered Service [" + serviceName
					+ "] with Consul [" + consulServerURI + "]");
			// Stored under the same id that deregisterConsulService later sends to Consul.
			timerMap.put(serviceId, timer);
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					try {
						// Construct the pass check URL
						URL url = new URL(
								consulServerURI
										+ "agent/check/pass/service:"
										+ serviceId);
						HttpURLConnection httpCon = (HttpURLConnection) url
								.openConnection();
						// Consul's check id for a service's own TTL check is "service:" followed
						// by the service id.
						httpCon.setRequestMethod("PUT");

						// Send pass check to consul.
						if (httpCon.getResponseCode() != 200) {
							LOGGER.error("Failed to send pass check to consul. <CausedBy>: "
									+ httpCon.getResponseMessage());
						}
						httpCon.disconnect();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 1, 28000);
		}
		// Runs after the timer is scheduled; the heartbeat task opens its own connection each
		// time.
		httpCon.disconnect();
	}

	/**
	 * De-registers the Service from Consul
	 * 
	 */
	public void deregisterConsulService() throws Exception {
		// Without a URI nothing was registered, so there is nothing to remove.
		if (consulServerURI == null)
			return;
		// Iterate over a copy because entries are removed inside the loop
		List<String> serviceIds = new ArrayList<String>(this.timerMap.keySet());
		for (String serviceId : serviceIds) {
			Timer timer = this.timerMap.remove(serviceId);
			if (timer != null) {
				// The timer is cancelled before the deregister call, so no further heartbeat is
				// sent for this id.
				timer.cancel();
				timer = null;
			}
			URL url = new URL(consulServerURI + "agent/service/deregister/"
					+ serviceId);
			HttpURLConnection httpCon = (HttpURLConnection) url
					.openConnection();
			httpCon.setRequestMethod("PUT");
			// The id is already out of timerMap, so a failed deregistration is logged but never
			// retried here.
			if (httpCon.getResponseCode() != 200) {
				LOGGER.error("Failed to deregister service from Consul with ServiceId ["
						+ serviceId + "]. <CausedBy>: "
						+ httpCon.getResponseMessage());
			} else {
				LOGGER.info("Successfully deregistered Service[" + serviceId
						+ "]");
			}
			httpCon.disconnect();
		}
	}

	/**
	 * Starts tracking updates of the Consul KV keys listed in
	 * keys.properties and publishes a property update event whenever a
	 * tracked key changes.
	 * 
	 * @throws Exception
	 */
	public void startTrackingConsulKeyUpdates() throws Exception {
		// Does nothing when APP_CONFIG_PROFILE is unset; an empty profile reads keys from the KV
		// root.
		String prefixPath = System.getenv("APP_CONFIG_PROFILE");
		if (prefixPath == null) {
			return;
		}

		// Each line of keys.properties in the HOME directory must have the form key=propertyPath.
		Path filePath = Paths.get(System.getenv("HOME"), "keys.properties");
		if (Files.exists(filePath)) {
			List<String> keysList = Files.readAllLines(filePath,
					StandardCharsets.UTF_8);
			LOGGER.info("Number of Consul Keys to track:" + keysList.size());
			if (keysList.isEmpty())
				return;

			// One thread per line is needed because every tracker blocks in its query loop until
			// it is interrupted.
			execServeice = Executors.newFixedThreadPool(keysList.size());
			// Append a slash separator when a profile is set
			prefixPath = (prefixPath.isEmpty()) ? ""
					: System.getenv("APP_CONFIG_PROFILE") + "/";

			for (String keyEntry : keysList) {
				execServeice.execute(new PropertyUpdateTracker(keyEntry,
						prefixPath));
			}
		}
	}

	public void stoptrackingConsulKeyUpdates() throws Exception {
		// shutdownNow interrupts the tracker threads, and each one exits its loop at its next
		// interruption check.
		if (execServeice != null)
			execServeice.shutdownNow();
		execServeice = null;
	}

	/**
	 * Watches one KV key through Consul blocking queries and republishes the decoded value
	 * whenever the key's ModifyIndex moves past the last one seen.
	 */
	class PropertyUpdateTracker implements Runnable {
		String keyName;
		String appPropPath;
		String prefixPath;

		public PropertyUpdateTracker(String propsName, String prefixPath) {
			// Only the text between the first and second "=" becomes the path; a line without "="
			// throws here, inside startTrackingConsulKeyUpdates.
			keyName = propsName.split("=")[0];
			appPropPath = propsName.split("=")[1];
			this.prefixPath = prefixPath;
		}

		public void run() {
			try {
				// Generate the key URL
				String keyEndpointUrl = consulServerURI + "kv/" + prefixPath
						+ keyName;
				URL endpointURL = new URL(keyEndpointUrl);

				HttpURLConnection conn = (HttpURLConnection) endpointURL
						.openConnection();
				// The first plain request only fetches the current index; a missing header leaves
				// it null, and the tracker then ends at once.
				String lastModifiedIndex = conn.getHeaderField("X-Consul-Index");
				conn.disconnect();

				ObjectMapper mapper = new ObjectMapper();
				
				// Blocking query on the key using the last known modify index, until
				// stoptrackingConsulKeyUpdates interrupts the tracker
				while (lastModifiedIndex != null && !Thread.currentThread().isInterrupted()) {
					try {
						// With ?index=, Consul holds the request until the key's index passes the
						// given value or the wait times out.
						URL url = new URL(keyEndpointUrl + "?index="
								+ lastModifiedIndex);
						JsonNode response = mapper.readTree(url);
						if (response.isArray()) {
							for (int i = 0; i < response.size(); i++) {
								JsonNode propNode = response.get(i);
								String currentModifiedIndex = propNode
										.get("ModifyIndex").asText();
								// A timed-out query returns the same index, so nothing is
								// published; a changed index publishes the Base64-decoded Value
								// using the platform default charset.
								if (!currentModifiedIndex
										.equals(lastModifiedIndex)) {
									publishEvent(appPropPath, new String(
											DatatypeConverter
													.parseBase64Binary(propNode.get(
															"Value")
															.asText())));
								}
								lastModifiedIndex = currentModifiedIndex;
							}

						}
					} catch (Exception e) {
						// The loop continues with the same index, so a failing query is retried
						// immediately.
						e.printStackTrace();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Publish an event to notify BW5 App Module property update
	 * 
	 * @param appPropPath
	 * @param value
	 */
	public void publishEvent(String appPropPath, String value) {
		// Tracker threads call this concurrently, and the lock sends one event at a time.
		synchronized (lock) {
			// Remove the first 2 characters of the path
			appPropPath = appPropPath.substring(2);
			String moduleName = appPropPath.split("//")[0];
			String modulePropName = appPropPath.split("//")[1];

			Map<String, Object> props = new HashMap<String, Object>();
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			props.put("eventData", data);
			Map<String, String> eventData = new HashMap<String, String>();
			data.add(eventData);
			eventData.put("moduleName", moduleName);
			eventData.put("modulePropertyName", modulePropName);
			eventData.put("modulePropertyValue", value);
			Event event = new Event(
					"com/tibco/bw/application/property/updated", props);
			// EventAdmin.sendEvent delivers synchronously, so this returns only after all handlers
			// ran; without an EventAdmin the update is dropped.
			if (eventAdminService != null)
				eventAdminService.sendEvent(event);
		}
	}

	/**
	 * Returns the registry server URI
	 * 
	 */
	private String getRegistrationServer() {
		return System.getenv("CONSUL_SERVER_URL");
	}

	public String getServiceHostAddress() {
		return serviceHostAddress;
	}

	public String getServicePort() {
		return servicePort;
	}

	public String getRoutableURL() {
		return routableURL;
	}

	/**
	 * Returns the IP and Port information of the Service
	 * 
	 */
	public ServiceInfo getServiceInfo(ServiceClientConfig clientConfig)
			throws ServiceNotFoundException {
		if (LOGGER.isDebugEnabled())
			LOGGER.debug("start getServiceInfo() ConsulIntegrator");
		String serviceName = clientConfig.getServiceName();
		// A blank name fails early, with the same message as an unknown service.
		if (serviceName == null || serviceName.isEmpty()) {
			throw new ServiceNotFoundException("No matching Service ["
					+ clientConfig.getServiceName()
					+ "] found in the Consul Registry. Ensure that Service is registered.");
		}

		try {
			long refreshCacheInterval = 1;
			// Lookup, caching and load balancing are delegated, passing the caller's cache and
			// load-balance flags through.
			ServiceInfo srvInfo = ConsulServiceDiscovery.discoverService(
					consulServerURI,
					serviceName,
					refreshCacheInterval,
					clientConfig.isCacheEnabled(),
					clientConfig.isLoadBalanced());
			if (srvInfo != null) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("[Discovered_IP]: " + srvInfo.getIP()
							+ " [Discovered_Port]: " + srvInfo.getPort());
					LOGGER.debug("exit getServiceInfo() ConsulIntegrator");
				}
				return srvInfo;
			}
		} catch (ServiceNotFoundException e) {
			// A not-found result is rethrown unchanged, while any other failure is wrapped so
			// callers see only ServiceNotFoundException.
			throw e;
		} catch (Exception e) {
			throw new ServiceNotFoundException(e);
		}
		throw new ServiceNotFoundException("No matching Service ["
				+ clientConfig.getServiceName()
				+ "] found in the Consul Registry. Ensure that Service is registered.");
	}

	/**
	 * Checks whether the application is configured for Direct Service
	 * Registration. Outside PCF direct registration is always enabled; on PCF
	 * it is enabled only when ENABLE_SERVICE_DIRECT_REGISTRATION is true.
	 */
	private boolean isDirectRegistrationEnabled() {
		if (isPCF()) {
			// Boolean.parseBoolean returns false for null, so an unset variable on PCF means
			// routable-URL registration.
			return Boolean.parseBoolean(System
					.getenv("ENABLE_SERVICE_DIRECT_REGISTRATION"));
		} else {
			return true;
		}
	}

	/**
	 * Returns true if the app is running in PCF
	 */
	private boolean isPCF() {
		// Any value counts, even an empty one.
		if (System.getenv("VCAP_APPLICATION") != null) {
			return true;
		}
		return false;
	}
}
