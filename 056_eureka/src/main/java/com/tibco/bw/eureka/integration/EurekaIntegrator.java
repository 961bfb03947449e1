/*
 * Connects application lifecycle events to a Eureka registry and serves Eureka lookups through the
 * ServiceDiscovery interface. activate resolves the server URI and the shared
 * ApplicationConfigReader, and publishes this object as a ServiceDiscovery only when a URI exists.
 * On a Running event, handleEvent registers one Eureka instance per HTTP connector that carries a
 * service name, and remembers those names under the application's name plus version. On a Stopped
 * event it removes those names and deregisters each one. getServiceInfo hands lookups to the
 * discovery utility, and publishEvent turns a property path and value into a property-updated
 * event.
 */
package com.tibco.bw.eureka.integration;

import com.tibco.bw.eureka.java.ApplicationConfigReader;
import com.tibco.bw.eureka.java.EurekaConstants;
import com.tibco.bw.eureka.java.EurekaServiceConfigReader;
import com.tibco.bw.eureka.java.EurekaServiceDiscoveryUtil;
import com.tibco.bw.eureka.java.EurekaServiceRegistrationUtil;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EurekaIntegrator implements EventHandler, ServiceDiscovery {

	/**
	 * Set in activate and used to open the HttpConnector tracker on each Running event.
	 */
	private BundleContext context;
	private EventAdmin eventAdminService;
	/**
	 * Serializes publishEvent calls; no other method takes this lock.
	 */
	final Object lock = new Object();
	/**
	 * Shared singleton holding host, port, instance id and SSL flag; handleEvent writes port and
	 * SSL into it, so a value set while handling one connector is seen by the connectors after it.
	 */
	ApplicationConfigReader appConfigReader;
	private String eurekaServerURI;
	/**
	 * Recreated on every Running event and closed in that event's finally block.
	 */
	private ServiceTracker<HttpConnector, HttpConnector> httpConnectorTracker;

	public static final Logger LOGGER = LoggerFactory.getLogger(EurekaIntegrator.class);

	/**
	 * Maps the application name joined to its version, e.g. "orders" and "1.0" giving "orders1.0",
	 * to the service names registered for it, so the Stopped event can deregister the same names.
	 */
	private Map<String, List<String>> appMap = new HashMap<String, List<String>>();

	/**
	 * Injected by the component framework; publishEvent skips sending while it is null.
	 */
	public void setEventAdminService(EventAdmin eventAdminService) {
		this.eventAdminService = eventAdminService;
	}

	/**
	 * Called on activation. A null or empty server URI returns before anything is registered, so
	 * no ServiceDiscovery is offered. A failure reading the application config is only logged, and
	 * the service is still registered.
	 */
	public void activate(BundleContext context) {
		this.context = context;

		eurekaServerURI = getRegistrationServer();
		if (eurekaServerURI == null || eurekaServerURI.isEmpty()) {
			return;
		}

		try {
			// read application config
			appConfigReader = ApplicationConfigReader.getInstance();
		} catch (Exception e) {
			LOGGER.error("Failed to read EUREKA configuration.", e);
		}
		// Publishes this object under the ServiceDiscovery interface with no properties, making
		// getServiceInfo available to other bundles.
		this.context.registerService(ServiceDiscovery.class, this, null);
	}


	@Override
	public void handleEvent(Event event) {
		if (LOGGER.isDebugEnabled()) {
			// mask credentials embedded in the server URI
			LOGGER.debug("EurekaIntegrator:handleEvent() eurekaServerURI = " + (eurekaServerURI == null ? null
					: eurekaServerURI.replaceFirst("://[^@/]*@", "://****@")));
		}
		// An empty but non-null URI passes here; the check inside the connector loop then returns
		// before any registration.
		if (!(eurekaServerURI == null)) {
			if (event.getTopic().equals("com/tibco/bw/runtime/AppStateChangedEvent")) {
				Object state = event.getProperty("state");
				// Events without an ApplicationRuntimeState under "state" are ignored; the
				// instanceof test also rejects a missing property.
				if (!(state instanceof ApplicationRuntimeState)) {
					return;
				}
				ApplicationRuntimeState appState = (ApplicationRuntimeState) state;
				if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(appState.getState())) {
					try {
						// A fresh tracker gives a snapshot of the HttpConnector services
						// registered when the application reached Running; connectors added later
						// are not picked up by this event.
						httpConnectorTracker = new ServiceTracker<HttpConnector, HttpConnector>(context, HttpConnector.class, null);
						httpConnectorTracker.open();
												
						SortedMap<ServiceReference<HttpConnector>, HttpConnector> httpConnectorMap = httpConnectorTracker.getTracked();
						Map<String, String> defaultConfig = null;
						List<String> serviceList = new ArrayList<String>();
						for (SortedMap.Entry<ServiceReference<HttpConnector>, HttpConnector> entry : httpConnectorMap.entrySet()) {
							HttpConnector connector = entry.getValue();
							/* Initialize all Identified Eureka Properties with Default Values */
							defaultConfig = setDefaultValuesForEurekaProperties();
							// Connectors with no service name property, or an empty one, are
							// skipped and produce no registration.
							if (connector.getConfiguration().get(EurekaConstants.APP_NAME) != null) {
								String serviceName = (String) connector.getConfiguration().get(EurekaConstants.APP_NAME);
								LOGGER.debug("EurekaIntegrator:handleEvent() serviceName = " + serviceName);
								if (!serviceName.isEmpty()) {
					
									if (eurekaServerURI == null || eurekaServerURI.isEmpty()) {
										if (LOGGER.isDebugEnabled()) {
											LOGGER.debug("EUREKA_SERVER_URL environment variable must be set.");
										}
										return;
									}
					
									
									// In direct mode each connector's useSSL setting overwrites
									// the shared reader's flag in turn, so the flag in effect is
									// the one from the connector being registered.
									if (isDirectRegistrationEnabled()) {
										Boolean useSSL = (Boolean) connector.getConfiguration().get("useSSL");
										appConfigReader.setUseSSL(useSSL);
									}
									
									// The port is taken from a connector only when the environment
									// gave none, as in the reader's local-host branch; once set it
									// is reused for every later connector and event.
									if (appConfigReader.getPort() == null) {
										int port = (Integer) connector.getConfiguration().get("port");
										appConfigReader.setPort(Integer.toString(port));
									}
									if (LOGGER.isDebugEnabled()) {
										LOGGER.debug("EurekaIntegrator register [ServiceName]: " + serviceName + " [useSSL]: "
												+ appConfigReader.isUseSSL());
									}
									// Collected for appMap. The list is stored only after the loop
									// ends, so an exception from any connector leaves nothing
									// stored for this application.
									serviceList.add(serviceName);
									EurekaServiceRegistrationUtil eurekaUtil = new EurekaServiceRegistrationUtil();
					
									String uniqueInstanceId = null;
									/* Build Unique InstanceName based on Registration Mode */
									uniqueInstanceId = isDirectRegistrationEnabled() ? eurekaUtil.getUniqueInstance(serviceName, appConfigReader.getIpAddr(), appConfigReader.getInstanceId())
											: eurekaUtil.getUniqueInstance(serviceName, appConfigReader.getRoutableURL(), appConfigReader.getInstanceId());
									/* Invoke Service Registration Util to Start Registering Service */
									eurekaUtil.registerService(serviceName, eurekaUtil.getRegistrationXMLString(connector, serviceName, appConfigReader, defaultConfig, isDirectRegistrationEnabled()),
											uniqueInstanceId, 25);
								}
							}
						}
						// The services of all connectors, stored only if the key has no entry yet; later
						// entries never replace an existing list.
						if (appMap.get(appState.getName()+appState.getVersion()) == null && !serviceList.isEmpty()) {
								appMap.put(appState.getName()+appState.getVersion(), serviceList);
						}
					} catch (Exception e) {
						LOGGER.error("Failed to register service", e);
					} finally {
						// Closed even when registration fails, releasing the service listener
						// opened at the start of this event.
						if (httpConnectorTracker != null) {
							httpConnectorTracker.close();
						}
					}
				} else if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.name().equals(appState.getState())) {
					try {
						// Removing the entry lets a later Running event for the same name and
						// version store a new list.
						List<String> serviceList = appMap.remove(appState.getName()+appState.getVersion());
						if (serviceList != null && !serviceList.isEmpty()) {
							for (String serviceName : serviceList) {
								// Instance ids are rebuilt with the same formula used at
								// registration, so they match the registered instances as long as
								// the reader's values and the registration mode are unchanged.
								EurekaServiceRegistrationUtil eurekaUtil = new EurekaServiceRegistrationUtil();
								/* Build Unique InstanceName based on Registration Mode */
								String uniqueInstanceId = isDirectRegistrationEnabled()
										? eurekaUtil.getUniqueInstance(serviceName, appConfigReader.getIpAddr(),
												appConfigReader.getInstanceId())
										: eurekaUtil.getUniqueInstance(serviceName, appConfigReader.getRoutableURL(),
												appConfigReader.getInstanceId());
								/* Invoke Service DeRegistration Util to De-Register Service */
								eurekaUtil.unregisterService(serviceName, uniqueInstanceId);

							}

							// The list is already detached from appMap, so clearing it affects no
							// other state.
							serviceList.clear();
						}
					} catch (Exception e) {
						LOGGER.error("Failed to deregister service", e);
					}
				}
			}
		}
	}

	/**
	 * Builds a new map for each connector, keyed by the svcReg property names: port 8080, empty
	 * page URLs, data center MyOwn and 30 for the eviction, renewal and duration values. The map
	 * goes to the registration XML builder together with the connector.
	 */
	private Map<String, String> setDefaultValuesForEurekaProperties() {
		Map<String, String> map = new HashMap<String, String>();
		map.put(EurekaConstants.APP_PORT, "8080");
		map.put(EurekaConstants.EUREKA_HOMEPAGEURL, "");
		map.put(EurekaConstants.EUREKA_STATUSPAGEURL, "");
		map.put(EurekaConstants.EUREKA_HEALTHCHECKURL, "");
		map.put(EurekaConstants.EUREKA_DATACENTER_NAME, "MyOwn");
		map.put(EurekaConstants.APP_LEASE_EVICTION_DURATION_SECS, "30");
		map.put(EurekaConstants.APP_LEASE_RENEWAL_INTERVAL_SECS, "30");
		map.put(EurekaConstants.APP_DURATION_SECS, "30");
		return map;
	}

	/**
	 * Expects a path whose first two characters are dropped, with the rest split on "//". For
	 * "//Orders//timeout" and "30", the event carries moduleName Orders, modulePropertyName
	 * timeout and value 30. A remainder without "//" makes the index 1 lookup throw.
	 */
	public void publishEvent(String appPropPath, String value) {

		synchronized (lock) {
			appPropPath = appPropPath.substring(2);
			String moduleName = appPropPath.split("//")[0];
			String modulePropName = appPropPath.split("//")[1];
			// The event payload is a list holding one map, stored under the key eventData.
			Map<String, Object> props = new HashMap<String, Object>();
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			props.put("eventData", data);
			Map<String, String> eventData = new HashMap<String, String>();
			data.add(eventData);
			eventData.put("moduleName", moduleName);
			eventData.put("modulePropertyName", modulePropName);
			eventData.put("modulePropertyValue", value);

			Event event = new Event("com/tibco/bw/application/property/updated", props);
			if (eventAdminService != null) {
				// sendEvent delivers synchronously, so this returns only after the handlers have
				// run, still holding the lock.
				eventAdminService.sendEvent(event);
			}
		}
	}

	/**
	 * Returns the URI from the config reader singleton. It gives the empty string if creating the
	 * reader throws and null if the reader found no URI; activate treats both as no server.
	 */
	private String getRegistrationServer() {
		String serverUri = "";
		try {
			serverUri = EurekaServiceConfigReader.getInstance().getServerUri();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serverUri;
	}

	/**
	 * Null or empty names fail before any registry query. A ServiceNotFoundException from the
	 * utility passes through unchanged, any other exception is wrapped in one, and a null result
	 * also ends in a not-found exception.
	 */
	@Override
	/**
	 * This function is to discover the Service in the Registration Eureka Service
	 * Registry based on Service Name
	 */
	public ServiceInfo getServiceInfo(ServiceClientConfig clientConfig) throws ServiceNotFoundException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("start getServiceInfo() EurekaIntegrator");
		}
		String serviceName = clientConfig.getServiceName();
		/* Check whether Service Name is valid */
		if (serviceName == null || serviceName.isEmpty()) {
			throw new ServiceNotFoundException(
					"No matching Service [" + clientConfig.getServiceName() + "] found in the Eureka Registry. "
							+ "Ensure that Service is registered.");
		}
		try {
			// Cache refresh interval passed, together with the client's cache and load-balancing
			// flags, to the discovery utility.
			long refreshCacheInterval = 10L;
			/*
			 * Invoke the Service Discovery Util to query from Eureka Registry based on
			 * other arguments passed to it.
			 */
			ServiceInfo srvInfo = EurekaServiceDiscoveryUtil.discoverService(serviceName, refreshCacheInterval,
					clientConfig.isCacheEnabled(), clientConfig.isLoadBalanced());
			if (srvInfo != null) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("[Discovered_IP]: " + srvInfo.getIP() + "[Discovered_Port]: " + srvInfo.getPort()
							+ "[isSecure]: " + srvInfo.isSecure());
					LOGGER.debug("exit getServiceInfo() EurekaIntegrator");
				}
				return srvInfo;
			}
		} catch (ServiceNotFoundException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new ServiceNotFoundException(ex);
		}
		throw new ServiceNotFoundException("No matching Service [" + clientConfig.getServiceName()
				+ "] found in the Eureka Registry. " + "Ensure that Service is registered.");
	}

	/* Verify whether DirectRegistration flag is enabled */
	private boolean isDirectRegistrationEnabled() {
		// On Cloud Foundry the ENABLE_SERVICE_DIRECT_REGISTRATION variable decides: only a
		// case-insensitive "true" enables it, and an unset variable gives false. Everywhere else
		// direct mode is always on.
		if(isPCF()) {
			return Boolean.parseBoolean(System.getenv("ENABLE_SERVICE_DIRECT_REGISTRATION")); 
		} else {
			return true;
		}
	}

	private boolean isPCF() {
		// Cloud Foundry is detected only by the presence of VCAP_APPLICATION, the same test the
		// config readers use.
		if (System.getenv("VCAP_APPLICATION") != null) {
			return true;
		}
		return false;
	}

}
