/*
 * Registers a running application instance with an external monitoring service over REST, and
 * deletes that registration when the application stops. handleEvent reacts to application state
 * events. registerAppNode gathers host, port, instance and application details into tokenMap from
 * environment variables, system properties and, when VCAP_APPLICATION is set, the Cloud Foundry
 * VCAP_APPLICATION and VCAP_SERVICES JSON. It may then set process-monitoring system properties,
 * deploy proxy servlets, wait for the routing URL, poll the monitor's health endpoint and post the
 * registration. The id returned is kept in registrationId so that unregisterAppNode can later send
 * a DELETE. tokenMap, client, resource and resourceHealthcheck are shared mutable state across
 * these calls, and activate must have supplied the BundleContext before registration reads product
 * properties from it.
 */
package com.tibco.bw.application.monitoring;

import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.neo.exception.BaseException;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.client.JerseyClient;
import org.glassfish.jersey.client.JerseyClientBuilder;
import org.glassfish.jersey.client.JerseyInvocation;
import org.glassfish.jersey.client.JerseyWebTarget;
import org.glassfish.jersey.jettison.JettisonFeature;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fields carry state from one event to the next: the registration id saved during a Running event
 * is what a later Stopped event uses, and tokenMap entries are never cleared, so values from
 * earlier events stay until overwritten.
 */
public class Register implements EventHandler {

    /**
     * Compared in registerProxyServlet against a service's ".type" property through
     * QName.toString, which yields the "{namespace}localPart" form.
     */
    private static final QName HTTPCONNECTOR_TYPE = new QName(
            "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration");

    private static final String SYSTEMDOMAIN = "uris";
    private static final String URL = "url";
    private static final String APPLICATION_NAME = "application_name";
    private static final String APP_NAME_FOR_MONITORING = "appName";
    private static final String HOST = "host";
    private static final String PORT = "port";
    private static final String INSTANCE_NAME = "instanceName";
    private static final String SPACE_NAME = "space_name";
    /**
     * Read from the environment first and the system property second; its value is a JSON object
     * whose keys are lowercased into tokenMap, so a "URL" key becomes the "url" entry that decides
     * whether registration happens.
     */
    private static final String APP_MONITORING_PROPERTY = "BW_APP_MONITORING_CONFIG";
    private static final String BWCE_MONITORING = "bwce-monitoring";

    private static final String FORWARD_SLASH = "/";
    private static final String MONITOR_REGISTER_PATH = "api/v1/register";
    private static final String MONITOR_HEALTHCHECK_PATH = "api/v1/monitor/health";

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private BundleContext context;
    /**
     * Keys come both from the constants here and from the lowercased keys of the monitoring config
     * JSON, so that JSON can replace values stored before collectEnvVariables runs.
     */
    private final Map<String, String> tokenMap = new HashMap<String, String>();
    private ClientConfig config;
    private JerseyClient client;
    private JerseyWebTarget resource;
    private JerseyWebTarget resourceHealthcheck;
    /**
     * Count of one, shared by both ProxyServlet instances; registerAppNode awaits it with no
     * timeout after deploying them, and nothing in this class counts it down.
     */
    private final CountDownLatch proxyInitLatch = new CountDownLatch(1);

    /**
     * Set from the "id" field of a successful registration response; while it is null or empty,
     * unregisterAppNode sends nothing.
     */
    private String registrationId = null;

    private static final String VCAP_APPLICATION = "VCAP_APPLICATION";
    private static final String VCAP_SERVICES = "VCAP_SERVICES";
    private static final String CREDENTIALS = "credentials";
    private static final String APP_GUID = "application_id";
    private static final String APP_ROUTING_URL = "application_uris";
    private static final String GUID_FOR_MONITORING = "applicationGUID";
    private static final String ROUTING_URL_FOR_MONITORING = "routingURL";
    private static final String PROCESS_MONITOR_PROVIDER_PROPERTY = "bw.monitor.provider";
    /**
     * First entry of application_uris; while null, the routing accessibility check is skipped and
     * reports success.
     */
    private String ApplicationRoutingURL = null;
    /**
     * Defaults for the routing check: 20 attempts spaced 6000 ms apart, roughly two minutes of
     * waiting.
     */
    private int ROUTING_ACCESSIBILITY_ATTEMPTS_DEFAULT = 20;
    private int ROUTING_ACCESSIBILITY_DELAY_DEFAULT = 6000;
	private static final String ROUTING_ACCESSIBILITY_ATTEMPTS_PROPERTY = "ROUTING_ACCESSIBILITY_ATTEMPTS";
	private static final String ROUTING_ACCESSIBILITY_DELAY_PROPERTY = "ROUTING_ACCESSIBILITY_DELAY" ;

    public static final String REST_HOST_PROPERTY = "bw.monitor.rest.host";
    public static final String REST_PORT_PROPERTY = "bw.monitor.rest.port";
    public static final String REST_PROTOCOL_PROPERTY = "bw.monitor.rest.protocol";
    public static final String REST_CONTEXT_PROPERTY = "bw.monitor.rest.context";
    public static final String DATA_FORMAT_PROPERTY = "bw.monitor.data.format";
    private static final String REST_PROVIDER_PROPERTY_DEFAULT = "REST";
    public static final String REST_HOST_PROPERTY_DEFAULT = "localhost";
    public static final String REST_PORT_PROPERTY_DEFAULT = "8080";
    public static final String REST_PROTOCOL_PROPERTY_DEFAULT = "http";
    public static final String REST_CONTEXT_PROPERTY_DEFAULT = "/api/v1";

    public static final String DATA_FORMAT_PROPERTY_DEFAULT = "json";
    
    /**
     * Registration health-check retry settings, read from the environment before system
     * properties; the defaults are 5 attempts spaced 5000 ms apart.
     */
    public static final String REGISTER_ATTEMPTS = "BW_APP_MON_REGISTER_ATTEMPTS";
    public static final String REGISTER_ATTEMPT_DELAY = "BW_APP_MON_REGISTER_DELAY";
    public static final int REGISTER_ATTEMPTS_DEFAULT = 5;
    public static final int REGISTER_ATTEMPT_DELAY_DEFAULT = 5000;

    private static final String PRODUCT_VERSION = "product_version";
    
    

    /**
     * Must run before registration, since registerAppNode reads product properties from this
     * context and registerProxyServlet builds its tracker on it.
     */
    public void activate(BundleContext bc) {
        this.context = bc;
    }

    /**
     * After this, a later Running event would fail at context.getProperty with a
     * NullPointerException, which handleEvent catches and logs.
     */
    public void deactivate(BundleContext bc) {
        this.context = null;

    }

    public BundleContext getContext() {
        return context;
    }

    @Override
    public void handleEvent(final Event event) {
        // Events on any other topic are ignored.
        if (event.getTopic().equals("com/tibco/bw/runtime/AppStateChangedEvent")) {
            final Object state = event.getProperty("state");
            // instanceof is also false for null, so an event without a state property is dropped
            // before tokenMap is touched.
            if (!(state instanceof ApplicationRuntimeState)) {
                return;
            }
            // Stored for every state event; registerAppNode may replace it with the Cloud Foundry
            // name or the host name.
            tokenMap.put(APPLICATION_NAME, (String) event.getProperty(".name"));
            final ApplicationRuntimeState appState = (ApplicationRuntimeState) state;
            // getState returns a string, so it is compared with the enum constant names; states
            // other than Running and Stopped do nothing.
            if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.name().equals(appState.getState())) {
                try {
                    // Any failure is logged here rather than thrown back to the event dispatcher.
                    registerAppNode();
                } catch (Exception e) {
                    logger.error("Failed to register with monitoring service", e);
                }
            } else if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.name().equals(appState.getState())) {
                try {
                    unregisterAppNode();
                } catch (Exception e) {
                    logger.debug("Failed to deregister.", e);
                }
            }
        }
    }

    private void registerAppNode() throws Exception {
        // Only the bwce.edition branches can set this; the other branch gathers values but never
        // registers.
        boolean shouldRegister = false;
        if (System.getProperty("bwce.edition") != null) {
            if (isPCF()) {
                final String vcap_application = System.getenv(VCAP_APPLICATION);

                // JSONObject.get and getJSONArray throw JSONException when a key is absent, so a
                // VCAP_APPLICATION lacking any of these keys aborts registration through the
                // handler's catch.
                final JSONObject applicationObject = new JSONObject(vcap_application);
                final String appName = (String) applicationObject.get(APPLICATION_NAME);
                if (appName != null) {
                    tokenMap.put(APPLICATION_NAME, appName);
                }
                final JSONArray uriConfig = applicationObject.getJSONArray(SYSTEMDOMAIN);
                if (uriConfig != null && uriConfig.length() != 0) {
                    tokenMap.put(SYSTEMDOMAIN, uriConfig.getString(0));
                }

                // instance_index is a JSON number, so it is cast to Integer and turned into text;
                // index 0 becomes "0".
                final String instanceIndex = String.valueOf((Integer) applicationObject.get("instance_index"));
                if (instanceIndex != null && !instanceIndex.isEmpty()) {
                    tokenMap.put(INSTANCE_NAME, instanceIndex);
                }

                final String spaceName = (String) applicationObject.get(SPACE_NAME);
                if (spaceName != null && !spaceName.isEmpty()) {
                    tokenMap.put(SPACE_NAME, spaceName);
                }

                final String appGuid = (String) applicationObject.get(APP_GUID);
                if (appGuid != null && !appGuid.isEmpty()) {
                    tokenMap.put(APP_GUID, appGuid);
                }

                // The first routing URI is both sent in the payload as routingURL and kept for the
                // accessibility check.
                final JSONArray routingURL = applicationObject.getJSONArray(APP_ROUTING_URL);
                if (routingURL != null && routingURL.length() != 0) {
                    tokenMap.put(APP_ROUTING_URL, routingURL.getString(0));
                    ApplicationRoutingURL = routingURL.getString(0);
                }

                // The || short-circuits, so VCAP_SERVICES is searched only when the monitoring
                // config variable is absent or empty; host and port then come from the Cloud
                // Foundry instance variables.
                if (collectEnvVariables() || collectPropertiesfromMonitoringService()) {
                    shouldRegister = true;
                    tokenMap.put(HOST, System.getenv("CF_INSTANCE_IP"));
                    tokenMap.put(PORT, System.getenv("CF_INSTANCE_PORT"));
                }
            } else {
                // Outside Cloud Foundry, the host is the local address and the port is fixed at
                // 8090; HOSTNAME is preferred, and it becomes both the instance and application
                // name, replacing the name from the event.
                if (collectEnvVariables()) {
                    shouldRegister = true;
                    tokenMap.put(HOST, InetAddress.getLocalHost().getHostAddress());
                    tokenMap.put(PORT, "8090");
                    String hostName = System.getenv("HOSTNAME");
                    if (hostName == null || hostName.isEmpty())
                        hostName = InetAddress.getLocalHost().getHostName();
                    tokenMap.put(INSTANCE_NAME, hostName);
                    tokenMap.put(APPLICATION_NAME, hostName);
                }
            }
        } else {
            // The return value is ignored and shouldRegister stays false, so the values collected
            // here are never posted.
            collectEnvVariables();
            tokenMap.put(HOST, InetAddress.getLocalHost().getHostAddress());
            tokenMap.put(PORT, System.getProperty("org.osgi.service.http.port"));
            tokenMap.put(INSTANCE_NAME, InetAddress.getLocalHost().getHostName());
            tokenMap.put(APPLICATION_NAME, InetAddress.getLocalHost().getHostName());
        }

        if (shouldRegister) {
            // processMonitoringInit sets this same property, so it runs only on the first
            // qualifying Running event; if no url was collected, getServiceUrlHostPort fails and
            // the failure is only logged.
            if (System.getProperty(PROCESS_MONITOR_PROVIDER_PROPERTY) == null) {
                try {
                    processMonitoringInit();
                } catch (Exception e) {
                    logger.error("Error while initializing process monitoring for REST provider" + e.getMessage());
                }
            } else {
                logger.info("Initialized process monitoring for application with provider: "
                        + System.getProperty(PROCESS_MONITOR_PROVIDER_PROPERTY));
            }

            try {
                // The wait happens only when a proxy servlet was actually deployed; await has no
                // timeout, so registration blocks until the latch is counted down.
                if (isPCF()) {
                    final boolean holdThread = registerProxyServlet();
                    if (holdThread) {
                        proxyInitLatch.await();
                    }
                }
            } catch (Exception e) {
                logger.error("Failed to register Proxy Servlet for PCF. Monitoring will not work", e);
            }

            // Must be created before CheckAndWaitTillRoutingURlIsAccessiblity, which builds its
            // client from this config; the connect timeout is 30 seconds.
            config = new ClientConfig();
            config.property(ClientProperties.CONNECT_TIMEOUT, Long.valueOf(30000).intValue());
            String serviceUrl = tokenMap.get(URL);
            // Both URLs start from the same base and receive different paths below.
            String serviceHealthcheckUrl = tokenMap.get(URL);
            // Without a url nothing more happens; the && keeps the routing check from running when
            // there is nothing to register, and that check replaces client and
            // resourceHealthcheck, which are rebuilt again below.
            if (serviceUrl != null && CheckAndWaitTillRoutingURlIsAccessiblity())
            {
                if (serviceUrl.endsWith(FORWARD_SLASH)) {
                	serviceUrl += MONITOR_REGISTER_PATH;
                	serviceHealthcheckUrl += MONITOR_HEALTHCHECK_PATH;
                } else {
                	serviceUrl += FORWARD_SLASH + MONITOR_REGISTER_PATH;
                	serviceHealthcheckUrl += FORWARD_SLASH + MONITOR_HEALTHCHECK_PATH;
                }

                final JSONObject json = new JSONObject();
                json.put(HOST, tokenMap.get(HOST));
                json.put(PORT, tokenMap.get(PORT));
                json.put(INSTANCE_NAME, tokenMap.get(INSTANCE_NAME));
                json.put(APP_NAME_FOR_MONITORING, tokenMap.get(APPLICATION_NAME));
                if (tokenMap.containsKey(SPACE_NAME))
                    json.put(SPACE_NAME, tokenMap.get(SPACE_NAME));
                if (tokenMap.containsKey(APP_GUID))
                	json.put(GUID_FOR_MONITORING, tokenMap.get(APP_GUID));
                if (tokenMap.containsKey(APP_ROUTING_URL))
                	json.put(ROUTING_URL_FOR_MONITORING, tokenMap.get(APP_ROUTING_URL));

                // The three properties are joined with spaces; a missing property is rendered as
                // the text "null" by string concatenation.
                final String productVersion = context.getProperty("product.version") + " "
                        + context.getProperty("product.build") + " "
                        + context.getProperty("product.build.date");

                json.put(PRODUCT_VERSION, productVersion);

                // Closes the client left by the routing check or an earlier registration before
                // replacing it.
                if (client != null)
                	client.close();
                client = JerseyClientBuilder.createClient(config);
                client.register(JettisonFeature.class);
                resource = client.target(serviceUrl);
                resourceHealthcheck = client.target(serviceHealthcheckUrl);
                if (logger.isDebugEnabled()) {
                	logger.debug("Healthcheck URL " + serviceHealthcheckUrl);
                    logger.debug("Registering with Service URL " + serviceUrl + " and Payload [" + json.toString() + "]");
                }
                
                // The environment wins over the system property; unparsable text falls back to 5,
                // and zero or a negative number makes the loop below run no times, so registration
                // is skipped as unhealthy.
                String registerAttempts_str = System.getenv(REGISTER_ATTEMPTS) == null ? System
                        .getProperty(REGISTER_ATTEMPTS) : System.getenv(REGISTER_ATTEMPTS);
                int reg_attempts = 0;
                if (registerAttempts_str != null) {
                    try {
                        reg_attempts = Integer.parseInt(registerAttempts_str);
                    } catch (NumberFormatException e) {
                        reg_attempts = REGISTER_ATTEMPTS_DEFAULT;
                    }
                } else {
                    reg_attempts = REGISTER_ATTEMPTS_DEFAULT;
                }
               
                // Delay in milliseconds between health checks, resolved the same way with a
                // default of 5000.
                int reg_delay = 0;
                String registerDelay_str = System.getenv(REGISTER_ATTEMPT_DELAY) == null ? System
                        .getProperty(REGISTER_ATTEMPT_DELAY) : System.getenv(REGISTER_ATTEMPT_DELAY);
                if (registerDelay_str != null) {
                    try {
                    	reg_delay = Integer.parseInt(registerDelay_str);
                    } catch (NumberFormatException e) {
                    	reg_delay = REGISTER_ATTEMPT_DELAY_DEFAULT;
                    }
                } else {
                	reg_delay = REGISTER_ATTEMPT_DELAY_DEFAULT;
                }

                final JerseyInvocation.Builder builderHealthcheck = resourceHealthcheck.request(MediaType.APPLICATION_JSON_TYPE);
                builderHealthcheck.acceptEncoding("UTF-8");
                
                boolean isConnectionHealthy = false;
                // Only an exact 200 counts as healthy; a failed attempt sleeps even when it is the
                // last, so the defaults give up after five checks and about 25 seconds of
                // sleeping.
                for(int attempt = 1; attempt <= reg_attempts; attempt++) {
                	Response resHealthcheck = null;
                	try {
                		// Connection errors are caught and counted as a failed attempt rather than
                		// ending the loop.
                		resHealthcheck = builderHealthcheck.get();
                	} catch (Exception e) {
                		logger.info("Connect exception [" + e.getMessage() + "]");
                	}
                    if (resHealthcheck != null && resHealthcheck.getStatusInfo() != null && 200 == resHealthcheck.getStatusInfo().getStatusCode()) {
                    	logger.info("Healthcheck successful [" + resHealthcheck.getStatusInfo().getStatusCode() + "] and Reason Phrase [" + resHealthcheck.getStatusInfo().getReasonPhrase() + "]");
                    	isConnectionHealthy = true;
                    	resHealthcheck.close();
                    	break;
                    } else {
                    	logger.info("Retry attempt for Monitoring application [" + attempt + "] of [" + reg_attempts + "]");
                        if (resHealthcheck != null && resHealthcheck.getStatusInfo() != null)
                        	logger.info("Healthcheck for Monitoring application FAILED - response code [" + resHealthcheck.getStatusInfo().getStatusCode() + "] and Reason Phrase [" + resHealthcheck.getStatusInfo().getReasonPhrase() + "]");
                        else
                        	logger.info("Healthcheck for Monitoring application FAILED");
                    }
                    // Closes each failed response so its connection is released before the next
                    // attempt.
                    if (resHealthcheck != null)
                    	resHealthcheck.close();
                    try {
						Thread.sleep(reg_delay);
					} catch (InterruptedException ex) {
						// Restores the interrupt flag and stops retrying; isConnectionHealthy
						// stays false, so nothing is posted.
						Thread.currentThread().interrupt();
						break;
					}
                }
                
                if(isConnectionHealthy) 
                {
                	final JerseyInvocation.Builder builder = resource.request(MediaType.APPLICATION_JSON_TYPE);
                	builder.acceptEncoding("UTF-8");
                	
                	// A single POST with no retry, sent only after the health check succeeded.
                	final Response res = builder.post(Entity.json(json));
                	
                	// Only 4xx and 5xx count as failures, so a 1xx or 3xx status is logged as
                	// registered.
                	if (res.getStatusInfo().getFamily().equals(Response.Status.Family.SERVER_ERROR) || res.getStatusInfo().getFamily().equals(Response.Status.Family.CLIENT_ERROR))
                	{
                		logger.error("Failed to register with Monitoring application - response code [" + res.getStatusInfo().getStatusCode() + "] and Reason Phrase [" + res.getStatusInfo().getReasonPhrase()+ "]");
                		res.close();
                		return;
                	}
                	logger.info("Registered with Monitoring application - response code [" + res.getStatusInfo().getStatusCode() + "] and Reason Phrase [" + res.getStatusInfo().getReasonPhrase()+ "]");
                	
                	try {
	                    // If the body lacks "id" or cannot be read, registrationId keeps whatever
	                    // value it held before.
	                    final JSONObject responseJSON = res.readEntity(JSONObject.class);
	                    registrationId = responseJSON.getString("id");
                	} catch(Exception e) { 
                		logger.error("Failed to deserialize response. Unregister API call will fail."); 
                	}
                } else
                	logger.error("Maximum attempts for registration reached. " + "Failed to register with Monitoring application.");
            }
        }
    }

    /**
     * Sends a DELETE to the register URL with the id appended as a path segment, using the
     * resource from the last registration; the response is not checked and registrationId is not
     * cleared.
     */
    private void unregisterAppNode() throws Exception {
        if (registrationId!=null && !registrationId.isEmpty()) {
            final JerseyInvocation.Builder builder = resource.path(registrationId).request();
            builder.delete();
        }
    }

    private boolean collectEnvVariables() throws Exception {
        String configJson = System.getenv(APP_MONITORING_PROPERTY);
        if (configJson == null)
            configJson = System.getProperty(APP_MONITORING_PROPERTY);

        if (configJson != null && !configJson.isEmpty()) {
            final JSONObject credentialConfig = new JSONObject(configJson);
            if (credentialConfig != null) {
                final Iterator<String> itr = credentialConfig.keys();
                while (itr.hasNext()) {
                    final String key = itr.next();
                    final String value = credentialConfig.getString(key);
                    tokenMap.put(key.toLowerCase(), value);
                }
                return true;
            }
        }
        return false;
    }

    private boolean collectPropertiesfromMonitoringService() throws Exception {
        final String vcapServices = System.getenv(VCAP_SERVICES);
        if (vcapServices != null && !vcapServices.isEmpty()) {
            if (logger.isDebugEnabled())
                logger.debug("VCAP_SERVICES variable found. Trying to find credentials variable.");
            final JSONObject vcapObject = new JSONObject(vcapServices);

            final Iterator<String> serviceItr = vcapObject.keys();
            boolean flag = false;
            while (serviceItr.hasNext()) {
                final String servicekey = serviceItr.next();
                final JSONArray services = vcapObject.getJSONArray(servicekey);
                for (int index = 0; index < services.length(); index++) {
                    final JSONObject serviceConfig = services.getJSONObject(index);
                    if (isMonitoringService(serviceConfig)) {
                        // getJSONObject throws when a matching service has no credentials, which
                        // aborts the whole search.
                        final JSONObject credentialConfig = serviceConfig.getJSONObject(CREDENTIALS);
                        if (credentialConfig != null) {
                            if (logger.isDebugEnabled())
                                logger.debug("'" + CREDENTIALS + "' variable found. Trying to find url of monitoring service.");
                            final String value = credentialConfig.getString(URL);
                            tokenMap.put(URL, value);

                            if (logger.isDebugEnabled())
                                logger.debug("URL for monitoring service via VCAP_SERVICES is: " + value);
                            flag = true;
                        }

                    }
                }
            }
            // True when at least one monitoring service supplied a url.
            return flag;
        }
        return false;
    }

    /**
     * Deploys two proxy servlets, at /bw and /bwm, forwarding to localhost:8090 on the first
     * tracked HTTP connector resource; it returns true only when both were deployed, which tells
     * the caller to wait on the latch.
     */
    private boolean registerProxyServlet() throws BaseException {
        final ServiceTracker<ResourceReference, ResourceReference> tracker = new ServiceTracker<ResourceReference, ResourceReference>(getContext(), ResourceReference.class, null);
        tracker.open();
        // ServiceTracker returns null rather than an empty array when no services are tracked.
        if (tracker.getServiceReferences() != null) {
            for (final ServiceReference<ResourceReference> serviceRef : tracker.getServiceReferences()) {
                if (serviceRef != null && serviceRef.getProperty(".type").equals(HTTPCONNECTOR_TYPE.toString())) {
                    final ResourceReference reference = tracker.getService(serviceRef);
                    if (reference != null) {
                        final HttpConnector connector =(HttpConnector) reference.getResource();
                        if (connector != null) {
                            final HashMap<String, String> initParams = new HashMap<>();
                            initParams.put("targetUri", "http://localhost:8090/bw");
                            final HttpServletApplicationModel model = new HttpServletApplicationModel("/bw", "/*", APPLICATION_NAME,
                                    initParams, new ProxyServlet(proxyInitLatch));
                            connector.deployServletApplication(model);
                            
                            //Registering the proxy servlet for the bwm application monitoring application
                            final HashMap<String, String> initParams_bwm = new HashMap<>();
                            initParams_bwm.put("targetUri", "http://localhost:8090/bwm");
                            final HttpServletApplicationModel model_bwm = new HttpServletApplicationModel("/bwm", "/*", APPLICATION_NAME,
                                    initParams_bwm, new ProxyServlet(proxyInitLatch));
                            connector.deployServletApplication(model_bwm);
                            // The tracker is closed on every return path once the references have
                            // been inspected.
                            tracker.close();
                            return true;

                        }
                    }
                }
            }
            tracker.close();
            return false;
        }
        tracker.close();
        return false;
    }

    /**
     * Tags are lowercased and must equal "bwce-monitoring" exactly; failing that, the name only
     * has to contain it in any case, so "My-BWCE-Monitoring-Svc" matches, while a JSONException
     * leaves the result false.
     */
    private boolean isMonitoringService(final JSONObject serviceConfig) {
        boolean result = false;
        try {
            if (serviceConfig.has("tags")) {
                final HashSet<String> list = new HashSet<String>();
                final JSONArray tagsArray = serviceConfig.getJSONArray("tags");
                if (tagsArray != null && tagsArray.length() > 0) {
                    for (int k = 0; k < tagsArray.length(); k++) {
                        list.add(tagsArray.getString(k).toLowerCase());
                    }
                }
                result = list.contains(BWCE_MONITORING);
            }
            if (Boolean.FALSE.booleanValue() == result) {
                result = (serviceConfig.getString("name").toLowerCase()).contains(BWCE_MONITORING);
            }
        } catch (JSONException e) {
            if (logger.isDebugEnabled())
                logger.debug("Exception in deserializing service for monitoring", e);
        }

        return result;
    }
    
    /**
     * Only the presence of VCAP_APPLICATION matters, even when it is empty.
     */
    private boolean isPCF()
    {
    	if (System.getenv(VCAP_APPLICATION) != null)
    		return true;
    	else
    		return false;
    }
    
    private String[] getServiceUrlHostPort()
    {
    	final String[] monServiceHostPort = new String[3];
    	final String monServiceUrl = tokenMap.get(URL);
		final String[] tokensDoubleSlash = monServiceUrl.split("//");

		String serviceHostPort;
		// Both branches keep the text before the first slash, so a trailing slash makes no
		// difference.
		if (tokensDoubleSlash[1].endsWith(FORWARD_SLASH)){
			final String[] tokensSingleSlash = tokensDoubleSlash[1].split(FORWARD_SLASH);
			serviceHostPort = tokensSingleSlash[0];
		} else
			serviceHostPort = tokensDoubleSlash[1].split(FORWARD_SLASH)[0];

		if (isPCF())
		{
			monServiceHostPort[0] = serviceHostPort;
			monServiceHostPort[1] = "80";
			monServiceHostPort[2] = "http";
		}
		else
		{
			final String[] tokensHostPort = serviceHostPort.split(":");
			// Without an explicit port, 80 is used whatever the scheme is.
			if (tokensHostPort.length == 1)
			{
				monServiceHostPort[0] = tokensHostPort[0];
				monServiceHostPort[1] = "80";
			}
			else
			{
				monServiceHostPort[0] = tokensHostPort[0];
				monServiceHostPort[1] = tokensHostPort[1];
			}

			// Strips the colon from a scheme such as "https:"; without a colon the whole prefix is
			// taken as the protocol.
			if (tokensDoubleSlash[0].endsWith(":"))
			{
				final String[] tokensColen = tokensDoubleSlash[0].split(":");
				monServiceHostPort[2] = tokensColen[0];
			}
			else
				monServiceHostPort[2] = tokensDoubleSlash[0];
		}
		
		return monServiceHostPort;
    }

    /**
     * Publishes the parsed monitor address as JVM-wide system properties with a REST provider, the
     * /api/v1 context and the json format; setting the provider property is what makes
     * registerAppNode skip this call on later events.
     */
    private void processMonitoringInit() {

        String[] monServiceHostPort = getServiceUrlHostPort();

        System.setProperty(PROCESS_MONITOR_PROVIDER_PROPERTY, REST_PROVIDER_PROPERTY_DEFAULT);
        System.setProperty(REST_HOST_PROPERTY, monServiceHostPort[0]);
        System.setProperty(REST_PORT_PROPERTY, monServiceHostPort[1]);
        System.setProperty(REST_PROTOCOL_PROPERTY, monServiceHostPort[2]);
        System.setProperty(REST_CONTEXT_PROPERTY, REST_CONTEXT_PROPERTY_DEFAULT);
        System.setProperty(DATA_FORMAT_PROPERTY, DATA_FORMAT_PROPERTY_DEFAULT);

        logger.info("Initialized process monitoring for application");
        logger.info("Process monitoring provider: " + REST_PROVIDER_PROPERTY_DEFAULT);
        logger.info("Process monitoring host: " + monServiceHostPort[0]);
        logger.info("Process monitoring port: " + monServiceHostPort[1]);
        logger.info("Process monitoring protocol: " + monServiceHostPort[2]);
        logger.info("Process monitoring context: " + REST_CONTEXT_PROPERTY_DEFAULT);
        logger.info("Process monitoring data format: " + DATA_FORMAT_PROPERTY_DEFAULT);
        
    }
    
    private boolean CheckAndWaitTillRoutingURlIsAccessiblity() {

    	int attempt = 1;
    	boolean check = false;
    	if(ApplicationRoutingURL == null ){
    		logger.info("RoutingURl is null, not performing RoutingURl Accesiblity");
    		return true;
    	}

    	String routing_attemts_str = System.getenv(ROUTING_ACCESSIBILITY_ATTEMPTS_PROPERTY) == null? System.getProperty(ROUTING_ACCESSIBILITY_ATTEMPTS_PROPERTY):System.getenv(ROUTING_ACCESSIBILITY_ATTEMPTS_PROPERTY); 
    	int routingAttemts = 0;
    	if(routing_attemts_str != null){
    		try{
    			routingAttemts = Integer.parseInt(routing_attemts_str);
    		}
    		catch(NumberFormatException ex){
    			routingAttemts = ROUTING_ACCESSIBILITY_ATTEMPTS_DEFAULT;
    			logger.info("NumberFormatException Exception, ROUTING_ACCESSIBILITY_ATTEMPTS set to default : " + ROUTING_ACCESSIBILITY_ATTEMPTS_DEFAULT);
    		}
    	}
    	else{
    		routingAttemts = ROUTING_ACCESSIBILITY_ATTEMPTS_DEFAULT;
    		logger.info("ROUTING_ACCESSIBILITY_ATTEMPTS is null, set to default: "+ ROUTING_ACCESSIBILITY_ATTEMPTS_DEFAULT);
    	}


    	String routing_delay_str = System.getenv(ROUTING_ACCESSIBILITY_DELAY_PROPERTY) == null? System.getProperty(ROUTING_ACCESSIBILITY_DELAY_PROPERTY):System.getenv(ROUTING_ACCESSIBILITY_DELAY_PROPERTY);
    	// The 1000 is always overwritten by one of the branches below.
    	int routingDelay = 1000;
    	if(routing_delay_str != null){
    		try{
    			routingDelay = Integer.parseInt(routing_delay_str);
    		}
    		catch(NumberFormatException ex){
    			routingDelay = ROUTING_ACCESSIBILITY_DELAY_DEFAULT;
    			logger.info("NumberFormatException Exception, ROUTING_ACCESSIBILITY_DELAY set to default : " + ROUTING_ACCESSIBILITY_DELAY_DEFAULT);
    		}
    	}
    	else{
    		routingDelay = ROUTING_ACCESSIBILITY_DELAY_DEFAULT;
    		logger.info("ROUTING_ACCESSIBILITY_DELAY is null, set to default : " +	ROUTING_ACCESSIBILITY_DELAY_DEFAULT);
    	}

    	logger.info("Routing Url: " + ApplicationRoutingURL);
    	
    	// Replaces the shared client and resourceHealthcheck, which registerAppNode rebuilds after
    	// this returns; config must already be set.
    	if (client != null)
    		client.close();
    	client = JerseyClientBuilder.createClient(config);
    	client.register(JettisonFeature.class);
    	resourceHealthcheck = client.target("http://" + ApplicationRoutingURL + "/bw/framework.json/state");
    	final JerseyInvocation.Builder applicationRoutingcheck = resourceHealthcheck.request(MediaType.APPLICATION_JSON_TYPE);
    	applicationRoutingcheck.acceptEncoding("UTF-8");

        // A zero or negative attempt count sets check once and never updates it, so the loop ends
        // only on success or interrupt.
        if(routingAttemts <= 0){
        	check = true; 
        }
        else {
        	check =  attempt <= routingAttemts ? true :false;
        }
    	while (check) 
    	{
    		Response resCheck = null;
    		try {
    			resCheck = applicationRoutingcheck.get();
    		} catch (Exception e) {
    			logger.info("Connect exception [" + e.getMessage() + "]");
    		}

    		// ping Routing URL
    		if (resCheck != null && resCheck.getStatusInfo() != null && 404 != resCheck.getStatusInfo().getStatusCode()) {
    			logger.info("Routing URL is Accessible [" + resCheck.getStatusInfo().getStatusCode() + "] and Reason Phrase [" + resCheck.getStatusInfo().getReasonPhrase() + "]");
    			resCheck.close();
    			return true;
    		}
    		else{
    			logger.info("Waiting and retrying Routing URL accessibility [" + attempt + "]");
    			if (resCheck != null && resCheck.getStatusInfo() != null)
    				logger.info("Routing URL ping test FAILED - response code [" + resCheck.getStatusInfo().getStatusCode() + "] and Reason Phrase [" + resCheck.getStatusInfo().getReasonPhrase() + "]");
    			else
    				logger.info("Routing URL ping test FAILED");	
    		}
    		if (resCheck != null)
    			resCheck.close();
    		// Restores the interrupt flag and leaves the loop, which falls through to the failure
    		// return.
    		try {
    			Thread.sleep(routingDelay);
    		} catch (InterruptedException e) {
    			logger.info("Interrupted Exception"+ e.getMessage());
    			Thread.currentThread().interrupt();
    			break;
    		}
    		// The attempt number advances on each pass, but the limit is rechecked only when a
    		// positive attempt count was configured.
    		attempt++;
    		if(routingAttemts > 0)
    			check =  attempt <= routingAttemts ? true :false;
    	}

    	// Reached after the attempts run out or an interrupt; returning false makes
    	// registerAppNode skip registration entirely.
    	logger.error("Not registering with monitoring application as Routing url is not accessible after retrying for "+ routingAttemts + " attempts at interval of " + routingDelay + " ms."
    			+ " Reconfigure " + ROUTING_ACCESSIBILITY_ATTEMPTS_PROPERTY + " and " + ROUTING_ACCESSIBILITY_DELAY_PROPERTY + " environment variable values to higher."
    			);
    	return false;

    }

}
