/*
 * Collects the network identity this instance registers with Eureka, reading it from the
 * environment once, when the singleton is first requested. Cloud Foundry's VCAP_APPLICATION JSON
 * and CF_INSTANCE variables come first. Otherwise it tries a Kubernetes service's host variables,
 * then a Docker-mapped host address, then the local host address. Port and SSL flag stay mutable
 * so the integrator can fill them in from an HTTP connector.
 */
package com.tibco.bw.eureka.java;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.InetAddress;

public class ApplicationConfigReader {

	/**
	 * Created lazily by getInstance; a constructor that throws leaves it null, so the next call
	 * tries again.
	 */
	private static ApplicationConfigReader INSTANCE;
	private String routableURL;
	private String port;
	private String ipAddr;
	private String instanceId;
	private String appName;
	/**
	 * False until the integrator sets it from a connector in direct registration mode.
	 */
	private boolean useSSL;

	private ApplicationConfigReader() throws Exception {
		init();
	}

	private void init() throws Exception {
		String vcap_application_json = System.getenv("VCAP_APPLICATION");
		if (vcap_application_json != null) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode applicationNode = mapper.readTree(vcap_application_json);
			appName = applicationNode.get("application_name").asText();
			JsonNode uris = applicationNode.get("application_uris");
			// Only the first application URI becomes the routable URL; an empty list leaves it
			// null.
			if (uris.hasNonNull(0)){
				routableURL = uris.get(0).asText();
			}
			ipAddr = System.getenv("CF_INSTANCE_IP");
			port = System.getenv("CF_INSTANCE_PORT");
			instanceId = System.getenv("CF_INSTANCE_GUID");
		} else {
			// The host name becomes the instance id in every branch outside Cloud Foundry.
			String hostName = InetAddress.getLocalHost().getHostName();
			String dockerLocalMappedHostIP = System.getenv(EurekaConstants.DOCKER_LOCAL_HOST_IP);
			String k8sServiceName = System.getenv(EurekaConstants.EUREKA_K8S_APP_SERVICE_NAME);
			// Kubernetes service names map to env var prefixes, e.g. "my-app" reads
			// MY_APP_SERVICE_HOST and MY_APP_SERVICE_PORT. If the host variable is unset, the
			// Docker and local branches are tried instead.
			String k8sAppHost = null;
			if (k8sServiceName != null && !k8sServiceName.isEmpty()) {
				k8sServiceName = k8sServiceName.replace("-", "_").toUpperCase();
				k8sAppHost = System.getenv(k8sServiceName + "_SERVICE_HOST");
			}
			if (k8sAppHost != null && !k8sAppHost.isEmpty()) {
				ipAddr = k8sAppHost;
				routableURL = ipAddr;
				instanceId = hostName;
				port = System.getenv(k8sServiceName + "_SERVICE_PORT");
			} else if (dockerLocalMappedHostIP != null) {
				ipAddr = dockerLocalMappedHostIP;
				routableURL = ipAddr;
				instanceId = hostName;
				port = System.getenv(EurekaConstants.DOCKER_LOCAL_HOST_PORT);
			} else if (dockerLocalMappedHostIP == null) {
				ipAddr = InetAddress.getLocalHost().getHostAddress();
				routableURL = ipAddr;
				instanceId = hostName;
			}
		}
	}

	public static ApplicationConfigReader getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new ApplicationConfigReader();
		}
		return INSTANCE;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getRoutableURL() {
		return routableURL;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public String getAppName() {
		return appName;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}
}
